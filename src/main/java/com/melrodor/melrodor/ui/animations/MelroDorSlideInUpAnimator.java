/*
 * Slides newly added RecyclerView rows up from below the list's bottom edge. The first rows are
 * staggered, faded in and given the full add duration. preAnimateAddImpl sets the start offset and
 * alpha, and animateAddImpl then animates the row back to zero translation and full alpha. It uses
 * getAddDelay as the start delay.
 */
package com.melrodor.melrodor.ui.animations;

import android.view.animation.Interpolator;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import jp.wasabeef.recyclerview.animators.SlideInUpAnimator;

public class MelroDorSlideInUpAnimator extends SlideInUpAnimator {

    private RecyclerView mRecyclerView;
    /**
     * Rows at adapter positions 0 through 12 get the staggered, faded, full-length animation.
     * Later rows appear at once, with no delay, and move in a third of the add duration.
     */
    private int mFirstBatchRange = 12;

    public MelroDorSlideInUpAnimator(Interpolator interpolator) {
        super(interpolator);
    }

    public MelroDorSlideInUpAnimator(Interpolator interpolator, RecyclerView recyclerView) {
        super(interpolator);
        this.mRecyclerView = recyclerView;
    }

    public MelroDorSlideInUpAnimator(RecyclerView recyclerView) {
        this.mRecyclerView = recyclerView;
    }

    @Override
    protected long getAddDelay(RecyclerView.ViewHolder holder) {
        // For example, with an add duration of 300 ms, position 4 waits 4*300/4 = 300 ms and
        // position 13 waits 0. A position of -1 passes the check, and Math.abs turns its -75 into
        // a 75 ms delay.
        if (holder.getAdapterPosition() <= mFirstBatchRange)
            return Math.abs((holder.getAdapterPosition() * getAddDuration()) / 4);
        else
            return 0;
    }

    @Override
    protected void preAnimateAddImpl(RecyclerView.ViewHolder holder) {
        // Starts the row just below the list's bottom edge: list height minus the row's decorated
        // top. Without a RecyclerView from the constructor, the row's parent list is used.
        RecyclerView recyclerView = mRecyclerView != null ? mRecyclerView : (RecyclerView) holder.itemView.getParent();
        holder.itemView.setTranslationY(recyclerView.getHeight() - recyclerView.getLayoutManager().
                getDecoratedTop(holder.itemView));
        holder.itemView.setAlpha(holder.getAdapterPosition() <= mFirstBatchRange ? 0 : 1);

    }

    @Override
    protected void animateAddImpl(RecyclerView.ViewHolder holder) {
        ViewCompat.animate(holder.itemView)
                .translationY(0)
                .alpha(1)
                .setDuration(holder.getAdapterPosition() <= mFirstBatchRange ? getAddDuration() : getAddDuration() / 3)
                .setInterpolator(mInterpolator)
                .setListener(new DefaultAddVpaListener(holder))
                .setStartDelay(getAddDelay(holder))
                .start();
    }

}
