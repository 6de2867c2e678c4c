/*
 * Builds the per-activity object graph. A Builder collects an ActivityModule, an optional
 * PresenterModule and the parent ApplicationComponent, and the private constructor wires every
 * binding in two passes before any object is requested. The event bus, session, API client, app
 * state, background executor and many interactor factories come from the parent through small
 * adapter providers that reject null. A few interactor factories are assembled here from those
 * same services. Presenters, the Navigator and the Activity are memoized with DoubleCheck, so
 * every target injected through one component instance shares them, and each inject method hands
 * its target to a prepared MembersInjector that fills its members from these providers.
 */
package com.melrodor.melrodor.di.components;

import android.app.Activity;
import android.content.Context;

import com.melrodor.melrodor.cache.AppState;
import com.melrodor.melrodor.di.ActivityModule;
import com.melrodor.melrodor.di.ActivityModule_ProvideActivityFactory;
import com.melrodor.melrodor.di.ActivityModule_ProvideContextFactory;
import com.melrodor.melrodor.di.PresenterModule;
import com.melrodor.melrodor.di.PresenterModule_ProvideCommentLikePresenterFactory;
import com.melrodor.melrodor.di.PresenterModule_ProvideCookbookDetailPresenterFactory;
import com.melrodor.melrodor.di.PresenterModule_ProvideExpandedNotificationGroupUsersPresenterFactory;
import com.melrodor.melrodor.di.PresenterModule_ProvideLogInPresenterFactory;
import com.melrodor.melrodor.di.PresenterModule_ProvideMainPresenterFactory;
import com.melrodor.melrodor.di.PresenterModule_ProvideManageRecipePresenterFactory;
import com.melrodor.melrodor.di.PresenterModule_ProvideNotificationCenterPresenterFactory;
import com.melrodor.melrodor.di.PresenterModule_ProvideNotificationSettingsPresenterFactory;
import com.melrodor.melrodor.di.PresenterModule_ProvideRecipeDetailPresenterFactory;
import com.melrodor.melrodor.di.PresenterModule_ProvideRecipeListPresenterFactory;
import com.melrodor.melrodor.di.PresenterModule_ProvideRecipeWebPresenterFactory;
import com.melrodor.melrodor.di.PresenterModule_ProvideSaveRecipePresenterFactory;
import com.melrodor.melrodor.di.PresenterModule_ProvideSearchCookbooksPresenterFactory;
import com.melrodor.melrodor.di.PresenterModule_ProvideSearchPresenterFactory;
import com.melrodor.melrodor.di.PresenterModule_ProvideSearchRecipesPresenterFactory;
import com.melrodor.melrodor.di.PresenterModule_ProvideSearchUserPresenterFactory;
import com.melrodor.melrodor.di.PresenterModule_ProvideSettingsPresenterFactory;
import com.melrodor.melrodor.di.PresenterModule_ProvideSignInAlternativesPresenterFactory;
import com.melrodor.melrodor.di.PresenterModule_ProvideSignUpPresenterFactory;
import com.melrodor.melrodor.di.PresenterModule_ProvideUserBlogRecipesPresenterFactory;
import com.melrodor.melrodor.di.PresenterModule_ProvideUserCookbooksPresenterFactory;
import com.melrodor.melrodor.di.PresenterModule_ProvideUserFavoriteCookbooksPresenterFactory;
import com.melrodor.melrodor.di.PresenterModule_ProvideUserFollowersPresenterFactory;
import com.melrodor.melrodor.di.PresenterModule_ProvideUserProfilePresenterFactory;
import com.melrodor.melrodor.di.PresenterModule_ProvideUserRecipesPresenterFactory;
import com.melrodor.melrodor.homeconnect.HomeConnectActivity;
import com.melrodor.melrodor.homeconnect.HomeConnectActivity_MembersInjector;
import com.melrodor.melrodor.homeconnect.HomeConnectOnboardingActivity;
import com.melrodor.melrodor.homeconnect.HomeConnectOnboardingActivity_MembersInjector;
import com.melrodor.melrodor.homeconnect.HomeConnectSettingsActivity;
import com.melrodor.melrodor.homeconnect.HomeConnectSettingsActivity_MembersInjector;
import com.melrodor.melrodor.homeconnect.StartOvenActivity;
import com.melrodor.melrodor.homeconnect.StartOvenActivity_MembersInjector;
import com.melrodor.melrodor.interactors.AddCommentInteractorFactory;
import com.melrodor.melrodor.interactors.AddCommentLikeInteractorFactory;
import com.melrodor.melrodor.interactors.AddNewCookbookInteractorFactory;
import com.melrodor.melrodor.interactors.AddRecipeToCookbookInteractorFactory;
import com.melrodor.melrodor.interactors.AddWebRecipeInteractorFactory;
import com.melrodor.melrodor.interactors.CommentInteractorFactory;
import com.melrodor.melrodor.interactors.CommentLikeInteractorFactory;
import com.melrodor.melrodor.interactors.DeepLinkInteractorFactory;
import com.melrodor.melrodor.interactors.DeleteCommentInteractorFactory;
import com.melrodor.melrodor.interactors.DeleteCommentLikeInteractorFactory;
import com.melrodor.melrodor.interactors.DeleteCookbookInteractorFactory;
import com.melrodor.melrodor.interactors.DeleteCookbookInteractorFactory_Factory;
import com.melrodor.melrodor.interactors.DeleteCookbookRecipeInteractorFactory;
import com.melrodor.melrodor.interactors.DeleteCookbookRecipeInteractorFactory_Factory;
import com.melrodor.melrodor.interactors.EditCookbookInteractorFactory;
import com.melrodor.melrodor.interactors.FetchExpandedNotificationGroupInteractorFactory;
import com.melrodor.melrodor.interactors.FetchExpandedNotificationGroupInteractorFactory_Factory;
import com.melrodor.melrodor.interactors.FollowUserInteractorFactory;
import com.melrodor.melrodor.interactors.FollowUserInteractorFactory_Factory;
import com.melrodor.melrodor.interactors.LikeRecipeInteractorFactory;
import com.melrodor.melrodor.interactors.LikeRecipeInteractorFactory_Factory;
import com.melrodor.melrodor.interactors.LoginInFacebookInteractorFactory;
import com.melrodor.melrodor.interactors.LoginInFacebookInteractorFactory_Factory;
import com.melrodor.melrodor.interactors.LoginInMelroDorInteractorFactory;
import com.melrodor.melrodor.interactors.ManageRecipeInteractorFactory;
import com.melrodor.melrodor.interactors.NotificationSettingsInteractorFactory;
import com.melrodor.melrodor.interactors.NotificationsInteractorFactory;
import com.melrodor.melrodor.interactors.NotificationsUnreadCountInteractorFactory;
import com.melrodor.melrodor.interactors.PushInteractorFactory;
import com.melrodor.melrodor.interactors.RateRecipeInteractorFactory;
import com.melrodor.melrodor.interactors.RateRecipeInteractorFactory_Factory;
import com.melrodor.melrodor.interactors.ReplyCommentInteractorFactory;
import com.melrodor.melrodor.interactors.ReplyViewAllInteractorFactory;
import com.melrodor.melrodor.interactors.ResetUnreadNotificationInteractorFactory;
import com.melrodor.melrodor.interactors.SearchCookbooksInteractorFactory;
import com.melrodor.melrodor.interactors.SearchRecipesInteractorFactory;
import com.melrodor.melrodor.interactors.SearchUsersInteractorFactory;
import com.melrodor.melrodor.interactors.SendInteractedIdsInteractorFactory;
import com.melrodor.melrodor.interactors.ShareUrlInteractorFactory;
import com.melrodor.melrodor.interactors.SignUpInteractorFactory;
import com.melrodor.melrodor.interactors.UpdateAttachedCookbooksInteractorFactory;
import com.melrodor.melrodor.interactors.UpdateAttachedCookbooksInteractorFactory_Factory;
import com.melrodor.melrodor.interactors.UpdateCookbookDetailsInteractorFactory;
import com.melrodor.melrodor.interactors.UpdateFavoriteCookbookInteractorFactory;
import com.melrodor.melrodor.interactors.UpdateRecipeDetailInteractorFactory;
import com.melrodor.melrodor.interactors.UpdateRecipeListInteractorFactory;
import com.melrodor.melrodor.interactors.UpdateSavedUserListInteractorFactory;
import com.melrodor.melrodor.interactors.UpdateSavedUserListInteractorFactory_Factory;
import com.melrodor.melrodor.interactors.UpdateSimilarRecipeListInteractorFactory;
import com.melrodor.melrodor.interactors.UpdateSimilarRecipeListInteractorFactory_Factory;
import com.melrodor.melrodor.interactors.UpdateUserBlogRecipesInteractorFactory;
import com.melrodor.melrodor.interactors.UpdateUserCookbooksInteractorFactory;
import com.melrodor.melrodor.interactors.UpdateUserFollowersInteractorFactory;
import com.melrodor.melrodor.interactors.UpdateUserProfileInteractorFactory;
import com.melrodor.melrodor.interactors.UpdateUserRecipesInteractorFactory;
import com.melrodor.melrodor.interactors.UpdateUserSavedCookbooksInteractorFactory;
import com.melrodor.melrodor.interactors.WebRecipeInteractorFactory;
import com.melrodor.melrodor.interactors.WishToAddCommentRegisterInteractorFactory;
import com.melrodor.melrodor.interactors.WishToSaveRegisterInteractorFactory;
import com.melrodor.melrodor.model.Navigator;
import com.melrodor.melrodor.model.Navigator_Factory;
import com.melrodor.melrodor.model.Session;
import com.melrodor.melrodor.net.MelroDorAPI;
import com.melrodor.melrodor.ui.BaseActivity;
import com.melrodor.melrodor.ui.BaseActivity_MembersInjector;
import com.melrodor.melrodor.ui.CommentDetailActivity;
import com.melrodor.melrodor.ui.CommentDetailActivity_MembersInjector;
import com.melrodor.melrodor.ui.CommentReplyDetailActivity;
import com.melrodor.melrodor.ui.CommentReplyDetailActivity_MembersInjector;
import com.melrodor.melrodor.ui.CookbookDetailActivity;
import com.melrodor.melrodor.ui.CookbookDetailActivity_MembersInjector;
import com.melrodor.melrodor.ui.CreateWebRecipeActivity;
import com.melrodor.melrodor.ui.CreateWebRecipeActivity_MembersInjector;
import com.melrodor.melrodor.ui.EditRecipeActivity;
import com.melrodor.melrodor.ui.EditRecipeActivity_MembersInjector;
import com.melrodor.melrodor.ui.EnvironmentActivity;
import com.melrodor.melrodor.ui.EnvironmentActivity_MembersInjector;
import com.melrodor.melrodor.ui.ExpandNotificationGroupActivity;
import com.melrodor.melrodor.ui.ExpandNotificationGroupActivity_MembersInjector;
import com.melrodor.melrodor.ui.FacebookLoginActivity;
import com.melrodor.melrodor.ui.FacebookLoginActivity_MembersInjector;
import com.melrodor.melrodor.ui.LaunchActivity;
import com.melrodor.melrodor.ui.LaunchActivity_MembersInjector;
import com.melrodor.melrodor.ui.LogInActivity;
import com.melrodor.melrodor.ui.LogInActivity_MembersInjector;
import com.melrodor.melrodor.ui.MainActivity;
import com.melrodor.melrodor.ui.MainActivity_MembersInjector;
import com.melrodor.melrodor.ui.NotificationSettingsActivity;
import com.melrodor.melrodor.ui.NotificationSettingsActivity_MembersInjector;
import com.melrodor.melrodor.ui.PrivacyPolicyActivity;
import com.melrodor.melrodor.ui.PrivacyPolicyActivity_MembersInjector;
import com.melrodor.melrodor.ui.RecipeDetailActivity;
import com.melrodor.melrodor.ui.RecipeDetailActivity_MembersInjector;
import com.melrodor.melrodor.ui.RecipeWebViewActivity;
import com.melrodor.melrodor.ui.RecipeWebViewActivity_MembersInjector;
import com.melrodor.melrodor.ui.SaveWebRecipeActivity;
import com.melrodor.melrodor.ui.SaveWebRecipeActivity_MembersInjector;
import com.melrodor.melrodor.ui.SelectAndSaveToCookbookActivity;
import com.melrodor.melrodor.ui.SelectAndSaveToCookbookActivity_MembersInjector;
import com.melrodor.melrodor.ui.SelectCookbookActivity;
import com.melrodor.melrodor.ui.SelectCookbookActivity_MembersInjector;
import com.melrodor.melrodor.ui.SettingsActivity;
import com.melrodor.melrodor.ui.SettingsActivity_MembersInjector;
import com.melrodor.melrodor.ui.SignUpActivity;
import com.melrodor.melrodor.ui.SignUpActivity_MembersInjector;
import com.melrodor.melrodor.ui.TOSActivity;
import com.melrodor.melrodor.ui.TOSActivity_MembersInjector;
import com.melrodor.melrodor.ui.UserProfileActivity;
import com.melrodor.melrodor.ui.UserProfileActivity_MembersInjector;
import com.melrodor.melrodor.ui.fragments.AddCookbookDialogFragment;
import com.melrodor.melrodor.ui.fragments.AddCookbookDialogFragment_MembersInjector;
import com.melrodor.melrodor.ui.fragments.AddRecipeFragment;
import com.melrodor.melrodor.ui.fragments.AddRecipeFragment_MembersInjector;
import com.melrodor.melrodor.ui.fragments.CookbookDetailFragment;
import com.melrodor.melrodor.ui.fragments.CookbookDetailFragment_MembersInjector;
import com.melrodor.melrodor.ui.fragments.ForgotPasswordDialogFragment;
import com.melrodor.melrodor.ui.fragments.ForgotPasswordDialogFragment_MembersInjector;
import com.melrodor.melrodor.ui.fragments.LoggedOutDialogFragment;
import com.melrodor.melrodor.ui.fragments.LoggedOutDialogFragment_MembersInjector;
import com.melrodor.melrodor.ui.fragments.LoggedOutNotificationFragment;
import com.melrodor.melrodor.ui.fragments.LoggedOutNotificationFragment_MembersInjector;
import com.melrodor.melrodor.ui.fragments.LoggedOutProfileFragment;
import com.melrodor.melrodor.ui.fragments.LoggedOutProfileFragment_LoggedOutProfileSignInFragment_MembersInjector;
import com.melrodor.melrodor.ui.fragments.LoggedOutProfileFragment_MembersInjector;
import com.melrodor.melrodor.ui.fragments.NotificationsFragment;
import com.melrodor.melrodor.ui.fragments.NotificationsFragment_MembersInjector;
import com.melrodor.melrodor.ui.fragments.RateAppDialogFragment;
import com.melrodor.melrodor.ui.fragments.RateAppDialogFragment_MembersInjector;
import com.melrodor.melrodor.ui.fragments.RecipeDetailFragment;
import com.melrodor.melrodor.ui.fragments.RecipeDetailFragment_MembersInjector;
import com.melrodor.melrodor.ui.fragments.RecipeListFragment;
import com.melrodor.melrodor.ui.fragments.RecipeListFragment_MembersInjector;
import com.melrodor.melrodor.ui.fragments.SaveRecipeDialogFragment;
import com.melrodor.melrodor.ui.fragments.SaveRecipeDialogFragment_MembersInjector;
import com.melrodor.melrodor.ui.fragments.SearchCookbooksFragment;
import com.melrodor.melrodor.ui.fragments.SearchCookbooksFragment_MembersInjector;
import com.melrodor.melrodor.ui.fragments.SearchFragment;
import com.melrodor.melrodor.ui.fragments.SearchFragment_MembersInjector;
import com.melrodor.melrodor.ui.fragments.SearchRecipesFragment;
import com.melrodor.melrodor.ui.fragments.SearchRecipesFragment_MembersInjector;
import com.melrodor.melrodor.ui.fragments.SearchUsersFragment;
import com.melrodor.melrodor.ui.fragments.SearchUsersFragment_MembersInjector;
import com.melrodor.melrodor.ui.fragments.UserBlogRecipesFragment;
import com.melrodor.melrodor.ui.fragments.UserBlogRecipesFragment_MembersInjector;
import com.melrodor.melrodor.ui.fragments.UserCookbooksFragment;
import com.melrodor.melrodor.ui.fragments.UserCookbooksFragment_MembersInjector;
import com.melrodor.melrodor.ui.fragments.UserFollowersFragment;
import com.melrodor.melrodor.ui.fragments.UserFollowersFragment_MembersInjector;
import com.melrodor.melrodor.ui.fragments.UserProfileFragment;
import com.melrodor.melrodor.ui.fragments.UserProfileFragment_MembersInjector;
import com.melrodor.melrodor.ui.fragments.UserRecipesFragment;
import com.melrodor.melrodor.ui.fragments.UserRecipesFragment_MembersInjector;
import com.melrodor.melrodor.ui.fragments.UserSavedCookbooksFragment;
import com.melrodor.melrodor.ui.fragments.UserSavedCookbooksFragment_MembersInjector;
import com.melrodor.melrodor.ui.fragments.WishToSaveRecipeDialogFragment;
import com.melrodor.melrodor.ui.fragments.WishToSaveRecipeDialogFragment_MembersInjector;
import com.melrodor.melrodor.ui.fragments.WishToSaveRegisterDialogFragment;
import com.melrodor.melrodor.ui.fragments.WishToSaveRegisterDialogFragment_MembersInjector;
import com.melrodor.melrodor.ui.presenters.CommentPresenter;
import com.melrodor.melrodor.ui.presenters.CommentPresenterImpl;
import com.melrodor.melrodor.ui.presenters.CommentPresenterImpl_Factory;
import com.melrodor.melrodor.ui.presenters.CookbookDetailPresenter;
import com.melrodor.melrodor.ui.presenters.CookbookDetailPresenterImpl;
import com.melrodor.melrodor.ui.presenters.CookbookDetailPresenterImpl_Factory;
import com.melrodor.melrodor.ui.presenters.ExpandedNotificationGroupPresenter;
import com.melrodor.melrodor.ui.presenters.ExpandedNotificationGroupPresenterImpl;
import com.melrodor.melrodor.ui.presenters.ExpandedNotificationGroupPresenterImpl_Factory;
import com.melrodor.melrodor.ui.presenters.LogInPresenter;
import com.melrodor.melrodor.ui.presenters.LoginPresenterImpl;
import com.melrodor.melrodor.ui.presenters.LoginPresenterImpl_Factory;
import com.melrodor.melrodor.ui.presenters.MainPresenter;
import com.melrodor.melrodor.ui.presenters.MainPresenterImpl;
import com.melrodor.melrodor.ui.presenters.MainPresenterImpl_Factory;
import com.melrodor.melrodor.ui.presenters.ManageRecipePresenter;
import com.melrodor.melrodor.ui.presenters.ManageRecipePresenterImpl;
import com.melrodor.melrodor.ui.presenters.ManageRecipePresenterImpl_Factory;
import com.melrodor.melrodor.ui.presenters.NotificationCenterPresenter;
import com.melrodor.melrodor.ui.presenters.NotificationCenterPresenterImpl;
import com.melrodor.melrodor.ui.presenters.NotificationCenterPresenterImpl_Factory;
import com.melrodor.melrodor.ui.presenters.NotificationSettingsPresenter;
import com.melrodor.melrodor.ui.presenters.NotificationSettingsPresenterImpl;
import com.melrodor.melrodor.ui.presenters.NotificationSettingsPresenterImpl_Factory;
import com.melrodor.melrodor.ui.presenters.RecipeDetailPresenter;
import com.melrodor.melrodor.ui.presenters.RecipeDetailPresenterImpl;
import com.melrodor.melrodor.ui.presenters.RecipeDetailPresenterImpl_Factory;
import com.melrodor.melrodor.ui.presenters.RecipeListPresenter;
import com.melrodor.melrodor.ui.presenters.RecipeListPresenterImpl;
import com.melrodor.melrodor.ui.presenters.RecipeListPresenterImpl_Factory;
import com.melrodor.melrodor.ui.presenters.RecipeWebPresenter;
import com.melrodor.melrodor.ui.presenters.RecipeWebPresenterImpl;
import com.melrodor.melrodor.ui.presenters.RecipeWebPresenterImpl_Factory;
import com.melrodor.melrodor.ui.presenters.SaveRecipePresenter;
import com.melrodor.melrodor.ui.presenters.SaveRecipePresenterImpl;
import com.melrodor.melrodor.ui.presenters.SaveRecipePresenterImpl_Factory;
import com.melrodor.melrodor.ui.presenters.SearchCookbooksPresenter;
import com.melrodor.melrodor.ui.presenters.SearchCookbooksPresenterImpl;
import com.melrodor.melrodor.ui.presenters.SearchCookbooksPresenterImpl_Factory;
import com.melrodor.melrodor.ui.presenters.SearchPresenter;
import com.melrodor.melrodor.ui.presenters.SearchPresenterImpl;
import com.melrodor.melrodor.ui.presenters.SearchPresenterImpl_Factory;
import com.melrodor.melrodor.ui.presenters.SearchRecipesPresenter;
import com.melrodor.melrodor.ui.presenters.SearchRecipesPresenterImpl;
import com.melrodor.melrodor.ui.presenters.SearchRecipesPresenterImpl_Factory;
import com.melrodor.melrodor.ui.presenters.SearchUsersPresenter;
import com.melrodor.melrodor.ui.presenters.SearchUsersPresenterImpl;
import com.melrodor.melrodor.ui.presenters.SearchUsersPresenterImpl_Factory;
import com.melrodor.melrodor.ui.presenters.SettingsPresenter;
import com.melrodor.melrodor.ui.presenters.SettingsPresenterImpl;
import com.melrodor.melrodor.ui.presenters.SettingsPresenterImpl_Factory;
import com.melrodor.melrodor.ui.presenters.SignInAlternativesPresenter;
import com.melrodor.melrodor.ui.presenters.SignInAlternativesPresenterImpl;
import com.melrodor.melrodor.ui.presenters.SignInAlternativesPresenterImpl_Factory;
import com.melrodor.melrodor.ui.presenters.SignUpPresenter;
import com.melrodor.melrodor.ui.presenters.SignUpPresenterImpl;
import com.melrodor.melrodor.ui.presenters.SignUpPresenterImpl_Factory;
import com.melrodor.melrodor.ui.presenters.UserBlogRecipesPresenter;
import com.melrodor.melrodor.ui.presenters.UserBlogRecipesPresenterImpl;
import com.melrodor.melrodor.ui.presenters.UserBlogRecipesPresenterImpl_Factory;
import com.melrodor.melrodor.ui.presenters.UserCookbooksPresenter;
import com.melrodor.melrodor.ui.presenters.UserCookbooksPresenterImpl;
import com.melrodor.melrodor.ui.presenters.UserCookbooksPresenterImpl_Factory;
import com.melrodor.melrodor.ui.presenters.UserFollowersPresenter;
import com.melrodor.melrodor.ui.presenters.UserFollowersPresenterImpl;
import com.melrodor.melrodor.ui.presenters.UserFollowersPresenterImpl_Factory;
import com.melrodor.melrodor.ui.presenters.UserProfilePresenter;
import com.melrodor.melrodor.ui.presenters.UserProfilePresenterImpl;
import com.melrodor.melrodor.ui.presenters.UserProfilePresenterImpl_Factory;
import com.melrodor.melrodor.ui.presenters.UserRecipesPresenter;
import com.melrodor.melrodor.ui.presenters.UserRecipesPresenterImpl;
import com.melrodor.melrodor.ui.presenters.UserRecipesPresenterImpl_Factory;
import com.melrodor.melrodor.ui.presenters.UserSavedCookbooksPresenter;
import com.melrodor.melrodor.ui.presenters.UserSavedCookbooksPresenterImpl;
import com.melrodor.melrodor.ui.presenters.UserSavedCookbooksPresenterImpl_Factory;
import com.melrodor.melrodor.utils.BackgroundExecutor;
import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Implements ActivityComponent with one field per binding, either a provider or a members
 * injector. Fields are assigned only inside initialize and initialize2, which only the constructor
 * calls, so an instance does not change after construction. Memoization is per instance. Two
 * components built separately get the same parent-supplied services but each has its own
 * Navigator, presenters and DoubleCheck caches.
 */
public final class DaggerActivityComponent implements ActivityComponent {
  /**
   * Adapter over the parent's bus(). Nearly every presenter, and several interactor factories,
   * take this provider, so it must be assigned before any of them in initialize.
   */
  private Provider<Bus> busProvider;
  /**
   * Adapter over the parent's session(). It is passed both to presenters and straight to several
   * activities and fragments (launch, settings-like screens, search fragments, dialogs) that read
   * the session without a presenter.
   */
  private Provider<Session> sessionProvider;
  /**
   * Memoized with DoubleCheck, so ActivityModule's provide method runs at most once per component
   * and every later get() returns that same Activity.
   */
  private Provider<Activity> provideActivityProvider;
  /**
   * Built from provideActivityProvider, so each Navigator handed out by this component is tied to
   * the one activity held by ActivityModule.
   */
  private Provider<Navigator> navigatorProvider;
  private Provider<MainPresenterImpl> mainPresenterImplProvider;
  /**
   * The interface-typed MainPresenter binding that activity injectors consume;
   * mainPresenterImplProvider above is used only to build it.
   */
  private Provider<MainPresenter> provideMainPresenterProvider;
  /**
   * Used only by inject(BaseActivity); the activity-specific injectors take
   * provideMainPresenterProvider themselves instead of delegating to this one.
   */
  private MembersInjector<BaseActivity> baseActivityMembersInjector;
  /**
   * Adapter over the parent's executor(), passed to presenters and to activities that run
   * interactors without a presenter, such as the web-recipe and cookbook-selection screens.
   */
  private Provider<BackgroundExecutor> executorProvider;
  private Provider<LoginInMelroDorInteractorFactory> loginInMelroDorInteractorFactoryProvider;
  /**
   * Holds a WishToSaveRegisterInteractorFactory, which comes from the parent's
   * addWishToSaveRegisterInteractorFactory(); the field name keeps the accessor's prefix.
   */
  private Provider<WishToSaveRegisterInteractorFactory> addWishToSaveRegisterInteractorFactoryProvider;
  private Provider<WishToAddCommentRegisterInteractorFactory> addWishToCommentRegisterInteractorFactoryProvider;
  /**
   * Adapter over the parent's api(). Besides the locally built interactor factories, it goes
   * straight into several targets, including the search fragments, the recipe detail fragment, the
   * forgot-password dialog and the home-connect screens.
   */
  private Provider<MelroDorAPI> apiProvider;
  /**
   * Adapter over the parent's appState(); every locally built interactor factory in this component
   * takes it.
   */
  private Provider<AppState> appStateProvider;
  /**
   * Assembled here rather than fetched from the parent, and not memoized. Its two consumers, the
   * login and recipe detail presenters, each pull from it separately.
   */
  private Provider<RateRecipeInteractorFactory> rateRecipeInteractorFactoryProvider;
  /**
   * Assembled here and not memoized. Shared as a provider by the login, recipe web, recipe list,
   * cookbook detail and recipe detail presenters.
   */
  private Provider<LikeRecipeInteractorFactory> likeRecipeInteractorFactoryProvider;
  private Provider<LoginPresenterImpl> loginPresenterImplProvider;
  private Provider<LogInPresenter> provideLogInPresenterProvider;
  private MembersInjector<LogInActivity> logInActivityMembersInjector;
  private Provider<SignUpInteractorFactory> signUpInteractorFactoryProvider;
  private Provider<SignUpPresenterImpl> signUpPresenterImplProvider;
  private Provider<SignUpPresenter> provideSignUpPresenterProvider;
  private MembersInjector<SignUpActivity> signUpActivityMembersInjector;
  private Provider<LoginInFacebookInteractorFactory> loginInFacebookInteractorFactoryProvider;
  private MembersInjector<FacebookLoginActivity> facebookLoginActivityMembersInjector;
  private MembersInjector<LaunchActivity> launchActivityMembersInjector;
  private MembersInjector<TOSActivity> tOSActivityMembersInjector;
  private MembersInjector<PrivacyPolicyActivity> privacyPolicyActivityMembersInjector;
  private Provider<DeepLinkInteractorFactory> deepLinkInteractorFactoryProvider;
  private MembersInjector<MainActivity> mainActivityMembersInjector;
  private MembersInjector<RecipeDetailActivity> recipeDetailActivityMembersInjector;
  private MembersInjector<CookbookDetailActivity> cookbookDetailActivityMembersInjector;
  private MembersInjector<UserProfileActivity> userProfileActivityMembersInjector;
  /**
   * Context binding from ActivityModule, memoized separately from the Activity binding. Only the
   * expanded-notification interactor factory and the notification center presenter take it.
   */
  private Provider<Context> provideContextProvider;
  private Provider<ExpandedNotificationGroupPresenterImpl> expandedNotificationGroupPresenterImplProvider;
  private Provider<ExpandedNotificationGroupPresenter> provideExpandedNotificationGroupUsersPresenterProvider;
  private Provider<FetchExpandedNotificationGroupInteractorFactory> fetchExpandedNotificationGroupInteractorFactoryProvider;
  private Provider<FollowUserInteractorFactory> followUserInteractorFactoryProvider;
  private MembersInjector<ExpandNotificationGroupActivity> expandNotificationGroupActivityMembersInjector;
  private Provider<AddRecipeToCookbookInteractorFactory> addRecipeToCookbookInteractorFactoryProvider;
  private Provider<AddNewCookbookInteractorFactory> addNewCookbookInteractorFactoryProvider;
  private Provider<ShareUrlInteractorFactory> addShareUrlInteractorFactoryProvider;
  private Provider<RecipeWebPresenterImpl> recipeWebPresenterImplProvider;
  private Provider<RecipeWebPresenter> provideRecipeWebPresenterProvider;
  private MembersInjector<RecipeWebViewActivity> recipeWebViewActivityMembersInjector;
  private Provider<PushInteractorFactory> addPushInteractorFactoryProvider;
  private Provider<NotificationSettingsInteractorFactory> notificationSettingsInteractorFactoryProvider;
  private Provider<SettingsPresenterImpl> settingsPresenterImplProvider;
  private Provider<SettingsPresenter> provideSettingsPresenterProvider;
  private MembersInjector<SettingsActivity> settingsActivityMembersInjector;
  private Provider<NotificationSettingsPresenterImpl> notificationSettingsPresenterImplProvider;
  private Provider<NotificationSettingsPresenter> provideNotificationSettingsPresenterProvider;
  private MembersInjector<NotificationSettingsActivity> notificationSettingsActivityMembersInjector;
  private MembersInjector<EnvironmentActivity> environmentActivityMembersInjector;
  /**
   * Holds a ManageRecipeInteractorFactory fetched through the parent's
   * addNewRecipeInteractorFactory(); the field name follows the accessor, not the type.
   */
  private Provider<ManageRecipeInteractorFactory> addNewRecipeInteractorFactoryProvider;
  private Provider<UpdateRecipeDetailInteractorFactory> updateRecipeDetailInteractorFactoryProvider;
  private Provider<ManageRecipePresenterImpl> manageRecipePresenterImplProvider;
  private Provider<ManageRecipePresenter> provideManageRecipePresenterProvider;
  private MembersInjector<EditRecipeActivity> editRecipeActivityMembersInjector;
  private Provider<UpdateUserCookbooksInteractorFactory> updateUserCookbooksInteractorFactoryProvider;
  private MembersInjector<SelectCookbookActivity> selectCookbookActivityMembersInjector;
  private Provider<WebRecipeInteractorFactory> addShareWebRecipeInteractorFactoryProvider;
  private Provider<AddWebRecipeInteractorFactory> addWebRecipeInteractorFactoryProvider;
  private MembersInjector<CreateWebRecipeActivity> createWebRecipeActivityMembersInjector;
  private MembersInjector<SaveWebRecipeActivity> saveWebRecipeActivityMembersInjector;
  private Provider<CommentLikeInteractorFactory> commentLikeInMelroDorInteractorFactoryProvider;
  private Provider<CommentInteractorFactory> commentInMelroDorInteractorFactoryProvider;
  private Provider<AddCommentInteractorFactory> addCommentInMelroDorInteractorFactoryProvider;
  private Provider<AddCommentLikeInteractorFactory> addCommentLikeInMelroDorInteractorFactoryProvider;
  /**
   * Holds a DeleteCommentLikeInteractorFactory despite the field name; the separate
   * deleteCommentInteractorFactoryProvider below holds the DeleteCommentInteractorFactory.
   */
  private Provider<DeleteCommentLikeInteractorFactory> deleteCommentInMelroDorInteractorFactoryProvider;
  private Provider<ReplyCommentInteractorFactory> replyCommentInMelroDorInteractorFactoryProvider;
  private Provider<ReplyViewAllInteractorFactory> replyViewAllCommentInMelroDorInteractorFactoryProvider;
  private Provider<DeleteCommentInteractorFactory> deleteCommentInteractorFactoryProvider;
  private Provider<CommentPresenterImpl> commentPresenterImplProvider;
  /**
   * Typed as CommentPresenter; the field name follows the PresenterModule method it wraps, not the
   * type.
   */
  private Provider<CommentPresenter> provideCommentLikePresenterProvider;
  private MembersInjector<CommentDetailActivity> commentDetailActivityMembersInjector;
  private MembersInjector<CommentReplyDetailActivity> commentReplyDetailActivityMembersInjector;
  private Provider<UpdateRecipeListInteractorFactory> updateRecipeListInteractorFactoryProvider;
  private Provider<RecipeListPresenterImpl> recipeListPresenterImplProvider;
  private Provider<RecipeListPresenter> provideRecipeListPresenterProvider;
  private MembersInjector<RecipeListFragment> recipeListFragmentMembersInjector;
  private MembersInjector<AddRecipeFragment> addRecipeFragmentMembersInjector;
  private Provider<SaveRecipePresenterImpl> saveRecipePresenterImplProvider;
  private Provider<SaveRecipePresenter> provideSaveRecipePresenterProvider;
  private MembersInjector<SaveRecipeDialogFragment> saveRecipeDialogFragmentMembersInjector;
  private Provider<UserCookbooksPresenterImpl> userCookbooksPresenterImplProvider;
  private Provider<UserCookbooksPresenter> provideUserCookbooksPresenterProvider;
  private MembersInjector<UserCookbooksFragment> userCookbooksFragmentMembersInjector;
  private Provider<UpdateUserRecipesInteractorFactory> updateUserRecipesInteractorFactoryProvider;
  private Provider<UserRecipesPresenterImpl> userRecipesPresenterImplProvider;
  private Provider<UserRecipesPresenter> provideUserRecipesPresenterProvider;
  private MembersInjector<UserRecipesFragment> userRecipesFragmentMembersInjector;
  private Provider<UpdateUserBlogRecipesInteractorFactory> updateUserBlogRecipesInteractorFactoryProvider;
  private Provider<UserBlogRecipesPresenterImpl> userBlogRecipesPresenterImplProvider;
  private Provider<UserBlogRecipesPresenter> provideUserBlogRecipesPresenterProvider;
  private MembersInjector<UserBlogRecipesFragment> userBlogRecipesFragmentMembersInjector;
  private Provider<UpdateUserFollowersInteractorFactory> updateUserFollowersInteractorFactoryProvider;
  private Provider<UpdateSavedUserListInteractorFactory> updateSavedUserListInteractorFactoryProvider;
  private Provider<UserFollowersPresenterImpl> userFollowersPresenterImplProvider;
  private Provider<UserFollowersPresenter> provideUserFollowersPresenterProvider;
  private MembersInjector<UserFollowersFragment> userFollowersFragmentMembersInjector;
  private Provider<UpdateCookbookDetailsInteractorFactory> updateCookbookDetailsInteractorFactoryProvider;
  private Provider<EditCookbookInteractorFactory> editCookbookInteractorFactoryProvider;
  private Provider<DeleteCookbookInteractorFactory> deleteCookbookInteractorFactoryProvider;
  private Provider<UpdateFavoriteCookbookInteractorFactory> updateFavoriteCookbookInteractorFactoryProvider;
  private Provider<CookbookDetailPresenterImpl> cookbookDetailPresenterImplProvider;
  private Provider<CookbookDetailPresenter> provideCookbookDetailPresenterProvider;
  private MembersInjector<CookbookDetailFragment> cookbookDetailFragmentMembersInjector;
  /**
   * Holds an UpdateUserSavedCookbooksInteractorFactory fetched through the parent's
   * updateUserFavoriteCookbooksInteractorFactory(); "favorite" and "saved" name the same binding
   * here.
   */
  private Provider<UpdateUserSavedCookbooksInteractorFactory> updateUserFavoriteCookbooksInteractorFactoryProvider;
  private Provider<UpdateAttachedCookbooksInteractorFactory> updateAttachedCookbooksInteractorFactoryProvider;
  private Provider<UserSavedCookbooksPresenterImpl> userSavedCookbooksPresenterImplProvider;
  /**
   * Typed as UserSavedCookbooksPresenter and built by PresenterModule's
   * provideUserFavoriteCookbooksPresenter factory; UserSavedCookbooksFragment is its only
   * consumer.
   */
  private Provider<UserSavedCookbooksPresenter> provideUserFavoriteCookbooksPresenterProvider;
  private MembersInjector<UserSavedCookbooksFragment> userSavedCookbooksFragmentMembersInjector;
  private Provider<UpdateUserProfileInteractorFactory> updateUserProfileInteractorFactoryProvider;
  private Provider<UserProfilePresenterImpl> userProfilePresenterImplProvider;
  private Provider<UserProfilePresenter> provideUserProfilePresenterProvider;
  private MembersInjector<UserProfileFragment> userProfileFragmentMembersInjector;
  private Provider<SearchPresenterImpl> searchPresenterImplProvider;
  private Provider<SearchPresenter> provideSearchPresenterProvider;
  private MembersInjector<SearchFragment> searchFragmentMembersInjector;
  private Provider<SearchUsersInteractorFactory> searchUserInteractorFactoryProvider;
  private Provider<SearchUsersPresenterImpl> searchUsersPresenterImplProvider;
  private Provider<SearchUsersPresenter> provideSearchUserPresenterProvider;
  private MembersInjector<SearchUsersFragment> searchUsersFragmentMembersInjector;
  private Provider<SearchCookbooksInteractorFactory> searchCookbookInteractorFactoryProvider;
  private Provider<SearchCookbooksPresenterImpl> searchCookbooksPresenterImplProvider;
  private Provider<SearchCookbooksPresenter> provideSearchCookbooksPresenterProvider;
  private MembersInjector<SearchCookbooksFragment> searchCookbooksFragmentMembersInjector;
  private Provider<SearchRecipesInteractorFactory> searchRecipesInteractorFactoryProvider;
  private Provider<SearchRecipesPresenterImpl> searchRecipesPresenterImplProvider;
  private Provider<SearchRecipesPresenter> provideSearchRecipesPresenterProvider;
  private MembersInjector<SearchRecipesFragment> searchRecipesFragmentMembersInjector;
  private Provider<SignInAlternativesPresenterImpl> signInAlternativesPresenterImplProvider;
  private Provider<SignInAlternativesPresenter> provideSignInAlternativesPresenterProvider;
  private MembersInjector<LoggedOutProfileFragment> loggedOutProfileFragmentMembersInjector;
  /**
   * Injector for the nested LoggedOutProfileSignInFragment, which has its own inject overload and
   * receives only the sign-in alternatives presenter.
   */
  private MembersInjector<LoggedOutProfileFragment.LoggedOutProfileSignInFragment> loggedOutProfileSignInFragmentMembersInjector;
  private MembersInjector<LoggedOutDialogFragment> loggedOutDialogFragmentMembersInjector;
  private MembersInjector<RateAppDialogFragment> rateAppDialogFragmentMembersInjector;
  private MembersInjector<WishToSaveRecipeDialogFragment> wishToSaveRecipeDialogFragmentMembersInjector;
  private MembersInjector<WishToSaveRegisterDialogFragment> wishToSaveRegisterDialogFragmentMembersInjector;
  private MembersInjector<AddCookbookDialogFragment> addCookbookDialogFragmentMembersInjector;
  private MembersInjector<ForgotPasswordDialogFragment> forgotPasswordDialogFragmentMembersInjector;
  private Provider<DeleteCookbookRecipeInteractorFactory> deleteCookbookRecipeInteractorFactoryProvider;
  private Provider<UpdateSimilarRecipeListInteractorFactory> updateSimilarRecipeListInteractorFactoryProvider;
  private Provider<RecipeDetailPresenterImpl> recipeDetailPresenterImplProvider;
  private Provider<RecipeDetailPresenter> provideRecipeDetailPresenterProvider;
  private MembersInjector<RecipeDetailFragment> recipeDetailFragmentMembersInjector;
  private MembersInjector<SelectAndSaveToCookbookActivity> selectAndSaveToCookbookActivityMembersInjector;
  private MembersInjector<HomeConnectActivity> homeConnectActivityMembersInjector;
  private MembersInjector<StartOvenActivity> startOvenActivityMembersInjector;
  private MembersInjector<HomeConnectOnboardingActivity> homeConnectOnboardingActivityMembersInjector;
  private MembersInjector<HomeConnectSettingsActivity> homeConnectSettingsActivityMembersInjector;
  private Provider<NotificationsInteractorFactory> notificationsInteractorFactoryProvider;
  private Provider<SendInteractedIdsInteractorFactory> sendInteractedIdsInteractorFactoryProvider;
  private Provider<ResetUnreadNotificationInteractorFactory> resetUnreadNotificationInteractorFactoryProvider;
  private Provider<NotificationsUnreadCountInteractorFactory> notificationsUnreadCountInteractorFactoryProvider;
  private Provider<NotificationCenterPresenterImpl> notificationCenterPresenterImplProvider;
  private Provider<NotificationCenterPresenter> provideNotificationCenterPresenterProvider;
  private MembersInjector<NotificationsFragment> notificationsFragmentMembersInjector;
  private MembersInjector<LoggedOutNotificationFragment> loggedOutNotificationFragmentMembersInjector;

  /**
   * Private, so a component can only come from Builder.build(), which has already ensured the
   * activity module and parent component are non-null. initialize must run before initialize2,
   * because the second pass passes fields assigned in the first (apiProvider, appStateProvider,
   * busProvider, sessionProvider, executorProvider, navigatorProvider,
   * provideMainPresenterProvider, several interactor factories and presenters) into new bindings.
   * Reversing the calls would hand null providers to those bindings.
   */
  private DaggerActivityComponent(Builder builder) {
    initialize(builder);
    initialize2(builder);
  }

  /**
   * Returns a fresh, empty Builder each call. Nothing is shared between Builders, so each build()
   * result has its own memoized instances.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * First wiring pass. Each statement creates or wraps a provider and stores it. DoubleCheck and
   * the adapter classes defer all real work until get() is called during an inject, so no bus,
   * session, presenter or interactor factory is created here. Later statements read fields
   * assigned by earlier ones, so a new binding must be placed after every provider it takes as an
   * argument.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // The parent component is captured by reference inside each adapter, so later calls reach
    // whatever the parent returns at that time rather than a value fixed at build time.
    this.busProvider = new BusProvider(builder.applicationComponent);
    this.sessionProvider = new SessionProvider(builder.applicationComponent);
    // DoubleCheck gives single-instance semantics for this component. The module method runs on
    // the first get(), under a lock, and its result is reused afterwards.
    this.provideActivityProvider = DoubleCheck.provider(ActivityModule_ProvideActivityFactory.create(builder.activityModule));
    // Depends on provideActivityProvider, which is why that field is assigned first. Wrapping in
    // DoubleCheck means the Navigator and the activity it holds are created together, on first
    // use.
    this.navigatorProvider = DoubleCheck.provider(Navigator_Factory.create(provideActivityProvider));
    // MembersInjectors.noOp() is passed because MainPresenterImpl receives everything through its
    // constructor. The providers that follow are positional and must match that constructor's
    // parameter order.
    this.mainPresenterImplProvider = DoubleCheck.provider(MainPresenterImpl_Factory.create(MembersInjectors.<MainPresenterImpl>noOp(), busProvider, sessionProvider, navigatorProvider));
    // A second DoubleCheck over the PresenterModule binding means the module's provide method also
    // runs at most once. Because every activity injector below receives this provider, all
    // activities injected through one component share a single MainPresenter.
    this.provideMainPresenterProvider = DoubleCheck.provider(PresenterModule_ProvideMainPresenterFactory.create(builder.presenterModule, mainPresenterImplProvider));
    // The activity-specific injectors below each take provideMainPresenterProvider as their first
    // argument as well, so an activity injected through its own overload still gets the main
    // presenter.
    this.baseActivityMembersInjector = BaseActivity_MembersInjector.create(provideMainPresenterProvider);
    // Executor adapter. Like the other adapters it is cheap to construct and does nothing until
    // get() is called.
    this.executorProvider = new BackgroundExecutorProvider(builder.applicationComponent);
    // The following three factories come straight from the parent; only the login presenter
    // consumes them.
    this.loginInMelroDorInteractorFactoryProvider = new LoginInMelroDorInteractorFactoryProvider(builder.applicationComponent);
    this.addWishToSaveRegisterInteractorFactoryProvider = new WishToSaveRegisterInteractorFactoryProvider(builder.applicationComponent);
    this.addWishToCommentRegisterInteractorFactoryProvider = new WishToAddCommentRegisterInteractorFactoryProvider(builder.applicationComponent);
    // The API and app state adapters must be assigned before the locally built interactor
    // factories that follow, since those factories take them as arguments.
    this.apiProvider = new MelroDorAPIProvider(builder.applicationComponent);
    this.appStateProvider = new AppStateProvider(builder.applicationComponent);
    // Built locally from the API, session, app state and bus rather than fetched from the parent.
    // Without DoubleCheck, this component keeps no instance of its own: each consumer's get() goes
    // straight to the factory.
    this.rateRecipeInteractorFactoryProvider = RateRecipeInteractorFactory_Factory.create(apiProvider, sessionProvider, appStateProvider, busProvider);
    // Same four inputs as the rating factory but in a different order (API, app state, bus,
    // session). The order is positional, so copying arguments between these create calls needs
    // care.
    this.likeRecipeInteractorFactoryProvider = LikeRecipeInteractorFactory_Factory.create(apiProvider, appStateProvider, busProvider, sessionProvider);
    // Memoized, so repeated injections through this component reuse one login presenter. Its ten
    // providers are positional and must follow the constructor's parameter order; neighbouring
    // entries with different types would fail to type-check if swapped.
    this.loginPresenterImplProvider = DoubleCheck.provider(LoginPresenterImpl_Factory.create(MembersInjectors.<LoginPresenterImpl>noOp(), busProvider, executorProvider, navigatorProvider, sessionProvider, loginInMelroDorInteractorFactoryProvider, addWishToSaveRegisterInteractorFactoryProvider, addWishToCommentRegisterInteractorFactoryProvider, rateRecipeInteractorFactoryProvider, likeRecipeInteractorFactoryProvider));
    // Shared by LogInActivity and WishToSaveRegisterDialogFragment. Both receive the same
    // LogInPresenter when injected through one component.
    this.provideLogInPresenterProvider = DoubleCheck.provider(PresenterModule_ProvideLogInPresenterFactory.create(builder.presenterModule, loginPresenterImplProvider));
    // LogInActivity receives the shared main presenter plus the login presenter.
    this.logInActivityMembersInjector = LogInActivity_MembersInjector.create(provideMainPresenterProvider, provideLogInPresenterProvider);
    // Sign-up uses a parent-supplied factory; only the sign-up presenter below consumes it.
    this.signUpInteractorFactoryProvider = new SignUpInteractorFactoryProvider(builder.applicationComponent);
    // Unlike the login presenter, the sign-up presenter takes no session provider. Its inputs are
    // navigation, the executor, the sign-up interactor factory and the bus.
    this.signUpPresenterImplProvider = DoubleCheck.provider(SignUpPresenterImpl_Factory.create(MembersInjectors.<SignUpPresenterImpl>noOp(), navigatorProvider, executorProvider, signUpInteractorFactoryProvider, busProvider));
    this.provideSignUpPresenterProvider = DoubleCheck.provider(PresenterModule_ProvideSignUpPresenterFactory.create(builder.presenterModule, signUpPresenterImplProvider));
    this.signUpActivityMembersInjector = SignUpActivity_MembersInjector.create(provideMainPresenterProvider, provideSignUpPresenterProvider);
    // One of the few interactor factories both built locally and memoized. Repeated injections of
    // FacebookLoginActivity through this component therefore get the same factory instance.
    this.loginInFacebookInteractorFactoryProvider = DoubleCheck.provider(LoginInFacebookInteractorFactory_Factory.create(busProvider, apiProvider, sessionProvider, appStateProvider));
    // FacebookLoginActivity has no screen presenter of its own. It takes the interactor factory,
    // executor, bus, API and session directly, in addition to the main presenter.
    this.facebookLoginActivityMembersInjector = FacebookLoginActivity_MembersInjector.create(provideMainPresenterProvider, loginInFacebookInteractorFactoryProvider, executorProvider, busProvider, apiProvider, sessionProvider);
    // LaunchActivity likewise works without a screen presenter, reading session, app state,
    // navigator, API and bus directly.
    this.launchActivityMembersInjector = LaunchActivity_MembersInjector.create(provideMainPresenterProvider, sessionProvider, appStateProvider, navigatorProvider, apiProvider, busProvider);
    // The terms and privacy screens need only the shared main presenter.
    this.tOSActivityMembersInjector = TOSActivity_MembersInjector.create(provideMainPresenterProvider);
    this.privacyPolicyActivityMembersInjector = PrivacyPolicyActivity_MembersInjector.create(provideMainPresenterProvider);
    // Parent-supplied deep-link factory, consumed by MainActivity here and later by the recipe
    // detail presenter in the second pass.
    this.deepLinkInteractorFactoryProvider = new DeepLinkInteractorFactoryProvider(builder.applicationComponent);
    this.mainActivityMembersInjector = MainActivity_MembersInjector.create(provideMainPresenterProvider, deepLinkInteractorFactoryProvider);
    // These three detail activities receive only the main presenter. Their detail fragments are
    // injected through separate overloads with their own presenters.
    this.recipeDetailActivityMembersInjector = RecipeDetailActivity_MembersInjector.create(provideMainPresenterProvider);
    this.cookbookDetailActivityMembersInjector = CookbookDetailActivity_MembersInjector.create(provideMainPresenterProvider);
    this.userProfileActivityMembersInjector = UserProfileActivity_MembersInjector.create(provideMainPresenterProvider);
    // Must be assigned before the expanded-notification interactor factory on the next line, which
    // takes it. The notification center presenter in the second pass also reads this field.
    this.provideContextProvider = DoubleCheck.provider(ActivityModule_ProvideContextFactory.create(builder.activityModule));
    // The only interactor factory here that needs a Context. It is not memoized, so its consumer
    // pulls from the factory directly.
    this.fetchExpandedNotificationGroupInteractorFactoryProvider = FetchExpandedNotificationGroupInteractorFactory_Factory.create(apiProvider, appStateProvider, busProvider, sessionProvider, provideContextProvider);
    // Built locally and not memoized. It is shared as a provider by the expanded-notification,
    // user followers, user profile, search users and recipe detail presenters.
    this.followUserInteractorFactoryProvider = FollowUserInteractorFactory_Factory.create(apiProvider, appStateProvider, busProvider, sessionProvider);
    // The presenter gets both the fetch factory and the follow factory, which lets it load a
    // notification group and follow users from it.
    this.expandedNotificationGroupPresenterImplProvider = DoubleCheck.provider(ExpandedNotificationGroupPresenterImpl_Factory.create(MembersInjectors.<ExpandedNotificationGroupPresenterImpl>noOp(), appStateProvider, sessionProvider, fetchExpandedNotificationGroupInteractorFactoryProvider, followUserInteractorFactoryProvider, executorProvider, navigatorProvider, busProvider));
    // Memoized interface binding consumed only by ExpandNotificationGroupActivity.
    this.provideExpandedNotificationGroupUsersPresenterProvider = DoubleCheck.provider(PresenterModule_ProvideExpandedNotificationGroupUsersPresenterFactory.create(builder.presenterModule, expandedNotificationGroupPresenterImplProvider));
    this.expandNotificationGroupActivityMembersInjector = ExpandNotificationGroupActivity_MembersInjector.create(provideMainPresenterProvider, provideExpandedNotificationGroupUsersPresenterProvider);
    // The next three factories come from the parent. Add-to-cookbook and share-URL are each reused
    // by several presenters and activities in both passes.
    this.addRecipeToCookbookInteractorFactoryProvider = new AddRecipeToCookbookInteractorFactoryProvider(builder.applicationComponent);
    this.addNewCookbookInteractorFactoryProvider = new AddNewCookbookInteractorFactoryProvider(builder.applicationComponent);
    this.addShareUrlInteractorFactoryProvider = new ShareUrlInteractorFactoryProvider(builder.applicationComponent);
    // Memoized recipe web presenter combining cookbook, share, like, API and navigation
    // dependencies. It is the only presenter here that gets apiProvider directly as well as
    // through its factories.
    this.recipeWebPresenterImplProvider = DoubleCheck.provider(RecipeWebPresenterImpl_Factory.create(MembersInjectors.<RecipeWebPresenterImpl>noOp(), executorProvider, appStateProvider, sessionProvider, addRecipeToCookbookInteractorFactoryProvider, addNewCookbookInteractorFactoryProvider, addShareUrlInteractorFactoryProvider, likeRecipeInteractorFactoryProvider, busProvider, apiProvider, navigatorProvider));
    this.provideRecipeWebPresenterProvider = DoubleCheck.provider(PresenterModule_ProvideRecipeWebPresenterFactory.create(builder.presenterModule, recipeWebPresenterImplProvider));
    this.recipeWebViewActivityMembersInjector = RecipeWebViewActivity_MembersInjector.create(provideMainPresenterProvider, provideRecipeWebPresenterProvider);
    // Push and notification-settings factories come from the parent. The notification-settings
    // factory is shared by both settings presenters below.
    this.addPushInteractorFactoryProvider = new PushInteractorFactoryProvider(builder.applicationComponent);
    this.notificationSettingsInteractorFactoryProvider = new NotificationSettingsInteractorFactoryProvider(builder.applicationComponent);
    // The general settings presenter takes the push factory and the API in addition to the
    // notification-settings factory.
    this.settingsPresenterImplProvider = DoubleCheck.provider(SettingsPresenterImpl_Factory.create(MembersInjectors.<SettingsPresenterImpl>noOp(), sessionProvider, navigatorProvider, executorProvider, busProvider, addPushInteractorFactoryProvider, notificationSettingsInteractorFactoryProvider, apiProvider));
    this.provideSettingsPresenterProvider = DoubleCheck.provider(PresenterModule_ProvideSettingsPresenterFactory.create(builder.presenterModule, settingsPresenterImplProvider));
    this.settingsActivityMembersInjector = SettingsActivity_MembersInjector.create(provideMainPresenterProvider, provideSettingsPresenterProvider);
    // The notification settings screen has its own presenter, with a smaller set of inputs than
    // the general settings presenter.
    this.notificationSettingsPresenterImplProvider = DoubleCheck.provider(NotificationSettingsPresenterImpl_Factory.create(MembersInjectors.<NotificationSettingsPresenterImpl>noOp(), sessionProvider, navigatorProvider, executorProvider, busProvider, notificationSettingsInteractorFactoryProvider));
    this.provideNotificationSettingsPresenterProvider = DoubleCheck.provider(PresenterModule_ProvideNotificationSettingsPresenterFactory.create(builder.presenterModule, notificationSettingsPresenterImplProvider));
    this.notificationSettingsActivityMembersInjector = NotificationSettingsActivity_MembersInjector.create(provideMainPresenterProvider, provideNotificationSettingsPresenterProvider);
    // EnvironmentActivity reads session, app state and navigator directly, with no screen
    // presenter.
    this.environmentActivityMembersInjector = EnvironmentActivity_MembersInjector.create(provideMainPresenterProvider, sessionProvider, appStateProvider, navigatorProvider);
    // The two recipe factories from the parent feed the manage-recipe presenter. The update
    // factory is also reused by the recipe detail presenter.
    this.addNewRecipeInteractorFactoryProvider = new ManageRecipeInteractorFactoryProvider(builder.applicationComponent);
    this.updateRecipeDetailInteractorFactoryProvider = new UpdateRecipeDetailInteractorFactoryProvider(builder.applicationComponent);
    // Besides the two recipe factories, the manage-recipe presenter also receives add-to-cookbook.
    this.manageRecipePresenterImplProvider = DoubleCheck.provider(ManageRecipePresenterImpl_Factory.create(MembersInjectors.<ManageRecipePresenterImpl>noOp(), navigatorProvider, executorProvider, busProvider, sessionProvider, addNewRecipeInteractorFactoryProvider, updateRecipeDetailInteractorFactoryProvider, addRecipeToCookbookInteractorFactoryProvider));
    // Shared by EditRecipeActivity and AddRecipeFragment. When both are injected through one
    // component they work on the same ManageRecipePresenter.
    this.provideManageRecipePresenterProvider = DoubleCheck.provider(PresenterModule_ProvideManageRecipePresenterFactory.create(builder.presenterModule, manageRecipePresenterImplProvider));
    this.editRecipeActivityMembersInjector = EditRecipeActivity_MembersInjector.create(provideMainPresenterProvider, provideManageRecipePresenterProvider);
    // Parent-supplied factory reused by SelectCookbookActivity, SaveWebRecipeActivity, the
    // save-recipe presenter and the user cookbooks presenter.
    this.updateUserCookbooksInteractorFactoryProvider = new UpdateUserCookbooksInteractorFactoryProvider(builder.applicationComponent);
    // SelectCookbookActivity drives cookbook loading itself, so it receives the session, executor,
    // interactor factory and bus directly.
    this.selectCookbookActivityMembersInjector = SelectCookbookActivity_MembersInjector.create(provideMainPresenterProvider, sessionProvider, executorProvider, updateUserCookbooksInteractorFactoryProvider, busProvider);
    // Holds a WebRecipeInteractorFactory from the parent's addShareWebRecipeInteractorFactory().
    // It and the add-web-recipe factory are consumed only by CreateWebRecipeActivity.
    this.addShareWebRecipeInteractorFactoryProvider = new WebRecipeInteractorFactoryProvider(builder.applicationComponent);
    this.addWebRecipeInteractorFactoryProvider = new AddWebRecipeInteractorFactoryProvider(builder.applicationComponent);
    this.createWebRecipeActivityMembersInjector = CreateWebRecipeActivity_MembersInjector.create(provideMainPresenterProvider, addShareWebRecipeInteractorFactoryProvider, addWebRecipeInteractorFactoryProvider, executorProvider, busProvider, sessionProvider);
    // SaveWebRecipeActivity has no screen presenter. It combines the user-cookbooks and
    // add-to-cookbook factories with the executor, bus and session.
    this.saveWebRecipeActivityMembersInjector = SaveWebRecipeActivity_MembersInjector.create(provideMainPresenterProvider, updateUserCookbooksInteractorFactoryProvider, executorProvider, busProvider, sessionProvider, addRecipeToCookbookInteractorFactoryProvider);
    // All eight comment-related factories come from the parent. The comment presenter takes all of
    // them; the recipe detail presenter reuses the fetch, add, add-like, like-delete and delete
    // factories.
    this.commentLikeInMelroDorInteractorFactoryProvider = new CommentLikeInteractorFactoryProvider(builder.applicationComponent);
    this.commentInMelroDorInteractorFactoryProvider = new CommentInteractorFactoryProvider(builder.applicationComponent);
    this.addCommentInMelroDorInteractorFactoryProvider = new AddCommentInteractorFactoryProvider(builder.applicationComponent);
    this.addCommentLikeInMelroDorInteractorFactoryProvider = new AddCommentLikeInteractorFactoryProvider(builder.applicationComponent);
    this.deleteCommentInMelroDorInteractorFactoryProvider = new DeleteCommentLikeInteractorFactoryProvider(builder.applicationComponent);
    this.replyCommentInMelroDorInteractorFactoryProvider = new ReplyCommentInteractorFactoryProvider(builder.applicationComponent);
    this.replyViewAllCommentInMelroDorInteractorFactoryProvider = new ReplyViewAllInteractorFactoryProvider(builder.applicationComponent);
    this.deleteCommentInteractorFactoryProvider = new DeleteCommentInteractorFactoryProvider(builder.applicationComponent);
    // Memoized comment presenter. The two delete providers have different types
    // (DeleteCommentLikeInteractorFactory and DeleteCommentInteractorFactory), so exchanging their
    // positions would fail to type-check rather than silently mixing them up.
    this.commentPresenterImplProvider = DoubleCheck.provider(CommentPresenterImpl_Factory.create(MembersInjectors.<CommentPresenterImpl>noOp(), busProvider, executorProvider, navigatorProvider, sessionProvider, commentLikeInMelroDorInteractorFactoryProvider, commentInMelroDorInteractorFactoryProvider, addCommentInMelroDorInteractorFactoryProvider, addCommentLikeInMelroDorInteractorFactoryProvider, deleteCommentInMelroDorInteractorFactoryProvider, replyCommentInMelroDorInteractorFactoryProvider, replyViewAllCommentInMelroDorInteractorFactoryProvider, deleteCommentInteractorFactoryProvider));
    // Shared by CommentDetailActivity and CommentReplyDetailActivity, so both screens injected
    // through one component see the same CommentPresenter.
    this.provideCommentLikePresenterProvider = DoubleCheck.provider(PresenterModule_ProvideCommentLikePresenterFactory.create(builder.presenterModule, commentPresenterImplProvider));
    this.commentDetailActivityMembersInjector = CommentDetailActivity_MembersInjector.create(provideMainPresenterProvider, provideCommentLikePresenterProvider);
    this.commentReplyDetailActivityMembersInjector = CommentReplyDetailActivity_MembersInjector.create(provideMainPresenterProvider, provideCommentLikePresenterProvider);
    // Parent-supplied recipe list factory. Besides the recipe list presenter, it is also passed to
    // the recipe detail presenter.
    this.updateRecipeListInteractorFactoryProvider = new UpdateRecipeListInteractorFactoryProvider(builder.applicationComponent);
    // The recipe list presenter pairs list updates with likes. It takes no session provider,
    // unlike most presenters here.
    this.recipeListPresenterImplProvider = DoubleCheck.provider(RecipeListPresenterImpl_Factory.create(MembersInjectors.<RecipeListPresenterImpl>noOp(), busProvider, executorProvider, navigatorProvider, appStateProvider, updateRecipeListInteractorFactoryProvider, likeRecipeInteractorFactoryProvider));
    this.provideRecipeListPresenterProvider = DoubleCheck.provider(PresenterModule_ProvideRecipeListPresenterFactory.create(builder.presenterModule, recipeListPresenterImplProvider));
    // RecipeListFragment, like the other fragments, receives no main presenter; only activity
    // injectors take it.
    this.recipeListFragmentMembersInjector = RecipeListFragment_MembersInjector.create(provideRecipeListPresenterProvider);
    // Reuses the manage-recipe presenter memoized above rather than creating a second one.
    this.addRecipeFragmentMembersInjector = AddRecipeFragment_MembersInjector.create(provideManageRecipePresenterProvider);
    // The save-recipe presenter combines new-cookbook, user-cookbooks and add-to-cookbook
    // factories, so it can both list and create cookbooks before saving.
    this.saveRecipePresenterImplProvider = DoubleCheck.provider(SaveRecipePresenterImpl_Factory.create(MembersInjectors.<SaveRecipePresenterImpl>noOp(), appStateProvider, executorProvider, addNewCookbookInteractorFactoryProvider, updateUserCookbooksInteractorFactoryProvider, sessionProvider, busProvider, addRecipeToCookbookInteractorFactoryProvider));
    // Shared by SaveRecipeDialogFragment, AddCookbookDialogFragment and
    // SelectAndSaveToCookbookActivity. A cookbook added in the dialog and the save screen act on
    // the same presenter instance.
    this.provideSaveRecipePresenterProvider = DoubleCheck.provider(PresenterModule_ProvideSaveRecipePresenterFactory.create(builder.presenterModule, saveRecipePresenterImplProvider));
    this.saveRecipeDialogFragmentMembersInjector = SaveRecipeDialogFragment_MembersInjector.create(provideSaveRecipePresenterProvider);
    // The user cookbooks presenter reuses the user-cookbooks factory that the cookbook selection
    // screens also use.
    this.userCookbooksPresenterImplProvider = DoubleCheck.provider(UserCookbooksPresenterImpl_Factory.create(MembersInjectors.<UserCookbooksPresenterImpl>noOp(), appStateProvider, executorProvider, navigatorProvider, sessionProvider, updateUserCookbooksInteractorFactoryProvider, busProvider));
    this.provideUserCookbooksPresenterProvider = DoubleCheck.provider(PresenterModule_ProvideUserCookbooksPresenterFactory.create(builder.presenterModule, userCookbooksPresenterImplProvider));
    this.userCookbooksFragmentMembersInjector = UserCookbooksFragment_MembersInjector.create(provideUserCookbooksPresenterProvider);
    // The user recipes and user blog recipes presenters have identical shapes. Each takes its own
    // parent-supplied update factory.
    this.updateUserRecipesInteractorFactoryProvider = new UpdateUserRecipesInteractorFactoryProvider(builder.applicationComponent);
    this.userRecipesPresenterImplProvider = DoubleCheck.provider(UserRecipesPresenterImpl_Factory.create(MembersInjectors.<UserRecipesPresenterImpl>noOp(), appStateProvider, navigatorProvider, executorProvider, updateUserRecipesInteractorFactoryProvider, busProvider));
    this.provideUserRecipesPresenterProvider = DoubleCheck.provider(PresenterModule_ProvideUserRecipesPresenterFactory.create(builder.presenterModule, userRecipesPresenterImplProvider));
    this.userRecipesFragmentMembersInjector = UserRecipesFragment_MembersInjector.create(provideUserRecipesPresenterProvider);
    this.updateUserBlogRecipesInteractorFactoryProvider = new UpdateUserBlogRecipesInteractorFactoryProvider(builder.applicationComponent);
    this.userBlogRecipesPresenterImplProvider = DoubleCheck.provider(UserBlogRecipesPresenterImpl_Factory.create(MembersInjectors.<UserBlogRecipesPresenterImpl>noOp(), appStateProvider, navigatorProvider, executorProvider, updateUserBlogRecipesInteractorFactoryProvider, busProvider));
    this.provideUserBlogRecipesPresenterProvider = DoubleCheck.provider(PresenterModule_ProvideUserBlogRecipesPresenterFactory.create(builder.presenterModule, userBlogRecipesPresenterImplProvider));
    this.userBlogRecipesFragmentMembersInjector = UserBlogRecipesFragment_MembersInjector.create(provideUserBlogRecipesPresenterProvider);
    // Followers come from a parent-supplied factory. The saved-user-list factory on the next line
    // is built locally and not memoized, and the recipe detail presenter also reuses it.
    this.updateUserFollowersInteractorFactoryProvider = new UpdateUserFollowersInteractorFactoryProvider(builder.applicationComponent);
    this.updateSavedUserListInteractorFactoryProvider = UpdateSavedUserListInteractorFactory_Factory.create(apiProvider, appStateProvider, busProvider, sessionProvider);
    // Combines three interactor factories (followers, saved user list, follow user) so one
    // presenter can load lists and follow from them.
    this.userFollowersPresenterImplProvider = DoubleCheck.provider(UserFollowersPresenterImpl_Factory.create(MembersInjectors.<UserFollowersPresenterImpl>noOp(), appStateProvider, updateUserFollowersInteractorFactoryProvider, updateSavedUserListInteractorFactoryProvider, followUserInteractorFactoryProvider, executorProvider, navigatorProvider, busProvider));
    this.provideUserFollowersPresenterProvider = DoubleCheck.provider(PresenterModule_ProvideUserFollowersPresenterFactory.create(builder.presenterModule, userFollowersPresenterImplProvider));
    this.userFollowersFragmentMembersInjector = UserFollowersFragment_MembersInjector.create(provideUserFollowersPresenterProvider);
  }

  /**
   * Second wiring pass. It continues the ordering rule of the first: every field read here, such
   * as apiProvider, navigatorProvider, likeRecipeInteractorFactoryProvider,
   * followUserInteractorFactoryProvider or provideLogInPresenterProvider, was assigned in
   * initialize, which the constructor calls first.
   */
  @SuppressWarnings("unchecked")
  private void initialize2(final Builder builder) {

    // Cookbook detail and edit factories come from the parent. The edit factory is also reused by
    // the recipe detail presenter.
    this.updateCookbookDetailsInteractorFactoryProvider = new UpdateCookbookDetailsInteractorFactoryProvider(builder.applicationComponent);
    this.editCookbookInteractorFactoryProvider = new EditCookbookInteractorFactoryProvider(builder.applicationComponent);
    // Built locally and memoized, so the cookbook detail and recipe detail presenters share one
    // DeleteCookbookInteractorFactory within a component.
    this.deleteCookbookInteractorFactoryProvider = DoubleCheck.provider(DeleteCookbookInteractorFactory_Factory.create(apiProvider, appStateProvider, busProvider, sessionProvider));
    // Parent-supplied favorite-cookbook factory, shared by the cookbook detail and recipe detail
    // presenters.
    this.updateFavoriteCookbookInteractorFactoryProvider = new UpdateFavoriteCookbookInteractorFactoryProvider(builder.applicationComponent);
    // Not wrapped in DoubleCheck, unlike most presenter implementations. Its only consumer is the
    // memoized module binding on the next line, so the component still keeps one
    // CookbookDetailPresenter.
    this.cookbookDetailPresenterImplProvider = CookbookDetailPresenterImpl_Factory.create(MembersInjectors.<CookbookDetailPresenterImpl>noOp(), appStateProvider, sessionProvider, executorProvider, navigatorProvider, updateCookbookDetailsInteractorFactoryProvider, editCookbookInteractorFactoryProvider, deleteCookbookInteractorFactoryProvider, updateFavoriteCookbookInteractorFactoryProvider, busProvider, likeRecipeInteractorFactoryProvider, addShareUrlInteractorFactoryProvider);
    // The memoization that matters for cookbook detail: the first get() builds the implementation
    // and later gets reuse the result.
    this.provideCookbookDetailPresenterProvider = DoubleCheck.provider(PresenterModule_ProvideCookbookDetailPresenterFactory.create(builder.presenterModule, cookbookDetailPresenterImplProvider));
    this.cookbookDetailFragmentMembersInjector = CookbookDetailFragment_MembersInjector.create(provideCookbookDetailPresenterProvider);
    this.updateUserFavoriteCookbooksInteractorFactoryProvider = new UpdateUserSavedCookbooksInteractorFactoryProvider(builder.applicationComponent);
    // Built locally without DoubleCheck. Only the saved cookbooks presenter consumes it.
    this.updateAttachedCookbooksInteractorFactoryProvider = UpdateAttachedCookbooksInteractorFactory_Factory.create(apiProvider, appStateProvider, busProvider, sessionProvider);
    // Combines the saved-cookbooks and attached-cookbooks factories. Both are passed as providers
    // and are pulled only when the presenter is built.
    this.userSavedCookbooksPresenterImplProvider = DoubleCheck.provider(UserSavedCookbooksPresenterImpl_Factory.create(MembersInjectors.<UserSavedCookbooksPresenterImpl>noOp(), appStateProvider, navigatorProvider, sessionProvider, executorProvider, updateUserFavoriteCookbooksInteractorFactoryProvider, updateAttachedCookbooksInteractorFactoryProvider, busProvider));
    this.provideUserFavoriteCookbooksPresenterProvider = DoubleCheck.provider(PresenterModule_ProvideUserFavoriteCookbooksPresenterFactory.create(builder.presenterModule, userSavedCookbooksPresenterImplProvider));
    this.userSavedCookbooksFragmentMembersInjector = UserSavedCookbooksFragment_MembersInjector.create(provideUserFavoriteCookbooksPresenterProvider);
    // The user profile presenter reuses the locally built follow factory and the parent's
    // share-URL factory alongside its own profile factory.
    this.updateUserProfileInteractorFactoryProvider = new UpdateUserProfileInteractorFactoryProvider(builder.applicationComponent);
    this.userProfilePresenterImplProvider = DoubleCheck.provider(UserProfilePresenterImpl_Factory.create(MembersInjectors.<UserProfilePresenterImpl>noOp(), sessionProvider, appStateProvider, navigatorProvider, busProvider, executorProvider, updateUserProfileInteractorFactoryProvider, followUserInteractorFactoryProvider, addShareUrlInteractorFactoryProvider));
    this.provideUserProfilePresenterProvider = DoubleCheck.provider(PresenterModule_ProvideUserProfilePresenterFactory.create(builder.presenterModule, userProfilePresenterImplProvider));
    this.userProfileFragmentMembersInjector = UserProfileFragment_MembersInjector.create(provideUserProfilePresenterProvider);
    // The four search presenter implementations in this pass are not memoized themselves. Each
    // relies on the DoubleCheck around its PresenterModule binding for a single instance per
    // component.
    this.searchPresenterImplProvider = SearchPresenterImpl_Factory.create(MembersInjectors.<SearchPresenterImpl>noOp(), busProvider, executorProvider, navigatorProvider, appStateProvider, sessionProvider);
    this.provideSearchPresenterProvider = DoubleCheck.provider(PresenterModule_ProvideSearchPresenterFactory.create(builder.presenterModule, searchPresenterImplProvider));
    // Search fragments receive the API and session directly as well as their presenter. That is
    // why apiProvider and sessionProvider must already be set.
    this.searchFragmentMembersInjector = SearchFragment_MembersInjector.create(apiProvider, sessionProvider, provideSearchPresenterProvider);
    // Users, cookbooks and recipes search each use a parent-supplied factory. Only the users
    // search also gets the follow factory.
    this.searchUserInteractorFactoryProvider = new SearchUsersInteractorFactoryProvider(builder.applicationComponent);
    this.searchUsersPresenterImplProvider = SearchUsersPresenterImpl_Factory.create(MembersInjectors.<SearchUsersPresenterImpl>noOp(), busProvider, executorProvider, navigatorProvider, appStateProvider, sessionProvider, searchUserInteractorFactoryProvider, followUserInteractorFactoryProvider);
    this.provideSearchUserPresenterProvider = DoubleCheck.provider(PresenterModule_ProvideSearchUserPresenterFactory.create(builder.presenterModule, searchUsersPresenterImplProvider));
    this.searchUsersFragmentMembersInjector = SearchUsersFragment_MembersInjector.create(apiProvider, sessionProvider, provideSearchUserPresenterProvider);
    this.searchCookbookInteractorFactoryProvider = new SearchCookbooksInteractorFactoryProvider(builder.applicationComponent);
    this.searchCookbooksPresenterImplProvider = SearchCookbooksPresenterImpl_Factory.create(MembersInjectors.<SearchCookbooksPresenterImpl>noOp(), busProvider, executorProvider, navigatorProvider, appStateProvider, sessionProvider, searchCookbookInteractorFactoryProvider);
    this.provideSearchCookbooksPresenterProvider = DoubleCheck.provider(PresenterModule_ProvideSearchCookbooksPresenterFactory.create(builder.presenterModule, searchCookbooksPresenterImplProvider));
    this.searchCookbooksFragmentMembersInjector = SearchCookbooksFragment_MembersInjector.create(apiProvider, sessionProvider, provideSearchCookbooksPresenterProvider);
    this.searchRecipesInteractorFactoryProvider = new SearchRecipesInteractorFactoryProvider(builder.applicationComponent);
    this.searchRecipesPresenterImplProvider = SearchRecipesPresenterImpl_Factory.create(MembersInjectors.<SearchRecipesPresenterImpl>noOp(), busProvider, executorProvider, navigatorProvider, appStateProvider, sessionProvider, searchRecipesInteractorFactoryProvider);
    this.provideSearchRecipesPresenterProvider = DoubleCheck.provider(PresenterModule_ProvideSearchRecipesPresenterFactory.create(builder.presenterModule, searchRecipesPresenterImplProvider));
    this.searchRecipesFragmentMembersInjector = SearchRecipesFragment_MembersInjector.create(apiProvider, sessionProvider, provideSearchRecipesPresenterProvider);
    // Memoized sign-in alternatives presenter needing only session and navigation.
    this.signInAlternativesPresenterImplProvider = DoubleCheck.provider(SignInAlternativesPresenterImpl_Factory.create(MembersInjectors.<SignInAlternativesPresenterImpl>noOp(), sessionProvider, navigatorProvider));
    // Shared by LoggedOutProfileFragment, its nested sign-in fragment, LoggedOutDialogFragment and
    // LoggedOutNotificationFragment. All of them act on one presenter per component.
    this.provideSignInAlternativesPresenterProvider = DoubleCheck.provider(PresenterModule_ProvideSignInAlternativesPresenterFactory.create(builder.presenterModule, signInAlternativesPresenterImplProvider));
    // The logged-out profile fragment also gets the Navigator directly, while the nested sign-in
    // fragment gets only the presenter.
    this.loggedOutProfileFragmentMembersInjector = LoggedOutProfileFragment_MembersInjector.create(navigatorProvider, provideSignInAlternativesPresenterProvider);
    this.loggedOutProfileSignInFragmentMembersInjector = LoggedOutProfileFragment_LoggedOutProfileSignInFragment_MembersInjector.create(provideSignInAlternativesPresenterProvider);
    this.loggedOutDialogFragmentMembersInjector = LoggedOutDialogFragment_MembersInjector.create(provideSignInAlternativesPresenterProvider);
    // The rate-app and wish-to-save-recipe dialogs read only the session.
    this.rateAppDialogFragmentMembersInjector = RateAppDialogFragment_MembersInjector.create(sessionProvider);
    this.wishToSaveRecipeDialogFragmentMembersInjector = WishToSaveRecipeDialogFragment_MembersInjector.create(sessionProvider);
    // Reuses the login presenter memoized in the first pass, so registering from this dialog goes
    // through the same LogInPresenter as LogInActivity.
    this.wishToSaveRegisterDialogFragmentMembersInjector = WishToSaveRegisterDialogFragment_MembersInjector.create(provideLogInPresenterProvider);
    // Reuses the save-recipe presenter, so a cookbook created here is handled by the same instance
    // as the save-recipe dialog.
    this.addCookbookDialogFragmentMembersInjector = AddCookbookDialogFragment_MembersInjector.create(provideSaveRecipePresenterProvider);
    // The forgot-password dialog calls the API directly, with no presenter.
    this.forgotPasswordDialogFragmentMembersInjector = ForgotPasswordDialogFragment_MembersInjector.create(apiProvider);
    // Built locally and memoized like the delete-cookbook factory. Only the recipe detail
    // presenter consumes it.
    this.deleteCookbookRecipeInteractorFactoryProvider = DoubleCheck.provider(DeleteCookbookRecipeInteractorFactory_Factory.create(apiProvider, appStateProvider, busProvider, sessionProvider));
    // Built locally without DoubleCheck, from the same four services in the same order as the
    // cookbook delete factories.
    this.updateSimilarRecipeListInteractorFactoryProvider = UpdateSimilarRecipeListInteractorFactory_Factory.create(apiProvider, appStateProvider, busProvider, sessionProvider);
    // Memoized recipe detail presenter with the longest argument list in this component, spanning
    // cookbook, comment, rating, like, follow, share and deep-link factories. Arguments are
    // positional. Adding a dependency means inserting its provider at the matching constructor
    // position and making sure the field is assigned above this line, in this pass or the first.
    this.recipeDetailPresenterImplProvider = DoubleCheck.provider(RecipeDetailPresenterImpl_Factory.create(MembersInjectors.<RecipeDetailPresenterImpl>noOp(), navigatorProvider, executorProvider, appStateProvider, sessionProvider, addNewCookbookInteractorFactoryProvider, updateRecipeDetailInteractorFactoryProvider, updateFavoriteCookbookInteractorFactoryProvider, addRecipeToCookbookInteractorFactoryProvider, editCookbookInteractorFactoryProvider, deleteCookbookInteractorFactoryProvider, deleteCookbookRecipeInteractorFactoryProvider, deepLinkInteractorFactoryProvider, addShareUrlInteractorFactoryProvider, updateSimilarRecipeListInteractorFactoryProvider, updateSavedUserListInteractorFactoryProvider, rateRecipeInteractorFactoryProvider, busProvider, commentInMelroDorInteractorFactoryProvider, addCommentInMelroDorInteractorFactoryProvider, addCommentLikeInMelroDorInteractorFactoryProvider, deleteCommentInMelroDorInteractorFactoryProvider, likeRecipeInteractorFactoryProvider, followUserInteractorFactoryProvider, updateRecipeListInteractorFactoryProvider, deleteCommentInteractorFactoryProvider));
    this.provideRecipeDetailPresenterProvider = DoubleCheck.provider(PresenterModule_ProvideRecipeDetailPresenterFactory.create(builder.presenterModule, recipeDetailPresenterImplProvider));
    // RecipeDetailFragment gets the API directly alongside the memoized recipe detail presenter.
    this.recipeDetailFragmentMembersInjector = RecipeDetailFragment_MembersInjector.create(apiProvider, provideRecipeDetailPresenterProvider);
    // This activity receives the main presenter plus the shared save-recipe presenter, the same
    // one used by the save-recipe and add-cookbook dialogs.
    this.selectAndSaveToCookbookActivityMembersInjector = SelectAndSaveToCookbookActivity_MembersInjector.create(provideMainPresenterProvider, provideSaveRecipePresenterProvider);
    // The home-connect activities use no screen presenter. Note the differing argument orders (API
    // then session here, session then API for the oven and settings screens), which must match
    // each injector's parameters.
    this.homeConnectActivityMembersInjector = HomeConnectActivity_MembersInjector.create(provideMainPresenterProvider, apiProvider, sessionProvider);
    this.startOvenActivityMembersInjector = StartOvenActivity_MembersInjector.create(provideMainPresenterProvider, sessionProvider, apiProvider);
    this.homeConnectOnboardingActivityMembersInjector = HomeConnectOnboardingActivity_MembersInjector.create(provideMainPresenterProvider, sessionProvider);
    this.homeConnectSettingsActivityMembersInjector = HomeConnectSettingsActivity_MembersInjector.create(provideMainPresenterProvider, sessionProvider, apiProvider);
    // The four notification factories come from the parent and feed only the notification center
    // presenter.
    this.notificationsInteractorFactoryProvider = new NotificationsInteractorFactoryProvider(builder.applicationComponent);
    this.sendInteractedIdsInteractorFactoryProvider = new SendInteractedIdsInteractorFactoryProvider(builder.applicationComponent);
    this.resetUnreadNotificationInteractorFactoryProvider = new ResetUnreadNotificationInteractorFactoryProvider(builder.applicationComponent);
    this.notificationsUnreadCountInteractorFactoryProvider = new NotificationsUnreadCountInteractorFactoryProvider(builder.applicationComponent);
    // Memoized notification center presenter. It also takes the activity Context, which is one
    // reason provideContextProvider is memoized once per component.
    this.notificationCenterPresenterImplProvider = DoubleCheck.provider(NotificationCenterPresenterImpl_Factory.create(MembersInjectors.<NotificationCenterPresenterImpl>noOp(), sessionProvider, appStateProvider, navigatorProvider, busProvider, executorProvider, notificationsInteractorFactoryProvider, sendInteractedIdsInteractorFactoryProvider, resetUnreadNotificationInteractorFactoryProvider, notificationsUnreadCountInteractorFactoryProvider, provideContextProvider));
    // Consumed only by NotificationsFragment. Logged-out users get LoggedOutNotificationFragment,
    // which instead uses the sign-in alternatives presenter.
    this.provideNotificationCenterPresenterProvider = DoubleCheck.provider(PresenterModule_ProvideNotificationCenterPresenterFactory.create(builder.presenterModule, notificationCenterPresenterImplProvider));
    this.notificationsFragmentMembersInjector = NotificationsFragment_MembersInjector.create(provideNotificationCenterPresenterProvider);
    // Shares the Navigator and sign-in alternatives presenter with the logged-out profile
    // fragments.
    this.loggedOutNotificationFragmentMembersInjector = LoggedOutNotificationFragment_MembersInjector.create(navigatorProvider, provideSignInAlternativesPresenterProvider);
  }

  /**
   * Fills only BaseActivity's own members. Overloads are chosen by the argument's static type, so
   * passing a LogInActivity through a BaseActivity-typed reference calls this method and injects
   * only the main presenter.
   */
  @Override
  public void inject(BaseActivity baseActivity) {
    baseActivityMembersInjector.injectMembers(baseActivity);
  }

  @Override
  public void inject(LogInActivity logInActivity) {
    // Injects the main presenter and the login presenter. The latter is the same instance the
    // wish-to-save-register dialog receives from this component.
    logInActivityMembersInjector.injectMembers(logInActivity);
  }

  @Override
  public void inject(SignUpActivity signUpActivity) {
    signUpActivityMembersInjector.injectMembers(signUpActivity);
  }

  @Override
  public void inject(FacebookLoginActivity facebookLoginActivity) {
    // Injects the memoized Facebook interactor factory and the raw services the activity uses
    // directly.
    facebookLoginActivityMembersInjector.injectMembers(facebookLoginActivity);
  }

  @Override
  public void inject(LaunchActivity launchActivity) {
    // No screen presenter is injected. LaunchActivity receives session, app state, navigator, API
    // and bus as separate members.
    launchActivityMembersInjector.injectMembers(launchActivity);
  }

  @Override
  public void inject(TOSActivity tOSActivity) {
    tOSActivityMembersInjector.injectMembers(tOSActivity);
  }

  @Override
  public void inject(PrivacyPolicyActivity privacyPolicyActivity) {
    privacyPolicyActivityMembersInjector.injectMembers(privacyPolicyActivity);
  }

  @Override
  public void inject(MainActivity mainActivity) {
    // Besides the main presenter, MainActivity receives the deep-link factory from the parent.
    mainActivityMembersInjector.injectMembers(mainActivity);
  }

  @Override
  public void inject(RecipeDetailActivity recipeDetailActivity) {
    recipeDetailActivityMembersInjector.injectMembers(recipeDetailActivity);
  }

  @Override
  public void inject(CookbookDetailActivity cookbookDetailActivity) {
    cookbookDetailActivityMembersInjector.injectMembers(cookbookDetailActivity);
  }

  @Override
  public void inject(UserProfileActivity userProfileActivity) {
    userProfileActivityMembersInjector.injectMembers(userProfileActivity);
  }

  @Override
  public void inject(ExpandNotificationGroupActivity expandNotificationGroupActivity) {
    // The expanded notification group presenter injected here is memoized, so repeated injections
    // reuse it.
    expandNotificationGroupActivityMembersInjector.injectMembers(expandNotificationGroupActivity);
  }

  @Override
  public void inject(RecipeWebViewActivity recipeWebViewActivity) {
    // The recipe web presenter injected here carries the like factory, which is also used by the
    // list, cookbook and detail presenters.
    recipeWebViewActivityMembersInjector.injectMembers(recipeWebViewActivity);
  }

  @Override
  public void inject(SettingsActivity settingsActivity) {
    settingsActivityMembersInjector.injectMembers(settingsActivity);
  }

  @Override
  public void inject(NotificationSettingsActivity notificationSettingsActivity) {
    notificationSettingsActivityMembersInjector.injectMembers(notificationSettingsActivity);
  }

  @Override
  public void inject(EnvironmentActivity environmentActivity) {
    environmentActivityMembersInjector.injectMembers(environmentActivity);
  }

  @Override
  public void inject(EditRecipeActivity editRecipeActivity) {
    // EditRecipeActivity and AddRecipeFragment both receive the one memoized manage-recipe
    // presenter.
    editRecipeActivityMembersInjector.injectMembers(editRecipeActivity);
  }

  @Override
  public void inject(SelectCookbookActivity selectCookbookActivity) {
    // SelectCookbookActivity gets interactor and executor members directly rather than through a
    // presenter.
    selectCookbookActivityMembersInjector.injectMembers(selectCookbookActivity);
  }

  @Override
  public void inject(CreateWebRecipeActivity createWebRecipeActivity) {
    createWebRecipeActivityMembersInjector.injectMembers(createWebRecipeActivity);
  }

  @Override
  public void inject(SaveWebRecipeActivity saveWebRecipeActivity) {
    saveWebRecipeActivityMembersInjector.injectMembers(saveWebRecipeActivity);
  }

  @Override
  public void inject(CommentDetailActivity commentDetailActivity) {
    // Comment detail and reply detail share one comment presenter per component.
    commentDetailActivityMembersInjector.injectMembers(commentDetailActivity);
  }

  @Override
  public void inject(CommentReplyDetailActivity commentReplyDetailActivity) {
    commentReplyDetailActivityMembersInjector.injectMembers(commentReplyDetailActivity);
  }

  @Override
  public void inject(RecipeListFragment recipeListFragment) {
    // Fragment injections, starting here, receive no main presenter; each gets only its screen
    // presenter and, for some, raw services.
    recipeListFragmentMembersInjector.injectMembers(recipeListFragment);
  }

  @Override
  public void inject(AddRecipeFragment addRecipeFragment) {
    addRecipeFragmentMembersInjector.injectMembers(addRecipeFragment);
  }

  @Override
  public void inject(SaveRecipeDialogFragment saveRecipeDialogFragment) {
    // The save-recipe presenter injected here is shared with the add-cookbook dialog and the
    // select-and-save activity.
    saveRecipeDialogFragmentMembersInjector.injectMembers(saveRecipeDialogFragment);
  }

  @Override
  public void inject(UserCookbooksFragment userCookbooksFragment) {
    userCookbooksFragmentMembersInjector.injectMembers(userCookbooksFragment);
  }

  @Override
  public void inject(UserRecipesFragment userRecipesFragment) {
    userRecipesFragmentMembersInjector.injectMembers(userRecipesFragment);
  }

  @Override
  public void inject(UserBlogRecipesFragment userBlogRecipesFragment) {
    userBlogRecipesFragmentMembersInjector.injectMembers(userBlogRecipesFragment);
  }

  @Override
  public void inject(UserFollowersFragment userFollowersFragment) {
    userFollowersFragmentMembersInjector.injectMembers(userFollowersFragment);
  }

  @Override
  public void inject(CookbookDetailFragment cookbookDetailFragment) {
    // The cookbook detail presenter is memoized only at the module binding, which is enough for
    // one instance per component.
    cookbookDetailFragmentMembersInjector.injectMembers(cookbookDetailFragment);
  }

  @Override
  public void inject(UserSavedCookbooksFragment userSavedCookbooksFragment) {
    userSavedCookbooksFragmentMembersInjector.injectMembers(userSavedCookbooksFragment);
  }

  @Override
  public void inject(UserProfileFragment userProfileFragment) {
    userProfileFragmentMembersInjector.injectMembers(userProfileFragment);
  }

  @Override
  public void inject(SearchFragment searchFragment) {
    // Search fragments receive the API and session directly in addition to their memoized
    // presenters.
    searchFragmentMembersInjector.injectMembers(searchFragment);
  }

  @Override
  public void inject(SearchUsersFragment searchUsersFragment) {
    searchUsersFragmentMembersInjector.injectMembers(searchUsersFragment);
  }

  @Override
  public void inject(SearchCookbooksFragment searchCookbooksFragment) {
    searchCookbooksFragmentMembersInjector.injectMembers(searchCookbooksFragment);
  }

  @Override
  public void inject(SearchRecipesFragment searchRecipesFragment) {
    searchRecipesFragmentMembersInjector.injectMembers(searchRecipesFragment);
  }

  @Override
  public void inject(LoggedOutProfileFragment loggedOutProfileFragment) {
    // Gets the Navigator and the shared sign-in alternatives presenter.
    loggedOutProfileFragmentMembersInjector.injectMembers(loggedOutProfileFragment);
  }

  @Override
  public void inject(LoggedOutProfileFragment.LoggedOutProfileSignInFragment loggedOutProfileSignInFragment) {
    // Separate overload for the nested fragment type, which receives only the sign-in alternatives
    // presenter.
    loggedOutProfileSignInFragmentMembersInjector.injectMembers(loggedOutProfileSignInFragment);
  }

  @Override
  public void inject(LoggedOutDialogFragment loggedOutDialogFragment) {
    loggedOutDialogFragmentMembersInjector.injectMembers(loggedOutDialogFragment);
  }

  @Override
  public void inject(RateAppDialogFragment rateAppDialogFragment) {
    rateAppDialogFragmentMembersInjector.injectMembers(rateAppDialogFragment);
  }

  @Override
  public void inject(WishToSaveRecipeDialogFragment wishToSaveRecipeDialogFragment) {
    wishToSaveRecipeDialogFragmentMembersInjector.injectMembers(wishToSaveRecipeDialogFragment);
  }

  @Override
  public void inject(WishToSaveRegisterDialogFragment wishToSaveRegisterDialogFragment) {
    // Receives the login presenter rather than a dialog-specific one.
    wishToSaveRegisterDialogFragmentMembersInjector.injectMembers(wishToSaveRegisterDialogFragment);
  }

  @Override
  public void inject(AddCookbookDialogFragment addCookbookDialogFragment) {
    // Receives the save-recipe presenter shared with SaveRecipeDialogFragment.
    addCookbookDialogFragmentMembersInjector.injectMembers(addCookbookDialogFragment);
  }

  @Override
  public void inject(ForgotPasswordDialogFragment forgotPasswordDialogFragment) {
    forgotPasswordDialogFragmentMembersInjector.injectMembers(forgotPasswordDialogFragment);
  }

  @Override
  public void inject(RecipeDetailFragment recipeDetailFragment) {
    // Receives the API and the recipe detail presenter, which itself aggregates most of the
    // interactor factories in this component.
    recipeDetailFragmentMembersInjector.injectMembers(recipeDetailFragment);
  }

  @Override
  public void inject(SelectAndSaveToCookbookActivity selectAndSaveToCookbookActivity) {
    // Receives the main presenter plus the shared save-recipe presenter.
    selectAndSaveToCookbookActivityMembersInjector.injectMembers(selectAndSaveToCookbookActivity);
  }

  @Override
  public void inject(HomeConnectActivity homeConnectActivity) {
    // The home-connect screens receive raw API and session members along with the main presenter,
    // with no screen presenter.
    homeConnectActivityMembersInjector.injectMembers(homeConnectActivity);
  }

  @Override
  public void inject(StartOvenActivity startOvenActivity) {
    startOvenActivityMembersInjector.injectMembers(startOvenActivity);
  }

  @Override
  public void inject(HomeConnectOnboardingActivity homeConnectOnboardingActivity) {
    homeConnectOnboardingActivityMembersInjector.injectMembers(homeConnectOnboardingActivity);
  }

  @Override
  public void inject(HomeConnectSettingsActivity homeConnectSettingsActivity) {
    homeConnectSettingsActivityMembersInjector.injectMembers(homeConnectSettingsActivity);
  }

  @Override
  public void inject(NotificationsFragment notificationsFragment) {
    // Receives the memoized notification center presenter, built with the activity Context.
    notificationsFragmentMembersInjector.injectMembers(notificationsFragment);
  }

  @Override
  public void inject(LoggedOutNotificationFragment loggedOutNotificationFragment) {
    // Receives the Navigator and the shared sign-in alternatives presenter used by the other
    // logged-out screens.
    loggedOutNotificationFragmentMembersInjector.injectMembers(loggedOutNotificationFragment);
  }

  /**
   * Collects the three component inputs. Each setter rejects null and returns this for chaining,
   * and calling a setter twice keeps the last value. The Builder is read only while the
   * constructor runs and is not stored, so changing it after build() does not affect components
   * already built.
   */
  public static final class Builder {
    private ActivityModule activityModule;
    private PresenterModule presenterModule;
    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    /**
     * Checks run in a fixed order: a missing activity module fails first, a missing presenter
     * module is then replaced with a default, and a missing parent component fails last. A Builder
     * given neither required input therefore reports the ActivityModule message. Calling build()
     * twice yields two independent components that share the same module objects.
     */
    public ActivityComponent build() {
      if (activityModule == null) {
        // Fails with IllegalStateException rather than NullPointerException, because the setters
        // never accept null and the only way to reach this point is never calling
        // activityModule().
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      if (presenterModule == null) {
        // PresenterModule is the only optional input; when it is absent a default instance is
        // created with its no-argument constructor.
        this.presenterModule = new PresenterModule();
      }
      if (applicationComponent == null) {
        // The parent component is required because every adapter provider below reads from it.
        // Without it no bus, session, API or app state could be supplied.
        throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      // Hands the Builder to the private constructor, which copies the modules and parent into
      // providers during initialize and initialize2.
      return new DaggerActivityComponent(this);
    }

    public Builder activityModule(ActivityModule activityModule) {
      // Preconditions.checkNotNull throws NullPointerException on a null argument. The null checks
      // in build() therefore catch only a setter that was never called.
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder presenterModule(PresenterModule presenterModule) {
      // Supplying a module here replaces the default that build() would otherwise create.
      this.presenterModule = Preconditions.checkNotNull(presenterModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      // The parent component passed here is referenced by every adapter provider for the life of
      // the built component.
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }

  /**
   * Turns the parent's bus() accessor into a Provider. It holds only the parent reference and
   * calls bus() on every get(), leaving any caching to the parent.
   */
  private static class BusProvider implements Provider<Bus> {
    private final ApplicationComponent applicationComponent;

    BusProvider(ApplicationComponent applicationComponent) {
      // No null check is needed: build() has already rejected a missing parent, and the setter
      // rejects a null one.
      this.applicationComponent = applicationComponent;
    }

    @Override
    public Bus get() {
      // A null from the parent becomes a NullPointerException with this message at the moment of
      // injection, instead of a null member in the target.
      return Preconditions.checkNotNull(applicationComponent.bus(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same adapter pattern for session(). Because it does not cache, a target injected later may
   * receive a different Session object if the parent returns one.
   */
  private static class SessionProvider implements Provider<Session> {
    private final ApplicationComponent applicationComponent;

    SessionProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public Session get() {
      // Null from session() fails here with the shared message rather than being stored.
      return Preconditions.checkNotNull(applicationComponent.session(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Adapter for the background executor consumed by most presenters and by activities that run
   * interactors directly.
   */
  private static class BackgroundExecutorProvider implements Provider<BackgroundExecutor> {
    private final ApplicationComponent applicationComponent;

    BackgroundExecutorProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public BackgroundExecutor get() {
      return Preconditions.checkNotNull(applicationComponent.executor(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Adapter for loginInMelroDorInteractorFactory(). It is used only by the login presenter.
   */
  private static class LoginInMelroDorInteractorFactoryProvider implements Provider<LoginInMelroDorInteractorFactory> {
    private final ApplicationComponent applicationComponent;

    LoginInMelroDorInteractorFactoryProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public LoginInMelroDorInteractorFactory get() {
      // Calls the parent on every get(), so a repeated login presenter construction would ask the
      // parent again, although the presenter itself is memoized.
      return Preconditions.checkNotNull(applicationComponent.loginInMelroDorInteractorFactory(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Adapter whose parent accessor is addWishToSaveRegisterInteractorFactory(). Only the login
   * presenter consumes it.
   */
  private static class WishToSaveRegisterInteractorFactoryProvider implements Provider<WishToSaveRegisterInteractorFactory> {
    private final ApplicationComponent applicationComponent;

    WishToSaveRegisterInteractorFactoryProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public WishToSaveRegisterInteractorFactory get() {
      return Preconditions.checkNotNull(applicationComponent.addWishToSaveRegisterInteractorFactory(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Adapter over addWishToCommentRegisterInteractorFactory(), likewise consumed only by the login
   * presenter.
   */
  private static class WishToAddCommentRegisterInteractorFactoryProvider implements Provider<WishToAddCommentRegisterInteractorFactory> {
    private final ApplicationComponent applicationComponent;

    WishToAddCommentRegisterInteractorFactoryProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public WishToAddCommentRegisterInteractorFactory get() {
      return Preconditions.checkNotNull(applicationComponent.addWishToCommentRegisterInteractorFactory(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Adapter for the API client, the most widely passed service in this component after the bus and
   * session.
   */
  private static class MelroDorAPIProvider implements Provider<MelroDorAPI> {
    private final ApplicationComponent applicationComponent;

    MelroDorAPIProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public MelroDorAPI get() {
      // A null API from the parent fails here, so targets that take the API directly never receive
      // null through this path.
      return Preconditions.checkNotNull(applicationComponent.api(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Adapter for app state, which every locally built interactor factory and most presenters
   * receive.
   */
  private static class AppStateProvider implements Provider<AppState> {
    private final ApplicationComponent applicationComponent;

    AppStateProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public AppState get() {
      return Preconditions.checkNotNull(applicationComponent.appState(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Adapter for the sign-up factory; the sign-up presenter is its only consumer.
   */
  private static class SignUpInteractorFactoryProvider implements Provider<SignUpInteractorFactory> {
    private final ApplicationComponent applicationComponent;

    SignUpInteractorFactoryProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public SignUpInteractorFactory get() {
      return Preconditions.checkNotNull(applicationComponent.signUpInteractorFactory(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Adapter for the deep-link factory, consumed by MainActivity and the recipe detail presenter.
   */
  private static class DeepLinkInteractorFactoryProvider implements Provider<DeepLinkInteractorFactory> {
    private final ApplicationComponent applicationComponent;

    DeepLinkInteractorFactoryProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public DeepLinkInteractorFactory get() {
      return Preconditions.checkNotNull(applicationComponent.deepLinkInteractorFactory(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Adapter for add-to-cookbook, one of the most reused parent factories, passed to three
   * presenters and one activity.
   */
  private static class AddRecipeToCookbookInteractorFactoryProvider implements Provider<AddRecipeToCookbookInteractorFactory> {
    private final ApplicationComponent applicationComponent;

    AddRecipeToCookbookInteractorFactoryProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public AddRecipeToCookbookInteractorFactory get() {
      return Preconditions.checkNotNull(applicationComponent.addRecipeToCookbookInteractorFactory(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Adapter for new-cookbook creation, consumed by the recipe web, save-recipe and recipe detail
   * presenters.
   */
  private static class AddNewCookbookInteractorFactoryProvider implements Provider<AddNewCookbookInteractorFactory> {
    private final ApplicationComponent applicationComponent;

    AddNewCookbookInteractorFactoryProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public AddNewCookbookInteractorFactory get() {
      return Preconditions.checkNotNull(applicationComponent.addNewCookbookInteractorFactory(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Adapter over addShareUrlInteractorFactory(), consumed by the recipe web, cookbook detail, user
   * profile and recipe detail presenters.
   */
  private static class ShareUrlInteractorFactoryProvider implements Provider<ShareUrlInteractorFactory> {
    private final ApplicationComponent applicationComponent;

    ShareUrlInteractorFactoryProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public ShareUrlInteractorFactory get() {
      return Preconditions.checkNotNull(applicationComponent.addShareUrlInteractorFactory(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Adapter over addPushInteractorFactory(); only the general settings presenter uses it.
   */
  private static class PushInteractorFactoryProvider implements Provider<PushInteractorFactory> {
    private final ApplicationComponent applicationComponent;

    PushInteractorFactoryProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public PushInteractorFactory get() {
      return Preconditions.checkNotNull(applicationComponent.addPushInteractorFactory(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Adapter consumed by both the general and the notification settings presenters.
   */
  private static class NotificationSettingsInteractorFactoryProvider implements Provider<NotificationSettingsInteractorFactory> {
    private final ApplicationComponent applicationComponent;

    NotificationSettingsInteractorFactoryProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public NotificationSettingsInteractorFactory get() {
      return Preconditions.checkNotNull(applicationComponent.notificationSettingsInteractorFactory(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * The class is named for its type, ManageRecipeInteractorFactory, while it calls the parent's
   * addNewRecipeInteractorFactory() accessor.
   */
  private static class ManageRecipeInteractorFactoryProvider implements Provider<ManageRecipeInteractorFactory> {
    private final ApplicationComponent applicationComponent;

    ManageRecipeInteractorFactoryProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public ManageRecipeInteractorFactory get() {
      return Preconditions.checkNotNull(applicationComponent.addNewRecipeInteractorFactory(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Adapter consumed by the manage-recipe and recipe detail presenters.
   */
  private static class UpdateRecipeDetailInteractorFactoryProvider implements Provider<UpdateRecipeDetailInteractorFactory> {
    private final ApplicationComponent applicationComponent;

    UpdateRecipeDetailInteractorFactoryProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public UpdateRecipeDetailInteractorFactory get() {
      return Preconditions.checkNotNull(applicationComponent.updateRecipeDetailInteractorFactory(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Adapter reused by two activities and two presenters for loading the user's cookbooks.
   */
  private static class UpdateUserCookbooksInteractorFactoryProvider implements Provider<UpdateUserCookbooksInteractorFactory> {
    private final ApplicationComponent applicationComponent;

    UpdateUserCookbooksInteractorFactoryProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public UpdateUserCookbooksInteractorFactory get() {
      return Preconditions.checkNotNull(applicationComponent.updateUserCookbooksInteractorFactory(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * The class is named for WebRecipeInteractorFactory while it calls the parent's
   * addShareWebRecipeInteractorFactory() accessor.
   */
  private static class WebRecipeInteractorFactoryProvider implements Provider<WebRecipeInteractorFactory> {
    private final ApplicationComponent applicationComponent;

    WebRecipeInteractorFactoryProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public WebRecipeInteractorFactory get() {
      return Preconditions.checkNotNull(applicationComponent.addShareWebRecipeInteractorFactory(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Adapter consumed only by CreateWebRecipeActivity.
   */
  private static class AddWebRecipeInteractorFactoryProvider implements Provider<AddWebRecipeInteractorFactory> {
    private final ApplicationComponent applicationComponent;

    AddWebRecipeInteractorFactoryProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public AddWebRecipeInteractorFactory get() {
      return Preconditions.checkNotNull(applicationComponent.addWebRecipeInteractorFactory(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Calls commentLikeInMelroDorInteractorFactory(). It is used only by the comment presenter.
   */
  private static class CommentLikeInteractorFactoryProvider implements Provider<CommentLikeInteractorFactory> {
    private final ApplicationComponent applicationComponent;

    CommentLikeInteractorFactoryProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public CommentLikeInteractorFactory get() {
      // Null from the parent fails with the shared message, like every other adapter here.
      return Preconditions.checkNotNull(applicationComponent.commentLikeInMelroDorInteractorFactory(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Calls commentInMelroDorInteractorFactory(). It is used by the comment and recipe detail
   * presenters.
   */
  private static class CommentInteractorFactoryProvider implements Provider<CommentInteractorFactory> {
    private final ApplicationComponent applicationComponent;

    CommentInteractorFactoryProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public CommentInteractorFactory get() {
      return Preconditions.checkNotNull(applicationComponent.commentInMelroDorInteractorFactory(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Calls addCommentInMelroDorInteractorFactory(). It is used by the comment and recipe detail
   * presenters.
   */
  private static class AddCommentInteractorFactoryProvider implements Provider<AddCommentInteractorFactory> {
    private final ApplicationComponent applicationComponent;

    AddCommentInteractorFactoryProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public AddCommentInteractorFactory get() {
      return Preconditions.checkNotNull(applicationComponent.addCommentInMelroDorInteractorFactory(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Calls addCommentLikeInMelroDorInteractorFactory(). It is used by the comment and recipe detail
   * presenters.
   */
  private static class AddCommentLikeInteractorFactoryProvider implements Provider<AddCommentLikeInteractorFactory> {
    private final ApplicationComponent applicationComponent;

    AddCommentLikeInteractorFactoryProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public AddCommentLikeInteractorFactory get() {
      return Preconditions.checkNotNull(applicationComponent.addCommentLikeInMelroDorInteractorFactory(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Calls deleteCommentInMelroDorInteractorFactory() but yields a
   * DeleteCommentLikeInteractorFactory, which removes a like rather than a comment.
   */
  private static class DeleteCommentLikeInteractorFactoryProvider implements Provider<DeleteCommentLikeInteractorFactory> {
    private final ApplicationComponent applicationComponent;

    DeleteCommentLikeInteractorFactoryProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public DeleteCommentLikeInteractorFactory get() {
      // The class name and type are DeleteCommentLikeInteractorFactory; only the field and parent
      // accessor carry the deleteCommentInMelroDor name.
      return Preconditions.checkNotNull(applicationComponent.deleteCommentInMelroDorInteractorFactory(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Calls replyCommentInMelroDorInteractorFactory(). It is used only by the comment presenter.
   */
  private static class ReplyCommentInteractorFactoryProvider implements Provider<ReplyCommentInteractorFactory> {
    private final ApplicationComponent applicationComponent;

    ReplyCommentInteractorFactoryProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public ReplyCommentInteractorFactory get() {
      return Preconditions.checkNotNull(applicationComponent.replyCommentInMelroDorInteractorFactory(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Calls replyViewAllCommentInMelroDorInteractorFactory(). It is used only by the comment
   * presenter.
   */
  private static class ReplyViewAllInteractorFactoryProvider implements Provider<ReplyViewAllInteractorFactory> {
    private final ApplicationComponent applicationComponent;

    ReplyViewAllInteractorFactoryProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public ReplyViewAllInteractorFactory get() {
      return Preconditions.checkNotNull(applicationComponent.replyViewAllCommentInMelroDorInteractorFactory(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * This is the adapter for DeleteCommentInteractorFactory itself, consumed by the comment and
   * recipe detail presenters.
   */
  private static class DeleteCommentInteractorFactoryProvider implements Provider<DeleteCommentInteractorFactory> {
    private final ApplicationComponent applicationComponent;

    DeleteCommentInteractorFactoryProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public DeleteCommentInteractorFactory get() {
      return Preconditions.checkNotNull(applicationComponent.deleteCommentInteractorFactory(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Adapter consumed by the recipe list and recipe detail presenters.
   */
  private static class UpdateRecipeListInteractorFactoryProvider implements Provider<UpdateRecipeListInteractorFactory> {
    private final ApplicationComponent applicationComponent;

    UpdateRecipeListInteractorFactoryProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public UpdateRecipeListInteractorFactory get() {
      return Preconditions.checkNotNull(applicationComponent.updateRecipeListInteractorFactory(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Adapter for the user recipes presenter only.
   */
  private static class UpdateUserRecipesInteractorFactoryProvider implements Provider<UpdateUserRecipesInteractorFactory> {
    private final ApplicationComponent applicationComponent;

    UpdateUserRecipesInteractorFactoryProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public UpdateUserRecipesInteractorFactory get() {
      return Preconditions.checkNotNull(applicationComponent.updateUserRecipesInteractorFactory(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Adapter for the user blog recipes presenter only.
   */
  private static class UpdateUserBlogRecipesInteractorFactoryProvider implements Provider<UpdateUserBlogRecipesInteractorFactory> {
    private final ApplicationComponent applicationComponent;

    UpdateUserBlogRecipesInteractorFactoryProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public UpdateUserBlogRecipesInteractorFactory get() {
      return Preconditions.checkNotNull(applicationComponent.updateUserBlogRecipesInteractorFactory(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Adapter for the user followers presenter only.
   */
  private static class UpdateUserFollowersInteractorFactoryProvider implements Provider<UpdateUserFollowersInteractorFactory> {
    private final ApplicationComponent applicationComponent;

    UpdateUserFollowersInteractorFactoryProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public UpdateUserFollowersInteractorFactory get() {
      return Preconditions.checkNotNull(applicationComponent.updateUserFollowersInteractorFactory(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Adapter for the cookbook detail presenter only.
   */
  private static class UpdateCookbookDetailsInteractorFactoryProvider implements Provider<UpdateCookbookDetailsInteractorFactory> {
    private final ApplicationComponent applicationComponent;

    UpdateCookbookDetailsInteractorFactoryProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public UpdateCookbookDetailsInteractorFactory get() {
      return Preconditions.checkNotNull(applicationComponent.updateCookbookDetailsInteractorFactory(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Adapter consumed by the cookbook detail and recipe detail presenters.
   */
  private static class EditCookbookInteractorFactoryProvider implements Provider<EditCookbookInteractorFactory> {
    private final ApplicationComponent applicationComponent;

    EditCookbookInteractorFactoryProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public EditCookbookInteractorFactory get() {
      return Preconditions.checkNotNull(applicationComponent.editCookbookInteractorFactory(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Adapter consumed by the cookbook detail and recipe detail presenters.
   */
  private static class UpdateFavoriteCookbookInteractorFactoryProvider implements Provider<UpdateFavoriteCookbookInteractorFactory> {
    private final ApplicationComponent applicationComponent;

    UpdateFavoriteCookbookInteractorFactoryProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public UpdateFavoriteCookbookInteractorFactory get() {
      return Preconditions.checkNotNull(applicationComponent.updateFavoriteCookbookInteractorFactory(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Calls updateUserFavoriteCookbooksInteractorFactory() on the parent and yields an
   * UpdateUserSavedCookbooksInteractorFactory.
   */
  private static class UpdateUserSavedCookbooksInteractorFactoryProvider implements Provider<UpdateUserSavedCookbooksInteractorFactory> {
    private final ApplicationComponent applicationComponent;

    UpdateUserSavedCookbooksInteractorFactoryProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public UpdateUserSavedCookbooksInteractorFactory get() {
      return Preconditions.checkNotNull(applicationComponent.updateUserFavoriteCookbooksInteractorFactory(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Adapter for the user profile presenter only.
   */
  private static class UpdateUserProfileInteractorFactoryProvider implements Provider<UpdateUserProfileInteractorFactory> {
    private final ApplicationComponent applicationComponent;

    UpdateUserProfileInteractorFactoryProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public UpdateUserProfileInteractorFactory get() {
      return Preconditions.checkNotNull(applicationComponent.updateUserProfileInteractorFactory(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Calls searchUserInteractorFactory() (singular) on the parent; the users search presenter is
   * its only consumer.
   */
  private static class SearchUsersInteractorFactoryProvider implements Provider<SearchUsersInteractorFactory> {
    private final ApplicationComponent applicationComponent;

    SearchUsersInteractorFactoryProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public SearchUsersInteractorFactory get() {
      return Preconditions.checkNotNull(applicationComponent.searchUserInteractorFactory(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Calls searchCookbookInteractorFactory() (singular) on the parent; the cookbooks search
   * presenter is its only consumer.
   */
  private static class SearchCookbooksInteractorFactoryProvider implements Provider<SearchCookbooksInteractorFactory> {
    private final ApplicationComponent applicationComponent;

    SearchCookbooksInteractorFactoryProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public SearchCookbooksInteractorFactory get() {
      return Preconditions.checkNotNull(applicationComponent.searchCookbookInteractorFactory(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Adapter for the recipes search presenter only.
   */
  private static class SearchRecipesInteractorFactoryProvider implements Provider<SearchRecipesInteractorFactory> {
    private final ApplicationComponent applicationComponent;

    SearchRecipesInteractorFactoryProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public SearchRecipesInteractorFactory get() {
      return Preconditions.checkNotNull(applicationComponent.searchRecipesInteractorFactory(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * This and the three notification adapters after it feed only the notification center presenter.
   */
  private static class NotificationsInteractorFactoryProvider implements Provider<NotificationsInteractorFactory> {
    private final ApplicationComponent applicationComponent;

    NotificationsInteractorFactoryProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public NotificationsInteractorFactory get() {
      return Preconditions.checkNotNull(applicationComponent.notificationsInteractorFactory(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Adapter for the factory that reports interacted ids, passed to the notification center
   * presenter.
   */
  private static class SendInteractedIdsInteractorFactoryProvider implements Provider<SendInteractedIdsInteractorFactory> {
    private final ApplicationComponent applicationComponent;

    SendInteractedIdsInteractorFactoryProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public SendInteractedIdsInteractorFactory get() {
      return Preconditions.checkNotNull(applicationComponent.sendInteractedIdsInteractorFactory(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Adapter for resetting unread notifications, passed to the notification center presenter.
   */
  private static class ResetUnreadNotificationInteractorFactoryProvider implements Provider<ResetUnreadNotificationInteractorFactory> {
    private final ApplicationComponent applicationComponent;

    ResetUnreadNotificationInteractorFactoryProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public ResetUnreadNotificationInteractorFactory get() {
      return Preconditions.checkNotNull(applicationComponent.resetUnreadNotificationInteractorFactory(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Adapter for the unread-count factory, the last of the notification center presenter's
   * parent-supplied inputs.
   */
  private static class NotificationsUnreadCountInteractorFactoryProvider implements Provider<NotificationsUnreadCountInteractorFactory> {
    private final ApplicationComponent applicationComponent;

    NotificationsUnreadCountInteractorFactoryProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public NotificationsUnreadCountInteractorFactory get() {
      return Preconditions.checkNotNull(applicationComponent.notificationsUnreadCountInteractorFactory(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
