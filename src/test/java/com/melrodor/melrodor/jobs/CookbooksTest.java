/*
 * Drives the cookbook screens under Robolectric against the backend that AppTest reaches, and
 * checks the outcome both on screen and through direct API reads. Each test signs a user in,
 * prepares data with API calls, opens an activity and waits on conditions that poll the screen or
 * the server. The private helpers re-read cookbooks, ownership and follows from page 1 of the
 * matching API lists. They also fetch dialogs by fragment tag after idling the main looper, so
 * that pending fragment transactions have committed. layOut forces a RecyclerView to measure and
 * lay out, so its children exist when the tests count or read them.
 */
package com.melrodor.melrodor.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.melrodor.melrodor.AppTest;
import com.melrodor.melrodor.R;
import com.melrodor.melrodor.model.Cookbook;
import com.melrodor.melrodor.model.User;
import com.melrodor.melrodor.net.exceptions.NotFoundException;
import com.melrodor.melrodor.ui.CookbookDetailActivity;
import com.melrodor.melrodor.ui.SaveWebRecipeActivity;
import com.melrodor.melrodor.ui.SelectAndSaveToCookbookActivity;
import com.melrodor.melrodor.ui.SelectCookbookActivity;
import com.melrodor.melrodor.ui.fragments.CookbookDetailFragment;
import com.melrodor.melrodor.ui.fragments.LoggedOutDialogFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

/** Viewing, saving, editing, deleting, sharing and creating cookbooks. */
@RunWith(RobolectricTestRunner.class)
public class CookbooksTest extends AppTest {

    @Before
    public void setUp() throws IOException {
        useEnvironment("sverige");
    }

    @Test
    public void showsACookbookWithItsRecipesPageByPage() throws Exception {
        signIn("maria", "maria123");
        Cookbook book = newCookbook("Many soups");
        // The inner check stops adding at 14, but it still counts the rest of the page, so the
        // outer loop ends after that page; with 10 recipes a page, page 1 adds 10, page 2 adds 4
        // and leaves added at 20.
        for (int page = 1, added = 0; added < 14; page++) {
            for (com.melrodor.melrodor.model.Recipe r : data(component().api().getPopularRecipes(page)).getRecipes()) {
                if (added++ < 14) {
                    component().api().addRecipeToCookbook(book.getCookbookId(), r.getId()).execute();
                }
            }
        }
        CookbookDetailActivity activity = open(book);
        waitUntil("the cookbook", () -> screen(activity).contains("Many soups") && screen(activity).contains("Maria"));
        RecyclerView list = activity.findViewById(R.id.list);
        // The very tall layout makes every bound row a child, so the count can reach 14 only once
        // rows from both pages are present.
        waitUntil("all 14 recipes over two pages", () -> {
            layOut(list, 100000);
            return recipeCount(list) == 14;
        });
    }

    @Test
    public void savesAndUnsavesSomeonesCookbook() throws Exception {
        // Anna's cookbook is first opened while logged out, where Save must show the logged-out
        // dialog inside the detail fragment instead of saving.
        Cookbook annas = annasCookbook();
        CookbookDetailActivity loggedOut = open(annas);
        waitUntil("the cookbook", () -> screen(loggedOut).contains(annas.getTitle()));
        saveButton(loggedOut).performClick();
        // Runs the click's pending main-thread work, so the dialog fragment is committed before it
        // is looked up by tag.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(fragment(loggedOut).getChildFragmentManager().findFragmentByTag("loggedOutDialog") instanceof LoggedOutDialogFragment);

        User erik = signIn("erik", "erik123");
        CookbookDetailActivity activity = open(annas);
        waitUntil("the cookbook", () -> screen(activity).contains(annas.getTitle()));
        saveButton(activity).performClick();
        waitUntil("erik follows it", () -> follows(erik, annas));
        // Waiting for the saved state before the second click makes that click act as an unsave
        // rather than a second save.
        waitUntil("the saved state", () -> activity.hasSavedCookbook());
        saveButton(activity).performClick();
        waitUntil("erik no longer follows it", () -> !follows(erik, annas));
    }

    @Test
    public void editsSharesAndDeletesMyCookbook() throws Exception {
        signIn("anna", "anna123");
        Cookbook book = newCookbook("Old name");
        CookbookDetailActivity activity = open(book);
        waitUntil("the cookbook", () -> screen(activity).contains("Old name"));

        shadowOf(activity).clickMenuItem(R.id.menu_share);
        Intent chooser = waitForShare();
        // The chooser wraps the real share intent in EXTRA_INTENT; the shared link is that inner
        // intent's EXTRA_TEXT.
        String link = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(link, link.startsWith(backendUrl + "/s/"));


        shadowOf(activity).clickMenuItem(R.id.menu_edit);
        Dialog edit = dialog(activity, CookbookDetailFragment.TAG_EDIT_DIALOG);
        EditText title = edit.findViewById(R.id.edt_title);
        // An empty title must be refused in the dialog with the empty-name error on the field, and
        // no update is sent.
        title.setText("");
        ((AlertDialog) edit).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals(activity.getString(R.string.e_empty_cookbook_name), String.valueOf(title.getError()));
        title.setText("New name");
        ((EditText) edit.findViewById(R.id.edt_description)).setText("Soups for winter");
        ((AlertDialog) edit).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The new title and description are read back from the server through cookbook(), not from
        // the screen.
        waitUntil("the new name", () -> "New name".equals(cookbook(book).getTitle()));
        assertEquals("Soups for winter", cookbook(book).getDescription());
        waitUntil("the notification", () -> activity.getString(R.string.notification_cookbook_updated).equals(ShadowToast.getTextOfLatestToast()));

        shadowOf(activity).clickMenuItem(R.id.menu_delete);
        Dialog sure = dialog(activity, CookbookDetailFragment.TAG_DELETE_DIALOG);
        ((AlertDialog) sure).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Confirming the delete closes the screen, and the server then answers NotFoundException
        // for the cookbook's recipes.
        waitUntil("the screen to close", activity::isFinishing);
        assertEquals(activity.getString(R.string.notification_cookbook_deleted), ShadowToast.getTextOfLatestToast());
        assertThrows(NotFoundException.class, () -> component().api().getCookbookRecipes(book.getCookbookId(), 1).execute());
    }

    @Test
    public void createsACookbookFromEachEntryPoint() throws Exception {
        // A new user owns no cookbooks, so each owns check below can only be satisfied by a
        // cookbook created here.
        User user = signUpNewUser();
        int recipeId = data(component().api().getPopularRecipes(1)).getRecipes().get(0).getId();

        FragmentActivity saveTo = Robolectric.buildActivity(SelectAndSaveToCookbookActivity.class, SelectAndSaveToCookbookActivity.buildLaunchIntent(app(), recipeId)).setup().get();
        // With the search field still empty, the add button must create nothing; owns(user, "")
        // confirms that no cookbook has an empty title.
        saveTo.findViewById(R.id.btn_add_cookbook).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(owns(user, ""));
        ((EditText) saveTo.findViewById(R.id.et_search_cookbook)).setText("From the recipe");
        saveTo.findViewById(R.id.btn_add_cookbook).performClick();
        waitUntil("the new cookbook", () -> owns(user, "From the recipe"));

        FragmentActivity select = Robolectric.buildActivity(SelectCookbookActivity.class, SelectCookbookActivity.buildLaunchIntent(app())).setup().get();
        shadowOf(select).clickMenuItem(R.id.menu_new);
        // The empty name must leave the dialog open, because the next addCookbook call finds it
        // again by its tag.
        addCookbook(select, "");
        assertFalse(owns(user, ""));
        addCookbook(select, "From the picker");
        waitUntil("the new cookbook listed", () -> listed(select.findViewById(R.id.recycler_view), "From the picker"));
        assertTrue(owns(user, "From the picker"));

        FragmentActivity web = Robolectric.buildActivity(SaveWebRecipeActivity.class, SaveWebRecipeActivity.buildLaunchIntent(app(), recipeId, "A recipe", null, -1)).setup().get();
        // The web-recipe screen opens the same AddCookbookDialogFragment through its create row.
        web.findViewById(R.id.container_create_cookbook).performClick();
        addCookbook(web, "From the web");
        waitUntil("the new cookbook listed", () -> listed(web.findViewById(R.id.recycler_view), "From the web"));
        assertTrue(owns(user, "From the web"));
    }

    private static CookbookDetailActivity open(Cookbook book) {
        // The detail screen reads the cookbook id from the "cookbookId" extra.
        Intent intent = new Intent(app(), CookbookDetailActivity.class).putExtra("cookbookId", book.getCookbookId());
        return Robolectric.buildActivity(CookbookDetailActivity.class, intent).setup().get();
    }

    private static Cookbook annasCookbook() {
        // Takes the first cookbook that the search for "Weekday dinners" returns.
        return data(component().api().searchCookbook("Weekday dinners", 1)).getAttachedCookbooks().get(0);
    }

    private static Cookbook cookbook(Cookbook book) {
        // Page 1 of a cookbook's recipes also carries the cookbook itself, which gives its current
        // title and description.
        return data(component().api().getCookbookRecipes(book.getCookbookId(), 1)).getCookbook();
    }

    private static boolean follows(User user, Cookbook book) {
        // Checks only page 1 of the user's saved cookbooks, matching by id.
        return data(component().api().getUserSavedCookbooks(user.getUserId(), 1)).getCookbooks().stream().anyMatch(c -> c.getCookbookId() == book.getCookbookId());
    }

    private static boolean owns(User user, String name) {
        // Checks only page 1 of the user's own cookbooks, matching the title exactly.
        return data(component().api().getUserCookbooks(user.getUserId(), 1)).getCookbooks().stream().anyMatch(c -> name.equals(c.getTitle()));
    }

    private static CookbookDetailFragment fragment(FragmentActivity activity) { return (CookbookDetailFragment) activity.getSupportFragmentManager().findFragmentById(R.id.content); }

    /** The toolbar's Save action view, whose click listener the screen sets. */
    private static View saveButton(CookbookDetailActivity activity) {
        // The Save view may not exist, or may be hidden, until the toolbar menu is built for the
        // loaded cookbook, so both conditions are awaited.
        waitUntil("the toolbar's Save button", () -> activity.findViewById(R.id.btn_recipe_save) != null && activity.findViewById(R.id.btn_recipe_save).isShown());
        return activity.findViewById(R.id.btn_recipe_save);
    }

    private static Dialog dialog(FragmentActivity activity, String tag) {
        // Idles first so a dialog shown by a menu click has committed before the tag lookup.
        shadowOf(Looper.getMainLooper()).idle();
        Fragment f = fragment(activity).getChildFragmentManager().findFragmentByTag(tag);
        assertNotNull(tag, f);
        return ((DialogFragment) f).getDialog();
    }

    /** Types a name into the shown AddCookbookDialogFragment and taps its create button. */
    private static void addCookbook(FragmentActivity activity, String name) {
        // The idle before the lookup lets a pending show() commit; the idle after it runs the
        // click's main-thread work.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment add = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("AddCookbookDialogFragment");
        assertNotNull("the new-cookbook dialog", add);
        ((EditText) add.getDialog().findViewById(R.id.edt_cookbook_name)).setText(name);
        add.getDialog().findViewById(R.id.btn_add_cookbook).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Intent waitForShare() {
        // A one-slot array carries the match out of the lambda. getNextStartedActivity consumes
        // each intent, so any non-chooser intents are dropped along the way.
        Intent[] found = new Intent[1];
        waitUntil("the share chooser", () -> {
            Intent intent;
            while ((intent = shadowOf(app()).getNextStartedActivity()) != null) {
                if (Intent.ACTION_CHOOSER.equals(intent.getAction())) {
                    found[0] = intent;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    private static boolean listed(RecyclerView list, String text) {
        // A fixed 10000-pixel height lays out enough rows for texts() to see the new entry.
        layOut(list, 10000);
        return texts(list).contains(text);
    }

    private static void layOut(View list, int height) {
        // Robolectric draws no frames, so an explicit exact measure and layout are needed to make
        // the RecyclerView create its child views.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, height);
    }

    private static int recipeCount(RecyclerView list) {
        int n = 0;
        // Only RecipeViewHolder children are counted, so other row types in the list never add to
        // n.
        for (int i = 0; i < list.getChildCount(); i++) {
            RecyclerView.ViewHolder holder = list.getChildViewHolder(list.getChildAt(i));
            if (holder instanceof com.melrodor.melrodor.ui.viewholders.RecipeViewHolder) {
                n++;
            }
        }
        return n;
    }
}
