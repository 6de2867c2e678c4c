/*
 * Drives the oven-connection screens under Robolectric against the backend's own authorisation and
 * oven endpoints. Before any test runs, a system property sends the authorisation page to the
 * backend's homeconnect-auth path. Each test registers a fresh user through the API and often
 * connects it directly with sendOAuth and the session flag. It may store a chosen oven in the
 * "HomeConnectPreferences" file before opening a screen. Screens are driven by tap, pick and
 * choose, each followed by an idle of the main looper. Outcomes are read from toasts, the latest
 * dialog, started intents, the session flag, those preferences and the oven status that the API
 * returns.
 */
package com.melrodor.melrodor.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.DialogFragment;
import androidx.viewpager.widget.ViewPager;

import com.melrodor.melrodor.AppTest;
import com.melrodor.melrodor.R;
import com.melrodor.melrodor.homeconnect.HomeConnectActivity;
import com.melrodor.melrodor.homeconnect.HomeConnectOnboardingActivity;
import com.melrodor.melrodor.homeconnect.HomeConnectSettingsActivity;
import com.melrodor.melrodor.homeconnect.StartOvenActivity;
import com.melrodor.melrodor.model.OvenStatusDetails;
import com.melrodor.melrodor.model.Ovens;
import com.melrodor.melrodor.model.Recipe;
import com.melrodor.melrodor.net.requests.EmailSignUpRequest;
import com.melrodor.melrodor.net.requests.HomeConnectOAuthRequest;
import com.melrodor.melrodor.net.requests.HomeConnectStartOven;
import com.melrodor.melrodor.net.responses.LoginResponse;
import com.melrodor.melrodor.service.OvenTimerService;
import com.melrodor.melrodor.ui.LogInActivity;
import com.melrodor.melrodor.ui.RecipeDetailActivity;
import com.melrodor.melrodor.ui.SettingsActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.List;
import java.util.UUID;

/** Home Connect ovens, against the backend's stand-in for the Home Connect service. */
@RunWith(RobolectricTestRunner.class)
public class HomeConnectTest extends AppTest {

    /**
     * One password shared by every user that registerUser creates and by the log-in form in the
     * onboarding test.
     */
    private static final String PASSWORD = "oven1234";

    @BeforeClass
    public static void useTheStandInForHomeConnect() {
        // Runs once before any test and before any activity reads the property; the authorize URL
        // checked later starts with this path.
        System.setProperty("melrodor.homeconnect.url", backendUrl + "/homeconnect-auth/");
    }

    @Test
    public void onboardingFromTheRecipeMenuWhenNotConnected_connectNeedsLogInFirst() throws Exception {
        // This test first connects while logged out, so the recipe menu starts onboarding rather
        // than the oven screen.
        useEnvironment("sverige");
        hostOvenTimerService();
        RecipeDetailActivity recipe = openRecipe();
        shadowOf(recipe).clickMenuItem(R.id.menu_home_connect);
        Intent started = waitForStarted(HomeConnectOnboardingActivity.class);

        HomeConnectOnboardingActivity onboarding = Robolectric.buildActivity(HomeConnectOnboardingActivity.class, started).setup().get();
        ViewPager pager = onboarding.findViewById(R.id.pager);
        // Four onboarding pages; merely opening the screen sets the "viewed" flag.
        assertEquals(4, pager.getAdapter().getCount());
        assertTrue(onboarding.getSharedPreferences(HomeConnectOnboardingActivity.HOME_CONNECT_INTRO, 0).getBoolean("viewed", false));
        waitUntil("the first page", () -> onboarding.findViewById(R.id.btn_about_home_connect) != null);
        onboarding.findViewById(R.id.btn_about_home_connect).performClick();
        assertEquals(onboarding.getString(R.string.url_home_connect_learn_more), shadowOf(onboarding).getNextStartedActivity().getDataString());
        // Index 3 is the last of the 4 pages, where the oven-brand link button lives.
        pager.setCurrentItem(3);
        waitUntil("the last page", () -> onboarding.findViewById(R.id.btn_siemens) != null);
        onboarding.findViewById(R.id.btn_siemens).performClick();
        assertEquals(onboarding.getString(R.string.url_home_connect_siemens_ovens), shadowOf(onboarding).getNextStartedActivity().getDataString());

        // Logged out, connecting asks to log in first; after the log-in the connection starts.
        String user = registerUser(false);
        tap(onboarding.findViewById(R.id.home_connect_button));
        DialogFragment loggedOut = (DialogFragment) onboarding.getSupportFragmentManager().findFragmentByTag("loggedOutDialog");
        assertNotNull(loggedOut);
        // The policy checkbox is ticked before the log-in button is tapped.
        loggedOut.getDialog().findViewById(R.id.checkbox_policy).performClick();
        tap(loggedOut.getDialog().findViewById(R.id.btn_login));
        Intent loginIntent = waitForStarted(LogInActivity.class);
        LogInActivity login = Robolectric.buildActivity(LogInActivity.class, loginIntent).setup().get();
        ((TextView) login.findViewById(R.id.edt_username)).setText(user);
        ((TextView) login.findViewById(R.id.edt_password)).setText(PASSWORD);
        tap(login.findViewById(R.id.btn_login));
        waitUntil("the log-in", login::isFinishing);
        // The log-in screen was built separately, so its result is handed back to onboarding by
        // hand; only then does the connection screen start.
        shadowOf(onboarding).receiveResult(loginIntent, shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());
        waitForStarted(HomeConnectActivity.class);
        assertTrue(onboarding.isFinishing());
    }

    @Test
    public void connectAnAccount_tokensAreSentAndThePickedOvenIsKept() throws Exception {
        useEnvironment("sverige");
        registerUser(true);
        HomeConnectActivity activity = Robolectric.buildActivity(HomeConnectActivity.class).setup().get();
        WebView web = activity.findViewById(R.id.hc_webview);
        // Connecting opens the authorisation page in the WebView, and the test reads back the URL
        // it loaded.
        String authorize = shadowOf(web).getLastLoadedUrl();
        assertTrue(authorize, authorize.startsWith(backendUrl + "/homeconnect-auth/authorize?redirect_uri="));

        // The authorisation page answers with the redirect that carries the code; the WebView hands it on.
        String redirect = redirectFrom(authorize);
        // Calling onPageFinished with the redirect URL stands in for the WebView arriving there;
        // the client takes the code from it.
        shadowOf(web).getWebViewClient().onPageFinished(web, redirect);
        waitUntil("the oven picker", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertTrue(component().session().isHomeConnectEnabled());
        assertEquals(activity.getString(R.string.HC_home_connect_activated), ShadowToast.getTextOfLatestToast());
        // The screen stays open until an oven is picked.
        assertFalse(activity.isFinishing());

        List<Ovens> ovens = component().api().getOvens().execute().body().getData().getOvens();
        assertEquals(2, ovens.size());
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        // Picker rows read as the oven name followed by a shortened id in brackets.
        assertEquals("Kitchen oven (SIEMENS-HB676GBS1)", picker.getListView().getAdapter().getItem(1));
        pick(picker, 1);
        // Picking a row stores both the oven's id and its name, and then closes the screen.
        assertEquals(ovens.get(1).getHaId(), ovenPreferences().getString("SelectedOvenHaId", null));
        assertEquals(ovens.get(1).getName(), ovenPreferences().getString("SelectedOvenName", null));
        assertTrue(activity.isFinishing());

        // A used code is refused: the loading closes and the network error shows.
        HomeConnectActivity again = Robolectric.buildActivity(HomeConnectActivity.class).setup().get();
        WebView againWeb = again.findViewById(R.id.hc_webview);
        // Replaying the same redirect sends the already used code again; it is refused, the
        // loading dialog closes and the network error toast shows.
        shadowOf(againWeb).getWebViewClient().onPageFinished(againWeb, redirect);
        waitUntil("the network error", () -> again.getString(R.string.HC_setup_net_error).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void accessDeniedOnTheAuthorisationPageCancelsTheSetup() throws Exception {
        useEnvironment("sverige");
        registerUser(true);
        HomeConnectActivity activity = Robolectric.buildActivity(HomeConnectActivity.class).setup().get();
        WebView web = activity.findViewById(R.id.hc_webview);
        // Appending deny=1 makes the authorisation page redirect with error=access_denied instead
        // of a code.
        String redirect = redirectFrom(shadowOf(web).getLastLoadedUrl() + "&deny=1");
        assertTrue(redirect, redirect.contains("error=access_denied"));

        // The cancel is handled at once without waiting: toast, finish, and the session flag left
        // off.
        shadowOf(web).getWebViewClient().onPageFinished(web, redirect);
        assertEquals(activity.getString(R.string.HC_setup_canceled), ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
        assertFalse(component().session().isHomeConnectEnabled());
    }

    @Test
    public void settings_defaultOvenChosen_switchOffAfterConfirmationAndOnAgain() throws Exception {
        useEnvironment("united kingdom");
        // In the "united kingdom" environment the oven row in settings is hidden.
        assertEquals(View.GONE, Robolectric.buildActivity(SettingsActivity.class).setup().get().findViewById(R.id.home_connect).getVisibility());

        useEnvironment("sverige");
        registerUser(true);
        connect("3600");
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        tap(settings.findViewById(R.id.home_connect));
        // Tapping the row starts the oven settings screen; because the session flag is on, its
        // switch starts checked.
        ActivityController<HomeConnectSettingsActivity> controller = Robolectric.buildActivity(HomeConnectSettingsActivity.class, waitForStarted(HomeConnectSettingsActivity.class)).setup();
        HomeConnectSettingsActivity activity = controller.get();
        SwitchCompat activate = activity.findViewById(R.id.switch_activate_homeconnect);
        assertTrue(activate.isChecked());

        tap(activity.findViewById(R.id.setting_default_oven));
        waitUntil("the oven picker", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        Ovens first = component().api().getOvens().execute().body().getData().getOvens().get(0);
        pick((AlertDialog) ShadowDialog.getLatestDialog(), 0);
        // Pausing and resuming makes the screen show the newly stored oven.
        controller.pause().resume();
        assertEquals(first.getHaId(), ovenPreferences().getString("SelectedOvenHaId", null));
        // The description is the oven name plus its id up to the last hyphen; an id "A-B-C" would
        // show as "name (A-B)".
        assertEquals(first.getName() + " (" + first.getHaId().substring(0, first.getHaId().lastIndexOf('-')) + ")",
                ((TextView) activity.findViewById(R.id.setting_description_03)).getText().toString());

        // Switching off asks for confirmation first; confirming clears the session flag and shows
        // the disabled text.
        activate.performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(component().session().isHomeConnectEnabled());
        assertEquals(activity.getString(R.string.Setting_disabled), ((TextView) activity.findViewById(R.id.setting_description_01)).getText().toString());

        // Switching back on starts the connection flow again.
        activate.performClick();
        waitForStarted(HomeConnectActivity.class);
    }

    @Test
    public void startTheOvenWithTheRecipesDegreesAndStopIt() throws Exception {
        useEnvironment("sverige");
        registerUser(true);
        String haId = connect("3600").get(0).getHaId();
        // With an oven id already stored, the start screen shows no picker.
        ovenPreferences().edit().putString("SelectedOvenHaId", haId).commit();
        OvenTimerService service = hostOvenTimerService();
        RecipeDetailActivity recipe = openRecipe();
        shadowOf(recipe).clickMenuItem(R.id.menu_home_connect);
        Intent started = waitForStarted(StartOvenActivity.class);
        int degrees = recipe.getRecipe().getDegrees();
        // The recipe's degrees travel to the start screen in the "RecipeDegrees" extra, and its
        // temperature title shows them.
        assertEquals(degrees, started.getIntExtra("RecipeDegrees", 0));

        StartOvenActivity activity = Robolectric.buildActivity(StartOvenActivity.class, started).setup().get();
        waitUntil("the program choice", () -> screen(activity).contains(activity.getString(R.string.HC_please_select_your_desired)));
        assertEquals(activity.getString(R.string.formatted_celsius_icon, degrees), text(activity, R.id.temp_title));

        // No time chosen yet.
        tap(activity.findViewById(R.id.container_start));
        assertEquals(activity.getString(R.string.HC_temp_timer_not_set), ShadowToast.getTextOfLatestToast());

        tap(activity.findViewById(R.id.container_programs));
        // Index 1 picks the second program; its label comes from program_keys and the value sent
        // to the oven from program_values.
        choose(1);
        assertEquals(activity.getResources().getStringArray(R.array.program_keys)[1], text(activity, R.id.program_title));
        tap(activity.findViewById(R.id.container_time));
        // 45 minutes on the picker becomes a duration of 45 * 60 = 2700 seconds on the oven.
        choose(45);
        // The recipe's own degrees (175) get a row of their own; a row below it starts the oven at its label's degrees.
        tap(activity.findViewById(R.id.container_temp));
        // The row is found by its label rather than by a fixed index, because the recipe's own
        // degrees add an extra row.
        choose(labelValue("180" + activity.getString(R.string.celsius_icon)));
        assertEquals(activity.getString(R.string.formatted_celsius_icon, 180), text(activity, R.id.temp_title));
        tap(activity.findViewById(R.id.container_start));
        waitUntil("the oven to start", () -> screen(activity).contains(activity.getString(R.string.HC_oven_started)));
        assertTrue(service.isTimerRunning());
        OvenStatusDetails status = status(haId);
        assertEquals("BSH.Common.EnumType.OperationState.Run", status.getState());
        assertEquals(activity.getResources().getStringArray(R.array.program_values)[1], status.getProgram().getName());
        assertEquals(180, status.getProgram().getTemperature().getValue());
        assertEquals(45 * 60, status.getProgram().getDuration().getValue());

        // Opened again, the screen follows the running program and stops it.
        ActivityController<StartOvenActivity> againController = Robolectric.buildActivity(StartOvenActivity.class, started).setup();
        StartOvenActivity again = againController.get();
        waitUntil("the running program", () -> screen(again).contains(again.getString(R.string.HC_oven_running)));
        tap(again.findViewById(R.id.container_start));
        waitUntil("the oven to stop", () -> screen(again).contains(again.getString(R.string.HC_stopping_done_title)));
        assertFalse(service.isTimerRunning());
        assertFalse(status(haId).getState().endsWith(".Run"));

        // Back on the screen after that alert, it offers the start again, and a program picked
        // before leaving gives way to the pre-heating that its label shows on return.
        againController.pause().resume();
        waitUntil("the start offered again", () -> again.findViewById(R.id.container_start).getVisibility() == View.VISIBLE
                && screen(again).contains(again.getString(R.string.HC_please_select_your_desired)));
        tap(again.findViewById(R.id.container_programs));
        choose(1);
        // The resume turns the picked program into pre-heating, and pre-heating is what the oven
        // then runs.
        againController.pause().resume();
        waitUntil("the pre-heating label", () -> again.getString(R.string.HC_program_preheating).equals(text(again, R.id.program_title)));
        tap(again.findViewById(R.id.container_time));
        choose(45);
        tap(again.findViewById(R.id.container_start));
        waitUntil("the oven to start again", () -> status(haId).getState().endsWith(".Run"));
        assertEquals("Cooking.Oven.Program.HeatingMode.PreHeating", status(haId).getProgram().getName());
    }

    @Test
    public void ovenTimerChecksTheStatusAndNotifiesWhenStoppedElsewhereOrDone() throws Exception {
        useEnvironment("sverige");
        registerUser(true);
        String haId = connect("3600").get(0).getHaId();
        ovenPreferences().edit().putString("SelectedOvenHaId", haId).commit();
        OvenTimerService service = hostOvenTimerService();
        NotificationManager notifications = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);

        // The oven is started straight through the API, so the timer is started and marked as
        // running by hand to match.
        component().api().startOven(haId, new HomeConnectStartOven.Builder().ovenProgram("Cooking.Oven.Program.HeatingMode.HotAir").degrees(200).duration(1800).build()).execute();
        service.startTimer(1_800_000);
        service.setIsTimerRunning(true);
        // Five one-second steps; the last broadcast tick must still hold more than 1_790_000,
        // within 10_000 of the start amount.
        idleFor(5);
        Intent tick = shadowOf(app()).getBroadcastIntents().get(shadowOf(app()).getBroadcastIntents().size() - 1);
        assertEquals(OvenTimerService.TIMER_SERVICE, tick.getAction());
        assertTrue(tick.getLongExtra("TimerTick", 0) > 1_790_000);

        // Stopped elsewhere: the 20th tick checks the status, sees no program running and stops.
        component().api().stopOven(haId).execute();
        // The real sleep gives the status request time to come back before the idle. The timer
        // must still be running after 18 seconds; one more second brings the checking tick.
        idleFor(13);
        Thread.sleep(500);
        idle();
        assertTrue(service.isTimerRunning());
        idleFor(1);
        waitUntil("the timer to stop", () -> !service.isTimerRunning());
        // The notification text sits in the "android.text" extra, the key of
        // Notification.EXTRA_TEXT.
        assertEquals(app().getString(R.string.HC_notification_canceled), shadowOf(notifications).getAllNotifications().get(0).extras.getString("android.text"));

        // A program that is done: the timer ends, notifies and opens the oven screen, which shows the food is ready.
        component().api().startOven(haId, new HomeConnectStartOven.Builder().ovenProgram("Cooking.Oven.Program.HeatingMode.HotAir").degrees(200).duration(1).build()).execute();
        // A one-second program with a 3000 timer: four one-second steps take the timer past its
        // end.
        service.startTimer(3_000);
        service.setIsTimerRunning(true);
        idleFor(4);
        assertFalse(service.isTimerRunning());
        assertEquals(app().getString(R.string.HC_notification_done), shadowOf(notifications).getAllNotifications().get(0).extras.getString("android.text"));
        Intent done = waitForStarted(StartOvenActivity.class);
        // The finished timer starts the oven screen with "ProgramDone" set, and once the oven
        // reports Finished that screen shows the food is ready.
        assertTrue(done.getBooleanExtra("ProgramDone", false));
        waitUntil("the program to finish", () -> status(haId).getState().endsWith(".Finished"));
        StartOvenActivity activity = Robolectric.buildActivity(StartOvenActivity.class, done).setup().get();
        waitUntil("the food", () -> screen(activity).contains(activity.getString(R.string.HC_your_food_is_ready)));
    }

    @Test
    public void errors_noOvenStoredShowsThePicker_invalidTokenAsksToConnectAgain() throws Exception {
        useEnvironment("sverige");
        registerUser(true);
        List<Ovens> ovens = connect("3600");
        hostOvenTimerService();
        // With no oven stored, the start screen first shows the oven picker.
        StartOvenActivity activity = Robolectric.buildActivity(StartOvenActivity.class).setup().get();
        waitUntil("the oven picker", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        pick((AlertDialog) ShadowDialog.getLatestDialog(), 1);
        waitUntil("the program choice", () -> screen(activity).contains(activity.getString(R.string.HC_please_select_your_desired)));
        // Only the picker has been shown as a dialog so far.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        assertEquals(ovens.get(1).getHaId(), ovenPreferences().getString("SelectedOvenHaId", null));

        // A negative lifetime sends tokens that have already expired; connect then returns null
        // without fetching ovens.
        connect("-60");
        StartOvenActivity expired = Robolectric.buildActivity(StartOvenActivity.class).setup().get();
        // The expired token closes the screen, clears the session flag and starts the connection
        // flow again.
        waitUntil("the screen to close", expired::isFinishing);
        assertEquals(expired.getString(R.string.HC_invalid_token), ShadowToast.getTextOfLatestToast());
        assertFalse(component().session().isHomeConnectEnabled());
        waitForStarted(HomeConnectActivity.class);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A user's tap: the click, then the frame after it (ButterKnife's click listeners accept one click a frame). */
    private static void tap(View view) {
        // The assertion fails when no click listener handled the click.
        assertTrue(view.performClick());
        idle();
    }

    private static void idleFor(int seconds) {
        // Advances the main looper clock one second at a time, so the timer ticks come due step by
        // step.
        for (int i = 0; i < seconds; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** A new user, signed in through the backend when asked; returns the user name. */
    private static String registerUser(boolean signIn) throws IOException {
        // Eight characters of a random UUID make the user name new on each run; the email is built
        // from it.
        String name = "hc" + UUID.randomUUID().toString().substring(0, 8);
        LoginResponse login = component().api().signUp(new EmailSignUpRequest(name, PASSWORD, name + "@example.com")).execute().body().getData();
        if (signIn) {
            // Signing in sets the user and the auth in the session directly, without going through
            // the log-in screen.
            component().session().setUser(login.getUser());
            component().session().setAuth(login.getAuth());
        }
        return name;
    }

    /** Connects the signed-in user's Home Connect account with tokens lasting this many seconds; returns the ovens. */
    private static List<Ovens> connect(String expiresIn) throws IOException {
        // Each call sends a new random access token with the given lifetime in seconds, then turns
        // the session flag on.
        component().api().sendOAuth(new HomeConnectOAuthRequest.Builder().token("hc-at-" + UUID.randomUUID()).refreshToken("hc-rt").expire(expiresIn).build()).execute();
        component().session().setHomeConnectEnabled(true);
        return expiresIn.startsWith("-") ? null : component().api().getOvens().execute().body().getData().getOvens();
    }

    private static OvenStatusDetails status(String haId) {
        try {
            // A network failure becomes an AssertionError, so callers, including the lambdas
            // passed to waitUntil, need not handle IOException.
            return component().api().ovenStatus(haId).execute().body().getData().getStatus();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    private static SharedPreferences ovenPreferences() {
        // The preferences file whose "SelectedOvenHaId" and "SelectedOvenName" keys the tests read
        // and write.
        return app().getSharedPreferences("HomeConnectPreferences", Context.MODE_PRIVATE);
    }

    private RecipeDetailActivity openRecipe() throws IOException {
        // Opens the first popular recipe and waits until it has loaded, because its degrees are
        // read later through getRecipe().
        Recipe first = component().api().getPopularRecipes(1).execute().body().getData().getRecipes().get(0);
        RecipeDetailActivity activity = Robolectric.buildActivity(RecipeDetailActivity.class, RecipeDetailActivity.buildLaunchIntent(app(), first.getId())).setup().get();
        waitUntil("the recipe", () -> activity.getRecipe() != null);
        return activity;
    }

    /** Picks the item at this position in a list dialog. */
    private static void pick(AlertDialog dialog, int position) {
        // No row view is passed; the position is used as both position and id.
        dialog.getListView().performItemClick(null, position, position);
        idle();
    }

    /** Sets the number picker of the latest dialog to this value and confirms it. */
    private static void choose(int value) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Takes the first NumberPicker found in the dialog's view tree.
        NumberPicker picker = findPicker(dialog.getWindow().getDecorView());
        picker.setValue(value);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** The value of the latest dialog's number picker whose row shows this label. */
    private static int labelValue(String label) {
        NumberPicker picker = findPicker(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        // Display labels start at the picker's minimum value; a label at index 3 with a minimum of
        // 0 gives 3, and a missing label gives minimum - 1.
        return picker.getMinValue() + java.util.Arrays.asList(picker.getDisplayedValues()).indexOf(label);
    }

    private static NumberPicker findPicker(View view) {
        // Searches depth first and returns the first NumberPicker found, or null when the tree has
        // none.
        if (view instanceof NumberPicker) {
            return (NumberPicker) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                NumberPicker found = findPicker(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Opens the authorisation page as the WebView would and returns where it redirects. */
    private static String redirectFrom(String page) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(page).openConnection();
        // Redirects are not followed, so the 302 response and its Location header carrying the
        // code or the error can be read.
        connection.setInstanceFollowRedirects(false);
        assertEquals(302, connection.getResponseCode());
        String location = connection.getHeaderField("Location");
        connection.disconnect();
        return location;
    }
}
