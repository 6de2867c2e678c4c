/*
 * Builds CommentPresenterImpl objects for Dagger. It holds a javax.inject Provider for each
 * constructor dependency, plus a MembersInjector. When get() is called, it asks every provider for
 * a value and passes the twelve values to CommentPresenterImpl's constructor in the order that
 * constructor declares. It then runs member injection on the new object and returns it. The static
 * create method does nothing but forward to this class's own constructor.
 */
package com.melrodor.melrodor.ui.presenters;

import com.melrodor.melrodor.interactors.AddCommentInteractorFactory;
import com.melrodor.melrodor.interactors.AddCommentLikeInteractorFactory;
import com.melrodor.melrodor.interactors.CommentInteractorFactory;
import com.melrodor.melrodor.interactors.CommentLikeInteractorFactory;
import com.melrodor.melrodor.interactors.DeleteCommentInteractorFactory;
import com.melrodor.melrodor.interactors.DeleteCommentLikeInteractorFactory;
import com.melrodor.melrodor.interactors.ReplyCommentInteractorFactory;
import com.melrodor.melrodor.interactors.ReplyViewAllInteractorFactory;
import com.melrodor.melrodor.model.Navigator;
import com.melrodor.melrodor.model.Session;
import com.melrodor.melrodor.utils.BackgroundExecutor;
import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * No presenter is kept here; get() builds a new one on every call.
 */
public final class CommentPresenterImpl_Factory implements Factory<CommentPresenterImpl> {
  /**
   * get() applies this after construction. MembersInjectors.injectMembers injects the object's
   * members and returns that same object.
   */
  private final MembersInjector<CommentPresenterImpl> commentPresenterImplMembersInjector;
  private final Provider<Bus> eventBusProvider;
  private final Provider<BackgroundExecutor> executorProvider;
  private final Provider<Navigator> navigatorProvider;
  private final Provider<Session> sessionProvider;
  /**
   * These provider names differ from the parameter names of CommentPresenterImpl's constructor.
   * Only the order of the values in get() ties each provider to its parameter. Every parameter has
   * a distinct type, so a swap there would not compile.
   */
  private final Provider<CommentLikeInteractorFactory> commentLikeInMelroDorInteractorFactoryProvider;
  private final Provider<CommentInteractorFactory> commentInMelroDorInteractorFactoryProvider;
  private final Provider<AddCommentInteractorFactory> addCommentInMelroDorInteractorFactoryProvider;
  private final Provider<AddCommentLikeInteractorFactory> addCommentLikeInMelroDorInteractorFactoryProvider;
  private final Provider<DeleteCommentLikeInteractorFactory> deleteCommentLikeInMelroDorInteractorFactoryProvider;
  private final Provider<ReplyCommentInteractorFactory> replyCommentInMelroDorInteractorFactoryProvider;
  private final Provider<ReplyViewAllInteractorFactory> replyViewAllCommentInMelroDorInteractorFactoryProvider;
  private final Provider<DeleteCommentInteractorFactory> deleteCommentInteractorFactoryProvider;

  /**
   * The providers are stored without being called, so no dependency is created until get() runs.
   */
  public CommentPresenterImpl_Factory(
      MembersInjector<CommentPresenterImpl> commentPresenterImplMembersInjector,
      Provider<Bus> eventBusProvider,
      Provider<BackgroundExecutor> executorProvider,
      Provider<Navigator> navigatorProvider,
      Provider<Session> sessionProvider,
      Provider<CommentLikeInteractorFactory> commentLikeInMelroDorInteractorFactoryProvider,
      Provider<CommentInteractorFactory> commentInMelroDorInteractorFactoryProvider,
      Provider<AddCommentInteractorFactory> addCommentInMelroDorInteractorFactoryProvider,
      Provider<AddCommentLikeInteractorFactory> addCommentLikeInMelroDorInteractorFactoryProvider,
      Provider<DeleteCommentLikeInteractorFactory> deleteCommentLikeInMelroDorInteractorFactoryProvider,
      Provider<ReplyCommentInteractorFactory> replyCommentInMelroDorInteractorFactoryProvider,
      Provider<ReplyViewAllInteractorFactory> replyViewAllCommentInMelroDorInteractorFactoryProvider,
      Provider<DeleteCommentInteractorFactory> deleteCommentInteractorFactoryProvider) {
    this.commentPresenterImplMembersInjector = commentPresenterImplMembersInjector;
    this.eventBusProvider = eventBusProvider;
    this.executorProvider = executorProvider;
    this.navigatorProvider = navigatorProvider;
    this.sessionProvider = sessionProvider;
    this.commentLikeInMelroDorInteractorFactoryProvider =
        commentLikeInMelroDorInteractorFactoryProvider;
    this.commentInMelroDorInteractorFactoryProvider = commentInMelroDorInteractorFactoryProvider;
    this.addCommentInMelroDorInteractorFactoryProvider = addCommentInMelroDorInteractorFactoryProvider;
    this.addCommentLikeInMelroDorInteractorFactoryProvider =
        addCommentLikeInMelroDorInteractorFactoryProvider;
    this.deleteCommentLikeInMelroDorInteractorFactoryProvider =
        deleteCommentLikeInMelroDorInteractorFactoryProvider;
    this.replyCommentInMelroDorInteractorFactoryProvider =
        replyCommentInMelroDorInteractorFactoryProvider;
    this.replyViewAllCommentInMelroDorInteractorFactoryProvider =
        replyViewAllCommentInMelroDorInteractorFactoryProvider;
    this.deleteCommentInteractorFactoryProvider = deleteCommentInteractorFactoryProvider;
  }

  @Override
  public CommentPresenterImpl get() {
    // Each provider is called once per get(), in argument order: bus, executor, navigator,
    // session, then the eight interactor factories. If any provider except the bus returns null,
    // CommentPresenterImpl's checkNotNull throws during construction, before member injection
    // runs.
    return MembersInjectors.injectMembers(
        commentPresenterImplMembersInjector,
        new CommentPresenterImpl(
            eventBusProvider.get(),
            executorProvider.get(),
            navigatorProvider.get(),
            sessionProvider.get(),
            commentLikeInMelroDorInteractorFactoryProvider.get(),
            commentInMelroDorInteractorFactoryProvider.get(),
            addCommentInMelroDorInteractorFactoryProvider.get(),
            addCommentLikeInMelroDorInteractorFactoryProvider.get(),
            deleteCommentLikeInMelroDorInteractorFactoryProvider.get(),
            replyCommentInMelroDorInteractorFactoryProvider.get(),
            replyViewAllCommentInMelroDorInteractorFactoryProvider.get(),
            deleteCommentInteractorFactoryProvider.get()));
  }

  /**
   * Forwards its thirteen arguments to the constructor unchanged and in the same order.
   */
  public static Factory<CommentPresenterImpl> create(
      MembersInjector<CommentPresenterImpl> commentPresenterImplMembersInjector,
      Provider<Bus> eventBusProvider,
      Provider<BackgroundExecutor> executorProvider,
      Provider<Navigator> navigatorProvider,
      Provider<Session> sessionProvider,
      Provider<CommentLikeInteractorFactory> commentLikeInMelroDorInteractorFactoryProvider,
      Provider<CommentInteractorFactory> commentInMelroDorInteractorFactoryProvider,
      Provider<AddCommentInteractorFactory> addCommentInMelroDorInteractorFactoryProvider,
      Provider<AddCommentLikeInteractorFactory> addCommentLikeInMelroDorInteractorFactoryProvider,
      Provider<DeleteCommentLikeInteractorFactory> deleteCommentLikeInMelroDorInteractorFactoryProvider,
      Provider<ReplyCommentInteractorFactory> replyCommentInMelroDorInteractorFactoryProvider,
      Provider<ReplyViewAllInteractorFactory> replyViewAllCommentInMelroDorInteractorFactoryProvider,
      Provider<DeleteCommentInteractorFactory> deleteCommentInteractorFactoryProvider) {
    return new CommentPresenterImpl_Factory(
        commentPresenterImplMembersInjector,
        eventBusProvider,
        executorProvider,
        navigatorProvider,
        sessionProvider,
        commentLikeInMelroDorInteractorFactoryProvider,
        commentInMelroDorInteractorFactoryProvider,
        addCommentInMelroDorInteractorFactoryProvider,
        addCommentLikeInMelroDorInteractorFactoryProvider,
        deleteCommentLikeInMelroDorInteractorFactoryProvider,
        replyCommentInMelroDorInteractorFactoryProvider,
        replyViewAllCommentInMelroDorInteractorFactoryProvider,
        deleteCommentInteractorFactoryProvider);
  }
}
