/*
 * Drives MainActivity under Robolectric against the backend reached through component().api(),
 * checking the popular feed, the search hub with its recipe, cookbook and user tabs, and searches
 * started by a launch intent extra. Before building an activity, most tests read expected data
 * straight from the API so the screen can be compared with it. Loading is asynchronous, so screens
 * are checked by polling with waitUntil. Views are reached by searching the fragment tree for a
 * fragment of a given class. Tests that change likes or follows toggle them back, so the backend
 * ends as it began.
 */
package com.melrodor.melrodor.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.melrodor.melrodor.AppTest;
import com.melrodor.melrodor.R;
import com.melrodor.melrodor.model.Recipe;
import com.melrodor.melrodor.model.User;
import com.melrodor.melrodor.ui.CookbookDetailActivity;
import com.melrodor.melrodor.ui.LaunchActivity;
import com.melrodor.melrodor.ui.MainActivity;
import com.melrodor.melrodor.ui.RecipeDetailActivity;
import com.melrodor.melrodor.ui.RecipeWebViewActivity;
import com.melrodor.melrodor.ui.UserProfileActivity;
import com.melrodor.melrodor.ui.fragments.RecipeListFragment;
import com.melrodor.melrodor.ui.fragments.SearchCookbooksFragment;
import com.melrodor.melrodor.ui.fragments.SearchFragment;
import com.melrodor.melrodor.ui.fragments.SearchRecipesFragment;
import com.melrodor.melrodor.ui.fragments.SearchUsersFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.lang.reflect.Method;
import java.util.List;

/** The popular feed, the search hub, recipe / cookbook / user search and pre-set searches. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "sv-rSE")
public class BrowseAndSearchTest extends AppTest {

    // ---------------------------------------------------------------- the popular feed

    @Test
    public void feedPagesOnScrollAndRefreshes() throws IOException {
        useEnvironment("sverige");
        signIn("anna", "anna123");
        // Page 2 is fetched directly so the test knows a title that only page 2 holds; an empty
        // page would leave nothing to scroll for, hence the assert.
        List<Recipe> page2 = component().api().getPopularRecipes(2).execute().body().getData().getRecipes();
        assertFalse("the backend has a second page", page2.isEmpty());
        MainActivity main = main(MainActivity.buildLaunchIntent(RuntimeEnvironment.getApplication()));
        RecyclerView list = view(main, RecipeListFragment.class, R.id.list_popular_recipes);
        // The app state, not the list, is polled: 12 is the size the test expects for a full first
        // page, and the same count is checked again after the refresh.
        waitUntil("the first page", () -> component().appState().getPopularRecipes().size() == 12);

        String last = page2.get(page2.size() - 1).getTitle();
        // Each poll scrolls another 2000 pixels and then reads the screen, so the loop keeps
        // scrolling until the scroll-triggered load puts the last page-2 title on screen.
        waitUntil("the second page on scrolling", () -> {
            list.scrollBy(0, 2000);
            return screen(main).contains(last);
        });

        // Someone likes the top recipe; a pull to refresh shows the new count and starts over at page 1.
        Recipe top = component().appState().getPopularRecipes().get(0);
        // The like goes through the API rather than the UI, so the list can only show the new
        // count after it fetches again; the count to expect is read back from the detail endpoint.
        component().api().likeRecipe(top.getId()).execute();
        int likes = backend(top.getId()).getStats().getLikes();
        // SwipeRefreshLayout only starts a pull when its list can't scroll further up, so the test
        // scrolls to position 0 and waits until canScrollVertically(-1) is false.
        list.scrollToPosition(0);
        waitUntil("the top of the list", () -> !list.canScrollVertically(-1));
        pullToRefresh(view(main, RecipeListFragment.class, R.id.lyt_refresh));
        // Both must hold: the list is back to a 12-item page rather than page 1 plus page 2, and
        // the top card's saved_by text equals the backend count, e.g. 5 likes shows "5".
        waitUntil("the refreshed first page", () -> component().appState().getPopularRecipes().size() == 12
                && String.valueOf(likes).equals(text(card(list, top.getTitle()), R.id.saved_by)));
        // Removes the like so the recipe's count returns to where it started.
        component().api().unlikeRecipe(top.getId()).execute();
    }

    @Test
    public void feedCardOpensRecipeLinkOpensPageHeartLikes() throws IOException {
        useEnvironment("sverige");
        signIn("anna", "anna123");
        MainActivity main = main(MainActivity.buildLaunchIntent(RuntimeEnvironment.getApplication()));
        RecyclerView list = view(main, RecipeListFragment.class, R.id.list_popular_recipes);
        waitUntil("the first page", () -> !component().appState().getPopularRecipes().isEmpty());
        Recipe recipe = component().appState().getPopularRecipes().get(0);
        View card = card(list, recipe.getTitle());

        // The card has two click targets: the recipe area opens the detail screen and
        // user_container opens the web view, each carrying the recipe id in its intent.
        card.findViewById(R.id.recipe).performClick();
        assertEquals(recipe.getId(), waitForStarted(RecipeDetailActivity.class).getIntExtra("recipeId", 0));
        card.findViewById(R.id.user_container).performClick();
        assertEquals(recipe.getId(), waitForStarted(RecipeWebViewActivity.class).getIntExtra(RecipeWebViewActivity.EXTRA_ID, 0));

        // The starting like state is read from the backend so the test works either way; two taps
        // return it to that state.
        boolean liked = backend(recipe.getId()).getMe().ismLiked();
        card.findViewById(R.id.heart).performClick();
        waitUntil("the like on the card and in the backend", () -> shows(card, backend(recipe.getId()), !liked));
        card.findViewById(R.id.heart).performClick();
        waitUntil("the unlike on the card and in the backend", () -> shows(card, backend(recipe.getId()), liked));
    }

    /** The backend holds the like state and the card shows its like count. */
    private static boolean shows(View card, Recipe held, boolean liked) {
        // The backend flag and the card's count must both match, so a card that changes only
        // locally, or a backend change not yet refetched, keeps the wait going.
        return held.getMe().ismLiked() == liked && text(card, R.id.saved_by).equals(String.valueOf(held.getStats().getLikes()));
    }

    // ---------------------------------------------------------------- the search hub

    @Test
    public void searchHubKeepsRecentSearchesAndShowsCategories() throws IOException {
        useEnvironment("sverige");
        MainActivity main = searchPage();
        RecyclerView hub = view(main, SearchFragment.class, R.id.categories_recyclerview);
        // Names are wrapped in \n on both sides, as in card(), so the check matches whole lines in
        // their order rather than parts of longer titles.
        waitUntil("the categories", () -> texts(hub).contains("\nPopular recipes\nBreakfast\nDinner\n"));

        search(main, "Soup");
        // Cancelling the search must show the hub at once; the recent-search section then appears
        // above the categories.
        main.getMelroDorToolbar().findViewById(R.id.cancel).performClick();
        assertEquals(View.VISIBLE, hub.getVisibility());
        waitUntil("the recent search above the categories", () -> texts(hub).startsWith("\nLast searches\nSoup\nPopular Searches\nPopular recipes\nBreakfast\n"));

        // A freshly built activity must still list the search, so recent searches outlive one
        // activity instance.
        main.finish();
        MainActivity again = searchPage();
        RecyclerView kept = view(again, SearchFragment.class, R.id.categories_recyclerview);
        waitUntil("the kept recent search", () -> texts(kept).startsWith("\nLast searches\nSoup\nPopular Searches\nPopular recipes\n"));
    }

    // ---------------------------------------------------------------- recipe search

    @Test
    public void recipeSearchShowsHitsNoHitsAndRefusesAnEmptyTerm() throws IOException {
        useEnvironment("sverige");
        MainActivity main = searchPage();
        RecyclerView results = view(main, SearchRecipesFragment.class, R.id.recipes_recyclerview);

        search(main, "soup");
        // Result lists start with a header row naming the term in curly quotes, followed by the
        // hits.
        waitUntil("the hits", () -> texts(results).startsWith("\nResults for “soup”\n")
                && texts(results).contains("\nTomato soup with basil\n") && texts(results).contains("\nLentil soup\n"));

        search(main, "xyzzy");
        // equals rather than startsWith: with no hits the header must be the only row.
        waitUntil("the no-result header", () -> texts(results).equals("\nNo results for “xyzzy”\n"));

        // An empty term is expected to give a message on screen instead of a result header.
        search(main, "");
        waitUntil("the empty-term message", () -> screen(main).contains("Search field can't be empty"));
    }

    @Test
    public void popularRecipesCategoryShowsThePopularList() throws IOException {
        useEnvironment("sverige");
        // The first popular title is fetched up front so the category's result list can be checked
        // to start with it.
        String first = component().api().getPopularRecipes(1).execute().body().getData().getRecipes().get(0).getTitle();
        MainActivity main = searchPage();
        RecyclerView hub = view(main, SearchFragment.class, R.id.categories_recyclerview);
        // Tapping the category row runs a search under the category's name, which is why the
        // header reads Popular recipes.
        card(hub, "Popular recipes").performClick();
        RecyclerView results = view(main, SearchRecipesFragment.class, R.id.recipes_recyclerview);
        waitUntil("the popular list", () -> texts(results).startsWith("\nResults for “Popular recipes”\n" + first + "\n"));
    }

    // ---------------------------------------------------------------- cookbook search, user search

    @Test
    public void cookbookSearchResultOpensTheCookbook() throws IOException {
        useEnvironment("sverige");
        // The id comes from an API search for the exact title, to compare with the id handed to
        // the detail screen.
        int id = component().api().searchCookbook("Sweet things", 1).execute().body().getData().getAttachedCookbooks().get(0).getCookbookId();
        MainActivity main = searchPage();
        search(main, "sweet");
        RecyclerView results = view(main, SearchCookbooksFragment.class, R.id.cookbook_recyclerview);
        // Cookbook results sit on tab 1; card() scans only rows attached to the list, so the tab
        // is switched before looking for the row.
        searchTab(main, 1);
        card(results, "Sweet things").performClick();
        assertEquals(id, waitForStarted(CookbookDetailActivity.class).getIntExtra(CookbookDetailActivity.EXTRA_COOKBOOK_ID, 0));
    }

    @Test
    public void userSearchResultOpensTheProfileAndFollowToggles() throws IOException {
        useEnvironment("sverige");
        signIn("anna", "anna123");
        User maria = component().api().searchUser("maria", 1).execute().body().getData().getUsers().get(0);
        // Follow state is read for the signed-in user so both taps below can be checked relative
        // to it.
        boolean following = maria.getMe().isFollowing();
        MainActivity main = searchPage();
        search(main, "maria");
        RecyclerView results = view(main, SearchUsersFragment.class, R.id.user_recyclerview);
        searchTab(main, 2);

        card(results, "maria").performClick();
        assertEquals(maria.getUserId(), waitForStarted(UserProfileActivity.class).getIntExtra(UserProfileActivity.EXTRA_USER_ID, 0));
        // The follow button inside the row toggles the follow rather than opening the profile like
        // a tap on the row itself.
        card(results, "maria").findViewById(R.id.button_user_follow).performClick();
        // following() asks the backend, so the wait holds until the change is stored, not just
        // shown.
        waitUntil("the follow in the backend", () -> following(maria.getUserId()) != following);
        card(results, "maria").findViewById(R.id.button_user_follow).performClick();
        waitUntil("the unfollow in the backend", () -> following(maria.getUserId()) == following);
    }

    // ---------------------------------------------------------------- pre-set searches from a push

    @Test
    public void pushedSearchesRunOnTheirOwn() throws IOException {
        useEnvironment("sverige");
        String week = component().api().getRecipeToplist("week", 1).execute().body().getData().getRecipes().get(0).getTitle();
        String all = component().api().getRecipeToplist("all", 1).execute().body().getData().getRecipes().get(0).getTitle();
        String popular = component().api().getPopularRecipes(1).execute().body().getData().getRecipes().get(0).getTitle();
        // Each call starts the app with one extra (toplist with week or all, popular, or a search
        // term) and expects its header followed by the first title fetched above; the soup case
        // checks only the header.
        pushed("toplist", "week", "Results for “Popular recipes this week”\n" + week);
        pushed("toplist", "all", "Results for “Most popular recipes”\n" + all);
        pushed("popular", "popular", "Results for “Popular recipes”\n" + popular);
        pushed("search", "soup", "Results for “soup”\n");
    }

    /** A push opens the app with this extra; the search page runs its search and shows these results. */
    private static void pushed(String extra, String value, String shown) {
        // setup() runs LaunchActivity through create, start and resume with the extra on its
        // intent.
        ActivityController<LaunchActivity> launch = Robolectric.buildActivity(LaunchActivity.class,
                LaunchActivity.buildIntent(RuntimeEnvironment.getApplication()).putExtra(extra, value)).setup();
        // Robolectric records started activities without launching them, so the intent
        // LaunchActivity passes on is captured and replayed into a new MainActivity.
        Intent intent = waitForStarted(MainActivity.class);
        assertTrue(launch.get().isFinishing());
        // The launch activity is torn down before MainActivity is built so none stays alive across
        // the four calls.
        launch.pause().stop().destroy();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, intent).setup();
        // Page 1 is the search page, as in searchPage().
        assertTrue(main.get().isPageVisible(1));
        RecyclerView results = view(main.get(), SearchRecipesFragment.class, R.id.recipes_recyclerview);
        waitUntil(extra + " " + value + " results", () -> texts(results).startsWith("\n" + shown));
        // Destroyed here so the next call builds its own MainActivity.
        main.pause().stop().destroy();
    }

    // ---------------------------------------------------------------- helpers

    /** MainActivity opened on its search page. */
    private static MainActivity searchPage() {
        // The second argument asks for page 1, which the assert below checks is the visible page.
        MainActivity main = main(MainActivity.buildLaunchIntent(RuntimeEnvironment.getApplication(), 1));
        assertTrue(main.isPageVisible(1));
        return main;
    }

    /** Types the term into the search toolbar and presses the keyboard's search key. */
    private static void search(MainActivity main, String term) {
        EditText field = main.getMelroDorToolbar().findViewById(R.id.search_field);
        field.setText(term);
        // IME_ACTION_SEARCH stands in for the keyboard key; the text is set first so the action
        // runs on this term.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    /**
     * Taps the tab's own view rather than selecting it in code, then waits for the ViewPager to
     * settle on that index so callers can rely on the page being current.
     */
    private static void searchTab(MainActivity main, int index) {
        TabLayout tabs = view(main, SearchFragment.class, R.id.tabs);
        tabs.getTabAt(index).view.performClick();
        waitUntil("the search tab " + index, () -> ((ViewPager) view(main, SearchFragment.class, R.id.viewpager)).getCurrentItem() == index);
    }

    /**
     * Searches users with an empty term on page 1 and scans for the id; a user not on that page
     * fails with an AssertionError. IOException is wrapped too, so callers need not declare it.
     */
    private static boolean following(int userId) {
        try {
            for (User user : component().api().searchUser("", 1).execute().body().getData().getUsers()) {
                if (user.getUserId() == userId) {
                    return user.getMe().isFollowing();
                }
            }
            throw new AssertionError("no user " + userId);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    private static MainActivity main(Intent intent) {
        // setup() takes the activity through create, start and resume; the controller is dropped
        // and only the activity is returned.
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    /**
     * Called on every poll, so each check sees the recipe's current backend state; IOException
     * becomes an AssertionError.
     */
    private static Recipe backend(int recipeId) {
        try {
            return component().api().getRecipeDetail(recipeId).execute().body().getData().getRecipe();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Unchecked cast: the caller's target type picks V, so a wrong view type shows up as a
     * ClassCastException at the call site. The fragment must already have a view, as getView() is
     * used directly.
     */
    @SuppressWarnings("unchecked")
    private static <V extends View> V view(FragmentActivity activity, Class<? extends Fragment> type, int id) {
        Fragment fragment = find(activity.getSupportFragmentManager().getFragments(), type);
        assertNotNull(type.getSimpleName(), fragment);
        return (V) fragment.getView().findViewById(id);
    }

    /**
     * Depth-first: a match at this level wins, otherwise each fragment's child manager is searched
     * before its next sibling; null when none match.
     */
    private static Fragment find(List<Fragment> fragments, Class<? extends Fragment> type) {
        for (Fragment fragment : fragments) {
            if (type.isInstance(fragment)) {
                return fragment;
            }
            Fragment child = find(fragment.getChildFragmentManager().getFragments(), type);
            if (child != null) {
                return child;
            }
        }
        return null;
    }

    /** The list row that shows this text. */
    private static View card(RecyclerView list, String text) {
        // A one-element array lets the lambda keep the row it finds; the loop stops at the first
        // match.
        View[] found = new View[1];
        waitUntil("a row with " + text, () -> {
            for (int i = 0; i < list.getChildCount() && found[0] == null; i++) {
                // Only rows attached to the RecyclerView are scanned, so waitUntil repeats the
                // scan until the row is bound.
                if (texts(list.getChildAt(i)).contains("\n" + text + "\n")) {
                    found[0] = list.getChildAt(i);
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /**
     * The view with this id must be a TextView, or the cast fails.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** A finger pulls the list down and lets go. */
    private static void pullToRefresh(View layout) {
        // All events share down time t; the finger goes down at y 10, moves to 1200 in 20-pixel
        // steps timed t + y, then lifts at t + 1300.
        long t = SystemClock.uptimeMillis();
        float x = layout.getWidth() / 2f;
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
        for (int y = 20; y <= 1200; y += 20) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 1300, MotionEvent.ACTION_UP, x, 1200, 0));
        // The release must have started a refresh; a short drag or a list not at its top would
        // fail here.
        assertTrue("the spinner shows", ((SwipeRefreshLayout) layout).isRefreshing());
        // Robolectric never draws the spinner's animation to its end, where the layout calls its listener.
        try {
            // View.onAnimationEnd is protected, so reflection calls it on the spinner child, found
            // by its class's simple name, to finish the animation by hand.
            Method end = View.class.getDeclaredMethod("onAnimationEnd");
            end.setAccessible(true);
            for (int i = 0; i < ((ViewGroup) layout).getChildCount(); i++) {
                View child = ((ViewGroup) layout).getChildAt(i);
                if (child.getClass().getSimpleName().equals("CircleImageView")) {
                    end.invoke(child);
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
