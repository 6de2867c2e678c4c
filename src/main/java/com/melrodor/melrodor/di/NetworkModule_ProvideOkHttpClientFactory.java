/*
 * Builds the OkHttp client by passing the application and session from their providers to
 * NetworkModule.provideOkHttpClient, which also records the bootstrap URL on that module.
 */
package com.melrodor.melrodor.di;

import com.melrodor.melrodor.MelroDorApp;
import com.melrodor.melrodor.model.Session;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class NetworkModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  private final NetworkModule module;
  private final Provider<MelroDorApp> appProvider;
  private final Provider<Session> sessionProvider;

  public NetworkModule_ProvideOkHttpClientFactory(NetworkModule module, Provider<MelroDorApp> appProvider, Provider<Session> sessionProvider) {
    this.module = module;
    this.appProvider = appProvider;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public OkHttpClient get() {
    // The app is fetched before the session; the session handed over here is the object the
    // interceptor reads on every request made through this client. A null client stops here with
    // this message.
    return Preconditions.checkNotNull(module.provideOkHttpClient(appProvider.get(), sessionProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OkHttpClient> create(NetworkModule module, Provider<MelroDorApp> appProvider, Provider<Session> sessionProvider) {
    return new NetworkModule_ProvideOkHttpClientFactory(module, appProvider, sessionProvider);
  }
}
