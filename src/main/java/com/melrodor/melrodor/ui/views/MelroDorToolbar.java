/*
 * Base for the app's toolbars. It declares a listener interface covering search, recipe creation,
 * the logo and four icon slots, and leaves listener wiring and menu handling to subclasses. It
 * keeps a showing flag that callers set and read, though nothing here changes visibility from it.
 * The icon and text accessors return null by default, so helpers built on them do nothing unless a
 * subclass overrides them.
 */
package com.melrodor.melrodor.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Menu;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

public abstract class MelroDorToolbar extends RelativeLayout {

    public interface ToolbarClickedListener {
        void searchEnterClicked(String searchTerm);
        void searchCancelClicked();
        void searchClearClicked();
        void createRecipeCancelClicked();
        void createRecipeSaveClicked();
        void logoClicked();
        /**
         * The four icon callbacks have empty defaults, so a listener implements only the ones its
         * toolbar raises.
         */
        default void leftToolbarIconClicked() { }
        default void middleToolbarIconClicked() { }
        default void rightToolbarIconClicked() { }
        default void actionsToolbarIconClicked() { }
    }

    public abstract void setOnToolbarClickListener(ToolbarClickedListener listener);
    public abstract void onMenuInflated(Menu menu);

    /**
     * Starts true and changes only through setIsShowing.
     */
    private boolean mIsShowing = true;

    public MelroDorToolbar(Context context) {
        super(context);
    }

    public MelroDorToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MelroDorToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setIsShowing(boolean showing) {
        mIsShowing = showing;
    }

    public boolean isShowing() {
        return mIsShowing;
    }

    /**
     * Returns null by default; subclasses that have a middle text view override it.
     */
    public TextView getMiddleTextView() {
        return null;
    }

    public ImageView getLeftIconImageView() {
        return null;
    }

    /**
     * Does nothing here; subclasses override it.
     */
    public void setBackArrowVisible(boolean visible) {
    }

    /**
     * GONE rather than INVISIBLE, so the left slot collapses when hidden; the call is skipped when
     * getLeftIconImageView returns null.
     */
    public void setLeftIconVisible(boolean visible) {
        if (getLeftIconImageView() != null) {
            getLeftIconImageView().setVisibility(visible ? VISIBLE : GONE);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // ButterKnife binds against the runtime class, so subclass fields and handlers, such as
        // SearchToolbar's, are wired here.
        ButterKnife.bind(this);
    }
}
