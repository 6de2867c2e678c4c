/*
 * Contract for a paged recipe list belonging to a user's blog or a site. The presenter handles
 * refresh, loading the next batch, tracking the current page and opening a recipe. The UI adds
 * recipes, reports whether more remain, and supplies the user or site id and per-page analytics
 * data.
 */
package com.melrodor.melrodor.ui.presenters;

import com.melrodor.melrodor.model.Recipe;
import com.melrodor.melrodor.model.statistics.AmplitudePage;
import com.melrodor.melrodor.ui.viewholders.RecipeViewHolder;

import java.util.List;

public interface UserBlogRecipesPresenter extends Presenter<UserBlogRecipesPresenter.UI> {

    void swipeRefresh();

    void requestNextRecipeBatch();

    int getCurrentPage();

    void showRecipeDetail(RecipeViewHolder viewHolder, Recipe recipe);

    void showRecipeURL(Recipe recipe);

    void sendAmplitudeData();

    interface UI {
        void setHasMoreRecipes(boolean hasMore);

        void addRecipes(List<Recipe> recipes);

        void showLoading(boolean show);

        void clear();

        boolean getIsSite();

        int getUserId();

        int getSiteId();

        AmplitudePage getAmplitudePageInfo(int page);
    }
}
