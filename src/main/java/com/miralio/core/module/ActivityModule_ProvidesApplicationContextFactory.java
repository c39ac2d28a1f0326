/*
 * Dagger factory supplying a Context from an ActivityModule. get routes through the static proxy
 * to providesApplicationContext, which returns the module's activity. Preconditions.checkNotNull
 * throws if that result is null. create wraps a given module in a new factory.
 */
package com.miralio.core.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityModule_ProvidesApplicationContextFactory implements Factory<Context> {
  private final ActivityModule module;

  public ActivityModule_ProvidesApplicationContextFactory(ActivityModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return proxyProvidesApplicationContext(module);
  }

  public static ActivityModule_ProvidesApplicationContextFactory create(ActivityModule module) {
    return new ActivityModule_ProvidesApplicationContextFactory(module);
  }

  /**
   * Same null check as the Activity factory; a null module result throws here rather than leaking
   * into injected fields.
   */
  public static Context proxyProvidesApplicationContext(ActivityModule instance) {
    return Preconditions.checkNotNull(instance.providesApplicationContext(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
