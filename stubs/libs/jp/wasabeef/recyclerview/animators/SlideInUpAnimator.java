package jp.wasabeef.recyclerview.animators;

import android.view.animation.Interpolator;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

/** Stand-in for recyclerview-animators' SlideInUpAnimator: rows rise from their own height below and fade in; removed rows sink and fade out. */
public class SlideInUpAnimator extends BaseItemAnimator {

    public SlideInUpAnimator() {
    }

    public SlideInUpAnimator(Interpolator interpolator) {
        mInterpolator = interpolator;
    }

    @Override
    protected void preAnimateAddImpl(RecyclerView.ViewHolder holder) {
        holder.itemView.setTranslationY(holder.itemView.getHeight());
        holder.itemView.setAlpha(0);
    }

    @Override
    protected void animateAddImpl(RecyclerView.ViewHolder holder) {
        ViewCompat.animate(holder.itemView).translationY(0).alpha(1).setDuration(getAddDuration())
                .setInterpolator(mInterpolator).setStartDelay(getAddDelay(holder))
                .setListener(new DefaultAddVpaListener(holder)).start();
    }

    @Override
    protected void animateRemoveImpl(RecyclerView.ViewHolder holder) {
        ViewCompat.animate(holder.itemView).translationY(holder.itemView.getHeight()).alpha(0)
                .setDuration(getRemoveDuration()).setInterpolator(mInterpolator)
                .setStartDelay(getRemoveDelay(holder))
                .setListener(new DefaultRemoveVpaListener(holder)).start();
    }
}
