/*
 * Shows one recipe on a single-page ViewPager whose only page is a RecipeDetailFragment, and owns
 * the toolbar around it. The recipe id and the optional cookbook id come from the launch intent
 * and decide how the adapter builds the fragment. The toolbar state (like icon, edit and remove
 * visibility) is cached in fields so the setters can run before the menu exists, and
 * onCreateOptionsMenu reapplies it. Menu taps go to a listener set through
 * setOnRecipeActionListener or straight to the fragment. OvenTimerService is bound from onResume
 * to onPause so the Home Connect icon can reflect a running timer.
 */
package com.melrodor.melrodor.ui;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.IBinder;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melrodor.melrodor.R;
import com.melrodor.melrodor.homeconnect.HomeConnectOnboardingActivity;
import com.melrodor.melrodor.homeconnect.StartOvenActivity;
import com.melrodor.melrodor.model.Environment;
import com.melrodor.melrodor.model.Recipe;
import com.melrodor.melrodor.model.statistics.AmplitudeObject;
import com.melrodor.melrodor.model.statistics.AmplitudePage;
import com.melrodor.melrodor.model.statistics.AnalyticsPage;
import com.melrodor.melrodor.service.OvenTimerService;
import com.melrodor.melrodor.ui.fragments.RecipeDetailFragment;
import com.melrodor.melrodor.ui.views.DefaultToolbar;
import com.melrodor.melrodor.ui.views.MelroDorToolbar;
import com.melrodor.melrodor.utils.AmplitudeManager;
import com.melrodor.melrodor.utils.AnalyticsManager;

public class RecipeDetailActivity extends BaseActivity {

    /** Intent key in order to pass the recipe id */
    public static final String ARG_RECIPE_ID = "recipeId";
    /**
     * Intent key for the cookbook id; when it is absent, onCreate reads -1 and the adapter builds
     * the fragment without a cookbook.
     */
    public static final String ARG_COOKBOOK_ID = "cookbookId";

    /**
     * Read from the intent in onCreate; 0 when the extra is missing.
     */
    private int recipeId;
    private int cookbookId;
    private Recipe recipe;
    private RecipeDetailFragment recipeDetailFragment;
    private RecipeDetailAdapter recipeDetailAdapter;
    private OnRecipeActionListener actionClickListener;
    /**
     * Null until onCreateOptionsMenu runs; while it is null, each setter below only caches its
     * state.
     */
    private Menu toolbarMenu;
    private MenuItem itemHomeConnect;
    private Bitmap cachedBitmapImage = null;
    /**
     * likeState, showRemoveItem and showEditItem hold the last requested toolbar state, so
     * onCreateOptionsMenu can apply it when the menu is created after the setters ran.
     */
    private boolean likeState = false;
    private boolean showRemoveItem = false;
    private boolean showEditItem = false;

    @BindView(R.id.pager_profile) ViewPager viewPager;

    private OvenTimerService ovenTimerService;
    /**
     * Set to true in onResume as soon as bindService is called, before onServiceConnected delivers
     * the service, so isTimerRunning also checks ovenTimerService for null.
     */
    private boolean serviceBound = false;
    private ServiceConnection mConnection = new ServiceConnection() {

        public void onServiceConnected(ComponentName className,
                                       IBinder service) {
            // The binder is cast to OvenTimerService's own binder type; any other IBinder would
            // throw ClassCastException here.
            OvenTimerService.OvenTimerBinder ovenTimerBinder = (OvenTimerService.OvenTimerBinder) service;
            ovenTimerService = ovenTimerBinder.getService();
            serviceBound = true;
        }

        public void onServiceDisconnected(ComponentName className) {
            serviceBound = false;
        }
    };

    /**
     * Launch intent for this activity
     *
     * @param recipeId the recipe id
     * @return the intent
     */
    public static Intent buildLaunchIntent(final Context context, final int recipeId, final int cookbookId) {
        final Intent intent = new Intent(context, RecipeDetailActivity.class);
        intent.putExtra(ARG_RECIPE_ID, recipeId);
        intent.putExtra(ARG_COOKBOOK_ID, cookbookId);
        return intent;
    }

    /**
     * Without a cookbook id, onCreate falls back to -1.
     */
    public static Intent buildLaunchIntent(final Context context, final int recipeId) {
        final Intent intent = new Intent(context, RecipeDetailActivity.class);
        intent.putExtra(ARG_RECIPE_ID, recipeId);
        return intent;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded to the single page's fragment; the checks skip this while the
        // adapter has not been built.
        if(recipeDetailAdapter != null && recipeDetailAdapter.getItem(0) != null)
        recipeDetailAdapter.getItem(0).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Keeps the display awake while this activity's window is visible.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        getComponent().inject(this);
        recipeId = getIntent().getIntExtra(ARG_RECIPE_ID, 0);
        cookbookId = getIntent().getIntExtra(ARG_COOKBOOK_ID, -1);
        setContentView(R.layout.activity_recipe_detail);
        ButterKnife.bind(this);

        // The adapter must exist before onCreateOptionsMenu and the other callbacks, which all
        // reach the fragment through getItem(0).
        recipeDetailAdapter = new RecipeDetailAdapter(getSupportFragmentManager(), recipeId, cookbookId);
        viewPager.setAdapter(recipeDetailAdapter);

        serviceBound = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!serviceBound) {
            Intent intent = new Intent(this, OvenTimerService.class);
            // BIND_AUTO_CREATE starts the service if needed; the binding is released in onPause,
            // so this activity holds it only between onResume and onPause.
            bindService(intent, mConnection, Context.BIND_AUTO_CREATE);
            serviceBound = true;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (serviceBound) {
            unbindService(mConnection);
            serviceBound = false;
        }
    }

    public boolean isTimerRunning() {
        // Reports false until the connection delivers the service, and again after
        // onServiceDisconnected or onPause.
        return (ovenTimerService != null && serviceBound && ovenTimerService.isTimerRunning());
    }

    public Recipe getRecipe() {
        return recipe;
    }

    public void setRecipe(Recipe recipe) {
        this.recipe = recipe;
    }

    public int getRecipeId() {
        return recipeId;
    }

    public Bitmap getCachedBitmapImage() {
        return cachedBitmapImage;
    }

    @Override
    public void showError(final int messageResId) {
        Toast.makeText(this, messageResId, Toast.LENGTH_LONG).show();
    }

    @Override
    public AnalyticsPage getAnalyticsPage(){

        // Besides building the page description, each call also tags a recipe-viewed event with
        // the current recipe, which stays null until setRecipe is called.
        AnalyticsManager.tagEventRecipeViewed(this, recipe);

        return new AnalyticsPage.Builder()
                .localyticsNameRes(R.string.view_recipe_localytics)
                .amplitudePage(new AmplitudePage(getString(R.string.view_recipe_details_amplitude)))
                .build();
    }

    @Override
    public void onLoginCompleted(final boolean loggedIn)
    {
        if (recipeDetailAdapter.getItem(0) != null)
            ((RecipeDetailFragment) recipeDetailAdapter.getItem(0)).onLoginCompleted(loggedIn);
    }

    @Override
    public void onEnvironmentUpdated(Environment oldEnvironment, Environment newEnvironment, boolean hasChanged) {
        super.onEnvironmentUpdated(oldEnvironment, newEnvironment, hasChanged);
        ((RecipeDetailFragment) recipeDetailAdapter.getItem(0)).updateEnvironmentChanged(hasChanged);
        // The event is sent only for a real change with both environments known; for example,
        // locales A and B give "Environment changed from A to B".
        if (hasChanged && oldEnvironment != null && newEnvironment != null) {
            final String info = String.format("Environment changed from %s to %s", oldEnvironment.getLocale(), newEnvironment.getLocale());
            AnalyticsManager.tagEventDeepLink(this, "Start", info);
        }
    }

    @Override
    protected void onToolbarCreated(final Toolbar toolbar, final MelroDorToolbar melroDorToolbar) {
        if (melroDorToolbar instanceof DefaultToolbar) {
            final DefaultToolbar view = (DefaultToolbar) melroDorToolbar;
            view.setTitleVisible(true);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu)
    {
        toolbarMenu = menu;
        recipeDetailFragment = (RecipeDetailFragment) recipeDetailAdapter.getItem(0);
        getMenuInflater().inflate(R.menu.menu_recipe_details, menu);

        // The save item uses a custom action view, and taps on such a view don't reach
        // onOptionsItemSelected. The click listener is therefore set on the view itself, and it
        // calls showSaveRecipe(true) on the fragment.
        final MenuItem itemSave = menu.findItem(R.id.menu_save);
        itemSave.setActionView(R.layout.view_toolbar_save_button);
        itemSave.getActionView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                ((RecipeDetailFragment) recipeDetailAdapter.getItem(0)).showSaveRecipe(true);
            }
        });

        // Reapplies the cached toolbar state now that the menu items exist.
        setHomeConnectIconState();
        setLikeIconState(likeState);
        setActionsVisible(showEditItem, showRemoveItem);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item)
    {
        switch (item.getItemId())
        {
            case R.id.menu_like:
                // The listener receives the requested new state and the icon flips at once; for
                // example, likeState false sends true and shows the active icon. Without a
                // listener nothing changes, but the tap is still consumed.
                if (actionClickListener != null)
                {
                    actionClickListener.onRecipeLikeClicked(!likeState);
                    setLikeIconState(!likeState);
                }
                return true;
            case R.id.menu_edit:
                if (actionClickListener != null)
                    actionClickListener.onRecipeEditClicked();
                return true;
            case R.id.menu_remove_from_cookbook:
                if (actionClickListener != null)
                    actionClickListener.onRecipeDeleteClicked();
                return true;
            case R.id.menu_share:
                ((RecipeDetailFragment) recipeDetailAdapter.getItem(0)).getShareUrl();
                return true;
            case R.id.menu_home_connect:
                // The analytics event is sent on every tap, before deciding which screen to open.
                AmplitudeManager.instance().sendUIaRecipeSave(this, recipe, new AmplitudeObject.Builder()
                    .origin(getString(R.string.view_recipe_details_amplitude))
                    .view("actionbar_home_connect")
                    .type("click")
                    .build());
                // If Home Connect is not enabled, the onboarding screen opens. Otherwise
                // StartOvenActivity receives the recipe's degrees under "RecipeDegrees"; if the
                // recipe is not set yet, the tap does nothing further.
                if (!getSession().isHomeConnectEnabled()) {
                    startActivity(new Intent(this, HomeConnectOnboardingActivity.class));
                } else if (getRecipe() != null) {
                    Intent homeConnectIntent = new Intent(this, StartOvenActivity.class);
                    homeConnectIntent.putExtra("RecipeDegrees", getRecipe().getDegrees());
                    startActivity(homeConnectIntent);
                }
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * The items are updated only when the menu exists, but the flags are always stored so
     * onCreateOptionsMenu can reapply them.
     */
    public void setActionsVisible(final boolean showEdit, final boolean showRemove)
    {

        if (toolbarMenu != null)
        {
            toolbarMenu.findItem(R.id.menu_edit).setVisible(showEdit);
            toolbarMenu.findItem(R.id.menu_remove_from_cookbook).setVisible(showRemove);
        }
        showEditItem = showEdit;
        showRemoveItem = showRemove;
    }

    /**
     * Checks run in priority order: a country without Home Connect hides the item; Home Connect
     * disabled shows the not-connected icon; a running timer shows the program icon; a recipe with
     * degrees above 0, e.g. 180, shows the smart recipe icon; otherwise the plain icon is shown.
     * Nothing happens without a menu or an environment, and the timer check stays false until the
     * service is connected.
     */
    public void setHomeConnectIconState() {

        if (toolbarMenu != null && getSession().getEnvironment().isPresent()) {
            MenuItem menuItem = toolbarMenu.findItem(R.id.menu_home_connect);
            if (!getSession().getEnvironment().get().isHomeConnectCountry()) {
                menuItem.setVisible(false);
            } else if (!getSession().isHomeConnectEnabled()) {
                menuItem.setIcon(R.drawable.iot_icon_not_connected);
            } else if (isTimerRunning()) {
                menuItem.setIcon(R.drawable.iot_icon_program_on);
            } else if (getRecipe() != null) {

                if (getRecipe().getDegrees() > 0) {
                    menuItem.setIcon(R.drawable.iot_icon_smart_recipe);
                } else {
                    menuItem.setIcon(R.drawable.iot_topbar_icon);
                }

            } else {
                menuItem.setIcon(R.drawable.iot_topbar_icon);
            }
        }
    }

    /**
     * Stores isChecked even without a menu, so the like icon is correct once the menu is created.
     */
    public void setLikeIconState(final boolean isChecked)
    {
        if (toolbarMenu != null)
            toolbarMenu.findItem(R.id.menu_like).setIcon(isChecked
                    ? R.drawable.like_icon_active
                    : R.drawable.like_icon);
        likeState = isChecked;
    }

    /**
     * Replaces any earlier listener; with null, the like, edit and remove items do nothing.
     */
    public void setOnRecipeActionListener(final OnRecipeActionListener listener)
    {
        actionClickListener = listener;
    }

    /**
     * Pager adapter with exactly one page that keeps a reference to its fragment, so the activity
     * can reach the fragment through getItem(0).
     */
    static class RecipeDetailAdapter extends FragmentStatePagerAdapter
    {
        private Fragment mFragment;
        private int mRecipeId;
        private int mCookbookId;

        public RecipeDetailAdapter(FragmentManager fm, int recipeId, int cookbookId)
        {
            super(fm);
            mRecipeId = recipeId;
            mCookbookId = cookbookId;
        }

        @Override
        public Fragment getItem(final int position)
        {
            // The fragment is built once and then reused. A cookbook id of -1 picks the
            // one-argument factory; any other value passes the cookbook id as well.
            if (mFragment == null)
                if (mCookbookId != -1)
                    mFragment = RecipeDetailFragment.build(mRecipeId, mCookbookId);
                else
                    mFragment = RecipeDetailFragment.build(mRecipeId);
            return mFragment;
        }

        @Override
        public Object instantiateItem(final ViewGroup container, final int position)
        {
            // Keeps the instance the pager actually shows, including one restored from saved state.
            mFragment = (Fragment) super.instantiateItem(container, position);
            return mFragment;
        }

        @Override
        public int getCount()
        {
            return 1;
        }
    }

    /**
     * Callbacks for toolbar actions; onRecipeLikeClicked receives the requested new like state,
     * not the current one.
     */
    public interface OnRecipeActionListener
    {
        void onRecipeLikeClicked(final boolean isLiked);

        void onRecipeEditClicked();

        void onRecipeDeleteClicked();
    }
}
