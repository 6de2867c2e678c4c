/*
 * A Dagger Factory that builds a ReplyCommentInteractorFactory from four providers passed straight
 * through. The providers are stored rather than resolved, so dependency lookup waits until the
 * built factory creates an interactor. Each get call returns a new instance.
 */
package com.melrodor.melrodor.interactors;

import com.melrodor.melrodor.cache.AppState;
import com.melrodor.melrodor.model.Session;
import com.melrodor.melrodor.net.MelroDorAPI;
import com.squareup.otto.Bus;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReplyCommentInteractorFactory_Factory implements Factory<ReplyCommentInteractorFactory> {
  private final Provider<MelroDorAPI> apiProvider;

  private final Provider<Session> sessionProvider;

  private final Provider<AppState> appStateProvider;

  private final Provider<Bus> busProvider;

  /**
   * The parameter order API, session, app state, bus must match the target constructor's order.
   */
  public ReplyCommentInteractorFactory_Factory(Provider<MelroDorAPI> apiProvider, Provider<Session> sessionProvider, Provider<AppState> appStateProvider, Provider<Bus> busProvider) {  
    this.apiProvider = apiProvider;
    this.sessionProvider = sessionProvider;
    this.appStateProvider = appStateProvider;
    this.busProvider = busProvider;
  }

  /**
   * Results are not remembered: every call constructs a separate factory.
   */
  @Override
  public ReplyCommentInteractorFactory get() {  
    return new ReplyCommentInteractorFactory(apiProvider, sessionProvider, appStateProvider, busProvider);
  }

  /**
   * Static shorthand for the constructor.
   */
  public static Factory<ReplyCommentInteractorFactory> create(Provider<MelroDorAPI> apiProvider, Provider<Session> sessionProvider, Provider<AppState> appStateProvider, Provider<Bus> busProvider) {  
    return new ReplyCommentInteractorFactory_Factory(apiProvider, sessionProvider, appStateProvider, busProvider);
  }
}
