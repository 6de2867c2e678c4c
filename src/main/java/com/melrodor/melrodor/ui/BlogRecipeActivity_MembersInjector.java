/*
 * Dagger members injector that fills BlogRecipeActivity's mainPresenter field by calling the
 * provider's get on each injectMembers call.
 */
package com.melrodor.melrodor.ui;

import com.melrodor.melrodor.ui.presenters.MainPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BlogRecipeActivity_MembersInjector implements MembersInjector<BlogRecipeActivity> {
  private final Provider<MainPresenter> mMainPresenterProvider;

  public BlogRecipeActivity_MembersInjector(Provider<MainPresenter> mMainPresenterProvider) {
    // The assert is checked only when assertions are enabled; otherwise the provider is stored as
    // given.
    assert mMainPresenterProvider != null;
    this.mMainPresenterProvider = mMainPresenterProvider;
  }

  public static MembersInjector<BlogRecipeActivity> create(
      Provider<MainPresenter> mMainPresenterProvider) {
    return new BlogRecipeActivity_MembersInjector(mMainPresenterProvider);
  }

  @Override
  public void injectMembers(BlogRecipeActivity instance) {
    // A null activity fails at once with an explicit NullPointerException instead of failing on
    // the field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mainPresenter = mMainPresenterProvider.get();
  }
}
