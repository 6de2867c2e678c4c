/*
 * Fills one cookbook row in a RecyclerView with the title, the recipe and follower counts when
 * stats exist, a big image from the first recipe image, small square images from the next three,
 * the follow toggle state, and the owner's avatar and display name. The constructor binds the
 * views through ButterKnife before configure is called on each bind. The follow button, avatar and
 * user name are checked for null because some layouts lack them. Each configure call clears the
 * big picture and rebuilds the small-image row, so a recycled holder does not keep the previous
 * cookbook's images.
 */
package com.melrodor.melrodor.ui.viewholders;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.common.base.Strings;
import com.melrodor.melrodor.R;
import com.melrodor.melrodor.model.Cookbook;
import com.melrodor.melrodor.model.Image;
import com.melrodor.melrodor.model.User;
import com.melrodor.melrodor.ui.transformations.MelrodorTransformations;
import com.melrodor.melrodor.ui.views.SquareImageView;
import com.melrodor.melrodor.utils.ImageUtils;

import java.util.List;

public class CookbookViewHolder extends RecyclerView.ViewHolder {
    /**
     * Number of small image slots. They show recipe images 1 to 3, since image 0 goes to the big
     * image.
     */
    private static final int SMALL_RECIPES_COUNT = 3;

    @BindView(R.id.cell)
    public View rootView;
    @BindView(R.id.title)
    public TextView title;
    @BindView(R.id.image_recipe_big)
    public ImageView bigRecipeImage;
    @BindView(R.id.button_follow_cookbook)
    public ToggleButton followButton;
    @BindView(R.id.button_edit_cookbook)
    public Button editButton;

    /**
     * Optional in the binding, so it stays null for layouts without an avatar view.
     */
    @Nullable
    @BindView(R.id.image_avatar)
    public ImageView avatar;
    @Nullable
    @BindView(R.id.username)
    public TextView userName;

    @BindView(R.id.container_small_recipe_images)
    public LinearLayout smallRecipesContainer;

    @BindView(R.id.user_count)
    public TextView userCountText;
    @BindView(R.id.recipe_count)
    public TextView recipeCountText;

    public CookbookViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void configure(Cookbook cookbook) {
        title.setText(cookbook.getTitle());
        // Counts are only written when stats are present; otherwise the text views keep whatever
        // they showed before.
        if (cookbook.hasStats()) {
            showStats(cookbook);
        }
        showBigRecipeImage(cookbook);
        showSmallRecipeImages(cookbook);
        // The binding looks this button up as optional, so it can be null, and the checked state
        // is only changed when the cookbook carries the current user's relation.
        if (followButton != null) {
            if (cookbook.hasMe()) {
                followButton.setChecked(cookbook.getMe().isFollowing());
            }
        }
        showUserInfo(cookbook);
        showUserName(cookbook);
    }

    private void showStats(Cookbook cookbook) {
        recipeCountText.setText(String.valueOf(cookbook.getStats().getRecipes()));
        userCountText.setText(String.valueOf(cookbook.getStats().getFollowers()));
    }

    private ImageView createSmallImageView(Context context, String imageUrl, int index) {
        // The space between the items is defined through the left margin; the first item gets none.
        int marginLeft = context.getResources().getDimensionPixelSize(R.dimen.widget_spacing_small2);

        // Width 0 with weight 1 makes the slots split the container's width equally, a third each
        // for three slots.
        final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
        layoutParams.weight = 1;
        layoutParams.leftMargin = index <= 1 ? 0 : marginLeft;

        SquareImageView imageView = new SquareImageView(context);
        imageView.setLayoutParams(layoutParams);
        // A null or empty URL loads the placeholder drawable with the same rounded corners
        // instead.
        if (!Strings.isNullOrEmpty(imageUrl)) {
            ImageUtils.loadImageWithFit(imageView, imageUrl, R.drawable.placeholder_recipe_small, true, MelrodorTransformations.getRoundedCornersTransformation());
        } else {
            ImageUtils.loadImage(imageView, R.drawable.placeholder_recipe_small, MelrodorTransformations.getRoundedCornersTransformation());
        }

        return imageView;
    }

    private void showBigRecipeImage(Cookbook cookbook) {
        // Clearing first keeps a recycled row from showing the previous cookbook's picture until
        // the new load completes.
        bigRecipeImage.setImageDrawable(null);
        if (cookbook.hasRecipeImages()) {
            ImageUtils.loadImageWithFit(bigRecipeImage, cookbook.getRecipeImages().get(0).getPath(), R.drawable.placeholder_recipe_small, true, MelrodorTransformations.getRoundedCornersTransformation());
        } else {
            ImageUtils.loadImageWithFit(bigRecipeImage, R.drawable.placeholder_recipe_small, true, MelrodorTransformations.getRoundedCornersTransformation());
        }
    }

    private void showSmallRecipeImages(Cookbook cookbook) {
        List<Image> images = cookbook.getRecipeImages();

        smallRecipesContainer.removeAllViews();
        // Slots are numbered 1 to 3 so slot i reads image i directly; with two images, slot 1 gets
        // image 1, while slots 2 and 3 get null and show the placeholder.
        for (int i = 1; i <= SMALL_RECIPES_COUNT; i++) {
            String imageUrl = i < images.size() ? images.get(i).getPath() : null;
            smallRecipesContainer.addView(createSmallImageView(smallRecipesContainer.getContext(), imageUrl, i));
        }
    }

    private void showUserInfo(Cookbook cookbook) {
        // The avatar is loaded only when the owner has an image, with a circle crop and the
        // placeholder for both loading and errors.
        if (avatar != null && cookbook.getOwner().hasImage()) {
            String appropriateImage = cookbook.getOwner().getAppropriateImage(true);
            ImageUtils.picassoWithReferer(avatar.getContext())
                    .load(appropriateImage)
                    .placeholder(R.drawable.tiny_avatar_placeholder)
                    .error(R.drawable.tiny_avatar_placeholder)
                    .transform(MelrodorTransformations.getCircleTransformation(avatar.getContext()))
                    .into(avatar);
        } else if (avatar != null) {
            // Reset the avatar to the placeholder.
            avatar.setImageResource(R.drawable.tiny_avatar_placeholder);
        }
    }

    private void showUserName(Cookbook cookbook) {
        if (userName != null) {
            User user = cookbook.getOwner();
            // The display name falls back to the username when the name is null or only
            // whitespace, so a name of "  " shows the username.
            String actorName = user.getName() != null && !user.getName().trim().isEmpty()
                    ? user.getName()
                    : user.getUserName();
            userName.setText(actorName);
        }
    }

}
