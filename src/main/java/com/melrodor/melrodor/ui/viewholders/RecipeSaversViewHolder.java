/*
 * Shows one image in a circular view, loading a non-empty path through
 * ImageUtils.picassoWithReferer with the placeholder for loading and errors. The constructor binds
 * the views, makes the row background transparent and hides the count label and overlay. configure
 * never shows them again.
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

import de.hdodenhof.circleimageview.CircleImageView;

public class RecipeSaversViewHolder extends BaseViewHolder<Image> {

    @BindView(R.id.image_blog_user) public CircleImageView userImageView;
    @BindView(R.id.image_overlay) public ImageView overlayImageView;
    @BindView(R.id.lbl_count) public TextView userCountTextView;

    private final View view;

    public RecipeSaversViewHolder(View itemView) {
        super(itemView);
        this.view = itemView;
        ButterKnife.bind(this, itemView);
        // Color 0 is fully transparent, so the parent's background shows through.
        view.setBackgroundColor(0);
        userCountTextView.setVisibility(View.GONE);
        overlayImageView.setVisibility(View.GONE);
    }

    @Override
    public void configure(Image item) {
        // An empty path skips loading and shows the placeholder instead of the last image.
        if (!Strings.isNullOrEmpty(item.getPath())) {
            ImageUtils.picassoWithReferer(view.getContext())
                    .load(item.getPath())
                    .placeholder(R.drawable.placeholder_recipe_small)
                    .error(R.drawable.placeholder_recipe_small)
                    .into(userImageView);
        } else {
            // Cancelling first stops a load started for the previous item from replacing the
            // placeholder set below.
            ImageUtils.picassoWithReferer(view.getContext()).cancelRequest(userImageView);
            userImageView.setImageResource(R.drawable.placeholder_recipe_small);
        }
    }
}
