/*
 * Supplies a SearchRecipesPresenter by asking the stored provider for a SearchRecipesPresenterImpl
 * and passing that object through the module's provideSearchRecipesPresenter. The module and
 * provider are fixed at construction, either directly or through create, and every get call
 * repeats the whole lookup.
 */
package com.melrodor.melrodor.di;

import com.melrodor.melrodor.ui.presenters.SearchRecipesPresenter;
import com.melrodor.melrodor.ui.presenters.SearchRecipesPresenterImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresenterModule_ProvideSearchRecipesPresenterFactory implements Factory<SearchRecipesPresenter> {
  private final PresenterModule module;
  private final Provider<SearchRecipesPresenterImpl> presenterProvider;

  public PresenterModule_ProvideSearchRecipesPresenterFactory(PresenterModule module, Provider<SearchRecipesPresenterImpl> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public SearchRecipesPresenter get() {
    // A null result from the module method stops here with a NullPointerException carrying this
    // message, so callers never receive null.
    return Preconditions.checkNotNull(
        module.provideSearchRecipesPresenter(presenterProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SearchRecipesPresenter> create(PresenterModule module, Provider<SearchRecipesPresenterImpl> presenterProvider) {
    return new PresenterModule_ProvideSearchRecipesPresenterFactory(module, presenterProvider);
  }
}
