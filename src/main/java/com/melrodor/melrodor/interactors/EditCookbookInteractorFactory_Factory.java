/*
 * Supplies EditCookbookInteractorFactory objects through Dagger's Factory interface. It keeps the
 * API, AppState, bus and session providers and passes them on in that order.
 */
package com.melrodor.melrodor.interactors;

import com.melrodor.melrodor.cache.AppState;
import com.melrodor.melrodor.model.Session;
import com.melrodor.melrodor.net.MelroDorAPI;
import com.squareup.otto.Bus;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EditCookbookInteractorFactory_Factory
    implements Factory<EditCookbookInteractorFactory> {
  private final Provider<MelroDorAPI> aPIProvider;
  private final Provider<AppState> appStateProvider;
  private final Provider<Bus> busProvider;
  private final Provider<Session> sessionProvider;

  /**
   * The parameter order must match EditCookbookInteractorFactory's constructor, because get()
   * forwards the fields by position.
   */
  public EditCookbookInteractorFactory_Factory(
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
  public EditCookbookInteractorFactory get() {
    return new EditCookbookInteractorFactory(
        aPIProvider, appStateProvider, busProvider, sessionProvider);
  }

  /**
   * Static equivalent of the constructor, typed as Factory.
   */
  public static Factory<EditCookbookInteractorFactory> create(
      Provider<MelroDorAPI> aPIProvider,
      Provider<AppState> appStateProvider,
      Provider<Bus> busProvider,
      Provider<Session> sessionProvider) {
    return new EditCookbookInteractorFactory_Factory(
        aPIProvider, appStateProvider, busProvider, sessionProvider);
  }
}
