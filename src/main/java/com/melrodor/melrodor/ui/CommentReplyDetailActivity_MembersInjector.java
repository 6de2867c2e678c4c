/*
 * Fills CommentReplyDetailActivity's injected fields from Provider instances. injectMembers sets
 * both mainPresenter and mPresenter, while the static injectMPresenter sets only mPresenter;
 * create is a factory for the injector.
 */
package com.melrodor.melrodor.ui;

import com.melrodor.melrodor.ui.presenters.CommentPresenter;
import com.melrodor.melrodor.ui.presenters.MainPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CommentReplyDetailActivity_MembersInjector implements MembersInjector<CommentReplyDetailActivity> {
    private final Provider<MainPresenter> mainPresenterProvider;

    private final Provider<CommentPresenter> mPresenterProvider;

    public CommentReplyDetailActivity_MembersInjector(Provider<MainPresenter> mainPresenterProvider, Provider<CommentPresenter> mPresenterProvider) {
        this.mainPresenterProvider = mainPresenterProvider;
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<CommentReplyDetailActivity> create(Provider<MainPresenter> mainPresenterProvider, Provider<CommentPresenter> mPresenterProvider) {
        return new com.melrodor.melrodor.ui.CommentReplyDetailActivity_MembersInjector(mainPresenterProvider, mPresenterProvider);
    }

    @Override
    public void injectMembers(CommentReplyDetailActivity instance) {
        // Rejects a null activity with a NullPointerException before any provider is called.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Each injection calls get() on both providers; whether that yields a new or shared
        // presenter depends on the providers passed in.
        instance.mainPresenter = mainPresenterProvider.get();
        instance.mPresenter = mPresenterProvider.get();
    }

    /**
     * Sets only mPresenter from the given provider and leaves mainPresenter untouched.
     */
    public static void injectMPresenter(CommentReplyDetailActivity instance, Provider<CommentPresenter> mPresenterProvider) {
        instance.mPresenter = mPresenterProvider.get();
    }
}
