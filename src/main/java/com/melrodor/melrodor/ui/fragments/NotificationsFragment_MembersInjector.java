/*
 * Fills NotificationsFragment's presenter field from a Dagger Provider. injectMembers throws a
 * NullPointerException for a null instance and then assigns presenterProvider.get(). The static
 * injectPresenter does the same assignment without the null check.
 */
package com.melrodor.melrodor.ui.fragments;

import com.melrodor.melrodor.ui.presenters.NotificationCenterPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NotificationsFragment_MembersInjector 
    implements MembersInjector<NotificationsFragment> {
  private final Provider<NotificationCenterPresenter> presenterProvider;

  public NotificationsFragment_MembersInjector(
      Provider<NotificationCenterPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<NotificationsFragment> create(
      Provider<NotificationCenterPresenter> presenterProvider) {
    return new NotificationsFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(NotificationsFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection calls get() again, so sharing one instance depends on how the provider's
    // binding is scoped.
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(NotificationsFragment instance,
      Provider<NotificationCenterPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
