/*
 * Connects the layout's views to CommentReplyDetailActivity's fields and wires the send
 * container's click to sendComment. The constructor finds each view by id under the source view
 * and assigns it, and unbind reverses this by clearing the fields and removing the click listener.
 * unbind may be called only once per binding, since a second call finds target null and throws.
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

public class CommentReplyDetailActivity_ViewBinding implements Unbinder {
    private CommentReplyDetailActivity target;

    /**
     * Holds the send container so unbind can remove the click listener set in the constructor.
     */
    private View view2131296769;

    public CommentReplyDetailActivity_ViewBinding(CommentReplyDetailActivity target) {
        // Uses the window's decor view as the root, so all ids are looked up in the activity's
        // whole view tree.
        this(target, target.getWindow().getDecorView());
    }

    public CommentReplyDetailActivity_ViewBinding(final CommentReplyDetailActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws when the id is missing or the view has another type, so a
        // layout mismatch fails at bind time rather than later.
        target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler_comment, "field 'mRecycler'", RecyclerView.class);
        target.mCommentProfileImageView = Utils.findRequiredViewAsType(source, R.id.commentProfileImage, "field 'mCommentProfileImageView'", ImageView.class);
        target.mCommentEditText = Utils.findRequiredViewAsType(source, R.id.addCommentEditTxt, "field 'mCommentEditText'", EditText.class);
        view = Utils.findRequiredView(source, R.id.sendCommentContainer, "field 'sendCommentContainer' and method 'sendComment'");
        target.sendCommentContainer = Utils.castView(view, R.id.sendCommentContainer, "field 'sendCommentContainer'", RelativeLayout.class);
        view2131296769 = view;
        // DebouncingOnClickListener drops rapid repeated clicks, so a double tap calls sendComment
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.sendComment();
            }
        });
        target.mPostText = Utils.findRequiredViewAsType(source, R.id.postTextView, "field 'mPostText'", TextView.class);
    }

    @Override
    public void unbind() {
        CommentReplyDetailActivity target = this.target;
        // Clearing target first makes a second unbind throw instead of nulling fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecycler = null;
        target.mCommentProfileImageView = null;
        target.mCommentEditText = null;
        target.sendCommentContainer = null;
        target.mPostText = null;

        view2131296769.setOnClickListener(null);
        view2131296769 = null;
    }
}
