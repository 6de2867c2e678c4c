/*
 * Shows one reply in a comment thread. The constructor binds thirteen views as public fields, so
 * callers can reach them directly. configure resets the avatar to a fallback image, then fills the
 * comment text, like count and author name from the RecipeComment. The other bound views are left
 * as they were.
 */
package com.melrodor.melrodor.ui.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melrodor.melrodor.R;
import com.melrodor.melrodor.model.RecipeComment;

public class CommentReplyViewHolder extends BaseViewHolder<RecipeComment> {

    /**
     * Holds the profile image view, despite its field name.
     */
    @BindView(R.id.profileImage) public ImageView categoryName;
    @BindView(R.id.comment_cell) public View cellContent;
    @BindView(R.id.reply_container) public RelativeLayout replyButton;
    @BindView(R.id.send_reply_container) public RelativeLayout sendReplyContainer;
    @BindView(R.id.comment) public TextView commentText;
    @BindView(R.id.number_of_like_text) public TextView likesText;
    @BindView(R.id.like_container) public LinearLayout likeLinear;
    @BindView(R.id.like_icon_image) public ImageView likeImage;
    @BindView(R.id.profile_name) public TextView nameText;
    @BindView(R.id.color_code) public View colorCode;
    @BindView(R.id.reply_line) public LinearLayout replyLine;
    @BindView(R.id.view_all_reply_container) public RelativeLayout viewAllReply;
    @BindView(R.id.view_all_reply) public TextView viewAllReplyTxt;

    public CommentReplyViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }

    @Override
    public void configure(RecipeComment item) {
        // Runs before the null check, so even a null item clears an avatar left over from a
        // previous row.
        categoryName.setImageResource(R.drawable.profile_fallback);
        // With a null item, the text views keep whatever an earlier item put in them.
        if(item != null) {
            commentText.setText(item.getComment());
            // String.valueOf is needed because TextView.setText(int) would treat the count as a
            // string resource id.
            likesText.setText(String.valueOf(item.getStats().getmLike()));
            nameText.setText(item.getUser().getName());
        }

        // Each configure installs a new listener, which replaces the one set for a previous item.
        replyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

    }

}
