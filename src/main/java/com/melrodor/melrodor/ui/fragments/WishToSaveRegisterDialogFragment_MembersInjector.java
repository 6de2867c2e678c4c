/*
 * Fills the fragment's presenter from a Dagger provider. create wraps the provider; injectMembers
 * throws NullPointerException for a null fragment, otherwise asks the provider for a
 * LogInPresenter and writes it into the public mPresenter field. Each injection asks the provider
 * again.
 */
package com.melrodor.melrodor.ui.fragments;

import com.melrodor.melrodor.ui.presenters.LogInPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WishToSaveRegisterDialogFragment_MembersInjector implements MembersInjector<WishToSaveRegisterDialogFragment> {
  private final Provider<LogInPresenter> mPresenterProvider;

  public WishToSaveRegisterDialogFragment_MembersInjector(Provider<LogInPresenter> mPresenterProvider) {  
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<WishToSaveRegisterDialogFragment> create(Provider<LogInPresenter> mPresenterProvider) {  
      return new WishToSaveRegisterDialogFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(WishToSaveRegisterDialogFragment instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mPresenter = mPresenterProvider.get();
  }

}
