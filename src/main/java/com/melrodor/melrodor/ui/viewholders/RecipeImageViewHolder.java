/*
 * Shows one image per row. A non-empty path is loaded through ImageUtils.picassoWithReferer and
 * labelled with its pixel size; otherwise the placeholder is shown and the label hidden. Views are
 * bound by ButterKnife in the constructor.
 */
package com.melrodor.melrodor.ui.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.common.base.Strings;
import com.melrodor.melrodor.R;
import com.melrodor.melrodor.model.Image;
import com.melrodor.melrodor.utils.ImageUtils;

import java.util.Locale;

public class RecipeImageViewHolder extends BaseViewHolder<Image> {

    @BindView(R.id.recipe) public ImageView recipeImageView;
    @BindView(R.id.size) public TextView sizeLabel;

    private final View view;

    public RecipeImageViewHolder(View itemView) {
        super(itemView);
        this.view = itemView;

        ButterKnife.bind(this, itemView);

    }

    @Override
    public void configure(Image item) {
        if (!Strings.isNullOrEmpty(item.getPath())) {
            ImageUtils.picassoWithReferer(view.getContext())
                    .load(item.getPath())
                    .placeholder(R.drawable.placeholder_recipe_small)
                    .error(R.drawable.placeholder_recipe_small)
                    .into(recipeImageView);
            // The label reads width by height, so 640 and 480 give "640 x 480", with digits in the
            // default locale.
            sizeLabel.setText(String.format(Locale.getDefault(), "%d x %d", item.getWidth(), item.getHeight()));
            // The label is made visible again here because the empty-path branch hides it on a
            // recycled holder.
            sizeLabel.setVisibility(View.VISIBLE);
        } else {
            // With no path, the label is hidden, a pending load is cancelled and the placeholder
            // replaces the previous item's picture.
            sizeLabel.setVisibility(View.GONE);
            ImageUtils.picassoWithReferer(view.getContext()).cancelRequest(recipeImageView);
            recipeImageView.setImageResource(R.drawable.placeholder_recipe_small);
        }
    }
}
