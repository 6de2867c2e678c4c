/*
 * Connects a comment screen to background interactors and to events on the Otto bus. Each request
 * method may first turn on the screen's loading indicator. It then builds an interactor from the
 * matching factory, using the caller's ids or text, and hands it to the background executor.
 * Results come back as bus events. The @Subscribe methods handle them and update the attached UI
 * when one is present. The presenter receives those events only between onUIAttached and
 * onUIDetached, because that is the span in which it is registered on the bus.
 */
package com.melrodor.melrodor.ui.presenters;

import com.google.common.base.Optional;
import com.google.common.base.Preconditions;
import com.melrodor.melrodor.cache.AppState;
import com.melrodor.melrodor.di.qualifiers.ActivityScope;
import com.melrodor.melrodor.interactors.AddCommentInteractor;
import com.melrodor.melrodor.interactors.AddCommentInteractorFactory;
import com.melrodor.melrodor.interactors.AddCommentLikeInteractor;
import com.melrodor.melrodor.interactors.AddCommentLikeInteractorFactory;
import com.melrodor.melrodor.interactors.CommentInteractor;
import com.melrodor.melrodor.interactors.CommentInteractorFactory;
import com.melrodor.melrodor.interactors.CommentLikeInteractor;
import com.melrodor.melrodor.interactors.CommentLikeInteractorFactory;
import com.melrodor.melrodor.interactors.DeleteCommentInteractorFactory;
import com.melrodor.melrodor.interactors.DeleteCommentLikeInteractor;
import com.melrodor.melrodor.interactors.DeleteCommentLikeInteractorFactory;
import com.melrodor.melrodor.interactors.ReplyCommentInteractor;
import com.melrodor.melrodor.interactors.ReplyCommentInteractorFactory;
import com.melrodor.melrodor.interactors.ReplyViewAllInteractor;
import com.melrodor.melrodor.interactors.ReplyViewAllInteractorFactory;
import com.melrodor.melrodor.model.Navigator;
import com.melrodor.melrodor.model.Recipe;
import com.melrodor.melrodor.model.RecipeComment;
import com.melrodor.melrodor.model.Session;
import com.melrodor.melrodor.ui.viewholders.RecipeViewHolder;
import com.melrodor.melrodor.utils.BackgroundExecutor;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * The attached UI and the attach and detach rules come from BasePresenter. A UI must be attached,
 * and the bus registration done, before any result event can reach this class.
 */
@ActivityScope
public class CommentPresenterImpl extends BasePresenter<CommentPresenter.UI> implements CommentPresenter {

    // Bus
    private final Bus eventBus;
    // user session
    private final Session session;
    // Navigator
    private final Navigator navigator;
    // Threadpool
    private final BackgroundExecutor backgroundExecutor;
    // Factories
    private final DeleteCommentInteractorFactory deleteCommentInteractorFactory;
    /**
     * Each factory turns request arguments into a job for backgroundExecutor. The presenter keeps
     * no reference to the jobs it creates.
     */
    private final CommentInteractorFactory commentInteractorFactory;
    private final AddCommentInteractorFactory addCommentInteractorFactory;
    private final CommentLikeInteractorFactory commentLikeInteractorFactory;
    private final ReplyCommentInteractorFactory replyCommentInteractorFactory;
    private final AddCommentLikeInteractorFactory addCommentLikeInteractorFactory;
    private final DeleteCommentLikeInteractorFactory deleteCommentLikeInteractorFactory;
    private final ReplyViewAllInteractorFactory replyViewAllInteractorFactory;

    /**
     * Every dependency except eventBus goes through checkNotNull, so a missing one fails here with
     * a NullPointerException rather than at first use. eventBus is stored as given and is first
     * used when a UI attaches.
     */
    @Inject
    public CommentPresenterImpl(Bus eventBus,
                                BackgroundExecutor executor,
                                Navigator navigator,
                                Session session,
                                CommentLikeInteractorFactory commentLikeInteractorFactory,
                                CommentInteractorFactory commentInteractorFactory,
                                AddCommentInteractorFactory addCommentInteractorFactory,
                                AddCommentLikeInteractorFactory addCommentLikeInteractorFactory,
                                DeleteCommentLikeInteractorFactory deleteCommentLikeInteractorFactory,
                                ReplyCommentInteractorFactory replyCommentInteractorFactory,
                                ReplyViewAllInteractorFactory replyViewAllInteractorFactory,
                                DeleteCommentInteractorFactory deleteCommentInteractorFactory) {
        this.eventBus = eventBus;
        this.session = Preconditions.checkNotNull(session);
        this.navigator = Preconditions.checkNotNull(navigator);
        this.backgroundExecutor = Preconditions.checkNotNull(executor);
        this.deleteCommentInteractorFactory = Preconditions.checkNotNull(deleteCommentInteractorFactory);
        this.commentInteractorFactory = Preconditions.checkNotNull(commentInteractorFactory);
        this.addCommentInteractorFactory = Preconditions.checkNotNull(addCommentInteractorFactory);
        this.commentLikeInteractorFactory = Preconditions.checkNotNull(commentLikeInteractorFactory);
        this.replyCommentInteractorFactory = Preconditions.checkNotNull(replyCommentInteractorFactory);
        this.addCommentLikeInteractorFactory = Preconditions.checkNotNull(addCommentLikeInteractorFactory);
        this.deleteCommentLikeInteractorFactory = Preconditions.checkNotNull(deleteCommentLikeInteractorFactory);
        this.replyViewAllInteractorFactory = Preconditions.checkNotNull(replyViewAllInteractorFactory);
    }

    @Override
    protected void onUIAttached(UI ui, boolean isNew) {
        // BasePresenter calls this only for a UI whose hashCode differs from the current one.
        // Attaching the same UI again returns early there, so register does not run twice for one
        // attach.
        eventBus.register(this);
    }

    @Override
    protected void onUIDetached(UI ui) {
        // BasePresenter runs this before it clears mUI. From then on no @Subscribe handler here is
        // called, so result events posted while no UI is attached do not reach this presenter.
        eventBus.unregister(this);
    }

    @Override
    public void onCommentLikeRequested(int recipeId, int commentId) {
        final Optional<UI> ui = ui();
        if (ui.isPresent()) {
            // onCommentLikeSucceeded turns the indicator off again.
            ui.get().showLoading(true);
        }
        // The job is queued even when no UI is attached. Its result event reaches this presenter
        // only if a UI is attached by the time the event is posted.
        backgroundExecutor.execute(commentLikeInteractorFactory.create(recipeId, commentId));
    }

    @Override
    public void onGetAllCommentsRequested(int recipeId, boolean loadMore) {
        final Optional<UI> ui = ui();
        if (ui.isPresent()) {
            // onCommentListSucceeded turns this off and then shows the fetched list.
            ui.get().showLoading(true);
        }
        // loadMore goes unchanged to the factory; this class keeps no paging state of its own.
        backgroundExecutor.execute(commentInteractorFactory.create(recipeId, loadMore));
    }


    /**
     * No loading indicator is turned on here, yet onReplyCommentListSucceeded calls
     * showLoading(false) when the result arrives. The replies are shown through the same
     * displayComments call that top-level comments use.
     */
    @Override
    public void onGetAllReplyRequested(int recipeId, int commentId) {
        // Get all reply interactor
        backgroundExecutor.execute(replyViewAllInteractorFactory.create(recipeId, commentId));
    }

    @Override
    public void onGetAllCommentsReplyRequested(int recipeId, int commentId, int pageCount) {
        final Optional<UI> ui = ui();
        if (ui.isPresent()) {
            ui.get().showLoading(true);
        }
    }


    @Override
    public void showCommentDetail(Recipe recipe, RecipeViewHolder holder) {
        // Only the recipe id is passed to the navigator. The view holder argument plays no part in
        // the navigation.
        navigator.openRecipeDetail(recipe.getId());
    }

    /**
     * The factory takes the comment text first and the recipe id second, the reverse of this
     * method's parameter order.
     */
    @Override
    public void onAddCommentRequested(int recipeId, String comment) {
        // Adding comment to recipe
        backgroundExecutor.execute(addCommentInteractorFactory.create(comment, recipeId));
    }

    /**
     * Success arrives as OnReplyAddSucceededEvent and is handled by onReplyCommentAddSucceeded,
     * which asks the UI to refresh.
     */
    @Override
    public void onReplyCommentRequested(int recipeId, int commentId, String comment) {
        // Adding reply to comment
        backgroundExecutor.execute(replyCommentInteractorFactory.create(recipeId, commentId, comment));
    }

    /**
     * Unlike onCommentLikeRequested, this neither turns on nor clears a loading indicator. Success
     * leads to onLikeAddSucceeded and a UI refresh.
     */
    @Override
    public void onAddCommentLikeRequested(int recipeId, int commentId) {
        // Adding comment like interactor
        backgroundExecutor.execute(addCommentLikeInteractorFactory.create(recipeId, commentId));
    }

    /**
     * Success leads to onLikeDeleteSucceeded, which asks the UI to refresh. No indicator is shown
     * while the job runs.
     */
    @Override
    public void onDeleteCommentLikeRequested(int recipeId, int commentId) {
        // Deleting comment like interactor
        backgroundExecutor.execute(deleteCommentLikeInteractorFactory.create(recipeId, commentId));
    }


    /**
     * The whole RecipeComment goes to the factory, with the recipe id first, which reverses this
     * method's parameter order.
     */
    @Override
    public void onDeleteCommentRequested(RecipeComment comment, int recipeId) {
        // Delete comment
        Timber.d("DELETE recipe #" + recipeId + " comment: " + comment);
        // The comment is removed from the screen only later, in onDeleteCommentSucceeded.
        backgroundExecutor.execute(deleteCommentInteractorFactory.create(recipeId, comment));
    }

    /**
     * Otto picks handlers by the parameter's event type, so this runs for each
     * AppState.OnDeleteCommentSucceededEvent posted while the presenter is registered.
     */
    @Subscribe
    public void onDeleteCommentSucceeded(AppState.OnDeleteCommentSucceededEvent event) {
        // Comment removed from server, comments are refreshed in the UI
        Timber.d("onDeleteCommentRequested " + event.toString());

        // The UI is asked to refresh instead of having the deleted comment removed from the shown
        // list here.
        final Optional<CommentPresenter.UI> commentUI = ui();

        if (commentUI.isPresent()) {
            commentUI.get().refreshComment();
        }
    }

    //---- Otto events

    // Comment like succeeded
    @Subscribe
    public void onCommentLikeSucceeded(CommentLikeInteractor.OnCommentLikeFetchSucceededEvent event) {
        // This only clears the indicator. Nothing from the like result is passed to the UI.
        if (ui().isPresent()) {
            ui().get().showLoading(false);
        }
    }

    // On comment list fetch succeeded
    @Subscribe
    public void onCommentListSucceeded(CommentInteractor.OnCommentFetchSucceededEvent event) {
        // The indicator is cleared before the list is shown. The list is taken straight from the
        // event with no further processing.
        if (ui().isPresent()) {
            ui().get().showLoading(false);
            ui().get().displayComments(event.getCommentList());
        }
    }


    @Subscribe
    public void onReplyCommentListSucceeded(ReplyViewAllInteractor.OnCommentReplyFetchSucceededEvent event) {
        // The UI calls are the same as in onCommentListSucceeded, so the call alone does not tell
        // the UI whether it is getting replies or top-level comments.
        if (ui().isPresent()) {
            ui().get().showLoading(false);
            ui().get().displayComments(event.getCommentList());
        }
    }

    @Subscribe
    public void onCommentAddSucceeded(AddCommentInteractor.OnCommentAddSucceededEvent event) {
        // The UI is told to refresh; nothing in the event is read, so any new data has to come
        // from that refresh.
        if (ui().isPresent()) {
            ui().get().refreshComment();
        }
    }

    @Subscribe
    public void onLikeAddSucceeded(AddCommentLikeInteractor.OnLikeAddSucceededEvent event) {
        // This handler and the two after it only trigger a UI refresh and ignore their event's
        // contents.
        if (ui().isPresent()) {
            ui().get().refreshComment();
        }
    }

    @Subscribe
    public void onLikeDeleteSucceeded(DeleteCommentLikeInteractor.OnLikeDeleteSucceededEvent event) {
        if (ui().isPresent()) {
            ui().get().refreshComment();
        }
    }


    @Subscribe
    public void onReplyCommentAddSucceeded(ReplyCommentInteractor.OnReplyAddSucceededEvent event) {
        if (ui().isPresent()) {
            ui().get().refreshComment();
        }
    }
}
