/*
 * Starts LaunchActivity under Robolectric with a chosen SIM country, network country and device
 * locale, then checks which environment the session stores and whether the user stays signed in.
 * Other cases reach a country change through the settings row and the country list, through recipe
 * links resolved by the manifest, and through the toolbar logo. The session in component()
 * persists between steps of one test, so a case that needs a fresh first start clears it itself.
 * launch keeps the controller of the last LaunchActivity so that a finished one is destroyed
 * before the next start, and the dialog and row helpers poll until the screen shows what they
 * need.
 */
package com.melrodor.melrodor.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.melrodor.melrodor.AppTest;
import com.melrodor.melrodor.R;
import com.melrodor.melrodor.model.Environment;
import com.melrodor.melrodor.model.EnvironmentFbId;
import com.melrodor.melrodor.model.Recipe;
import com.melrodor.melrodor.ui.EnvironmentActivity;
import com.melrodor.melrodor.ui.LaunchActivity;
import com.melrodor.melrodor.ui.MainActivity;
import com.melrodor.melrodor.ui.RecipeDetailActivity;
import com.melrodor.melrodor.ui.SettingsActivity;
import com.melrodor.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.net.URL;
import java.time.Duration;

/** The country choice at start, changing country, links, the toolbar logo. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "en-rUS")
public class StartUpAndEnvironmentTest extends AppTest {

    @Test
    public void firstStartPicksTheCountryOfTheSimElseOfTheNetwork() {
        // The SIM code is upper case here and lower case for the network below, so the test also
        // expects the country match to ignore case.
        telephony().setSimCountryIso("DK");
        launch(null);
        waitForStarted(MainActivity.class);
        assertEquals("denmark", environmentId());

        // Clearing the session drops the Denmark environment stored by the first start; otherwise
        // the second launch would keep it and never look at the network country.
        component().session().clear();
        // An empty SIM country makes the network country the one that counts.
        telephony().setSimCountryIso("");
        telephony().setNetworkCountryIso("no");
        launch(null);
        waitForStarted(MainActivity.class);
        assertEquals("norway", environmentId());
    }

    @Test
    @Config(qualifiers = "ca-rES")
    public void inSpainTheLocalePicksTheEnvironment() {
        // A Spanish SIM alone does not settle it: with the ca-ES locale the expected environment
        // is catalonia, so the locale's language picks among the country's environments.
        telephony().setSimCountryIso("es");
        launch(null);
        waitForStarted(MainActivity.class);
        assertEquals("catalonia", environmentId());
    }

    @Test
    public void inBelgiumWithAnotherLocaleTheUserSelectsTheCountry() {
        // Under the en-US locale no Belgian environment matches the language, so the user must
        // choose from a dialog.
        telephony().setSimCountryIso("be");
        launch(null);
        AlertDialog dialog = waitForDialog();
        assertTrue(texts(dialog).contains(string(R.string.select_your_country)));
        ListView list = dialog.getListView();
        int belgique = indexOf(list, "belgique");
        // performItemClick passes the found index as both the position and the row id.
        list.performItemClick(null, belgique, belgique);

        waitForStarted(MainActivity.class);
        assertEquals("belgium_fr", environmentId());
    }

    @Test
    @Config(qualifiers = "de-rDE")
    public void noMatchingCountryOpensTheCountryList() {
        // The de-DE locale with no SIM country set matches nothing, so the country list is
        // expected to open with no environment stored yet.
        launch(null);
        Intent list = waitForStarted(EnvironmentActivity.class);
        assertFalse(component().session().hasSetEnvironment());
        // The start also goes on to MainActivity while the country list is still open.
        waitForStarted(MainActivity.class);

        // Robolectric only records a started activity's intent, so the list is built here from the
        // captured intent.
        EnvironmentActivity activity = Robolectric.buildActivity(EnvironmentActivity.class, list).setup().get();
        clickRow(activity, "united kingdom");
        // Picking a country stores it and restarts through LaunchActivity; that intent is fed back
        // to launch, which also destroys the earlier finished start.
        Intent relaunch = waitForStarted(LaunchActivity.class);
        assertEquals("uk", environmentId());
        launch(relaunch);
        waitForStarted(MainActivity.class);
    }

    @Test
    public void skipEnvironmentCheckMatchesTheStoredEnvironmentAgainByItsLocale() throws Exception {
        Environment sweden = useEnvironment("sverige");
        signIn("anna", "anna123");
        // A signed-in session holds a copy of Sweden with another id and version 1 but the same
        // name, URL, domain and locale; the launch must replace it with the downloaded "sweden"
        // entry of that locale and sign the user out.
        component().session().setEnvironment(new Environment.Builder().id("sweden_v1").name(sweden.getName())
                .url(sweden.getUrl()).domain(sweden.getDomain()).locale(sweden.getLocale()).version(1)
                .facebookId(new EnvironmentFbId.Builder().id("1").build()).build());

        Context context = RuntimeEnvironment.getApplication();
        launch(LaunchActivity.buildIntent(context, true));
        waitForStarted(MainActivity.class);
        assertEquals("sweden", environmentId());
        assertFalse(component().session().isLoggedIn());
    }

    @Test
    public void backendStoppedShowsRetryOrExitAndRetryWorksOnceItAnswers() {
        // Starting and then stopping a server leaves a port where nothing listens, so pointing the
        // API URL at it makes the environment download fail.
        StubServer stopped = StubServer.start(0);
        int port = stopped.port();
        stopped.stop();
        System.setProperty("melrodor.api.url", "http://127.0.0.1:" + port + "/");
        StubServer restarted = null;
        try {
            telephony().setSimCountryIso("se");
            LaunchActivity launch = launch(null);
            AlertDialog failed = waitForDialog();
            assertTrue(texts(failed).contains(string(R.string.failed_to_get_environments_title)));
            // The failure dialog cannot be cancelled, so its buttons are the only way on.
            assertFalse(shadowOf(failed).isCancelable());

            // A retry while the server is still down must fail again and show a new dialog, which
            // waitForDialog tells apart from the old one.
            failed.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            AlertDialog again = waitForDialog(failed);
            // The server comes back on the same port, so the URL already set now answers and the
            // next retry succeeds.
            restarted = StubServer.start(port);
            again.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            waitForStarted(MainActivity.class);
            assertEquals("sweden", environmentId());
            // The stored environment must point at the restarted server's URL.
            assertEquals(restarted.url(), component().session().getEnvironment().get().getUrl());

            restarted.stop();
            restarted = null;
            launch = launch(null);
            // With the server down again, the new start shows the failure dialog once more; its
            // negative button is expected to finish LaunchActivity.
            waitForDialog(again).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
            // The click's effect is checked only after the main looper has run its pending work.
            idle();
            assertTrue(launch.isFinishing());
        } finally {
            if (restarted != null) {
                restarted.stop();
            }
            // The shared backend URL is restored even on failure so later tests reach the working
            // backend.
            System.setProperty("melrodor.api.url", backendUrl + "/");
        }
    }

    @Test
    public void settingsCountryRowChangesTheCountry() throws Exception {
        startedBefore();
        signIn("anna", "anna123");
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        assertTrue(screen(settings).contains("sverige"));
        // The country row opens the country list; its intent is reused for both picks below.
        settings.findViewById(R.id.container_country).performClick();
        Intent list = waitForStarted(EnvironmentActivity.class);

        EnvironmentActivity same = Robolectric.buildActivity(EnvironmentActivity.class, list).setup().get();
        // Picking the country already in use keeps the sign-in.
        clickRow(same, "sverige");
        waitForStarted(LaunchActivity.class);
        assertEquals("sweden", environmentId());
        assertTrue(component().session().isLoggedIn());

        EnvironmentActivity other = Robolectric.buildActivity(EnvironmentActivity.class, list).setup().get();
        // Picking another country switches to it and signs the user out.
        clickRow(other, "danmark");
        waitForStarted(LaunchActivity.class);
        assertEquals("denmark", environmentId());
        assertFalse(component().session().isLoggedIn());
    }

    @Test
    public void debugEnvironmentSwitchStaysHiddenInProduction() throws Exception {
        useEnvironment("sverige");
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        View debugRow = settings.findViewById(R.id.debug_env_url);
        // The debug row and its title are hidden in this build even though the row still carries a
        // click listener.
        assertEquals(View.GONE, debugRow.getVisibility());
        assertEquals(View.GONE, settings.findViewById(R.id.settings_debug_title).getVisibility());
        assertTrue(debugRow.hasOnClickListeners());
    }

    @Test
    public void recipeLinkOfTheCurrentEnvironmentOpensThatRecipe() throws Exception {
        Environment sweden = startedBefore();
        Recipe recipe = popularRecipe();
        // A link on the current environment's own domain opens the recipe without switching.
        RecipeDetailActivity detail = openLink(sweden.getDomain(), recipe);

        waitUntil("the linked recipe", () -> screen(detail).contains(recipe.getTitle()));
        assertEquals("sweden", environmentId());
    }

    @Test
    public void linkOfAnotherEnvironmentSwitchesToIt() throws Exception {
        startedBefore();
        signIn("anna", "anna123");
        Recipe recipe = popularRecipe();
        // A link on the Danish domain must switch the environment to denmark, sign the user out
        // and still show the linked recipe.
        RecipeDetailActivity detail = openLink("dk.melrodor.test", recipe);

        waitUntil("the switch to Denmark", () -> "denmark".equals(environmentId()));
        assertFalse(component().session().isLoggedIn());
        waitUntil("the linked recipe", () -> screen(detail).contains(recipe.getTitle()));
    }

    @Test
    public void toolbarLogoReturnsToTheFirstTab() throws Exception {
        useEnvironment("sverige");
        Context context = RuntimeEnvironment.getApplication();
        // MainActivity is opened on page 4 so that the logo's jump back to page 0 is visible.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, MainActivity.buildLaunchIntent(context, 4)).setup().get();
        ViewPager pager = main.findViewById(R.id.main_pager);
        assertEquals(4, pager.getCurrentItem());
        main.findViewById(R.id.logo).performClick();
        assertEquals(0, pager.getCurrentItem());

        // Pending main-thread work from MainActivity runs before the next activity is built.
        idle();
        EnvironmentActivity other = Robolectric.buildActivity(EnvironmentActivity.class).setup().get();
        other.findViewById(R.id.logo).performClick();
        Intent back = waitForStarted(MainActivity.class);
        // The default of -1 makes a missing startPage extra fail instead of passing as 0.
        assertEquals(0, back.getIntExtra("startPage", -1));
        assertTrue(other.isFinishing());
    }

    /**
     * Controller of the latest LaunchActivity, kept so the next launch can destroy it once it has
     * finished.
     */
    private ActivityController<LaunchActivity> lastLaunch;

    /** Starts the app; the previous start, finished by now, is destroyed as Android does. */
    private LaunchActivity launch(Intent intent) {
        // Only a finishing start is torn down, in Android's pause, stop, destroy order; one still
        // running is left as it is.
        if (lastLaunch != null && lastLaunch.get().isFinishing()) {
            lastLaunch.pause().stop().destroy();
        }
        // setup() takes the activity through create, start and resume; a null intent builds the
        // default launch intent.
        lastLaunch = intent == null ? Robolectric.buildActivity(LaunchActivity.class).setup()
                : Robolectric.buildActivity(LaunchActivity.class, intent).setup();
        return lastLaunch.get();
    }

    /** A start as on an earlier day: it downloaded the environments and picked Sweden by the SIM. */
    private Environment startedBefore() {
        // The SIM country "se" makes the start pick Sweden; get() throws if no environment was
        // stored.
        telephony().setSimCountryIso("se");
        launch(null);
        waitForStarted(MainActivity.class);
        return component().session().getEnvironment().get();
    }

    private static Recipe popularRecipe() throws Exception {
        // Takes the first recipe of the first popular page from the API; an empty list throws
        // IndexOutOfBoundsException.
        return component().api().getPopularRecipes(1).execute().body().getData().getRecipes().get(0);
    }

    /** A browser link to the recipe on the given site, resolved by the manifest as Android does. */
    private static RecipeDetailActivity openLink(String domain, Recipe recipe) throws Exception {
        String path = new URL(recipe.getUrl().getInternalUrl()).getPath();
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www." + domain + path))
                .addCategory(Intent.CATEGORY_BROWSABLE);
        Context context = RuntimeEnvironment.getApplication();
        // The package manager resolves the link through the manifest's intent filters, and the
        // assert makes sure it lands on RecipeDetailActivity before that class is set explicitly
        // on the intent.
        ResolveInfo target = context.getPackageManager().resolveActivity(link, 0);
        assertEquals(RecipeDetailActivity.class.getName(), target.activityInfo.name);
        link.setClassName(context, target.activityInfo.name);
        hostOvenTimerService();
        return Robolectric.buildActivity(RecipeDetailActivity.class, link).setup().get();
    }

    private static void idle() {
        // Advances the main looper's clock by 100 ms and runs every task due by then, such as
        // posted clicks and RecyclerView layout.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private static String environmentId() {
        // Gives null when no environment is stored, so the asserts compare with null instead of
        // throwing.
        return component().session().getEnvironment().isPresent() ? component().session().getEnvironment().get().getId() : null;
    }

    private static org.robolectric.shadows.ShadowTelephonyManager telephony() {
        // The shadow of the app's TelephonyManager lets tests set the SIM and network country that
        // the app reads.
        return shadowOf((TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE));
    }

    private static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    private static AlertDialog waitForDialog() {
        return waitForDialog(null);
    }

    private static AlertDialog waitForDialog(Dialog previous) {
        // A dialog counts only if it is showing and is not the previous one; with null any showing
        // dialog counts. The cast throws if the latest dialog is not an AlertDialog.
        waitUntil("a dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog() != previous
                && ShadowDialog.getLatestDialog().isShowing());
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static String texts(Dialog dialog) {
        return texts(dialog.getWindow().getDecorView());
    }

    private static int indexOf(ListView list, String item) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Items are compared by their string form, so the adapter's items must print as the
            // country names.
            if (item.equals(String.valueOf(list.getAdapter().getItem(i)))) {
                return i;
            }
        }
        throw new AssertionError("No item " + item);
    }

    /** Clicks the country list's row with this name, scrolling it into view. */
    private static void clickRow(Activity activity, String name) {
        RecyclerView recycler = activity.findViewById(R.id.recycler_view);
        // More than one row means the country list has loaded.
        waitUntil("the countries", () -> recycler.getAdapter().getItemCount() > 1);
        for (int i = 0; i < recycler.getAdapter().getItemCount(); i++) {
            // Each position is scrolled into view and the looper idled so its holder gets laid out
            // and bound; holders of rows not on screen are null and are skipped.
            recycler.scrollToPosition(i);
            idle();
            RecyclerView.ViewHolder holder = recycler.findViewHolderForAdapterPosition(i);
            TextView label = holder == null ? null : holder.itemView.findViewById(R.id.lbl_name);
            // contentEquals compares the name with the label's CharSequence without converting it
            // first; the first matching row is clicked, and no match throws AssertionError.
            if (label != null && name.contentEquals(label.getText())) {
                holder.itemView.performClick();
                return;
            }
        }
        throw new AssertionError("No row " + name);
    }
}
