/*
 * A contract for a view that shows a list of recipe comments and passes clicks on them to a
 * CommentAdapter listener.
 */
package com.melrodor.melrodor.ui.views;

import com.melrodor.melrodor.model.RecipeComment;
import com.melrodor.melrodor.ui.adapters.CommentAdapter;

import java.util.List;

public interface CommentCollectionLayout {
	void configure(List<RecipeComment> mComments);

	void setOnCommentClickListener(CommentAdapter.OnCommentClickListener listener);
}
