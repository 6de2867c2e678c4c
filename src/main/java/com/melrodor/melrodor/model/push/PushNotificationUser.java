/*
 * Handles pushes whose target action is user:detail, turning them into a LaunchActivity intent
 * that carries the user id under the user extra.
 */
package com.melrodor.melrodor.model.push;

import android.content.Context;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import com.melrodor.melrodor.ui.LaunchActivity;

public class PushNotificationUser extends PushBase implements Parcelable {

    public static final String PUSH_KEY_USER = "user";
    private static final String TARGET_ACTION = "user:detail";

    @Override
    public Intent getIntent(Context context) {
        // Missing parameters mean there is no user id to pass, so the method returns null instead
        // of an intent.
        if (targetActionParameters == null) {
            return null;
        }
        Intent i = LaunchActivity.buildIntent(context);
        i.putExtra(PUSH_KEY_USER, targetActionParameters.getUserId());
        return i;
    }

    /**
     * Comparing on the constant keeps a null targetAction from throwing; it simply does not match.
     */
    public static boolean isThisPush(String targetAction) {
        return TARGET_ACTION.equals(targetAction);
    }

    protected PushNotificationUser(Parcel in) {
        super(in);
    }

    public static final Creator<PushNotificationUser> CREATOR = new Creator<PushNotificationUser>() {
        public PushNotificationUser createFromParcel(Parcel source) {
            return new PushNotificationUser(source);
        }

        public PushNotificationUser[] newArray(int size) {
            return new PushNotificationUser[size];
        }
    };
}
