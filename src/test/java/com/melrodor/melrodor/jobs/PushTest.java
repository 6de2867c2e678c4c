/*
 * Covers push registration, showing pushes as notifications, routing a notification tap or an
 * install referrer through LaunchActivity, and reporting opens to the backend. Pushes are built as
 * JSON strings, each with a new id from nextId, then delivered by broadcasting the receive intent
 * and idling the main looper, so each notification exists before the next line runs. launch starts
 * LaunchActivity with an intent, returns the intent of the screen it routes to, and tears the
 * launcher down. installPlayServices registers two signed package entries so the Play services
 * client finds them installed, and waitForService drains started services until the registration
 * service's intent turns up.
 */
package com.melrodor.melrodor.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;

import com.google.android.gms.gcm.GcmPubSub;
import com.google.android.gms.iid.InstanceID;
import com.melrodor.melrodor.AppTest;
import com.melrodor.melrodor.R;
import com.melrodor.melrodor.model.PushStatus;
import com.melrodor.melrodor.service.GCMInstanceIDListenerService;
import com.melrodor.melrodor.service.GCMRegistrationIntentService;
import com.melrodor.melrodor.ui.CommentDetailActivity;
import com.melrodor.melrodor.ui.CookbookDetailActivity;
import com.melrodor.melrodor.ui.LaunchActivity;
import com.melrodor.melrodor.ui.MainActivity;
import com.melrodor.melrodor.ui.RecipeDetailActivity;
import com.melrodor.melrodor.ui.UserProfileActivity;
import com.melrodor.melrodor.ui.fragments.SearchFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowApplication;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "sv-rSE")
public class PushTest extends AppTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void theLaunchRegistersForPushAndATokenRefreshRegistersAgain() throws Exception {
        // A new ANDROID_ID from nanoTime, written in hex, gives each run a device value that
        // differs from earlier runs.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, Long.toHexString(System.nanoTime()));
        installPlayServices();
        Robolectric.buildActivity(LaunchActivity.class).setup();
        runService(waitForService(GCMRegistrationIntentService.class));
        // The expected token is fetched with the same sender id and the "GCM" scope, so it matches
        // the token the registration service sent.
        String token = InstanceID.getInstance(app).getToken(app.getString(R.string.gcm_defaultSenderId), "GCM", null);
        waitUntil("the token on the backend", () -> token.equals(pushStatus().getToken()));
        waitUntil("the token flagged as stored", () -> component().session().hasStoredGCMToken());
        assertTrue(GcmPubSub.getInstance(app).getTopics().contains("/topics/global"));

        // Starting the listener service with the instance-id intent acts as a token refresh; the
        // stored-token flag is cleared at once, as the next assertion checks.
        Robolectric.buildService(GCMInstanceIDListenerService.class, new Intent("com.google.android.gms.iid.InstanceID")).create().startCommand(0, 1);
        assertFalse(component().session().hasStoredGCMToken());
        runService(waitForService(GCMRegistrationIntentService.class));
        waitUntil("the topic subscribed again", () -> GcmPubSub.getInstance(app).getTopics().contains("/topics/global"));
        waitUntil("the token posted again", () -> component().session().hasStoredGCMToken());
    }

    @Test
    public void aPushShowsANotificationForEachMappedActionAndDropsTheOthers() throws IOException {
        // started must run before signing in, so that the environment is chosen and the pushes
        // below match it.
        started();
        signIn("anna", "anna123");
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        for (String[] p : PUSHES) {
            receive(push(p[0], p[1], p[2], "sweden"));
        }
        // The webview push is shown, though tapping it opens the browser, which is why the
        // expected count is one more than PUSHES.
        receive(push("Web", "webview", "{\"url\":\"www.example.com\"}", "sweden"));
        // With the seven entries of PUSHES, eight notifications must exist.
        assertEquals(PUSHES.length + 1, titles(manager).size());
        for (String[] p : PUSHES) {
            assertTrue(p[0], titles(manager).contains("Title " + p[0]));
        }

        // These three pushes are each dropped: one targets another environment, one has no target
        // action, and one arrives after sign-out. So the count stays at eight.
        receive(push("RecipeLike", "recipe:detail", "{\"recipeId\":3}", "denmark"));
        receive("{\"id\":77,\"name\":\"NoAction\",\"title\":\"Title NoAction\",\"targetEnvironment\":\"sweden\",\"format\":\"LOUD\"}");
        component().session().clearUserdata();
        receive(push("RecipeSave", "recipe:detail", "{\"recipeId\":3}", "sweden"));
        assertEquals(PUSHES.length + 1, titles(manager).size());
    }

    @Test
    public void openingAPushReportsTheOpenAndRoutesToWhatItNames() throws IOException {
        started();
        signIn("anna", "anna123");
        // The flag is cleared so that the tap is routed as if the app were not already running.
        MainActivity.IS_ACTIVITY_ACTIVE = false;
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Each route gives a push, the screen its tap must open, an extra key and its expected
        // value; the Search push expects an empty search term.
        Object[][] routes = {
                {PUSHES[0], RecipeDetailActivity.class, "recipeId", 3},
                {PUSHES[1], CommentDetailActivity.class, "recipeId", 3},
                {PUSHES[2], UserProfileActivity.class, UserProfileActivity.EXTRA_USER_ID, 2},
                {PUSHES[3], CookbookDetailActivity.class, CookbookDetailActivity.EXTRA_COOKBOOK_ID, 4},
                {PUSHES[4], MainActivity.class, SearchFragment.ARG_SEARCH_TERM, ""},
                {PUSHES[5], MainActivity.class, "toplist", "week"},
                {PUSHES[6], MainActivity.class, "popular", "popular"}};
        for (Object[] route : routes) {
            String[] p = (String[]) route[0];
            // Empties the queue of started activities so the intent the launch waits for comes
            // from this push.
            while (shadowOf(app).getNextStartedActivity() != null) { }
            receive(push(p[0], p[1], p[2], "sweden"));
            // The notification is looked up by the id the push just carried, which is the current
            // nextId.
            Notification shown = shadowOf(manager).getNotification(nextId);
            @SuppressWarnings("unchecked")
            Intent opened = launch(shadowOf(shown.contentIntent).getSavedIntent(), (Class<? extends Activity>) route[1]);
            assertEquals(p[0], route[3], opened.getExtras().get((String) route[2]));
            // The backend lists opens by signed id, which push builds as "s" followed by the id.
            waitUntil("the open of " + p[0] + " reported", () -> openedOnBackend().contains("s" + nextId));
        }
    }

    @Test
    public void anInstallReferrerOpensTheRecipeOrTheSearchItNames() {
        // Each referrer is sent, and the recipe or search it names must reach the screen
        // LaunchActivity routes to.
        referrer("utm_source=google&utm_content=https://se.melrodor.test/tomato-soup-with-basil-3.html");
        assertEquals(3, launch(waitForStarted(LaunchActivity.class), RecipeDetailActivity.class).getIntExtra("recipeId", 0));

        referrer("utm_source=google&utm_content=https://se.melrodor.test/recept/soup");
        assertEquals("soup", launch(waitForStarted(LaunchActivity.class), MainActivity.class).getStringExtra(SearchFragment.ARG_SEARCH_TERM));

        referrer("utm_source=google&utm_content=https://se.melrodor.test/search?q=saffranskaka");
        assertEquals("saffranskaka", launch(waitForStarted(LaunchActivity.class), MainActivity.class).getStringExtra(SearchFragment.ARG_SEARCH_TERM));

        // A utm_source with no value gets no screen started at all.
        referrer("utm_source&utm_content=https://se.melrodor.test/tomato-soup-with-basil-3.html");
        assertNull(shadowOf(app).getNextStartedActivity());

        // A utm_content that is itself encoded stays encoded after one decode: the link's error is logged, not a crash.
        referrer("utm_source=google&utm_content=" + Uri.encode("https://se.melrodor.test/tomato-soup-with-basil-3.html"));
        assertEquals(3, launch(waitForStarted(LaunchActivity.class), RecipeDetailActivity.class).getIntExtra("recipeId", 0));
    }

    /** name, targetAction, targetActionParams; webview is shown too but opens the browser. */
    private static final String[][] PUSHES = {
            {"RecipeLike", "recipe:detail", "{\"recipeId\":3}"},
            {"RecipeComment", "recipe:detail", "{\"recipeId\":3}"},
            {"UserNewFollower", "user:detail", "{\"userId\":2}"},
            {"CookbookSave", "cookbook:detail", "{\"cookbookId\":4}"},
            {"Search", "recipes:search", "{}"},
            {"Toplist", "recipes:toplist", "{\"sort\":\"week\"}"},
            {"Popular", "recipes:popular", "{}"}};

    /**
     * The cast applies to the remainder before the multiplication, so values run from 0 to 999990
     * in steps of 10; with a remainder of 12345 the first push gets id 123451.
     */
    private int nextId = (int) (System.nanoTime() % 100000) * 10;

    private String push(String name, String action, String params, String environment) {
        // Incremented before use, so every push in a test gets a new id and signed id.
        nextId++;
        return "{\"id\":" + nextId + ",\"signedId\":\"s" + nextId + "\",\"name\":\"" + name + "\",\"title\":\"Title " + name
                + "\",\"body\":\"Body\",\"targetAction\":\"" + action + "\",\"targetEnvironment\":\"" + environment
                + "\",\"format\":\"LOUD\",\"targetActionParams\":" + params + "}";
    }

    private void receive(String json) {
        // The app's own category is added so that its receiver, registered for that category, gets
        // the broadcast.
        app.sendBroadcast(new Intent("com.google.android.c2dm.intent.RECEIVE").addCategory("com.melrodor.melrodor").putExtra("json", json));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Collects the EXTRA_TITLE of every notification currently posted, in the order the
     * notification manager shadow gives them.
     */
    private static List<String> titles(NotificationManager manager) {
        List<String> titles = new ArrayList<>();
        for (Notification n : shadowOf(manager).getAllNotifications()) {
            titles.add(n.extras.getString(Notification.EXTRA_TITLE));
        }
        return titles;
    }

    /** The app started once: the environment is chosen and the list of environments kept. */
    private void started() {
        launch(new Intent(RuntimeEnvironment.getApplication(), LaunchActivity.class), MainActivity.class);
    }

    /** The device's push state on the backend, with the pushes opened on it (the app's API reads no such list). */
    private static String openedOnBackend() {
        try {
            // A plain GET carrying the device id header returns the raw response body, which
            // callers search for a signed id.
            HttpURLConnection c = (HttpURLConnection) new URL(backendUrl + "/device/notifications").openConnection();
            c.setRequestProperty("X-Device-Id", component().session().getDeviceId());
            try (InputStream in = c.getInputStream()) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Starts LaunchActivity with this intent and returns the intent of the screen it routes to; it then finishes, as on a device. */
    private static Intent launch(Intent intent, Class<? extends Activity> target) {
        ActivityController<LaunchActivity> launch = Robolectric.buildActivity(LaunchActivity.class, intent).setup();
        // The routed intent is awaited before teardown; the launcher is then driven through pause,
        // stop and destroy.
        Intent routed = waitForStarted(target);
        launch.pause().stop().destroy();
        return routed;
    }

    private void referrer(String referrer) {
        // The whole referrer is URL-encoded once before it goes in the extra, so the receiver has
        // to decode it once to read the parameters.
        app.sendBroadcast(new Intent("com.android.vending.INSTALL_REFERRER").putExtra("referrer", Uri.encode(referrer)));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the registration service as Android would for this intent. */
    private void runService(Intent intent) {
        Robolectric.buildService(GCMRegistrationIntentService.class, intent).create().startCommand(0, 1);
    }

    /**
     * Polls the queue of started services, skipping intents for other components, until one names
     * the given class; the lambda hands it out through an array.
     */
    private Intent waitForService(Class<?> service) {
        ShadowApplication shadow = shadowOf(app);
        Intent[] found = new Intent[1];
        waitUntil(service.getSimpleName() + " to start", () -> {
            Intent intent;
            // Each started intent is consumed from the queue, so an unmatched one is gone by the
            // next poll.
            while ((intent = shadow.getNextStartedService()) != null) {
                if (intent.getComponent() != null && intent.getComponent().getClassName().equals(service.getName())) {
                    found[0] = intent;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    private static PushStatus pushStatus() {
        try {
            return component().api().getPushStatus().execute().body().getData().getPushStatus();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Play services and the Play Store as a device has them: signed with the first certificate play-services-basement knows. */
    private void installPlayServices() throws Exception {
        // Reads the first element of a static array in the Play services library and turns it into
        // signature bytes by calling a private method on it, reaching both through reflection.
        Object known = ((Object[]) field(Class.forName("com.google.android.gms.common.zzl"), "zza"))[0];
        Method bytes = Class.forName("com.google.android.gms.common.zzi").getDeclaredMethod("zzc");
        bytes.setAccessible(true);
        for (String name : new String[]{"com.google.android.gms", "com.android.vending"}) {
            PackageInfo p = new PackageInfo();
            p.packageName = name;
            // The largest version code keeps the entry from ever being older than a version the
            // client library checks for.
            p.versionCode = Integer.MAX_VALUE;
            p.signatures = new Signature[]{new Signature((byte[]) bytes.invoke(known))};
            p.applicationInfo = new ApplicationInfo();
            p.applicationInfo.packageName = name;
            p.applicationInfo.enabled = true;
            // Both Play services and the Play Store get the same signature, enabled, in the shadow
            // package manager.
            shadowOf(app.getPackageManager()).installPackage(p);
        }
    }

    /**
     * Reads a static field by reflection, whatever its access, which is why the instance passed to
     * get is null.
     */
    private static Object field(Class<?> type, String name) throws Exception {
        Field f = type.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(null);
    }
}
