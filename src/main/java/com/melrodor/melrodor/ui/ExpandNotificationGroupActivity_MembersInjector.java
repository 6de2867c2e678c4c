/*
 * Fills an ExpandNotificationGroupActivity's mainPresenter and presenter from two providers.
 * injectMembers rejects a null activity and then queries both providers in that order;
 * injectPresenter sets presenter alone, and create wraps the constructor.
 */
package com.melrodor.melrodor.ui;

import com.melrodor.melrodor.ui.presenters.ExpandedNotificationGroupPresenter;
import com.melrodor.melrodor.ui.presenters.MainPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ExpandNotificationGroupActivity_MembersInjector implements MembersInjector<ExpandNotificationGroupActivity> {
  private final Provider<MainPresenter> mainPresenterProvider;
  private final Provider<ExpandedNotificationGroupPresenter> presenterProvider;
  public ExpandNotificationGroupActivity_MembersInjector(Provider<MainPresenter> mainPresenterProvider, Provider<ExpandedNotificationGroupPresenter> presenterProvider) {
      this.mainPresenterProvider = mainPresenterProvider;
      this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ExpandNotificationGroupActivity> create(Provider<MainPresenter> mainPresenterProvider, Provider<ExpandedNotificationGroupPresenter> presenterProvider) {
      return new ExpandNotificationGroupActivity_MembersInjector(mainPresenterProvider, presenterProvider);
  }

  @Override
  public void injectMembers(ExpandNotificationGroupActivity instance) {
    // The check comes before any provider call, so a null activity costs no provider work.
    if (instance == null) {
        throw new NullPointerException("Cannot inject members into a null reference");
    }
      instance.mainPresenter = mainPresenterProvider.get();
      // This is the presenter the activity attaches itself to in onCreate and onResume.
      instance.presenter = presenterProvider.get();
  }

  /**
   * Leaves mainPresenter as it is.
   */
  public static void injectPresenter(ExpandNotificationGroupActivity instance, Provider<ExpandedNotificationGroupPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
