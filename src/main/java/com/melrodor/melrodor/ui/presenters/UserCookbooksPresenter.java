/*
 * Declares the contract between the cookbook list presenter and its view. The presenter side
 * handles refresh, paging, navigation and analytics, and the nested UI is what the presenter
 * drives and reads the user id and analytics page info from.
 */
package com.melrodor.melrodor.ui.presenters;

import com.melrodor.melrodor.model.Cookbook;
import com.melrodor.melrodor.model.statistics.AmplitudePage;

import java.util.List;

public interface UserCookbooksPresenter extends Presenter<UserCookbooksPresenter.UI> {

    void refreshCookbookList();

    void swipeRefresh();

    void showCookbookDetail(Cookbook cookbook);

    void requestNextCookbookBatch();

    boolean isLoggedIn();

    void sendAmplitudeData();

    interface UI {

        /**
         * In UserCookbooksPresenterImpl, isStoredData is true when the list comes from the
         * AppState cache and false when it comes from an update event.
         */
        void setCookbooks(List<Cookbook> cookbooks, boolean isStoredData);

        void removeCookbooks(List<Cookbook> cookbooks);

        void clear();

        void setLoading(boolean isLoading);

        void setHasMoreCookbooks(boolean hasMoreUsers);

        void setFollowCookbooksEnabled(boolean isFollowCookbooksEnabled);

        int getUserId();

        AmplitudePage getAmplitudePageInfo(int pageNumber);
    }
}
