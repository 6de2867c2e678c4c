package com.melrodor.melrodor.ui.presenters;

import com.melrodor.melrodor.model.Recipe;
import com.melrodor.melrodor.model.RecipeComment;
import com.melrodor.melrodor.model.RecipeCommentList;
import com.melrodor.melrodor.ui.viewholders.RecipeViewHolder;

/**
 * Contract between the comments screen and its presenter.
 */
public interface CommentPresenter extends Presenter<CommentPresenter.UI> {


    /**
     * Callbacks the presenter drives. Some requests call showLoading(true) first, and their
     * success events call showLoading(false).
     */
    interface UI {

        // Show loading
        void showLoading(boolean isLoadingShown);

        void displayComments(RecipeCommentList commentList);

        /**
         * Called after an add, reply, like, unlike or delete succeeds. The UI reloads rather than
         * receiving the changed data.
         */
        void refreshComment();
    }

    void showCommentDetail(Recipe recipe, RecipeViewHolder holder);

    // Comment Request
    void onGetAllCommentsRequested(int recipeId, boolean loadMore);

    // Comment like request
    void onCommentLikeRequested(int recipeId, int commentId);

    // Comment Reply Request
    void onGetAllCommentsReplyRequested(int recipeId, int commentId, int pageCount);


    // Add Comment
    void onAddCommentRequested(int recipeId, String comment);

    // Reply to comment
    void onReplyCommentRequested(int recipeId, int commentId, String comment);

    // Add comment like
    void onAddCommentLikeRequested(int recipeId, int commentId);

    // Delete comment like
    void onDeleteCommentLikeRequested(int recipeId, int commentId);

    // Get all comment reply
    void onGetAllReplyRequested(int recipeId, int commentId);

    // Delete Recipe Comment
    void onDeleteCommentRequested(RecipeComment comment, int recipeId);
}
