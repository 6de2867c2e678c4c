/*
 * Saves a recipe into a newly created cookbook. The isLoggedIn flag set at construction chooses
 * between registering a new user and using the current one. Registration makes one
 * wishToSaveRegister call that returns user, auth and cookbook, updates Session, AppState and
 * caches, and posts a login success event. The logged-in path makes two calls, addCookbook then
 * addRecipeToCookbook, and posts OnWishToSaveCookbookCreatedEvent. A failed step posts
 * OnAPIErrorEvent and stops. updateCookbookCache records mCookbookId, which sendAmplitudeData
 * later reads for the registration statistics.
 */
package com.melrodor.melrodor.interactors;

import com.google.common.base.Optional;
import com.google.common.collect.ImmutableList;
import com.melrodor.melrodor.cache.AppState;
import com.melrodor.melrodor.model.Cookbook;
import com.melrodor.melrodor.model.Metadata;
import com.melrodor.melrodor.model.Recipe;
import com.melrodor.melrodor.model.Session;
import com.melrodor.melrodor.model.User;
import com.melrodor.melrodor.model.error.ApiError;
import com.melrodor.melrodor.model.statistics.MetadataAmplitude;
import com.melrodor.melrodor.net.MelroDorAPI;
import com.melrodor.melrodor.net.requests.AddCookbookRequest;
import com.melrodor.melrodor.net.requests.WishToSaveRegisterRequest;
import com.melrodor.melrodor.net.responses.BaseServerResponse;
import com.melrodor.melrodor.net.responses.CookbookResponse;
import com.melrodor.melrodor.net.responses.LoginCookbookResponse;
import com.melrodor.melrodor.utils.AmplitudeManager;
import com.squareup.otto.Bus;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

public class WishToSaveRegisterInteractor extends Interactor {

    private final AppState mAppState;
    private final MelroDorAPI mAPI;
    private final String mEmail;
    private final String mPassword;
    private final String mCookbookName;
    private final int mRecipeId;
    /**
     * Selects the branch in onRun and suppresses the created-cookbook and saved-recipe statistics
     * in sendAmplitudeData when true.
     */
    private final boolean isLoggedIn;
    /**
     * Stays 0 until updateCookbookCache receives a non-null cookbook. sendAmplitudeData treats 0
     * as no cookbook created.
     */
    private int mCookbookId;

    WishToSaveRegisterInteractor(Bus bus, MelroDorAPI api, Session session, AppState appState, String email,
                                           String password,
                                           String cookbookName,
                                           int recipeId) {
        // This four-argument form passes isLogged as false, so onRun takes the email registration
        // path.
        this(bus, api, session, appState, email, password, cookbookName, recipeId, false);
    }

    WishToSaveRegisterInteractor(Bus bus, MelroDorAPI mApi, Session session, AppState appState, String email,
                                           String password,
                                           String cookbookName,
                                           int recipeId,
                                           boolean isLogged) {
        super(bus, session);

        mEmail = email;
        mPassword = password;
        mCookbookName = cookbookName;
        mRecipeId = recipeId;
        mAPI = mApi;
        mAppState = appState;
        isLoggedIn = isLogged;
    }

    @Override
    void onRun() throws Throwable {
        if (!isLoggedIn) {
            registerWithEmail();
        } else {
            addCookbookAndRecipeToLoggedIn();
        }
    }

    /**
     * A single request registers the user, creates the named cookbook and saves the recipe. It is
     * sent synchronously.
     */
    private void registerWithEmail() throws Throwable {
        final Response<BaseServerResponse<LoginCookbookResponse>> response =
                mAPI.wishToSaveRegister(new WishToSaveRegisterRequest(mEmail, mPassword, mCookbookName,
                        mRecipeId)).execute();
        if (isResponseParsed(response)) {
            // The session user must be set before updateCookbookCache and updateRecipeCache run,
            // because both call session.getUser().get(), and Guava's Optional.get throws when
            // absent.
            session.setUser(response.body().getData().getUser());
            mAppState.putUser(response.body().getData().getUser());
            session.setAuth(response.body().getData().getAuth());
            final Cookbook newCookbook = response.body().getData().getCookbook();
            // Attaches the new user as owner so the cached cookbook carries it.
            newCookbook.setUser(response.body().getData().getUser());
            updateCookbookCache(newCookbook);
            updateRecipeCache(response.body().getData().getCookbook());
            updateMetadataAndPagination(response.body().getMetadata());
            // The success event carries the created cookbook, using the three-argument
            // constructor.
            getEventBus().post(new LoginInMelroDorInteractor.OnLoginSucceededEvent(response.body().getData().getUser(),
                    LoginInMelroDorInteractor.AuthMethod.EMAIL, newCookbook));
        } else {
            // body() is null on non-successful HTTP codes, so errors fall back to null.
            getEventBus().post(new Interactor.OnAPIErrorEvent(response.body() != null ? response.body().getErrors() : null));
        }
    }

    private void addCookbookAndRecipeToLoggedIn() throws Throwable {
        // Logged-in path, step one: create a cookbook named mCookbookName for the current session
        // user.
        Response<BaseServerResponse<CookbookResponse>> createCookbookResponse =
                mAPI.addCookbook(new AddCookbookRequest.Builder()
                        .name(mCookbookName)
                        .build()).execute();

        if (isResponseParsed(createCookbookResponse)) {
            final Metadata metadata = createCookbookResponse.body().getMetadata();

            // This branch never calls updateMetadataAndPagination, so client statistics are sent
            // directly when the metadata and its client block are present.
            if (metadata != null && metadata.getClient() != null) {
                AmplitudeManager.instance().sendAPIStatistics(metadata.getClient().getAmplitude());
            }

            final Cookbook newCookbook = createCookbookResponse.body().getData().getCookbook();
            // The cookbook is cached before the recipe is added. If the second call fails, the
            // cached cookbook stays, matching the cookbook already created on the server.
            updateCookbookCache(newCookbook);

            // Step two uses the id the server assigned to the new cookbook.
            Response<BaseServerResponse<Void>> addRecipeToCookbookResponse =
                    mAPI.addRecipeToCookbook(createCookbookResponse.body().getData().getCookbook().getCookbookId(), mRecipeId)
                            .execute();

            if (isResponseParsed(addRecipeToCookbookResponse)) {
                final Metadata addRecipeMetadata = addRecipeToCookbookResponse.body().getMetadata();

                if (addRecipeMetadata != null && addRecipeMetadata.getClient() != null) {
                    AmplitudeManager.instance().sendAPIStatistics(
                            addRecipeMetadata.getClient().getAmplitude());
                }

                // The recipe is marked saved and filed under the cookbook only after the server
                // confirms the addition.
                updateRecipeCache(newCookbook);

                getEventBus().post(new OnWishToSaveCookbookCreatedEvent(newCookbook));
            } else {
                // Second-step failure. The cookbook created in step one is not removed.
                getEventBus().post(new OnAPIErrorEvent(addRecipeToCookbookResponse.body() != null ? addRecipeToCookbookResponse.body().getErrors() : null));
            }
        } else {
            // Cookbook creation failed, so no recipe call is made.
            getEventBus().post(new OnAPIErrorEvent(createCookbookResponse.body() != null ? createCookbookResponse.body().getErrors() : null));
        }
    }

    /**
     * Appends the cookbook to the active user's cached list by building a new immutable list.
     * Cached [A, B] plus C gives [A, B, C]; with no cached list the result is [C]. A null cookbook
     * leaves both the cache and mCookbookId unchanged. A session user must be present.
     */
    private void updateCookbookCache(final Cookbook cookbook) {
        if (cookbook == null) {
            return;
        }

        mCookbookId = cookbook.getCookbookId();

        final User activeUser = session.getUser().get();
        final Optional<List<Cookbook>> existingCookbooks =
                mAppState.getUserCookbooks(activeUser.getUserId());
        final List<Cookbook> updatedCookbooks = new ImmutableList.Builder<Cookbook>()
                .addAll(existingCookbooks.isPresent() ? existingCookbooks.get() : new ArrayList<Cookbook>())
                .add(cookbook)
                .build();

        mAppState.setUserCookbooks(activeUser.getUserId(), updatedCookbooks, true);
    }

    /**
     * Works only on a recipe already held in AppState. If mRecipeId is not cached, nothing
     * changes. A null cookbook is also ignored.
     */
    private void updateRecipeCache(final Cookbook cookbook) {
        if (cookbook == null) {
            return;
        }

        final User activeUser = session.getUser().get();

        final Optional<Recipe> recipe = mAppState.getRecipe(mRecipeId);
        if (recipe.isPresent()) {
            // Mutates the cached recipe object itself, so every holder of that instance sees it as
            // saved.
            recipe.get().getMe().setIsSaved(true);
            mAppState.putRecipeToCookbook(cookbook, recipe.get());
            mAppState.putUserRecipe(activeUser.getUserId(), recipe.get());
        }
    }

    @Override
    protected boolean sendAmplitudeData(MetadataAmplitude amplitude) {
        // Forwards the server statistics first, then adds the created-cookbook and saved-recipe
        // events only for the registration path. For example, registration returning cookbook 42
        // sets mCookbookId to 42, and both events are sent with the session user's id, cookbook 42
        // and mRecipeId.
        AmplitudeManager.instance().sendAPIStatistics(amplitude);

        if (!isLoggedIn && mCookbookId > 0) {
            final int userId = session.getUser().get().getUserId();
            AmplitudeManager.instance().sendResponseCreatedCookbook(userId, mCookbookId);
            AmplitudeManager.instance().sendResponseSavedRecipe(userId, mCookbookId, mRecipeId);
        }

        return true;
    }

    @Override
    protected Object getOnApiErrorEvent(List<ApiError> errors) {
        // Failures surface as LoginInMelroDorInteractor's failed-login event for both flows.
        return new LoginInMelroDorInteractor.OnLoginFailedEvent(errors);
    }

    /**
     * Event that is posted to bus when cookbook was created as a part of save interaction.
     */
    public static class OnWishToSaveCookbookCreatedEvent {
        /**
         * The cookbook returned by the create call, as stored in the cache.
         */
        private final Cookbook mCookbook;

        public OnWishToSaveCookbookCreatedEvent(Cookbook cookbookDTO) {
            mCookbook = cookbookDTO;
        }

        public Cookbook getCookbook() {
            return mCookbook;
        }
    }
}
