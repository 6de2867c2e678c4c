/*
 * Contract for the notification settings screen: the presenter sends one setting change, and the
 * UI shows the settings and each confirmed update.
 */
package com.melrodor.melrodor.ui.presenters;

import com.melrodor.melrodor.model.Setting;

import java.util.Map;

public interface NotificationSettingsPresenter extends Presenter<NotificationSettingsPresenter.UI> {


    interface UI {

        void displaySettings(Map<String, Setting> settings);

        void displayUpdateOfSetting(String settingId, boolean newState);

    }

    void putSetting(String settingId, boolean newState);

}
