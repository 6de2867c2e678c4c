/*
 * Builds SettingsPresenterImpl. get() reads one value from each provider, passes them to the
 * constructor, then runs the members injector on the new object and returns it. create wraps the
 * same arguments in a new factory. No dependency is resolved until get() is called.
 */
package com.melrodor.melrodor.ui.presenters;

import com.melrodor.melrodor.interactors.NotificationSettingsInteractorFactory;
import com.melrodor.melrodor.interactors.PushInteractorFactory;
import com.melrodor.melrodor.model.Navigator;
import com.melrodor.melrodor.model.Session;
import com.melrodor.melrodor.net.MelroDorAPI;
import com.melrodor.melrodor.utils.BackgroundExecutor;
import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class SettingsPresenterImpl_Factory implements Factory<SettingsPresenterImpl> {
  /**
   * Applied after construction, so any field or method injection on the presenter works on a fully
   * built object.
   */
  private final MembersInjector<SettingsPresenterImpl> settingsPresenterImplMembersInjector;
  /**
   * Providers are stored rather than values, so each get() asks them again; whether instances are
   * shared depends on their bindings.
   */
  private final Provider<Session> sessionProvider;
  private final Provider<Navigator> navigatorProvider;
  private final Provider<BackgroundExecutor> executorProvider;
  private final Provider<Bus> eventBusProvider;
  private final Provider<PushInteractorFactory> pushFactoryProvider;
  private final Provider<NotificationSettingsInteractorFactory> notificationSettingsInteractorFactoryProvider;
  private final Provider<MelroDorAPI> apiProvider;

  public SettingsPresenterImpl_Factory(
      MembersInjector<SettingsPresenterImpl> settingsPresenterImplMembersInjector,
      Provider<Session> sessionProvider,
      Provider<Navigator> navigatorProvider,
      Provider<BackgroundExecutor> executorProvider,
      Provider<Bus> eventBusProvider,
      Provider<PushInteractorFactory> pushFactoryProvider,
      Provider<NotificationSettingsInteractorFactory> notificationSettingsInteractorFactoryProvider,
      Provider<MelroDorAPI> apiProvider) {
    this.settingsPresenterImplMembersInjector = settingsPresenterImplMembersInjector;
    this.sessionProvider = sessionProvider;
    this.navigatorProvider = navigatorProvider;
    this.executorProvider = executorProvider;
    this.eventBusProvider = eventBusProvider;
    this.pushFactoryProvider = pushFactoryProvider;
    this.notificationSettingsInteractorFactoryProvider = notificationSettingsInteractorFactoryProvider;
    this.apiProvider = apiProvider;
  }

  @Override
  public SettingsPresenterImpl get() {
    // Provider values must follow the constructor's parameter order: session, navigator, executor,
    // bus, push factory, notification settings factory, then API.
    return MembersInjectors.injectMembers(
        settingsPresenterImplMembersInjector,
        new SettingsPresenterImpl(
            sessionProvider.get(),
            navigatorProvider.get(),
            executorProvider.get(),
            eventBusProvider.get(),
            pushFactoryProvider.get(),
            notificationSettingsInteractorFactoryProvider.get(),
            apiProvider.get()));
  }

  /**
   * Static helper that builds the factory; it is equivalent to calling the constructor with the
   * same arguments.
   */
  public static Factory<SettingsPresenterImpl> create(
      MembersInjector<SettingsPresenterImpl> settingsPresenterImplMembersInjector,
      Provider<Session> sessionProvider,
      Provider<Navigator> navigatorProvider,
      Provider<BackgroundExecutor> executorProvider,
      Provider<Bus> eventBusProvider,
      Provider<PushInteractorFactory> pushFactoryProvider,
      Provider<NotificationSettingsInteractorFactory> notificationSettingsInteractorFactoryProvider,
      Provider<MelroDorAPI> apiProvider) {
    return new SettingsPresenterImpl_Factory(
        settingsPresenterImplMembersInjector,
        sessionProvider,
        navigatorProvider,
        executorProvider,
        eventBusProvider,
        pushFactoryProvider,
        notificationSettingsInteractorFactoryProvider,
        apiProvider);
  }
}
