/*
 * Builds ResetUnreadNotificationInteractorFactory objects for Dagger from five stored providers: a
 * bus, the AppState, the API, the Session and a Context. The constructor only keeps the providers.
 * get() hands the providers themselves, not values taken from them, to a new factory, so that
 * factory decides when each dependency is resolved.
 */
package com.melrodor.melrodor.interactors;

import android.content.Context;

import com.melrodor.melrodor.cache.AppState;
import com.melrodor.melrodor.model.Session;
import com.melrodor.melrodor.net.MelroDorAPI;
import com.squareup.otto.Bus;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ResetUnreadNotificationInteractorFactory_Factory implements Factory<ResetUnreadNotificationInteractorFactory> {
  private final Provider<Bus> busProvider;

  private final Provider<AppState> appStateProvider;

  private final Provider<MelroDorAPI> apiProvider;

  private final Provider<Session> sessionProvider;

  private final Provider<Context> contextProvider;

  public ResetUnreadNotificationInteractorFactory_Factory(Provider<Bus> busProvider,
      Provider<AppState> appStateProvider, Provider<MelroDorAPI> apiProvider,
      Provider<Session> sessionProvider, Provider<Context> contextProvider) {
    this.busProvider = busProvider;
    this.appStateProvider = appStateProvider;
    this.apiProvider = apiProvider;
    this.sessionProvider = sessionProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public ResetUnreadNotificationInteractorFactory get() {
    // Each call yields a separate factory object; nothing is cached here, so any sharing depends
    // on how the caller binds this factory.
    return new ResetUnreadNotificationInteractorFactory(busProvider, appStateProvider, apiProvider, sessionProvider, contextProvider);
  }

  /**
   * Static entry point equal to calling the constructor with the same providers in the same order.
   */
  public static Factory<ResetUnreadNotificationInteractorFactory> create(Provider<Bus> busProvider, Provider<AppState> appStateProvider, Provider<MelroDorAPI> apiProvider, Provider<Session> sessionProvider, Provider<Context> contextProvider) {
    return new ResetUnreadNotificationInteractorFactory_Factory(busProvider, appStateProvider, apiProvider, sessionProvider, contextProvider);
  }
}
