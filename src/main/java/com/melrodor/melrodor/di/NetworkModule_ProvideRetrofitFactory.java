/*
 * Supplies Retrofit by collecting the session, OkHttp client and converter from their providers
 * and passing them to NetworkModule.provideRetrofit, which picks the base URL from the session at
 * that moment.
 */
package com.melrodor.melrodor.di;

import com.melrodor.melrodor.model.Session;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import retrofit2.Converter;
import retrofit2.Retrofit;

public final class NetworkModule_ProvideRetrofitFactory implements Factory<Retrofit> {
  private final NetworkModule module;
  private final Provider<Session> sessionProvider;
  private final Provider<OkHttpClient> clientProvider;
  private final Provider<Converter.Factory> converterProvider;

  public NetworkModule_ProvideRetrofitFactory(NetworkModule module, Provider<Session> sessionProvider, Provider<OkHttpClient> clientProvider, Provider<Converter.Factory> converterProvider) {
    this.module = module;
    this.sessionProvider = sessionProvider;
    this.clientProvider = clientProvider;
    this.converterProvider = converterProvider;
  }

  @Override
  public Retrofit get() {
    // Arguments are evaluated left to right, so the client is obtained before provideRetrofit
    // runs, and provideRetrofit's fallback uses the bootstrap URL that building the client stores.
    // Nothing is kept here, so each get() yields a new Retrofit.
    return Preconditions.checkNotNull(module.provideRetrofit(sessionProvider.get(), clientProvider.get(), converterProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Retrofit> create(NetworkModule module, Provider<Session> sessionProvider, Provider<OkHttpClient> clientProvider, Provider<Converter.Factory> converterProvider) {
    return new NetworkModule_ProvideRetrofitFactory(module, sessionProvider, clientProvider, converterProvider);
  }
}
