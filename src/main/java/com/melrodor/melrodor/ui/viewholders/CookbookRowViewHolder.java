/*
 * Shows one cookbook in a list row: its title and a rounded thumbnail. configure takes the
 * thumbnail from the cookbook's first recipe image, or uses the small recipe placeholder when
 * there are no recipe images. The checkmark and container views are bound but not changed by
 * configure.
 */
package com.melrodor.melrodor.ui.viewholders;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melrodor.melrodor.R;
import com.melrodor.melrodor.model.Cookbook;
import com.melrodor.melrodor.model.Image;
import com.melrodor.melrodor.utils.ImageUtils;

import java.util.List;

public class CookbookRowViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.img_cookbook) public ImageView mRecipeImage;
    @BindView(R.id.lbl_cookbook) public TextView mTitleLabel;
    @BindView(R.id.img_checked) public ImageView mCheckmark;
    @BindView(R.id.container) public View mContainer;

    public CookbookRowViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }

    public void configure(Context context, Cookbook item) {

        mTitleLabel.setText(item.getTitle());
        // Clears the image so a reused row does not show the previous cookbook's thumbnail while
        // the new one loads.
        mRecipeImage.setImageDrawable(null);
        List<Image> images = item.getRecipeImages();
        // Assumes getRecipeImages never returns null; an empty list chooses the placeholder
        // branch.
        if (!images.isEmpty()) {
            // Only the first image is used. Both branches apply the same rounded transformation,
            // so a real image and the placeholder look alike.
            ImageUtils.loadImageWithFit(
                    mRecipeImage,
                    images.get(0).getPath(),
                    R.drawable.placeholder_recipe_small,
                    true,
                    ImageUtils.getRoundedTransformation(context));
        } else {
            ImageUtils.loadImageWithFit(
                    mRecipeImage,
                    R.drawable.placeholder_recipe_small,
                    true,
                    ImageUtils.getRoundedTransformation(context));
        }
    }
}
