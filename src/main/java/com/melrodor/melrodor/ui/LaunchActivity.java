/*
 * Runs the launch screen: after injection it registers on the event bus, tags crash reports with
 * the user and environment, counts app starts, and asks AppState to download the list of
 * environments. The download result comes back as a bus event. On failure a blocking dialog offers
 * retry or exit. On success setupEnvironment confirms or chooses the environment stored in
 * Session, using the SIM or network country, the display locale, or the user's pick. It then calls
 * continueToNextActivity, directly or once a country is picked, which after 500 ms routes by the
 * push or deep-link extras in the launch intent and finishes this activity.
 */
package com.melrodor.melrodor.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.TelephonyManager;

import androidx.appcompat.app.AlertDialog;

import com.amplitude.api.Amplitude;
import com.crashlytics.android.Crashlytics;
import com.facebook.FacebookSdk;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.common.base.Optional;
import com.melrodor.melrodor.R;
import com.melrodor.melrodor.cache.AppState;
import com.melrodor.melrodor.exception.MelroDorApiException;
import com.melrodor.melrodor.model.Environment;
import com.melrodor.melrodor.model.Navigator;
import com.melrodor.melrodor.model.Session;
import com.melrodor.melrodor.model.User;
import com.melrodor.melrodor.model.exception.UnknownTypeException;
import com.melrodor.melrodor.model.push.PushBase;
import com.melrodor.melrodor.net.MelroDorAPI;
import com.melrodor.melrodor.net.responses.BaseServerResponse;
import com.melrodor.melrodor.service.GCMRegistrationIntentService;
import com.melrodor.melrodor.utils.AmplitudeManager;
import com.melrodor.melrodor.utils.AnalyticsManager;
import com.melrodor.melrodor.utils.CrashlyticsManager;
import com.melrodor.melrodor.utils.DeepLinkUtils;
import com.melrodor.melrodor.utils.ExceptionManager;
import com.melrodor.melrodor.utils.ToString;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

/**
 * Activity meant to act as an entrypoint for the application.
 * Decides where the application should start based on if the App was started from a push or not.
 */
public class LaunchActivity extends BaseActivity {

    /**
     * Boolean intent extra key; when true, setupEnvironment resolves an already stored environment
     * again from its locale and replaces it if the id differs.
     */
    private static final String SKIP_ENVIRONMENT_CHECK = "skipEnvironmentCheck";

    /**
     * Holds the stored user, environment, device id and start count that this screen reads and
     * updates.
     */
    @Inject
    Session session;

    /**
     * Supplies the environment list download and the environment lookups by locale, country ISO
     * and id.
     */
    @Inject
    AppState appState;

    @Inject
    Navigator navigator;

    @Inject
    MelroDorAPI melroDorAPI;

    @Inject
    Bus bus;

    /**
     * Both flags start LaunchActivity as the root of a new task with all existing activities
     * cleared, so the app restarts from this screen.
     */
    public static Intent buildIntent(Context context) {
        return new Intent(context, LaunchActivity.class)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
    }

    /**
     * Same restart intent plus the recheck flag; passing false behaves like the one-argument form,
     * since the extra is read with a default of false.
     */
    public static Intent buildIntent(Context context, boolean skipEnvironmentCheck) {
        Intent intent = new Intent(context, LaunchActivity.class)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        intent.putExtra(SKIP_ENVIRONMENT_CHECK, skipEnvironmentCheck);

        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run before bus registration and before any use of session or appState, which are
        // unset until injection.
        getComponent().inject(this);
        // The environment result events reach this activity only while it is registered, so
        // registration comes before the download below.
        bus.register(this);

        setupCrashlytics();

        // Only a returned count of 0 sends the install event.
        long startCount = session.incrementAppStartCount();
        if (startCount == 0) {
            AmplitudeManager.instance().sendInstallEvent(this);
        }

        appState.calculateRecipeColumnCount(this);
        session.setupDeviceId();
        // The result arrives as OnGotEnvironmentsEvent or OnFailedEnvironmentsEvent, and only the
        // success event moves the screen forward.
        appState.downloadEnvironmentsList();
    }

    /**
     * Runs once an environment is settled: sets up analytics and push registration, then after 500
     * ms chooses push or user routing, fades out and finishes so the launch screen leaves the back
     * stack.
     */
    private void continueToNextActivity() {
        FacebookSdk.setGraphApiVersion("v3.2");

        setupAmplitude();
        fetchGCMToken();

        // The route is chosen when the runnable fires, so an intent replaced by onNewIntent during
        // the 500 ms delay is the one that gets read.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isStartedFromPush()) {
                    onApplicationStartedByPush();
                } else {
                    onApplicationStartedByUser();
                }
                // Replaces the default transition with a fade for this exit.
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                finish();
            }
        }, 500);
    }

    @Subscribe
    public void onFailedEnvironmentsEvent(AppState.OnFailedEnvironmentsEvent event) {
        // Non-cancelable, so the user must choose: retry requests the list again and waits for
        // another event, while exit finishes the activity.
        new AlertDialog.Builder(this)
                .setCancelable(false)
                .setTitle(getString(R.string.failed_to_get_environments_title))
                .setMessage(getString(R.string.e_default_error))
                .setPositiveButton(R.string.try_again, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        appState.downloadEnvironmentsList();
                    }
                })
                .setNegativeButton(R.string.exit, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                })
                .show();
    }

    @Subscribe
    public void onGotEnvironmentsEvent(AppState.OnGotEnvironmentsEvent event) {
        // setupEnvironment runs only after the environments list is downloaded, because its
        // lookups go through appState.
        setupEnvironment();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        bus.unregister(this);
    }

    /**
     * A launch counts as a push when any of the search, toplist or popular keys is present, or
     * startedByPush is true; a null intent counts as a user start.
     */
    private boolean isStartedFromPush() {
        Intent intent = getIntent();

        if (intent == null) {
            return false;
        }

        return intent.hasExtra("search")
                || intent.hasExtra("toplist")
                || intent.hasExtra("popular")
                || intent.getBooleanExtra("startedByPush", false);
    }

    private void setupCrashlytics() {
        // session.getUser().get() is called only when isLoggedIn() returns true.
        if (session.isLoggedIn()) {
            User user = session.getUser().get();
            Crashlytics.setUserIdentifier(user.getUserId() + "");
            Crashlytics.setUserName(user.getUserName());
            Crashlytics.setUserEmail(user.getEmail());
            Crashlytics.setBool("Logged in", true);
        } else {
            Crashlytics.setBool("Logged in", false);
        }

        if (session.getEnvironment().isPresent()) {
            Crashlytics.setString("Country", session.getEnvironment().get().getName());
        }
    }

    /**
     * There are three cases. A stored environment is kept, or rechecked from its locale when the
     * skip flag is set. Without a stored environment, a SIM or network country of be or es is
     * resolved by the display locale or by a picker dialog. Any other country is looked up by ISO,
     * then by the default locale string, and finally handed to EnvironmentActivity.
     */
    private void setupEnvironment() {
        if (session.hasSetEnvironment()) {
            CrashlyticsManager.log("Environment was already present");

            if (checkEnvironmentIfChanged()) {
                Environment environment = session.getEnvironment().get();
                Optional<Environment> environmentOptional = appState.getEnvironmentWithCountryIso(getAssets(), environment.getLocale());

                // clear() runs before setEnvironment, so the clear does not wipe the newly stored
                // environment.
                if (!environment.getId().equals(environmentOptional.get().getId())) {
                    session.clear();
                    session.setEnvironment(environmentOptional.get());
                    AnalyticsManager.tagEventNewApiConverted(this);
                }
            }
        } else {
            // Belgium and Spain are resolved by language, not by country alone.
            final String[] specialCountries = {"be", "es"};
            String ISO3166alpha2 = getUserCountryIso();

            if (Arrays.asList(specialCountries).contains(ISO3166alpha2)) {

                final Locale locale = getResources().getConfiguration().locale;
                Optional<Environment> environment = appState.getEnvironmentWithLocale(getAssets(), locale);

                String[] specialLocales = new String[]{"nl_BE", "fr_BE", "ca_ES", "es_ES"};
                // Both the exact locale string and a matching environment are required. For
                // example, a be SIM with locale nl_BE stores that environment, while a be SIM with
                // en_US, or a special locale with no environment, goes to the picker.
                if (Arrays.asList(specialLocales).contains(locale.toString()) && environment.isPresent()) {
                    CrashlyticsManager.log("Environment set by locale matching special locales");
                    session.setEnvironment(environment.get());
                } else {
                    // Picker rows are environment names in list order, so the clicked index maps
                    // back to the same element of environmentList.
                    final List<Environment> environmentList = appState.getSupportedEnvironments(getAssets());
                    final List<String> environmentSelectionList = new ArrayList<>();
                    for (Environment characteristic : environmentList) {
                        environmentSelectionList.add(characteristic.getName());
                    }

                    new AlertDialog.Builder(this)
                            .setTitle(getString(R.string.select_your_country))
                            .setItems(environmentSelectionList.toArray(new
                                    String[environmentSelectionList.size()]), new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    // If the lookup by id finds nothing, the session is left
                                    // unchanged, but routing still continues.
                                    Optional<Environment> environmentOptional = appState.getEnvironmentFromCountry(getAssets(), environmentList.get(which).getId());
                                    if (environmentOptional.isPresent()) {
                                        CrashlyticsManager.log("Environment set by user");
                                        session.setEnvironment(environmentOptional.get());
                                    }

                                    continueToNextActivity();
                                }
                            })
                            .setCancelable(false)
                            .create()
                            .show();

                    // Returns so that continueToNextActivity waits for the user's pick; the click
                    // handler calls it instead.
                    return;
                }
            } else {
                // The ISO can also be a default locale string such as en_US when getUserCountryIso
                // found no two-letter code.
                Optional<Environment> environment = appState.getEnvironmentWithCountryIso(getAssets(), ISO3166alpha2);

                if (environment.isPresent()) {
                    CrashlyticsManager.log("Environment found through getUserCountryIso()");
                    session.setEnvironment(environment.get());
                } else {
                    // Second attempt, using the device default locale string, for example en_GB.
                    String failSafeIso = Locale.getDefault().toString();
                    Optional<Environment> environmentOptionalFailSafe = appState.getEnvironmentWithCountryIso(getAssets(), failSafeIso);

                    if (environmentOptionalFailSafe.isPresent()) {
                        CrashlyticsManager.log("Environment found through fail safe");
                        session.setEnvironment(environmentOptionalFailSafe.get());
                    } else {
                        String msgForCrashlytics = "No environment found for " + failSafeIso + ". Asking user to choose Environment.";
                        ExceptionManager.handleException(msgForCrashlytics, new IllegalStateException(msgForCrashlytics));
                        AnalyticsManager.tagEventError(this, "Start",
                                "Could not set environment automatically for countryIso: " + failSafeIso);

                        // The fall-through to continueToNextActivity below still schedules routing
                        // with no environment stored, so routing takes its goToMainActivity(0)
                        // branches.
                        startActivity(EnvironmentActivity.buildLaunchIntent(this));
                    }
                }
            }
        }
        continueToNextActivity();
    }

    /**
     * Reads SKIP_ENVIRONMENT_CHECK with a default of false when the intent lacks it; a true value
     * enables the recheck in setupEnvironment.
     */
    private boolean checkEnvironmentIfChanged() {
        return getIntent().getBooleanExtra(SKIP_ENVIRONMENT_CHECK, false);
    }

    /**
     * Runs after onCreate has called session.setupDeviceId(), and passes that id to Amplitude
     * along with the user properties and display.
     */
    private void setupAmplitude() {
        Amplitude.getInstance().setDeviceId(session.getDeviceId());
        AmplitudeManager.instance().setUserProperties(session, getWindowManager().getDefaultDisplay());
    }

    /**
     * Push token registration is delegated to GCMRegistrationIntentService and skipped when Play
     * Services is not available.
     */
    private void fetchGCMToken() {
        if (!hasPlayServices()) return;

        Timber.d("Play Services available, starting registration intent..");
        Intent intent = new Intent(this, GCMRegistrationIntentService.class);
        startService(intent);
    }

    private boolean hasPlayServices() {
        GoogleApiAvailability apiAvailability = GoogleApiAvailability.getInstance();
        // Any result other than SUCCESS, such as missing or outdated Play Services, counts as
        // unavailable.
        return apiAvailability.isGooglePlayServicesAvailable(LaunchActivity.this) == ConnectionResult.SUCCESS;
    }

    /**
     * With an environment, the deep-link extras are checked: arg:url may switch the environment,
     * then recipeId opens that recipe, otherwise arg:search opens main with that term, and with
     * neither the main view opens. Without an environment it calls goToMainActivity(0), logged as
     * the welcome view.
     */
    private void onApplicationStartedByUser() {
        if (session.hasSetEnvironment()) {
            Intent intent = getIntent();
            if (intent.getExtras() != null) {
                if (intent.getExtras().containsKey("arg:url")) {
                    // Applied first, so any environment it sets is in place before the recipe or
                    // search screen opens.
                    DeepLinkUtils.setupEnvironmentFromUrl(intent.getStringExtra("arg:url"), session, appState, getAssets());
                }
                if (intent.getExtras().containsKey("recipeId")) {
                    CrashlyticsManager.log("App started with recipe campaign install");
                    // The 0 default applies only if the extra is not an int, since containsKey
                    // already confirmed the key.
                    startActivity(RecipeDetailActivity.buildLaunchIntent(this, intent.getIntExtra("recipeId", 0)));
                    return;
                }
                else if (intent.getExtras().containsKey("arg:search")) {
                    CrashlyticsManager.log("App started with search campaign install");
                    startActivity(MainActivity.buildWithSearchTerm(this, intent.getStringExtra("arg:search")));
                    return;
                }
            }

            CrashlyticsManager.log("App started normally with main view");
            navigator.goToMainActivity();
        } else {
            CrashlyticsManager.log("App started normally with welcome view");
            navigator.goToMainActivity(0);
        }
    }

    /**
     * Routes by the first matching extra in the order recipe, user, cookbook, search, toplist,
     * popular, so an intent with several keys uses only the first. With no environment or no
     * intent it calls goToMainActivity(0), and an unknown push is reported and handled as a user
     * start.
     */
    private void onApplicationStartedByPush() {
        CrashlyticsManager.log("App started by push");

        Intent intent = getIntent();

        if (!session.hasSetEnvironment() || intent == null) {
            navigator.goToMainActivity(0);
            return;
        }

        // The open statistics are sent no matter which screen the push opens.
        if (intent.hasExtra("signedId")) {
            sendStatisticsToAmplitude(intent);
        }

        // toplist is routed only when an environment is present; otherwise the intent can still
        // match popular or fall through to the user start.
        if (intent.hasExtra("recipe")) {
            handleNotificationCenterRecipePush(intent);
        } else if (intent.hasExtra("user")) {
            handleNotificationCenterUserPush(intent);
        } else if (intent.hasExtra("cookbook")) {
            handleNotificationCenterCookbookPush(intent);
        } else if (intent.hasExtra("search")) {
            handleSearchPush(intent);
        } else if (intent.hasExtra("toplist")
                   && session.getEnvironment().isPresent()) {
            handleTopListPush(intent);
        } else if (intent.hasExtra("popular")) {
            handlePopularRecipeSearch();
        } else {
            ExceptionManager.handleException(new IllegalArgumentException("No known start instruction was passed by push. Started app \"as default\". "
                    + ToString.intentExtras(getIntent())));

            // If none of the above, start the app as if opened by the user
            onApplicationStartedByUser();
        }
    }

    /**
     * Reports the open to Amplitude right away and to the API asynchronously. The Retrofit
     * callback can run after this activity has finished. Only a failure is acted on: it is
     * reported together with the intent's extras.
     */
    private void sendStatisticsToAmplitude(final Intent intent) {
        final PushBase pushBase = intent.getParcelableExtra("signedId");
        AmplitudeManager.instance().sendPushOpenEvent(pushBase);

        Timber.d("onApplicationStartedByPush: Sending push open event");
        melroDorAPI.onNotificationOpened(pushBase.getSignedId())
                .enqueue(new Callback<BaseServerResponse>() {
                    @Override
                    public void onResponse(Call<BaseServerResponse> call, Response<BaseServerResponse> response) {

                    }

                    @Override
                    public void onFailure(Call<BaseServerResponse> call, Throwable t) {
                        String msgForCrashlytics = "Failed to send push statistics to Amplitude.\n" + t + "\n" + ToString.intentExtras(intent);
                        ExceptionManager.handleException(msgForCrashlytics, new MelroDorApiException(msgForCrashlytics, t));
                    }
                });
    }

    /**
     * Pushes named RecipeComment, RecipeCommentLike or RecipeCommentReply open the comment screen
     * for the recipe. Any other name, or a missing push payload, opens the recipe detail. A
     * missing recipe extra gives id 0.
     */
    private void handleNotificationCenterRecipePush(final Intent intent) {

        final int recipeId = intent.getIntExtra("recipe", 0);

        if (intent.hasExtra("com.melrodor.melrodor.model.push")) {
            final PushBase pushBase = intent.getParcelableExtra("com.melrodor.melrodor.model.push");
            if ("RecipeComment".equals(pushBase.getName())
                || "RecipeCommentLike".equals(pushBase.getName())
                || "RecipeCommentReply".equals(pushBase.getName())) {
                navigator.openCommentDetailWithBackStack(recipeId);
                return;
            }
        }

        navigator.openRecipeDetailWithBackStack(recipeId);
    }

    /**
     * A missing or zero user id is reported, and openUserProfileWithBackStack is still called with
     * 0.
     */
    private void handleNotificationCenterUserPush(final Intent intent) {
        final int userId = intent.getIntExtra("user", 0);
        if (userId == 0) {
            final String msgForCrashlytics = "Cannot find user id in user push." +
                    ToString.intentExtras(intent);
            ExceptionManager.handleException(msgForCrashlytics, new IllegalArgumentException(msgForCrashlytics));
        }

        navigator.openUserProfileWithBackStack(userId);
    }


    /**
     * Same pattern as the user push: a zero cookbook id is reported, then passed on unchanged.
     */
    private void handleNotificationCenterCookbookPush(final Intent intent) {
        final int cookbookId = intent.getIntExtra("cookbook", 0);
        if (cookbookId == 0) {
            final String msgForCrashlytics = "Cannot find cookbook id in cookbook push." +
                    ToString.intentExtras(intent);
            ExceptionManager.handleException(msgForCrashlytics, new IllegalArgumentException(msgForCrashlytics));
        }

        navigator.openCookbookDetailWithBackStack(cookbookId);
    }


    /**
     * Reports msg as an IllegalArgumentException and tags a Start error event with the raw push
     * value, which may be null.
     */
    private void sendException(String msg, String value) {
        ExceptionManager.handleException(msg, new IllegalArgumentException(msg));
        AnalyticsManager.tagEventError(this, "Start", "Failed to open app from push with value: " + value);
    }

    /**
     * A null or empty term is reported through sendException, and navigation still proceeds with
     * that term.
     */
    private void handleSearchPush(Intent intent) {
        String searchTerm = intent.getStringExtra("search");

        if (searchTerm == null || searchTerm.isEmpty()) {
            final String msgForCrashlytics = "App started from search push without search term. " +
                    ToString.intentExtras(intent);
            sendException(msgForCrashlytics, searchTerm);
        }

        navigator.goToMainActivityWithSearch(searchTerm);
    }

    /**
     * The toplist value is passed through unchecked; getStringExtra yields null if it is not a
     * string.
     */
    private void handleTopListPush(final Intent intent) {
        String topListPushValue = intent.getStringExtra("toplist");
        navigator.goToMainActivityWithToplists(topListPushValue);
    }

    private void handlePopularRecipeSearch() {
        navigator.goToMainActivityWithPopular();
    }

    /**
     * Returns a lower-case two-letter country code from the SIM first, then from the network
     * operator on non-CDMA phones. If neither gives two letters, or the telephony service is
     * absent, it reports the failure and returns the default locale string, for example en_US,
     * which setupEnvironment passes to the same ISO lookup.
     */
    public String getUserCountryIso() {
        TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        if (telephonyManager != null) {
            // Try to get country code from SIM card
            String simCountryISO = telephonyManager.getSimCountryIso();
            if (simCountryISO != null && simCountryISO.length() == 2) // SIM country code is available
            {
                // Lower-cased with Locale.US so the result matches the lower-case codes compared
                // in setupEnvironment, whatever the device locale.
                return simCountryISO.toLowerCase(Locale.US);
            } else if (telephonyManager.getPhoneType() != TelephonyManager.PHONE_TYPE_CDMA)// Network type is not CDMA
            {
                // Try to get country code from network provider
                String networkCountryIso = telephonyManager.getNetworkCountryIso();
                if (networkCountryIso != null && networkCountryIso.length() == 2) // Network country code is available
                {
                    return networkCountryIso.toLowerCase(Locale.US);
                }
            }
        }

        ExceptionManager.handleException("Cannot get user country.",
                new UnknownTypeException("Cannot get user country."));
        return Locale.getDefault().toString();
    }

    /**
     * Storing the new intent lets the delayed routing, which reads getIntent(), see the extras of
     * a relaunch that reuses this instance.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
    }
}
