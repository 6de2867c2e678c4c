/*
 * Contract between the save-recipe screen and its presenter: the presenter pages in cookbooks,
 * creates new ones and files a recipe into one, and pushes lists and loading state back through
 * UI.
 */
package com.melrodor.melrodor.ui.presenters;

import com.melrodor.melrodor.model.Cookbook;
import com.melrodor.melrodor.model.Recipe;

import java.util.List;

public interface SaveRecipePresenter extends Presenter<SaveRecipePresenter.UI> {

    interface UI {
        void setCookbooks(List<Cookbook> cookbooks);
        void appendCookbook(Cookbook cookbook);
        void showLoading(boolean show);
    }

    void requestNextCookbookBatch();

    void addNewCookbook(String cookbookTitle);

    boolean isLoggedIn();

    void saveRecipe(Cookbook selectedCookbook, Recipe currentRecipeModel);
}
