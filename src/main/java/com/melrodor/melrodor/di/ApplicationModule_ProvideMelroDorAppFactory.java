/*
 * Supplies MelroDorApp by calling ApplicationModule.provideMelroDorApp on the module handed to it.
 */
package com.melrodor.melrodor.di;

import com.melrodor.melrodor.MelroDorApp;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideMelroDorAppFactory implements Factory<MelroDorApp> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideMelroDorAppFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public MelroDorApp get() {
    // The module's application is returned as is; a null value stops here with a
    // NullPointerException and this message instead of being injected.
    return Preconditions.checkNotNull(module.provideMelroDorApp(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MelroDorApp> create(ApplicationModule module) {
    return new ApplicationModule_ProvideMelroDorAppFactory(module);
  }
}
