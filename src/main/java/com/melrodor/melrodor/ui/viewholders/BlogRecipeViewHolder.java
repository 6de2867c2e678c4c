/*
 * Holds one blog recipe image cell and loads its picture from an Image path with Picasso, falling
 * back to the small placeholder.
 */
package com.melrodor.melrodor.ui.viewholders;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.common.base.Strings;
import com.melrodor.melrodor.R;
import com.melrodor.melrodor.model.Image;
import com.squareup.picasso.Picasso;

public class BlogRecipeViewHolder extends BaseViewHolder<Image> {

    /**
     * Kept to supply the Context for Picasso in configure.
     */
    private final View view;

    @BindView(R.id.image_recipe) public ImageView recipeImageView;

    public BlogRecipeViewHolder(View view) {
        super(view);
        this.view = view;
        ButterKnife.bind(this, view);
        // Set once at construction, so every configure call reuses the transparent background.
        view.setBackgroundColor(Color.TRANSPARENT);
    }

    @Override
    public void configure(Image image) {
        // A null or empty path skips loading; any pending load is cancelled and the placeholder shown.
        // Picasso shows the small placeholder while loading and on failure.
        if (!Strings.isNullOrEmpty(image.getPath())) {
            Picasso.with(view.getContext())
                    .load(image.getPath())
                    .placeholder(R.drawable.placeholder_recipe_small)
                    .error(R.drawable.placeholder_recipe_small)
                    .into(recipeImageView);
        } else {
            // A recycled holder may still have a load in flight for this ImageView; cancelling it
            // stops that late image from replacing the placeholder.
            Picasso.with(view.getContext()).cancelRequest(recipeImageView);
            recipeImageView.setImageResource(R.drawable.placeholder_recipe_small);
        }
    }
}
