/*
 * Dagger factory for UpdateSavedUserListInteractorFactory that holds the API, app state, bus and
 * session providers. It forwards them unresolved on each get(), so the built factory decides when
 * to pull concrete instances. Each call returns a new object because no instance is cached here.
 * The static create method is a shorthand for the constructor, taking the same four providers in
 * the same order.
 */
package com.melrodor.melrodor.interactors;

import com.melrodor.melrodor.cache.AppState;
import com.melrodor.melrodor.model.Session;
import com.melrodor.melrodor.net.MelroDorAPI;
import com.squareup.otto.Bus;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UpdateSavedUserListInteractorFactory_Factory implements Factory<UpdateSavedUserListInteractorFactory> {
  private final Provider<MelroDorAPI> aPIProvider;
  private final Provider<AppState> appStateProvider;
  private final Provider<Bus> busProvider;
  private final Provider<Session> sessionProvider;

  public UpdateSavedUserListInteractorFactory_Factory(Provider<MelroDorAPI> aPIProvider, Provider<AppState> appStateProvider, Provider<Bus> busProvider, Provider<Session> sessionProvider) {  
    this.aPIProvider = aPIProvider;
    this.appStateProvider = appStateProvider;
    this.busProvider = busProvider;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public UpdateSavedUserListInteractorFactory get() {  
    // Providers are passed in the order the target constructor expects: API, app state, bus,
    // session.
    return new UpdateSavedUserListInteractorFactory(aPIProvider, appStateProvider, busProvider, sessionProvider);
  }

  public static Factory<UpdateSavedUserListInteractorFactory> create(Provider<MelroDorAPI> aPIProvider, Provider<AppState> appStateProvider, Provider<Bus> busProvider, Provider<Session> sessionProvider) {  
    return new UpdateSavedUserListInteractorFactory_Factory(aPIProvider, appStateProvider, busProvider, sessionProvider);
  }
}
