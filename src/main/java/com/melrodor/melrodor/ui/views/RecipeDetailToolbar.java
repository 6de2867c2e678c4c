/*
 * Toolbar for the recipe detail screen with four buttons, each forwarded to one listener callback.
 * Save maps to the left callback, heart to the middle, home-connect to the right, and more-actions
 * to the actions callback. The heart and home-connect views are exposed so callers can change
 * them, and showActions toggles the more-actions button.
 */
package com.melrodor.melrodor.ui.views;

import android.content.Context;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Menu;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melrodor.melrodor.R;

public class RecipeDetailToolbar extends MelroDorToolbar {

    @BindView(R.id.btn_recipe_heart) ImageView mHeartButton;
    @BindView(R.id.btn_home_connect_learn_more)
    ImageView mHomeConnectButton;
    @BindView(R.id.btn_more_actions)ImageView mActions;

    /**
     * Null until set; each click handler checks it and does nothing while it is unset.
     */
    private ToolbarClickedListener mIconClickListener;

    public RecipeDetailToolbar(Context context) {
        super(context);
    }

    public RecipeDetailToolbar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RecipeDetailToolbar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ImageView getHeartView() {
        return mHeartButton;
    }

    public ImageView getHomeConnectView() {
        return mHomeConnectButton;
    }

    /**
     * True makes the actions button visible and false removes it from layout; a null argument
     * throws on unboxing.
     */
    public void showActions(Boolean isBlog){
        if(isBlog) mActions.setVisibility(VISIBLE);
        else mActions.setVisibility(GONE);
    }

    @Override
    public void onMenuInflated(Menu menu) {

    }

    @Override
    public void setOnToolbarClickListener(ToolbarClickedListener listener) {
        mIconClickListener = listener;
    }

    /**
     * The save button has no bound field, only this click handler.
     */
    @OnClick(R.id.btn_recipe_save)
    public void saveRecipe() {
        if (mIconClickListener != null) {
            mIconClickListener.leftToolbarIconClicked();
        }
    }

    @OnClick(R.id.btn_recipe_heart)
    public void likeRecipe() {
        if (mIconClickListener != null) {
            mIconClickListener.middleToolbarIconClicked();
        }
    }


    @OnClick(R.id.btn_home_connect_learn_more)
    public void startHomeConnect() {
        if (mIconClickListener != null) {
            mIconClickListener.rightToolbarIconClicked();
        }
    }

    @OnClick(R.id.btn_more_actions)
    public void showActionsMenu() {
        if (mIconClickListener != null) {
            mIconClickListener.actionsToolbarIconClicked();
        }
    }
}
