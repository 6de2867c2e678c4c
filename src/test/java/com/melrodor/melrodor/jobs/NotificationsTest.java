/*
 * Exercises the notification centre, the expanded follower group, the notification settings screen
 * and the push switch against the backend under Robolectric. Most tests act through the API as one
 * seeded user, sign back in as the recipient, build the screen and poll with waitUntil until the
 * UI or the backend shows the change. The row and item helpers find list rows by scrolling a
 * RecyclerView one position at a time. The other helpers read backend state through the app's API
 * and turn an IOException into an AssertionError, so a network failure fails the test instead of
 * being declared on every caller.
 */
package com.melrodor.melrodor.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.tabs.TabLayout;
import com.melrodor.melrodor.AppTest;
import com.melrodor.melrodor.R;
import com.melrodor.melrodor.model.Cookbook;
import com.melrodor.melrodor.model.Notification;
import com.melrodor.melrodor.model.Recipe;
import com.melrodor.melrodor.model.Setting;
import com.melrodor.melrodor.model.User;
import com.melrodor.melrodor.net.requests.AddCommentRequest;
import com.melrodor.melrodor.net.requests.PushStatusRequest;
import com.melrodor.melrodor.ui.CommentDetailActivity;
import com.melrodor.melrodor.ui.CookbookDetailActivity;
import com.melrodor.melrodor.ui.ExpandNotificationGroupActivity;
import com.melrodor.melrodor.ui.MainActivity;
import com.melrodor.melrodor.ui.NotificationSettingsActivity;
import com.melrodor.melrodor.ui.SettingsActivity;
import com.melrodor.melrodor.ui.UserProfileActivity;
import com.melrodor.melrodor.ui.RecipeDetailActivity;
import com.melrodor.melrodor.ui.fragments.NotificationsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class NotificationsTest extends AppTest {

    /**
     * Erik's actions on Anna's recipe and cookbook must show up in Anna's centre with a badge,
     * clear the unread count once the tab is seen, and open the recipe, cookbook or actor profile
     * they name.
     */
    @Test
    public void theCentreShowsOthersActionsMarksThemAndOpensWhatTheyName() throws Exception {
        useEnvironment("sverige");
        User anna = signIn("anna", "anna123");
        Recipe muffins = recipeOf(anna, "Blueberry muffins");
        Cookbook weekday = cookbookOf(anna, "Weekday dinners");
        // Only erik's id is kept, for checking the profile that the actor's image opens; the API
        // calls below run as erik because he is now the signed-in user.
        int erik = signIn("erik", "erik123").getUserId();
        // Unliking before liking and removing before saving gives a fresh like and save each run,
        // even when erik already liked the recipe or saved the cookbook in an earlier run.
        component().api().unlikeRecipe(muffins.getId()).execute();
        component().api().likeRecipe(muffins.getId()).execute();
        component().api().removeSavedCookbook(weekday.getCookbookId()).execute();
        component().api().addSavedCookbook(weekday.getCookbookId()).execute();
        // Signing back in as anna, the owner of the recipe and cookbook, makes her the recipient
        // whose centre the activity loads.
        signIn("anna", "anna123");

        MainActivity main = Robolectric.buildActivity(MainActivity.class, MainActivity.buildLaunchIntent(RuntimeEnvironment.getApplication(), 0)).setup().get();
        TabLayout tabs = main.findViewById(R.id.bottom_bar);
        // Tab index 3 of the bottom bar is the notifications tab; its badge exists only while
        // there are unread notifications, so the null check must come before getNumber.
        waitUntil("the unread badge", () -> tabs.getTabAt(3).getBadge() != null && tabs.getTabAt(3).getBadge().getNumber() > 0);

        tabs.getTabAt(3).select();
        waitUntil("the like in the list", () -> item(main, "liked your recipe Blueberry muffins") != null);
        // Selecting the tab removes the badge altogether, rather than setting its number to zero.
        assertNull(tabs.getTabAt(3).getBadge());
        // The local badge goes first; the backend count is polled because the reset reaches it
        // asynchronously.
        waitUntil("the unread count reset", () -> unreadOnBackend() == 0);

        item(main, "liked your recipe Blueberry muffins").findViewById(R.id.notification_relative_layout).performClick();
        // The default of 0 only matters when the extra is missing, and it then fails the
        // comparison with the recipe's real id.
        assertEquals(muffins.getId(), waitForStarted(RecipeDetailActivity.class).getIntExtra(RecipeDetailActivity.ARG_RECIPE_ID, 0));
        // Opening the notification should leave its uninteracted id list empty on the backend.
        waitUntil("the like marked interacted", () -> uninteracted("liked your recipe Blueberry muffins").isEmpty());

        item(main, "saved your cookbook Weekday dinners").findViewById(R.id.notification_relative_layout).performClick();
        assertEquals(weekday.getCookbookId(), waitForStarted(CookbookDetailActivity.class).getIntExtra(CookbookDetailActivity.EXTRA_COOKBOOK_ID, 0));
        // The profile image in the same row opens the actor's profile, not the cookbook, so the
        // expected id is erik's.
        item(main, "saved your cookbook Weekday dinners").findViewById(R.id.profile_image).performClick();
        assertEquals(erik, waitForStarted(UserProfileActivity.class).getIntExtra(UserProfileActivity.EXTRA_USER_ID, 0));

        // Pull to refresh brings a new comment; the comment opens on its recipe's comments.
        signIn("erik", "erik123");
        // The nanoTime suffix makes each run post a distinct comment text.
        component().api().addCommentToRecipe(muffins.getId(), new AddCommentRequest("Fluffy " + System.nanoTime())).execute();
        signIn("anna", "anna123");
        // Signed back in as anna, the refresh fetches the list again, and the comment erik just
        // posted now appears in it.
        pullToRefresh(main);
        waitUntil("the comment in the list", () -> item(main, "commented on your recipe Blueberry muffins") != null);
        item(main, "commented on your recipe Blueberry muffins").findViewById(R.id.notification_relative_layout).performClick();
        // CommentDetailActivity reads the recipe under the literal key "recipeId", so the test
        // uses that literal too.
        assertEquals(muffins.getId(), waitForStarted(CommentDetailActivity.class).getIntExtra("recipeId", 0));
    }

    /**
     * Clicking a grouped "started following you" notification opens the group screen, and its
     * follow button must flip both the label and anna's place in maria's followers on the backend.
     */
    @Test
    public void anExpandedGroupListsTheFollowersWithFollowButtons() throws IOException {
        useEnvironment("sverige");
        // Maria signs in only to learn her id; anna then acts as the signed-in user.
        int maria = signIn("maria", "maria123").getUserId();
        int anna = signIn("anna", "anna123").getUserId();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, MainActivity.buildLaunchIntent(RuntimeEnvironment.getApplication(), 0)).setup().get();
        ((TabLayout) main.findViewById(R.id.bottom_bar)).getTabAt(3).select();
        waitUntil("the followers group", () -> item(main, "started following you") != null);
        item(main, "started following you").findViewById(R.id.notification_relative_layout).performClick();

        // The group screen is built from the intent the click started, so it gets the same extras
        // the app put there.
        ExpandNotificationGroupActivity group = Robolectric.buildActivity(ExpandNotificationGroupActivity.class, waitForStarted(ExpandNotificationGroupActivity.class)).setup().get();
        RecyclerView list = group.findViewById(R.id.expanded_notification_group_list);
        waitUntil("maria in the group", () -> row(list, R.id.username, "maria") != null);
        Button follow = row(list, R.id.username, "maria").findViewById(R.id.button_user_follow);
        // The starting state is read from the label, so the test works whether or not anna already
        // follows maria.
        boolean following = follow.getText().toString().equals(group.getString(R.string.following));
        follow.performClick();
        // The row is looked up again on each poll because the adapter may rebind it with a new
        // view.
        waitUntil("the button to change", () -> row(list, R.id.username, "maria").<Button>findViewById(R.id.button_user_follow).getText().toString()
                .equals(group.getString(following ? R.string.follow : R.string.following)));
        boolean onBackend = false;
        // Only page 1 of maria's followers is scanned; onBackend becomes true if anna appears
        // anywhere on it.
        for (User u : component().api().getUserFollowers(maria, 1).execute().body().getData().getUsers()) {
            onBackend |= u.getUserId() == anna;
        }
        // After one click the backend must hold the opposite of the state the label first showed.
        assertEquals(!following, onBackend);
    }

    /**
     * Switch states on the settings screen come from the backend, and toggling one stores the new
     * state there.
     */
    @Test
    public void notificationSettingsComeFromTheBackendAndEachSwitchIsStoredThere() throws IOException {
        useEnvironment("sverige");
        signIn("anna", "anna123");
        // Forcing RecipeRate to 0 gives the ratings switch a known off state, checked further
        // down.
        component().api().putNotificationSetting("RecipeRate", 0).execute();
        // Likes is read rather than forced, so the toggle is checked as a flip from whatever state
        // the backend holds.
        boolean likes = settings().get("RecipeLike").getState();

        SettingsActivity settingsScreen = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        View row = settingsScreen.findViewById(R.id.notifications);
        // The notifications row is polled for visibility because it starts hidden and shows only
        // once the screen has loaded.
        waitUntil("the notifications row", () -> row.getVisibility() == View.VISIBLE);
        row.performClick();
        NotificationSettingsActivity screen = Robolectric.buildActivity(NotificationSettingsActivity.class,
                waitForStarted(NotificationSettingsActivity.class)).setup().get();
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        // row matches the switch's own text, because SwitchCompat is a TextView whose label holds
        // the setting's name.
        SwitchCompat likeSwitch = row(list, R.id.setting_switch, "Likes on my recipes").findViewById(R.id.setting_switch);
        assertEquals(likes, likeSwitch.isChecked());
        assertFalse(row(list, R.id.setting_switch, "Ratings of my recipes").<SwitchCompat>findViewById(R.id.setting_switch).isChecked());

        likeSwitch.performClick();
        // The backend is polled until the stored state differs from the one read before the click.
        waitUntil("the setting stored", () -> settings().get("RecipeLike").getState() != likes);
        assertEquals(!likes, row(list, R.id.setting_switch, "Likes on my recipes").<SwitchCompat>findViewById(R.id.setting_switch).isChecked());
    }

    /**
     * The screen is fed one made-up setting straight through its launch intent; the backend
     * refuses it, so an error shows and no such key is stored.
     */
    @Test
    public void aSettingTheBackendRefusesShowsAnErrorAndIsNotStored() throws IOException {
        useEnvironment("sverige");
        signIn("anna", "anna123");
        HashMap<String, Setting> offered = new HashMap<>();
        offered.put("RecipeShare", new Setting("Shares of my recipes", true));
        NotificationSettingsActivity screen = Robolectric.buildActivity(NotificationSettingsActivity.class,
                NotificationSettingsActivity.buildLaunchIntent(RuntimeEnvironment.getApplication(), offered)).setup().get();

        // "Shares" matches by substring the label "Shares of my recipes" given above.
        row(screen.findViewById(R.id.recycler_view), R.id.setting_switch, "Shares").findViewById(R.id.setting_switch).performClick();
        waitUntil("the error", () -> screen(screen).contains(screen.getString(R.string.e_default_error)));
        // settings() reads the backend's map, so the refused key must stay absent there.
        assertFalse(settings().containsKey("RecipeShare"));
    }

    /**
     * With push off on the backend, the settings switch is shown unchecked; turning it on reaches
     * the backend, hides the switch and sets the session flag.
     */
    @Test
    public void pushIsSwitchedOnInSettingsAndSentToTheBackend() throws IOException {
        useEnvironment("sverige");
        signIn("anna", "anna123");
        // A device id is set up first because the push status calls below are tied to the device.
        component().session().setupDeviceId();
        component().api().updatePushStatus(new PushStatusRequest(false)).execute();

        SettingsActivity screen = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        SwitchCompat push = screen.findViewById(R.id.switch_push);
        // All three conditions are polled together because the session flag and the switch are
        // updated after the screen loads.
        waitUntil("the push switch, off", () -> !component().session().getPushEnabled() && push.isShown() && !push.isChecked());
        push.performClick();
        waitUntil("push enabled on the backend", () -> pushEnabledOnBackend());
        // Once push is on the switch is hidden, so isShown turns false rather than isChecked
        // turning true.
        waitUntil("the switch hidden, as push is on", () -> !push.isShown());
        assertTrue(component().session().getPushEnabled());
    }

    /**
     * Reads the enabled flag of the device's push status from the backend; an IOException becomes
     * an AssertionError.
     */
    private static boolean pushEnabledOnBackend() {
        try {
            return component().api().getPushStatus().execute().body().getData().getPushStatus().isEnabled();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Reads every notification setting from the backend as a map keyed by setting name, such as
     * "RecipeLike".
     */
    private static Map<String, Setting> settings() {
        try {
            return component().api().getNotificationSettings().execute().body().getData().toMap();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** The row of the list whose view textId shows text containing this, scrolled into view. */
    private static View row(RecyclerView list, int textId, String text) {
        // The adapter is checked on each pass because a list that has not loaded yet has none,
        // which ends the loop and returns null.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
            // Scrolling makes the RecyclerView bind position i, and idling the main looper lets
            // that layout run; without both, off-screen positions have no view holder.
            list.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(i);
            // The match is by substring, so "Shares" finds "Shares of my recipes"; the first
            // matching position wins.
            if (row != null && row.itemView.<TextView>findViewById(textId).getText().toString().contains(text)) {
                return row.itemView;
            }
        }
        return null;
    }

    /**
     * Finds a notification-centre row whose text contains the given words, or returns null while
     * the NotificationsFragment is absent or has no view yet.
     */
    private static View item(MainActivity main, String text) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // The first NotificationsFragment with a view decides the result, even when row finds
            // nothing in it.
            if (f instanceof NotificationsFragment && f.getView() != null) {
                return row(f.getView().findViewById(R.id.notifications_recycler_view), R.id.notification_text, text);
            }
        }
        return null;
    }

    /**
     * Starts a refresh without a swipe gesture by calling the listener the app registered on the
     * SwipeRefreshLayout directly.
     */
    private static void pullToRefresh(MainActivity main) throws Exception {
        SwipeRefreshLayout swipe = main.findViewById(R.id.notifications_swipe_refresh_layout);
        // mListener is a private field of SwipeRefreshLayout, so reflection is the only way to
        // reach the registered listener.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        // The spinner is set to refreshing first, so the screen is in the state a real swipe would
        // leave it in when onRefresh runs.
        swipe.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
    }

    /**
     * Reads the signed-in user's unread notification count from the backend.
     */
    private static int unreadOnBackend() {
        try {
            return component().api().getUnreadNotificationCount().execute().body().getData().getUnreadCount();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Returns the uninteracted ids of the first centre notification whose title contains the text;
     * an AssertionError naming the text is thrown when none matches.
     */
    private static List<String> uninteracted(String text) {
        try {
            for (Notification n : component().api().getNotificationCenter().execute().body().getData().getEvents().getNotificationList()) {
                if (n.getNotificationTitle().getText().contains(text)) return n.getUninteractedIdsList();
            }
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        throw new AssertionError(text);
    }

    /**
     * Scans only page 1 of the user's cookbooks for an exact title, failing with that name when it
     * is not found.
     */
    private static Cookbook cookbookOf(User user, String name) throws IOException {
        for (Cookbook c : component().api().getUserCookbooks(user.getUserId(), 1).execute().body().getData().getCookbooks()) {
            if (c.getTitle().equals(name)) return c;
        }
        throw new AssertionError(name);
    }

    /**
     * Like cookbookOf, it looks only at page 1 of the user's recipes and needs an exact title
     * match.
     */
    private static Recipe recipeOf(User user, String title) throws IOException {
        for (Recipe r : component().api().getUserRecipes(user.getUserId(), 1).execute().body().getData().getRecipes()) {
            if (r.getTitle().equals(title)) return r;
        }
        throw new AssertionError(title);
    }
}
