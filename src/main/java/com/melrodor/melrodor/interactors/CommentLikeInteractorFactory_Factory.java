/*
 * Dagger Factory that stores four providers and produces a CommentLikeInteractorFactory wired with
 * them. Nothing is resolved from the providers until that factory's create is called.
 */
package com.melrodor.melrodor.interactors;

import com.melrodor.melrodor.cache.AppState;
import com.melrodor.melrodor.model.Session;
import com.melrodor.melrodor.net.MelroDorAPI;
import com.squareup.otto.Bus;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CommentLikeInteractorFactory_Factory
    implements Factory<CommentLikeInteractorFactory> {
  private final Provider<MelroDorAPI> apiProvider;
  private final Provider<Session> sessionProvider;
  private final Provider<AppState> appStateProvider;
  private final Provider<Bus> busProvider;

  /**
   * The provider order is API, session, app state, bus, which is also the order the target
   * constructor expects.
   */
  public CommentLikeInteractorFactory_Factory(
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
   * Returns a new CommentLikeInteractorFactory on every call.
   */
  @Override
  public CommentLikeInteractorFactory get() {
    return new CommentLikeInteractorFactory(
        apiProvider, sessionProvider, appStateProvider, busProvider);
  }

  /**
   * Static shorthand that wraps the given providers in a new instance.
   */
  public static Factory<CommentLikeInteractorFactory> create(
      Provider<MelroDorAPI> apiProvider,
      Provider<Session> sessionProvider,
      Provider<AppState> appStateProvider,
      Provider<Bus> busProvider) {
    return new CommentLikeInteractorFactory_Factory(
        apiProvider, sessionProvider, appStateProvider, busProvider);
  }
}
