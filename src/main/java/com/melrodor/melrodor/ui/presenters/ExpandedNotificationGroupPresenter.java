/*
 * Contract between a screen that shows an expanded notification group and its presenter. The
 * presenter fetches the group from URL parameters and handles following and navigation, while the
 * UI renders the response, the loading state and each user's follow state.
 */
package com.melrodor.melrodor.ui.presenters;

import com.melrodor.melrodor.model.Cookbook;
import com.melrodor.melrodor.model.Recipe;
import com.melrodor.melrodor.net.responses.ExpandedNotificationGroupResponse;
import com.melrodor.melrodor.ui.viewholders.RecipeViewHolder;

import java.util.Map;

public interface ExpandedNotificationGroupPresenter extends Presenter<ExpandedNotificationGroupPresenter.UI> {
    interface UI {
        void showExpandedGroupNotification(ExpandedNotificationGroupResponse response);

        int getSelectedUserId();

        void showLoading(boolean loading);

        void updateUserFollowState(int userId, Boolean state);
    }

    void fetchExpansionOfGroup(Map<String, String> urlParameters);

    void followUser(int followedId, Boolean isFollowed);

    void goToUserProfile(int userId);

    void goToCookbookDetail(Cookbook cookbook);

    void goToRecipeDetail(RecipeViewHolder viewHolder, Recipe recipe);

    void goToSettings();

    /**
     * The implementation returns -1 when no user is logged in.
     */
    int getLocalUserId();
}
