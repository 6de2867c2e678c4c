package com.melrodor.melrodor.ui.fragments;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.melrodor.melrodor.R;
import com.melrodor.melrodor.model.Notification;
import com.melrodor.melrodor.ui.MainActivity;
import com.melrodor.melrodor.ui.adapters.NotificationsAdapter;
import com.melrodor.melrodor.ui.presenters.NotificationCenterPresenter;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * This is a fragment that shows notifications the user has received.
 */
public class NotificationsFragment extends FragmentLifecycleBase implements NotificationCenterPresenter.UI,
        SwipeRefreshLayout.OnRefreshListener {

    /**
     * Shared with the adapter and only mutated in place, never replaced, so the adapter always
     * sees the current contents.
     */
    private List<Notification> notificationList;
    protected NotificationsAdapter adapter;

    @Inject
    NotificationCenterPresenter presenter;

    @BindView(R.id.notifications_recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.notifications_swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.placeholder_container)
    RelativeLayout placeholderContainer;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;

    private Unbinder unbinder;

    public static NotificationsFragment build() {
        NotificationsFragment fragment = new NotificationsFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injected in onCreate, so presenter exists before onViewCreated attaches it.
        getActivityComponent().inject(this);
        notificationList = new ArrayList<>();
        // Created once per fragment instance and reattached to each new RecyclerView in
        // onCreateView.
        adapter = new NotificationsAdapter(getContext(), notificationList, this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle
            savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_notifications, container, false);
        unbinder = ButterKnife.bind(this, rootView);

        swipeRefreshLayout.setColorSchemeResources(R.color.accent);
        swipeRefreshLayout.setOnRefreshListener(this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        // Add and remove animations use 300 ms each, the same length for the refresh swap in
        // setNotifications.
        recyclerView.getItemAnimator().setAddDuration(300);
        recyclerView.getItemAnimator().setRemoveDuration(300);
        recyclerView.setDrawingCacheEnabled(true);
        recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Attached with false here, with true again in onResume, and detached in onPause and
        // onDestroyView.
        presenter.attachUI(this, false);
        // The swipe refresh spinner is used for loading, so the progress bar stays hidden.
        progressBar.setVisibility(View.GONE);
        // Sets refreshing to true, so the first response replaces the list instead of appending to
        // it.
        updateNotificationCenter();
    }

    @Override
    public List<Notification> getNotifications() {
        return null;
    }

    @Override
    public void setNotifications(List<Notification> notifications) {
        progressBar.setVisibility(View.GONE);
        // While refreshing, the contents are replaced with a remove-then-insert notification pair.
        // Otherwise the batch is appended and the whole list is rebound.
        if (swipeRefreshLayout.isRefreshing()) {
            // Uses the old size, so it must run before clear().
            adapter.notifyItemRangeRemoved(0, notificationList.size());
            notificationList.clear();
            notificationList.addAll(notifications);
            adapter.notifyItemRangeInserted(0, notificationList.size());
            swipeRefreshLayout.setRefreshing(false);
        } else {
            notificationList.addAll(notifications);
            adapter.notifyDataSetChanged();
        }

        // Placeholder visibility follows the incoming batch, not the accumulated list.
        if (notifications.isEmpty()) {
            placeholderContainer.setVisibility(View.VISIBLE);
        } else {
            placeholderContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.attachUI(this, true);
    }

    @Override
    public void onPause() {
        // Detaches before super.onPause so no presenter callbacks arrive during or after pausing.
        presenter.detachUI(this);
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.detachUI(this);
        unbinder.unbind();
    }

    @Override
    public void onRefresh() {
        // The swipe layout has already set itself refreshing, so the response takes the replace
        // branch.
        placeholderContainer.setVisibility(View.GONE);
        presenter.updateNotificationsFragment();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    public void updateNotificationCenter() {
        placeholderContainer.setVisibility(View.GONE);
        swipeRefreshLayout.setRefreshing(true);
        presenter.updateNotificationsFragment();
    }

    public void sendInteractedIds(String ids){
        presenter.sendInteractedIds(ids);
    }

    public void getUnreadNotificationCount(){
        presenter.getUnreadNotificationCount();
    }

    public int getUnreadCount() {
        return presenter.getUnreadCount();
    }
    
    @Override
    public void updateUnreadCounter(int count) {
        // A count of 0 clears the badge with an empty string. The host activity must be a
        // MainActivity, or the cast throws ClassCastException.
        if (count == 0) {
            ((MainActivity) getActivity()).setBottomBarNotification("");
        }
        else {
            ((MainActivity) getActivity()).setBottomBarNotification(String.valueOf(count));
        }
    }

    public void resetUnreadCount(){
        presenter.resetUnreadCounter();
    }

    public void goToRecipeDetail(@Nullable ImageView v, int recipeId, Bitmap bitmap) {
        presenter.goToRecipeDetail(v, recipeId, bitmap);
    }

    public void goToCommentDetailWithRecipeBackStack(int commentId) {
        presenter.goToCommentWithRecipeBackStack(commentId);
    }
}
