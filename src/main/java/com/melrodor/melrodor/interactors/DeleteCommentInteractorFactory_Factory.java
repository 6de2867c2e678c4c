/*
 * Dagger Factory for DeleteCommentInteractorFactory. It keeps the API, session, app state and bus
 * providers and passes them on, unresolved, each time a factory is requested.
 */
package com.melrodor.melrodor.interactors;

import com.melrodor.melrodor.cache.AppState;
import com.melrodor.melrodor.model.Session;
import com.melrodor.melrodor.net.MelroDorAPI;
import com.squareup.otto.Bus;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeleteCommentInteractorFactory_Factory
    implements Factory<DeleteCommentInteractorFactory> {
  private final Provider<MelroDorAPI> apiProvider;
  private final Provider<Session> sessionProvider;
  private final Provider<AppState> appStateProvider;
  private final Provider<Bus> busProvider;

  /**
   * The parameter names lack the m prefix used by the target class, but their order matches its
   * constructor: API, session, app state, bus.
   */
  public DeleteCommentInteractorFactory_Factory(
      Provider<MelroDorAPI> apiProvider,
      Provider<Session> sessionProvider,
      Provider<AppState> appStateProvider,
      Provider<Bus> busProvider) {
    this.apiProvider = apiProvider;
    this.sessionProvider = sessionProvider;
    this.appStateProvider = appStateProvider;
    this.busProvider = busProvider;
  }

  /**
   * Allocates a new factory on every call.
   */
  @Override
  public DeleteCommentInteractorFactory get() {
    return new DeleteCommentInteractorFactory(
        apiProvider, sessionProvider, appStateProvider, busProvider);
  }

  /**
   * Static helper that returns a new instance as the Factory interface.
   */
  public static Factory<DeleteCommentInteractorFactory> create(
      Provider<MelroDorAPI> apiProvider,
      Provider<Session> sessionProvider,
      Provider<AppState> appStateProvider,
      Provider<Bus> busProvider) {
    return new DeleteCommentInteractorFactory_Factory(
        apiProvider, sessionProvider, appStateProvider, busProvider);
  }
}
