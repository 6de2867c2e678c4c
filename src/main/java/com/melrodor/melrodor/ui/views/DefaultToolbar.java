/*
 * A toolbar that shows a logo or a title text, where making one visible hides the other, and that
 * reports logo taps to a listener. Its two child views are filled by the matching binding class,
 * which also wires the logo click to onLogoClicked. Those views must be bound before any setter or
 * centering call, because each one dereferences them. A caller measures the toolbar's side content
 * and passes those widths to centerLogoOrTitle to place the logo and title.
 */
package com.melrodor.melrodor.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Menu;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melrodor.melrodor.R;

public class DefaultToolbar extends MelroDorToolbar {
	@BindView(R.id.logo)
	ImageView     toolbarLogo;
	@BindView(R.id.title)
	TextView      toolbarTitle;

	private ToolbarClickedListener toolbarClickListener;

	public DefaultToolbar(final Context context) {
		super(context);
	}

	public DefaultToolbar(final Context context, final AttributeSet attrs) {
		super(context, attrs);
	}

	public DefaultToolbar(final Context context, final AttributeSet attrs, final int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	/**
	 * Does nothing with the inflated menu.
	 */
	@Override
	public void onMenuInflated(final Menu menu) {

	}

	/**
	 * Center the logo and the title in the toolbar.
	 *
	 * @param toolbarWidth The current width of the toolbar.
	 * @param leftContentWidth The current width of the content visible on the left of the toolbar.
	 * @param rightContentWidth The current width of the content visible on the right of the toolbar.
	 */
	public void centerLogoOrTitle(int toolbarWidth, int leftContentWidth, int rightContentWidth, int menuItemsCount) {
		int leftContainerCenter = leftContentWidth / 2;
		int logoWidthHalf = toolbarLogo.getWidth() / 2;
		int titleWidthHalf = toolbarTitle.getWidth() / 2;
		// Half of the width that neither side's content uses; it is added only when menu items are
		// present.
		int leftContentIndent = (toolbarWidth - leftContentWidth - rightContentWidth) / 2;
		int rightContainerCenter = rightContentWidth / 2;

		// The four branches depend on whether right content and menu items exist. For example,
		// width 1000, left 800, right 100, a 60 px logo and some menu items give 400 - 30 - 50 +
		// 50 = 370 as the logo's x.
		if (rightContentWidth > 0 && menuItemsCount == 0) {
			toolbarLogo.setX(leftContainerCenter - logoWidthHalf - rightContainerCenter);
			toolbarTitle.setX(leftContainerCenter - titleWidthHalf - rightContainerCenter);
		} else if (rightContentWidth > 0 && menuItemsCount > 0) {
			toolbarLogo.setX(leftContainerCenter - logoWidthHalf - rightContainerCenter + leftContentIndent);
			toolbarTitle.setX(leftContainerCenter - titleWidthHalf - rightContainerCenter + leftContentIndent);
		} else if (rightContentWidth == 0 && menuItemsCount > 0) {
			toolbarLogo.setX(leftContainerCenter - logoWidthHalf + leftContentIndent);
			toolbarTitle.setX(leftContainerCenter - titleWidthHalf + leftContentIndent);
		} else if (rightContentWidth == 0 && menuItemsCount == 0) {
			toolbarLogo.setX(leftContainerCenter - logoWidthHalf);
			toolbarTitle.setX(leftContainerCenter - titleWidthHalf);
		}
	}

	@Override
	public void setOnToolbarClickListener(final ToolbarClickedListener listener) {
		this.toolbarClickListener = listener;
	}

	public void setLogoVisible(final boolean isVisible) {
		// Showing the logo hides the title, but hiding the logo leaves the title as it was.
		if (isVisible) {
			toolbarTitle.setVisibility(GONE);
		}

		toolbarLogo.setVisibility(isVisible ? VISIBLE : GONE);
	}

	public void setTitleVisible(final boolean isVisible) {
		if (isVisible) {
			toolbarLogo.setVisibility(GONE);
		}

		toolbarTitle.setVisibility(isVisible ? VISIBLE : GONE);
	}

	public void setTitle(final String title) {
		toolbarTitle.setText(title);
	}

	@OnClick(R.id.logo)
	public void onLogoClicked() {
		// Taps are ignored while no listener is set or while the logo view is disabled.
		if (toolbarClickListener != null && toolbarLogo.isEnabled()) {
			toolbarClickListener.logoClicked();
		}
	}
}
