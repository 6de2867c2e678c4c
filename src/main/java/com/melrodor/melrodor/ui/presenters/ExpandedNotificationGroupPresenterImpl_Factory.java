/*
 * Builds ExpandedNotificationGroupPresenterImpl instances on demand for Dagger. It holds one
 * Provider per constructor dependency plus a MembersInjector. get() pulls a value from each
 * provider, passes them to the presenter's constructor, then runs member injection on the new
 * object and returns that same object. Nothing is cached here, so every get() call asks each
 * provider again and yields a separate presenter; any scoping has to come from whatever wraps this
 * factory. create() is the static entry point and only forwards its arguments to the constructor.
 */
package com.melrodor.melrodor.ui.presenters;

import com.melrodor.melrodor.cache.AppState;
import com.melrodor.melrodor.interactors.FetchExpandedNotificationGroupInteractorFactory;
import com.melrodor.melrodor.interactors.FollowUserInteractorFactory;
import com.melrodor.melrodor.model.Navigator;
import com.melrodor.melrodor.model.Session;
import com.melrodor.melrodor.utils.BackgroundExecutor;
import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ExpandedNotificationGroupPresenterImpl_Factory implements Factory<ExpandedNotificationGroupPresenterImpl> {
  /**
   * Applied only after construction, so anything it injects is set on top of the state the
   * constructor has already established.
   */
  private final MembersInjector<ExpandedNotificationGroupPresenterImpl> expandedNotificationGroupPresenterImplMembersInjector;
  private final Provider<AppState> stateProvider;
  private final Provider<Session> sessionProvider;
  private final Provider<FetchExpandedNotificationGroupInteractorFactory> fetchExpandedNotificationGroupInteractorFactoryProvider;
  private final Provider<FollowUserInteractorFactory> followUserInteractorFactoryProvider;
  private final Provider<BackgroundExecutor> executorProvider;
  private final Provider<Navigator> navigatorProvider;
  private final Provider<Bus> eventBusProvider;

  /**
   * Stores the providers without calling them; nothing is resolved until get(), so a provider that
   * cannot yet supply its value fails only then.
   */
  public ExpandedNotificationGroupPresenterImpl_Factory(
      MembersInjector<ExpandedNotificationGroupPresenterImpl> expandedNotificationGroupPresenterImplMembersInjector,
      Provider<AppState> stateProvider,
      Provider<Session> sessionProvider,
      Provider<FetchExpandedNotificationGroupInteractorFactory> fetchExpandedNotificationGroupInteractorFactoryProvider,
      Provider<FollowUserInteractorFactory> followUserInteractorFactoryProvider,
      Provider<BackgroundExecutor> executorProvider,
      Provider<Navigator> navigatorProvider,
      Provider<Bus> eventBusProvider) {
    this.expandedNotificationGroupPresenterImplMembersInjector = expandedNotificationGroupPresenterImplMembersInjector;
    this.stateProvider = stateProvider;
    this.sessionProvider = sessionProvider;
    this.fetchExpandedNotificationGroupInteractorFactoryProvider = fetchExpandedNotificationGroupInteractorFactoryProvider;
    this.followUserInteractorFactoryProvider = followUserInteractorFactoryProvider;
    this.executorProvider = executorProvider;
    this.navigatorProvider = navigatorProvider;
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public ExpandedNotificationGroupPresenterImpl get() {
    // Java evaluates the provider calls left to right before the constructor runs, and the
    // arguments are positional, so their order must match the presenter constructor's parameter
    // list: state, session, fetch factory, follow factory, executor, navigator, bus.
    return MembersInjectors.injectMembers(
        expandedNotificationGroupPresenterImplMembersInjector, new ExpandedNotificationGroupPresenterImpl(stateProvider.get(), sessionProvider.get(), fetchExpandedNotificationGroupInteractorFactoryProvider.get(), followUserInteractorFactoryProvider.get(), executorProvider.get(), navigatorProvider.get(), eventBusProvider.get()));
  }

  /**
   * Returns the interface type so callers depend only on Factory; it adds no checks on the
   * arguments.
   */
  public static Factory<ExpandedNotificationGroupPresenterImpl> create(
      MembersInjector<ExpandedNotificationGroupPresenterImpl> expandedNotificationGroupPresenterImplMembersInjector,
      Provider<AppState> stateProvider,
      Provider<Session> sessionProvider,
      Provider<FetchExpandedNotificationGroupInteractorFactory> fetchExpandedNotificationGroupInteractorFactoryProvider,
      Provider<FollowUserInteractorFactory> followUserInteractorFactoryProvider,
      Provider<BackgroundExecutor> executorProvider,
      Provider<Navigator> navigatorProvider,
      Provider<Bus> eventBusProvider) {  
    return new ExpandedNotificationGroupPresenterImpl_Factory(expandedNotificationGroupPresenterImplMembersInjector, stateProvider, sessionProvider, fetchExpandedNotificationGroupInteractorFactoryProvider, followUserInteractorFactoryProvider, executorProvider, navigatorProvider, eventBusProvider);
  }
}
