/*
 * Shows a paginated, pull-to-refresh grid of recipes and acts as the view for RecipeListPresenter.
 * The presenter pushes results through addRecipes, clear, showLoading and setHasMoreRecipes. The
 * fragment forwards end-of-list paging, swipe refresh, recipe taps and likes back to the
 * presenter. The presenter is attached in onViewCreated, onResume and onFragmentVisible, and
 * detached in onPause and onDestroyView. A like tap stores the tapped recipe and view holder, so
 * the presenter's later setRecipeLiked callback can update that card's heart and count.
 */
package com.melrodor.melrodor.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.melrodor.melrodor.R;
import com.melrodor.melrodor.model.Recipe;
import com.melrodor.melrodor.model.statistics.AmplitudePage;
import com.melrodor.melrodor.ui.MainActivity;
import com.melrodor.melrodor.ui.adapters.PaginatedWrapperAdapter;
import com.melrodor.melrodor.ui.adapters.RecipesAdapter;
import com.melrodor.melrodor.ui.presenters.RecipeListPresenter;
import com.melrodor.melrodor.ui.viewholders.RecipeViewHolder;
import com.melrodor.melrodor.ui.views.AutofitGridRecyclerView;
import com.melrodor.melrodor.utils.AmplitudeManager;
import com.melrodor.melrodor.utils.AnalyticsManager;
import com.melrodor.melrodor.utils.AnimationUtils;
import com.melrodor.melrodor.utils.ExceptionManager;
import com.melrodor.melrodor.utils.MelroDorViewUtils;
import com.melrodor.melrodor.utils.RecipeCardRefreshHelper;

import java.util.List;

import javax.inject.Inject;

public class RecipeListFragment extends FragmentLifecycleBase
		implements RecipeListPresenter.UI, SwipeRefreshLayout.OnRefreshListener,
		RecipesAdapter.OnRecipeClickListener, PaginatedWrapperAdapter
		.OnMoreItemsNeededListener {

	public static int mRecipeCardPosition;

	@BindView(R.id.list_popular_recipes) AutofitGridRecyclerView mRecyclerView;
	@BindView(R.id.lyt_refresh) SwipeRefreshLayout mSwipeRefreshLayout;
	@BindView(R.id.progressbar) View mLoadingView;

	@Inject
	RecipeListPresenter mPresenter;

	private PaginatedWrapperAdapter<? extends RecipesAdapter> mAdapter;
	private RecipesAdapter mWrappedAdapter;
	private View mLayoutView;
	/**
	 * A swipe refresh sets this flag so the next clear() empties the list even when its top is
	 * fully visible; clear() resets it afterwards.
	 */
	private boolean mUserForceRefresh = false;

	/**
	 * These hold the view holder, recipe and id of the last like tap, which setRecipeLiked reads
	 * back. Each new like tap overwrites them.
	 */
	private RecipeViewHolder mLikedRecipeViewHolder;
	private Recipe mRecipeClick;
	private int mLikedRecipeId;
	private Unbinder unbinder;

	public static RecipeListFragment build() {
		return new RecipeListFragment();
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The inflated layout is cached across view recreation and removed from the container
		// before being returned again.
		if (mLayoutView != null) {
			container.removeView(mLayoutView);
		} else {
			mLayoutView = inflater.inflate(R.layout.fragment_recipe_list, container, false);
		}
		unbinder = ButterKnife.bind(this, mLayoutView);
		return mLayoutView;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Injection runs in onCreate, so mPresenter exists before onViewCreated attaches it.
		getActivityComponent().inject(this);
		MainActivity activity = (MainActivity) getActivity();
		if (!activity.getResources().getBoolean(R.bool.ads_in_popular)) {
			mWrappedAdapter = new RecipesAdapter(activity);
		} else {
			mWrappedAdapter = new RecipesAdapter(activity);
		}
		mWrappedAdapter.setOnRecipeClickListener(this);
		// The recipe adapter is wrapped in a paginating adapter that adds headers and calls
		// onMoreItemsNeeded when more items are needed.
		mAdapter = new PaginatedWrapperAdapter<>(activity, mWrappedAdapter);
		mAdapter.setOnMoreNeededListener(this);
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		mSwipeRefreshLayout.setColorSchemeResources(R.color.accent);
		mSwipeRefreshLayout.setOnRefreshListener(this);
		// The refresh spinner is pushed down by the action bar height plus the toolbar content
		// padding.
		mSwipeRefreshLayout.setProgressViewOffset(false, 0,
				MelroDorViewUtils.getActionbarHeight(getActivity()) +
						getResources().getDimensionPixelOffset(R.dimen.toolbar_content_padding));

		mRecyclerView.setHasFixedSize(true);
		mRecyclerView.setItemAnimator(AnimationUtils.getRecipeCardAnimation(mRecyclerView));
		mRecyclerView.setAdapter(mAdapter);
		mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrolled(RecyclerView view, int dx, int dy) {
				// Scrolling down hides the toolbar unless exactly one header exists and the first
				// item is still visible. Scrolling up, or any scroll with no downward movement,
				// shows it.
				if (dy > 0) {
					getMainActivity().showToolbar((mAdapter.getHeaderCount() == 1 &&
							mRecyclerView.isFirstItemVisible() ? true : false));
				} else {
					getMainActivity().showToolbar(true);
				}
			}
		});

		mAdapter.addTextHeader(getActivity(), R.layout.view_section_header, R.string
				.recipe_list_header_latest);
		mAdapter.setRecyclerView(mRecyclerView);
		// The cached list is dropped before attaching, and this attach passes false, while
		// onResume and onFragmentVisible pass true.
		mPresenter.clearRecipeListCache();
		mPresenter.attachUI(this, false);
	}

	@Override
	public void showLoading(boolean show) {
		// The loading view and the list swap places using INVISIBLE rather than GONE, so both keep
		// their layout space.
		if (show) {
			mLoadingView.setVisibility(View.VISIBLE);
			mRecyclerView.setVisibility(View.INVISIBLE);
		} else {
			mLoadingView.setVisibility(View.INVISIBLE);
			mRecyclerView.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void addRecipes(List<Recipe> recipes) {
		// A new batch is appended and the swipe spinner is stopped, whether the batch came from a
		// swipe or from paging.
		mWrappedAdapter.addAll(recipes);
		mRecyclerView.scrollAnimationIfNeeded();
		mSwipeRefreshLayout.setRefreshing(false);
		mWrappedAdapter.notifyDataSetChanged();
	}

	@Override
	public void clear() {
		// A clear is skipped when the first item is fully visible and the user did not swipe, so a
		// list showing its top is kept. A swipe always clears once.
		if (mUserForceRefresh || !mRecyclerView.isFirstItemCompletelyVisible()) {
			mAdapter.clear();
			mUserForceRefresh = false;
		}
	}

	/**
	 * Unlike clear(), this empties the adapter unconditionally and then asks the presenter to
	 * reload.
	 */
	public void refreshEntireView() {
		mPresenter.clearRecipeListCache();
		mAdapter.clear();
		mPresenter.refreshRecipeList();
	}

	@Override
	public void setHasMoreRecipes(boolean hasMore) {
		mAdapter.setHasMoreItems(hasMore);
	}

	@Override
	public void onRecipeClicked(RecipeViewHolder viewholderClicked, Recipe recipeClicked, String modalName) {
		// modalName chooses the action. LIKE toggles the like, but only for a logged-in session.
		// URL opens the recipe link. Any other value opens the detail screen. Both the URL and
		// detail paths send Amplitude navigation events.
		if (modalName.equals(RecipesAdapter.LIKE)) {
			//check if logged in first
			if (( (MainActivity) getActivity()).getSession().isLoggedIn()) {
				Boolean isLiked = recipeClicked.getMe().ismLiked();
				mLikedRecipeId = recipeClicked.getId();
				mLikedRecipeViewHolder = viewholderClicked;
				mRecipeClick = recipeClicked;
				// The request asks for the opposite of the current liked state; for example, a
				// recipe that is currently liked is sent false.
				mPresenter.likeRecipe(recipeClicked.getId(), !mRecipeClick.getMe().ismLiked());
			}
		} else if (!modalName.equals(RecipesAdapter.URL)) {
			mPresenter.showRecipeDetail(recipeClicked, viewholderClicked);
			AnalyticsManager.tagEventRecipeClicked(getActivity(), recipeClicked, "Popular");
			AmplitudeManager.instance().sendNavigationRecipeDetails(getActivity(),
					getAmplitudePageInfo(mPresenter.getCurrentPage()), recipeClicked, modalName);
		} else {
			mPresenter.showRecipeURL(recipeClicked);
			AmplitudeManager.instance().sendNavigationRecipeIFrame(getActivity(),
					getAmplitudePageInfo(mPresenter.getCurrentPage()), recipeClicked, modalName);
		}
	}

	@Override
	public void onRecipeProfileClicked(RecipeViewHolder viewholderClicked, Recipe recipeClicked, String modalName) {
		mPresenter.showRecipeDetail(recipeClicked, viewholderClicked);
	}

	@Override
	public void onMoreItemsNeeded(int totalItemCount) {
		mPresenter.requestNextRecipeBatch(totalItemCount);
	}

	public void scrollToTop() {
		mRecyclerView.scrollToPosition(0);
	}

	@Override
	public AmplitudePage getAmplitudePageInfo(int sequentialNumberOfSearch) {
		return new AmplitudePage(getString(R.string.view_home_amplitude), sequentialNumberOfSearch);
	}

	@Override
	public boolean isCurrentlyVisible() {
		// The fragment counts as visible only when its host is a MainActivity and that activity's
		// page 0 is showing.
		return (getActivity() instanceof MainActivity) && (( (MainActivity) getActivity())
				.isPageVisible(0));
	}

	private MainActivity getMainActivity() {
		return (( (MainActivity) getActivity()));
	}

	@Override
	public void onResume() {
		super.onResume();
		mPresenter.attachUI(this, true);
		// When the RecipeCardRefreshHelper flag is set, the list refreshes once on resume and the
		// flag is cleared, so later resumes skip the refresh.
		if (RecipeCardRefreshHelper.isSharedPrefUpdate(getContext())) {
			mPresenter.swipeRefresh();
			RecipeCardRefreshHelper.setSharedPref(getContext(), false);
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		mPresenter.detachUI(this);
	}

	@Override
	public void onFragmentVisible() {
		mPresenter.attachUI(this, true);
		mPresenter.sendAmplitudeData();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// The presenter is detached before unbinding, so it stops calling into views that are
		// about to be nulled.
		mPresenter.detachUI(this);
		unbinder.unbind();
	}

	@Override
	public void onRefresh() {
		mUserForceRefresh = true;
		mPresenter.swipeRefresh();
	}

	@Override
	public void setRecipeLiked(int recipeId, Boolean isLiked) {
		// The update goes to mRecipeClick, the last tapped recipe, and recipeId is not used to
		// find it.
		mRecipeClick.getMe().setmLiked(isLiked);
		setRecipeLikeOnViewHolder(isLiked);

	}

	@Override
	public int getLikedRecipe() {
		return mLikedRecipeId;
	}

	private void setRecipeLikeOnViewHolder(boolean isLiked) {
		// savedBy starts at 0 and takes the stored like count only when that count is positive. A
		// failure reading stats is reported and leaves the value at 0.
		int savedBy = 0;
		try {
			if (mRecipeClick.getStats().getLikes() > 0) {
				savedBy = mRecipeClick.getStats().getLikes();
			}
		} catch (Exception e) {
			ExceptionManager.handleException(String.format("Cannot read likes from recipe '%s'",
					mRecipeClick), e, isLiked);
		}
		if (isLiked) {
			mLikedRecipeViewHolder.heart.setImageResource(R.drawable.likes_icon_tiny_active);
			mLikedRecipeViewHolder.savedBy.setTextColor(ContextCompat.getColor(getActivity(), R
					.color.hearRedTxt));
			// Liking adds one and unliking subtracts one: 3 likes become 4 on like or 2 on unlike,
			// and 0 becomes -1 on unlike.
			savedBy = ++savedBy;
		} else {
			mLikedRecipeViewHolder.heart.setImageResource(R.drawable.likes_icon_tiny);
			mLikedRecipeViewHolder.savedBy.setTextColor(ContextCompat.getColor(getActivity(), R
					.color.grey));
			savedBy = --savedBy;
		}

		// A count of zero or below hides the label, although its text is still set below.
		if (savedBy <= 0) {
			mLikedRecipeViewHolder.savedBy.setVisibility(View.INVISIBLE);
		} else {
			mLikedRecipeViewHolder.savedBy.setVisibility(View.VISIBLE);
		}

		// The new count is written back to the recipe's stats when they exist, so later reads of
		// that recipe see it.
		if (mRecipeClick.getStats() != null) {
			mRecipeClick.getStats().setLikes(savedBy);
		}
		mLikedRecipeViewHolder.savedBy.setText(String.valueOf(savedBy));
	}
}
