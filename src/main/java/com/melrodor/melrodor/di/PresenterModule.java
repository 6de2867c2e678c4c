/*
 * Binds each presenter interface used by the UI to its concrete implementation for Dagger. Every
 * @Provides method receives the implementation instance as a parameter, which Dagger must be able
 * to build from the graph, and hands it back typed as the interface. Injection sites therefore ask
 * only for the interface. The per-binding factory classes in this package call these methods by
 * name and reject a null result. No method keeps state or does work of its own, so consumers get
 * exactly the concrete instance's behaviour.
 */
package com.melrodor.melrodor.di;

import com.melrodor.melrodor.di.qualifiers.ActivityScope;
import com.melrodor.melrodor.ui.presenters.CommentPresenter;
import com.melrodor.melrodor.ui.presenters.CommentPresenterImpl;
import com.melrodor.melrodor.ui.presenters.CookbookDetailPresenter;
import com.melrodor.melrodor.ui.presenters.CookbookDetailPresenterImpl;
import com.melrodor.melrodor.ui.presenters.ExpandedNotificationGroupPresenter;
import com.melrodor.melrodor.ui.presenters.ExpandedNotificationGroupPresenterImpl;
import com.melrodor.melrodor.ui.presenters.LogInPresenter;
import com.melrodor.melrodor.ui.presenters.LoginPresenterImpl;
import com.melrodor.melrodor.ui.presenters.MainPresenter;
import com.melrodor.melrodor.ui.presenters.MainPresenterImpl;
import com.melrodor.melrodor.ui.presenters.ManageRecipePresenter;
import com.melrodor.melrodor.ui.presenters.ManageRecipePresenterImpl;
import com.melrodor.melrodor.ui.presenters.NotificationCenterPresenter;
import com.melrodor.melrodor.ui.presenters.NotificationCenterPresenterImpl;
import com.melrodor.melrodor.ui.presenters.NotificationSettingsPresenter;
import com.melrodor.melrodor.ui.presenters.NotificationSettingsPresenterImpl;
import com.melrodor.melrodor.ui.presenters.RecipeDetailPresenter;
import com.melrodor.melrodor.ui.presenters.RecipeDetailPresenterImpl;
import com.melrodor.melrodor.ui.presenters.RecipeListPresenter;
import com.melrodor.melrodor.ui.presenters.RecipeListPresenterImpl;
import com.melrodor.melrodor.ui.presenters.RecipeWebPresenter;
import com.melrodor.melrodor.ui.presenters.RecipeWebPresenterImpl;
import com.melrodor.melrodor.ui.presenters.SaveRecipePresenter;
import com.melrodor.melrodor.ui.presenters.SaveRecipePresenterImpl;
import com.melrodor.melrodor.ui.presenters.SearchCookbooksPresenter;
import com.melrodor.melrodor.ui.presenters.SearchCookbooksPresenterImpl;
import com.melrodor.melrodor.ui.presenters.SearchPresenter;
import com.melrodor.melrodor.ui.presenters.SearchPresenterImpl;
import com.melrodor.melrodor.ui.presenters.SearchRecipesPresenter;
import com.melrodor.melrodor.ui.presenters.SearchRecipesPresenterImpl;
import com.melrodor.melrodor.ui.presenters.SearchUsersPresenter;
import com.melrodor.melrodor.ui.presenters.SearchUsersPresenterImpl;
import com.melrodor.melrodor.ui.presenters.SettingsPresenter;
import com.melrodor.melrodor.ui.presenters.SettingsPresenterImpl;
import com.melrodor.melrodor.ui.presenters.SignInAlternativesPresenter;
import com.melrodor.melrodor.ui.presenters.SignInAlternativesPresenterImpl;
import com.melrodor.melrodor.ui.presenters.SignUpPresenter;
import com.melrodor.melrodor.ui.presenters.SignUpPresenterImpl;
import com.melrodor.melrodor.ui.presenters.UserBlogRecipesPresenter;
import com.melrodor.melrodor.ui.presenters.UserBlogRecipesPresenterImpl;
import com.melrodor.melrodor.ui.presenters.UserCookbooksPresenter;
import com.melrodor.melrodor.ui.presenters.UserCookbooksPresenterImpl;
import com.melrodor.melrodor.ui.presenters.UserFollowersPresenter;
import com.melrodor.melrodor.ui.presenters.UserFollowersPresenterImpl;
import com.melrodor.melrodor.ui.presenters.UserProfilePresenter;
import com.melrodor.melrodor.ui.presenters.UserProfilePresenterImpl;
import com.melrodor.melrodor.ui.presenters.UserRecipesPresenter;
import com.melrodor.melrodor.ui.presenters.UserRecipesPresenterImpl;
import com.melrodor.melrodor.ui.presenters.UserSavedCookbooksPresenter;
import com.melrodor.melrodor.ui.presenters.UserSavedCookbooksPresenterImpl;

import dagger.Provides;

/**
 * Dagger keys each binding by its return type, so only one method in the whole graph may return a
 * given presenter interface; a second one for the same type is a duplicate-binding error at build
 * time. The methods are instance methods, so the factories hold a PresenterModule object to call
 * them on.
 */
@dagger.Module
public class PresenterModule {

    @ActivityScope
    @Provides
    public CommentPresenter provideCommentLikePresenter(CommentPresenterImpl commentPresenter) {
        // The argument is returned as is, with no wrapping or setup, so whatever state the
        // implementation builds in its own construction is what every CommentPresenter injection
        // site gets.
        return commentPresenter;
    }

    @ActivityScope
    @Provides
    public CookbookDetailPresenter provideCookbookDetailPresenter(
            CookbookDetailPresenterImpl cookbookDetailPresenter) {
        return cookbookDetailPresenter;
    }

    /**
     * Binds ExpandedNotificationGroupPresenter even though the method name adds Users; the factory
     * named after this method calls it by this exact name.
     */
    @ActivityScope
    @Provides
    public ExpandedNotificationGroupPresenter provideExpandedNotificationGroupUsersPresenter(
            ExpandedNotificationGroupPresenterImpl expandedNotificationGroupPresenter) {
        return expandedNotificationGroupPresenter;
    }

    /**
     * The implementation class is LoginPresenterImpl, with a lower-case i in Login, while the
     * interface is LogInPresenter; the parameter type must match the implementation class exactly
     * for Dagger to resolve it.
     */
    @ActivityScope
    @Provides
    public LogInPresenter provideLogInPresenter(LoginPresenterImpl logInPresenter) {
        return logInPresenter;
    }

    @ActivityScope
    @Provides
    public MainPresenter provideMainPresenter(MainPresenterImpl mainPresenter) {
        return mainPresenter;
    }

    @ActivityScope
    @Provides
    public ManageRecipePresenter provideManageRecipePresenter(
            ManageRecipePresenterImpl manageRecipePresenter) {
        return manageRecipePresenter;
    }

    @ActivityScope
    @Provides
    public NotificationCenterPresenter provideNotificationCenterPresenter(NotificationCenterPresenterImpl notificationCenterPresenter) {
        return notificationCenterPresenter;
    }

    @ActivityScope
    @Provides
    public NotificationSettingsPresenter provideNotificationSettingsPresenter(NotificationSettingsPresenterImpl notificationSettingsPresenter) {
        return notificationSettingsPresenter;
    }

    @ActivityScope
    @Provides
    public RecipeDetailPresenter provideRecipeDetailPresenter(
            RecipeDetailPresenterImpl recipeDetailPresenter) {
        return recipeDetailPresenter;
    }

    @ActivityScope
    @Provides
    public RecipeListPresenter provideRecipeListPresenter(
            RecipeListPresenterImpl recipeListPresenter) {
        return recipeListPresenter;
    }

    @ActivityScope
    @Provides
    public RecipeWebPresenter provideRecipeWebPresenter(RecipeWebPresenterImpl recipeWebPresenter) {
        return recipeWebPresenter;
    }

    @ActivityScope
    @Provides
    public SaveRecipePresenter provideSaveRecipePresenter(
            SaveRecipePresenterImpl saveRecipePresenter) {
        return saveRecipePresenter;
    }

    @ActivityScope
    @Provides
    public SearchCookbooksPresenter provideSearchCookbooksPresenter(
            SearchCookbooksPresenterImpl searchCookbooksPresenter) {
        return searchCookbooksPresenter;
    }

    /**
     * SearchPresenter is its own key, separate from the SearchRecipes, SearchUsers and
     * SearchCookbooks bindings in this module, so asking for one never yields another.
     */
    @ActivityScope
    @Provides
    public SearchPresenter provideSearchPresenter(SearchPresenterImpl searchPresenter) {
        return searchPresenter;
    }

    @ActivityScope
    @Provides
    public SearchRecipesPresenter provideSearchRecipesPresenter(
            SearchRecipesPresenterImpl searchRecipesPresenter) {
        return searchRecipesPresenter;
    }

    /**
     * Named in the singular, provideSearchUserPresenter, while both the interface and the
     * implementation use SearchUsers; lookup still goes by the SearchUsersPresenter return type.
     */
    @ActivityScope
    @Provides
    public SearchUsersPresenter provideSearchUserPresenter(
            SearchUsersPresenterImpl searchUsersPresenter) {
        return searchUsersPresenter;
    }

    @ActivityScope
    @Provides
    public SettingsPresenter provideSettingsPresenter(SettingsPresenterImpl settingsPresenter) {
        return settingsPresenter;
    }

    @ActivityScope
    @Provides
    public SignInAlternativesPresenter provideSignInAlternativesPresenter(
            SignInAlternativesPresenterImpl signInAlternativesPresenter) {
        return signInAlternativesPresenter;
    }

    @ActivityScope
    @Provides
    public SignUpPresenter provideSignUpPresenter(SignUpPresenterImpl signUpPresenter) {
        return signUpPresenter;
    }

    @ActivityScope
    @Provides
    public UserBlogRecipesPresenter provideUserBlogRecipesPresenter(
            UserBlogRecipesPresenterImpl userBlogRecipesPresenter) {
        return userBlogRecipesPresenter;
    }

    @ActivityScope
    @Provides
    public UserCookbooksPresenter provideUserCookbooksPresenter(
            UserCookbooksPresenterImpl userCookbooksPresenter) {
        return userCookbooksPresenter;
    }

    /**
     * Binds UserSavedCookbooksPresenter although the method and parameter say Favorite. Injection
     * sites must request UserSavedCookbooksPresenter, because the return type, not the name, is
     * the key.
     */
    @ActivityScope
    @Provides
    public UserSavedCookbooksPresenter provideUserFavoriteCookbooksPresenter(
            UserSavedCookbooksPresenterImpl userFavoriteCookbooksPresenter) {
        return userFavoriteCookbooksPresenter;
    }

    @ActivityScope
    @Provides
    public UserFollowersPresenter provideUserFollowersPresenter(
            UserFollowersPresenterImpl userFollowersPresenter) {
        return userFollowersPresenter;
    }

    @ActivityScope
    @Provides
    public UserProfilePresenter provideUserProfilePresenter(
            UserProfilePresenterImpl userProfilePresenter) {
        return userProfilePresenter;
    }

    @ActivityScope
    @Provides
    public UserRecipesPresenter provideUserRecipesPresenter(
            UserRecipesPresenterImpl userRecipesPresenter) {
        return userRecipesPresenter;
    }
}
