/*
 * Runs a Facebook SDK login on a blank screen and turns every outcome into an activity result.
 * onCreate injects dependencies, registers on the event bus, reads the optional comment and calls
 * loginWithFacebook. loginWithFacebook sets the SDK app id from the session environment and
 * registers a callback. On SDK success the token goes to an interactor on the background executor,
 * and that interactor's outcome comes back only through the @Subscribe methods. onActivityResult
 * must forward to mCallbackManager or the callback never fires. A shared-preference flag limits
 * the SDK error path to one automatic logout-and-retry per five-second window.
 */
package com.melrodor.melrodor.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookAuthorizationException;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.common.base.Optional;
import com.melrodor.melrodor.R;
import com.melrodor.melrodor.interactors.Interactor;
import com.melrodor.melrodor.interactors.LoginInFacebookInteractorFactory;
import com.melrodor.melrodor.interactors.LoginInMelroDorInteractor;
import com.melrodor.melrodor.model.Environment;
import com.melrodor.melrodor.model.Session;
import com.melrodor.melrodor.net.MelroDorAPI;
import com.melrodor.melrodor.ui.views.DefaultToolbar;
import com.melrodor.melrodor.ui.views.MelroDorToolbar;
import com.melrodor.melrodor.utils.AnalyticsManager;
import com.melrodor.melrodor.utils.BackgroundExecutor;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import java.util.Arrays;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Screen with no UI of its own. It runs the Facebook SDK login, passes the token to the MelroDor
 * login interactor, and finishes with RESULT_OK or RESULT_CANCELED.
 */
public class FacebookLoginActivity extends BaseActivity {

    private static final String TAG = "FacebookLoginActivity";

    /**
     * The request code is stored as an extra, not passed to startActivityForResult, and nothing in
     * this class reads it back.
     */
    public static Intent buildLaunchIntentForResult(Activity fromClass) {
        Intent intent = new Intent(fromClass, FacebookLoginActivity.class);
        intent.putExtra("requestCode", 100);
        return intent;
    }

    /**
     * Same as the other builder, plus the comment extra, which onCreate copies into mComment.
     */
    public static Intent buildLaunchIntentForResult(Activity fromClass, String comment) {
        Intent intent = new Intent(fromClass, FacebookLoginActivity.class);
        intent.putExtra("requestCode", 100);
        intent.putExtra("comment", comment);
        return intent;
    }

    /**
     * Assigned only once a non-empty app id is found; onActivityResult forwards every result to
     * it.
     */
    private CallbackManager mCallbackManager;
    private String mComment;

    @Inject
    MelroDorAPI mAPI;
    @Inject
    Session mSession;
    @Inject
    LoginInFacebookInteractorFactory mLoginInFacebookInteractorFactory;
    @Inject
    BackgroundExecutor mExecutor;
    @Inject
    Bus mEventBus;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getComponent().inject(this);

        View tempView = new TextView(this);
        setContentView(tempView);

        // Registered before login starts so events posted by the interactor after the token is
        // handed over reach the subscribers below; onDestroy undoes this.
        mEventBus.register(this);

        mComment = getIntent().getStringExtra("comment");
        loginWithFacebook();
    }

    private void loginWithFacebook() {
        // With no environment, or a null or empty Facebook id, the activity finishes without
        // calling setResult, so the caller gets Android's default RESULT_CANCELED.
        Optional<Environment> environment = mSession.getEnvironment();
        if (environment.isPresent()) {
            String facebookAppId = environment.get().getFacebookId().getId();
            Timber.d("Facebook id " + facebookAppId);
            Timber.d("Facebook graph version " + FacebookSdk.getGraphApiVersion());
            if (facebookAppId == null || facebookAppId.isEmpty()) {
                endActivity();
                return;
            }
            FacebookSdk.setApplicationId(environment.get().getFacebookId().getId());
            // A new manager is made on every call, including the retry from onError, and replaces
            // the one onActivityResult forwards to.
            mCallbackManager = CallbackManager.Factory.create();
            if (AccessToken.getCurrentAccessToken() == null) {
                LoginManager.getInstance().logOut();
            }
            LoginManager.getInstance().registerCallback(mCallbackManager, new FacebookCallback<LoginResult>() {
                @Override
                public void onSuccess(LoginResult loginResult) {
                    // Only the token string leaves the SDK; success or failure of the MelroDor
                    // login arrives later as a bus event, not here.
                    String token = loginResult.getAccessToken().getToken();
                    mExecutor.execute(mLoginInFacebookInteractorFactory.create(token));
                }

                @Override
                public void onCancel() {
                    setResult(Activity.RESULT_CANCELED);
                    endActivity();
                }

                @Override
                public void onError(FacebookException e) {
                    // Example: an error at t=0 reads the flag as false, sets it, logs out and
                    // retries; a second error at t=2s reads true and cancels with the toast; after
                    // 5s the flag is removed, so a later error retries again.
                    if (notAlreadyTriedFixOnce()) {
                        Timber.e("onError: logs out facebook sdk and tries rerun login again recursive");
                        logOutUserFromFbSdk();
                        loginWithFacebook();
                    } else {
                        Timber.e(e, "onError");
                        AnalyticsManager.tagEventError(FacebookLoginActivity.this, "Facebook registration", "callback.onError: " + e.getMessage());
                        Toast toast = Toast.makeText(FacebookLoginActivity.this, R.string.e_wrong_credentials_facebook, Toast.LENGTH_LONG);
                        toast.show();
                        setResult(Activity.RESULT_CANCELED);
                        endActivity();
                    }
                }
            });
            // The result comes back through onActivityResult, then mCallbackManager, then the
            // callback registered above.
            LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("public_profile", "email"));
        } else {
            endActivity();
        }
    }

    private boolean mightBeOldIdException(FacebookException e) {
        return e instanceof FacebookAuthorizationException;
    }

    /**
     * Reads the old flag and sets it in the same call, so it returns true only for the first call
     * since the flag was last removed. Preferences from getPreferences belong to this activity
     * class. Every call also schedules another removal.
     */
    private boolean notAlreadyTriedFixOnce() {
        {
            Timber.d("notAlreadyTriedFixOnce: prohibits forever recursive loop");
            boolean result = getPreferences(Context.MODE_PRIVATE)
                    .getBoolean("already-tried", false);
            getPreferences(Context.MODE_PRIVATE).edit()
                    .putBoolean("already-tried", true).commit();
            scheduleCleaningOfSharedPreferences(5);
            return !result;
        }
    }

    /**
     * The Handler uses the calling thread's looper; the delay is seconds * 1000 ms, so 5 gives
     * 5000 ms.
     */
    private void scheduleCleaningOfSharedPreferences(int seconds) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Timber.d("Cleans after notAlreadyTried");
                getPreferences(Context.MODE_PRIVATE).edit()
                        .remove("already-tried").commit();
            }
        }, seconds * 1000);
    }

    private void logOutUserFromFbSdk() {
        // Logs out only when the SDK still holds a token; the retry in onError then starts from a
        // logged-out state.
        if (AccessToken.getCurrentAccessToken() != null) {
            LoginManager.getInstance().logOut();
        }
    }

    /**
     * The interactor posts this after the MelroDor login succeeds; it is the only place RESULT_OK
     * is set.
     */
    @Subscribe
    public void onLoginSucceeded(LoginInMelroDorInteractor.OnLoginSucceededEvent event) {
        setResult(Activity.RESULT_OK);
        endActivity();
    }

    /**
     * Interactor client errors end as cancelled with no toast, unlike the SDK error path.
     */
    @Subscribe
    public void onError(Interactor.OnClientErrorEvent event) {
        setResult(Activity.RESULT_CANCELED);
        endActivity();
    }

    @Subscribe
    public void onAPIError(Interactor.OnAPIErrorEvent event) {
        setResult(Activity.RESULT_CANCELED);
        endActivity();

    }

    /**
     * Calls the superclass finish directly.
     */
    public void endActivity() {
        super.finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Without this forward the SDK never calls onSuccess, onCancel or onError.
        mCallbackManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onToolbarCreated(Toolbar toolbar, MelroDorToolbar myToolbar) {
        if (myToolbar instanceof DefaultToolbar) {
            ((DefaultToolbar) myToolbar).setLogoVisible(false);
        }
    }

    /**
     * Returns true for every back navigation; what that means is decided by the caller in
     * BaseActivity.
     */
    @Override
    protected boolean onBackNavigation() {
        return true;
    }

    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy so no bus event reaches a destroyed activity.
        mEventBus.unregister(this);
        super.onDestroy();
    }
}
