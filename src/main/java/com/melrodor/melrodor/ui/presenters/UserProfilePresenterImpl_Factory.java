/*
 * Supplies UserProfilePresenterImpl instances to Dagger. Each get() reads one value from every
 * stored Provider, constructs the presenter with them and passes the new object through the
 * MembersInjector before returning it. Nothing is cached here, so each call builds a separate
 * presenter. The static create method is how the providers get wired in, and they are first
 * queried inside get().
 */
package com.melrodor.melrodor.ui.presenters;

import com.melrodor.melrodor.cache.AppState;
import com.melrodor.melrodor.interactors.FollowUserInteractorFactory;
import com.melrodor.melrodor.interactors.ShareUrlInteractorFactory;
import com.melrodor.melrodor.interactors.UpdateUserProfileInteractorFactory;
import com.melrodor.melrodor.model.Navigator;
import com.melrodor.melrodor.model.Session;
import com.melrodor.melrodor.utils.BackgroundExecutor;
import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class UserProfilePresenterImpl_Factory implements Factory<UserProfilePresenterImpl> {
  /**
   * Runs on each newly built presenter before get() returns it.
   */
  private final MembersInjector<UserProfilePresenterImpl> userProfilePresenterImplMembersInjector;
  private final Provider<Session> sessionProvider;
  private final Provider<AppState> stateProvider;
  private final Provider<Navigator> navigatorProvider;
  private final Provider<Bus> eventBusProvider;
  private final Provider<BackgroundExecutor> executorProvider;
  private final Provider<UpdateUserProfileInteractorFactory> updateUserProfileInteractorFactoryProvider;
  private final Provider<FollowUserInteractorFactory> followUserInteractorFactoryProvider;
  private final Provider<ShareUrlInteractorFactory> shareUrlInteractorFactoryProvider;

  /**
   * Keeps the providers as given; they are first called in get().
   */
  public UserProfilePresenterImpl_Factory(
      MembersInjector<UserProfilePresenterImpl> userProfilePresenterImplMembersInjector,
      Provider<Session> sessionProvider,
      Provider<AppState> stateProvider,
      Provider<Navigator> navigatorProvider,
      Provider<Bus> eventBusProvider,
      Provider<BackgroundExecutor> executorProvider,
      Provider<UpdateUserProfileInteractorFactory> updateUserProfileInteractorFactoryProvider,
      Provider<FollowUserInteractorFactory> followUserInteractorFactoryProvider,
      Provider<ShareUrlInteractorFactory> shareUrlInteractorFactoryProvider) {
    this.userProfilePresenterImplMembersInjector = userProfilePresenterImplMembersInjector;
    this.sessionProvider = sessionProvider;
    this.stateProvider = stateProvider;
    this.navigatorProvider = navigatorProvider;
    this.eventBusProvider = eventBusProvider;
    this.executorProvider = executorProvider;
    this.updateUserProfileInteractorFactoryProvider = updateUserProfileInteractorFactoryProvider;
    this.followUserInteractorFactoryProvider = followUserInteractorFactoryProvider;
    this.shareUrlInteractorFactoryProvider = shareUrlInteractorFactoryProvider;
  }

  @Override
  public UserProfilePresenterImpl get() {
    // Arguments follow the presenter's constructor order: session, state, navigator, bus,
    // executor, profile-update factory, follow factory, share factory. Every value except the
    // profile-update factory passes through checkNotNull, so a null from those providers throws
    // NullPointerException.
    return MembersInjectors.injectMembers(
        userProfilePresenterImplMembersInjector,
        new UserProfilePresenterImpl(
            sessionProvider.get(),
            stateProvider.get(),
            navigatorProvider.get(),
            eventBusProvider.get(),
            executorProvider.get(),
            updateUserProfileInteractorFactoryProvider.get(),
            followUserInteractorFactoryProvider.get(),
            shareUrlInteractorFactoryProvider.get()));
  }

  /**
   * Static entry point; it returns a factory holding the given providers, taken in the same order
   * as the constructor.
   */
  public static Factory<UserProfilePresenterImpl> create(
      MembersInjector<UserProfilePresenterImpl> userProfilePresenterImplMembersInjector,
      Provider<Session> sessionProvider,
      Provider<AppState> stateProvider,
      Provider<Navigator> navigatorProvider,
      Provider<Bus> eventBusProvider,
      Provider<BackgroundExecutor> executorProvider,
      Provider<UpdateUserProfileInteractorFactory> updateUserProfileInteractorFactoryProvider,
      Provider<FollowUserInteractorFactory> followUserInteractorFactoryProvider,
      Provider<ShareUrlInteractorFactory> shareUrlInteractorFactoryProvider) {
    return new UserProfilePresenterImpl_Factory(
        userProfilePresenterImplMembersInjector,
        sessionProvider,
        stateProvider,
        navigatorProvider,
        eventBusProvider,
        executorProvider,
        updateUserProfileInteractorFactoryProvider,
        followUserInteractorFactoryProvider,
        shareUrlInteractorFactoryProvider);
  }
}
