/*
 * Lets the user pick one or more of their cookbooks to save a recipe into, using the recipe id,
 * title, image URL and rating carried in the launch intent. onCreate reads those extras and calls
 * loadUI, which fills the header, wires the cookbook list and has the background executor run a
 * cookbook-fetch interactor tagged with REQ_CODE_USER_COOKBOOKS. Results arrive on the Otto bus,
 * which the activity listens to only between onResume and onPause; they refill the adapter and
 * store the returned Pagination. Tapping cookbooks toggles them in mSelectedCookbooksList and
 * slides a bottom save panel in or out. Saving runs one add-recipe interactor per selected
 * cookbook, and a cookbook-updated event shows a message and closes the screen.
 */
package com.melrodor.melrodor.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.common.base.Optional;
import com.melrodor.melrodor.R;
import com.melrodor.melrodor.cache.AppState;
import com.melrodor.melrodor.interactors.AddRecipeToCookbookInteractorFactory;
import com.melrodor.melrodor.interactors.UpdateUserCookbooksInteractorFactory;
import com.melrodor.melrodor.model.Cookbook;
import com.melrodor.melrodor.model.InteractorData;
import com.melrodor.melrodor.model.Pagination;
import com.melrodor.melrodor.model.Session;
import com.melrodor.melrodor.model.User;
import com.melrodor.melrodor.ui.adapters.CookbooksAdapter;
import com.melrodor.melrodor.ui.adapters.CookbooksListAdapter;
import com.melrodor.melrodor.ui.fragments.AddCookbookDialogFragment;
import com.melrodor.melrodor.ui.viewholders.CookbookViewHolder;
import com.melrodor.melrodor.ui.views.DefaultToolbar;
import com.melrodor.melrodor.ui.views.MelroDorToolbar;
import com.melrodor.melrodor.utils.AmplitudeManager;
import com.melrodor.melrodor.utils.AnimationUtils;
import com.melrodor.melrodor.utils.BackgroundExecutor;
import com.melrodor.melrodor.utils.ImageUtils;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;

import javax.inject.Inject;

public class SaveWebRecipeActivity extends BaseActivity {

    /**
     * Extra keys shared by buildLaunchIntent and onCreate; changing a key on only one side makes
     * onCreate fall back to its defaults.
     */
    private static final String ARG_RECIPE_ID = "recipeId";
    private static final String ARG_RECIPE_TITLE = "recipe_title";
    private static final String ARG_IMAGE_URL = "image_url";
    private static final String ARG_RATING = "recipe_rating";
    /**
     * Request code passed to every cookbook fetch started here; onCookbookListUpdated ignores
     * CookbooksUpdatedEvents carrying any other code, so fetches started elsewhere do not
     * overwrite this list.
     */
    private static final int REQ_CODE_USER_COOKBOOKS = 21;

    @BindView(R.id.container_cookbooks) View mCookbooksContainer;
    @BindView(R.id.progressbar) View mProgress;
    @BindView(R.id.container_save) View mSaveView;
    @BindView(R.id.recipe) ImageView mRecipeImageView;
    @BindView(R.id.recipe_title) TextView mRecipeTitleLabel;
    @BindView(R.id.recycler_view) RecyclerView mRecyclerView;
    @BindView(R.id.container_create_cookbook) LinearLayout mLinearLayout;
    @BindView(R.id.ratingBar) RatingBar mRatingBar;

    @Inject Bus mEventBus;
    @Inject UpdateUserCookbooksInteractorFactory mUpdateUserCookbooksInteractorFactory;
    @Inject BackgroundExecutor mExecutor;
    @Inject Session mSession;
    @Inject AddRecipeToCookbookInteractorFactory mAddRecipeToCookbookInteractorFactory;

    private CookbooksListAdapter mCookbooksAdapter;
    private int mRecipeId;
    private String mRecipeTitle;
    private String mImageUrl;
    /**
     * Page state of the cookbook list: it is set to a fresh Pagination in onCreate, replaced by
     * each matching CookbooksUpdatedEvent, and sent back with scroll-triggered fetches.
     */
    private Pagination mPagination;
    /**
     * Cookbooks the user has toggled on, in tap order; onSaveClicked issues one add request per
     * entry, and toggling relies on Cookbook equality through contains and remove.
     */
    private final ArrayList<Cookbook> mSelectedCookbooksList = new ArrayList<>();

    /**
     * Builds the intent that onCreate reads back; a rating of 0 hides the rating bar, so pass 0
     * for a recipe that has no rating.
     */
    public static Intent buildLaunchIntent(Context context, int recipeId, String recipeTitle, String imageUrl, float rating) {
        Intent intent = new Intent(context, SaveWebRecipeActivity.class);
        intent.putExtra(ARG_RECIPE_ID, recipeId);
        intent.putExtra(ARG_RECIPE_TITLE, recipeTitle);
        intent.putExtra(ARG_IMAGE_URL, imageUrl);
        intent.putExtra(ARG_RATING, rating);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_save_recipe_from_web);
        // Binding must follow setContentView so the annotated views exist. Both binding and
        // injection must finish before loadUI, which uses the views, mSession, mExecutor and the
        // interactor factories.
        ButterKnife.bind(this);
        getComponent().inject(this);

        Intent intent = getIntent();
        // -1 stands for an absent recipe id and is passed unchanged to the add-recipe interactor
        // on save.
        mRecipeId = intent.getIntExtra(ARG_RECIPE_ID, -1);
        mRecipeTitle = intent.getStringExtra(ARG_RECIPE_TITLE);
        mImageUrl = intent.getStringExtra(ARG_IMAGE_URL);
        float rating = intent.getFloatExtra(ARG_RATING, 0f);
        // Zero, which is also the default when the extra is absent, counts as no rating and
        // removes the bar from the layout (GONE) instead of showing empty stars.
        if (rating == 0f) {
            mRatingBar.setVisibility(View.GONE);
        } else {
            mRatingBar.setRating(rating);
        }

        // On a fresh onCreate this field is always still null, so this gives the scroll listener a
        // non-null Pagination before the first CookbooksUpdatedEvent replaces it.
        if(mPagination == null) {
            mPagination = new Pagination();
        }
        loadUI();
    }

    /**
     * Sets up the header and list, hides the save panel and starts the first cookbook fetch; the
     * spinner stays up until onCookbookListUpdated gets the matching result.
     */
    private void loadUI() {
        showLoading(true);

        // The image loads only for a non-empty URL. Otherwise the view keeps what the layout gives
        // it, because noPlaceholder shows nothing while loading and error applies only to a failed
        // load.
        if (mImageUrl != null && !mImageUrl.isEmpty()) {
            ImageUtils.picassoWithReferer(this)
                    .load(mImageUrl)
                    .transform(ImageUtils.getRoundedTransformation(this))
                    .error(R.drawable.placeholder_recipe_small)
                    .fit()
                    .noPlaceholder()
                    .centerCrop()
                    .into(mRecipeImageView);
        }

        mRecipeTitleLabel.setText(mRecipeTitle);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setItemAnimator(AnimationUtils.getRecipeCardAnimation(mRecyclerView));
        final int dividerHeight = getResources().getDimensionPixelOffset(R.dimen.divider_height);
        // Adds divider_height of top space to every item except adapter position 0, so gaps fall
        // only between rows; for example, rows 0, 1 and 2 get offsets 0, d and d.
        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                int position = parent.getChildAdapterPosition(view);
                outRect.top = position > 0 ? dividerHeight : 0;
            }
        });
        mCookbooksAdapter = new CookbooksListAdapter(this);
        mCookbooksAdapter.setClickListener(new CookbooksAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(CookbookViewHolder viewHolder, Cookbook cookbook) {
                // The adapter's own selected count decides visibility: if the count is 0 after
                // this tap, the panel slides away.
                showSaveView(mCookbooksAdapter.getSelectedCount() > 0);

                // Each tap flips the cookbook's membership: present means remove, absent means
                // add.
                if (mSelectedCookbooksList.contains(cookbook)) {
                    mSelectedCookbooksList.remove(cookbook);
                } else {
                    mSelectedCookbooksList.add(cookbook);
                }
            }
        });
        mRecyclerView.setAdapter(mCookbooksAdapter);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Every scroll state change requests another page while the current page is below
                // the total; for example, page 1 of 3 fetches with the stored Pagination, but page
                // 3 of 3 does not.
                if (mPagination.getCurrentPage() < mPagination.getTotalPages()) {
                    fetchCookbooksOnScroll();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        // Starts hidden because nothing is selected yet.
        showSaveView(false);

        // With no user in the session no fetch starts, so the showLoading(true) above stays in
        // effect.
        Optional<User> userOptional = mSession.getUser();
        if (userOptional.isPresent()) {
            User user = userOptional.get();
            // Sends no pagination, unlike fetchCookbooksOnScroll, which passes mPagination.
            mExecutor.execute(mUpdateUserCookbooksInteractorFactory.create(user.getUserId(), new InteractorData.Builder().pagination(null).build(), REQ_CODE_USER_COOKBOOKS));
        }
    }

    /**
     * Moves the panel by translation only: 0 returns it to its layout position, and
     * save_bottomsheet_height pushes it down by that many pixels. It decelerates coming in and
     * accelerates going out.
     */
    private void showSaveView(boolean shouldShow) {
        final int ySaveViewHeight = getResources().getDimensionPixelOffset(R.dimen.save_bottomsheet_height);

        if (shouldShow) {
            mSaveView.animate()
                    .translationY(0)
                    .setInterpolator(new DecelerateInterpolator())
                    .start();
        } else {
            mSaveView.animate()
                    .translationY(ySaveViewHeight)
                    .setInterpolator(new AccelerateInterpolator())
                    .start();
        }
    }

    /**
     * Clears the adapter and adds the event's complete item list instead of appending to it, then
     * keeps the event's page state for the next scroll fetch.
     */
    @Subscribe
    public void onCookbookListUpdated(AppState.CookbooksUpdatedEvent event) {
        if (event.getRequestCode() == REQ_CODE_USER_COOKBOOKS) {
            showLoading(false);
            mCookbooksAdapter.clear(true);
            mCookbooksAdapter.addAll(event.getCompleteItemList());
            mCookbooksAdapter.notifyDataSetChanged();
            mPagination = event.getPageState();
        }
    }

    /**
     * Has no request-code check. The first such event received while registered shows the saved
     * message and closes the screen.
     */
    @Subscribe
    public void OnCookbookUpdatedEvent(AppState.OnCookbookUpdatedEvent event) {
        String messageText = getString(R.string.recipe_saved);
        showMessage(messageText);
        finish();
    }

    /**
     * Sends nothing unless the session is logged in; with zero selections the loop does nothing.
     * Otherwise one analytics event and one add-recipe interactor go out per selected cookbook,
     * all on the background executor.
     */
    @OnClick(R.id.container_save_button)
    public void onSaveClicked() {
        if(getSession().isLoggedIn()) {
            for(int i = 0; i < mSelectedCookbooksList.size(); i++) {
                AmplitudeManager.instance().sendPluginSaveToCookbook(this);
                mExecutor.execute(mAddRecipeToCookbookInteractorFactory.create(mRecipeId, mSelectedCookbooksList.get(i).getCookbookId()));
            }
        }
    }

    @OnClick(R.id.container_create_cookbook)
    public void onCreateCookbookClicked() {
        AddCookbookDialogFragment addCookbookDialogFragment = AddCookbookDialogFragment.newInstance(true);
        addCookbookDialogFragment.setListener(new AddCookbookDialogFragment.AddCookbookListener() {
            @Override
            public void onCookbookNameChosen(Cookbook cookbook) {
                // After the dialog reports a new cookbook, the list is refetched from its start
                // with the spinner shown, so the new entry appears once the CookbooksUpdatedEvent
                // arrives.
                showLoading(true);
                fetchCookbooks();
            }

            @Override
            public void onAlreadyHaveAccountClicked() {

            }
        });
        addCookbookDialogFragment.show(getSupportFragmentManager(), "AddCookbookDialogFragment");
    }

    /**
     * Makes the same request as the one at the end of loadUI; used by onResume and after a
     * cookbook is created.
     */
    private void fetchCookbooks() {
        Optional<User> userOptional = mSession.getUser();
        if (userOptional.isPresent()) {
            User user = userOptional.get();
            mExecutor.execute(mUpdateUserCookbooksInteractorFactory.create(user.getUserId(), new InteractorData.Builder().pagination(null).build(), REQ_CODE_USER_COOKBOOKS));
        }
    }

    /**
     * Passes the stored Pagination so the interactor can continue after the last loaded page.
     */
    private void fetchCookbooksOnScroll() {
        Optional<User> userOptional = mSession.getUser();
        if (userOptional.isPresent()) {
            User user = userOptional.get();
            mExecutor.execute(mUpdateUserCookbooksInteractorFactory.create(user.getUserId(), new InteractorData.Builder().pagination(mPagination).build(), REQ_CODE_USER_COOKBOOKS));
        }
    }

    /**
     * Swaps list and spinner; INVISIBLE keeps each view's layout space, so the screen does not
     * shift between states.
     */
    private void showLoading(boolean isLoading) {
        mCookbooksContainer.setVisibility(isLoading ? View.INVISIBLE : View.VISIBLE);
        mProgress.setVisibility(isLoading ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Confirmation dialog: yes finishes the activity, and no only dismisses the dialog.
     */
    private void showAlertDialog(String title, String description) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        }).setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        builder.setTitle(title)
                .setMessage(description)
                .create()
                .show();
    }

    @Override
    protected void onToolbarCreated(Toolbar toolbar, MelroDorToolbar melroDorToolbar) {
        DefaultToolbar defaultToolbar = (DefaultToolbar) melroDorToolbar;
        defaultToolbar.setTitleVisible(true);
        defaultToolbar.setTitle(getString(R.string.select_a_cookbook));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back press (repeat count 0) asks for confirmation, and returning true
        // stops the default back handling; held-key repeats and other keys fall through to super.
        if ((keyCode == KeyEvent.KEYCODE_BACK)
                && (event.getRepeatCount() == 0)) {
            showAlertDialog(getString(R.string.exit_dialog_title), getString(R.string.exit_dialog_desc));
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registering before fetchCookbooks means the result is posted while this activity is
        // subscribed; events posted while paused never reach it.
        mEventBus.register(this);
        fetchCookbooks();
    }

    @Override
    public void onPause() {
        super.onPause();
        mEventBus.unregister(this);
    }
}
