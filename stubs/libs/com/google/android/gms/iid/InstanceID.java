package com.google.android.gms.iid;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import java.io.IOException;
import java.util.UUID;

/**
 * Stand-in for Play services' InstanceID (play-services-iid): a random token per install and
 * (authorized entity, scope), kept in SharedPreferences.
 */
public class InstanceID {
    private static final String PREFS = "com.google.android.gms.iid.stub";

    private final SharedPreferences mPrefs;

    private InstanceID(Context context) {
        this.mPrefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static InstanceID getInstance(Context context) {
        return new InstanceID(context);
    }

    /**
     * The extras are ignored and no registration goes over the network, so nothing here throws
     * IOException. The library's call can throw it.
     */
    public String getToken(String authorizedEntity, String scope, Bundle extras) throws IOException {
        String key = "token|" + authorizedEntity + "|" + scope;
        synchronized (InstanceID.class) {
            String token = mPrefs.getString(key, null);
            if (token == null) {
                token = UUID.randomUUID().toString();
                mPrefs.edit().putString(key, token).commit();
            }
            return token;
        }
    }
}
