/*
 * A Dagger Factory that builds a RateRecipeInteractorFactory from four providers passed straight
 * through. Each get call constructs a new factory. Because the providers themselves are stored,
 * looking up the dependencies waits until the built factory's create method runs.
 */
package com.melrodor.melrodor.interactors;

import com.melrodor.melrodor.cache.AppState;
import com.melrodor.melrodor.model.Session;
import com.melrodor.melrodor.net.MelroDorAPI;
import com.squareup.otto.Bus;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RateRecipeInteractorFactory_Factory implements Factory<RateRecipeInteractorFactory> {
  private final Provider<MelroDorAPI> apiProvider;

  private final Provider<Session> sessionProvider;

  private final Provider<AppState> appStateProvider;

  private final Provider<Bus> busProvider;

  /**
   * The parameter order API, session, app state, bus must stay aligned with the target
   * constructor.
   */
  public RateRecipeInteractorFactory_Factory(Provider<MelroDorAPI> apiProvider, Provider<Session> sessionProvider, Provider<AppState> appStateProvider, Provider<Bus> busProvider) {  
    this.apiProvider = apiProvider;
    this.sessionProvider = sessionProvider;
    this.appStateProvider = appStateProvider;
    this.busProvider = busProvider;
  }

  /**
   * Results are not remembered: repeated calls return separate instances.
   */
  @Override
  public RateRecipeInteractorFactory get() {  
    return new RateRecipeInteractorFactory(apiProvider, sessionProvider, appStateProvider, busProvider);
  }

  /**
   * Static shorthand for the constructor.
   */
  public static Factory<RateRecipeInteractorFactory> create(Provider<MelroDorAPI> apiProvider, Provider<Session> sessionProvider, Provider<AppState> appStateProvider, Provider<Bus> busProvider) {  
    return new RateRecipeInteractorFactory_Factory(apiProvider, sessionProvider, appStateProvider, busProvider);
  }
}
