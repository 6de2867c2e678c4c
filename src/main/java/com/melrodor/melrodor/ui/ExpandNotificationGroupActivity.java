/*
 * Shows the contents of one notification group in expanded form. onCreate rebuilds a
 * NotificationGroup from the JSON string in the launch intent and asks the presenter to fetch its
 * expansion; the presenter answers through showExpandedGroupNotification, which builds a linear
 * user list or a staggered grid of cookbooks or recipes. Item clicks go to the presenter for
 * navigation, and a follow toggle stores the chosen user id, asks the presenter to follow or
 * unfollow, and later receives updateUserFollowState to refresh the matching row. The presenter is
 * attached in onCreate and onResume and detached in onPause and onDestroy.
 */
package com.melrodor.melrodor.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melrodor.melrodor.R;
import com.melrodor.melrodor.model.Cookbook;
import com.melrodor.melrodor.model.NotificationGroup;
import com.melrodor.melrodor.model.NotificationGroupExpandedEntry;
import com.melrodor.melrodor.model.NotificationGroupItems;
import com.melrodor.melrodor.model.Recipe;
import com.melrodor.melrodor.model.User;
import com.melrodor.melrodor.net.adapters.ExpandedNotificationAdapter;
import com.melrodor.melrodor.net.responses.ExpandedNotificationGroupResponse;
import com.melrodor.melrodor.ui.adapters.UserAdapter;
import com.melrodor.melrodor.ui.presenters.ExpandedNotificationGroupPresenter;
import com.melrodor.melrodor.ui.viewholders.CookbookViewHolder;
import com.melrodor.melrodor.ui.viewholders.ExpandedEntryViewHolder;
import com.melrodor.melrodor.ui.viewholders.RecipeViewHolder;
import com.melrodor.melrodor.ui.viewholders.UserViewHolder;
import com.melrodor.melrodor.ui.views.DefaultToolbar;
import com.melrodor.melrodor.ui.views.MelroDorLinearLayoutManager;
import com.melrodor.melrodor.ui.views.MelroDorToolbar;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

  /**
   * Screen for showing items from one of the expanded notifications.
   */
  public class ExpandNotificationGroupActivity extends BaseActivity implements
          ExpandedNotificationGroupPresenter.UI,
          UserAdapter.OnUserClickListener,
          ExpandedNotificationAdapter.OnCookbookClickListener,
          ExpandedNotificationAdapter.OnRecipeClickListener,
          ExpandedNotificationAdapter.OnShowExpandedEntryClickListener,
          ExpandedNotificationAdapter.OnFollowExpandedEntryUserClickListener {

    /**
     * Toggled by the presenter through showLoading.
     */
    @BindView(R.id.progress_bar) ProgressBar progressBar;

    @Inject ExpandedNotificationGroupPresenter presenter;

    /**
     * Intent extra key holding the group's JSON string.
     */
    private static final String ARG_GROUP_JSON = "com.melrodor.melrodor.ui.group";
    /**
     * Id of the user whose follow button was pressed last; the presenter reads it back through
     * getSelectedUserId, and it stays 0 until the first press.
     */
    private int selectedUserId;
    /**
     * Created by showExpandedGroupNotification only for user groups; null otherwise, which
     * updateUserFollowState checks before touching it.
     */
    private UserAdapter userAdapter;
    private ExpandedNotificationGroupResponse notificationGroupResponse;
    /**
     * Created by showExpandedGroupNotification for every non-user group; null until then.
     */
    private ExpandedNotificationAdapter expandedNotificationAdapter;


    public static Intent buildIntent(final Context context, final String notificationGroupJson) {
        final Intent intent = new Intent(context, ExpandNotificationGroupActivity.class);
        intent.putExtra(ARG_GROUP_JSON, notificationGroupJson);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getComponent().inject(this);
        setContentView(R.layout.activity_notification_group_list);
        ButterKnife.bind(this);

        // Attached with false here and again with true in onResume, before the fetch is requested.
        presenter.attachUI(this, false);
        NotificationGroup notificationGroup = new NotificationGroup(getIntent().getStringExtra(ARG_GROUP_JSON));
        presenter.fetchExpansionOfGroup(notificationGroup.getFetchArguments());
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.attachUI(this, true);
    }

    @Override
    protected void onPause() {
        super.onPause();
        presenter.detachUI(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detachUI(this);
    }

    /**
     * Displays the expanded notification group.
     *
     * @param notificationGroupResponse the notifications that were part of the group
     */
    @Override
    public void showExpandedGroupNotification(final ExpandedNotificationGroupResponse notificationGroupResponse) {
        this.notificationGroupResponse = notificationGroupResponse;

        final NotificationGroupExpandedEntry entry = this.notificationGroupResponse.getExpandedEntry();
        final NotificationGroupItems items = this.notificationGroupResponse.getItems();

        // Looked up directly rather than bound; if the layout lacks this view, neither adapter is
        // created and no list shows.
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.expanded_notification_group_list);

        if (recyclerView != null) {
            // User groups get a vertical list; every other item type falls to the grid branch
            // below.
            if (items.isOfType(NotificationGroupItems.ItemType.USER)) {
               userAdapter = new UserAdapter(this, getSession().isLoggedIn());
               userAdapter.addAll(items.getUsers());
               userAdapter.setOnItemClickListener(this);
               recyclerView.setAdapter(userAdapter);
               recyclerView.setLayoutManager(new MelroDorLinearLayoutManager(this));

            } else {
                // The activity fills all four listener slots, matching the four
                // ExpandedNotificationAdapter listener interfaces it implements, plus the local
                // user id from the presenter.
                expandedNotificationAdapter = new ExpandedNotificationAdapter(entry, items, presenter.getLocalUserId(), this, this, this, this);
                recyclerView.setAdapter(expandedNotificationAdapter);

                // number of columns in list.
                int gridColumns = items.isOfType(NotificationGroupItems.ItemType.COOKBOOK) ? getResources().getInteger(R.integer.expanded_notification_cookbook_columns) : getResources().getInteger(R.integer.expanded_notification_recipe_columns);

                // Columns come from integer resources: a COOKBOOK group uses
                // expanded_notification_cookbook_columns and any other non-user group, such as
                // recipes, uses expanded_notification_recipe_columns, so each can differ per
                // device configuration.
                recyclerView.setLayoutManager(new StaggeredGridLayoutManager(gridColumns,
                        StaggeredGridLayoutManager.VERTICAL));
            }
        }

        // Applied after the adapter and layout manager are in place; skipped when the view is
        // missing.
        if (recyclerView != null) {
            recyclerView.setHasFixedSize(true);
        }

    }

    /**
     * OnItemClickListener for the cookbook list.
     *
     * @param holder       the view holder that was clicked.
     * @param cookbook the cookbook that was clicked in the list.
     */
    @Override
    public void onItemClick(CookbookViewHolder holder, Cookbook cookbook) {
        presenter.goToCookbookDetail(cookbook);
    }

    /**
     * OnItemClickListener for the recipe list.
     *
     * @param holder       the view holder that was clicked.
     * @param recipe the recipe that was clicked in the list.
     */
    @Override
    public void onItemClick(RecipeViewHolder holder, Recipe recipe) {
        presenter.goToRecipeDetail(holder, recipe);
    }

    /**
     * OnItemClickListener for the entry user.
     *
     * @param holder       the view holder that was clicked.
     * @param entry the entry that was clicked in the list.
     */
    @Override
    public void onItemClick(ExpandedEntryViewHolder holder, NotificationGroupExpandedEntry entry) {
        if (entry != null && entry.hasEntryUser()) {
            presenter.goToUserProfile(entry.getEntryUserAsUser().getUserId());
        }
    }

    @Override
    public void onFollowItemClick(ExpandedEntryViewHolder holder, NotificationGroupExpandedEntry entry) {
        // Stored before the follow request so the presenter can read it through getSelectedUserId.
        selectedUserId = entry.getEntryUserAsUser().getUserId();

        // The request inverts the current state: a user already followed is unfollowed, and vice
        // versa.
        boolean follow = !entry.getEntryUserAsUser().getMe().isFollowing();
        presenter.followUser(entry.getEntryUserAsUser().getUserId(), follow);
    }

    @Override
    public void onItemClick(int position) {
        presenter.goToUserProfile(position);
    }

    @Override
    public void onFollowUser(UserViewHolder viewHolder, User user, int position) {
        // Same flow as the entry follow button, for rows of the user list.
        selectedUserId = user.getUserId();

        boolean follow = !user.getMe().isFollowing();
        presenter.followUser(user.getUserId(), follow);
    }

    /**
     * Displays the loading indicator on the UI
     *
     * @param show <code>true</code> if we should show the loading indicator, <code>false</code> if we should hide it.
     */
    @Override
    public void showLoading(boolean show) {
        if (show) {
            progressBar.setVisibility(View.VISIBLE);

        } else {
            // GONE also frees the bar's space in the layout, unlike INVISIBLE.
            progressBar.setVisibility(View.GONE);

        }
    }

    @Override
    public void updateUserFollowState(final int userId, final Boolean following) {
        // Either adapter may be missing, depending on which group type was shown, so each is
        // updated only if present.
        if (expandedNotificationAdapter != null) {
            expandedNotificationAdapter.updateEntryUserFollowState(userId, following);
        }

        if (userAdapter != null) {
            updateUserFollowStateUserAdapter(userId, following);
        }
    }

    /**
     * Copies every user into a new list while finding the row with the given id; when ids repeat,
     * the last match wins because the loop never stops early. The found user's follow flag is
     * changed in place, the list is handed back to the adapter, and only that row is redrawn.
     * Example: ids [7, 12, 30] and userId 12 give position 1, so row 1 is refreshed; an id not in
     * the list changes nothing.
     */
    private void updateUserFollowStateUserAdapter(final int userId, final Boolean following) {
        final List<User> newUserList = new ArrayList<>();
        User user = null;
        int userPosition = -1;

        for (int i=0; i < userAdapter.getItemCount(); i++) {
            newUserList.add(userAdapter.getItem(i));

            if (userAdapter.getItem(i).getUserId() == userId) {
                user = userAdapter.getItem(i);
                userPosition = i;
            }
        }

        if (user != null && userPosition >= 0) {
            user.getMe().setIsFollowing(following);
            newUserList.set(userPosition, user);
            userAdapter.addAll(newUserList);

            userAdapter.notifyItemChanged(userPosition);
        }
    }

    @Override
    public int getSelectedUserId() {
        return selectedUserId;
    }

    @Override
    protected void onToolbarCreated(Toolbar abToolbar, MelroDorToolbar melroDorToolbar) {
        // Only a DefaultToolbar gets the title; any other toolbar type is left unchanged.
        if (melroDorToolbar instanceof DefaultToolbar) {
            final DefaultToolbar defaultToolbar = (DefaultToolbar) melroDorToolbar;
            defaultToolbar.setTitleVisible(true);
            defaultToolbar.setTitle(getString(R.string.notifications));
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_setting, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_setting:
                // mainPresenter is not declared here; the members injector fills it alongside
                // presenter.
                mainPresenter.openSettings();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

}
