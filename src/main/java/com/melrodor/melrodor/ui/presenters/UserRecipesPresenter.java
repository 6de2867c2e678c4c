/*
 * Contract between a user's recipe list and its presenter. The presenter pages recipes in batches,
 * refreshes on swipe, opens recipe details or links and reports analytics. The UI supplies the
 * user id, receives recipes and loading state, and maps a page number to analytics page info.
 */
package com.melrodor.melrodor.ui.presenters;

import com.melrodor.melrodor.model.Recipe;
import com.melrodor.melrodor.model.statistics.AmplitudePage;
import com.melrodor.melrodor.ui.viewholders.RecipeViewHolder;

import java.util.List;

public interface UserRecipesPresenter extends Presenter<UserRecipesPresenter.UI> {

    void sendAmplitudeData();

    void requestNextRecipeBatch();

    void swipeRefresh();

    void showRecipeDetail(RecipeViewHolder view, Recipe recipe);

    void showRecipeURL(Recipe recipe);

    int getCurrentPage();

    interface UI {

        int getUserId();

        void clear();

        void addRecipes(List<Recipe> recipes);

        void setHasMoreRecipes(boolean hasMore);

        void showLoading(boolean show);

        AmplitudePage getAmplitudePageInfo(int page);
    }
}
