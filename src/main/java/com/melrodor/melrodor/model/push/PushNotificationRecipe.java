/*
 * Handles pushes whose target action is recipe:detail. It builds a LaunchActivity intent carrying
 * the recipe id and the push object itself.
 */
package com.melrodor.melrodor.model.push;

import android.content.Context;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import com.melrodor.melrodor.ui.LaunchActivity;

public class PushNotificationRecipe extends PushBase implements Parcelable {
    public static final String PUSH_KEY_RECIPE = "recipe";
    private static final String TARGET_ACTION = "recipe:detail";

    @Override
    public Intent getIntent(Context context) {
        // Without parameters there is no recipe id, so the method returns null and callers must
        // handle that.
        if (targetActionParameters == null) { return null; }

        Intent i = LaunchActivity.buildIntent(context);
        i.putExtra(PUSH_KEY_RECIPE, targetActionParameters.getRecipeId());
        // The whole push is also attached under KEY_PUSH. It is written through writeToParcel and
        // rebuilt later by CREATOR.
        i.putExtra(PushNotificationRecipe.KEY_PUSH, this);
        return i;
    }


    /**
     * A null targetAction returns false, because the constant is the receiver of equals.
     */
    public static boolean isThisPush(String targetAction) {
        return TARGET_ACTION.equals(targetAction);
    }

    protected PushNotificationRecipe(Parcel in) {
        super(in);
    }

    public static final Creator<PushNotificationRecipe> CREATOR = new Creator<PushNotificationRecipe>() {
        public PushNotificationRecipe createFromParcel(Parcel source) {
            return new PushNotificationRecipe(source);
        }

        public PushNotificationRecipe[] newArray(int size) {
            return new PushNotificationRecipe[size];
        }
    };
}
