/*
 * Dagger Factory that produces UpdateUserFollowersInteractorFactory from four providers. The
 * providers are kept as they are and passed straight to the factory's constructor. No dependency
 * is resolved here; values are fetched only when the built factory's create method calls get on
 * them.
 */
package com.melrodor.melrodor.interactors;

import com.melrodor.melrodor.cache.AppState;
import com.melrodor.melrodor.model.Session;
import com.melrodor.melrodor.net.MelroDorAPI;
import com.squareup.otto.Bus;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UpdateUserFollowersInteractorFactory_Factory implements Factory<UpdateUserFollowersInteractorFactory> {
  private final Provider<MelroDorAPI> aPIProvider;

  private final Provider<AppState> appStateProvider;

  private final Provider<Bus> busProvider;

  private final Provider<Session> sessionProvider;

  public UpdateUserFollowersInteractorFactory_Factory(
      Provider<MelroDorAPI> aPIProvider,
      Provider<AppState> appStateProvider,
      Provider<Bus> busProvider,
      Provider<Session> sessionProvider) {
    this.aPIProvider = aPIProvider;
    this.appStateProvider = appStateProvider;
    this.busProvider = busProvider;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public UpdateUserFollowersInteractorFactory get() {
    // Every call builds a new UpdateUserFollowersInteractorFactory object. The argument order
    // matches that factory's constructor: API, AppState, bus, session.
    return new UpdateUserFollowersInteractorFactory(
        aPIProvider, appStateProvider, busProvider, sessionProvider);
  }

  /**
   * Static alternative to the constructor that returns the instance typed as a Factory.
   */
  public static Factory<UpdateUserFollowersInteractorFactory> create(
      Provider<MelroDorAPI> aPIProvider,
      Provider<AppState> appStateProvider,
      Provider<Bus> busProvider,
      Provider<Session> sessionProvider) {
    return new UpdateUserFollowersInteractorFactory_Factory(
        aPIProvider, appStateProvider, busProvider, sessionProvider);
  }
}
