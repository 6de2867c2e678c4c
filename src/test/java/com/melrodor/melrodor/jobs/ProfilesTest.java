/*
 * Checks other users' profiles and the signed-in user's own profile tab: counters, follow buttons
 * in the header and the followers list, sharing a profile link, an unknown id and follow attempts
 * while signed out. Tests sign in as one seeded user to learn an id, then view that profile as
 * another, polling with waitUntil until the screen and the backend agree. FollowResults subscribes
 * to the app's event bus to count follow answers, so a test waits for the answer before checking
 * the backend. The remaining helpers open a profile, read the follow label and find follower rows
 * among the rows already laid out.
 */
package com.melrodor.melrodor.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.melrodor.melrodor.AppTest;
import com.melrodor.melrodor.R;
import com.melrodor.melrodor.cache.AppState;
import com.melrodor.melrodor.model.Recipe;
import com.melrodor.melrodor.model.Stats;
import com.melrodor.melrodor.model.User;
import com.melrodor.melrodor.ui.MainActivity;
import com.melrodor.melrodor.ui.RecipeDetailActivity;
import com.melrodor.melrodor.ui.UserProfileActivity;

import com.squareup.otto.Subscribe;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.net.HttpURLConnection;
import java.net.URL;

/** User profiles, following and sharing a profile. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "sv-rSE")
public class ProfilesTest extends AppTest {

    /** Runs what the last click left queued (ButterKnife re-enables clicks app-wide from a posted task). */
    @After
    public void settle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The header shows each counter as a number above its label, and the tabs show erik's
     * cookbooks and followers.
     */
    @Test
    public void profileShowsCountersAndTabs() throws Exception {
        useEnvironment("sverige");
        int erik = signIn("erik", "erik123").getUserId();
        signIn("anna", "anna123");

        UserProfileActivity activity = openProfile(erik);
        waitUntil("erik's profile and tabs", () -> screen(activity).contains("Erik Berg")
                && screen(activity).contains("Baking") && screen(activity).contains("Sourdough bread")
                && screen(activity).contains("Anna Lind") && screen(activity).contains("Sweet things"));
        Stats stats = profile(erik).getUserStats();
        String shown = screen(activity);
        // Each counter is the number, a newline, then its label; with a cookbook count of 5 the
        // screen text holds "5\nCookbooks". The checks pair the Saved stat with "Recipes" and the
        // CookbookSave stat with "Following".
        assertTrue(shown, shown.contains(stats.getCookbookCreate() + "\nCookbooks"));
        assertTrue(shown, shown.contains(stats.getSaved() + "\nRecipes"));
        assertTrue(shown, shown.contains(stats.getFollowers() + "\nFollowers"));
        assertTrue(shown, shown.contains(stats.getCookbookSave() + "\nFollowing"));
    }

    @Test
    public void myOwnProfileIsMainActivitysLastTab() throws Exception {
        useEnvironment("sverige");
        int anna = signIn("anna", "anna123").getUserId();
        // The title of anna's first cookbook on page 1 is what the profile tab should show.
        String firstCookbook = component().api().getUserCookbooks(anna, 1).execute().body().getData().getCookbooks().get(0).getTitle();

        // Index 4 is the last tab of the bottom bar, where the signed-in user's own profile sits.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class,
                MainActivity.buildLaunchIntent(RuntimeEnvironment.getApplication(), 4)).setup().get();
        waitUntil("my profile", () -> screen(activity).contains("Anna Lind") && screen(activity).contains(firstCookbook));
        // Her own profile has no follow label, so save_text is absent from the layout.
        assertNull(activity.findViewById(R.id.save_text));
    }

    @Test
    public void followAndUnfollowFromTheProfileMenu() throws Exception {
        useEnvironment("sverige");
        int maria = signIn("maria", "maria123").getUserId();
        signIn("anna", "anna123");
        boolean before = profile(maria).getMe().isFollowing();

        UserProfileActivity activity = openProfile(maria);
        // The user must be cached in AppState before the label shows the real follow state.
        waitUntil("the follow button", () -> component().appState().getUser(maria).isPresent()
                && followLabel(activity).equals(before ? "Following" : "Follow"));

        // The subscriber is registered before the click so that the answer to it is counted.
        FollowResults results = new FollowResults();
        component().bus().register(results);
        // btn_recipe_save is the follow button in the profile header.
        activity.findViewById(R.id.btn_recipe_save).performClick();
        // One answer is needed before the backend is checked, since the follow request runs
        // asynchronously; either event type counts.
        waitUntil("the answer", () -> results.count == 1);
        assertTrue(profile(maria).getMe().isFollowing() != before);
        waitUntil("the button to show it", () -> followLabel(activity).equals(before ? "Follow" : "Following"));

        // The second click reverses the first, so the backend and the label go back to where they
        // started, with count then at 2.
        activity.findViewById(R.id.btn_recipe_save).performClick();
        waitUntil("the answer", () -> results.count == 2);
        assertTrue(profile(maria).getMe().isFollowing() == before);
        waitUntil("the button to show it", () -> followLabel(activity).equals(before ? "Following" : "Follow"));
    }

    /**
     * Maria, the signed-in user, follows or unfollows anna from a row in erik's followers list.
     */
    @Test
    public void followFromTheFollowersList() throws Exception {
        useEnvironment("sverige");
        int erik = signIn("erik", "erik123").getUserId();
        int anna = signIn("anna", "anna123").getUserId();
        signIn("maria", "maria123");
        // The backend state before the click sets the label the row must show and the state it
        // must flip to.
        boolean before = profile(anna).getMe().isFollowing();

        UserProfileActivity activity = openProfile(erik);
        waitUntil("anna in erik's followers", () -> followerRow(activity, "anna") != null);
        TextView button = followerRow(activity, "anna").findViewById(R.id.button_user_follow);
        assertEquals(before ? "Following" : "Follow", button.getText().toString());

        button.performClick();
        // The backend flip is awaited first, then the row; the row is looked up again on each
        // poll.
        waitUntil("the backend to hold the change", () -> profile(anna).getMe().isFollowing() != before);
        waitUntil("the row to show it", () -> ((TextView) followerRow(activity, "anna").findViewById(R.id.button_user_follow))
                .getText().toString().equals(before ? "Follow" : "Following"));
    }

    @Test
    public void shareProfile() throws Exception {
        useEnvironment("sverige");
        int erik = signIn("erik", "erik123").getUserId();
        signIn("anna", "anna123");

        // The share menu item starts a chooser wrapping an intent whose text is a link; following
        // that link must redirect to the backend's profile path for erik with the share tracking
        // parameters.
        UserProfileActivity activity = openProfile(erik);
        // The menu item is clicked only once the user is cached and shown, so the share has data
        // to build the link from.
        waitUntil("erik's profile", () -> component().appState().getUser(erik).isPresent() && screen(activity).contains("Erik Berg"));
        shadowOf(activity).clickMenuItem(R.id.menu_share);

        Intent[] chooser = new Intent[1];
        // The array holds the intent found inside the lambda, since a lambda can only write to an
        // effectively final holder.
        waitUntil("the share chooser", () -> (chooser[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_CHOOSER, chooser[0].getAction());
        String link = ((Intent) chooser[0].getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        HttpURLConnection connection = (HttpURLConnection) new URL(link).openConnection();
        // Redirects are not followed, so the Location header of the link's first response can be
        // read and compared.
        connection.setInstanceFollowRedirects(false);
        assertEquals(backendUrl + "/erik?utm_source=melrodor&utm_medium=android&utm_campaign=share_details",
                connection.getHeaderField("Location"));
    }

    @Test
    public void unknownUserShowsTheDefaultError() throws Exception {
        useEnvironment("sverige");
        signIn("anna", "anna123");

        // No user is expected to exist under this id, so the profile screen should show the
        // default error.
        UserProfileActivity activity = openProfile(987654);
        String error = activity.getString(R.string.e_default_error);
        waitUntil("the error", () -> screen(activity).contains(error));
    }

    /**
     * Signed out, a profile shows no follow button in its header or its follower rows, and
     * following a recipe's site opens a dialog asking to sign in.
     */
    @Test
    public void followingWhileLoggedOutAsksToSignInFirst() throws Exception {
        useEnvironment("sverige");
        int erik = signIn("erik", "erik123").getUserId();
        // clearUserdata signs erik out after his id is read, so every screen below is seen as a
        // guest.
        component().session().clearUserdata();

        UserProfileActivity profile = openProfile(erik);
        waitUntil("erik's followers", () -> followerRow(profile, "anna") != null);
        // followLabel returns an empty string when save_text is absent, so this checks that the
        // header has no follow button at all.
        assertEquals("", followLabel(profile));
        assertFalse(followerRow(profile, "anna").findViewById(R.id.button_user_follow).isShown());

        Recipe blogRecipe = null;
        // Only page 1 of popular recipes is searched; if the title appears more than once, the
        // last match is kept.
        for (Recipe recipe : component().api().getPopularRecipes(1).execute().body().getData().getRecipes()) {
            if (recipe.getTitle().equals("Pancakes with blueberries")) {
                blogRecipe = recipe;
            }
        }
        hostOvenTimerService();
        RecipeDetailActivity detail = Robolectric.buildActivity(RecipeDetailActivity.class,
                RecipeDetailActivity.buildLaunchIntent(RuntimeEnvironment.getApplication(), blogRecipe.getId())).setup().get();
        waitUntil("the recipe", () -> screen(detail).contains("Kitchen Blog"));
        detail.findViewById(R.id.siteFollowButton).performClick();
        // The dialog is looked up by the tag it is shown with, and it is polled because the click
        // shows it asynchronously.
        waitUntil("the sign-in dialog", () -> detail.getSupportFragmentManager().findFragmentByTag("WishToSaveRegisterDialogFragment") != null);
        DialogFragment dialog = (DialogFragment) detail.getSupportFragmentManager().findFragmentByTag("WishToSaveRegisterDialogFragment");
        assertTrue(dialog.getDialog().isShowing());
        // The dialog's title must be the comment-login string for following, not a generic sign-in
        // text.
        assertEquals(detail.getString(R.string.recipe_comments_login_to_follow),
                ((TextView) dialog.getView().findViewById(R.id.label_wish_to_save_title)).getText().toString());
    }

    /** Counts the follow answers that the app's bus hands out. */
    public static class FollowResults {
        /**
         * Incremented once per event of either type; tests read it only from waitUntil polls.
         */
        int count;

        @Subscribe
        public void onProfileFollow(AppState.OnProfileFollowSuccessEvent event) {
            count++;
        }

        @Subscribe
        public void onFollow(AppState.OnFollowUserSuccessEvent event) {
            count++;
        }
    }

    /**
     * Builds and sets up a UserProfileActivity for the given id through the app's own launch
     * intent.
     */
    private static UserProfileActivity openProfile(int userId) {
        return Robolectric.buildActivity(UserProfileActivity.class,
                UserProfileActivity.buildLaunchIntent(RuntimeEnvironment.getApplication(), userId)).setup().get();
    }

    /** The user as the backend gives it to the signed-in user. */
    private static User profile(int userId) {
        try {
            // getMe carries the signed-in user's relation to this user, which is where the tests
            // read isFollowing.
            return component().api().getUserProfile(userId).execute().body().getData().getUser();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Returns an empty string, not null, when the activity has no save_text view.
     */
    private static String followLabel(Activity activity) {
        TextView label = activity.findViewById(R.id.save_text);
        return label == null ? "" : label.getText().toString();
    }

    /** The row of the followers tab showing this user name. */
    private static View followerRow(Activity activity, String userName) {
        // Only children already laid out are scanned, with no scrolling, so a follower further
        // down the list would not be found; a missing list gives null.
        RecyclerView list = activity.findViewById(R.id.list_followers);
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.username);
            // The match is an exact user name, unlike the substring match row uses in
            // NotificationsTest.
            if (name != null && name.getText().toString().equals(userName)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }
}
