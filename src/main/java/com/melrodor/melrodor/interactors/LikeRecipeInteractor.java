/*
 * Likes or unlikes one recipe through a blocking API call and posts the result on the event bus.
 * Errors thrown by execute() are handled by Interactor.run and onError.
 */
package com.melrodor.melrodor.interactors;

import com.melrodor.melrodor.cache.AppState;
import com.melrodor.melrodor.model.Session;
import com.melrodor.melrodor.net.MelroDorAPI;
import com.melrodor.melrodor.net.responses.BaseServerResponse;
import com.squareup.otto.Bus;

import java.io.IOException;

import retrofit2.Response;

public class LikeRecipeInteractor extends Interactor {

    private final MelroDorAPI mAPI;
    private final AppState mState;
    private final Boolean mType;
    private final int mrecipeId;

    LikeRecipeInteractor(Bus bus, MelroDorAPI api, AppState state, Session session,
                         int recipeId, Boolean type) {
        super(bus, session);
        mrecipeId = recipeId;
        mAPI = api;
        mType = type;
        mState = state;
    }


    @Override
    void onRun() throws Throwable {
        // True selects like and false selects unlike. A null mType throws on unboxing and is
        // handled by onError as a non-I/O error.
        if (mType) {
            likeRecipe();
        } else {
            unlikeRecipe();
        }
    }

    private void likeRecipe() throws IOException {
        Response<BaseServerResponse> response = mAPI.likeRecipe(mrecipeId).execute();

        if (isResponseParsed(response)) {
            // Both branches post the same success event type, told apart only by mType; for
            // example, (42, false) is posted after an unlike.
            getEventBus().post(new AppState.OnLikeRecipeSuccessEvent(mrecipeId, mType));
        } else {
            // On a failed or empty response, the errors come from the body when one exists, and
            // are null otherwise.
            getEventBus().post(new OnAPIErrorEvent(
                    response.body() != null ? response.body().getErrors() : null));
        }
    }

    private void unlikeRecipe() throws IOException {
        Response<BaseServerResponse> response = mAPI.unlikeRecipe(mrecipeId).execute();

        if (isResponseParsed(response)) {
            getEventBus().post(new AppState.OnLikeRecipeSuccessEvent(mrecipeId, mType));
        } else {
            getEventBus().post(new OnAPIErrorEvent(
                    response.body() != null ? response.body().getErrors() : null));
        }
    }
}
