/*
 * Supplies a NotificationSettingsPresenter. get() takes a NotificationSettingsPresenterImpl from
 * its provider, hands it to PresenterModule.provideNotificationSettingsPresenter and guards
 * against null. create() builds the factory from a module and a provider.
 */
package com.melrodor.melrodor.di;

import com.melrodor.melrodor.ui.presenters.NotificationSettingsPresenter;
import com.melrodor.melrodor.ui.presenters.NotificationSettingsPresenterImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresenterModule_ProvideNotificationSettingsPresenterFactory implements Factory<NotificationSettingsPresenter> {
  private final PresenterModule module;
  private final Provider<NotificationSettingsPresenterImpl> presenterProvider;

  public PresenterModule_ProvideNotificationSettingsPresenterFactory(PresenterModule module,
      Provider<NotificationSettingsPresenterImpl> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public NotificationSettingsPresenter get() {
    // Nothing is cached: every call triggers presenterProvider.get() and the module method again.
    // Any sharing of instances comes from the provider, and a null result throws with the message.
    return Preconditions.checkNotNull(module.provideNotificationSettingsPresenter(presenterProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<NotificationSettingsPresenter> create(PresenterModule module, Provider<NotificationSettingsPresenterImpl> presenterProvider) {
    return new PresenterModule_ProvideNotificationSettingsPresenterFactory(module, presenterProvider);
  }
}
