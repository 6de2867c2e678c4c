/*
 * Shows one user's profile by hosting a profile fragment for the user id taken from the launch
 * intent, and adds toolbar actions to follow and share that profile. Menu clicks go to a single
 * registered OnProfileActionListener, and without one the follow and share actions do nothing. The
 * follow button's look follows isFollowing. The click handler flips that flag and setFollowState
 * overwrites it, while setFollowButtonState redraws the menu item once it exists.
 */
package com.melrodor.melrodor.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.melrodor.melrodor.R;
import com.melrodor.melrodor.model.statistics.AnalyticsPage;
import com.melrodor.melrodor.ui.fragments.UserProfileFragment;
import com.melrodor.melrodor.ui.views.DefaultToolbar;
import com.melrodor.melrodor.ui.views.MelroDorToolbar;

public class UserProfileActivity extends BaseActivity {

    public final static String EXTRA_USER_ID = "userId";

    /**
     * Puts the user id under EXTRA_USER_ID, the key that onCreate reads back.
     */
    public static Intent buildLaunchIntent(Context context, int userId) {
        Intent i = new Intent(context, UserProfileActivity.class);
        i.putExtra(EXTRA_USER_ID, userId);
        return i;
    }

    private int userId;
    private boolean isFollowing = false;

    private OnProfileActionListener actionClickListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getComponent().inject(this);
        // Injection runs before any injected field is used, and a missing extra leaves userId at
        // -1.
        userId = getIntent().getIntExtra(EXTRA_USER_ID, -1);

        setContentView(R.layout.activity_user_profile);

        // On recreation the fragment manager restores the existing fragment, so a new one is added
        // only on a first start.
        if (savedInstanceState == null) {
            UserProfileFragment fragment = UserProfileFragment.build(userId);
            getSupportFragmentManager().beginTransaction().replace(R.id.content, fragment).commit();
        }
    }

    @Override
    public void onLoginCompleted(boolean success) {
        // A fresh fragment replaces the current one so the profile is rebuilt after a successful
        // login; a failed login leaves it unchanged.
        if (success) {
            UserProfileFragment fragment = UserProfileFragment.build(userId);
            getSupportFragmentManager().beginTransaction().replace(R.id.content, fragment).commit();
        }
    }

    @Override
    protected void onToolbarCreated(Toolbar toolbar, MelroDorToolbar melroDorToolbar) {
        if (melroDorToolbar instanceof DefaultToolbar) {
            ((DefaultToolbar) melroDorToolbar).setLogoVisible(false);
        }
    }

    private MenuItem itemFollow;

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_other_profile, menu);
        itemFollow = menu.findItem(R.id.menu_follow);
        itemFollow.setActionView(R.layout.view_toolbar_save_button);
        itemFollow.getActionView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Asks the listener for the opposite of the current state, redraws the button to
                // match at once, and only then flips isFollowing. A press while the flag is false
                // sends true and shows the grey Following style.
                if (actionClickListener!= null) {
                    actionClickListener.onProfileFollowClicked(!isFollowing);
                    setFollowButtonState(!isFollowing);
                    isFollowing = !isFollowing;
                }
            }
        });
        // When a user is loaded, the second setVisible overrides this one and hides the button on
        // the viewer's own profile.
        itemFollow.setVisible(getSession().isLoggedIn());
        if (getSession().getUser().isPresent()) {
            itemFollow.setVisible(userId != getSession().getUser().get().getUserId());
        }
        setFollowButtonState(isFollowing);
        return true;
    }

    public void setFollowButtonState(boolean isFollowing) {
        // itemFollow is null until the options menu is built, so calls made before that are
        // ignored.
        if(itemFollow != null) {
            ((LinearLayout) itemFollow.getActionView().findViewById(R.id.btn_recipe_save)).setBackgroundResource(isFollowing ? R.drawable.btn_gradient_grey : R.drawable.btn_gradient_green);
            ((TextView) itemFollow.getActionView().findViewById(R.id.save_text)).setText(getString(isFollowing ? R.string.following : R.string.follow));
        }
    }

    public void setFollowState(boolean isFollowing) {
        // The button is not redrawn here; onCreateOptionsMenu applies this flag when the menu is
        // built.
        this.isFollowing = isFollowing;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_share:
                // The share item is consumed even when no listener is set.
                if(actionClickListener != null) {
                    actionClickListener.onProfileShareClicked();
                }
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    public interface OnProfileActionListener {
        public void onProfileShareClicked();
        public void onProfileFollowClicked(boolean followUser);
    }

    public void setOnProfileActionListener(OnProfileActionListener actionListener) {
        this.actionClickListener = actionListener;
    }

    @Override
    public AnalyticsPage getAnalyticsPage() {

        return new AnalyticsPage.Builder()
                .localyticsNameRes(R.string.view_userprofile_localytics)
                .build();
    }
}
