/*
 * Dagger factory for SearchCookbooksPresenterImpl. It keeps a provider for each of the six
 * constructor arguments and a members injector. Each get() builds a fresh presenter from the
 * providers' current values, runs the members injector on it and returns it. Nothing is created
 * when the factory itself is built, only when get() is called.
 */
package com.melrodor.melrodor.ui.presenters;

import com.melrodor.melrodor.cache.AppState;
import com.melrodor.melrodor.interactors.SearchCookbooksInteractorFactory;
import com.melrodor.melrodor.model.Navigator;
import com.melrodor.melrodor.model.Session;
import com.melrodor.melrodor.utils.BackgroundExecutor;
import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class SearchCookbooksPresenterImpl_Factory
    implements Factory<SearchCookbooksPresenterImpl> {
  /**
   * Applied to each new presenter after its constructor runs, and the same instance is returned.
   */
  private final MembersInjector<SearchCookbooksPresenterImpl>
      searchCookbooksPresenterImplMembersInjector;
  /**
   * One provider per constructor argument; each is asked once per get() call.
   */
  private final Provider<Bus> eventBusProvider;
  private final Provider<BackgroundExecutor> backgroundExecutorProvider;
  private final Provider<Navigator> navigatorProvider;
  private final Provider<AppState> appStateProvider;
  private final Provider<Session> sessionProvider;
  private final Provider<SearchCookbooksInteractorFactory>
      searchCookbooksInteractorFactoryProvider;

  /**
   * Only stores the providers; none of them is called until get().
   */
  public SearchCookbooksPresenterImpl_Factory(
      MembersInjector<SearchCookbooksPresenterImpl> searchCookbooksPresenterImplMembersInjector,
      Provider<Bus> eventBusProvider,
      Provider<BackgroundExecutor> backgroundExecutorProvider,
      Provider<Navigator> navigatorProvider,
      Provider<AppState> appStateProvider,
      Provider<Session> sessionProvider,
      Provider<SearchCookbooksInteractorFactory> searchCookbooksInteractorFactoryProvider) {
    this.searchCookbooksPresenterImplMembersInjector =
        searchCookbooksPresenterImplMembersInjector;
    this.eventBusProvider = eventBusProvider;
    this.backgroundExecutorProvider = backgroundExecutorProvider;
    this.navigatorProvider = navigatorProvider;
    this.appStateProvider = appStateProvider;
    this.sessionProvider = sessionProvider;
    this.searchCookbooksInteractorFactoryProvider = searchCookbooksInteractorFactoryProvider;
  }

  /**
   * Every call constructs a new presenter, with no caching here. The providers are read in the
   * constructor's parameter order, from the bus first to the interactor factory last.
   */
  @Override
  public SearchCookbooksPresenterImpl get() {
    return MembersInjectors.injectMembers(
        searchCookbooksPresenterImplMembersInjector,
        new SearchCookbooksPresenterImpl(
            eventBusProvider.get(),
            backgroundExecutorProvider.get(),
            navigatorProvider.get(),
            appStateProvider.get(),
            sessionProvider.get(),
            searchCookbooksInteractorFactoryProvider.get()));
  }

  /**
   * Same result as the constructor, exposed through the Factory interface so callers only see
   * get().
   */
  public static Factory<SearchCookbooksPresenterImpl> create(
      MembersInjector<SearchCookbooksPresenterImpl> searchCookbooksPresenterImplMembersInjector,
      Provider<Bus> eventBusProvider,
      Provider<BackgroundExecutor> backgroundExecutorProvider,
      Provider<Navigator> navigatorProvider,
      Provider<AppState> appStateProvider,
      Provider<Session> sessionProvider,
      Provider<SearchCookbooksInteractorFactory> searchCookbooksInteractorFactoryProvider) {
    return new SearchCookbooksPresenterImpl_Factory(
        searchCookbooksPresenterImplMembersInjector,
        eventBusProvider,
        backgroundExecutorProvider,
        navigatorProvider,
        appStateProvider,
        sessionProvider,
        searchCookbooksInteractorFactoryProvider);
  }
}
