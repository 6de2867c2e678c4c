/*
 * Shows a pull-to-refresh, paginated list of users for one user id, either that user's followers
 * or their saved users depending on the type argument. The fragment acts as the presenter's UI: it
 * forwards refresh, page requests, profile clicks and follow taps to the presenter, which calls
 * back with lists, loading state, has-more flags and follow results. The presenter is injected in
 * onCreate, attached from onViewCreated, onResume and onFragmentVisible, and detached in onPause
 * and onDestroyView. The layout view is cached and reused when the view is recreated. Inner
 * scrolling is coordinated with the profile screen through a ProfileTabRecyclerScroller.
 */
package com.melrodor.melrodor.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.melrodor.melrodor.R;
import com.melrodor.melrodor.model.Me;
import com.melrodor.melrodor.model.Pagination;
import com.melrodor.melrodor.model.User;
import com.melrodor.melrodor.model.UserList;
import com.melrodor.melrodor.model.statistics.AmplitudePage;
import com.melrodor.melrodor.ui.BaseActivity;
import com.melrodor.melrodor.ui.adapters.PaginatedWrapperAdapter;
import com.melrodor.melrodor.ui.adapters.UserAdapter;
import com.melrodor.melrodor.ui.presenters.UserFollowersPresenter;
import com.melrodor.melrodor.ui.viewholders.UserViewHolder;
import com.melrodor.melrodor.utils.AmplitudeManager;
import com.melrodor.melrodor.utils.MelroDorViewUtils;
import com.melrodor.melrodor.utils.ProfileSpacesItemDecoration;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class UserFollowersFragment extends ScrollableFragment implements UserFollowersPresenter.UI,
        SwipeRefreshLayout.OnRefreshListener, UserAdapter.OnUserClickListener, PaginatedWrapperAdapter.OnMoreItemsNeededListener {

    public static final String ARG_USER_ID = "userId";
    public static final String ARG_RECIPE_ID = "recipeId";
    public static final String ARG_USER_TYPE = "type";
    /**
     * The type value chooses which presenter call onMoreItemsNeeded makes for the next page; with
     * any other type, no further pages are requested.
     */
    public static final String ARG_USER_TYPE_FOLLOWERS = "fans";
    public static final String ARG_USER_TYPE_SAVED = "saved";


    /**
     * Arguments must be set through this factory or buildForSavedUsers, because onCreate reads
     * them without a null check.
     */
    public static UserFollowersFragment build(int userId) {
        Bundle args = new Bundle();
        args.putInt(ARG_USER_ID, userId);
        args.putString(ARG_USER_TYPE, ARG_USER_TYPE_FOLLOWERS);
        UserFollowersFragment fragment = new UserFollowersFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public static UserFollowersFragment buildForSavedUsers(int userId) {
        Bundle args = new Bundle();
        args.putInt(ARG_USER_ID, userId);
        args.putString(ARG_USER_TYPE, ARG_USER_TYPE_SAVED);

        UserFollowersFragment fragment = new UserFollowersFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @BindView(R.id.list_followers)
    RecyclerView recyclerView;

    @BindView(R.id.progressbar)
    View progressBar;

    @BindView(R.id.lyt_refresh)
    SwipeRefreshLayout swipeRefreshLayout;


    /**
     * The RecyclerView's adapter: it wraps userAdapter and reports through onMoreItemsNeeded when
     * another page is wanted.
     */
    private PaginatedWrapperAdapter<UserAdapter> paginatedWrapperAdapter;

    /**
     * Kept across view recreation, so a later onCreateView returns the same inflated layout
     * instead of a new one.
     */
    private View layoutView;
    private UserAdapter userAdapter;
    private UserProfileFragment.ProfileTabRecyclerScroller profileTabRecyclerScroller;
    private ProfileSpacesItemDecoration spacesItemDecoration;

    private Unbinder unbinder;
    private int userId;
    /**
     * The user whose follow button was tapped last, together with changePosition, its adapter
     * index; userFollowSuccess reads both.
     */
    private User selectedUser;
    private int changePosition;
    /**
     * Set by a swipe refresh so that the next updateSavedUserList empties the list before adding
     * the fresh page.
     */
    private Boolean userForceRefresh = false;
    private int recipeId;
    private String type;

    @Inject
    UserFollowersPresenter presenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A reused layout is removed from container first, because a view that still has a parent
        // cannot be added to another one.
        if (layoutView != null) {
            container.removeView(layoutView);
        } else {
            layoutView = inflater.inflate(R.layout.fragment_users_list, container, false);
        }
        unbinder = ButterKnife.bind(this, layoutView);
        return layoutView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection must come before anything below that might reach the presenter.
        getActivityComponent().inject(this);

        userId = getArguments().getInt(ARG_USER_ID);
        recipeId = getArguments().getInt(ARG_USER_ID);
        // Only the followers and saved values are acted on elsewhere in this fragment.
        type = getArguments().getString(ARG_USER_TYPE);
        Boolean userIsLogged = ((BaseActivity) getActivity()).getSession().isLoggedIn();
        userAdapter = new UserAdapter(getActivity(), userIsLogged);
        userAdapter.setOnItemClickListener(this);
        paginatedWrapperAdapter = new PaginatedWrapperAdapter<>(getActivity(), userAdapter);
        paginatedWrapperAdapter.setOnMoreNeededListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        swipeRefreshLayout.setColorSchemeResources(R.color.accent);
        swipeRefreshLayout.setOnRefreshListener(this);
        // The end offset is the action bar height plus the toolbar padding, so the refresh spinner
        // stops below the toolbar.
        swipeRefreshLayout.setProgressViewOffset(false, 0,
                MelroDorViewUtils.getActionbarHeight(getActivity()) + getResources().getDimensionPixelOffset(R.dimen.toolbar_content_padding));
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));

        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(paginatedWrapperAdapter);
        paginatedWrapperAdapter.setRecyclerView(recyclerView);

        profileTabRecyclerScroller = new UserProfileFragment.ProfileTabRecyclerScroller(this);
        recyclerView.addOnScrollListener(profileTabRecyclerScroller);
        spacesItemDecoration = new ProfileSpacesItemDecoration(getActivity());
        recyclerView.addItemDecoration(spacesItemDecoration);
        // Attached with false here, while onResume and onFragmentVisible attach with true, so
        // attachUI can run more than once for the same view.
        presenter.attachUI(this, false);
    }

    @Override
    public int getUserId() {
        return userId;
    }

    @Override
    public int getSelectedUserId() {
        // Returns -1 until a follow button has been tapped.
        if (selectedUser == null) {
            return -1;
        }
        return selectedUser.getUserId();
    }

    @Override
    public void setFollowers(List<User> users) {
        // Appends without clearing and does not read userForceRefresh; only updateSavedUserList
        // checks that flag.
        userAdapter.addAll(users);
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void showLoading(boolean isLoading) {
        recyclerView.setVisibility(isLoading ? View.GONE : View.VISIBLE);
        progressBar.setVisibility(isLoading ? View.VISIBLE : View.GONE);
        if (!isLoading) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void clear() {
        paginatedWrapperAdapter.clear();
    }

    @Override
    public void onRefresh() {
        userForceRefresh = true;
        presenter.swipeRefresh();
    }

    @Override
    public void onItemClick(int position) {
        AmplitudeManager.instance().sendNavigationUserProfile(getActivity(), "follower", "click");
        presenter.goToUserProfile(position);
    }

    @Override
    public void onFollowUser(UserViewHolder holder, final User user, int position) {
        selectedUser = user;
        changePosition = position;

        // Sends the opposite of the current state: a user shown as followed is unfollowed, and the
        // reverse.
        final Boolean followingStatus = !user.getMe().isFollowing();
        presenter.followUser(user.getUserId(), followingStatus);
    }

    @Override
    public void onMoreItemsNeeded(int totalItemCount) {
        if (ARG_USER_TYPE_FOLLOWERS.equals(type)) {
            presenter.requestNextUsersBatch();
        } else if (ARG_USER_TYPE_SAVED.equals(type)) {
            presenter.fetchNextSavedUserBatch();
        }
    }

    @Override
    public void setHasMoreUsers(boolean hasMoreUsers) {
        paginatedWrapperAdapter.setHasMoreItems(hasMoreUsers);
    }

    @Override
    public void onFragmentVisible() {
        super.onFragmentVisible();
        presenter.attachUI(this, true);
        AmplitudeManager.instance().sendNavigationUserFollowers(getActivity());
        presenter.sendAmplitudeData();

    }

    @Override
    public AmplitudePage getAmplitudePageInfo(int step) {
        return new AmplitudePage(getString(R.string.view_user_followers_amplitude), String.valueOf(userId), step);
    }

    @Override
    public void scrollBy(int dx, int dy) {
        // While the last fully visible position minus one is below the user count, the list
        // scrolls itself. For example, position 5 with 20 users gives 4 < 20. At position 21 with
        // 20 users, 20 is not below 20, so the header visibility follows the toolbar, and the
        // profile scroller gets dy, or 0 while the toolbar is shown.
        if (((LinearLayoutManager) recyclerView.getLayoutManager()).findLastCompletelyVisibleItemPosition() - 1 < userAdapter.getItemCount()) {
            recyclerView.scrollBy(dx, dy);
        } else {
            boolean toolbarShowing = ((BaseActivity) getActivity()).getMelroDorToolbar().isShowing();
            dy = toolbarShowing ? 0 : dy;
            paginatedWrapperAdapter.setHeaderVisibility(toolbarShowing);
            profileTabRecyclerScroller.setScrollY(dy);
        }
    }

    @Override
    public int getScrollY() {
        return profileTabRecyclerScroller.getScrollY();
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.attachUI(this, true);
    }

    @Override
    public void onPause() {
        // Detaching before super.onPause stops presenter callbacks from reaching a paused UI.
        presenter.detachUI(this);
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // Removes the page data built with step 1, the same shape that getAmplitudePageInfo
        // returns for that step.
        AmplitudeManager.instance().removePageData(getAmplitudePageInfo(1));
        recyclerView.clearOnScrollListeners();
        recyclerView.removeItemDecoration(spacesItemDecoration);
        spacesItemDecoration = null;
        // The scroller was created with this fragment, so the reference is dropped along with the
        // view.
        profileTabRecyclerScroller = null;
        // The presenter is detached before unbind, because unbind sets the bound views to null and
        // any later UI callback would touch them.
        presenter.detachUI(this);
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public int getRecipeId() {
        return recipeId;
    }

    @Override
    public void updateSavedUserList(UserList userList, Pagination pagination) {
        if (userForceRefresh) {
            clear();
            userForceRefresh = false;
        }
        userAdapter.addAll(userList.getUsers());
        swipeRefreshLayout.setRefreshing(false);
        // More pages remain while the current page is below the total: page 2 of 3 gives true, and
        // page 3 of 3 gives false.
        Boolean hasMoreItems = pagination.getCurrentPage() < pagination.getTotalPages();
        setHasMoreUsers(hasMoreItems);
        showLoading(false);
    }

    @Override
    public String getType() {
        return type;
    }

    @Override
    public void userFollowSuccess(int userId, Boolean isFollowing) {
        // The items are copied out first, because the wrapper's clear below is followed by
        // re-adding this copied list.
        List<User> users = new ArrayList<>();
        for (int x = 0; x < userAdapter.getItemCount(); x++) {
            users.add(userAdapter.getItem(x));
        }
        User selectedUser = this.selectedUser;
        // A new Me object replaces the user's old one, with only the following flag set from the
        // result.
        Me me = new Me();
        me.setIsFollowing(isFollowing);
        // Relies on onFollowUser having stored selectedUser and changePosition. Without a prior
        // tap, selectedUser is null.
        selectedUser.setMe(me);
        users.set(changePosition, selectedUser);
        paginatedWrapperAdapter.clear();
        userAdapter.addAll(users);
        userAdapter.notifyItemChanged(changePosition);
    }
}
