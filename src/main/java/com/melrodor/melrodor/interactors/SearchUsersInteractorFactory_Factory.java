/*
 * Supplies SearchUsersInteractorFactory to the Dagger graph through the dagger.internal.Factory
 * contract. It holds the five dependency providers and passes them, unresolved, into the factory's
 * constructor, so bus, state, API, session and context are looked up only when create is later
 * called on the product. The static create method wraps the same providers in a new instance of
 * this class.
 */
package com.melrodor.melrodor.interactors;

import android.content.Context;

import com.melrodor.melrodor.cache.AppState;
import com.melrodor.melrodor.model.Session;
import com.melrodor.melrodor.net.MelroDorAPI;
import com.squareup.otto.Bus;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchUsersInteractorFactory_Factory implements Factory<SearchUsersInteractorFactory> {
  private final Provider<Bus> busProvider;
  private final Provider<AppState> appStateProvider;
  private final Provider<MelroDorAPI> apiProvider;
  private final Provider<Session> sessionProvider;
  private final Provider<Context> contextProvider;

  public SearchUsersInteractorFactory_Factory(Provider<Bus> busProvider, Provider<AppState> appStateProvider, Provider<MelroDorAPI> apiProvider, Provider<Session> sessionProvider, Provider<Context> contextProvider) {
    this.busProvider = busProvider;
    this.appStateProvider = appStateProvider;
    this.apiProvider = apiProvider;
    this.sessionProvider = sessionProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public SearchUsersInteractorFactory get() {
    SearchUsersInteractorFactory result = new SearchUsersInteractorFactory(busProvider, appStateProvider, apiProvider, sessionProvider, contextProvider);
    return result;
  }

  /**
   * Static shortcut equivalent to the constructor; providers go in bus, app state, API, session,
   * context order, matching the constructor's parameters.
   */
  public static Factory<SearchUsersInteractorFactory> create(Provider<Bus> busProvider, Provider<AppState> appStateProvider, Provider<MelroDorAPI> apiProvider, Provider<Session> sessionProvider, Provider<Context> contextProvider) {
    return new SearchUsersInteractorFactory_Factory(busProvider, appStateProvider, apiProvider, sessionProvider, contextProvider);
  }
}
