/*
 * Toolbar variant showing a content container, a recipe image and a site label. Tapping the follow
 * container is reported to the single listener as a left-icon click. The recipe image and site
 * label are handed to the base toolbar as its left icon and middle text.
 */
package com.melrodor.melrodor.ui.views;

import android.content.Context;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Menu;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melrodor.melrodor.R;

public class ProfileToolbar extends MelroDorToolbar {

    @BindView(R.id.container_content) ViewGroup mContentContainer;
    @BindView(R.id.recipe) ImageView mRecipeImage;
    @BindView(R.id.lbl_site) TextView mSiteLabel;

    /**
     * Null until setOnToolbarClickListener is called; taps before that are ignored.
     */
    private ToolbarClickedListener mIconClickListener;

    public ProfileToolbar(Context context) {
        super(context);
    }

    public ProfileToolbar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ProfileToolbar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onMenuInflated(Menu menu) {

    }

    @Override
    public void setOnToolbarClickListener(ToolbarClickedListener listener) {
        mIconClickListener = listener;
    }

    /**
     * The follow tap reuses the left-icon callback; ProfileToolbar has no separate follow
     * callback.
     */
    @OnClick(R.id.container_follow)
    public void onFollowClicked() {
        if (mIconClickListener != null) {
            mIconClickListener.leftToolbarIconClicked();
        }
    }

    @Override
    public ImageView getLeftIconImageView() {
        // Base-toolbar code that works on the left icon acts on the recipe image here.
        return mRecipeImage;
    }

    @Override
    public TextView getMiddleTextView() {
        return mSiteLabel;
    }

    public ViewGroup getContentContainer(){
        return mContentContainer;
    }

}
