/*
 * Fills the four injected fields of GCMRegistrationIntentService (Session, API, background
 * executor and push interactor factory) from their Providers. injectMembers sets all four in one
 * pass after rejecting a null instance with a NullPointerException. The static injectX methods
 * each set one field and skip that null check.
 */
package com.melrodor.melrodor.service;

import com.melrodor.melrodor.interactors.PushInteractorFactory;
import com.melrodor.melrodor.model.Session;
import com.melrodor.melrodor.net.MelroDorAPI;
import com.melrodor.melrodor.utils.BackgroundExecutor;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GCMRegistrationIntentService_MembersInjector
    implements MembersInjector<GCMRegistrationIntentService> {
  /**
   * Each Provider is kept for the injector's lifetime and queried once per injection; the injector
   * caches no value itself.
   */
  private final Provider<Session> mSessionProvider;

  private final Provider<MelroDorAPI> mApiProvider;

  private final Provider<BackgroundExecutor> mExecutorProvider;

  private final Provider<PushInteractorFactory> mPushInteractorFactoryProvider;

  public GCMRegistrationIntentService_MembersInjector(
      Provider<Session> mSessionProvider,
      Provider<MelroDorAPI> mApiProvider,
      Provider<BackgroundExecutor> mExecutorProvider,
      Provider<PushInteractorFactory> mPushInteractorFactoryProvider) {
    this.mSessionProvider = mSessionProvider;
    this.mApiProvider = mApiProvider;
    this.mExecutorProvider = mExecutorProvider;
    this.mPushInteractorFactoryProvider = mPushInteractorFactoryProvider;
  }

  /**
   * A static factory equivalent to the constructor, returned as the MembersInjector interface.
   */
  public static MembersInjector<GCMRegistrationIntentService> create(
      Provider<Session> mSessionProvider,
      Provider<MelroDorAPI> mApiProvider,
      Provider<BackgroundExecutor> mExecutorProvider,
      Provider<PushInteractorFactory> mPushInteractorFactoryProvider) {
    return new GCMRegistrationIntentService_MembersInjector(
        mSessionProvider, mApiProvider, mExecutorProvider, mPushInteractorFactoryProvider);
  }

  @Override
  public void injectMembers(GCMRegistrationIntentService instance) {
    // Failing here gives a clear message instead of a NullPointerException from the first field
    // assignment.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are set in declaration order. If a provider throws, the fields after it keep their
    // previous values.
    instance.mSession = mSessionProvider.get();
    instance.mApi = mApiProvider.get();
    instance.mExecutor = mExecutorProvider.get();
    instance.mPushInteractorFactory = mPushInteractorFactoryProvider.get();
  }

  /**
   * Unlike injectMembers, a null instance here fails on the assignment itself.
   */
  public static void injectMSession(
      GCMRegistrationIntentService instance, Provider<Session> mSessionProvider) {
    instance.mSession = mSessionProvider.get();
  }

  public static void injectMApi(
      GCMRegistrationIntentService instance, Provider<MelroDorAPI> mApiProvider) {
    instance.mApi = mApiProvider.get();
  }

  public static void injectMExecutor(
      GCMRegistrationIntentService instance, Provider<BackgroundExecutor> mExecutorProvider) {
    instance.mExecutor = mExecutorProvider.get();
  }

  public static void injectMPushInteractorFactory(
      GCMRegistrationIntentService instance,
      Provider<PushInteractorFactory> mPushInteractorFactoryProvider) {
    instance.mPushInteractorFactory = mPushInteractorFactoryProvider.get();
  }
}
