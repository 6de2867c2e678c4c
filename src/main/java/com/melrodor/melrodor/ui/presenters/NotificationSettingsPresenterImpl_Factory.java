/*
 * Supplies NotificationSettingsPresenterImpl objects to Dagger. The constructor stores one
 * Provider for each constructor argument of the presenter, plus a MembersInjector. get() takes a
 * value from each provider, builds the presenter with them and then runs member injection on it
 * before returning it. create() is a static route to the same constructor, so both ways yield the
 * same kind of factory.
 */
package com.melrodor.melrodor.ui.presenters;

import com.melrodor.melrodor.interactors.NotificationSettingsInteractorFactory;
import com.melrodor.melrodor.model.Navigator;
import com.melrodor.melrodor.model.Session;
import com.melrodor.melrodor.utils.BackgroundExecutor;
import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class NotificationSettingsPresenterImpl_Factory implements Factory<NotificationSettingsPresenterImpl> {
  /**
   * Applied in get() to the object the constructor has just built, so whatever it injects is set
   * after the five constructor arguments are already in place.
   */
  private final MembersInjector<NotificationSettingsPresenterImpl>
      notificationSettingsPresenterImplMembersInjector;

  private final Provider<Session> sessionProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<BackgroundExecutor> executorProvider;

  private final Provider<Bus> eventBusProvider;

  private final Provider<NotificationSettingsInteractorFactory> settingsInteractorFactoryProvider;

  public NotificationSettingsPresenterImpl_Factory(
      MembersInjector<NotificationSettingsPresenterImpl>
          notificationSettingsPresenterImplMembersInjector,
      Provider<Session> sessionProvider,
      Provider<Navigator> navigatorProvider,
      Provider<BackgroundExecutor> executorProvider,
      Provider<Bus> eventBusProvider,
      Provider<NotificationSettingsInteractorFactory> settingsInteractorFactoryProvider) {
    this.notificationSettingsPresenterImplMembersInjector =
        notificationSettingsPresenterImplMembersInjector;
    this.sessionProvider = sessionProvider;
    this.navigatorProvider = navigatorProvider;
    this.executorProvider = executorProvider;
    this.eventBusProvider = eventBusProvider;
    this.settingsInteractorFactoryProvider = settingsInteractorFactoryProvider;
  }

  @Override
  public NotificationSettingsPresenterImpl get() {
    // The providers are asked in argument order: session, navigator, executor, event bus,
    // interactor factory. The factory keeps no instance, so each call builds a new presenter.
    // Whether the arguments inside it are shared depends on the providers.
    return MembersInjectors.injectMembers(
        notificationSettingsPresenterImplMembersInjector,
        new NotificationSettingsPresenterImpl(
            sessionProvider.get(),
            navigatorProvider.get(),
            executorProvider.get(),
            eventBusProvider.get(),
            settingsInteractorFactoryProvider.get()));
  }

  /**
   * Takes the same six arguments in the same order as the constructor and only forwards them.
   */
  public static Factory<NotificationSettingsPresenterImpl> create(
      MembersInjector<NotificationSettingsPresenterImpl>
          notificationSettingsPresenterImplMembersInjector,
      Provider<Session> sessionProvider,
      Provider<Navigator> navigatorProvider,
      Provider<BackgroundExecutor> executorProvider,
      Provider<Bus> eventBusProvider,
      Provider<NotificationSettingsInteractorFactory> settingsInteractorFactoryProvider) {
    return new NotificationSettingsPresenterImpl_Factory(
        notificationSettingsPresenterImplMembersInjector,
        sessionProvider,
        navigatorProvider,
        executorProvider,
        eventBusProvider,
        settingsInteractorFactoryProvider);
  }
}
