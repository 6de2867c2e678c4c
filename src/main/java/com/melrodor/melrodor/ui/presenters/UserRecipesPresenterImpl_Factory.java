/*
 * Builds UserRecipesPresenterImpl for Dagger. Each get() call asks every one of the five providers
 * for a value. It passes the values to the constructor in its parameter order: state, navigator,
 * executor, interactor factory, bus. It then hands the new object to the members injector before
 * returning it. Only providers are held, so the factory receives the values when get() runs, not
 * when it is built. How often a new presenter is made depends on the component that calls get().
 */
package com.melrodor.melrodor.ui.presenters;

import com.melrodor.melrodor.cache.AppState;
import com.melrodor.melrodor.interactors.UpdateUserRecipesInteractorFactory;
import com.melrodor.melrodor.model.Navigator;
import com.melrodor.melrodor.utils.BackgroundExecutor;
import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class UserRecipesPresenterImpl_Factory implements Factory<UserRecipesPresenterImpl> {
  private final MembersInjector<UserRecipesPresenterImpl> userRecipesPresenterImplMembersInjector;
  /**
   * Every dependency is held as a Provider and resolved inside get(), which keeps building this
   * factory cheap and defers any failure in a dependency until a presenter is requested.
   */
  private final Provider<AppState> stateProvider;
  private final Provider<Navigator> navigatorProvider;
  private final Provider<BackgroundExecutor> executorProvider;
  private final Provider<UpdateUserRecipesInteractorFactory>
      updateUserRecipesInteractorFactoryProvider;
  private final Provider<Bus> busProvider;

  public UserRecipesPresenterImpl_Factory(
      MembersInjector<UserRecipesPresenterImpl> userRecipesPresenterImplMembersInjector,
      Provider<AppState> stateProvider,
      Provider<Navigator> navigatorProvider,
      Provider<BackgroundExecutor> executorProvider,
      Provider<UpdateUserRecipesInteractorFactory> updateUserRecipesInteractorFactoryProvider,
      Provider<Bus> busProvider) {
    this.userRecipesPresenterImplMembersInjector = userRecipesPresenterImplMembersInjector;
    this.stateProvider = stateProvider;
    this.navigatorProvider = navigatorProvider;
    this.executorProvider = executorProvider;
    this.updateUserRecipesInteractorFactoryProvider = updateUserRecipesInteractorFactoryProvider;
    this.busProvider = busProvider;
  }

  @Override
  public UserRecipesPresenterImpl get() {
    // The constructor runs first and member injection second; swapping the argument order of the
    // constructor call would fail to compile, because each parameter type differs.
    return MembersInjectors.injectMembers(
        userRecipesPresenterImplMembersInjector,
        new UserRecipesPresenterImpl(
            stateProvider.get(),
            navigatorProvider.get(),
            executorProvider.get(),
            updateUserRecipesInteractorFactoryProvider.get(),
            busProvider.get()));
  }

  /**
   * Static entry point that only wraps the constructor, taking the same arguments in the same
   * order.
   */
  public static Factory<UserRecipesPresenterImpl> create(
      MembersInjector<UserRecipesPresenterImpl> userRecipesPresenterImplMembersInjector,
      Provider<AppState> stateProvider,
      Provider<Navigator> navigatorProvider,
      Provider<BackgroundExecutor> executorProvider,
      Provider<UpdateUserRecipesInteractorFactory> updateUserRecipesInteractorFactoryProvider,
      Provider<Bus> busProvider) {
    return new UserRecipesPresenterImpl_Factory(
        userRecipesPresenterImplMembersInjector,
        stateProvider,
        navigatorProvider,
        executorProvider,
        updateUserRecipesInteractorFactoryProvider,
        busProvider);
  }
}
