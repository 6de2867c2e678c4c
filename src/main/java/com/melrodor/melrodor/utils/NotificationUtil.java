/*
 * Wraps a Context to build notification channels from fixed presets and to hand out a lazily
 * fetched NotificationManager. The three preset methods differ only in importance, lights and
 * vibration, and each one passes its values to createChannel. createChannel builds and configures
 * a channel but does not register it, so the caller must register it, for example through
 * getManager().
 */
package com.melrodor.melrodor.utils;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.os.Build;

public class NotificationUtil extends ContextWrapper {
    /**
     * Null until getManager first runs; later calls reuse the same manager.
     */
    private NotificationManager notificationManager;

    public NotificationUtil(Context context) {
        super(context);
    }

    // Get a reference to the system notification manager.
    public NotificationManager getManager() {
        if (notificationManager == null) {
            notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        }
        return notificationManager;
    }


    /**
     * TargetApi only silences lint. NotificationChannel needs API 26, so callers must check the
     * SDK level before calling any of these methods.
     */
    @TargetApi(Build.VERSION_CODES.O)
    public NotificationChannel createLoudChannel(String id, String name) {
        // Default importance with lights and vibration on, a green light and public lock-screen
        // visibility.
        return createChannel(id,
                name,
                NotificationManager.IMPORTANCE_DEFAULT,
                Notification.VISIBILITY_PUBLIC,
                true,
                true,
                true,
                Color.GREEN);
    }

    @TargetApi(Build.VERSION_CODES.O)
    public NotificationChannel createSilentChannel(String id, String name) {
        // Low importance with lights off and vibration on.
        return createChannel(id,
                name,
                NotificationManager.IMPORTANCE_LOW,
                Notification.VISIBILITY_PUBLIC,
                true,
                false,
                true,
                Color.GREEN);
    }

    @TargetApi(Build.VERSION_CODES.O)
    public NotificationChannel createInvisibleChannel(String id, String name) {
        // IMPORTANCE_NONE keeps this channel's notifications from being shown, and lights and
        // vibration are off.
        return createChannel(id,
                name,
                NotificationManager.IMPORTANCE_NONE,
                Notification.VISIBILITY_PUBLIC,
                true,
                false,
                false,
                Color.GREEN);
    }

    @TargetApi(Build.VERSION_CODES.O)
    public NotificationChannel createChannel(String id,
                                             String name,
                                             int importance,
                                             int lockscreenVisibility,
                                             boolean showBadge,
                                             boolean enableLights,
                                             boolean enableVibrate,
                                             int lightColor) {

        // Every setting is applied before the channel is returned, because once a channel is
        // registered the system ignores most later changes an app makes to its behavior.
        NotificationChannel channel = new NotificationChannel(id, name, importance);
        channel.setLockscreenVisibility(lockscreenVisibility);
        channel.setShowBadge(showBadge);
        channel.enableLights(enableLights);
        channel.enableVibration(enableVibrate);
        channel.setLightColor(lightColor);
        return channel;
    }


}
