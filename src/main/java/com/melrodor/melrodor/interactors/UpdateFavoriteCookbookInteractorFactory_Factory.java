/*
 * Dagger Factory that supplies UpdateFavoriteCookbookInteractorFactory by holding its four
 * providers and passing them, in the order API, session, state, bus, to a new instance.
 */
package com.melrodor.melrodor.interactors;

import com.melrodor.melrodor.cache.AppState;
import com.melrodor.melrodor.model.Session;
import com.melrodor.melrodor.net.MelroDorAPI;
import com.squareup.otto.Bus;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UpdateFavoriteCookbookInteractorFactory_Factory implements Factory<UpdateFavoriteCookbookInteractorFactory> {
  private final Provider<MelroDorAPI> aPIProvider;

  private final Provider<Session> sessionProvider;

  private final Provider<AppState> appStateProvider;

  private final Provider<Bus> busProvider;

  public UpdateFavoriteCookbookInteractorFactory_Factory(
      Provider<MelroDorAPI> aPIProvider,
      Provider<Session> sessionProvider,
      Provider<AppState> appStateProvider,
      Provider<Bus> busProvider) {
    this.aPIProvider = aPIProvider;
    this.sessionProvider = sessionProvider;
    this.appStateProvider = appStateProvider;
    this.busProvider = busProvider;
  }

  @Override
  public UpdateFavoriteCookbookInteractorFactory get() {
    return new UpdateFavoriteCookbookInteractorFactory(
        aPIProvider, sessionProvider, appStateProvider, busProvider);
  }

  /**
   * Static shorthand for the constructor with the same argument order, returning the result as a
   * Factory.
   */
  public static Factory<UpdateFavoriteCookbookInteractorFactory> create(
      Provider<MelroDorAPI> aPIProvider,
      Provider<Session> sessionProvider,
      Provider<AppState> appStateProvider,
      Provider<Bus> busProvider) {
    return new UpdateFavoriteCookbookInteractorFactory_Factory(
        aPIProvider, sessionProvider, appStateProvider, busProvider);
  }
}
