/*
 * Declares the contract for a presenter that lists followers, and for its view. It covers
 * refreshing and paging the followers list, following or unfollowing a user, a separate
 * saved-users list with its own paging, analytics, and navigation to a profile.
 */
package com.melrodor.melrodor.ui.presenters;

import com.melrodor.melrodor.model.Pagination;
import com.melrodor.melrodor.model.User;
import com.melrodor.melrodor.model.UserList;
import com.melrodor.melrodor.model.statistics.AmplitudePage;

import java.util.List;

public interface UserFollowersPresenter extends Presenter<UserFollowersPresenter.UI> {

    void refreshUserList();

    void swipeRefresh();

    void requestNextUsersBatch();

    void followUser(int userId, Boolean follow);

    void fetchSavedUsers();

    void fetchNextSavedUserBatch();

    void sendAmplitudeData();

    void goToUserProfile(int userId);

    interface UI {
        void showLoading(boolean isLoading);

        void setFollowers(List<User> follows);

        /**
         * Takes the saved users together with their Pagination, so the view receives the paging
         * state alongside the list.
         */
        void updateSavedUserList(UserList userList, Pagination savedPagination);

        void userFollowSuccess(int userId, Boolean follow);

        void setHasMoreUsers(boolean hasMoreUsers);

        void clear();

        int getSelectedUserId();

        int getUserId();

        int getRecipeId();

        String getType();

        AmplitudePage getAmplitudePageInfo(int pageNumber);
    }

}
