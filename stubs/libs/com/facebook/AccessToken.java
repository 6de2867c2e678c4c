/*
 * The current token lives only in a static field; the Facebook SDK also caches it on the device.
 */
package com.facebook;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.Collection;

/** Stand-in for the Facebook SDK's AccessToken: a token made by the login stand-in, kept as the current one until logout. */
public final class AccessToken {
    private static volatile AccessToken sCurrent;

    private final String mToken;
    private final String mApplicationId;
    private final Set<String> mPermissions;

    public AccessToken(String token, String applicationId, Collection<String> permissions) {
        this.mToken = token;
        this.mApplicationId = applicationId;
        this.mPermissions = Collections.unmodifiableSet(new LinkedHashSet<>(permissions));
    }

    public static AccessToken getCurrentAccessToken() {
        return sCurrent;
    }

    public static void setCurrentAccessToken(AccessToken accessToken) {
        sCurrent = accessToken;
    }

    public String getToken() {
        return mToken;
    }

    public String getApplicationId() {
        return mApplicationId;
    }

    public Set<String> getPermissions() {
        return mPermissions;
    }
}
