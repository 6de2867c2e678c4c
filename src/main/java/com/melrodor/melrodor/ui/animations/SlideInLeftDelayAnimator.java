/*
 * Slides added RecyclerView rows in from the left, delaying each row by its adapter position times
 * a fixed step. For example, with a delay of 50 ms, position 3 starts after 150 ms.
 */
package com.melrodor.melrodor.ui.animations;

import android.view.animation.Interpolator;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import jp.wasabeef.recyclerview.animators.SlideInLeftAnimator;

public class SlideInLeftDelayAnimator extends SlideInLeftAnimator {

    private final int mDelay;

    public SlideInLeftDelayAnimator(int delay) {
        mDelay = delay;
    }

    public SlideInLeftDelayAnimator(int delay, Interpolator interpolator) {
        super(interpolator);
        mDelay = delay;
    }

    @Override
    protected void animateAddImpl(RecyclerView.ViewHolder holder) {
        ViewCompat.animate(holder.itemView)
                .translationX(0)
                .setDuration(getAddDuration())
                .setInterpolator(mInterpolator)
                .setListener(new DefaultAddVpaListener(holder))
                .setStartDelay(Math.max(0, holder.getAdapterPosition()) * mDelay)
                .start();
    }

}
