/*
 * Drives the recipe detail screen against a test backend and checks both what the screen shows and
 * the screens it starts. Small helpers read recipes, followers and cookbooks straight from the
 * API, so each check compares a tap on the screen with the state the backend ends up holding. open
 * and back share a static stack of activity controllers that acts like a task's back stack. A
 * screen opened over another pauses and stops the one below it, and back destroys the top screen
 * and restarts the one beneath. Most checks are conditions handed to waitUntil, and get turns a
 * failing backend read into false.
 */
package com.melrodor.melrodor.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.melrodor.melrodor.AppTest;
import com.melrodor.melrodor.R;
import com.melrodor.melrodor.model.Cookbook;
import com.melrodor.melrodor.model.Recipe;
import com.melrodor.melrodor.model.User;
import com.melrodor.melrodor.service.OvenTimerService;
import com.melrodor.melrodor.ui.RecipeDetailActivity;
import com.melrodor.melrodor.ui.RecipeSavedByUsersListActivity;
import com.melrodor.melrodor.ui.RecipeWebViewActivity;
import com.melrodor.melrodor.ui.SavedInCookbooksActivity;
import com.melrodor.melrodor.ui.SelectAndSaveToCookbookActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.List;

/** The recipe detail screen and what it leads to. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h4000dp")
public class RecipeDetailTest extends AppTest {

    /**
     * Takes the id of the first hit on page 1 of a title search. The search must return at least
     * one recipe, or get(0) throws, and the wanted recipe must come first when titles overlap.
     */
    static int recipeId(String title) throws Exception {
        return component().api().searchRecipe(title, 1).execute().body().getData().getRecipes().get(0).getId();
    }

    /**
     * Fetches the recipe from the backend on every call, so getMe() reports the signed-in user's
     * current rating, like and saved flags rather than what the screen holds.
     */
    static Recipe recipe(int id) throws Exception {
        return component().api().getRecipeDetail(id).execute().body().getData().getRecipe();
    }

    /** The screens open, the top one last, as the task's back stack. */
    static final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();

    /**
     * The stack is static and outlives a test. Without this, the first open of a test would pause
     * and stop a controller left over from an earlier test.
     */
    @Before
    public void newTask() {
        stack.clear();
    }

    /**
     * Starts an activity with the intent the app (or Android) hands it, over the one on top, which pauses and stops as on a
     * device; there binding OvenTimerService reaches its onBind.
     */
    static <T extends Activity> T open(Class<T> type, Intent intent) {
        hostOvenTimerService();
        // The screen beneath is only paused and stopped, not destroyed, so back can restart it
        // later. With an empty stack the new screen simply starts first.
        if (!stack.isEmpty()) stack.peek().pause().stop();
        // setup takes the new activity through create, start, resume and visible, so it is on top
        // and usable when it is returned.
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        stack.push(screen);
        return screen.get();
    }

    /** The back key: the top screen goes, the one below comes back. */
    static void back() {
        // Needs at least two open screens: with only one, peek on the emptied deque returns null
        // and the next line throws.
        stack.pop().pause().stop().destroy();
        // Restart, then start, then resume is the lifecycle a stopped activity goes through when
        // it comes back to the front.
        stack.peek().restart().start().resume();
    }

    static RecipeDetailActivity detail(int recipeId) {
        // Opens the detail screen with the app's own launch intent for the id, on top of whatever
        // is open.
        return open(RecipeDetailActivity.class, RecipeDetailActivity.buildLaunchIntent(app(), recipeId));
    }

    /**
     * Waits until the screen's text contains every given string, in any order; for example
     * shows(a, "4.5", "2 ratings") passes only once both appear. On failure the whole screen text
     * is added to the message, so it shows what was there instead.
     */
    static void shows(Activity a, String... texts) {
        try {
            waitUntil(String.join(", ", texts), () -> { String s = screen(a); for (String t : texts) if (!s.contains(t)) return false; return true; });
        } catch (AssertionError e) {
            throw new AssertionError(e.getMessage() + " on " + screen(a));
        }
    }

    static Intent chooserText(String what) {
        // A one-slot array lets the lambda pass its result out, because a captured local variable
        // must be effectively final.
        Intent[] found = new Intent[1];
        waitUntil(what, () -> {
            Intent i = shadowOf(app()).getNextStartedActivity();
            // Only an ACTION_CHOOSER intent counts, and the shared intent wrapped in its
            // EXTRA_INTENT is kept. getNextStartedActivity consumes and drops any other started
            // intent it meets on the way.
            if (i != null && Intent.ACTION_CHOOSER.equals(i.getAction())) found[0] = i.getParcelableExtra(Intent.EXTRA_INTENT);
            return found[0] != null;
        });
        return found[0];
    }

    static boolean follows(int follower, int userId) throws Exception {
        // Looks only at page 1 of the user's followers, so a follower listed on a later page would
        // read as not following.
        for (User u : component().api().getUserFollowers(userId, 1).execute().body().getData().getUsers()) if (u.getUserId() == follower) return true;
        return false;
    }

    static List<Cookbook> cookbooks(int userId) throws Exception {
        // Returns only page 1 of the user's cookbooks. A count taken from it is exact only while
        // the user's cookbooks fit on that page.
        return component().api().getUserCookbooks(userId, 1).execute().body().getData().getCookbooks();
    }

    @Test
    public void detailByIdAndByLinkWithSimilarRecipesOverPages() throws Exception {
        useEnvironment("sverige");
        RecipeDetailActivity byId = detail(recipeId("Chocolate brownies"));
        shows(byId, "Chocolate brownies", "200 g dark chocolate", "Melt chocolate and butter.", "4.5", "2 ratings", "Best brownies ever.",
                "anna and 2 others saved this recipe", "Sweet things", "Baking", "Favourites", "More recipes like Chocolate brownies");
        // six similar recipes come with the detail, the seventh from page 2
        shows(byId, "Salmon with lemon and dill");

        int pancakes = recipeId("Pancakes with blueberries");
        // The link is built from the id, so with an id of 42 it ends in
        // pancakes-with-blueberries-42.html.
        RecipeDetailActivity byLink = open(RecipeDetailActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("https://se.melrodor.test/recipe/pancakes-with-blueberries-" + pancakes + ".html")));
        shows(byLink, "Pancakes with blueberries", "Kitchen Blog", "Read the full recipe", "A Sunday classic.", "maria saved this recipe");
        // The cached list entry may show first; the detail from the backend then hides a site's ingredients.
        waitUntil("a site's recipe to show no ingredients", () -> !screen(byLink).contains("6 dl milk"));
    }

    @Test
    public void rateLikeFollowAndShare() throws Exception {
        useEnvironment("sverige");
        User maria = signIn("maria", "maria123");
        int bread = recipeId("Sourdough bread");
        // The author's id comes from the backend's detail, so the follow checks below look up the
        // right user's followers.
        int erik = recipe(bread).getUser().getUserId();
        RecipeDetailActivity a = detail(bread);
        shows(a, "Sourdough bread");

        // rate 3 stars as the user's touch does; clearing the bar (0) sends nothing and sets it back to the average
        RatingBar mine = a.findViewById(R.id.user_rating);
        mine.setRating(3);
        mine.getOnRatingBarChangeListener().onRatingChanged(mine, 3, true);
        // Waits on the backend rather than on the bar, so the rating is known to have been sent.
        waitUntil("maria's rating", () -> get(() -> recipe(bread).getMe().getRating() == 3));
        shows(a, "3.5", "2 ratings");
        mine.setRating(0);
        mine.getOnRatingBarChangeListener().onRatingChanged(mine, 0, true);
        // After the bar is cleared, the average bar still shows 3.5. The user's bar goes back to
        // the rounded average, Math.round(3.5f) = 4, and the backend still holds 3 because nothing
        // was sent.
        assertEquals(3.5f, ((RatingBar) a.findViewById(R.id.ratingbar_recipe)).getRating(), 0.01f);
        assertEquals(Math.round(3.5f), mine.getRating(), 0.01f);
        assertEquals(3, recipe(bread).getMe().getRating());

        // like, then unlike
        shadowOf(a).clickMenuItem(R.id.menu_like);
        waitUntil("the like", () -> get(() -> recipe(bread).getMe().ismLiked()));
        shadowOf(a).clickMenuItem(R.id.menu_like);
        waitUntil("the unlike", () -> get(() -> !recipe(bread).getMe().ismLiked()));

        // follow the author, unfollow and follow again with the same button; the author shows as followed on opening
        boolean before = follows(maria.getUserId(), erik);
        TextView follow = a.findViewById(R.id.siteFollowButton);
        tap(follow);
        waitUntil("the follow", () -> get(() -> follows(maria.getUserId(), erik) != before));
        shows(a, "Following");
        tap(follow);
        waitUntil("the unfollow", () -> get(() -> follows(maria.getUserId(), erik) == before));
        // The label is compared with the string resource, not with a literal, so this check
        // follows the resource's wording.
        waitUntil("the follow label", () -> follow.getText().toString().equals(app().getString(R.string.follow)));
        tap(follow);
        waitUntil("the follow again", () -> get(() -> follows(maria.getUserId(), erik) != before));
        // A second detail screen, opened over the first, must read the followed state by itself.
        // back then closes it and returns to the first screen.
        TextView followAgain = detail(bread).findViewById(R.id.siteFollowButton);
        waitUntil("the following label on opening", () -> followAgain.getText().toString().equals(app().getString(R.string.following)));
        back();

        // share a short link of the recipe's page through the chooser
        shadowOf(app()).clearNextStartedActivities();
        shadowOf(a).clickMenuItem(R.id.menu_share);
        String link = chooserText("the share chooser").getStringExtra(Intent.EXTRA_TEXT);
        // The shared text must begin with the backend's base URL followed by /s/.
        assertTrue(link, link.startsWith(backendUrl + "/s/"));

        // a recipe with no ratings and one page of similar recipes: they show, and a first rating replaces "No ratings yet"
        int tart = data(component().api().addRecipe(RecipeEditingTest.text("Blueberry tart"), RecipeEditingTest.text("crust"),
                RecipeEditingTest.text("bake"), null)).getRecipeId();
        RecipeDetailActivity t = detail(tart);
        shows(t, "No ratings yet", "More recipes like Blueberry tart", "Blueberry muffins");
        RatingBar first = t.findViewById(R.id.user_rating);
        first.setRating(4);
        first.getOnRatingBarChangeListener().onRatingChanged(first, 4, true);
        // A single rating of 4 gives an average of 4.0 over 1 rating.
        shows(t, "1 rating", "4.0");
        assertFalse(screen(t).contains("No ratings yet"));
    }

    @Test
    public void saveToMyCookbookAndRemoveItFromThere() throws Exception {
        useEnvironment("sverige");
        User erik = signIn("erik", "erik123");
        int curry = recipeId("Chicken curry");
        RecipeDetailActivity a = detail(curry);
        shows(a, "Chicken curry");

        // the Save action lists my cookbooks; the filter narrows them; "+" with an empty name creates nothing
        tap(a.findViewById(R.id.btn_recipe_save));
        // The detail screen fires the picker's intent; open then starts the picker from that
        // intent on top of the detail screen.
        SelectAndSaveToCookbookActivity pick = open(SelectAndSaveToCookbookActivity.class, waitForStarted(SelectAndSaveToCookbookActivity.class));
        shows(pick, "Baking");
        // The count before any add, so the create below can be checked as exactly one more.
        int mine = cookbooks(erik.getUserId()).size();
        EditText name = pick.findViewById(R.id.et_search_cookbook);
        // The name field is still empty at this tap. If a cookbook were created now, the count
        // would not end at mine + 1.
        tap(pick.findViewById(R.id.btn_add_cookbook));
        // nanoTime keeps the title unique across runs against the same backend, so the filter and
        // the lookups match only this cookbook.
        String title = "Curries " + System.nanoTime();
        name.setText(title);
        // The typed name also filters the list, so an existing cookbook that does not match it
        // drops out.
        waitUntil("the filter", () -> !screen(pick).contains("Baking"));
        tap(pick.findViewById(R.id.btn_add_cookbook));
        waitUntil("the new cookbook", () -> get(() -> cookbooks(erik.getUserId()).size() == mine + 1));
        waitUntil("the new cookbook in the list", () -> ((ListView) pick.findViewById(R.id.list)).getCount() > 1);
        ListView list = pick.findViewById(R.id.list);
        int at = -1;
        // Looks for the row with the new title; at stays -1 if no row has it, and if several do,
        // the last one wins.
        for (int i = 0; i < list.getCount(); i++) if (((Cookbook) list.getItemAtPosition(i)).getTitle().equals(title)) at = i;
        shadowOf(list).performItemClick(at);
        // The toast and the finishing are asserted straight after the click with no wait. The
        // backend's saved flag is only polled afterwards.
        assertEquals(app().getString(R.string.recipe_saved), ShadowToast.getTextOfLatestToast());
        assertTrue(pick.isFinishing());
        // Finds the new cookbook's id by its unique title; get() throws if the backend has no
        // cookbook with that title.
        int cookbook = cookbooks(erik.getUserId()).stream().filter(c -> c.getTitle().equals(title)).findFirst().get().getCookbookId();
        waitUntil("the save", () -> get(() -> recipe(curry).getMe().isSaved()));

        // opened from that cookbook, "remove" takes it out and closes the screen
        RecipeDetailActivity fromCookbook = open(RecipeDetailActivity.class, RecipeDetailActivity.buildLaunchIntent(app(), curry, cookbook));
        shows(fromCookbook, "Chicken curry");
        shadowOf(fromCookbook).clickMenuItem(R.id.menu_remove_from_cookbook);
        waitUntil("the screen to close", fromCookbook::isFinishing);
        assertFalse(recipe(curry).getMe().isSaved());
    }

    @Test
    public void whoSavedItAndTheCookbooksHoldingIt() throws Exception {
        useEnvironment("sverige");
        User erik = signIn("erik", "erik123");
        RecipeDetailActivity a = detail(recipeId("Chocolate brownies"));
        shows(a, "anna and 2 others saved this recipe", "Saved in 3 cookbooks");

        // the savers' avatars open the list of who saved it, with follow buttons
        RecyclerView avatars = a.findViewById(R.id.recycleViewBlogUsers);
        // The first saver's avatar is tapped; it opens the list of everyone who saved the recipe.
        tap(avatars.getChildAt(0).findViewById(R.id.image_blog_user));
        Intent savers = waitForStarted(RecipeSavedByUsersListActivity.class);
        RecipeSavedByUsersListActivity list = open(RecipeSavedByUsersListActivity.class, savers);
        shows(list, "anna", "erik", "maria", app().getString(R.string.follow));
        RecyclerView users = list.findViewById(R.id.list_followers);
        View row = null;
        // Rows are matched on text that starts with the name and a newline, so a longer name that
        // only begins the same way does not match. row stays null if no row matches.
        for (int i = 0; i < users.getChildCount(); i++) if (screenOf(users.getChildAt(i)).startsWith("maria\n")) row = users.getChildAt(i);
        // That saver's user id is read from a recipe the same user wrote, to check the follow
        // against the backend.
        int maria = recipe(recipeId("Apple pie")).getUser().getUserId();
        boolean before = follows(erik.getUserId(), maria);
        tap(row.findViewById(R.id.button_user_follow));
        waitUntil("the follow", () -> get(() -> follows(erik.getUserId(), maria) != before));
        // Closes the savers' list and brings the detail screen back to the front for the next tap.
        back();

        // "show all" lists every cookbook holding it
        tap(a.findViewById(R.id.btn_show_saved_cookbooks));
        SavedInCookbooksActivity held = open(SavedInCookbooksActivity.class, waitForStarted(SavedInCookbooksActivity.class));
        shows(held, "Sweet things", "Baking", "Favourites");
    }

    @Test
    public void originalPageWithShareLikeAndSave() throws Exception {
        useEnvironment("sverige");
        signIn("anna", "anna123");
        int oats = recipeId("Overnight oats");
        RecipeDetailActivity a = detail(oats);
        shows(a, "Overnight oats", "Read the full recipe");

        // Tapping the title opens the recipe's original page in the app's web view.
        tap(a.findViewById(R.id.lbl_recipe_title));
        RecipeWebViewActivity web = open(RecipeWebViewActivity.class, waitForStarted(RecipeWebViewActivity.class));
        WebView page = web.findViewById(R.id.webview);
        // The web view must have loaded exactly the external URL that the backend holds for the
        // recipe.
        waitUntil("the original page", () -> get(() -> recipe(oats).getUrl().getExternalUrl().equals(shadowOf(page).getLastLoadedUrl())));

        shadowOf(app()).clearNextStartedActivities();
        shadowOf(web).clickMenuItem(R.id.menu_share);
        assertTrue(chooserText("the share chooser").getStringExtra(Intent.EXTRA_TEXT).startsWith(backendUrl + "/s/"));
        shadowOf(web).clickMenuItem(R.id.menu_like);
        waitUntil("the like", () -> get(() -> recipe(oats).getMe().ismLiked()));
        shadowOf(web).clickMenuItem(R.id.menu_like);
        waitUntil("the unlike", () -> get(() -> !recipe(oats).getMe().ismLiked()));
        tap(web.findViewById(R.id.btn_recipe_save));
        // Save in the web view starts the cookbook picker with this recipe's id under
        // ARG_RECIPE_ID. 0 is only the default if the extra is missing.
        assertEquals(oats, waitForStarted(SelectAndSaveToCookbookActivity.class).getIntExtra(SelectAndSaveToCookbookActivity.ARG_RECIPE_ID, 0));
    }

    @Test
    public void loggedOutTheLikeWaitsForTheWishToDialogThenRuns() throws Exception {
        useEnvironment("sverige");
        int lentils = recipeId("Lentil soup");
        RecipeDetailActivity a = detail(lentils);
        shows(a, "Lentil soup");
        // While signed out, the like first brings up the wish-to dialog.
        shadowOf(a).clickMenuItem(R.id.menu_like);
        DialogFragment[] found = new DialogFragment[1];
        // The fragment is found by its tag and only counts once its dialog exists and is showing.
        // found[0] keeps it for the steps that follow.
        waitUntil("the wish-to dialog", () -> (found[0] = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag("WishToSaveRegisterDialogFragment")) != null
                && found[0].getDialog() != null && found[0].getDialog().isShowing());
        DialogFragment wish = found[0];
        View d = wish.getDialog().getWindow().getDecorView();
        ((EditText) d.findViewById(R.id.edt_email)).setText("cook" + System.nanoTime() + "@example.com");
        ((EditText) d.findViewById(R.id.edt_password)).setText("secret1");
        // Ticks the policy box and sends the email sign-up. The address uses nanoTime, so the
        // account is new on every run.
        tap(d.findViewById(R.id.checkbox_policy));
        tap(d.findViewById(R.id.btn_email));
        waitUntil("the sign-up", () -> component().session().isLoggedIn());
        // After the sign-up, the like asked for earlier reaches the backend with no further tap.
        waitUntil("the pending like", () -> get(() -> recipe(lentils).getMe().ismLiked()));

        // A similar recipe's like, asked for while signed out, goes to that recipe after a log-in
        component().session().clearUserdata();
        int brownies = recipeId("Chocolate brownies");
        int salmon = recipeId("Salmon with lemon and dill");
        RecipeDetailActivity b = detail(brownies);
        shows(b, "Salmon with lemon and dill");
        // Finds the heart on the similar-recipe card by that card's title.
        tap(heartOf(b.getWindow().getDecorView(), "Salmon with lemon and dill"));
        waitUntil("the wish-to dialog", () -> b.getSupportFragmentManager().findFragmentByTag("WishToSaveRegisterDialogFragment") != null);
        // Signs in through the helper while the dialog is up, then tells the screen that the
        // log-in has finished.
        signIn("erik", "erik123");
        // The detail recipe's like state is saved first, so the check below shows that the pending
        // like went to the similar recipe and left this one as it was.
        boolean browniesLiked = recipe(brownies).getMe().ismLiked();
        b.onLoginCompleted(true);
        waitUntil("the similar recipe's like", () -> get(() -> recipe(salmon).getMe().ismLiked()));
        assertEquals(browniesLiked, recipe(brownies).getMe().ismLiked());

        // A comment sent while signed out, then "already have an account": the log-in opens no save screen
        component().session().clearUserdata();
        RecipeDetailActivity c = detail(lentils);
        shows(c, "Lentil soup");
        ((EditText) c.findViewById(R.id.addCommentEditTxt)).setText("Warming");
        // Sending a comment while signed out opens a dialog, looked up here under the tag
        // AddCookbookDialogFragment.
        tap(c.findViewById(R.id.sendCommentContainer));
        waitUntil("the sign-up dialog", () -> (found[0] = (DialogFragment) c.getSupportFragmentManager().findFragmentByTag("AddCookbookDialogFragment")) != null
                && found[0].getDialog() != null);
        tap(found[0].getDialog().findViewById(R.id.label_already_have_an_account));
        signIn("erik", "erik123");
        // Cleared just before the log-in is reported, so any intent started next comes from
        // onLoginCompleted.
        shadowOf(app()).clearNextStartedActivities();
        c.onLoginCompleted(true);
        Intent next = shadowOf(app()).getNextStartedActivity();
        // Passes if nothing starts or if something other than the cookbook picker starts. The
        // intent's text serves as the failure message.
        assertTrue(String.valueOf(next), next == null || !SelectAndSaveToCookbookActivity.class.getName().equals(next.getComponent().getClassName()));
    }

    /** The like heart on the recipe card that shows this title. */
    private static View heartOf(View root, String title) {
        // First checks a RecyclerView's cards for one whose text contains the title and that has a
        // heart. It then walks all children depth first, the first match wins, and null means
        // there is none.
        if (root instanceof RecyclerView) {
            RecyclerView list = (RecyclerView) root;
            for (int i = 0; i < list.getChildCount(); i++) {
                View card = list.getChildAt(i);
                if (screenOf(card).contains(title) && card.findViewById(R.id.heart) != null) return card.findViewById(R.id.heart);
            }
        }
        // A RecyclerView is also a ViewGroup, so its children are walked again here after the card
        // check finds nothing.
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                View found = heartOf(((android.view.ViewGroup) root).getChildAt(i), title);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void aRecipeTheBackendDoesNotKnow() throws Exception {
        useEnvironment("sverige");
        RecipeDetailActivity a = detail(987654);
        // Waits for any toast, then requires it to be the default error text.
        waitUntil("the error", () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(app().getString(R.string.e_default_error), ShadowToast.getTextOfLatestToast().toString());
        // Since the detail failed to load, the similar-recipes heading must not appear.
        assertFalse(screen(a).contains("More recipes like"));
    }

    /** A user's tap: a frame passes first (ButterKnife's click listeners take one click per frame). */
    static void tap(View v) {
        shadowOf(android.os.Looper.getMainLooper()).idle();
        v.performClick();
    }

    /**
     * Unlike a plain supplier, this condition may throw, so backend reads can sit directly inside
     * it.
     */
    interface Check { boolean ok() throws Exception; }

    static boolean get(Check c) {
        // Any exception, such as a failed request, counts as false, so a failing read leaves a
        // wait unmet instead of ending the test.
        try { return c.ok(); } catch (Exception e) { return false; }
    }

    static String screenOf(View v) {
        // Drops the first character of texts(v). The row match in
        // whoSavedItAndTheCookbooksHoldingIt, on a name followed by a newline, relies on the
        // result starting with the row's first text.
        return texts(v).substring(1);
    }
}
