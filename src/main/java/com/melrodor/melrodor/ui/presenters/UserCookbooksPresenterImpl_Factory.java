/*
 * Creates UserCookbooksPresenterImpl objects on demand. get() reads one value from each of the six
 * providers and calls the presenter constructor with them. It then runs the members injector over
 * the new object through MembersInjectors.injectMembers and returns what that yields. Each call
 * produces a separate presenter.
 */
package com.melrodor.melrodor.ui.presenters;

import com.melrodor.melrodor.cache.AppState;
import com.melrodor.melrodor.interactors.UpdateUserCookbooksInteractorFactory;
import com.melrodor.melrodor.model.Navigator;
import com.melrodor.melrodor.model.Session;
import com.melrodor.melrodor.utils.BackgroundExecutor;
import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class UserCookbooksPresenterImpl_Factory implements Factory<UserCookbooksPresenterImpl> {
  private final MembersInjector<UserCookbooksPresenterImpl> userCookbooksPresenterImplMembersInjector;

  private final Provider<AppState> stateProvider;

  private final Provider<BackgroundExecutor> executorProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<Session> sessionProvider;

  private final Provider<UpdateUserCookbooksInteractorFactory> updateUserCookbooksInteractorFactoryProvider;

  private final Provider<Bus> busProvider;

  /**
   * Stores the providers as given; none is read until get() is called, so each call sees what the
   * providers supply at that moment.
   */
  public UserCookbooksPresenterImpl_Factory(
      MembersInjector<UserCookbooksPresenterImpl> userCookbooksPresenterImplMembersInjector,
      Provider<AppState> stateProvider,
      Provider<BackgroundExecutor> executorProvider,
      Provider<Navigator> navigatorProvider,
      Provider<Session> sessionProvider,
      Provider<UpdateUserCookbooksInteractorFactory> updateUserCookbooksInteractorFactoryProvider,
      Provider<Bus> busProvider) {
    this.userCookbooksPresenterImplMembersInjector = userCookbooksPresenterImplMembersInjector;
    this.stateProvider = stateProvider;
    this.executorProvider = executorProvider;
    this.navigatorProvider = navigatorProvider;
    this.sessionProvider = sessionProvider;
    this.updateUserCookbooksInteractorFactoryProvider = updateUserCookbooksInteractorFactoryProvider;
    this.busProvider = busProvider;
  }

  @Override
  public UserCookbooksPresenterImpl get() {
    // Arguments follow the constructor's order: AppState, BackgroundExecutor, Navigator, Session,
    // interactor factory, Bus. This differs from the blog recipes presenter, where Navigator comes
    // before BackgroundExecutor.
    return MembersInjectors.injectMembers(
        userCookbooksPresenterImplMembersInjector,
        new UserCookbooksPresenterImpl(
            stateProvider.get(),
            executorProvider.get(),
            navigatorProvider.get(),
            sessionProvider.get(),
            updateUserCookbooksInteractorFactoryProvider.get(),
            busProvider.get()));
  }

  /**
   * A static shortcut around the constructor, typed as the Factory interface.
   */
  public static Factory<UserCookbooksPresenterImpl> create(
      MembersInjector<UserCookbooksPresenterImpl> userCookbooksPresenterImplMembersInjector,
      Provider<AppState> stateProvider,
      Provider<BackgroundExecutor> executorProvider,
      Provider<Navigator> navigatorProvider,
      Provider<Session> sessionProvider,
      Provider<UpdateUserCookbooksInteractorFactory> updateUserCookbooksInteractorFactoryProvider,
      Provider<Bus> busProvider) {
    return new UserCookbooksPresenterImpl_Factory(
        userCookbooksPresenterImplMembersInjector,
        stateProvider,
        executorProvider,
        navigatorProvider,
        sessionProvider,
        updateUserCookbooksInteractorFactoryProvider,
        busProvider);
  }
}
