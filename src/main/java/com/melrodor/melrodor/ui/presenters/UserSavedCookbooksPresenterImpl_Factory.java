/*
 * Builds UserSavedCookbooksPresenterImpl for Dagger. It holds one Provider for each of the seven
 * constructor arguments and a MembersInjector for the presenter. Each get() call asks every
 * provider for a value and passes the values to the constructor in its parameter order: state,
 * navigator, session, executor, saved-cookbooks interactor factory, attached-cookbooks interactor
 * factory, bus. The injector then fills the new object's injectable members, and the result is
 * returned. Providers are resolved per get() call, so building the factory itself asks no
 * dependency for a value.
 */
package com.melrodor.melrodor.ui.presenters;

import com.melrodor.melrodor.cache.AppState;
import com.melrodor.melrodor.interactors.UpdateAttachedCookbooksInteractorFactory;
import com.melrodor.melrodor.interactors.UpdateUserSavedCookbooksInteractorFactory;
import com.melrodor.melrodor.model.Navigator;
import com.melrodor.melrodor.model.Session;
import com.melrodor.melrodor.utils.BackgroundExecutor;
import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class UserSavedCookbooksPresenterImpl_Factory
    implements Factory<UserSavedCookbooksPresenterImpl> {
  /**
   * Applied after the constructor returns, so members injected this way are not available inside
   * the constructor.
   */
  private final MembersInjector<UserSavedCookbooksPresenterImpl>
      userSavedCookbooksPresenterImplMembersInjector;
  private final Provider<AppState> stateProvider;
  private final Provider<Navigator> navigatorProvider;
  /**
   * The session is resolved along with the rest on each get(); the presenter reads login state
   * from it at display time, not here.
   */
  private final Provider<Session> sessionProvider;
  private final Provider<BackgroundExecutor> executorProvider;
  /**
   * The two interactor factory providers differ in type, which is how each one reaches its
   * matching constructor parameter.
   */
  private final Provider<UpdateUserSavedCookbooksInteractorFactory>
      updateUserFavoriteCookbooksInteractorFactoryProvider;
  private final Provider<UpdateAttachedCookbooksInteractorFactory>
      updateAttachedCookbooksInteractorFactoryProvider;
  /**
   * The bus provider is resolved last, matching the constructor's last parameter; the presenter
   * registers on that bus only when a view attaches.
   */
  private final Provider<Bus> busProvider;

  public UserSavedCookbooksPresenterImpl_Factory(
      MembersInjector<UserSavedCookbooksPresenterImpl>
          userSavedCookbooksPresenterImplMembersInjector,
      Provider<AppState> stateProvider,
      Provider<Navigator> navigatorProvider,
      Provider<Session> sessionProvider,
      Provider<BackgroundExecutor> executorProvider,
      Provider<UpdateUserSavedCookbooksInteractorFactory>
          updateUserFavoriteCookbooksInteractorFactoryProvider,
      Provider<UpdateAttachedCookbooksInteractorFactory>
          updateAttachedCookbooksInteractorFactoryProvider,
      Provider<Bus> busProvider) {
    this.userSavedCookbooksPresenterImplMembersInjector =
        userSavedCookbooksPresenterImplMembersInjector;
    this.stateProvider = stateProvider;
    this.navigatorProvider = navigatorProvider;
    this.sessionProvider = sessionProvider;
    this.executorProvider = executorProvider;
    this.updateUserFavoriteCookbooksInteractorFactoryProvider =
        updateUserFavoriteCookbooksInteractorFactoryProvider;
    this.updateAttachedCookbooksInteractorFactoryProvider =
        updateAttachedCookbooksInteractorFactoryProvider;
    this.busProvider = busProvider;
  }

  @Override
  public UserSavedCookbooksPresenterImpl get() {
    // Constructs first, then injects members, and returns the same instance the injector received.
    return MembersInjectors.injectMembers(
        userSavedCookbooksPresenterImplMembersInjector,
        new UserSavedCookbooksPresenterImpl(
            stateProvider.get(),
            navigatorProvider.get(),
            sessionProvider.get(),
            executorProvider.get(),
            updateUserFavoriteCookbooksInteractorFactoryProvider.get(),
            updateAttachedCookbooksInteractorFactoryProvider.get(),
            busProvider.get()));
  }

  /**
   * Static entry point that only wraps the constructor, taking the same arguments in the same
   * order, so callers can hold the result as a plain Factory.
   */
  public static Factory<UserSavedCookbooksPresenterImpl> create(
      MembersInjector<UserSavedCookbooksPresenterImpl>
          userSavedCookbooksPresenterImplMembersInjector,
      Provider<AppState> stateProvider,
      Provider<Navigator> navigatorProvider,
      Provider<Session> sessionProvider,
      Provider<BackgroundExecutor> executorProvider,
      Provider<UpdateUserSavedCookbooksInteractorFactory>
          updateUserFavoriteCookbooksInteractorFactoryProvider,
      Provider<UpdateAttachedCookbooksInteractorFactory>
          updateAttachedCookbooksInteractorFactoryProvider,
      Provider<Bus> busProvider) {
    return new UserSavedCookbooksPresenterImpl_Factory(
        userSavedCookbooksPresenterImplMembersInjector,
        stateProvider,
        navigatorProvider,
        sessionProvider,
        executorProvider,
        updateUserFavoriteCookbooksInteractorFactoryProvider,
        updateAttachedCookbooksInteractorFactoryProvider,
        busProvider);
  }
}
