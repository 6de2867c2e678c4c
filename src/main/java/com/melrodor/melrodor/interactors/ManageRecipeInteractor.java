/*
 * Sends one recipe change to the server and reports the outcome on the event bus. The request type
 * fixed at construction chooses add, update or delete. For add and update, the image goes as a
 * byte array when one was given and otherwise as a file path. After the blocking call returns, a
 * successful response updates metadata and pagination and posts a create-or-update event. Any
 * other response posts an API error event.
 */
package com.melrodor.melrodor.interactors;

import com.melrodor.melrodor.cache.AppState;
import com.melrodor.melrodor.model.Recipe;
import com.melrodor.melrodor.model.Session;
import com.melrodor.melrodor.model.statistics.MetadataAmplitude;
import com.melrodor.melrodor.net.MelroDorAPI;
import com.melrodor.melrodor.net.responses.AddRecipeResponse;
import com.melrodor.melrodor.net.responses.BaseServerResponse;
import com.melrodor.melrodor.utils.AmplitudeManager;
import com.squareup.otto.Bus;

import retrofit2.Call;
import retrofit2.Response;

public class ManageRecipeInteractor extends Interactor {
    private final Recipe mRecipe;
    private final String mImagePath;
    private final byte[] mImage;
    private final MelroDorAPI mAPI;
    private final RequestType mRequestType;
    private final boolean mIsDeleted;

    /**
     * The shorter constructors all funnel into the full one. This form leaves both image sources
     * null and the deleted flag false, which is how the delete factory method uses it.
     */
    ManageRecipeInteractor(final Bus bus, final Session session, final MelroDorAPI API,
            final Recipe recipe, final RequestType requestType) {
        this(bus, session, API, recipe, null, null, requestType, false);
    }

    ManageRecipeInteractor(final Bus bus, final Session session, final MelroDorAPI API,
            final Recipe recipe, final String imagePath, final RequestType requestType) {
        this(bus, session, API, recipe, imagePath, null, requestType, false);
    }

    ManageRecipeInteractor(final Bus bus, final Session session, final MelroDorAPI API,
                           final Recipe recipe, final byte[] image, final RequestType requestType) {
        this(bus, session, API, recipe, null, image, requestType, false);
    }

    /**
     * Either image source may be null. onRun checks only mImage, so when both are supplied the
     * byte array wins and the path is ignored.
     */
    ManageRecipeInteractor(final Bus bus, final Session session, final MelroDorAPI API,
                           final Recipe recipe, final String imagePath, final byte[] image, final RequestType requestType, final boolean isDeleted) {
        super(bus, session);

        mAPI = API;
        mRecipe = recipe;
        mImagePath = imagePath;
        mImage = image;
        mRequestType = requestType;
        mIsDeleted = isDeleted;
    }

    @Override
    void onRun() throws Throwable {
        Call<BaseServerResponse<AddRecipeResponse>> call;

        if (mRequestType == RequestType.ADD) {
            // A non-null byte array takes precedence. With no bytes, the path is passed on
            // whatever its value.
            if (mImage != null) {
                call = mAPI.addRecipe(
                        getTextRequestBody(mRecipe.getTitle()),
                        getTextRequestBody(mRecipe.getIngredients()),
                        getTextRequestBody(mRecipe.getDirections()),
                        getFileRequestBody(mImage));
            } else {
                call = mAPI.addRecipe(
                        getTextRequestBody(mRecipe.getTitle()),
                        getTextRequestBody(mRecipe.getIngredients()),
                        getTextRequestBody(mRecipe.getDirections()),
                        getFileRequestBody(mImagePath));
            }
        } else if (mRequestType == RequestType.UPDATE) {
            if (mImage != null) {
                // Update also sends the recipe id, and the deleted flag goes to the server as an
                // integer: true becomes 1 and false becomes 0.
                call = mAPI.updateRecipe(
                        mRecipe.getId(),
                        getTextRequestBody(mRecipe.getTitle()),
                        getTextRequestBody(mRecipe.getIngredients()),
                        getTextRequestBody(mRecipe.getDirections()),
                        getFileRequestBody(mImage),
                        mIsDeleted ? 1 : 0);
            } else {
                call = mAPI.updateRecipe(
                        mRecipe.getId(),
                        getTextRequestBody(mRecipe.getTitle()),
                        getTextRequestBody(mRecipe.getIngredients()),
                        getTextRequestBody(mRecipe.getDirections()),
                        getFileRequestBody(mImagePath),
                        mIsDeleted ? 1 : 0);
            }

        } else { // DELETE
            // Any type other than ADD or UPDATE lands here, so this request sends only the recipe
            // id and no text or file parts.
            call = mAPI.deleteRecipe(mRecipe.getId());
        }

        // Retrofit's execute runs the request synchronously on the calling thread. It throws on
        // network failure, and that exception propagates out of onRun.
        final Response<BaseServerResponse<AddRecipeResponse>> response = call.execute();

        if (response.isSuccessful()) {
            // Metadata is handed on before the event is posted, so listeners reacting to the event
            // run after it has been processed.
            updateMetadataAndPagination(response.body().getMetadata());

            // Only add and update read a recipe id from the response data. A delete posts 0:
            // deleting recipe 42, for example, yields an event with id 0, and the request type in
            // the event distinguishes the cases.
            final int recipeId = mRequestType == RequestType.ADD || mRequestType == RequestType.UPDATE ? response.body().getData().getRecipeId() : 0;

            getEventBus().post(new AppState.OnRecipeCreateOrUpdateEvent(recipeId, mRequestType));
        } else {
            // Errors come from the parsed body when one exists. With no body, the error event
            // carries null.
            getEventBus().post(new OnAPIErrorEvent(response.body() != null ? response.body().getErrors() : null));
        }
    }

    /**
     * Forwards the request statistics to the analytics manager and always reports true to the base
     * class.
     */
    @Override
    protected boolean sendAmplitudeData(MetadataAmplitude meta) {
        AmplitudeManager.instance().sendAPIStatistics(meta);

        return true;
    }
}
