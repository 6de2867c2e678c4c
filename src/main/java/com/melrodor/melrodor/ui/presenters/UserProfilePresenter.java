/*
 * Contract between the profile screen and its presenter. The presenter loads the profile, follows,
 * shares and opens settings; the UI supplies the user id and shows the results.
 */
package com.melrodor.melrodor.ui.presenters;

import com.melrodor.melrodor.model.User;

public interface UserProfilePresenter extends Presenter<UserProfilePresenter.UI> {

    void updateUserProfile();

    void goToUserSettings();

    void getShareUrl(User user);

    void followUser(int userId, boolean follow);

    interface UI {

        int getUserId();

        void setUser(User user);

        void setFollowButtonState(boolean following);

        void setIsLoggedUserProfile(boolean isLogged);

        void startShareIntent(String url);
    }
}
