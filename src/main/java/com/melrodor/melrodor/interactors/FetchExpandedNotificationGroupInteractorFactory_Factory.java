/*
 * Supplies FetchExpandedNotificationGroupInteractorFactory objects through Dagger's Factory
 * interface. It keeps five providers (API, AppState, bus, session and Context) and hands them on
 * in that order each time one is requested.
 */
package com.melrodor.melrodor.interactors;

import android.content.Context;

import com.melrodor.melrodor.cache.AppState;
import com.melrodor.melrodor.model.Session;
import com.melrodor.melrodor.net.MelroDorAPI;
import com.squareup.otto.Bus;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FetchExpandedNotificationGroupInteractorFactory_Factory
    implements Factory<FetchExpandedNotificationGroupInteractorFactory> {
  private final Provider<MelroDorAPI> aPIProvider;

  private final Provider<AppState> appStateProvider;

  private final Provider<Bus> busProvider;

  private final Provider<Session> sessionProvider;

  private final Provider<Context> contextProvider;

  /**
   * The parameter order must match FetchExpandedNotificationGroupInteractorFactory's constructor,
   * because get() forwards the fields by position. For example, swapping the bus and session
   * providers here would not compile, since their types differ, but two providers of the same type
   * would be silently crossed.
   */
  public FetchExpandedNotificationGroupInteractorFactory_Factory(
      Provider<MelroDorAPI> aPIProvider,
      Provider<AppState> appStateProvider,
      Provider<Bus> busProvider,
      Provider<Session> sessionProvider,
      Provider<Context> contextProvider) {
    this.aPIProvider = aPIProvider;
    this.appStateProvider = appStateProvider;
    this.busProvider = busProvider;
    this.sessionProvider = sessionProvider;
    this.contextProvider = contextProvider;
  }

  /**
   * Builds a new FetchExpandedNotificationGroupInteractorFactory on every call; no instance is
   * kept between calls.
   */
  @Override
  public FetchExpandedNotificationGroupInteractorFactory get() {
    return new FetchExpandedNotificationGroupInteractorFactory(
        aPIProvider, appStateProvider, busProvider, sessionProvider, contextProvider);
  }

  /**
   * Static equivalent of the constructor, returning the object typed as Factory.
   */
  public static Factory<FetchExpandedNotificationGroupInteractorFactory> create(
      Provider<MelroDorAPI> aPIProvider,
      Provider<AppState> appStateProvider,
      Provider<Bus> busProvider,
      Provider<Session> sessionProvider,
      Provider<Context> contextProvider) {
    return new FetchExpandedNotificationGroupInteractorFactory_Factory(
        aPIProvider, appStateProvider, busProvider, sessionProvider, contextProvider);
  }
}
