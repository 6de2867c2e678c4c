/*
 * Produces a CommentPresenter on request: get() draws a CommentPresenterImpl from the stored
 * provider, passes it through PresenterModule.provideCommentLikePresenter and checks the result.
 * The static create() builds one from a module and a provider.
 */
package com.melrodor.melrodor.di;

import com.melrodor.melrodor.ui.presenters.CommentPresenter;
import com.melrodor.melrodor.ui.presenters.CommentPresenterImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresenterModule_ProvideCommentLikePresenterFactory implements Factory<CommentPresenter> {
  private final PresenterModule module;
  private final Provider<CommentPresenterImpl> presenterProvider;

  public PresenterModule_ProvideCommentLikePresenterFactory(PresenterModule module,
      Provider<CommentPresenterImpl> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public CommentPresenter get() {
    // Each call asks the provider again and caches nothing here; a null from the module throws
    // with the quoted message.
    return Preconditions.checkNotNull(module.provideCommentLikePresenter(presenterProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CommentPresenter> create(PresenterModule module, Provider<CommentPresenterImpl> presenterProvider) {
    return new PresenterModule_ProvideCommentLikePresenterFactory(module, presenterProvider);
  }
}
