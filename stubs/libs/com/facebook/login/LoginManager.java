package com.facebook.login;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Stand-in for the Facebook SDK's LoginManager. A login completes at once: it makes an AccessToken from
 * the app id and the requested permissions and hands it, on the main looper, to the registered callback,
 * unless a RESULT_CANCELED of the login screen reaches the CallbackManager first (onCancel).
 */
public class LoginManager {
    private static final LoginManager INSTANCE = new LoginManager();

    private FacebookCallback<LoginResult> mCallback;
    private Handler mHandler;
    private Runnable mPending;

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    public synchronized void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        this.mCallback = callback;
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        final FacebookCallback<LoginResult> callback;
        synchronized (this) {
            callback = mCallback;
        }
        final String appId = FacebookSdk.getApplicationId();
        final ArrayList<String> granted = new ArrayList<>(permissions);
        final Runnable login = new Runnable() {
            @Override
            public void run() {
                mPending = null;
                if (callback == null) {
                    return;
                }
                if (appId == null || appId.isEmpty()) {
                    callback.onError(new FacebookException("No Facebook application id set"));
                    return;
                }
                AccessToken token = new AccessToken(appId + ":" + String.join(",", granted), appId, granted);
                AccessToken.setCurrentAccessToken(token);
                callback.onSuccess(new LoginResult(token));
            }
        };
        mPending = login;
        mHandler = new Handler(Looper.getMainLooper());
        mHandler.post(login);
    }

    /** The login screen's result as the CallbackManager gets it: a cancel ends a pending login. */
    public boolean onActivityResult(int resultCode) {
        if (resultCode != Activity.RESULT_CANCELED || mPending == null) {
            return false;
        }
        mHandler.removeCallbacks(mPending);
        mPending = null;
        if (mCallback != null) {
            mCallback.onCancel();
        }
        return true;
    }

    public void logOut() {
        AccessToken.setCurrentAccessToken(null);
    }
}
