/*
 * Dagger Factory that yields AddRecipeToCookbookInteractorFactory instances. It forwards its four
 * providers unresolved, so the API, app state, bus and session are fetched only when the resulting
 * factory creates an interactor.
 */
package com.melrodor.melrodor.interactors;

import com.melrodor.melrodor.cache.AppState;
import com.melrodor.melrodor.model.Session;
import com.melrodor.melrodor.net.MelroDorAPI;
import com.squareup.otto.Bus;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AddRecipeToCookbookInteractorFactory_Factory implements Factory<AddRecipeToCookbookInteractorFactory> {
  private final Provider<MelroDorAPI> aPIProvider;

  private final Provider<AppState> appStateProvider;

  private final Provider<Bus> busProvider;

  private final Provider<Session> sessionProvider;

  public AddRecipeToCookbookInteractorFactory_Factory(Provider<MelroDorAPI> aPIProvider,
      Provider<AppState> appStateProvider,
      Provider<Bus> busProvider,
      Provider<Session> sessionProvider) {  
    this.aPIProvider = aPIProvider;
    this.appStateProvider = appStateProvider;
    this.busProvider = busProvider;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public AddRecipeToCookbookInteractorFactory get() {    
    // Creates a new factory on each call, with the providers in the target constructor's order
    // (API, app state, bus, session).
    return new AddRecipeToCookbookInteractorFactory(aPIProvider, appStateProvider, busProvider, sessionProvider);
  }

  /**
   * Static shortcut that calls the constructor with the same four providers.
   */
  public static Factory<AddRecipeToCookbookInteractorFactory> create(Provider<MelroDorAPI> aPIProvider,
      Provider<AppState> appStateProvider,
      Provider<Bus> busProvider,
      Provider<Session> sessionProvider) {  
    return new AddRecipeToCookbookInteractorFactory_Factory(aPIProvider, appStateProvider, busProvider, sessionProvider);
  }
}
