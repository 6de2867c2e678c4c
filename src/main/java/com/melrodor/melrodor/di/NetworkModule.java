/*
 * Builds the networking stack for the API: one shared OkHttp client that stamps each request with
 * session headers and turns known error replies into typed exceptions, one shared Gson converter,
 * and a Retrofit instance plus API proxy built anew for each injection. The interceptor reads the
 * session at request time, so a login or token change takes effect without rebuilding the client.
 * provideRetrofit falls back to a field that provideOkHttpClient sets, so on this module the
 * client has to be built first; the Retrofit factory asks for the client before calling
 * provideRetrofit.
 */
package com.melrodor.melrodor.di;

import android.os.Handler;
import android.os.Looper;

import com.google.common.base.Optional;
import com.google.common.base.Strings;
import com.google.gson.Gson;
import com.melrodor.melrodor.MelroDorApp;
import com.melrodor.melrodor.R;
import com.melrodor.melrodor.model.Auth;
import com.melrodor.melrodor.model.Environment;
import com.melrodor.melrodor.model.Session;
import com.melrodor.melrodor.net.MelroDorAPI;
import com.melrodor.melrodor.net.exceptions.ApiException;

import dagger.Provides;

import java.io.IOException;

import javax.inject.Singleton;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

@dagger.Module
public class NetworkModule {

    public static final String HEADER_ACCESS_TOKEN = "X-Access-Token";
    public static final String HEADER_DEVICE_ID = "X-Device-Id";
    public static final String PROPERTY_API_URL = "melrodor.api.url";

    /**
     * Base URL used until an environment is stored in the session; read from the resources when
     * the client is built.
     */
    private String mBootstrapUrl;

    @Provides
    @Singleton
    OkHttpClient provideOkHttpClient(MelroDorApp app, final Session session) {
        // Stored on the module for provideRetrofit's fallback; with singleton scope this runs once
        // per component, so the resource is read that one time.
        mBootstrapUrl = app.getString(R.string.api_bootstrap_url);
        return new OkHttpClient.Builder()
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        // A copy of the outgoing request; header() on this builder replaces any
                        // header of the same name already present.
                        Request.Builder request = chain.request().newBuilder();
                        Optional<Auth> auth = session.getAuth();
                        // The token is sent only when the session is logged in and holds a
                        // non-empty token; otherwise no access header is added here.
                        if (session.isLoggedIn() && auth.isPresent() && !Strings.isNullOrEmpty(auth.get().getToken())) {
                            request.header(HEADER_ACCESS_TOKEN, auth.get().getToken());
                        }
                        String deviceId = session.getDeviceId();
                        if (!Strings.isNullOrEmpty(deviceId)) {
                            request.header(HEADER_DEVICE_ID, deviceId);
                        }
                        // Successful replies, and error replies with no body to inspect, go back
                        // untouched.
                        Response response = chain.proceed(request.build());
                        if (response.isSuccessful() || response.body() == null) {
                            return response;
                        }
                        // An error reply carrying a known {"error":{"type":...}} body fails the call
                        // with its typed exception; any other reply is passed on unchanged.
                        ResponseBody body = response.body();
                        // string() reads and closes the body, which can be read only once, so the
                        // reply passed on below needs a new body built from this text.
                        String errorBody = body.string();
                        ApiException exception = ApiException.createKnownApiException(errorBody);
                        if (exception != null) {
                            throw exception;
                        }
                        // Rebuilt with the same content type and the text already read, so
                        // converters further on can still read the error body.
                        return response.newBuilder()
                                .body(ResponseBody.create(body.contentType(), errorBody))
                                .build();
                    }
                })
                .build();
    }

    @Provides
    @Singleton
    Converter.Factory provideConverter(Gson gson) {
        // Uses the injected Gson, so any adapters registered on it apply to every API reply.
        return GsonConverterFactory.create(gson);
    }

    /**
     * Not scoped, so the base URL is read again from the session for every API object.
     */
    @Provides
    Retrofit provideRetrofit(Session session, OkHttpClient client, Converter.Factory converter) {
        // A stored environment with a non-empty URL wins; otherwise the system property named
        // above, and failing that the bootstrap URL from resources.
        Optional<Environment> environment = session.getEnvironment();
        String baseUrl = environment.isPresent() && !Strings.isNullOrEmpty(environment.get().getUrl())
                ? environment.get().getUrl()
                : System.getProperty(PROPERTY_API_URL, mBootstrapUrl);
        // Retrofit rejects a base URL whose path does not end in a slash, so a URL ending in /v2
        // becomes /v2/ here.
        if (!baseUrl.endsWith("/")) {
            baseUrl = baseUrl + "/";
        }
        // Enqueued calls answer on the main thread, as Retrofit does on Android.
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .client(client)
                .addConverterFactory(converter)
                .build();
    }

    @Provides
    MelroDorAPI provideAPI(Retrofit retrofit) {
        // A new proxy over each Retrofit, so an API object keeps the base URL it was built with
        // even after the session's environment changes.
        return retrofit.create(MelroDorAPI.class);
    }
}
