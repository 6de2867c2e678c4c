/*
 * Dagger factory for SearchRecipesInteractorFactory. It stores the bus, AppState, API, Session and
 * Context providers in the order the target constructor expects. Each time get() is called, it
 * forwards the providers themselves, not their values.
 */
package com.melrodor.melrodor.interactors;

import android.content.Context;

import com.melrodor.melrodor.cache.AppState;
import com.melrodor.melrodor.model.Session;
import com.melrodor.melrodor.net.MelroDorAPI;
import com.squareup.otto.Bus;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchRecipesInteractorFactory_Factory implements Factory<SearchRecipesInteractorFactory> {
  private final Provider<Bus> busProvider;

  private final Provider<AppState> appStateProvider;

  private final Provider<MelroDorAPI> apiProvider;

  private final Provider<Session> sessionProvider;

  private final Provider<Context> contextProvider;

  public SearchRecipesInteractorFactory_Factory(Provider<Bus> busProvider,
      Provider<AppState> appStateProvider, Provider<MelroDorAPI> apiProvider,
      Provider<Session> sessionProvider, Provider<Context> contextProvider) {
    this.busProvider = busProvider;
    this.appStateProvider = appStateProvider;
    this.apiProvider = apiProvider;
    this.sessionProvider = sessionProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public SearchRecipesInteractorFactory get() {
    // A new factory per call; no instance is cached here.
    return new SearchRecipesInteractorFactory(busProvider, appStateProvider, apiProvider, sessionProvider, contextProvider);
  }

  /**
   * Static shortcut for the constructor, with the same parameter order.
   */
  public static Factory<SearchRecipesInteractorFactory> create(Provider<Bus> busProvider, Provider<AppState> appStateProvider, Provider<MelroDorAPI> apiProvider, Provider<Session> sessionProvider, Provider<Context> contextProvider) {
    return new SearchRecipesInteractorFactory_Factory(busProvider, appStateProvider, apiProvider, sessionProvider, contextProvider);
  }
}
