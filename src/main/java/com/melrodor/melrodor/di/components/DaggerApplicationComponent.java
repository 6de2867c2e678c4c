package com.melrodor.melrodor.di.components;

import android.content.Context;

import com.google.gson.Gson;
import com.melrodor.melrodor.MelroDorApp;
import com.melrodor.melrodor.cache.AppState;
import com.melrodor.melrodor.cache.AppStateImpl;
import com.melrodor.melrodor.cache.AppStateImpl_Factory;
import com.melrodor.melrodor.di.ApplicationModule;
import com.melrodor.melrodor.di.ApplicationModule_ProvideContextFactory;
import com.melrodor.melrodor.di.ApplicationModule_ProvideMelroDorAppFactory;
import com.melrodor.melrodor.di.NetworkModule;
import com.melrodor.melrodor.di.NetworkModule_ProvideAPIFactory;
import com.melrodor.melrodor.di.NetworkModule_ProvideConverterFactory;
import com.melrodor.melrodor.di.NetworkModule_ProvideOkHttpClientFactory;
import com.melrodor.melrodor.di.NetworkModule_ProvideRetrofitFactory;
import com.melrodor.melrodor.di.PersistenceModule;
import com.melrodor.melrodor.di.PersistenceModule_ProvideAppStateFactory;
import com.melrodor.melrodor.di.UtilsModule;
import com.melrodor.melrodor.di.UtilsModule_ProvideBusFactory;
import com.melrodor.melrodor.di.UtilsModule_ProvideExecutorFactory;
import com.melrodor.melrodor.di.UtilsModule_ProvideGsonFactory;
import com.melrodor.melrodor.interactors.AddCommentInteractorFactory;
import com.melrodor.melrodor.interactors.AddCommentInteractorFactory_Factory;
import com.melrodor.melrodor.interactors.AddCommentLikeInteractorFactory;
import com.melrodor.melrodor.interactors.AddCommentLikeInteractorFactory_Factory;
import com.melrodor.melrodor.interactors.AddNewCookbookInteractorFactory;
import com.melrodor.melrodor.interactors.AddNewCookbookInteractorFactory_Factory;
import com.melrodor.melrodor.interactors.AddRecipeToCookbookInteractorFactory;
import com.melrodor.melrodor.interactors.AddRecipeToCookbookInteractorFactory_Factory;
import com.melrodor.melrodor.interactors.AddWebRecipeInteractorFactory;
import com.melrodor.melrodor.interactors.AddWebRecipeInteractorFactory_Factory;
import com.melrodor.melrodor.interactors.CommentInteractorFactory;
import com.melrodor.melrodor.interactors.CommentInteractorFactory_Factory;
import com.melrodor.melrodor.interactors.CommentLikeInteractorFactory;
import com.melrodor.melrodor.interactors.CommentLikeInteractorFactory_Factory;
import com.melrodor.melrodor.interactors.DeepLinkInteractorFactory;
import com.melrodor.melrodor.interactors.DeepLinkInteractorFactory_Factory;
import com.melrodor.melrodor.interactors.DeleteCommentInteractorFactory;
import com.melrodor.melrodor.interactors.DeleteCommentInteractorFactory_Factory;
import com.melrodor.melrodor.interactors.DeleteCommentLikeInteractorFactory;
import com.melrodor.melrodor.interactors.DeleteCommentLikeInteractorFactory_Factory;
import com.melrodor.melrodor.interactors.EditCookbookInteractorFactory;
import com.melrodor.melrodor.interactors.EditCookbookInteractorFactory_Factory;
import com.melrodor.melrodor.interactors.LoginInMelroDorInteractorFactory;
import com.melrodor.melrodor.interactors.LoginInMelroDorInteractorFactory_Factory;
import com.melrodor.melrodor.interactors.ManageRecipeInteractorFactory;
import com.melrodor.melrodor.interactors.ManageRecipeInteractorFactory_Factory;
import com.melrodor.melrodor.interactors.NotificationSettingsInteractorFactory;
import com.melrodor.melrodor.interactors.NotificationSettingsInteractorFactory_Factory;
import com.melrodor.melrodor.interactors.NotificationsInteractorFactory;
import com.melrodor.melrodor.interactors.NotificationsInteractorFactory_Factory;
import com.melrodor.melrodor.interactors.NotificationsUnreadCountInteractorFactory;
import com.melrodor.melrodor.interactors.NotificationsUnreadCountInteractorFactory_Factory;
import com.melrodor.melrodor.interactors.PushInteractorFactory;
import com.melrodor.melrodor.interactors.PushInteractorFactory_Factory;
import com.melrodor.melrodor.interactors.ReplyCommentInteractorFactory;
import com.melrodor.melrodor.interactors.ReplyCommentInteractorFactory_Factory;
import com.melrodor.melrodor.interactors.ReplyViewAllInteractorFactory;
import com.melrodor.melrodor.interactors.ReplyViewAllInteractorFactory_Factory;
import com.melrodor.melrodor.interactors.ResetUnreadNotificationInteractorFactory;
import com.melrodor.melrodor.interactors.ResetUnreadNotificationInteractorFactory_Factory;
import com.melrodor.melrodor.interactors.SearchCookbooksInteractorFactory;
import com.melrodor.melrodor.interactors.SearchCookbooksInteractorFactory_Factory;
import com.melrodor.melrodor.interactors.SearchRecipeInteractorFactory;
import com.melrodor.melrodor.interactors.SearchRecipeInteractorFactory_Factory;
import com.melrodor.melrodor.interactors.SearchRecipesInteractorFactory;
import com.melrodor.melrodor.interactors.SearchRecipesInteractorFactory_Factory;
import com.melrodor.melrodor.interactors.SearchUsersInteractorFactory;
import com.melrodor.melrodor.interactors.SearchUsersInteractorFactory_Factory;
import com.melrodor.melrodor.interactors.SendInteractedIdsInteractorFactory;
import com.melrodor.melrodor.interactors.SendInteractedIdsInteractorFactory_Factory;
import com.melrodor.melrodor.interactors.ShareUrlInteractorFactory;
import com.melrodor.melrodor.interactors.ShareUrlInteractorFactory_Factory;
import com.melrodor.melrodor.interactors.SignUpInteractorFactory;
import com.melrodor.melrodor.interactors.SignUpInteractorFactory_Factory;
import com.melrodor.melrodor.interactors.UpdateCookbookDetailsInteractorFactory;
import com.melrodor.melrodor.interactors.UpdateCookbookDetailsInteractorFactory_Factory;
import com.melrodor.melrodor.interactors.UpdateFavoriteCookbookInteractorFactory;
import com.melrodor.melrodor.interactors.UpdateFavoriteCookbookInteractorFactory_Factory;
import com.melrodor.melrodor.interactors.UpdateRecipeDetailInteractorFactory;
import com.melrodor.melrodor.interactors.UpdateRecipeDetailInteractorFactory_Factory;
import com.melrodor.melrodor.interactors.UpdateRecipeListInteractorFactory;
import com.melrodor.melrodor.interactors.UpdateRecipeListInteractorFactory_Factory;
import com.melrodor.melrodor.interactors.UpdateUserBlogRecipesInteractorFactory;
import com.melrodor.melrodor.interactors.UpdateUserBlogRecipesInteractorFactory_Factory;
import com.melrodor.melrodor.interactors.UpdateUserCookbooksInteractorFactory;
import com.melrodor.melrodor.interactors.UpdateUserCookbooksInteractorFactory_Factory;
import com.melrodor.melrodor.interactors.UpdateUserFollowersInteractorFactory;
import com.melrodor.melrodor.interactors.UpdateUserFollowersInteractorFactory_Factory;
import com.melrodor.melrodor.interactors.UpdateUserProfileInteractorFactory;
import com.melrodor.melrodor.interactors.UpdateUserProfileInteractorFactory_Factory;
import com.melrodor.melrodor.interactors.UpdateUserRecipesInteractorFactory;
import com.melrodor.melrodor.interactors.UpdateUserRecipesInteractorFactory_Factory;
import com.melrodor.melrodor.interactors.UpdateUserSavedCookbooksInteractorFactory;
import com.melrodor.melrodor.interactors.UpdateUserSavedCookbooksInteractorFactory_Factory;
import com.melrodor.melrodor.interactors.WebRecipeInteractorFactory;
import com.melrodor.melrodor.interactors.WebRecipeInteractorFactory_Factory;
import com.melrodor.melrodor.interactors.WishToAddCommentRegisterInteractorFactory;
import com.melrodor.melrodor.interactors.WishToAddCommentRegisterInteractorFactory_Factory;
import com.melrodor.melrodor.interactors.WishToSaveRegisterInteractorFactory;
import com.melrodor.melrodor.interactors.WishToSaveRegisterInteractorFactory_Factory;
import com.melrodor.melrodor.model.Session;
import com.melrodor.melrodor.model.Session_Factory;
import com.melrodor.melrodor.net.MelroDorAPI;
import com.melrodor.melrodor.utils.BackgroundExecutor;
import com.squareup.otto.Bus;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Implements ApplicationComponent by delegating each accessor to a provider field; the constructor
 * is private, so instances come only from builder().build().
 */
public final class DaggerApplicationComponent implements ApplicationComponent {

    /**
     * One provider per interactor factory type, forty in all; every one except
     * searchCookbooksInteractorFactoryProvider is DoubleCheck-wrapped in initialize(), so those
     * hand out one shared factory per component instance.
     */
    private Provider<LoginInMelroDorInteractorFactory> loginInMelroDorInteractorFactoryProvider;
    private Provider<CommentLikeInteractorFactory> commentLikeInteractorFactoryProvider;
    private Provider<CommentInteractorFactory> commentInteractorFactoryProvider;
    private Provider<AddCommentInteractorFactory> addCommentInteractorFactoryProvider;
    private Provider<DeleteCommentInteractorFactory> deleteCommentInteractorFactoryProvider;
    private Provider<ReplyCommentInteractorFactory> replyCommentInteractorFactoryProvider;
    private Provider<ReplyViewAllInteractorFactory> replyViewAllInteractorFactoryProvider;
    private Provider<DeleteCommentLikeInteractorFactory> deleteCommentLikeInteractorFactoryProvider;
    private Provider<AddCommentLikeInteractorFactory> addCommentLikeInteractorFactoryProvider;
    private Provider<UpdateRecipeDetailInteractorFactory> updateRecipeDetailInteractorFactoryProvider;
    private Provider<AddRecipeToCookbookInteractorFactory> addRecipeToCookbookInteractorFactoryProvider;
    private Provider<SignUpInteractorFactory> signUpInteractorFactoryProvider;
    private Provider<UpdateRecipeListInteractorFactory> updateRecipeListInteractorFactoryProvider;
    private Provider<SearchRecipeInteractorFactory> searchRecipeInteractorFactoryProvider;
    private Provider<AddNewCookbookInteractorFactory> addNewCookbookInteractorFactoryProvider;
    private Provider<UpdateUserCookbooksInteractorFactory> updateUserCookbooksInteractorFactoryProvider;
    private Provider<UpdateFavoriteCookbookInteractorFactory> updateFavoriteCookbookInteractorFactoryProvider;
    private Provider<UpdateUserRecipesInteractorFactory> updateUserRecipesInteractorFactoryProvider;
    private Provider<UpdateUserBlogRecipesInteractorFactory> updateUserBlogRecipesInteractorFactoryProvider;
    private Provider<UpdateUserFollowersInteractorFactory> updateUserFollowersInteractorFactoryProvider;
    private Provider<UpdateCookbookDetailsInteractorFactory> updateCookbookDetailsInteractorFactoryProvider;
    private Provider<EditCookbookInteractorFactory> editCookbookInteractorFactoryProvider;
    private Provider<UpdateUserSavedCookbooksInteractorFactory> updateUserSavedCookbooksInteractorFactoryProvider;
    private Provider<UpdateUserProfileInteractorFactory> updateUserProfileInteractorFactoryProvider;
    private Provider<DeepLinkInteractorFactory> deepLinkInteractorFactoryProvider;
    private Provider<ManageRecipeInteractorFactory> manageRecipeInteractorFactoryProvider;
    private Provider<PushInteractorFactory> pushInteractorFactoryProvider;
    private Provider<NotificationSettingsInteractorFactory> notificationSettingsInteractorFactoryProvider;
    private Provider<WebRecipeInteractorFactory> webRecipeInteractorFactoryProvider;
    private Provider<AddWebRecipeInteractorFactory> addWebRecipeInteractorFactoryProvider;
    private Provider<WishToSaveRegisterInteractorFactory> wishToSaveRegisterInteractorFactoryProvider;
    private Provider<WishToAddCommentRegisterInteractorFactory> wishToAddCommentRegisterInteractorFactoryProvider;
    private Provider<ShareUrlInteractorFactory> shareUrlInteractorFactoryProvider;
    private Provider<NotificationsInteractorFactory> notificationsInteractorFactoryProvider;
    private Provider<SendInteractedIdsInteractorFactory> sendInteractedIdsInteractorFactoryProvider;
    private Provider<ResetUnreadNotificationInteractorFactory> resetUnreadNotificationInteractorFactoryProvider;
    private Provider<NotificationsUnreadCountInteractorFactory> notificationsUnreadCountInteractorFactoryProvider;
    private Provider<SearchUsersInteractorFactory> searchUsersInteractorFactoryProvider;
    private Provider<SearchRecipesInteractorFactory> searchRecipesInteractorFactoryProvider;
    private Provider<SearchCookbooksInteractorFactory> searchCookbooksInteractorFactoryProvider;

    /**
     * Infrastructure providers, assigned in dependency order at the top of initialize(); nine of
     * these twelve are memoized, while Retrofit, MelroDorAPI and AppStateImpl are not wrapped in
     * DoubleCheck, so nothing in this class caches what they return.
     */
    private Provider<Context> provideContextProvider;
    private Provider<Gson> provideGsonProvider;
    /**
     * Built from Context and Gson and memoized, so the HTTP client, Retrofit and every interactor
     * factory handed this provider are all given one Session per component.
     */
    private Provider<Session> sessionProvider;
    private Provider<MelroDorApp> provideMelroDorAppProvider;
    private Provider<OkHttpClient> provideOkHttpClientProvider;
    private Provider<Converter.Factory> provideConverterProvider;
    /**
     * Unmemoized: each get() reaches the network module's Retrofit factory again instead of
     * returning a cached instance.
     */
    private Provider<Retrofit> provideRetrofitProvider;
    private Provider<MelroDorAPI> provideAPIProvider;
    private Provider<Bus> provideBusProvider;
    /**
     * Used only as the input to the AppState module factory; sharing of the app state comes from
     * the DoubleCheck wrapper on provideAppStateProvider, not from this field.
     */
    private Provider<AppStateImpl> appStateImplProvider;
    /**
     * Memoized AppState handed to most interactor factories and to appState(), so they are all
     * given the same state object per component.
     */
    private Provider<AppState> provideAppStateProvider;
    /**
     * Memoized executor; no other provider in initialize() takes it as a dependency, so only
     * executor() reads it.
     */
    private Provider<BackgroundExecutor> provideExecutorProvider;

    /**
     * Only Builder.build() calls this, after it has filled in default modules and checked
     * ApplicationModule, so initialize() can read every module field without null checks.
     */
    private DaggerApplicationComponent(Builder builder) {
        initialize(builder);
    }

    /**
     * Set ApplicationModule on the returned Builder, optionally the other three modules, then call
     * build().
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Assigns each of the fifty-two provider fields once, in an order where every dependency's
     * field is set before the line that passes it to a create() call; create() receives the
     * field's current value, so moving, say, the Session line below the OkHttp line would hand
     * that factory a null provider. DoubleCheck is lazy, so a wrapped object is not built until
     * its first get().
     */
    private void initialize(final Builder builder) {
        // Context comes from the required ApplicationModule; memoizing it gives Session,
        // AppStateImpl and the notification and search factories the same Context object.
        this.provideContextProvider = DoubleCheck.provider(ApplicationModule_ProvideContextFactory.create(builder.applicationModule));
        // Must be assigned before Session and the converter, which both take this provider.
        this.provideGsonProvider = DoubleCheck.provider(UtilsModule_ProvideGsonFactory.create(builder.utilsModule));
        // Session depends on Context and Gson, which is why those two lines come first.
        this.sessionProvider = DoubleCheck.provider(Session_Factory.create(provideContextProvider, provideGsonProvider));
        // Also comes from ApplicationModule; within this class only the HTTP client on the next
        // line takes it.
        this.provideMelroDorAppProvider = DoubleCheck.provider(ApplicationModule_ProvideMelroDorAppFactory.create(builder.applicationModule));
        // The client takes both MelroDorApp and Session, so it can only be wired after both;
        // memoized, so every Retrofit built through the next line is given this one client
        // provider.
        this.provideOkHttpClientProvider = DoubleCheck.provider(NetworkModule_ProvideOkHttpClientFactory.create(builder.networkModule, provideMelroDorAppProvider, sessionProvider));
        // Converter factory built from the same memoized Gson that Session receives.
        this.provideConverterProvider = DoubleCheck.provider(NetworkModule_ProvideConverterFactory.create(builder.networkModule, provideGsonProvider));
        // Takes Session, the client and the converter, so all three must be assigned above; left
        // without a DoubleCheck wrapper, so it is the per-call Retrofit source the API provider
        // draws from.
        this.provideRetrofitProvider = NetworkModule_ProvideRetrofitFactory.create(builder.networkModule, sessionProvider, provideOkHttpClientProvider, provideConverterProvider);
        // Not memoized: nothing here caches the result, so each get() goes back to the module
        // method with a fresh Retrofit from the line above. api() and every dependent that calls
        // get() can therefore receive distinct MelroDorAPI objects.
        this.provideAPIProvider = NetworkModule_ProvideAPIFactory.create(builder.networkModule, provideRetrofitProvider);
        // Bus is memoized so bus() and every factory given this provider share one event bus; it
        // must be set before AppStateImpl, which takes it.
        this.provideBusProvider = DoubleCheck.provider(UtilsModule_ProvideBusFactory.create(builder.utilsModule));
        // AppStateImpl takes Context, the unmemoized API provider and Bus, all three assigned
        // above.
        this.appStateImplProvider = AppStateImpl_Factory.create(provideContextProvider, provideAPIProvider, provideBusProvider);
        // PersistenceModule turns AppStateImpl into the AppState type; the DoubleCheck here makes
        // the result shared even though appStateImplProvider itself is unwrapped.
        this.provideAppStateProvider = DoubleCheck.provider(PersistenceModule_ProvideAppStateFactory.create(builder.persistenceModule, appStateImplProvider));
        // From here down each factory provider receives infrastructure providers already assigned
        // above; the argument order differs between factory types (API first here, Session first
        // for sign-up, Bus first for the notification and search ones), so each line must match
        // its own factory's create() signature rather than a common pattern.
        this.loginInMelroDorInteractorFactoryProvider = DoubleCheck.provider(LoginInMelroDorInteractorFactory_Factory.create(provideAPIProvider, sessionProvider, provideAppStateProvider, provideBusProvider));
        this.commentLikeInteractorFactoryProvider = DoubleCheck.provider(CommentLikeInteractorFactory_Factory.create(provideAPIProvider, sessionProvider, provideAppStateProvider, provideBusProvider));
        this.commentInteractorFactoryProvider = DoubleCheck.provider(CommentInteractorFactory_Factory.create(provideAPIProvider, sessionProvider, provideAppStateProvider, provideBusProvider));
        this.addCommentInteractorFactoryProvider = DoubleCheck.provider(AddCommentInteractorFactory_Factory.create(provideAPIProvider, sessionProvider, provideAppStateProvider, provideBusProvider));
        this.deleteCommentInteractorFactoryProvider = DoubleCheck.provider(DeleteCommentInteractorFactory_Factory.create(provideAPIProvider, sessionProvider, provideAppStateProvider, provideBusProvider));
        this.replyCommentInteractorFactoryProvider = DoubleCheck.provider(ReplyCommentInteractorFactory_Factory.create(provideAPIProvider, sessionProvider, provideAppStateProvider, provideBusProvider));
        this.replyViewAllInteractorFactoryProvider = DoubleCheck.provider(ReplyViewAllInteractorFactory_Factory.create(provideAPIProvider, sessionProvider, provideAppStateProvider, provideBusProvider));
        this.deleteCommentLikeInteractorFactoryProvider = DoubleCheck.provider(DeleteCommentLikeInteractorFactory_Factory.create(provideAPIProvider, sessionProvider, provideAppStateProvider, provideBusProvider));
        this.addCommentLikeInteractorFactoryProvider = DoubleCheck.provider(AddCommentLikeInteractorFactory_Factory.create(provideAPIProvider, sessionProvider, provideAppStateProvider, provideBusProvider));
        // The API, AppState, Bus, Session order used here repeats for most of the recipe and
        // cookbook factories below.
        this.updateRecipeDetailInteractorFactoryProvider = DoubleCheck.provider(UpdateRecipeDetailInteractorFactory_Factory.create(provideAPIProvider, provideAppStateProvider, provideBusProvider, sessionProvider));
        this.addRecipeToCookbookInteractorFactoryProvider = DoubleCheck.provider(AddRecipeToCookbookInteractorFactory_Factory.create(provideAPIProvider, provideAppStateProvider, provideBusProvider, sessionProvider));
        // Order for this factory is Session, Bus, AppState, API, unlike its neighbours.
        this.signUpInteractorFactoryProvider = DoubleCheck.provider(SignUpInteractorFactory_Factory.create(sessionProvider, provideBusProvider, provideAppStateProvider, provideAPIProvider));
        this.updateRecipeListInteractorFactoryProvider = DoubleCheck.provider(UpdateRecipeListInteractorFactory_Factory.create(provideAPIProvider, provideAppStateProvider, provideBusProvider, sessionProvider));
        // Here Bus comes second and AppState last.
        this.searchRecipeInteractorFactoryProvider = DoubleCheck.provider(SearchRecipeInteractorFactory_Factory.create(provideAPIProvider, provideBusProvider, sessionProvider, provideAppStateProvider));
        this.addNewCookbookInteractorFactoryProvider = DoubleCheck.provider(AddNewCookbookInteractorFactory_Factory.create(provideAPIProvider, provideAppStateProvider, provideBusProvider, sessionProvider));
        this.updateUserCookbooksInteractorFactoryProvider = DoubleCheck.provider(UpdateUserCookbooksInteractorFactory_Factory.create(provideAPIProvider, provideAppStateProvider, provideBusProvider, sessionProvider));
        this.updateFavoriteCookbookInteractorFactoryProvider = DoubleCheck.provider(UpdateFavoriteCookbookInteractorFactory_Factory.create(provideAPIProvider, sessionProvider, provideAppStateProvider, provideBusProvider));
        this.updateUserRecipesInteractorFactoryProvider = DoubleCheck.provider(UpdateUserRecipesInteractorFactory_Factory.create(provideAPIProvider, provideAppStateProvider, provideBusProvider, sessionProvider));
        this.updateUserBlogRecipesInteractorFactoryProvider = DoubleCheck.provider(UpdateUserBlogRecipesInteractorFactory_Factory.create(provideAPIProvider, provideAppStateProvider, provideBusProvider, sessionProvider));
        this.updateUserFollowersInteractorFactoryProvider = DoubleCheck.provider(UpdateUserFollowersInteractorFactory_Factory.create(provideAPIProvider, provideAppStateProvider, provideBusProvider, sessionProvider));
        this.updateCookbookDetailsInteractorFactoryProvider = DoubleCheck.provider(UpdateCookbookDetailsInteractorFactory_Factory.create(provideAPIProvider, provideAppStateProvider, provideBusProvider, sessionProvider));
        this.editCookbookInteractorFactoryProvider = DoubleCheck.provider(EditCookbookInteractorFactory_Factory.create(provideAPIProvider, provideAppStateProvider, provideBusProvider, sessionProvider));
        this.updateUserSavedCookbooksInteractorFactoryProvider = DoubleCheck.provider(UpdateUserSavedCookbooksInteractorFactory_Factory.create(provideAPIProvider, provideAppStateProvider, provideBusProvider, sessionProvider));
        // Bus comes first here, then AppState, API and Session.
        this.updateUserProfileInteractorFactoryProvider = DoubleCheck.provider(UpdateUserProfileInteractorFactory_Factory.create(provideBusProvider, provideAppStateProvider, provideAPIProvider, sessionProvider));
        // Takes no API provider, only Session, Bus and AppState.
        this.deepLinkInteractorFactoryProvider = DoubleCheck.provider(DeepLinkInteractorFactory_Factory.create(sessionProvider, provideBusProvider, provideAppStateProvider));
        this.manageRecipeInteractorFactoryProvider = DoubleCheck.provider(ManageRecipeInteractorFactory_Factory.create(provideAPIProvider, provideAppStateProvider, provideBusProvider, sessionProvider));
        // The push and notification-settings factories take API, Bus and Session but no AppState.
        this.pushInteractorFactoryProvider = DoubleCheck.provider(PushInteractorFactory_Factory.create(provideAPIProvider, provideBusProvider, sessionProvider));
        this.notificationSettingsInteractorFactoryProvider = DoubleCheck.provider(NotificationSettingsInteractorFactory_Factory.create(provideAPIProvider, provideBusProvider, sessionProvider));
        // The two web recipe factories and the share-URL factory take only the API and Bus
        // providers.
        this.webRecipeInteractorFactoryProvider = DoubleCheck.provider(WebRecipeInteractorFactory_Factory.create(provideAPIProvider, provideBusProvider));
        this.addWebRecipeInteractorFactoryProvider = DoubleCheck.provider(AddWebRecipeInteractorFactory_Factory.create(provideAPIProvider, provideBusProvider));
        this.wishToSaveRegisterInteractorFactoryProvider = DoubleCheck.provider(WishToSaveRegisterInteractorFactory_Factory.create(provideAPIProvider, sessionProvider, provideAppStateProvider, provideBusProvider));
        this.wishToAddCommentRegisterInteractorFactoryProvider = DoubleCheck.provider(WishToAddCommentRegisterInteractorFactory_Factory.create(provideAPIProvider, sessionProvider, provideAppStateProvider, provideBusProvider));
        this.shareUrlInteractorFactoryProvider = DoubleCheck.provider(ShareUrlInteractorFactory_Factory.create(provideAPIProvider, provideBusProvider));
        // Sits among the interactor lines, but since nothing else in initialize() depends on it
        // its position carries no ordering constraint.
        this.provideExecutorProvider = DoubleCheck.provider(UtilsModule_ProvideExecutorFactory.create(builder.utilsModule));
        // Notification and search factories from here down put Bus first and, where they take
        // Context, place it last.
        this.notificationsInteractorFactoryProvider = DoubleCheck.provider(NotificationsInteractorFactory_Factory.create(provideBusProvider, provideAppStateProvider, provideAPIProvider, sessionProvider, provideContextProvider));
        this.sendInteractedIdsInteractorFactoryProvider = DoubleCheck.provider(SendInteractedIdsInteractorFactory_Factory.create(provideBusProvider, provideAppStateProvider, provideAPIProvider, sessionProvider, provideContextProvider));
        this.resetUnreadNotificationInteractorFactoryProvider = DoubleCheck.provider(ResetUnreadNotificationInteractorFactory_Factory.create(provideBusProvider, provideAppStateProvider, provideAPIProvider, sessionProvider, provideContextProvider));
        // Unlike its neighbours, the unread-count factory takes no Context.
        this.notificationsUnreadCountInteractorFactoryProvider = DoubleCheck.provider(NotificationsUnreadCountInteractorFactory_Factory.create(provideBusProvider, provideAppStateProvider, provideAPIProvider, sessionProvider));
        this.searchUsersInteractorFactoryProvider = DoubleCheck.provider(SearchUsersInteractorFactory_Factory.create(provideBusProvider, provideAppStateProvider, provideAPIProvider, sessionProvider, provideContextProvider));
        this.searchRecipesInteractorFactoryProvider = DoubleCheck.provider(SearchRecipesInteractorFactory_Factory.create(provideBusProvider, provideAppStateProvider, provideAPIProvider, sessionProvider, provideContextProvider));
        // Assigned without a DoubleCheck wrapper, making it the one interactor factory provider
        // with no memoization.
        this.searchCookbooksInteractorFactoryProvider = SearchCookbooksInteractorFactory_Factory.create(provideBusProvider, provideAppStateProvider, provideAPIProvider, sessionProvider, provideContextProvider);
    }

    /**
     * Accessors below return provider.get(); for the memoized ones the first call builds the
     * factory and later calls on this component return that same object, and DoubleCheck's locking
     * keeps that first build to a single instance even when threads race.
     */
    @Override
    public LoginInMelroDorInteractorFactory loginInMelroDorInteractorFactory() {
        return loginInMelroDorInteractorFactoryProvider.get();
    }

    @Override
    public CommentLikeInteractorFactory commentLikeInMelroDorInteractorFactory() {
        return commentLikeInteractorFactoryProvider.get();
    }

    @Override
    public CommentInteractorFactory commentInMelroDorInteractorFactory() {
        return commentInteractorFactoryProvider.get();
    }

    @Override
    public AddCommentInteractorFactory addCommentInMelroDorInteractorFactory() {
        return addCommentInteractorFactoryProvider.get();
    }

    @Override
    public DeleteCommentInteractorFactory deleteCommentInteractorFactory() {
        return deleteCommentInteractorFactoryProvider.get();
    }

    @Override
    public ReplyCommentInteractorFactory replyCommentInMelroDorInteractorFactory() {
        return replyCommentInteractorFactoryProvider.get();
    }

    @Override
    public ReplyViewAllInteractorFactory replyViewAllCommentInMelroDorInteractorFactory() {
        return replyViewAllInteractorFactoryProvider.get();
    }

    /**
     * Despite the method name this returns the DeleteCommentLikeInteractorFactory; the
     * DeleteCommentInteractorFactory comes from deleteCommentInteractorFactory().
     */
    @Override
    public DeleteCommentLikeInteractorFactory deleteCommentInMelroDorInteractorFactory() {
        return deleteCommentLikeInteractorFactoryProvider.get();
    }

    @Override
    public AddCommentLikeInteractorFactory addCommentLikeInMelroDorInteractorFactory() {
        return addCommentLikeInteractorFactoryProvider.get();
    }

    @Override
    public UpdateRecipeDetailInteractorFactory updateRecipeDetailInteractorFactory() {
        return updateRecipeDetailInteractorFactoryProvider.get();
    }

    @Override
    public AddRecipeToCookbookInteractorFactory addRecipeToCookbookInteractorFactory() {
        return addRecipeToCookbookInteractorFactoryProvider.get();
    }

    @Override
    public SignUpInteractorFactory signUpInteractorFactory() {
        return signUpInteractorFactoryProvider.get();
    }

    @Override
    public UpdateRecipeListInteractorFactory updateRecipeListInteractorFactory() {
        return updateRecipeListInteractorFactoryProvider.get();
    }

    @Override
    public SearchRecipeInteractorFactory searchRecipeInteractorFactory() {
        return searchRecipeInteractorFactoryProvider.get();
    }

    @Override
    public AddNewCookbookInteractorFactory addNewCookbookInteractorFactory() {
        return addNewCookbookInteractorFactoryProvider.get();
    }

    @Override
    public UpdateUserCookbooksInteractorFactory updateUserCookbooksInteractorFactory() {
        return updateUserCookbooksInteractorFactoryProvider.get();
    }

    /**
     * Returns UpdateFavoriteCookbookInteractorFactory, a different type from the one
     * updateUserFavoriteCookbooksInteractorFactory() returns.
     */
    @Override
    public UpdateFavoriteCookbookInteractorFactory updateFavoriteCookbookInteractorFactory() {
        return updateFavoriteCookbookInteractorFactoryProvider.get();
    }

    @Override
    public UpdateUserRecipesInteractorFactory updateUserRecipesInteractorFactory() {
        return updateUserRecipesInteractorFactoryProvider.get();
    }

    @Override
    public UpdateUserBlogRecipesInteractorFactory updateUserBlogRecipesInteractorFactory() {
        return updateUserBlogRecipesInteractorFactoryProvider.get();
    }

    @Override
    public UpdateUserFollowersInteractorFactory updateUserFollowersInteractorFactory() {
        return updateUserFollowersInteractorFactoryProvider.get();
    }

    @Override
    public UpdateCookbookDetailsInteractorFactory updateCookbookDetailsInteractorFactory() {
        return updateCookbookDetailsInteractorFactoryProvider.get();
    }

    @Override
    public EditCookbookInteractorFactory editCookbookInteractorFactory() {
        return editCookbookInteractorFactoryProvider.get();
    }

    /**
     * Returns the UpdateUserSavedCookbooksInteractorFactory under this method name.
     */
    @Override
    public UpdateUserSavedCookbooksInteractorFactory updateUserFavoriteCookbooksInteractorFactory() {
        return updateUserSavedCookbooksInteractorFactoryProvider.get();
    }

    @Override
    public UpdateUserProfileInteractorFactory updateUserProfileInteractorFactory() {
        return updateUserProfileInteractorFactoryProvider.get();
    }

    @Override
    public DeepLinkInteractorFactory deepLinkInteractorFactory() {
        return deepLinkInteractorFactoryProvider.get();
    }

    /**
     * Hands out the memoized ManageRecipeInteractorFactory.
     */
    @Override
    public ManageRecipeInteractorFactory addNewRecipeInteractorFactory() {
        return manageRecipeInteractorFactoryProvider.get();
    }

    @Override
    public PushInteractorFactory addPushInteractorFactory() {
        return pushInteractorFactoryProvider.get();
    }

    @Override
    public NotificationSettingsInteractorFactory notificationSettingsInteractorFactory() {
        return notificationSettingsInteractorFactoryProvider.get();
    }

    /**
     * Returns WebRecipeInteractorFactory; the AddWebRecipeInteractorFactory comes from
     * addWebRecipeInteractorFactory() below.
     */
    @Override
    public WebRecipeInteractorFactory addShareWebRecipeInteractorFactory() {
        return webRecipeInteractorFactoryProvider.get();
    }

    @Override
    public AddWebRecipeInteractorFactory addWebRecipeInteractorFactory() {
        return addWebRecipeInteractorFactoryProvider.get();
    }

    @Override
    public WishToSaveRegisterInteractorFactory addWishToSaveRegisterInteractorFactory() {
        return wishToSaveRegisterInteractorFactoryProvider.get();
    }

    @Override
    public WishToAddCommentRegisterInteractorFactory addWishToCommentRegisterInteractorFactory() {
        return wishToAddCommentRegisterInteractorFactoryProvider.get();
    }

    @Override
    public ShareUrlInteractorFactory addShareUrlInteractorFactory() {
        return shareUrlInteractorFactoryProvider.get();
    }

    /**
     * Returns the memoized Session, the same object the other providers in this component are
     * given through sessionProvider.
     */
    @Override
    public Session session() {
        return sessionProvider.get();
    }

    /**
     * One Bus per component; the interactor factories were handed this same memoized provider.
     */
    @Override
    public Bus bus() {
        return provideBusProvider.get();
    }

    /**
     * Each call may yield a new MelroDorAPI, because the provider behind it is not memoized.
     */
    @Override
    public MelroDorAPI api() {
        return provideAPIProvider.get();
    }

    @Override
    public AppState appState() {
        // Returns the memoized AppState from the persistence module, not a fresh AppStateImpl,
        // even though appStateImplProvider is unwrapped.
        return provideAppStateProvider.get();
    }

    @Override
    public Gson gson() {
        // The same Gson instance that Session and the converter factory were wired with.
        return provideGsonProvider.get();
    }

    @Override
    public BackgroundExecutor executor() {
        // Memoized, so repeated calls return one BackgroundExecutor per component.
        return provideExecutorProvider.get();
    }

    @Override
    public NotificationsInteractorFactory notificationsInteractorFactory() {
        return notificationsInteractorFactoryProvider.get();
    }

    @Override
    public SendInteractedIdsInteractorFactory sendInteractedIdsInteractorFactory() {
        return sendInteractedIdsInteractorFactoryProvider.get();
    }

    @Override
    public ResetUnreadNotificationInteractorFactory resetUnreadNotificationInteractorFactory() {
        return resetUnreadNotificationInteractorFactoryProvider.get();
    }

    @Override
    public NotificationsUnreadCountInteractorFactory notificationsUnreadCountInteractorFactory() {
        return notificationsUnreadCountInteractorFactoryProvider.get();
    }

    @Override
    public SearchUsersInteractorFactory searchUserInteractorFactory() {
        // Returns the SearchUsersInteractorFactory through a singular method name.
        return searchUsersInteractorFactoryProvider.get();
    }

    @Override
    public SearchRecipesInteractorFactory searchRecipesInteractorFactory() {
        return searchRecipesInteractorFactoryProvider.get();
    }


    @Override
    public SearchCookbooksInteractorFactory searchCookbookInteractorFactory() {
        // Builds a new SearchCookbooksInteractorFactory on every call, passing the component's
        // provider objects themselves rather than resolved values, so two calls return two
        // distinct factories that share the same underlying providers.
        return new SearchCookbooksInteractorFactory(provideBusProvider, provideAppStateProvider, provideAPIProvider, sessionProvider, provideContextProvider);
    }

    /**
     * Collects modules before build(); the constructed component reads the module fields once,
     * during initialize().
     */
    public static final class Builder {
        /**
         * Module fields stay null until a setter assigns them; build() fills the three optional
         * ones with defaults.
         */
        private UtilsModule utilsModule;
        private NetworkModule networkModule;
        private ApplicationModule applicationModule;
        private PersistenceModule persistenceModule;

        /**
         * Private so Builders come only from DaggerApplicationComponent.builder().
         */
        private Builder() {
        }

        /**
         * Worked case: builder().applicationModule(m).build() creates one default UtilsModule,
         * NetworkModule and PersistenceModule, then the component; calling build() again on the
         * same Builder reuses those stored modules but yields a second component with its own
         * memoized providers.
         */
        public ApplicationComponent build() {
            // ApplicationModule has no default: it supplies the Context and MelroDorApp that the
            // session, HTTP client and state all depend on. Building without it throws
            // IllegalStateException here, before any provider is created.
            if (applicationModule == null) {
                throw new IllegalStateException(ApplicationModule.class.getCanonicalName() + " must be set");
            }
            // Each optional module gets a no-argument instance only when none was set, so a module
            // passed in earlier is kept.
            if (utilsModule == null) {
                this.utilsModule = new UtilsModule();
            }
            if (networkModule == null) {
                this.networkModule = new NetworkModule();
            }
            if (persistenceModule == null) {
                this.persistenceModule = new PersistenceModule();
            }
            // Passes the Builder itself; the component reads its module fields during initialize()
            // and stores no reference to the Builder.
            return new DaggerApplicationComponent(this);
        }

        /**
         * Setters reject null through Preconditions.checkNotNull, which throws
         * NullPointerException, so null never reaches the defaults logic in build(); calling a
         * setter again replaces the earlier module.
         */
        public Builder utilsModule(UtilsModule utilsModule) {
            this.utilsModule = Preconditions.checkNotNull(utilsModule);
            return this;
        }

        /**
         * Optional; supplies the HTTP client, converter, Retrofit and API factories wired in
         * initialize().
         */
        public Builder networkModule(NetworkModule networkModule) {
            this.networkModule = Preconditions.checkNotNull(networkModule);
            return this;
        }

        /**
         * Required before build(); the only module with no default, and the source of both Context
         * and MelroDorApp.
         */
        public Builder applicationModule(ApplicationModule applicationModule) {
            this.applicationModule = Preconditions.checkNotNull(applicationModule);
            return this;
        }

        /**
         * Optional; supplies the factory that exposes AppStateImpl as the shared AppState.
         */
        public Builder persistenceModule(PersistenceModule persistenceModule) {
            this.persistenceModule = Preconditions.checkNotNull(persistenceModule);
            return this;
        }
    }
}
