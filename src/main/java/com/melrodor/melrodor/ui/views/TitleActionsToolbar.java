/*
 * Toolbar with a title text and cancel and save text actions whose clicks are forwarded to a
 * listener set through setOnToolbarClickListener. The visibility setters show or remove each view,
 * and centerLogoOrTitle shifts the title horizontally to offset the space taken by action views.
 */
package com.melrodor.melrodor.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Menu;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melrodor.melrodor.R;

public class TitleActionsToolbar extends MelroDorToolbar {
    /**
     * These three fields are assigned by TitleActionsToolbar_ViewBinding's constructor and nulled
     * by its unbind, so they are usable only between those calls.
     */
    @BindView(R.id.title)
    TextView toolbarTitle;

    @BindView(R.id.cancel)
    TextView cancelAction;

    @BindView(R.id.save)
    TextView saveAction;

    private ToolbarClickedListener toolbarClickedListener;

    public TitleActionsToolbar(Context context) {
        super(context);
    }

    public TitleActionsToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TitleActionsToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onMenuInflated(Menu menu) {

    }

    /**
     * Puts the title's midpoint at half of toolbarWith, shifted left by half the left actions'
     * width, and right by half of width minus toolbarWith minus leftActionsWidth when right
     * actions exist. Example: toolbarWith 400, a title 100 wide, left 60 and right 0 give 200 - 50
     * - 30 = 120; with width 500 and right actions, the extra 40 adds 20, giving 140. Halves use
     * integer division, and negative widths match no branch, so the title stays where it is.
     */
    public void centerLogoOrTitle(int width, int toolbarWith, int leftActionsWidth, int rightActionsWidth) {

        int calculatedMidpoint = toolbarWith / 2;
        int titleMiddlePoint = toolbarTitle.getWidth() / 2;
        int totalMisFit = width - toolbarWith - leftActionsWidth;
        int leftActionsWidthHalf = leftActionsWidth / 2;
        int totalMisFitHalf = totalMisFit / 2;

        if (leftActionsWidth > 0 && rightActionsWidth == 0) {
            toolbarTitle.setX(calculatedMidpoint - titleMiddlePoint - leftActionsWidthHalf);
        } else if (leftActionsWidth > 0 && rightActionsWidth > 0) {
            toolbarTitle.setX(calculatedMidpoint - titleMiddlePoint - leftActionsWidthHalf + totalMisFitHalf);
        } else if (leftActionsWidth == 0 && rightActionsWidth > 0) {
            toolbarTitle.setX(calculatedMidpoint - titleMiddlePoint + totalMisFitHalf);
        } else if (leftActionsWidth == 0 && rightActionsWidth == 0) {
            toolbarTitle.setX(calculatedMidpoint - titleMiddlePoint);
        }
    }

    @Override
    public void setOnToolbarClickListener(ToolbarClickedListener listener) {
        this.toolbarClickedListener = listener;
    }

    public void setTitleVisible(final boolean visible) {
        toolbarTitle.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setTitle(final String title) {
        toolbarTitle.setText(title);
    }


    public void setCancelActionVisible(boolean visible) {
        cancelAction.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setSaveActionVisible(boolean visible) {
        saveAction.setVisibility(visible ? VISIBLE : GONE);
    }

    @OnClick(R.id.cancel)
    public void onCancelClick() {
        // Clicks that arrive before a listener is set are ignored.
        if (toolbarClickedListener != null) {
            toolbarClickedListener.createRecipeCancelClicked();
        }
    }

    @OnClick(R.id.save)
    public void onSaveClick() {
        if (toolbarClickedListener != null) {
            toolbarClickedListener.createRecipeSaveClicked();
        }
    }

}
