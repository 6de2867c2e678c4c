package com.melrodor.melrodor.ui.adapters;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SortedList;
import androidx.recyclerview.widget.SortedListAdapterCallback;

import com.google.common.collect.ComparisonChain;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Base recycler view adapter keeping its view items in a sorted list ordered as they were provided.
 */
public abstract class BaseRecyclerViewItemAdapter<I, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    private static final boolean LOG_ENABLED = false;

    /**
     * Defines the display order. The comparator reads it, so every item in mSortedItems must also
     * be here, in the wanted relative order, before it is added or re-sorted.
     */
    private List<I> mItems;

    private final Context mContext;
    private final SortedList<I> mSortedItems;

    public BaseRecyclerViewItemAdapter(Context context, Class<I> itemClass) {
        mContext = context;
        mItems = new ArrayList<>();
        mSortedItems = new SortedList<>(itemClass, new SortedListAdapterCallback<I>(this) {
            @Override
            public int compare(I item1, I item2) {
                //Items are ordered by their position in mItems
                return ComparisonChain.start().compare(mItems.indexOf(item1), mItems.indexOf(item2)).result();
            }

            @Override
            public boolean areContentsTheSame(I oldItem, I newItem) {
                return BaseRecyclerViewItemAdapter.this.areContentsTheSame(oldItem, newItem);
            }

            @Override
            public boolean areItemsTheSame(I item1, I item2) {
                return BaseRecyclerViewItemAdapter.this.areItemsTheSame(item1, item2);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mSortedItems.size();
    }

    abstract boolean areContentsTheSame(I oldItem, I newItem);

    abstract boolean areItemsTheSame(I item1, I item2);

    public boolean isEmpty() {
        return mSortedItems.size() == 0;
    }

    /**
     * Gets the proper view item position offset. This offset should include
     * the number of sections placed before provided position.
     * <p>This method should be overridden by sectioned adapters to achieve the proper position.</p>
     *
     * @param position position to calculate number of offset before.
     * @return position offset at provided item position.
     */
    public int getPositionOffset(int position) {
        return 0;
    }

    /**
     * Gets the view of provided view type SPAN size.
     *
     * @param viewType type of view to get the calculated span size.
     * @return span size associated to provided view type.
     */
    public int getSpanSizeForViewType(int viewType) {
        return 1;
    }

    /**
     * Gets the number of section views placed before provided position.
     * The adapter should override this method for view item count to throw
     * back actual view item position.
     *
     * @param position position to calculate number of section views before.
     * @return amount of section view before provided item position.
     */
    public int getItemCountOffset(int position) {
        return 0;
    }

    /**
     * Get the view item at the provided position
     *
     * @param position position at which view item is presented.
     * @return object representing the view item at provided position.
     */
    public I getItem(int position) {
        return mSortedItems.get(position);
    }

    /**
     * The same position is used for both lists, so they are expected to share indices.
     */
    public void setItem(int position, I newItem) {
        mItems.set(position, newItem);
        mSortedItems.updateItemAt(position, newItem);
        notifyItemChanged(position);
    }

    /**
     * Does nothing when the item is not in the adapter.
     */
    public void removeItem(I item) {
        int position = mSortedItems.indexOf(item);
        if (position < 0) {
            return;
        }
        mSortedItems.remove(item);
        mItems.remove(item);
    }

    public void removeAll(List<I> items) {
        // Batching makes SortedList dispatch all removals together at endBatchedUpdates. Items not
        // present are simply skipped.
        mSortedItems.beginBatchedUpdates();
        for (I item : items) {
            mSortedItems.remove(item);
            mItems.remove(item);
        }
        mSortedItems.endBatchedUpdates();
    }

    public int getPositionForItem(I item) {
        return mSortedItems.indexOf(item);
    }

    /**
     * Add all view items into the adapter.
     *
     * @param items items to add in the recycler view adapter.
     */
    public void addAll(List<I> items) {
        addAll(items, false);
    }

    /**
     * Adds all provided view items and consider if provided items always start at the beginning of the sorted items.
     * If so, the positions of the existing items are updated instead of adding the items again.
     *
     * @param items      items to add in the adapter.
     * @param keepOrder set to true to first try reordering the existing items to the provided order
     */
    public void addAll(List<I> items, boolean keepOrder) {
        // When the reorder succeeds the incoming list is not added, so its items that are new to
        // the adapter are not inserted.
        if(keepOrder && updateItemStartOrder(items)) return;
        // Assigned before adding so the comparator already sees the new order. The caller's list
        // is kept by reference, so changing it later changes the ordering.
        mItems = items;
        mSortedItems.beginBatchedUpdates();
        for (I item : items) {
            mSortedItems.add(item);
        }
        mSortedItems.endBatchedUpdates();
    }

    public void clear(boolean skipNotify) {
        mSortedItems.beginBatchedUpdates();
        // Removes from the head until empty, with notifications held back until the batch ends.
        while (mSortedItems.size() > 0) {
            mSortedItems.removeItemAt(0);
        }
        mSortedItems.endBatchedUpdates();
        // An immutable empty list. updateItemStartOrder returns early while mItems is empty, and
        // addAll replaces the list, so it is never mutated.
        mItems = Collections.emptyList();
        if (skipNotify) return;
        notifyDataSetChanged();
    }


    protected Context getContext() {
        return mContext;
    }

    /**
     * Moves the leading incoming items to their index and re-sorts each one, stopping at the first
     * item that is absent or already in place. For sorted [A,B,C] and items [C,A], C moves to 0,
     * giving [C,A,B]. A is then already at 1, so the loop stops and the method returns true.
     */
    private boolean updateItemStartOrder(List<I> items) {
        if(mItems.isEmpty() || mSortedItems.size() == 0 || items.size() == 0) return false;
        // When the first incoming item is already on top, the caller falls back to a plain add.
        if(mSortedItems.indexOf(items.get(0)) == 0) return false;
        for(int i = 0; i < items.size(); ++i) {
            I item = items.get(i);
            int position = mSortedItems.indexOf(item);
            if(position <= -1 || position == i) break;
            mItems.remove(item);
            mItems.add(i, item);
            mSortedItems.recalculatePositionOfItemAt(position);
        }
        notifyItemRangeChanged(0, items.size());
        return true;
    }
}
