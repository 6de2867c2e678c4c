/*
 * Handles pushes whose target action is cookbook:detail, turning them into a LaunchActivity intent
 * that carries the cookbook id under the cookbook extra.
 */
package com.melrodor.melrodor.model.push;

import android.content.Context;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import com.melrodor.melrodor.ui.LaunchActivity;

public class PushNotificationCookbook extends PushBase implements Parcelable {
    public static final String PUSH_KEY_COOKBOOK = "cookbook";
    private static final String TARGET_ACTION = "cookbook:detail";

    @Override
    public Intent getIntent(Context context) {
        // Without parameters no cookbook id is known, so the method returns null and callers must
        // check for it.
        if (targetActionParameters == null) { return null; }

        Intent i = LaunchActivity.buildIntent(context);
        i.putExtra(PUSH_KEY_COOKBOOK, targetActionParameters.getCookbookId());
        return i;
    }

    /**
     * The constant is the receiver of equals, so a null targetAction returns false instead of
     * throwing.
     */
    public static boolean isThisPush(String targetAction) {
        return TARGET_ACTION.equals(targetAction);
    }

    protected PushNotificationCookbook(Parcel in) {
        super(in);
    }

    /**
     * Android uses this Creator to rebuild the push from a Parcel through the protected
     * constructor.
     */
    public static final Creator<PushNotificationCookbook> CREATOR = new Creator<PushNotificationCookbook>() {
        public PushNotificationCookbook createFromParcel(Parcel source) {
            return new PushNotificationCookbook(source);
        }

        public PushNotificationCookbook[] newArray(int size) {
            return new PushNotificationCookbook[size];
        }
    };
}
