/*
 * Fills one user card: display name, follow button state, recipe, cookbook and follower counts,
 * and avatar. ButterKnife binds the views in the constructor. configure needs a User with non-null
 * stats, and the context it is given supplies strings, colours and image loading. The getters hand
 * the bound views to callers.
 */
package com.melrodor.melrodor.ui.viewholders;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melrodor.melrodor.R;
import com.melrodor.melrodor.model.User;
import com.melrodor.melrodor.ui.transformations.MelrodorTransformations;
import com.melrodor.melrodor.utils.ImageUtils;

public class UserViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.cell) View rootLayout;
    @BindView(R.id.image_avatar)
    ImageView avatar;
    @BindView(R.id.username) TextView username;
    @BindView(R.id.recipe_count) TextView recipeCount;
    @BindView(R.id.user_count) TextView followerCount;
    @BindView(R.id.cookbook_count) TextView cookbookCount;
    @BindView(R.id.button_user_follow) Button follow;

    public UserViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    /**
     * showFollowButton is unboxed when passed on, so it must not be null; getUserStats() must also
     * be non-null for the count lines.
     */
    public void configure(Context context, User user, Boolean showFollowButton) {
        username.setText(getName(user));
        setFollowButtonState(user, showFollowButton, context);
        recipeCount.setText(String.valueOf(user.getUserStats().getRecipes()));
        cookbookCount.setText(String.valueOf(user.getUserStats().getCookbooks()));
        followerCount.setText(String.valueOf(user.getUserStats().getFollowers()));
        showAvatar(user, context);
    }

    /**
     * Prefers the username unless it is null or only whitespace: a username of "  " falls back to
     * getName().
     */
    private String getName (User user){
        if (user.getUserName() != null && !user.getUserName().trim().isEmpty())
            return user.getUserName();
        else
            return user.getName();
    }
    private void setFollowButtonState(User user, boolean showFollowButton, Context context) {

        // A hidden button keeps its earlier text and colour; only the visible branch sets them.
        if(!showFollowButton){
            follow.setVisibility(View.GONE);
        } else {
            follow.setVisibility(View.VISIBLE);

            // A missing getMe() is treated as not following, which shows "follow" in black.
            if(user.getMe() != null && user.getMe().isFollowing()){
                follow.setText(context.getString(R.string.following));
                follow.setTextColor(ContextCompat.getColor(context, R.color.grey_dark));
            }
            else{
                follow.setText(context.getString(R.string.follow));
                follow.setTextColor(ContextCompat.getColor(context, R.color.black));
            }
        }
    }

    private void showAvatar(User user, Context context) {
        // With no image, the 50x50 fallback is set directly instead of being loaded through
        // Picasso.
        if (user.hasImage()) {
            // The same fallback serves as both placeholder and error image, so a failed load looks
            // the same as having no image.
            String userImageUrl = user.getAppropriateImage(true);
            ImageUtils
                    .picassoWithReferer(context)
                    .load(userImageUrl)
                    .placeholder(R.drawable.profile_fallback_50x50)
                    .error(R.drawable.profile_fallback_50x50)
                    .transform(MelrodorTransformations.getCircleTransformation(context))
                    .into(avatar);
        } else {
            avatar.setImageResource(R.drawable.profile_fallback_50x50);
        }
    }

    public ImageView getAvatarImageView(){
        return avatar;
    }

    public TextView getUsernameTextView(){
        return username;
    }

    public View getCardLayout(){
        return rootLayout;
    }

    public Button getFollowButton(){
        return follow;
    }
}
