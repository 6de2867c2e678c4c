/*
 * Shows a recipe's external page in a WebView and adds a toolbar with save, like, share and oven
 * controls. RecipeWebPresenter drives the screen through the UI callbacks: setRecipe loads the
 * page, setRecipeLiked and setShareUrl report results, and onLoginCompleted and onCookbookSaved
 * continue flows started here. Saving has two paths. A logged-in user goes to
 * SelectAndSaveToCookbookActivity. A logged-out user is led through cookbook-naming, registration
 * or login dialogs whose fragments are kept in fields, so that onLoginCompleted can tell which
 * dialog flow to resume. A delayed popup prompts logged-out users to save, and a bound
 * OvenTimerService controls the oven icon.
 */
package com.melrodor.melrodor.ui;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.melrodor.melrodor.R;
import com.melrodor.melrodor.homeconnect.HomeConnectOnboardingActivity;
import com.melrodor.melrodor.homeconnect.StartOvenActivity;
import com.melrodor.melrodor.interactors.LoginInMelroDorInteractor;
import com.melrodor.melrodor.model.Cookbook;
import com.melrodor.melrodor.model.Recipe;
import com.melrodor.melrodor.model.Session;
import com.melrodor.melrodor.model.statistics.AmplitudeObject;
import com.melrodor.melrodor.model.statistics.AmplitudePage;
import com.melrodor.melrodor.model.statistics.AnalyticsPage;
import com.melrodor.melrodor.service.OvenTimerService;
import com.melrodor.melrodor.ui.fragments.AddCookbookDialogFragment;
import com.melrodor.melrodor.ui.fragments.LoggedOutDialogFragment;
import com.melrodor.melrodor.ui.fragments.SaveRecipeDialogFragment;
import com.melrodor.melrodor.ui.fragments.WishToSaveRecipeDialogFragment;
import com.melrodor.melrodor.ui.fragments.WishToSaveRegisterDialogFragment;
import com.melrodor.melrodor.ui.presenters.RecipeWebPresenter;
import com.melrodor.melrodor.ui.views.DefaultToolbar;
import com.melrodor.melrodor.ui.views.MelroDorToolbar;
import com.melrodor.melrodor.utils.AmplitudeManager;
import com.melrodor.melrodor.utils.AnalyticsManager;
import com.melrodor.melrodor.utils.CrashlyticsManager;
import com.melrodor.melrodor.utils.ExceptionManager;
import com.melrodor.melrodor.utils.MelroDorActivityChooserModel;
import com.melrodor.melrodor.utils.MelroDorViewUtils;
import com.melrodor.melrodor.utils.RecipeCardRefreshHelper;

import java.lang.ref.WeakReference;

import javax.inject.Inject;

public class RecipeWebViewActivity extends BaseActivity implements RecipeWebPresenter.UI,
        SaveRecipeDialogFragment.OnCookbookSelectedListener {

    /**
     * Holds the activity only through a WeakReference, so the 12-second delayed post does not keep
     * a finished activity reachable.
     */
    private static class WishToSaveRunnable implements Runnable {
        private final WeakReference<RecipeWebViewActivity> mActivity;

        public WishToSaveRunnable(final RecipeWebViewActivity activity) {
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void run() {
            final RecipeWebViewActivity activity = mActivity.get();
            if (activity != null) {
                CrashlyticsManager.log("Attempting to show WishToSave in iframe");
                // The popup shows only if the toolbar save button has not been tapped (that tap
                // clears showWishToSave), canShowPopup allows it, and a recipe has been set.
                if (activity.showWishToSave && MelroDorViewUtils.canShowPopup(activity) && activity.recipe != null) {
                    CrashlyticsManager.log("Activity was alive, showing..");
                    activity.showWishToSave();
                }
            }
        }
    }

    public static final String EXTRA_ID = "extra:recipeId";

    /**
     * The handler is static and so shared by every instance of this activity. While it is
     * non-null, onPageFinished schedules no further popup, and stopHandler resets it.
     */
    private static Handler handler;
    /**
     * Cleared when the user taps the toolbar save button, so the pending popup does not appear
     * afterwards.
     */
    private boolean showWishToSave = true;
    /**
     * Set when a login completes and consumed by shouldSendPageStatistics to skip one
     * page-statistics send.
     */
    private boolean logInViewHit = false;

    public static Intent buildLaunchIntent(Context context, Recipe recipe) {
        // A null recipe is reported and yields an intent without extras, so onCreate reads both
        // the recipe id and the degrees as 0.
        if (recipe == null) {
            String nullRecipeError = "Cannot goToRecipeWeb. Recipe was null.";
            ExceptionManager.handleException(nullRecipeError, new NullPointerException(nullRecipeError));
            return new Intent(context, RecipeWebViewActivity.class);
        }
        return new Intent(context, RecipeWebViewActivity.class)
                .putExtra(EXTRA_ID, recipe.getId())
                .putExtra("RecipeDegrees", recipe.getDegrees());
    }

    /**
     * These three dialog fields record which logged-out flow is open. onLoginCompleted checks them
     * to decide what to resume or dismiss.
     */
    private AddCookbookDialogFragment addCookbookDialogFragment;
    private WishToSaveRegisterDialogFragment wishToSaveRegisterDialogFragment;
    private LoggedOutDialogFragment loggedOutDialogFragment;

    private Recipe recipe;
    @BindView(R.id.webview) WebView webView;
    @BindView(R.id.progressbar) View loadingView;
    private int recipeId;
    private String shareUrl;
    /**
     * Holds a local cookbook chosen while logged out. It is set in onCookbookSelected, turned into
     * a real cookbook after login, and cleared in onCookbookSaved or after a failed login.
     */
    private Cookbook mLocalCookbook;

    @Inject RecipeWebPresenter presenter;

    private Unbinder unbinder;
    private Menu toolbarMenu;
    private int recipeDegrees;
    private OvenTimerService ovenTimerService;
    private boolean serviceBound;
    /**
     * Remembers the like state even before the menu exists, so onCreateOptionsMenu can apply it
     * later.
     */
    private boolean likeState = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getComponent().inject(this);

        setContentView(R.layout.activity_recipe_web);

        // The bound webView and loadingView fields are null before this call and again after
        // unbind in onDestroy.
        unbinder = ButterKnife.bind(this);
        recipeDegrees = getIntent().getIntExtra("RecipeDegrees", 0);
        recipeId = getIntent().getIntExtra(EXTRA_ID, 0);

        // Keeps the screen on while the recipe page is visible.
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);

        // Attaches with false here; onResume attaches again with true on each resume.
        presenter.attachUI(this, false);
        serviceBound = false;
    }

    @Override
    public int getRecipeId() {
        return this.recipeId;
    }

    @Override
    public void setRecipe(final Recipe recipe, final Session session) {
        this.recipe = recipe;
        // recipe and its URL are dereferenced without null checks.
        webView.loadUrl(recipe.getUrl().getExternalUrl());
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // loadingView is checked because the binder nulls it in onDestroy while the
                // WebView may still report page events.
                if (loadingView != null) {
                    loadingView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                if (loadingView != null) {
                    loadingView.setVisibility(View.INVISIBLE);
                }

                // The popup is scheduled once per finished page load, and only for a logged-out
                // session that allows the prompt and only when no handler is already pending. A
                // later load after stopHandler can schedule it again.
                if (handler == null && !session.isLoggedIn() && session.shouldShowWishToSaveRecipe()) {
                    handler = new Handler();
                    handler.postDelayed(new WishToSaveRunnable(RecipeWebViewActivity.this), 12000); // After 12 sec
                }
            }
        });
        // If the menu is not yet created, only likeState is stored. onCreateOptionsMenu applies it
        // later.
        setLikeIconState(recipe.getMe().ismLiked());
    }

    @Override
    public void setShareUrl(String url) {
        this.shareUrl = url;
    }

    /**
     * willShowDialog is true only for the toolbar tap, so only that path sends the save-click
     * analytics event. Calls from the popup or from login resume pass false.
     */
    private void showSaveRecipe(boolean willShowDialog) {
        if (willShowDialog) {
            AmplitudeManager.instance().sendUIaRecipeSave(this, recipe, new AmplitudeObject.Builder()
                    .origin(getAmplitudePageInfo().getName())
                    .view("actionbar_save")
                    .type("click")
                    .build());
        }
        if (getSession().isLoggedIn()) {
            // Proceeds only when isFragmentDead reports the tag as dead; otherwise the method
            // returns without opening anything.
            if (!MelroDorViewUtils.isFragmentDead(this, "save_recipe")) {
                return;
            }
            startActivity(SelectAndSaveToCookbookActivity.buildLaunchIntent(this, recipeId));
        } else {
            if (!MelroDorViewUtils.isFragmentDead(this, "AddCookbookDialogFragment")) {
                return;
            }
            // Logged-out path: the user names a cookbook first and then is offered registration
            // for that cookbook title. Alternatively, "already have account" opens the login
            // dialog.
            addCookbookDialogFragment = AddCookbookDialogFragment.newInstance(false)
                    .setListener(new AddCookbookDialogFragment.AddCookbookListener() {
                        @Override
                        public void onCookbookNameChosen(final Cookbook cookbook) {
                            // Clearing this field before registration starts means
                            // onLoginCompleted resumes through wishToSaveRegisterDialogFragment,
                            // not the cookbook dialog.
                            addCookbookDialogFragment = null;
                            wishToSaveRegisterDialogFragment = WishToSaveRegisterDialogFragment
                                    .newInstance(cookbook.getTitle(), recipeId, "saveCookBook")
                                    .setOnWishToSaveRegisterListener(new WishToSaveRegisterDialogFragment.WishToSaveRegisterListener() {
                                        @Override
                                        public void onRegistrationAndSaveComplete(final Cookbook cookbook) {
                                            presenter.showAppUserProfile();
                                            finish();
                                        }


                                        @Override
                                        public void onRegistrationAndAddCommentComplete() {

                                        }

                                        @Override
                                        public void onRegistrationCancelled() {

                                        }
                                    });
                            wishToSaveRegisterDialogFragment.show(getSupportFragmentManager(), "WishToSaveRegisterDialogFragment");
                        }

                        @Override
                        public void onAlreadyHaveAccountClicked() {
                            // Reads addCookbookDialogFragment when the click happens; the field
                            // still holds the dialog that fired the callback.
                            showLoginDialog(addCookbookDialogFragment.getAmplitudeModalName());
                        }
                    });
            addCookbookDialogFragment.show(getSupportFragmentManager(), "AddCookbookDialogFragment");
        }
    }

    @Override
    public void onCookbookSelected(final Cookbook cookbook) {
        // A remote cookbook is saved at once. A local one first needs login: onLoginCompleted
        // creates it with addNewCookbook, and onCookbookSaved then saves the recipe into it.
        if (!cookbook.isLocal()) {
            presenter.saveRecipe(cookbook);
            AnalyticsManager.tagEventRecipeSaved(this, recipe);
            CrashlyticsManager.log("Recipe saved from iframe");
        } else {
            mLocalCookbook = cookbook;
            showLoginDialog(getAmplitudePageInfo().getName());
        }
    }

    private void showLoginDialog(String componentName) {
        // Kept in a field so onLoginCompleted can dismiss it.
        loggedOutDialogFragment = LoggedOutDialogFragment.build(componentName);
        loggedOutDialogFragment.setTitle(getResources().getString(R.string.logged_out_title_recipes));
        loggedOutDialogFragment.show(getSupportFragmentManager(), "loggedOutDialog");
    }

    @Override
    public void onCookbookSaved(Cookbook cookbook) {
        // Acts only while a local cookbook is pending, so cookbook saves from other flows do not
        // save the recipe a second time.
        if (mLocalCookbook != null) {
            mLocalCookbook = null;
            presenter.saveRecipe(cookbook);
            AnalyticsManager.tagEventRecipeSaved(this, recipe);
            AnalyticsManager.tagEventCookbookCreated(this, cookbook.getTitle());
            CrashlyticsManager.log("Recipe saved from iframe");
        }
    }

    @Override
    public void onLoginCompleted(final boolean success) {
        // Marks that the login view was shown, so the next shouldSendPageStatistics call returns
        // false once.
        logInViewHit = true;
        if (loggedOutDialogFragment != null) {
            loggedOutDialogFragment.dismissAllowingStateLoss();
        }
        loggedOutDialogFragment = null;
        // On success the first matching flow resumes: a pending local cookbook is created, else
        // the cookbook dialog restarts the save with the now logged-in session, else the
        // registration dialog is told that login finished. On failure the pending cookbook is
        // dropped and the open dialog is dismissed.
        if (success) {
            if (mLocalCookbook != null) {
                presenter.addNewCookbook(mLocalCookbook.getTitle());
            } else if (addCookbookDialogFragment != null) {
                showSaveRecipe(false);
                addCookbookDialogFragment = null;
            } else if (wishToSaveRegisterDialogFragment != null) {
                wishToSaveRegisterDialogFragment.onLoginComplete(LoginInMelroDorInteractor.AuthMethod.FACEBOOK);
                wishToSaveRegisterDialogFragment = null;
            }
        } else {
            mLocalCookbook = null;
            if (addCookbookDialogFragment != null) {
                addCookbookDialogFragment.dismiss();
            } else if (wishToSaveRegisterDialogFragment != null) {
                wishToSaveRegisterDialogFragment.dismiss();
            }
        }
    }

    public void stopHandler() {
        if (handler != null) {
            // Passing null removes every pending callback, including a scheduled popup. Nulling
            // the static field then lets a later page load schedule a new one.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }

    }

    @Override
    public AnalyticsPage getAnalyticsPage() {
        return new AnalyticsPage.Builder()
                .localyticsNameRes(R.string.view_recipeweb_localytics)
                .build();
    }

    @Override
    public AmplitudePage getAmplitudePageInfo() {
        // The page info carries the recipe id. onDestroy passes this same value to removePageData.
        return new AmplitudePage(getString(R.string.view_recipe_iframe_amplitude), recipeId);
    }

    private void showWishToSave() {
        // The recipe is passed as held. WishToSaveRunnable only calls this when recipe is
        // non-null.
        final WishToSaveRecipeDialogFragment dialog = WishToSaveRecipeDialogFragment.newInstance(recipe,getAmplitudePageInfo().getName());
        dialog.setWishToSaveRecipeListener(new WishToSaveRecipeDialogFragment.WishToSaveRecipeListener() {
            @Override
            public void onYesClicked() {
                showSaveRecipe(false);
            }
        });

        final FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(dialog, "WishToSaveRecipeDialogFragment");
        // The delayed runnable can fire near a state save, and committing with state loss avoids
        // the exception a plain commit throws after onSaveInstanceState.
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void setRecipeLiked(int recipeId, Boolean isLiked) {
        // Sets the refresh flag on every like result, even when the id belongs to another recipe.
        RecipeCardRefreshHelper.setSharedPref(this, true);
        if (recipeId == this.recipeId) {
            setLikeIconState(isLiked);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.attachUI(this, true);
        // Binds only when not already bound. onPause unbinds and resets the flag, so each resume
        // binds again.
        if (!serviceBound) {
            final Intent intent = new Intent(this, OvenTimerService.class);
            bindService(intent, mConnection, Context.BIND_AUTO_CREATE);
            serviceBound = true;
        }
        // Runs after the bind request, but the service connects asynchronously, so isTimerRunning
        // may still be false at this point.
        setHomeConnectIconState();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cancels any pending popup while the screen is not in the foreground.
        stopHandler();
        presenter.detachUI(this);
        if (serviceBound) {
            unbindService(mConnection);
            serviceBound = false;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AmplitudeManager.instance().removePageData(getAmplitudePageInfo());
        stopHandler();
        presenter.detachUI(this);
        MelroDorActivityChooserModel.get(this, "share_history.xml").setOnChooseActivityListener(null);
        // Unbinding nulls webView and loadingView, so view code after this point must not rely on
        // them.
        unbinder.unbind();
    }

    @Override
    public boolean shouldSendPageStatistics() {
        // Returns false exactly once after a login, then true again. For example, after a login
        // the first call returns false and the next returns true.
        if (logInViewHit) {
            logInViewHit = false;
            return false;
        }
        return true;
    }

    @Override
    protected void onToolbarCreated(final Toolbar rawToolbar, final MelroDorToolbar toolbar) {
        if (toolbar instanceof DefaultToolbar) {
            ((DefaultToolbar) toolbar).setLogoVisible(false);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        // Stored so setHomeConnectIconState and setLikeIconState can update items later. Both do
        // nothing while it is null.
        toolbarMenu = menu;
        getMenuInflater().inflate(R.menu.menu_recipe_details, menu);
        final MenuItem saveRecipeItem = menu.findItem(R.id.menu_save);
        saveRecipeItem.setActionView(R.layout.view_toolbar_save_button);
        saveRecipeItem.getActionView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // A deliberate save tap suppresses the pending wish-to-save popup.
                showWishToSave = false;
                showSaveRecipe(true);
            }
        });
        setHomeConnectIconState();
        menu.findItem(R.id.menu_edit).setVisible(false);
        menu.findItem(R.id.menu_remove_from_cookbook).setVisible(false);

        //set recipe isLiked to menu if possible
        setLikeIconState(likeState);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_share:
                // The presenter resolves the share URL. startShareIntent is then called with the
                // text to share.
                presenter.getShareUrl(recipe);
                return true;
            case R.id.menu_home_connect:
                // Without Home Connect enabled the user goes to onboarding. Otherwise the recipe's
                // degrees are forwarded to start the oven.
                if (!getSession().isHomeConnectEnabled()) {
                    startActivity(new Intent(this, HomeConnectOnboardingActivity.class));
                } else {
                    final Intent startOvenActivity = new Intent(this, StartOvenActivity.class);
                    startOvenActivity.putExtra("RecipeDegrees", recipeDegrees);
                    startActivity(startOvenActivity);
                }
                return true;
            case R.id.menu_like:
                // The icon flips immediately, before any server result. For a logged-out user the
                // like waits for registration, and cancelling reverts it to unliked through
                // setRecipeLiked.
                setLikeIconClick(!likeState);
                setLikeIconState(!likeState);
                // Unlike the other cases, this case falls through to the super call.
                break;
            default:
        }
        return super.onOptionsItemSelected(item);
    }

    public void setLikeIconClick(boolean like) {
        // Logged-out users get the registration dialog, but only when isFragmentDead reports that
        // tag as dead, so a second tap does not open another one.
        if (getSession().isLoggedIn()) {
            presenter.likeRecipe(recipeId, like);
        } else if (MelroDorViewUtils.isFragmentDead(this, "WishToSaveRegisterDialogFragment")) {
            wishToSaveRegisterDialogFragment = WishToSaveRegisterDialogFragment.newInstance("",
                    recipeId, "addRecipeLike")
                    .setOnWishToSaveRegisterListener(new WishToSaveRegisterDialogFragment.WishToSaveRegisterListener() {
                        @Override
                        public void onRegistrationAndSaveComplete(Cookbook cookbook) {

                        }

                        @Override
                        public void onRegistrationAndAddCommentComplete() {
                            // After registration, the like value captured at tap time is sent.
                            presenter.likeRecipe(recipeId, like);
                        }

                        @Override
                        public void onRegistrationCancelled() {
                            setRecipeLiked(recipeId, false);
                        }
                    });
            wishToSaveRegisterDialogFragment.show(getSupportFragmentManager(), "WishToSaveRegisterDialogFragment");
        }
    }

    @Override
    public void startShareIntent(String shareBody) {
        final Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
        startActivity(Intent.createChooser(sendIntent, "Share link using"));
    }

    private ServiceConnection mConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {
            final OvenTimerService.OvenTimerBinder myBinder = (OvenTimerService.OvenTimerBinder) service;
            ovenTimerService = myBinder.getService();
            // Also marks the connection as live when it is established.
            serviceBound = true;
        }

        @Override
        public void onServiceDisconnected(ComponentName className) {
            // Clearing the flag makes isTimerRunning false.
            serviceBound = false;
        }
    };

    private void setHomeConnectIconState() {
        // Requires both a menu and a known environment. The first matching rule picks the icon.
        // Example: a Home Connect country with Home Connect enabled, no running timer and
        // recipeDegrees 180 shows the smart-recipe icon.
        if (toolbarMenu != null && getSession().getEnvironment().isPresent()) {
            final MenuItem homeConnectItem = toolbarMenu.findItem(R.id.menu_home_connect);
            if (!getSession().getEnvironment().get().isHomeConnectCountry()) {
                homeConnectItem.setVisible(false);
            } else if (!getSession().isHomeConnectEnabled()) {
                homeConnectItem.setIcon(R.drawable.iot_icon_not_connected);
            } else if (isTimerRunning()) {
                homeConnectItem.setIcon(R.drawable.iot_icon_program_on);
            } else if (recipeDegrees > 0) {
                homeConnectItem.setIcon(R.drawable.iot_icon_smart_recipe);
            } else {
                homeConnectItem.setIcon(R.drawable.iot_topbar_icon);
            }
        }
    }

    public void setLikeIconState(boolean isLiked) {
        if (toolbarMenu != null) {
            final MenuItem likesItem = toolbarMenu.findItem(R.id.menu_like);
            likesItem.setIcon(isLiked ? R.drawable.like_icon_active : R.drawable.like_icon);
        }

        // Stored even without a menu, so the toggle in onOptionsItemSelected and
        // onCreateOptionsMenu read the latest value.
        likeState = isLiked;
    }

    public boolean isTimerRunning() {
        // True only when the service is connected, still bound and reports a running timer.
        return ovenTimerService != null && serviceBound && ovenTimerService.isTimerRunning();
    }

}
