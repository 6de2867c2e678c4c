/*
 * Stores the app's session state in one private SharedPreferences file. Auth, user, avatar, recipe
 * draft and A/B test variations are kept as Gson JSON strings, environment fields under separate
 * keys, and flags and counters as primitives. Each accessor opens the file anew through
 * getPreferences, so every instance built with the same context shares one store. The JSON-backed
 * getters return Optional.absent when their key is missing or empty. clear and clearUserdata wipe
 * the file but carry selected values across, and setupDeviceId derives a 64-character SHA-256 hex
 * id that isDeviceIdValid checks.
 */
package com.melrodor.melrodor.model;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import androidx.core.content.ContextCompat;

import com.google.common.base.Optional;
import com.google.common.base.Strings;
import com.google.gson.Gson;
import com.melrodor.melrodor.di.qualifiers.ApplicationScoped;
import com.melrodor.melrodor.model.abtest.ABTestManager;
import com.melrodor.melrodor.utils.AmplitudeManager;
import com.melrodor.melrodor.utils.ExceptionManager;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Calendar;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.inject.Singleton;

import timber.log.Timber;

@Singleton
public class Session {
    /**
     * Name of the preferences file that holds every key below; resetHomeConnectPref clears a
     * different file.
     */
    public static final String PREFS_FILE_NAME                          = "session";
    private static final String PREFS_AB_VARIATIONS                     = "ab_variations";

    public static final String PREFS_USER                               = "user";
    public static final String PREFS_AVATAR                             = "avatar";
    public static final String PREFS_SETTINGS_PUSH                      = "settings_push";
    public static final String PREF_SETTINGS_HOME_CONNECT               = "home_connect";
    public static final String PREF_SETTINGS_HOME_CONNECT_USER          = "home_connect_user";
    public static final String PREFS_APP_STARTED_COUNT                  = "app_started_count";
    public static final String PREFS_RATING_DIALOG_HAS_GRADED           = "rating_dialog_has_graded";
    public static final String PREFS_RATING_DIALOG_LATEST_SHOWTIME      = "rating_dialog_latest_showtime";
    public static final String PREFS_RECIPE_DRAFT                       = "recipe_draft";
    public static final String PREFS_ENV_ID                             = "env_id";
    public static final String PREFS_ENV_NAME                           = "env_name";
    public static final String PREFS_ENV_URL                            = "env_url";
    public static final String PREFS_ENV_DOMAIN                         = "env_domain";
    public static final String PREFS_ENV_LOCALE                         = "env_locale";
    public static final String PREFS_ENV_VERSION                        = "env_version";
    public static final String PREFS_ENV_FB_ID                          = "env_facebook";
    public static final String PREFS_STORED_GCM_TOKEN                   = "gcm_token_stored";
    /**
     * Holds whether the save-recipe hint may show; shouldShowWishToSaveRecipe falls back to true
     * when the key is absent.
     */
    public static final String PREFS_SHOW_WISH_TO_SAVE_RECIPE           = "never_show_save_recipe_hint";
    public static final String PREFS_AUTH                               = "auth";
    public static final String PREFS_DEVICE_ID                          = "device_id";
    private static final boolean LOG_ENABLED                            = true;

    private final Context mContext;
    private final Gson mGson;

    @Inject
    public Session(@ApplicationScoped Context context, Gson gson) {
        mContext = context;
        mGson = gson;
    }

    /**
     * Opened on every call rather than cached. Android returns the same shared instance for a
     * given name, so a write from one call is visible to the next.
     */
    private SharedPreferences getPreferences() {
        return mContext.getSharedPreferences(PREFS_FILE_NAME, Context.MODE_PRIVATE);
    }

    public Optional<Auth> getAuth() {
        // An empty default lets one isNullOrEmpty check cover both a missing key and an empty
        // stored value.
        String authString = getPreferences().getString(PREFS_AUTH, "");

        if (!Strings.isNullOrEmpty(authString)) {
            Auth auth = mGson.fromJson(authString, Auth.class);
            return Optional.of(auth);
        }

        return Optional.absent();
    }

    public void setAuth(Auth auth) {
        getPreferences().edit()
            .putString(PREFS_AUTH, mGson.toJson(auth))
            .apply();
    }

    /**
     * Returns an empty string until setupDeviceId has stored an id.
     */
    public String getDeviceId() {
        return getPreferences().getString(PREFS_DEVICE_ID, "");
    }

    /**
     * Uses commit instead of apply, so the write is synchronous and its success can be returned;
     * setupDeviceId reports a false result.
     */
    public boolean setDeviceId(String newDeviceId) {
        return getPreferences().edit()
            .putString(PREFS_DEVICE_ID, newDeviceId)
            .commit();
    }

    public void setHasStoredGCMToken(boolean stored) {
        getPreferences().edit()
            .putBoolean(PREFS_STORED_GCM_TOKEN, stored)
            .apply();
    }

    public boolean hasStoredGCMToken() {
        return getPreferences().getBoolean(PREFS_STORED_GCM_TOKEN, false);
    }

    public Optional<User> getUser() {
        String userString = getPreferences().getString(PREFS_USER, "");

        Timber.d("User session preferences: " + userString);

       if (!Strings.isNullOrEmpty(userString)) {
           User user = mGson.fromJson(userString, User.class);
           return Optional.of(user);
       }

       return Optional.absent();
     }

    public void setUser(User user) {
        getPreferences().edit()
            .putString(PREFS_USER, mGson.toJson(user))
            .apply();
        // The user must be non-null here. The user's avatar is also stored under its own key for
        // getUserAvatars, and Gson writes a null avatar as the text null.
        setAvatar(user.getUserAvatar());
    }

    public void setAvatar(UserAvatar userAvatar) {
        getPreferences().edit()
            .putString(PREFS_AVATAR, mGson.toJson(userAvatar))
            .apply();
    }

    public Optional<UserAvatar> getUserAvatars() {
        String userAvatarString = getPreferences().getString(PREFS_AVATAR, "");
        Timber.d("User preferences was '%s'", userAvatarString);

        // Also rejects the literal text null, which setAvatar stores for a null avatar, so that
        // case yields absent as well.
        if(!Strings.isNullOrEmpty(userAvatarString) && !userAvatarString.equals("null")) {
            UserAvatar UserAvatar = mGson.fromJson(userAvatarString, UserAvatar.class);
            return Optional.of(UserAvatar);
        }

        return Optional.absent();
    }

    public Optional<Environment> getEnvironment() {
        // Presence of the id key alone decides. The other fields fall back to empty strings and
        // version 0 if they are missing.
        if(hasSetEnvironment()) {
            Environment environment = new Environment.Builder()
                .id(getPreferences().getString(PREFS_ENV_ID, ""))
                .name(getPreferences().getString(PREFS_ENV_NAME, ""))
                .url(getPreferences().getString(PREFS_ENV_URL, ""))
                .domain(getPreferences().getString(PREFS_ENV_DOMAIN, ""))
                .locale(getPreferences().getString(PREFS_ENV_LOCALE, ""))
                .version(getPreferences().getInt(PREFS_ENV_VERSION, 0))
                .facebookId(new EnvironmentFbId.Builder()
                    .id(getPreferences().getString(PREFS_ENV_FB_ID, ""))
                    .build())
                .build();

            return Optional.of(environment);
        }

        return Optional.absent();
    }

    /**
     * environment.getFacebookId() must be non-null. Each field goes to its own key, and a single
     * apply writes them together.
     */
    public void setEnvironment(Environment environment) {
        getPreferences().edit()
            .putString(PREFS_ENV_ID, environment.getId())
            .putString(PREFS_ENV_NAME, environment.getName())
            .putString(PREFS_ENV_URL, environment.getUrl())
            .putString(PREFS_ENV_DOMAIN, environment.getDomain())
            .putString(PREFS_ENV_LOCALE, environment.getLocale())
            .putInt(PREFS_ENV_VERSION, environment.getVersion())
            .putString(PREFS_ENV_FB_ID, environment.getFacebookId().getId())
            .apply();
    }

    public void setPushEnabled(final boolean enabled) {
        getPreferences().edit()
            .putBoolean(PREFS_SETTINGS_PUSH, enabled)
            .apply();
    }

    /**
     * Increments app start count
     *
     * @return previous app start count
     */
    public long incrementAppStartCount() {
        long appStarted;
        appStarted = getPreferences().getLong(PREFS_APP_STARTED_COUNT, 0);
        // The pre-increment writes the new count, and subtracting 1 returns the old one: with 4
        // stored, 5 is written and 4 is returned.
        getPreferences().edit().putLong(PREFS_APP_STARTED_COUNT, ++appStarted).apply();
        return appStarted - 1;
    }

    public long getAppStartCount() {
        return getPreferences().getLong(PREFS_APP_STARTED_COUNT, 0);
    }

    public void setAppStartCount(long count) {
        getPreferences().edit().putLong(PREFS_APP_STARTED_COUNT, count).apply();
    }

    public void setHasGraded(boolean hasGraded) {
        getPreferences().edit()
            .putBoolean(PREFS_RATING_DIALOG_HAS_GRADED, hasGraded)
            .apply();
    }

    public void setShowWishToSaveRecipe(boolean shown) {
        getPreferences().edit()
            .putBoolean(PREFS_SHOW_WISH_TO_SAVE_RECIPE, shown)
            .apply();
    }

    public boolean shouldShowWishToSaveRecipe() {
        return getPreferences().getBoolean(PREFS_SHOW_WISH_TO_SAVE_RECIPE, true);
    }

    public void setRecipeDraft(Recipe recipe) {
        // A null recipe removes the stored draft.
        if (recipe != null) {
            getPreferences().edit()
                .putString(PREFS_RECIPE_DRAFT, mGson.toJson(recipe))
                .apply();
        } else {
            getPreferences().edit()
                .remove(PREFS_RECIPE_DRAFT)
                .apply();
        }
    }

    public Optional<Recipe> getRecipeDraft() {
        String recipeDraftString = getPreferences().getString(PREFS_RECIPE_DRAFT, "");

        if (!Strings.isNullOrEmpty(recipeDraftString)) {
            Recipe recipeDraft = mGson.fromJson(recipeDraftString, Recipe.class);
            return Optional.of(recipeDraft);
        }

        return Optional.absent();
    }

    public void setABTestManager(ABTestManager tManager) {

        // A null manager, or one whose hasTests is false, removes the key, so getABTestManager
        // then returns absent.
        if (tManager != null && tManager.hasTests()) {
            getPreferences().edit()
                .putString(PREFS_AB_VARIATIONS, mGson.toJson(tManager))
                .apply();
        } else {
            getPreferences().edit().remove(PREFS_AB_VARIATIONS).apply();
        }
    }

    public Optional<ABTestManager> getABTestManager() {
        String tManagerJson = getPreferences().getString(PREFS_AB_VARIATIONS, "");

        if (!Strings.isNullOrEmpty(tManagerJson)) {
            return Optional.of(mGson.fromJson(tManagerJson, ABTestManager.class));
        }

        return Optional.absent();
    }

    /**
     * Decides whether to show the rating prompt. When it returns true, it also records the current
     * time as the latest show time, which starts a new waiting period.
     */
    public boolean shouldAskForRating(PackageManager pm, Context context) {
        SharedPreferences preferences = getPreferences();
        boolean hasGraded = preferences.getBoolean(PREFS_RATING_DIALOG_HAS_GRADED, false);

        if (hasGraded) {
            return false;
        }

        // Fewer than 3 recorded app starts never qualify, however much time has passed.
        Long appStartCount = preferences.getLong(PREFS_APP_STARTED_COUNT, 0);

        if (appStartCount < 3) {
            return false;
        }

        try {
            long latestShowtime = preferences.getLong(PREFS_RATING_DIALOG_LATEST_SHOWTIME, 0);
            long currentTime = Calendar.getInstance().getTimeInMillis();
            long diffInDays;

            // With no recorded show time, the wait is measured from first install instead.
            // Math.abs keeps the day count non-negative if the clock is behind the stored time.
            if (latestShowtime != 0) {
                diffInDays = TimeUnit.MILLISECONDS.toDays(Math.abs(currentTime - latestShowtime));
            } else {
                PackageInfo packageInfo;
                packageInfo = pm.getPackageInfo("com.melrodor.melrodor", 0);
                long firstInstalledTime = packageInfo.firstInstallTime;
                diffInDays = TimeUnit.MILLISECONDS.toDays(
                        Math.abs(currentTime - firstInstalledTime));
            }

            // toDays truncates, so the wait must reach 2 whole days: 47 hours gives 1 and returns
            // false, while 48 hours gives 2, records the time and returns true.
            if (diffInDays > 1) {
                preferences.edit().putLong(PREFS_RATING_DIALOG_LATEST_SHOWTIME, currentTime)
                        .apply();
                return true;
            }
        } catch (PackageManager.NameNotFoundException e) {
            // If the package lookup fails, the failure is reported and the method falls through to
            // false without touching the stored show time.
            ExceptionManager.handleException("Cannot tell if to ask for rating", e);
        }

        return false;
    }

    public boolean getPushEnabled() {
        // Push counts as enabled until a value has been stored.
        return getPreferences().getBoolean(PREFS_SETTINGS_PUSH, true);
    }

    public boolean isLoggedIn() {
        // Checks only that a user key exists, not that its JSON parses.
        return getPreferences().contains(PREFS_USER);
    }

    public boolean setHomeConnectEnabled(boolean newStatus) {
        getPreferences().edit()
            .putBoolean(PREF_SETTINGS_HOME_CONNECT, newStatus)
            .apply();
        return false;
    }

    public boolean isHomeConnectEnabled() {
        return getPreferences().getBoolean(PREF_SETTINGS_HOME_CONNECT, false);
    }

    public boolean setHomeConnectUser(boolean newStatus) {
        getPreferences().edit()
            .putBoolean(PREF_SETTINGS_HOME_CONNECT_USER, newStatus)
            .apply();
        return false;
    }

    public boolean isHomeConnectUser() {
        return getPreferences().getBoolean(PREF_SETTINGS_HOME_CONNECT_USER, false);
    }

    public boolean hasSetEnvironment() {
        // The environment counts as set when its id key exists, even if that id is empty.
        return getPreferences().contains(PREFS_ENV_ID);
    }

    public void resetHomeConnectPref() {
        // Clears a second preferences file, separate from the session file.
        mContext.getSharedPreferences("HomeConnectPreferences", Context.MODE_PRIVATE)
                .edit().clear().apply();
    }

    public void clear() {
        // These values are read before the wipe, since the clear below removes them from the file.
        String deviceId = getDeviceId();
        Optional<ABTestManager> abTestManager = getABTestManager();
        long appStartCount = getAppStartCount();

        // apply updates the in-memory map at once, so the restoring writes below land after the
        // clear instead of being wiped by it.
        getPreferences().edit().clear().apply();
        resetHomeConnectPref();

        setDeviceId(deviceId);
        if(abTestManager.isPresent()) {
            setABTestManager(abTestManager.get());
        }
        // Restoring the start count keeps the rating prompt's 3-start threshold from resetting
        // after a clear.
        setAppStartCount(appStartCount);
    }

    // Remove all user data and keep the environment
    public void clearUserdata() {
        // Read before clear, which removes the environment keys along with everything it does not
        // restore.
        Optional<Environment> env = getEnvironment();
        clear();
        if(env.isPresent()) {
            setEnvironment(env.get());
        }
    }

    public void setupDeviceId() {
        // Because of short-circuiting, an empty id skips isDeviceIdValid and its report. A
        // non-empty id that fails the format check gets replaced.
        if( !Strings.isNullOrEmpty(getDeviceId()) &&
            isDeviceIdValid() ) {
            return;
        }

        // A failed write is only reported; the method does not retry.
        boolean persisted = setDeviceId(getDeviceUUIDHex());
        if(!persisted) {
            AmplitudeManager.instance().sendErrorClientErrorEvent("Failed to persist device id.");
        }
    }

    private String getDeviceUUIDHex() {
        String deviceId;
        String android_id = Settings.Secure.getString(
            mContext.getContentResolver(),
            Settings.Secure.ANDROID_ID
        );

        // An empty value is reported here and then handled by the fallback path below.
        if (Strings.isNullOrEmpty(android_id)) {
            AmplitudeManager.instance().sendErrorClientErrorEvent("Fetched device id was empty");
        }

        // Some devices always return this same android_id,
        // so fall back to the device id or UUID.randomUUID() then.
        final String ANDROID_ID_BUG = "9774d56d682e549c";
        // Either an empty value or the listed constant sends generation down the fallback path.
        boolean androidIdHasBug = Strings.isNullOrEmpty(android_id) || ANDROID_ID_BUG.equals(android_id);

        if (!androidIdHasBug) {
            // The raw system id is hashed, so a successful result is 64 hex characters whatever
            // the source.
            deviceId = getSHA256Hex(android_id);
        } else {
            AmplitudeManager.instance().sendErrorClientErrorEvent("Failed to get unique device ID from Settings.Secure");

            String imei = "";
            // The telephony id is tried only when the phone-state permission is granted; otherwise
            // imei stays empty.
            if (
                ContextCompat.checkSelfPermission(mContext, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED
            ) {
                imei = ((TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE))
                    .getDeviceId();
            }

            if (!Strings.isNullOrEmpty(imei)) {
                deviceId = getSHA256Hex(imei);
            } else {
                // A random UUID differs on every generation. It stays stable only because
                // setupDeviceId persists it and reuses it while it is valid.
                String fallbackUniqueID = UUID.randomUUID().toString();
                deviceId = getSHA256Hex(fallbackUniqueID);
            }
        }

        return deviceId;
    }

    private String getSHA256Hex(String android_id) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            // The UTF-8 bytes of the input produce a 32-byte digest, which becomes 64 hex
            // characters.
            byte[] hash = digest.digest(android_id.getBytes("UTF-8"));
            StringBuilder hexString = new StringBuilder();

            for (byte aHash : hash) {
                // Adding 0x100 forces three hex digits, and substring(1) drops the leading 1 to
                // leave a zero-padded pair. Byte 0x0A becomes 266, then "10a", then "0a"; byte -1
                // becomes 511, then "1ff", then "ff".
                String hex = Integer.toString((aHash & 0xff) + 0x100, 16).substring(1);
                hexString.append(hex);
            }
            return hexString.toString();
        } catch (NoSuchAlgorithmException e) {
            ExceptionManager.handleException(String.format("Cannot get SHA256Hex from String '%s'", android_id), e, android_id);
            AmplitudeManager.instance().sendErrorClientErrorEvent("NoSuchAlgorithmException when creating SHA-256: " +e.getMessage());

        } catch (UnsupportedEncodingException e) {
            ExceptionManager.handleException(String.format("Cannot get SHA256Hex from String '%s'", android_id), e, android_id);
            AmplitudeManager.instance().sendErrorClientErrorEvent("UnsupportedEncodingException when creating SHA-256: " + e.getMessage());
        }
            // Reached after either failure has been reported; an empty result fails the
            // 64-character check in isDeviceIdValid.
            return "";
    }

    public boolean isDeviceIdValid() {
        String id = getDeviceId();

        // Accepts exactly 64 hexadecimal characters in either case, the length of a SHA-256 hex
        // digest; an empty id fails.
        boolean valid = id.matches("^[a-fA-F0-9]{64}$");
        // Every failing call sends the id to analytics, so repeated checks of the same bad id
        // report it each time.
        if(!valid) AmplitudeManager.instance().sendErrorClientDeviceId(id);

        return valid;
    }

    public void printSizeOfPreferences() {
        // Concatenates each key with its value's text, then logs that string and its UTF-8 byte
        // length as an estimate of the stored content.
        Map<String, ?> allEntries = getPreferences().getAll();

        StringBuilder builder = new StringBuilder();
        for(String name: allEntries.keySet()) {
            builder.append(name).append(allEntries.get(name).toString());
        }

        try {
            byte[] bytes = builder.toString().getBytes("UTF-8");
            Timber.d("SharedPreferences: " + builder.toString());
            Timber.d("Size of sharedPreferences: " + bytes.length);
        } catch (UnsupportedEncodingException e) {
            Timber.e(e, "Cannot print Session preferences");
        }
    }
}
