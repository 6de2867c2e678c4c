/*
 * Supplies DeleteCookbookInteractorFactory objects through Dagger's Factory interface. It keeps
 * the API, AppState, bus and session providers and passes them on in that order.
 */
package com.melrodor.melrodor.interactors;

import com.melrodor.melrodor.cache.AppState;
import com.melrodor.melrodor.model.Session;
import com.melrodor.melrodor.net.MelroDorAPI;
import com.squareup.otto.Bus;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeleteCookbookInteractorFactory_Factory implements Factory<DeleteCookbookInteractorFactory> {
  private final Provider<MelroDorAPI> aPIProvider;

  private final Provider<AppState> appStateProvider;

  private final Provider<Bus> busProvider;

  private final Provider<Session> sessionProvider;

  /**
   * The parameter order here (API, AppState, bus, session) must match
   * DeleteCookbookInteractorFactory's constructor, because get() passes the fields positionally.
   */
  public DeleteCookbookInteractorFactory_Factory(Provider<MelroDorAPI> aPIProvider,
      Provider<AppState> appStateProvider,
      Provider<Bus> busProvider,
      Provider<Session> sessionProvider) {
    this.aPIProvider = aPIProvider;
    this.appStateProvider = appStateProvider;
    this.busProvider = busProvider;
    this.sessionProvider = sessionProvider;
  }

  /**
   * Returns a new DeleteCookbookInteractorFactory on each call; this class keeps no instance
   * between calls.
   */
  @Override
  public DeleteCookbookInteractorFactory get() {
    return new DeleteCookbookInteractorFactory(
        aPIProvider, appStateProvider, busProvider, sessionProvider);
  }

  /**
   * Static equivalent of the constructor, returning the object typed as Factory.
   */
  public static Factory<DeleteCookbookInteractorFactory> create(
      Provider<MelroDorAPI> aPIProvider,
      Provider<AppState> appStateProvider,
      Provider<Bus> busProvider,
      Provider<Session> sessionProvider) {
    return new DeleteCookbookInteractorFactory_Factory(
        aPIProvider, appStateProvider, busProvider, sessionProvider);
  }
}
