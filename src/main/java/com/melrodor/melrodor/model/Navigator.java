/*
 * Starts the app's screens from a single Activity and is injected once per activity scope. Most
 * goTo and open methods build an intent through the target screen's static builder, sometimes
 * adding extras or an analytics event first. They then hand the intent to launchIntent or
 * launchIntentForResult. Those methods first ask the PackageManager whether any activity resolves
 * the intent, and report an IllegalArgumentException instead of starting when none does. The
 * WithBackStack methods instead start several intents at once, so that Back walks down through a
 * main screen, and sometimes a recipe, before leaving.
 */
package com.melrodor.melrodor.model;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.util.Pair;

import com.google.common.base.Preconditions;
import com.melrodor.melrodor.di.qualifiers.ActivityScope;
import com.melrodor.melrodor.homeconnect.HomeConnectActivity;
import com.melrodor.melrodor.homeconnect.HomeConnectOnboardingActivity;
import com.melrodor.melrodor.homeconnect.HomeConnectSettingsActivity;
import com.melrodor.melrodor.ui.ABTestActivity;
import com.melrodor.melrodor.ui.CommentDetailActivity;
import com.melrodor.melrodor.ui.CookbookDetailActivity;
import com.melrodor.melrodor.ui.EditRecipeActivity;
import com.melrodor.melrodor.ui.EnvironmentActivity;
import com.melrodor.melrodor.ui.FacebookLoginActivity;
import com.melrodor.melrodor.ui.LaunchActivity;
import com.melrodor.melrodor.ui.LicenseActivity;
import com.melrodor.melrodor.ui.LogInActivity;
import com.melrodor.melrodor.ui.MainActivity;
import com.melrodor.melrodor.ui.NotificationSettingsActivity;
import com.melrodor.melrodor.ui.PrivacyPolicyActivity;
import com.melrodor.melrodor.ui.RecipeDetailActivity;
import com.melrodor.melrodor.ui.RecipeWebViewActivity;
import com.melrodor.melrodor.ui.SettingsActivity;
import com.melrodor.melrodor.ui.SignUpActivity;
import com.melrodor.melrodor.ui.TOSActivity;
import com.melrodor.melrodor.ui.UserProfileActivity;
import com.melrodor.melrodor.utils.AmplitudeManager;
import com.melrodor.melrodor.utils.ExceptionManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

/**
 * This class is for global navigation the app.
 */
@ActivityScope
public class Navigator {

    /**
     * Context for every intent built here and the activity that starts them; results of ForResult
     * launches come back to its onActivityResult.
     */
    private Activity activity;

    @Inject
    public Navigator(Activity activity) {
        // Guava's checkNotNull throws NullPointerException at construction when no activity is
        // given, so the other methods use the field without null checks.
        this.activity = Preconditions.checkNotNull(activity, "Activity must not be null");
    }

    public void goToEmailLoginActivity() {
        // The analytics event is sent before the launch, so it is recorded even when no activity
        // resolves the intent and nothing starts.
        AmplitudeManager.instance().sendNavigationLogin(activity);
        launchIntent(LogInActivity.buildLaunchIntent(activity));
    }

    public void goToEmailLoginActivityForResult() {
        AmplitudeManager.instance().sendNavigationLogin(activity);
        // The login, Facebook login and sign-up launches all pass request code 100; their results
        // reach the activity's onActivityResult under that code.
        launchIntentForResult(LogInActivity.buildLaunchIntentForResult(activity), 100);
    }

    public void goToFacebookLoginActivityForResult() {
        launchIntentForResult(FacebookLoginActivity.buildLaunchIntentForResult(activity), 100);
    }

    public void goToFacebookCommentLoginActivityForResult(String comment) {
        launchIntentForResult(FacebookLoginActivity.buildLaunchIntentForResult(activity, comment), 100);
    }

    public void goToSignUpActivity() {
        AmplitudeManager.instance().sendNavigationSignup(activity);
        launchIntent(SignUpActivity.buildLaunchIntent(activity));
    }

    public void goToSignUpActivityForResult() {
        AmplitudeManager.instance().sendNavigationSignup(activity);
        launchIntentForResult(SignUpActivity.buildLaunchIntentForResult(activity), 100);
    }

    public void goToTosActivity() {
        launchIntent(TOSActivity.buildLaunchIntent(activity));
    }

    public void goToPrivacyActivity() {
        launchIntent(PrivacyPolicyActivity.buildLaunchIntent(activity));
    }

    public void goToMainActivity() {
        launchIntent(MainActivity.buildLaunchIntent(activity));
    }

    public void goToMainActivity(int position) {
        launchIntent(MainActivity.buildReturnIntent(activity, position));
    }

    public void goToMainActivityWithSearch(final String search) {
        launchIntent(MainActivity.buildWithSearchTerm(activity, search));
    }

    public void goToMainActivityWithToplists(String toplist) {
        Intent intent = MainActivity.buildLaunchIntent(activity);
        // Extras are keyed by plain strings, so the receiving side must read exactly
        // "startedByPush" and "toplist" to see them.
        intent.putExtra("startedByPush", true);
        intent.putExtra("toplist", toplist);
        launchIntent(intent);
    }

    public void goToMainActivityWithPopular() {
        // Unlike the toplist variant, this uses the builder overload that takes an int, here 1,
        // and adds a fixed "popular" value.
        Intent intent = MainActivity.buildLaunchIntent(activity, 1);
        intent.putExtra("startedByPush", true);
        intent.putExtra("popular", "popular");
        launchIntent(intent);

    }

    /**
     * Builds the comments intent directly with a "recipeId" extra; like the other back-stack
     * methods, it bypasses launchIntent, so there is no PackageManager check or failure report
     * here.
     */
    public void openCommentDetailWithBackStack(int recipeId) {
        Intent intent = new Intent(activity, CommentDetailActivity.class);
        intent.putExtra("recipeId", recipeId);
        // Three screens start together: the main intent, the recipe detail, then the comments.
        // Back from the comments therefore returns to that recipe and then to the main screen.
        startWithRecipeBackStack(recipeId, intent);
    }

    public void openRecipeDetailWithBackStack(int recipeID) {
        startWithNotificationCenterBackStack(RecipeDetailActivity.buildLaunchIntent(activity, recipeID));
    }

    public void openUserProfileWithBackStack(int userId) {
        startWithNotificationCenterBackStack(UserProfileActivity.buildLaunchIntent(activity, userId));
    }

    public void openCookbookDetailWithBackStack(int cookbookId) {
        startWithNotificationCenterBackStack(CookbookDetailActivity.buildLaunchIntent(activity, cookbookId));
    }

    private void startWithNotificationCenterBackStack(Intent intent) {
        // startActivities stacks the array in order with the last intent on top, so the given
        // screen shows and Back leads to the main screen built with 3.
        activity.startActivities(new Intent[]{notificationCenterIntent(), intent});
    }

    private void startWithRecipeBackStack(int recipeId, Intent intent) {
        activity.startActivities(new Intent[]{notificationCenterIntent(), recipeDetailIntent(recipeId), intent});
    }

    private Intent notificationCenterIntent() {
        // Bottom of every back stack built in this class, using the int overload of MainActivity's
        // builder with 3.
        return MainActivity.buildLaunchIntent(activity, 3);
    }

    private Intent recipeDetailIntent(int recipeId) {
        return RecipeDetailActivity.buildLaunchIntent(activity, recipeId);
    }

    public void openRecipeDetail(int recipeID) {
        launchIntent(RecipeDetailActivity.buildLaunchIntent(activity, recipeID));
    }

    public void openRecipeDetailWithCookbook(int recipeId, int cookbookId) {
        launchIntent(RecipeDetailActivity.buildLaunchIntent(activity, recipeId, cookbookId));
    }

    public void goToCookbookDetail(int cookbookId) {
        launchIntent(CookbookDetailActivity.buildLaunchIntent(activity, cookbookId));
    }

    public void goToRecipeWeb(final Recipe recipe) {
        launchIntent(RecipeWebViewActivity.buildLaunchIntent(activity, recipe));
    }

    public void goToRecipeEdit(int recipeId) {
        // Started for result with request code 4001, so the caller's onActivityResult can pick out
        // the edit screen's result by that code.
        launchIntentForResult(EditRecipeActivity.buildLaunchIntent(activity, recipeId),
                4001);
    }

    public void goToUserProfile(int userId) {
        launchIntent(UserProfileActivity.buildLaunchIntent(activity, userId));
    }

    /**
     * Navigates to a profile of user with shared element logo (when available)
     * @param logo shared user profile element
     * @param user user to navigate to
     */
    public void goToUserProfile(View logo, User user) {
        // Stays null when no shared element is used; passing null options to launchIntent gives
        // the default transition.
        Bundle transitionBundle = null;
        // we only have animation for higher API levels available
        if (logo != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            // The transition name is "avatar_" plus the user id, e.g. user 42 gives "avatar_42".
            // The target screen's view must carry the same name for the shared-element morph to
            // match up.
            List<Pair<View, String>> sharedElements = new ArrayList<>();
            // make sure the view will be morphed and that it gets the correct tag
            sharedElements.add(Pair.create(logo, "avatar_" + user.getUserId()));

            addCommonUIElements(sharedElements);
            // Turns the pairs into scene-transition start options; the raw Pair array matches the
            // varargs parameter.
            transitionBundle = ActivityOptionsCompat.makeSceneTransitionAnimation(
                    activity, sharedElements.toArray(new Pair[sharedElements.size()])).toBundle();
        }
        // user is dereferenced here even when logo is null, so user must not be null.
        launchIntent(UserProfileActivity.buildLaunchIntent(activity, user.getUserId()), transitionBundle);
    }

    private void addCommonUIElements(List<Pair<View, String>> sharedElements) {
        //add other common elements to animate between...
    }

    public void goToSettings() {
        launchIntent(SettingsActivity.buildLaunchIntent(activity));
    }

    public void goToLicenses() {
        launchIntent(LicenseActivity.buildLaunchIntent(activity));
    }

    public void goToABTests() {
        launchIntent(ABTestActivity.buildLaunchIntent(activity));
    }

    public void goToNotificationSettings(HashMap<String, Setting> settings) {
        launchIntent(NotificationSettingsActivity.buildLaunchIntent(activity, settings));
    }

    public void goToEnvironmentSettings() {
        launchIntent(EnvironmentActivity.buildLaunchIntent(activity));
    }

    public void goToHomeConnectSettings() {
        launchIntent(HomeConnectSettingsActivity.buildLaunchIntent(activity));
    }

    public void goToHomeConnectOnboarding() {
        launchIntent(HomeConnectOnboardingActivity.buildLaunchIntent(activity));
    }

    public void gotToHomeConnect() {
        launchIntent(HomeConnectActivity.buildLaunchIntent(activity));
    }

    public void relaunchApplication() {
        launchIntent(LaunchActivity.buildIntent(activity));
    }

    public void relaunchApplication(boolean isJustLoggingOut) {
        launchIntent(LaunchActivity.buildIntent(activity, isJustLoggingOut));
    }

    /**
     * Overload without transition options; returns whether an activity was started.
     */
    public boolean launchIntent(Intent intent) {
        return launchIntent(intent, null);
    }

    public boolean launchIntentForResult(Intent intent, int requestCode) {
        return launchIntentForResult(intent, null, requestCode);
    }

    public boolean launchIntent(Intent intent, Bundle transitionBundle) {
        boolean success = false;
        // queryIntentActivities with flags 0 lists the activities that can resolve the intent. An
        // empty list means starting would throw ActivityNotFoundException, so that case is
        // reported instead.
        int count = activity
                .getPackageManager()
                .queryIntentActivities(intent, 0)
                .size();
        if (count > 0) {
            // ActivityCompat applies transitionBundle as start options where the platform supports
            // them; null means default options.
            ActivityCompat.startActivity(activity, intent, transitionBundle);
            success = true;
        } else {
            // Reported rather than thrown, so the caller carries on and only sees the false return
            // value.
            ExceptionManager.handleException(new IllegalArgumentException("Tried to launch intent '"
                    + intent
                    + "' for result, but no activity could handle it"));
        }
        return success;
    }

    public boolean launchIntentForResult(Intent intent, Bundle transitionBundle, int requestCode) {
        boolean success = false;
        int count = activity
                .getPackageManager()
                .queryIntentActivities(intent, 0)
                .size();
        if (count > 0) {
            // Same resolve-then-start flow as launchIntent, except the result is delivered to
            // activity's onActivityResult tagged with requestCode.
            ActivityCompat.startActivityForResult(activity, intent, requestCode, transitionBundle);
            success = true;
        } else {
            ExceptionManager.handleException(new IllegalArgumentException("Tried to launch intent '"
                    + intent
                    + "' for result, but no activity could handle it"));
        }
        return success;
    }

    /**
     * Behave like the user has pressed the back button
     */
    public void goBack() {
        // Delegates to the activity's own back handling, so any override there runs and the
        // activity may finish.
        activity.onBackPressed();
    }

}
