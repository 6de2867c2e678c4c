/*
 * Robolectric tests, run in the Swedish locale, cover the settings screen, the information pages,
 * the rate-app prompt and analytics reporting by driving real activities. Each test sets state
 * through the AppTest helpers, clicks a view, and then either follows the started intent into a
 * newly built activity or inspects the dialog, tracker hits and Amplitude events. The private
 * helpers at the bottom change shared state that the rating prompt depends on: the package's first
 * install time and the prompt's last show time in Session's preferences. These must be called
 * before the startApp call they are meant to affect.
 */
package com.melrodor.melrodor.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.amplitude.api.Amplitude;
import com.amplitude.api.AmplitudeClient;
import com.crashlytics.android.Crashlytics;
import com.melrodor.melrodor.AppTest;
import com.melrodor.melrodor.MelroDorApp;
import com.melrodor.melrodor.R;
import com.melrodor.melrodor.model.Session;
import com.melrodor.melrodor.model.User;
import com.melrodor.melrodor.ui.LaunchActivity;
import com.melrodor.melrodor.ui.LicenseActivity;
import com.melrodor.melrodor.ui.MainActivity;
import com.melrodor.melrodor.ui.PrivacyPolicyActivity;
import com.melrodor.melrodor.ui.SettingsActivity;
import com.melrodor.melrodor.ui.TOSActivity;
import com.melrodor.melrodor.ui.fragments.RateAppDialogFragment;
import com.melrodor.melrodor.homeconnect.HomeConnectSettingsActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/** Settings, information screens, rating prompt, analytics. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "sv-rSE")
public class SettingsTest extends AppTest {

    /** Runs what the last click left queued (ButterKnife re-enables clicks app-wide from a posted task). */
    @After
    public void settle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Expected privacy address when no environment has been chosen; only the test that never calls
     * useEnvironment compares against it.
     */
    private static final String DEFAULT_PRIVACY = "https://www.cookbook.example/about/privacy";

    @Test
    public void settingsShowValuesAndRowsOpenTheirScreens() throws Exception {
        // The environment is chosen before signing in, because the screen later shows that
        // environment's name.
        useEnvironment("sverige");
        User anna = signIn("anna", "anna123");
        SettingsActivity settings = openSettingsFromMyProfile();

        // The whole screen text is passed as each assertion's message, so a failed contains check
        // prints what was actually rendered.
        String shown = screen(settings);
        assertTrue(shown, shown.contains("2.6.3 (26300)"));
        assertTrue(shown, shown.contains(anna.getUserName()));
        assertTrue(shown, shown.contains(anna.getEmail()));
        assertTrue(shown, shown.contains(component().session().getEnvironment().get().getName()));

        settings.findViewById(R.id.privacy).performClick();
        // A click only records the started intent. waitForStarted hands back that intent so the
        // target activity is built with the same extras, and its WebView's last loaded URL can
        // then be checked against the backend's privacy path.
        PrivacyPolicyActivity privacy = Robolectric.buildActivity(PrivacyPolicyActivity.class, waitForStarted(PrivacyPolicyActivity.class)).setup().get();
        assertEquals(backendUrl + "/about/privacy", shadowOf((WebView) privacy.findViewById(R.id.content)).getLastLoadedUrl());

        settings.findViewById(R.id.tos).performClick();
        TOSActivity tos = Robolectric.buildActivity(TOSActivity.class, waitForStarted(TOSActivity.class)).setup().get();
        // Unlike privacy, the terms address is a fixed literal and does not follow backendUrl.
        assertEquals("http://www.recipe-site.example/terms-of-use", shadowOf((WebView) tos.findViewById(R.id.content)).getLastLoadedUrl());

        settings.findViewById(R.id.licences).performClick();
        LicenseActivity licenses = Robolectric.buildActivity(LicenseActivity.class, waitForStarted(LicenseActivity.class)).setup().get();
        assertTrue(screen(licenses).contains("Otto"));

        settings.findViewById(R.id.home_connect).performClick();
        // Home Connect is only checked to start; no activity is built from its intent.
        waitForStarted(HomeConnectSettingsActivity.class);

        // Drains the task that the earlier clicks left queued, so the credits click is handled and
        // creates the dialog that getLatestDialog reads.
        shadowOf(Looper.getMainLooper()).idle();
        settings.findViewById(R.id.credits).performClick();
        TextView credits = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals(settings.getString(R.string.credits_names), credits.getText().toString());
    }

    @Test
    public void debugBlockStaysHiddenInProductionMode() throws Exception {
        useEnvironment("sverige");
        signIn("anna", "anna123");
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class,
                SettingsActivity.buildLaunchIntent(RuntimeEnvironment.getApplication())).setup().get();
        // Each debug-only view must be present but not shown; its resource entry name serves as
        // the failure message, so a failure names the view.
        for (int id : new int[] {R.id.settings_debug_title, R.id.ab_tests, R.id.print_access_token, R.id.debug_env_url,
                R.id.open_activity, R.id.fb_app_id, R.id.fb_graph_version}) {
            assertFalse(settings.getResources().getResourceEntryName(id), settings.findViewById(id).isShown());
        }
    }

    @Test
    public void rateAppAfterThreeStartsAndTwoDays() throws Exception {
        useEnvironment("sverige");
        installedDaysAgo(1);
        startApp();
        startApp();
        assertNull(rateDialog(startApp()));

        installedDaysAgo(3);
        MainActivity main = startApp();
        DialogFragment dialog = rateDialog(main);
        assertNotNull(dialog);
        // The rate button must open the store's market URI for the app's own package and report
        // both a tracker event and an Amplitude event.
        dialog.getDialog().findViewById(R.id.fragment_rate_app_button_rate).performClick();
        assertEquals("market://details?id=com.melrodor.melrodor", waitForView(main).getDataString());
        // &ec and &ea are the event category and event action fields of a Google Analytics hit.
        assertTrue(hits().stream().anyMatch(hit -> "Rating".equals(hit.get("&ec")) && "Rated".equals(hit.get("&ea"))));
        assertTrue(amplitudeEvents().stream().anyMatch(event -> event.eventType.equals("uia.rateapp.rate")));

        // Backdating the last show by three days rules out a recent showing as the reason for
        // hiding the prompt. A null dialog therefore shows that rating itself stops it.
        promptShownDaysAgo(3);
        assertNull(rateDialog(startApp()));
    }

    @Test
    public void closeMarksTheRatingDone() throws Exception {
        useEnvironment("sverige");
        // The install is already three days old, so the prompt is expected on the third start.
        installedDaysAgo(3);
        startApp();
        startApp();
        MainActivity main = startApp();
        DialogFragment dialog = rateDialog(main);
        dialog.getDialog().findViewById(R.id.popup_close).performClick();
        // Dismissal runs through posted work, so the looper is idled before checking that the
        // fragment is gone.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isAdded());

        promptShownDaysAgo(3);
        assertNull(rateDialog(startApp()));
    }

    @Test
    public void lAnalyticsReachTheirServices() throws Exception {
        useEnvironment("sverige");
        User anna = signIn("anna", "anna123");
        // Only events recorded after this point count, so events from signing in cannot satisfy
        // the wait.
        int amplitudeBefore = amplitudeEvents().size();
        startApp();
        // The backend's event arrives asynchronously after the popular-recipes request, so this is
        // polled rather than asserted once.
        waitUntil("the backend's events for the popular list", () -> amplitudeEvents().subList(amplitudeBefore, amplitudeEvents().size())
                .stream().anyMatch(event -> event.eventType.equals("[API] GET recipes/popular")));

        // Crashlytics keys must carry the signed-in user's id (as a string), name, email and a
        // boolean logged-in flag.
        Map<String, Object> keys = Crashlytics.getKeys();
        assertEquals(String.valueOf(anna.getUserId()), keys.get("userIdentifier"));
        assertEquals(anna.getUserName(), keys.get("userName"));
        assertEquals(anna.getEmail(), keys.get("userEmail"));
        assertEquals(true, keys.get("Logged in"));

        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class,
                SettingsActivity.buildLaunchIntent(RuntimeEnvironment.getApplication())).setup().get();
        // &t is the hit type and &cd the screen name; setting up the activity alone must record
        // the Settings screen view.
        assertTrue(hits().stream().anyMatch(hit -> "screenview".equals(hit.get("&t")) && "Settings".equals(hit.get("&cd"))));

        settings.findViewById(R.id.privacy).performClick();
        assertTrue(amplitudeEvents().stream().anyMatch(event -> event.eventType.equals("nav.info.privacy")));
    }

    @Test
    public void notificationSettingsNotLoadedShowTheDefaultError() throws Exception {
        useEnvironment("sverige");
        signIn("anna", "anna123");
        ActivityController<SettingsActivity> controller = Robolectric.buildActivity(SettingsActivity.class,
                SettingsActivity.buildLaunchIntent(RuntimeEnvironment.getApplication())).create();
        // The click happens after create but before the rest of the lifecycle. Once the activity
        // is visible, the default error text must eventually appear.
        controller.get().findViewById(R.id.notifications).performClick();
        SettingsActivity settings = controller.start().postCreate(null).resume().visible().get();
        String error = settings.getString(R.string.e_default_error);
        waitUntil("the default error", () -> screen(settings).contains(error));
    }

    @Test
    public void privacyLinkFallsBackToTheDefaultPageWithoutEnvironment() {
        // No environment is chosen and no one is signed in, so both privacy paths must fall back
        // to DEFAULT_PRIVACY.
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                MainActivity.buildLaunchIntent(RuntimeEnvironment.getApplication(), 4)).setup().get();
        // This link opens a VIEW intent (a browser) rather than the in-app privacy screen.
        main.findViewById(R.id._policy_text).performClick();
        assertEquals(DEFAULT_PRIVACY, waitForView(main).getDataString());

        PrivacyPolicyActivity privacy = Robolectric.buildActivity(PrivacyPolicyActivity.class,
                PrivacyPolicyActivity.buildLaunchIntent(RuntimeEnvironment.getApplication())).setup().get();
        assertEquals(DEFAULT_PRIVACY, shadowOf((WebView) privacy.findViewById(R.id.content)).getLastLoadedUrl());
    }

    /** My profile's settings menu, as the user opens Settings. */
    private static SettingsActivity openSettingsFromMyProfile() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                MainActivity.buildLaunchIntent(RuntimeEnvironment.getApplication(), 4)).setup().get();
        // The shadow invokes the options-menu handler directly, just as a user tap on the menu
        // item would.
        shadowOf(main).clickMenuItem(R.id.menu_setting);
        return Robolectric.buildActivity(SettingsActivity.class, waitForStarted(SettingsActivity.class)).setup().get();
    }

    /** A start of the app from the launcher, up to the main screen. */
    private static MainActivity startApp() {
        // Only the launch screen is set up here; MainActivity is then built from the intent it
        // started, which repeats the real cold-start path.
        Robolectric.buildActivity(LaunchActivity.class).setup();
        return Robolectric.buildActivity(MainActivity.class, waitForStarted(MainActivity.class)).setup().get();
    }

    /** The next ACTION_VIEW that the app starts (a browser or the store). */
    private static Intent waitForView(Activity activity) {
        // A one-element array lets the lambda hand its result back, since it cannot assign to a
        // local variable.
        Intent[] found = new Intent[1];
        waitUntil("a view intent", () -> {
            // Started intents are consumed in order and non-VIEW ones are dropped. Returning false
            // makes waitUntil poll again for a later intent.
            for (Intent next; (next = shadowOf(activity).getNextStartedActivity()) != null; ) {
                if (Intent.ACTION_VIEW.equals(next.getAction())) {
                    found[0] = next;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    private static void installedDaysAgo(int days) {
        // Ages the install by rewriting firstInstallTime on the shadow package manager's mutable
        // package info.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).getInternalMutablePackageInfo("com.melrodor.melrodor")
                .firstInstallTime = System.currentTimeMillis() - TimeUnit.DAYS.toMillis(days);
    }

    /** Time passes: the prompt was last shown this many days ago. */
    private static void promptShownDaysAgo(int days) {
        // commit writes synchronously, so the next startApp already sees the backdated time.
        RuntimeEnvironment.getApplication().getSharedPreferences(Session.PREFS_FILE_NAME, 0).edit()
                .putLong(Session.PREFS_RATING_DIALOG_LATEST_SHOWTIME, System.currentTimeMillis() - TimeUnit.DAYS.toMillis(days)).commit();
    }

    private static DialogFragment rateDialog(MainActivity main) {
        // Returns null when no prompt is showing, which is the value the negative assertions rely
        // on.
        return (DialogFragment) main.getSupportFragmentManager().findFragmentByTag(RateAppDialogFragment.TAG);
    }

    private static List<Map<String, String>> hits() {
        // Hits come from the app's default tracker, cast to MelroDorApp because getDefaultTracker
        // is declared there.
        return ((MelroDorApp) RuntimeEnvironment.getApplication()).getDefaultTracker().getHits();
    }

    private static List<AmplitudeClient.Event> amplitudeEvents() {
        // Events recorded by the Amplitude singleton instance, shared across every call in the
        // run.
        return Amplitude.getInstance().getEvents();
    }
}
