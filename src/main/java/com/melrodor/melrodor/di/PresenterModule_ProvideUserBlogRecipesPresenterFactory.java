/*
 * Supplies a UserBlogRecipesPresenter by obtaining a UserBlogRecipesPresenterImpl from the stored
 * provider and routing it through the module's provideUserBlogRecipesPresenter. The two references
 * are fixed at construction, via the constructor or create, and each get call performs the
 * provider lookup and module call again.
 */
package com.melrodor.melrodor.di;

import com.melrodor.melrodor.ui.presenters.UserBlogRecipesPresenter;
import com.melrodor.melrodor.ui.presenters.UserBlogRecipesPresenterImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresenterModule_ProvideUserBlogRecipesPresenterFactory implements Factory<UserBlogRecipesPresenter> {
  private final PresenterModule module;
  private final Provider<UserBlogRecipesPresenterImpl> presenterProvider;

  public PresenterModule_ProvideUserBlogRecipesPresenterFactory(PresenterModule module, Provider<UserBlogRecipesPresenterImpl> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public UserBlogRecipesPresenter get() {
    // Null from the module method is turned into a NullPointerException with this message instead
    // of being returned.
    return Preconditions.checkNotNull(
        module.provideUserBlogRecipesPresenter(presenterProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UserBlogRecipesPresenter> create(PresenterModule module, Provider<UserBlogRecipesPresenterImpl> presenterProvider) {
    return new PresenterModule_ProvideUserBlogRecipesPresenterFactory(module, presenterProvider);
  }
}
