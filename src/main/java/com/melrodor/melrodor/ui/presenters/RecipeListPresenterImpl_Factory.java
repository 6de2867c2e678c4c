/*
 * Builds RecipeListPresenterImpl instances for Dagger. get() takes one value from each of six
 * providers, passes them to the presenter's constructor and then runs the members injector on the
 * new object before returning it. Nothing is cached, so every get() call returns a newly
 * constructed presenter. The static create method builds this factory from the same seven
 * arguments in the same order.
 */
package com.melrodor.melrodor.ui.presenters;

import com.melrodor.melrodor.cache.AppState;
import com.melrodor.melrodor.interactors.LikeRecipeInteractorFactory;
import com.melrodor.melrodor.interactors.UpdateRecipeListInteractorFactory;
import com.melrodor.melrodor.model.Navigator;
import com.melrodor.melrodor.utils.BackgroundExecutor;
import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class RecipeListPresenterImpl_Factory implements Factory<RecipeListPresenterImpl> {
  /**
   * Runs after construction, so any field or method injection on the presenter sees an object
   * whose constructor has finished.
   */
  private final MembersInjector<RecipeListPresenterImpl> recipeListPresenterImplMembersInjector;

  private final Provider<Bus> eventBusProvider;

  private final Provider<BackgroundExecutor> executorProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<AppState> stateProvider;

  private final Provider<UpdateRecipeListInteractorFactory>
      updateRecipeListInteractorFactoryProvider;

  private final Provider<LikeRecipeInteractorFactory> likeRecipeInteractorFactoryProvider;

  /**
   * Only stores its arguments; no provider is asked for a value until get().
   */
  public RecipeListPresenterImpl_Factory(
      MembersInjector<RecipeListPresenterImpl> recipeListPresenterImplMembersInjector,
      Provider<Bus> eventBusProvider,
      Provider<BackgroundExecutor> executorProvider,
      Provider<Navigator> navigatorProvider,
      Provider<AppState> stateProvider,
      Provider<UpdateRecipeListInteractorFactory> updateRecipeListInteractorFactoryProvider,
      Provider<LikeRecipeInteractorFactory> likeRecipeInteractorFactoryProvider) {
    this.recipeListPresenterImplMembersInjector = recipeListPresenterImplMembersInjector;
    this.eventBusProvider = eventBusProvider;
    this.executorProvider = executorProvider;
    this.navigatorProvider = navigatorProvider;
    this.stateProvider = stateProvider;
    this.updateRecipeListInteractorFactoryProvider = updateRecipeListInteractorFactoryProvider;
    this.likeRecipeInteractorFactoryProvider = likeRecipeInteractorFactoryProvider;
  }

  @Override
  public RecipeListPresenterImpl get() {
    // Provider order matches the constructor's parameters: bus, executor, navigator, state, list
    // factory, like factory. All six types differ, so a wrong order would fail to compile rather
    // than swap dependencies.
    return MembersInjectors.injectMembers(
        recipeListPresenterImplMembersInjector,
        new RecipeListPresenterImpl(
            eventBusProvider.get(),
            executorProvider.get(),
            navigatorProvider.get(),
            stateProvider.get(),
            updateRecipeListInteractorFactoryProvider.get(),
            likeRecipeInteractorFactoryProvider.get()));
  }

  /**
   * Static alternative to the constructor that forwards its seven arguments unchanged.
   */
  public static Factory<RecipeListPresenterImpl> create(
      MembersInjector<RecipeListPresenterImpl> recipeListPresenterImplMembersInjector,
      Provider<Bus> eventBusProvider,
      Provider<BackgroundExecutor> executorProvider,
      Provider<Navigator> navigatorProvider,
      Provider<AppState> stateProvider,
      Provider<UpdateRecipeListInteractorFactory> updateRecipeListInteractorFactoryProvider,
      Provider<LikeRecipeInteractorFactory> likeRecipeInteractorFactoryProvider) {
    return new RecipeListPresenterImpl_Factory(
        recipeListPresenterImplMembersInjector,
        eventBusProvider,
        executorProvider,
        navigatorProvider,
        stateProvider,
        updateRecipeListInteractorFactoryProvider,
        likeRecipeInteractorFactoryProvider);
  }
}
