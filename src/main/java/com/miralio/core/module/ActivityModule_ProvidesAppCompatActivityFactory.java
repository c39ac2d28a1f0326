/*
 * Dagger factory supplying an Activity from an ActivityModule. get delegates to the static proxy,
 * which calls providesAppCompatActivity. The proxy throws through Preconditions.checkNotNull if
 * that call returns null. create wraps a given module in a new factory.
 */
package com.miralio.core.module;

import android.app.Activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityModule_ProvidesAppCompatActivityFactory implements Factory<Activity> {
  private final ActivityModule module;

  public ActivityModule_ProvidesAppCompatActivityFactory(ActivityModule module) {
    this.module = module;
  }

  @Override
  public Activity get() {
    return proxyProvidesAppCompatActivity(module);
  }

  public static ActivityModule_ProvidesAppCompatActivityFactory create(ActivityModule module) {
    return new ActivityModule_ProvidesAppCompatActivityFactory(module);
  }

  /**
   * The static form lets callers reach the provider without building a factory; the null check
   * enforces the non-Nullable contract.
   */
  public static Activity proxyProvidesAppCompatActivity(ActivityModule instance) {
    return Preconditions.checkNotNull(instance.providesAppCompatActivity(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
