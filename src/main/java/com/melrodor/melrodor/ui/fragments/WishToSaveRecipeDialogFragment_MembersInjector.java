/*
 * Assigns the Session field of a WishToSaveRecipeDialogFragment from a provider. injectMembers
 * throws a NullPointerException with a message for a null fragment before calling get().
 * injectMSession makes the same assignment without that check, and create only wraps the provider.
 */
package com.melrodor.melrodor.ui.fragments;

import com.melrodor.melrodor.model.Session;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WishToSaveRecipeDialogFragment_MembersInjector implements MembersInjector<WishToSaveRecipeDialogFragment> {
  private final Provider<Session> mSessionProvider;

  public WishToSaveRecipeDialogFragment_MembersInjector(Provider<Session> mSessionProvider) {
    this.mSessionProvider = mSessionProvider;
  }

  public static MembersInjector<WishToSaveRecipeDialogFragment> create(Provider<Session> mSessionProvider) {
    return new WishToSaveRecipeDialogFragment_MembersInjector(mSessionProvider);
  }

  @Override
  public void injectMembers(WishToSaveRecipeDialogFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mSession = mSessionProvider.get();
  }

  public static void injectMSession(WishToSaveRecipeDialogFragment instance, Provider<Session> mSessionProvider) {
    instance.mSession = mSessionProvider.get();
  }
}
