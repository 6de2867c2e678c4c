/*
 * A Dagger Factory that builds a ReplyViewAllInteractorFactory from four providers passed straight
 * through. It stores the providers rather than their values, so lookup waits until the built
 * factory creates an interactor. Each get call returns a new instance.
 */
package com.melrodor.melrodor.interactors;

import com.melrodor.melrodor.cache.AppState;
import com.melrodor.melrodor.model.Session;
import com.melrodor.melrodor.net.MelroDorAPI;
import com.squareup.otto.Bus;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReplyViewAllInteractorFactory_Factory implements Factory<ReplyViewAllInteractorFactory> {
  private final Provider<MelroDorAPI> apiProvider;

  private final Provider<Session> sessionProvider;

  private final Provider<AppState> appStateProvider;

  private final Provider<Bus> busProvider;

  /**
   * The parameter order API, session, app state, bus must match the target constructor's order.
   */
  public ReplyViewAllInteractorFactory_Factory(Provider<MelroDorAPI> apiProvider, Provider<Session> sessionProvider, Provider<AppState> appStateProvider, Provider<Bus> busProvider) {  
    this.apiProvider = apiProvider;
    this.sessionProvider = sessionProvider;
    this.appStateProvider = appStateProvider;
    this.busProvider = busProvider;
  }

  /**
   * Results are not remembered: every call constructs a separate factory.
   */
  @Override
  public ReplyViewAllInteractorFactory get() {  
    return new ReplyViewAllInteractorFactory(apiProvider, sessionProvider, appStateProvider, busProvider);
  }

  /**
   * Static shorthand for the constructor.
   */
  public static Factory<ReplyViewAllInteractorFactory> create(Provider<MelroDorAPI> apiProvider, Provider<Session> sessionProvider, Provider<AppState> appStateProvider, Provider<Bus> busProvider) {  
    return new ReplyViewAllInteractorFactory_Factory(apiProvider, sessionProvider, appStateProvider, busProvider);
  }
}
