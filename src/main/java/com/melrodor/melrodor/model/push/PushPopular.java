/*
 * Handles recipes:popular pushes. It routes to MainActivity when that activity is active and to
 * LaunchActivity otherwise, and it marks the intent with the popular extra.
 */
package com.melrodor.melrodor.model.push;

import android.content.Context;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import com.melrodor.melrodor.ui.LaunchActivity;
import com.melrodor.melrodor.ui.MainActivity;

public class PushPopular extends PushBase implements Parcelable {

    private static final String TARGET_ACTION = "recipes:popular";
    public static final String PUSH_KEY_POPULAR = "popular";

    @Override
    public Intent getIntent(Context context) {
        // Unlike the detail pushes, this needs no parameters, so it never returns null.
        Intent i;
        // This static flag decides between reopening the running main screen, built with argument
        // 1, and starting again through LaunchActivity.
        if (MainActivity.IS_ACTIVITY_ACTIVE) {
            i = MainActivity.buildLaunchIntent(context, 1);
            i.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        } else {
            i = LaunchActivity.buildIntent(context);
        }
        // The extra's value is its own key; receivers only need to see that it is present.
        i.putExtra(PUSH_KEY_POPULAR, PUSH_KEY_POPULAR);
        return i;
    }

    /**
     * targetAction must not be null, because equals is called on it and would throw a
     * NullPointerException.
     */
    public static boolean isThisPush(String targetAction) {
        return targetAction.equals(TARGET_ACTION);
    }

    protected PushPopular(Parcel in) {
        super(in);
    }

    public static final Parcelable.Creator<PushPopular> CREATOR = new Parcelable.Creator<PushPopular>() {
        public PushPopular createFromParcel(Parcel source) {
            return new PushPopular(source);
        }

        public PushPopular[] newArray(int size) {
            return new PushPopular[size];
        }
    };
}
