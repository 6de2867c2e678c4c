/*
 * Binds Recipe items to RecipeViewHolder cells built from the staggered recipe layout and turns
 * taps into calls on an OnRecipeClickListener. The call names what was tapped: image, title, user
 * container or heart, through the static tag strings, or the avatar through a separate profile
 * callback. Taps that open something disable the whole cell for 250 ms. The diff callbacks treat
 * recipes with the same id as the same item and rebind when equality, the saved flag or the save
 * count changes.
 */
package com.melrodor.melrodor.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.melrodor.melrodor.R;
import com.melrodor.melrodor.model.Recipe;
import com.melrodor.melrodor.ui.viewholders.BaseViewHolder;
import com.melrodor.melrodor.ui.viewholders.RecipeViewHolder;

import timber.log.Timber;

public class RecipesAdapter extends BaseRecyclerViewItemAdapter<Recipe, BaseViewHolder<Recipe>> {

    public interface OnRecipeClickListener {
        void onRecipeClicked(RecipeViewHolder holder, Recipe recipe, String from);

        void onRecipeProfileClicked(RecipeViewHolder holder, Recipe recipe, String from);
    }


    /**
     * Passed as the "from" argument so the listener can tell which part of the cell was tapped.
     */
    public static String IMAGE = "image";
    public static String TITLE = "title";
    public static String LIKE = "like";
    public static String URL = "url";

    private OnRecipeClickListener mRecipeClickListener;

    /**
     * Stays false, so the per-bind debug log never runs.
     */
    private boolean LOG_ENABLED = false;
    private int mLayoutRes = R.layout.cell_recipe_staggered;

    public RecipesAdapter(Context context) {
        super(context, Recipe.class);
    }

    /**
     * Disable clicks for view for 250ms
     */
    public static void disableClicksForCell(@Nullable final View view) {
        // A null view is ignored, since some holder views can be absent.
        if (view != null) {
            view.setEnabled(false);
            view.postDelayed(new Runnable() {
                @Override
                public void run() {
                    view.setEnabled(true);
                }
            }, 250);
        }
    }

    @Override
    public long getItemId(int position) {
        // Uses the recipe's own id, so the id follows the recipe rather than its position.
        return getItem(position).getId();
    }

    @Override
    public BaseViewHolder<Recipe> onCreateViewHolder(final ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(mLayoutRes, parent, false);

        return new RecipeViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final BaseViewHolder<Recipe> abstractHolder, int position) {

        final Recipe recipe = getItem(position);
        if (LOG_ENABLED) {
            Timber.d("Recipe '%s' has position %d, ismLiked: %b", recipe.getTitle(), position,
                    recipe.getMe().ismLiked());
        }

        final RecipeViewHolder holder = (RecipeViewHolder) abstractHolder;
        holder.configure(recipe);
        // Listeners are set again on every bind so each one captures the recipe now bound to this
        // holder.
        holder.recipe.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mRecipeClickListener != null) {
                    mRecipeClickListener.onRecipeClicked(holder, recipe, IMAGE);
                    disableClicksForCell(holder.rootLayout);
                }
            }
        });

        // The title view is optional in the cell layout, so it only gets a listener when present.
        if (holder.title != null) {
            holder.title.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mRecipeClickListener != null) {
                        mRecipeClickListener.onRecipeClicked(holder, recipe, TITLE);
                        disableClicksForCell(holder.rootLayout);
                    }
                }
            });
        }

        holder.userContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mRecipeClickListener != null) {
                    // Unlike the image, title and avatar taps, this tap and the heart tap do not
                    // disable the cell.
                    mRecipeClickListener.onRecipeClicked(holder, recipe, URL);
                }
            }
        });

        holder.heart.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mRecipeClickListener != null) {
                    mRecipeClickListener.onRecipeClicked(holder, recipe, LIKE);
                }
            }
        });

        holder.userAvatar.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mRecipeClickListener != null) {
                    // The avatar has its own callback and passes an empty "from" tag.
                    mRecipeClickListener.onRecipeProfileClicked(holder, recipe, "");
                    disableClicksForCell(holder.rootLayout);
                }
            }
        });
    }

    @Override
    public void onViewRecycled(BaseViewHolder<Recipe> holder) {
        RecipeViewHolder recipeViewHolder = (RecipeViewHolder) holder;
        // Clears the image so a reused holder does not show the previous recipe's picture while
        // the next one loads.
        recipeViewHolder.recipe.setImageDrawable(null);
    }

    public void setOnRecipeClickListener(OnRecipeClickListener listener) {
        mRecipeClickListener = listener;
    }

    @Override
    boolean areContentsTheSame(Recipe oldItem, Recipe newItem) {
        // Besides equals, the saved flag and the save count are compared, so a change in either
        // makes the cell rebind.
        return oldItem.equals(newItem)
                && oldItem.getMe().isSaved() == newItem.getMe().isSaved()
                && oldItem.getStats().getSaves() == newItem.getStats().getSaves();
    }

    @Override
    boolean areItemsTheSame(Recipe oldItem, Recipe newItem) {
        // Identity is the recipe id alone.
        return oldItem.getId() == newItem.getId();
    }
}
