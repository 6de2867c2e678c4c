/*
 * Supplies Gson by returning what UtilsModule.provideGson gives, with no caching of its own.
 */
package com.melrodor.melrodor.di;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UtilsModule_ProvideGsonFactory implements Factory<Gson> {
  private final UtilsModule module;

  public UtilsModule_ProvideGsonFactory(UtilsModule module) {
    this.module = module;
  }

  @Override
  public Gson get() {
    // A null Gson from the module is rejected here with a NullPointerException carrying this
    // message.
    return Preconditions.checkNotNull(module.provideGson(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Gson> create(UtilsModule module) {
    return new UtilsModule_ProvideGsonFactory(module);
  }
}
