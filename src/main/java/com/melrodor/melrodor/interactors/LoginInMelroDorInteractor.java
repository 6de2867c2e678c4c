/*
 * Logs in with a user name and password. On a parsed response it stores the user in the session
 * and app state, sets the Home Connect flags, stores the auth, processes the metadata and posts
 * OnLoginSucceededEvent with AuthMethod.EMAIL. Response errors post OnAPIErrorEvent, while an
 * ApiException thrown during the call reaches subscribers as OnLoginFailedEvent through the
 * overridden getOnApiErrorEvent. The event and enum types declared here are also used by the
 * Facebook login.
 */
package com.melrodor.melrodor.interactors;

import com.melrodor.melrodor.cache.AppState;
import com.melrodor.melrodor.model.Cookbook;
import com.melrodor.melrodor.model.Session;
import com.melrodor.melrodor.model.User;
import com.melrodor.melrodor.model.error.ApiError;
import com.melrodor.melrodor.model.statistics.MetadataAmplitude;
import com.melrodor.melrodor.net.MelroDorAPI;
import com.melrodor.melrodor.net.requests.EmailLoginRequest;
import com.melrodor.melrodor.net.responses.BaseServerResponse;
import com.melrodor.melrodor.net.responses.LoginResponse;
import com.melrodor.melrodor.utils.AmplitudeManager;
import com.squareup.otto.Bus;

import java.util.List;

import retrofit2.Response;

public class LoginInMelroDorInteractor extends Interactor {

    private final MelroDorAPI mAPI;
    private final String mPassword;
    private final String mUserName;
    private final AppState mAppState;

    LoginInMelroDorInteractor(Bus bus, MelroDorAPI api, Session session, AppState appState, String userName, String password) {
        super(bus, session);
        mUserName = userName;
        mPassword = password;
        mAPI = api;
        mAppState = appState;
    }

    @Override
    void onRun() throws Throwable {
        Response<BaseServerResponse<LoginResponse>> response =
                mAPI.login(new EmailLoginRequest(mUserName, mPassword)).execute();

        if (isResponseParsed(response)) {
            // Here the user is set before the auth, the reverse of the Facebook flow; both are in
            // place before the success event is posted.
            session.setUser(response.body().getData().getUser());
            mAppState.putUser(response.body().getData().getUser());
            // Flags are only switched on for Home Connect users; nothing here clears them for
            // other users.
            if (response.body().getData().getUser().isHomeConnectUser()) {
                session.setHomeConnectUser(true);
                session.setHomeConnectEnabled(true);
            }

            // The token is read before setAuth. A null auth would throw here and reach onError as
            // a non-I/O error.
            String token = response.body().getData().getAuth().getToken();

            session.setAuth(response.body().getData().getAuth());
            updateMetadataAndPagination(response.body().getMetadata());
            setDataAndContinue(token, response.body().getData().getUser());

        } else {
            getEventBus().post(new OnAPIErrorEvent(response.body() != null ? response.body().getErrors() : null));
        }
    }

    private void setDataAndContinue(String token, User user) {
        // Uses the two-argument event, so getCookbook() on it returns null.
        getEventBus().post(new OnLoginSucceededEvent(user, AuthMethod.EMAIL));
    }

    @Override
    protected boolean sendAmplitudeData(MetadataAmplitude amplitudeData) {
        AmplitudeManager.instance().sendAPIStatistics(amplitudeData);
        return true;
    }

    @Override
    protected Object getOnApiErrorEvent(List<ApiError> errors) {
        return new OnLoginFailedEvent(errors);
    }

    public static class OnLoginSucceededEvent {

        public User getUser() {
            return mUser;
        }

        User mUser;
        AuthMethod mAuthMethod;


        public AuthMethod getAuthMethod() {
            return mAuthMethod;
        }

        public Cookbook getCookbook() {
            return mCreatedCookbook;
        }


        Cookbook mCreatedCookbook;

        /**
         * Delegates with a null cookbook.
         */
        public OnLoginSucceededEvent(User user, AuthMethod authMethod) {
            this(user, authMethod, null);
        }

        public OnLoginSucceededEvent(User user, AuthMethod authMethod, Cookbook cookbook) {
            mUser = user;
            mAuthMethod = authMethod;
            mCreatedCookbook = cookbook;
        }

    }

    public static class OnLoginFailedEvent {

        public List<ApiError> getErrors() {
            return mErrors;
        }

        List<ApiError> mErrors;

        public OnLoginFailedEvent(List<ApiError> errors) {
            mErrors = errors;
        }
    }

    /**
     * toString returns the stored name, which equals each constant's own name, e.g. EMAIL prints
     * "EMAIL".
     */
    public enum AuthMethod {EMAIL("EMAIL"), FACEBOOK("FACEBOOK");

        private final String mName;

        AuthMethod(String name) {
            mName = name;
        }

        @Override
        public String toString() {
            return mName;
        }
    }
}
