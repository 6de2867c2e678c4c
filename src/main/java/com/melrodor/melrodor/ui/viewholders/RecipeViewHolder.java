/*
 * Fills one recipe card from a Recipe. It loads the recipe image with rounded top corners, then
 * picks an avatar (the user's image, else the site image, else a fallback drawable) and a name
 * (the site name, else the host URL, else blank with the avatar hidden). It then shows or hides
 * the like, rating and save counts from the recipe's stats. Last, it hands the star, heart and
 * bookmark views to ImageUtils. ButterKnife binds every view in the constructor, and the layout
 * may leave title and bookmarkedBy null.
 */
package com.melrodor.melrodor.ui.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.common.base.Strings;
import com.melrodor.melrodor.R;
import com.melrodor.melrodor.model.Recipe;
import com.melrodor.melrodor.ui.transformations.CircleTransform;
import com.melrodor.melrodor.utils.ImageUtils;

import java.text.DecimalFormat;

public class RecipeViewHolder extends BaseViewHolder<Recipe> {

    @BindView(R.id.cell)
    public View rootLayout;

    @BindView(R.id.recipe)
    public ImageView recipe;

    @BindView(R.id.user_avatar)
    public ImageView userAvatar;

    @BindView(R.id.username)
    public TextView username;

    @BindView(R.id.saved_by)
    public TextView savedBy;

    @BindView(R.id.rating)
    public TextView averageRating;

    @BindView(R.id.user_container)
    public View userContainer;

    @BindView(R.id.heart)
    public ImageView heart;

    @BindView(R.id.book)
    public ImageView bookmark;

    @BindView(R.id.star)
    public ImageView star;

    /**
     * Not every layout has this view, so it stays null there and each use checks for that.
     */
    @Nullable
    @BindView(R.id.bookmark)
    public TextView bookmarkedBy;

    @Nullable @BindView(R.id.title)
    public TextView title;

    public RecipeViewHolder(View view) {
        super(view);
        // Must run before configure, which reads every bound field.
        ButterKnife.bind(this, view);
    }

    @Override
    public void configure(Recipe recipeObj) {

        // Recipe
        ImageUtils
                .picassoWithReferer(recipe.getContext())
                .load(recipeObj.getAppropriateImage(true))
                .placeholder(R.drawable.placeholder_recipe_small)
                .transform(ImageUtils.getRoundedTopTransformation(recipe.getContext()))
                .into(recipe);

        // User Avatar
        if (recipeHasUserAvatar(recipeObj)) {
            // The avatar's image URL is fetched again here; recipeHasUserAvatar has already
            // checked that it is neither null nor empty.
            showImageInView(recipeObj.getUser().getAppropriateImage(false), userAvatar);
        } else if (recipeHasSiteImage(recipeObj)) {
            showImageInView("http:" + recipeObj.getSite().getImage(), userAvatar);
        } else {
            // Cancelling first keeps a load still pending from an earlier bind of this recycled
            // holder from replacing the fallback when it finishes.
            ImageUtils.picassoWithReferer(userAvatar.getContext()).cancelRequest(userAvatar);
            userAvatar.setImageResource(R.drawable.profile_fallback);
        }

        // User Name
        if (hasSiteName(recipeObj)) {
            username.setText(recipeObj.getSite().getSiteName());
            userAvatar.setVisibility(View.VISIBLE);
        } else if (recipeHasHostUrl(recipeObj)) {
            username.setText(recipeObj.getHostUrl());
            userAvatar.setVisibility(View.VISIBLE);
        } else {
            username.setText("");
            // INVISIBLE rather than GONE keeps the avatar's space in the layout when there is no
            // name.
            userAvatar.setVisibility(View.INVISIBLE);
        }

        if (title != null)
            title.setText(recipeObj.getTitle());

        // Layout changes depending on whether the recipe has been saved, liked and/or rated
        if (recipeHasStats(recipeObj) && recipeHasLikes(recipeObj)) {
            showLikes(recipeObj);
        } else {
            hideLikeViews();
        }
        // The order matters: the average is only read once stats and rating are both known to be
        // non-null, and an average of exactly 0.0 counts as no rating.
        if (recipeHasStats(recipeObj) && recipeStatsHasRatings(recipeObj) && recipeRatingIsAboveZero(recipeObj)) {
            showRatings(recipeObj);
        } else {
            hideRatingViews();
        }
        if (recipeHasBeenSaved(recipeObj)) {
            showSaves(recipeObj);
        } else {
            hideSaveViews();
        }

        // These run after the show/hide steps above, so whatever ImageUtils sets on these views is
        // what stays.
        if (star != null)
            ImageUtils.loadRecipeRating(star.getContext(), recipeObj, averageRating, star);
        if (heart != null)
            ImageUtils.loadRecipeHeart(heart.getContext(), recipeObj, savedBy, heart);
        // Only bookmarkedBy is checked, yet the bookmark image view is passed along with it.
        if (bookmarkedBy != null)
            ImageUtils.loadRecipeBookmark(bookmarkedBy.getContext(), recipeObj, bookmarkedBy, bookmark);

    }

    /**
     * True only when the user, their avatar and a non-empty image URL are all present.
     */
    private boolean recipeHasUserAvatar(Recipe recipeObj) {
        return recipeObj.getUser() != null && recipeObj.getUser().getUserAvatar() != null &&
                recipeObj.getUser().getAppropriateImage(false) != null && !recipeObj.getUser().getAppropriateImage(false).isEmpty();
    }

    private void showImageInView(String imageUrl, ImageView view) {
        ImageUtils
                .picassoWithReferer(view.getContext())
                .load(imageUrl)
                .placeholder(R.drawable.profile_fallback)
                .error(R.drawable.profile_fallback)
                .transform(new CircleTransform())
                .into(view);
    }

    /**
     * Requires a site with a non-null, non-empty image string.
     */
    private boolean recipeHasSiteImage(Recipe recipe) {
        return recipe.getSite() != null && recipe.getSite().getImage() != null && !recipe.getSite().getImage().isEmpty();
    }

    private boolean hasSiteName(Recipe recipe) {
        // The only check here that also guards against a null recipe.
        return recipe != null && recipe.getSite() != null && recipe.getSite().getSiteName() != null && recipe.getSite().getSiteName().length() > 0;
    }

    private boolean recipeHasHostUrl(Recipe recipe) {
        return !Strings.isNullOrEmpty(recipe.getHostUrl());
    }

    private boolean recipeHasStats(Recipe recipe) {
        return recipe.getStats() != null;
    }

    /**
     * Assumes stats are non-null; a count of 0 hides the like view.
     */
    private boolean recipeHasLikes(Recipe recipe) {
        return recipe.getStats().getLikes() > 0;
    }

    private void showLikes(Recipe recipe) {
        savedBy.setVisibility(View.VISIBLE);
        savedBy.setText(String.valueOf(recipe.getStats().getLikes()));
    }

    private void hideLikeViews() {
        // GONE collapses the like count's space, unlike the rating and save views, which use
        // INVISIBLE.
        savedBy.setVisibility(View.GONE);
    }

    private boolean recipeStatsHasRatings(Recipe recipe) {
        return recipe.getStats().getRating() != null;
    }

    private void showRatings(Recipe recipe) {
        averageRating.setVisibility(View.VISIBLE);
        star.setVisibility(View.VISIBLE);

        // "#.0" keeps one decimal with an optional integer digit, rounding half-even: 4.0 gives
        // "4.0" and 0.75 gives ".8".
        averageRating.setText(new DecimalFormat("#.0").format(recipe.getStats().getRating().getAverage()));
    }

    private boolean recipeRatingIsAboveZero(Recipe recipe) {
        return recipe.getStats().getRating().getAverage() > 0.0;
    }

    /**
     * The text is reset so a recycled holder does not keep an older recipe's rating.
     */
    private void hideRatingViews() {
        averageRating.setVisibility(View.INVISIBLE);
        star.setVisibility(View.INVISIBLE);
        averageRating.setText("0.0");
    }

    private boolean recipeHasBeenSaved(Recipe recipeObj) {
        // Works on the formatted string, so only the exact text "0" counts as never saved.
        return !recipeObj.getTimesSavedFormatted().equals("0");
    }

    private void showSaves(Recipe recipeObj) {
        if(bookmarkedBy != null) {
            bookmarkedBy.setVisibility(View.VISIBLE);
            bookmarkedBy.setText(recipeObj.getTimesSavedFormatted());
        }
    }

    private void hideSaveViews() {
        if(bookmarkedBy != null) {
            bookmarkedBy.setVisibility(View.INVISIBLE);
        }
    }
}
