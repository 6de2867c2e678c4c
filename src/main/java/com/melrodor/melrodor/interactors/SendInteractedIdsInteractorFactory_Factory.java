/*
 * Lets Dagger build SendInteractedIdsInteractorFactory by storing the five dependency providers
 * and forwarding them straight into its constructor. Because the providers themselves are
 * forwarded, the bus, state, API, session and context are resolved only when an interactor is
 * created, not when this object or its product is made. The static create method returns the same
 * kind of Factory from the same providers.
 */
package com.melrodor.melrodor.interactors;

import android.content.Context;

import com.melrodor.melrodor.cache.AppState;
import com.melrodor.melrodor.model.Session;
import com.melrodor.melrodor.net.MelroDorAPI;
import com.squareup.otto.Bus;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SendInteractedIdsInteractorFactory_Factory implements Factory<SendInteractedIdsInteractorFactory> {
  private final Provider<Bus> busProvider;
  private final Provider<AppState> appStateProvider;
  private final Provider<MelroDorAPI> apiProvider;
  private final Provider<Session> sessionProvider;
  private final Provider<Context> contextProvider;

  public SendInteractedIdsInteractorFactory_Factory(Provider<Bus> busProvider, Provider<AppState> appStateProvider, Provider<MelroDorAPI> apiProvider, Provider<Session> sessionProvider, Provider<Context> contextProvider) {
    this.busProvider = busProvider;
    this.appStateProvider = appStateProvider;
    this.apiProvider = apiProvider;
    this.sessionProvider = sessionProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public SendInteractedIdsInteractorFactory get() {
    SendInteractedIdsInteractorFactory result = new SendInteractedIdsInteractorFactory(busProvider, appStateProvider, apiProvider, sessionProvider, contextProvider);
    return result;
  }

  /**
   * Parameters follow the constructor's bus, app state, API, session, context order; all five
   * provider types differ, so a misordered argument fails to compile.
   */
  public static Factory<SendInteractedIdsInteractorFactory> create(Provider<Bus> busProvider, Provider<AppState> appStateProvider, Provider<MelroDorAPI> apiProvider, Provider<Session> sessionProvider, Provider<Context> contextProvider) {
    return new SendInteractedIdsInteractorFactory_Factory(busProvider, appStateProvider, apiProvider, sessionProvider, contextProvider);
  }
}
