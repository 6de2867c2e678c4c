package com.melrodor.melrodor;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melrodor.melrodor.di.components.ApplicationComponent;
import com.melrodor.melrodor.model.Cookbook;
import com.melrodor.melrodor.model.Environment;
import com.melrodor.melrodor.model.User;
import com.melrodor.melrodor.net.requests.AddCookbookRequest;
import com.melrodor.melrodor.net.requests.EmailLoginRequest;
import com.melrodor.melrodor.net.requests.EmailSignUpRequest;
import com.melrodor.melrodor.net.responses.BaseServerResponse;
import com.melrodor.melrodor.net.responses.LoginResponse;
import com.melrodor.melrodor.service.OvenTimerService;
import com.melrodor.stubserver.StubServer;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import retrofit2.Call;

/** Runs the real MelroDorApp against the replacement backend, started once in-process on a free port. */
public abstract class AppTest {

    protected static StubServer server;

    /** The backend's address: the one given with -Dmelrodor.api.url, else a backend started here. */
    protected static String backendUrl;

    @BeforeClass
    public static void startBackend() {
        if (backendUrl == null) {
            String given = System.getProperty("melrodor.api.url");
            if (given == null) {
                server = StubServer.start(0);
                given = server.url();
            }
            backendUrl = given.replaceAll("/+$", "");
        }
        System.setProperty("melrodor.api.url", backendUrl + "/");
    }

    /**
     * A device has an ANDROID_ID; Robolectric's has none until it is set. ButterKnife takes one click a frame and
     * re-enables clicks from the main looper, whose queue Robolectric drops between tests.
     */
    @Before
    public void setUpDevice() throws ReflectiveOperationException {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "5c1e0d2f3a4b6c7d");
        Field clicksEnabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        clicksEnabled.setAccessible(true);
        clicksEnabled.setBoolean(null, true);
    }

    protected static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The data the backend answers with, through the app's own API client. */
    protected static <T> T data(Call<BaseServerResponse<T>> call) {
        try {
            return call.execute().body().getData();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** A new cookbook of the signed-in user, made through the backend. */
    protected static Cookbook newCookbook(String name) {
        return data(component().api().addCookbook(new AddCookbookRequest.Builder().name(name).build())).getCookbook();
    }

    protected static ApplicationComponent component() {
        return MelroDorApp.getComponent(RuntimeEnvironment.getApplication());
    }

    /** Stores the backend's environment with this name, as the country choice at start does. */
    protected static Environment useEnvironment(String name) throws IOException {
        for (Environment environment : component().api().getEnvironments().execute().body().getData().getEnvironments()) {
            if (environment.getName().equals(name)) {
                component().session().setEnvironment(environment);
                return environment;
            }
        }
        throw new AssertionError("No environment " + name);
    }

    /** Signs in through the backend and keeps the user and token in the session, as a log-in does. */
    protected static User signIn(String userName, String password) throws IOException {
        return keep(component().api().login(new EmailLoginRequest(userName, password)).execute().body().getData());
    }

    /** Signs up a new user, whose lists start empty whatever other tests did, and keeps it in the session. */
    protected static User signUpNewUser() throws IOException {
        String name = "user" + System.nanoTime();
        return keep(component().api().signUp(new EmailSignUpRequest(name, "secret123", name + "@example.org")).execute().body().getData());
    }

    private static User keep(LoginResponse login) {
        component().session().setUser(login.getUser());
        component().session().setAuth(login.getAuth());
        return login.getUser();
    }

    /** Lets the main looper run (its clock moving on) while the background work answers, until the condition holds. */
    protected static void waitUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("Timed out waiting for " + what);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /** The oven timer service as Android hosts it: created, started, and handed to those that bind it (the recipe screens). */
    protected static OvenTimerService hostOvenTimerService() {
        OvenTimerService service = Robolectric.buildService(OvenTimerService.class).create().startCommand(0, 1).get();
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), OvenTimerService.class), service.onBind(null));
        return service;
    }

    /** The activity's name and the texts that it shows. */
    protected static String screen(Activity activity) {
        StringBuilder out = new StringBuilder(activity.getClass().getSimpleName());
        collectTexts(activity.getWindow().getDecorView(), "\n  ", out);
        return out.toString();
    }

    /** The texts that the view and its visible children show, each on a line of its own after a first newline. */
    protected static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collectTexts(view, "\n", out);
        return out.append('\n').toString();
    }

    private static void collectTexts(View view, String before, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(before).append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), before, out);
            }
        }
    }

    /** Waits for the next activity that the app starts and returns its intent. */
    protected static Intent waitForStarted(Class<? extends Activity> activity) {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        Intent[] found = new Intent[1];
        waitUntil(activity.getSimpleName() + " to start", () -> {
            Intent intent;
            while ((intent = app.getNextStartedActivity()) != null) {
                if (intent.getComponent() != null && intent.getComponent().getClassName().equals(activity.getName())) {
                    found[0] = intent;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }
}
