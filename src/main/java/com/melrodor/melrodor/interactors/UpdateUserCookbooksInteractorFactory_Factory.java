/*
 * Dagger factory for UpdateUserCookbooksInteractorFactory, keeping API, app state, bus and session
 * providers. get() constructs a new instance on every call and hands the providers over without
 * resolving them. This class does not enforce the @Singleton scope on the target. create is a
 * static shorthand equivalent to the constructor, taking the same providers in the same order.
 */
package com.melrodor.melrodor.interactors;

import com.melrodor.melrodor.cache.AppState;
import com.melrodor.melrodor.model.Session;
import com.melrodor.melrodor.net.MelroDorAPI;
import com.squareup.otto.Bus;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UpdateUserCookbooksInteractorFactory_Factory implements Factory<UpdateUserCookbooksInteractorFactory> {
  private final Provider<MelroDorAPI> aPIProvider;
  private final Provider<AppState> appStateProvider;
  private final Provider<Bus> busProvider;
  private final Provider<Session> sessionProvider;

  public UpdateUserCookbooksInteractorFactory_Factory(Provider<MelroDorAPI> aPIProvider, Provider<AppState> appStateProvider, Provider<Bus> busProvider, Provider<Session> sessionProvider) {  
    this.aPIProvider = aPIProvider;
    this.appStateProvider = appStateProvider;
    this.busProvider = busProvider;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public UpdateUserCookbooksInteractorFactory get() {  
    // Provider order here must match the target constructor: API, app state, bus, session.
    return new UpdateUserCookbooksInteractorFactory(aPIProvider, appStateProvider, busProvider, sessionProvider);
  }

  public static Factory<UpdateUserCookbooksInteractorFactory> create(Provider<MelroDorAPI> aPIProvider, Provider<AppState> appStateProvider, Provider<Bus> busProvider, Provider<Session> sessionProvider) {  
    return new UpdateUserCookbooksInteractorFactory_Factory(aPIProvider, appStateProvider, busProvider, sessionProvider);
  }
}
