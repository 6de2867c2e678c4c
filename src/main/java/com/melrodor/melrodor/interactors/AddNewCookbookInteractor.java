/*
 * Creates a cookbook with the given name on the server and merges it into one user's cookbooks
 * held in AppState. onRun builds an AddCookbookRequest and blocks on the call. On an accepted
 * response it appends the returned cookbook to the user's cached list, passes the metadata on,
 * reads the list back and posts OnCookbookCreatedEvent with that list and the new cookbook. Any
 * other response produces OnAPIErrorEvent.
 */
package com.melrodor.melrodor.interactors;

import com.google.common.base.Optional;
import com.google.common.collect.ImmutableList;
import com.melrodor.melrodor.cache.AppState;
import com.melrodor.melrodor.model.Cookbook;
import com.melrodor.melrodor.model.Session;
import com.melrodor.melrodor.model.statistics.MetadataAmplitude;
import com.melrodor.melrodor.net.MelroDorAPI;
import com.melrodor.melrodor.net.requests.AddCookbookRequest;
import com.melrodor.melrodor.net.responses.BaseServerResponse;
import com.melrodor.melrodor.net.responses.CookbookResponse;
import com.melrodor.melrodor.utils.AmplitudeManager;
import com.squareup.otto.Bus;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

public class AddNewCookbookInteractor extends Interactor {

    private final MelroDorAPI mAPI;
    private final AppState mAppState;

    private final String mCookbookName;
    /**
     * Key under which this user's cookbooks are read from and written to AppState; it is not sent
     * in the request.
     */
    private final int mUserId;

    AddNewCookbookInteractor(MelroDorAPI API,
                             AppState appState,
                             Bus bus,
                             Session session,
                             String cookbookName,
                             int userId) {
        super(bus, session);

        mCookbookName = cookbookName;
        mUserId = userId;
        mAPI = API;
        mAppState = appState;
    }

    @Override
    void onRun() throws Throwable {        
        final AddCookbookRequest addCookbookRequest =
                new AddCookbookRequest.Builder()
                        .name(mCookbookName)
                        .build();

        final Response<BaseServerResponse<CookbookResponse>> response = mAPI.addCookbook(addCookbookRequest).execute();

        if (isResponseParsed(response)) {
            // Adding created cookbook to the app state
            Cookbook newCookbook = response.body().getData().getCookbook();
            Optional<List<Cookbook>> cookbooks=mAppState.getUserCookbooks(mUserId);

            // The new cookbook goes after the existing ones: a cached [A, B] becomes [A, B, New],
            // and a missing entry gives [New]. Guava's ImmutableList builder throws
            // NullPointerException on a null element, so a null cookbook fails here, before
            // AppState is written.
            ImmutableList<Cookbook> cookbooksList = new ImmutableList.Builder<Cookbook>()
                    .addAll(cookbooks.isPresent()?cookbooks.get():new ArrayList<Cookbook>()).add(newCookbook).build();
            mAppState.setUserCookbooks(mUserId,cookbooksList,true);
            updateMetadataAndPagination(response.body().getMetadata());

            // Getting user cookbooks from the app state
            List<Cookbook> userCookbooks;

            // The list is read back instead of reusing cookbooksList, so the event carries
            // whatever AppState holds after setUserCookbooks. An empty list is used if nothing is
            // present.
            Optional<List<Cookbook>> userCookbooksNew = mAppState.getUserCookbooks(mUserId);
            userCookbooks= userCookbooksNew.isPresent()?userCookbooksNew.get():new ArrayList<Cookbook>();

            getEventBus().post(new OnCookbookCreatedEvent(userCookbooks, newCookbook));
        } else {
            getEventBus().post(new OnAPIErrorEvent(response.body() != null ? response.body().getErrors() : null));
        }
    }

    /**
     * This is a non-static inner class, so each event keeps a reference to the interactor that
     * created it.
     */
    public class OnCookbookCreatedEvent {
        final List<Cookbook> mUserCookbooks;
        final Cookbook mNewCookbook;

        public OnCookbookCreatedEvent(List<Cookbook> userCookbooks, Cookbook newCookbook) {
            mUserCookbooks = userCookbooks;
            mNewCookbook = newCookbook;
        }

        public List<Cookbook> getUserCookbooks() {
            return mUserCookbooks;
        }

        public Cookbook getNewCookbook() {
            return mNewCookbook;
        }
    }

    @Override
    protected boolean sendAmplitudeData(MetadataAmplitude metadataAmplitude) {
        AmplitudeManager.instance().sendAPIStatistics(metadataAmplitude);
        return true;
    }
}
