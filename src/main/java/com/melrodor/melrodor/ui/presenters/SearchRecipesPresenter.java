/*
 * Contract for recipe search. The presenter runs plain searches and week or all top-list searches
 * with a country, loads further pages, opens recipes and reports its current page. UI supplies the
 * term and page info and takes the results.
 */
package com.melrodor.melrodor.ui.presenters;

import com.melrodor.melrodor.model.Recipe;
import com.melrodor.melrodor.model.statistics.AmplitudePage;

import java.util.List;

public interface SearchRecipesPresenter extends Presenter<SearchRecipesPresenter.UI> {

    interface UI {
        AmplitudePage getAmplitudePageInfo(String term, int nextPage);
        void addRecipes(List<Recipe> totalList);

        void setHasMoreRecipes(boolean hasMoreItems);
        String getSearchTerm();

        void setTitleHeader(int headerStringResId, String searchTerm);
    }

    void searchForRecipes(String term);

    void openRecipeDetail(int id);

    void requestNextRecipeBatch();

    void searchForTopListWeek(String term, String country);

    void searchForTopListAll(String term, String country);

    int getCurrentPage();
}
