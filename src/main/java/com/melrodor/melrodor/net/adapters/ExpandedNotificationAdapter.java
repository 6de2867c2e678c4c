/*
 * Feeds a RecyclerView that shows one expanded notification entry followed by its cookbooks or
 * recipes. Position 0 is always the entry, drawn as a full-width row in a staggered grid, and
 * position n from 1 up maps to index n-1 of whichever list the item type selects. getItemViewType
 * picks a view type for each position, onCreateViewHolder inflates the matching layout, and
 * onBindViewHolder fills the holder and wires it to the caller's click listeners.
 * updateEntryUserFollowState lets the caller change the follow flag of the entry's user and redraw
 * only row 0.
 */
package com.melrodor.melrodor.net.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.melrodor.melrodor.R;
import com.melrodor.melrodor.model.Cookbook;
import com.melrodor.melrodor.model.NotificationGroupExpandedEntry;
import com.melrodor.melrodor.model.NotificationGroupItems;
import com.melrodor.melrodor.model.Recipe;
import com.melrodor.melrodor.ui.viewholders.CookbookViewHolder;
import com.melrodor.melrodor.ui.viewholders.ExpandedEntryViewHolder;
import com.melrodor.melrodor.ui.viewholders.RecipeViewHolder;
import com.melrodor.melrodor.utils.AnimationUtils;
import com.melrodor.melrodor.utils.ExceptionManager;

import java.util.Collection;
import java.util.List;

public class ExpandedNotificationAdapter extends RecyclerView.Adapter {
    /**
     * These are distinct view type ids; UNKNOWN is returned when no other case matches, and
     * onCreateViewHolder still gives it the entry layout.
     */
    private static final int UNKNOWN = 0;
    private static final int TYPE_ENTRY = UNKNOWN + 100;
    private static final int TYPE_ITEM_COOKBOOK = TYPE_ENTRY + 100;
    private static final int TYPE_ITEM_RECIPE = TYPE_ITEM_COOKBOOK + 1;

    /**
     * Row 0 binds this entry, and updateEntryUserFollowState changes it in place.
     */
    private final NotificationGroupExpandedEntry entry;
    /**
     * The type selects which list supplies rows 1 and up, and how many rows getItemCount reports.
     */
    private final NotificationGroupItems.ItemType type;
    /**
     * This id is compared with the entry user's id in onBindViewHolder.
     */
    private final int localUserId;
    /**
     * Either list may be null or empty; only the one that matches type is read.
     */
    private final List<Cookbook> cookbooks;
    private final List<Recipe> recipes;
    private final OnCookbookClickListener onCookbookClickListener;
    private final OnRecipeClickListener onRecipeClickListener;
    private final OnShowExpandedEntryClickListener onShowExpandedEntryClickListener;
    private final OnFollowExpandedEntryUserClickListener onFollowExpandedEntryUserClickListener;


    /**
     * items must not be null, since its type is read at once. Bad input is reported through
     * ExceptionManager.handleException with an IllegalArgumentException; the constructor itself
     * has no throw of its own.
     */
    public ExpandedNotificationAdapter(NotificationGroupExpandedEntry entry, NotificationGroupItems items, int localUserId, OnCookbookClickListener onCookbookClickListener, OnRecipeClickListener onRecipeClickListener, OnShowExpandedEntryClickListener onShowExpandedEntryClickListener, OnFollowExpandedEntryUserClickListener onFollowExpandedEntryUserClickListener) {
        this.entry = entry;
        this.type = items.getType();
        this.localUserId = localUserId;
        this.cookbooks = items.getCookbooks();
        this.recipes = items.getRecipes();
        this.onCookbookClickListener = onCookbookClickListener;
        this.onRecipeClickListener = onRecipeClickListener;
        this.onShowExpandedEntryClickListener = onShowExpandedEntryClickListener;
        this.onFollowExpandedEntryUserClickListener = onFollowExpandedEntryUserClickListener;

        // This is reported only when both lists are null or empty, so one non-empty list is
        // enough.
        if (no(cookbooks) && no(recipes)) {
            String message = "Got no expanded notification items to show. Type was: " +
                    type + "\nEntry was " + entry;
            ExceptionManager.handleException("ExpandedNotificationAdapter", message, new IllegalArgumentException(message));
        }

        if (entry == null || entry.isEmpty()) {
            String message = "Got no expanded notification entry to show. Type was: " +
                    type + "\nEntry was " + entry;
            ExceptionManager.handleException("ExpandedNotificationAdapter", message, new IllegalArgumentException(message));
        }
    }

    /**
     * Null counts the same as an empty collection.
     */
    private boolean no(Collection c) {
        return c == null|| c.isEmpty();
    }

    @Override
    public int getItemViewType(int pos) {

        // Row 0 is the entry for cookbook and recipe groups. For a USER group it returns UNKNOWN,
        // which onCreateViewHolder still inflates as an entry row, and getItemCount gives such a
        // group only that row.
        if (pos == 0 && !type.equals(NotificationGroupItems.ItemType.USER))
            return TYPE_ENTRY;

        // Every later row takes the group's item type, so a RECIPE group with 3 recipes has the
        // types ENTRY, RECIPE, RECIPE, RECIPE.
        if (type.equals(NotificationGroupItems.ItemType.RECIPE))
            return TYPE_ITEM_RECIPE;

        if (type.equals(NotificationGroupItems.ItemType.COOKBOOK))
            return TYPE_ITEM_COOKBOOK;

        return UNKNOWN;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if (viewType == TYPE_ENTRY) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.row_notification_expanded_entry, parent, false);
            return new ExpandedEntryViewHolder(view);

        } else if (viewType == TYPE_ITEM_RECIPE) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.cell_recipe_staggered, parent, false);
            return new RecipeViewHolder(view);

        } else if (viewType == TYPE_ITEM_COOKBOOK) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.cell_cookbook, parent, false);
            return new CookbookViewHolder(view);
        }

        // UNKNOWN, and any other id, falls back to the entry layout, so a USER group's single row
        // still shows the entry.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_notification_expanded_entry, parent, false);
        return new ExpandedEntryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof RecipeViewHolder) {
            final RecipeViewHolder recipeViewHolder = (RecipeViewHolder) holder;
            // Positions are offset by one for the entry row, so position 1 reads recipes index 0.
            final Recipe recipe = recipes.get(position -1);

            recipeViewHolder.configure(recipe);
            // Each bind sets a new listener, replacing the one left by the view's earlier item, so
            // a tap always reports the recipe shown now.
            recipeViewHolder.rootLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onRecipeClickListener.onItemClick(recipeViewHolder, recipe);
                }
            });

        } else if (holder instanceof CookbookViewHolder) {
            final CookbookViewHolder cookbookHolder = (CookbookViewHolder) holder;
            // This uses the same one-row offset as recipes: position 3 reads cookbooks index 2.
            final Cookbook cookbook = cookbooks.get(position -1);

            cookbookHolder.configure(cookbook);
            cookbookHolder.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onCookbookClickListener.onItemClick(cookbookHolder, cookbook);
                }
            });

        } else if (holder instanceof ExpandedEntryViewHolder) {

            // The entry row spans every column of the staggered grid, and fresh layout params are
            // set on each bind.
            final ExpandedEntryViewHolder entryHolder =
                    setFullColumnSpan((ExpandedEntryViewHolder) holder);

            entryHolder.configure(entry);
            entryHolder.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onShowExpandedEntryClickListener.onItemClick(entryHolder, entry);
                }
            });

            // The local user's own entry, and an entry without a user, shows no follow button.
            if (!entry.hasEntryUser() || entry.getEntryUserAsUser().getUserId() == localUserId) {
                // GONE, not INVISIBLE, so the hidden button takes up no space in the row.
                entryHolder.followButton.setVisibility(View.GONE);
            } else {
                entryHolder.followButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onFollowExpandedEntryUserClickListener.onFollowItemClick(entryHolder, entry);
                    }
                });
                // Visibility is set again here because a recycled holder may still carry GONE from
                // an earlier bind.
                entryHolder.followButton.setVisibility(View.VISIBLE);
            }
        }

        // Every bound row gets the fade, including the rebind of row 0 caused by
        // notifyItemChanged.
        AnimationUtils.addFadeAnimationToView(holder.itemView);
    }

    /**
     * Replaces the item view's layout params with full-span, match-parent width and wrap-content
     * height, then returns the same holder so the call can sit inside an assignment.
     */
    private <T extends RecyclerView.ViewHolder> T setFullColumnSpan(T holder) {
        StaggeredGridLayoutManager.LayoutParams layoutParams = new StaggeredGridLayoutManager.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setFullSpan(true);
        holder.itemView.setLayoutParams(layoutParams);
        return holder;
    }

    @Override
    public int getItemCount() {
        // The count is the matching list's size plus one for the entry row, and a null list counts
        // as empty. For example, COOKBOOK with 4 cookbooks gives 5, while any other type gives
        // only the entry row.
        if (NotificationGroupItems.ItemType.COOKBOOK == type)
            return (cookbooks != null ? cookbooks.size() : 0) + 1;

        else if (NotificationGroupItems.ItemType.RECIPE == type)
            return (recipes != null ? recipes.size() : 0) + 1;

        return 1;
    }

    /**
     * Only acts when the entry has a user with this id; it then writes follow into the Me of the
     * first actor's entry user and rebinds row 0 so the follow button is redrawn. Any other id is
     * ignored.
     */
    public void updateEntryUserFollowState(int userId, Boolean follow) {
        if (entry.hasEntryUser() && userId == entry.getEntryUserAsUser().getUserId()) {
            entry.getActors().get(0).getEntryUser().getMe().setIsFollowing(follow);
            notifyItemChanged(0);
        }
    }

    /**
     * Called when the entry row's follow button is tapped, with the adapter's own entry object.
     */
    public interface OnFollowExpandedEntryUserClickListener {
        void onFollowItemClick(ExpandedEntryViewHolder holder, NotificationGroupExpandedEntry entry);
    }

    /**
     * Called when the entry row's root view is tapped.
     */
    public interface OnShowExpandedEntryClickListener {
        void onItemClick(ExpandedEntryViewHolder holder, NotificationGroupExpandedEntry entry);
    }

    /**
     * Receives the bound holder and cookbook when a cookbook cell's root view is tapped.
     */
    public interface OnCookbookClickListener {
        void onItemClick(CookbookViewHolder holder, Cookbook cookbook);
    }

    /**
     * Receives the bound holder and recipe when a recipe cell's root view is tapped.
     */
    public interface OnRecipeClickListener {
        void onItemClick(RecipeViewHolder holder, Recipe recipe);
    }
}
