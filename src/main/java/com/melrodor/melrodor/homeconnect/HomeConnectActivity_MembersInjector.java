/*
 * Fills HomeConnectActivity's injected fields from Dagger providers. injectMembers rejects a null
 * activity with a NullPointerException, then sets the MainPresenter through
 * BaseActivity_MembersInjector and assigns melroDorAPI and session, calling get() on each provider
 * once per injection, so each provider's scoping decides whether instances are shared. create is a
 * static factory over the constructor, while injectMelroDorAPI and injectSession each set one
 * field, letting a caller inject a single member without the others. Fields are assigned directly,
 * so they must stay non-private in HomeConnectActivity.
 */
package com.melrodor.melrodor.homeconnect;

import com.melrodor.melrodor.model.Session;
import com.melrodor.melrodor.net.MelroDorAPI;
import com.melrodor.melrodor.ui.BaseActivity_MembersInjector;
import com.melrodor.melrodor.ui.presenters.MainPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeConnectActivity_MembersInjector implements MembersInjector<HomeConnectActivity> {
  private final Provider<MainPresenter> mainPresenterProvider;

  private final Provider<MelroDorAPI> melroDorAPIProvider;

  private final Provider<Session> sessionProvider;

  public HomeConnectActivity_MembersInjector(Provider<MainPresenter> mainPresenterProvider,
      Provider<MelroDorAPI> melroDorAPIProvider, Provider<Session> sessionProvider) {
    this.mainPresenterProvider = mainPresenterProvider;
    this.melroDorAPIProvider = melroDorAPIProvider;
    this.sessionProvider = sessionProvider;
  }

  public static MembersInjector<HomeConnectActivity> create(
      Provider<MainPresenter> mainPresenterProvider, Provider<MelroDorAPI> melroDorAPIProvider,
      Provider<Session> sessionProvider) {
    return new HomeConnectActivity_MembersInjector(
        mainPresenterProvider, melroDorAPIProvider, sessionProvider);
  }

  @Override
  public void injectMembers(HomeConnectActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectMainPresenter(instance, mainPresenterProvider);
    instance.melroDorAPI = melroDorAPIProvider.get();
    instance.session = sessionProvider.get();
  }

  public static void injectMelroDorAPI(
      HomeConnectActivity instance, Provider<MelroDorAPI> melroDorAPIProvider) {
    instance.melroDorAPI = melroDorAPIProvider.get();
  }

  public static void injectSession(
      HomeConnectActivity instance, Provider<Session> sessionProvider) {
    instance.session = sessionProvider.get();
  }
}
