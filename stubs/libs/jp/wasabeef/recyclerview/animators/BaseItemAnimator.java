package jp.wasabeef.recyclerview.animators;

import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorListener;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for recyclerview-animators' BaseItemAnimator (2.x/3.x API): subclasses give the add and remove
 * animations through preAnimateAddImpl/animateAddImpl/animateRemoveImpl; moves slide back into place.
 * Changes are not animated. All pending animations start together in runPendingAnimations.
 */
public abstract class BaseItemAnimator extends SimpleItemAnimator {

    protected Interpolator mInterpolator = new LinearInterpolator();

    private final List<RecyclerView.ViewHolder> mPendingRemovals = new ArrayList<>();
    private final List<RecyclerView.ViewHolder> mPendingAdditions = new ArrayList<>();
    private final List<RecyclerView.ViewHolder> mPendingMoves = new ArrayList<>();
    private final List<RecyclerView.ViewHolder> mAddAnimations = new ArrayList<>();
    private final List<RecyclerView.ViewHolder> mRemoveAnimations = new ArrayList<>();
    private final List<RecyclerView.ViewHolder> mMoveAnimations = new ArrayList<>();

    public BaseItemAnimator() {
        setSupportsChangeAnimations(false);
    }

    public void setInterpolator(Interpolator interpolator) {
        mInterpolator = interpolator;
    }

    protected abstract void animateRemoveImpl(RecyclerView.ViewHolder holder);

    protected abstract void animateAddImpl(RecyclerView.ViewHolder holder);

    protected void preAnimateRemoveImpl(RecyclerView.ViewHolder holder) {
    }

    protected void preAnimateAddImpl(RecyclerView.ViewHolder holder) {
    }

    /**
     * Always 0 here, so all added rows start together. The library's default staggers them by the
     * holder's position times a quarter of the add duration, e.g. position 2 with 120 ms waits 60
     * ms.
     */
    protected long getAddDelay(RecyclerView.ViewHolder holder) {
        return 0;
    }

    /**
     * Always 0 here. The library's default staggers removals the same way, by the holder's
     * position times a quarter of the remove duration.
     */
    protected long getRemoveDelay(RecyclerView.ViewHolder holder) {
        return 0;
    }

    @Override
    public boolean animateRemove(RecyclerView.ViewHolder holder) {
        endAnimation(holder);
        preAnimateRemoveImpl(holder);
        mPendingRemovals.add(holder);
        return true;
    }

    @Override
    public boolean animateAdd(RecyclerView.ViewHolder holder) {
        endAnimation(holder);
        preAnimateAddImpl(holder);
        mPendingAdditions.add(holder);
        return true;
    }

    @Override
    public boolean animateMove(RecyclerView.ViewHolder holder, int fromX, int fromY, int toX, int toY) {
        View view = holder.itemView;
        fromX += (int) view.getTranslationX();
        fromY += (int) view.getTranslationY();
        endAnimation(holder);
        if (fromX == toX && fromY == toY) {
            dispatchMoveFinished(holder);
            return false;
        }
        view.setTranslationX(fromX - toX);
        view.setTranslationY(fromY - toY);
        mPendingMoves.add(holder);
        return true;
    }

    @Override
    public boolean animateChange(RecyclerView.ViewHolder oldHolder, RecyclerView.ViewHolder newHolder,
                                 int fromX, int fromY, int toX, int toY) {
        // The library cross-fades the old and new holders here. This stub reports both as finished
        // at once and returns false, so neither is put on a pending list.
        if (oldHolder == newHolder) {
            return animateMove(oldHolder, fromX, fromY, toX, toY);
        }
        endAnimation(oldHolder);
        dispatchChangeFinished(oldHolder, true);
        if (newHolder != null) {
            endAnimation(newHolder);
            dispatchChangeFinished(newHolder, false);
        }
        return false;
    }

    /**
     * When removals are pending, the library starts moves and changes only after the remove
     * duration. It starts additions after the remove duration plus the longer of the move and
     * change durations. Here nothing waits.
     */
    @Override
    public void runPendingAnimations() {
        for (RecyclerView.ViewHolder holder : new ArrayList<>(mPendingRemovals)) {
            mPendingRemovals.remove(holder);
            mRemoveAnimations.add(holder);
            animateRemoveImpl(holder);
        }
        for (RecyclerView.ViewHolder holder : new ArrayList<>(mPendingMoves)) {
            mPendingMoves.remove(holder);
            mMoveAnimations.add(holder);
            ViewCompat.animate(holder.itemView).translationX(0).translationY(0).setDuration(getMoveDuration())
                    .setListener(new VpaListener(holder, mMoveAnimations)).start();
        }
        for (RecyclerView.ViewHolder holder : new ArrayList<>(mPendingAdditions)) {
            mPendingAdditions.remove(holder);
            mAddAnimations.add(holder);
            animateAddImpl(holder);
        }
    }

    @Override
    public void endAnimation(RecyclerView.ViewHolder holder) {
        // Cancelling a started animation ends it through its listener; what is left here never started.
        ViewCompat.animate(holder.itemView).cancel();
        if (mPendingRemovals.remove(holder) | mRemoveAnimations.remove(holder)) {
            reset(holder.itemView);
            dispatchRemoveFinished(holder);
        }
        if (mPendingAdditions.remove(holder) | mAddAnimations.remove(holder)) {
            reset(holder.itemView);
            dispatchAddFinished(holder);
        }
        if (mPendingMoves.remove(holder) | mMoveAnimations.remove(holder)) {
            reset(holder.itemView);
            dispatchMoveFinished(holder);
        }
        dispatchFinishedWhenDone();
    }

    @Override
    public void endAnimations() {
        List<RecyclerView.ViewHolder> holders = new ArrayList<>(mPendingRemovals);
        holders.addAll(mPendingAdditions);
        holders.addAll(mPendingMoves);
        holders.addAll(mRemoveAnimations);
        holders.addAll(mAddAnimations);
        holders.addAll(mMoveAnimations);
        for (RecyclerView.ViewHolder holder : holders) {
            endAnimation(holder);
        }
        dispatchFinishedWhenDone();
    }

    @Override
    public boolean isRunning() {
        return !mPendingRemovals.isEmpty() || !mPendingAdditions.isEmpty() || !mPendingMoves.isEmpty()
                || !mRemoveAnimations.isEmpty() || !mAddAnimations.isEmpty() || !mMoveAnimations.isEmpty();
    }

    private void dispatchFinishedWhenDone() {
        if (!isRunning()) {
            dispatchAnimationsFinished();
        }
    }

    /** Puts the view back to its resting state and drops the animator's listener and delay. */
    private static void reset(View view) {
        ViewCompat.animate(view).setListener(null).setStartDelay(0);
        view.setAlpha(1);
        view.setTranslationX(0);
        view.setTranslationY(0);
    }

    protected class VpaListener implements ViewPropertyAnimatorListener {
        protected final RecyclerView.ViewHolder mViewHolder;
        private final List<RecyclerView.ViewHolder> mRunning;

        VpaListener(RecyclerView.ViewHolder holder, List<RecyclerView.ViewHolder> running) {
            this.mViewHolder = holder;
            this.mRunning = running;
        }

        @Override
        public void onAnimationStart(View view) {
        }

        @Override
        public void onAnimationCancel(View view) {
        }

        @Override
        public void onAnimationEnd(View view) {
            if (!mRunning.remove(mViewHolder)) {
                return;
            }
            reset(view);
            if (mRunning == mAddAnimations) {
                dispatchAddFinished(mViewHolder);
            } else if (mRunning == mRemoveAnimations) {
                dispatchRemoveFinished(mViewHolder);
            } else {
                dispatchMoveFinished(mViewHolder);
            }
            dispatchFinishedWhenDone();
        }
    }

    protected class DefaultAddVpaListener extends VpaListener {
        public DefaultAddVpaListener(RecyclerView.ViewHolder holder) {
            super(holder, mAddAnimations);
        }

        @Override
        public void onAnimationStart(View view) {
            dispatchAddStarting(mViewHolder);
        }
    }

    protected class DefaultRemoveVpaListener extends VpaListener {
        public DefaultRemoveVpaListener(RecyclerView.ViewHolder holder) {
            super(holder, mRemoveAnimations);
        }

        @Override
        public void onAnimationStart(View view) {
            dispatchRemoveStarting(mViewHolder);
        }
    }
}
