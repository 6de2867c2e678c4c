/*
 * Drives the add-recipe form, the recipe edit screen and the web-recipe screens, then checks the
 * results on the backend through the API. Screens are built directly with Robolectric. A child
 * screen's result (field editor, cookbook picker, camera, gallery) is passed back by hand with
 * receiveResult, after the started intent has been read from the shadow application. Photo tests
 * register camera and gallery apps in the shadow package manager, pick one from the chooser
 * dialog, and then write or point to a real image file. The uploaded bytes are compared with that
 * file. Many steps idle the main looper so that posted UI work has run before the next click or
 * check.
 */
package com.melrodor.melrodor.jobs;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.melrodor.melrodor.AppTest;
import com.melrodor.melrodor.R;
import com.melrodor.melrodor.model.Cookbook;
import com.melrodor.melrodor.model.Recipe;
import com.melrodor.melrodor.net.exceptions.NotFoundException;
import com.melrodor.melrodor.service.OvenTimerService;
import com.melrodor.melrodor.ui.CreateWebRecipeActivity;
import com.melrodor.melrodor.ui.EditFormFieldActivity;
import com.melrodor.melrodor.ui.EditRecipeActivity;
import com.melrodor.melrodor.ui.MainActivity;
import com.melrodor.melrodor.ui.RecipeDetailActivity;
import com.melrodor.melrodor.ui.SaveWebRecipeActivity;
import com.melrodor.melrodor.ui.SelectCookbookActivity;
import com.melrodor.melrodor.ui.fragments.AddRecipeFragment;
import com.melrodor.melrodor.ui.fragments.FormHelpDialogFragment;
import com.melrodor.melrodor.ui.fragments.LoggedOutDialogFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;

/** Creating and editing my own recipes, and saving recipes from the web. */
@RunWith(RobolectricTestRunner.class)
public class RecipeEditingTest extends AppTest {

    @Before
    public void setUp() throws IOException {
        // Every test runs in the same backend environment; each test does its own sign-in.
        useEnvironment("sverige");
    }

    @Test
    public void createsMyRecipeWithCameraPhotoIntoCookbookKeepingTheDraft() throws Exception {
        signIn("anna", "anna123");
        Cookbook book = newCookbook("Camera book");
        // addRecipe fails the test if this main screen holds no AddRecipeFragment.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, MainActivity.buildLaunchIntent(app(), 2)).setup();
        View form = addRecipe(main.get()).getView();

        // The title section's help icon shows the help dialog in the form's child fragment
        // manager. It is dismissed before any field is edited.
        section(form, R.id.container_title, R.id.container_header_right_icon);
        Fragment help = addRecipe(main.get()).getChildFragmentManager().findFragmentByTag("FormHelpDialogFragment");
        assertTrue(help instanceof FormHelpDialogFragment);
        ((FormHelpDialogFragment) help).dismiss();

        editField(main.get(), form, R.id.container_title, "Camera pancakes");
        editField(main.get(), form, R.id.container_ingredients, "3 eggs\n5 dl milk");
        // Destroying the main screen must leave the typed fields in the session as a draft.
        main.pause().stop().destroy();
        assertEquals("Camera pancakes", component().session().getRecipeDraft().get().getTitle());

        // A new main screen must load that draft back into the form.
        main = Robolectric.buildActivity(MainActivity.class, MainActivity.buildLaunchIntent(app(), 2)).setup();
        form = addRecipe(main.get()).getView();
        assertTrue(screen(main.get()), screen(main.get()).contains("Camera pancakes"));
        assertTrue(screen(main.get()).contains("5 dl milk"));

        section(form, R.id.container_cookbook, R.id.container_child_content);
        Intent select = waitForStarted(SelectCookbookActivity.class);
        // The picker is built from the intent the form started. Clicking a row finishes it, and
        // its result intent goes back to the main screen as it would on a device.
        Activity picker = Robolectric.buildActivity(SelectCookbookActivity.class, select).setup().get();
        clickRow(picker.findViewById(R.id.recycler_view), "Camera book");
        assertTrue(picker.isFinishing());
        shadowOf(main.get()).receiveResult(select, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        assertTrue(screen(main.get()).contains("Camera book"));

        // Registers the camera and gallery apps and grants storage permissions before the photo
        // section is opened.
        photoApps();
        section(form, R.id.container_photo, R.id.container_child_content);
        // In these tests row 1 of the chooser leads to the gallery, as the GET_CONTENT intent
        // started next shows. The result points to a temp image file.
        chooseApp(1);
        shadowOf(main.get()).receiveResult(nextStarted(Intent.ACTION_GET_CONTENT), Activity.RESULT_OK, new Intent().setData(galleryImage()));
        // A camera photo taken after a gallery pick replaces it
        section(form, R.id.container_photo, R.id.container_child_content);
        chooseApp(0);
        // The camera request must carry an output URI, and that URI must be a content URI.
        Intent camera = nextStarted(MediaStore.ACTION_IMAGE_CAPTURE);
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("content", output.getScheme());
        // Writes a red image to the file behind the output URI before the result comes back. The
        // result intent is null, as a camera given EXTRA_OUTPUT returns no data.
        File shot = shoot(camera, Color.RED);
        shadowOf(main.get()).receiveResult(camera, Activity.RESULT_OK, null);

        ((CheckBox) form.findViewById(R.id.cbx_is_my_recipe)).setChecked(true);
        ((CheckBox) form.findViewById(R.id.cbx_has_right)).setChecked(true);
        form.findViewById(R.id.btn_save).performClick();

        // The new recipe's id is read from the detail screen that the form opens after a save.
        int id = waitForStarted(RecipeDetailActivity.class).getIntExtra(RecipeDetailActivity.ARG_RECIPE_ID, 0);
        Recipe saved = recipe(id);
        assertEquals("Camera pancakes", saved.getTitle());
        assertEquals("3 eggs\n5 dl milk", saved.getIngredients());
        assertTrue(saved.hasImage());
        // The uploaded image must equal the camera's file byte for byte, which shows the earlier
        // gallery pick was replaced and not sent.
        assertArrayEquals(java.nio.file.Files.readAllBytes(shot.toPath()), image(saved));
        assertTrue(has(book, id));
        // A successful save clears the draft from the session.
        assertFalse(component().session().getRecipeDraft().isPresent());

        // A gallery photo deleted before the save is not uploaded.
        editField(main.get(), form, R.id.container_title, "Plain pancakes");
        section(form, R.id.container_cookbook, R.id.container_child_content);
        // This time the cookbook result is built by hand with the name and id extras, with no
        // picker screen.
        shadowOf(main.get()).receiveResult(waitForStarted(SelectCookbookActivity.class), Activity.RESULT_OK, new Intent()
                .putExtra(SelectCookbookActivity.EXTRA_COOKBOOK_NAME, book.getTitle()).putExtra(SelectCookbookActivity.EXTRA_COOKBOOK_ID, book.getCookbookId()));
        section(form, R.id.container_photo, R.id.container_child_content);
        chooseApp(1);
        Intent gallery = nextStarted(Intent.ACTION_GET_CONTENT);
        shadowOf(main.get()).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(galleryImage()));
        // clickText clicks every view whose text equals the delete label; here that is the picked
        // photo's delete.
        clickText(form, main.get().getString(R.string.delete));
        ((CheckBox) form.findViewById(R.id.cbx_is_my_recipe)).setChecked(true);
        ((CheckBox) form.findViewById(R.id.cbx_has_right)).setChecked(true);
        form.findViewById(R.id.btn_save).performClick();
        int plainId = waitForStarted(RecipeDetailActivity.class).getIntExtra(RecipeDetailActivity.ARG_RECIPE_ID, 0);
        assertEquals("Plain pancakes", recipe(plainId).getTitle());
        assertFalse(recipe(plainId).hasImage());
    }

    @Test
    public void myRecipeIsNotSavedWithoutTitleCookbookOrApprovalsOrWhenLoggedOut() throws Exception {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, MainActivity.buildLaunchIntent(app(), 2)).setup();
        View form = addRecipe(main.get()).getView();
        // Save while signed out shows the logged-out dialog instead of saving.
        form.findViewById(R.id.btn_save).performClick();
        waitUntil("the logged-out dialog", () -> addRecipe(main.get()).getChildFragmentManager().findFragmentByTag("loggedOutDialog") instanceof LoggedOutDialogFragment);
        main.pause().stop().destroy();

        signIn("anna", "anna123");
        Cookbook book = newCookbook("Checks book");
        ActivityController<MainActivity> signedIn = Robolectric.buildActivity(MainActivity.class, MainActivity.buildLaunchIntent(app(), 2)).setup();
        MainActivity activity = signedIn.get();
        View view = addRecipe(activity).getView();
        editField(activity, view, R.id.container_title, "A");
        // A one-character title is refused as too short. Two characters pass that check and run
        // into the next one, the missing cookbook.
        assertSaveRefused(view, R.string.e_short_recipe_title);
        editField(activity, view, R.id.container_title, "Ab");
        assertSaveRefused(view, R.string.select_a_cookbook);
        section(view, R.id.container_cookbook, R.id.container_child_content);
        Intent select = waitForStarted(SelectCookbookActivity.class);
        shadowOf(activity).receiveResult(select, Activity.RESULT_OK, new Intent()
                .putExtra(SelectCookbookActivity.EXTRA_COOKBOOK_NAME, book.getTitle()).putExtra(SelectCookbookActivity.EXTRA_COOKBOOK_ID, book.getCookbookId()));
        // With a cookbook chosen, the two approval boxes are checked in order: own recipe first,
        // then rights.
        assertSaveRefused(view, R.string.recipe_create_error_approve_your_recipe);
        ((CheckBox) view.findViewById(R.id.cbx_is_my_recipe)).setChecked(true);
        assertSaveRefused(view, R.string.recipe_create_error_approve_rights);
        // None of the refused saves may have put a recipe into the cookbook.
        assertTrue(data(component().api().getCookbookRecipes(book.getCookbookId(), 1)).getRecipes().isEmpty());
    }

    @Test
    public void editsMyRecipeWithNewThenRemovedPhotoAndDeletesIt() throws Exception {
        signIn("anna", "anna123");
        Cookbook book = newCookbook("Edit book");
        // The recipe is created through the API and added to a cookbook, so the detail screen can
        // be opened from that cookbook with the edit action.
        int id = data(component().api().addRecipe(text("Plain soup"), text("water"), text("boil"), null)).getRecipeId();
        component().api().addRecipeToCookbook(book.getCookbookId(), id).execute();

        // Hosts the timer service before the detail screen is built, as opening a detail screen
        // needs.
        hostOvenTimerService();
        RecipeDetailActivity detail = Robolectric.buildActivity(RecipeDetailActivity.class, RecipeDetailActivity.buildLaunchIntent(app(), id, book.getCookbookId())).setup().get();
        waitUntil("the recipe shown", () -> screen(detail).contains("Plain soup"));
        shadowOf(detail).clickMenuItem(R.id.menu_edit);
        Intent editIntent = waitForStarted(EditRecipeActivity.class);
        // The edit screen gets the recipe id under the extra key recipeId.
        assertEquals(id, editIntent.getIntExtra("recipeId", 0));

        // When the recipe can't be loaded, Save and Back leave the screen without a crash
        EditRecipeActivity unknown = Robolectric.buildActivity(EditRecipeActivity.class, EditRecipeActivity.buildLaunchIntent(detail, 987654)).setup().get();
        // The scroll view becoming visible marks the end of the failed load.
        waitUntil("the load to fail", () -> unknown.findViewById(R.id.scrollview).getVisibility() == View.VISIBLE);
        shadowOf(unknown).clickMenuItem(R.id.menu_save);
        // Back is delivered as a key-down event straight to onKeyDown.
        unknown.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(unknown.isFinishing());

        // Each round builds a new edit screen from the same intent, so the form loads the recipe
        // as it was last saved.
        EditRecipeActivity edit = Robolectric.buildActivity(EditRecipeActivity.class, editIntent).setup().get();
        waitUntil("the recipe in the form", () -> screen(edit).contains("Plain soup"));
        editField(edit, edit.getWindow().getDecorView(), R.id.container_title, "Tomato soup");
        photoApps();
        section(edit.getWindow().getDecorView(), R.id.container_photo, R.id.container_child_content);
        chooseApp(1);
        Intent gallery = nextStarted(Intent.ACTION_GET_CONTENT);
        shadowOf(edit).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(galleryImage()));
        ((CheckBox) edit.findViewById(R.id.cbx_is_my_recipe)).setChecked(true);
        ((CheckBox) edit.findViewById(R.id.cbx_has_right)).setChecked(true);
        shadowOf(edit).clickMenuItem(R.id.menu_save);
        waitUntil("the update to finish", edit::isFinishing);
        // The edit screen finishes with RESULT_UPDATED, and the backend then holds the new title
        // and an image.
        assertEquals(EditRecipeActivity.RESULT_UPDATED, shadowOf(edit).getResultCode());
        Recipe updated = recipe(id);
        assertEquals("Tomato soup", updated.getTitle());
        assertTrue(updated.hasImage());

        EditRecipeActivity again = Robolectric.buildActivity(EditRecipeActivity.class, editIntent).setup().get();
        waitUntil("the recipe in the form", () -> screen(again).contains("Tomato soup"));
        // A gallery photo picked and then deleted is not uploaded in its place
        section(again.getWindow().getDecorView(), R.id.container_photo, R.id.container_child_content);
        chooseApp(1);
        shadowOf(again).receiveResult(nextStarted(Intent.ACTION_GET_CONTENT), Activity.RESULT_OK, new Intent().setData(galleryImage()));
        clickText(again.getWindow().getDecorView(), again.getString(R.string.delete));
        ((CheckBox) again.findViewById(R.id.cbx_is_my_recipe)).setChecked(true);
        ((CheckBox) again.findViewById(R.id.cbx_has_right)).setChecked(true);
        shadowOf(again).clickMenuItem(R.id.menu_save);
        waitUntil("the update to finish", again::isFinishing);
        // With the picked photo deleted, the update leaves the recipe with no image at all, not
        // even the one uploaded in the previous round.
        assertFalse(recipe(id).hasImage());

        // A camera photo stays the one sent when the camera is opened again and left without a photo
        EditRecipeActivity cancelled = Robolectric.buildActivity(EditRecipeActivity.class, editIntent).setup().get();
        waitUntil("the recipe in the form", () -> screen(cancelled).contains("Tomato soup"));
        section(cancelled.getWindow().getDecorView(), R.id.container_photo, R.id.container_child_content);
        chooseApp(0);
        Intent camera = nextStarted(MediaStore.ACTION_IMAGE_CAPTURE);
        // Writes a blue image for the first camera trip; that file is the one the final check
        // compares.
        File shot = shoot(camera, Color.BLUE);
        shadowOf(cancelled).receiveResult(camera, Activity.RESULT_OK, null);
        section(cancelled.getWindow().getDecorView(), R.id.container_photo, R.id.container_child_content);
        chooseApp(0);
        // The second camera trip comes back as RESULT_CANCELED with no data. That must not clear
        // the photo already taken.
        shadowOf(cancelled).receiveResult(nextStarted(MediaStore.ACTION_IMAGE_CAPTURE), Activity.RESULT_CANCELED, null);
        ((CheckBox) cancelled.findViewById(R.id.cbx_is_my_recipe)).setChecked(true);
        ((CheckBox) cancelled.findViewById(R.id.cbx_has_right)).setChecked(true);
        shadowOf(cancelled).clickMenuItem(R.id.menu_save);
        waitUntil("the update to finish", cancelled::isFinishing);
        assertTrue(recipe(id).hasImage());
        // The image served by the backend must be exactly the first shot's bytes.
        assertArrayEquals(java.nio.file.Files.readAllBytes(shot.toPath()), image(recipe(id)));

        EditRecipeActivity last = Robolectric.buildActivity(EditRecipeActivity.class, editIntent).setup().get();
        waitUntil("the recipe in the form", () -> screen(last).contains("Tomato soup"));
        last.findViewById(R.id.btn_delete).performClick();
        // Delete asks for a confirmation; confirm presses the dialog's positive button.
        confirm();
        waitUntil("the delete to finish", last::isFinishing);
        assertEquals(EditRecipeActivity.RESULT_DELETED, shadowOf(last).getResultCode());
        // The deleted recipe's detail request now fails with NotFoundException.
        assertThrows(NotFoundException.class, () -> component().api().getRecipeDetail(id).execute());
        // After the delete, MainActivity is started with the startPage extra set to 4.
        assertEquals(4, waitForStarted(MainActivity.class).getIntExtra("startPage", 0));
    }

    @Test
    public void savesASharedWebPageWithAPickedImageIntoMyCookbooks() throws Exception {
        signIn("anna", "anna123");
        Cookbook first = newCookbook("Web book one");
        Cookbook second = newCookbook("Web book two");
        // A new query string on every run keeps any earlier save of this address from matching it.
        String url = backendUrl + "/pages/sample-recipe.html?shared=" + System.nanoTime();
        // The share arrives the way another app sends it: an ACTION_SEND text intent carrying the
        // URL.
        CreateWebRecipeActivity create = Robolectric.buildActivity(CreateWebRecipeActivity.class, shared(url)).setup().get();
        RecyclerView images = create.findViewById(R.id.recycler_view);
        parsed(images);
        // The title field is filled from the parsed page, so it must not be empty.
        String title = ((EditText) create.findViewById(R.id.actv_titles)).getText().toString();
        assertFalse(title.isEmpty());

        create.findViewById(R.id.container_save_button).performClick();
        // Saving before an image is picked is refused with the select-an-image message.
        assertEquals(create.getString(R.string.e_select_an_image), snackbarText(create));
        // The list is laid out by hand so that the view holder at position 0 exists and can be
        // clicked.
        layOut(images);
        images.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.recipe).performClick();
        create.findViewById(R.id.container_save_button).performClick();

        Intent saveIntent = waitForStarted(SaveWebRecipeActivity.class);
        // The create screen finishes once it has started the save screen with the new recipe's id.
        assertTrue(create.isFinishing());
        int id = saveIntent.getIntExtra("recipeId", 0);
        Recipe saved = recipe(id);
        assertEquals(title, saved.getTitle());
        assertTrue(saved.hasImage());
        // The ingredients are the lines parsed from the sample page, joined by newlines.
        assertEquals("500 g rhubarb\n1 dl sugar\n100 g butter\n2 dl wheat flour\n1 dl oats", saved.getIngredients());

        SaveWebRecipeActivity save = Robolectric.buildActivity(SaveWebRecipeActivity.class, saveIntent).setup().get();
        RecyclerView list = save.findViewById(R.id.recycler_view);
        // Both cookbooks are ticked before a single save, which must add the recipe to each of
        // them.
        clickRow(list, "Web book one");
        clickRow(list, "Web book two");
        save.findViewById(R.id.container_save_button).performClick();
        waitUntil("the recipe in both cookbooks", () -> has(first, id) && has(second, id));
        waitUntil("the save screen to close", save::isFinishing);
    }

    @Test
    public void aKnownPageGoesStraightOnAndAPageWithoutImagesSavesItsText() throws Exception {
        signIn("anna", "anna123");
        // The first popular recipe's id is used to build a page address the backend serves.
        int id = data(component().api().getPopularRecipes(1)).getRecipes().get(0).getId();
        String known = backendUrl + "/pages/recipe-" + id + ".html";
        // Registers that page as a web recipe with no image, so the backend already knows its
        // address.
        int webId = data(component().api().addWebRecipeNoImageAsParts(text(known), text("Known page"), text("x"), text("y"))).getRecipeId();
        Robolectric.buildActivity(CreateWebRecipeActivity.class, shared(known)).setup();
        // For a known page the form is skipped: the save screen opens straight away with the
        // existing web recipe's id.
        assertEquals(webId, waitForStarted(SaveWebRecipeActivity.class).getIntExtra("recipeId", 0));

        String plain = backendUrl + "/pages/recipe-" + webId + ".html";
        CreateWebRecipeActivity create = Robolectric.buildActivity(CreateWebRecipeActivity.class, shared(plain)).setup().get();
        // This page has no images, which the visible no-image label shows; saving then needs no
        // picked image.
        waitUntil("the parsed page", () -> create.findViewById(R.id.txt_no_image).getVisibility() == View.VISIBLE);
        create.findViewById(R.id.container_save_button).performClick();
        int newId = waitForStarted(SaveWebRecipeActivity.class).getIntExtra("recipeId", 0);
        // The new recipe's ingredients and directions are the text taken from the page.
        assertEquals("x", recipe(newId).getIngredients());
        assertEquals("y", recipe(newId).getDirections());

        // Saved while signed out, such a page goes on without an image once the sign-in is done
        component().session().clearUserdata();
        // Another new query string, so this address is not the one just saved.
        CreateWebRecipeActivity later = Robolectric.buildActivity(CreateWebRecipeActivity.class, shared(plain + "?later=" + System.nanoTime())).setup().get();
        waitUntil("the parsed page", () -> later.findViewById(R.id.txt_no_image).getVisibility() == View.VISIBLE);
        later.findViewById(R.id.container_save_button).performClick();
        // Runs posted work so the logged-out dialog has been added before it is looked up.
        idle();
        assertTrue(later.getSupportFragmentManager().findFragmentByTag("loggedOutDialog") instanceof LoggedOutDialogFragment);
        signIn("anna", "anna123");
        // Reporting the finished log-in lets the pending save go on and open the save screen.
        later.onLoginCompleted(true);
        assertEquals("x", recipe(waitForStarted(SaveWebRecipeActivity.class).getIntExtra("recipeId", 0)).getIngredients());
    }

    @Test
    public void webRecipeIsNotSavedWithAShortTitleOrWhenLoggedOut() throws Exception {
        CreateWebRecipeActivity create = Robolectric.buildActivity(CreateWebRecipeActivity.class, shared(backendUrl + "/pages/sample-recipe.html?shared=" + System.nanoTime())).setup().get();
        RecyclerView images = create.findViewById(R.id.recycler_view);
        parsed(images);
        layOut(images);
        images.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.recipe).performClick();
        ((EditText) create.findViewById(R.id.actv_titles)).setText("P");
        // One character is refused as a short title; the message comes from a snackbar or, failing
        // that, a toast.
        create.findViewById(R.id.container_save_button).performClick();
        assertEquals(create.getString(R.string.e_short_recipe_title), snackbarText(create));
        ((EditText) create.findViewById(R.id.actv_titles)).setText("Pie");
        // Pie passes the title check. Signed out, it meets the logged-out dialog and the screen
        // stays open.
        create.findViewById(R.id.container_save_button).performClick();
        idle();
        assertTrue(create.getSupportFragmentManager().findFragmentByTag("loggedOutDialog") instanceof LoggedOutDialogFragment);
        assertFalse(create.isFinishing());
    }

    private static void parsed(RecyclerView images) {
        // The page counts as parsed once the image list has an adapter with at least one item.
        waitUntil("the parsed page", () -> images.getAdapter() != null && images.getAdapter().getItemCount() > 0);
    }

    private static boolean has(Cookbook book, int recipeId) {
        // Looks only at page 1 of the cookbook's recipes.
        return data(component().api().getCookbookRecipes(book.getCookbookId(), 1)).getRecipes().stream().anyMatch(r -> r.getId() == recipeId);
    }

    private static Recipe recipe(int id) {
        return data(component().api().getRecipeDetail(id)).getRecipe();
    }

    /**
     * Wraps a string as a text/plain request body for the API's multipart calls; RecipeDetailTest
     * uses it as well.
     */
    static okhttp3.RequestBody text(String value) { return okhttp3.RequestBody.create(okhttp3.MediaType.parse("text/plain"), value); }

    private static Intent shared(String url) { return new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, url); }

    private static AddRecipeFragment addRecipe(FragmentActivity main) {
        // Returns the first AddRecipeFragment among the activity's own fragments; nested fragments
        // are not searched.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof AddRecipeFragment) { return (AddRecipeFragment) f; }
        }
        throw new AssertionError("No AddRecipeFragment");
    }

    /** Clicks a part (child content or help icon) of a form section. */
    private static void section(View form, int sectionId, int partId) {
        // Idles the main looper after the click, so the intent or dialog it starts exists before
        // the next step.
        form.findViewById(sectionId).findViewById(partId).performClick();
        idle();
    }

    /** Opens the section's field editor, types the text, saves and hands the result back. */
    private static void editField(Activity host, View form, int sectionId, String text) {
        section(form, sectionId, R.id.container_child_content);
        Intent request = waitForStarted(EditFormFieldActivity.class);
        // The editor is built from the intent the form started. Its Save must finish it, and its
        // result code and intent are then handed back to the host.
        EditFormFieldActivity editor = Robolectric.buildActivity(EditFormFieldActivity.class, request).setup().get();
        ((EditText) editor.findViewById(R.id.edit_text)).setText(text);
        shadowOf(editor).clickMenuItem(R.id.menu_save);
        assertTrue(editor.isFinishing());
        shadowOf(host).receiveResult(request, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
    }

    private static void clickRow(RecyclerView list, String text) {
        // Lays the list out on every try, because rows exist as children only after a layout. The
        // first row whose text contains the string is then clicked.
        waitUntil("a row " + text, () -> {
            layOut(list);
            return rowWith(list, text) != null;
        });
        rowWith(list, text).performClick();
        idle();
    }

    private static void layOut(View list) {
        // Exact specs of 1000 by 4000 pixels give the list room to bind many rows in one layout.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 4000);
    }

    /**
     * Matches on containment, so "Web book one" would also match a row titled "Web book one two";
     * the first such child wins.
     */
    private static View rowWith(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (texts(row).contains(text)) { return row; }
        }
        return null;
    }

    private static void clickText(View root, String text) {
        // Walks the tree depth first and clicks every TextView whose whole text equals the string,
        // not just the first one found.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            root.performClick();
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                clickText(((ViewGroup) root).getChildAt(i), text);
            }
        }
    }

    /** A camera and a gallery app on the device, and the storage permissions granted. */
    private static void photoApps() {
        shadowOf(app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        app("com.example.camera", new Intent(MediaStore.ACTION_IMAGE_CAPTURE));
        app("com.example.gallery", new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"));
    }

    private static void app(String pkg, Intent intent) {
        // A ResolveInfo with its package, activity name and label lets the package manager resolve
        // the intent to this app.
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = pkg;
        info.activityInfo.name = pkg + ".Main";
        info.activityInfo.applicationInfo = new android.content.pm.ApplicationInfo();
        info.activityInfo.applicationInfo.packageName = pkg;
        info.nonLocalizedLabel = pkg;
        shadowOf(app().getPackageManager()).addResolveInfoForIntent(intent, info);
    }

    private static void chooseApp(int row) {
        // row is an index into the latest dialog's list; in these tests row 0 leads to the camera
        // and row 1 to the gallery. The row's view is taken from the adapter so the click handler
        // gets a real view.
        AlertDialog chooser = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView list = chooser.getListView();
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
        idle();
    }

    private static Intent nextStarted(String action) {
        Intent[] found = new Intent[1];
        // Drains started intents until one with the action appears; others met on the way are
        // consumed and lost.
        waitUntil(action + " to start", () -> {
            Intent intent;
            while ((intent = shadowOf(app()).getNextStartedActivity()) != null) {
                if (action.equals(intent.getAction())) {
                    found[0] = intent;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /** What the camera app does: writes a photo of this colour where the screen asked for it. */
    private static File shoot(Intent camera, int color) throws IOException {
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The file name is the output URI's last path segment, placed in the app's external
        // pictures directory. The test relies on this being the file behind the content URI.
        File shot = new File(app().getExternalFilesDir(android.os.Environment.DIRECTORY_PICTURES), output.getLastPathSegment());
        try (OutputStream out = new java.io.FileOutputStream(shot)) {
            // JPEG at quality 90; these exact bytes are what the upload checks compare with.
            photo(color).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return shot;
    }

    /** The bytes the backend serves as the recipe's image. */
    private static byte[] image(Recipe recipe) throws IOException {
        // Downloads from the recipe's image URL with a separate OkHttp client, not the app's own
        // client.
        return new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder().url(recipe.getAppropriateImage(true)).build()).execute().body().bytes();
    }

    private static Bitmap photo(int color) {
        // A small single-colour bitmap, so red and blue photos give different bytes.
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return bitmap;
    }

    /** A picture in the gallery (a file the app reads through its content resolver). */
    private static Uri galleryImage() throws IOException {
        // The picked image is a temp file reached by a file URI, which the app opens through its
        // content resolver.
        File file = File.createTempFile("gallery", ".jpg");
        try (OutputStream out = new java.io.FileOutputStream(file)) {
            photo(Color.BLUE).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return Uri.fromFile(file);
    }

    private static void confirm() {
        // Idles first so the confirmation dialog is showing, and again after the click so the
        // delete it starts has been sent.
        idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    private static void assertSaveRefused(View form, int message) {
        // Clicks Save, runs posted work, and expects the message in the latest snackbar, or else
        // in the latest toast.
        form.findViewById(R.id.btn_save).performClick();
        idle();
        assertEquals(form.getContext().getString(message), snackbarText(form));
    }

    private static void idle() {
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private static String snackbarText(Activity activity) {
        // Idles first so that a snackbar posted by the last click is already in the view tree.
        idle();
        return snackbarText(activity.getWindow().getDecorView());
    }

    /** The text of the latest snackbar shown over the screen, else of the latest toast. */
    private static String snackbarText(View root) {
        // A one-slot array collects the walk's result across the recursive calls.
        String[] last = {null};
        lastSnackbar(root.getRootView(), last);
        // Falls back to the latest toast when no snackbar text view is found in the tree.
        return last[0] != null ? last[0] : org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
    }

    private static void lastSnackbar(View view, String[] last) {
        // Matches Material's snackbar text id. Each match overwrites last[0] in depth-first order,
        // so the last one in the tree wins.
        if (view.getId() == com.google.android.material.R.id.snackbar_text) {
            last[0] = ((TextView) view).getText().toString();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                lastSnackbar(((ViewGroup) view).getChildAt(i), last);
            }
        }
    }
}
