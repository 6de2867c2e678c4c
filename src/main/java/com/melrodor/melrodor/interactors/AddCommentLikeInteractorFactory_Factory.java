/*
 * Dagger Factory that yields AddCommentLikeInteractorFactory instances. It keeps the four
 * providers as given and forwards them unresolved, so the API, session, app state and bus are
 * looked up only when the resulting factory's create() runs.
 */
package com.melrodor.melrodor.interactors;

import com.melrodor.melrodor.cache.AppState;
import com.melrodor.melrodor.model.Session;
import com.melrodor.melrodor.net.MelroDorAPI;
import com.squareup.otto.Bus;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AddCommentLikeInteractorFactory_Factory implements Factory<AddCommentLikeInteractorFactory> {
  private final Provider<MelroDorAPI> apiProvider;

  private final Provider<Session> sessionProvider;

  private final Provider<AppState> appStateProvider;

  private final Provider<Bus> busProvider;

  public AddCommentLikeInteractorFactory_Factory(Provider<MelroDorAPI> apiProvider,
      Provider<Session> sessionProvider,
      Provider<AppState> appStateProvider,
      Provider<Bus> busProvider) {  
    this.apiProvider = apiProvider;
    this.sessionProvider = sessionProvider;
    this.appStateProvider = appStateProvider;
    this.busProvider = busProvider;
  }

  @Override
  public AddCommentLikeInteractorFactory get() {    
    // Every call returns a new factory, and nothing is cached. The providers go in the target
    // constructor's order (API, session, app state, bus).
    return new AddCommentLikeInteractorFactory(apiProvider, sessionProvider, appStateProvider, busProvider);
  }

  /**
   * Static shortcut for the constructor, taking the arguments in the same order.
   */
  public static Factory<AddCommentLikeInteractorFactory> create(Provider<MelroDorAPI> apiProvider,
      Provider<Session> sessionProvider,
      Provider<AppState> appStateProvider,
      Provider<Bus> busProvider) {  
    return new AddCommentLikeInteractorFactory_Factory(apiProvider, sessionProvider, appStateProvider, busProvider);
  }
}
