/*
 * Dagger Factory that supplies FollowUserInteractorFactory objects by handing its four providers
 * straight to that class's constructor.
 */
package com.melrodor.melrodor.interactors;

import com.melrodor.melrodor.cache.AppState;
import com.melrodor.melrodor.model.Session;
import com.melrodor.melrodor.net.MelroDorAPI;
import com.squareup.otto.Bus;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FollowUserInteractorFactory_Factory implements Factory<FollowUserInteractorFactory> {
  private final Provider<MelroDorAPI> APIProvider;

  private final Provider<AppState> appStateProvider;

  private final Provider<Bus> busProvider;

  private final Provider<Session> sessionProvider;

  public FollowUserInteractorFactory_Factory(Provider<MelroDorAPI> APIProvider,
      Provider<AppState> appStateProvider,
      Provider<Bus> busProvider,
      Provider<Session> sessionProvider) {
    this.APIProvider = APIProvider;
    this.appStateProvider = appStateProvider;
    this.busProvider = busProvider;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public FollowUserInteractorFactory get() {
    // Passes the providers themselves rather than their values, so nothing is resolved until
    // FollowUserInteractorFactory.create runs. Each get() returns a new factory object, and the
    // argument order API, app state, bus, session must match that constructor.
    return new FollowUserInteractorFactory(APIProvider, appStateProvider, busProvider, sessionProvider);
  }

  /**
   * Static entry point that does the same as calling the constructor, with the same argument
   * order.
   */
  public static Factory<FollowUserInteractorFactory> create(Provider<MelroDorAPI> APIProvider,
      Provider<AppState> appStateProvider,
      Provider<Bus> busProvider,
      Provider<Session> sessionProvider) {
    return new FollowUserInteractorFactory_Factory(APIProvider, appStateProvider, busProvider, sessionProvider);
  }
}
