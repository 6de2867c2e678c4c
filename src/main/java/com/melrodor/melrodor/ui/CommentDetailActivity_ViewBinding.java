/*
 * Binds CommentDetailActivity's view fields to their layout ids with ButterKnife and routes the
 * send container's clicks to sendComment; unbind reverses both. Binding throws if a required view
 * is missing or has the wrong type.
 */
package com.melrodor.melrodor.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melrodor.melrodor.R;

public class CommentDetailActivity_ViewBinding implements Unbinder {
  private CommentDetailActivity target;

  private View sendCommentContainerView;

  public CommentDetailActivity_ViewBinding(CommentDetailActivity target) {
    // Searches the activity's whole window decor view for the ids.
    this(target, target.getWindow().getDecorView());
  }

  public CommentDetailActivity_ViewBinding(final CommentDetailActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_comment, "field 'recyclerView'", RecyclerView.class);
    target.commentProfileImage = Utils.findRequiredViewAsType(source, R.id.commentProfileImage, "field 'commentProfileImage'", ImageView.class);
    target.commentEditText = Utils.findRequiredViewAsType(source, R.id.addCommentEditTxt, "field 'commentEditText'", EditText.class);
    target.post = Utils.findRequiredViewAsType(source, R.id.postTextView, "field 'post'", TextView.class);
    // This view is both a field and the click source, so it is also kept to detach the listener in
    // unbind.
    view = Utils.findRequiredView(source, R.id.sendCommentContainer, "field 'sendCommentContainer' and method 'sendComment'");
    target.sendCommentContainer = Utils.castView(view, R.id.sendCommentContainer, "field 'sendCommentContainer'", RelativeLayout.class);
    sendCommentContainerView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap sends one
    // comment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendComment();
      }
    });
  }

  @Override
  public void unbind() {
    CommentDetailActivity target = this.target;
    // A second unbind throws instead of clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.commentProfileImage = null;
    target.commentEditText = null;
    target.post = null;
    target.sendCommentContainer = null;

    sendCommentContainerView.setOnClickListener(null);
    sendCommentContainerView = null;
  }
}
