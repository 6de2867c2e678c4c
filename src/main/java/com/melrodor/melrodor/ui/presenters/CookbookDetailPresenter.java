/*
 * Declares the contract between a cookbook detail screen and its presenter. The nested UI receives
 * the cookbook, recipe lists, liked states, loading state and messages, and reports back the
 * cookbook id and the liked recipe. The presenter side takes paging, like, edit, save, delete,
 * follow-owner and share requests.
 */
package com.melrodor.melrodor.ui.presenters;

import com.melrodor.melrodor.model.Cookbook;
import com.melrodor.melrodor.model.Recipe;
import com.melrodor.melrodor.model.statistics.AmplitudePage;
import com.melrodor.melrodor.ui.viewholders.RecipeViewHolder;

import java.util.List;

public interface CookbookDetailPresenter extends Presenter<CookbookDetailPresenter.UI> {
    interface UI {
        void setCookbook(Cookbook cookbook);
        void setRecipes(List<Recipe> recipe);
        void removeRecipes(List<Recipe> recipe);
        void setRecipeLiked(int recipeId, Boolean liked);
        int getLikedRecipe();
        void clear();
        void setLoading(boolean loading);
        /**
         * Messages are passed as integer string ids rather than as text.
         */
        void showError(int stringId);
        void showNotification(int stringId);
        AmplitudePage getAmplitudePageInfo(int cookbookId);
        int getCookbookId();

        void setHasMoreRecipes(boolean hasMoreRecipes);

        void showEditButton(boolean isCookbookOwner);

        void showFollowButton(boolean isFollowed);

        void startShareIntent(String url);
    }
    void requestNextRecipeBatch(int page);
    void refreshCookbookDetail();
    void likeRecipe(int position, boolean like);
    void clearCookbookRecipeCache(int cookbookId);
    void showRecipeDetail(RecipeViewHolder viewHolder, Recipe recipe, Cookbook cookbook);
    void saveCookbook(boolean isPublic);
    void deleteCookbook();
    void editCookbook(String cookbookName, String description);
    boolean isLoggedIn();

    void showCookbookOwnerDetail();

    int getCurrentPage();

    void sendAmplitudeData();

    /**
     * This returns nothing; the screen receives the URL through UI.startShareIntent.
     */
    void getShareUrl(Cookbook cookbook);

    void showRecipeURL(Recipe recipe);
}
