/*
 * Supplies SettingsPresenter by obtaining a SettingsPresenterImpl from its provider and returning
 * the result of PresenterModule.provideSettingsPresenter for it.
 */
package com.melrodor.melrodor.di;

import com.melrodor.melrodor.ui.presenters.SettingsPresenter;
import com.melrodor.melrodor.ui.presenters.SettingsPresenterImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresenterModule_ProvideSettingsPresenterFactory implements Factory<SettingsPresenter> {
  private final PresenterModule module;
  private final Provider<SettingsPresenterImpl> presenterProvider;

  public PresenterModule_ProvideSettingsPresenterFactory(PresenterModule module, Provider<SettingsPresenterImpl> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public SettingsPresenter get() {
    // The implementation is requested anew on every get() and nothing is cached here; if the
    // module returns null, a NullPointerException with this message is thrown.
    return Preconditions.checkNotNull(module.provideSettingsPresenter(presenterProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SettingsPresenter> create(PresenterModule module, Provider<SettingsPresenterImpl> presenterProvider) {
    return new PresenterModule_ProvideSettingsPresenterFactory(module, presenterProvider);
  }
}
