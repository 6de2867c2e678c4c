/*
 * Builds Session instances for Dagger. create wraps the context and Gson providers, and each get
 * call asks both providers for their current values and constructs a new Session from them.
 */
package com.melrodor.melrodor.model;

import android.content.Context;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class Session_Factory implements Factory<Session> {
  private final Provider<Context> contextProvider;

  private final Provider<Gson> gsonProvider;

  public Session_Factory(Provider<Context> contextProvider, Provider<Gson> gsonProvider) {
    this.contextProvider = contextProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public Session get() {
    return new Session(contextProvider.get(), gsonProvider.get());
  }

  public static Factory<Session> create(Provider<Context> contextProvider, Provider<Gson> gsonProvider) {
    return new Session_Factory(contextProvider, gsonProvider);
  }
}
