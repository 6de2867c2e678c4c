/*
 * Supplies the Retrofit converter factory by feeding the Gson instance from its provider into
 * NetworkModule.provideConverter.
 */
package com.melrodor.melrodor.di;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Converter;

public final class NetworkModule_ProvideConverterFactory implements Factory<Converter.Factory> {
  private final NetworkModule module;
  private final Provider<Gson> gsonProvider;

  public NetworkModule_ProvideConverterFactory(NetworkModule module, Provider<Gson> gsonProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public Converter.Factory get() {
    // A Gson is fetched on each get(); whether it is the same object depends on the provider. A
    // null converter is rejected here with a NullPointerException.
    return Preconditions.checkNotNull(module.provideConverter(gsonProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Converter.Factory> create(NetworkModule module, Provider<Gson> gsonProvider) {
    return new NetworkModule_ProvideConverterFactory(module, gsonProvider);
  }
}
