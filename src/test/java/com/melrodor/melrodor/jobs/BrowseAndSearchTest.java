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
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melrodor.melrodor.AppTest;
import com.melrodor.melrodor.R;
import com.melrodor.melrodor.model.Recipe;
import com.melrodor.melrodor.ui.MainActivity;
import com.melrodor.melrodor.ui.RecipeDetailActivity;
import com.melrodor.melrodor.ui.RecipeWebViewActivity;
import com.melrodor.melrodor.ui.fragments.RecipeListFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.lang.reflect.Method;
import java.util.List;

/** Issue 9: the popular feed, the search hub, recipe / cookbook / user search and pre-set searches. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "sv-rSE")
public class BrowseAndSearchTest extends AppTest {

    // ---------------------------------------------------------------- C1 the popular feed

    @Test
    public void feedPagesOnScrollAndRefreshes() throws IOException {
        useEnvironment("sverige");
        signIn("anna", "anna123");
        List<Recipe> page2 = component().api().getPopularRecipes(2).execute().body().getData().getRecipes();
        assertFalse("the backend has a second page", page2.isEmpty());
        MainActivity main = main(MainActivity.buildLaunchIntent(RuntimeEnvironment.getApplication()));
        RecyclerView list = view(main, RecipeListFragment.class, R.id.list_popular_recipes);
        waitUntil("the first page", () -> component().appState().getPopularRecipes().size() == 12);

        String last = page2.get(page2.size() - 1).getTitle();
        waitUntil("the second page on scrolling", () -> {
            list.scrollBy(0, 2000);
            return screen(main).contains(last);
        });

        // Someone likes the top recipe; a pull to refresh shows the new count and starts over at page 1.
        Recipe top = component().appState().getPopularRecipes().get(0);
        component().api().likeRecipe(top.getId()).execute();
        int likes = component().api().getRecipeDetail(top.getId()).execute().body().getData().getRecipe().getStats().getLikes();
        list.scrollToPosition(0);
        waitUntil("the top of the list", () -> !list.canScrollVertically(-1));
        pullToRefresh(view(main, RecipeListFragment.class, R.id.lyt_refresh));
        waitUntil("the refreshed first page", () -> component().appState().getPopularRecipes().size() == 12
                && String.valueOf(likes).equals(text(card(list, top.getTitle()), R.id.saved_by)));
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

        card.findViewById(R.id.recipe).performClick();
        assertEquals(recipe.getId(), waitForStarted(RecipeDetailActivity.class).getIntExtra("recipeId", 0));
        card.findViewById(R.id.user_container).performClick();
        assertNotNull(waitForStarted(RecipeWebViewActivity.class));

        boolean liked = liked(recipe.getId());
        String count = text(card, R.id.saved_by);
        card.findViewById(R.id.heart).performClick();
        waitUntil("the like on the card and in the backend", () -> !count.equals(text(card, R.id.saved_by)) && liked(recipe.getId()) != liked);
        card.findViewById(R.id.heart).performClick();
        waitUntil("the unlike on the card and in the backend", () -> count.equals(text(card, R.id.saved_by)) && liked(recipe.getId()) == liked);
    }

    // ---------------------------------------------------------------- helpers

    private static MainActivity main(Intent intent) {
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    private static boolean liked(int recipeId) {
        try {
            return component().api().getRecipeDetail(recipeId).execute().body().getData().getRecipe().getMe().ismLiked();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    @SuppressWarnings("unchecked")
    private static <V extends View> V view(FragmentActivity activity, Class<? extends Fragment> type, int id) {
        Fragment fragment = find(activity.getSupportFragmentManager().getFragments(), type);
        assertNotNull(type.getSimpleName(), fragment);
        return (V) fragment.getView().findViewById(id);
    }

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
        View[] found = new View[1];
        waitUntil("a row with " + text, () -> {
            for (int i = 0; i < list.getChildCount() && found[0] == null; i++) {
                if (screenOf(list.getChildAt(i)).contains("\n" + text + "\n")) {
                    found[0] = list.getChildAt(i);
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    private static String screenOf(View view) {
        StringBuilder out = new StringBuilder("\n");
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view instanceof TextView) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** A finger pulls the list down and lets go. */
    private static void pullToRefresh(View layout) {
        long t = SystemClock.uptimeMillis();
        float x = layout.getWidth() / 2f;
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
        for (int y = 20; y <= 1200; y += 20) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 1300, MotionEvent.ACTION_UP, x, 1200, 0));
        assertTrue("the spinner shows", ((SwipeRefreshLayout) layout).isRefreshing());
        // Robolectric never draws the spinner's animation to its end, where the layout calls its listener.
        try {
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
