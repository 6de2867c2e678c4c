/*
 * Dagger Factory that produces UpdateUserRecipesInteractorFactory from providers of API, AppState,
 * bus and session. The providers are kept as they are and passed to the constructor in get.
 * Nothing is resolved until the built factory's create method asks the providers for their values.
 */
package com.melrodor.melrodor.interactors;

import com.melrodor.melrodor.cache.AppState;
import com.melrodor.melrodor.model.Session;
import com.melrodor.melrodor.net.MelroDorAPI;
import com.squareup.otto.Bus;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UpdateUserRecipesInteractorFactory_Factory
    implements Factory<UpdateUserRecipesInteractorFactory> {
  private final Provider<MelroDorAPI> aPIProvider;

  private final Provider<AppState> appStateProvider;

  private final Provider<Bus> busProvider;

  private final Provider<Session> sessionProvider;

  public UpdateUserRecipesInteractorFactory_Factory(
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
  public UpdateUserRecipesInteractorFactory get() {
    // Every call builds a new UpdateUserRecipesInteractorFactory object. The arguments are in
    // constructor order: API, AppState, bus, session.
    return new UpdateUserRecipesInteractorFactory(
        aPIProvider, appStateProvider, busProvider, sessionProvider);
  }

  /**
   * Static alternative to the constructor that returns the instance typed as a Factory.
   */
  public static Factory<UpdateUserRecipesInteractorFactory> create(
      Provider<MelroDorAPI> aPIProvider,
      Provider<AppState> appStateProvider,
      Provider<Bus> busProvider,
      Provider<Session> sessionProvider) {
    return new UpdateUserRecipesInteractorFactory_Factory(
        aPIProvider, appStateProvider, busProvider, sessionProvider);
  }
}
