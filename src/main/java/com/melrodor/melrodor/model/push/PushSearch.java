/*
 * Handles recipes:search pushes. It routes to an active MainActivity or to LaunchActivity, and it
 * adds a search extra so the receiver opens search.
 */
package com.melrodor.melrodor.model.push;

import android.content.Context;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import com.melrodor.melrodor.ui.LaunchActivity;
import com.melrodor.melrodor.ui.MainActivity;

public class PushSearch extends PushBase implements Parcelable {

    private static final String TARGET_ACTION = "recipes:search";
    public static final String PUSH_KEY_SEARCH = "search";

    @Override
    public Intent getIntent(Context context) {
        // Parameters are required here even though none of their values are read below.
        if (targetActionParameters == null) { return null; }
        Intent i;
        // When the main screen is already running, the intent reuses it and also marks that a push
        // started it.
        if (MainActivity.IS_ACTIVITY_ACTIVE) {
            i = MainActivity.buildLaunchIntent(context, 1);
            i.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            i.putExtra("startedByPush", true);
        } else {
            i = LaunchActivity.buildIntent(context);
        }
        // The search extra carries an empty string, so only its presence tells the receiver
        // anything.
        i.putExtra(PUSH_KEY_SEARCH, "");
        return i;
    }

    public static boolean isThisPush(String targetAction) {
        // targetAction must not be null, since equals is called on it.
        return targetAction.equals(TARGET_ACTION);
    }

    protected PushSearch(Parcel in) {
        super(in);
    }

    public static final Creator<PushSearch> CREATOR = new Creator<PushSearch>() {
        public PushSearch createFromParcel(Parcel source) {
            return new PushSearch(source);
        }

        public PushSearch[] newArray(int size) {
            return new PushSearch[size];
        }
    };
}
