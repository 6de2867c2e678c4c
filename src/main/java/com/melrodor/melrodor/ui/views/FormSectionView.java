/*
 * A card with a header (title, left icon, right icon) above a vertical container of child views.
 * Clicks on that container and on the right-icon area go to one registered listener, and are
 * ignored when no listener is set. Views are found in onFinishInflate through ButterKnife, so the
 * setters work only after inflation has finished; calling them earlier dereferences null fields.
 */
package com.melrodor.melrodor.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melrodor.melrodor.R;

public class FormSectionView extends CardView {

    /**
     * Filled by ButterKnife.bind in onFinishInflate, and null until then.
     */
    @BindView(R.id.label_form_header_title) TextView mTitleLabel;
    @BindView(R.id.container_child_content) LinearLayout mChildContentContainer;
    @BindView(R.id.img_form_header_icon) ImageView mHeaderIcon;
    @BindView(R.id.img_form_header_right_icon) ImageView mHeaderRightIcon;

    /**
     * onChildContentClicked receives the container view that was tapped, not an individual child.
     */
    public interface OnFormSectionClickListener {
        void onChildContentClicked(View view);
        void onHelpClicked();
    }

    private OnFormSectionClickListener mOnFormClickListener;

    public FormSectionView(Context context) {
        super(context);
    }

    public FormSectionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FormSectionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Binds the @BindView fields and @OnClick handlers through FormSectionView_ViewBinding;
        // the returned Unbinder is discarded, so the bindings last as long as the view.
        ButterKnife.bind(FormSectionView.this);
    }

    public void setTitle(int labelResId) {
        mTitleLabel.setText(labelResId);
    }

    /**
     * Children are appended to the LinearLayout, so their order on screen follows call order.
     */
    public void addChildView(View childView) {
        mChildContentContainer.addView(childView);
    }

    public void setHeaderIcon(int imageResId) {
        mHeaderIcon.setImageDrawable(ContextCompat.getDrawable(getContext(), imageResId));
    }

    public void setRightIcon(int imageResId) {
        mHeaderRightIcon.setImageDrawable(ContextCompat.getDrawable(getContext(), imageResId));
    }

    public void showRightIcon(boolean show) {
        // INVISIBLE rather than GONE keeps the icon's space, so the header doesn't shift when the
        // icon toggles.
        mHeaderRightIcon.setVisibility(show ? VISIBLE : INVISIBLE);
    }

    @OnClick(R.id.container_child_content)
    public void onChildContentClicked(View childView) {
        if (mOnFormClickListener != null) {
            mOnFormClickListener.onChildContentClicked(childView);
        }
    }

    /**
     * The handler sits on the right icon's container rather than the ImageView, so the whole
     * container area responds.
     */
    @OnClick(R.id.container_header_right_icon)
    public void onHelpClicked() {
        if (mOnFormClickListener != null) {
            mOnFormClickListener.onHelpClicked();
        }
    }

    /**
     * Passing null stops both clicks from being forwarded.
     */
    public void setOnFormClickListener(OnFormSectionClickListener onFormClickListener) {
        mOnFormClickListener = onFormClickListener;
    }
}
