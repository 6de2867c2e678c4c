/*
 * Supplies SearchUsersPresenterImpl instances to Dagger. It keeps a Provider for each of the seven
 * constructor dependencies and a members injector. On each get() it asks every provider for a
 * value, constructs a new presenter in constructor parameter order, and passes it through the
 * members injector before returning it. The static create method only calls the constructor and
 * returns the result typed as Factory.
 */
package com.melrodor.melrodor.ui.presenters;

import com.melrodor.melrodor.cache.AppState;
import com.melrodor.melrodor.interactors.FollowUserInteractorFactory;
import com.melrodor.melrodor.interactors.SearchUsersInteractorFactory;
import com.melrodor.melrodor.model.Navigator;
import com.melrodor.melrodor.model.Session;
import com.melrodor.melrodor.utils.BackgroundExecutor;
import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class SearchUsersPresenterImpl_Factory implements Factory<SearchUsersPresenterImpl> {
  /**
   * Run on each newly built presenter, so injection targets outside the constructor are filled
   * before the caller sees it.
   */
  private final MembersInjector<SearchUsersPresenterImpl> searchUsersPresenterImplMembersInjector;
  /**
   * Providers are queried on every get(), so instance sharing between presenters follows their
   * bindings.
   */
  private final Provider<Bus> eventBusProvider;
  private final Provider<BackgroundExecutor> backgroundExecutorProvider;
  private final Provider<Navigator> navigatorProvider;
  private final Provider<AppState> appStateProvider;
  private final Provider<Session> sessionProvider;
  private final Provider<SearchUsersInteractorFactory> searchUsersInteractorFactoryProvider;
  private final Provider<FollowUserInteractorFactory> followUserInteractorFactoryProvider;

  public SearchUsersPresenterImpl_Factory(
      MembersInjector<SearchUsersPresenterImpl> searchUsersPresenterImplMembersInjector,
      Provider<Bus> eventBusProvider,
      Provider<BackgroundExecutor> backgroundExecutorProvider,
      Provider<Navigator> navigatorProvider,
      Provider<AppState> appStateProvider,
      Provider<Session> sessionProvider,
      Provider<SearchUsersInteractorFactory> searchUsersInteractorFactoryProvider,
      Provider<FollowUserInteractorFactory> followUserInteractorFactoryProvider) {
    this.searchUsersPresenterImplMembersInjector = searchUsersPresenterImplMembersInjector;
    this.eventBusProvider = eventBusProvider;
    this.backgroundExecutorProvider = backgroundExecutorProvider;
    this.navigatorProvider = navigatorProvider;
    this.appStateProvider = appStateProvider;
    this.sessionProvider = sessionProvider;
    this.searchUsersInteractorFactoryProvider = searchUsersInteractorFactoryProvider;
    this.followUserInteractorFactoryProvider = followUserInteractorFactoryProvider;
  }

  @Override
  public SearchUsersPresenterImpl get() {
    // A new presenter is built per call; the argument order must follow the constructor's
    // parameter list, where two factory providers of different types sit at the end.
    return MembersInjectors.injectMembers(searchUsersPresenterImplMembersInjector, new SearchUsersPresenterImpl(eventBusProvider.get(), backgroundExecutorProvider.get(), navigatorProvider.get(), appStateProvider.get(), sessionProvider.get(), searchUsersInteractorFactoryProvider.get(), followUserInteractorFactoryProvider.get()));
  }

  /**
   * Same parameters as the constructor, returned as the Factory interface.
   */
  public static Factory<SearchUsersPresenterImpl> create(
      MembersInjector<SearchUsersPresenterImpl> searchUsersPresenterImplMembersInjector,
      Provider<Bus> eventBusProvider,
      Provider<BackgroundExecutor> backgroundExecutorProvider,
      Provider<Navigator> navigatorProvider,
      Provider<AppState> appStateProvider,
      Provider<Session> sessionProvider,
      Provider<SearchUsersInteractorFactory> searchUsersInteractorFactoryProvider,
      Provider<FollowUserInteractorFactory> followUserInteractorFactoryProvider) {
    return new SearchUsersPresenterImpl_Factory(searchUsersPresenterImplMembersInjector, eventBusProvider, backgroundExecutorProvider, navigatorProvider, appStateProvider, sessionProvider, searchUsersInteractorFactoryProvider, followUserInteractorFactoryProvider);
  }
}
