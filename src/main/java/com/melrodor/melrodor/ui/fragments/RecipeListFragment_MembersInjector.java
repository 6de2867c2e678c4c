/*
 * Fills a RecipeListFragment's presenter field from a Provider, calling get() on each
 * injectMembers run after rejecting a null instance with a NullPointerException. create builds an
 * injector around the provider. The static injectMPresenter sets the same field without the null
 * check.
 */
package com.melrodor.melrodor.ui.fragments;

import com.melrodor.melrodor.ui.presenters.RecipeListPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RecipeListFragment_MembersInjector implements MembersInjector<RecipeListFragment> {
  private final Provider<RecipeListPresenter> mPresenterProvider;

  public RecipeListFragment_MembersInjector(Provider<RecipeListPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<RecipeListFragment> create(Provider<RecipeListPresenter> mPresenterProvider) {
      return new RecipeListFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(RecipeListFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mPresenter = mPresenterProvider.get();
  }

  public static void injectMPresenter(RecipeListFragment instance, Provider<RecipeListPresenter> mPresenterProvider) {
    instance.mPresenter = mPresenterProvider.get();
  }
}
