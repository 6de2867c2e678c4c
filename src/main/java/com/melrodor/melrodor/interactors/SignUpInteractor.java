/*
 * Registers a new account by email and, on success, signs the user in locally. onRun sends the
 * name, email and password in one synchronous request. A parsed response stores the returned auth
 * and user in the session, caches the user in app state, updates metadata and pagination, and
 * posts the same login-succeeded event an email login uses. Failures post a login-failed event.
 * The overrides of sendAmplitudeData and getOnApiErrorEvent make base-class statistics go to
 * Amplitude and base-class errors arrive as login failures.
 */
package com.melrodor.melrodor.interactors;

import com.google.common.base.Preconditions;
import com.melrodor.melrodor.cache.AppState;
import com.melrodor.melrodor.model.Session;
import com.melrodor.melrodor.model.User;
import com.melrodor.melrodor.model.error.ApiError;
import com.melrodor.melrodor.model.statistics.MetadataAmplitude;
import com.melrodor.melrodor.net.MelroDorAPI;
import com.melrodor.melrodor.net.requests.EmailSignUpRequest;
import com.melrodor.melrodor.net.responses.BaseServerResponse;
import com.melrodor.melrodor.net.responses.LoginResponse;
import com.melrodor.melrodor.utils.AmplitudeManager;
import com.squareup.otto.Bus;

import java.util.List;

import retrofit2.Response;

public class SignUpInteractor extends Interactor {

    private final AppState mAppState;

    private final MelroDorAPI mAPI;

    private final String mUserName;

    private final String mEmail;

    private final String mPassword;

    /**
     * Name, email, password, app state and API throw NullPointerException if null; the session
     * goes to the superclass and is read in onRun through the inherited session field.
     */
    SignUpInteractor(MelroDorAPI api, Session session, Bus bus, AppState appState, String userName, String email, String password) {
        super(bus, session);
        mUserName = Preconditions.checkNotNull(userName);
        mEmail = Preconditions.checkNotNull(email);
        mPassword = Preconditions.checkNotNull(password);
        mAppState = Preconditions.checkNotNull(appState);
        mAPI = Preconditions.checkNotNull(api);
    }

    @Override
    void onRun() throws Throwable {
        // EmailSignUpRequest takes name, password, email in that order, which differs from this
        // constructor's name, email, password order.
        Response<BaseServerResponse<LoginResponse>> response = mAPI.signUp(new EmailSignUpRequest(mUserName, mPassword, mEmail)).execute();

        if (isResponseParsed(response)) {
            User user = response.body().getData().getUser();
            // The session and app state are updated before the success event is posted, so
            // subscribers reacting to it already see the signed-in user and auth.
            session.setAuth(response.body().getData().getAuth());
            session.setUser(user);
            mAppState.putUser(user);
            updateMetadataAndPagination(response.body().getMetadata());
            getEventBus().post(new LoginInMelroDorInteractor.OnLoginSucceededEvent(user, LoginInMelroDorInteractor.AuthMethod.EMAIL));

        } else {
            // Sign-up failure is reported as a login failure so listeners for login results also
            // handle it; the error list is null when the response has no body.
            getEventBus().post(new LoginInMelroDorInteractor.OnLoginFailedEvent(response.body() != null ? response.body().getErrors() : null));
        }
    }
    @Override
    protected boolean sendAmplitudeData(MetadataAmplitude  metadataAmplitude){
        AmplitudeManager.instance().sendAPIStatistics(metadataAmplitude);
        return true;
    }

    @Override
    protected Object getOnApiErrorEvent(List<ApiError> errors) {
        return new LoginInMelroDorInteractor.OnLoginFailedEvent(errors);
    }
}
