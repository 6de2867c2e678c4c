/*
 * Logs in with a Facebook token. On success it fills the session and app state with the returned
 * auth and user, handles the response metadata, then posts OnLoginSucceededEvent with the FACEBOOK
 * method. Failed responses post OnAPIErrorEvent, and thrown errors go to Interactor.onError.
 */
package com.melrodor.melrodor.interactors;

import com.melrodor.melrodor.cache.AppState;
import com.melrodor.melrodor.model.Session;
import com.melrodor.melrodor.model.statistics.MetadataAmplitude;
import com.melrodor.melrodor.net.MelroDorAPI;
import com.melrodor.melrodor.net.requests.FacebookLoginRequest;
import com.melrodor.melrodor.net.responses.BaseServerResponse;
import com.melrodor.melrodor.net.responses.LoginResponse;
import com.melrodor.melrodor.utils.AmplitudeManager;
import com.squareup.otto.Bus;

import retrofit2.Response;

public class LoginInFacebookInteractor extends Interactor {

    private final MelroDorAPI mAPI;
    private final String mFbToken;
    private final AppState mAppState;

    LoginInFacebookInteractor(Bus bus, MelroDorAPI api, Session session, AppState appState, String fbToken) {
        super(bus, session);
        mAPI = api;
        mAppState = appState;
        mFbToken = fbToken;
    }

    @Override
    void onRun() throws Throwable {
        Response<BaseServerResponse<LoginResponse>> response = mAPI.login(getLoginRequest()).execute();

        if (isResponseParsed(response)) {
            // Auth and user go into the session before the success event is posted, so subscribers
            // see the logged-in state. A null data or user would throw here and end up in onError
            // as a non-I/O error.
            session.setAuth(response.body().getData().getAuth());
            session.setUser(response.body().getData().getUser());
            mAppState.putUser(response.body().getData().getUser());
            // Home Connect flags are only switched on here, never cleared.
            if (response.body().getData().getUser().isHomeConnectUser()) {
                session.setHomeConnectUser(true);
                session.setHomeConnectEnabled(true);
            }

            updateMetadataAndPagination(response.body().getMetadata());
            getEventBus().post(new LoginInMelroDorInteractor.OnLoginSucceededEvent(response.body().getData().getUser(),
                    LoginInMelroDorInteractor.AuthMethod.FACEBOOK));
        } else {
            getEventBus().post(new OnAPIErrorEvent(response.body() != null ? response.body().getErrors() : null));
        }
    }

    @Override
    protected boolean sendAmplitudeData(MetadataAmplitude amplitudeData) {
        AmplitudeManager.instance().sendAPIStatistics(amplitudeData);
        return true;
    }

    private FacebookLoginRequest getLoginRequest() {
        return new FacebookLoginRequest(mFbToken);
    }

}
