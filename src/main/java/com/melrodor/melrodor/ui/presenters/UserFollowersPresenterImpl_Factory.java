/*
 * Supplies UserFollowersPresenterImpl instances to Dagger. Each get() takes one value from every
 * stored Provider, passes them to the presenter's constructor, then hands the new object to the
 * MembersInjector and returns the result. No instance is kept here, so every get() builds a new
 * presenter. The static create method wires the providers in. The providers are read only inside
 * get(), so their values are resolved each time a presenter is built, not when the factory is
 * made.
 */
package com.melrodor.melrodor.ui.presenters;

import com.melrodor.melrodor.cache.AppState;
import com.melrodor.melrodor.interactors.FollowUserInteractorFactory;
import com.melrodor.melrodor.interactors.UpdateSavedUserListInteractorFactory;
import com.melrodor.melrodor.interactors.UpdateUserFollowersInteractorFactory;
import com.melrodor.melrodor.model.Navigator;
import com.melrodor.melrodor.utils.BackgroundExecutor;
import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class UserFollowersPresenterImpl_Factory implements Factory<UserFollowersPresenterImpl> {
  /**
   * Applied to every newly built presenter before get() returns it.
   */
  private final MembersInjector<UserFollowersPresenterImpl> userFollowersPresenterImplMembersInjector;
  private final Provider<AppState> stateProvider;
  private final Provider<UpdateUserFollowersInteractorFactory> factoryProvider;
  private final Provider<UpdateSavedUserListInteractorFactory> saveFactoryProvider;
  private final Provider<FollowUserInteractorFactory> followUserInteractorFactoryProvider;
  private final Provider<BackgroundExecutor> executorProvider;
  private final Provider<Navigator> navigatorProvider;
  private final Provider<Bus> eventBusProvider;

  /**
   * Stores the providers as given; none of them is called or checked for null until get().
   */
  public UserFollowersPresenterImpl_Factory(
      MembersInjector<UserFollowersPresenterImpl> userFollowersPresenterImplMembersInjector,
      Provider<AppState> stateProvider,
      Provider<UpdateUserFollowersInteractorFactory> factoryProvider,
      Provider<UpdateSavedUserListInteractorFactory> saveFactoryProvider,
      Provider<FollowUserInteractorFactory> followUserInteractorFactoryProvider,
      Provider<BackgroundExecutor> executorProvider,
      Provider<Navigator> navigatorProvider,
      Provider<Bus> eventBusProvider) {
    this.userFollowersPresenterImplMembersInjector = userFollowersPresenterImplMembersInjector;
    this.stateProvider = stateProvider;
    this.factoryProvider = factoryProvider;
    this.saveFactoryProvider = saveFactoryProvider;
    this.followUserInteractorFactoryProvider = followUserInteractorFactoryProvider;
    this.executorProvider = executorProvider;
    this.navigatorProvider = navigatorProvider;
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public UserFollowersPresenterImpl get() {
    // Arguments follow the presenter's constructor order: state, followers factory, saved-list
    // factory, follow factory, executor, navigator, bus. The constructor null-checks every value
    // except the bus, so a provider that returns null makes get() throw NullPointerException.
    return MembersInjectors.injectMembers(
        userFollowersPresenterImplMembersInjector,
        new UserFollowersPresenterImpl(
            stateProvider.get(),
            factoryProvider.get(),
            saveFactoryProvider.get(),
            followUserInteractorFactoryProvider.get(),
            executorProvider.get(),
            navigatorProvider.get(),
            eventBusProvider.get()));
  }

  /**
   * Static entry point; it returns a factory holding the given providers, taken in the same order
   * as the constructor.
   */
  public static Factory<UserFollowersPresenterImpl> create(
      MembersInjector<UserFollowersPresenterImpl> userFollowersPresenterImplMembersInjector,
      Provider<AppState> stateProvider,
      Provider<UpdateUserFollowersInteractorFactory> factoryProvider,
      Provider<UpdateSavedUserListInteractorFactory> saveFactoryProvider,
      Provider<FollowUserInteractorFactory> followUserInteractorFactoryProvider,
      Provider<BackgroundExecutor> executorProvider,
      Provider<Navigator> navigatorProvider,
      Provider<Bus> eventBusProvider) {
    return new UserFollowersPresenterImpl_Factory(
        userFollowersPresenterImplMembersInjector,
        stateProvider,
        factoryProvider,
        saveFactoryProvider,
        followUserInteractorFactoryProvider,
        executorProvider,
        navigatorProvider,
        eventBusProvider);
  }
}
