/*
 * Supplies a UserProfilePresenter by getting a UserProfilePresenterImpl from the stored provider
 * and passing it to the module's provideUserProfilePresenter. Both references are fixed at
 * construction, directly or through create, and every get call repeats the provider lookup and
 * module call.
 */
package com.melrodor.melrodor.di;

import com.melrodor.melrodor.ui.presenters.UserProfilePresenter;
import com.melrodor.melrodor.ui.presenters.UserProfilePresenterImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresenterModule_ProvideUserProfilePresenterFactory implements Factory<UserProfilePresenter> {
  private final PresenterModule module;
  private final Provider<UserProfilePresenterImpl> presenterProvider;

  public PresenterModule_ProvideUserProfilePresenterFactory(PresenterModule module, Provider<UserProfilePresenterImpl> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public UserProfilePresenter get() {
    // A null from the module method becomes a NullPointerException with this message, so callers
    // always get a presenter.
    return Preconditions.checkNotNull(
        module.provideUserProfilePresenter(presenterProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UserProfilePresenter> create(PresenterModule module, Provider<UserProfilePresenterImpl> presenterProvider) {
    return new PresenterModule_ProvideUserProfilePresenterFactory(module, presenterProvider);
  }
}
