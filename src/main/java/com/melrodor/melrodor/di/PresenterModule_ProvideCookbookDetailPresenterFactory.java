/*
 * Supplies a CookbookDetailPresenter by pulling a CookbookDetailPresenterImpl from its provider
 * and routing it through PresenterModule.provideCookbookDetailPresenter, with a null check on the
 * result. create() wraps the constructor.
 */
package com.melrodor.melrodor.di;

import com.melrodor.melrodor.ui.presenters.CookbookDetailPresenter;
import com.melrodor.melrodor.ui.presenters.CookbookDetailPresenterImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresenterModule_ProvideCookbookDetailPresenterFactory implements Factory<CookbookDetailPresenter> {
  private final PresenterModule module;
  /**
   * A provider is held rather than a single instance, so each get() obtains the implementation
   * afresh; the provider passed in decides whether that object is new or shared.
   */
  private final Provider<CookbookDetailPresenterImpl> presenterProvider;

  public PresenterModule_ProvideCookbookDetailPresenterFactory(PresenterModule module,
      Provider<CookbookDetailPresenterImpl> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public CookbookDetailPresenter get() {
    return Preconditions.checkNotNull(module.provideCookbookDetailPresenter(presenterProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CookbookDetailPresenter> create(PresenterModule module, Provider<CookbookDetailPresenterImpl> presenterProvider) {
    return new PresenterModule_ProvideCookbookDetailPresenterFactory(module, presenterProvider);
  }
}
