/*
 * Supplies RecipeDetailPresenterImpl objects to Dagger. It holds a MembersInjector and twenty-five
 * Provider fields, one for each constructor argument of the presenter. Five are services:
 * navigator, background executor, app state, session and the Otto event bus. The other twenty are
 * interactor factories for cookbooks, recipes, comments, likes, ratings, follows, sharing and deep
 * links. get() asks each provider for a value, builds the presenter and then runs member injection
 * on it. create() is a static route to the same constructor, and the constructor, create() and
 * get() all keep the providers in one order.
 */
package com.melrodor.melrodor.ui.presenters;

import com.melrodor.melrodor.cache.AppState;
import com.melrodor.melrodor.interactors.AddCommentInteractorFactory;
import com.melrodor.melrodor.interactors.AddCommentLikeInteractorFactory;
import com.melrodor.melrodor.interactors.AddNewCookbookInteractorFactory;
import com.melrodor.melrodor.interactors.AddRecipeToCookbookInteractorFactory;
import com.melrodor.melrodor.interactors.CommentInteractorFactory;
import com.melrodor.melrodor.interactors.DeepLinkInteractorFactory;
import com.melrodor.melrodor.interactors.DeleteCommentInteractorFactory;
import com.melrodor.melrodor.interactors.DeleteCommentLikeInteractorFactory;
import com.melrodor.melrodor.interactors.DeleteCookbookInteractorFactory;
import com.melrodor.melrodor.interactors.DeleteCookbookRecipeInteractorFactory;
import com.melrodor.melrodor.interactors.EditCookbookInteractorFactory;
import com.melrodor.melrodor.interactors.FollowUserInteractorFactory;
import com.melrodor.melrodor.interactors.LikeRecipeInteractorFactory;
import com.melrodor.melrodor.interactors.RateRecipeInteractorFactory;
import com.melrodor.melrodor.interactors.ShareUrlInteractorFactory;
import com.melrodor.melrodor.interactors.UpdateFavoriteCookbookInteractorFactory;
import com.melrodor.melrodor.interactors.UpdateRecipeDetailInteractorFactory;
import com.melrodor.melrodor.interactors.UpdateRecipeListInteractorFactory;
import com.melrodor.melrodor.interactors.UpdateSavedUserListInteractorFactory;
import com.melrodor.melrodor.interactors.UpdateSimilarRecipeListInteractorFactory;
import com.melrodor.melrodor.model.Navigator;
import com.melrodor.melrodor.model.Session;
import com.melrodor.melrodor.utils.BackgroundExecutor;
import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class RecipeDetailPresenterImpl_Factory implements Factory<RecipeDetailPresenterImpl> {
  /**
   * Run in get() only after the constructor returns, so injected members are set on a presenter
   * whose constructor arguments are already assigned.
   */
  private final MembersInjector<RecipeDetailPresenterImpl> recipeDetailPresenterImplMembersInjector;

  /**
   * This provider and the next three supply services rather than interactor factories. They are
   * the first four constructor arguments in get(). The event bus, the fifth service, goes
   * seventeenth.
   */
  private final Provider<Navigator> navigatorProvider;

  private final Provider<BackgroundExecutor> executorProvider;

  /**
   * Provides the AppState instance. RecipeDetailPresenter.UI.commentDeleted takes an event type
   * nested in AppState.
   */
  private final Provider<AppState> appStateProvider;

  private final Provider<Session> sessionProvider;

  /**
   * The twelve interactor factories from this one through the rating factory are arguments five to
   * sixteen in get(), in field order.
   */
  private final Provider<AddNewCookbookInteractorFactory> addNewCookbookInteractorFactoryProvider;

  private final Provider<UpdateRecipeDetailInteractorFactory>
      updateRecipeDetailInteractorFactoryProvider;

  private final Provider<UpdateFavoriteCookbookInteractorFactory>
      updateFavoriteCookbookInteractorFactoryProvider;

  private final Provider<AddRecipeToCookbookInteractorFactory>
      addRecipeToCookbookInteractorFactoryProvider;

  private final Provider<EditCookbookInteractorFactory> editCookbookInteractorFactoryProvider;

  private final Provider<DeleteCookbookInteractorFactory> deleteCookbookInteractorFactoryProvider;

  private final Provider<DeleteCookbookRecipeInteractorFactory>
      deleteCookbookRecipeInteractorFactoryProvider;

  private final Provider<DeepLinkInteractorFactory> deepLinkInteractorFactoryProvider;

  private final Provider<ShareUrlInteractorFactory> shareUrlInteractorFactoryProvider;

  /**
   * Holds the UpdateSimilarRecipeListInteractorFactory. The field name leaves out parts of the
   * type name, so search by type when tracing it.
   */
  private final Provider<UpdateSimilarRecipeListInteractorFactory>
      similarRecipeInteractorFactoryProvider;

  /**
   * Holds the UpdateSavedUserListInteractorFactory under a name that differs from its type. It
   * goes fifteenth in the constructor call, just before the rating factory.
   */
  private final Provider<UpdateSavedUserListInteractorFactory>
      savedUserInteractionFactoryProvider;

  private final Provider<RateRecipeInteractorFactory> rateRecipeInteractorFactoryProvider;

  /**
   * The Otto Bus is the seventeenth argument in get(), between the rating interactor factory and
   * the comment factories, not with the other services at the top.
   */
  private final Provider<Bus> eventBusProvider;

  /**
   * Holds the plain CommentInteractorFactory. The "InMelroDor" part of this name and the next three
   * has no counterpart in their types.
   */
  private final Provider<CommentInteractorFactory> commentInMelroDorInteractorFactoryProvider;

  /**
   * Second of the four comment providers whose names carry InMelroDor. They are passed to the
   * presenter one after another, from the eighteenth to the twenty-first argument.
   */
  private final Provider<AddCommentInteractorFactory> addCommentInMelroDorInteractorFactoryProvider;

  private final Provider<AddCommentLikeInteractorFactory>
      addCommentLikeInMelroDorInteractorFactoryProvider;

  private final Provider<DeleteCommentLikeInteractorFactory>
      deleteCommentLikeInMelroDorInteractorFactoryProvider;

  /**
   * The last four providers, from recipe likes to comment deletion, take positions twenty-two to
   * twenty-five. DeleteCommentInteractorFactory sits apart from the other comment factories, at
   * the end of every list in this class.
   */
  private final Provider<LikeRecipeInteractorFactory> likeRecipeInteractorFactoryProvider;

  private final Provider<FollowUserInteractorFactory> followUserInteractorFactoryProvider;

  private final Provider<UpdateRecipeListInteractorFactory>
      updateRecipeListInteractorFactoryProvider;

  private final Provider<DeleteCommentInteractorFactory> deleteCommentInteractorFactoryProvider;

  /**
   * Only stores each argument. No provider is called until get(), so building the factory does not
   * yet ask for any dependency.
   */
  public RecipeDetailPresenterImpl_Factory(
      MembersInjector<RecipeDetailPresenterImpl> recipeDetailPresenterImplMembersInjector,
      Provider<Navigator> navigatorProvider,
      Provider<BackgroundExecutor> executorProvider,
      Provider<AppState> appStateProvider,
      Provider<Session> sessionProvider,
      Provider<AddNewCookbookInteractorFactory> addNewCookbookInteractorFactoryProvider,
      Provider<UpdateRecipeDetailInteractorFactory> updateRecipeDetailInteractorFactoryProvider,
      Provider<UpdateFavoriteCookbookInteractorFactory>
          updateFavoriteCookbookInteractorFactoryProvider,
      Provider<AddRecipeToCookbookInteractorFactory> addRecipeToCookbookInteractorFactoryProvider,
      Provider<EditCookbookInteractorFactory> editCookbookInteractorFactoryProvider,
      Provider<DeleteCookbookInteractorFactory> deleteCookbookInteractorFactoryProvider,
      Provider<DeleteCookbookRecipeInteractorFactory> deleteCookbookRecipeInteractorFactoryProvider,
      Provider<DeepLinkInteractorFactory> deepLinkInteractorFactoryProvider,
      Provider<ShareUrlInteractorFactory> shareUrlInteractorFactoryProvider,
      Provider<UpdateSimilarRecipeListInteractorFactory> similarRecipeInteractorFactoryProvider,
      Provider<UpdateSavedUserListInteractorFactory> savedUserInteractionFactoryProvider,
      Provider<RateRecipeInteractorFactory> rateRecipeInteractorFactoryProvider,
      Provider<Bus> eventBusProvider,
      Provider<CommentInteractorFactory> commentInMelroDorInteractorFactoryProvider,
      Provider<AddCommentInteractorFactory> addCommentInMelroDorInteractorFactoryProvider,
      Provider<AddCommentLikeInteractorFactory> addCommentLikeInMelroDorInteractorFactoryProvider,
      Provider<DeleteCommentLikeInteractorFactory>
          deleteCommentLikeInMelroDorInteractorFactoryProvider,
      Provider<LikeRecipeInteractorFactory> likeRecipeInteractorFactoryProvider,
      Provider<FollowUserInteractorFactory> followUserInteractorFactoryProvider,
      Provider<UpdateRecipeListInteractorFactory> updateRecipeListInteractorFactoryProvider,
      Provider<DeleteCommentInteractorFactory> deleteCommentInteractorFactoryProvider) {
    // Assignments follow the parameter order. The fields are final, so the set of providers is
    // fixed for the factory's lifetime.
    this.recipeDetailPresenterImplMembersInjector = recipeDetailPresenterImplMembersInjector;
    this.navigatorProvider = navigatorProvider;
    this.executorProvider = executorProvider;
    this.appStateProvider = appStateProvider;
    this.sessionProvider = sessionProvider;
    this.addNewCookbookInteractorFactoryProvider = addNewCookbookInteractorFactoryProvider;
    this.updateRecipeDetailInteractorFactoryProvider = updateRecipeDetailInteractorFactoryProvider;
    this.updateFavoriteCookbookInteractorFactoryProvider =
        updateFavoriteCookbookInteractorFactoryProvider;
    this.addRecipeToCookbookInteractorFactoryProvider = addRecipeToCookbookInteractorFactoryProvider;
    this.editCookbookInteractorFactoryProvider = editCookbookInteractorFactoryProvider;
    this.deleteCookbookInteractorFactoryProvider = deleteCookbookInteractorFactoryProvider;
    this.deleteCookbookRecipeInteractorFactoryProvider = deleteCookbookRecipeInteractorFactoryProvider;
    this.deepLinkInteractorFactoryProvider = deepLinkInteractorFactoryProvider;
    this.shareUrlInteractorFactoryProvider = shareUrlInteractorFactoryProvider;
    this.similarRecipeInteractorFactoryProvider = similarRecipeInteractorFactoryProvider;
    this.savedUserInteractionFactoryProvider = savedUserInteractionFactoryProvider;
    this.rateRecipeInteractorFactoryProvider = rateRecipeInteractorFactoryProvider;
    this.eventBusProvider = eventBusProvider;
    this.commentInMelroDorInteractorFactoryProvider = commentInMelroDorInteractorFactoryProvider;
    this.addCommentInMelroDorInteractorFactoryProvider =
        addCommentInMelroDorInteractorFactoryProvider;
    this.addCommentLikeInMelroDorInteractorFactoryProvider =
        addCommentLikeInMelroDorInteractorFactoryProvider;
    this.deleteCommentLikeInMelroDorInteractorFactoryProvider =
        deleteCommentLikeInMelroDorInteractorFactoryProvider;
    this.likeRecipeInteractorFactoryProvider = likeRecipeInteractorFactoryProvider;
    this.followUserInteractorFactoryProvider = followUserInteractorFactoryProvider;
    this.updateRecipeListInteractorFactoryProvider = updateRecipeListInteractorFactoryProvider;
    this.deleteCommentInteractorFactoryProvider = deleteCommentInteractorFactoryProvider;
  }

  @Override
  public RecipeDetailPresenterImpl get() {
    // Each provider's get() is called once per call, in the written order, since Java evaluates
    // arguments left to right. The factory keeps no reference to the result, so every call yields
    // a separate presenter. Whether the dependencies inside it are shared depends on how the
    // providers are scoped.
    RecipeDetailPresenterImpl instance =
        new RecipeDetailPresenterImpl(
            navigatorProvider.get(),
        executorProvider.get(),
        appStateProvider.get(),
        sessionProvider.get(),
        addNewCookbookInteractorFactoryProvider.get(),
        updateRecipeDetailInteractorFactoryProvider.get(),
        updateFavoriteCookbookInteractorFactoryProvider.get(),
        addRecipeToCookbookInteractorFactoryProvider.get(),
        editCookbookInteractorFactoryProvider.get(),
        deleteCookbookInteractorFactoryProvider.get(),
        deleteCookbookRecipeInteractorFactoryProvider.get(),
        deepLinkInteractorFactoryProvider.get(),
        shareUrlInteractorFactoryProvider.get(),
        similarRecipeInteractorFactoryProvider.get(),
        savedUserInteractionFactoryProvider.get(),
        rateRecipeInteractorFactoryProvider.get(),
        eventBusProvider.get(),
        commentInMelroDorInteractorFactoryProvider.get(),
        addCommentInMelroDorInteractorFactoryProvider.get(),
        addCommentLikeInMelroDorInteractorFactoryProvider.get(),
        deleteCommentLikeInMelroDorInteractorFactoryProvider.get(),
        likeRecipeInteractorFactoryProvider.get(),
        followUserInteractorFactoryProvider.get(),
        updateRecipeListInteractorFactoryProvider.get(),
        deleteCommentInteractorFactoryProvider.get());
    // The result of member injection is what get() returns. If injection throws, the exception
    // leaves get() and the constructed presenter is dropped.
    return MembersInjectors.injectMembers(recipeDetailPresenterImplMembersInjector, instance);
  }

  /**
   * Takes the MembersInjector first and then the twenty-five providers in the constructor's order,
   * and only forwards them. Because all twenty-five provider types differ, passing two of them in
   * swapped positions fails to compile.
   */
  public static Factory<RecipeDetailPresenterImpl> create(
      MembersInjector<RecipeDetailPresenterImpl> recipeDetailPresenterImplMembersInjector,
      Provider<Navigator> navigatorProvider,
      Provider<BackgroundExecutor> executorProvider,
      Provider<AppState> appStateProvider,
      Provider<Session> sessionProvider,
      Provider<AddNewCookbookInteractorFactory> addNewCookbookInteractorFactoryProvider,
      Provider<UpdateRecipeDetailInteractorFactory> updateRecipeDetailInteractorFactoryProvider,
      Provider<UpdateFavoriteCookbookInteractorFactory>
          updateFavoriteCookbookInteractorFactoryProvider,
      Provider<AddRecipeToCookbookInteractorFactory> addRecipeToCookbookInteractorFactoryProvider,
      Provider<EditCookbookInteractorFactory> editCookbookInteractorFactoryProvider,
      Provider<DeleteCookbookInteractorFactory> deleteCookbookInteractorFactoryProvider,
      Provider<DeleteCookbookRecipeInteractorFactory> deleteCookbookRecipeInteractorFactoryProvider,
      Provider<DeepLinkInteractorFactory> deepLinkInteractorFactoryProvider,
      Provider<ShareUrlInteractorFactory> shareUrlInteractorFactoryProvider,
      Provider<UpdateSimilarRecipeListInteractorFactory> similarRecipeInteractorFactoryProvider,
      Provider<UpdateSavedUserListInteractorFactory> savedUserInteractionFactoryProvider,
      Provider<RateRecipeInteractorFactory> rateRecipeInteractorFactoryProvider,
      Provider<Bus> eventBusProvider,
      Provider<CommentInteractorFactory> commentInMelroDorInteractorFactoryProvider,
      Provider<AddCommentInteractorFactory> addCommentInMelroDorInteractorFactoryProvider,
      Provider<AddCommentLikeInteractorFactory> addCommentLikeInMelroDorInteractorFactoryProvider,
      Provider<DeleteCommentLikeInteractorFactory>
          deleteCommentLikeInMelroDorInteractorFactoryProvider,
      Provider<LikeRecipeInteractorFactory> likeRecipeInteractorFactoryProvider,
      Provider<FollowUserInteractorFactory> followUserInteractorFactoryProvider,
      Provider<UpdateRecipeListInteractorFactory> updateRecipeListInteractorFactoryProvider,
      Provider<DeleteCommentInteractorFactory> deleteCommentInteractorFactoryProvider) {
    // A new factory is built on every call; nothing is cached at this level.
    return new RecipeDetailPresenterImpl_Factory(
        recipeDetailPresenterImplMembersInjector,
        navigatorProvider,
        executorProvider,
        appStateProvider,
        sessionProvider,
        addNewCookbookInteractorFactoryProvider,
        updateRecipeDetailInteractorFactoryProvider,
        updateFavoriteCookbookInteractorFactoryProvider,
        addRecipeToCookbookInteractorFactoryProvider,
        editCookbookInteractorFactoryProvider,
        deleteCookbookInteractorFactoryProvider,
        deleteCookbookRecipeInteractorFactoryProvider,
        deepLinkInteractorFactoryProvider,
        shareUrlInteractorFactoryProvider,
        similarRecipeInteractorFactoryProvider,
        savedUserInteractionFactoryProvider,
        rateRecipeInteractorFactoryProvider,
        eventBusProvider,
        commentInMelroDorInteractorFactoryProvider,
        addCommentInMelroDorInteractorFactoryProvider,
        addCommentLikeInMelroDorInteractorFactoryProvider,
        deleteCommentLikeInMelroDorInteractorFactoryProvider,
        likeRecipeInteractorFactoryProvider,
        followUserInteractorFactoryProvider,
        updateRecipeListInteractorFactoryProvider,
        deleteCommentInteractorFactoryProvider);
  }
}
