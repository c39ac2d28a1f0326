package com.miralio.core.interfaces;

import android.app.Activity;

import com.miralio.core.module.FragmentModule;
import com.miralio.core.scopes.PerFragment;

import dagger.Component;

/** What a fragment gets injected with: its activity, provided by {@link FragmentModule}. */
@PerFragment
@Component(modules = FragmentModule.class)
public interface FragmentComponent {
    Activity activity();
}
