/*
 * Dagger member injector for CommentDetailActivity: it holds providers for MainPresenter and
 * CommentPresenter and assigns a value from each to the activity's mainPresenter and presenter
 * fields.
 */
package com.melrodor.melrodor.ui;

import com.melrodor.melrodor.ui.presenters.CommentPresenter;
import com.melrodor.melrodor.ui.presenters.MainPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CommentDetailActivity_MembersInjector implements MembersInjector<CommentDetailActivity> {
  private final Provider<MainPresenter> mainPresenterProvider;

  private final Provider<CommentPresenter> presenterProvider;

  public CommentDetailActivity_MembersInjector(
      Provider<MainPresenter> mainPresenterProvider, Provider<CommentPresenter> presenterProvider) {
    this.mainPresenterProvider = mainPresenterProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CommentDetailActivity> create(
      Provider<MainPresenter> mainPresenterProvider, Provider<CommentPresenter> presenterProvider) {
    return new CommentDetailActivity_MembersInjector(mainPresenterProvider, presenterProvider);
  }

  @Override
  public void injectMembers(CommentDetailActivity instance) {
    // A null activity is rejected before any field is set.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks the providers anew; their scoping decides whether the same instance comes
    // back.
    instance.mainPresenter = mainPresenterProvider.get();
    instance.presenter = presenterProvider.get();
  }

  /**
   * Sets only the presenter field, leaving mainPresenter as it was.
   */
  public static void injectPresenter(
      CommentDetailActivity instance, Provider<CommentPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
