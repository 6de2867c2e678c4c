/*
 * One first start under the sv-SE locale: LaunchActivity must store an environment with locale
 * sv_SE whose URL is the backend in use, then MainActivity, built from the captured intent, must
 * load popular recipes into the app state and show the first one's title, and the screen text is
 * printed.
 */
package com.melrodor.melrodor.ui;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.melrodor.melrodor.AppTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The start: run with -Dmelrodor.api.url=<backend> it also starts the app in its host against that backend and prints the screen it reaches. */
@RunWith(RobolectricTestRunner.class)
public class StartTest extends AppTest {

    @Test
    @Config(qualifiers = "sv-rSE")
    public void firstStartPicksTheEnvironmentAndShowsPopularRecipes() {
        Robolectric.buildActivity(LaunchActivity.class).setup();
        Intent main = waitForStarted(MainActivity.class);

        assertEquals("sv_SE", component().session().getEnvironment().get().getLocale());
        assertEquals(backendUrl, component().session().getEnvironment().get().getUrl());

        MainActivity activity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        // The recipes arrive asynchronously, so the test polls the app state before reading the
        // first title.
        waitUntil("popular recipes", () -> !component().appState().getPopularRecipes().isEmpty());
        String title = component().appState().getPopularRecipes().get(0).getTitle();
        waitUntil("the first recipe on screen", () -> screen(activity).contains(title));
        System.out.println(screen(activity));
    }
}
