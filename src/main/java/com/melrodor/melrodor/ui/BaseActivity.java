/*
 * Provides the shared base for the app's activities: it builds the dependency component on demand,
 * injects mainPresenter from it, and wires the presenter, analytics and session timer into the
 * resume/pause cycle. After onCreate, onPostCreate installs the layout's toolbar as the support
 * action bar and inflates a custom toolbar view into it, and the switchTo methods later replace
 * that view at runtime. Toolbar clicks, search field edits and login results arrive through
 * callbacks, and subclasses answer them by overriding the empty hooks. Messages appear as a
 * snackbar when an anchor view exists, and as a toast otherwise. mainPresenter is filled only by
 * getComponent, so getComponent must have run before the first onResume.
 */
package com.melrodor.melrodor.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.ActionMode;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.crashlytics.android.Crashlytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.material.snackbar.Snackbar;
import com.google.common.base.Strings;
import com.melrodor.melrodor.MelroDorApp;
import com.melrodor.melrodor.R;
import com.melrodor.melrodor.di.ActivityModule;
import com.melrodor.melrodor.di.ComponentProvider;
import com.melrodor.melrodor.di.components.ActivityComponent;
import com.melrodor.melrodor.di.components.DaggerActivityComponent;
import com.melrodor.melrodor.model.Environment;
import com.melrodor.melrodor.model.Navigator;
import com.melrodor.melrodor.model.Session;
import com.melrodor.melrodor.model.statistics.AnalyticsPage;
import com.melrodor.melrodor.ui.presenters.MainPresenter;
import com.melrodor.melrodor.ui.views.DefaultToolbar;
import com.melrodor.melrodor.ui.views.MelroDorToolbar;
import com.melrodor.melrodor.ui.views.SearchToolbar;
import com.melrodor.melrodor.ui.views.TitleActionsToolbar;
import com.melrodor.melrodor.utils.AmplitudeManager;
import com.melrodor.melrodor.utils.AnalyticsManager;

import javax.inject.Inject;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * An {@link UI} Activity with some common operations like toolbar snackbar showing.
 */
public class BaseActivity extends AppCompatActivity implements ComponentProvider<ActivityComponent>,
        MainPresenter.UI, MelroDorToolbar.ToolbarClickedListener {

    /**
     * Request code for login screens; onActivityResult turns a result for it into
     * onLoginCompleted, passing true only for RESULT_OK.
     */
    public static final int REQ_CODE_LOGIN = 100;
    /**
     * Taken in onCreate from the "startedByPush" boolean extra, and false when the extra is
     * absent; read through isStartedByPush.
     */
    protected boolean mStartedByPush = false;
    /**
     * Decided in onPostCreate by shouldShowBackArrow and passed to setDisplayHomeAsUpEnabled.
     */
    boolean showBackArrow = false;
    /**
     * Id that addIdToBackButton gives the toolbar's image button so it can be found and measured
     * for centering.
     */
    private static int BACK_BUTTON_ID = 1338;
    @Inject
    MainPresenter mainPresenter;
    private ActivityComponent mActivityComponent;
    /**
     * Latest action mode reported by onActionModeStarted; onPause finishes it and clears the
     * reference.
     */
    private ActionMode mActionMode;
    @Nullable
    private Toolbar mToolbar;
    @Nullable
    private MelroDorToolbar melroDorToolbar;
    private View backButton;
    @Nullable
    private ActionBar actionBar;
    /**
     * Assigned only by switchToSearchToolbar when the inflated view is a SearchToolbar, so it is
     * null until then and otherwise keeps the last search field.
     */
    private EditText searchField;

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home/up item goes through onBackNavigation, the same path the hardware back key
        // takes; other items fall through to the superclass.
        switch (item.getItemId()) {
            case android.R.id.home:
                return onBackNavigation();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public ActivityComponent getComponent() {
        // Built once on first use; if setComponent supplied a component first, both the build and
        // the injection below are skipped.
        if (mActivityComponent == null) {
            mActivityComponent =
                    DaggerActivityComponent.builder()
                            .applicationComponent(MelroDorApp.getComponent(this))
                            .activityModule(getActivityModule())
                            .build();
            // The only place this activity is injected, which is what fills mainPresenter.
            mActivityComponent.inject(this);
        }
        return mActivityComponent;
    }

    @Override
    public void setComponent(ActivityComponent component) {
        // When called before getComponent has built anything, getComponent then returns this
        // component without injecting the activity.
        mActivityComponent = component;
    }

    /**
     * Supplies the module to the component builder; overriding it changes what the activity
     * component provides.
     */
    public ActivityModule getActivityModule() {
        return new ActivityModule(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent != null) {
            mStartedByPush = intent.getBooleanExtra("startedByPush", false);
        }
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Done after onCreate so the content view set during creation already contains
        // R.id.toolbar; a layout without that id leaves mToolbar null.
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        if (mToolbar != null) {
            // Zero insets let the custom view span the whole toolbar width instead of starting
            // after a default gap.
            mToolbar.setContentInsetsAbsolute(0, 0);
            mToolbar.setContentInsetStartWithNavigation(0);
            setSupportActionBar(mToolbar);
        }
        // When there is no action bar, everything below is skipped and melroDorToolbar stays null.
        actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowCustomEnabled(true);
            actionBar.setDisplayShowTitleEnabled(true);
            showBackArrow = shouldShowBackArrow(this);
            actionBar.setDisplayHomeAsUpEnabled(showBackArrow);

            int toolbarRes = getCustomToolbarRes();
            // A resource of 0 means no custom toolbar, and melroDorToolbar stays null.
            if (toolbarRes == 0) {
                return;
            }

            // Inflated with the toolbar as layout parent but not attached; the listener and the
            // onToolbarCreated hook run before setCustomView places it.
            melroDorToolbar = (MelroDorToolbar) getLayoutInflater().inflate(toolbarRes, mToolbar,
                    false);
            melroDorToolbar.setOnToolbarClickListener(this);
            onToolbarCreated(mToolbar, melroDorToolbar);
            actionBar.setCustomView(melroDorToolbar);
        }
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Centering needs measured widths, which exist only after layout, so it runs in a global
        // layout listener; a listener is added on every call to this method.
        if (melroDorToolbar != null) {
            // Tags the back button first so its width can be read inside the listener.
            addIdToBackButton();
            melroDorToolbar.getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            if (mToolbar != null && melroDorToolbar != null) {
                                int toolbarLayoutWidth = mToolbar.getWidth();
                                int titleWidth = melroDorToolbar.getWidth();
                                // Stays 0 when no image button was tagged, so the centering then
                                // treats the back button as taking no space.
                                int backButtonWidth = 0;
                                if (backButton != null) {
                                    backButtonWidth = backButton.getWidth();
                                }
                                // Only these two toolbar types are centered, each given the
                                // toolbar, custom view and back button widths plus the number of
                                // menu items; a SearchToolbar keeps its own layout.
                                if (melroDorToolbar instanceof DefaultToolbar) {
                                    ((DefaultToolbar) melroDorToolbar).centerLogoOrTitle(
                                            toolbarLayoutWidth,
                                            titleWidth,
                                            backButtonWidth,
                                            getToolbar().getMenu().size());
                                } else if (melroDorToolbar instanceof TitleActionsToolbar) {
                                    ((TitleActionsToolbar) melroDorToolbar).centerLogoOrTitle(
                                            toolbarLayoutWidth,
                                            titleWidth,
                                            backButtonWidth,
                                            getToolbar().getMenu().size());
                                }
                            }
                        }
                    });
        }
        return super.onPrepareOptionsMenu(menu);
    }

    private boolean shouldShowBackArrow(Activity activity) {
        // Returns false for these five activity types, which get no up arrow; every other subclass
        // gets one.
        return !(activity instanceof ExpandNotificationGroupActivity ||
                activity instanceof SaveWebRecipeActivity ||
                activity instanceof CreateWebRecipeActivity ||
                activity instanceof FacebookLoginActivity ||
                activity instanceof MainActivity);
    }

    @Nullable
    public Toolbar getToolbar() {
        return mToolbar;
    }

    @Nullable
    public MelroDorToolbar getMelroDorToolbar() {
        return melroDorToolbar;
    }

    /**
     * true slides the toolbar back to its resting place, false slides it up out of view; it does
     * nothing unless both the toolbar and the custom view exist.
     */
    public void showToolbar(boolean state) {
        final Toolbar toolbar = getToolbar();

        final MelroDorToolbar customToolbar = getMelroDorToolbar();
        if (toolbar == null || customToolbar == null) {
            return;
        }

        // Only do something if needed
        if (customToolbar.isShowing() == state) {
            return;
        }

        // Animation
        if (state) {
            toolbar.animate().translationY(0).setInterpolator(new DecelerateInterpolator()).start();
        } else {
            // Moving up by the bottom coordinate brings the bottom edge to the parent's top; for
            // example a bottom of 56 px gives a translation of -56.
            toolbar.animate()
                    .translationY(-toolbar.getBottom())
                    .setInterpolator(new AccelerateInterpolator())
                    .start();
        }
        // The showing flag lives on the custom toolbar view, so it belongs to whichever view is
        // current after a switchTo call.
        customToolbar.setIsShowing(state);
    }

    @Override
    public void showError(int resId) {
        // Only the Facebook wrong-credentials message is also logged as an analytics error before
        // it is shown.
        if (resId == R.string.e_wrong_credentials_facebook) {
            AnalyticsManager.tagEventError(this, "Facebook registration",
                    "Could not finish registration due to user not accepting permissions.");
        }
        showMessage(resId);
    }

    @Override
    public void showError(int resId, String serverErrorText) {
        // The user sees only the local message; the server's text goes to analytics alone.
        showError(resId);
        AnalyticsManager.tagEventError(this, "API", "Error from server: " + serverErrorText);
    }

    public void showMessage(String message) {
        // The R.id.cordlayout view comes first, then the subclass anchor from getSnackbarAnchor,
        // and a toast when neither exists.
        View snackbarAnchor = findViewById(R.id.cordlayout);
        if (snackbarAnchor == null) {
            snackbarAnchor = getSnackbarAnchor();
        }
        if (snackbarAnchor != null) {
            Snackbar snackbar = Snackbar.make(snackbarAnchor, message, Snackbar.LENGTH_LONG);
            snackbar.getView().setBackgroundColor(ContextCompat.getColor(this, R.color.accent));
            snackbar.show();
        } else {
            Toast.makeText(this, message, Toast.LENGTH_LONG).show();
        }
    }

    public void showMessage(int resourceId) {
        showMessage(getString(resourceId));
    }

    /**
     * The base class gives no anchor, so without R.id.cordlayout the message falls back to a
     * toast.
     */
    @Nullable
    protected View getSnackbarAnchor() {
        return null;
    }

    @Override
    public void onEnvironmentUpdated(Environment oldEnvironment, Environment newEnvironment, boolean forced) {

    }

    @Override
    public void logoClicked() {
        // Records the navigation, opens the main activity and finishes this one so it is not left
        // behind it on the back stack.
        AmplitudeManager.instance().sendNavigationPopularRecipes(this,
                "actionbar_home_button", "click");
        new Navigator(this).goToMainActivity(0);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed only when onBackNavigation returns true; the base version
        // always does, so the superclass handler is then skipped.
        if (keyCode == KeyEvent.KEYCODE_BACK && onBackNavigation()) {
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only REQ_CODE_LOGIN is handled here; other request codes get just the superclass
        // handling.
        if (requestCode == REQ_CODE_LOGIN) {
            onLoginCompleted(resultCode == Activity.RESULT_OK);
        }
    }

    /**
     * Empty hook; success is true only when the login screen returned RESULT_OK.
     */
    public void onLoginCompleted(boolean success) {

    }

    /**
     * Shared by the up button and the back key; an override returning false lets the key event
     * reach the default handler.
     */
    protected boolean onBackNavigation() {
        onBackPressed();
        return true;
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets Calligraphy apply its fonts to the views this activity
        // inflates.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The presenter is attached and statistics are sent on each resume, paired with the detach
        // and session timer start in onPause.
        mainPresenter.attachUI(this, true);
        sendStatistics();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // An open action mode is ended before the presenter is detached.
        endActionMode();
        mainPresenter.detachUI(this);
        ((MelroDorApp) getApplication()).startSessionTimer();
    }

    @Override
    protected void onDestroy() {
        // Detached here as well as in onPause, so a destroyed activity makes a second detach call.
        mainPresenter.detachUI(this);
        super.onDestroy();
    }

    /**
     * Sends the page hit, then runs the app's isNewSession check and stops the session timer that
     * onPause starts.
     */
    private void sendStatistics() {

        // Analytics page hit
        sendAnalyticsPageHit(getAnalyticsPage());

        final MelroDorApp app = (MelroDorApp) getApplication();
        app.isNewSession();
        app.stopSessionTimer();
    }

    /**
     * Subclasses return their page to have a screen hit sent on every resume.
     */
    @Nullable
    protected AnalyticsPage getAnalyticsPage() {

        // Null in base implementation means ignore
        // and don't send a hit
        return null;
    }

    public boolean isStartedByPush() {
        return mStartedByPush;
    }

    protected void sendAnalyticsPageHit(AnalyticsPage page) {
        if (page == null) {
            return;
        }

        // A page whose name resource equals AnalyticsPage.EMPTY is also skipped: no screen hit and
        // no log line.
        if (page.getLocalyticsNameRes() != AnalyticsPage.EMPTY) {

            String pageName = getString(page.getLocalyticsNameRes());
            // The same screen name goes to the app's analytics tracker and into the Crashlytics
            // log.
            Tracker defaultTracker = ((MelroDorApp) getApplication()).getDefaultTracker();
            defaultTracker.setScreenName(pageName);
            defaultTracker.send(new HitBuilders.ScreenViewBuilder().build());

            Crashlytics.log("Page: " + pageName);

        }
    }

    /**
     * Relies on mainPresenter, so it works only after getComponent has injected this activity.
     */
    public Session getSession() {
        return mainPresenter.getSession();
    }

    @Override
    public void onActionModeStarted(ActionMode mode) {
        super.onActionModeStarted(mode);
        mActionMode = mode;
    }

    private void endActionMode() {
        // Clearing the reference after finish keeps a later pause from finishing the same mode
        // again.
        if (mActionMode != null) {
            mActionMode.finish();
            mActionMode = null;
        }
    }

    public void showKeyboard() {
        // Both keyboard helpers act on the focused view only; with nothing focused they do
        // nothing.
        View view = this.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(view, 0);
        }
    }

    public void hideKeyboard() {
        View view = this.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Layout inflated in onPostCreate; an override returning 0 leaves the activity with no custom
     * toolbar view.
     */
    protected int getCustomToolbarRes() {
        return R.layout.view_toolbar_default;
    }

    /**
     * Called only from onPostCreate, after the click listener is set and before the view is
     * placed; the switchTo methods do not call it.
     */
    protected void onToolbarCreated(Toolbar toolbar, MelroDorToolbar customToolbar) {

    }

    /**
     * Empty toolbar callbacks; subclasses override the ones their toolbar raises.
     */
    @Override
    public void searchCancelClicked() {
    }

    @Override
    public void searchClearClicked() {
    }

    @Override
    public void searchEnterClicked(String searchTerm) {
    }

    @Override
    public void createRecipeCancelClicked() {
    }

    @Override
    public void createRecipeSaveClicked() {
    }

    /**
     * Each switchTo method inflates a new view, stores it in melroDorToolbar and installs it as
     * the custom view; a layout of 0 leaves the current toolbar in place.
     */
    public void switchToLogoToolbar(int toolbarLayoutRes) {
        if (toolbarLayoutRes == 0) {
            return;
        }

        melroDorToolbar = (MelroDorToolbar) getLayoutInflater().inflate(toolbarLayoutRes, mToolbar, false);

        if(melroDorToolbar instanceof DefaultToolbar) {
            ((DefaultToolbar) melroDorToolbar).setLogoVisible(true);
            // Only a DefaultToolbar gets the logo shown and clicks routed here; another view type
            // is installed unchanged.
            melroDorToolbar.setOnToolbarClickListener(this);
        }

        setViewToToolbar(melroDorToolbar);
    }

    /**
     * Only a SearchToolbar gets listeners and updates searchField; another view type is installed
     * with searchField left as it was.
     */
    public void switchToSearchToolbar(int toolbarLayoutRes, String initialSearchTerm) {
        if (toolbarLayoutRes == 0) {
            return;
        }

        melroDorToolbar = (MelroDorToolbar) getLayoutInflater().inflate(toolbarLayoutRes, mToolbar, false);

        if (melroDorToolbar instanceof SearchToolbar) {
            melroDorToolbar.setOnToolbarClickListener(this);
            // A null or empty term leaves the field as inflated.
            if (!Strings.isNullOrEmpty(initialSearchTerm)) {
                ((SearchToolbar) melroDorToolbar).setSearchTerm(initialSearchTerm);
            }
            searchField = ((SearchToolbar) melroDorToolbar).getSearchField();
            searchField.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    // The type is checked when focus changes because melroDorToolbar may since have
                    // been replaced by another switchTo call.
                    if (melroDorToolbar instanceof SearchToolbar) {
                        if (hasFocus) {
                            ((SearchToolbar) melroDorToolbar).showCancel();
                        } else {
                            ((SearchToolbar) melroDorToolbar).hideCancel();
                        }
                    }
                }
            });
            searchField.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Shows a clear icon at the end of the field while it holds text, and removes
                    // the icon and its touch listener when it is empty.
                    if (searchField.getText().length() > 0) {
                        // Above API 17 the relative variant is used, so the icon goes on the end
                        // side for the layout direction.
                        if (Build.VERSION.SDK_INT > 17) {
                            searchField.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_search_clear, 0);
                        } else {
                            searchField.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_search_clear, 0);
                        }
                        addOnTouchListener();
                    } else {
                        if (Build.VERSION.SDK_INT > 17) {
                            searchField.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
                        } else {
                            searchField.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        }
                        searchField.setOnTouchListener(null);
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
        }

        setViewToToolbar(melroDorToolbar);
    }

    private void addOnTouchListener() {
        // Replaces any earlier touch listener, so calling this on every text change still leaves
        // only one.
        searchField.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Index of the right drawable in the left, top, right, bottom array from
                // getCompoundDrawables.
                final int DRAWABLE_RIGHT = 2;

                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // A press counts as a tap on the clear icon when its raw x is within twice the
                    // icon width of the field's right edge; for example right 600 and icon width
                    // 40 mean x of 520 or more clears the field.
                    if (event.getRawX() >= (searchField.getRight() - searchField.getCompoundDrawables()[DRAWABLE_RIGHT].getBounds().width() * 2)) {
                        // Clearing fires onTextChanged, which then removes the icon and this
                        // listener.
                        searchField.setText("");
                        return true;
                    }
                }
                return false;
            }
        });
    }

    /**
     * Shows the title on a DefaultToolbar; unlike the other switch methods it sets no click
     * listener, and a null title keeps the inflated text.
     */
    public void switchToTitleToolbar(int toolbarLayoutRes,
                                            String titleInitialText) {
        if (toolbarLayoutRes == 0) {
            return;
        }

        melroDorToolbar = (MelroDorToolbar) getLayoutInflater().inflate(toolbarLayoutRes,
                mToolbar, false);

        if (melroDorToolbar instanceof DefaultToolbar) {
            ((DefaultToolbar) melroDorToolbar).setTitleVisible(true);
            if (titleInitialText != null) {
                ((DefaultToolbar) melroDorToolbar).setTitle(titleInitialText);
            }
        }

        setViewToToolbar(melroDorToolbar);
    }

    /**
     * For a TitleActionsToolbar it routes clicks here and sets the title unless it is null;
     * another view type is installed unchanged.
     */
    public void switchToTitleActionsToolbar(int toolbarLayoutRes,
                                            String titleInitialText) {
        if (toolbarLayoutRes == 0) {
            return;
        }

        melroDorToolbar = (MelroDorToolbar) getLayoutInflater().inflate(toolbarLayoutRes,
                mToolbar, false);

        if (melroDorToolbar instanceof TitleActionsToolbar) {
            melroDorToolbar.setOnToolbarClickListener(this);
            if (titleInitialText != null) {
                ((TitleActionsToolbar) melroDorToolbar).setTitle(titleInitialText);
            }
        }

        setViewToToolbar(melroDorToolbar);
    }

    /**
     * Without an action bar the new view is stored in melroDorToolbar but never shown.
     */
    private void setViewToToolbar(MelroDorToolbar melroDorToolbar) {
        if (actionBar != null) {
            actionBar.setCustomView(melroDorToolbar);
        }
    }

    public void clearToolbarMenu() {
        if (getToolbar() != null) {
            getToolbar().getMenu().clear();
        }
    }

    /**
     * Tags the first AppCompatImageButton child of the toolbar and stores it as backButton for
     * centering; without one, backButton keeps its earlier value.
     */
    private void addIdToBackButton() {
        if (mToolbar != null) {
            for (int i = 0; i < mToolbar.getChildCount(); i++) {
                View v = mToolbar.getChildAt(i);
                if (v instanceof AppCompatImageButton) {
                    v.setId(BACK_BUTTON_ID);
                    backButton = findViewById(BACK_BUTTON_ID);
                    break;
                }
            }
        }
    }

    /**
     * Null until a SearchToolbar has been installed by switchToSearchToolbar.
     */
    public EditText getSearchField() {
        return searchField;
    }
}
