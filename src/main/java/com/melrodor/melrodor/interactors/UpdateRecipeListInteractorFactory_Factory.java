/*
 * Dagger factory that builds UpdateRecipeListInteractorFactory objects from four providers: API
 * client, app state, event bus and session. The constructor stores the providers, and get() passes
 * the providers themselves on, not values resolved from them. Resolving them is left to the object
 * that receives them, so each call to get() makes a new factory that can draw fresh dependencies
 * later.
 */
package com.melrodor.melrodor.interactors;

import com.melrodor.melrodor.cache.AppState;
import com.melrodor.melrodor.model.Session;
import com.melrodor.melrodor.net.MelroDorAPI;
import com.squareup.otto.Bus;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UpdateRecipeListInteractorFactory_Factory implements Factory<UpdateRecipeListInteractorFactory> {
  private final Provider<MelroDorAPI> aPIProvider;
  private final Provider<AppState> appStateProvider;
  private final Provider<Bus> busProvider;
  private final Provider<Session> sessionProvider;

  public UpdateRecipeListInteractorFactory_Factory(Provider<MelroDorAPI> aPIProvider, Provider<AppState> appStateProvider, Provider<Bus> busProvider, Provider<Session> sessionProvider) {  
    this.aPIProvider = aPIProvider;
    this.appStateProvider = appStateProvider;
    this.busProvider = busProvider;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public UpdateRecipeListInteractorFactory get() {  
    // Builds a fresh instance on every call; this class keeps no cached copy of its own.
    return new UpdateRecipeListInteractorFactory(aPIProvider, appStateProvider, busProvider, sessionProvider);
  }

  /**
   * Static entry point that wraps the four providers; it behaves exactly like calling the
   * constructor.
   */
  public static Factory<UpdateRecipeListInteractorFactory> create(Provider<MelroDorAPI> aPIProvider, Provider<AppState> appStateProvider, Provider<Bus> busProvider, Provider<Session> sessionProvider) {  
    return new UpdateRecipeListInteractorFactory_Factory(aPIProvider, appStateProvider, busProvider, sessionProvider);
  }
}
