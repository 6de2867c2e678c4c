/*
 * Adapter for comment cells built on BaseRecyclerViewItemAdapter, binding each RecipeComment to a
 * CommentViewHolder inflated from the comment cell layout. Binding fills the holder through
 * configure, loads the author's avatar as a circle with Picasso or shows a fallback, shows the
 * reply control unless the adapter was built in reply mode, styles the like control from the
 * viewer's liked state, and indents non-parent comments behind a vertical line. Like, reply and
 * view-all taps all go to one OnCommentClickListener, each with an empty string as the third
 * argument.
 */
package com.melrodor.melrodor.ui.adapters;

import android.app.Activity;
import android.content.Context;
import androidx.annotation.LayoutRes;
import androidx.core.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.melrodor.melrodor.R;
import com.melrodor.melrodor.model.RecipeComment;
import com.melrodor.melrodor.ui.transformations.CircleTransform;
import com.melrodor.melrodor.ui.viewholders.BaseViewHolder;
import com.melrodor.melrodor.ui.viewholders.CommentViewHolder;
import com.squareup.picasso.Picasso;

public class CommentReplyAdapter extends BaseRecyclerViewItemAdapter<RecipeComment, BaseViewHolder<RecipeComment>> {

    private final int mUserId;
    @LayoutRes
    private final int mLayoutRes;
    private Activity mActivity;
    private OnCommentClickListener mCommentClickListener;
    private final Context context;
    /**
     * When true, the reply control is hidden on every row bound by this adapter.
     */
    private final boolean misReplyClick;

    public CommentReplyAdapter(Context context, int userId, boolean isReplyClick) {
        super(context, RecipeComment.class);
        mLayoutRes = R.layout.cell_comment;
        mUserId = userId;
        this.context = context;
        this.misReplyClick = isReplyClick;
    }

    /**
     * Both comparisons always report a difference, so any check the base class makes through them
     * treats every pair of comments as distinct.
     */
    @Override
    boolean areContentsTheSame(RecipeComment oldItem, RecipeComment newItem) {
        return false;
    }

    @Override
    boolean areItemsTheSame(RecipeComment item1, RecipeComment item2) {
        return false;
    }

    @Override
    public BaseViewHolder<RecipeComment> onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CommentViewHolder(LayoutInflater.from(parent.getContext()).inflate(mLayoutRes, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder<RecipeComment> baseHolder, int position) {

        final RecipeComment comment = getItem(position);

       // The cast holds because onCreateViewHolder only ever creates CommentViewHolder instances.
       final CommentViewHolder holder = (CommentViewHolder) baseHolder;
        holder.configure(comment);
        comment.getUser();

        // The fallback avatar is set both when there is no user and when the user has no image,
        // covering each case a recycled row can reach.
        if (comment.getUser() != null) {
            if (comment.getUser().hasImage()) {

                String userAvatar = comment.getUser().getAppropriateImage(true);

                Picasso.with(context)
                        .load(userAvatar)
                        .placeholder(R.drawable.profile_fallback)
                        .transform(new CircleTransform())
                        .into(holder.categoryName);
            } else {
                holder.categoryName.setImageResource(R.drawable.profile_fallback);
            }
        } else {
            holder.categoryName.setImageResource(R.drawable.profile_fallback);
        }

        // Visibility is set in both branches because a recycled holder may come from an adapter
        // state that hid or showed it.
        if (!misReplyClick) {
            holder.replyContainer.setVisibility(View.VISIBLE);
        } else {
            holder.replyContainer.setVisibility(View.GONE);
        }

        // A missing viewer state is styled the same as not liked, with the plain text color and
        // inactive icon.
        if (comment.getMe() != null) {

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

        // Listeners are re-set on every bind so each captures the comment and holder of the
        // current position, not of an earlier bind.
        holder.likeContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCommentClickListener != null) {
                    mCommentClickListener.onCommentClicked(holder, comment, "");
                }
            }
        });

        holder.replyContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCommentClickListener != null) {
                    mCommentClickListener.onReplyClicked(holder, comment, "");
                }
            }
        });
        holder.viewAllReply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCommentClickListener != null) {
                    mCommentClickListener.onViewAllReplyClicked(holder, comment, "");
                }
            }
        });


        //Setting color code

        int colorCodeLeftMargin = (int) (context.getResources().getDimension(R.dimen.color_code_left_margin) * 2f);
        int contentLeftMargin = (int) context.getResources().getDimension(R.dimen.comment_content_left_margin);

        // Non-parent comments get the vertical line and both left margins, which marks them as
        // nested under a parent.
        if (!comment.isParent()) {

            // View.setBackground exists from API 16, so older versions get a plain grey color
            // instead of the line drawable.
            if (android.os.Build.VERSION.SDK_INT >= 16) {
                holder.colorCode.setBackground(ContextCompat.getDrawable(context, R.drawable.vertical_line));
            } else {
                holder.colorCode.setBackgroundColor(context.getResources().getColor(R.color.grey));
            }

            // New params are built from the current ones with only the left margin replaced, then
            // set back on the view.
            RelativeLayout.LayoutParams commentsContainerLayoutParams = new RelativeLayout.LayoutParams(holder.cellContent.getLayoutParams());
            commentsContainerLayoutParams.setMargins(contentLeftMargin, commentsContainerLayoutParams.topMargin, commentsContainerLayoutParams.rightMargin, commentsContainerLayoutParams.bottomMargin);
            holder.cellContent.setLayoutParams(commentsContainerLayoutParams);

            RelativeLayout.LayoutParams colorCodeLayoutParams = new RelativeLayout.LayoutParams(holder.colorCode.getLayoutParams());

            colorCodeLayoutParams.setMargins(colorCodeLeftMargin, colorCodeLayoutParams.topMargin, colorCodeLayoutParams.rightMargin, colorCodeLayoutParams.bottomMargin);
            holder.colorCode.setLayoutParams(colorCodeLayoutParams);

        } else {

            if (android.os.Build.VERSION.SDK_INT >= 16) {
                holder.colorCode.setBackground(ContextCompat.getDrawable(context, R.color.transparent));
            } else {
                holder.colorCode.setBackgroundColor(context.getResources().getColor(R.color.transparent));
            }

            RelativeLayout.LayoutParams commentsContainerLayoutParams = new RelativeLayout.LayoutParams(holder.cellContent.getLayoutParams());
            commentsContainerLayoutParams.setMargins(0, commentsContainerLayoutParams.topMargin, commentsContainerLayoutParams.rightMargin, commentsContainerLayoutParams.bottomMargin);
            holder.cellContent.setLayoutParams(commentsContainerLayoutParams);


            RelativeLayout.LayoutParams colorCodeLayoutParams = new RelativeLayout.LayoutParams(holder.colorCode.getLayoutParams());

            colorCodeLayoutParams.setMargins(0, colorCodeLayoutParams.topMargin, colorCodeLayoutParams.rightMargin, colorCodeLayoutParams.bottomMargin);
            holder.colorCode.setLayoutParams(colorCodeLayoutParams);
        }
    }

    /**
     * Only one listener is held; setting another replaces it, and null turns all three callbacks
     * off.
     */
    public void setOnCommentClickListener(OnCommentClickListener listener) {
        mCommentClickListener = listener;
    }

    /**
     * Receives taps from each row together with the holder and comment bound at the time of the
     * tap.
     */
    public interface OnCommentClickListener {

        void onCommentClicked(CommentViewHolder holder, RecipeComment comment, String comments);

        void onReplyClicked(CommentViewHolder holder, RecipeComment comment, String comments);

        void onViewAllReplyClicked(CommentViewHolder holder, RecipeComment comment, String comments);

    }
}
