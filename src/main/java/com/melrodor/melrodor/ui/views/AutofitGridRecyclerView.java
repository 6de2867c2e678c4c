/*
 * A RecyclerView that lays items out in a vertical grid whose column count follows its measured
 * width divided by a column width read from the android:columnWidth attribute. It keeps one of two
 * layout managers, a plain grid or a staggered grid, and each switch method nulls the other field.
 * Every query, scroll and span update checks the grid field first, then the staggered one.
 * Construction ends in staggered mode with one column until the first measure pass sets the span
 * count.
 */
package com.melrodor.melrodor.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class AutofitGridRecyclerView extends RecyclerView {
	public static final int UNDEFINED_COLUMN_WIDTH = -1;
	public static final int DEFAULT_COLUMN_COUNT = 1;
	public static final int[] ATTRS = new int[]{android.R.attr.columnWidth};

	private GridLayoutManager     mGridLayoutManager;
	private StaggeredGridLayoutManager mStaggeredManager;
	/**
	 * Pixel width per column; it stays -1 when no attrs are given or the attribute is absent,
	 * which keeps onMeasure from changing the span count.
	 */
	private int mColumnWidth = UNDEFINED_COLUMN_WIDTH;

	public AutofitGridRecyclerView(Context context) {
		super(context);
		init(context, null);
	}

	public AutofitGridRecyclerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}

	public AutofitGridRecyclerView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context, attrs);
	}

	private void init(Context context, AttributeSet attrs) {
		if(attrs != null) {
			TypedArray a = context.obtainStyledAttributes(attrs, ATTRS);
			// Index 0 is the only entry in ATTRS, and the TypedArray must be recycled once the
			// value is read.
			mColumnWidth = a.getDimensionPixelSize(0, UNDEFINED_COLUMN_WIDTH);
			a.recycle();
		}

		useStaggeredGridManager();
	}

	public void useGridManager() {
		mStaggeredManager = null;
		mGridLayoutManager = new GridLayoutManager(getContext(), DEFAULT_COLUMN_COUNT);
		setLayoutManager(mGridLayoutManager);
	}

	public void useStaggeredGridManager() {
		// The grid field must be cleared because every lookup below checks it first, so a leftover
		// grid manager would shadow the staggered one.
		mGridLayoutManager = null;
		mStaggeredManager = new StaggeredGridLayoutManager(DEFAULT_COLUMN_COUNT, StaggeredGridLayoutManager.VERTICAL);
		setLayoutManager(mStaggeredManager);
	}


	public boolean isFirstItemCompletelyVisible() {
		return findFirstCompletelyVisibleItemPosition() == 0;
	}

	public int findFirstCompletelyVisibleItemPosition() {
		if(mGridLayoutManager != null) {
			return mGridLayoutManager.findFirstCompletelyVisibleItemPosition();
		}
		else if(mStaggeredManager != null) {
			// Passing null lets the manager allocate the per-span array, and only the first span's
			// position, element 0, is returned.
			return mStaggeredManager.findFirstCompletelyVisibleItemPositions(null)[0];
		}

		// Not reached after construction, since init always installs a manager; a 0 here would
		// make the is-first checks report true.
		return 0;
	}


	public boolean isFirstItemVisible() {
		return findFirstVisibleItemPosition() == 0;
	}

	public int findFirstVisibleItemPosition() {
		if(mGridLayoutManager != null) {
			return mGridLayoutManager.findFirstVisibleItemPosition();
		}
		else if(mStaggeredManager != null) {
			return mStaggeredManager.findFirstVisibleItemPositions(null)[0];
		}

		return 0;
	}

	public int findLastCompletelyVisibleItemPosition() {
		if(mGridLayoutManager != null) {
			return mGridLayoutManager.findLastCompletelyVisibleItemPosition();
		}
		else if(mStaggeredManager != null) {
			return mStaggeredManager.findLastCompletelyVisibleItemPositions(null)[0];
		}

		return 0;
	}


	/**
	 * Jumps to the top without animation, and only when the first item is already fully visible.
	 */
	public void scrollAnimationIfNeeded() {
		if(isFirstItemCompletelyVisible()) {
			scrollToPosition(0);
		}
	}

	@Override
	public void scrollToPosition(int position) {
		if(mGridLayoutManager != null) {
			mGridLayoutManager.scrollToPosition(position);
		}
		else if(mStaggeredManager != null) {
			mStaggeredManager.scrollToPosition(position);
		}
	}

	@Override
	public LayoutManager getLayoutManager() {
		return mGridLayoutManager != null ? mGridLayoutManager : mStaggeredManager;
	}

	@Override
	protected void onMeasure(int widthSpec, int heightSpec) {
		super.onMeasure(widthSpec, heightSpec);
		if(mColumnWidth > 0) {
			// Integer division gives how many whole columns fit: 1080 px with 300 px columns gives
			// 3, while a 200 px width gives 0, which max raises to one column.
			int spanCount = Math.max(DEFAULT_COLUMN_COUNT, getMeasuredWidth() / mColumnWidth);
			if(mGridLayoutManager != null) {
				mGridLayoutManager.setSpanCount(spanCount);
			}
			else if(mStaggeredManager != null) {
				mStaggeredManager.setSpanCount(spanCount);
			}
		}
	}
}
