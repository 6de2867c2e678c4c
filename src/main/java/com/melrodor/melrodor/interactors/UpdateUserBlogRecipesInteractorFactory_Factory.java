/*
 * Dagger factory for UpdateUserBlogRecipesInteractorFactory, holding API, app state, bus and
 * session providers. Each get() builds a new instance and hands over the providers unresolved. Any
 * single-instance behaviour implied by the target's @Singleton annotation is not enforced in this
 * class. create is a static shorthand with the same effect as the constructor.
 */
package com.melrodor.melrodor.interactors;

import com.melrodor.melrodor.cache.AppState;
import com.melrodor.melrodor.model.Session;
import com.melrodor.melrodor.net.MelroDorAPI;
import com.squareup.otto.Bus;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UpdateUserBlogRecipesInteractorFactory_Factory implements Factory<UpdateUserBlogRecipesInteractorFactory> {
  private final Provider<MelroDorAPI> aPIProvider;
  private final Provider<AppState> appStateProvider;
  private final Provider<Bus> busProvider;
  private final Provider<Session> sessionProvider;

  public UpdateUserBlogRecipesInteractorFactory_Factory(Provider<MelroDorAPI> aPIProvider, Provider<AppState> appStateProvider, Provider<Bus> busProvider, Provider<Session> sessionProvider) {  
    this.aPIProvider = aPIProvider;
    this.appStateProvider = appStateProvider;
    this.busProvider = busProvider;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public UpdateUserBlogRecipesInteractorFactory get() {  
    // Argument order follows the target constructor: API, app state, bus, session.
    return new UpdateUserBlogRecipesInteractorFactory(aPIProvider, appStateProvider, busProvider, sessionProvider);
  }

  public static Factory<UpdateUserBlogRecipesInteractorFactory> create(Provider<MelroDorAPI> aPIProvider, Provider<AppState> appStateProvider, Provider<Bus> busProvider, Provider<Session> sessionProvider) {  
    return new UpdateUserBlogRecipesInteractorFactory_Factory(aPIProvider, appStateProvider, busProvider, sessionProvider);
  }
}
