/*
 * Dagger Factory that produces a new LoginInFacebookInteractorFactory on each get() from its four
 * providers.
 */
package com.melrodor.melrodor.interactors;

import com.melrodor.melrodor.cache.AppState;
import com.melrodor.melrodor.model.Session;
import com.melrodor.melrodor.net.MelroDorAPI;
import com.squareup.otto.Bus;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginInFacebookInteractorFactory_Factory implements Factory<LoginInFacebookInteractorFactory> {
  private final Provider<Bus> busProvider;

  private final Provider<MelroDorAPI> aPIProvider;

  private final Provider<Session> sessionProvider;

  private final Provider<AppState> appStateProvider;

  public LoginInFacebookInteractorFactory_Factory(Provider<Bus> busProvider,
      Provider<MelroDorAPI> aPIProvider,
      Provider<Session> sessionProvider,
      Provider<AppState> appStateProvider) {
    this.busProvider = busProvider;
    this.aPIProvider = aPIProvider;
    this.sessionProvider = sessionProvider;
    this.appStateProvider = appStateProvider;
  }

  @Override
  public LoginInFacebookInteractorFactory get() {
    // Passes the providers rather than their values, so resolution waits until
    // LoginInFacebookInteractorFactory.create runs. The argument order bus, API, session, app
    // state must mirror that constructor.
    return new LoginInFacebookInteractorFactory(busProvider, aPIProvider, sessionProvider, appStateProvider);
  }

  /**
   * Static shortcut for the constructor, with the same argument order.
   */
  public static Factory<LoginInFacebookInteractorFactory> create(Provider<Bus> busProvider,
      Provider<MelroDorAPI> aPIProvider,
      Provider<Session> sessionProvider,
      Provider<AppState> appStateProvider) {
    return new LoginInFacebookInteractorFactory_Factory(busProvider, aPIProvider, sessionProvider, appStateProvider);
  }
}
