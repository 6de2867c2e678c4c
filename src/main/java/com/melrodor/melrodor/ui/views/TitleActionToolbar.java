/*
 * Toolbar variant with a middle title that it re-centres on the screen after layout. Once the menu
 * is inflated, a one-shot layout listener measures the toolbar's left and right edges against the
 * screen width and shifts the title to compensate. It ignores click listeners and reverses the
 * back-arrow flag onto its left icon.
 */
package com.melrodor.melrodor.ui.views;

import android.content.Context;
import android.os.Build;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Menu;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import butterknife.BindView;

import com.melrodor.melrodor.R;
import com.melrodor.melrodor.utils.MelroDorViewUtils;

public class TitleActionToolbar extends MelroDorToolbar {

    @BindView(R.id.lbl_middle_menu) TextView mMiddleTextView;
    @BindView(R.id.container_middle_menu) View mMiddleContainer;

    public TitleActionToolbar(Context context) {
        super(context);
    }

    public TitleActionToolbar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TitleActionToolbar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onMenuInflated(Menu menu) {
        // Waits for the next layout pass, because getLeft and getRight hold real values only after
        // layout.
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    // The listener removes itself before centring, so the shift is applied once
                    // and does not pile up on later layouts. Older APIs use the older method name.
                    getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }

                ensureCenteredMiddleIcon();
            }
        });
    }

    @Override
    public void setOnToolbarClickListener(ToolbarClickedListener listener) {
    }

    public void ensureCenteredMiddleIcon() {
        int customViewLeft = getLeft();
        int customViewRight = getRight();

        int screenWidth = MelroDorViewUtils.getScreenWidth(getContext());

        // not centered - shift it by difference
        if (customViewLeft != 0 || customViewRight != screenWidth) {
            int rightOffset = screenWidth - customViewRight;

            // Delta is the left inset minus the right inset: left 40, right 1080 and screen 1080
            // give rightOffset 0 and delta 40, so the title moves left by 20.
            int delta = customViewLeft - rightOffset;

            // delta / 2 is integer division and truncates toward zero, so a delta of -5 moves the
            // title right by 2, not 2.5.
            mMiddleTextView.setX(mMiddleTextView.getX() - delta / 2);
        }
    }

    @Override
    public void setBackArrowVisible(boolean visible) {
        // Shows the left icon exactly when the back arrow is not requested, and hides it when it
        // is.
        setLeftIconVisible(!visible);
    }

    @Override
    public TextView getMiddleTextView() {
        return mMiddleTextView;
    }
}
