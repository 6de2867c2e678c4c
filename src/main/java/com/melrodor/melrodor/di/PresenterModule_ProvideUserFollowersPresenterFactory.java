/*
 * Supplies a UserFollowersPresenter by asking the stored provider for a UserFollowersPresenterImpl
 * and sending it through the module's provideUserFollowersPresenter. The module and provider are
 * assigned once, by the constructor or by create, and each get call asks the provider and the
 * module again.
 */
package com.melrodor.melrodor.di;

import com.melrodor.melrodor.ui.presenters.UserFollowersPresenter;
import com.melrodor.melrodor.ui.presenters.UserFollowersPresenterImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresenterModule_ProvideUserFollowersPresenterFactory implements Factory<UserFollowersPresenter> {
  private final PresenterModule module;
  private final Provider<UserFollowersPresenterImpl> presenterProvider;

  public PresenterModule_ProvideUserFollowersPresenterFactory(PresenterModule module, Provider<UserFollowersPresenterImpl> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public UserFollowersPresenter get() {
    // The module's result is checked here; null leads to a NullPointerException with this message
    // rather than a null presenter.
    return Preconditions.checkNotNull(
        module.provideUserFollowersPresenter(presenterProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UserFollowersPresenter> create(PresenterModule module, Provider<UserFollowersPresenterImpl> presenterProvider) {
    return new PresenterModule_ProvideUserFollowersPresenterFactory(module, presenterProvider);
  }
}
