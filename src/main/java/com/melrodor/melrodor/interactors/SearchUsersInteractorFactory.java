/*
 * Builds user-search interactors on demand. Each call to create takes a bus, app state, API
 * client, session and context from the injected providers at that moment, passes them with the
 * query into a new SearchUsersInteractor, then attaches the caller's interactor data.
 */
package com.melrodor.melrodor.interactors;

import android.content.Context;

import com.melrodor.melrodor.cache.AppState;
import com.melrodor.melrodor.model.InteractorData;
import com.melrodor.melrodor.model.Session;
import com.melrodor.melrodor.net.MelroDorAPI;
import com.squareup.otto.Bus;

import javax.inject.Inject;
import javax.inject.Provider;
import javax.inject.Singleton;

@Singleton
public class SearchUsersInteractorFactory {
  /**
   * Providers are stored instead of resolved objects, so each create call fetches its dependencies
   * then; whether that yields a shared or a new object depends on how each binding is scoped.
   */
  private Provider<Bus> busProvider;
  private Provider<AppState> appStateProvider;
  private Provider<MelroDorAPI> apiProvider;
  private Provider<Session> sessionProvider;
  private Provider<Context> contextProvider;

  @Inject
  public SearchUsersInteractorFactory(Provider<Bus> busProvider, Provider<AppState> appStateProvider, Provider<MelroDorAPI> apiProvider, Provider<Session> sessionProvider, Provider<Context> contextProvider) {
    this.busProvider = busProvider;
    this.appStateProvider = appStateProvider;
    this.apiProvider = apiProvider;
    this.sessionProvider = sessionProvider;
    this.contextProvider = contextProvider;
  }

  /**
   * The query is passed through unchanged, and the value returned is whatever setInteractorData
   * returns on the new interactor.
   */
  public Interactor create(String query, InteractorData interactorData) {
    return new SearchUsersInteractor(busProvider.get(), appStateProvider.get(), apiProvider.get(), sessionProvider.get(), contextProvider.get(), query).setInteractorData(interactorData);
  }
}
