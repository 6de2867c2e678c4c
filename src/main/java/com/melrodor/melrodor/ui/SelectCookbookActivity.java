/*
 * Shows the signed-in user's cookbooks in a paged grid and returns the tapped cookbook's id and
 * title as the activity result. Loading runs as a background interactor tagged with request code
 * 20. Results come back as bus events carrying the next page state and the items, and this
 * subscriber only receives them between onResume and onPause. A signed-out user gets a login
 * dialog instead, and the login result either loads the list or closes the screen. Creating a
 * cookbook from the menu resets paging and reloads from the start.
 */
package com.melrodor.melrodor.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.common.base.Optional;
import com.melrodor.melrodor.R;
import com.melrodor.melrodor.cache.AppState;
import com.melrodor.melrodor.interactors.UpdateUserCookbooksInteractorFactory;
import com.melrodor.melrodor.model.Cookbook;
import com.melrodor.melrodor.model.InteractorData;
import com.melrodor.melrodor.model.Pagination;
import com.melrodor.melrodor.model.Session;
import com.melrodor.melrodor.model.User;
import com.melrodor.melrodor.model.statistics.AmplitudePage;
import com.melrodor.melrodor.ui.adapters.CookbooksAdapter;
import com.melrodor.melrodor.ui.adapters.PaginatedWrapperAdapter;
import com.melrodor.melrodor.ui.fragments.AddCookbookDialogFragment;
import com.melrodor.melrodor.ui.fragments.LoggedOutDialogFragment;
import com.melrodor.melrodor.ui.viewholders.CookbookViewHolder;
import com.melrodor.melrodor.ui.views.AutofitGridRecyclerView;
import com.melrodor.melrodor.ui.views.DefaultToolbar;
import com.melrodor.melrodor.ui.views.MelroDorToolbar;
import com.melrodor.melrodor.utils.AnimationUtils;
import com.melrodor.melrodor.utils.BackgroundExecutor;
import com.melrodor.melrodor.utils.DividerItemDecoration;
import com.melrodor.melrodor.utils.MelroDorViewUtils;
import com.melrodor.melrodor.utils.SpacesItemDecoration;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import javax.inject.Inject;

/**
 * This Activity allows the user to select an existing cookbook and returns its ID and name.
 *
 * Extras used by this Activity: NONE
 */
public class SelectCookbookActivity extends BaseActivity implements CookbooksAdapter.OnItemClickListener, PaginatedWrapperAdapter.OnMoreItemsNeededListener {

    //Result extras set by this Activity
    public static final String EXTRA_COOKBOOK_NAME = "arg:cookbook_name";
    /**
     * Keys of the result intent built in onItemClick.
     */
    public static final String EXTRA_COOKBOOK_ID = "arg:cookbook_id";

    /**
     * Public request code for callers that start this activity for a result.
     */
    public static final int REQ_CODE_SELECT_COOKBOOK = 501;

    /**
     * Tags this screen's fetches so onCookbookListUpdated ignores cookbook updates requested
     * elsewhere.
     */
    private static final int REQ_CODE_USER_COOKBOOKS = 20;

    @BindView(R.id.container)
    View mContainer;

    @BindView(R.id.recycler_view)
    AutofitGridRecyclerView mRecyclerView;

    @BindView(R.id.progressbar)
    View mProgress;

    /**
     * Outer adapter that adds paging around mWrappedAdapter and calls onMoreItemsNeeded. The
     * recycler view gets this one, while items are added to the wrapped one.
     */
    private PaginatedWrapperAdapter<CookbooksAdapter> mAdapter;
    private CookbooksAdapter mWrappedAdapter;

    @Inject
    Session mSession;

    @Inject
    Bus mBus;

    @Inject
    BackgroundExecutor mExecutor;

    @Inject
    UpdateUserCookbooksInteractorFactory mUpdateUserCookbooksInteractorFactory;

    private LoggedOutDialogFragment mLoggedOutDialog;
    private AddCookbookDialogFragment mCookbookDialog;

    /**
     * Null until the first result arrives, and set back to null before a reload, so such a fetch
     * sends no page state.
     */
    private Pagination mPagination;

    public static Intent buildLaunchIntent(Context context) {
        return new Intent(context, SelectCookbookActivity.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getComponent().inject(this);
        setContentView(R.layout.activity_select_cookbook);
        ButterKnife.bind(this);

        mWrappedAdapter = new CookbooksAdapter(this);
        mWrappedAdapter.setOnItemClickListener(this);
        mAdapter = new PaginatedWrapperAdapter<>(this, mWrappedAdapter);
        mAdapter.setOnMoreNeededListener(this);

        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setItemAnimator(AnimationUtils.getRecipeCardAnimation(mRecyclerView));
        mRecyclerView.addItemDecoration(new DividerItemDecoration(ContextCompat.getDrawable(this, R.drawable.bg_separator)));
        mRecyclerView.addItemDecoration(new SpacesItemDecoration(getResources().getDimensionPixelSize(R.dimen.scrollbarsize)));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setRecyclerView(mRecyclerView);

        // Without a login no fetch runs, and the progress view is crossfaded out at once.
        if (mSession.isLoggedIn()) {
            loadCookbooks();
        } else {
            showLoading(false);
            // Delayed by 250 ms. canShowPopup is checked when the delay ends, not now, so the
            // dialog is shown only if the activity can still take a popup at that point.
            findViewById(R.id.container).postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (MelroDorViewUtils.canShowPopup(SelectCookbookActivity.this)) {
                        mLoggedOutDialog = LoggedOutDialogFragment.build(getAmplitudePageInfo().getName());
                        mLoggedOutDialog.setTitle(getResources().getString(R.string.logged_out_title_recipes));
                        mLoggedOutDialog.show(getSupportFragmentManager(), "loggedOutDialog");
                    }
                }
            }, 250);
        }

    }

    private void loadCookbooks() {
        // Hides the list before fetching, so the first result event finds it not visible and
        // scrolls it to the top.
        showLoading(true);
        fetchCookbooks();
    }

    private void showLoading(boolean loading) {
        if (loading) {
            mRecyclerView.setVisibility(View.INVISIBLE);
            mProgress.setVisibility(View.VISIBLE);
        } else {
            // Fades from the progress view to the list over 750 ms.
            AnimationUtils.crossfade(mProgress, mRecyclerView, 750l);
        }
    }

    private void fetchCookbooks() {
        Optional<User> currentUser = mSession.getUser();
        // With no user present nothing is fetched, so a loading state set beforehand stays on
        // screen.
        if (currentUser.isPresent()) {
            final int userId = currentUser.get().getUserId();
            // Sends the current page state. The request code lets onCookbookListUpdated match the
            // reply.
            InteractorData interactorData = new InteractorData.Builder().pagination(mPagination).build();
            mExecutor.execute(mUpdateUserCookbooksInteractorFactory.create(userId, interactorData, REQ_CODE_USER_COOKBOOKS));
        }
    }

    @Subscribe
    public void onCookbookListUpdated(AppState.CookbooksUpdatedEvent updatedEvent) {
        if (updatedEvent.getRequestCode() == REQ_CODE_USER_COOKBOOKS) {
            // The list is not visible only after showLoading(true), so this branch runs on the
            // first reply of each load: scroll to the top, then reveal the list.
            if (mRecyclerView.getVisibility() != View.VISIBLE) {
                mRecyclerView.getLayoutManager().scrollToPosition(0);
                showLoading(false);
            }
            // Stored so the next fetchCookbooks continues from this page state.
            mPagination = updatedEvent.getPageState();
            mAdapter.setHasMoreItems(mPagination.hasMorePages());
            // Adds the event's complete item list to the wrapped adapter.
            mWrappedAdapter.addAll(updatedEvent.getCompleteItemList());
        }
    }

    @Override
    public void onLoginCompleted(boolean didLogin) {
        // On success the login dialog is closed and cookbooks load. dismissAllowingStateLoss does
        // not throw if the activity state was already saved. A cancelled login closes the screen.
        if (didLogin) {
            if (mLoggedOutDialog != null) {
                mLoggedOutDialog.dismissAllowingStateLoss();
            }
            mLoggedOutDialog = null;
            loadCookbooks();
        } else {
            finish();
        }
    }

    @Override
    public void onItemClick(CookbookViewHolder holder, Cookbook cookbook) {
        Intent extras = new Intent();
        extras.putExtra(EXTRA_COOKBOOK_NAME, cookbook.getTitle());
        extras.putExtra(EXTRA_COOKBOOK_ID, cookbook.getCookbookId());
        finishWithResult(RESULT_OK, extras);
    }

    private void finishWithResult(int code, Intent extras) {
        // When this activity is embedded in a parent, the result goes to the parent; otherwise it
        // is set on this activity.
        if (getParent() == null) {
            setResult(code, extras);
        } else {
            getParent().setResult(code, extras);
        }
        finish();
    }

    @Override
    public void onMoreItemsNeeded(int currentSize) {
        // currentSize is ignored; where to continue comes from mPagination.
        fetchCookbooks();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with unregister in onPause. Events posted while the screen is paused do not reach
        // this subscriber.
        mBus.register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        mBus.unregister(this);
    }

    @Override
    protected void onToolbarCreated(Toolbar toolbar, MelroDorToolbar melroDorToolbar) {
        DefaultToolbar defaultToolbar = (DefaultToolbar) melroDorToolbar;
        defaultToolbar.setTitleVisible(true);
        defaultToolbar.setTitle(getString(R.string.select_a_cookbook));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_create_new, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_new) {
            // A new dialog is created on each tap and kept in mCookbookDialog so showError can
            // dismiss it.
            mCookbookDialog = AddCookbookDialogFragment.newInstance(true);

            mCookbookDialog.setListener(new AddCookbookDialogFragment.AddCookbookListener() {
                @Override
                public void onAlreadyHaveAccountClicked() {
                    //noop
                }

                @Override
                public void onCookbookNameChosen(Cookbook cookbook) {
                    // Paging is reset and the list cleared, so the reload starts empty and the new
                    // cookbook appears with the rest.
                    mPagination = null;
                    mAdapter.clear(true);
                    showLoading(true);

                    fetchCookbooks();
                }
            });
            mCookbookDialog.show(getSupportFragmentManager(), "AddCookbookDialogFragment");
        }
        // Every item, including menu_new, also goes to the super call.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void showError(int errorStrRes) {
        // Closes the add-cookbook dialog, if one was ever opened, before the error is shown.
        if (mCookbookDialog != null) {
            mCookbookDialog.dismiss();
        }
        super.showError(errorStrRes);
    }

    public AmplitudePage getAmplitudePageInfo() {
        // Page name passed to the logged-out dialog.
        return new AmplitudePage(getString(R.string.view_user_cookbook_select_amplitude));
    }
}
