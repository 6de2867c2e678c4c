/*
 * Runs a screen that starts or stops a remote oven program and shows a countdown while one runs.
 * onCreate reads the saved oven id and the recipe extras, then starts OvenTimerService. onResume
 * binds to that service, and only after mConnection receives the binder does loadDefaultUI query
 * the oven, or choose one first, and pick one of the views programUI, programRunningUI or alertUI.
 * The program, temperature and time pickers fill selectedProgram, userDegrees and userTime, which
 * startOven sends. stopOven puts the oven in standby and falls back to stopOvenFailSafe. The bound
 * service owns the countdown and reports ticks through broadcastReceiver, and the start and stop
 * callbacks call into ovenTimerService as set by mConnection.
 */
package com.melrodor.melrodor.homeconnect;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import biz.kasual.materialnumberpicker.MaterialNumberPicker;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melrodor.melrodor.R;
import com.melrodor.melrodor.homeconnect.exception.HomeConnectException;
import com.melrodor.melrodor.model.HomeConnectOvens;
import com.melrodor.melrodor.model.OvenStartResponse;
import com.melrodor.melrodor.model.OvenStatus;
import com.melrodor.melrodor.model.Ovens;
import com.melrodor.melrodor.model.Session;
import com.melrodor.melrodor.net.MelroDorAPI;
import com.melrodor.melrodor.net.requests.HomeConnectOvenState;
import com.melrodor.melrodor.net.requests.HomeConnectStartOven;
import com.melrodor.melrodor.net.responses.BaseServerResponse;
import com.melrodor.melrodor.net.responses.HCOvenStateResponse;
import com.melrodor.melrodor.service.OvenTimerService;
import com.melrodor.melrodor.ui.BaseActivity;
import com.melrodor.melrodor.utils.AmplitudeManager;
import com.melrodor.melrodor.utils.CrashlyticsManager;
import com.melrodor.melrodor.utils.ExceptionManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public class StartOvenActivity extends BaseActivity
{
    @Inject
    MelroDorAPI melroDorAPI;
    @Inject
    Session session;
    /**
     * Reassigned in selectDefaultOven with the same name and mode. It holds SelectedOvenHaId,
     * SelectedOvenName and OvenCompleteName.
     */
    SharedPreferences homeConnectPreferences;
    @BindView(R.id.container_content)
    RelativeLayout containerContent;
    @BindView(R.id.container_loading)
    RelativeLayout containerLoading;
    @BindView(R.id.container_start)
    RelativeLayout containerStart;
    @BindView(R.id.container_programs)
    RelativeLayout containerPrograms;
    @BindView(R.id.container_actions)
    LinearLayout containerActions;
    @BindView(R.id.container_close)
    RelativeLayout containerClose;
    @BindView(R.id.container_settings)
    LinearLayout containerSettings;
    @BindView(R.id.time_title)
    TextView timeTitle;
    @BindView(R.id.temp_title)
    TextView tempTitle;
    @BindView(R.id.timer_info)
    TextView timerInfo;


    @BindView(R.id.container_temp)
    RelativeLayout tempContainer;
    @BindView(R.id.container_time)
    RelativeLayout timeContainer;
    @BindView(R.id.text_start)
    TextView textStart;
    @BindView(R.id.text_close)
    TextView textClose;
    @BindView(R.id.program_title)
    TextView ovenProgramTitle;
    @BindView(R.id.info)
    TextView info;
    @BindView(R.id.loading)
    TextView loading;
    @BindView(R.id.title)
    TextView title;

    /**
     * Oven id sent with every status, start and stop request. It comes from preferences or is set
     * by selectDefaultOven.
     */
    private String selectedOvenHaId;
    /**
     * Program key sent by startOven. It defaults to the preheating key and is replaced by a
     * program_values entry from showProgramsDialog.
     */
    private String selectedProgram;
    /**
     * Minutes chosen in the time picker. programUI resets it to 0, and onStartClick refuses to
     * start while it is 0.
     */
    private int userTime;
    /**
     * Degrees sent by startOven. programUI sets it to recipeDegrees, so a recipe temperature
     * already counts as chosen.
     */
    private int userDegrees;
    private int recipeDegrees;
    /**
     * Last picker values, reused as each picker's default position when it opens again. Both start
     * at 0.
     */
    private int tempSelectedPosition;
    private int timeSelectedPosition;

    /**
     * Snapshot of the service's running flag taken in onServiceConnected. Start and stop responses
     * change the service's flag, not this field.
     */
    private boolean isTimerRunning;
    private boolean programDone;
    /**
     * True when the last status response had no program name. onStartClick reads it.
     */
    private boolean ovenProgramStatus;
    private static boolean LOG_ENABLED;
    /**
     * Null until onServiceConnected in mConnection runs.
     */
    private OvenTimerService ovenTimerService;

    /**
     * Guards binding, unbinding and receiver registration across onResume, onPause and
     * stopTimerAndService.
     */
    private boolean ovenTimerServiceBound = false;
    /**
     * The same intent serves startService and stopService, so both address the one service.
     */
    Intent ovenTimerServiceIntent;

    public static Intent buildLaunchIntent(Context context) {
        return new Intent(context, StartOvenActivity.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Injection comes before any use of melroDorAPI or session. ButterKnife.bind follows
        // setContentView because it looks the views up in the inflated layout.
        getComponent().inject(this);
        setContentView(R.layout.activity_start_oven);
        ButterKnife.bind(this);
        // A touch outside the window does not finish the activity, so it cannot be dismissed that
        // way while a request is pending.
        setFinishOnTouchOutside(false);
        // Static, and reset to false on every creation. It only gates the debug log in
        // stopOvenFailSafe.
        LOG_ENABLED = false;
        homeConnectPreferences = getSharedPreferences("HomeConnectPreferences", Context.MODE_PRIVATE);
        // Null when no oven has been saved yet. loadDefaultUI then calls selectDefaultOven instead
        // of querying status.
        selectedOvenHaId = homeConnectPreferences.getString("SelectedOvenHaId", null);
        ovenTimerServiceIntent = new Intent(StartOvenActivity.this, OvenTimerService.class);
        // 0 when the extra is absent. Then programUI shows "select" for temperature, and
        // getRecipeDegreesPosition returns 0, so no recipe row survives the trimming in the
        // temperature picker.
        recipeDegrees = getIntent().getIntExtra("RecipeDegrees", 0);
        // When true, getOvenStatus shows the food-ready alert for a Finished oven, and the start
        // button stops instead of starting.
        programDone = getIntent().getBooleanExtra("ProgramDone", false);
        selectedProgram = "Cooking.Oven.Program.HeatingMode.PreHeating";
        // Started before binding because onResume binds with flags 0, which does not create the
        // service. The started service also outlives the unbind in onPause until stopService is
        // called.
        startService(ovenTimerServiceIntent);
    }

    @OnClick(R.id.container_programs)
    public void onProgramsClick() {
        showProgramsDialog();
    }

    @OnClick(R.id.container_temp)
    public void onTempClick() {
        showTempNumberDialog();
    }

    @OnClick(R.id.container_time)
    public void onTimeClick() {
        showTimeNumberDialog();
    }

    @OnClick(R.id.container_start)
    public void onStartClick() {
        // Stop is chosen when the service's timer was running at connection, or when the oven
        // reported a named program and no finished program was passed in. With programDone the
        // button also stops. Otherwise both picker values must be non-zero.
        if (isTimerRunning || (!ovenProgramStatus && !programDone)) {
            stopOven();
        } else if (programDone) {
            stopOven();
        } else if (userTime == 0 || userDegrees == 0) {
            Toast.makeText(this, getString(R.string.HC_temp_timer_not_set), Toast.LENGTH_SHORT).show();
        } else {
            // Without an oven id there is nothing to address, so an alert replaces the form
            // instead of sending a request.
            if (selectedOvenHaId != null) {
                startOven(selectedOvenHaId);
            } else {
                alertUI("Oops!", "error occurred #158");
            }
        }
    }

    @OnClick(R.id.container_close)
    public void onCloseClick() {
        AmplitudeManager.instance().sendUIaHomeConnectClose(this);
        finish();
    }

    /**
     * Hides the whole content area behind the message. stopOven and startOven call this first, and
     * each of their response paths ends in alertUI, which shows the content again.
     */
    public void loadingUI(String message) {
        containerContent.setVisibility(View.GONE);
        containerLoading.setVisibility(View.VISIBLE);
        loading.setText(message);
    }

    /**
     * Form view for a new program: it shows the pickers and the start button and hides the timer
     * text.
     */
    public void programUI() {
        AmplitudeManager.instance().sendModalHomeConnect(this);
        containerLoading.setVisibility(View.GONE);
        containerContent.setVisibility(View.VISIBLE);
        timerInfo.setVisibility(View.GONE);
        containerStart.setVisibility(View.VISIBLE);
        containerSettings.setVisibility(View.VISIBLE);
        containerPrograms.setVisibility(View.VISIBLE);
        // Each time this view is shown, temperature resets to the recipe value, time to 0 and
        // the program to preheating.
        userDegrees = recipeDegrees;
        userTime = 0;
        title.setText(getString(R.string.HC_start_oven));
        info.setText(getString(R.string.HC_please_select_your_desired));
        textStart.setText(getString(R.string.HC_btn_start_program));
        textClose.setText(getString(R.string.cancel));
        ovenProgramTitle.setText(getString(R.string.HC_program_preheating));
        selectedProgram = "Cooking.Oven.Program.HeatingMode.PreHeating";

        // A value of 0 means no recipe temperature was passed, so the label asks the user to
        // select one.
        if (recipeDegrees == 0) {
            tempTitle.setText(getString(R.string.select));
        } else {
            tempTitle.setText(getString(R.string.formatted_celsius_icon, recipeDegrees));
        }
        timeTitle.setText(getString(R.string.select));
    }

    /**
     * View for an oven that is already running. The pickers are hidden, the start button becomes a
     * red stop button, and close is shown.
     */
    public void programRunningUI() {
        containerContent.setVisibility(View.VISIBLE);
        containerLoading.setVisibility(View.GONE);
        title.setText(getString(R.string.HC_oven_running));
        info.setText(getString(R.string.HC_a_program_is_running));
        containerClose.setVisibility(View.VISIBLE);
        containerSettings.setVisibility(View.GONE);
        containerPrograms.setVisibility(View.GONE);
        containerStart.setVisibility(View.VISIBLE);
        textStart.setText(getString(R.string.HC_stop_oven));
        // setBackground exists from API 16 on. Older devices use the deprecated
        // setBackgroundDrawable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            containerStart.setBackground(getResources().getDrawable(R.drawable.btn_red));
        } else {
            containerStart.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_red));
        }
    }

    /**
     * Message view for results and errors. Only the title, the text and a close button labelled OK
     * remain; start, pickers and timer are hidden.
     */
    public void alertUI(String alertTitle, String alertDesc) {
        containerContent.setVisibility(View.VISIBLE);
        containerLoading.setVisibility(View.GONE);
        title.setText(alertTitle);
        info.setText(alertDesc);
        containerClose.setVisibility(View.VISIBLE);
        containerStart.setVisibility(View.GONE);
        containerPrograms.setVisibility(View.GONE);
        containerSettings.setVisibility(View.GONE);
        timerInfo.setVisibility(View.GONE);
        textClose.setText(android.R.string.ok);
    }

    /**
     * Sends a power-state change to standby for the selected oven. An HTTP error or a network
     * failure shows the generic error alert.
     */
    public void stopOven() {
        loadingUI(getString(R.string.HC_loading_stopping));
        HomeConnectOvenState homeConnectPutState = new HomeConnectOvenState.Builder()
                .setting("BSH.Common.Setting.PowerState")
                .value("BSH.Common.EnumType.PowerState.Standby")
                .build();
        melroDorAPI.ovenState(selectedOvenHaId, homeConnectPutState).enqueue(new Callback<BaseServerResponse<HCOvenStateResponse>>() {
            @Override
            public void onResponse(Call<BaseServerResponse<HCOvenStateResponse>> call, Response<BaseServerResponse<HCOvenStateResponse>> response) {
                if (response.isSuccessful()) {
                    // An empty response string counts as a completed stop. Any other string is
                    // retried through the second endpoint in stopOvenFailSafe.
                    if (response.body().getData().getResponse().equals("")) {
                        // The service object is still referenced after stopService, so its running
                        // flag can be cleared afterwards.
                        ovenTimerService.cancelTimer();
                        stopService(ovenTimerServiceIntent);
                        ovenTimerService.setIsTimerRunning(false);
                        alertUI(getString(R.string.HC_stopping_done_title), getString(R.string.HC_stopping_done_desc));
                        AmplitudeManager.instance().sendAlertHomeConnectOvenStopped(getApplicationContext());
                    } else {
                        stopOvenFailSafe();
                    }
                } else {
                    alertUI(getString(R.string.HC_error_title), getString(R.string.HC_error_desc));
                }
            }

            @Override
            public void onFailure(Call<BaseServerResponse<HCOvenStateResponse>> call, Throwable t) {
                // The throwable and the call are wrapped in a HomeConnectException for
                // ExceptionManager before the alert is shown.
                ExceptionManager.handleException(new HomeConnectException("Failed to stop oven. Call was: " + call, t));
                alertUI(getString(R.string.HC_error_title), getString(R.string.HC_error_desc));
                AmplitudeManager.instance().sendAlertHomeConnectError(getBaseContext(), "Error, something happened.\\n\\nPlease try again.");
            }
        });
    }

    /**
     * Second stop route through a separate endpoint, used when the standby request returns a
     * non-empty response. Any successful HTTP status counts as stopped, and the body is not read.
     */
    public void stopOvenFailSafe() {
        melroDorAPI.stopOven(selectedOvenHaId).enqueue(new Callback<BaseServerResponse>() {
            @Override
            public void onResponse(Call<BaseServerResponse> call, retrofit2.Response<BaseServerResponse> response) {
                if (response.isSuccessful()) {
                    ovenTimerService.cancelTimer();
                    stopService(ovenTimerServiceIntent);
                    ovenTimerService.setIsTimerRunning(false);
                    alertUI(getString(R.string.HC_stopping_done_title), getString(R.string.HC_stopping_done_desc));
                    // LOG_ENABLED is set to false in onCreate, so this log runs only if that
                    // assignment changes.
                    if (LOG_ENABLED) {
                        Timber.d("onResponse: " + ovenTimerService.isTimerRunning());
                    }
                } else {
                    alertUI(getString(R.string.HC_error_title), getString(R.string.HC_error_desc));
                }
            }

            @Override
            public void onFailure(Call<BaseServerResponse> call, Throwable t) {
                alertUI(getString(R.string.HC_error_title), getString(R.string.HC_error_desc));
                AmplitudeManager.instance().sendAlertHomeConnectError(getBaseContext(), "Error, something happened.\\n\\nPlease try again.");
            }
        });
    }

    /**
     * Starts selectedProgram at userDegrees for userTime minutes on the given oven. The duration
     * goes to the server in seconds and to the local timer in milliseconds, so 45 minutes becomes
     * 2700 and 2,700,000. A body with started false means the oven refused, and the detailed error
     * text is shown.
     */
    public void startOven(String haid) {
        loadingUI(getString(R.string.HC_starting_oven));
        AmplitudeManager.instance().sendActionHomeConnectStartProgram(this);
        HomeConnectStartOven requestBody = new HomeConnectStartOven.Builder()
                .ovenProgram(selectedProgram)
                .degrees(userDegrees)
                .duration(userTime * 60)
                .build();
        melroDorAPI.startOven(haid, requestBody).enqueue(new Callback<BaseServerResponse<OvenStartResponse>>() {
            @Override
            public void onResponse(Call<BaseServerResponse<OvenStartResponse>> call, Response<BaseServerResponse<OvenStartResponse>> response) {
                if (response.isSuccessful()) {
                    if (response.body().getData().getStarted()) {
                        ovenTimerService.startTimer(userTime * 60000);
                        ovenTimerService.setIsTimerRunning(true);
                        // The confirmation reuses the picker labels as they are displayed, such as
                        // the formatted temperature and minutes, not the raw numbers.
                        alertUI(getString(R.string.HC_oven_started), String.format(getString(R.string.HC_the_program_will_run), tempTitle.getText(), timeTitle.getText()));
                        AmplitudeManager.instance().sendResponseHomeConnectStartProgram(getBaseContext(), AmplitudeManager.SUCCESS);
                    } else {
                        AmplitudeManager.instance().sendResponseHomeConnectStartProgram(getBaseContext(), AmplitudeManager.FAIL);
                        alertUI(getString(R.string.HC_error_title), getString(R.string.HC_error_desc_detailed));
                        AmplitudeManager.instance().sendAlertHomeConnectError(getBaseContext(), "Oops, unfortunately something isn\\'t right.\\n\\nPlease check so the oven door isn\\'t open and that the oven has Remote Start enabled!");
                    }
                } else {
                    alertUI(getString(R.string.HC_error_title), getString(R.string.HC_error_desc));
                }
            }

            @Override
            public void onFailure(Call<BaseServerResponse<OvenStartResponse>> call, Throwable t) {
                alertUI(getString(R.string.HC_error_title), getString(R.string.HC_error_desc));
                Timber.e(t, "Call onFailure");
                // The oven id is passed to CrashlyticsManager along with the exception.
                CrashlyticsManager.logException("Cannot start oven", t, haid);
                AmplitudeManager.instance().sendResponseHomeConnectStartProgram(getBaseContext(), AmplitudeManager.FAIL);
                AmplitudeManager.instance().sendAlertHomeConnectError(getBaseContext(), "Error, something happened.\\n\\nPlease try again.");
            }
        });
    }

    /**
     * timeOptions holds 500 labels, where index i reads i + 1 minutes. NumberPicker shows
     * displayed value [value - minValue], so value v shows timeOptions[v - 1], which is v minutes.
     * maxValue is length - 1, so the wheel tops out at 499 minutes.
     */
    public void showTimeNumberDialog() {
        final String[] timeOptions = new String[500];
        for (int i = 0; i < timeOptions.length; i++) {
            timeOptions[i] = Integer.toString(i * 1 + 1) + " " + getString(R.string.time_min);
        }

        final MaterialNumberPicker numberPickerTime = new MaterialNumberPicker.Builder(this)
                .minValue(1)
                .maxValue(timeOptions.length - 1)
                .defaultValue(timeSelectedPosition)
                .backgroundColor(Color.WHITE)
                .separatorColor(Color.rgb(200, 200, 200))
                .textColor(Color.BLACK)
                .textSize(20)
                .enableFocusability(false)
                .wrapSelectorWheel(true)
                .formatter(new NumberPicker.Formatter() {
                    @Override
                    public String format(int i) {
                        return i + " " + getString(R.string.time_min);
                    }
                }).build();

        numberPickerTime.setDisplayedValues(timeOptions);

        new AlertDialog.Builder(this).setTitle(getString(R.string.HC_time_dialog_title))
                .setView(numberPickerTime)
                .setCancelable(false)
                .setPositiveButton(getString(android.R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // The picker value is the number of minutes. It also becomes the default
                        // position the next time the dialog opens.
                        timeTitle.setText(getString(R.string.formatted_time_min, numberPickerTime.getValue()));
                        userTime = numberPickerTime.getValue();
                        timeSelectedPosition = numberPickerTime.getValue();
                    }
                })
                .setNegativeButton(getString(android.R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.cancel();
                    }
                }).show();
        // show() does not block, so this event records that the dialog was opened, not what was
        // chosen.
        AmplitudeManager.instance().sendAlertHomeConnectSelect(this, "time");
    }

    /**
     * Builds a temperature picker from 26 steps of 10 degrees (10 to 260), adds the recipe
     * temperature as an extra default row when it is not already listed, then drops the first two
     * rows. With recipeDegrees 175, the extra row goes before 180 at index 17. The trimmed list
     * then reads 30 ... 170, 175 (default), 180 ... 260, which is 25 rows, and the recipe row sits
     * at picker value 16.
     */
    public void showTempNumberDialog() {
        boolean userTempFound = false;
        final String[] tempList = new String[26];
        int userTempPosition;

        // Building temperature array:
        for (int i = 0; i < tempList.length; i++) {
            tempList[i] = ((i * 10 + 10) + getString(R.string.celsius_icon));
            // Compares labels, so only exact multiples of ten from 10 to 260 match. For example,
            // 180 matches "180" plus the icon, and then no extra row is added.
            if (tempList[i].equals(recipeDegrees + getString(R.string.celsius_icon))) {
                userTempFound = true;
            }
        }

        // Inserting specific temperature value for recipe
        userTempPosition = getRecipeDegreesPosition(tempList, 10);
        ArrayList<String> tempListArray = new ArrayList<>();
        tempListArray.addAll(Arrays.asList(tempList));
        if (!userTempFound) {
            // Inserting before that step keeps the list ascending. The label is the degrees, the
            // icon and the default_parentheses text.
            tempListArray.add(userTempPosition, (recipeDegrees + getString(R.string.celsius_icon)) + " " + getString(R.string.default_parentheses));
        }

        String[] userTempArray = tempListArray.toArray(new String[0]);
        String[] userTempTrimmed;
        // Drops the first two entries, so the list starts at 30 degrees. These are 10 and 20
        // degrees, or a recipe entry inserted at index 0 or 1. This offset of 2 is what the + 1
        // in the OK handler accounts for.
        userTempTrimmed = Arrays.copyOfRange(userTempArray, 2, userTempArray.length);

        // Values run from 1 to the trimmed length, and value v shows userTempTrimmed[v - 1].
        final MaterialNumberPicker numberPickerTemp = new MaterialNumberPicker.Builder(this)
                .minValue(1)
                .maxValue(userTempTrimmed.length)
                .defaultValue(tempSelectedPosition)
                .backgroundColor(Color.WHITE)
                .separatorColor(Color.rgb(200, 200, 200))
                .textColor(Color.BLACK)
                .textSize(20)
                .enableFocusability(false)
                .wrapSelectorWheel(true)
                .build();

        numberPickerTemp.setDisplayedValues(userTempTrimmed);

        new AlertDialog.Builder(this).setTitle(getString(R.string.HC_temp_dialog_title))
                .setView(numberPickerTemp)
                .setCancelable(false)
                .setPositiveButton(getString(android.R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // recipeDegrees picked:
                        if (userTempPosition != 0 && userTempPosition == (numberPickerTemp.getValue() + 1)) {
                            tempTitle.setText(getString(R.string.formatted_celsius_icon, recipeDegrees));
                            userDegrees = recipeDegrees;
                        } else {
                            // The degrees its label shows: below an inserted recipe row each
                            // step is one value lower than value * 10 + 20 would give.
                            int degrees = Integer.parseInt(userTempTrimmed[numberPickerTemp.getValue() - 1].replaceAll("\\D.*", ""));
                            tempTitle.setText(getString(R.string.formatted_celsius_icon, degrees));
                            userDegrees = degrees;
                        }
                        // Stores the picker value, not the degrees, as the default position for
                        // the next opening.
                        tempSelectedPosition = numberPickerTemp.getValue();
                    }
                })
                .setNegativeButton(getString(android.R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.cancel();
                    }
                }).show();
        AmplitudeManager.instance().sendAlertHomeConnectSelect(this, "temp");
    }

    /**
     * Labels come from program_keys, and the choice is sent as the program_values entry at the
     * same index, so both arrays need the same order and length. The dialog stays cancelable and
     * the choice is applied in onDismiss, so OK, back or an outside tap all take the wheel's
     * current entry. The wheel always opens at entry 0.
     */
    public void showProgramsDialog() {
        final String[] programKeys = getResources().getStringArray(R.array.program_keys);
        final String[] programValues = getResources().getStringArray(R.array.program_values);

        final MaterialNumberPicker numberPickerPrograms = new MaterialNumberPicker.Builder(this)
                .minValue(0)
                .maxValue(programKeys.length - 1)
                .defaultValue(0)
                .backgroundColor(Color.WHITE)
                .separatorColor(Color.rgb(200, 200, 200))
                .textColor(Color.BLACK)
                .textSize(20)
                .enableFocusability(false)
                .wrapSelectorWheel(false)
                .build();

        numberPickerPrograms.setDisplayedValues(programKeys);

        new AlertDialog.Builder(this).setTitle(getString(R.string.HC_program_dialog_title))
                .setView(numberPickerPrograms)
                .setPositiveButton(getString(android.R.string.ok), new DialogInterface.OnClickListener() {
                    // Has no action of its own. Pressing it dismisses the dialog, which runs
                    // onDismiss below.
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                    }
                }).setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                        ovenProgramTitle.setText(programKeys[numberPickerPrograms.getValue()]);
                        selectedProgram = programValues[numberPickerPrograms.getValue()];
                    }
                })
                .show();
    }

    /**
     * Called from getOvenStatus when the oven is idle although the timer was running at
     * connection. stopService comes last so the started service ends as well.
     */
    public void stopTimerAndService() {
        // Acts only while a timer runs. It unbinds only while still bound, so onPause does not
        // unbind again.
        if (ovenTimerService.isTimerRunning()) {
            ovenTimerService.cancelTimer();
            if (ovenTimerServiceBound) {
                unbindService(mConnection);
                unregisterReceiver(broadcastReceiver);
                ovenTimerServiceBound = false;
            }
            stopService(ovenTimerServiceIntent);
        }
    }

    /**
     * Binds with flags 0, which connects only to a service already running, as started in
     * onCreate. The flag is set at once, before onServiceConnected arrives, so a repeated onResume
     * does not bind again.
     */
    @Override
    public void onResume(){
        super.onResume();
        if(!ovenTimerServiceBound){
            Intent intent = new Intent(this, OvenTimerService.class);
            bindService(intent, mConnection, 0);
            IntentFilter intentFilter = new IntentFilter(OvenTimerService.TIMER_SERVICE);
            registerReceiver(broadcastReceiver, intentFilter);
            ovenTimerServiceBound = true;
        }
    }

    /**
     * Receives the service after binding. The service reference and its running flag are stored
     * before loadDefaultUI, whose status callbacks call into the service.
     */
    private ServiceConnection mConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName className,
                                       IBinder service) {
            OvenTimerService.OvenTimerBinder binder = (OvenTimerService.OvenTimerBinder) service;
            ovenTimerService = binder.getService();
            IntentFilter intentFilter = new IntentFilter(OvenTimerService.TIMER_SERVICE);
            registerReceiver(broadcastReceiver, intentFilter);
            ovenTimerServiceBound = true;
            // Snapshot that getOvenStatus uses to decide whether to restart, keep or stop the
            // local timer.
            isTimerRunning = ovenTimerService.isTimerRunning();
            loadDefaultUI();
        }

        @Override
        public void onServiceDisconnected(ComponentName arg0) {
            // Only clears the flag; ovenTimerService keeps pointing at the old object.
            ovenTimerServiceBound = false;
        }
    };

    /**
     * Listens on OvenTimerService.TIMER_SERVICE. A broadcast with extras is a tick carrying the
     * milliseconds left in "TimerTick".
     */
    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if(intent.getExtras() != null) {
                // Splits the remaining milliseconds into hours modulo 24, minutes and seconds.
                // 3,725,000 ms gives 1 h 2 m 5 s, shown as 01:02:05. Locale.US keeps the digits
                // ASCII.
                long millisecondsLeft = intent.getLongExtra("TimerTick", 0);
                int s = (int) (millisecondsLeft / 1000) % 60;
                int m = (int) ((millisecondsLeft / (1000 * 60)) % 60);
                int h = (int) ((millisecondsLeft / (1000 * 60 * 60)) % 24);

                timerInfo.setText(String.format(Locale.US,"%02d:%02d:%02d", h, m, s));
            } else {
                boolean finished = intent.getBooleanExtra("TimerFinished", false);
                if(finished){
                    Toast.makeText(StartOvenActivity.this, "TimerFinished", Toast.LENGTH_SHORT).show();
                }
            }
        }

    };

    @Override
    public void onPause() {
        // Mirrors onResume: the flag makes unbinding and unregistering happen at most once per
        // bind.
        super.onPause();
        // Unbind from the service and unregister receiver
        if(ovenTimerServiceBound){
            unbindService(mConnection);
            unregisterReceiver(broadcastReceiver);
            ovenTimerServiceBound = false;
        }
    }

    /**
     * The status query needs an oven id. Without one, selectDefaultOven picks or asks for an oven
     * and then calls this method again.
     */
    private void loadDefaultUI() {
        if (selectedOvenHaId != null) {
            getOvenStatus(selectedOvenHaId);
        } else {
            selectDefaultOven();
        }
    }

    /**
     * Maps the reported operation state to a view. programDone with Finished shows the food-ready
     * alert. Ready or Inactive shows the start form, first stopping a timer that was running. Run
     * resumes the countdown from the oven's figures. Finished without programDone asks the user to
     * check the oven. The string "false" means no oven is available.
     */
    private void getOvenStatus(String haid) {
        melroDorAPI.ovenStatus(haid).enqueue(new Callback<BaseServerResponse<OvenStatus>>() {
            @Override
            public void onResponse(Call<BaseServerResponse<OvenStatus>> call, Response<BaseServerResponse<OvenStatus>> response) {
                if (response.isSuccessful()) {
                    String ovenStatus = response.body().getData().getStatus().getState();
                    // True when the oven reports no named active program.
                    ovenProgramStatus = response.body().getData().getStatus().getProgram().getName() == null;
                    if (programDone && ovenStatus.equals("BSH.Common.EnumType.OperationState.Finished")) {
                        AmplitudeManager.instance().sendAlertHomeConnectProgramDone(getBaseContext());
                        alertUI(getString(R.string.HC_your_food_is_ready), getString(R.string.HC_program_done_desc));
                    } else if (ovenStatus.equals("BSH.Common.EnumType.OperationState.Ready") || ovenStatus.equals("BSH.Common.EnumType.OperationState.Inactive")) {
                        if (isTimerRunning) {
                            stopTimerAndService();
                        }
                        programUI();
                    } else if (ovenStatus.equals("BSH.Common.EnumType.OperationState.Run")) {
                        boolean progressFinished = response.body().getData().getStatus().getProgram().getProgress().getValue() == 100;
                        // The countdown restarts only if the program is below 100 percent progress
                        // and no timer was running at connection, so an existing countdown is not
                        // restarted.
                        if (!progressFinished && !isTimerRunning) {
                            // Remaining seconds from the oven: duration 3600 minus elapsed 1200
                            // gives 2400, which is passed on as 2,400,000 ms.
                            int timeLeft = response.body().getData().getStatus().getProgram().getDuration().getValue() - response.body().getData().getStatus().getProgram().getElapsed().getValue();
                            ovenTimerService.startTimer(timeLeft * 1000);
                            ovenTimerService.setIsTimerRunning(true);
                        }
                        // Shown whether or not the timer was restarted.
                        programRunningUI();
                    } else if (ovenStatus.equals("BSH.Common.EnumType.OperationState.Finished")) {
                        alertUI(getString(R.string.HC_check_oven_title), getString(R.string.HC_program_done_desc));
                    } else if (ovenStatus.equals("false")) {
                        AmplitudeManager.instance().sendAlertHomeConnectNoOven(getBaseContext());
                        alertUI(getString(R.string.HC_no_oven_available_title), getString(R.string.HC_no_oven_available_desc));
                    } else {
                        // Any other state falls back to the start form.
                        programUI();
                    }
                } else {
                    alertUI(getString(R.string.HC_error_title), getString(R.string.HC_error_desc));
                }
            }

            @Override
            public void onFailure(Call<BaseServerResponse<OvenStatus>> call, Throwable t) {
                Timber.e(t, "FAIL");
                // Detected by the exact toString of the exception, which is the class name, a
                // colon and the message. Any other text, even the same class with a different
                // message, takes the generic error path.
                if (t.toString().equals("com.melrodor.melrodor.net.exceptions.InvalidHomeConnectTokenException: Invalid Home Connect Token. Please request a new one.")) {
                    AmplitudeManager.instance().sendAlertHomeConnectError(getBaseContext(), "Error, something happened.\\n\\nPlease try again.");
                    // Display a toast message to the user indicating that the token is invalid:
                    Toast.makeText(StartOvenActivity.this, getString(R.string.HC_invalid_token), Toast.LENGTH_LONG).show();
                    // Reset session disabling Home Connect option:
                    getSession().setHomeConnectEnabled(false);
                    // Navigate to Home Connect activity:
                    Intent homeConnectIntent = new Intent(StartOvenActivity.this, HomeConnectActivity.class);
                    startActivity(homeConnectIntent);
                    finish();
                } else {
                    alertUI(getString(R.string.HC_error_title), getString(R.string.HC_error_desc));
                    AmplitudeManager.instance().sendAlertHomeConnectError(getBaseContext(), "Error, something happened.\\n\\nPlease try again.");
                }
            }
        });
    }

    /**
     * Fetches the account's ovens. A single oven is saved and used at once. Several ovens open a
     * chooser whose click saves and uses the picked one. Once an id is set, loadDefaultUI runs
     * again and now queries status. An empty list or an HTTP error shows the no-oven alert.
     */
    private void selectDefaultOven() {
        melroDorAPI.getOvens().enqueue(new Callback<BaseServerResponse<HomeConnectOvens>>() {
            @Override
            public void onResponse(Call<BaseServerResponse<HomeConnectOvens>> call, Response<BaseServerResponse<HomeConnectOvens>> response) {
                if (response.isSuccessful() && !response.body().getData().getOvens().isEmpty()) {
                    homeConnectPreferences = getSharedPreferences("HomeConnectPreferences", Context.MODE_PRIVATE);
                    final List<Ovens> ovenList = response.body().getData().getOvens();
                    if (ovenList.size() > 1) {
                        List<String> listItems = new ArrayList<>();
                        for (int i = 0; i < ovenList.size(); i++) {
                            // Each label is the name plus the id up to its last '-': id
                            // "Oven-01-abc" shows as "Oven-01" in brackets after the name.
                            int bracketIndex = ovenList.get(i).getHaId().lastIndexOf("-");
                            listItems.add(i, ovenList.get(i).getName() + " (" + ovenList.get(i).getHaId().substring(0, bracketIndex) + ")");
                        }

                        AlertDialog.Builder builder = new AlertDialog.Builder(StartOvenActivity.this);
                        builder.setTitle("Select oven to use")
                                .setItems(listItems.toArray(new String[listItems.size()]), new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        int lastIndexOf = response.body().getData().getOvens().get(which).getHaId().lastIndexOf("-");
                                        String ovenCompleteName = ovenList.get(which).getName() + " (" + response.body().getData().getOvens().get(which).getHaId().substring(0, lastIndexOf) + ")";
                                        saveSelectedOven(ovenList.get(which).getHaId(), ovenList.get(which).getName(), ovenCompleteName);
                                        selectedOvenHaId = ovenList.get(which).getHaId();
                                        loadDefaultUI();
                                    }
                                });
                        builder.show();
                        // Returning skips the read-back below, because the chooser's click handler
                        // sets the id and reloads on its own.
                        return;
                    } else {
                        int lastIndexOf = response.body().getData().getOvens().get(0).getHaId().lastIndexOf("-");
                        String ovenCompleteName = ovenList.get(0).getName() + " (" + ovenList.get(0).getHaId().substring(0, lastIndexOf) + ")";
                        saveSelectedOven(ovenList.get(0).getHaId(), ovenList.get(0).getName(), ovenCompleteName);
                    }
                    // apply() updates the in-memory preferences immediately, so this read sees the
                    // id saved just above.
                    selectedOvenHaId = homeConnectPreferences.getString("SelectedOvenHaId", null);
                    loadDefaultUI();
                } else {
                    AmplitudeManager.instance().sendAlertHomeConnectNoOven(getBaseContext());
                    alertUI(getString(R.string.HC_no_oven_available_title), getString(R.string.HC_no_oven_available_desc));
                }
            }

            @Override
            public void onFailure(Call<BaseServerResponse<HomeConnectOvens>> call, Throwable t) {
                Timber.e(t, "onFailure");
                // Unlike getOvenStatus, this path clears the session flag and finishes without
                // opening HomeConnectActivity. Other failures only show a short toast and leave
                // the current view as it is.
                if (t.toString().equals("com.melrodor.melrodor.net.exceptions.InvalidHomeConnectTokenException: Invalid Home Connect Token. Please request a new one.")) {
                    AmplitudeManager.instance().sendAlertHomeConnectError(getBaseContext(), "Error, InvalidHomeConnectTokenException");
                    Toast.makeText(StartOvenActivity.this, getString(R.string.HC_invalid_token), Toast.LENGTH_LONG).show();
                    getSession().setHomeConnectEnabled(false);
                    finish();

                } else {
                    Toast.makeText(StartOvenActivity.this, "Failed to get ovens", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Stores the id read on later launches plus two display names. apply() writes to storage in
     * the background.
     */
    private void saveSelectedOven(String haId, String ovenName, String ovenCompleteName) {
        homeConnectPreferences.edit()
                .putString("SelectedOvenHaId", haId)
                .putString("SelectedOvenName", ovenName)
                .putString("OvenCompleteName", ovenCompleteName)
                .apply();
    }

    /**
     * Returns the first index whose step value i * unit + unit is at least recipeDegrees: 175 with
     * unit 10 gives 17, the step for 180. Values of 10 or less, and values above the last step
     * (260 here), both return 0.
     */
    private int getRecipeDegreesPosition(String[] array, int unit) {
        for (int i = 0; i < array.length; i++) {
            if (recipeDegrees <= i * unit + unit) {
                return i;
            }
        }
        return 0;
    }
}
