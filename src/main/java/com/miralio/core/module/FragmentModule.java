/*
 * A Dagger module that supplies the activity it was built with as the Activity of
 * FragmentComponent, within the per-fragment scope.
 */
package com.miralio.core.module;

import android.app.Activity;

import com.miralio.core.scopes.PerFragment;

import dagger.Module;
import dagger.Provides;

@Module
public class FragmentModule {
    private final Activity activity;

    public FragmentModule(Activity activity) {
        this.activity = activity;
    }

    @PerFragment
    @Provides
    Activity providesAppCompatActivity() {
        return activity;
    }
}
