/*
 * Shows one cookbook's detail screen: a header with the owner, and a paginated grid of its recipes
 * below it. The screen serves as the UI for CookbookDetailPresenter, which pushes data back
 * through setCookbook, setRecipes, clear, setHasMoreRecipes and the like callbacks. onCreate
 * injects the presenter and builds the adapters once. onViewCreated binds the views, wraps the
 * recipe adapter with the header and attaches the UI. onResume and onPause attach and detach it
 * again. Toolbar actions arrive from CookbookDetailActivity and are turned into presenter calls or
 * into the edit, delete and logged-out dialogs.
 */
package com.melrodor.melrodor.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.melrodor.melrodor.R;
import com.melrodor.melrodor.model.Cookbook;
import com.melrodor.melrodor.model.Recipe;
import com.melrodor.melrodor.model.statistics.AmplitudeObject;
import com.melrodor.melrodor.model.statistics.AmplitudePage;
import com.melrodor.melrodor.ui.CookbookDetailActivity;
import com.melrodor.melrodor.ui.adapters.PaginatedWrapperAdapter;
import com.melrodor.melrodor.ui.adapters.RecipesAdapter;
import com.melrodor.melrodor.ui.presenters.CookbookDetailPresenter;
import com.melrodor.melrodor.ui.viewholders.CookbookHeaderViewHolder;
import com.melrodor.melrodor.ui.viewholders.RecipeViewHolder;
import com.melrodor.melrodor.ui.views.AutofitGridRecyclerView;
import com.melrodor.melrodor.utils.AmplitudeManager;
import com.melrodor.melrodor.utils.AnalyticsManager;
import com.melrodor.melrodor.utils.AnimationUtils;
import com.melrodor.melrodor.utils.ExceptionManager;
import com.melrodor.melrodor.utils.RecipeCardRefreshHelper;

import java.util.List;

import javax.inject.Inject;

public class CookbookDetailFragment extends BaseFragment implements
    SwipeRefreshLayout.OnRefreshListener,
    CookbookDetailPresenter.UI,
    EditCookbookDialogFragment.OnCookbookUpdatedListener,
    AreYouSureDialogFragment.AreYouSureListener,
    RecipesAdapter.OnRecipeClickListener,
    PaginatedWrapperAdapter.OnMoreItemsNeededListener,
    CookbookDetailActivity.OnCookbookActionListener {

    /**
     * Argument key for the cookbook id; build() writes it and onCreate reads it.
     */
    public static final String ARG_COOKBOOK_ID = "cookbookId";

    /**
     * The edit and delete dialogs are shown under these tags, so onActivityCreated can find them
     * again in the child fragment manager.
     */
    public static final String TAG_EDIT_DIALOG = "Dialog:EDIT";
    public static final String TAG_DELETE_DIALOG = "Dialog:DELETE";

    @BindView(R.id.lyt_refresh)
    SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.list)
    AutofitGridRecyclerView recyclerView;

    @BindView(R.id.progressbar)
    View loadingView;

    @Inject
    CookbookDetailPresenter mPresenter;

    private Unbinder unbinder;
    private RecipesAdapter recipesAdapter;
    private PaginatedWrapperAdapter<? extends RecipesAdapter> paginatedWrapperAdapter;
    /**
     * When set through setRefreshedByLogin before the view is created, onViewCreated immediately
     * asks the presenter to save the cookbook.
     */
    private boolean refreshedByLogin = false;
    /**
     * Set by a pull-to-refresh and consumed by clear(), which then empties the list even when it
     * is scrolled to the top.
     */
    private boolean userForceRefresh = false;
    private int cookbookId;
    private AreYouSureDialogFragment deleteCookbookConfirmationDialog;
    private EditCookbookDialogFragment editCookbookDialogFragment;
    private Cookbook cookbook;
    private CookbookHeaderViewHolder cookbookHeaderViewHolder;

    /**
     * The last recipe whose like button was tapped, together with its view holder; setRecipeLiked
     * uses both when the presenter reports the result.
     */
    private Recipe mRecipeClick;
    private RecipeViewHolder mLikedRecipeViewHolder;
    private int likedRecipeId;


    public static CookbookDetailFragment build(int cookbookId) {
        Bundle bundle = new Bundle();
        bundle.putInt(ARG_COOKBOOK_ID, cookbookId);
        CookbookDetailFragment fragment = new CookbookDetailFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter must be injected before any other step, since the later lifecycle methods
        // call mPresenter.
        getActivityComponent().inject(this);
        cookbookId = getArguments().getInt(ARG_COOKBOOK_ID);
        // The adapters are created here rather than in onCreateView, so they and their items
        // outlive a recreated view. The wrapper reports to onMoreItemsNeeded when the next page is
        // needed.
        recipesAdapter = new RecipesAdapter(getActivity());
        paginatedWrapperAdapter = new PaginatedWrapperAdapter<>(getActivity(), recipesAdapter);
        paginatedWrapperAdapter.setOnMoreNeededListener(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // A dialog restored by the child fragment manager is a new instance, so its listener is
        // set again here to report back to this fragment.
        editCookbookDialogFragment = (EditCookbookDialogFragment) getChildFragmentManager().findFragmentByTag
                (TAG_EDIT_DIALOG);
        if (editCookbookDialogFragment != null) {
            editCookbookDialogFragment.setOnCookbookUpdatedListener(this);
        }

        deleteCookbookConfirmationDialog = (AreYouSureDialogFragment) getChildFragmentManager()
                .findFragmentByTag(TAG_DELETE_DIALOG);
        if (deleteCookbookConfirmationDialog != null) {
            deleteCookbookConfirmationDialog.setAreYouSureListener(this);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
        @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_cookbook_detail, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // The host activity is cast to CookbookDetailActivity both here and in setCookbook and
        // startShareIntent, so this fragment only works inside that activity.
        unbinder = ButterKnife.bind(this, view);

        ((CookbookDetailActivity) getActivity()).setOnCookbookActionListener(this);

        // The header is inflated with the RecyclerView as parent but is not attached to it; the
        // wrapper adapter shows it as the first row instead.
        View headerView = LayoutInflater.from(view.getContext())
                .inflate(R.layout.header_cookbook, recyclerView, false);

        cookbookHeaderViewHolder = new CookbookHeaderViewHolder(headerView);
        cookbookHeaderViewHolder.getCellLayout()
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        onOwnerClicked();
                    }
                });

        swipeRefreshLayout.setColorSchemeResources(R.color.accent);
        swipeRefreshLayout.setOnRefreshListener(this);
        recipesAdapter.setOnRecipeClickListener(this);
        recyclerView.setHasFixedSize(true);

        recyclerView.setItemAnimator(AnimationUtils.getRecipeCardAnimation(recyclerView));
        // The wrapper is set as the RecyclerView's adapter and given the RecyclerView before the
        // header is added and the presenter is attached, so that data the presenter pushes has
        // somewhere to go.
        recyclerView.setAdapter(paginatedWrapperAdapter);
        paginatedWrapperAdapter.setRecyclerView(recyclerView);
        paginatedWrapperAdapter.addHeaderView(getActivity(), headerView);
        mPresenter.attachUI(this, false);


        if (refreshedByLogin) {
            mPresenter.saveCookbook(true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        mPresenter.attachUI(this, true);
        // A flag from RecipeCardRefreshHelper makes the screen reload its contents on return,
        // through the same path as a pull-to-refresh.
        if (RecipeCardRefreshHelper.isSharedRecipeImageUpdated(getContext().getApplicationContext())) {
            onRefresh();
        }
    }

    @Override
    public void onPause() {
        // Detached in onPause and attached again in onResume, so the presenter only calls into the
        // UI while it is in the foreground.
        mPresenter.detachUI(this);
        super.onPause();
    }

    @Override
    public int getCookbookId() {
        return cookbookId;
    }

    @Override
    public void setLoading(boolean value) {
        // Only one of the two is visible: the progress view while loading, and the refreshable
        // list otherwise.
        if (value) {
            swipeRefreshLayout.setVisibility(View.INVISIBLE);
            loadingView.setVisibility(View.VISIBLE);
        } else {
            swipeRefreshLayout.setVisibility(View.VISIBLE);
            loadingView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void setCookbook(Cookbook cookbook) {
        // The cookbook is stored for the toolbar handlers below (save, share, edit, delete), which
        // read it, so those handlers depend on this having run first.
        this.cookbook = cookbook;

        ((CookbookDetailActivity) getActivity()).setCookbook(cookbook);
        ((CookbookDetailActivity) getActivity()).setCookbookToolbarItems(cookbook.getTitle());
        cookbookHeaderViewHolder.setCookbookHeader(getActivity(), cookbook);
        AnalyticsManager.tagEventCookbookViewed(getActivity(), cookbook);

    }

    @Override
    public void setRecipes(List<Recipe> recipes) {
        recipesAdapter.addAll(recipes, true);
        recyclerView.scrollAnimationIfNeeded();
        // A finished load also stops the pull-to-refresh spinner.
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void removeRecipes(List<Recipe> recipes) {
        recipesAdapter.removeAll(recipes);
    }

    @Override
    public void showError(@StringRes int error) {
        Toast.makeText(getActivity(), error, Toast.LENGTH_LONG).show();
    }

    @Override
    public void showNotification(int messageId) {
        Toast.makeText(getActivity(), messageId, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onRecipeClicked(RecipeViewHolder holder, Recipe recipe, String action) {
        // For a like, the recipe, its id and its view holder are kept, and the presenter is asked
        // to set the opposite of the current liked state. Every other action opens either the
        // recipe detail or, for URL, the recipe's web page, and each is logged together with the
        // presenter's current page.
        if (action.equals(RecipesAdapter.LIKE)) {
            mRecipeClick = recipe;
            Boolean isLiked = recipe.getMe().ismLiked();
            likedRecipeId = recipe.getId();
            mLikedRecipeViewHolder =  holder;
            mPresenter.likeRecipe(recipe.getId(), !mRecipeClick.getMe().ismLiked());
        } else {
            if (!action.equals(RecipesAdapter.URL)) {
                mPresenter.showRecipeDetail(holder, recipe, cookbook);
                AmplitudeManager.instance()
                        .sendNavigationRecipeDetails(getActivity(),
                                getAmplitudePageInfo(mPresenter.getCurrentPage()),
                                recipe, action);
            } else {
                mPresenter.showRecipeURL(recipe);
                AmplitudeManager.instance()
                        .sendNavigationRecipeIFrame(getActivity(),
                                getAmplitudePageInfo(mPresenter.getCurrentPage()),
                                recipe, action);
            }
        }
    }


    @Override
    public void onRecipeProfileClicked(RecipeViewHolder holder, Recipe recipe, String action) {
        // Not used here
    }

    @Override
    public void onRefresh() {
        // The flag makes the next clear() from the presenter empty the list unconditionally.
        userForceRefresh = true;
        mPresenter.refreshCookbookDetail();
    }

    @Override
    public void onCookbookUpdateRequested(String title, String description) {
        mPresenter.editCookbook(title, description);
    }

    @Override
    public void showEditButton(boolean show) {
    }

    @Override
    public void showFollowButton(boolean show) {
    }

    @Override
    public void onIsSureClicked() {
        AmplitudeManager.instance()
                .sendActionCookbookDelete(getActivity(), cookbookId);
        mPresenter.deleteCookbook();
        AnalyticsManager.tagEventCookbookDeleted(getActivity(), cookbook);
    }

    public void setRefreshedByLogin(boolean refreshedByLogin) {
        this.refreshedByLogin = refreshedByLogin;
    }

    @Override
    public void onMoreItemsNeeded(final int currentPage) {
        // Paging is tracked by the presenter; only the cookbook id is sent, and the page number
        // passed in is not forwarded.
        mPresenter.requestNextRecipeBatch(cookbookId);
    }

    public void onOwnerClicked() {
        AmplitudeManager.instance().sendNavigationUserProfile(getActivity(), "avatar", "click");
        mPresenter.showCookbookOwnerDetail();
    }

    @Override
    public void clear() {
        // The list is emptied after a manual refresh, or when its first item is not fully visible.
        // If it sits at the top and the user did not pull to refresh, the current items stay. The
        // flag is reset only when clearing happens.
        if (userForceRefresh || !recyclerView.isFirstItemCompletelyVisible()) {
            paginatedWrapperAdapter.clear();
            userForceRefresh = false;
        }
    }

    @Override
    public void setHasMoreRecipes(boolean hasMoreRecipes) {
        paginatedWrapperAdapter.setHasMoreItems(hasMoreRecipes);
    }

    @Override
    public void onDestroyView() {
        // The presenter's recipe cache for this cookbook and the analytics data for page 1 are
        // dropped before the view goes away; the Butter Knife bindings are released last.
        mPresenter.clearCookbookRecipeCache(cookbookId);
        mPresenter.detachUI(this);
        AmplitudeManager.instance().removePageData(getAmplitudePageInfo(1));
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public AmplitudePage getAmplitudePageInfo(final int page) {
        // Identifies the page for analytics by a fixed screen name, the cookbook id as text and
        // the page number.
        return new AmplitudePage(getString(R.string.view_user_cookbook_amplitude), String
            .valueOf(cookbookId), page);
    }

    @Override
    public int getLikedRecipe() {
        return likedRecipeId;
    }

    @Override
    public void setRecipeLiked(int recipeId, Boolean isLiked) {
        // The new state is written to the recipe kept by onRecipeClicked, and then the heart and
        // counter on its view holder are updated.
        mRecipeClick.getMe().setmLiked(isLiked);
        setRecipeLikeOnViewHolder(isLiked);
    }

    /**
     * Recomputes the counter from the recipe's stored like count: it starts at that count when it
     * is positive and at 0 otherwise. Any exception while reading the stats is reported and the
     * count stays 0. The count then goes up by one for a like and down by one for an unlike, so 4
     * likes and an unlike show 3. A result of 0 or less hides the counter.
     */
    private void setRecipeLikeOnViewHolder(boolean liked) {
        int likes = 0;

        try {
            if (mRecipeClick.getStats().getLikes() > 0) {
                likes = mRecipeClick.getStats().getLikes();
            }
        } catch (Exception e) {
            ExceptionManager.handleException("Cannot set likes to recipe " + mRecipeClick,
                    e, liked);
        }

        if (liked) {
            mLikedRecipeViewHolder.heart
                    .setImageResource(R.drawable.likes_icon_tiny_active);
            mLikedRecipeViewHolder.savedBy.setTextColor(ContextCompat.getColor(getActivity(),
                    R.color.hearRedTxt));
            likes++;
        } else {
            mLikedRecipeViewHolder.heart.setImageResource(R.drawable.likes_icon_tiny);
            mLikedRecipeViewHolder.savedBy.setTextColor(ContextCompat.getColor(getActivity(),
                    R.color.grey));
            likes--;
        }

        if (likes <= 0 ) {
            mLikedRecipeViewHolder.savedBy.setVisibility(View.INVISIBLE);
        } else {
            mLikedRecipeViewHolder.savedBy.setVisibility(View.VISIBLE);
        }
        // The new count is written back only when the recipe has a stats object; the view holder's
        // text is updated in either case.
        if (mRecipeClick.getStats() != null) {
            mRecipeClick.getStats().setLikes(likes);
        }
        mLikedRecipeViewHolder.savedBy.setText(String.valueOf(likes));
    }

    @Override
    public void onCookbookSaveClicked() {
        // A logged-in user toggles following, based on the cookbook's current follow state, and
        // both analytics events record that same toggled value. A logged-out user gets a dialog
        // instead, tagged with this page's analytics name.
        if (mPresenter.isLoggedIn()) {
            mPresenter.saveCookbook(!cookbook.getMe().isFollowing());
            AnalyticsManager.tagEventCookbookSaved(getActivity(), cookbook, !cookbook.getMe()
                    .isFollowing());
            AmplitudeManager.instance()
                    .sendActionCookbookFollow(getActivity(), cookbook.getCookbookId(),
                            !cookbook.getMe().isFollowing());
        } else {
            LoggedOutDialogFragment loggedOutDialog = LoggedOutDialogFragment.build(
                    getAmplitudePageInfo(1).getName());
            loggedOutDialog.setTitle(getResources().getString(R.string
                    .logged_out_title_recipes));
            loggedOutDialog.show(getChildFragmentManager(), "loggedOutDialog");
        }
    }

    @Override
    public void onCookbookShareClicked() {
        // The presenter works out the link and answers through startShareIntent, which passes it
        // to the host activity.
        mPresenter.getShareUrl(cookbook);
    }

    @Override
    public void startShareIntent(String shareUrl) {
        ((CookbookDetailActivity) getActivity()).startShareIntent(shareUrl);
    }

    @Override
    public void onCookbookDeleteClicked() {
        // A new confirmation dialog is created each time; deletion only happens if the user
        // confirms, in onIsSureClicked.
        deleteCookbookConfirmationDialog =
                AreYouSureDialogFragment.build(R.string.dialog_title_delete_cookbook);
        deleteCookbookConfirmationDialog.setAreYouSureListener(this);
        deleteCookbookConfirmationDialog.show(getChildFragmentManager(), TAG_DELETE_DIALOG);
    }

    @Override
    public void onCookbookEditClicked() {
        // Any changes the user makes in the dialog return through onCookbookUpdateRequested, which
        // forwards the title and description to the presenter.
        editCookbookDialogFragment = EditCookbookDialogFragment.build(cookbook);
        editCookbookDialogFragment.setOnCookbookUpdatedListener(this);
        editCookbookDialogFragment.show(getChildFragmentManager(), TAG_EDIT_DIALOG);
        AmplitudeManager.instance().sendUIaCookbookEdit(getActivity(), cookbook, new AmplitudeObject.Builder()
                .origin(getAmplitudePageInfo(1).getName())
                .type("click")
                .build());
    }
}
