/*
 * Supplies MelroDorAPI by taking a Retrofit from its provider and passing it to
 * NetworkModule.provideAPI.
 */
package com.melrodor.melrodor.di;

import com.melrodor.melrodor.net.MelroDorAPI;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideAPIFactory implements Factory<MelroDorAPI> {
  private final NetworkModule module;
  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideAPIFactory(NetworkModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public MelroDorAPI get() {
    // The Retrofit provider is asked again on each get(), so unless that provider caches, every
    // API object sits on its own Retrofit; a null proxy fails with this message.
    return Preconditions.checkNotNull(module.provideAPI(retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MelroDorAPI> create(NetworkModule module, Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideAPIFactory(module, retrofitProvider);
  }
}
