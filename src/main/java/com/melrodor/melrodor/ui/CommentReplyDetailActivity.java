/*
 * Shows a recipe comment thread and lets the user write a new comment or a reply to it. onCreate
 * binds the views, reads the recipe id, reply flag and target comment id from the intent, and asks
 * CommentPresenter for the thread. The presenter answers through displayComments, which flattens
 * comments and their child replies into one CommentAdapter list. Sending from the keyboard or the
 * send container goes through addCommentRequest, which posts at once for a logged-in session and
 * otherwise opens WishToSaveRegisterDialogFragment, keeping the text in commentTxt so
 * onLoginCompleted can post it, or like mComment when commentTxt is null. The presenter is
 * attached in onResume and detached in onPause.
 */
package com.melrodor.melrodor.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.WindowManager;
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
import com.melrodor.melrodor.model.UserAvatar;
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

/**
 * Acts as both the presenter's UI and the adapter's row-click listener, so presenter results and
 * row taps both arrive in this activity.
 */
public class CommentReplyDetailActivity extends BaseActivity implements
        CommentPresenter.UI,
        CommentAdapter.OnCommentClickListener {

    @Inject
    CommentPresenter mPresenter;

    @BindView(R.id.recycler_comment)
    RecyclerView mRecycler;
    @BindView(R.id.commentProfileImage)
    ImageView mCommentProfileImageView;
    @BindView(R.id.addCommentEditTxt)
    EditText mCommentEditText;
    @BindView(R.id.sendCommentContainer)
    RelativeLayout sendCommentContainer;
    @BindView(R.id.postTextView)
    TextView mPostText;

    /**
     * Replaced with a new instance on every displayComments call rather than updated in place.
     */
    private CommentAdapter adapter;

    /**
     * Pending text for onLoginCompleted; null there means the pending action is a like of mComment
     * instead of a post.
     */
    private String commentTxt;
    /**
     * Last comment tapped for a like; onLoginCompleted reads its id after a successful login.
     */
    private RecipeComment mComment;
    private int mRecipeId;
    /**
     * Id of the thread's top-level comment; only read from the intent when "reply" is true,
     * otherwise it stays 0.
     */
    private int commentId;
    /**
     * Only used by the paged onGetAllCommentsReplyRequested branch of setComment.
     */
    private int page;
    private boolean isReply;
    private boolean isReplyViewAll;

    private WishToSaveRegisterDialogFragment mWishToCommentRegisterDialog;
    private Handler handler;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before fromAppLayout, because setComment there calls mPresenter.
        getComponent().inject(this);
        handler = new Handler();
        setContentView(R.layout.fragment_comment);
        // Binding must follow setContentView and precede fromAppLayout, which uses
        // mCommentEditText.
        ButterKnife.bind(this);
        mCommentEditText.setHint(getString(R.string.recipe_comments_write_a_reply));

        Intent intent = getIntent();
        // Without an intent no thread is requested and the ids keep their field defaults of 0.
        if (intent != null) {
            fromAppLayout(intent);
        }

        setDoneBtnAction();
        this.mCommentEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An empty field gives postTxtInactive and any text gives postTxt.
                if (s.length() == 0) {
                    mPostText.setTextColor(ContextCompat.getColor(CommentReplyDetailActivity.this, R.color.postTxtInactive));
                } else {
                    mPostText.setTextColor(ContextCompat.getColor(CommentReplyDetailActivity.this, R.color.postTxt));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Override the default behaviour on the softwareKeyboard to
     * send a comment when pressing "Done" or "Enter".
     */
    private void setDoneBtnAction() {

        mCommentEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // This reads (non-null Enter key down event) or (Done action), and empty text is
                // ignored.
                if ((event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) || actionId == EditorInfo.IME_ACTION_DONE) {
                    if (mCommentEditText.getText().length() > 0) {
                        addCommentRequest();
                    }
                }
                // Returning false leaves the event unconsumed, so the editor's default handling
                // still runs after the send.
                return false;
            }
        });
    }

    private void addCommentRequest() {
        // Held in a local so the registration callback below posts this exact text even if the
        // field changes later.
        String comment = mCommentEditText.getText()
                .toString();
        // Kept so onLoginCompleted can post the text after login. It is set on every attempt
        // and cleared again once a logged-in request is queued.
        commentTxt = mCommentEditText.getText()
                .toString();

        // These counts only feed the analytics event. For "Nice #tip @ana": hash 1, mentions 1,
        // wordCount 3 ("Nice", "tip", "ana").
        int hash = countOccurrences(comment, '#');
        int mentions = countOccurrences(comment, '@');
        int wordCount = countWords(comment);

        // The user is logged in. Add the comment as usual.
        if (getSession().isLoggedIn()) {

            if(isReply){
                AmplitudeManager.instance().sendActionCommentCreate(this, mRecipeId, commentId, isReply, wordCount, mentions, hash);
                mPresenter.onReplyCommentRequested(mRecipeId, commentId, comment);
            }else{
                AmplitudeManager.instance().sendActionCommentCreate(this, mRecipeId, commentId, isReply, wordCount, mentions, hash);
                mPresenter.onAddCommentRequested(mRecipeId, comment);
            }
            // Clearing the field fires onTextChanged with length 0, which switches the post label
            // back to the inactive colour.
            mCommentEditText.setText("");
            commentTxt = null;

            // The user is not logged in. Show the Wish to save dialog
        } else if (MelroDorViewUtils.isFragmentDead(CommentReplyDetailActivity.this, "WishToSaveRegisterDialogFragment")) {

            // After registration the callback posts a reply on a reply screen and a new comment
            // otherwise.
            mWishToCommentRegisterDialog = WishToSaveRegisterDialogFragment.newInstance(comment, mRecipeId, "addComment")
                    .setOnWishToSaveRegisterListener(new WishToSaveRegisterDialogFragment.WishToSaveRegisterListener() {
                        @Override
                        public void onRegistrationAndSaveComplete(final Cookbook cookbook) {
                        }

                        @Override
                        public void onRegistrationAndAddCommentComplete() {
                            // Posts the captured local comment, not commentTxt, and leaves
                            // commentTxt set.
                            if (isReply) {
                                mPresenter.onReplyCommentRequested(mRecipeId, commentId, comment);
                            } else {
                                mPresenter.onAddCommentRequested(mRecipeId, comment);
                            }
                            mCommentEditText.setText("");
                        }

                        @Override
                        public void onRegistrationCancelled() {
                        }
                    });
            mWishToCommentRegisterDialog.show(getSupportFragmentManager(), "WishToSaveRegisterDialogFragment");
        }
    }

    private void fromAppLayout(Intent intent) {
        // Missing extras fall back to recipe id 1, page 1 and, for replies, comment id 1.
        mRecipeId = intent.getIntExtra("recipeId", 1);
        page = intent.getIntExtra("page", 1);
        isReply = intent.getBooleanExtra("reply", false);
        isReplyViewAll = intent.getBooleanExtra("replyAll", false);
        if (isReply) {
            commentId = intent.getIntExtra("replyId", 1);
        }

        // The keyboard is forced visible only when the edit field actually took focus.
        if (mCommentEditText.requestFocus()) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }

        setComment();
    }

    public void setComment() {
        // The paged request uses page; the other branch loads the replies of commentId without a
        // page.
        if (isReplyViewAll) {
            // view all comment when press buttons view all comment
            mPresenter.onGetAllCommentsReplyRequested(mRecipeId, commentId, page);
        } else {
            // recall all comment when press buttons reply
            mPresenter.onGetAllReplyRequested(mRecipeId, commentId);
        }
    }

    /*
        Map the model into an adapter, flattening each comment followed by its replies.
    */
    @Override
    public void displayComments(RecipeCommentList recipeCommentList) {
        // Flattening example: comment A with children B, C and comment D with no child holder
        // become [A, B, C, D]; A and D are marked parent, while B and C get A's id as parent id
        // and share A's child pagination.
        final List<RecipeComment> commentArrayList = new ArrayList<>();
        for (int i = 0; i < recipeCommentList.getComments().size(); i++) {

            RecipeComment recipeComment = recipeCommentList.getComments().get(i);
            recipeComment.setParent(true);
            commentArrayList.add(recipeComment);

            RecipeCommentChild recipeCommentChild = recipeComment.getRecipeCommentChild();
            if (recipeCommentChild == null) {
                continue;
            }

            List<RecipeComment> recipeCommentChildList = recipeCommentChild.getRecipeCommentList();
            Pagination pagination = recipeCommentChild.getPagination();

            for (RecipeComment child : recipeCommentChildList) {
                child.setParentCommentId(recipeComment.getId());
                child.setParent(false);
                child.setPagination(pagination);

                commentArrayList.add(child);
            }
        }

        // The adapter gets the logged-in user's id, or -1 when logged out.
        if (this.getSession().isLoggedIn()) {
            adapter = new CommentAdapter(this,
                    this.getSession().getUser().get().getUserId(), isReply);

        } else {
            adapter = new CommentAdapter(this, -1, isReply);
        }

        adapter.setOnCommentClickListener(this);
        adapter.addAll(commentArrayList);
        mRecycler.setAdapter(adapter);

        mRecycler.setLayoutManager(new LinearLayoutManager(this));
        // The fallback image is set first, so it stays when logged out or when no avatar is
        // present.
        mCommentProfileImageView.setImageResource(R.drawable.profile_fallback);

        Optional<UserAvatar> userAvatar = getSession().getUserAvatars();
        if (getSession().isLoggedIn() && userAvatar.isPresent()) {
            ImageUtils.picassoWithReferer(this).load(userAvatar.get().getMediumImage().getPath())
                    .placeholder(R.drawable.profile_fallback)
                    .transform(new CircleTransform())
                    .into(mCommentProfileImageView);
        }

        // Scrolls to the last flattened row 200 ms later instead of at once, after the adapter and
        // layout manager have been set.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mRecycler.smoothScrollToPosition(commentArrayList.size() - 1);
            }
        }, 200);
    }

    @Override
    public void refreshComment() {
        // Reloads through the same branch chosen in onCreate, keeping the current recipe, comment
        // id and page.
        setComment();
    }

    @Override
    protected void onResume() {
        // The UI is attached only between onResume and onPause, so presenter callbacks are tied to
        // the foreground period.
        mPresenter.attachUI(this, true);
        super.onResume();
    }

    @Override
    protected void onPause() {
        mPresenter.detachUI(this);
        super.onPause();
    }

    @OnClick(R.id.sendCommentContainer)
    public void sendComment() {
        // Same emptiness check as the editor action, so a blank field never reaches
        // addCommentRequest.
        if (mCommentEditText.getText()
                .toString()
                .length() > 0) {
            addCommentRequest();
        }
    }

    @Override
    public void onCommentClicked(CommentViewHolder holder, RecipeComment comment) {
        // Stored before the login check so onLoginCompleted can like this comment once login
        // succeeds.
        mComment = comment;

        // The user is logged in. Like the comment as usual.
        if (getSession().isLoggedIn()) {

            // When getMe() is null the tap does nothing; otherwise it toggles the like according
            // to ismLiked().
            if (comment.getMe() != null) {

                if (comment.getMe().ismLiked()) {
                    AmplitudeManager.instance().sendActionCommentUnLike(this, mRecipeId, comment);
                    mPresenter.onDeleteCommentLikeRequested(mRecipeId, comment.getId());
                } else {
                    AmplitudeManager.instance().sendActionCommentLike(this, mRecipeId, comment);
                    mPresenter.onAddCommentLikeRequested(mRecipeId, comment.getId());
                }
            }

            // The user is not logged in. Show the Wish to save dialog
        } else if (MelroDorViewUtils.isFragmentDead(CommentReplyDetailActivity.this, "WishToSaveRegisterDialogFragment")) {

            // Cleared so that onLoginCompleted takes its like branch rather than posting stale
            // text.
            commentTxt = null;
            mWishToCommentRegisterDialog = WishToSaveRegisterDialogFragment.newInstance("", mRecipeId, "addLike")
                    .setOnWishToSaveRegisterListener(new WishToSaveRegisterDialogFragment.WishToSaveRegisterListener() {
                        @Override
                        public void onRegistrationAndSaveComplete(final Cookbook cookbook) {
                        }

                        @Override
                        public void onRegistrationAndAddCommentComplete() {
                            // After registration the thread is reloaded with
                            // onGetAllCommentsRequested, not setComment, and then the like is
                            // sent.
                            mPresenter.onGetAllCommentsRequested(mRecipeId, false);
                            mPresenter.onAddCommentLikeRequested(mRecipeId, comment.getId());
                        }

                        @Override
                        public void onRegistrationCancelled() {
                        }
                    });
            mWishToCommentRegisterDialog.show(getSupportFragmentManager(), "WishToSaveRegisterDialogFragment");
        }
    }

    @Override
    public void onDeleteCommentClicked(CommentViewHolder holder, RecipeComment comment, int position) {
        // Deletion is fully delegated; any list refresh comes from the presenter's later
        // callbacks.
        mPresenter.onDeleteCommentRequested(comment, mRecipeId);
    }

    @Override
    public void onReplyClicked(CommentViewHolder holder, RecipeComment comment) {
        // start reply
        Intent intent = new Intent(CommentReplyDetailActivity.this, CommentReplyDetailActivity.class);
        intent.putExtra("recipeId", mRecipeId);
        intent.putExtra("reply", true);
        // Replies stay one level deep: a child with parent id 42 and a top-level comment with id
        // 42 (parent id 0) both open a reply screen for 42.
        if (comment.getParentCommentId() != 0) {
            intent.putExtra("replyId", comment.getParentCommentId());
        } else {
            intent.putExtra("replyId", comment.getId());
        }
        startActivity(intent);
    }

    @Override
    public void onViewAllReplyClicked(CommentViewHolder holder, RecipeComment comment) {
        // The new screen shows the whole thread of the top-level comment.
        Intent intent = new Intent(CommentReplyDetailActivity.this, CommentReplyDetailActivity.class);
        intent.putExtra("recipeId", mRecipeId);
        intent.putExtra("reply", true);
        if (comment.getParentCommentId() != 0) {
            intent.putExtra("replyId", comment.getParentCommentId());
        } else {
            intent.putExtra("replyId", comment.getId());
        }
        startActivity(intent);
    }

    // Login completed
    @Override
    public void onLoginCompleted(final boolean success) {
        // Every branch dismisses the dialog; only success posts the pending text or sends the
        // pending like.
        if (success) {

            if (commentTxt != null) {
                if (isReply) {
                    mPresenter.onReplyCommentRequested(mRecipeId, commentId, commentTxt);
                } else {
                    mPresenter.onAddCommentRequested(mRecipeId, commentTxt);
                }
                mWishToCommentRegisterDialog.dismiss();
                mCommentEditText.setText("");
                commentTxt = null;
            } else {
                mPresenter.onAddCommentLikeRequested(mRecipeId, mComment.getId());
                mWishToCommentRegisterDialog.dismiss();
            }
        } else {
            mWishToCommentRegisterDialog.dismiss();
        }
    }

    // Counts the occurrences of a character (hashtags, mentions) in the comment text
    public static int countOccurrences(String haystack, char needle) {
        // Compares single chars, so "##a#" with '#' gives 3; an empty string gives 0.
        int count = 0;
        for (int i = 0; i < haystack.length(); i++) {
            if (haystack.charAt(i) == needle) {
                count++;
            }
        }
        return count;

    }

    // Counts the number of words (runs of letters) in the comment text
    public static int countWords(String s) {
        // words is 1 while inside a run of letters; count rises when a non-letter ends that run or
        // when the last character is a letter. "hi, yo" gives 2; digits split words, so "a1b"
        // gives 2.
        int count = 0;
        int words = 0;
        int length = s.length();
        // index of the last character
        int lc = length - 1;

        for (int i = 0; i < s.length(); i++) {
            // a letter that is not the last character: we are inside a word
            if (Character.isLetter(s.charAt(i))
                    && i != lc)
                words = 1;
                // a non-letter right after a word ends that word
            else if (!Character.isLetter(s.charAt(i)) && words == 1) {
                count++;
                words = 0;
            }
            // a letter as the last character also ends a word
            else if (Character.isLetter(s.charAt(i)) && i == lc)
                count++;
        }
        return count;
    }

    @Override
    protected void onToolbarCreated(Toolbar toolbar, MelroDorToolbar melroDorToolbar) {
        // The cast relies on the base activity passing a DefaultToolbar here.
        DefaultToolbar currentToolbar = (DefaultToolbar) melroDorToolbar;
        currentToolbar.setTitleVisible(true);
        currentToolbar.setTitle(getString(R.string.recipe_comments_reply));
    }

    /**
     * Left empty, so the presenter's loading state has no visible effect on this screen.
     */
    @Override
    public void showLoading(boolean isLoading) {

    }
}
