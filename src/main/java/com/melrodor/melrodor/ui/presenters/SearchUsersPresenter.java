/*
 * Contract between the user search presenter and its view. The presenter side starts searches,
 * loads further batches, follows users and opens profiles. The UI side supplies the search term
 * and page info and receives users, headers, toasts and follow-state updates.
 */
package com.melrodor.melrodor.ui.presenters;

import com.melrodor.melrodor.model.User;
import com.melrodor.melrodor.model.statistics.AmplitudePage;

import java.util.List;

public interface SearchUsersPresenter extends Presenter<SearchUsersPresenter.UI> {

    void searchForUsers(String search);

    void goToUserProfile(final int userId);

    void followUser(int otherUserId, Boolean enable);

    void requestNextUserBatch();

    interface UI {
        String getSearchTerm();

        void addUsers(List<User> users);

        void setTitleHeader(int titleResource, String key);

        /**
         * Despite its name, SearchUsersPresenterImpl calls this with the hasMoreItems flag of user
         * search results.
         */
        void setHasMoreRecipes(boolean value);

        AmplitudePage getAmplitudePageInfo(String searchTerm, int currentPage);

        void showToast(String message);

        /**
         * Called with the user id and state carried by a follow success event.
         */
        void updateUserFollowState(int userId, boolean success);
    }
}
