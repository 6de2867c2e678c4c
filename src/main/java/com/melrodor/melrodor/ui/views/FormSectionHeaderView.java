/*
 * A form section header made of a title label, a leading icon and a right icon that can be hidden
 * while keeping its space. Child views are bound in onFinishInflate, so the setters work only
 * after the layout has been inflated.
 */
package com.melrodor.melrodor.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melrodor.melrodor.R;

public class FormSectionHeaderView extends LinearLayout {
	@BindView(R.id.label_form_header_title)
	TextView mTitleLabel;
	@BindView(R.id.img_form_header_icon)
	ImageView mHeaderIcon;
	@BindView(R.id.img_form_header_right_icon)
	ImageView mHeaderRightIcon;

	public FormSectionHeaderView(Context context) {
		super(context);
	}

	public FormSectionHeaderView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public FormSectionHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// Binding happens here rather than in the constructors because the children exist only
		// after inflation; calling a setter earlier dereferences null fields.
		ButterKnife.bind(this);
	}

	public void setTitle(@StringRes int titleResId){
	    mTitleLabel.setText(titleResId);
    }

    public void setHeaderIcon(@DrawableRes int drawableId){
		mHeaderIcon.setImageDrawable(ContextCompat.getDrawable(getContext(), drawableId));
	}

    public void setRightIcon(@DrawableRes int drawableId){
		mHeaderRightIcon.setImageDrawable(ContextCompat.getDrawable(getContext(), drawableId));
	}

	public void showRightIcon(boolean show){
    	// INVISIBLE rather than GONE keeps the icon's space in the layout when it is hidden.
    	mHeaderRightIcon.setVisibility(show ? VISIBLE : INVISIBLE);
	}
}
