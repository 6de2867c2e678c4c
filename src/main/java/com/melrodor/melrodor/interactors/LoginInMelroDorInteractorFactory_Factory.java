/*
 * Dagger factory for LoginInMelroDorInteractorFactory. It keeps the four providers handed to it,
 * and each get call constructs a new LoginInMelroDorInteractorFactory around those same provider
 * objects. The static create method builds this wrapper from the providers, and get is then called
 * on the wrapper to obtain the target.
 */
package com.melrodor.melrodor.interactors;

import com.melrodor.melrodor.cache.AppState;
import com.melrodor.melrodor.model.Session;
import com.melrodor.melrodor.net.MelroDorAPI;
import com.squareup.otto.Bus;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginInMelroDorInteractorFactory_Factory implements Factory<LoginInMelroDorInteractorFactory> {
  private final Provider<MelroDorAPI> aPIProvider;

  private final Provider<Session> sessionProvider;

  private final Provider<AppState> appStateProvider;

  private final Provider<Bus> busProvider;

  public LoginInMelroDorInteractorFactory_Factory(Provider<MelroDorAPI> aPIProvider, Provider<Session> sessionProvider, Provider<AppState> appStateProvider, Provider<Bus> busProvider) {  
    this.aPIProvider = aPIProvider;
    this.sessionProvider = sessionProvider;
    this.appStateProvider = appStateProvider;
    this.busProvider = busProvider;
  }

  @Override
  public LoginInMelroDorInteractorFactory get() {    
    // Passes the providers themselves rather than values taken out of them, so the built factory
    // resolves them later, once per create call.
    return new LoginInMelroDorInteractorFactory(aPIProvider, sessionProvider, appStateProvider, busProvider);  }

  public static Factory<LoginInMelroDorInteractorFactory> create(Provider<MelroDorAPI> aPIProvider, Provider<Session> sessionProvider, Provider<AppState> appStateProvider, Provider<Bus> busProvider) {  
    return new LoginInMelroDorInteractorFactory_Factory(aPIProvider, sessionProvider, appStateProvider, busProvider);
  }
}
