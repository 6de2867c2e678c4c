/*
 * Fills an activity's injected fields from two providers. Each call to injectMembers takes one
 * value from each provider and assigns mainPresenter and presenter on the given instance. create
 * and the constructor only store the providers.
 */
package com.melrodor.melrodor.ui;

import com.melrodor.melrodor.ui.presenters.MainPresenter;
import com.melrodor.melrodor.ui.presenters.RecipeWebPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RecipeWebViewActivity_MembersInjector implements MembersInjector<RecipeWebViewActivity> {
  private final Provider<MainPresenter> mainPresenterProvider;

  private final Provider<RecipeWebPresenter> presenterProvider;

  public RecipeWebViewActivity_MembersInjector(
      Provider<MainPresenter> mainPresenterProvider,
      Provider<RecipeWebPresenter> presenterProvider) {
    this.mainPresenterProvider = mainPresenterProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<RecipeWebViewActivity> create(
      Provider<MainPresenter> mainPresenterProvider,
      Provider<RecipeWebPresenter> presenterProvider) {
    return new RecipeWebViewActivity_MembersInjector(mainPresenterProvider, presenterProvider);
  }

  @Override
  public void injectMembers(RecipeWebViewActivity instance) {
    // A null target is rejected with a message instead of failing on the first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mainPresenter = mainPresenterProvider.get();
    instance.presenter = presenterProvider.get();
  }

  /**
   * Sets only presenter and leaves mainPresenter untouched. Unlike injectMembers, it does not
   * check for a null instance.
   */
  public static void injectPresenter(
      RecipeWebViewActivity instance, Provider<RecipeWebPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
