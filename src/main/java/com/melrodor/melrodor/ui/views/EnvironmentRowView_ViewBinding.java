/*
 * Fills an EnvironmentRowView's name text field from the view with the lbl_name id and clears it
 * on unbind. A second unbind throws because the target is already null.
 */
package com.melrodor.melrodor.ui.views;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melrodor.melrodor.R;

public class EnvironmentRowView_ViewBinding implements Unbinder {
	private EnvironmentRowView target;

	/**
	 * Uses the target itself as the hierarchy to search.
	 */
	public EnvironmentRowView_ViewBinding(EnvironmentRowView target) {
		this(target, target);
	}

	public EnvironmentRowView_ViewBinding(EnvironmentRowView target, View source) {
		this.target = target;

		target.mNameTextView = Utils.findRequiredViewAsType(source, R.id.lbl_name, "field 'mNameTextView'",
				TextView.class);
	}

	@Override
	public void unbind() {
		EnvironmentRowView target = this.target;
		if (target == null)
			throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mNameTextView = null;
	}
}
