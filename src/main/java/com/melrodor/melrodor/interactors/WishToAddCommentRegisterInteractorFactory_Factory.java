/*
 * Supplies WishToAddCommentRegisterInteractorFactory instances by keeping the API, session,
 * app-state and bus providers and passing them straight into the factory's constructor. The
 * providers are not resolved here; the factory resolves them when it creates an interactor.
 */
package com.melrodor.melrodor.interactors;

import com.melrodor.melrodor.cache.AppState;
import com.melrodor.melrodor.model.Session;
import com.melrodor.melrodor.net.MelroDorAPI;
import com.squareup.otto.Bus;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WishToAddCommentRegisterInteractorFactory_Factory implements Factory<WishToAddCommentRegisterInteractorFactory> {
  private final Provider<MelroDorAPI> aPIProvider;

  private final Provider<Session> sessionProvider;

  private final Provider<AppState> appStateProvider;

  private final Provider<Bus> busProvider;

  public WishToAddCommentRegisterInteractorFactory_Factory(
      Provider<MelroDorAPI> aPIProvider,
      Provider<Session> sessionProvider,
      Provider<AppState> appStateProvider,
      Provider<Bus> busProvider) {  
    this.aPIProvider = aPIProvider;
    this.sessionProvider = sessionProvider;
    this.appStateProvider = appStateProvider;
    this.busProvider = busProvider;
  }

  /**
   * Each get returns a newly constructed factory; no instance is cached by this class.
   */
  @Override
  public WishToAddCommentRegisterInteractorFactory get() {  
    return new WishToAddCommentRegisterInteractorFactory(
        aPIProvider, sessionProvider, appStateProvider, busProvider);
  }

  /**
   * Static convenience equal to the constructor, taking the four providers in the same order the
   * factory's constructor expects.
   */
  public static Factory<WishToAddCommentRegisterInteractorFactory> create(
      Provider<MelroDorAPI> aPIProvider,
      Provider<Session> sessionProvider,
      Provider<AppState> appStateProvider,
      Provider<Bus> busProvider) {  
    return new WishToAddCommentRegisterInteractorFactory_Factory(aPIProvider, sessionProvider, appStateProvider, busProvider);
  }
}
