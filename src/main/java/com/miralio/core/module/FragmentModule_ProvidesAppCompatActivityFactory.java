/*
 * Dagger factory supplying an Activity from a FragmentModule. get delegates to the static proxy,
 * which calls the module's providesAppCompatActivity. Preconditions.checkNotNull throws if that
 * call yields null. create wraps the given module in a new factory.
 */
package com.miralio.core.module;

import android.app.Activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FragmentModule_ProvidesAppCompatActivityFactory implements Factory<Activity> {
  private final FragmentModule module;

  public FragmentModule_ProvidesAppCompatActivityFactory(FragmentModule module) {
    this.module = module;
  }

  @Override
  public Activity get() {
    return proxyProvidesAppCompatActivity(module);
  }

  public static FragmentModule_ProvidesAppCompatActivityFactory create(FragmentModule module) {
    return new FragmentModule_ProvidesAppCompatActivityFactory(module);
  }

  /**
   * Each get call re-invokes the module method; any caching depends on the scope applied where
   * this factory is used.
   */
  public static Activity proxyProvidesAppCompatActivity(FragmentModule instance) {
    return Preconditions.checkNotNull(instance.providesAppCompatActivity(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
