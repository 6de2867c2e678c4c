/*
 * Contract between a recipe web screen and its presenter. The presenter side saves a recipe to a
 * cookbook, creates cookbooks, builds share links, likes recipes and sends analytics. The nested
 * UI side reports which recipe is shown and receives the results.
 */
package com.melrodor.melrodor.ui.presenters;

import com.melrodor.melrodor.model.Cookbook;
import com.melrodor.melrodor.model.Recipe;
import com.melrodor.melrodor.model.Session;
import com.melrodor.melrodor.model.statistics.AmplitudePage;

public interface RecipeWebPresenter extends Presenter<RecipeWebPresenter.UI>{

    void saveRecipe( Cookbook cookbook );
    void addNewCookbook( String name );
    void getShareUrl(Recipe recipe);
    void showAppUserProfile();
    void likeRecipe(int recipeId, boolean isLiked);
    void sendAmplitudeData();

    interface UI {
        void setRecipe(Recipe recipe, Session userSession);
        void onCookbookSaved( Cookbook cb );
        void setShareUrl( String url );
        void startShareIntent(String url);
        void showMessage( int resId );
        int getRecipeId();
        boolean shouldSendPageStatistics();
        AmplitudePage getAmplitudePageInfo();
        void setRecipeLiked(int recipeId, Boolean liked);

    }
}
