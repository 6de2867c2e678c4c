/*
 * Fills a StretchGridLayout with one recipe cell per recipe. Taps on a cell's image, title or user
 * area go to a RecipesAdapter listener, with a tag saying which part was tapped. configure builds
 * cells only while the grid is empty, so later calls with different recipes change nothing on
 * screen. Image and title taps also call RecipesAdapter.disableClicksForCell on the cell;
 * user-area taps don't.
 */
package com.melrodor.melrodor.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melrodor.melrodor.R;
import com.melrodor.melrodor.model.Recipe;
import com.melrodor.melrodor.ui.adapters.RecipesAdapter;
import com.melrodor.melrodor.ui.viewholders.RecipeViewHolder;

import java.util.ArrayList;
import java.util.List;

public class SimilarRecipesSection extends LinearLayout implements RecipeCollectionLayout {

    /**
     * Bound in onFinishInflate; configure depends on it.
     */
    @BindView(R.id.grid_recipes_similar) StretchGridLayout mSimilarRecipesGrid;

    /**
     * Read at click time, so a listener set after configure still receives taps.
     */
    private RecipesAdapter.OnRecipeClickListener mRecipeClickListener;

    public SimilarRecipesSection(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SimilarRecipesSection(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(SimilarRecipesSection.this);
    }

    @Override
    public void configure(final List<Recipe> recipes) {
        if (mSimilarRecipesGrid.getChildCount() == 0) {
            // The views are collected first, then added in a single addViews call.
            List<View> similarViews = new ArrayList<>();
            for (final Recipe recipe : recipes) {
                View recipeView = buildRecipeView(recipe, mSimilarRecipesGrid);
                similarViews.add(recipeView);
            }

            mSimilarRecipesGrid.addViews(similarViews);
        }
    }

    private View buildRecipeView(final Recipe recipe, ViewGroup viewGroup) {
        // Inflated with the grid as parent for its layout params but not attached; addViews
        // attaches it later.
        final RecipeViewHolder recipeCell = new RecipeViewHolder(LayoutInflater.from(getContext())
                .inflate(R.layout.cell_recipe_staggered, viewGroup, false));

        recipeCell.configure(recipe);

        recipeCell.recipe.setOnClickListener(new OnClickListener() {
            @Override public void onClick(View v) {
                if(mRecipeClickListener != null) {
                    mRecipeClickListener.onRecipeClicked(recipeCell, recipe, RecipesAdapter.IMAGE);
                    // Runs only when a listener is present, so a tap with no listener leaves the
                    // cell clickable.
                    RecipesAdapter.disableClicksForCell(recipeCell.rootLayout);
                }
            }
        });

        // The null check lets cells without a title view skip this handler.
        if (recipeCell.title != null) {
            recipeCell.title.setOnClickListener(new OnClickListener()
            {
                @Override public void onClick(View v) {
                    if (mRecipeClickListener != null) {
                        mRecipeClickListener.onRecipeClicked(recipeCell, recipe, RecipesAdapter.TITLE);
                        RecipesAdapter.disableClicksForCell(recipeCell.rootLayout);
                    }
                }
            });
        }

        // disableClicksForCell is not called here, so the user area stays tappable after a tap.
        recipeCell.userContainer.setOnClickListener(new OnClickListener() {
            @Override public void onClick(View v) {
                if(mRecipeClickListener != null) {
                    mRecipeClickListener.onRecipeClicked(recipeCell, recipe, RecipesAdapter.URL);
                }
            }
        });

        // The root layout goes into the grid, not the holder.
        return recipeCell.rootLayout;
    }

    @Override
    public void setOnRecipeClickListener(RecipesAdapter.OnRecipeClickListener recipeClickListener) {
        mRecipeClickListener = recipeClickListener;
    }
}
