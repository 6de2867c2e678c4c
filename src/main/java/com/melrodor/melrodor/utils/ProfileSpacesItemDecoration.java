package com.melrodor.melrodor.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.melrodor.melrodor.R;

public class ProfileSpacesItemDecoration extends RecyclerView.ItemDecoration {
	public ProfileSpacesItemDecoration(final Context context) {
		final Resources resources = context.getResources();
		space = resources.getDimensionPixelSize(R.dimen.scrollbarsize);
	}

	private int space;
	private int mColumnCount;

	@Override public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

		// The span count is read once and cached. 0 means not yet read, and -1 marks a layout
		// manager that is not a grid, so the check is not repeated. A later change of span count
		// is not picked up.
		if (mColumnCount == 0) {
			if (parent.getLayoutManager() instanceof GridLayoutManager) {
				mColumnCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
			} else if (parent.getLayoutManager() instanceof StaggeredGridLayoutManager) {
				mColumnCount = ((StaggeredGridLayoutManager) parent.getLayoutManager()).getSpanCount();
			} else {
				mColumnCount = -1;
			}
		}

		int position = parent.getChildAdapterPosition(view);

		// Only check if we have items in a grid (> 0) and then, if the position is
		// below the underline of the first row, set the top space.
		if (mColumnCount > 0) {
			// Position 0 gets no top space and positions 1 to mColumnCount do. With 2 columns,
			// positions 1 and 2 get top space.
			if (position == 0) {
				outRect.top = 0;
			} else if (position < mColumnCount + 1) {
				outRect.top = space;
			}
		}

		outRect.left = space;

		// Bottom space for every item except the first
		if (position > 0) {
			outRect.bottom = outRect.left;
		}
	}
}
