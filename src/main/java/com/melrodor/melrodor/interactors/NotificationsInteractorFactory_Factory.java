/*
 * Dagger factory for NotificationsInteractorFactory. It stores five providers, and each get call
 * constructs a new NotificationsInteractorFactory from those same provider objects. The static
 * create method builds this wrapper.
 */
package com.melrodor.melrodor.interactors;

import android.content.Context;

import com.melrodor.melrodor.cache.AppState;
import com.melrodor.melrodor.model.Session;
import com.melrodor.melrodor.net.MelroDorAPI;
import com.squareup.otto.Bus;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NotificationsInteractorFactory_Factory implements Factory<NotificationsInteractorFactory> {
  private final Provider<Bus> busProvider;

  private final Provider<AppState> appStateProvider;

  private final Provider<MelroDorAPI> apiProvider;

  private final Provider<Session> sessionProvider;

  private final Provider<Context> contextProvider;

  public NotificationsInteractorFactory_Factory(Provider<Bus> busProvider, Provider<AppState> appStateProvider, Provider<MelroDorAPI> apiProvider, Provider<Session> sessionProvider, Provider<Context> contextProvider) {  
    this.busProvider = busProvider;
    this.appStateProvider = appStateProvider;
    this.apiProvider = apiProvider;
    this.sessionProvider = sessionProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public NotificationsInteractorFactory get() {    
    // Passes the providers unresolved, so the values are read only when the built factory's create
    // is called.
    return new NotificationsInteractorFactory(busProvider, appStateProvider, apiProvider, sessionProvider, contextProvider);  }

  public static Factory<NotificationsInteractorFactory> create(Provider<Bus> busProvider, Provider<AppState> appStateProvider, Provider<MelroDorAPI> apiProvider, Provider<Session> sessionProvider, Provider<Context> contextProvider) {  
    return new NotificationsInteractorFactory_Factory(busProvider, appStateProvider, apiProvider, sessionProvider, contextProvider);
  }
}
