/*
 * Supplies DeleteCookbookRecipeInteractorFactory objects through Dagger's Factory interface. It
 * holds the API, AppState, bus and session providers and hands them over, in that order, each time
 * one is requested.
 */
package com.melrodor.melrodor.interactors;

import com.melrodor.melrodor.cache.AppState;
import com.melrodor.melrodor.model.Session;
import com.melrodor.melrodor.net.MelroDorAPI;
import com.squareup.otto.Bus;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeleteCookbookRecipeInteractorFactory_Factory implements Factory<DeleteCookbookRecipeInteractorFactory> {
  private final Provider<MelroDorAPI> aPIProvider;

  private final Provider<AppState> appStateProvider;

  private final Provider<Bus> busProvider;

  private final Provider<Session> sessionProvider;

  /**
   * The order here must match DeleteCookbookRecipeInteractorFactory's constructor, because get()
   * passes the fields positionally.
   */
  public DeleteCookbookRecipeInteractorFactory_Factory(Provider<MelroDorAPI> aPIProvider,
      Provider<AppState> appStateProvider,
      Provider<Bus> busProvider,
      Provider<Session> sessionProvider) {
    this.aPIProvider = aPIProvider;
    this.appStateProvider = appStateProvider;
    this.busProvider = busProvider;
    this.sessionProvider = sessionProvider;
  }

  /**
   * Builds a fresh DeleteCookbookRecipeInteractorFactory per call, with no caching inside this
   * class.
   */
  @Override
  public DeleteCookbookRecipeInteractorFactory get() {
    return new DeleteCookbookRecipeInteractorFactory(
        aPIProvider, appStateProvider, busProvider, sessionProvider);
  }

  /**
   * Static equivalent of the constructor, returning the object typed as Factory.
   */
  public static Factory<DeleteCookbookRecipeInteractorFactory> create(
      Provider<MelroDorAPI> aPIProvider,
      Provider<AppState> appStateProvider,
      Provider<Bus> busProvider,
      Provider<Session> sessionProvider) {
    return new DeleteCookbookRecipeInteractorFactory_Factory(
        aPIProvider, appStateProvider, busProvider, sessionProvider);
  }
}
