/*
 * Turns an incoming push broadcast into a system notification. onReceive injects Session and
 * AppState if needed, parses the push from the intent extras and records it as received. It then
 * drops the push unless its environment matches the app's and it is not a personal push arriving
 * while the user is logged out. A push that passes gets a PendingIntent and is posted through a
 * notification channel on Android O and later, or directly on older versions. A displayed event is
 * recorded only after notify, and the push id serves as both the notification id and the
 * PendingIntent request code.
 */
package com.melrodor.melrodor.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.google.common.base.Optional;
import com.google.common.base.Strings;
import com.google.gson.JsonSyntaxException;
import com.melrodor.melrodor.MelroDorApp;
import com.melrodor.melrodor.R;
import com.melrodor.melrodor.cache.AppState;
import com.melrodor.melrodor.di.BroadcastReceiverModule;
import com.melrodor.melrodor.di.components.DaggerBroadcastReceiverComponent;
import com.melrodor.melrodor.model.Environment;
import com.melrodor.melrodor.model.Session;
import com.melrodor.melrodor.model.push.PushBase;
import com.melrodor.melrodor.utils.AmplitudeManager;
import com.melrodor.melrodor.utils.ExceptionManager;
import com.melrodor.melrodor.utils.NotificationUtil;
import com.melrodor.melrodor.utils.PushUtils;
import com.melrodor.melrodor.utils.exception.ParseException;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

public class MelroDorPushReceiver extends BroadcastReceiver {

    /**
     * Format values compared against push.getFormat(). Comparing from the constant's side keeps a
     * null format from throwing.
     */
    private static final String INVISIBLE = "INVISIBLE";
    private static final String SILENT = "SILENT";
    private NotificationUtil notificationUtil;
    private static final String LOUD = "LOUD";

    @Inject Session session;

    @Inject AppState appState;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Injection runs only while a field is still null, so a receiver instance reused for a
        // later broadcast keeps its first values.
        if (session == null || appState == null) {
            DaggerBroadcastReceiverComponent.builder()
                    .applicationComponent(MelroDorApp.getComponent(context))
                    .broadcastReceiverModule(new BroadcastReceiverModule(this))
                    .build().inject(this);
        }

        PushBase push = getPush(intent);
        if(push != null){
            // The received event is sent for every parsed push, even for pushes filtered out
            // below.
            AmplitudeManager.instance().sendPushReceivedEvent(push);
        }

        if (push == null || !areEnvironmentsCompatible(context, push) || !isProperToShow(push)) {
            return;
        }
        // Can be null when the push yields no intent. The notification is then still posted, with
        // a null content intent.
        PendingIntent pendingIntent = buildNotificationIntent(context, push);

        if (Build.VERSION_CODES.O <= android.os.Build.VERSION.SDK_INT) {
            sendNotificationPostOreo(context, push, pendingIntent);
        } else {
            sendNotificationPreOreo(context, push, pendingIntent);
        }
    }

    private PushBase getPush(Intent intent) {
        PushBase push = null;
        try {
            // Only the four caught exception types turn into a null result. Any other exception
            // from parsing escapes onReceive.
            push = PushUtils.getPush(intent.getExtras());
        } catch (IllegalArgumentException | ParseException | JsonSyntaxException | IllegalStateException e) {
            String msg;
            if (intent.getExtras() != null) {
                msg = "Cannot read push. Intent extras was; " + intent.getExtras().toString();
            } else {
                msg = "Cannot read push. Intent extras was NULL";
            }
            ExceptionManager.handleException(msg, new ParseException(msg, e));
        }
        return push;
    }

    private PendingIntent buildNotificationIntent(Context context, PushBase push) {
        Intent pushIntent = push.getIntent(context);
        if (pushIntent == null) {
            String msg = "Could not build intent from push: " + push;
            ExceptionManager.handleException(msg, new IllegalArgumentException(msg));
            return null;
        }
        pushIntent.putExtra("startedByPush", true);
        pushIntent.putExtra("signedId", push);

        // Using the push id as the request code keeps PendingIntents for pushes with different ids
        // apart. FLAG_ONE_SHOT lets each one be sent only once.
        return PendingIntent.getActivity(context, push.getIdAsInt(),
                pushIntent, PendingIntent.FLAG_ONE_SHOT);
    }

    private boolean isProperToShow(PushBase push) {
        return !improperPushToShow(push);
    }

    private boolean improperPushToShow(PushBase push) {
        // Example: a RecipeLike push is hidden while the user is logged out and shown while logged
        // in. A push whose name is not in the personal list is shown either way.
        return isLoggedOut() && isPersonal(push);
    }

    private boolean isLoggedOut() {
        // A missing session counts as logged out.
        return session == null || !session.isLoggedIn();
    }

    private boolean isPersonal(PushBase push) {
        return getAllPersonalPushNames().contains(push.getName());
    }

    //update if personalized push name changes!
    private List<String> getAllPersonalPushNames() {
        // Rebuilt on each call. Only membership is checked, so the order and any repeated names
        // make no difference.
        List<String> allPersonalPushNames = new ArrayList<>();
        allPersonalPushNames.add("RecipeComment");
        allPersonalPushNames.add("RecipeSave");
        allPersonalPushNames.add("UserNewFollower");
        allPersonalPushNames.add("RecipeLike");
        allPersonalPushNames.add("RecipeRate");
        allPersonalPushNames.add("RecipeCommentLike");
        allPersonalPushNames.add("RecipeComment");
        allPersonalPushNames.add("RecipeCommentReply");
        allPersonalPushNames.add("CookbookSave");

        return allPersonalPushNames;
    }


    private boolean areEnvironmentsCompatible(Context context, PushBase push) {
        // The push carries a country value that AppState resolves to an Environment using the
        // app's assets. An unresolved value comes back absent.
        Optional<Environment> pushEnvironment = appState.getEnvironmentFromCountry(context.getAssets(), push.getEnvironment());

        if (!pushEnvironment.isPresent()) {
            Timber.d("Push was missing or had an invalid environment, skipping.. ");
            return false;
        }

        if (!session.getEnvironment().isPresent()) {
            Timber.d("App had no set environment, skipping..");
            return false;
        }

        // Both sides must be present and equal by equals. For example, a push that resolves to one
        // environment is dropped while the app is set to another.
        if (!session.getEnvironment().get().equals(pushEnvironment.get())) {
            Timber.d("App environment was not the same as the push, skipping..");
            return false;
        }

        return true;
    }

    private void sendNotificationPostOreo(Context context, PushBase push, PendingIntent pendingIntent) {
        NotificationManager mNotifyMgr = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationUtil = new NotificationUtil(context);

        NotificationChannel notificationChannel = null;

        // Only these three formats get a channel. Any other format, or a null one, leaves
        // notificationChannel null, so the push is reported as an error and not shown.
        if (LOUD.equals(push.getFormat())) {
            notificationChannel = notificationUtil.createLoudChannel(push.getName(), push.getName());
        } else if (SILENT.equals(push.getFormat())) {
            notificationChannel = notificationUtil.createSilentChannel(push.getName(), push.getName());
        } else if (INVISIBLE.equals(push.getFormat())) {
            notificationChannel = notificationUtil.createInvisibleChannel(push.getName(), push.getName());
        }

        if (mNotifyMgr == null || notificationChannel == null) {
            ExceptionManager.handleException("Cannot display post-OREO Notification. NotificationManager or notificationChannel was null.",
                    new NullPointerException("Cannot display post-OREO Notification. NotificationManager or notificationChannel was null."));
        } else {
            // The channel is created before notify because, on Android O and later, a notification
            // whose channel does not exist is not shown. The builder names its channel by
            // push.getName().
            mNotifyMgr.createNotificationChannel(notificationChannel);

            // Because the push id is reused, a later push with the same id replaces this
            // notification instead of adding another.
            mNotifyMgr.notify(push.getIdAsInt(), buildNotification(context, push, pendingIntent));

            AmplitudeManager.instance().sendPushDisplayedEvent(push);
        }
    }

    private void sendNotificationPreOreo(Context context, PushBase push, PendingIntent pendingIntent) {
        NotificationManager mNotifyMgr = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (mNotifyMgr != null) {
            // Before Android O there are no channels, so every format is posted, INVISIBLE
            // included. Only the defaults set in buildNotification differ by format.
            mNotifyMgr.notify(push.getIdAsInt(), buildNotification(context, push, pendingIntent));
            AmplitudeManager.instance().sendPushDisplayedEvent(push);
        } else {
            ExceptionManager.handleException("Cannot display pre-OREO Notification. NotificationManager was null.",
                    new NullPointerException("Cannot display pre-OREO Notification. NotificationManager was null."));
        }
    }

    private Notification buildNotification(Context context, PushBase push, PendingIntent pendingIntent) {
        // Empty String instead of null is to make sure we don't crash if the field does not have a default value.
        String msg = "";
        if (!Strings.isNullOrEmpty(push.getTitle())) {
            msg = push.getTitle();
        }

        String body = "";
        if (!Strings.isNullOrEmpty(push.getBody())) {
            body = push.getBody();
        }

        Uri alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        // The push name is the channel id, which NotificationCompat ignores before Android O.
        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(context, push.getName())
                        .setSmallIcon(R.drawable.ic_push)
                        .setContentTitle(msg)
                        .setContentText(body)
                        .setContentIntent(pendingIntent)
                        .setAutoCancel(true);

        // LOUD turns on all default sound, vibration and lights and also sets the notification
        // sound. SILENT turns on only lights, and any other format sets no defaults. On Android O
        // and later the channel settings take precedence over these.
        if (LOUD.equals(push.getFormat())) {
            notificationBuilder.setDefaults(Notification.DEFAULT_ALL);
            notificationBuilder.setSound(alarmSound);
        } else if (SILENT.equals(push.getFormat())) {
            notificationBuilder.setDefaults(Notification.DEFAULT_LIGHTS);
        }

        // Expanding the notification shows the full body instead of a single line of content text.
        notificationBuilder.setStyle(new NotificationCompat.BigTextStyle()
                .bigText(body));

        return notificationBuilder.build();
    }
}
