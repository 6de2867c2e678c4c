/*
 * Contract for the cookbook search screen: the presenter starts searches, loads further pages and
 * opens a chosen cookbook, while UI supplies the term and page info and receives the results.
 */
package com.melrodor.melrodor.ui.presenters;

import com.melrodor.melrodor.model.Cookbook;
import com.melrodor.melrodor.model.statistics.AmplitudePage;

import java.util.List;

public interface SearchCookbooksPresenter extends Presenter<SearchCookbooksPresenter.UI> {


    void searchForCookbook(String term);

    void openCookbook(int id);

    void requestNextRecipeBatch();

    interface UI {
        AmplitudePage getAmplitudePageInfo(String term, int nextPage);
        void addCookbooks(List<Cookbook> totalList);
        void setHasMoreCookbooks(boolean hasMoreItems);
        String getSearchTerm();

        void setTitleHeader(int headerStringResId, String searchTerm);
    }
}
