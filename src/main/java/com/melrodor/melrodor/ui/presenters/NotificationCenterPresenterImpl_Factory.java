/*
 * Dagger factory that builds a NotificationCenterPresenterImpl from ten providers and a members
 * injector. Constructing the factory only stores the providers. Every get call resolves each
 * provider once, hands the values to the presenter's injected constructor, and then applies member
 * injection to the result before returning it. Because get always creates a new instance, any
 * sharing of the presenter must be arranged outside this class.
 */
package com.melrodor.melrodor.ui.presenters;

import android.content.Context;

import com.melrodor.melrodor.cache.AppState;
import com.melrodor.melrodor.interactors.NotificationsInteractorFactory;
import com.melrodor.melrodor.interactors.NotificationsUnreadCountInteractorFactory;
import com.melrodor.melrodor.interactors.ResetUnreadNotificationInteractorFactory;
import com.melrodor.melrodor.interactors.SendInteractedIdsInteractorFactory;
import com.melrodor.melrodor.model.Navigator;
import com.melrodor.melrodor.model.Session;
import com.melrodor.melrodor.utils.BackgroundExecutor;
import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class NotificationCenterPresenterImpl_Factory implements Factory<NotificationCenterPresenterImpl> {
  /**
   * Runs field and method injection on each presenter that get constructs.
   */
  private final MembersInjector<NotificationCenterPresenterImpl> notificationCenterPresenterImplMembersInjector;
  private final Provider<Session> sessionProvider;
  /**
   * Supplies the AppState argument, which the presenter null-checks at construction.
   */
  private final Provider<AppState> stateProvider;
  private final Provider<Navigator> navigatorProvider;
  private final Provider<Bus> eventBusProvider;
  private final Provider<BackgroundExecutor> executorProvider;
  /**
   * The four interactor-factory providers are kept as separate fields because each feeds a
   * different constructor parameter of the presenter.
   */
  private final Provider<NotificationsInteractorFactory> notificationsInteractorFactoryProvider;
  private final Provider<SendInteractedIdsInteractorFactory> sendInteractedIdsInteractorFactoryProvider;
  private final Provider<ResetUnreadNotificationInteractorFactory> resetUnreadNotificationInteractorFactoryProvider;
  private final Provider<NotificationsUnreadCountInteractorFactory> notificationsUnreadCountInteractorFactoryProvider;
  /**
   * Supplies the Android Context, which is passed last to the presenter constructor.
   */
  private final Provider<Context> contextProvider;

  /**
   * Only assigns fields and invokes no provider, so dependencies are resolved afresh on each get
   * call.
   */
  public NotificationCenterPresenterImpl_Factory(
      MembersInjector<NotificationCenterPresenterImpl> notificationCenterPresenterImplMembersInjector,
      Provider<Session> sessionProvider,
      Provider<AppState> stateProvider,
      Provider<Navigator> navigatorProvider,
      Provider<Bus> eventBusProvider,
      Provider<BackgroundExecutor> executorProvider,
      Provider<NotificationsInteractorFactory> notificationsInteractorFactoryProvider,
      Provider<SendInteractedIdsInteractorFactory> sendInteractedIdsInteractorFactoryProvider,
      Provider<ResetUnreadNotificationInteractorFactory> resetUnreadNotificationInteractorFactoryProvider,
      Provider<NotificationsUnreadCountInteractorFactory> notificationsUnreadCountInteractorFactoryProvider,
      Provider<Context> contextProvider) {
    // The members injector is kept apart from the providers because it acts on the finished object
    // rather than supplying a constructor argument.
    this.notificationCenterPresenterImplMembersInjector = notificationCenterPresenterImplMembersInjector;
    this.sessionProvider = sessionProvider;
    this.stateProvider = stateProvider;
    this.navigatorProvider = navigatorProvider;
    this.eventBusProvider = eventBusProvider;
    this.executorProvider = executorProvider;
    this.notificationsInteractorFactoryProvider = notificationsInteractorFactoryProvider;
    this.sendInteractedIdsInteractorFactoryProvider = sendInteractedIdsInteractorFactoryProvider;
    this.resetUnreadNotificationInteractorFactoryProvider = resetUnreadNotificationInteractorFactoryProvider;
    this.notificationsUnreadCountInteractorFactoryProvider = notificationsUnreadCountInteractorFactoryProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public NotificationCenterPresenterImpl get() {
    // Arguments are passed by position in the constructor's order, ending with the unread-count
    // factory and the context, so a change to that signature must be mirrored here. A null
    // session, app state, navigator, executor or bus makes the presenter constructor throw
    // NullPointerException.
    return MembersInjectors.injectMembers(
        notificationCenterPresenterImplMembersInjector,
        new NotificationCenterPresenterImpl(
            sessionProvider.get(),
            stateProvider.get(),
            navigatorProvider.get(),
            eventBusProvider.get(),
            executorProvider.get(),
            notificationsInteractorFactoryProvider.get(),
            sendInteractedIdsInteractorFactoryProvider.get(),
            resetUnreadNotificationInteractorFactoryProvider.get(),
            notificationsUnreadCountInteractorFactoryProvider.get(),
            contextProvider.get()));
  }

  /**
   * Static entry point that wraps the given providers in a new factory without calling any of
   * them.
   */
  public static Factory<NotificationCenterPresenterImpl> create(
      MembersInjector<NotificationCenterPresenterImpl> notificationCenterPresenterImplMembersInjector,
      Provider<Session> sessionProvider,
      Provider<AppState> stateProvider,
      Provider<Navigator> navigatorProvider,
      Provider<Bus> eventBusProvider,
      Provider<BackgroundExecutor> executorProvider,
      Provider<NotificationsInteractorFactory> notificationsInteractorFactoryProvider,
      Provider<SendInteractedIdsInteractorFactory> sendInteractedIdsInteractorFactoryProvider,
      Provider<ResetUnreadNotificationInteractorFactory> resetUnreadNotificationInteractorFactoryProvider,
      Provider<NotificationsUnreadCountInteractorFactory> notificationsUnreadCountInteractorFactoryProvider,
      Provider<Context> contextProvider) {
    return new NotificationCenterPresenterImpl_Factory(
        notificationCenterPresenterImplMembersInjector,
        sessionProvider,
        stateProvider,
        navigatorProvider,
        eventBusProvider,
        executorProvider,
        notificationsInteractorFactoryProvider,
        sendInteractedIdsInteractorFactoryProvider,
        resetUnreadNotificationInteractorFactoryProvider,
        notificationsUnreadCountInteractorFactoryProvider,
        contextProvider);
  }
}
