/*
 * Dagger Factory for UpdateAttachedCookbooksInteractorFactory. It stores the API, app state, bus
 * and session providers and hands them unresolved to the constructor, so dependencies are fetched
 * only when an interactor is created. The target class carries no scope annotation and get does no
 * caching, so repeated requests construct new factories.
 */
package com.melrodor.melrodor.interactors;

import com.melrodor.melrodor.cache.AppState;
import com.melrodor.melrodor.model.Session;
import com.melrodor.melrodor.net.MelroDorAPI;
import com.squareup.otto.Bus;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UpdateAttachedCookbooksInteractorFactory_Factory implements Factory<UpdateAttachedCookbooksInteractorFactory> {
  private final Provider<MelroDorAPI> aPIProvider;
  private final Provider<AppState> appStateProvider;
  private final Provider<Bus> busProvider;
  private final Provider<Session> sessionProvider;

  public UpdateAttachedCookbooksInteractorFactory_Factory(Provider<MelroDorAPI> aPIProvider, Provider<AppState> appStateProvider, Provider<Bus> busProvider, Provider<Session> sessionProvider) {
    this.aPIProvider = aPIProvider;
    this.appStateProvider = appStateProvider;
    this.busProvider = busProvider;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public UpdateAttachedCookbooksInteractorFactory get() {
    UpdateAttachedCookbooksInteractorFactory result = new UpdateAttachedCookbooksInteractorFactory(aPIProvider, appStateProvider, busProvider, sessionProvider);
    return result;
  }

  /**
   * Static wrapper; providers go in API, app state, bus, session order, the same as the
   * constructor.
   */
  public static Factory<UpdateAttachedCookbooksInteractorFactory> create(Provider<MelroDorAPI> aPIProvider, Provider<AppState> appStateProvider, Provider<Bus> busProvider, Provider<Session> sessionProvider) {
    return new UpdateAttachedCookbooksInteractorFactory_Factory(aPIProvider, appStateProvider, busProvider, sessionProvider);
  }
}
