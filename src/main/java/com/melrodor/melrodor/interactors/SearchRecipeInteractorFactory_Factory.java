/*
 * Dagger factory that supplies SearchRecipeInteractorFactory from four stored providers. Its
 * parameters start with the API provider, matching the target constructor rather than the
 * bus-first order of the other search factories. get() forwards the providers unchanged.
 */
package com.melrodor.melrodor.interactors;

import com.melrodor.melrodor.cache.AppState;
import com.melrodor.melrodor.model.Session;
import com.melrodor.melrodor.net.MelroDorAPI;
import com.squareup.otto.Bus;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchRecipeInteractorFactory_Factory implements Factory<SearchRecipeInteractorFactory> {
  private final Provider<MelroDorAPI> aPIProvider;

  private final Provider<Bus> busProvider;

  private final Provider<Session> sessionProvider;

  private final Provider<AppState> appStateProvider;

  public SearchRecipeInteractorFactory_Factory(Provider<MelroDorAPI> aPIProvider,
      Provider<Bus> busProvider, Provider<Session> sessionProvider,
      Provider<AppState> appStateProvider) {
    this.aPIProvider = aPIProvider;
    this.busProvider = busProvider;
    this.sessionProvider = sessionProvider;
    this.appStateProvider = appStateProvider;
  }

  @Override
  public SearchRecipeInteractorFactory get() {
    // A new object per call; this class caches nothing itself.
    return new SearchRecipeInteractorFactory(aPIProvider, busProvider, sessionProvider, appStateProvider);
  }

  /**
   * Same argument order as the constructor.
   */
  public static Factory<SearchRecipeInteractorFactory> create(Provider<MelroDorAPI> aPIProvider, Provider<Bus> busProvider, Provider<Session> sessionProvider, Provider<AppState> appStateProvider) {
    return new SearchRecipeInteractorFactory_Factory(aPIProvider, busProvider, sessionProvider, appStateProvider);
  }
}
