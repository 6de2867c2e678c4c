/*
 * Assigns a FormSectionHeaderView's title label and two icon fields by looking up each required
 * child id in the source view. The lookup fails if any child is missing or has the wrong type.
 * Unbind clears all three fields and may run only once.
 */
package com.melrodor.melrodor.ui.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melrodor.melrodor.R;

public class FormSectionHeaderView_ViewBinding implements Unbinder {
	private FormSectionHeaderView target;

	public FormSectionHeaderView_ViewBinding(FormSectionHeaderView target) {
		this(target, target);
	}

	public FormSectionHeaderView_ViewBinding(FormSectionHeaderView target, View source) {
		this.target = target;

		target.mTitleLabel = Utils.findRequiredViewAsType(source, R.id.label_form_header_title, "field 'mTitleLabel'",
				TextView.class);
		target.mHeaderIcon = Utils.findRequiredViewAsType(source, R.id.img_form_header_icon, "field 'mHeaderIcon'",
				ImageView.class);
		target.mHeaderRightIcon = Utils.findRequiredViewAsType(source, R.id.img_form_header_right_icon,
				"field 'mHeaderRightIcon'", ImageView.class);
	}

	@Override
	public void unbind() {
		FormSectionHeaderView target = this.target;
		if (target == null)
			throw new IllegalStateException("Bindings already cleared.");
		// Clearing target first makes any later unbind fail the already-cleared check above.
		this.target = null;

		target.mTitleLabel = null;
		target.mHeaderIcon = null;
		target.mHeaderRightIcon = null;
	}
}
