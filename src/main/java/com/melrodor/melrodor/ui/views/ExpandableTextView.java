package com.melrodor.melrodor.ui.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Text view that collapses to setMaximumLines lines and expands to its full text, animating its
 * height. isExpanded() changes when the animation ends, so right after toggle() it still tells the
 * state that is being left.
 */
public class ExpandableTextView extends TextView {

    private static final long ANIMATION_DURATION = 300L;

    private int mMaximumLines = Integer.MAX_VALUE;
    private boolean mExpanded;
    private boolean mAnimating;

    public ExpandableTextView(Context context) {
        super(context);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExpandableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Number of lines shown while collapsed.
     */
    public void setMaximumLines(int maximumLines) {
        mMaximumLines = maximumLines;
    }

    public boolean isExpanded() {
        return mExpanded;
    }

    public void toggle() {
        if (mExpanded) {
            collapse();
        } else {
            expand();
        }
    }

    public void expand() {
        animateTo(true);
    }

    public void collapse() {
        animateTo(false);
    }

    /**
     * Ignored while an animation runs. A view that is not laid out yet changes at once.
     */
    private void animateTo(final boolean expand) {
        if (mAnimating || mExpanded == expand) {
            return;
        }
        final int startHeight = getHeight();
        setMaxLines(expand ? Integer.MAX_VALUE : mMaximumLines);
        if (getWidth() == 0 || getLayoutParams() == null) {
            mExpanded = expand;
            return;
        }
        measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        final int endHeight = getMeasuredHeight();
        final int layoutHeight = getLayoutParams().height;
        // All lines stay drawn while the height changes; a collapse cuts them when it ends.
        setMaxLines(Integer.MAX_VALUE);

        mAnimating = true;
        final ValueAnimator animator = ValueAnimator.ofInt(startHeight, endHeight);
        animator.setDuration(ANIMATION_DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                getLayoutParams().height = (int) animation.getAnimatedValue();
                requestLayout();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                setMaxLines(expand ? Integer.MAX_VALUE : mMaximumLines);
                getLayoutParams().height = layoutHeight;
                requestLayout();
                mExpanded = expand;
                mAnimating = false;
            }
        });
        animator.start();
    }
}
