/*
 * A Dagger Factory for PushInteractorFactory that keeps its three providers and hands them
 * unchanged to the constructor. It does no caching of its own. Whether one instance is shared
 * depends on how the graph wraps this factory.
 */
package com.melrodor.melrodor.interactors;

import com.melrodor.melrodor.model.Session;
import com.melrodor.melrodor.net.MelroDorAPI;
import com.squareup.otto.Bus;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PushInteractorFactory_Factory implements Factory<PushInteractorFactory> {
  private final Provider<MelroDorAPI> apiProvider;

  private final Provider<Bus> busProvider;

  private final Provider<Session> sessionProvider;

  public PushInteractorFactory_Factory(Provider<MelroDorAPI> apiProvider, Provider<Bus> busProvider, Provider<Session> sessionProvider) {  
    this.apiProvider = apiProvider;
    this.busProvider = busProvider;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public PushInteractorFactory get() {  
    // The argument order API, bus, session matches the target constructor.
    return new PushInteractorFactory(apiProvider, busProvider, sessionProvider);
  }

  /**
   * Equivalent to calling the constructor directly.
   */
  public static Factory<PushInteractorFactory> create(Provider<MelroDorAPI> apiProvider, Provider<Bus> busProvider, Provider<Session> sessionProvider) {  
    return new PushInteractorFactory_Factory(apiProvider, busProvider, sessionProvider);
  }
}
