/*
 * Dagger Factory for CommentInteractorFactory. It keeps the four providers it is built with and
 * passes them, unresolved, to a new CommentInteractorFactory on each get call.
 */
package com.melrodor.melrodor.interactors;

import com.melrodor.melrodor.cache.AppState;
import com.melrodor.melrodor.model.Session;
import com.melrodor.melrodor.net.MelroDorAPI;
import com.squareup.otto.Bus;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CommentInteractorFactory_Factory implements Factory<CommentInteractorFactory> {
  private final Provider<MelroDorAPI> apiProvider;
  private final Provider<Session> sessionProvider;
  private final Provider<AppState> appStateProvider;
  private final Provider<Bus> busProvider;

  /**
   * The argument order matches the CommentInteractorFactory constructor: API, session, app state,
   * bus.
   */
  public CommentInteractorFactory_Factory(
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
   * Creates a fresh factory every time, so any single-instance scoping has to come from whatever
   * wraps this Factory.
   */
  @Override
  public CommentInteractorFactory get() {
    return new CommentInteractorFactory(apiProvider, sessionProvider, appStateProvider, busProvider);
  }

  /**
   * Static convenience, equal to calling the constructor.
   */
  public static Factory<CommentInteractorFactory> create(
      Provider<MelroDorAPI> apiProvider,
      Provider<Session> sessionProvider,
      Provider<AppState> appStateProvider,
      Provider<Bus> busProvider) {
    return new CommentInteractorFactory_Factory(
        apiProvider, sessionProvider, appStateProvider, busProvider);
  }
}
