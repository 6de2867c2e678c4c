/*
 * Declares what the recipe detail screen can ask of its presenter and, through the nested UI type,
 * what the presenter can call back on the screen. It extends Presenter with the nested UI as the
 * bound type, so attachUI and detachUI tie a UI instance to the presenter and ui() returns it as
 * an Optional. Requests such as fetching, saving, liking, rating, commenting and following come in
 * through the outer methods. Results go back through the UI setters.
 */
package com.melrodor.melrodor.ui.presenters;

import android.content.res.AssetManager;
import android.view.View;

import com.melrodor.melrodor.cache.AppState;
import com.melrodor.melrodor.model.Cookbook;
import com.melrodor.melrodor.model.CookbookList;
import com.melrodor.melrodor.model.Pagination;
import com.melrodor.melrodor.model.Rating;
import com.melrodor.melrodor.model.Recipe;
import com.melrodor.melrodor.model.RecipeComment;
import com.melrodor.melrodor.model.RecipeCommentList;
import com.melrodor.melrodor.model.RecipeDetail;
import com.melrodor.melrodor.model.SimilarRecipes;
import com.melrodor.melrodor.model.User;
import com.melrodor.melrodor.model.UserList;
import com.melrodor.melrodor.model.statistics.AmplitudePage;
import com.melrodor.melrodor.ui.viewholders.RecipeViewHolder;

public interface RecipeDetailPresenter extends Presenter<RecipeDetailPresenter.UI> {

  void refreshRecipeList();

  void fetchRecipe(boolean showProgress);

  /**
   * Takes both a recipe id and a page number, so similar recipes are requested one page at a time.
   */
  void fetchSimilarRecipes(int recipeId, int page);

  void showRecipeDetail(Recipe recipe, RecipeViewHolder viewHolder);

  void configureDeepLinkedRecipe(AssetManager assets, String recipeUrl);

  void sendAmplitudeData();

  void saveRecipe(Cookbook cookbook, Recipe recipe);

  void addNewCookbook(String cookbookName);

  void showCookbookOwner(View view);

  void getShareUrl(Recipe recipe);

  void showRecipeURL(Recipe recipe);

  void showRecipeEdit();

  void deleteCookbook();

  void deleteCookbookRecipe();

  void editCookbook(String name, String description);

  void setCurrentCookbookIsFollowed(boolean isFollowed);

  void onAddCommentRequested(int recipeId, String text);

  void likeRecipe(int recipeId, boolean like);

  void onGetAllCommentsRequested(int recipeId, boolean refresh);

  /**
   * Both comment-like methods take the comment's list position along with its id.
   */
  void onAddCommentLikeRequested(int commentId, int position);

  void onDeleteCommentLikeRequested(int commentId, int position);

  void updateEnvironmentChanged(boolean environmentChanged);

  void rateRecipe(int recipeId, int rating);

  void showUserProfile(User user);

  void followUser(int selectedUserId, Boolean followSelected);

  void fetchSavedUsers(int page);

  void showAppUserProfile();

  void swipeRefresh();

  void showHomeFeed();

  void sendAmplitudePageView();

  void onDeleteCommentRequest(int recipeId, RecipeComment comment);

  void showCurrentRecipeURL();

  /**
   * Callback side of the contract. Besides setters it has getters (getCookbookId, getRecipeId,
   * getLikedRecipe, getSelectedUserId) through which the presenter reads the current selection
   * from the view.
   */
  public interface UI {
    void setRecipe(Recipe recipe);

    void setAttachedCookbooks(CookbookList attachedCookbooks);

    void setRecipeDetail(RecipeDetail recipeDetail);

    void setRecipeCookbook(Cookbook cookbook);

    void onRecipeDeleted();

    void startShareIntent(String shareUrl);

    void setShareUrl(String shareUrl);

    void setHasMoreItems(Boolean hasMoreItems);

    void onCookbookSaved(Cookbook cookbook);

    void setRecipeLiked(int recipeId, Boolean like);

    void displayComments(RecipeCommentList comments);

    void refreshComment();

    void commentDeleted(AppState.OnDeleteCommentSucceededEvent event);

    void setRecipeIsSaved(boolean isSaved);

    int getCookbookId();

    int getRecipeId();

    void setRecipeRating(Rating rating);

    int getLikedRecipe();

    int getSelectedUserId();

    void userFollowSuccess(int userId, Boolean follow);

    void updateSimilarRecipeList(SimilarRecipes similarRecipes);

    void updateSavedUserList(UserList userList, Pagination zeroPagination);

    /**
     * Takes a count of pages shown and returns page info for statistics. RecipeListPresenter.UI
     * declares the same method.
     */
    AmplitudePage getAmplitudePageInfo(int totalPageShown);

    void setRecipeIsCreatedByCurrentUser(boolean isCreatedByCurrentUser);

    void showNotification(int message);
  }

}
