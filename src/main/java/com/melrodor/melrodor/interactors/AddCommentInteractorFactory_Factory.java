/*
 * Dagger Factory that supplies AddCommentInteractorFactory. It keeps the four providers and passes
 * the providers themselves, not their values, to each new factory, so the API, session, app state
 * and bus are only resolved later, when create() builds an interactor.
 */
package com.melrodor.melrodor.interactors;

import com.melrodor.melrodor.cache.AppState;
import com.melrodor.melrodor.model.Session;
import com.melrodor.melrodor.net.MelroDorAPI;
import com.squareup.otto.Bus;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AddCommentInteractorFactory_Factory implements Factory<AddCommentInteractorFactory> {
  private final Provider<MelroDorAPI> aPIProvider;

  private final Provider<Session> sessionProvider;

  private final Provider<AppState> appStateProvider;

  private final Provider<Bus> busProvider;

  public AddCommentInteractorFactory_Factory(Provider<MelroDorAPI> aPIProvider,
      Provider<Session> sessionProvider,
      Provider<AppState> appStateProvider,
      Provider<Bus> busProvider) {  
    this.aPIProvider = aPIProvider;
    this.sessionProvider = sessionProvider;
    this.appStateProvider = appStateProvider;
    this.busProvider = busProvider;
  }

  @Override
  public AddCommentInteractorFactory get() {    
    // Each call constructs a new AddCommentInteractorFactory; nothing is cached here.
    return new AddCommentInteractorFactory(aPIProvider, sessionProvider, appStateProvider, busProvider);
  }

  /**
   * Static helper that does the same as calling the constructor with these four providers.
   */
  public static Factory<AddCommentInteractorFactory> create(Provider<MelroDorAPI> aPIProvider,
      Provider<Session> sessionProvider,
      Provider<AppState> appStateProvider,
      Provider<Bus> busProvider) {  
    return new AddCommentInteractorFactory_Factory(aPIProvider, sessionProvider, appStateProvider, busProvider);
  }
}
