/*
 * Defines the contract between a recipe add and edit screen and its presenter. The screen asks the
 * presenter to add, update or delete a recipe, fetch details, navigate, or keep an unsaved draft.
 * The presenter answers through the UI callbacks below, and reads the selected cookbook and the
 * page info back from the screen.
 */
package com.melrodor.melrodor.ui.presenters;

import com.google.common.base.Optional;
import com.melrodor.melrodor.model.Recipe;
import com.melrodor.melrodor.model.statistics.AmplitudePage;

public interface ManageRecipePresenter extends Presenter<ManageRecipePresenter.UI> {


    void addRecipe(Recipe recipe, String newImagePath);

    void addRecipe(Recipe recipe, byte[] imageBytes);

    void updateRecipe(Recipe recipe, String newImagePath, boolean imageChanged);

    void updateRecipe(Recipe recipe, byte[] imageBytes, boolean imageChanged);

    void deleteRecipe(Recipe recipe);

    void getRecipeDetails(int recipeId);

    void goToRecipeDetails(int recipeId);

    Optional<Recipe> getRecipeDraft();

    void updateRecipeDraft(Recipe recipe);

    void sendAmplitudeData();

    interface UI {
        void showLoading(boolean loading);

        void onRecipeAdded(int recipeId);

        void onRecipeUpdated();

        void onRecipeDeleted();

        void onRecipeDetailsFetched(Recipe recipeDetail);

        int getSelectedCookbookId();

        void onRecipeSavedToCookbook();

        AmplitudePage getAmplitudePageInfo();
    }

}
