/*
 * Handles recipes:toplist pushes. It routes to an active MainActivity or to LaunchActivity and
 * passes along the sort value from the push parameters.
 */
package com.melrodor.melrodor.model.push;

import android.content.Context;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import com.melrodor.melrodor.ui.LaunchActivity;
import com.melrodor.melrodor.ui.MainActivity;

public class PushTopList extends PushBase implements Parcelable {

    private static final String TARGET_ACTION = "recipes:toplist";
    public static final String PUSH_KEY_TOPLIST = "toplist";

    @Override
    public Intent getIntent(Context context) {
        // Both the parameters and their sort value must be present; if either is missing, the
        // method returns null and no intent is built.
        if (targetActionParameters == null) { return null; }
        if (targetActionParameters.getSort() == null) { return null; }

        Intent i;
        if (MainActivity.IS_ACTIVITY_ACTIVE) {
            i = MainActivity.buildLaunchIntent(context, 1);
            i.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // This extra is added only on the MainActivity path, so an intent built through
            // LaunchActivity does not carry it.
            i.putExtra("startedByPush", true);
        } else {
            i = LaunchActivity.buildIntent(context);
        }
        // The sort string becomes the toplist extra's value, so a push whose params contain a sort
        // such as "weekly" passes "weekly" through unchanged.
        i.putExtra(PUSH_KEY_TOPLIST, targetActionParameters.getSort());

        return i;
    }

    /**
     * targetAction must not be null, because calling equals on null would throw.
     */
    public static boolean isThisPush(String targetAction) {
        return targetAction.equals(TARGET_ACTION);
    }

    protected PushTopList(Parcel in) {
        super(in);
    }

    public static final Creator<PushTopList> CREATOR = new Creator<PushTopList>() {
        public PushTopList createFromParcel(Parcel source) {
            return new PushTopList(source);
        }

        public PushTopList[] newArray(int size) {
            return new PushTopList[size];
        }
    };
}
