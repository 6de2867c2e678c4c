/*
 * Dagger factory for ManageRecipeInteractorFactory. It stores the API, app-state, bus and session
 * providers, and each get call builds a new ManageRecipeInteractorFactory from those same provider
 * objects. The static create method produces this wrapper.
 */
package com.melrodor.melrodor.interactors;

import com.melrodor.melrodor.cache.AppState;
import com.melrodor.melrodor.model.Session;
import com.melrodor.melrodor.net.MelroDorAPI;
import com.squareup.otto.Bus;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ManageRecipeInteractorFactory_Factory implements Factory<ManageRecipeInteractorFactory> {
  private final Provider<MelroDorAPI> aPIProvider;

  private final Provider<AppState> appStateProvider;

  private final Provider<Bus> busProvider;

  private final Provider<Session> sessionProvider;

  public ManageRecipeInteractorFactory_Factory(Provider<MelroDorAPI> aPIProvider, Provider<AppState> appStateProvider, Provider<Bus> busProvider, Provider<Session> sessionProvider) {  
    this.aPIProvider = aPIProvider;
    this.appStateProvider = appStateProvider;
    this.busProvider = busProvider;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public ManageRecipeInteractorFactory get() {    
    // The argument order here must match the target constructor: API, app state, bus, session.
    return new ManageRecipeInteractorFactory(aPIProvider, appStateProvider, busProvider, sessionProvider);  }

  public static Factory<ManageRecipeInteractorFactory> create(Provider<MelroDorAPI> aPIProvider, Provider<AppState> appStateProvider, Provider<Bus> busProvider, Provider<Session> sessionProvider) {  
    return new ManageRecipeInteractorFactory_Factory(aPIProvider, appStateProvider, busProvider, sessionProvider);
  }
}
