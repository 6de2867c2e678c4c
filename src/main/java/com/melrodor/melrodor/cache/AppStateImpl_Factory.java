/*
 * Builds a fresh AppStateImpl on every get() call, pulling its context, API client and event bus
 * from the three providers given at construction; any reuse of the result is up to whoever holds
 * this factory.
 */
package com.melrodor.melrodor.cache;

import android.content.Context;

import com.melrodor.melrodor.net.MelroDorAPI;
import com.squareup.otto.Bus;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppStateImpl_Factory implements Factory<AppStateImpl> {
  private final Provider<Context> contextProvider;
  private final Provider<MelroDorAPI> melroDorAPIProvider;
  private final Provider<Bus> busProvider;

  public AppStateImpl_Factory(Provider<Context> contextProvider, Provider<MelroDorAPI> melroDorAPIProvider, Provider<Bus> busProvider) {
    this.contextProvider = contextProvider;
    this.melroDorAPIProvider = melroDorAPIProvider;
    this.busProvider = busProvider;
  }

  @Override
  public AppStateImpl get() {
    // Providers are asked in constructor-argument order, so a provider that builds lazily produces
    // its value at this moment.
    return new AppStateImpl(contextProvider.get(), melroDorAPIProvider.get(), busProvider.get());
  }

  public static Factory<AppStateImpl> create(Provider<Context> contextProvider, Provider<MelroDorAPI> melroDorAPIProvider, Provider<Bus> busProvider) {
    return new AppStateImpl_Factory(contextProvider, melroDorAPIProvider, busProvider);
  }
}
