/*
 * Supplies RecipeWebPresenterImpl instances for Dagger. The constructor only stores a members
 * injector and ten providers. Each get() call asks every provider for a value, constructs a new
 * presenter with them and runs the members injector on it before returning. Nothing is cached
 * here, so two get() calls return two distinct presenters. The static create method builds the
 * factory from the same eleven arguments in the same order.
 */
package com.melrodor.melrodor.ui.presenters;

import com.melrodor.melrodor.cache.AppState;
import com.melrodor.melrodor.interactors.AddNewCookbookInteractorFactory;
import com.melrodor.melrodor.interactors.AddRecipeToCookbookInteractorFactory;
import com.melrodor.melrodor.interactors.LikeRecipeInteractorFactory;
import com.melrodor.melrodor.interactors.ShareUrlInteractorFactory;
import com.melrodor.melrodor.model.Navigator;
import com.melrodor.melrodor.model.Session;
import com.melrodor.melrodor.net.MelroDorAPI;
import com.melrodor.melrodor.utils.BackgroundExecutor;
import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class RecipeWebPresenterImpl_Factory implements Factory<RecipeWebPresenterImpl> {
  /**
   * Runs after construction, so any field or method injection on the presenter sees an object
   * whose constructor has finished.
   */
  private final MembersInjector<RecipeWebPresenterImpl> recipeWebPresenterImplMembersInjector;

  private final Provider<BackgroundExecutor> backgroundExecutorProvider;

  private final Provider<AppState> appStateProvider;

  /**
   * The presenter reads the user from this session in addNewCookbook and passes the session to the
   * UI together with the recipe.
   */
  private final Provider<Session> sessionProvider;

  private final Provider<AddRecipeToCookbookInteractorFactory>
      addRecipeToCookbookInteractorFactoryProvider;

  private final Provider<AddNewCookbookInteractorFactory> addNewCookbookInteractorFactoryProvider;

  private final Provider<ShareUrlInteractorFactory> shareUrlInteractorFactoryProvider;

  private final Provider<LikeRecipeInteractorFactory> likeRecipeInteractorFactoryProvider;

  /**
   * Supplies the bus the presenter registers on while a UI is attached.
   */
  private final Provider<Bus> eventBusProvider;

  /**
   * The presenter calls this API directly in onUIAttached rather than through an interactor.
   */
  private final Provider<MelroDorAPI> melroDorAPIProvider;

  private final Provider<Navigator> navigatorProvider;

  /**
   * Only stores its arguments; no provider is asked for a value until get().
   */
  public RecipeWebPresenterImpl_Factory(
      MembersInjector<RecipeWebPresenterImpl> recipeWebPresenterImplMembersInjector,
      Provider<BackgroundExecutor> backgroundExecutorProvider,
      Provider<AppState> appStateProvider,
      Provider<Session> sessionProvider,
      Provider<AddRecipeToCookbookInteractorFactory> addRecipeToCookbookInteractorFactoryProvider,
      Provider<AddNewCookbookInteractorFactory> addNewCookbookInteractorFactoryProvider,
      Provider<ShareUrlInteractorFactory> shareUrlInteractorFactoryProvider,
      Provider<LikeRecipeInteractorFactory> likeRecipeInteractorFactoryProvider,
      Provider<Bus> eventBusProvider,
      Provider<MelroDorAPI> melroDorAPIProvider,
      Provider<Navigator> navigatorProvider) {
    this.recipeWebPresenterImplMembersInjector = recipeWebPresenterImplMembersInjector;
    this.backgroundExecutorProvider = backgroundExecutorProvider;
    this.appStateProvider = appStateProvider;
    this.sessionProvider = sessionProvider;
    this.addRecipeToCookbookInteractorFactoryProvider = addRecipeToCookbookInteractorFactoryProvider;
    this.addNewCookbookInteractorFactoryProvider = addNewCookbookInteractorFactoryProvider;
    this.shareUrlInteractorFactoryProvider = shareUrlInteractorFactoryProvider;
    this.likeRecipeInteractorFactoryProvider = likeRecipeInteractorFactoryProvider;
    this.eventBusProvider = eventBusProvider;
    this.melroDorAPIProvider = melroDorAPIProvider;
    this.navigatorProvider = navigatorProvider;
  }

  @Override
  public RecipeWebPresenterImpl get() {
    // Argument order follows the presenter's constructor: executor, state, session, the four
    // interactor factories, bus, API, navigator. Every parameter type differs, so a wrong order
    // would fail to compile rather than swap dependencies.
    return MembersInjectors.injectMembers(
        recipeWebPresenterImplMembersInjector,
        new RecipeWebPresenterImpl(
            backgroundExecutorProvider.get(),
            appStateProvider.get(),
            sessionProvider.get(),
            addRecipeToCookbookInteractorFactoryProvider.get(),
            addNewCookbookInteractorFactoryProvider.get(),
            shareUrlInteractorFactoryProvider.get(),
            likeRecipeInteractorFactoryProvider.get(),
            eventBusProvider.get(),
            melroDorAPIProvider.get(),
            navigatorProvider.get()));
  }

  /**
   * Static alternative to the constructor that forwards all eleven arguments unchanged.
   */
  public static Factory<RecipeWebPresenterImpl> create(
      MembersInjector<RecipeWebPresenterImpl> recipeWebPresenterImplMembersInjector,
      Provider<BackgroundExecutor> backgroundExecutorProvider,
      Provider<AppState> appStateProvider,
      Provider<Session> sessionProvider,
      Provider<AddRecipeToCookbookInteractorFactory> addRecipeToCookbookInteractorFactoryProvider,
      Provider<AddNewCookbookInteractorFactory> addNewCookbookInteractorFactoryProvider,
      Provider<ShareUrlInteractorFactory> shareUrlInteractorFactoryProvider,
      Provider<LikeRecipeInteractorFactory> likeRecipeInteractorFactoryProvider,
      Provider<Bus> eventBusProvider,
      Provider<MelroDorAPI> melroDorAPIProvider,
      Provider<Navigator> navigatorProvider) {
    return new RecipeWebPresenterImpl_Factory(
        recipeWebPresenterImplMembersInjector,
        backgroundExecutorProvider,
        appStateProvider,
        sessionProvider,
        addRecipeToCookbookInteractorFactoryProvider,
        addNewCookbookInteractorFactoryProvider,
        shareUrlInteractorFactoryProvider,
        likeRecipeInteractorFactoryProvider,
        eventBusProvider,
        melroDorAPIProvider,
        navigatorProvider);
  }
}
