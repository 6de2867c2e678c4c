/*
 * Displays cookbooks in a RecyclerView as cells from the cell_cookbook layout, on top of
 * BaseRecyclerViewItemAdapter, which supplies items by position and does change detection. Each
 * bind passes the cookbook to CookbookViewHolder.configure, then wires the cell, the follow toggle
 * and the edit button to whichever of three optional listeners the caller has set. Listener fields
 * are read at click time, so a listener can be set before or after items arrive. areItemsTheSame
 * and areContentsTheSame tell the base class whether two cookbooks are the same entry and whether
 * their shown fields changed.
 */
package com.melrodor.melrodor.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.google.common.base.Objects;
import com.melrodor.melrodor.R;
import com.melrodor.melrodor.model.Cookbook;
import com.melrodor.melrodor.ui.viewholders.CookbookViewHolder;

public class CookbooksAdapter extends BaseRecyclerViewItemAdapter<Cookbook, CookbookViewHolder> {

    /**
     * Compared with type in onCreateViewHolder; the one-argument constructor uses this value.
     */
    private final int TYPE_USER_SAVED_COOKBOOK = 1;
    private final int TYPE_GENERAL_COOKBOOK = 2;

    private final Context context;
    private final int type;
    private OnItemClickListener mOnItemClickListener;
    private OnFollowChangeListener mOnFollowChangeListener;
    private OnEditListener mEditListener;


    private boolean followButtonsEnabled;

    public CookbooksAdapter(Context context) {
        super(context, Cookbook.class);
        this.context = context;
        // 1 equals TYPE_USER_SAVED_COOKBOOK, so this constructor builds the user-saved variant.
        this.type = 1;
    }

    public CookbooksAdapter(Context context, int type) {
        super(context, Cookbook.class);
        this.context = context;
        this.type = type;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }


    @Override
    public CookbookViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        // Both branches inflate cell_cookbook into a CookbookViewHolder, so type does not change
        // the cell layout.
        if (type == TYPE_USER_SAVED_COOKBOOK) {
            View view = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.cell_cookbook, viewGroup, false);

            return new CookbookViewHolder(view);

        } else {
            View view = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.cell_cookbook, viewGroup, false);

            return new CookbookViewHolder(view);

        }

    }

    @Override
    public void onBindViewHolder(final CookbookViewHolder holder, int position) {
        final Cookbook cookbook = getItem(position);

        holder.configure(cookbook);

        // The listener field is checked inside the handler rather than at bind time, so a listener
        // set after binding still receives clicks; the cookbook captured here is the one bound at
        // this position.
        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(holder, cookbook);
                }
            }
        });

        // The follow toggle and edit button are optional in the layout; when present they are set
        // to GONE on every bind while their listeners are still attached.
        if (holder.followButton != null) {
            holder.followButton.setVisibility(View.GONE);
            holder.followButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (mOnFollowChangeListener != null) {
                        mOnFollowChangeListener
                                .onFollowChanged(buttonView, cookbook, isChecked);
                    }
                }
            });
        }

        if (holder.editButton != null) {
            holder.editButton.setVisibility(View.GONE);
            holder.editButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mEditListener != null) {
                        mEditListener.onCookbookEditClicked(cookbook);
                    }
                }
            });
        }

    }

    /**
     * The base class uses this to decide whether a row needs rebinding: id, title, description,
     * number of recipe images and follow state must all match, and Guava's Objects.equal treats
     * two nulls as equal. getRecipeImages and getMe are dereferenced, so both must be non-null on
     * both items.
     */
    @Override
    boolean areContentsTheSame(Cookbook oldItem, Cookbook newItem) {
        return Objects.equal(oldItem.getCookbookId(), newItem.getCookbookId())
                && Objects.equal(oldItem.getTitle(), newItem.getTitle())
                && Objects.equal(oldItem.getDescription(), newItem.getDescription())
                && Objects.equal(oldItem.getRecipeImages().size(), newItem.getRecipeImages().size())
                && Objects.equal(oldItem.getMe().isFollowing(), newItem.getMe().isFollowing())
                ;
    }

    @Override
    boolean areItemsTheSame(Cookbook oldItem, Cookbook newItem) {
        // Same-entry check by cookbook id alone; field changes are compared separately in
        // areContentsTheSame.
        return oldItem.getCookbookId() == newItem.getCookbookId();

    }


    /**
     * Stores the flag and rebinds every row by notifying the whole range from 0 to getItemCount().
     */
    public void setFollowButtonEnabled(boolean enabled) {
        followButtonsEnabled = enabled;
        notifyItemRangeChanged(0, getItemCount());
    }


    public void setOnFollowChangeListener(OnFollowChangeListener onFollowChangeListener) {
        mOnFollowChangeListener = onFollowChangeListener;
    }

    public void setOnEditListener(OnEditListener onEditListener) {
        mEditListener = onEditListener;
    }

    /**
     * recipe receives the bound Cookbook; CookbooksListAdapter passes null for viewHolder.
     */
    public interface OnItemClickListener {
        void onItemClick(CookbookViewHolder viewHolder, Cookbook recipe);
    }

    public interface OnFollowChangeListener {
        void onFollowChanged(CompoundButton v, Cookbook cookbook, boolean follow);
    }

    public interface OnEditListener {
        void onCookbookEditClicked(Cookbook cookbook);
    }

}
