/*
 * Supplies an ExpandedNotificationGroupPresenter. get() takes an
 * ExpandedNotificationGroupPresenterImpl from the provider, hands it to
 * PresenterModule.provideExpandedNotificationGroupUsersPresenter and refuses a null result.
 * create() is the static way to assemble one.
 */
package com.melrodor.melrodor.di;

import com.melrodor.melrodor.ui.presenters.ExpandedNotificationGroupPresenter;
import com.melrodor.melrodor.ui.presenters.ExpandedNotificationGroupPresenterImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresenterModule_ProvideExpandedNotificationGroupUsersPresenterFactory implements Factory<ExpandedNotificationGroupPresenter> {
  private final PresenterModule module;
  private final Provider<ExpandedNotificationGroupPresenterImpl> presenterProvider;

  public PresenterModule_ProvideExpandedNotificationGroupUsersPresenterFactory(
      PresenterModule module,
      Provider<ExpandedNotificationGroupPresenterImpl> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public ExpandedNotificationGroupPresenter get() {
    // The module method carries Users in its name while the types do not. A null return stops here
    // with a NullPointerException carrying the message, rather than reaching the injection site.
    return Preconditions.checkNotNull(module.provideExpandedNotificationGroupUsersPresenter(presenterProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ExpandedNotificationGroupPresenter> create(PresenterModule module, Provider<ExpandedNotificationGroupPresenterImpl> presenterProvider) {
    return new PresenterModule_ProvideExpandedNotificationGroupUsersPresenterFactory(module, presenterProvider);
  }
}
