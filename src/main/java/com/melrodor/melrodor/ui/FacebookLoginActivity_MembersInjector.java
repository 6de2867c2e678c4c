/*
 * Dagger members injector that fills FacebookLoginActivity's injected fields from six providers.
 * create only wraps the providers in a new injector. injectMembers calls get() on every provider
 * once per injection and assigns each result to its field, including mainPresenter, which
 * FacebookLoginActivity's own body does not declare. The static inject helpers each set one field
 * from a provider, and none of them covers mainPresenter.
 */
package com.melrodor.melrodor.ui;

import com.melrodor.melrodor.interactors.LoginInFacebookInteractorFactory;
import com.melrodor.melrodor.model.Session;
import com.melrodor.melrodor.net.MelroDorAPI;
import com.melrodor.melrodor.ui.presenters.MainPresenter;
import com.melrodor.melrodor.utils.BackgroundExecutor;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FacebookLoginActivity_MembersInjector implements MembersInjector<FacebookLoginActivity> {
  /**
   * Providers are stored rather than values, so each injection calls get() again; whether the same
   * object returns depends on the provider's scope.
   */
  private final Provider<MainPresenter> mainPresenterProvider;
  private final Provider<LoginInFacebookInteractorFactory> mLoginInFacebookInteractorFactoryProvider;
  private final Provider<BackgroundExecutor> mExecutorProvider;
  private final Provider<Bus> mEventBusProvider;
  private final Provider<MelroDorAPI> mAPIProvider;
  private final Provider<Session> mSessionProvider;

  /**
   * Takes the providers in a fixed positional order that create must match exactly, since several
   * share no type that would catch a swap.
   */
  public FacebookLoginActivity_MembersInjector(Provider<MainPresenter> mainPresenterProvider, Provider<LoginInFacebookInteractorFactory> mLoginInFacebookInteractorFactoryProvider, Provider<BackgroundExecutor> mExecutorProvider, Provider<Bus> mEventBusProvider, Provider<MelroDorAPI> mAPIProvider, Provider<Session> mSessionProvider) {  
    this.mainPresenterProvider = mainPresenterProvider;
    this.mLoginInFacebookInteractorFactoryProvider = mLoginInFacebookInteractorFactoryProvider;
    this.mExecutorProvider = mExecutorProvider;
    this.mEventBusProvider = mEventBusProvider;
    this.mAPIProvider = mAPIProvider;
    this.mSessionProvider = mSessionProvider;
  }

  public static MembersInjector<FacebookLoginActivity> create(Provider<MainPresenter> mainPresenterProvider, Provider<LoginInFacebookInteractorFactory> mLoginInFacebookInteractorFactoryProvider, Provider<BackgroundExecutor> mExecutorProvider, Provider<Bus> mEventBusProvider, Provider<MelroDorAPI> mAPIProvider, Provider<Session> mSessionProvider) {  
      return new FacebookLoginActivity_MembersInjector(mainPresenterProvider, mLoginInFacebookInteractorFactoryProvider, mExecutorProvider, mEventBusProvider, mAPIProvider, mSessionProvider);
  }

  @Override
  public void injectMembers(FacebookLoginActivity instance) {  
    // A null instance fails here, before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each provider is asked once per call; a provider that throws leaves the fields after it
    // unassigned.
    instance.mainPresenter = mainPresenterProvider.get();
    instance.mLoginInFacebookInteractorFactory = mLoginInFacebookInteractorFactoryProvider.get();
    instance.mExecutor = mExecutorProvider.get();
    instance.mEventBus = mEventBusProvider.get();
    instance.mAPI = mAPIProvider.get();
    instance.mSession = mSessionProvider.get();
  }

  /**
   * Unlike injectMembers, these helpers do no null check, so a null instance throws
   * NullPointerException at the assignment.
   */
  public static void injectMLoginInFacebookInteractorFactory(FacebookLoginActivity instance, Provider<LoginInFacebookInteractorFactory> mLoginInFacebookInteractorFactoryProvider) {
    instance.mLoginInFacebookInteractorFactory = mLoginInFacebookInteractorFactoryProvider.get();
  }

  public static void injectMExecutor(FacebookLoginActivity instance, Provider<BackgroundExecutor> mExecutorProvider) {
    instance.mExecutor = mExecutorProvider.get();
  }

  public static void injectMEventBus(FacebookLoginActivity instance, Provider<Bus> mEventBusProvider) {
    instance.mEventBus = mEventBusProvider.get();
  }

  public static void injectMAPI(FacebookLoginActivity instance, Provider<MelroDorAPI> mAPIProvider) {
    instance.mAPI = mAPIProvider.get();
  }

  public static void injectMSession(FacebookLoginActivity instance, Provider<Session> mSessionProvider) {
    instance.mSession = mSessionProvider.get();
  }
}
