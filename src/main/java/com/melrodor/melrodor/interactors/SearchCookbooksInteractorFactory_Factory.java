/*
 * Dagger factory that produces SearchCookbooksInteractorFactory objects from five stored
 * providers. get() passes the providers themselves to the new factory, which waits to take values
 * from them until it creates an interactor.
 */
package com.melrodor.melrodor.interactors;

import android.content.Context;

import com.melrodor.melrodor.cache.AppState;
import com.melrodor.melrodor.model.Session;
import com.melrodor.melrodor.net.MelroDorAPI;
import com.squareup.otto.Bus;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchCookbooksInteractorFactory_Factory implements Factory<SearchCookbooksInteractorFactory> {
  private final Provider<Bus> busProvider;

  private final Provider<AppState> appStateProvider;

  private final Provider<MelroDorAPI> apiProvider;

  private final Provider<Session> sessionProvider;

  private final Provider<Context> contextProvider;

  public SearchCookbooksInteractorFactory_Factory(Provider<Bus> busProvider,
      Provider<AppState> appStateProvider, Provider<MelroDorAPI> apiProvider,
      Provider<Session> sessionProvider, Provider<Context> contextProvider) {
    this.busProvider = busProvider;
    this.appStateProvider = appStateProvider;
    this.apiProvider = apiProvider;
    this.sessionProvider = sessionProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public SearchCookbooksInteractorFactory get() {
    // A new factory is built on every call; this class keeps no instance.
    return new SearchCookbooksInteractorFactory(busProvider, appStateProvider, apiProvider, sessionProvider, contextProvider);
  }

  /**
   * Static shortcut for the constructor, taking the providers in the same order as this
   * constructor and the SearchCookbooksInteractorFactory constructor.
   */
  public static Factory<SearchCookbooksInteractorFactory> create(Provider<Bus> busProvider, Provider<AppState> appStateProvider, Provider<MelroDorAPI> apiProvider, Provider<Session> sessionProvider, Provider<Context> contextProvider) {
    return new SearchCookbooksInteractorFactory_Factory(busProvider, appStateProvider, apiProvider, sessionProvider, contextProvider);
  }
}
