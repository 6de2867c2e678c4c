/*
 * Dagger factory for SearchPresenterImpl. It holds a provider per constructor argument and a
 * members injector. Each get() call builds a new presenter from the providers, runs the injector
 * on it and returns it.
 */
package com.melrodor.melrodor.ui.presenters;

import com.melrodor.melrodor.cache.AppState;
import com.melrodor.melrodor.model.Navigator;
import com.melrodor.melrodor.model.Session;
import com.melrodor.melrodor.utils.BackgroundExecutor;
import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class SearchPresenterImpl_Factory implements Factory<SearchPresenterImpl> {
  /**
   * Applied to each instance after the constructor has set all five fields.
   */
  private final MembersInjector<SearchPresenterImpl> searchPresenterImplMembersInjector;
  private final Provider<Bus> eventBusProvider;
  private final Provider<BackgroundExecutor> backgroundExecutorProvider;
  private final Provider<Navigator> navigatorProvider;
  private final Provider<AppState> appStateProvider;
  private final Provider<Session> sessionProvider;

  /**
   * Stores the providers only; no dependency is requested until get().
   */
  public SearchPresenterImpl_Factory(
      MembersInjector<SearchPresenterImpl> searchPresenterImplMembersInjector,
      Provider<Bus> eventBusProvider,
      Provider<BackgroundExecutor> backgroundExecutorProvider,
      Provider<Navigator> navigatorProvider,
      Provider<AppState> appStateProvider,
      Provider<Session> sessionProvider) {
    this.searchPresenterImplMembersInjector = searchPresenterImplMembersInjector;
    this.eventBusProvider = eventBusProvider;
    this.backgroundExecutorProvider = backgroundExecutorProvider;
    this.navigatorProvider = navigatorProvider;
    this.appStateProvider = appStateProvider;
    this.sessionProvider = sessionProvider;
  }

  /**
   * Providers are read once per call, in constructor order from the bus through to the session,
   * and a new presenter is returned each time.
   */
  @Override
  public SearchPresenterImpl get() {
    return MembersInjectors.injectMembers(
        searchPresenterImplMembersInjector,
        new SearchPresenterImpl(
            eventBusProvider.get(),
            backgroundExecutorProvider.get(),
            navigatorProvider.get(),
            appStateProvider.get(),
            sessionProvider.get()));
  }

  /**
   * Same result as the constructor, returned as the Factory interface.
   */
  public static Factory<SearchPresenterImpl> create(
      MembersInjector<SearchPresenterImpl> searchPresenterImplMembersInjector,
      Provider<Bus> eventBusProvider,
      Provider<BackgroundExecutor> backgroundExecutorProvider,
      Provider<Navigator> navigatorProvider,
      Provider<AppState> appStateProvider,
      Provider<Session> sessionProvider) {
    return new SearchPresenterImpl_Factory(
        searchPresenterImplMembersInjector,
        eventBusProvider,
        backgroundExecutorProvider,
        navigatorProvider,
        appStateProvider,
        sessionProvider);
  }
}
