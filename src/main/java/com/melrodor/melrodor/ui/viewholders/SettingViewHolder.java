/*
 * Shows one setting row as a labelled switch that reflects the setting's state. Its views are
 * looked up once in the constructor. configure shows a push heading when the caller passes isPush.
 * It shows a category heading only on the first setting of its type, so a list grouped by type
 * shows one heading per group.
 */
package com.melrodor.melrodor.ui.viewholders;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.melrodor.melrodor.R;
import com.melrodor.melrodor.ui.adapters.SettingsAdapter;

/**
 * Holds no bound model, so everything shown comes from the last configure call.
 */
public class SettingViewHolder extends RecyclerView.ViewHolder {
    private final View rootView;
    public final SwitchCompat settingSwitch;
    private final TextView settingCategoryTitle;
    private final TextView pushTitle;

    public SettingViewHolder(View itemView) {
        super(itemView);
        rootView = itemView;

        // The casts assume the row layout uses these view types for these ids.
        settingSwitch = (SwitchCompat) itemView.findViewById(R.id.setting_switch);
        settingCategoryTitle = (TextView) itemView.findViewById(R.id.setting_category_title);
        pushTitle = (TextView) itemView.findViewById(R.id.push_title);
    }

    public void configure(SettingsAdapter.UISetting setting, boolean isPush) {
        settingSwitch.setText(setting.getText());
        // The state is set on every bind, because recycled rows would otherwise keep an older
        // setting's switch position.
        settingSwitch.setChecked(setting.getState());

        // Either branch is always taken, so a recycled row never keeps an earlier push heading.
        if (isPush) {
            pushTitle.setVisibility(View.VISIBLE);
        } else {
            pushTitle.setVisibility(View.GONE);
        }

        // Rows after the first of a type hide the heading, so one heading shows per group of the
        // same type.
        if (setting.isFirstOfTypeInList()) {
            setCategoryText(setting);
            settingCategoryTitle.setVisibility(View.VISIBLE);
        } else {
            settingCategoryTitle.setVisibility(View.GONE);
        }
    }

    private void setCategoryText(SettingsAdapter.UISetting setting) {
        // Maps each type to its heading string; a type that matches none of these branches leaves
        // the text from the holder's previous bind.
        SettingsAdapter.Type type = setting.getType();

        if (type == SettingsAdapter.Type.OVERALL) {
            settingCategoryTitle.setText(R.string.setting_category_overall);
        } else if (type == SettingsAdapter.Type.USER) {
            settingCategoryTitle.setText(R.string.setting_category_user);
        } else if (type == SettingsAdapter.Type.COOKBOOK) {
            settingCategoryTitle.setText(R.string.setting_category_cookbook);
        } else if (type == SettingsAdapter.Type.RECIPE) {
            settingCategoryTitle.setText(R.string.setting_category_recipe);
        } else if (type == SettingsAdapter.Type.COMMENT) {
            settingCategoryTitle.setText(R.string.setting_category_comment);
        } else if (type == SettingsAdapter.Type.UNKNOWN) {
            settingCategoryTitle.setText(R.string.setting_category_misc);
        }
    }
}
