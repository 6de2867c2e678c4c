/*
 * Fills the injected fields of a LaunchActivity from six Providers given at construction.
 * injectMembers rejects a null instance with a NullPointerException, then takes one value from
 * every provider and assigns it. The static inject methods each set a single field from one
 * provider.
 */
package com.melrodor.melrodor.ui;

import com.melrodor.melrodor.cache.AppState;
import com.melrodor.melrodor.model.Navigator;
import com.melrodor.melrodor.model.Session;
import com.melrodor.melrodor.net.MelroDorAPI;
import com.melrodor.melrodor.ui.presenters.MainPresenter;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LaunchActivity_MembersInjector implements MembersInjector<LaunchActivity> {
  /**
   * Each provider's get() is called at injection time, so whether instances are shared depends on
   * how each provider is scoped.
   */
  private final Provider<MainPresenter> mainPresenterProvider;

  private final Provider<Session> sessionProvider;

  private final Provider<AppState> appStateProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<MelroDorAPI> melroDorAPIProvider;

  private final Provider<Bus> busProvider;

  public LaunchActivity_MembersInjector(
      Provider<MainPresenter> mainPresenterProvider,
      Provider<Session> sessionProvider,
      Provider<AppState> appStateProvider,
      Provider<Navigator> navigatorProvider,
      Provider<MelroDorAPI> melroDorAPIProvider,
      Provider<Bus> busProvider) {
    this.mainPresenterProvider = mainPresenterProvider;
    this.sessionProvider = sessionProvider;
    this.appStateProvider = appStateProvider;
    this.navigatorProvider = navigatorProvider;
    this.melroDorAPIProvider = melroDorAPIProvider;
    this.busProvider = busProvider;
  }

  /**
   * Static factory taking the same arguments in the same order as the constructor; it adds no
   * checks.
   */
  public static MembersInjector<LaunchActivity> create(
      Provider<MainPresenter> mainPresenterProvider,
      Provider<Session> sessionProvider,
      Provider<AppState> appStateProvider,
      Provider<Navigator> navigatorProvider,
      Provider<MelroDorAPI> melroDorAPIProvider,
      Provider<Bus> busProvider) {
    return new LaunchActivity_MembersInjector(
        mainPresenterProvider,
        sessionProvider,
        appStateProvider,
        navigatorProvider,
        melroDorAPIProvider,
        busProvider);
  }

  @Override
  public void injectMembers(LaunchActivity instance) {
    // Fails before any provider is called, so no provider runs for a null target.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // mainPresenter is not declared in LaunchActivity, so this assigns a field it inherits that is
    // visible in this package.
    instance.mainPresenter = mainPresenterProvider.get();
    instance.session = sessionProvider.get();
    instance.appState = appStateProvider.get();
    instance.navigator = navigatorProvider.get();
    instance.melroDorAPI = melroDorAPIProvider.get();
    instance.bus = busProvider.get();
  }

  /**
   * Unlike injectMembers, these single-field methods do not check the instance, so a null instance
   * raises a NullPointerException on the field write.
   */
  public static void injectSession(LaunchActivity instance, Provider<Session> sessionProvider) {
    instance.session = sessionProvider.get();
  }

  public static void injectAppState(LaunchActivity instance, Provider<AppState> appStateProvider) {
    instance.appState = appStateProvider.get();
  }

  public static void injectNavigator(LaunchActivity instance, Provider<Navigator> navigatorProvider) {
    instance.navigator = navigatorProvider.get();
  }

  public static void injectMelroDorAPI(LaunchActivity instance, Provider<MelroDorAPI> melroDorAPIProvider) {
    instance.melroDorAPI = melroDorAPIProvider.get();
  }

  public static void injectBus(LaunchActivity instance, Provider<Bus> busProvider) {
    instance.bus = busProvider.get();
  }
}
