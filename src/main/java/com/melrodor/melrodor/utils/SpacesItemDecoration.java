package com.melrodor.melrodor.utils;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
	public SpacesItemDecoration(int space) {
		this.space = space;
	}

	private int space;
	private int mColumnCount;

	@Override public void getItemOffsets(Rect outRect, View view,
	                                     RecyclerView parent, RecyclerView.State state) {

		// The span count is cached on first use. -1 marks a layout manager that is not a grid, and
		// a later change of span count is not picked up.
		if (mColumnCount == 0) {
			if (parent.getLayoutManager() instanceof GridLayoutManager) {
				mColumnCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
			} else if (parent.getLayoutManager() instanceof StaggeredGridLayoutManager) {
				mColumnCount = ((StaggeredGridLayoutManager) parent.getLayoutManager()).getSpanCount();
			} else {
				mColumnCount = -1;
			}
		}

		// Only check if we have items in a grid (> 0) and then, if the position is
		// below the underline of the first row, set the top space.
		if (mColumnCount > 0 && parent.getChildAdapterPosition(view) < mColumnCount) {
			outRect.top = space;
		}

		outRect.bottom = outRect.left = space;
	}
}
