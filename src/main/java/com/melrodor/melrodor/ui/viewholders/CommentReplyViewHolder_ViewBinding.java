/*
 * Connects CommentReplyViewHolder's public view fields to the views of one inflated row, and later
 * clears them. The constructor looks up each field by id. Two fields are fetched as plain Views
 * and the other eleven are cast to their declared widget types. unbind nulls the same thirteen
 * fields and can succeed only once per binding.
 */
package com.melrodor.melrodor.ui.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melrodor.melrodor.R;

public class CommentReplyViewHolder_ViewBinding implements Unbinder {
  private CommentReplyViewHolder target;

  public CommentReplyViewHolder_ViewBinding(CommentReplyViewHolder target, View source) {
    this.target = target;

    // findRequiredView skips the type cast, because cellContent and colorCode are declared as
    // plain View.
    target.cellContent = Utils.findRequiredView(source, R.id.comment_cell, "field 'cellContent'");
    // Throws if the id is missing from the row or the view is not an ImageView. The quoted field
    // name appears in that error message.
    target.categoryName = Utils.findRequiredViewAsType(source, R.id.profileImage, "field 'categoryName'", ImageView.class);
    target.replyButton = Utils.findRequiredViewAsType(source, R.id.reply_container, "field 'replyButton'", RelativeLayout.class);
    target.sendReplyContainer = Utils.findRequiredViewAsType(source, R.id.send_reply_container, "field 'sendReplyContainer'", RelativeLayout.class);
    target.commentText = Utils.findRequiredViewAsType(source, R.id.comment, "field 'commentText'", TextView.class);
    target.likesText = Utils.findRequiredViewAsType(source, R.id.number_of_like_text, "field 'likesText'", TextView.class);
    target.likeLinear = Utils.findRequiredViewAsType(source, R.id.like_container, "field 'likeLinear'", LinearLayout.class);
    target.likeImage = Utils.findRequiredViewAsType(source, R.id.like_icon_image, "field 'likeImage'", ImageView.class);
    target.nameText = Utils.findRequiredViewAsType(source, R.id.profile_name, "field 'nameText'", TextView.class);
    target.colorCode = Utils.findRequiredView(source, R.id.color_code, "field 'colorCode'");
    target.replyLine = Utils.findRequiredViewAsType(source, R.id.reply_line, "field 'replyLine'", LinearLayout.class);
    target.viewAllReply = Utils.findRequiredViewAsType(source, R.id.view_all_reply_container, "field 'viewAllReply'", RelativeLayout.class);
    target.viewAllReplyTxt = Utils.findRequiredViewAsType(source, R.id.view_all_reply, "field 'viewAllReplyTxt'", TextView.class);
  }

  @Override
  public void unbind() {
    // A local copy of the target lets the field be cleared before the holder's views are released.
    CommentReplyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Once target is null, any further unbind call fails at the check above instead of silently
    // doing nothing.
    this.target = null;

    // Nulling each field stops the holder from keeping the row's view tree alive after unbinding.
    target.cellContent = null;
    target.categoryName = null;
    target.replyButton = null;
    target.sendReplyContainer = null;
    target.commentText = null;
    target.likesText = null;
    target.likeLinear = null;
    target.likeImage = null;
    target.nameText = null;
    target.colorCode = null;
    target.replyLine = null;
    target.viewAllReply = null;
    target.viewAllReplyTxt = null;
  }
}
