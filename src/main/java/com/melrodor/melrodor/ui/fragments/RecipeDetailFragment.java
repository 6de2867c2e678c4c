/*
 * Drives one recipe's detail screen: a grid of similar recipes whose paginated adapter carries
 * header views for the recipe's info, rating and comments, the users who saved it and the
 * cookbooks holding it. The injected presenter pushes data in through the RecipeDetailPresenter.UI
 * callbacks. The main one is setRecipeDetail, which in turn calls setRecipe and
 * setAttachedCookbooks; displayComments, updateSimilarRecipeList and updateSavedUserList fill the
 * other parts, and user actions go back out as presenter calls. The presenter is attached in
 * onViewCreated and again in onResume, which also refetches comments, recipe and savers, and is
 * detached in onPause and onDestroyView. When the session is logged out, rating, liking,
 * following, commenting and saving open a registration dialog kept in a field, and
 * onLoginCompleted resumes the first pending action it finds.
 */
package com.melrodor.melrodor.ui.fragments;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.StyleSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.github.ksoichiro.android.observablescrollview.ObservableScrollViewCallbacks;
import com.github.ksoichiro.android.observablescrollview.ScrollState;
import com.google.common.base.Strings;
import com.melrodor.melrodor.R;
import com.melrodor.melrodor.cache.AppState;
import com.melrodor.melrodor.interactors.LoginInMelroDorInteractor;
import com.melrodor.melrodor.model.Cookbook;
import com.melrodor.melrodor.model.CookbookList;
import com.melrodor.melrodor.model.Image;
import com.melrodor.melrodor.model.Me;
import com.melrodor.melrodor.model.Pagination;
import com.melrodor.melrodor.model.Rating;
import com.melrodor.melrodor.model.Recipe;
import com.melrodor.melrodor.model.RecipeComment;
import com.melrodor.melrodor.model.RecipeCommentChild;
import com.melrodor.melrodor.model.RecipeCommentList;
import com.melrodor.melrodor.model.RecipeDetail;
import com.melrodor.melrodor.model.SimilarRecipes;
import com.melrodor.melrodor.model.Site;
import com.melrodor.melrodor.model.User;
import com.melrodor.melrodor.model.UserList;
import com.melrodor.melrodor.model.statistics.AmplitudeObject;
import com.melrodor.melrodor.model.statistics.AmplitudePage;
import com.melrodor.melrodor.net.MelroDorAPI;
import com.melrodor.melrodor.ui.BaseActivity;
import com.melrodor.melrodor.ui.CommentDetailActivity;
import com.melrodor.melrodor.ui.CommentReplyDetailActivity;
import com.melrodor.melrodor.ui.RecipeDetailActivity;
import com.melrodor.melrodor.ui.RecipeSavedByUsersListActivity;
import com.melrodor.melrodor.ui.SavedInCookbooksActivity;
import com.melrodor.melrodor.ui.SelectAndSaveToCookbookActivity;
import com.melrodor.melrodor.ui.adapters.CommentAdapter;
import com.melrodor.melrodor.ui.adapters.CookbookPagerAdapter;
import com.melrodor.melrodor.ui.adapters.PaginatedWrapperAdapter;
import com.melrodor.melrodor.ui.adapters.RecipeSaversAdapter;
import com.melrodor.melrodor.ui.adapters.RecipesAdapter;
import com.melrodor.melrodor.ui.presenters.RecipeDetailPresenter;
import com.melrodor.melrodor.ui.transformations.CircleTransform;
import com.melrodor.melrodor.ui.viewholders.CommentViewHolder;
import com.melrodor.melrodor.ui.viewholders.RecipeSaversViewHolder;
import com.melrodor.melrodor.ui.viewholders.RecipeViewHolder;
import com.melrodor.melrodor.ui.views.AutofitGridRecyclerView;
import com.melrodor.melrodor.ui.views.DefaultToolbar;
import com.melrodor.melrodor.ui.views.ExpandableTextView;
import com.melrodor.melrodor.ui.views.MelroDorGridLayoutManager;
import com.melrodor.melrodor.ui.views.MelroDorLinearLayoutManager;
import com.melrodor.melrodor.ui.views.MelroDorToolbar;
import com.melrodor.melrodor.utils.AmplitudeManager;
import com.melrodor.melrodor.utils.AnalyticsManager;
import com.melrodor.melrodor.utils.AnimationUtils;
import com.melrodor.melrodor.utils.CrashlyticsManager;
import com.melrodor.melrodor.utils.DeepLinkUtils;
import com.melrodor.melrodor.utils.ExceptionManager;
import com.melrodor.melrodor.utils.ImageUtils;
import com.melrodor.melrodor.utils.MelroDorViewUtils;
import com.melrodor.melrodor.utils.RecipeCardRefreshHelper;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.inject.Inject;

import me.relex.circleindicator.CircleIndicator;

import timber.log.Timber;

/**
 * Besides the presenter UI, the fragment listens to the grid's scroll, paging, comment, toolbar,
 * recipe card, cookbook selection, saver and activity action callbacks, so most user input arrives
 * through the overrides below rather than through listeners set on single views.
 */
public class RecipeDetailFragment extends FragmentLifecycleBase implements RecipeDetailPresenter.UI, ObservableScrollViewCallbacks, PaginatedWrapperAdapter.OnMoreItemsNeededListener, CommentAdapter.OnCommentClickListener, MelroDorToolbar.ToolbarClickedListener, RecipesAdapter.OnRecipeClickListener, SaveRecipeDialogFragment.OnCookbookSelectedListener, RecipeSaversAdapter.OnUserClickListener, RecipeDetailActivity.OnRecipeActionListener {

    /**
     * Base span for the names and counts in the "saved by" sentence; its own onClick does nothing,
     * so each use in updateSavedUserList overrides it with the screen to open.
     */
    private class MelroDorClickableSpan extends ClickableSpan {

        @Override
        public void onClick(View widget) {

        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // Overriding the draw state replaces the default link look that ClickableSpan takes
            // from the text view, giving bold dark text without an underline.
            ds.setUnderlineText(false);
            ds.setColor(ContextCompat.getColor(getActivity(), R.color.text_dark));
            // Typeface.create derives the bold style from the paint's current typeface, so the
            // font family of the surrounding text is kept.
            ds.setTypeface(Typeface.create(ds.getTypeface(), Typeface.BOLD));
        }
    }

    /**
     * Gates the extra Timber debug lines in this class; the lines guarded by it only log and
     * change no state.
     */
    private static boolean LOG_ENABLED = true;
    /**
     * Keys of the arguments Bundle written by the build factories; onViewCreated reads the recipe
     * id with a default of 0 and the cookbook id with a default of -1.
     */
    public static final String ARG_RECIPE_ID = "recipeId";
    public static final String ARG_COOKBOOK_ID = "cookbookId";
    public static final String ARG_SITE_ID = "siteId";
    /**
     * Header views of the similar-recipes adapter: the detail and saved-users headers are added in
     * onViewCreated in that order, while the cookbooks header is inflated there but only added
     * once setAttachedCookbooks first sees a cookbook.
     */
    private View header_detail, header_saved_users, mHeader_cookbooks;
    private LinearLayout linearLayout;
    private RelativeLayout ingredientsView;
    private RelativeLayout directionsView;

    /**
     * Created lazily in setRecipe for logged-out sessions; every registration dialog removes the
     * pending runnable before showing, so the save prompt cannot open on top of it.
     */
    private Handler mHandler;
    boolean isTimerRunning;
    private WishToSaveRunnable mRunnable;

    /**
     * Ingredient or direction text with more lines than this is collapsed to this many lines with
     * a show-all button; for example seven lines show five until expanded.
     */
    static int COLLAPSED_LINES = 5;

    private RatingBar mRecipeRatingBar;
    private TextView mVotes;
    private TextView mNoRating;
    private RelativeLayout mAverageRatingView;
    private TextView mTotalRating;
    private TextView mTotalRatingCount;
    private RecyclerView mCommentRecycler;
    private RelativeLayout mCommentPlaceHolderRel;
    private RelativeLayout mSendCommentContainer;
    private RelativeLayout mViewAllCommentContainer;
    private TextView mViewAllCommentText;
    private ImageView mCommentProfileImageView;
    private EditText mCommentEditText;
    private RelativeLayout ratingWebsite;
    private TextView ratingSiteText;
    private Button mBlogFollowButton;
    private ViewPager mCookbookPager;
    private Button mShowAllCookbooks;
    private CircleIndicator mCookbookPagerIndicator;
    /**
     * Latest Rating received in setRecipeRating; the rating listener uses it to put the bars back
     * to the average when the user's stars are cleared to zero.
     */
    private Rating mRateRecipe;
    private RatingBar mUserRatingBar;
    private CookbookPagerAdapter mCookbookPagerAdapter;
    private ImageView mProfileImage;
    /**
     * Last value of the user's rating bar, truncated to a whole star; onLoginCompleted sends it
     * once a log-in started from the rate dialog succeeds.
     */
    private float mRating;
    /**
     * Id and object of the recipe's author, set in setRecipeDetail; the follow button, the author
     * click and getSelectedUserId all read them.
     */
    private int blogUserId;
    private User blogUser;
    private int mSiteId;
    /**
     * showWishToSave opens its prompt only while this stays false.
     */
    private boolean isSaveBtnClick;

    private LinearLayout ratingUrlButtonView;
    private RecipesAdapter mWrappedAdapter;
    /**
     * Last RecipeDetail received; displayUser puts it into its error report when no author is
     * known.
     */
    private RecipeDetail recipe;

    @Inject
    MelroDorAPI mAPI;
    @Inject
    RecipeDetailPresenter presenter;

    /**
     * Pending dialogs of the log-in flows; onLoginCompleted checks them in the order declared
     * here, from the add-cookbook dialog through the like dialog, and acts on the first that is
     * not null.
     */
    private AddCookbookDialogFragment mAddCookbookDialog;
    private LoggedOutDialogFragment mLoggedOutDialog;
    private WishToSaveRegisterDialogFragment mWishToSaveRegisterDialog;
    private WishToSaveRegisterDialogFragment mWishToRateRegisterDialog;
    private WishToSaveRegisterDialogFragment mWishToCommentRegisterDialog;
    private WishToSaveRegisterDialogFragment mWishToFollowRegisterDialog;
    private WishToSaveRegisterDialogFragment mWishToLikeRegisterDialog;
    private RecipeSaversAdapter recipeSaversAdapter;
    /**
     * Recipe shown; set from the arguments or from the deep link in onViewCreated. setRecipe drops
     * any recipe whose id differs from it.
     */
    private int mRecipeId;
    /**
     * Cookbook id from the arguments, -1 when none was given; getCookbookId returns it only while
     * no local cookbook has been selected.
     */
    private int mCookbookId;
    @BindView(R.id.progressbar)
    View mLoadingView;
    private RecipeComment mComment;
    /**
     * Cookbook picked through onCookbookSelected; getCookbookId prefers its id, onLoginCompleted
     * creates a cookbook with its title after a log-in, and a failed log-in clears it.
     */
    private Cookbook mLocalCookbook;
    /**
     * Card of the similar recipe whose heart was tapped; setRecipeLikeOnViewHolder updates its
     * icon and count when the like reply comes back.
     */
    private RecipeViewHolder mLikedRecipeViewHolder;

    @BindView(R.id.list_popular_recipes)
    AutofitGridRecyclerView mRecyclerView;

    /**
     * Cookbook given by setRecipeCookbook; onRecipeDeleteClicked sends it with the unsave
     * analytics event.
     */
    private Cookbook mUserOwningCookbook;

    private CommentAdapter adapter;
    private PaginatedWrapperAdapter<? extends RecipesAdapter> mSimilarRecipeAdapter;
    /**
     * Page of similar recipes to request next; set to at least 1 on the first detail delivery and
     * then taken from each page reply.
     */
    private int mNextPage;
    private String shareUrl;
    /**
     * mRecipe is the recipe shown, mRecipeClick the similar recipe whose like was last tapped.
     */
    private Recipe mRecipe, mRecipeClick;
    /**
     * Id of the recipe whose like is pending, from the toolbar or a card; setRecipeLiked reads it
     * to pick the view to update and then resets it to 0.
     */
    private int mLikedRecipeId;
    /**
     * Like state chosen when a logged-out user tapped like, sent by onLoginCompleted after the
     * log-in.
     */
    private boolean mWishedLikeState;
    private boolean mIsSite;
    /**
     * Boxed flags compared by unboxing. isSiteRecipe is set in setRecipeDetail before setRecipe
     * runs, because setRecipe uses it to hide ingredients and directions for site recipes.
     */
    private Boolean isSiteRecipe = false;
    private Boolean isCookbookAdded = false;
    private Boolean recyclerViewHeaderAdded = false;
    private Boolean recipeLiked = false;
    private Boolean showWishToSave = true;
    private TextView mRecipeTitle;
    private TextView mRecipeAuthor;
    /**
     * True until the first setRecipeDetail, which alone requests page 1 of similar recipes and
     * sets up the paging.
     */
    private Boolean initialLoad = true;
    private ImageView mRecipeImageView;
    private Boolean isCreatedByUser = false;
    private Unbinder unbinder;

    /**
     * Replaces the header image from a picked image. The returned URI is tried first and the file
     * path second; the first one that decodes to a bitmap is shown and the method returns.
     */
    @Override
    public void onActivityResult (int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any result code other than 4002 leaves the image as it is.
        if (4002 == resultCode) {
            Uri uri = (Uri)data.getExtras().get("com.melrodor.melrodor.ui.IMAGE_URI");
            String thumbnailPath = data.getExtras().getString("com.melrodor.melrodor.ui.IMAGE_PATH");

            if ( null != uri) {
                // A null bitmap falls through to the path below instead of clearing the image.
                Bitmap bitmap = ImageUtils.getBitmapByUri(getContext(), uri);
                if ( null != bitmap) {
                    mRecipeImageView.setImageBitmap(bitmap);
                    Timber.d("Updated imageView using uri");
                    return;
                }
            }
 
            // BitmapFactory.decodeFile returns null for a file it cannot decode, in which case
            // control reaches the closing log line and the image is not changed.
            if ( null != thumbnailPath) {
                Bitmap bitmap = BitmapFactory.decodeFile(thumbnailPath);
                if ( null != bitmap) {
                    Timber.d("Updated imageView using path");
                    mRecipeImageView.setImageBitmap(bitmap);
                    return;
                }
            }
            
            Timber.d("Cannot update imageView, all data was null");
        }
    }

    /**
     * Factory carrying only the recipe id; the fragment then reads the cookbook id as -1.
     */
    public static RecipeDetailFragment build(int recipeId) {
        Bundle arguments = new Bundle();
        arguments.putInt(ARG_RECIPE_ID, recipeId);

        RecipeDetailFragment fragment = new RecipeDetailFragment();
        fragment.setArguments(arguments);

        return fragment;
    }

    /**
     * Factory carrying both ids, so getCookbookId returns this cookbook id until a local one is
     * chosen.
     */
    public static RecipeDetailFragment build(int recipeId, int cookbookId) {
        Bundle arguments = new Bundle();
        arguments.putInt(ARG_RECIPE_ID, recipeId);
        arguments.putInt(ARG_COOKBOOK_ID, cookbookId);

        RecipeDetailFragment fragment = new RecipeDetailFragment();
        fragment.setArguments(arguments);

        return fragment;
    }

    /**
     * Measures the height a text would need at a given width using a throwaway TextView that is
     * never attached; padding goes on left, right and bottom only, and the size is taken in sp.
     */
    public static int getHeight(Context context, CharSequence text, int textSize, int deviceWidth, Typeface typeface, int padding) {
        TextView textView = new TextView(context);
        textView.setPadding(padding, 0, padding, padding);
        textView.setTypeface(typeface);
        textView.setText(text, TextView.BufferType.SPANNABLE);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        // AT_MOST on the width lets the text wrap at deviceWidth, and UNSPECIFIED on the height
        // lets it grow to its full wrapped height.
        textView.measure(View.MeasureSpec.makeMeasureSpec(deviceWidth, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        return textView.getMeasuredHeight();
    }

    /**
     * Inflates the layout, injects mAPI and the presenter from the activity's component, and binds
     * the ButterKnife fields mLoadingView and mRecyclerView; injection must come first because
     * onViewCreated uses the presenter at once, and onDestroyView releases the binder.
     */
    @Override
    public View onCreateView (LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_recipe_detail, container, false);
        ((BaseActivity)getActivity()).getComponent().inject(this);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Attaches with false here; onResume attaches again with true.
        presenter.attachUI(this, false);
        mWrappedAdapter = new RecipesAdapter(getActivity());
        // The paging wrapper holds the similar recipes plus the header rows, which are added in
        // display order: detail, saved users, later the cookbooks and the "more recipes" title.
        mSimilarRecipeAdapter = new PaginatedWrapperAdapter<>(getActivity(), mWrappedAdapter);
        mRecyclerView.setItemAnimator(AnimationUtils.getRecipeCardAnimation(mRecyclerView));
        mRecyclerView.setAdapter(mSimilarRecipeAdapter);
        header_detail = LayoutInflater.from(view.getContext())
                .inflate( R.layout.view_recipe_info, mRecyclerView, false);
        mSimilarRecipeAdapter.addHeaderView(view.getContext(), header_detail);
        header_saved_users = LayoutInflater.from(view.getContext())
                .inflate( R.layout.view_recipe_saved_users, mRecyclerView, false);
        mSimilarRecipeAdapter.addHeaderView(view.getContext(), header_saved_users);

        mHeader_cookbooks = LayoutInflater.from(view.getContext())
                .inflate( R.layout.view_recipe_cookbooks, mRecyclerView, false);

        linearLayout = (LinearLayout) header_detail.findViewById(R.id.main_container);
        // The recipe content starts invisible; setRecipeDetail fades it in over 500 ms and
        // onRecipeDeleteClicked fades it out again.
        linearLayout.setAlpha(0f);
        mSimilarRecipeAdapter.setRecyclerView(mRecyclerView);
        mSimilarRecipeAdapter.setOnMoreNeededListener(this);
        mWrappedAdapter.setOnRecipeClickListener(this);
        ((RecipeDetailActivity) getActivity()).setOnRecipeActionListener(this);

        mRecipeImageView = (ImageView) header_detail.findViewById(R.id.img_recipe_detail);
        // Image and title share the same logic and differ only in the analytics element name. The
        // analytics event is always sent, but the URL opens only when the recipe has a URL marked
        // as externally available.
        View.OnClickListener imageClickListener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                AmplitudeManager.instance().sendNavigationRecipeIFrame(
                        getActivity(),
                        mRecipe,
                        new AmplitudeObject.Builder()
                                .origin(getAmplitudePageInfo(1).getName())
                                .element("image")
                                .build()
                );
                // mRecipe is null until setRecipe or the deep-link branch below fills it, so the
                // check avoids opening anything before data arrives.
                if (null != mRecipe && null != mRecipe.getUrl() &&
                        mRecipe.getUrl().getExternalAvailable()) {
                    RecipeDetailFragment.this.presenter.showRecipeURL(mRecipe);
                }
            }
        };
        View.OnClickListener titleClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AmplitudeManager.instance().sendNavigationRecipeIFrame(
                        getActivity(),
                        mRecipe,
                        new AmplitudeObject.Builder()
                                .origin(getAmplitudePageInfo(1).getName())
                                .element("title")
                                .build()
                );
                if (null != mRecipe && null != mRecipe.getUrl() &&
                        mRecipe.getUrl().getExternalAvailable()) {
                    RecipeDetailFragment.this.presenter.showRecipeURL(mRecipe);
                }
            }
        };
        mRecipeImageView.setOnClickListener(imageClickListener);
        mRecipeTitle = (TextView) header_detail.findViewById(R.id.lbl_recipe_title);
        mRecipeTitle.setOnClickListener(titleClickListener);
        mRecipeAuthor = (TextView) header_detail.findViewById(R.id.lbl_recipe_author);
        ratingUrlButtonView = (LinearLayout) header_detail.findViewById(R.id.urlButtonView);
        ratingWebsite = (RelativeLayout) header_detail.findViewById(R.id.btn_visit_page);
        ratingSiteText = (TextView) header_detail.findViewById(R.id.label_read_full_description);
        ratingSiteText.setText(getActivity().getResources().getString(R.string.recipe_read_full_description));
        // The visit-page button sits in ratingUrlButtonView, which setRecipeDetail shows only for
        // site recipes; it passes mRecipe straight to showRecipeURL.
        ratingWebsite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AmplitudeManager.instance().sendNavigationRecipeIFrame(
                        getActivity(),
                        mRecipe,
                        new AmplitudeObject.Builder()
                                .origin(getAmplitudePageInfo(1).getName())
                                .element("button")
                                .build()
                );
                RecipeDetailFragment.this.presenter.showRecipeURL(mRecipe);

            }
        });
        mRecipeRatingBar = (RatingBar) header_detail.findViewById(R.id.ratingbar_recipe);
        mVotes = (TextView) header_detail.findViewById(R.id.label_recipe_votes);

        mProfileImage = (ImageView) header_detail.findViewById(R.id.recipe_profile_image);
        mBlogFollowButton = (Button) header_detail.findViewById(R.id.siteFollowButton);
        mUserRatingBar = (RatingBar) header_detail.findViewById(R.id.user_rating);
        // Programmatic setRating calls also reach this listener with fromUser false; those only
        // update mRating. A logged-in user's tap rates the recipe, a tap to zero restores the
        // average instead of sending anything, and a logged-out tap opens the registration dialog.
        mUserRatingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged (RatingBar ratingBar, final float rating, boolean fromUser) {
                // Truncates to a whole star; for example 3.5 becomes 3.0.
                mRating = (int)rating;
                if ( fromUser) {
                    if ( ((RecipeDetailActivity)getActivity()).getSession().isLoggedIn()) {
                        // When no Rating has been received yet, mRateRecipe is null and clearing
                        // the stars changes nothing else.
                        if ((int)mRating == 0) {
                            if (null != mRateRecipe) {
                                mRecipeRatingBar.setRating(mRateRecipe.getAverage());
                                mTotalRating.setText(String.format(Locale.US, "%.1f", mRateRecipe.getAverage()));
                                mUserRatingBar.setRating(mRateRecipe.getAverage());
                            }
                        }
                        else {
                            // Analytics gets the truncated value, while the presenter call casts
                            // the listener's own rating argument.
                            AmplitudeManager.instance().sendActionRating(
                                    RecipeDetailFragment.this.getActivity(),
                                    mRecipeId,
                                    (int)mRating);
                            presenter.rateRecipe(mRecipeId, (int) rating);
                        }
                    }
                    else {
                        // The registration flow continues only when isFragmentDead reports true
                        // for the "WishToSaveRegisterDialogFragment" tag. Otherwise the tap is
                        // dropped, although mRating has already changed.
                        if ( !MelroDorViewUtils.isFragmentDead(getActivity(), "WishToSaveRegisterDialogFragment")) {
                            return;
                        }
                        // The rate variant of the registration dialog; completing registration
                        // continues through onRegistrationAndAddCommentComplete, and cancelling
                        // clears the user's stars.
                        mWishToRateRegisterDialog = WishToSaveRegisterDialogFragment
                                .newInstance("", mRecipeId, "addRate")
                                .setOnWishToSaveRegisterListener(new WishToSaveRegisterDialogFragment.WishToSaveRegisterListener() {
                                    @Override
                                    public void onRegistrationAndSaveComplete(Cookbook cookbook) {
                                    }

                                    @Override
                                    public void onRegistrationAndAddCommentComplete() {
                                        // Uses the rating captured when the dialog was opened, so
                                        // later bar changes do not alter what is sent.
                                        presenter.rateRecipe(mRecipeId, (int) rating);
                                    }

                                    @Override
                                    public void onRegistrationCancelled() {
                                        mUserRatingBar.setRating(0);
                                    }
                                });
                        // mRunnable exists only when mHandler was created with it in setRecipe, so
                        // removing it here stops a pending save prompt.
                        if ( null != mRunnable) {
                            mHandler.removeCallbacks(mRunnable);
                        }
                        // All registration dialogs share this tag, which the isFragmentDead checks
                        // look up before opening another one.
                        mWishToRateRegisterDialog.show(getFragmentManager(), "WishToSaveRegisterDialogFragment");
                    }
                }
            }
        });
        mNoRating = (TextView) header_detail.findViewById(R.id.label_no_rating);
        mTotalRating = (TextView) header_detail.findViewById(R.id.label_total_rating);
        mTotalRatingCount = (TextView) header_detail.findViewById(R.id.label_total_rated_count);
        mAverageRatingView = (RelativeLayout) header_detail.findViewById(R.id.average_rating_view);
        mCommentRecycler = (RecyclerView) header_detail.findViewById(R.id.recycler_comment);
        // Keeps the nested comment list from taking focus inside the outer list.
        mCommentRecycler.setFocusableInTouchMode(false);
        mCommentRecycler.setFocusable(false);
        mCommentProfileImageView = (ImageView) header_detail.findViewById(R.id.commentProfileImage);
        mCommentEditText = (EditText) header_detail.findViewById(R.id.addCommentEditTxt);
        mSendCommentContainer = (RelativeLayout) header_detail.findViewById(R.id.sendCommentContainer);
        mViewAllCommentContainer = (RelativeLayout) header_detail.findViewById(R.id.viewAllCommentContainer);
        mCommentPlaceHolderRel = (RelativeLayout) header_detail.findViewById(R.id.comment_placeholder);
        mViewAllCommentText = (TextView) header_detail.findViewById(R.id.viewAllCommentTxt);

        // One listener serves several views and dispatches on view identity; tapping the comment
        // box opens the comment screen, just like the view-all row.
        View.OnClickListener commentClickListeners = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ( v == mSendCommentContainer) {
                    RecipeDetailFragment.this.sendComment();
                } else if ( v == mViewAllCommentContainer) {
                    RecipeDetailFragment.this.displayCommentDetail();
                } else if ( v == mCommentEditText){
                    RecipeDetailFragment.this.displayCommentDetail();
                } else if ( v == mProfileImage || v == mRecipeAuthor) {
                    RecipeDetailFragment.this.displayUser();
                } else if (v == mBlogFollowButton) {
                    RecipeDetailFragment.this.setFollowButton();
                }
            }
        };
        mSendCommentContainer.setOnClickListener(commentClickListeners);
        mViewAllCommentContainer.setOnClickListener(commentClickListeners);
        mCommentEditText.setOnClickListener(commentClickListeners);
        mProfileImage.setOnClickListener(commentClickListeners);
        mBlogFollowButton.setOnClickListener(commentClickListeners);
        mRecipeAuthor.setOnClickListener(commentClickListeners);

        // The pager and its indicator live in the cookbooks header; setAttachedCookbooks swaps in
        // a new adapter whenever cookbooks arrive.
        mCookbookPager = (ViewPager) mHeader_cookbooks.findViewById(R.id.pager_blog_cookbooks);
        mCookbookPagerIndicator = (CircleIndicator) mHeader_cookbooks.findViewById(R.id.cookbook_pager_indicator);
        mCookbookPagerAdapter = new CookbookPagerAdapter(getFragmentManager());
        mCookbookPager.setAdapter(mCookbookPagerAdapter);
        mCookbookPagerIndicator.setViewPager(mCookbookPager);
        mShowAllCookbooks = (Button) mHeader_cookbooks.findViewById(R.id.btn_show_saved_cookbooks);
        mShowAllCookbooks.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RecipeDetailFragment.this.onShowAllCookbooksClicked();
            }
        });

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled (RecyclerView recyclerView , int dx , int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        // A launch through ACTION_VIEW takes the recipe id from the decoded intent URL; a decoding
        // failure is reported and continues with an empty string. Any other launch reads the ids
        // from the arguments.
        if ( null != getActivity().getIntent().getAction() &&
                getActivity().getIntent().getAction().equals(Intent.ACTION_VIEW)) {
            String deepLink = getActivity().getIntent().getData().toString();

            try {
                deepLink = DeepLinkUtils.decodeUrl(deepLink);
            } catch (UnsupportedEncodingException e) {
                ExceptionManager.handleException("Cannot decode url " + deepLink, e);
                deepLink = "";
            }

            mRecipeId = DeepLinkUtils.getRecipeId(deepLink, getActivity());

            // The deep-link branch asks for comments here, while the presenter is given the raw
            // link and the app's assets to load the recipe.
            presenter.configureDeepLinkedRecipe(getActivity().getAssets(), deepLink);
            presenter.onGetAllCommentsRequested(mRecipeId, true);
            // Placeholder holding only the id, so the click listeners have a non-null recipe until
            // setRecipe replaces it.
            mRecipe = new Recipe.Builder()
                    .id(mRecipeId).build();
        } else {
            // Defaults are 0 for the recipe and -1 for the cookbook when the arguments lack them.
            mRecipeId = getArguments().getInt(ARG_RECIPE_ID, 0);
            mCookbookId = getArguments().getInt(ARG_COOKBOOK_ID, -1);
        }
        // Starting with more items lets the wrapper call onMoreItemsNeeded until a page reply says
        // there are no more.
        mSimilarRecipeAdapter.setHasMoreItems(true);

        if (((RecipeDetailActivity)getActivity()).getMelroDorToolbar() != null) {
            ((RecipeDetailActivity) getActivity()).getMelroDorToolbar().setOnToolbarClickListener(this);
        }
        // Saved-users row: six-column grid whose decoration shifts each avatar by its position,
        // and whose taps all lead to onUserClicked.
        RecyclerView usersView = (RecyclerView) header_saved_users.findViewById(R.id.recycleViewBlogUsers);
        usersView.addItemDecoration(new OverlapDecoration());
        MelroDorGridLayoutManager usersViewGrid = new MelroDorGridLayoutManager(getActivity(), 6);
        usersView.setLayoutManager(usersViewGrid);
        recipeSaversAdapter = new RecipeSaversAdapter(getContext());
        usersView.setAdapter(recipeSaversAdapter);
        recipeSaversAdapter.setOnUserClickListener(this);
    }

    /**
     * Opens the author's profile; before setRecipeDetail has set blogUser, it reports a
     * NullPointerException with the current detail and does nothing else.
     */
    private void displayUser() {
        if ( null == blogUser){
            String message = "User was null. Present recipe was" + recipe;
            ExceptionManager.handleException(message, new NullPointerException(message));
            return;
        }

        presenter.showUserProfile(blogUser);

    }

    /**
     * Toggles following the author: the boolean sent is true when the session has no follow state
     * or is not following, so for example a missing Me sends a follow request. Logged-out users
     * get the follow registration dialog instead.
     */
    private void setFollowButton() {
        if ( ((RecipeDetailActivity)getActivity()).getSession().isLoggedIn()) {
            Boolean isFollowing = blogUser.getMe() == null || !blogUser.getMe().isFollowing(); //If me is null then user is not following us
            presenter.followUser(blogUserId, isFollowing);
        }
        else {
            mWishToFollowRegisterDialog = WishToSaveRegisterDialogFragment.newInstance("", mRecipeId, "addFollow")
                    .setOnWishToSaveRegisterListener(new WishToSaveRegisterDialogFragment.WishToSaveRegisterListener() {
                        @Override
                        public void onRegistrationAndSaveComplete (Cookbook cookbook) {

                        }

                        @Override
                        public void onRegistrationAndAddCommentComplete () {
                            if (LOG_ENABLED) Timber.d("FollowCompleted " + "YES");
                            // The direction is recomputed when registration completes, so it
                            // reflects the author's follow state at that moment.
                            Boolean isFollowing = (blogUser.getMe() == null || !blogUser.getMe().isFollowing());
                            presenter.followUser(blogUserId, isFollowing);
                        }

                        @Override
                        public void onRegistrationCancelled () {

                        }
                    });

            // Stops a pending save prompt so it cannot appear over the registration dialog.
            if ( null != mRunnable) {
                mHandler.removeCallbacks(mRunnable);
            }
            mWishToFollowRegisterDialog.show(getFragmentManager(), "WishToSaveRegisterDialogFragment");
        }
    }

    @Override
    public void onScrollChanged (int i , boolean b , boolean b1) {
        // Parallax: the image moves by half of the scroll position with integer division, so 301
        // gives 150.
        mRecipeImageView.setTranslationY(i / 2);
    }

    /**
     * Returns the activity's recipe when there is one and otherwise a placeholder with id 0, so
     * callers never receive null.
     */
    private Recipe getRecipe () {
        if ( getActivity() instanceof RecipeDetailActivity && ((RecipeDetailActivity)getActivity()).getRecipe() != null) {
            return ((RecipeDetailActivity)getActivity()).getRecipe();
        }
        else {
            return new Recipe.Builder()
                    .id(0).build();
        }
    }

    /**
     * Fills the detail header from a recipe. Recipes with a different id are ignored, so only the
     * shown recipe is applied; it is also handed to the activity.
     */
    @Override
    public void setRecipe (Recipe recipe) {
        if ( recipe.getId() != mRecipeId){
            return;
        }
        mRecipe = recipe;
        ((RecipeDetailActivity)getActivity()).setRecipe(mRecipe);
        // The image is loaded only while the view has no drawable, so a bitmap set by
        // onActivityResult or by loadRecipeImage is kept.
        if ( null == mRecipeImageView.getDrawable()) {
            ImageUtils.loadRecipeCardImage(mRecipeImageView, mRecipe, R.drawable.placeholder_recipe_big,
                    ImageUtils.getRoundedTopTransformation(getContext()));
        }
        setRecipeIsSaved( mRecipe.getMe().isSaved());

        ingredientsView = (RelativeLayout) header_detail.findViewById(R.id.view_ingredients);
        // Site recipes and missing or empty ingredients hide the whole section.
        if ( !isSiteRecipe && mRecipe.getIngredients() != null && !mRecipe.getIngredients().isEmpty()) {
            ingredientsView.setVisibility(View.VISIBLE);
            final ExpandableTextView ingredientsTextView = (ExpandableTextView) header_detail.findViewById(R.id.etv_ingredients);
            ingredientsTextView.setText(mRecipe.getIngredients());

            // setCompoundDrawablesRelativeWithIntrinsicBounds needs API 17; below it the text is
            // expanded in full and no button is shown.
            if (Build.VERSION.SDK_INT >= 17) {
                // countLines splits on line breaks, so "a\nb" counts 2; only more than
                // COLLAPSED_LINES lines collapse the text and reveal the button.
                if ( countLines(mRecipe.getIngredients()) > COLLAPSED_LINES) {
                    ingredientsTextView.setMaxLines(COLLAPSED_LINES);
                    ingredientsTextView.setMaximumLines(COLLAPSED_LINES);

                    final Button showAllIngredients = (Button) header_detail.findViewById(R.id.btn_show_all_ingredients);
                    showAllIngredients.setVisibility(View.VISIBLE);
                    showAllIngredients.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View view) {
                            ingredientsTextView.toggle();
                            showAllIngredients.setText(ingredientsTextView.isExpanded() ? getString(R.string.show_all_ingredients) : getString(R.string.hide_ingredients));
                            Drawable icon = ingredientsTextView.isExpanded() ? getResources().getDrawable(R.drawable.expand_arrow) : getResources().getDrawable(R.drawable.expand_arrow_rotated);
                            if (Build.VERSION.SDK_INT >= 17) {
                                showAllIngredients.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, icon, null);
                            }
                        }

                    });
                }
            } else {
                ingredientsTextView.expand();
            }
        } else {
            ingredientsView.setVisibility(View.GONE);
        }

        // Same rules as the ingredients block: hidden for site recipes or empty directions,
        // collapsed with a button when longer than COLLAPSED_LINES lines.
        directionsView = (RelativeLayout) header_detail.findViewById(R.id.view_directions);
        if ( !isSiteRecipe && mRecipe.getDirections() != null && !mRecipe.getDirections().isEmpty()) {
            directionsView.setVisibility(View.VISIBLE);
            final ExpandableTextView directionsTextView = (ExpandableTextView) header_detail.findViewById(R.id.etv_directions);
            directionsTextView.setText(mRecipe.getDirections());

            if (Build.VERSION.SDK_INT >= 17) {
                if (countLines(mRecipe.getDirections()) > COLLAPSED_LINES) {
                    directionsTextView.setMaxLines(COLLAPSED_LINES);
                    directionsTextView.setMaximumLines(COLLAPSED_LINES);

                    final Button showAllDirections = (Button) header_detail.findViewById(R.id.btn_show_all_directions);
                    showAllDirections.setVisibility(View.VISIBLE);
                    showAllDirections.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View view) {
                            directionsTextView.toggle();
                            showAllDirections.setText(directionsTextView.isExpanded() ? getString(R.string.show_all_directions) : getString(R.string.hide_directions));
                            Drawable icon = directionsTextView.isExpanded() ? getResources().getDrawable(R.drawable.expand_arrow) : getResources().getDrawable(R.drawable.expand_arrow_rotated);
                            if (Build.VERSION.SDK_INT >= 17) {
                                showAllDirections.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, icon, null);
                            }
                        }

                    });
                }
            } else {
                directionsTextView.expand();
            }
        } else {
            directionsView.setVisibility(View.GONE);
        }

        mRecipeTitle.setText(mRecipe.getTitle());

        // Author label priority is site name, then user name, then host; when none is present the
        // label keeps its earlier text.
        if (hasSiteName(mRecipe.getSite())) {
            mRecipeAuthor.setText(mRecipe.getSite().getSiteName());
        }
        else if ( hasName(mRecipe.getUser())) {
            mRecipeAuthor.setText(mRecipe.getUser().getName());
        }
        else if ( hasHostName(mRecipe.getSite())) {
            mRecipeAuthor.setText(mRecipe.getSite().getHost());
        }

        // A null Rating shows the no-rating label and leaves the user's own bar unchanged.
        Rating rating = mRecipe.getStats().getRating();
        if ( null != rating) {
            // With zero votes the bar is cut to one star and greyed, and the average view is
            // swapped for the no-rating label.
            if (rating.getVotes() == 0) {
                mRecipeRatingBar.setNumStars(1);
                LayerDrawable stars = (LayerDrawable) mRecipeRatingBar.getProgressDrawable();
                // Layer 2 of a RatingBar's progress LayerDrawable is the filled progress layer;
                // SRC_ATOP tints it grey_light.
                stars.getDrawable(2).setColorFilter(getResources().getColor(R.color.grey_light), PorterDuff.Mode.SRC_ATOP);
                mVotes.setText(getActivity().getString(R.string.recipe_rating_no_rating));
                mNoRating.setVisibility(View.VISIBLE);
                mAverageRatingView.setVisibility(View.GONE);
            } else {
                mNoRating.setVisibility(View.GONE);
                mAverageRatingView.setVisibility(View.VISIBLE);
                mRecipeRatingBar.setVisibility(View.VISIBLE);
                mTotalRating.setVisibility(View.VISIBLE);
                mRecipeRatingBar.setRating(rating.getAverage());
                mRecipeRatingBar.setNumStars(5);
                // One vote uses the singular string; otherwise "%count%" is replaced, so 12 votes
                // insert "12".
                if (rating.getVotes() == 1) {
                    mVotes.setText(getString(R.string.recipe_rating_number_of_ratings_single));
                } else {
                    String ratingString = getString(R.string.recipe_rating_number_of_ratings).replace("%count%", "" + rating.getVotes());
                    mVotes.setText(ratingString);
                }
            }
            // Locale.US keeps a dot as decimal separator, so an average of 4.0 shows "4.0" on
            // every device.
            mTotalRating.setText(String.format(Locale.US, "%.1f", rating.getAverage()));
            // The overall-rating placeholder is removed and the total placeholder receives the
            // vote count.
            String ratingsTotal = getString(R.string.recipe_rating_total_ratings)
                    .replace("%overallrating%", "")
                    .replace("%totalratings%", "" + rating.getVotes());
            mTotalRatingCount.setText(ratingsTotal);

            // The user's own stars come from the recipe's Me; this call also reaches the rating
            // listener, which only updates mRating because fromUser is false.
            mUserRatingBar.setRating(mRecipe.getMe().getRating());
        }
        else {
            mNoRating.setVisibility(View.VISIBLE);
            mAverageRatingView.setVisibility(View.GONE);
        }

        // The save prompt timer starts once only, because mHandler stays set, and only for a
        // logged-out session the session allows to be prompted; it fires after 12 seconds.
        if ( null == mHandler && !((RecipeDetailActivity)getActivity()).getSession().isLoggedIn() &&
                ((RecipeDetailActivity)getActivity()).getSession().shouldShowWishToSaveRecipe()) {
            mHandler = new Handler();
            if ( null == mRunnable) {
               mRunnable = new WishToSaveRunnable(RecipeDetailFragment.this);
            }
            // The runnable holds the fragment weakly, so a pending post does not keep a destroyed
            // fragment alive.
            mHandler.postDelayed(mRunnable, 12000L);
        }

        setLikeIconState(mRecipe.getMe().ismLiked());
    }

    /**
     * Non-null and non-empty name, used to choose the author label.
     */
    private boolean hasName(User recipeUser) {
        return null != recipeUser && null != recipeUser.getName() && recipeUser.getName().isEmpty() == false;
    }

    private boolean hasSiteName(Site site) {
        return null != site && null != site.getSiteName() && site.getSiteName().isEmpty() == false;
    }

    /**
     * Unlike the site name, the host only needs to be non-null.
     */
    private boolean hasHostName(Site site) {
        return null != site && null != site.getHost();
    }

    @Override
    public int getRecipeId () {
        return mRecipeId;
    }

    @Override
    public int getCookbookId () {
        // A selected local cookbook wins over the argument id.
        if ( null == mLocalCookbook) {
            return mCookbookId;
        }
        return mLocalCookbook.getCookbookId();
    }

    /**
     * Applies a full detail reply in order: image, site flag, recipe fields through setRecipe,
     * author and follow state, similar recipes on the first reply, cookbooks, author avatar, then
     * the fade-in and the activity's icon state.
     */
    @Override
    public void setRecipeDetail (RecipeDetail recipE) {
        this.recipe = recipE;
        loadRecipeImage(recipe);
        // Must be set before setRecipe below, which reads it to hide ingredients and directions.
        isSiteRecipe = recipE.getmUser().isSite(); //check if the recipe's user is a site

        if (isSiteRecipe) {
            ratingUrlButtonView.setVisibility(View.VISIBLE);
        } else {
            ratingUrlButtonView.setVisibility(View.GONE);
        }
        setRecipe(recipE.getRecipe());
        // Author id and site id are taken straight from the reply; the follow and author actions
        // read them later.
        blogUserId = recipE.getmUser().getUserId();
        mSiteId = recipE.getRecipe().getSite().getId();
        blogUser = recipE.getmUser();
        // An author already followed shows the following label from the start.
        if (blogUser.getMe() != null && blogUser.getMe().isFollowing()) {
            userFollowSuccess(blogUserId, true);
        }
        mIsSite = recipE.getmUser().isSite();
        // On the first delivery, page 1 of similar recipes is requested once. Without a next page
        // the expected page stays 1, so that reply is applied. The cookbooks are set again below
        // on every later delivery too.
        if ( initialLoad) {
            presenter.fetchSimilarRecipes(mRecipeId, 1);
            mNextPage = Math.max(1, recipE.getSimilarRecipesNextPage());
            setAttachedCookbooks(recipE.getCookbookList());
            initialLoad = false;
        }
        setAttachedCookbooks(recipE.getCookbookList());

        // Avatar source: the author's own image, else the site image with "http:" put in front;
        // with neither, the current drawable stays.
        if (recipE.getmUser().hasImage()){
            String iconUrl = recipE.getmUser().getAppropriateImage(true);
            ImageUtils.picassoWithReferer(getActivity()).load(iconUrl)
                    .placeholder(R.drawable.profile_fallback)
                    .transform(new CircleTransform()).into(mProfileImage);
        }
        else if (recipE.getRecipe().getSite().getImage() != null) {
            String iconUrl = recipE.getRecipe().getSite().getImage();
            ImageUtils.picassoWithReferer(getActivity()).load("http:" + iconUrl)
                    .placeholder(R.drawable.profile_fallback)
                    .transform(new CircleTransform()).into(mProfileImage);
        }
        // Fades the content in and hides the spinner when the animation starts; the null check
        // covers the binding being cleared after onDestroyView.
        linearLayout.animate().alpha(1f).setDuration(500).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart (Animator animation) {
                if ( null != mLoadingView) {
                    mLoadingView.setVisibility(View.GONE);
                }
            }
        });

        // Refreshes the activity's home-connect icon once the detail is shown.
        if ( getActivity() instanceof RecipeDetailActivity) {
            ((RecipeDetailActivity) getActivity()).setHomeConnectIconState();
        }
    }

    private void setLikeIconState(boolean isLiked) {
        ((RecipeDetailActivity) getActivity()).setLikeIconState(isLiked);
    }

    /**
     * Updates a similar-recipe card after a like reply: reads the card's like count, sets heart
     * and text color, moves the count by one, hides the count at zero or below, and writes the new
     * count back to the recipe's stats. For example 3 likes and a like show 4; 1 like and an
     * unlike hide the label.
     */
    private void setRecipeLikeOnViewHolder(boolean setLike) {
        int likes = 0;
        try {
            // A negative count is read as 0, and a failure while reading is reported and also
            // counted as 0.
            if (mRecipeClick.getStats().getLikes() > 0) {
                likes = mRecipeClick.getStats().getLikes();
            }
        }
        catch (Exception e) {
            ExceptionManager.handleException("Cannot set likes to recipe " + mRecipeClick, e, setLike);
            likes = 0;
        }

        // setLike true increments and false decrements, so an unlike from 0 gives -1, which the
        // check below hides.
        if ( setLike) {
            mLikedRecipeViewHolder.heart.setImageResource(R.drawable.likes_icon_tiny_active);
            mLikedRecipeViewHolder.savedBy.setTextColor(ContextCompat.getColor(RecipeDetailFragment.this.getActivity(), R.color.hearRedTxt));
            likes++;
        }
        else {
            mLikedRecipeViewHolder.heart.setImageResource(R.drawable.likes_icon_tiny);
            mLikedRecipeViewHolder.savedBy.setTextColor(ContextCompat.getColor(RecipeDetailFragment.this.getActivity(), R.color.grey));
            likes--;
        }
        if (likes <= 0) {
            mLikedRecipeViewHolder.savedBy.setVisibility(View.INVISIBLE);
        } else {
            mLikedRecipeViewHolder.savedBy.setVisibility(View.VISIBLE);
        }
        // Stats are written back so a later tap on the same card starts from the shown number.
        if (mRecipeClick.getStats() != null) {
            mRecipeClick.getStats().setLikes(likes);
        }
        mLikedRecipeViewHolder.savedBy.setText(String.valueOf(likes));
    }

    /**
     * Kept for setRecipeCookbook, which passes it to the activity to decide the toolbar actions.
     */
    @Override
    public void setRecipeIsCreatedByCurrentUser(boolean isCreatedByCurrentUser) {
        isCreatedByUser = isCreatedByCurrentUser;
    }

    @Override
    public void setRecipeIsSaved(boolean isSaved) {
    }

    /**
     * Loads the header image only when the recipe has an image: the big image path when present,
     * else the recipe's appropriate image URL. noFade with the current drawable as placeholder
     * avoids a flash between images.
     */
    private void loadRecipeImage (RecipeDetail recipe) {
        if ( null != recipe.getRecipe().getImage()) {
            Image image = recipe.getRecipe().getImage().getBigImage();
            Recipe iframeRecipe = recipe.getRecipe();
            String imageURL = null != image ? iframeRecipe.getImage().getBigImage().getPath() :
                    iframeRecipe.getAppropriateImage(true);

            ImageUtils.picassoWithReferer(getActivity()).load(imageURL).noFade()
                    .placeholder(mRecipeImageView.getDrawable())
                    .into(mRecipeImageView);
        }
    }

    @Override
    public void onRecipeEditClicked() {
        presenter.showRecipeEdit();
    }

    /**
     * Sends the unsave event with the owning cookbook, asks the presenter to delete, and fades out
     * the content with the spinner shown; onRecipeDeleted then closes the activity.
     */
    @Override
    public void onRecipeDeleteClicked() {

        AmplitudeManager.instance().sendActionRecipeUnsave(getActivity(), mRecipeId, mUserOwningCookbook);
        presenter.deleteCookbookRecipe();

        linearLayout.animate().alpha(0).setDuration(500).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart (Animator animation) {
                mLoadingView.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Likes or unlikes the shown recipe from the toolbar. A logged-in session calls the presenter
     * at once; otherwise the like registration dialog opens, and cancelling it resets the toolbar
     * icon through setRecipeLiked.
     */
    @Override
    public void onRecipeLikeClicked (final boolean setLikeActive) {
        // Recorded before the request so setRecipeLiked and getLikedRecipe can match the reply to
        // this recipe.
        mLikedRecipeId = mRecipeId;
        if ( ((RecipeDetailActivity)getActivity()).getSession().isLoggedIn()) {
            presenter.likeRecipe(mRecipeId, setLikeActive);
        }
        else {
            if ( !MelroDorViewUtils.isFragmentDead(getActivity(), "WishToSaveRegisterDialogFragment")) {
                return;
            }
            // Stored for onLoginCompleted, which sends this state after a log-in from the dialog.
            mWishedLikeState = setLikeActive;
            mWishToLikeRegisterDialog = WishToSaveRegisterDialogFragment
                    .newInstance("", mRecipeId, "addRecipeLike")
                    .setOnWishToSaveRegisterListener(new WishToSaveRegisterDialogFragment.WishToSaveRegisterListener() {
                        @Override
                        public void onRegistrationAndSaveComplete(Cookbook cookbook) {
                        }

                        @Override
                        public void onRegistrationAndAddCommentComplete() {
                            presenter.likeRecipe(mRecipeId, setLikeActive);
                        }

                        @Override
                        public void onRegistrationCancelled () {
                            RecipeDetailFragment.this.setRecipeLiked(mRecipeId, false);
                        }
                    });

            if ( null != mRunnable) {
                mHandler.removeCallbacks(mRunnable);
            }
            mWishToLikeRegisterDialog.show(getFragmentManager(), "WishToSaveRegisterDialogFragment");
        }
    }

    /**
     * Stores the cookbook now holding the recipe and sets the card refresh flag, so onResume
     * refetches similar recipes. Edit and delete actions are shown only when the activity's
     * toolbar is a DefaultToolbar.
     */
    @Override
    public void setRecipeCookbook (Cookbook cookbook) {
        mUserOwningCookbook = cookbook;
        RecipeCardRefreshHelper.setSharedPref(getActivity(), true);

        if ( ((RecipeDetailActivity)getActivity()).getMelroDorToolbar() instanceof DefaultToolbar) {
            ((RecipeDetailActivity) getActivity()).setActionsVisible(isCreatedByUser,true);
        }
    }

    /**
     * Reached after a delete; closing the activity returns to the previous screen.
     */
    @Override
    public void onRecipeDeleted () {
        getActivity().finish();
    }


    @Override
    public void setShareUrl (String shareUrl) {
        this.shareUrl = shareUrl;
    }

    /**
     * Shares the cached URL when there is one; otherwise, with a presenter, asks it for the URL
     * and returns without opening a share screen here.
     */
    public void getShareUrl () {
        if ( Strings.isNullOrEmpty(shareUrl) && null != presenter) {
            presenter.getShareUrl(getRecipe());
            return;
        }
        startShareIntent(shareUrl);
    }


    /**
     * Opens the system chooser for a plain-text ACTION_SEND carrying the URL.
     */
    @Override
    public void startShareIntent (String shareUrl) {
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(Intent.EXTRA_TEXT, shareUrl);
        startActivity(Intent.createChooser(sharingIntent, "Share link using"));
    }

    /**
     * Analytics page built from the details page name, the recipe id and the given position.
     */
    @Override
    public AmplitudePage getAmplitudePageInfo (int position) {
        return new AmplitudePage(getString(R.string.view_recipe_details_amplitude), String.valueOf(mRecipeId), position);
    }

    /**
     * Flattens comments into one list: each top-level comment is marked as a parent and followed
     * by its replies, which get the parent id and the thread's pagination. For example comment A
     * with replies r1 and r2 becomes [A, r1, r2], and only r2 shows its view-all button.
     */
    @Override
    public void displayComments(RecipeCommentList commentList) {

        if (commentList.getComments().size() > 0) {
            mCommentRecycler.setVisibility(View.VISIBLE);
            mCommentPlaceHolderRel.setVisibility(View.GONE);
            List<RecipeComment> comments = new ArrayList<>();
            for (int i = 0; i <commentList.getComments().size(); i++) {
                RecipeComment mRecipeComment = commentList.getComments().get(i);
                // Flags on the received comment objects are set in place before they go into the
                // new list.
                mRecipeComment.setParent(true);
                comments.add(mRecipeComment);
                RecipeCommentChild recipeCommentChild = mRecipeComment.getRecipeCommentChild();
                if (recipeCommentChild != null) {
                    List<RecipeComment> recipeCommentList = recipeCommentChild.getRecipeCommentList();
                    Pagination pagination = recipeCommentChild.getPagination();
                    // Only the last reply of a thread gets the view-all button, chosen by equals
                    // against the thread's last element.
                    for (int j = 0; j <recipeCommentList.size(); j++) {
                        RecipeComment recipeComment = recipeCommentList.get(j);
                        RecipeComment lastComment = recipeCommentList.get(recipeCommentList.size() - 1);
                        if (lastComment.equals(recipeComment)) {
                            recipeComment.setShowViewAllButton(true);
                        }else {
                            recipeComment.setShowViewAllButton(false);
                        }
                        recipeComment.setParent(false);
                        recipeComment.setPagination(pagination);
                        recipeComment.setParentCommentId(mRecipeComment.getId());
                        comments.add(recipeComment);
                    }
                }
            }
            // The view-all row appears only when the comments span more than one page, and its
            // label counts the comments on this page.
            if (commentList.getmPagination() != null) {

                if (commentList.getmPagination().getTotalPages() > 1) {
                    mViewAllCommentContainer.setVisibility(View.VISIBLE);
                    // "%count%" is replaced by the number of top-level comments on this page,
                    // without their replies.
                    mViewAllCommentText.setText(getString(R.string.recipe_comments_show_more_comments)
                            .replace("%count%", String.valueOf(commentList.getComments().size())));
                } else {
                    mViewAllCommentContainer.setVisibility(View.GONE);
                }
            } else {
                mViewAllCommentContainer.setVisibility(View.GONE);
            }

            // A new adapter is built on every call, given the logged-in user's id, or -1 for a
            // logged-out session.
            if(((RecipeDetailActivity)getActivity()).getSession().isLoggedIn()) {
                adapter = new CommentAdapter(getActivity(), ((RecipeDetailActivity)getActivity()).getSession().getUser().get().getUserId(), false);
            } else {
                adapter = new CommentAdapter(getActivity(), -1, false);
            }
            adapter.setOnCommentClickListener(this);
            adapter.addAll(comments);
            mCommentRecycler.setAdapter(adapter);
            mCommentRecycler.setLayoutManager(new MelroDorLinearLayoutManager(getActivity()));
        } else {
            mCommentRecycler.setVisibility(View.GONE);
            mCommentPlaceHolderRel.setVisibility(View.VISIBLE);
            mViewAllCommentContainer.setVisibility(View.GONE);
        }
        // Avatar next to the comment box: the medium avatar for a logged-in user who has one,
        // otherwise the fallback image.
        if ( ((RecipeDetailActivity)getActivity()).getSession().isLoggedIn()) {
            if ( null == ((RecipeDetailActivity)getActivity()).getSession() ||
                    null == ((RecipeDetailActivity)getActivity()).getSession().getUserAvatars()) {
                mCommentProfileImageView.setImageResource(R.drawable.profile_fallback);
                return;
            }

            if (((RecipeDetailActivity)getActivity()).getSession().getUserAvatars().isPresent()) {
                String profilePicUrl = ((RecipeDetailActivity)getActivity()).getSession().getUserAvatars().get().getMediumImage().getPath();
                ImageUtils.picassoWithReferer(getActivity()).load(profilePicUrl)
                        .placeholder(R.drawable.profile_fallback)
                        .transform(new CircleTransform()).into(mCommentProfileImageView);
            } else {
                mCommentProfileImageView.setImageResource(R.drawable.profile_fallback);
            }
        } else {
            mCommentProfileImageView.setImageResource(R.drawable.profile_fallback);
        }
    }

    /**
     * Toggles a like on a comment: a liked comment is unliked and any other is liked, with
     * analytics for each; a comment without Me is left alone. The comment is stored so
     * onLoginCompleted can like it after a log-in.
     */
    @Override
    public void onCommentClicked(final CommentViewHolder holder, final RecipeComment comment) {
        mComment = comment;
        if ( ((RecipeDetailActivity)getActivity()).getSession().isLoggedIn()) {
            // Without Me the like state is unknown, so no request is sent.
            if ( null != comment.getMe()) {
                if (comment.getMe().ismLiked()) {
                    AmplitudeManager.instance().sendActionCommentUnLike(getActivity(), mRecipeId, comment);
                    presenter.onDeleteCommentLikeRequested(mRecipeId, comment.getId());
                }
                else {
                    AmplitudeManager.instance().sendActionCommentLike(getActivity(), mRecipeId, comment);
                    presenter.onAddCommentLikeRequested(mRecipeId, comment.getId());
                }
            }
        } else {
            if ( !MelroDorViewUtils.isFragmentDead(getActivity(), "WishToSaveRegisterDialogFragment")) {
                return;
            }
            // A registration dialog already showing under the shared tag makes the check above
            // return before this call.
            showLikeDialog(comment.getId());
        }
    }

    /**
     * Registration dialog for liking a comment; after registration it reloads the comments and
     * then likes the one tapped, whose id is captured here.
     */
    private void showLikeDialog(final int commentId) {
        mWishToCommentRegisterDialog = WishToSaveRegisterDialogFragment
                .newInstance("", mRecipeId, "addLike")
                .setOnWishToSaveRegisterListener(new WishToSaveRegisterDialogFragment.WishToSaveRegisterListener() {
                    @Override
                    public void onRegistrationAndSaveComplete(Cookbook cookbook) {

                    }

                    @Override
                    public void onRegistrationAndAddCommentComplete() {
                        // The false argument matches the other refreshes here that are not first
                        // loads.
                        presenter.onGetAllCommentsRequested(mRecipeId, false);
                        presenter.onAddCommentLikeRequested(mRecipeId, commentId);
                    }

                    @Override
                    public void onRegistrationCancelled() {
                    }
                });

        if ( null != mRunnable) {
            mHandler.removeCallbacks(mRunnable);
        }
        mWishToCommentRegisterDialog.show(getFragmentManager(), "WishToSaveRegisterDialogFragment");
    }

    /**
     * Replies open the thread of their parent, top-level comments their own thread.
     */
    @Override
    public void onReplyClicked(CommentViewHolder holder, RecipeComment comment) {
        if (hasCommentParent(comment)) {
            startActivity(CommentDetailActivity.buildLaunchIntent(getContext(), mRecipeId, comment.getParentCommentId()));
        } else {
            startActivity(CommentDetailActivity.buildLaunchIntent(getContext(), mRecipeId, comment.getId()));
        }
    }

    /**
     * A parent id of 0 marks a top-level comment, since displayComments sets parent ids only on
     * replies.
     */
    private boolean hasCommentParent(RecipeComment comment) {
        return comment.getParentCommentId() != 0;
    }

    /**
     * Opens the replies of the tapped reply's parent thread; the extras are read by key in
     * CommentReplyDetailActivity.
     */
    @Override
    public void onViewAllReplyClicked(CommentViewHolder holder, RecipeComment comment) {
        Intent mIntent = new Intent(getActivity(), CommentReplyDetailActivity.class);
        mIntent.putExtra("recipeId", mRecipeId);
        mIntent.putExtra("reply", true);
        mIntent.putExtra("replyId", comment.getParentCommentId());
        startActivity(mIntent);
    }

    /**
     * Asks the presenter to delete and locks the row against further taps; commentDeleted removes
     * it once deletion succeeds.
     */
    @Override
    public void onDeleteCommentClicked(final CommentViewHolder holder, final RecipeComment comment, final int position) {
        presenter.onDeleteCommentRequest(mRecipeId, comment);
        // The lock keeps the row from another delete or like while the request is pending.
        holder.lockFromInteraction(getContext().getResources());
    }


    @Override
    public void refreshComment() {
        presenter.onGetAllCommentsRequested(mRecipeId, false);
    }

    /**
     * Removes the deleted comment from the current adapter and shows a toast.
     */
    @Override
    public void commentDeleted(AppState.OnDeleteCommentSucceededEvent event) {
        adapter.removeItem(event.getDeletedComment());
        Toast.makeText(getContext(), "Comment deleted", Toast.LENGTH_LONG).show();
    }

    /**
     * Shows the cookbooks holding the recipe. The header is added to the grid once, and fewer than
     * three cookbooks hide the indicator and the show-all button; the button's label is rebuilt on
     * every call, even without cookbooks.
     */
    @Override
    public void setAttachedCookbooks(CookbookList cookbookList) {
        // With no attached cookbooks the header is neither added nor updated; only the label below
        // changes.
        if (cookbookList.getAttachedCookbooks().size() != 0) {
            if (!isCookbookAdded) {
                mSimilarRecipeAdapter.addHeaderView(getActivity(), mHeader_cookbooks);
                isCookbookAdded = true;
            }
            // A new pager adapter is built on every call. It is attached to the pager only on a
            // later main-loop pass, and the indicator is bound right after it.
            mCookbookPagerAdapter = new CookbookPagerAdapter(getFragmentManager());
            mCookbookPagerAdapter.setCookbookList(cookbookList);
            // The hide is one-way: a later list of three or more does not show them again here.
            if (cookbookList.getAttachedCookbooks() == null || cookbookList.getAttachedCookbooks().size() < 3) {
                mCookbookPagerIndicator.setVisibility(View.GONE);
                mShowAllCookbooks.setVisibility(View.GONE);
            }
            // A local Handler on the main looper; it is separate from the save-prompt handler
            // field.
            Handler mHandler = new Handler();
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    mCookbookPager.setAdapter(mCookbookPagerAdapter);
                    mCookbookPagerIndicator.setViewPager(mCookbookPager);
                }
            });
        }
        // The label count comes from the pagination's item count, not from the attached list size.
        String updatedTitle = getString(R.string.recipe_show_all_cookbooks).replace("%count%",
                String.valueOf(cookbookList.getmPagination().getItemCount()));

        SpannableString styledString = new SpannableString(updatedTitle);
        // Every digit gets its own bold span, so a count of 12 gives two adjacent spans that read
        // as one bold number.
        Pattern p = Pattern.compile("[0-9]");
        Matcher m = p.matcher(updatedTitle);
        while(m.find()){
            if ( LOG_ENABLED) Timber.d("Start index: " + m.start() + ", end index: " + m.end() + ", found: "  +m.group());
            styledString.setSpan(new StyleSpan(Typeface.BOLD), m.start(),m.end() , 0);

        }
        mShowAllCookbooks.setText(styledString);
    }

    /**
     * Opens the full comment screen for this recipe.
     */
    public void displayCommentDetail() {
        if ( LOG_ENABLED) Timber.d("Clicked: " + mRecipeId);
        Intent mIntent = new Intent(getActivity(), CommentDetailActivity.class);
        mIntent.putExtra("recipeId", mRecipeId);
        startActivity(mIntent);
    }

    /**
     * Sends only non-empty text; a comment of spaces alone still counts as non-empty.
     */
    public void sendComment(){

        if (mCommentEditText.getText().toString().length() > 0){
            addCommentRequest();
        }
    }

    /**
     * Reattaches the presenter and refreshes on each resume: pager items, comments, recipe and
     * savers. Similar recipes are refetched from page 1 only when the shared refresh flag is set,
     * and the flag is cleared right after.
     */
    @Override
    public void onResume() {
        super.onResume();
        // true marks a reattach after the first one made in onViewCreated.
        presenter.attachUI(this, true);
        if ( null != mCookbookPagerAdapter) {
            mCookbookPagerAdapter.notifyDataSetChanged();
        }

        // Comments, recipe and savers are refetched every time the screen comes back, so changes
        // made in other screens show up.
        presenter.onGetAllCommentsRequested(mRecipeId, true);
        presenter.fetchRecipe(true);
        presenter.fetchSavedUsers(mRecipeId);

        // The flag is set by likes, ratings and saves through RecipeCardRefreshHelper, so cards
        // refresh after such changes.
        if ( RecipeCardRefreshHelper.isSharedPrefUpdate(getContext())) {
            presenter.fetchSimilarRecipes(mRecipeId, 1);
            RecipeCardRefreshHelper.setSharedPref(getContext(), false);
        }
    }

    /**
     * Detaching here stops presenter callbacks while the fragment is paused.
     */
    @Override
    public void onPause() {
        super.onPause();
        presenter.detachUI(this);
    }

    /**
     * Removes this page's analytics data, keyed by the page info for position 1.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        AmplitudeManager.instance().removePageData(getAmplitudePageInfo(1));
    }

    /**
     * Unbinds ButterKnife views and detaches the presenter before the view goes away.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        presenter.detachUI(this);
        System.gc();

    }

    public void setLoading (boolean isLoading) {

    }


    /**
     * Sends the presenter's page analytics and the cookbooks navigation event each time the
     * fragment becomes visible.
     */
    @Override
    public void onFragmentVisible () {
        super.onFragmentVisible();
        presenter.sendAmplitudeData();
        AmplitudeManager.instance().sendNavigationUserCookbooks(getActivity());
    }

    /**
     * The page argument from the wrapper is ignored; the request always uses mNextPage from the
     * last reply.
     */
    @Override
    public void onMoreItemsNeeded(int mPage) {
        presenter.fetchSimilarRecipes(mRecipeId, mNextPage);
    }

    @Override
    public void setHasMoreItems(Boolean hasMore) {
        mSimilarRecipeAdapter.setHasMoreItems(hasMore);
    }

    /**
     * Applies one page of similar recipes. Pages beyond the one expected are dropped; others are
     * appended, the "more recipes" title is added once when the first items arrive, and the next
     * page and has-more flag come from the reply.
     */
    @Override
    public void updateSimilarRecipeList(SimilarRecipes recipes) {
            // For example with mNextPage 2, a reply for page 3 is ignored while a reply for page 2
            // is applied.
            if (mNextPage < recipes.getPagination().getCurrentPage()) {
                return;
            }
            if (recipes.getSimilarRecipes() != null && recipes.getSimilarRecipes().size() > 0) {
                mWrappedAdapter.addAll(recipes.getSimilarRecipes());
                mWrappedAdapter.notifyDataSetChanged();
                // The title row is added once, with the recipe title filling "%recipename%".
                if (!recyclerViewHeaderAdded) {
                    recyclerViewHeaderAdded = true;
                    mSimilarRecipeAdapter.addStringHeader(getActivity(), R.layout.view_left_section_header,
                            getActivity().getString(R.string.recipe_more_recipes).replace("%recipename%", getRecipe().getTitle()),
                            getRecipe().getTitle());
                }
            }
            // Taken even from a page with no items, so paging moves on past empty pages.
            mNextPage = recipes.getPagination().getNextPage();
            mSimilarRecipeAdapter.setHasMoreItems(recipes.hasMoreSimilars());
    }

    /**
     * Rebuilds the saved-by row: the avatar adapter is cleared and refilled with the total, and a
     * sentence is built by count. With more than two savers it names the first and counts the
     * rest, with two it names both, with one it names that user; each name or count is clickable.
     */
    @Override
    public void updateSavedUserList(UserList userList, Pagination mPagination) {
        // Clearing first keeps repeated fetches from onResume from duplicating avatars.
        recipeSaversAdapter.clearUsers();
        recipeSaversAdapter.addAllUsers(userList.getUsers());
        recipeSaversAdapter.addTotal(mPagination.getItemCount());
        TextView recipeSaveTextView = (TextView) header_saved_users.findViewById(R.id.lbl_saved_user_desc);
        recipeSaveTextView.setVisibility(View.VISIBLE);

        StringBuilder stringBuilder = new StringBuilder();
        // Display names use the username when present and the full name otherwise.
        if ( userList.getUsers().size() > 2) {
            final User user1 = userList.getUsers().get(0);
            String user1String = (null == user1.getUserName() || user1.getUserName().isEmpty())
                    ? user1.getName() : user1.getUserName();

            stringBuilder.append(getActivity().getResources().getString(R.string.recipe_saved_by_total_part1).replace("%user%", user1String));
            stringBuilder.append(" ");

            // Start of the clickable "others" part, just after the first part and its space.
            int spannableStart = stringBuilder.toString().length();

            // The count excludes the named user, so a total of 10 shows 9.
            stringBuilder.append(getActivity().getResources().getString(R.string.recipe_saved_by_total_part2).replace("%count%", "" + (mPagination.getItemCount() - 1)));
            stringBuilder.append(" ");

            // The end lies after the trailing space, so the clickable range covers the count text
            // and that space.
            int spannableEnd = stringBuilder.toString().length();

            stringBuilder.append(getActivity().getResources().getString(R.string.recipe_saved_by_total_part3));

            // The "others" part opens the full savers list through onUserClicked with null
            // arguments.
            ClickableSpan clickableSpanOthers = new MelroDorClickableSpan() {
                @Override
                public void onClick(View widget) {
                    RecipeDetailFragment.this.onUserClicked(null, null);
                }
            };

            final ClickableSpan clickableSpanUser1 = new MelroDorClickableSpan() {
                @Override
                public void onClick(View widget) {
                    RecipeDetailFragment.this.presenter.showUserProfile(user1);
                }
            };


            // The first user's span covers the first user1String.length() characters of the
            // sentence.
            SpannableString spanText = new SpannableString(stringBuilder.toString());
            spanText.setSpan(clickableSpanOthers, spannableStart, spannableEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spanText.setSpan(clickableSpanUser1, 0, user1String.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            recipeSaveTextView.setMovementMethod(LinkMovementMethod.getInstance());
            recipeSaveTextView.setText(spanText);

        }
        else if ( userList.getUsers().size() == 2) {
            // Two savers: the first name, then the second name with a trailing space, each with
            // its own span.
            final User user1 = userList.getUsers().get(0);
            String user1String = (null == user1.getUserName() || user1.getUserName().isEmpty())
                    ? user1.getName() : user1.getUserName();

            stringBuilder.append(getActivity().getResources().getString(R.string.recipe_saved_by_total_single_part1).replace("%user%", user1String));
            stringBuilder.append(" ");

            int spannableStart = stringBuilder.toString().length();

            final User user2 = userList.getUsers().get(1);
            String user2String = (null == user2.getUserName() || user2.getUserName().isEmpty())
                    ? user2.getName() : user2.getUserName();
            stringBuilder.append(user2String);
            stringBuilder.append(" ");

            int spannableEnd = stringBuilder.toString().length();

            stringBuilder.append(getActivity().getResources().getString(R.string.recipe_saved_by_total_single_part3));

            final ClickableSpan clickableSpanUser1 = new MelroDorClickableSpan() {
                @Override
                public void onClick(View widget) {
                    RecipeDetailFragment.this.presenter.showUserProfile(user1);
                }
            };

            final ClickableSpan clickableSpanUser2 = new MelroDorClickableSpan() {
                @Override
                public void onClick(View widget) {
                    RecipeDetailFragment.this.presenter.showUserProfile(user2);
                }
            };

            SpannableString spanText = new SpannableString (stringBuilder);
            spanText.setSpan(clickableSpanUser1, 0, user1String.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spanText.setSpan(clickableSpanUser2, spannableStart, spannableEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            recipeSaveTextView.setMovementMethod(LinkMovementMethod.getInstance());
            recipeSaveTextView.setText(spanText);

        }
        else if ( userList.getUsers().size() == 1) {
            // One saver: the sentence comes from a single string with the name put in.
            final User user1 = userList.getUsers().get(0);
            String userString = (null == user1.getUserName() || user1.getUserName().isEmpty())
                    ? user1.getName() : user1.getUserName();

            // The builder is still empty, so the span starts at 0 and ends at the name's length.
            int spannableStart = stringBuilder.toString().length();
            stringBuilder.append(getActivity().getString(R.string.recipe_saved_by_one).replace("%user%", userString));

            ClickableSpan clickableSpanUser = new MelroDorClickableSpan() {
                @Override
                public void onClick(View widget) {
                    RecipeDetailFragment.this.presenter.showUserProfile(user1);
                }
            };

            SpannableString spanText = new SpannableString (stringBuilder);
            spanText.setSpan(clickableSpanUser, spannableStart, userString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            recipeSaveTextView.setMovementMethod(LinkMovementMethod.getInstance());
            recipeSaveTextView.setText(spanText);
        }
    }

    @Override
    public void showNotification(final int announcementResId) {

    }

    /**
     * Opens the list of all users who saved the recipe; the holder and user are not read, so the
     * "others" span can pass nulls.
     */
    @Override
    public void onUserClicked (RecipeSaversViewHolder mHolder, User blogUser) {
        startActivity(RecipeSavedByUsersListActivity.buildIntent(getActivity(), mRecipeId));
    }

    /**
     * Shows the rating returned after the user rated: the average view with five stars, the vote
     * text and the total, and sets the card refresh flag.
     */
    @Override
    public void setRecipeRating(Rating myRating) {
        mRateRecipe = myRating;
        RecipeCardRefreshHelper.setSharedPref(getActivity(), true);
        mNoRating.setVisibility(View.GONE);
        mAverageRatingView.setVisibility(View.VISIBLE);
        mRecipeRatingBar.setVisibility(View.VISIBLE);
        mRecipeRatingBar.setNumStars(5);
        mRecipeRatingBar.setRating(mRateRecipe.getAverage());
        if (myRating.getVotes() == 1) {
            mVotes.setText(getString(R.string.recipe_rating_number_of_ratings_single));
        } else {
            String ratingString = getString(R.string.recipe_rating_number_of_ratings).replace("%count%", "" + myRating.getVotes());
            mVotes.setText(ratingString);
        }
        mTotalRating.setVisibility(View.VISIBLE);
        // String.valueOf prints the float as is, so 4.25 shows "4.25" rather than the one-decimal
        // text from setRecipe.
        mTotalRating.setText(String.valueOf(myRating.getAverage()));
        String ratingsTotal = getString(R.string.recipe_rating_total_ratings)
                .replace("%overallrating%", "")
                .replace("%totalratings%", "" + myRating.getVotes());
        mTotalRatingCount.setText(ratingsTotal);
    }

    /**
     * Opens the list of cookbooks holding this recipe.
     */
    public void onShowAllCookbooksClicked(){
        Intent i = new Intent(getActivity(), SavedInCookbooksActivity.class);
        i.putExtra("recipeId", mRecipeId);
        startActivity(i);
    }

    /**
     * Handles taps on similar-recipe cards by action: LIKE toggles the card's like, URL opens the
     * recipe's page, and any other action opens its detail screen. The analytics events use the
     * page before mNextPage as position.
     */
    @Override
    public void onRecipeClicked (final RecipeViewHolder holder, final Recipe recipe, String action) {
        if ( action.equals(RecipesAdapter.LIKE)) {
            mRecipeClick = recipe;
            // Target state is the opposite of the current one, fixed at tap time for the dialog
            // path.
            final Boolean setLike = !recipe.getMe().ismLiked();
            mLikedRecipeId = recipe.getId();
            mLikedRecipeViewHolder = holder;

            if (((RecipeDetailActivity) getActivity()).getSession().isLoggedIn()) {
                presenter.likeRecipe(recipe.getId(), !mRecipeClick.getMe().ismLiked());
            } else {
                if ( !MelroDorViewUtils.isFragmentDead(getActivity(), "WishToSaveRegisterDialogFragment")) {
                    return;
                }
                mWishedLikeState = setLike;
                mWishToLikeRegisterDialog = WishToSaveRegisterDialogFragment
                        .newInstance("", recipe.getId(), "addRecipeLike")
                        .setOnWishToSaveRegisterListener(new WishToSaveRegisterDialogFragment.WishToSaveRegisterListener() {
                            @Override
                            public void onRegistrationAndSaveComplete(Cookbook cookbook) {
                            }

                            @Override
                            public void onRegistrationAndAddCommentComplete() {
                                presenter.likeRecipe(recipe.getId(), setLike);
                            }

                            @Override
                            public void onRegistrationCancelled () {
                                RecipeDetailFragment.this.setRecipeLiked(recipe.getId(), false);
                            }
                        });

                if ( null != mRunnable) {
                    mHandler.removeCallbacks(mRunnable);
                }
                mWishToLikeRegisterDialog.show(getFragmentManager(), "WishToSaveRegisterDialogFragment");
            }
        } else  if ( action.equals(RecipesAdapter.URL)){
            // Opens the recipe page and sends the navigation event with the action name.
            presenter.showRecipeURL(recipe);
            AmplitudeManager.instance().sendNavigationRecipeIFrame(
                    getActivity(),
                    getAmplitudePageInfo(mNextPage - 1),
                    recipe,
                    action);
        } else {
            // Any action other than LIKE or URL opens the recipe detail, tagged as a "Popular"
            // click.
            presenter.showRecipeDetail(recipe, holder);
            AnalyticsManager.tagEventRecipeClicked(getActivity(), recipe, "Popular");

            AmplitudeManager.instance().sendNavigationRecipeDetails(
                    getActivity(),
                getAmplitudePageInfo(mNextPage - 1),
                recipe,
                action);
        }
    }

    /**
     * Applies a like result: sets the card refresh flag, updates the tapped card's recipe, then
     * updates the toolbar icon for the shown recipe or the card for the pending liked recipe, and
     * finally clears the pending id.
     */
    @Override
    public void setRecipeLiked(int recipeID, Boolean setLike) {
        RecipeCardRefreshHelper.setSharedPref(getActivity(), true);

        // The tapped card's recipe is updated first so the next tap computes the opposite state
        // from this result.
        if (null != mRecipeClick && recipeID == mRecipeClick.getId()) {
            mRecipeClick.getMe().setmLiked(setLike);
        }

        // The shown recipe wins over the pending id, so a toolbar like never reaches the card
        // path.
        if (recipeID == mRecipeId) {
            setLikeIconState(setLike);
        } else if (recipeID == mLikedRecipeId) {
            setRecipeLikeOnViewHolder(setLike);
        }
        // Cleared after the comparison above, which needs the pending id.
        mLikedRecipeId = 0;
    }

    /**
     * Lets the presenter know which recipe's like is pending; 0 after each result.
     */
    @Override
    public int getLikedRecipe() {
        return mLikedRecipeId;
    }

    @Override
    public void userFollowSuccess(int mUserID, Boolean isFollowing) {
        // Keeps the author's follow state, so the next tap sends the opposite request, and labels
        // the button by it.
        if ( ((RecipeDetailActivity)getActivity()).getSession().isLoggedIn()) {
            // A Me is created when the author has none, so the follow state can be stored.
            final Me me = blogUser.getMe() != null ? blogUser.getMe() : new Me();
            me.setIsFollowing(isFollowing);
            blogUser.setMe(me);
            mBlogFollowButton.setText(getString(isFollowing ? R.string.following : R.string.follow));
            mBlogFollowButton.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.transparent));
            mBlogFollowButton.setTextColor(ContextCompat.getColor(getActivity(), isFollowing ? R.color.accent : R.color.black));
        }
    }

    /**
     * Author id used by the presenter for follow requests.
     */
    @Override
    public int getSelectedUserId() {
        return blogUserId;
    }

    /**
     * Closes the log-in dialog and resumes the first pending action in field order. On success the
     * matching request is sent and its dialog closed and cleared; on failure the local cookbook is
     * dropped and the first pending dialog is dismissed.
     */
    public void onLoginCompleted (boolean loginComplete) {
        if ( null != mLoggedOutDialog) {
            mLoggedOutDialog.dismissAllowingStateLoss();
        }
        mLoggedOutDialog = null;
        if ( loginComplete) {
            // A chosen local cookbook is created by title once logged in.
            if ( null != mLocalCookbook){
                presenter.addNewCookbook(mLocalCookbook.getTitle());
            } else if ( null != mAddCookbookDialog) {
                // The add-cookbook flow restarts, now taking the logged-in path to the cookbook
                // picker.
                showSaveRecipe(false);
                mAddCookbookDialog = null;
            } else if (null != mWishToSaveRegisterDialog) {
                // The pending save dialog finishes its own flow with the FACEBOOK auth method.
                mWishToSaveRegisterDialog.onLoginComplete(LoginInMelroDorInteractor.AuthMethod.FACEBOOK);
                mWishToSaveRegisterDialog = null;
            } else if (null != mWishToRateRegisterDialog) {
                // Sends the stars stored in mRating when the rate dialog was opened.
                presenter.rateRecipe(mRecipeId, (int) mRating);
                mWishToRateRegisterDialog.dismiss();
                mWishToRateRegisterDialog = null;
            } else if (null != mWishToCommentRegisterDialog) {
                // Likes the comment stored in onCommentClicked.
                presenter.onAddCommentLikeRequested(mRecipeId, mComment.getId());
                mWishToCommentRegisterDialog.dismiss();
                mWishToCommentRegisterDialog = null;
            } else if (null != mWishToFollowRegisterDialog) {
                // Same follow direction rule as setFollowButton, read at the time of the log-in.
                Boolean isFollowing = (blogUser.getMe() == null || !blogUser.getMe().isFollowing());
                presenter.followUser(blogUserId, isFollowing);
                mWishToFollowRegisterDialog.dismiss();
                mWishToFollowRegisterDialog = null;
            } else if (null != mWishToLikeRegisterDialog) {
                // Sends the like state chosen at tap time for the recipe that was tapped.
                presenter.likeRecipe(mLikedRecipeId, mWishedLikeState);
                mWishToLikeRegisterDialog.dismiss();
                mWishToLikeRegisterDialog = null;
            }
        }
        else {
            // A failed log-in drops the local cookbook and dismisses only the first pending dialog
            // found.
            mLocalCookbook = null;
            if ( null != mAddCookbookDialog) {
                mAddCookbookDialog.dismiss();
            }
            else if ( null != mWishToSaveRegisterDialog)  {
                mWishToSaveRegisterDialog.dismiss();
            }
            else if ( null != mWishToRateRegisterDialog)  {
                mWishToRateRegisterDialog.dismiss();
            }
            else if ( null != mWishToCommentRegisterDialog) {
                mWishToCommentRegisterDialog.dismiss();
            }
            else if ( null != mWishToFollowRegisterDialog) {
                mWishToFollowRegisterDialog.dismiss();
            }
            else if ( null != mWishToLikeRegisterDialog) {
                mWishToLikeRegisterDialog.dismiss();
            }
        }
    }

    /**
     * Starts saving the recipe. Quick saves send a toolbar analytics event first. A logged-in
     * session opens the cookbook picker, while a logged-out one asks for a cookbook name and then
     * opens registration, which on success shows the user's profile and closes this activity.
     */
    public void showSaveRecipe(boolean quickSave) {
        if (quickSave) {
            AmplitudeManager.instance()
                    .sendUIaRecipeSave(getActivity(), mRecipe, new AmplitudeObject.Builder()
                            .origin(getAmplitudePageInfo(1).getName())
                            .view("actionbar_save")
                            .type("click")
                            .build());
        }

        // Logged-in users pick or create a cookbook in another activity.
        if ( ((RecipeDetailActivity)getActivity()).getSession().isLoggedIn()) {
            startActivity(SelectAndSaveToCookbookActivity.buildLaunchIntent(getActivity(), mRecipeId));
        }
        else {
            // Uses the add-cookbook tag, separate from the registration dialogs' tag.
            if ( !MelroDorViewUtils.isFragmentDead(getActivity(), "AddCookbookDialogFragment")) {
                return;
            }
            mAddCookbookDialog = AddCookbookDialogFragment.newInstance(false)
                    .setListener(new AddCookbookDialogFragment.AddCookbookListener() {
                        @Override
                        public void onCookbookNameChosen(Cookbook cookbook) {
                            // Cleared so onLoginCompleted no longer treats the add-cookbook step
                            // as pending.
                            mAddCookbookDialog = null;
                            mWishToSaveRegisterDialog = WishToSaveRegisterDialogFragment
                                    .newInstance(cookbook.getTitle(), mRecipeId, "saveCookBook")
                                    .setOnWishToSaveRegisterListener(new WishToSaveRegisterDialogFragment.WishToSaveRegisterListener() {
                                        @Override
                                        public void onRegistrationAndSaveComplete(Cookbook cookbook) {
                                            // After registration and save the user's profile opens
                                            // and this screen closes.
                                            presenter.showAppUserProfile();
                                            getActivity().finish();
                                        }

                                        @Override
                                        public void onRegistrationAndAddCommentComplete() {
                                        }

                                        @Override
                                        public void onRegistrationCancelled() {
                                        }
                                    });

                            if ( null != mRunnable) {
                                mHandler.removeCallbacks(mRunnable);
                            }
                            mWishToSaveRegisterDialog.show(getFragmentManager(), "WishToSaveRegisterDialogFragment");
                        }

                        @Override
                        public void onAlreadyHaveAccountClicked() {
                            // The add-cookbook dialog stays set, so a later successful log-in
                            // reruns showSaveRecipe through onLoginCompleted.
                            showLoginDialog(mAddCookbookDialog.getAmplitudeModalName());
                        }
                    });
            mAddCookbookDialog.show(getFragmentManager(), "AddCookbookDialogFragment");
        }
    }

    /**
     * Cookbooks that are not local are saved to at once, with analytics and a log line; local ones
     * are only remembered, and onLoginCompleted creates them after a log-in.
     */
    @Override
    public void onCookbookSelected (Cookbook cookbook) {
        if (!cookbook.isLocal()) {
            mLocalCookbook = cookbook;
            presenter.saveRecipe(mLocalCookbook, mRecipe);
            AnalyticsManager.tagEventRecipeSaved(getActivity(), mRecipe);
            CrashlyticsManager.log("Recipe saved from iframe");
        }
        else {
            mLocalCookbook = cookbook;
        }
    }

    @Override
    public void onCookbookSaved (Cookbook cookbook) {
    }

    /**
     * Log-in dialog titled for recipes; onLoginCompleted closes it and resumes the pending action.
     */
    private void showLoginDialog (String amplitudeModalName) {
        mLoggedOutDialog = LoggedOutDialogFragment.build(amplitudeModalName);
        mLoggedOutDialog.setTitle(getResources().getString(R.string.logged_out_title_recipes));
        mLoggedOutDialog.show(getFragmentManager(), "loggedOutDialog");
    }

    /**
     * Posts the comment box text for a logged-in user and clears the box; a logged-out user gets
     * the add-cookbook style dialog, unless one is already showing under that tag.
     */
    private void addCommentRequest() {
        final String comment = mCommentEditText.getText().toString();
        if (((RecipeDetailActivity) getActivity()).getSession().isLoggedIn()) {
            presenter.onAddCommentRequested(mRecipeId, comment);
            mCommentEditText.setText("");
        } else {
            // Checks the add-cookbook tag because showCommonDialog shows its dialog under it.
            if ( !MelroDorViewUtils.isFragmentDead(getActivity(), "AddCookbookDialogFragment")) {
                return;
            }
            showCommonDialog();
        }

    }
    /**
     * Dialog chain for commenting while logged out: the text is captured now, and after
     * registration it is posted and the box cleared.
     */
    private void showCommonDialog() {
        // Captured before the dialog opens, so later edits to the box do not change the posted
        // text.
        final String comment = mCommentEditText.getText().toString();
        mAddCookbookDialog = AddCookbookDialogFragment.newInstance(false)
                .setListener(new AddCookbookDialogFragment.AddCookbookListener() {
                    @Override
                    public void onCookbookNameChosen(Cookbook cookbook) {
                        mAddCookbookDialog = null;
                        mWishToSaveRegisterDialog = WishToSaveRegisterDialogFragment
                                .newInstance(cookbook.getTitle(), mRecipeId, "addComment")
                                .setOnWishToSaveRegisterListener(new WishToSaveRegisterDialogFragment.WishToSaveRegisterListener() {
                                    @Override
                                    public void onRegistrationAndSaveComplete(Cookbook cookbook) {
                                    }

                                    @Override
                                    public void onRegistrationAndAddCommentComplete() {
                                        presenter.onAddCommentRequested(mRecipeId, comment);
                                        mCommentEditText.setText("");
                                    }

                                    @Override
                                    public void onRegistrationCancelled() {
                                    }
                                });

                        if ( null != mRunnable) {
                            mHandler.removeCallbacks(mRunnable);
                        }
                        mWishToSaveRegisterDialog.show(getFragmentManager(), "WishToSaveRegisterDialogFragment");
                    }
                    @Override
                    public void onAlreadyHaveAccountClicked() {
                        showLoginDialog(mAddCookbookDialog.getAmplitudeModalName());
                        // Cleared so that the log-in does not go on to the save flow, which
                        // onLoginCompleted runs for a pending add-cookbook dialog.
                        mAddCookbookDialog = null;
                    }
                });
        mAddCookbookDialog.show(getFragmentManager(), "AddCookbookDialogFragment");
    }

    /**
     * Forwards the environment change to the presenter, when one has been injected.
     */
    public void updateEnvironmentChanged (boolean onEnvironmentUpdated) {
        if ( null != presenter) {
            presenter.updateEnvironmentChanged(onEnvironmentUpdated);
        }
    }

    /**
     * Shows the save prompt dialog unless isSaveBtnClick is set; answering yes starts the save
     * flow without the quick-save event.
     */
    private void showWishToSave() {
        if ( !isSaveBtnClick) {
            WishToSaveRecipeDialogFragment fragment = WishToSaveRecipeDialogFragment.newInstance(mRecipe, getAmplitudePageInfo(0).getName());
            fragment.setWishToSaveRecipeListener(new WishToSaveRecipeDialogFragment.WishToSaveRecipeListener() {
                @Override
                public void onYesClicked() {
                    showSaveRecipe(false);
                }
            });
            // commitAllowingStateLoss lets the delayed prompt commit even after the activity state
            // was saved, where a plain commit throws IllegalStateException.
            FragmentTransaction ft = getFragmentManager().beginTransaction();
            ft.add(fragment, "WishToSaveRecipeDialogFragment");
            ft.commitAllowingStateLoss();
        }
    }

    /**
     * Counts lines split on CRLF, CR or LF; String.split drops trailing empty parts, so "a\nb\n"
     * counts 2, and an empty string counts 1.
     */
    private static int countLines(String str){
        String[] lines = str.split("\r\n|\r|\n");
        return lines.length;
    }

    /**
     * The toolbar, search and scroll callbacks from here on are required by the implemented
     * interfaces and do nothing on this screen.
     */
    @Override
    public void createRecipeCancelClicked() {
    }

    @Override
    public void createRecipeSaveClicked() {
    }

    @Override
    public void logoClicked() {
    }

    @Override
    public void onDownMotionEvent() {
    }

    @Override
    public void onRecipeProfileClicked(RecipeViewHolder holder, Recipe recipe, String action) {
    }

    @Override
    public void onUpOrCancelMotionEvent(ScrollState scrollState) {
    }

    @Override
    public void searchCancelClicked() {
    }

    @Override
    public void searchClearClicked() {
    }

    @Override
    public void searchEnterClicked(String query) {
    }


    /**
     * Delayed save prompt holding the fragment weakly, so a post still waiting in the handler does
     * not keep the fragment in memory.
     */
    private static class WishToSaveRunnable implements Runnable {
        private final WeakReference<RecipeDetailFragment> mFragment;

        public WishToSaveRunnable (RecipeDetailFragment recipeDetailFragment) {
            mFragment = new WeakReference<>(recipeDetailFragment);
        }

        @Override
        public void run () {
            RecipeDetailFragment fragment = mFragment.get();
            if ( null != fragment) {
                CrashlyticsManager.log("Attempting to show WishToSave in recipe details");

                // Shows the prompt only while it is allowed and MelroDorViewUtils reports the
                // activity can show a popup.
                if ( fragment.showWishToSave && MelroDorViewUtils.canShowPopup(fragment.getActivity())
                        && null != fragment.getRecipe()) {
                    CrashlyticsManager.log("Activity was alive, showing..");
                    fragment.showWishToSave();
                }
            }
        }
    }

    /**
     * Gives each saver avatar a left inset equal to the overlap dimension times its adapter
     * position; for example with a 10 px dimension the item at position 3 is inset 30 px.
     */
    public class OverlapDecoration extends RecyclerView.ItemDecoration {

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            final int itemPosition = parent.getChildAdapterPosition(view);

            // The dimension is read from resources on each layout pass and cast to whole pixels.
            final int offset = (int)getResources().getDimension(R.dimen.profile_pic_overlap_space);
            outRect.set(offset * itemPosition , 0, 0, 0);
        }

    }

}
