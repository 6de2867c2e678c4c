package com.facebook;

import android.content.Intent;

/**
 * Stand-in for the Facebook SDK's CallbackManager. The login stand-in delivers a success straight to the
 * callback registered with LoginManager; a cancelled login screen's result is handed on to it.
 */
public interface CallbackManager {

    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    class Factory {
        public static CallbackManager create() {
            return new CallbackManager() {
                @Override
                public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
                    return com.facebook.login.LoginManager.getInstance().onActivityResult(resultCode);
                }
            };
        }
    }
}
