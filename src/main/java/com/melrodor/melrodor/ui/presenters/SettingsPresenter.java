/*
 * Contract between the settings presenter and its screen. The presenter side handles push
 * toggling, logout, navigation to legal, home connect, notification, environment, license and test
 * screens, and app relaunch. The UI side receives account details, version and environment info,
 * push state and visibility flags.
 */
package com.melrodor.melrodor.ui.presenters;

import android.content.res.Resources;

import com.melrodor.melrodor.cache.AppState;
import com.melrodor.melrodor.model.Environment;

public interface SettingsPresenter extends Presenter<SettingsPresenter.UI> {

    void setPushEnabled(boolean pushEnabled);

    void logout();

    void showHomeConnectSettings();

    void showHomeConnectOnboarding();

    void showTerms();

    void showPrivacyPolicy();

    void showNotificationSettings();

    /**
     * Takes the notification settings event directly, so implementations can receive it as a bus
     * event handler.
     */
    void listenForNotificationSettings(AppState.OnGetNotificationsSettingsEvent notificationsSettingsEvent);

    void showEnvironmentSettings();

    /**
     * The flag tells the implementation whether to refresh the token as part of the relaunch.
     */
    void relaunchApp(boolean shouldRefreshToken);

    void fetchNotificationSettings();

    void showLicenses();

    void showABTests();

    interface UI {

        void setUserName(String userName);

        void setEmail(String email);

        void setPushEnabled(boolean pushEnabled);

        void setVersionName(String versionName);

        void showErrorMessage(String errorMessage);

        void setIsUserLoggedIn(boolean isUserLoggedIn);

        void setCountry(Environment environment);

        /**
         * Gives the presenter the view's Android Resources so it can look up strings or values
         * without holding a Context.
         */
        Resources getUIResources();

        void setFacebookAppId(String facebookAppId);

        void setFacebookGraphVersion(String facebookGraphVersion);

        void setIsProductionMode(boolean isProductionMode);

        /**
         * Used to show or hide the notification options entry on Oreo.
         */
        void showNotificationsOptionOnOreo(boolean show);

        void showPushSwitchOnOreo(boolean show);
    }
}
