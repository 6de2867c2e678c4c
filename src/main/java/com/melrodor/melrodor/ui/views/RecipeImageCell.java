/*
 * FrameLayout cell that shows a recipe's big image, loaded by Picasso with the small placeholder
 * as fallback. Its image view is bound in onFinishInflate, so the cell must come from layout
 * inflation before configure is called.
 */
package com.melrodor.melrodor.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.common.base.Strings;
import com.melrodor.melrodor.R;
import com.melrodor.melrodor.model.Recipe;
import com.squareup.picasso.Picasso;

public class RecipeImageCell extends FrameLayout {

    @BindView(R.id.recipe) ImageView mRecipeImageView;

    public RecipeImageCell(Context context) {
        super(context);
    }

    public RecipeImageCell(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecipeImageCell(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Runs after the children are inflated; a cell built in code and never inflated leaves
        // mRecipeImageView null.
        ButterKnife.bind(this);
    }

    public void configure(Recipe recipe) {
        // The recipe, its image and its big image must all be non-null; only a null or empty path
        // takes the placeholder branch.
        String imageURL = recipe.getImage().getBigImage().getPath();
        if (!Strings.isNullOrEmpty(imageURL)) {
            Picasso.with(getContext()).load(imageURL).placeholder(R.drawable.placeholder_recipe_small).error(R.drawable.placeholder_recipe_small).into(mRecipeImageView);
        } else {
            // Cancels any earlier load still aimed at this view, so that it cannot later overwrite
            // the placeholder.
            Picasso.with(getContext()).cancelRequest(mRecipeImageView);
            mRecipeImageView.setImageResource(R.drawable.placeholder_recipe_small);
        }
    }

    public ImageView getRecipeImageView(){
        return mRecipeImageView;
    }
}
