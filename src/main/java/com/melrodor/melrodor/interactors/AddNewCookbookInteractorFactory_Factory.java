/*
 * Dagger Factory that produces AddNewCookbookInteractorFactory from four providers. It passes them
 * on unresolved, so the API, app state, bus and session are fetched only when an interactor is
 * created.
 */
package com.melrodor.melrodor.interactors;

import com.melrodor.melrodor.cache.AppState;
import com.melrodor.melrodor.model.Session;
import com.melrodor.melrodor.net.MelroDorAPI;
import com.squareup.otto.Bus;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AddNewCookbookInteractorFactory_Factory implements Factory<AddNewCookbookInteractorFactory> {
  private final Provider<MelroDorAPI> apiProvider;

  private final Provider<AppState> appStateProvider;

  private final Provider<Bus> busProvider;

  private final Provider<Session> sessionProvider;

  public AddNewCookbookInteractorFactory_Factory(Provider<MelroDorAPI> apiProvider,
      Provider<AppState> appStateProvider,
      Provider<Bus> busProvider,
      Provider<Session> sessionProvider) {  
    this.apiProvider = apiProvider;
    this.appStateProvider = appStateProvider;
    this.busProvider = busProvider;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public AddNewCookbookInteractorFactory get() {    
    // Builds a new factory on every call and passes the providers in the order the target
    // constructor expects (API, app state, bus, session).
    return new AddNewCookbookInteractorFactory(apiProvider, appStateProvider, busProvider, sessionProvider);
  }

  /**
   * Static shortcut that takes the arguments in the same order as the constructor.
   */
  public static Factory<AddNewCookbookInteractorFactory> create(Provider<MelroDorAPI> apiProvider,
      Provider<AppState> appStateProvider,
      Provider<Bus> busProvider,
      Provider<Session> sessionProvider) {  
    return new AddNewCookbookInteractorFactory_Factory(apiProvider, appStateProvider, busProvider, sessionProvider);
  }
}
