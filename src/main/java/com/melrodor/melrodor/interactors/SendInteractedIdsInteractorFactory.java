/*
 * Creates SendInteractedIdsInteractor objects for a given string of interacted ids, resolving bus,
 * app state, API, session and context from providers each time create is called.
 */
package com.melrodor.melrodor.interactors;

import android.content.Context;

import com.melrodor.melrodor.cache.AppState;
import com.melrodor.melrodor.model.Session;
import com.melrodor.melrodor.net.MelroDorAPI;
import com.squareup.otto.Bus;

import javax.inject.Inject;
import javax.inject.Provider;
import javax.inject.Singleton;

@Singleton
public class SendInteractedIdsInteractorFactory {
  private Provider<Bus> busProvider;
  private Provider<AppState> appStateProvider;
  private Provider<MelroDorAPI> apiProvider;
  private Provider<Session> sessionProvider;
  private Provider<Context> contextProvider;

  @Inject
  public SendInteractedIdsInteractorFactory(Provider<Bus> busProvider, Provider<AppState> appStateProvider, Provider<MelroDorAPI> apiProvider, Provider<Session> sessionProvider, Provider<Context> contextProvider) {
    this.busProvider = busProvider;
    this.appStateProvider = appStateProvider;
    this.apiProvider = apiProvider;
    this.sessionProvider = sessionProvider;
    this.contextProvider = contextProvider;
  }

  /**
   * The ids are placed before the context to follow SendInteractedIdsInteractor's constructor
   * order; unlike the search factory, no interactor data is attached to the result.
   */
  public Interactor create(String interactedIds) {
    return new SendInteractedIdsInteractor(busProvider.get(), appStateProvider.get(), apiProvider.get(), sessionProvider.get(), interactedIds, contextProvider.get());
  }
}
