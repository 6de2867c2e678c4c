/*
 * Fills a DefaultToolbar's logo and title fields from a view hierarchy and routes debounced logo
 * clicks to onLogoClicked. Unbind reverses this once by clearing both fields and the click
 * listener. A second unbind throws.
 */
package com.melrodor.melrodor.ui.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melrodor.melrodor.R;

public class DefaultToolbar_ViewBinding implements Unbinder {
	private DefaultToolbar target;

	/**
	 * Kept so that unbind can remove the click listener from the same logo view.
	 */
	private View view7f09016f;

	public DefaultToolbar_ViewBinding(DefaultToolbar target) {
		this(target, target);
	}

	public DefaultToolbar_ViewBinding(final DefaultToolbar target, View source) {
		this.target = target;

		View view;
		// Throws with this description if source has no view with the logo id.
		view = Utils.findRequiredView(source, R.id.logo, "field 'toolbarLogo' and method 'onLogoClicked'");
		target.toolbarLogo = Utils.castView(view, R.id.logo, "field 'toolbarLogo'", ImageView.class);
		view7f09016f = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.onLogoClicked();
			}
		});
		target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'toolbarTitle'", TextView.class);
	}

	@Override
	public void unbind() {
		DefaultToolbar target = this.target;
		if (target == null)
			throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.toolbarLogo = null;
		target.toolbarTitle = null;

		view7f09016f.setOnClickListener(null);
		view7f09016f = null;
	}
}
