/*
 * Supplies a CookbookDetailFragment with its presenter. The constructor or create stores a
 * Provider, and injectMembers takes one CookbookDetailPresenter from it and writes it into the
 * fragment's mPresenter field. injectMPresenter does the same with a Provider the caller passes
 * in. mPresenter stays unset until one of these runs.
 */
package com.melrodor.melrodor.ui.fragments;

import com.melrodor.melrodor.ui.presenters.CookbookDetailPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CookbookDetailFragment_MembersInjector implements MembersInjector<CookbookDetailFragment> {
  private final Provider<CookbookDetailPresenter> mPresenterProvider;

  public CookbookDetailFragment_MembersInjector(Provider<CookbookDetailPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<CookbookDetailFragment> create(Provider<CookbookDetailPresenter> mPresenterProvider) {
    return new CookbookDetailFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(CookbookDetailFragment instance) {
    // A null fragment fails at once with a clear message instead of a bare field-access
    // NullPointerException.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Provider.get is called on every injection, so the Provider's binding decides whether a fresh
    // or a shared presenter is handed out.
    instance.mPresenter = mPresenterProvider.get();
  }

  public static void injectMPresenter(CookbookDetailFragment instance,
      Provider<CookbookDetailPresenter> mPresenterProvider) {
    instance.mPresenter = mPresenterProvider.get();
  }
}
