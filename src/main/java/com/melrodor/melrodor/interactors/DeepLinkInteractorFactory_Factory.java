/*
 * Dagger Factory for DeepLinkInteractorFactory. It holds the session, bus and app state providers
 * and hands them, unresolved, to a new factory instance on each get call.
 */
package com.melrodor.melrodor.interactors;

import com.melrodor.melrodor.cache.AppState;
import com.melrodor.melrodor.model.Session;
import com.squareup.otto.Bus;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeepLinkInteractorFactory_Factory implements Factory<DeepLinkInteractorFactory> {
  private final Provider<Session> sessionProvider;
  private final Provider<Bus> busProvider;
  private final Provider<AppState> appStateProvider;

  /**
   * The order session, bus, app state mirrors the DeepLinkInteractorFactory constructor.
   */
  public DeepLinkInteractorFactory_Factory(
      Provider<Session> sessionProvider,
      Provider<Bus> busProvider,
      Provider<AppState> appStateProvider) {
    this.sessionProvider = sessionProvider;
    this.busProvider = busProvider;
    this.appStateProvider = appStateProvider;
  }

  /**
   * No caching: each call allocates a new factory.
   */
  @Override
  public DeepLinkInteractorFactory get() {
    return new DeepLinkInteractorFactory(sessionProvider, busProvider, appStateProvider);
  }

  /**
   * Static equivalent of the constructor, returned as the Factory interface.
   */
  public static Factory<DeepLinkInteractorFactory> create(
      Provider<Session> sessionProvider,
      Provider<Bus> busProvider,
      Provider<AppState> appStateProvider) {
    return new DeepLinkInteractorFactory_Factory(sessionProvider, busProvider, appStateProvider);
  }
}
