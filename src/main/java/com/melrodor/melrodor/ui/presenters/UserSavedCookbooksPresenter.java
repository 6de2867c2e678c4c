/*
 * Contract between the saved-cookbooks presenter and its view. The presenter side offers refresh,
 * paging and navigation commands. UI lets the presenter read the user id, the recipe id and the
 * list type, and push cookbooks, loading state and warnings back to the screen.
 */
package com.melrodor.melrodor.ui.presenters;

import com.melrodor.melrodor.model.Cookbook;
import com.melrodor.melrodor.model.CookbookList;
import com.melrodor.melrodor.model.Pagination;
import com.melrodor.melrodor.model.statistics.AmplitudePage;

import java.util.List;

public interface UserSavedCookbooksPresenter extends Presenter<UserSavedCookbooksPresenter.UI> {
    void swipeRefresh();
    void requestNextCookbooksBatch(int userId);
    void fetchCookbookList();
    void fetchNextCookbookBatch();
    void sendAmplitudeData();
    void showCookbookDetail(Cookbook cookbook);

    interface UI {
        void clear();
        void showLoading(boolean isLoading);
        void addCookbooks(List<Cookbook> recipes);
        void removeCookbooks(List<Cookbook> recipes);
        /**
         * The argument is an Android string resource id, and the implementation also passes 0
         * here.
         */
        void showWarningMessage(int message);
        void hideWarningMessage();
        int getUserId();
        void setHasMoreCookbooks(boolean hasMoreItems);
        AmplitudePage getAmplitudePageInfo(int page);
        void updateAttachedCookbookList(CookbookList attachedCookbooks, Pagination page);
        int getRecipeId();
        /**
         * The implementation compares this with "saved" to choose between a user's saved cookbooks
         * and the cookbooks attached to a recipe.
         */
        String getType();
    }
}
