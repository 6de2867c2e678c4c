/*
 * Declares the activity-scoped Dagger component that fills the @Inject fields of the app's
 * activities and fragments. Its bindings come from ActivityModule and PresenterModule, plus
 * whatever ApplicationComponent exposes through its provision methods. A screen can therefore only
 * receive the application-wide objects that ApplicationComponent lists. A built instance needs an
 * ApplicationComponent supplied to its builder, and each screen then calls the inject overload for
 * its own type before reading the injected fields.
 */
package com.melrodor.melrodor.di.components;

import com.melrodor.melrodor.di.ActivityModule;
import com.melrodor.melrodor.di.PresenterModule;
import com.melrodor.melrodor.di.qualifiers.ActivityScope;
import com.melrodor.melrodor.homeconnect.HomeConnectActivity;
import com.melrodor.melrodor.homeconnect.HomeConnectOnboardingActivity;
import com.melrodor.melrodor.homeconnect.HomeConnectSettingsActivity;
import com.melrodor.melrodor.homeconnect.StartOvenActivity;
import com.melrodor.melrodor.ui.BaseActivity;
import com.melrodor.melrodor.ui.CommentDetailActivity;
import com.melrodor.melrodor.ui.CommentReplyDetailActivity;
import com.melrodor.melrodor.ui.CookbookDetailActivity;
import com.melrodor.melrodor.ui.CreateWebRecipeActivity;
import com.melrodor.melrodor.ui.EditRecipeActivity;
import com.melrodor.melrodor.ui.EnvironmentActivity;
import com.melrodor.melrodor.ui.ExpandNotificationGroupActivity;
import com.melrodor.melrodor.ui.FacebookLoginActivity;
import com.melrodor.melrodor.ui.LaunchActivity;
import com.melrodor.melrodor.ui.LogInActivity;
import com.melrodor.melrodor.ui.MainActivity;
import com.melrodor.melrodor.ui.NotificationSettingsActivity;
import com.melrodor.melrodor.ui.PrivacyPolicyActivity;
import com.melrodor.melrodor.ui.RecipeDetailActivity;
import com.melrodor.melrodor.ui.RecipeWebViewActivity;
import com.melrodor.melrodor.ui.SaveWebRecipeActivity;
import com.melrodor.melrodor.ui.SelectAndSaveToCookbookActivity;
import com.melrodor.melrodor.ui.SelectCookbookActivity;
import com.melrodor.melrodor.ui.SettingsActivity;
import com.melrodor.melrodor.ui.SignUpActivity;
import com.melrodor.melrodor.ui.TOSActivity;
import com.melrodor.melrodor.ui.UserProfileActivity;
import com.melrodor.melrodor.ui.fragments.AddCookbookDialogFragment;
import com.melrodor.melrodor.ui.fragments.AddRecipeFragment;
import com.melrodor.melrodor.ui.fragments.CookbookDetailFragment;
import com.melrodor.melrodor.ui.fragments.ForgotPasswordDialogFragment;
import com.melrodor.melrodor.ui.fragments.LoggedOutDialogFragment;
import com.melrodor.melrodor.ui.fragments.LoggedOutNotificationFragment;
import com.melrodor.melrodor.ui.fragments.LoggedOutProfileFragment;
import com.melrodor.melrodor.ui.fragments.NotificationsFragment;
import com.melrodor.melrodor.ui.fragments.RateAppDialogFragment;
import com.melrodor.melrodor.ui.fragments.RecipeDetailFragment;
import com.melrodor.melrodor.ui.fragments.RecipeListFragment;
import com.melrodor.melrodor.ui.fragments.SaveRecipeDialogFragment;
import com.melrodor.melrodor.ui.fragments.SearchCookbooksFragment;
import com.melrodor.melrodor.ui.fragments.SearchFragment;
import com.melrodor.melrodor.ui.fragments.SearchRecipesFragment;
import com.melrodor.melrodor.ui.fragments.SearchUsersFragment;
import com.melrodor.melrodor.ui.fragments.UserBlogRecipesFragment;
import com.melrodor.melrodor.ui.fragments.UserCookbooksFragment;
import com.melrodor.melrodor.ui.fragments.UserFollowersFragment;
import com.melrodor.melrodor.ui.fragments.UserProfileFragment;
import com.melrodor.melrodor.ui.fragments.UserRecipesFragment;
import com.melrodor.melrodor.ui.fragments.UserSavedCookbooksFragment;
import com.melrodor.melrodor.ui.fragments.WishToSaveRecipeDialogFragment;
import com.melrodor.melrodor.ui.fragments.WishToSaveRegisterDialogFragment;

import dagger.Component;

@ActivityScope
@Component(
        dependencies = ApplicationComponent.class,
        modules = {
                ActivityModule.class,
                PresenterModule.class
        }
)
public interface ActivityComponent {
    // Dagger members injection is chosen by the static parameter type. Passing a subclass through
    // a BaseActivity reference fills only the fields declared in BaseActivity and its
    // superclasses, so each concrete screen with its own @Inject fields needs its own overload
    // below.
    void inject(BaseActivity baseActivity);

    // The parameter name does not have to match its type; only the type
    // HomeConnectSettingsActivity decides which fields are filled.
    void inject(HomeConnectSettingsActivity homeConnectActivity);

    void inject(HomeConnectOnboardingActivity homeConnectOnboardingActivity);

    void inject(HomeConnectActivity homeConnectActivity);

    void inject(StartOvenActivity startOvenActivity);

    void inject(EnvironmentActivity environmentActivity);

    void inject(MainActivity activity);

    void inject(LaunchActivity activity);

    void inject(LogInActivity activity);

    void inject(SignUpActivity activity);

    void inject(FacebookLoginActivity activity);

    void inject(AddCookbookDialogFragment fragment);

    void inject(WishToSaveRegisterDialogFragment fragment);

    void inject(WishToSaveRecipeDialogFragment fragment);

    void inject(SelectAndSaveToCookbookActivity activity);

    // A fragment gets the same @ActivityScope objects as an activity only if both call inject on
    // the same ActivityComponent instance; separate instances each create their own.
    void inject(AddRecipeFragment fragment);

    void inject(RecipeDetailFragment fragment);

    void inject(NotificationsFragment fragment);

    void inject(RecipeListFragment fragment);

    void inject(RecipeDetailActivity activity);

    void inject(LoggedOutProfileFragment fragment);

    void inject(UserRecipesFragment fragment);

    void inject(UserBlogRecipesFragment fragment);

    void inject(UserCookbooksFragment fragment);

    void inject(UserSavedCookbooksFragment fragment);

    void inject(UserProfileFragment fragment);

    void inject(UserFollowersFragment fragment);

    void inject(CookbookDetailFragment fragment);

    void inject(CookbookDetailActivity activity);

    void inject(SearchRecipesFragment fragment);

    void inject(SearchUsersFragment fragment);

    void inject(SearchCookbooksFragment fragment);

    void inject(NotificationSettingsActivity activity);

    void inject(ForgotPasswordDialogFragment dialogFragment);

    void inject(PrivacyPolicyActivity activity);

    // A nested class needs its own overload even though its outer fragment has one, because
    // injecting LoggedOutProfileFragment does not reach the fields of this inner fragment class.
    void inject(LoggedOutProfileFragment.LoggedOutProfileSignInFragment signInFragment);

    void inject(TOSActivity activity);

    void inject(CommentDetailActivity commentDetailActivity);

    void inject(SelectCookbookActivity selectCookbookActivity);

    void inject(CommentReplyDetailActivity commentReplyDetailActivity);

    void inject(LoggedOutNotificationFragment fragment);

    void inject(SaveRecipeDialogFragment fragment);

    void inject(RateAppDialogFragment rateAppDialogFragment);

    void inject(SearchFragment searchFragment);

    void inject(UserProfileActivity userProfileActivity);

    void inject(EditRecipeActivity editRecipeActivity);

    void inject(CreateWebRecipeActivity createWebRecipeActivity);

    void inject(LoggedOutDialogFragment loggedOutDialogFragment);

    void inject(SettingsActivity settingsActivity);

    void inject(RecipeWebViewActivity recipeWebViewActivity);

    void inject(SaveWebRecipeActivity saveWebRecipeActivity);

    // Adding a screen that declares @Inject fields needs a new overload here. Without one,
    // inject(this) from a BaseActivity subclass still compiles against the BaseActivity overload,
    // but the subclass's own fields stay null.
    void inject(ExpandNotificationGroupActivity expandNotificationGroupActivity);
}
