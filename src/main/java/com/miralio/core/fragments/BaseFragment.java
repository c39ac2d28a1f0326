/*
 * On attach, wraps the host activity in a FragmentModule and gives subclasses, through
 * injectFragment, a component backed by that module's activity provider.
 */
package com.miralio.core.fragments;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.miralio.core.module.FragmentModule;
import com.miralio.core.module.FragmentModule_ProvidesAppCompatActivityFactory;

/** A core fragment: injected with its component when it is attached to its activity. */
public abstract class BaseFragment extends Fragment {

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        FragmentModule_ProvidesAppCompatActivityFactory activity =
                FragmentModule_ProvidesAppCompatActivityFactory.create(new FragmentModule(requireActivity()));
        // The method reference serves as the component, so the interface's single method returns
        // the provider's activity.
        injectFragment(activity::get);
    }

    public abstract Fragment injectFragment(com.miralio.core.interfaces.FragmentComponent component);
}
