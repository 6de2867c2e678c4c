/*
 * Shows notification settings as a vertical list and turns taps into setting changes. The settings
 * arrive as a serialized map in the launch intent, which buildLaunchIntent writes and onCreate
 * reads back. The presenter can also push a list through displaySettings. A tap sends the inverted
 * state to the presenter, and displayUpdateOfSetting changes a single row in the adapter. The
 * presenter is attached in onCreate and again on each onResume, and detached in onPause and
 * onDestroy.
 */
package com.melrodor.melrodor.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melrodor.melrodor.R;
import com.melrodor.melrodor.model.Setting;
import com.melrodor.melrodor.model.statistics.AnalyticsPage;
import com.melrodor.melrodor.ui.adapters.SettingsAdapter;
import com.melrodor.melrodor.ui.presenters.NotificationSettingsPresenter;
import com.melrodor.melrodor.ui.viewholders.SettingViewHolder;
import com.melrodor.melrodor.ui.views.DefaultToolbar;
import com.melrodor.melrodor.ui.views.MelroDorToolbar;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

/**
 * Activity responsible for showing the list with the user settings
 */

public class NotificationSettingsActivity extends BaseActivity implements NotificationSettingsPresenter.UI,
        SettingsAdapter.OnSettingClickedListener {

    /**
     * Bundle key for the settings map; buildLaunchIntent writes under it and onCreate reads under
     * it.
     */
    private static final String SETTINGS = "com.melrodor.melrodor.ui.NotificationSettingsActivity.SETTINGS";

    @BindView(R.id.recycler_view) RecyclerView recyclerView;

    @Inject NotificationSettingsPresenter presenter;

    /**
     * Created by setupRecyclerView; displayUpdateOfSetting needs it to exist, so settings must be
     * displayed first.
     */
    private SettingsAdapter settingsAdapter;
    /**
     * Launch intent for this activity
     *
     * @param hashMap the hashmap with the settings
     * @return the intent
     */
    public static Intent buildLaunchIntent(final Context context, final HashMap<String, Setting> hashMap)
    {
        HashMap<String, Setting> hashMapCopy = hashMap;
        final Bundle bundle = new Bundle();
        // A null map is replaced by an empty one, so the extra is always present; onCreate then
        // finds it empty and shows no list.
        if (hashMapCopy == null)
        {
            hashMapCopy = new HashMap<>();
        }
        bundle.putSerializable(SETTINGS, hashMapCopy);
        final Intent intent = new Intent(context, NotificationSettingsActivity.class);
        intent.putExtras(bundle);
        return intent;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        getComponent().inject(this);
        setContentView(R.layout.activity_notification_settings);
        ButterKnife.bind(this);
        presenter.attachUI(this, false);
        if (getIntent().getExtras() != null) {
            // The cast throws ClassCastException if the extra under SETTINGS holds anything but a
            // HashMap; a missing extra gives null, which has() rejects.
            final HashMap<String, Setting> settings = uncheckedCast(getIntent().getExtras().getSerializable(SETTINGS));
            if (has(settings)) {
                displaySettings(settings);
            }
        }
    }

    private boolean has(final HashMap<String, Setting> settings) {
        return settings != null && !settings.isEmpty();
    }

    @SuppressWarnings("unchecked")
    private HashMap<String, Setting> uncheckedCast(final Serializable serializable) {
        return (HashMap<String, Setting>) serializable;
    }

    @Override
    public AnalyticsPage getAnalyticsPage()
    {
        return new AnalyticsPage.Builder()
                .localyticsNameRes(R.string.view_environment_localytics)
                .build();
    }

    @Override
    public void displaySettings(final Map<String, Setting> settings) {
        // The settings are copied into a new HashMap because SettingsAdapter takes a HashMap while
        // this method accepts any Map, so the adapter never holds the caller's map.
        setupRecyclerView(new HashMap<>(settings));
    }

    private void setupRecyclerView(final HashMap<String, Setting> settings){

        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        settingsAdapter = new SettingsAdapter(settings, this);
        recyclerView.setAdapter(settingsAdapter);
    }

    @Override
    public void displayUpdateOfSetting(final String id, final boolean state) {
        settingsAdapter.updateSetting(id, state);
    }

    @Override
    protected void onToolbarCreated(Toolbar toolbar, MelroDorToolbar melroDorToolbar)
    {

        if (melroDorToolbar instanceof DefaultToolbar)
        {
            final DefaultToolbar view = (DefaultToolbar) melroDorToolbar;
            view.setTitleVisible(true);
            view.setTitle(getString(R.string.notifications));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.attachUI(this, true);
    }

    @Override
    protected void onPause() {
        super.onPause();
        presenter.detachUI(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detachUI(this);
    }

    @Override
    public void onSettingClicked(final SettingViewHolder viewHolder, final SettingsAdapter.UISetting model) {
        // The request carries the opposite of the row's current state, e.g. a row showing true
        // sends false. The row is not changed here; in this class only displayUpdateOfSetting
        // updates the adapter.
        final boolean state = !model.getState();
        presenter.putSetting(model.getId(), state);
    }
}
