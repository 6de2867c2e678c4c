/*
 * Dagger Factory that produces UpdateUserSavedCookbooksInteractorFactory from providers of API,
 * AppState, bus and session. The providers are stored as they are and passed to the constructor in
 * get. No value is fetched from them until the built factory's create method runs.
 */
package com.melrodor.melrodor.interactors;

import com.melrodor.melrodor.cache.AppState;
import com.melrodor.melrodor.model.Session;
import com.melrodor.melrodor.net.MelroDorAPI;
import com.squareup.otto.Bus;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UpdateUserSavedCookbooksInteractorFactory_Factory
    implements Factory<UpdateUserSavedCookbooksInteractorFactory> {
  private final Provider<MelroDorAPI> aPIProvider;

  private final Provider<AppState> appStateProvider;

  private final Provider<Bus> busProvider;

  private final Provider<Session> sessionProvider;

  public UpdateUserSavedCookbooksInteractorFactory_Factory(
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
  public UpdateUserSavedCookbooksInteractorFactory get() {
    // Every call returns a new UpdateUserSavedCookbooksInteractorFactory object. The arguments are
    // in constructor order: API, AppState, bus, session.
    return new UpdateUserSavedCookbooksInteractorFactory(
        aPIProvider, appStateProvider, busProvider, sessionProvider);
  }

  /**
   * Static alternative to the constructor that returns the instance typed as a Factory.
   */
  public static Factory<UpdateUserSavedCookbooksInteractorFactory> create(
      Provider<MelroDorAPI> aPIProvider,
      Provider<AppState> appStateProvider,
      Provider<Bus> busProvider,
      Provider<Session> sessionProvider) {
    return new UpdateUserSavedCookbooksInteractorFactory_Factory(
        aPIProvider, appStateProvider, busProvider, sessionProvider);
  }
}
