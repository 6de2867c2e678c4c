package jp.wasabeef.recyclerview.animators;

import android.view.View;
import android.view.animation.Interpolator;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

/** Stand-in for recyclerview-animators' SlideInLeftAnimator: rows slide in from the left edge of the list; removed rows slide out to the left. */
public class SlideInLeftAnimator extends BaseItemAnimator {

    public SlideInLeftAnimator() {
    }

    public SlideInLeftAnimator(Interpolator interpolator) {
        mInterpolator = interpolator;
    }

    /**
     * The library slides rows by the root view's width. This offset, the row's right edge, only
     * just puts that edge at the list's left side, e.g. left 20 and width 300 give -320.
     */
    private static float offLeft(View view) {
        return -(view.getLeft() + view.getWidth());
    }

    @Override
    protected void preAnimateAddImpl(RecyclerView.ViewHolder holder) {
        holder.itemView.setTranslationX(offLeft(holder.itemView));
    }

    @Override
    protected void animateAddImpl(RecyclerView.ViewHolder holder) {
        ViewCompat.animate(holder.itemView).translationX(0).setDuration(getAddDuration())
                .setInterpolator(mInterpolator).setStartDelay(getAddDelay(holder))
                .setListener(new DefaultAddVpaListener(holder)).start();
    }

    @Override
    protected void animateRemoveImpl(RecyclerView.ViewHolder holder) {
        ViewCompat.animate(holder.itemView).translationX(offLeft(holder.itemView))
                .setDuration(getRemoveDuration()).setInterpolator(mInterpolator)
                .setStartDelay(getRemoveDelay(holder))
                .setListener(new DefaultRemoveVpaListener(holder)).start();
    }
}
