/*
 * Shows cookbooks as row_cookbook rows with a checkmark that toggles, which makes the list a
 * multi-select picker. A click adds or removes the row's position in a set of selected positions,
 * rebinds that row so onBindViewHolder shows or hides the checkmark, then notifies the optional
 * click listener. Selection is stored by adapter position rather than by cookbook id, and
 * getSelectedCount reports the size of that set.
 */
package com.melrodor.melrodor.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.common.base.Objects;
import com.melrodor.melrodor.R;
import com.melrodor.melrodor.model.Cookbook;
import com.melrodor.melrodor.ui.viewholders.CookbookRowViewHolder;

import java.util.HashSet;
import java.util.Set;

public class CookbooksListAdapter extends
        BaseRecyclerViewItemAdapter<Cookbook, CookbookRowViewHolder> {
    /**
     * Adapter positions of selected rows; as a HashSet, toggling is one add or remove and a
     * position cannot be stored twice.
     */
    private Set<Integer> mSelectedIndexes = new HashSet<Integer>();
    private CookbooksAdapter.OnItemClickListener mClickListener;

    public CookbooksListAdapter(Context context) {
        super(context, Cookbook.class);
    }


    @Override
    public CookbookRowViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.row_cookbook, viewGroup, false);
        return new CookbookRowViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final CookbookRowViewHolder holder, int position) {

        final Cookbook cookbook = getItem(position);
        holder.configure(getContext(), cookbook);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time because the holder may have been rebound or
                // moved since this listener was attached; -1 (RecyclerView.NO_POSITION) means the
                // row is no longer in the adapter, so the click is ignored.
                final int adapterPosition = holder.getAdapterPosition();
                if (adapterPosition == -1) {
                    return;
                }
                if (mSelectedIndexes.contains(adapterPosition)) {
                    removeSelectedIndex(adapterPosition);
                } else {
                    addSelectedIndex(adapterPosition);
                }
                // Rebinding the row is what updates the checkmark, through the contains check at
                // the end of onBindViewHolder.
                notifyItemChanged(adapterPosition);
                if (mClickListener != null) {
                    // No view holder is passed, only the cookbook captured at bind time.
                    mClickListener.onItemClick(null, cookbook);
                }
            }
        });
        // Runs on every bind so that a recycled holder drops the checkmark it showed for its
        // previous row.
        if (mSelectedIndexes.contains(position)) {
            holder.mCheckmark.setVisibility(View.VISIBLE);
        } else {
            holder.mCheckmark.setVisibility(View.GONE);
        }

    }

    public void addSelectedIndex(int adapterPosition) {
        mSelectedIndexes.add(adapterPosition);
    }

    public void removeSelectedIndex(int adapterPosition) {
        // Set<Integer>.remove takes an Object, so the int is boxed and removed as a value, not
        // used as an index.
        mSelectedIndexes.remove(adapterPosition);
    }

    public int getSelectedCount() {
        return mSelectedIndexes.size();
    }

    public void setClickListener(CookbooksAdapter.OnItemClickListener listener) {
        this.mClickListener = listener;
    }

    @Override
    boolean areContentsTheSame(Cookbook oldItem, Cookbook newItem) {
        // Same comparison as in CookbooksAdapter: id, title, description, recipe image count and
        // follow state.
        return Objects.equal(oldItem.getCookbookId(), newItem.getCookbookId())
                && Objects.equal(oldItem.getTitle(), newItem.getTitle())
                && Objects.equal(oldItem.getDescription(), newItem.getDescription())
                && Objects.equal(oldItem.getRecipeImages().size(), newItem.getRecipeImages().size())
                && Objects.equal(oldItem.getMe().isFollowing(), newItem.getMe().isFollowing())
                ;
    }

    @Override
    boolean areItemsTheSame(Cookbook oldItem, Cookbook newItem) {
        return oldItem.getCookbookId() == newItem.getCookbookId();
    }
}
