/*
 * Produces a NotificationCenterPresenter on each get() call by taking a
 * NotificationCenterPresenterImpl from the provider and passing it through
 * PresenterModule.provideNotificationCenterPresenter, then checking it is not null.
 */
package com.melrodor.melrodor.di;

import com.melrodor.melrodor.ui.presenters.NotificationCenterPresenter;
import com.melrodor.melrodor.ui.presenters.NotificationCenterPresenterImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresenterModule_ProvideNotificationCenterPresenterFactory implements Factory<NotificationCenterPresenter> {
  private final PresenterModule module;
  private final Provider<NotificationCenterPresenterImpl> presenterProvider;

  /**
   * Stores both references. The module instance is needed because
   * provideNotificationCenterPresenter is an instance method, not a static one.
   */
  public PresenterModule_ProvideNotificationCenterPresenterFactory(PresenterModule module,
      Provider<NotificationCenterPresenterImpl> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public NotificationCenterPresenter get() {
    // A null from the module ends in a NullPointerException here.
    return Preconditions.checkNotNull(module.provideNotificationCenterPresenter(presenterProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<NotificationCenterPresenter> create(PresenterModule module, Provider<NotificationCenterPresenterImpl> presenterProvider) {
    return new PresenterModule_ProvideNotificationCenterPresenterFactory(module, presenterProvider);
  }
}
