/*
 * Dagger Factory that produces UpdateUserProfileInteractorFactory from providers of bus, AppState,
 * API and session. The providers are stored as they are and handed to the constructor in get. No
 * dependency is resolved until the built factory's create method is called.
 */
package com.melrodor.melrodor.interactors;

import com.melrodor.melrodor.cache.AppState;
import com.melrodor.melrodor.model.Session;
import com.melrodor.melrodor.net.MelroDorAPI;
import com.squareup.otto.Bus;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UpdateUserProfileInteractorFactory_Factory implements Factory<UpdateUserProfileInteractorFactory> {
  private final Provider<Bus> busProvider;

  private final Provider<AppState> appStateProvider;

  private final Provider<MelroDorAPI> aPIProvider;

  private final Provider<Session> sessionProvider;

  public UpdateUserProfileInteractorFactory_Factory(
      Provider<Bus> busProvider,
      Provider<AppState> appStateProvider,
      Provider<MelroDorAPI> aPIProvider,
      Provider<Session> sessionProvider) {
    this.busProvider = busProvider;
    this.appStateProvider = appStateProvider;
    this.aPIProvider = aPIProvider;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public UpdateUserProfileInteractorFactory get() {
    // Every call returns a new UpdateUserProfileInteractorFactory object. The arguments are in
    // that constructor's order: bus, AppState, API, session.
    return new UpdateUserProfileInteractorFactory(
        busProvider, appStateProvider, aPIProvider, sessionProvider);
  }

  /**
   * Static alternative to the constructor that returns the instance typed as a Factory.
   */
  public static Factory<UpdateUserProfileInteractorFactory> create(
      Provider<Bus> busProvider,
      Provider<AppState> appStateProvider,
      Provider<MelroDorAPI> aPIProvider,
      Provider<Session> sessionProvider) {
    return new UpdateUserProfileInteractorFactory_Factory(
        busProvider, appStateProvider, aPIProvider, sessionProvider);
  }
}
