/*
 * Dagger Factory that supplies UpdateCookbookDetailsInteractorFactory by holding the four
 * providers it needs and handing them, unchanged and in constructor order, to a new instance.
 */
package com.melrodor.melrodor.interactors;

import com.melrodor.melrodor.cache.AppState;
import com.melrodor.melrodor.model.Session;
import com.melrodor.melrodor.net.MelroDorAPI;
import com.squareup.otto.Bus;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UpdateCookbookDetailsInteractorFactory_Factory implements Factory<UpdateCookbookDetailsInteractorFactory> {
  private final Provider<MelroDorAPI> aPIProvider;

  private final Provider<AppState> appStateProvider;

  private final Provider<Bus> busProvider;

  private final Provider<Session> sessionProvider;

  public UpdateCookbookDetailsInteractorFactory_Factory(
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
  public UpdateCookbookDetailsInteractorFactory get() {
    return new UpdateCookbookDetailsInteractorFactory(
        aPIProvider, appStateProvider, busProvider, sessionProvider);
  }

  /**
   * Static shorthand for the constructor, taking the providers in the same order (API, state, bus,
   * session) and returning the result as a Factory.
   */
  public static Factory<UpdateCookbookDetailsInteractorFactory> create(
      Provider<MelroDorAPI> aPIProvider,
      Provider<AppState> appStateProvider,
      Provider<Bus> busProvider,
      Provider<Session> sessionProvider) {
    return new UpdateCookbookDetailsInteractorFactory_Factory(
        aPIProvider, appStateProvider, busProvider, sessionProvider);
  }
}
