/*
 * Supplies SearchRecipesPresenterImpl instances to Dagger. It holds one Provider for each
 * constructor dependency plus a members injector. Each get() call pulls a value from every
 * provider, constructs a new presenter, and runs the members injector over it before returning it.
 * The static create method only wraps the constructor, so callers can obtain the factory as the
 * Factory interface.
 */
package com.melrodor.melrodor.ui.presenters;

import com.melrodor.melrodor.cache.AppState;
import com.melrodor.melrodor.interactors.SearchRecipesInteractorFactory;
import com.melrodor.melrodor.model.Navigator;
import com.melrodor.melrodor.model.Session;
import com.melrodor.melrodor.utils.BackgroundExecutor;
import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class SearchRecipesPresenterImpl_Factory implements Factory<SearchRecipesPresenterImpl> {
  /**
   * Applied after construction so that any field or method injection targets run on the finished
   * presenter.
   */
  private final MembersInjector<SearchRecipesPresenterImpl> searchRecipesPresenterImplMembersInjector;
  /**
   * Each provider is asked again on every get(), so whether presenters share a bus or executor
   * depends on how these providers are bound.
   */
  private final Provider<Bus> eventBusProvider;
  private final Provider<BackgroundExecutor> backgroundExecutorProvider;
  private final Provider<Navigator> navigatorProvider;
  private final Provider<AppState> appStateProvider;
  private final Provider<Session> sessionProvider;
  private final Provider<SearchRecipesInteractorFactory> searchRecipesInteractorFactoryProvider;

  public SearchRecipesPresenterImpl_Factory(
      MembersInjector<SearchRecipesPresenterImpl> searchRecipesPresenterImplMembersInjector,
      Provider<Bus> eventBusProvider,
      Provider<BackgroundExecutor> backgroundExecutorProvider,
      Provider<Navigator> navigatorProvider,
      Provider<AppState> appStateProvider,
      Provider<Session> sessionProvider,
      Provider<SearchRecipesInteractorFactory> searchRecipesInteractorFactoryProvider) {
    this.searchRecipesPresenterImplMembersInjector = searchRecipesPresenterImplMembersInjector;
    this.eventBusProvider = eventBusProvider;
    this.backgroundExecutorProvider = backgroundExecutorProvider;
    this.navigatorProvider = navigatorProvider;
    this.appStateProvider = appStateProvider;
    this.sessionProvider = sessionProvider;
    this.searchRecipesInteractorFactoryProvider = searchRecipesInteractorFactoryProvider;
  }

  @Override
  public SearchRecipesPresenterImpl get() {
    // Arguments are passed in the constructor's parameter order. A new presenter is built on each
    // call, so any single-instance scoping has to come from a wrapper around this factory.
    return MembersInjectors.injectMembers(searchRecipesPresenterImplMembersInjector, new SearchRecipesPresenterImpl(eventBusProvider.get(), backgroundExecutorProvider.get(), navigatorProvider.get(), appStateProvider.get(), sessionProvider.get(), searchRecipesInteractorFactoryProvider.get()));
  }

  /**
   * Takes the same arguments as the constructor and returns the new factory typed as Factory.
   */
  public static Factory<SearchRecipesPresenterImpl> create(
      MembersInjector<SearchRecipesPresenterImpl> searchRecipesPresenterImplMembersInjector,
      Provider<Bus> eventBusProvider,
      Provider<BackgroundExecutor> backgroundExecutorProvider,
      Provider<Navigator> navigatorProvider,
      Provider<AppState> appStateProvider,
      Provider<Session> sessionProvider,
      Provider<SearchRecipesInteractorFactory> searchRecipesInteractorFactoryProvider) {
    return new SearchRecipesPresenterImpl_Factory(searchRecipesPresenterImplMembersInjector, eventBusProvider, backgroundExecutorProvider, navigatorProvider, appStateProvider, sessionProvider, searchRecipesInteractorFactoryProvider);
  }
}
