/*
 * Contract for views that show a list of recipes and report taps on them to a RecipesAdapter click
 * listener.
 */
package com.melrodor.melrodor.ui.views;

import com.melrodor.melrodor.model.Recipe;
import com.melrodor.melrodor.ui.adapters.RecipesAdapter;

import java.util.List;

public interface RecipeCollectionLayout {
    void configure(List<Recipe> recipes);
    void setOnRecipeClickListener(RecipesAdapter.OnRecipeClickListener recipeClickListener);
}
