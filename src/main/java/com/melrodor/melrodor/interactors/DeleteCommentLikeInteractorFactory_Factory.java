/*
 * Supplies DeleteCommentLikeInteractorFactory objects through Dagger's Factory interface. The four
 * providers given at construction are kept as they are and handed on, in the same order, each time
 * get() is called.
 */
package com.melrodor.melrodor.interactors;

import com.melrodor.melrodor.cache.AppState;
import com.melrodor.melrodor.model.Session;
import com.melrodor.melrodor.net.MelroDorAPI;
import com.squareup.otto.Bus;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeleteCommentLikeInteractorFactory_Factory implements Factory<DeleteCommentLikeInteractorFactory> {
  private final Provider<MelroDorAPI> aPIProvider;

  private final Provider<Session> sessionProvider;

  private final Provider<AppState> appStateProvider;

  private final Provider<Bus> busProvider;

  /**
   * Keeps the providers themselves rather than their values, so nothing is resolved here;
   * resolution happens only when the built factory asks its providers.
   */
  public DeleteCommentLikeInteractorFactory_Factory(Provider<MelroDorAPI> aPIProvider,
      Provider<Session> sessionProvider, Provider<AppState> appStateProvider,
      Provider<Bus> busProvider) {
    this.aPIProvider = aPIProvider;
    this.sessionProvider = sessionProvider;
    this.appStateProvider = appStateProvider;
    this.busProvider = busProvider;
  }

  /**
   * Builds a new DeleteCommentLikeInteractorFactory on every call, because nothing is cached in
   * this class.
   */
  @Override
  public DeleteCommentLikeInteractorFactory get() {
    return new DeleteCommentLikeInteractorFactory(
        aPIProvider, sessionProvider, appStateProvider, busProvider);
  }

  /**
   * Static entry point that does the same as the constructor but returns the object typed as
   * Factory.
   */
  public static Factory<DeleteCommentLikeInteractorFactory> create(
      Provider<MelroDorAPI> aPIProvider,
      Provider<Session> sessionProvider,
      Provider<AppState> appStateProvider,
      Provider<Bus> busProvider) {
    return new DeleteCommentLikeInteractorFactory_Factory(
        aPIProvider, sessionProvider, appStateProvider, busProvider);
  }
}
