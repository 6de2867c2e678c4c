/*
 * Logs a user in with a Facebook token during the add-comment flow. onRun sends a
 * FacebookLoginRequest synchronously. On a parsed response it stores the returned auth and user in
 * the shared Session and AppState, updates metadata, and posts LoginInMelroDorInteractor's success
 * event tagged FACEBOOK. Otherwise it posts an OnAPIErrorEvent. The comment text is kept but not
 * included in the request.
 */
package com.melrodor.melrodor.interactors;

import com.melrodor.melrodor.cache.AppState;
import com.melrodor.melrodor.model.Cookbook;
import com.melrodor.melrodor.model.Session;
import com.melrodor.melrodor.model.User;
import com.melrodor.melrodor.model.error.ApiError;
import com.melrodor.melrodor.model.statistics.MetadataAmplitude;
import com.melrodor.melrodor.net.MelroDorAPI;
import com.melrodor.melrodor.net.requests.FacebookLoginRequest;
import com.melrodor.melrodor.net.responses.BaseServerResponse;
import com.melrodor.melrodor.net.responses.LoginResponse;
import com.melrodor.melrodor.utils.AmplitudeManager;
import com.squareup.otto.Bus;

import java.util.List;

import retrofit2.Response;

public class WishToAddCommentFacebookRegisterInteractor extends Interactor {

    /**
     * toString returns the label each constant was built with, which here matches the constant
     * name, so EMAIL prints "EMAIL".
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

    private final AppState mAppState;
    private final String mComment;
    /**
     * Facebook access token, passed unchanged into the login request body.
     */
    private final String mFbToken;
    private final MelroDorAPI mAPI;

    /**
     * Package-private, so instances are built from inside this package. The session is handed to
     * the base class, which exposes it as the session field used by onRun.
     */
    WishToAddCommentFacebookRegisterInteractor(Bus bus, MelroDorAPI mApi, Session session, AppState appState,
                                                             String fbToken,
                                                             String comment) {
        super(bus, session);

        mAPI = mApi;
        mAppState = appState;
        mFbToken = fbToken;
        mComment = comment;
    }

    @Override
    void onRun() throws Throwable {
        // execute runs the Retrofit call synchronously on the current thread, so onRun blocks
        // until the server replies. An I/O failure is thrown out of onRun rather than posted as an
        // event.
        final Response<BaseServerResponse<LoginResponse>> response = mAPI.login(getLoginRequest()).execute();

        // Body and data are dereferenced only after the base class accepts the response.
        if (isResponseParsed(response)) {
            // Session and AppState are both updated before the success event is posted, so any
            // listener handling it already sees the new auth and user.
            session.setAuth(response.body().getData().getAuth());
            session.setUser(response.body().getData().getUser());
            mAppState.putUser(response.body().getData().getUser());
            updateMetadataAndPagination(response.body().getMetadata());
            // Posts the shared LoginInMelroDorInteractor success event tagged FACEBOOK, not one of
            // the nested event types below, so general login listeners receive it.
            getEventBus().post(new LoginInMelroDorInteractor.OnLoginSucceededEvent(response.body().getData().getUser(),
                    LoginInMelroDorInteractor.AuthMethod.FACEBOOK));

        } else {
            // For non-successful HTTP responses Retrofit's body() is null, so the error list falls
            // back to null instead of throwing.
            getEventBus().post(new Interactor.OnAPIErrorEvent(response.body() != null ? response.body().getErrors() : null));
        }
    }

    @Override
    protected boolean sendAmplitudeData(MetadataAmplitude amplitude) {
        // Forwards the server-supplied statistics to the Amplitude manager unchanged. The returned
        // true is interpreted by the base class.
        AmplitudeManager.instance().sendAPIStatistics(amplitude);

        return true;
    }

    /**
     * Create proper login request.
     * @return Facebook Login request object.
     */
    private FacebookLoginRequest getLoginRequest() {
        // Only the stored token goes into the request.
        return new FacebookLoginRequest(mFbToken);
    }

    /**
     * Event carrying the errors of a failed login.
     */
    public static class OnLoginFailedEvent {
        /**
         * Errors as handed in, possibly null.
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
     * Event carrying the user of a succeeded login.
     */
    public static class OnCommentFacebookLoginSucceededEvent {
        User mUser;
        LoginInMelroDorInteractor.AuthMethod mAuthMethod;
        /**
         * Null when the event is built with the two-argument constructor.
         */
        Cookbook mCreatedCookbook;

        public OnCommentFacebookLoginSucceededEvent(User user, LoginInMelroDorInteractor.AuthMethod aMethod) {
            // Delegates with a null cookbook, so getCookbook returns null for events created this
            // way.
            this(user, aMethod, null);
        }

        public OnCommentFacebookLoginSucceededEvent(User user, LoginInMelroDorInteractor.AuthMethod aMethod, Cookbook createdCookbook) {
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
