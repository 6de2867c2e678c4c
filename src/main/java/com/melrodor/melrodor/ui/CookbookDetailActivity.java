/*
 * Hosts a cookbook detail screen. It reads a cookbook id from the launching intent and places a
 * fragment built for that id in the content container, rebuilding that fragment after a successful
 * login. The cookbook object, supplied from outside through setCookbook, drives the toolbar: the
 * title, the look of the save button, and whether edit and delete show. Menu changes only take
 * effect once onCreateOptionsMenu has stored the menu, so that method re-applies the stored owner
 * flag and any cookbook already set. Edit, delete, share and save clicks are forwarded to one
 * registered listener and are ignored while none is set.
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

import butterknife.ButterKnife;

import com.melrodor.melrodor.R;
import com.melrodor.melrodor.model.Cookbook;
import com.melrodor.melrodor.model.statistics.AmplitudePage;
import com.melrodor.melrodor.model.statistics.AnalyticsPage;
import com.melrodor.melrodor.ui.fragments.CookbookDetailFragment;
import com.melrodor.melrodor.ui.views.DefaultToolbar;
import com.melrodor.melrodor.ui.views.MelroDorToolbar;

public class CookbookDetailActivity extends BaseActivity {
    public static final String EXTRA_COOKBOOK_ID = "cookbookId";
    public static final String EXTRA_COOKBOOK_TITLE = "cookbookTitle";
    private int mCookbookId;
    private String cookbookTitle;
    private Cookbook cookbook;
    private Menu toolbarMenu;
    private OnCookbookActionListener actionClickListener;
    private boolean isCookbookOwner = false;

    /**
     * Sets only the id, so the title extra is absent and onCreate reads the title as null.
     */
    public static Intent buildLaunchIntent(Context context, int cookbookId) {
        Intent intent = new Intent(context, CookbookDetailActivity.class);
        intent.putExtra(EXTRA_COOKBOOK_ID, cookbookId);
        return intent;
    }

    public static Intent buildLaunchIntent(Context context, int cookbookId, String cookbookTitle) {
        Intent intent = new Intent(context, CookbookDetailActivity.class);
        intent.putExtra(EXTRA_COOKBOOK_ID, cookbookId);
        intent.putExtra(EXTRA_COOKBOOK_TITLE, cookbookTitle);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getComponent().inject(this);
        // Falls back to -1 when the extra is missing, and that value is passed unchanged to the
        // fragment.
        mCookbookId = getIntent().getIntExtra(EXTRA_COOKBOOK_ID, -1);
        cookbookTitle = getIntent().getStringExtra(EXTRA_COOKBOOK_TITLE);

        setContentView(R.layout.activity_cookbook_detail);
        ButterKnife.bind(this);

        // On recreation the fragment manager restores the fragment it already holds, so a new one
        // is built only when there is no saved state.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.content, CookbookDetailFragment.build(mCookbookId)).commit();
        }
    }

    @Override
    public void onLoginCompleted(boolean successful) {
        // A failed login leaves the current fragment in place; a successful one swaps in a fresh
        // fragment for the same id, flagged as refreshed by login, so the screen reloads under the
        // new session.
        if (successful) {
            CookbookDetailFragment refreshedCookbookFragment = CookbookDetailFragment.build(mCookbookId);
            refreshedCookbookFragment.setRefreshedByLogin(true);
            getSupportFragmentManager().beginTransaction().replace(R.id.content, refreshedCookbookFragment).commit();
        }
    }

    public void setCookbook(Cookbook cookbook) {
        this.cookbook = cookbook;
    }

    public Cookbook getCookbook() {
        return cookbook;
    }

    /**
     * Does nothing unless the toolbar is a DefaultToolbar. Before onCreateOptionsMenu has stored
     * the menu, only the title is set.
     */
    public void setCookbookToolbarItems(String title) {
        MelroDorToolbar melroDorToolbar = getMelroDorToolbar();
        if (melroDorToolbar instanceof DefaultToolbar) {
            ((DefaultToolbar) melroDorToolbar).setTitle(title);
            if (toolbarMenu != null) {
                final MenuItem itemSave = toolbarMenu.findItem(R.id.menu_save);

                // Setting the layout again inflates a new action view in place of the one set in
                // onCreateOptionsMenu, so its background, text and click listener are all applied
                // again below.
                itemSave.setActionView(R.layout.view_toolbar_save_button);
                final LinearLayout itemSaveContainer = (LinearLayout) itemSave.getActionView()
                        .findViewById(R.id.btn_recipe_save);
                // Grey with the saved text when the cookbook's own-user data reports following,
                // green with the save text otherwise.
                itemSaveContainer.setBackgroundResource(hasSavedCookbook() ? R.drawable.btn_gradient_grey :
                        R.drawable.btn_gradient_green);
                final TextView itemSaveText = (TextView) itemSave.getActionView().findViewById(R.id.save_text);
                itemSaveText.setText(getString(hasSavedCookbook() ? R.string.saved : R.string.save));
                // Save is handled on the action view itself, because onOptionsItemSelected has no
                // case for it.
                itemSave.getActionView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (actionClickListener != null) {
                            actionClickListener.onCookbookSaveClicked();
                        }
                        // Show the toggled state right away, before the cookbook is updated
                        itemSaveContainer.setBackgroundResource(!hasSavedCookbook() ? R.drawable.btn_gradient_grey :
                                R.drawable.btn_gradient_green);
                        itemSaveText.setText(getString(!hasSavedCookbook() ? R.string.saved : R.string.save));
                    }
                });

                // Shown whenever the session user is not the owner, which includes a logged-out
                // session, since isCookbookOwner() is then false.
                if (!isCookbookOwner()) {
                    itemSave.setVisible(true);
                }

                // With a user in the session, edit and delete visibility and the owner flag follow
                // the id comparison; without one, they keep their earlier state.
                if (getSession().getUser().isPresent()) {
                    setActionsVisible(getCookbook().getOwner().getUserId() == getSession().getUser().get().getUserId());
                }
            }
        }
    }

    /**
     * Computed from the session and the cookbook, unlike the isCookbookOwner field, which holds
     * the last value passed to setActionsVisible. Returns false while no cookbook is set.
     */
    public boolean isCookbookOwner() {
        return getSession().isLoggedIn() && getSession().getUser().isPresent() && cookbook != null &&
                cookbook.getOwner().getUserId() == getSession().getUser().get().getUserId();
    }

    /**
     * False until setCookbook has been called with a cookbook.
     */
    public boolean hasSavedCookbook() {
        return cookbook != null && cookbook.getMe().isFollowing();
    }

    @Override
    protected void onToolbarCreated(Toolbar toolbar, MelroDorToolbar melroDorToolbar) {
        if (melroDorToolbar instanceof DefaultToolbar) {
            ((DefaultToolbar) melroDorToolbar).setLogoVisible
                    (false);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_cookbook_details, menu);
        // Kept so that setCookbookToolbarItems and setActionsVisible can change items after a
        // cookbook arrives.
        toolbarMenu = menu;

        MenuItem itemSave = menu.findItem(R.id.menu_save);
        itemSave.setActionView(R.layout.view_toolbar_save_button);
        itemSave.setVisible(false);

        // Re-applies the owner flag stored by an earlier setActionsVisible call, since that call
        // may have run before this menu existed.
        setActionsVisible(isCookbookOwner);
        // If no cookbook is set yet, a later call to setCookbookToolbarItems configures the
        // toolbar.
        if (cookbook != null) {
            setCookbookToolbarItems(cookbook.getTitle());
        }

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each handled item returns true even with no listener, so the selection is consumed
        // either way.
        switch (item.getItemId()) {
            case R.id.menu_edit:
                if (actionClickListener != null) {
                    actionClickListener.onCookbookEditClicked();
                }
                return true;
            case R.id.menu_delete:
                if (actionClickListener != null) {
                    actionClickListener.onCookbookDeleteClicked();
                }
                return true;
            case R.id.menu_share:
                if (actionClickListener != null) {
                    actionClickListener.onCookbookShareClicked();
                }
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * The field is updated even without a menu, so onCreateOptionsMenu can apply the value later.
     */
    public void setActionsVisible(boolean showEditOptions) {
        if (toolbarMenu != null) {
            toolbarMenu.findItem(R.id.menu_edit).setVisible(showEditOptions);
            toolbarMenu.findItem(R.id.menu_delete).setVisible(showEditOptions);
        }
        this.isCookbookOwner = showEditOptions;
    }

    /**
     * Wraps a plain-text send intent in a chooser, so the user picks the receiving app.
     */
    public void startShareIntent(String shareMessage) {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);
        startActivity(Intent.createChooser(sendIntent, "Share link using"));
    }

    public void setOnCookbookActionListener(OnCookbookActionListener mItemClickListener) {
        this.actionClickListener = mItemClickListener;
    }

    /**
     * Only one listener is held; setting another replaces the previous one.
     */
    public interface OnCookbookActionListener {
        void onCookbookEditClicked();

        void onCookbookDeleteClicked();

        void onCookbookShareClicked();

        void onCookbookSaveClicked();
    }

    @Override
    public AnalyticsPage getAnalyticsPage() {
        return new AnalyticsPage.Builder()
                .localyticsNameRes(R.string.view_cookbookdetail_localytics)
                .amplitudePage(new AmplitudePage(getString(R.string.view_user_cookbooks_amplitude)))
                .build();
    }
}
