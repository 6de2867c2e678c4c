/*
 * A Dagger Factory that builds a NotificationsUnreadCountInteractorFactory from four providers. It
 * keeps the providers themselves, not their resolved values, and passes them to the constructor,
 * so the built factory decides when each dependency is looked up. Each get call makes a new
 * instance, and any sharing depends on how the graph wraps this factory.
 */
package com.melrodor.melrodor.interactors;

import com.melrodor.melrodor.cache.AppState;
import com.melrodor.melrodor.model.Session;
import com.melrodor.melrodor.net.MelroDorAPI;
import com.squareup.otto.Bus;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NotificationsUnreadCountInteractorFactory_Factory implements Factory<NotificationsUnreadCountInteractorFactory> {
  private final Provider<Bus> busProvider;

  private final Provider<AppState> appStateProvider;

  private final Provider<MelroDorAPI> apiProvider;

  private final Provider<Session> sessionProvider;

  /**
   * Only stores the four providers and resolves none of them, so nothing in the graph has to exist
   * yet when this runs.
   */
  public NotificationsUnreadCountInteractorFactory_Factory(Provider<Bus> busProvider, Provider<AppState> appStateProvider, Provider<MelroDorAPI> apiProvider, Provider<Session> sessionProvider) {  
    this.busProvider = busProvider;
    this.appStateProvider = appStateProvider;
    this.apiProvider = apiProvider;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public NotificationsUnreadCountInteractorFactory get() {  
    // The providers go in the order bus, app state, API, session, which must match the target
    // constructor's parameter order.
    return new NotificationsUnreadCountInteractorFactory(busProvider, appStateProvider, apiProvider, sessionProvider);
  }

  /**
   * Static shorthand for the constructor, returned under the Factory interface.
   */
  public static Factory<NotificationsUnreadCountInteractorFactory> create(Provider<Bus> busProvider, Provider<AppState> appStateProvider, Provider<MelroDorAPI> apiProvider, Provider<Session> sessionProvider) {  
    return new NotificationsUnreadCountInteractorFactory_Factory(busProvider, appStateProvider, apiProvider, sessionProvider);
  }
}
