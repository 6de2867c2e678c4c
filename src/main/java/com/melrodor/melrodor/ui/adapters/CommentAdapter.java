/*
 * Binds RecipeComment items into recycler rows inflated from comment_list_item, filling in author
 * name, avatar, like state, reply and delete controls, a "view all replies" row and a left indent
 * for replies. Each bind resets the comment text to unlimited lines, then a one-shot global layout
 * listener measures the laid-out line count and collapses long text behind a toggle button. Taps
 * on like, reply, view-all and delete are forwarded to the OnCommentClickListener stored by
 * setOnCommentClickListener. userId decides which rows offer delete, and isReplyClick hides the
 * reply control on every row.
 */
package com.melrodor.melrodor.ui.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.melrodor.melrodor.R;
import com.melrodor.melrodor.model.RecipeComment;
import com.melrodor.melrodor.ui.transformations.CircleTransform;
import com.melrodor.melrodor.ui.viewholders.BaseViewHolder;
import com.melrodor.melrodor.ui.viewholders.CommentViewHolder;
import com.melrodor.melrodor.utils.ImageUtils;

public class CommentAdapter extends BaseRecyclerViewItemAdapter<RecipeComment, BaseViewHolder<RecipeComment>> {

    /**
     * Used for resources, strings and image loading; the same context is passed to the base
     * adapter.
     */
    Context context;
    private boolean isReplyClick;
    /**
     * Compared with each comment author's id to decide whether the delete control is shown.
     */
    private int userId;
    private OnCommentClickListener commentClickListener;
    /**
     * Collapsed height in lines, and also half the collapse threshold: only text laid out in more
     * than 6 lines gets collapsed.
     */
    private static int COLLAPSED_COMMENT_LINES = 3;

    /**
     * isReplyClick set to true hides the reply container on every row this adapter binds.
     */
    public CommentAdapter(Context context, int userId, boolean isReplyClick) {
        super(context, RecipeComment.class);
        this.userId = userId;
        this.context = context;
        this.isReplyClick = isReplyClick;
    }

    @Override
    public BaseViewHolder<RecipeComment> onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new CommentViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.comment_list_item, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder<RecipeComment> baseHolder, final int position) {

        final RecipeComment comment = getItem(position);

        final CommentViewHolder holder = (CommentViewHolder) baseHolder;

        holder.configure(comment);

        comment.getUser();
        // Falls back to an empty name when the comment carries no user.
        holder.nameText.setText(comment.getUser() != null ? comment.getUser().getName() : "");

        // The empty handler replaces any click listener left on a recycled holder's name view.
        holder.nameText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
            }
        });

        // Delete shows only on the current user's own comments; the else branch hides it again
        // because holders are recycled.
        if (comment.getUser() != null && comment.getUser().getUserId() == userId) {
            holder.deleteContainer.setVisibility(View.VISIBLE);
            holder.deleteContainer.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    // Unlike the other handlers this one has no null check, so a listener must be
                    // set before a delete control is tapped; position is the value captured at
                    // bind time.
                    commentClickListener.onDeleteCommentClicked(holder,
                            comment, position);

                }
            });

        } else {
            holder.deleteContainer.setVisibility(View.GONE);
        }


        // Button hidden and both line limits lifted before setting the text, so a recycled holder
        // collapsed for an earlier comment does not cap the new text's measured line count.
        holder.expandCommentBtn.setVisibility(View.GONE);
        holder.expandableComment.setMaxLines(Integer.MAX_VALUE);
        holder.expandableComment.setMaximumLines(Integer.MAX_VALUE);
        holder.expandableComment.setText(comment.getComment());

        // Watch for layout changes. If there are more than twice n (3) lines, collapse the comments, and show the
        // expand more button.

        ViewTreeObserver vto = holder.expandableComment.getViewTreeObserver();

        // Line count is only known after layout, so the collapse decision waits for the next
        // global layout pass.
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removes itself first so the check runs once per bind instead of on every later
                // layout; the remove method was renamed at API 16.
                if (Build.VERSION.SDK_INT >= 16) {
                    holder.expandableComment.getViewTreeObserver()
                            .removeOnGlobalLayoutListener(this);
                } else {
                    holder.expandableComment.getViewTreeObserver()
                            .removeGlobalOnLayoutListener(this);
                }

                // Reveal the expand button if the lines exceed twice the collapsed line count.
                if(holder.expandableComment.getLineCount() - COLLAPSED_COMMENT_LINES > COLLAPSED_COMMENT_LINES) {
                    // Example: 7 lines gives 7 - 3 = 4 > 3, so the text collapses to 3 lines; 6
                    // lines gives 3 > 3, false, so it stays in full.
                    holder.expandableComment.setMaxLines(COLLAPSED_COMMENT_LINES);
                    holder.expandableComment.setMaximumLines(COLLAPSED_COMMENT_LINES);

                    holder.expandCommentBtn.setVisibility(View.VISIBLE);

                    holder.expandCommentBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // toggle() runs first, so isExpanded() below reads the state after
                            // this tap.
                            holder.expandableComment.toggle();

                            // The arrow drawable follows the state after toggling.
                            Drawable drawable = holder.expandableComment.isExpanded() ? context.getResources().getDrawable(R.drawable.expand_arrow) :
                                    context.getResources().getDrawable(R.drawable.expand_arrow_rotated);

                            // Relative placement (end side, RTL-aware) needs API 17; older devices
                            // put the arrow on the right.
                            if (Build.VERSION.SDK_INT >= 17) {
                                holder.expandCommentBtn.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawable ,null);
                            } else {
                                holder.expandCommentBtn.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable ,null);
                            }

                            holder.expandCommentBtn.setText(holder.expandableComment.isExpanded() ?  "Show more" : "Show less");
                        }
                    });
                }

            }
        });


        if (comment.getUser() != null) {
            if (comment.getUser().hasImage()) {

                // The true argument is passed through to the user model's image choice; Picasso
                // shows profile_fallback while loading and crops the result to a circle.
                String url = comment.getUser().getAppropriateImage(true);

                ImageUtils.picassoWithReferer(context).load(url).placeholder(R.drawable.profile_fallback).transform(new CircleTransform()).into(holder.categoryName);
            } else {

                // Setting the fallback here and below also clears an avatar left by the holder's
                // previous comment.
                holder.categoryName.setImageResource(R.drawable.profile_fallback);
            }
        } else {
            holder.categoryName.setImageResource(R.drawable.profile_fallback);
        }

        if (!isReplyClick) {
            holder.replyContainer.setVisibility(View.VISIBLE);
        } else {
            holder.replyContainer.setVisibility(View.GONE);
        }

        // A comment with no getMe() data is drawn as not liked.
        if (null != comment.getMe()) {
            if (comment.getMe().ismLiked()) {
                holder.likesText.setTextColor(ContextCompat.getColor(getContext(), R.color.accent));
                holder.likeImage.setBackgroundResource(R.drawable.up_icon_active);
            } else {
                holder.likesText.setTextColor(ContextCompat.getColor(getContext(), R.color.commentTxtClr));
                holder.likeImage.setBackgroundResource(R.drawable.up_icon);
            }
        } else {
            holder.likesText.setTextColor(ContextCompat.getColor(getContext(), R.color.commentTxtClr));
            holder.likeImage.setBackgroundResource(R.drawable.up_icon);
        }

        // "View all replies" needs pagination data, showViewAllButton() true and more than one
        // page; e.g. 3 total pages shows the row with "%count%" replaced by "3".
        if (null != comment.getPagination()) {
            if (comment.showViewAllButton()) {
                if (comment.getPagination().getTotalPages() > 1) {
                    holder.viewAllReply.setVisibility(View.VISIBLE);
                    holder.viewAllReplyText.setText(context.getString(R.string.recipe_comments_show_more_replies).replace("%count%", String.valueOf(comment.getPagination().getTotalPages())));
                } else {
                    holder.viewAllReply.setVisibility(View.GONE);
                }
            } else {
                holder.viewAllReply.setVisibility(View.GONE);
            }
        } else {
            holder.viewAllReply.setVisibility(View.GONE);
        }


        // Like, reply and view-all handlers check for a missing listener and do nothing without
        // one.
        holder.likeContainer.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (null != commentClickListener) {
                    commentClickListener.onCommentClicked(holder, comment);
                }
            }
        });

        holder.replyContainer.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (null != commentClickListener) {
                    commentClickListener.onReplyClicked(holder, comment);
                }
            }
        });

        holder.viewAllReply.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if (null != commentClickListener) {
                    commentClickListener.onViewAllReplyClicked(holder, comment);
                }
            }
        });

        // getDimension returns pixels, so a 6px color_code_left_margin gives a 12px indent for
        // replies.
        final float scale = context.getResources().getDimension(R.dimen.color_code_left_margin) * 2;
        context.getResources().getDimension(R.dimen.comment_content_left_margin);

        // Both branches set the marker background and left margin on every bind because holders
        // are reused between parents and replies.
        if (comment.isParent()) {

            if (Build.VERSION.SDK_INT >= 16) {
                holder.colorCode.setBackground(ContextCompat.getDrawable(context, R.color.transparent));
            } else {
                holder.colorCode.setBackgroundColor(context.getResources().getColor(R.color.transparent));
            }

            // Parent comments get a zero left margin and a transparent marker.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(holder.cellContent.getLayoutParams());
            params.setMargins(0, params.topMargin, params.rightMargin, params.bottomMargin);
            holder.cellContent.setLayoutParams(params);

        } else if (!comment.isParent()) {

            if (Build.VERSION.SDK_INT >= 16) {
                holder.colorCode.setBackground(ContextCompat.getDrawable(context, R.drawable.vertical_line));
            } else {
                holder.colorCode.setBackgroundColor(context.getResources().getColor(R.color.grey));
            }

            // Replies get the vertical line marker (plain grey before API 16) and are indented by
            // scale pixels.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(holder.cellContent.getLayoutParams());
            params.setMargins((int) scale, params.topMargin, params.rightMargin, params.bottomMargin);
            holder.cellContent.setLayoutParams(params);
        }
    }

    /**
     * The same comment is the same id (RecipeComment.equals); contents are never the same.
     */
    @Override
    boolean areItemsTheSame(RecipeComment oldItem, RecipeComment newItem) {
        return oldItem.equals(newItem);
    }

    @Override
    boolean areContentsTheSame(RecipeComment oldItem, RecipeComment newItem) {
        return false;
    }

    /**
     * Stored listener receives every row's like, reply, view-all and delete taps.
     */
    public void setOnCommentClickListener(OnCommentClickListener commentClickListener) {
        this.commentClickListener = commentClickListener;
    }

    /**
     * Every callback gets the bound holder and comment; delete also gets the position captured
     * when the row was bound.
     */
    public interface OnCommentClickListener {
        void onCommentClicked(CommentViewHolder holder, RecipeComment recipeComment);

        void onViewAllReplyClicked(CommentViewHolder holder, RecipeComment recipeComment);

        void onReplyClicked(CommentViewHolder holder, RecipeComment recipeComment);

        void onDeleteCommentClicked(CommentViewHolder holder, RecipeComment recipeComment, int position);
    }
}
