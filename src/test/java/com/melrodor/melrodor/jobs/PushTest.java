package com.melrodor.melrodor.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Looper;
import android.provider.Settings;

import com.google.android.gms.gcm.GcmPubSub;
import com.google.android.gms.iid.InstanceID;
import com.melrodor.melrodor.AppTest;
import com.melrodor.melrodor.R;
import com.melrodor.melrodor.service.GCMInstanceIDListenerService;
import com.melrodor.melrodor.service.GCMRegistrationIntentService;
import com.melrodor.melrodor.ui.LaunchActivity;
import com.melrodor.melrodor.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowApplication;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "sv-rSE")
public class PushTest extends AppTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void theLaunchRegistersForPushAndATokenRefreshRegistersAgain() throws Exception {
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, Long.toHexString(System.nanoTime()));
        installPlayServices();
        Robolectric.buildActivity(LaunchActivity.class).setup();
        runService(waitForService(GCMRegistrationIntentService.class));
        String token = InstanceID.getInstance(app).getToken(app.getString(R.string.gcm_defaultSenderId), "GCM", null);
        waitUntil("the token on the backend", () -> token.equals(pushStatus().getToken()));
        waitUntil("the token flagged as stored", () -> component().session().hasStoredGCMToken());
        assertTrue(GcmPubSub.getInstance(app).getTopics().contains("/topics/global"));

        Robolectric.buildService(GCMInstanceIDListenerService.class, new Intent("com.google.android.gms.iid.InstanceID")).create().startCommand(0, 1);
        assertFalse(component().session().hasStoredGCMToken());
        runService(waitForService(GCMRegistrationIntentService.class));
        waitUntil("the topic subscribed again", () -> GcmPubSub.getInstance(app).getTopics().contains("/topics/global"));
    }

    @Test
    public void aPushShowsANotificationForEachMappedActionAndDropsTheOthers() throws IOException {
        started();
        signIn("anna", "anna123");
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        for (String[] p : PUSHES) {
            receive(push(p[0], p[1], p[2], "sweden"));
        }
        receive(push("Web", "webview", "{\"url\":\"www.example.com\"}", "sweden"));
        assertEquals(PUSHES.length + 1, titles(manager).size());
        for (String[] p : PUSHES) {
            assertTrue(p[0], titles(manager).contains("Title " + p[0]));
        }

        receive(push("RecipeLike", "recipe:detail", "{\"recipeId\":3}", "denmark"));
        receive("{\"id\":77,\"name\":\"NoAction\",\"title\":\"Title NoAction\",\"targetEnvironment\":\"sweden\",\"format\":\"LOUD\"}");
        component().session().clearUserdata();
        receive(push("RecipeSave", "recipe:detail", "{\"recipeId\":3}", "sweden"));
        assertEquals(PUSHES.length + 1, titles(manager).size());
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

    private int nextId = (int) (System.nanoTime() % 100000) * 10;

    private String push(String name, String action, String params, String environment) {
        nextId++;
        return "{\"id\":" + nextId + ",\"signedId\":\"s" + nextId + "\",\"name\":\"" + name + "\",\"title\":\"Title " + name
                + "\",\"body\":\"Body\",\"targetAction\":\"" + action + "\",\"targetEnvironment\":\"" + environment
                + "\",\"format\":\"LOUD\",\"targetActionParams\":" + params + "}";
    }

    private void receive(String json) {
        app.sendBroadcast(new Intent("com.google.android.c2dm.intent.RECEIVE").addCategory("com.melrodor.melrodor").putExtra("json", json));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<String> titles(NotificationManager manager) {
        List<String> titles = new ArrayList<>();
        for (Notification n : shadowOf(manager).getAllNotifications()) {
            titles.add(n.extras.getString(Notification.EXTRA_TITLE));
        }
        return titles;
    }

    /** The app started once: the environment is chosen and the list of environments kept. */
    private void started() {
        Robolectric.buildActivity(LaunchActivity.class).setup();
        waitForStarted(MainActivity.class);
    }

    private void runService(Intent intent) {
        System.out.println("SERVICE " + intent);
        Robolectric.buildService(GCMRegistrationIntentService.class, intent).create().startCommand(0, 1);
    }

    private Intent waitForService(Class<?> service) {
        ShadowApplication shadow = shadowOf(app);
        Intent[] found = new Intent[1];
        waitUntil(service.getSimpleName() + " to start", () -> {
            Intent intent;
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

    private static com.melrodor.melrodor.model.PushStatus pushStatus() {
        try {
            return component().api().getPushStatus().execute().body().getData().getPushStatus();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Play services and the Play Store as a device has them: signed with the first certificate play-services-basement knows. */
    private void installPlayServices() throws Exception {
        Object known = ((Object[]) field(Class.forName("com.google.android.gms.common.zzl"), "zza"))[0];
        Method bytes = Class.forName("com.google.android.gms.common.zzi").getDeclaredMethod("zzc");
        bytes.setAccessible(true);
        for (String name : new String[]{"com.google.android.gms", "com.android.vending"}) {
            PackageInfo p = new PackageInfo();
            p.packageName = name;
            p.versionCode = Integer.MAX_VALUE;
            p.signatures = new Signature[]{new Signature((byte[]) bytes.invoke(known))};
            p.applicationInfo = new ApplicationInfo();
            p.applicationInfo.packageName = name;
            p.applicationInfo.enabled = true;
            shadowOf(app.getPackageManager()).installPackage(p);
        }
    }

    private static Object field(Class<?> type, String name) throws Exception {
        Field f = type.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(null);
    }
}
