/*
 * Contract between a paged recipe list screen and its presenter. The presenter tracks the current
 * page and requests batches of recipes. The UI receives the recipes to add, a has-more flag, the
 * loading state and like results.
 */
package com.melrodor.melrodor.ui.presenters;

import com.melrodor.melrodor.model.Recipe;
import com.melrodor.melrodor.model.statistics.AmplitudePage;
import com.melrodor.melrodor.ui.viewholders.RecipeViewHolder;

import java.util.List;

public interface RecipeListPresenter extends Presenter<RecipeListPresenter.UI> {

  void swipeRefresh();

  void refreshRecipeList();

  void sendAmplitudeData();

  int getCurrentPage();

  /**
   * The page number is passed in, while getCurrentPage() reads one back from the presenter.
   */
  void requestNextRecipeBatch(int currentPage);

  void clearRecipeListCache();

  void showRecipeDetail(Recipe recipe, RecipeViewHolder viewHolder);

  void likeRecipe(int recipeId, boolean like);

  void showRecipeURL(Recipe recipe);

  public interface UI {

    void addRecipes(List<Recipe> recipes);

    void setHasMoreRecipes(boolean hasMoreRecipes);

    void showLoading(boolean show);

    boolean isCurrentlyVisible();

    void clear();

    int getLikedRecipe();

    void setRecipeLiked(int recipeId, Boolean likeNecessity);

    AmplitudePage getAmplitudePageInfo(int totalPageShown);

  }
}
