/*
 * Declares the application-wide Dagger component built from ApplicationModule, NetworkModule,
 * PersistenceModule and UtilsModule. Each method is a provision method that returns an object of
 * the stated type. Together they form the full set of bindings that dependent components, such as
 * ActivityComponent, BroadcastReceiverComponent and the service component, can use. Those
 * dependents reach these objects through wrapper providers that call the matching method here on
 * every lookup, as DaggerServiceComponent and DaggerBroadcastReceiverComponent show.
 */
package com.melrodor.melrodor.di.components;

import com.google.gson.Gson;
import com.melrodor.melrodor.cache.AppState;
import com.melrodor.melrodor.di.ApplicationModule;
import com.melrodor.melrodor.di.NetworkModule;
import com.melrodor.melrodor.di.PersistenceModule;
import com.melrodor.melrodor.di.UtilsModule;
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
import com.melrodor.melrodor.interactors.EditCookbookInteractorFactory;
import com.melrodor.melrodor.interactors.LoginInMelroDorInteractorFactory;
import com.melrodor.melrodor.interactors.ManageRecipeInteractorFactory;
import com.melrodor.melrodor.interactors.NotificationSettingsInteractorFactory;
import com.melrodor.melrodor.interactors.NotificationsInteractorFactory;
import com.melrodor.melrodor.interactors.NotificationsUnreadCountInteractorFactory;
import com.melrodor.melrodor.interactors.PushInteractorFactory;
import com.melrodor.melrodor.interactors.ReplyCommentInteractorFactory;
import com.melrodor.melrodor.interactors.ReplyViewAllInteractorFactory;
import com.melrodor.melrodor.interactors.ResetUnreadNotificationInteractorFactory;
import com.melrodor.melrodor.interactors.SearchCookbooksInteractorFactory;
import com.melrodor.melrodor.interactors.SearchRecipeInteractorFactory;
import com.melrodor.melrodor.interactors.SearchRecipesInteractorFactory;
import com.melrodor.melrodor.interactors.SearchUsersInteractorFactory;
import com.melrodor.melrodor.interactors.SendInteractedIdsInteractorFactory;
import com.melrodor.melrodor.interactors.ShareUrlInteractorFactory;
import com.melrodor.melrodor.interactors.SignUpInteractorFactory;
import com.melrodor.melrodor.interactors.UpdateCookbookDetailsInteractorFactory;
import com.melrodor.melrodor.interactors.UpdateFavoriteCookbookInteractorFactory;
import com.melrodor.melrodor.interactors.UpdateRecipeDetailInteractorFactory;
import com.melrodor.melrodor.interactors.UpdateRecipeListInteractorFactory;
import com.melrodor.melrodor.interactors.UpdateUserBlogRecipesInteractorFactory;
import com.melrodor.melrodor.interactors.UpdateUserCookbooksInteractorFactory;
import com.melrodor.melrodor.interactors.UpdateUserFollowersInteractorFactory;
import com.melrodor.melrodor.interactors.UpdateUserProfileInteractorFactory;
import com.melrodor.melrodor.interactors.UpdateUserRecipesInteractorFactory;
import com.melrodor.melrodor.interactors.UpdateUserSavedCookbooksInteractorFactory;
import com.melrodor.melrodor.interactors.WebRecipeInteractorFactory;
import com.melrodor.melrodor.interactors.WishToAddCommentRegisterInteractorFactory;
import com.melrodor.melrodor.interactors.WishToSaveRegisterInteractorFactory;
import com.melrodor.melrodor.model.Session;
import com.melrodor.melrodor.net.MelroDorAPI;
import com.melrodor.melrodor.utils.BackgroundExecutor;
import com.squareup.otto.Bus;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = {
        ApplicationModule.class,
        NetworkModule.class,
        PersistenceModule.class,
        UtilsModule.class
})
public interface ApplicationComponent {
    // Removing any of these methods breaks a dependent at compile time if it injects that type.
    // For example, the service component's providers call api(), session(), executor() and
    // addPushInteractorFactory().
    MelroDorAPI api();

    // Also read by the push receiver's component, which pairs it with session() to fill
    // MelroDorPushReceiver.
    AppState appState();

    Session session();

    // Handed to GCMRegistrationIntentService together with the API, the session and the push
    // interactor factory.
    BackgroundExecutor executor();

    Gson gson();

    // Dependent components inject whatever this method returns, so they share one bus object only
    // when its module binding is scoped as a singleton.
    Bus bus();

    LoginInMelroDorInteractorFactory loginInMelroDorInteractorFactory();

    // Dependent components match provision methods by return type, not by method name. This method
    // therefore supplies WishToSaveRegisterInteractorFactory wherever that type is injected, and
    // the same holds for the other methods whose names differ from their types.
    WishToSaveRegisterInteractorFactory addWishToSaveRegisterInteractorFactory();

    SignUpInteractorFactory signUpInteractorFactory();

    UpdateUserRecipesInteractorFactory updateUserRecipesInteractorFactory();

    UpdateUserBlogRecipesInteractorFactory updateUserBlogRecipesInteractorFactory();

    UpdateUserCookbooksInteractorFactory updateUserCookbooksInteractorFactory();

    UpdateUserSavedCookbooksInteractorFactory updateUserFavoriteCookbooksInteractorFactory();

    UpdateUserFollowersInteractorFactory updateUserFollowersInteractorFactory();

    UpdateUserProfileInteractorFactory updateUserProfileInteractorFactory();

    UpdateRecipeDetailInteractorFactory updateRecipeDetailInteractorFactory();

    UpdateCookbookDetailsInteractorFactory updateCookbookDetailsInteractorFactory();

    UpdateRecipeListInteractorFactory updateRecipeListInteractorFactory();

    AddCommentInteractorFactory addCommentInMelroDorInteractorFactory();

    AddCommentLikeInteractorFactory addCommentLikeInMelroDorInteractorFactory();

    CommentInteractorFactory commentInMelroDorInteractorFactory();

    ReplyCommentInteractorFactory replyCommentInMelroDorInteractorFactory();

    ReplyViewAllInteractorFactory replyViewAllCommentInMelroDorInteractorFactory();

    CommentLikeInteractorFactory commentLikeInMelroDorInteractorFactory();

    NotificationsInteractorFactory notificationsInteractorFactory();

    NotificationsUnreadCountInteractorFactory notificationsUnreadCountInteractorFactory();

    // Read by the service component through its AddPushInteractorFactoryProvider, so the push
    // registration service receives whatever this method returns.
    PushInteractorFactory addPushInteractorFactory();

    SearchRecipesInteractorFactory searchRecipesInteractorFactory();

    // Returns DeleteCommentLikeInteractorFactory; DeleteCommentInteractorFactory is supplied
    // separately by deleteCommentInteractorFactory().
    DeleteCommentLikeInteractorFactory deleteCommentInMelroDorInteractorFactory();

    AddNewCookbookInteractorFactory addNewCookbookInteractorFactory();

    SendInteractedIdsInteractorFactory sendInteractedIdsInteractorFactory();

    ResetUnreadNotificationInteractorFactory resetUnreadNotificationInteractorFactory();

    DeleteCommentInteractorFactory deleteCommentInteractorFactory();

    SearchUsersInteractorFactory searchUserInteractorFactory();

    SearchCookbooksInteractorFactory searchCookbookInteractorFactory();

    NotificationSettingsInteractorFactory notificationSettingsInteractorFactory();

    AddRecipeToCookbookInteractorFactory addRecipeToCookbookInteractorFactory();

    ManageRecipeInteractorFactory addNewRecipeInteractorFactory();

    SearchRecipeInteractorFactory searchRecipeInteractorFactory();

    EditCookbookInteractorFactory editCookbookInteractorFactory();

    WebRecipeInteractorFactory addShareWebRecipeInteractorFactory();

    AddWebRecipeInteractorFactory addWebRecipeInteractorFactory();

    ShareUrlInteractorFactory addShareUrlInteractorFactory();

    WishToAddCommentRegisterInteractorFactory addWishToCommentRegisterInteractorFactory();

    UpdateFavoriteCookbookInteractorFactory updateFavoriteCookbookInteractorFactory();

    // Each interactor factory listed here becomes injectable in dependent components. A factory
    // type left off this list cannot be injected there, even if a module of this component
    // provides it.
    DeepLinkInteractorFactory deepLinkInteractorFactory();
}
