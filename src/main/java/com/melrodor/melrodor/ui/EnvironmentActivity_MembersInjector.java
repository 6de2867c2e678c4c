/*
 * Fills an EnvironmentActivity's injected fields from four providers. injectMembers rejects a null
 * activity, then asks each provider in turn for mainPresenter, session, appState and navigator;
 * the static inject methods each set one field alone from its provider, leaving the others as they
 * are. create is a factory for the same constructor.
 */
package com.melrodor.melrodor.ui;

import com.melrodor.melrodor.cache.AppState;
import com.melrodor.melrodor.model.Navigator;
import com.melrodor.melrodor.model.Session;
import com.melrodor.melrodor.ui.presenters.MainPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EnvironmentActivity_MembersInjector implements MembersInjector<EnvironmentActivity> {
  private final Provider<MainPresenter> mainPresenterProvider;
  /**
   * One provider per injected field; each is held for the injector's lifetime and queried again on
   * every injectMembers call.
   */
  private final Provider<Session> sessionProvider;
  private final Provider<AppState> appStateProvider;
  private final Provider<Navigator> navigatorProvider;
  public EnvironmentActivity_MembersInjector(Provider<MainPresenter> mainPresenterProvider, Provider<Session> sessionProvider, Provider<AppState> appStateProvider, Provider<Navigator> navigatorProvider) {
      this.mainPresenterProvider = mainPresenterProvider;
      this.sessionProvider = sessionProvider;
      this.appStateProvider = appStateProvider;
      this.navigatorProvider = navigatorProvider;
  }

  public static MembersInjector<EnvironmentActivity> create(Provider<MainPresenter> mainPresenterProvider, Provider<Session> sessionProvider, Provider<AppState> appStateProvider, Provider<Navigator> navigatorProvider) {
      return new EnvironmentActivity_MembersInjector(mainPresenterProvider, sessionProvider, appStateProvider, navigatorProvider);
  }

  @Override
  public void injectMembers(EnvironmentActivity instance) {
    // Checked before any provider is called, so a null activity triggers no provider work.
    if (instance == null) {
        throw new NullPointerException("Cannot inject members into a null reference");
    }
      instance.mainPresenter = mainPresenterProvider.get();
      instance.session = sessionProvider.get();
      instance.appState = appStateProvider.get();
      // EnvironmentActivity uses the navigator to relaunch the app after a selection.
      instance.navigator = navigatorProvider.get();
  }

  public static void injectSession(EnvironmentActivity instance, Provider<Session> sessionProvider) {
    instance.session = sessionProvider.get();
  }

  public static void injectAppState(EnvironmentActivity instance, Provider<AppState> appStateProvider) {
    instance.appState = appStateProvider.get();
  }

  public static void injectNavigator(EnvironmentActivity instance, Provider<Navigator> navigatorProvider) {
    instance.navigator = navigatorProvider.get();
  }
}
