/*
 * Shows a recipe's comment thread, or one comment's replies, and lets the user post comments,
 * replies and likes through CommentPresenter. onCreate reads the launch extras in fromAppLayout,
 * which asks the presenter for comments. The presenter answers through displayComments, which
 * flattens parents and their replies into one list for a new CommentAdapter. The presenter is
 * attached in onResume and detached in onPause. Posting or liking while signed out may open
 * WishToSaveRegisterDialogFragment, and the pending action is kept in commentText and comment so
 * the dialog listener or onLoginCompleted can replay it after sign-in.
 */
package com.melrodor.melrodor.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.common.base.Optional;
import com.melrodor.melrodor.R;
import com.melrodor.melrodor.model.Cookbook;
import com.melrodor.melrodor.model.Pagination;
import com.melrodor.melrodor.model.RecipeComment;
import com.melrodor.melrodor.model.RecipeCommentChild;
import com.melrodor.melrodor.model.RecipeCommentList;
import com.melrodor.melrodor.model.User;
import com.melrodor.melrodor.ui.adapters.CommentAdapter;
import com.melrodor.melrodor.ui.fragments.WishToSaveRegisterDialogFragment;
import com.melrodor.melrodor.ui.presenters.CommentPresenter;
import com.melrodor.melrodor.ui.transformations.CircleTransform;
import com.melrodor.melrodor.ui.viewholders.CommentViewHolder;
import com.melrodor.melrodor.ui.views.DefaultToolbar;
import com.melrodor.melrodor.ui.views.MelroDorToolbar;
import com.melrodor.melrodor.utils.AmplitudeManager;
import com.melrodor.melrodor.utils.ImageUtils;
import com.melrodor.melrodor.utils.MelroDorViewUtils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class CommentDetailActivity extends BaseActivity implements CommentPresenter.UI, CommentAdapter.OnCommentClickListener {

    /**
     * Filled by getComponent().inject(this) in onCreate, so it must not be touched before that
     * call.
     */
    @Inject
    CommentPresenter presenter;

    @BindView(R.id.recycler_comment)
    RecyclerView recyclerView;

    @BindView(R.id.commentProfileImage)
    ImageView commentProfileImage;

    @BindView(R.id.addCommentEditTxt)
    EditText commentEditText;

    @BindView(R.id.postTextView)
    TextView post;

    @BindView(R.id.sendCommentContainer)
    RelativeLayout sendCommentContainer;

    /**
     * Recipe whose comments are shown; defaults to 1 when the launch intent lacks the extra.
     */
    private int recipeId;

    /**
     * Id of the comment being replied to; read only when the intent's reply flag is true,
     * otherwise it stays 0 and is still passed to the analytics call.
     */
    private int commentId;

    /**
     * Reply page asked for in the replyAll mode; defaults to 1 when the extra is absent.
     */
    private int page;

    private boolean isReply;

    /**
     * When true, setComment loads one comment's replies page instead of the recipe's whole comment
     * list.
     */
    private boolean isReplyViewAll;

    /**
     * Last comment whose like was toggled; onLoginCompleted likes it after sign-in when no comment
     * text is pending.
     */
    private RecipeComment comment;

    /**
     * Text awaiting posting after sign-in; null means the pending action is a like instead.
     */
    private String commentText;

    /**
     * Created in onCreate on the main thread, so the delayed scroll runnables run there and may
     * touch views.
     */
    private Handler handler;

    private CommentAdapter adapter;

    private WishToSaveRegisterDialogFragment wishToSaveRegisterDialogFragment;

    /**
     * Builds an intent that opens this screen in reply mode for comment replyId; it sets no page
     * or replyAll extra, so fromAppLayout falls back to page 1 and the full-list mode.
     */
    public static Intent buildLaunchIntent(Context context, int recipeId, int replyId) {
        Intent intent = new Intent(context, CommentDetailActivity.class);
        intent.putExtra("recipeId", recipeId);
        intent.putExtra("reply", true);
        intent.putExtra("replyId", replyId);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before fromAppLayout below, which already calls the presenter.
        getComponent().inject(this);
        handler = new Handler();
        setContentView(R.layout.fragment_comment);
        // Binds the view fields and the send click; it must follow setContentView so the views
        // exist.
        ButterKnife.bind(this);
        Intent intent = this.getIntent();
        if (intent != null) {
            fromAppLayout(intent);
        }
        setDoneBtnAction();
        // Tapping the input field scrolls the list to its newest item.
        commentEditText.setOnClickListener(new ToEndScroller());
        commentEditText.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                // The label is inactive only while the field is empty.
                if (s.length() == 0) {
                    post.setTextColor(ContextCompat.getColor(CommentDetailActivity.this, R.color.postTxtInactive));
                } else {
                    post.setTextColor(ContextCompat.getColor(CommentDetailActivity.this, R.color.postTxt));
                }
            }
        });
        hideKeyboard();
        scrollToEnd();
    }

    /**
     * Scrolls to the last item after 300 ms, giving the list time to lay out; it does nothing
     * while displayComments has not yet created an adapter.
     */
    private void scrollToEnd(){
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (adapter != null) {
                    recyclerView.scrollToPosition(adapter.getItemCount() - 1);
                }
            }
        }, 300);
    }

    /**
     * Copies the launch extras into fields, then requests the first load with the refresh flag
     * set.
     */
    private void fromAppLayout(Intent intent) {
        recipeId = intent.getIntExtra("recipeId", 1);
        page = intent.getIntExtra("page", 1);
        isReply = intent.getBooleanExtra("reply", false);
        isReplyViewAll = intent.getBooleanExtra("replyAll", false);
        if(isReply) {
            commentId = intent.getIntExtra("replyId", 1);
        }
        setComment(true);
    }

    private class ToEndScroller implements View.OnClickListener{

        @Override
        public void onClick(View v) {
            if(recyclerView != null) {
                scrollToEnd();
            }
        }
    }

    public static int countOccurrences(String haystack, char needle) {
        int count = 0;
        for (int i=0; i < haystack.length(); i++)
        {
            if (haystack.charAt(i) == needle)
            {
                count++;
            }
        }
        return count;
    }

    /**
     * Counts runs of letters. A run is closed by a non-letter or by a letter in the last position.
     * For example, "hi there" counts 1 at the space and 1 at the final e, which gives 2. "a" gives
     * 1 and an empty string gives 0. Digits are not letters, so "abc123" gives 1.
     */
    public static int countWords(String s){

        int count = 0;
        boolean word = false;
        int endOfLine = s.length() - 1;

        for (int i = 0; i < s.length(); i++) {
            // if the char is a letter, word = true.
            if (Character.isLetter(s.charAt(i)) && i != endOfLine) {
                word = true;
                // if char isn't a letter and there have been letters before,
                // counter goes up.
            } else if (!Character.isLetter(s.charAt(i)) && word) {
                count++;
                word = false;
                // last word of String; if it doesn't end with a non letter, it
                // wouldn't count without this.
            } else if (Character.isLetter(s.charAt(i)) && i == endOfLine) {
                count++;
            }
        }
        return count;
    }

    /**
     * Fires on an Enter key-down event or on IME Done, through sendComment, so empty text is
     * ignored. Returning false leaves the editor's default handling in place.
     */
    private void setDoneBtnAction() {
        commentEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if ((event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) || actionId == EditorInfo.IME_ACTION_DONE) {
                    sendComment();
                }
                return false;
            }
        });
    }

    /**
     * Posts the field's text when the user is signed in, after logging its word, mention and
     * hashtag counts. Otherwise it offers sign-up and replays the same text once sign-up
     * completes.
     */
    private void addCommentRequest() {
        final String comment = commentEditText.getText().toString();
        // Kept so that onLoginCompleted can resend the text when sign-in finishes through that
        // path.
        commentText = commentEditText.getText().toString();
        int hashtagCount = countOccurrences(comment, '#');
        int mentionCount = countOccurrences(comment, '@');
        int wordCount = countWords(comment);
        if(getSession().isLoggedIn()) {
            // Replies target commentId; plain comments only need the recipe.
            if (isReply) {
                AmplitudeManager.instance().sendActionCommentCreate(this, recipeId, commentId, isReply, wordCount, mentionCount, hashtagCount);
                presenter.onReplyCommentRequested(recipeId, commentId, comment);
            } else {
                AmplitudeManager.instance().sendActionCommentCreate(this, recipeId, commentId, isReply, wordCount, mentionCount, hashtagCount);
                presenter.onAddCommentRequested(recipeId, comment);
            }
            // Clearing fires the TextWatcher, which greys the post label again.
            commentEditText.setText("");
        }else {
            // Returns early unless MelroDorViewUtils reports the fragment tagged
            // "WishToSaveRegisterDialogFragment" as dead.
            if(!MelroDorViewUtils.isFragmentDead(this, "WishToSaveRegisterDialogFragment")){
                return;
            }
            // The listener replays the text captured above, not the field's current content, and
            // the dialog is shown under the same tag that isFragmentDead looks up.
            wishToSaveRegisterDialogFragment = WishToSaveRegisterDialogFragment.newInstance(comment, recipeId, "addComment").setOnWishToSaveRegisterListener(new WishToSaveRegisterDialogFragment.WishToSaveRegisterListener() {
                @Override
                public void onRegistrationAndAddCommentComplete() {
                    if (isReply) {
                        CommentDetailActivity.this.presenter.onReplyCommentRequested(recipeId, commentId, comment);
                    } else {
                        CommentDetailActivity.this.presenter.onAddCommentRequested(recipeId, comment);
                    }
                    commentEditText.setText("");
                }

                @Override
                public void onRegistrationCancelled() {

                }

                @Override
                public void onRegistrationAndSaveComplete(Cookbook cookbook) {

                }
            });
            wishToSaveRegisterDialogFragment.show(getSupportFragmentManager(), "WishToSaveRegisterDialogFragment");
        }
    }

    /**
     * isRefreshData matters only in the full-list mode; the replyAll mode always asks for the
     * stored page.
     */
    public void setComment(boolean isRefreshData) {
        if(isReplyViewAll){
            this.presenter.onGetAllCommentsReplyRequested(recipeId, commentId, page);
        }else{
            this.presenter.onGetAllCommentsRequested(recipeId, isRefreshData);
        }
    }

    @Override
    public void displayComments(RecipeCommentList comment) {
        // Each top-level comment is followed by its replies. Each reply gets the parent's id,
        // parent=false and its group's pagination. For example, parents P1 (replies R1, R2) and P2
        // give P1, R1, R2, P2.
        List<RecipeComment> commentList = new ArrayList<>();
        for(int i = 0; i < comment.getComments().size(); i++){
            RecipeComment recipeComment = comment.getComments().get(i);
            recipeComment.setParent(true);
            commentList.add(recipeComment);
            RecipeCommentChild recipeCommentChild = recipeComment.getRecipeCommentChild();
            if(recipeCommentChild != null) {
                List<RecipeComment> recipeCommentChildList = recipeCommentChild.getRecipeCommentList();
                Pagination pagination = recipeCommentChild.getPagination();
                for (RecipeComment recipecomment : recipeCommentChildList) {
                    recipecomment.setParentCommentId(recipeComment.getId());
                    recipecomment.setParent(false);
                    recipecomment.setPagination(pagination);
                    commentList.add(recipecomment);
                }
            }
        }
        // The adapter is rebuilt on every call, with the signed-in user's id, or -1 when signed
        // out.
        if(getSession().isLoggedIn()) {
            adapter = new CommentAdapter(this, getSession().getUser().get().getUserId(), isReply);
        }else{
            adapter = new CommentAdapter(this, -1, isReply);
        }
        adapter.setOnCommentClickListener(this);
        adapter.addAll(commentList);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The fallback is set first, so a signed-out or avatar-less user still gets an image;
        // Picasso replaces it only when a medium avatar path exists.
        commentProfileImage.setImageResource(R.drawable.profile_fallback);
        Optional<User> user = getSession().getUser();
        if(getSession().isLoggedIn() && user.isPresent() && user.get().getUserAvatar() != null &&
                user.get().getUserAvatar().getMediumImage() != null){
            ImageUtils.picassoWithReferer(this)
                    .load(user.get().getUserAvatar().getMediumImage().getPath())
                    .placeholder(R.drawable.profile_fallback)
                    .transform(new CircleTransform())
                    .into(commentProfileImage);
        }
        hideKeyboard();
        scrollToEnd();
    }

    @Override
    public void refreshComment() {
        // Presenter callback that reloads with isRefreshData false.
        setComment(false);
    }

    @Override
    protected void onResume() {
        // Attached before super.onResume and paired with detachUI in onPause, so the presenter
        // holds this screen only between those two calls.
        this.presenter.attachUI(this, true);
        super.onResume();
    }

    @Override
    protected void onPause() {
        this.presenter.detachUI(this);
        super.onPause();
    }

    /**
     * Reached from the send container click and from setDoneBtnAction; empty text sends nothing.
     */
    @OnClick(R.id.sendCommentContainer)
    public void sendComment() {
        if (commentEditText.getText().toString().length() > 0) {
            addCommentRequest();
        }
    }

    @Override
    public void onCommentClicked(CommentViewHolder view, final RecipeComment comment) {
        // Stored so onLoginCompleted can like this comment after sign-in.
        this.comment = comment;
        if(getSession().isLoggedIn()) {
            // The like is toggled by the comment's getMe().ismLiked(); a comment without getMe
            // data is ignored.
            if (this.comment.getMe() != null) {
                if (this.comment.getMe().ismLiked()) {
                    AmplitudeManager.instance().sendActionCommentUnLike(this, recipeId, comment);
                    this.presenter.onDeleteCommentLikeRequested(recipeId, comment.getId());
                } else {
                    AmplitudeManager.instance().sendActionCommentLike(this, recipeId, comment);
                    this.presenter.onAddCommentLikeRequested(recipeId, comment.getId());
                }
            }
        }else{
            if(!MelroDorViewUtils.isFragmentDead(this, "WishToSaveRegisterDialogFragment")){
                return;
            }
            // Null tells onLoginCompleted that the pending action is a like on this.comment.
            commentText = null;
            wishToSaveRegisterDialogFragment = WishToSaveRegisterDialogFragment.newInstance("", recipeId, "addLike").setOnWishToSaveRegisterListener(new WishToSaveRegisterDialogFragment.WishToSaveRegisterListener() {
                @Override
                public void onRegistrationAndAddCommentComplete() {
                    // Issues a reload and the like in sequence, without waiting on either result
                    // here.
                    CommentDetailActivity.this.presenter.onGetAllCommentsRequested(recipeId, false);
                    CommentDetailActivity.this.presenter.onAddCommentLikeRequested(recipeId, comment.getId());
                }

                @Override
                public void onRegistrationCancelled() {

                }

                @Override
                public void onRegistrationAndSaveComplete(Cookbook cookbook) {

                }
            });
            wishToSaveRegisterDialogFragment.show(getSupportFragmentManager(), "WishToSaveRegisterDialogFragment");
        }
    }

    @Override
    public void onDeleteCommentClicked(CommentViewHolder view, RecipeComment comment, int position) {
        presenter.onDeleteCommentRequested(comment, recipeId);
        // Locks the row right after the delete request is handed to the presenter.
        view.lockFromInteraction(getResources());
    }

    @Override
    public void onReplyClicked(CommentViewHolder view, RecipeComment comment) {
        Intent intent = new Intent(this, CommentDetailActivity.class);
        intent.putExtra("recipeId", recipeId);
        intent.putExtra("reply", true);
        // A reply's nonzero parentCommentId takes precedence, so replying to reply 42 of comment 7
        // opens thread 7; a top-level comment uses its own id.
        if(comment.getParentCommentId() != 0) {
            intent.putExtra("replyId", comment.getParentCommentId());
        }else{
            intent.putExtra("replyId", comment.getId());
        }
        startActivity(intent);
    }

    @Override
    public void onViewAllReplyClicked(CommentViewHolder view, RecipeComment comment) {
        // Opens all replies of the clicked comment's thread.
        Intent intent = new Intent(this, CommentReplyDetailActivity.class);
        intent.putExtra("recipeId", recipeId);
        intent.putExtra("reply", true);
        // Picks the thread the same way as onReplyClicked.
        if(comment.getParentCommentId() != 0) {
            intent.putExtra("replyId", comment.getParentCommentId());
        }else{
            intent.putExtra("replyId", comment.getId());
        }
        startActivity(intent);
    }

    @Override
    public void onLoginCompleted(boolean isLoggedInNow) {
        // Replays the pending action after the dialog's sign-in. A non-null commentText means a
        // comment or reply, and null means a like on this.comment. The dialog is dismissed on
        // every branch.
        if (isLoggedInNow) {
            if(commentText != null){
                if (isReply) {
                    presenter.onReplyCommentRequested(recipeId, commentId, commentText);
                } else {
                    presenter.onAddCommentRequested(recipeId, commentText);
                }
                wishToSaveRegisterDialogFragment.dismiss();
                commentEditText.setText("");
                commentText = null;
            }else {
                presenter.onAddCommentLikeRequested(recipeId, comment.getId());
                wishToSaveRegisterDialogFragment.dismiss();
            }
        } else {
            wishToSaveRegisterDialogFragment.dismiss();
        }
    }

    @Override
    protected void onToolbarCreated(Toolbar toolbar, MelroDorToolbar myToolbar) {
        // Assumes the toolbar passed in is a DefaultToolbar; the cast throws otherwise.
        DefaultToolbar defaultToolbar = (DefaultToolbar) myToolbar;
        defaultToolbar.setTitleVisible(true);
        defaultToolbar.setTitle(getString(R.string.recipe_comments_title));
    }

    @Override
    public void showLoading(boolean show) {

    }
}
