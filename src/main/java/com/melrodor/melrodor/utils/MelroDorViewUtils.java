package com.melrodor.melrodor.utils;

import android.content.Context;
import android.graphics.Point;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import butterknife.Setter;

/**
 * View helpers shared by activities, fragments and adapters.
 */
public class MelroDorViewUtils {

    /**
     * Enables or disables every view of a bound view list.
     */
    public static final Setter<View, Boolean> ENABLED = new Setter<View, Boolean>() {
        @Override
        public void set(View view, Boolean value, int index) {
            view.setEnabled(value);
        }
    };

    public static float convertDpToPixel(float dp, Context context) {
        return dp * context.getResources().getDisplayMetrics().density;
    }

    /**
     * The theme's action bar height in pixels, or 0 when the theme defines none.
     */
    public static int getActionbarHeight(FragmentActivity activity) {
        final TypedValue typedValue = new TypedValue();
        if (activity.getTheme().resolveAttribute(android.R.attr.actionBarSize, typedValue, true)) {
            return TypedValue.complexToDimensionPixelSize(typedValue.data, activity.getResources().getDisplayMetrics());
        }
        return 0;
    }

    /**
     * The tag FragmentPagerAdapter gives the page fragment at position of the pager with this id.
     */
    public static String getFragmentName(int viewPagerId, int position) {
        return "android:switcher:" + viewPagerId + ":" + position;
    }

    /**
     * 1 for portrait, 0 for landscape and -1 for a square display.
     */
    public static int getScreenOrientation(Display display) {
        final Point size = new Point();
        display.getSize(size);
        if (size.x == size.y) {
            return -1;
        }
        return size.x < size.y ? 1 : 0;
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Height of the view laid out at exactly the given width.
     */
    public static int getViewHeight(View view, int width) {
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        return view.getMeasuredHeight();
    }

    /**
     * True when no fragment with this tag is added to the activity, so a new one may be shown.
     */
    public static boolean isFragmentDead(FragmentActivity activity, String tag) {
        final Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(tag);
        return fragment == null || !fragment.isAdded() || fragment.isRemoving();
    }

    /**
     * True while the activity is alive and has not saved its state, so a dialog can be committed.
     */
    public static boolean canShowPopup(FragmentActivity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed()
                && !activity.getSupportFragmentManager().isStateSaved();
    }
}
