/*
 * Settings screen for the connected-oven feature. It has a switch that turns the feature on
 * through registration or off after confirmation, a default-oven picker filled from the server,
 * and three info links. onCreate injects, binds and opens the "HomeConnectPreferences" store.
 * onResume reloads the saved oven from that store and redraws the switch and oven row from
 * session. The picker writes the chosen oven back to the same store and redraws. session holds the
 * enabled flag: this class reads it on each redraw and clears it when the user confirms disabling
 * or the server reports an invalid token.
 */
package com.melrodor.melrodor.homeconnect;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.melrodor.melrodor.R;
import com.melrodor.melrodor.model.HomeConnectOvens;
import com.melrodor.melrodor.model.Ovens;
import com.melrodor.melrodor.model.Session;
import com.melrodor.melrodor.net.MelroDorAPI;
import com.melrodor.melrodor.net.responses.BaseServerResponse;
import com.melrodor.melrodor.ui.BaseActivity;
import com.melrodor.melrodor.ui.views.DefaultToolbar;
import com.melrodor.melrodor.ui.views.MelroDorToolbar;
import com.melrodor.melrodor.utils.AmplitudeManager;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public class HomeConnectSettingsActivity extends BaseActivity {

    @Inject
    Session session;
    @Inject
    MelroDorAPI melroDorAPI;

    @BindView(R.id.switch_activate_homeconnect)
    SwitchCompat activateHCSwitch;
    @BindView(R.id.switch_connect_account)
    SwitchCompat connectAccountSwitch;
    @BindView(R.id.setting_activate_homeconnect_container)
    RelativeLayout activateHomeConnect;
    @BindView(R.id.setting_connect_account)
    RelativeLayout connectAccount;
    @BindView(R.id.setting_description_01)
    TextView activateHCDesc;
    @BindView(R.id.setting_description_02)
    TextView connectAccountDesc;
    @BindView(R.id.setting_description_03)
    TextView defaultOvenDesc;
    @BindView(R.id.setting_about_homeconnect_container)
    RelativeLayout aboutHomeConnect;
    @BindView(R.id.setting_bosh_container)
    RelativeLayout showBoshOvens;
    @BindView(R.id.setting_siemens_container)
    RelativeLayout showSiemensOvens;
    @BindView(R.id.setting_default_oven)
    RelativeLayout defaultOven;
    @BindView(R.id.setting_title_01)
    TextView activateHCTitle;
    @BindView(R.id.setting_title_02)
    TextView connectAccountTitle;

    /**
     * Loaded from preferences in onResume, and ovenCompleteName is set again when an oven is
     * picked. All three are null until an oven has been saved, and only ovenCompleteName is
     * displayed here.
     */
    private String selectedOvenHaId;
    private String selectedOvenName;
    private String ovenCompleteName;

    /**
     * Private store for the chosen oven under the keys "SelectedOvenHaId", "SelectedOvenName" and
     * "OvenCompleteName". It is opened in onCreate, so it is null before then.
     */
    SharedPreferences homeConnectPreferences;

    public static Intent buildLaunchIntent(Context context) {
        return new Intent(context, HomeConnectSettingsActivity.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // session and melroDorAPI are set here, before onResume reads session and before any click
        // can use the API.
        getComponent().inject(this);
        setContentView(R.layout.activity_homeconnect_settings);
        ButterKnife.bind(this);

        homeConnectPreferences = getSharedPreferences(
                "HomeConnectPreferences", Context.MODE_PRIVATE);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Reloaded on each resume, so the switch and row reflect any change to session's flag made
        // while another screen was on top.
        selectedOvenHaId = homeConnectPreferences.getString("SelectedOvenHaId", null);
        selectedOvenName = homeConnectPreferences.getString("SelectedOvenName", null);
        ovenCompleteName = homeConnectPreferences.getString("OvenCompleteName", null);

        setHomeConnectEnabled(session.isHomeConnectEnabled());
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Redraws the switch, its description and the default-oven row from the flag. When enabled, it
     * shows ovenCompleteName (empty text when null) and makes the row clickable at full opacity.
     * When disabled, it dims the row to half opacity and blocks clicks, leaving the previous oven
     * text. setChecked fires onHomeConnectCheckChanged whenever it changes the state, so a redraw
     * also passes through that handler.
     */
    public void setHomeConnectEnabled(boolean isHomeConnectEnabled) {
        if (isHomeConnectEnabled) {
            activateHCSwitch.setChecked(true);
            activateHCDesc.setText(getString(R.string.Setting_enabled));
            defaultOvenDesc.setText(ovenCompleteName);
            defaultOven.setEnabled(true);
            defaultOven.setAlpha(1);
        } else {
            activateHCSwitch.setChecked(false);
            activateHCDesc.setText(getString(R.string.Setting_disabled));
            defaultOven.setEnabled(false);
            defaultOven.setAlpha((float) 0.5);
        }

    }

    /**
     * Runs on each change of the switch, whether made by the user or by code. Signed in with the
     * feature on: unchecking asks for confirmation. Signed in with it off: checking opens
     * registration, and the switch stays checked until onResume redraws it from session. Signed
     * out: a check is undone at once with a sign-in notice. That undo unchecks the switch,
     * re-enters this method and matches no branch. A redraw that checks the switch while signed
     * out is also undone the same way.
     */
    @OnCheckedChanged(R.id.switch_activate_homeconnect)
    public void onHomeConnectCheckChanged() {
        if (session.isLoggedIn()) {
            if (session.isHomeConnectEnabled()) {
                if (!activateHCSwitch.isChecked())
                    disableHomeConnectDialog();

            } else {
                if (activateHCSwitch.isChecked()) {
                    Intent intent = new Intent(HomeConnectSettingsActivity.this, HomeConnectActivity.class);
                    startActivity(intent);
                }
            }
        } else if (activateHCSwitch.isChecked()) {
            activateHCSwitch.setChecked(false);
            Toast.makeText(HomeConnectSettingsActivity.this, getString(R.string.need_to_be_signed_in), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The dialog cannot be dismissed with back or an outside tap, so one of the two buttons
     * decides. Yes clears the session flag and updates the description. No re-checks the switch,
     * which re-enters onHomeConnectCheckChanged with the flag on and the switch checked, and so
     * does nothing.
     */
    public void disableHomeConnectDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(HomeConnectSettingsActivity.this);
        builder.setTitle(getString(R.string.HC_setting_disable_title))
                .setMessage(getString(R.string.HC_setting_disable_desc))
                .setCancelable(false)
                .setPositiveButton(getString(R.string.yes),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                session.setHomeConnectEnabled(false);
                                activateHCDesc.setText(getString(R.string.Setting_disabled));
                            }
                        })
                .setNegativeButton(getString(R.string.no),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                if (!activateHCSwitch.isChecked())
                                    activateHCSwitch.setChecked(true);
                            }
                        }).show();
    }

    /**
     * The row is clickable only while the feature is shown as enabled. Shows a non-cancelable
     * spinner, then fetches the ovens asynchronously. Both callbacks dismiss the spinner, and
     * Retrofit delivers them on the main thread on Android, so views can be touched directly.
     */
    @OnClick(R.id.setting_default_oven)
    public void onClickDefaultOven() {
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.HC_loading));
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(false);
        progressDialog.show();

        melroDorAPI.getOvens().enqueue(new Callback<BaseServerResponse<HomeConnectOvens>>() {
            @Override
            public void onResponse(Call<BaseServerResponse<HomeConnectOvens>> call, Response<BaseServerResponse<HomeConnectOvens>> response) {
                progressDialog.dismiss();
                // The body is read only after isSuccessful, because Retrofit gives an error
                // response a null body. An HTTP error status and an empty oven list both end in
                // the no-oven toast.
                if (response.isSuccessful() && !response.body().getData().getOvens().isEmpty()) {

                    final List<Ovens> ovenList = response.body().getData().getOvens();
                    List<String> ovenNamesList = new ArrayList<>();

                    for (int i = 0; i < ovenList.size(); i++) {
                        // Each label drops the last dash and everything after it from the id: id
                        // "ABC-123-XYZ" with name "Oven" gives lastIndexOf 7 and the label "Oven
                        // (ABC-123)". Labels keep the order of ovenList, so a tapped row index
                        // maps straight back to its oven.
                        int lastDash_button = ovenList.get(i).getHaId().lastIndexOf("-");
                        ovenNamesList.add(i, ovenList.get(i).getName() + " (" + ovenList.get(i).getHaId().substring(0, lastDash_button) + ")");
                    }

                    AlertDialog.Builder builder = new AlertDialog.Builder(HomeConnectSettingsActivity.this);
                    builder.setTitle(R.string.HC_select_oven)
                            .setItems(ovenNamesList.toArray(new CharSequence[ovenNamesList.size()]),
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {

                                            // which is the tapped row's index, and the label is
                                            // rebuilt the same way as in the list.
                                            int lastDash = response.body().getData().getOvens().get(which).getHaId().lastIndexOf("-");
                                            ovenCompleteName = ovenList.get(which).getName() + " (" + ovenList.get(which).getHaId().substring(0, lastDash) + ")";

                                            // The full id, the bare name and the label are saved
                                            // in one apply, so onResume restores all three
                                            // together. The redraw then shows the new label if the
                                            // feature is on.
                                            homeConnectPreferences.edit().putString("SelectedOvenHaId", ovenList.get(which).getHaId()).putString("SelectedOvenName", ovenList.get(which).getName()).putString("OvenCompleteName", ovenCompleteName).apply();
                                            setHomeConnectEnabled(session.isHomeConnectEnabled());
                                        }
                                    });
                    builder.show();

                    // Runs as soon as the list is shown, before any choice. The click handler sets
                    // the field and calls this again once an oven is chosen.
                    setHomeConnectEnabled(session.isHomeConnectEnabled());

                } else {
                    Toast.makeText(HomeConnectSettingsActivity.this, getString(R.string.HC_no_oven_available_title), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<BaseServerResponse<HomeConnectOvens>> call, Throwable t) {
                // Network and conversion failures arrive here. Only a throwable whose text matches
                // the invalid-token message exactly turns the feature off in session and shows the
                // token notice with an analytics event. Any other failure shows only a short
                // "Failed" toast.
                Timber.e(t, "onFailure");
                progressDialog.dismiss();

                if (t.toString().equals("com.melrodor.melrodor.net.exceptions.InvalidHomeConnectTokenException: Invalid Home Connect Token. Please request a new one.")) {
                    AmplitudeManager.instance().sendAlertHomeConnectError(HomeConnectSettingsActivity.this.getBaseContext(), "Error, InvalidHomeConnectTokenException");
                    Toast.makeText(HomeConnectSettingsActivity.this, getString(R.string.HC_invalid_token), Toast.LENGTH_LONG).show();
                    getSession().setHomeConnectEnabled(false);
                } else {
                    Toast.makeText(HomeConnectSettingsActivity.this, "Failed", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * The three link rows repeat the onboarding activity's onClick branches, with the same
     * analytics labels and the same URL resources.
     */
    @OnClick(R.id.setting_about_homeconnect_container)
    public void onClickAboutHomeConnect() {
        AmplitudeManager.instance().sendUIaHomeConnectOnboardingShow(this, "learn more");
        startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse(getString(R.string.url_home_connect_learn_more))));
    }

    @OnClick(R.id.setting_bosh_container)
    public void onClickShowBosh() {
        AmplitudeManager.instance().sendUIaHomeConnectOnboardingShow(this, "bosch");
        startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse(getString(R.string.url_home_connect_bosch_ovens))));
    }

    @OnClick(R.id.setting_siemens_container)
    public void onClickShowSiemens() {
        AmplitudeManager.instance().sendUIaHomeConnectOnboardingShow(this, "siemens");
        startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse(getString(R.string.url_home_connect_siemens_ovens))));
    }

    @Override
    protected void onToolbarCreated(Toolbar toolbar, MelroDorToolbar melroDorToolbar) {
        super.onToolbarCreated(toolbar, melroDorToolbar);
        // The cast requires the base class to pass a DefaultToolbar here; any other
        // MelroDorToolbar throws ClassCastException.
        DefaultToolbar defaultToolbar = (DefaultToolbar) melroDorToolbar;
        defaultToolbar.setTitleVisible(true);
        defaultToolbar.setTitle(getString(R.string.home_connect));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_hc_settings, menu);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int resId = item.getItemId();

        // The help item reopens the intro. Every item, this one included, is still passed on to
        // the base class afterward.
        if (resId == R.id.help) {
            startActivity(new Intent(this, HomeConnectOnboardingActivity.class));
        }
        return super.onOptionsItemSelected(item);
    }
}
