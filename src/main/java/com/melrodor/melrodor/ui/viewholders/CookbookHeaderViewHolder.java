/*
 * Fills a cookbook header card with the owner's name, the owner's round avatar and the cookbook
 * title. setCookbookHeader picks the owner's image URL, swaps it for a medium-size Facebook URL
 * when the owner registered through Facebook, and loads it with Picasso. A circle transformation
 * shared by all instances is applied. Owners without an image get the user placeholder. When the
 * cookbook has no owner, the name and avatar views keep whatever they showed before.
 */
package com.melrodor.melrodor.ui.viewholders;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melrodor.melrodor.R;
import com.melrodor.melrodor.model.Cookbook;
import com.melrodor.melrodor.ui.transformations.CircleTransformation;
import com.melrodor.melrodor.ui.views.SquareImageView;
import com.melrodor.melrodor.utils.ImageUtils;

public class CookbookHeaderViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.cell) CardView rootLayout;
    @BindView(R.id.image_avatar) SquareImageView avatarImageView;
    @BindView(R.id.username) TextView usernameTextView;
    @BindView(R.id.lbl_cookbook_name) TextView cookbookNameTextView;

    public CookbookHeaderViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }

    /**
     * Static, so every header holder shares one transformation, sized from the Context passed on
     * the first call.
     */
    private static CircleTransformation circularTransformation;

    private static CircleTransformation getTransformation(Context context) {
        if (null == circularTransformation) {
            circularTransformation = new CircleTransformation(context.getResources().getDimensionPixelSize(R.dimen.avatar_width_normal));
        }
        return circularTransformation;
    }

    public SquareImageView getAvatarImageView() {
        return avatarImageView;
    }

    public TextView getUsernameTextView() {
        return usernameTextView;
    }

    public TextView getCookbookNameTextView() {
        return cookbookNameTextView;
    }

    public CardView getCellLayout() {
        return rootLayout;
    }

    /**
     * The cookbook must be non-null, because its owner is read before any check.
     */
    public void setCookbookHeader(Context context, Cookbook cookbook) {
        if (cookbook.getOwner() != null) {
            usernameTextView.setText(cookbook.getOwner().getName());
            if (cookbook.getOwner().hasImage()) {
                String url = cookbook.getOwner().getAppropriateImage(true);
                // Facebook-registered owners get their URL rewritten to a medium size before
                // loading.
                if (cookbook.getOwner().isFacebookRegistered()) {
                    url = ImageUtils.getFacebookMediumUrl(url);
                }

                // The placeholder shows while loading and also on error. fit() resizes to the
                // view's bounds, so the load waits until the view has been measured.
                ImageUtils.picassoWithReferer(context).load(url)
                        .placeholder(R.drawable.placeholder_user)
                        .error(R.drawable.placeholder_user)
                        .fit()
                        .transform(getTransformation(context))
                        .into(avatarImageView);
            } else {
                avatarImageView.setImageResource(R.drawable.placeholder_user);
            }
        }
        // The title is set whether or not there is an owner.
        cookbookNameTextView.setText(cookbook.getTitle());
    }
}
