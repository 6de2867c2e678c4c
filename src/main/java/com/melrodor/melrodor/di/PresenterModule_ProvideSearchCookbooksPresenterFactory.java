/*
 * Supplies a SearchCookbooksPresenter by drawing a SearchCookbooksPresenterImpl from its provider
 * and passing it through PresenterModule.provideSearchCookbooksPresenter, then null-checking it.
 * create() builds one statically.
 */
package com.melrodor.melrodor.di;

import com.melrodor.melrodor.ui.presenters.SearchCookbooksPresenter;
import com.melrodor.melrodor.ui.presenters.SearchCookbooksPresenterImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresenterModule_ProvideSearchCookbooksPresenterFactory implements Factory<SearchCookbooksPresenter> {
  private final PresenterModule module;
  private final Provider<SearchCookbooksPresenterImpl> presenterProvider;

  public PresenterModule_ProvideSearchCookbooksPresenterFactory(PresenterModule module,
      Provider<SearchCookbooksPresenterImpl> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public SearchCookbooksPresenter get() {
    // Each call repeats the provider lookup and the module call without caching. A null from
    // provideSearchCookbooksPresenter throws with the quoted message.
    return Preconditions.checkNotNull(module.provideSearchCookbooksPresenter(presenterProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SearchCookbooksPresenter> create(PresenterModule module, Provider<SearchCookbooksPresenterImpl> presenterProvider) {
    return new PresenterModule_ProvideSearchCookbooksPresenterFactory(module, presenterProvider);
  }
}
