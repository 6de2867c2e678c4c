/*
 * Sends a new title and description for an existing cookbook to the server and, on success,
 * rebuilds the cached cookbook with those values. The request is built with AddCookbookRequest
 * holding only the name and description. When a cached copy exists, its remaining fields are
 * carried over. The rebuilt cookbook is stored in AppState and published in OnCookbookEditedEvent,
 * whose nested class carries it to subscribers.
 */
package com.melrodor.melrodor.interactors;

import com.google.common.base.Optional;
import com.melrodor.melrodor.cache.AppState;
import com.melrodor.melrodor.model.Cookbook;
import com.melrodor.melrodor.model.Session;
import com.melrodor.melrodor.model.statistics.MetadataAmplitude;
import com.melrodor.melrodor.net.MelroDorAPI;
import com.melrodor.melrodor.net.requests.AddCookbookRequest;
import com.melrodor.melrodor.net.responses.BaseServerResponse;
import com.melrodor.melrodor.utils.AmplitudeManager;
import com.squareup.otto.Bus;

import retrofit2.Response;

public class EditCookbookInteractor extends Interactor {

    private final MelroDorAPI mAPI;
    private final AppState mState;
    private final int mCookbookId;
    private final String mTitle;
    private final String mDescription;

    /**
     * Package-private constructor, so outside this package instances come from
     * EditCookbookInteractorFactory.
     */
    EditCookbookInteractor(Bus bus, Session session, MelroDorAPI api, AppState state, int cookbookId, String title, String description) {
        super(bus, session);
        mAPI = api;
        mState = state;
        mCookbookId = cookbookId;
        mTitle = title;
        mDescription = description;
    }

    @Override
    void onRun() throws Throwable {
        // Blocking Retrofit call; the response body type is Void, so the server returns no
        // cookbook and the updated one must be assembled locally below.
        final Response<BaseServerResponse<Void>> response = mAPI.editCookbook(mCookbookId, new AddCookbookRequest.Builder()
                .name(mTitle)
                .description(mDescription)
                .build()
        ).execute();

        if (isResponseParsed(response)) {
            final Cookbook updatedCookbook;
            // Looked up only after a successful response, so a failed edit never touches the
            // cache.
            final Optional<Cookbook> optionalOldCookbook = mState.getCookbook(mCookbookId);

            // Owner, url, featured recipes and the me data are kept from the cached copy; only
            // the title and description are replaced.
            if (optionalOldCookbook.isPresent()) {
                updatedCookbook = new Cookbook.Builder()
                        .cookbookId(mCookbookId)
                        .title(mTitle)
                        .description(mDescription)
                        .user(optionalOldCookbook.get().getOwner())
                        .url(optionalOldCookbook.get().getUrl())
                        .featuredRecipes(optionalOldCookbook.get().getFeaturedRecipes())
                        .me(optionalOldCookbook.get().getMe())
                        .build();
            } else {
                // With no cached copy, the cookbook carries only the id, title and description;
                // owner, url, featured recipes and the me data remain whatever Cookbook.Builder
                // leaves unset.
                updatedCookbook = new Cookbook.Builder()
                        .cookbookId(mCookbookId)
                        .title(mTitle)
                        .description(mDescription)
                        .build();
            }

            // Written before the event is posted, so subscribers reading AppState see the new
            // title and description.
            mState.putOrUpdateCookbook(updatedCookbook);
            updateMetadataAndPagination(response.body().getMetadata());

            // The event carries the same object just stored, so subscribers can use it without
            // reading the cache.
            getEventBus().post(new OnCookbookEditedEvent(updatedCookbook));
        } else {
            // Null errors are posted when the rejected response has no body.
            getEventBus().post(new OnAPIErrorEvent(response.body() != null ? response.body().getErrors() : null));
        }
    }

    @Override
    protected boolean sendAmplitudeData(MetadataAmplitude metadata) {
        AmplitudeManager.instance().sendAPIStatistics(metadata);
        return true;
    }

    public int getCookbookId() {
        return mCookbookId;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getDescription() {
        return mDescription;
    }

    /**
     * Posted on the bus after a successful edit; getCookbook returns the rebuilt cookbook.
     */
    public static class OnCookbookEditedEvent {
        Cookbook cookbook;

        public OnCookbookEditedEvent(Cookbook cookbook) {
            this.cookbook = cookbook;
        }

        public Cookbook getCookbook() {
            return cookbook;
        }
    }
}
