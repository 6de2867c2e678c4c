/*
 * Lists users who match a search term in a paginated linear list and lets the user follow or
 * unfollow them from a row. onCreate injects dependencies and wraps a UserAdapter in a
 * PaginatedWrapperAdapter, onViewCreated installs it and attaches the presenter, and presenter
 * callbacks append each batch through addUsers. A follow tap records the user and row index in
 * fields, sends the request to the presenter and rewrites that row at once through
 * updateUserFollowState. Attach and detach follow onResume and onPause, as in the recipe search
 * screen.
 */
package com.melrodor.melrodor.ui.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.melrodor.melrodor.R;
import com.melrodor.melrodor.model.Me;
import com.melrodor.melrodor.model.Session;
import com.melrodor.melrodor.model.User;
import com.melrodor.melrodor.model.statistics.AmplitudePage;
import com.melrodor.melrodor.net.MelroDorAPI;
import com.melrodor.melrodor.ui.MainActivity;
import com.melrodor.melrodor.ui.adapters.PaginatedWrapperAdapter;
import com.melrodor.melrodor.ui.adapters.UserAdapter;
import com.melrodor.melrodor.ui.presenters.SearchUsersPresenter;
import com.melrodor.melrodor.ui.viewholders.UserViewHolder;
import com.melrodor.melrodor.ui.views.MelroDorLinearLayoutManager;
import com.melrodor.melrodor.utils.AmplitudeManager;
import com.melrodor.melrodor.utils.CrashlyticsManager;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class SearchUsersFragment extends FragmentLifecycleBase implements SearchUsersPresenter.UI,
        PaginatedWrapperAdapter.OnMoreItemsNeededListener, UserAdapter.OnUserClickListener {

    @Inject
    MelroDorAPI melroDorAPI;

    @Inject
    Session session;

    @Inject
    SearchUsersPresenter presenter;
    @BindView(R.id.user_recyclerview)
    RecyclerView userRecyclerView;
    private UserAdapter userAdapter;
    private PaginatedWrapperAdapter<UserAdapter> paginatedWrapperAdapter;
    /**
     * selectedUser and changePosition hold the last user whose follow control was tapped and its
     * row index. updateUserFollowState relies on both.
     */
    private User selectedUser;
    private Unbinder unbinder;
    @BindView(R.id.progressbar)
    View progressbar;
    private int changePosition;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getActivityComponent().inject(this);

        // Login state is read once here and handed to the adapter; nothing shown updates it later.
        userAdapter = new UserAdapter(getContext(), session.isLoggedIn());
        userAdapter.setOnItemClickListener(this);
        paginatedWrapperAdapter = new PaginatedWrapperAdapter<>(
                getActivity(), userAdapter);
        paginatedWrapperAdapter.setOnMoreNeededListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search_users, container, false);
        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        userRecyclerView.setAdapter(paginatedWrapperAdapter);
        // This list gets its linear layout manager in code, after the adapter is set.
        userRecyclerView.setLayoutManager(new MelroDorLinearLayoutManager(getContext()));

        paginatedWrapperAdapter.setRecyclerView(userRecyclerView);
        presenter.attachUI(this, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.detachUI(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.detachUI(this);
    }

    @Override
    public void onResume() {
        super.onResume();

        presenter.attachUI(this, true);

        if (hasIntentExtra()) {
            // Any of the three intent extras triggers a fresh search with the search fragment's
            // current term.
            searchForUsers(getSearchTerm());
        }
    }

    public void searchForUsers(String searchTerm) {
        // Only the presenter is checked; a null term is passed through to the presenter.
        if (presenter == null) {
            CrashlyticsManager.log("ERROR - Presenter is null");
            return;
        }

        showProgressBar();

        // This method name is shared with the recipe screen's interface; here it turns off paging
        // for the user list.
        setHasMoreRecipes(false);
        // Both adapters are emptied and the header is removed before the query, so results start
        // from an empty list.
        userAdapter.clear(false);
        paginatedWrapperAdapter.clear();
        userAdapter.notifyDataSetChanged();
        paginatedWrapperAdapter.clearHeader();
        presenter.searchForUsers(searchTerm);
    }

    @Override
    public void onMoreItemsNeeded(int page) {
        if (paginatedWrapperAdapter.getHasMoreItems())
            presenter.requestNextUserBatch();
    }

    /**
     * Has no null guard, so it must not be called before onCreate creates the wrapper.
     */
    @Override
    public void setHasMoreRecipes(boolean hasMore) {
        paginatedWrapperAdapter.setHasMoreItems(hasMore);
    }

    @Override
    public String getSearchTerm() {
        String searchTerm = "";

        if (((MainActivity) getActivity()).getSearchFragment() != null) {
            searchTerm = ((MainActivity) getActivity()).getSearchFragment().getSearchTerm();
        }

        return searchTerm;
    }

    @Override
    public void addUsers(List<User> users) {
        userAdapter.addAll(users);
        userAdapter.notifyDataSetChanged();
        // The inner adapter and the wrapper are both notified after the append.
        paginatedWrapperAdapter.notifyDataSetChanged();
        hideProgressBar();
    }

    @Override
    public void onItemClick(int position) {
        // Only the row position is passed to the presenter.
        presenter.goToUserProfile(position);
        AmplitudeManager.instance().sendNavigationUserProfile(getContext(), "user_search", "click");
    }

    @Override
    public void onFollowUser(UserViewHolder holder, User user, int index) {
        selectedUser = user;
        changePosition = index;
        boolean isMe = false;
        // isMe holds the opposite of the current following flag, which is the state being
        // requested. For example, a followed user gives false, so this sends an unfollow and marks
        // the row unfollowed. With no Me object it is false.
        if (user.getMe() != null) {
            isMe = !user.getMe().isFollowing();
        }
        presenter.followUser(user.getUserId(), isMe);
        // The row changes immediately, without waiting for a result from the presenter.
        updateUserFollowState(user.getUserId(), isMe);
    }

    @Override
    public void showToast(String message) {
        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public AmplitudePage getAmplitudePageInfo(String searchTerm, int page) {
        if (searchTerm == null) {
            searchTerm = "";
        }
        return new AmplitudePage(getString(R.string.view_User_search_amplitude),
                String.valueOf(searchTerm), page);
    }

    @Override
    public void setTitleHeader(int title, String name) {
        paginatedWrapperAdapter.clearHeader();
        paginatedWrapperAdapter.addTextHeader(
                getActivity(),
                R.layout.view_section_header,
                getString(title, name));
    }

    @Override
    public void updateUserFollowState(int id, boolean isMe) {
        // Copies every item in the inner adapter into a new list.
        List<User> users = new ArrayList<>();
        for (int i = 0; i < userAdapter.getItemCount(); i++) {
            users.add(userAdapter.getItem(i));
        }

        // Does nothing unless onFollowUser has set selectedUser. The row to change comes from
        // changePosition, not from the id argument.
        if (selectedUser != null) {
            // The user's Me is replaced by a new object that carries only the following flag.
            Me meObject = new Me();
            meObject.setIsFollowing(isMe);
            selectedUser.setMe(meObject);
            // changePosition must be within the copied list; with 10 users, index 3 replaces the
            // fourth entry.
            users.set(changePosition, selectedUser);

            // The list is rebuilt, then only the changed row is notified.
            paginatedWrapperAdapter.clear();
            userAdapter.addAll(users);
            userAdapter.notifyItemChanged(changePosition);
        }

    }

    private void hideProgressBar() {
        progressbar.setVisibility(View.GONE);
    }

    private void showProgressBar() {
        progressbar.setVisibility(View.VISIBLE);
    }

    private boolean hasIntentExtra() {
        Intent intent = getActivity().getIntent();
        // These are the same three extras the recipe screen checks.
        if (intent.hasExtra("arg:search_term")) {
            return true;
        }

        if (intent.hasExtra("toplist")) {
            return true;
        }

        if (intent.hasExtra("search")) {
            return true;
        }

        return false;
    }

}
