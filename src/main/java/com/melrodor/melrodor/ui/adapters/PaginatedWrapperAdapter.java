/*
 * Wraps an item adapter in a header/footer adapter and asks a listener for the next page as the
 * user scrolls near the end of the list. setRecyclerView records the list's layout manager once
 * and adds a scroll listener. On each scroll, requestMoreItemsIfNeeded picks the grid, linear or
 * staggered check for that manager and, if the end is near, passes the wrapped adapter's item
 * count to the listener. mPreviousTotalRows records the size at the last request, so each size
 * triggers at most one request; clear resets it. setHasMoreItems turns both fetching and the
 * loading footer on or off.
 */
package com.melrodor.melrodor.ui.adapters;

import android.content.Context;
import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.melrodor.melrodor.R;

public class PaginatedWrapperAdapter<T extends BaseRecyclerViewItemAdapter>
        extends HeaderFooterWrapperAdapter<T> {

    /**
     * How many rows from the end the grid and staggered checks start asking for more.
     */
    private final int ROWS_BEFORE_END_FETCH_OFFSET = 3;

    public interface OnMoreItemsNeededListener {
        /**
         * Receives the wrapped adapter's current item count, not the wrapper's count that includes
         * header or footer.
         */
        void onMoreItemsNeeded(int visibleItems);
    }

    private OnMoreItemsNeededListener mListener;
    /**
     * Starts false, so no requests are made and no footer is shown until setHasMoreItems(true).
     */
    private boolean mHasMoreRecipes = false;

    /**
     * Row count (item count for linear lists) at the last request; a new request needs a larger
     * count.
     */
    private int mPreviousTotalRows;

    private LinearLayoutManager mLinearManager;
    private GridLayoutManager mGridManager;
    private StaggeredGridLayoutManager mStaggeredGridManager;

    public PaginatedWrapperAdapter(@NonNull final Context context, T adapter) {
        super(adapter);

        // Only this constructor adds the loading footer that setHasMoreItems shows and hides.
        addFooter(context, R.layout.view_footer_loading);
    }

    public PaginatedWrapperAdapter(T adapter) {
        super(adapter);
    }

    @Override
    public void setRecyclerView(final RecyclerView recyclerView) {
        super.setRecyclerView(recyclerView);
        // The layout manager is captured on the first call only; later calls keep it.
        if (mGridManager == null && mLinearManager == null && mStaggeredGridManager == null) {
            final RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            // GridLayoutManager extends LinearLayoutManager, so it has to be tested first or grids
            // would use the linear check.
            if (layoutManager instanceof GridLayoutManager) {
                mGridManager = (GridLayoutManager) layoutManager;
            } else if (layoutManager instanceof LinearLayoutManager) {
                mLinearManager = (LinearLayoutManager) layoutManager;
            } else if (layoutManager instanceof StaggeredGridLayoutManager) {
                mStaggeredGridManager = (StaggeredGridLayoutManager) layoutManager;
            }
        }

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                requestMoreItemsIfNeeded(recyclerView);
            }
        });

        // Brings the footer in line with mHasMoreRecipes as soon as the list is attached.
        updateLoadingFooterVisibility();
    }

    private void updateLoadingFooterVisibility() {
        setFooterVisibility(mHasMoreRecipes);
    }

    protected void requestMoreItemsIfNeeded(@NonNull RecyclerView recyclerView) {
        boolean needsMore = false;

        if (mGridManager != null) {
            needsMore = needMoreGridItems();
        } else if (mLinearManager != null) {
            needsMore = needMoreLinearItems();
        } else if (mStaggeredGridManager != null) {
            needsMore = needMoreStaggeredGridItems();
        }

        if (needsMore) {
            // Each check returns true only when mListener is non-null, so this call cannot reach a
            // null listener.
            mListener.onMoreItemsNeeded(getWrappedAdapter().getItemCount());
        }
    }

    private boolean needMoreGridItems() {

        if (mHasMoreRecipes && mListener != null) {
            final int columns = mGridManager.getSpanCount();
            // Rows are item count divided by span count, plus 1. For example, 20 items in 2
            // columns give 11 rows.
            final int totalRows = (mGridManager.getItemCount() / columns) + 1;
            if (totalRows > mPreviousTotalRows) {
                final int lastVisibleRow = (mGridManager.findLastVisibleItemPosition()
                        / columns) + 1;

                // With 11 rows, last visible position 13 gives row 7 and a gap of 4, so nothing
                // happens. Position 15 gives row 8 and a gap of 3, which requests more and records
                // 11.
                if (totalRows - lastVisibleRow <= ROWS_BEFORE_END_FETCH_OFFSET) {
                    mPreviousTotalRows = totalRows;
                    return true;
                }
            }
        }
        return false;
    }

    private boolean needMoreLinearItems() {

        if (mHasMoreRecipes && mListener != null) {
            final int totalRows = mLinearManager.getItemCount();

            if (totalRows > mPreviousTotalRows) {
                // Child count plus first visible position is one past the last laid-out item.
                final int lastVisibleRow = mLinearManager.getChildCount()
                        + mLinearManager.findFirstVisibleItemPosition();
                // Pre-fetch more items before the user has reached the end
                if (isCloseToEnd(lastVisibleRow, totalRows - 8)) {
                    mPreviousTotalRows = totalRows;
                    return true;
                }
            }
        }
        return false;
    }

    private boolean needMoreStaggeredGridItems() {

        if (mHasMoreRecipes && mListener != null) {
            final int columns = mStaggeredGridManager.getSpanCount();
            final int totalRows = (mStaggeredGridManager.getItemCount() / columns) + 1;
            if (totalRows > mPreviousTotalRows) {
                // Only the first span's last visible position is used to find the current row.
                final int lastVisibleRow = (mStaggeredGridManager.findLastVisibleItemPositions(null)[0]
                        / columns) + 1;

                if (totalRows - lastVisibleRow <= ROWS_BEFORE_END_FETCH_OFFSET) {
                    mPreviousTotalRows = totalRows;
                    return true;
                }
            }
        }
        return false;
    }

    public void setOnMoreNeededListener(OnMoreItemsNeededListener listener) {
        mListener = listener;
    }

    public boolean getHasMoreItems() {
        return mHasMoreRecipes;
    }

    public void setHasMoreItems(boolean hasMoreItems) {
        mHasMoreRecipes = hasMoreItems;

        // With items already shown, or with fetching turned off, the footer updates at once.
        if (getBaseItemCount() > 0 || !mHasMoreRecipes) {
            updateLoadingFooterVisibility();
        } else {

            // On an empty list the footer waits 500 ms before showing. The runnable reads
            // mHasMoreRecipes when it runs, so a later false still hides the footer. A plain
            // Handler uses the calling thread's Looper, so this must be called on such a thread.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    updateLoadingFooterVisibility();
                }
            }, 500);
        }
    }

    @Override
    public void clear(boolean recursive) {
        super.clear(recursive);
        // Without this reset, a reloaded list would not trigger requests until it grew past the
        // old size.
        mPreviousTotalRows = 0;
    }

    /**
     * Protected so subclasses can change the linear threshold; true once lastVisible reaches
     * itemCount.
     */
    protected boolean isCloseToEnd(int lastVisible, int itemCount) {
        return lastVisible >= itemCount;
    }
}
