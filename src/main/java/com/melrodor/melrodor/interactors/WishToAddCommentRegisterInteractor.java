/*
 * Signs a new user up by email during the add-comment flow. onRun calls dialogSignUp synchronously
 * with name and password. On a parsed response it stores user and auth in Session and AppState,
 * updates metadata, and posts OnCommentLoginSucceededEvent tagged EMAIL. Otherwise it posts an
 * OnAPIErrorEvent. getOnApiErrorEvent makes errors that the base class builds arrive as
 * LoginInMelroDorInteractor.OnLoginFailedEvent, not as this class's own failure type.
 */
package com.melrodor.melrodor.interactors;

import com.melrodor.melrodor.cache.AppState;
import com.melrodor.melrodor.model.Cookbook;
import com.melrodor.melrodor.model.Session;
import com.melrodor.melrodor.model.User;
import com.melrodor.melrodor.model.error.ApiError;
import com.melrodor.melrodor.model.statistics.MetadataAmplitude;
import com.melrodor.melrodor.net.MelroDorAPI;
import com.melrodor.melrodor.net.requests.EmailLoginSignUpRequest;
import com.melrodor.melrodor.net.responses.BaseServerResponse;
import com.melrodor.melrodor.net.responses.LoginResponse;
import com.melrodor.melrodor.utils.AmplitudeManager;
import com.squareup.otto.Bus;

import java.util.List;

import retrofit2.Response;

/**
 * User wants to add comment, he signs up with email
 */

public class WishToAddCommentRegisterInteractor extends Interactor {

    /**
     * Each constant prints the label given in its constructor, e.g. FACEBOOK prints "FACEBOOK".
     */
    public enum AuthMethod {
        EMAIL("EMAIL"), FACEBOOK("FACEBOOK");

        private final String mName;

        AuthMethod(String name) {
            mName = name;
        }

        @Override
        public String toString() {
            return mName;
        }
    }

    private final String mUserName;
    private final String mPassword;
    private final AppState mAppState;
    private final String mComment;
    private final MelroDorAPI mAPI;

    /**
     * Package-private. Instances come from
     * WishToAddCommentRegisterInteractorFactory.createWithEmail, which passes name, password and
     * comment in that order.
     */
    WishToAddCommentRegisterInteractor(Bus bus, MelroDorAPI mApi, Session session, AppState appState,
                                                String userName,
                                                String password,
                                                String comment) {
        super(bus, session);

        mUserName = userName;
        mPassword = password;
        mAPI = mApi;
        mAppState = appState;
        mComment = comment;
    }

    @Override
    void onRun() throws Throwable {
        // Synchronous Retrofit call on the current thread. A network failure propagates as a
        // thrown exception from onRun.
        final Response<BaseServerResponse<LoginResponse>> response = mAPI.dialogSignUp(
                new EmailLoginSignUpRequest(mUserName, mPassword)).execute();

        // Response data is read only after the base class accepts the response.
        if (isResponseParsed(response)) {
            // The user is stored in both Session and AppState before auth is set. All state is
            // written before setDataAndContinue posts, so subscribers see the signed-up user.
            session.setUser(response.body().getData().getUser());
            mAppState.putUser(response.body().getData().getUser());
            final String token = response.body().getData().getAuth().getToken();
            session.setAuth(response.body().getData().getAuth());
            updateMetadataAndPagination(response.body().getMetadata());
            setDataAndContinue(token, response.body().getData().getUser());

        } else {
            // Retrofit leaves body() null on non-successful HTTP codes, so errors become null in
            // that case.
            getEventBus().post(new Interactor.OnAPIErrorEvent(response.body() != null ? response.body().getErrors() : null));
        }
    }

    private void setDataAndContinue(String token, User newUser) {
        // Posts the comment-specific success event rather than LoginInMelroDorInteractor's. Only
        // subscribers to OnCommentLoginSucceededEvent receive it, and it carries no cookbook.
        getEventBus().post(new OnCommentLoginSucceededEvent(newUser, LoginInMelroDorInteractor.AuthMethod.EMAIL));
    }

    @Override
    protected boolean sendAmplitudeData(MetadataAmplitude amplitude) {
        // Sends the statistics to Amplitude and returns true to the base class.
        AmplitudeManager.instance().sendAPIStatistics(amplitude);

        return true;
    }

    @Override
    protected Object getOnApiErrorEvent(List<ApiError> errors) {
        // Error events built by the base class use LoginInMelroDorInteractor's failed-login type
        // rather than the nested class, so they reach general login listeners.
        return new LoginInMelroDorInteractor.OnLoginFailedEvent(errors);
    }

    /**
     * Event carrying the errors of a failed login.
     */
    public static class OnLoginFailedEvent {
        /**
         * Errors exactly as passed in, possibly null.
         */
        List<ApiError> mErrors;

        public OnLoginFailedEvent(List<ApiError> errors) {
            mErrors = errors;
        }

        public List<ApiError> getErrors() {
            return mErrors;
        }
    }

    /**
     * Event that is posted to bus when login has been succeeded.
     */
    public static class OnCommentLoginSucceededEvent {
        User mUser;
        LoginInMelroDorInteractor.AuthMethod mAuthMethod;
        /**
         * Stays null unless the three-argument constructor is used.
         */
        Cookbook mCreatedCookbook;

        public OnCommentLoginSucceededEvent(User user, LoginInMelroDorInteractor.AuthMethod aMethod) {
            // Chains with a null cookbook, so getCookbook returns null for events made here.
            this(user, aMethod, null);
        }

        public OnCommentLoginSucceededEvent(User user, LoginInMelroDorInteractor.AuthMethod aMethod, Cookbook createdCookbook) {
            this.mUser = user;
            this.mAuthMethod = aMethod;
            this.mCreatedCookbook = createdCookbook;
        }

        public User getUser() {
            return mUser;
        }

        public LoginInMelroDorInteractor.AuthMethod getAuthMethod() {
            return mAuthMethod;
        }

        public Cookbook getCookbook() {
            return mCreatedCookbook;
        }
    }
}
