/*
 * Turns a map of settings keyed by id into one ordered list of switch rows and reports switch taps
 * to a listener. The constructor groups the entries once by matching their ids, and the resulting
 * list of UISetting objects backs every count, bind and click. Each UISetting keeps its own on/off
 * state, so updateSetting changes that shared object and then asks the RecyclerView to redraw just
 * that row.
 */
package com.melrodor.melrodor.ui.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.melrodor.melrodor.R;
import com.melrodor.melrodor.model.Setting;
import com.melrodor.melrodor.ui.viewholders.SettingViewHolder;
import com.melrodor.melrodor.utils.CheckUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class SettingsAdapter extends RecyclerView.Adapter<SettingViewHolder> {

    private final OnSettingClickedListener settingClickedListener;
    private final List<UISetting> sortedSettings;

    public SettingsAdapter(Map<String, Setting> settings, OnSettingClickedListener settingClickedListener) {
        sortedSettings = sort(settings);
        this.settingClickedListener = settingClickedListener;
    }

    /**
     * Sorts each entry into a bucket by its key, then joins the buckets in a fixed order: overall,
     * recipe, cookbook, user, comment, unknown. Within a bucket, rows keep the map's iteration
     * order. When CheckUtils.no accepts the map, the result is an empty, immutable list.
     */
    private List<UISetting> sort(Map<String, Setting> settings) {
        if (CheckUtils.no(settings)) {
            return Collections.emptyList();
        }

        final List<UISetting> unsortedSettings = new ArrayList<>();
        final List<UISetting> userSettings = new ArrayList<>();
        final List<UISetting> cookbookSettings = new ArrayList<>();
        final List<UISetting> recipeSettings = new ArrayList<>();
        final List<UISetting> commentSettings = new ArrayList<>();
        final List<UISetting> unknownSettings = new ArrayList<>();

        for (Map.Entry<String, Setting> entry : settings.entrySet()) {

            final String id = entry.getKey();
            final Setting value = entry.getValue();

            // The checks run in this order, so an id holding both words goes to the first that
            // matches. For example, "newRecipeComment" lands in the comment group, not the recipe
            // group. The contains checks are case-sensitive.
            if (id.equals("notifications:enabled") || id.equals("notifications:app:all")) {
                // isEmpty() is read before add, so only the first row put into each bucket is
                // marked firstOfTypeInList.
                unsortedSettings.add(new UISetting(id, value.getText(), value.getState(), Type.OVERALL, unsortedSettings.isEmpty()));
            } else if (id.contains("Comment")) {
                commentSettings.add(new UISetting(id, value.getText(), value.getState(), Type.COMMENT, commentSettings.isEmpty()));
            } else if (id.contains("Recipe")){
                recipeSettings.add(new UISetting(id, value.getText(), value.getState(), Type.RECIPE, recipeSettings.isEmpty()));
            } else if (id.contains("Cookbook")){
                cookbookSettings.add(new UISetting(id, value.getText(), value.getState(), Type.COOKBOOK, cookbookSettings.isEmpty()));
            } else if (id.contains("User")){
                userSettings.add(new UISetting(id, value.getText(), value.getState(), Type.USER, userSettings.isEmpty()));
            }
            else {
                unknownSettings.add(new UISetting(id, value.getText(), value.getState(), Type.UNKNOWN, unknownSettings.isEmpty()));
            }
        }

        List<UISetting> sortedList = new ArrayList<>();
        sortedList.addAll(unsortedSettings);
        sortedList.addAll(recipeSettings);
        sortedList.addAll(cookbookSettings);
        sortedList.addAll(userSettings);
        sortedList.addAll(commentSettings);
        sortedList.addAll(unknownSettings);
        return sortedList;
    }

    @Override
    public SettingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SettingViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_setting, parent, false));
    }

    @Override
    public void onBindViewHolder(final SettingViewHolder holder, final int position) {
        // The second argument is true only for the row at the very top of the whole list, not for
        // each group's first row.
        holder.configure(sortedSettings.get(position), position == 0);
        holder.settingSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reports the holder and the UISetting found at the position captured when the row
                // was bound.
                settingClickedListener.onSettingClicked(holder, sortedSettings.get(position));
            }
        });
    }

    @Override
    public int getItemCount() {
        return sortedSettings.size();
    }

    /**
     * Looks for the first row whose id matches, changes its state in place and redraws only that
     * row. An unknown id changes nothing. indexOf finds the same element again, because equals
     * compares ids only.
     */
    public void updateSetting(String id, boolean state) {
        for (UISetting setting : sortedSettings) {

            if (setting.getId().equals(id)) {
                setting.setState(state);
                notifyItemChanged(sortedSettings.indexOf(setting));
                break;
            }

        }
    }


    public interface OnSettingClickedListener {

        void onSettingClicked(SettingViewHolder holder, UISetting uiSetting);

    }

    public enum Type {

        OVERALL, RECIPE, COOKBOOK, USER, COMMENT, RATING, UNKNOWN

    }

    /**
     * A row model. It is an inner, non-static class, so instances belong to an adapter. Only state
     * can change after construction.
     */
    public final class UISetting {

        private final String id;
        private final String text;
        private boolean state;
        private final Type type;
        private final boolean firstOfTypeInList;

        UISetting(String id, String text, boolean state, Type type, boolean firstOfTypeInList) {
            this.id = id;
            this.text = text;
            this.state = state;
            this.type = type;
            this.firstOfTypeInList = firstOfTypeInList;
        }

        public String getId() {
            return id;
        }

        public String getText() {
            return text;
        }

        public boolean getState() {
            return state;
        }

        public Type getType() {
            return type;
        }

        public boolean isFirstOfTypeInList() {
            return firstOfTypeInList;
        }

        public void setState(boolean state) {
            this.state = state;
        }

        @Override
        public String toString() {
            return "UISetting{" +
                    "id='" + id + '\'' +
                    ", text='" + text + '\'' +
                    ", state=" + state +
                    ", type=" + type +
                    ", firstOfTypeInList=" + firstOfTypeInList +
                    '}';
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (o == null || getClass() != o.getClass()) {
                return false;
            }

            UISetting uiSetting = (UISetting) o;

            return id != null ? id.equals(uiSetting.id) : uiSetting.id == null;
        }

        @Override
        public int hashCode() {
            return id != null ? id.hashCode() : 0;
        }
    }

}
