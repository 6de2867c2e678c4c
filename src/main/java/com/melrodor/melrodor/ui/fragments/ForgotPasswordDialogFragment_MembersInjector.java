/*
 * Supplies a ForgotPasswordDialogFragment with its MelroDorAPI. The stored Provider is asked once
 * per injectMembers call, and the result is written into the fragment's melroDorAPI field.
 * injectMelroDorAPI does the same with a Provider the caller passes in. The field stays null until
 * one of these runs.
 */
package com.melrodor.melrodor.ui.fragments;

import com.melrodor.melrodor.net.MelroDorAPI;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ForgotPasswordDialogFragment_MembersInjector implements MembersInjector<ForgotPasswordDialogFragment> {
  private final Provider<MelroDorAPI> melroDorAPIProvider;

  public ForgotPasswordDialogFragment_MembersInjector(Provider<MelroDorAPI> melroDorAPIProvider) {
    this.melroDorAPIProvider = melroDorAPIProvider;
  }

  public static MembersInjector<ForgotPasswordDialogFragment> create(Provider<MelroDorAPI> melroDorAPIProvider) {
    return new ForgotPasswordDialogFragment_MembersInjector(melroDorAPIProvider);
  }

  @Override
  public void injectMembers(ForgotPasswordDialogFragment instance) {
    // A null fragment fails at once with a clear message instead of a bare field-access error.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Provider.get runs on every injection, so the binding decides whether the API object is
    // shared.
    instance.melroDorAPI = melroDorAPIProvider.get();
  }

  public static void injectMelroDorAPI(ForgotPasswordDialogFragment instance,
      Provider<MelroDorAPI> melroDorAPIProvider) {
    instance.melroDorAPI = melroDorAPIProvider.get();
  }
}
