/*
 * Drives the account flows of the real app in Robolectric against the backend from AppTest:
 * activities are built, buttons clicked and the main looper idled, then results are checked on
 * screen and through the app's session and API client. Before each test the session is fetched and
 * an environment is chosen by name. Shared helpers click and idle, wait for dialog fragments by
 * tag across nested fragment managers, follow clickable spans, and detect a view's shake by its
 * translation. Tests that create users or comments add a nanoTime suffix so repeated runs do not
 * collide at the backend.
 */
package com.melrodor.melrodor.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.melrodor.melrodor.AppTest;
import com.melrodor.melrodor.R;
import com.melrodor.melrodor.model.Auth;
import com.melrodor.melrodor.model.Cookbook;
import com.melrodor.melrodor.model.RecipeComment;
import com.melrodor.melrodor.model.Session;
import com.melrodor.melrodor.net.exceptions.InvalidAccessTokenException;
import com.melrodor.melrodor.net.exceptions.UnexpectedServiceErrorException;
import com.melrodor.melrodor.ui.CommentDetailActivity;
import com.melrodor.melrodor.ui.FacebookLoginActivity;
import com.melrodor.melrodor.ui.LaunchActivity;
import com.melrodor.melrodor.ui.LogInActivity;
import com.melrodor.melrodor.ui.MainActivity;
import com.melrodor.melrodor.ui.PrivacyPolicyActivity;
import com.melrodor.melrodor.ui.RecipeDetailActivity;
import com.melrodor.melrodor.ui.SettingsActivity;
import com.melrodor.melrodor.ui.SignUpActivity;
import com.melrodor.melrodor.ui.TOSActivity;
import com.melrodor.melrodor.ui.fragments.LoggedOutNotificationFragment;
import com.melrodor.melrodor.ui.fragments.LoggedOutProfileFragment;
import com.melrodor.melrodor.ui.fragments.UserProfileFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import java.io.IOException;
import java.time.Duration;

/** Log-in, forgotten password, sign-up, Facebook, sign-in prompts, "wish to" registration, log-out. */
@RunWith(RobolectricTestRunner.class)
public class AccountsTest extends AppTest {

    /**
     * The app component's session; tests read the user and token from it after a flow, and some
     * set the token or device id to steer the API client.
     */
    private Session session;

    @Before
    public void loggedOutInSweden() throws IOException {
        session = component().session();
        // useEnvironment lists the backend's environments and stores the one with this name,
        // throwing AssertionError if none matches, which would fail every test here.
        useEnvironment("sverige");
    }

    // ---------------------------------------------------------------- log-in, forgotten password

    @Test
    public void emailLogInKeepsTheUserAndReturnsOkToTheScreenThatAsked() {
        // The test expects the save button on page 2 to open the "loggedOutDialog" prompt when no
        // user is signed in.
        MainActivity main = main(2);
        click(main.findViewById(R.id.btn_save));
        View prompt = dialogView(main, "loggedOutDialog");
        ((CheckBox) prompt.findViewById(R.id.checkbox_policy)).setChecked(true);
        click(prompt.findViewById(R.id.btn_login));
        // The log-in button starts LogInActivity for a result; Robolectric only records that
        // start, so the test builds the activity itself from the recorded intent.
        IntentForResult asked = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(LogInActivity.class.getName(), asked.intent.getComponent().getClassName());

        LogInActivity login = Robolectric.buildActivity(LogInActivity.class, asked.intent).setup().get();
        type(login, R.id.edt_username, "erik");
        type(login, R.id.edt_password, "erik123");
        click(login.findViewById(R.id.btn_login));
        // The log-in answer comes from background work, so the wait pumps the main looper until
        // the activity finishes itself.
        waitUntil("the log-in to finish", login::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertEquals("erik", session.getUser().get().getUserName());
        assertFalse(session.getAuth().get().getToken().isEmpty());
        // Hands RESULT_OK back to the main screen as Android would; the idle that follows lets the
        // screen react, after which the prompt must be gone.
        shadowOf(main).receiveResult(asked.intent, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull("the prompt is closed", byTag(main.getSupportFragmentManager(), "loggedOutDialog"));
    }

    @Test
    public void logInErrorsAreShownOnTheFormAndFromTheBackend() {
        LogInActivity login = Robolectric.buildActivity(LogInActivity.class).setup().get();
        TextView userName = login.findViewById(R.id.edt_username);
        TextView password = login.findViewById(R.id.edt_password);
        // Both fields empty: one click shakes the user-name field and sets a separate error text
        // on each field.
        assertShakes(userName, () -> click(login.findViewById(R.id.btn_login)));
        assertEquals(login.getString(R.string.e_empty_username), String.valueOf(userName.getError()));
        assertEquals(login.getString(R.string.e_empty_password), String.valueOf(password.getError()));

        type(login, R.id.edt_username, "anna");
        type(login, R.id.edt_password, "wrong");
        click(login.findViewById(R.id.btn_login));
        String wrong = login.getString(R.string.e_wrong_credentials);
        // The wrong-credentials text may show anywhere in the window, so the wait polls screen(),
        // which gathers all visible texts.
        waitUntil("the backend's answer", () -> screen(login).contains(wrong));
        assertFalse(login.isFinishing());
        assertFalse(session.isLoggedIn());
    }

    @Test
    public void forgottenPasswordIsPrefilledAndSent() {
        LogInActivity login = Robolectric.buildActivity(LogInActivity.class).setup().get();
        type(login, R.id.edt_username, "maria@example.com");
        // Opening the dialog must copy what was typed in the user-name field into its e-mail
        // field.
        click(login.findViewById(R.id.lbl_forgotten_password));
        View dialog = dialogView(login, "ForgotPasswordDialogFragment");
        TextView email = dialog.findViewById(R.id.edt_email);
        assertEquals("maria@example.com", email.getText().toString());
        click(dialog.findViewById(R.id.send));
        TextView message = dialog.findViewById(R.id.lbl_recovered_message);
        waitUntil("the recovery answer", () -> message.getText().length() > 0);
        assertEquals(login.getString(R.string.forgotten_password_recovered), message.getText().toString());

        ((DialogFragment) byTag(login.getSupportFragmentManager(), "ForgotPasswordDialogFragment")).dismiss();
        // The first dialog is dismissed first; byTag skips removing fragments, so the next lookup
        // finds the new dialog, which should show the error for an unknown address.
        type(login, R.id.edt_username, "nobody@example.com");
        click(login.findViewById(R.id.lbl_forgotten_password));
        View second = dialogView(login, "ForgotPasswordDialogFragment");
        click(second.findViewById(R.id.send));
        TextView error = second.findViewById(R.id.lbl_recovered_message);
        waitUntil("the recovery error", () -> error.getText().length() > 0);
        assertEquals(login.getString(R.string.forgotten_password_recovered_error), error.getText().toString());
    }

    // ---------------------------------------------------------------- sign-up

    @Test
    public void emailSignUpCreatesTheUserAndLinksTermsAndPrivacy() {
        SignUpActivity signUp = Robolectric.buildActivity(SignUpActivity.class).setup().get();
        // The modulo keeps the suffix below one million, so the name stays short yet differs
        // between runs.
        String name = "cook" + System.nanoTime() % 1_000_000;
        type(signUp, R.id.edt_username, name);
        type(signUp, R.id.edt_email, name + "@example.org");
        type(signUp, R.id.edt_password, "secret1");
        click(signUp.findViewById(R.id.btn_signup));
        // A successful sign-up starts the main screen; waitForStarted drains the started-activity
        // queue until that class appears.
        assertEquals(MainActivity.class.getName(), waitForStarted(MainActivity.class).getComponent().getClassName());
        assertEquals(name, session.getUser().get().getUserName());
        assertTrue(session.getAuth().isPresent());

        TextView tos = signUp.findViewById(R.id.lbl_tos_description);
        // clickLink finds the span covering exactly this text and calls its onClick, as a tap on
        // those words would.
        clickLink(tos, signUp.getString(R.string.welcome_tos_terms_clickable));
        assertEquals(TOSActivity.class.getName(), shadowOf(signUp).getNextStartedActivity().getComponent().getClassName());
        clickLink(tos, signUp.getString(R.string.welcome_tos_privacy_clickable));
        assertEquals(PrivacyPolicyActivity.class.getName(), shadowOf(signUp).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void signUpErrorsShakeTheirFieldAndShowTheMessage() {
        SignUpActivity signUp = Robolectric.buildActivity(SignUpActivity.class).setup().get();
        TextView userName = signUp.findViewById(R.id.edt_username);
        TextView email = signUp.findViewById(R.id.edt_email);
        type(signUp, R.id.edt_username, "newcook");
        type(signUp, R.id.edt_email, "no-at-sign");
        type(signUp, R.id.edt_password, "secret1");
        // The e-mail has no @, so the form's own check rejects it and shakes the e-mail field.
        assertShakes(email, () -> click(signUp.findViewById(R.id.btn_signup)));
        assertEquals(signUp.getString(R.string.e_malformed_email), String.valueOf(email.getError()));

        // The three attempts cover a taken user name, a taken e-mail and a user name the backend
        // rejects; the time-based parts keep the other value unique, so only the intended check
        // fails.
        signUpFails(signUp, "anna", "new" + System.nanoTime() + "@example.org", userName, R.string.e_occupied_username);
        signUpFails(signUp, "fresh" + System.nanoTime() % 100000, "erik@example.com", email, R.string.e_occupied_email);
        signUpFails(signUp, "bad name!", "new" + System.nanoTime() + "@example.org", userName, R.string.e_malformed_username);
        assertFalse(session.isLoggedIn());
    }

    private void signUpFails(SignUpActivity signUp, String userName, String email, TextView shaken, int message) {
        // The previous attempt leaves the form disabled until its answer arrives, so each attempt
        // waits for the field to be enabled before typing.
        waitUntil("the form to be enabled", shaken::isEnabled);
        type(signUp, R.id.edt_username, userName);
        type(signUp, R.id.edt_email, email);
        assertShakes(shaken, () -> click(signUp.findViewById(R.id.btn_signup)));
        // The wait is named after the expected message, so a timeout reports which error never
        // appeared.
        waitUntil(signUp.getString(message), () -> screen(signUp).contains(signUp.getString(message)));
    }

    // ---------------------------------------------------------------- Facebook

    @Test
    public void facebookLogInSignsInThroughTheBackend() {
        ActivityController<LogInActivity> login = Robolectric.buildActivity(LogInActivity.class).setup();
        click(login.get().findViewById(R.id.btn_signup_facebook));
        IntentForResult asked = shadowOf(login.get()).getNextStartedActivityForResult();
        // Pausing the log-in screen mirrors it going behind the Facebook screen before that one is
        // set up.
        login.pause();
        FacebookLoginActivity facebook = Robolectric.buildActivity(FacebookLoginActivity.class, asked.intent).setup().get();
        waitUntil("the Facebook log-in to finish", facebook::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(facebook).getResultCode());
        // The stored user's e-mail ends in the domain the backend uses for Facebook accounts,
        // which shows the sign-in went through that path.
        assertTrue(session.getUser().get().getEmail().endsWith("@facebook.example"));
        assertTrue(session.getAuth().isPresent());
        shadowOf(login.get()).receiveResult(asked.intent, Activity.RESULT_OK, null);
        waitForStarted(MainActivity.class);
        // On RESULT_OK the log-in screen opens the main screen and finishes itself.
        assertTrue(login.get().isFinishing());
    }

    @Test
    public void aCancelledFacebookLogInReturnsCanceled() {
        LogInActivity login = Robolectric.buildActivity(LogInActivity.class).setup().get();
        click(login.findViewById(R.id.btn_signup_facebook));
        ActivityController<FacebookLoginActivity> facebook = Robolectric.buildActivity(FacebookLoginActivity.class,
                shadowOf(login).getNextStartedActivityForResult().intent).create();
        // What the Facebook log-in screen hands back when its user leaves it.
        shadowOf(facebook.get()).callOnActivityResult(64206, Activity.RESULT_CANCELED, null);
        // The cancelled result is delivered after create but before start and resume; one
        // simulated second then lets the screen finish with RESULT_CANCELED.
        facebook.start().resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertTrue(facebook.get().isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(facebook.get()).getResultCode());
        assertFalse(session.isLoggedIn());
    }

    // ---------------------------------------------------------------- sign-in prompts

    @Test
    public void eachSignInPromptLeadsOnOnlyWithThePolicyTicked() {
        // With page 4 open, the logged-out profile and notification fragments are in the activity,
        // and the save click adds the dialog, giving three prompt views.
        MainActivity main = main(4);
        click(main.findViewById(R.id.btn_save));
        View[] prompts = {
                find(main.getSupportFragmentManager(), LoggedOutProfileFragment.class).getView(),
                find(main.getSupportFragmentManager(), LoggedOutNotificationFragment.class).getView(),
                dialogView(main, "loggedOutDialog")};
        for (View prompt : prompts) {
            // Drains the starts left by the previous prompt, so the null check below only sees
            // this prompt's starts.
            while (shadowOf(main).getNextStartedActivity() != null) {
                // what the prompt before started
            }
            for (int button : new int[]{R.id.btn_signup_facebook, R.id.btn_signup_email, R.id.btn_login}) {
                // With the policy unticked, each of the three buttons must shake the checkbox
                // container and start nothing.
                assertShakes(prompt.findViewById(R.id.checkbox_policy_container), () -> click(prompt.findViewById(button)));
            }
            assertNull(shadowOf(main).getNextStartedActivity());

            ((CheckBox) prompt.findViewById(R.id.checkbox_policy)).setChecked(true);
            // assertLeadsTo also checks request code 100, so all three buttons share one code.
            IntentForResult facebook = assertLeadsTo(main, prompt.findViewById(R.id.btn_signup_facebook), FacebookLoginActivity.class);
            // A cancelled Facebook sign-in brings the prompt's buttons back.
            shadowOf(main).receiveResult(facebook.intent, Activity.RESULT_CANCELED, null);
            // After the cancel, the buttons' container is visible again and the progress bar is
            // gone.
            assertEquals(View.VISIBLE, prompt.findViewById(R.id.container_content).getVisibility());
            assertEquals(View.GONE, prompt.findViewById(R.id.progressbar).getVisibility());
            assertLeadsTo(main, prompt.findViewById(R.id.btn_signup_email), SignUpActivity.class);
            assertLeadsTo(main, prompt.findViewById(R.id.btn_login), LogInActivity.class);
            click(prompt.findViewById(R.id._policy_text));
            // The policy text opens a view intent at the backend's privacy path; backendUrl has no
            // trailing slash, so the path is appended as is.
            assertEquals(backendUrl + "/about/privacy", shadowOf(main).getNextStartedActivity().getDataString());
        }
    }

    private static IntentForResult assertLeadsTo(Activity from, View button, Class<? extends Activity> screen) {
        click(button);
        IntentForResult started = shadowOf(from).getNextStartedActivityForResult();
        assertEquals(screen.getName(), started.intent.getComponent().getClassName());
        // Each prompt button starts its screen with request code 100; any other code fails here.
        assertEquals(100, started.requestCode);
        return started;
    }

    // ---------------------------------------------------------------- "wish to" registration

    @Test
    public void registeringWhileCommentingPostsThePendingComment() throws IOException {
        // Takes the first popular recipe; the backend must offer at least one, or get(0) throws.
        int recipeId = component().api().getPopularRecipes(1).execute().body().getData().getRecipes().get(0).getId();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommentDetailActivity.class).putExtra("recipeId", recipeId);
        CommentDetailActivity comments = Robolectric.buildActivity(CommentDetailActivity.class, intent).setup().get();
        String comment = "Gott! " + System.nanoTime();
        type(comments, R.id.addCommentEditTxt, comment);
        // Sending while logged out keeps the text pending and opens the registration dialog
        // instead of posting.
        click(comments.findViewById(R.id.sendCommentContainer));

        View dialog = dialogView(comments, "WishToSaveRegisterDialogFragment");
        assertEquals(comments.getString(R.string.recipe_comments_login_to_comment),
                ((TextView) dialog.findViewById(R.id.label_wish_to_save_title)).getText().toString());
        String email = "commenter" + System.nanoTime() + "@example.org";
        register(dialog, email);
        // Polls the recipe's comments, joined by commentsOf into newline-separated text, until the
        // pending comment is there.
        waitUntil("the comment at the backend", () -> commentsOf(recipeId).contains(comment));
        assertEquals(email, session.getUser().get().getEmail());

        // On a reply thread the pending text goes to that thread, not to the recipe's comments.
        int parent = component().api().getComments(recipeId).execute().body().getData().getComments().stream()
                .filter(c -> c.getComment().equals(comment)).findFirst().get().getId();
        // Clearing the user data signs out again, so the reply also has to go through
        // registration.
        session.clearUserdata();
        CommentDetailActivity thread = Robolectric.buildActivity(CommentDetailActivity.class,
                CommentDetailActivity.buildLaunchIntent(RuntimeEnvironment.getApplication(), recipeId, parent)).setup().get();
        String reply = "Tack! " + System.nanoTime();
        type(thread, R.id.addCommentEditTxt, reply);
        click(thread.findViewById(R.id.sendCommentContainer));
        register(dialogView(thread, "WishToSaveRegisterDialogFragment"), "replier" + System.nanoTime() + "@example.org");
        // RecipeDetailTest.get lets the API call run inside the wait; the reply is searched in the
        // child list of the thread's first comment.
        waitUntil("the reply at the backend", () -> RecipeDetailTest.get(() -> component().api().getReplyComments(recipeId, parent).execute().body().getData()
                .getComments().get(0).getRecipeCommentChild().getRecipeCommentList().stream().anyMatch(c -> c.getComment().equals(reply))));
        // contains matches substrings, but the nanoTime suffix makes the reply text unique, so any
        // match means it landed among the recipe's comments.
        assertFalse(commentsOf(recipeId).contains(reply));
    }

    @Test
    public void registeringWhileSavingARecipeSavesItInTheNewCookbook() throws IOException {
        // Uses the second popular recipe, so the backend must offer at least two.
        int recipeId = component().api().getPopularRecipes(1).execute().body().getData().getRecipes().get(1).getId();
        // The recipe screen binds the oven timer service, so it is hosted before the screen is
        // built.
        hostOvenTimerService();
        RecipeDetailActivity detail = Robolectric.buildActivity(RecipeDetailActivity.class,
                RecipeDetailActivity.buildLaunchIntent(RuntimeEnvironment.getApplication(), recipeId)).setup().get();
        click(detail.findViewById(R.id.btn_recipe_save));
        View name = dialogView(detail, "AddCookbookDialogFragment");
        ((TextView) name.findViewById(R.id.edt_cookbook_name)).setText("Helgmat");
        click(name.findViewById(R.id.btn_add_cookbook));

        // Registering after naming the cookbook should create that cookbook for the new user and
        // save the recipe into it.
        register(dialogView(detail, "WishToSaveRegisterDialogFragment"), "saver" + System.nanoTime() + "@example.org");
        Intent profile = waitForStarted(MainActivity.class);
        // The main screen must open on page 4; -1 is only the default when the extra is absent.
        assertEquals(4, profile.getIntExtra("startPage", -1));
        int userId = session.getUser().get().getUserId();
        // The user was just created, so the first cookbook on page 1 is expected to be the one
        // named in the dialog.
        Cookbook cookbook = component().api().getUserCookbooks(userId, 1).execute().body().getData().getCookbooks().get(0);
        assertEquals("Helgmat", cookbook.getTitle());
        assertEquals(recipeId, component().api().getCookbookRecipes(cookbook.getCookbookId(), 1).execute()
                .body().getData().getRecipes().get(0).getId());
    }

    /** Fills the "wish to" dialog; its e-mail button first asks for the policy box. */
    private static void register(View dialog, String email) {
        ((TextView) dialog.findViewById(R.id.edt_email)).setText(email);
        ((TextView) dialog.findViewById(R.id.edt_password)).setText("secret1");
        // The first press, with the box unticked, must only shake its container; the second press,
        // ticked, submits.
        assertShakes(dialog.findViewById(R.id.checkbox_policy_container), () -> click(dialog.findViewById(R.id.btn_email)));
        ((CheckBox) dialog.findViewById(R.id.checkbox_policy)).setChecked(true);
        click(dialog.findViewById(R.id.btn_email));
    }

    /**
     * Turns any IOException into AssertionError so the helper can run inside a lambda wait.
     */
    private static String commentsOf(int recipeId) {
        try {
            StringBuilder texts = new StringBuilder();
            for (RecipeComment comment : component().api().getComments(recipeId).execute().body().getData().getComments()) {
                texts.append(comment.getComment()).append('\n');
            }
            return texts.toString();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    // ---------------------------------------------------------------- log-out, expired token

    @Test
    public void logOutClearsTheUserAndShowsTheLoggedOutProfile() throws IOException {
        signIn("anna", "anna123");
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // Log-out must clear user and token but keep the chosen environment.
        click(settings.findViewById(R.id.logout));
        assertFalse(session.isLoggedIn());
        assertFalse(session.getAuth().isPresent());
        assertEquals("sverige", session.getEnvironment().get().getName());

        Intent next = waitForStarted(MainActivity.class);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, next).setup();
        MainActivity main = controller.get();
        // The relaunched main screen shows page 4, the profile, in its logged-out form.
        assertTrue(main.isPageVisible(4));
        assertNotNull(find(main.getSupportFragmentManager(), LoggedOutProfileFragment.class));

        // After the screen is turned, a sign-in swaps the profile tab back when the main screen resumes
        controller.recreate();
        // recreate rebuilds the activity as a rotation does; the sign-in then happens outside the
        // screen, so only the pause and resume can make it swap the profile tab.
        signIn("anna", "anna123");
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(find(controller.get().getSupportFragmentManager(), LoggedOutProfileFragment.class));
        assertNotNull(find(controller.get().getSupportFragmentManager(), UserProfileFragment.class));
    }

    @Test
    public void anExpiredTokenClearsTheUserAndRelaunches() throws IOException {
        signIn("anna", "anna123");
        // Only the token is replaced, so the user stays set; the backend rejects this token, and
        // the app should clear the user and open the launch screen.
        session.setAuth(new Auth("expired-token"));
        // Page 0's requests carry the rejected token.
        main(0);
        waitForStarted(LaunchActivity.class);
        assertFalse(session.isLoggedIn());
    }

    // ---------------------------------------------------------------- the API client's interceptor

    @Test
    public void theClientSendsTokenAndDeviceAndTypesErrorReplies() throws IOException {
        // With a device id set and no user signed in, the push-status call must succeed.
        session.setDeviceId("device-of-accounts-test");
        assertTrue(component().api().getPushStatus().execute().isSuccessful());
        signIn("maria", "maria123");
        assertTrue(component().api().getUnreadNotificationCount().execute().isSuccessful());

        session.setAuth(new Auth("expired-token"));
        // The client turns the backend's reply to a rejected token into
        // InvalidAccessTokenException, thrown from execute.
        assertThrows(InvalidAccessTokenException.class, () -> component().api().getUnreadNotificationCount().execute());
        session.setDeviceId("");
        // With the device id emptied, the same push-status call must throw
        // UnexpectedServiceErrorException.
        assertThrows(UnexpectedServiceErrorException.class, () -> component().api().getPushStatus().execute());
    }

    // ---------------------------------------------------------------- helpers

    private static MainActivity main(int page) {
        Intent intent = MainActivity.buildLaunchIntent(RuntimeEnvironment.getApplication(), page);
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    private static void click(View view) {
        assertNotNull(view);
        view.performClick();
        // Idling runs what the click posted to the main looper, such as fragment transactions,
        // before the test looks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** The shake ends at translation 0; a view moved by a pixel beforehand shows that it ran (its frames pass at once here). */
    private static void assertShakes(View view, Runnable action) {
        // Moving by one pixel first means a translation of 0 afterwards can only come from a shake
        // that ran and ended; with no shake the wait fails after 20 seconds.
        view.setTranslationX(1);
        action.run();
        waitUntil("a shake of " + view.getResources().getResourceEntryName(view.getId()), () -> view.getTranslationX() == 0);
    }

    private static void clickLink(TextView text, String link) {
        // The cast needs text that was set with spans; a plain String would throw
        // ClassCastException.
        Spanned spanned = (Spanned) text.getText();
        for (ClickableSpan span : spanned.getSpans(0, spanned.length(), ClickableSpan.class)) {
            if (spanned.subSequence(spanned.getSpanStart(span), spanned.getSpanEnd(span)).toString().equals(link)) {
                span.onClick(text);
                return;
            }
        }
        // Reached only when no span covers exactly this text.
        throw new AssertionError("No link " + link);
    }

    /** The view of the shown dialog fragment with this tag, anywhere in the activity. */
    private static View dialogView(FragmentActivity activity, String tag) {
        // The array lets the lambda keep the fragment; the wait also needs its view, since a
        // dialog fragment can be added before its view exists.
        Fragment[] found = new Fragment[1];
        waitUntil(tag, () -> (found[0] = byTag(activity.getSupportFragmentManager(), tag)) != null && found[0].getView() != null);
        return found[0].getView();
    }

    /**
     * Depth-first search: a fragment in this manager matches only if added and not removing, so a
     * dismissed dialog is skipped; otherwise each fragment's child manager is searched.
     */
    private static Fragment byTag(FragmentManager manager, String tag) {
        for (Fragment fragment : manager.getFragments()) {
            if (tag.equals(fragment.getTag()) && fragment.isAdded() && !fragment.isRemoving()) {
                return fragment;
            }
            // Child managers of fragments that are not added are not searched.
            Fragment inner = fragment.isAdded() ? byTag(fragment.getChildFragmentManager(), tag) : null;
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    /**
     * Same walk as byTag but by class; unlike byTag, a fragment matches whether or not it is added
     * or removing.
     */
    private static <T> T find(FragmentManager manager, Class<T> type) {
        for (Fragment fragment : manager.getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
            T inner = fragment.isAdded() ? find(fragment.getChildFragmentManager(), type) : null;
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }
}
