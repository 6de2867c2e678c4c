/*
 * Dagger Factory for SignUpInteractorFactory. It keeps the session, bus, app state and API
 * providers and passes them unresolved to the constructor, so each sign-up interactor receives its
 * dependencies at create time rather than when this factory is built.
 */
package com.melrodor.melrodor.interactors;

import com.melrodor.melrodor.cache.AppState;
import com.melrodor.melrodor.model.Session;
import com.melrodor.melrodor.net.MelroDorAPI;
import com.squareup.otto.Bus;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SignUpInteractorFactory_Factory implements Factory<SignUpInteractorFactory> {
  private final Provider<Session> sessionProvider;
  private final Provider<Bus> busProvider;
  private final Provider<AppState> appStateProvider;
  private final Provider<MelroDorAPI> apiProvider;

  public SignUpInteractorFactory_Factory(Provider<Session> sessionProvider, Provider<Bus> busProvider, Provider<AppState> appStateProvider, Provider<MelroDorAPI> apiProvider) {
    this.sessionProvider = sessionProvider;
    this.busProvider = busProvider;
    this.appStateProvider = appStateProvider;
    this.apiProvider = apiProvider;
  }

  @Override
  public SignUpInteractorFactory get() {
    SignUpInteractorFactory result = new SignUpInteractorFactory(sessionProvider, busProvider, appStateProvider, apiProvider);
    return result;
  }

  /**
   * Static wrapper around the constructor that takes the providers in the same order.
   */
  public static Factory<SignUpInteractorFactory> create(Provider<Session> sessionProvider, Provider<Bus> busProvider, Provider<AppState> appStateProvider, Provider<MelroDorAPI> apiProvider) {
    return new SignUpInteractorFactory_Factory(sessionProvider, busProvider, appStateProvider, apiProvider);
  }
}
