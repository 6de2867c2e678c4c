/*
 * Runs a countdown inside a sticky Android service that clients reach through OvenTimerBinder.
 * Each tick broadcasts the remaining milliseconds under the TIMER_SERVICE action and stores the
 * remaining whole seconds for getSecondsRemaining. Every twentieth tick it asks MelroDorAPI for
 * the selected oven's status and stops the countdown if the oven is no longer running or if the
 * request fails. When the countdown finishes it posts a notification and opens StartOvenActivity
 * with a ProgramDone extra. onStartCommand loads the preferences that startTimer reads the oven id
 * from, so the service must be started before startTimer is called.
 */
package com.melrodor.melrodor.service;

import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.RingtoneManager;
import android.os.Binder;
import android.os.CountDownTimer;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import com.melrodor.melrodor.MelroDorApp;
import com.melrodor.melrodor.R;
import com.melrodor.melrodor.di.ServiceModule;
import com.melrodor.melrodor.di.components.DaggerServiceComponent;
import com.melrodor.melrodor.homeconnect.StartOvenActivity;
import com.melrodor.melrodor.model.OvenStatus;
import com.melrodor.melrodor.net.MelroDorAPI;
import com.melrodor.melrodor.net.responses.BaseServerResponse;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public class OvenTimerService extends Service {

    @Inject
    MelroDorAPI mAPI;

    private String mSelectedOvenHaId;

    /**
     * Every notification uses this one id, so a newer notification replaces any earlier one still
     * on screen.
     */
    private int mNotificationId = 1337;

    private final IBinder mBinder = new OvenTimerBinder();

    private static final int NOTIFICATION_ID = 1;

    CountDownTimer countDownTimer;

    public static String TIMER_SERVICE = "com.melrodor.melrodor.TimerService";

    /**
     * One intent serves every tick, and its TimerTick extra is overwritten before each broadcast.
     */
    Intent timerServiceIntent = new Intent(TIMER_SERVICE);

    /**
     * Holds whole seconds from the last tick, truncated: 5999 ms gives 5.
     */
    private long secondsRemaining;

    private int tickerCount;

    /**
     * This is boxed, so it is null until first set, and isTimerRunning() treats null as false.
     */
    private Boolean isTimerRunning;

    private static String TAG = OvenTimerService.class.getSimpleName();

    private SharedPreferences mHomeConnectPreferences;

    public class OvenTimerBinder extends Binder {
        public OvenTimerService getService() {
                return OvenTimerService.this;
            }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        this.injectMembers();
    }

    @Override
    public void onDestroy() {
        // The timer is cancelled here so its callbacks stop once the service is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        isTimerRunning = false;
        super.onDestroy();
    }

    private void injectMembers() {
        DaggerServiceComponent.builder()
                .applicationComponent(MelroDorApp.getComponent(this))
                .serviceModule(new ServiceModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int onStartCommand(final Intent intent, final int flags, final int startId) {
        mHomeConnectPreferences = this.getSharedPreferences("HomeConnectPreferences", Context.MODE_PRIVATE);
        // START_STICKY asks the system to recreate the service after it is killed, and this method
        // runs again then, reloading the preferences.
        return START_STICKY;
    }

    public void startTimer(long millisInFuture) {
        // If no oven id is saved, the countdown still runs but the periodic status checks are
        // skipped.
        mSelectedOvenHaId = mHomeConnectPreferences.getString("SelectedOvenHaId", null);
        tickerCount = 0;
        // Ticks come at 1000 ms, so the status check on every twentieth tick runs about every 20
        // seconds. isTimerRunning is not set here; callers mark it through setIsTimerRunning.
        countDownTimer = new CountDownTimer(millisInFuture, 1000) {

            public void onTick(long millisUntilFinished) {
                long timeRemaining = millisUntilFinished / 1000;
                Timber.d("onTick: Seconds remaining " + timeRemaining);
                secondsRemaining = timeRemaining;
                timerServiceIntent.putExtra("TimerTick", millisUntilFinished);
                sendBroadcast(timerServiceIntent);
                tickerCount += 1;
                // tickerCount counts from zero, so the check fires on ticks 20, 40, 60 and so on.
                if(tickerCount%20 == 0 && mSelectedOvenHaId != null){
                    Call<BaseServerResponse<OvenStatus>> call = mAPI.ovenStatus(mSelectedOvenHaId);
                    call.enqueue(new Callback<BaseServerResponse<OvenStatus>>() {

                        @Override
                        public void onResponse(Call<BaseServerResponse<OvenStatus>> call, Response<BaseServerResponse<OvenStatus>> response) {
                            if (response.isSuccessful()) {

                                // Any state string other than the running one ends the countdown
                                // and tells the user it was cancelled.
                                if(!response.body().getData().getStatus().getState().equals("BSH.Common.EnumType.OperationState.Run")){
                                    countDownTimer.cancel();
                                    isTimerRunning = false;
                                    showNotification("Home Connect", getString(R.string.HC_notification_canceled));
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<BaseServerResponse<OvenStatus>> call, Throwable t)
                        {
                            // A failed request also ends the countdown, but only logs the failure
                            // without notifying the user.
                            countDownTimer.cancel();
                            isTimerRunning = false;
                            Timber.d("FAIL: " + t.toString());
                        }
                    });
                }
            }

            public void onFinish() {
                showNotification("Home Connect", getString(R.string.HC_notification_done));
                // NEW_TASK is required to start an activity from a service context. SINGLE_TOP
                // reuses an instance already on top instead of stacking another one.
                Intent intent = new Intent(OvenTimerService.this, StartOvenActivity.class);
                intent.putExtra("ProgramDone",true);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
                isTimerRunning = false;
                tickerCount = 0;
            }
        };

        countDownTimer.start();
    }

    /**
     * Unboxing the null field directly would throw, so null is reported as false.
     */
    public boolean isTimerRunning() {
        if(isTimerRunning != null){
            return isTimerRunning;
        }else{
            return false;
        }
    }

    public void setIsTimerRunning(boolean isTimerRunning) {
        this.isTimerRunning = isTimerRunning;
    }

    public long getSecondsRemaining(){
        return this.secondsRemaining;
    }

    /**
     * Requires an earlier startTimer call, since countDownTimer is only assigned there.
     */
    public void cancelTimer(){
        countDownTimer.cancel();
        isTimerRunning = false;
    }

    //shows a notification with sound that the user can dismiss
    public void showNotification(String title, String text) {
        //Build notification
        NotificationCompat.Builder mBuilder =
                new NotificationCompat.Builder(this)
                        .setSmallIcon(R.drawable.ic_save_icon_pressed)
                        .setContentTitle(title)
                        .setContentText(text)
                        .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
        //The Notification Manager handles passing the notification to the user in a system status bar
        NotificationManager manager = (NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE);
        // The fixed mNotificationId makes this replace the previous notification rather than add a
        // new one.
        manager.notify(mNotificationId, mBuilder.build());
    }

}
