/*
 * Injects a StartOvenActivity's dependencies from three Dagger providers. injectMembers first
 * delegates the presenter to the base activity's injector, then fills the session and API fields.
 * Each call asks the providers again, so whether activities share one instance depends on how each
 * provider is scoped.
 */
package com.melrodor.melrodor.homeconnect;

import com.melrodor.melrodor.model.Session;
import com.melrodor.melrodor.net.MelroDorAPI;
import com.melrodor.melrodor.ui.BaseActivity_MembersInjector;
import com.melrodor.melrodor.ui.presenters.MainPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StartOvenActivity_MembersInjector implements MembersInjector<StartOvenActivity> {
  private final Provider<MainPresenter> mainPresenterProvider;

  private final Provider<Session> sessionProvider;

  private final Provider<MelroDorAPI> melroDorAPIProvider;

  public StartOvenActivity_MembersInjector(Provider<MainPresenter> mainPresenterProvider,
      Provider<Session> sessionProvider, Provider<MelroDorAPI> melroDorAPIProvider) {
    this.mainPresenterProvider = mainPresenterProvider;
    this.sessionProvider = sessionProvider;
    this.melroDorAPIProvider = melroDorAPIProvider;
  }

  public static MembersInjector<StartOvenActivity> create(
      Provider<MainPresenter> mainPresenterProvider, Provider<Session> sessionProvider,
      Provider<MelroDorAPI> melroDorAPIProvider) {
    return new StartOvenActivity_MembersInjector(mainPresenterProvider, sessionProvider, melroDorAPIProvider);
  }

  @Override
  public void injectMembers(StartOvenActivity instance) {
    // Fails fast before any provider is queried, so no field is partly set.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The base class's members are injected first, matching class hierarchy order.
    BaseActivity_MembersInjector.injectMainPresenter(instance, mainPresenterProvider);
    instance.session = sessionProvider.get();
    instance.melroDorAPI = melroDorAPIProvider.get();
  }

  /**
   * These static helpers set one field each and skip the null check that injectMembers performs.
   */
  public static void injectSession(StartOvenActivity instance, Provider<Session> sessionProvider) {
    instance.session = sessionProvider.get();
  }

  public static void injectMelroDorAPI(StartOvenActivity instance,
      Provider<MelroDorAPI> melroDorAPIProvider) {
    instance.melroDorAPI = melroDorAPIProvider.get();
  }
}
