/*
 * Dagger Factory that returns a new LikeRecipeInteractorFactory on each get(), built from its four
 * providers.
 */
package com.melrodor.melrodor.interactors;

import com.melrodor.melrodor.cache.AppState;
import com.melrodor.melrodor.model.Session;
import com.melrodor.melrodor.net.MelroDorAPI;
import com.squareup.otto.Bus;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LikeRecipeInteractorFactory_Factory implements Factory<LikeRecipeInteractorFactory> {
  private final Provider<MelroDorAPI> apiProvider;

  private final Provider<AppState> appStateProvider;

  private final Provider<Bus> busProvider;

  private final Provider<Session> sessionProvider;

  public LikeRecipeInteractorFactory_Factory(Provider<MelroDorAPI> apiProvider,
      Provider<AppState> appStateProvider,
      Provider<Bus> busProvider,
      Provider<Session> sessionProvider) {
    this.apiProvider = apiProvider;
    this.appStateProvider = appStateProvider;
    this.busProvider = busProvider;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public LikeRecipeInteractorFactory get() {
    // The providers are forwarded unresolved, so values are fetched only when
    // LikeRecipeInteractorFactory.create runs. The order API, app state, bus, session must match
    // that constructor's parameters.
    return new LikeRecipeInteractorFactory(apiProvider, appStateProvider, busProvider, sessionProvider);
  }

  /**
   * Static shortcut for the constructor, taking the same providers in the same order.
   */
  public static Factory<LikeRecipeInteractorFactory> create(Provider<MelroDorAPI> apiProvider,
      Provider<AppState> appStateProvider,
      Provider<Bus> busProvider,
      Provider<Session> sessionProvider) {
    return new LikeRecipeInteractorFactory_Factory(apiProvider, appStateProvider, busProvider, sessionProvider);
  }
}
