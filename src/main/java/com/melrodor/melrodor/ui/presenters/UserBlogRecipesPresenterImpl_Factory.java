/*
 * Builds UserBlogRecipesPresenterImpl objects for Dagger. Each get() call reads one value from
 * each of the five providers and passes them to the presenter's constructor. It then hands the new
 * object to the members injector through MembersInjectors.injectMembers and returns the result.
 * The static create method only wraps the constructor.
 */
package com.melrodor.melrodor.ui.presenters;

import com.melrodor.melrodor.cache.AppState;
import com.melrodor.melrodor.interactors.UpdateUserBlogRecipesInteractorFactory;
import com.melrodor.melrodor.model.Navigator;
import com.melrodor.melrodor.utils.BackgroundExecutor;
import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class UserBlogRecipesPresenterImpl_Factory implements Factory<UserBlogRecipesPresenterImpl> {
  private final MembersInjector<UserBlogRecipesPresenterImpl> userBlogRecipesPresenterImplMembersInjector;

  private final Provider<AppState> stateProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<BackgroundExecutor> executorProvider;

  private final Provider<UpdateUserBlogRecipesInteractorFactory> updateUserRecipesInteractorFactoryProvider;

  private final Provider<Bus> busProvider;

  /**
   * Only stores the providers; nothing is fetched from them until get() is called, so each call
   * sees what the providers supply at that moment.
   */
  public UserBlogRecipesPresenterImpl_Factory(
      MembersInjector<UserBlogRecipesPresenterImpl> userBlogRecipesPresenterImplMembersInjector,
      Provider<AppState> stateProvider,
      Provider<Navigator> navigatorProvider,
      Provider<BackgroundExecutor> executorProvider,
      Provider<UpdateUserBlogRecipesInteractorFactory> updateUserRecipesInteractorFactoryProvider,
      Provider<Bus> busProvider) {
    this.userBlogRecipesPresenterImplMembersInjector = userBlogRecipesPresenterImplMembersInjector;
    this.stateProvider = stateProvider;
    this.navigatorProvider = navigatorProvider;
    this.executorProvider = executorProvider;
    this.updateUserRecipesInteractorFactoryProvider = updateUserRecipesInteractorFactoryProvider;
    this.busProvider = busProvider;
  }

  @Override
  public UserBlogRecipesPresenterImpl get() {
    // Arguments follow the presenter constructor's order: AppState, Navigator, BackgroundExecutor,
    // interactor factory, Bus. Every call makes a separate presenter.
    return MembersInjectors.injectMembers(
        userBlogRecipesPresenterImplMembersInjector,
        new UserBlogRecipesPresenterImpl(
            stateProvider.get(),
            navigatorProvider.get(),
            executorProvider.get(),
            updateUserRecipesInteractorFactoryProvider.get(),
            busProvider.get()));
  }

  /**
   * Same as calling the constructor, but returned as the Factory interface type.
   */
  public static Factory<UserBlogRecipesPresenterImpl> create(
      MembersInjector<UserBlogRecipesPresenterImpl> userBlogRecipesPresenterImplMembersInjector,
      Provider<AppState> stateProvider,
      Provider<Navigator> navigatorProvider,
      Provider<BackgroundExecutor> executorProvider,
      Provider<UpdateUserBlogRecipesInteractorFactory> updateUserRecipesInteractorFactoryProvider,
      Provider<Bus> busProvider) {
    return new UserBlogRecipesPresenterImpl_Factory(
        userBlogRecipesPresenterImplMembersInjector,
        stateProvider,
        navigatorProvider,
        executorProvider,
        updateUserRecipesInteractorFactoryProvider,
        busProvider);
  }
}
