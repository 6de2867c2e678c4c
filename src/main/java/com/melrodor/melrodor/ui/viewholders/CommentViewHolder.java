/*
 * Shows one top-level comment and can switch it to a greyed, read-only look. The constructor binds
 * fifteen views. It then records the default clickability, text colors and visibilities of the
 * five views that lockFromInteraction changes. configure first puts those five back to their
 * recorded states, and then shows the like count. A caller that wants the locked look calls
 * lockFromInteraction after configure, since configure would undo it.
 */
package com.melrodor.melrodor.ui.viewholders;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melrodor.melrodor.R;
import com.melrodor.melrodor.model.RecipeComment;
import com.melrodor.melrodor.ui.views.ExpandableTextView;

public class CommentViewHolder extends BaseViewHolder<RecipeComment> {

    @BindView(R.id.profileImage) public ImageView categoryName;
    @BindView(R.id.comment_cell) public View cellContent;
    @BindView(R.id.reply_container) public LinearLayout replyContainer;
    @BindView(R.id.btn_expand_comment) public Button expandCommentBtn;
    @BindView(R.id.reply_text) public TextView replyText;
    @BindView(R.id.send_reply_container) public RelativeLayout sendReplyContainer;
    /**
     * Declared as ExpandableTextView, so the layout's comment view must be of that class or
     * binding fails.
     */
    @BindView(R.id.comment) public ExpandableTextView expandableComment;
    @BindView(R.id.number_of_like_text) public TextView likesText;
    @BindView(R.id.like_container) public LinearLayout likeContainer;
    @BindView(R.id.like_icon_image) public ImageView likeImage;
    @BindView(R.id.profile_name) public TextView nameText;
    @BindView(R.id.color_code) public View colorCode;
    @BindView(R.id.view_all_reply_container) public RelativeLayout viewAllReply;
    @BindView(R.id.view_all_reply) public TextView viewAllReplyText;
    @BindView(R.id.delete_container) public LinearLayout deleteContainer;

    /**
     * These five finals are read once, right after binding. They must come after ButterKnife.bind,
     * because the view fields are null before it.
     */
    private final boolean defaultCellClickable;
    private final ColorStateList defaultCommentColors;
    private final ColorStateList defaultReplyColors;
    private final int defaultLikeVisibility;
    private final int defaultDeleteVisibility;

    public CommentViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
        defaultCellClickable = cellContent.isClickable();
        // Saving the whole ColorStateList keeps pressed and disabled colors, which a single color
        // int would lose.
        defaultCommentColors = expandableComment.getTextColors();
        defaultReplyColors = replyText.getTextColors();
        defaultLikeVisibility = likeContainer.getVisibility();
        defaultDeleteVisibility = deleteContainer.getVisibility();
    }

    @Override
    public void configure(RecipeComment item) {
        // Resets the avatar even when the item is null, so a reused row does not show a previous
        // avatar.
        categoryName.setImageResource(R.drawable.profile_fallback);
        cellContent.setClickable(defaultCellClickable);
        expandableComment.setTextColor(defaultCommentColors);
        replyText.setTextColor(defaultReplyColors);
        likeContainer.setVisibility(defaultLikeVisibility);
        deleteContainer.setVisibility(defaultDeleteVisibility);
        // A null item leaves likesText with the previous item's count.
        if(item != null) {
            // String.valueOf avoids TextView.setText(int), which would look the number up as a
            // string resource id.
            likesText.setText(String.valueOf(item.getStats().getmLike()));
        }

        // Each configure replaces the listener left by the previous item.
        replyContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

    }

    /**
     * Greys the comment and reply text, hides the like and delete controls and stops cell clicks.
     * configure restores the states captured at construction, so a reused holder starts unlocked.
     */
    public void lockFromInteraction(Resources resources){
        cellContent.setClickable(false);
        // A single grey color replaces the saved state list until configure applies it again.
        expandableComment.setTextColor(resources.getColor(R.color.grey));
        replyText.setTextColor(resources.getColor(R.color.grey));
        // GONE also removes the views from layout, so the row can shrink, unlike INVISIBLE.
        likeContainer.setVisibility(View.GONE);
        deleteContainer.setVisibility(View.GONE);
    }

}
