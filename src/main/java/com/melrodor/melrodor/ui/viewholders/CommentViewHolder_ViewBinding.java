/*
 * Connects CommentViewHolder's fifteen public view fields to the views of one inflated comment
 * row, and later clears them. The constructor looks up each id. It uses findRequiredView for the
 * two fields declared as plain View, and findRequiredViewAsType with a class check for the rest,
 * including the custom ExpandableTextView. unbind nulls the same fifteen fields. A second call
 * throws, because the target reference is cleared first.
 */
package com.melrodor.melrodor.ui.viewholders;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melrodor.melrodor.R;
import com.melrodor.melrodor.ui.views.ExpandableTextView;

public class CommentViewHolder_ViewBinding implements Unbinder {
  private CommentViewHolder target;

  public CommentViewHolder_ViewBinding(CommentViewHolder target, View source) {
    this.target = target;

    // No cast is needed here, because cellContent is declared as a plain View.
    target.cellContent = Utils.findRequiredView(source, R.id.comment_cell, "field 'cellContent'");
    target.categoryName = Utils.findRequiredViewAsType(source, R.id.profileImage, "field 'categoryName'", ImageView.class);
    target.replyContainer = Utils.findRequiredViewAsType(source, R.id.reply_container, "field 'replyContainer'", LinearLayout.class);
    target.replyText = Utils.findRequiredViewAsType(source, R.id.reply_text, "field 'replyText'", TextView.class);
    target.sendReplyContainer = Utils.findRequiredViewAsType(source, R.id.send_reply_container, "field 'sendReplyContainer'", RelativeLayout.class);
    // Fails if the view with id comment is not an ExpandableTextView. The holder's constructor
    // reads its text colors immediately afterwards, so this field must be bound.
    target.expandableComment = Utils.findRequiredViewAsType(source, R.id.comment, "field 'expandableComment'", ExpandableTextView.class);
    target.likesText = Utils.findRequiredViewAsType(source, R.id.number_of_like_text, "field 'likesText'", TextView.class);
    target.likeContainer = Utils.findRequiredViewAsType(source, R.id.like_container, "field 'likeContainer'", LinearLayout.class);
    target.likeImage = Utils.findRequiredViewAsType(source, R.id.like_icon_image, "field 'likeImage'", ImageView.class);
    target.nameText = Utils.findRequiredViewAsType(source, R.id.profile_name, "field 'nameText'", TextView.class);
    target.colorCode = Utils.findRequiredView(source, R.id.color_code, "field 'colorCode'");
    target.viewAllReply = Utils.findRequiredViewAsType(source, R.id.view_all_reply_container, "field 'viewAllReply'", RelativeLayout.class);
    target.viewAllReplyText = Utils.findRequiredViewAsType(source, R.id.view_all_reply, "field 'viewAllReplyText'", TextView.class);
    // Throws if btn_expand_comment is missing or is not a Button. The quoted field name goes into
    // that error message.
    target.expandCommentBtn = Utils.findRequiredViewAsType(source, R.id.btn_expand_comment, "field 'expandCommentBtn'", Button.class);
    target.deleteContainer = Utils.findRequiredViewAsType(source, R.id.delete_container, "field 'deleteContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Copying target to a local lets the field be cleared before the individual views are
    // released.
    CommentViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target here is what makes a repeated unbind throw at the check above.
    this.target = null;

    // Nulling every field lets the row's views be garbage collected even while the holder object
    // stays reachable.
    target.cellContent = null;
    target.categoryName = null;
    target.replyContainer = null;
    target.replyText = null;
    target.sendReplyContainer = null;
    target.expandableComment = null;
    target.likesText = null;
    target.likeContainer = null;
    target.likeImage = null;
    target.nameText = null;
    target.colorCode = null;
    target.viewAllReply = null;
    target.viewAllReplyText = null;
    target.expandCommentBtn = null;
    target.deleteContainer = null;
  }
}
