/*
 * Dagger factory for UpdateSimilarRecipeListInteractorFactory that keeps four providers: API, app
 * state, bus and session. get() builds a new factory each time and passes the providers on without
 * resolving them, so concrete instances are fetched only when interactors are created. create is a
 * static shorthand that wraps the same providers and behaves like the constructor.
 */
package com.melrodor.melrodor.interactors;

import com.melrodor.melrodor.cache.AppState;
import com.melrodor.melrodor.model.Session;
import com.melrodor.melrodor.net.MelroDorAPI;
import com.squareup.otto.Bus;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UpdateSimilarRecipeListInteractorFactory_Factory implements Factory<UpdateSimilarRecipeListInteractorFactory> {
  private final Provider<MelroDorAPI> aPIProvider;
  private final Provider<AppState> appStateProvider;
  private final Provider<Bus> busProvider;
  private final Provider<Session> sessionProvider;

  public UpdateSimilarRecipeListInteractorFactory_Factory(Provider<MelroDorAPI> aPIProvider, Provider<AppState> appStateProvider, Provider<Bus> busProvider, Provider<Session> sessionProvider) {  
    this.aPIProvider = aPIProvider;
    this.appStateProvider = appStateProvider;
    this.busProvider = busProvider;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public UpdateSimilarRecipeListInteractorFactory get() {  
    // A new object per call; nothing is cached between calls.
    return new UpdateSimilarRecipeListInteractorFactory(aPIProvider, appStateProvider, busProvider, sessionProvider);
  }

  public static Factory<UpdateSimilarRecipeListInteractorFactory> create(Provider<MelroDorAPI> aPIProvider, Provider<AppState> appStateProvider, Provider<Bus> busProvider, Provider<Session> sessionProvider) {  
    return new UpdateSimilarRecipeListInteractorFactory_Factory(aPIProvider, appStateProvider, busProvider, sessionProvider);
  }
}
