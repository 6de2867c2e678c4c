/*
 * Presents the save-recipe screen. On attach it subscribes to the event bus and, for a logged-in
 * session, starts loading the user's cookbooks on the background executor. Results come back as
 * bus events rather than return values. The cookbook-list handler stores the returned pagination,
 * which later drives requestNextCookbookBatch, and the creation handler appends the new cookbook.
 * Each user action builds an interactor from a factory and submits it to the executor. The two
 * result handlers only run while the presenter is registered, between onUIAttached and
 * onUIDetached.
 */
package com.melrodor.melrodor.ui.presenters;

import com.melrodor.melrodor.cache.AppState;
import com.melrodor.melrodor.di.qualifiers.ActivityScope;
import com.melrodor.melrodor.interactors.AddNewCookbookInteractor;
import com.melrodor.melrodor.interactors.AddNewCookbookInteractorFactory;
import com.melrodor.melrodor.interactors.AddRecipeToCookbookInteractorFactory;
import com.melrodor.melrodor.interactors.UpdateUserCookbooksInteractorFactory;
import com.melrodor.melrodor.model.Cookbook;
import com.melrodor.melrodor.model.InteractorData;
import com.melrodor.melrodor.model.Pagination;
import com.melrodor.melrodor.model.Recipe;
import com.melrodor.melrodor.model.Session;
import com.melrodor.melrodor.model.User;
import com.melrodor.melrodor.utils.BackgroundExecutor;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import javax.inject.Inject;

import static com.google.common.base.Preconditions.checkNotNull;

@ActivityScope
public class SaveRecipePresenterImpl extends BasePresenter<SaveRecipePresenter.UI> implements SaveRecipePresenter {

    /**
     * Tags cookbook-list requests from this presenter. onUserCookbooksUpdated drops events
     * carrying any other code, so list results requested elsewhere do not replace this screen's
     * list.
     */
    private static final int REQ_CODE_USER_COOKBOOKS = 11;

    private final AppState mAppState;
    private final BackgroundExecutor mExecutor;
    private final AddNewCookbookInteractorFactory mAddNewCookbookInteractorFactory;
    private final UpdateUserCookbooksInteractorFactory mUpdateUserCookbooksInteractorFactory;
    private final Session mSession;
    private final Bus mEventBus;
    private final AddRecipeToCookbookInteractorFactory mAddRecipeToCookbookInteractorFactory;

    /**
     * Page state from the latest cookbook-list result. It is null until the first result arrives
     * and again after each reload, which keeps requestNextCookbookBatch from firing in between.
     */
    private Pagination mPagination;

    /**
     * Each checkNotNull call throws NullPointerException here, at construction, when its
     * dependency is null, rather than at first use.
     */
    @Inject
    public SaveRecipePresenterImpl(AppState appState, BackgroundExecutor executor,
                                   AddNewCookbookInteractorFactory addNewCookbookInteractorFactory,
                                   UpdateUserCookbooksInteractorFactory updateUserCookbooksInteractorFactory,
                                   Session session, Bus eventBus, AddRecipeToCookbookInteractorFactory addRecipeToCookbookInteractorFactory){
        mEventBus = eventBus;
        mAppState = checkNotNull(appState);
        mExecutor = checkNotNull(executor);
        mSession = checkNotNull(session);
        mAddNewCookbookInteractorFactory = checkNotNull(addNewCookbookInteractorFactory);
        mUpdateUserCookbooksInteractorFactory = checkNotNull(updateUserCookbooksInteractorFactory);
        mAddRecipeToCookbookInteractorFactory = checkNotNull(addRecipeToCookbookInteractorFactory);
    }

    @Override
    protected void onUIAttached(UI ui, boolean firstAttach) {
        // Registering before the load starts lets the cookbook-list event posted by the interactor
        // reach onUserCookbooksUpdated.
        mEventBus.register(this);
        if(mSession.isLoggedIn()) {
            updateCookbookList();
        } else {
            // When logged out, nothing will be loaded, so the loading indicator is hidden straight
            // away; addNewCookbook then only adds local cookbooks.
            ui().get().showLoading(false);
        }
    }

    /**
     * Called only for a logged-in session, since it reads the user id through getUser().get(). It
     * reloads from the start: clearing mPagination makes the request carry no page state and
     * blocks next-batch requests until the new result stores fresh page state.
     */
    private void updateCookbookList() {
        mPagination = null;
        mExecutor.execute( mUpdateUserCookbooksInteractorFactory
                .create(mSession.getUser().get().getUserId(),
                new InteractorData.Builder()
                        .pagination(mPagination).build(),
                REQ_CODE_USER_COOKBOOKS));
    }

    @Override
    public void requestNextCookbookBatch() {

        // A no-op until a first result has set mPagination, and again once the stored page state
        // reports no further pages. Otherwise the stored pagination travels with the request.
        if(mPagination != null
                && mPagination.hasMorePages()) {
            mExecutor.execute( mUpdateUserCookbooksInteractorFactory
                    .create(mSession.getUser().get().getUserId(),
                    new InteractorData.Builder()
                            .pagination(mPagination).build(),
                    REQ_CODE_USER_COOKBOOKS));
        }
    }

    @Override
    protected void onUIDetached(UI ui) {
        // Unregistering stops both handlers, so events that finish after the screen is gone are
        // not delivered here.
        mEventBus.unregister(this);
    }

    @Subscribe
    public void onUserCookbooksUpdated(AppState.CookbooksUpdatedEvent event) {

        // Needs both an attached UI and a matching request code. The returned list replaces the
        // shown one via setCookbooks, mPagination is updated for the next-batch check, and loading
        // is hidden.
        if(ui().isPresent()
                && event.getRequestCode() == REQ_CODE_USER_COOKBOOKS) {
            mPagination = event.getPageState();
            ui().get().setCookbooks(event.getUpdatedItems());
            ui().get().showLoading(false);
        }
    }

    @Subscribe
    public void onUserCookbookCreated(AddNewCookbookInteractor.OnCookbookCreatedEvent event) {
        // Ends the loading state started in addNewCookbook and adds the created cookbook to the
        // shown list without reloading it.
        if(ui().isPresent()){
            ui().get().showLoading(false);
            ui().get().appendCookbook(event.getNewCookbook());
        }
    }

    @Override
    public void addNewCookbook(final String cookbookTitle) {
        // Does nothing when no UI is attached.
        if(ui().isPresent()){

            // When logged in, the cookbook is created in the background and the UI shows loading
            // until onUserCookbookCreated. When logged out, a cookbook carrying only the title is
            // appended at once and nothing is sent.
            if(mSession.isLoggedIn()) {
                final int userId = mSession.getUser().get().getUserId();
                ui().get().showLoading(true);
                mExecutor.execute(mAddNewCookbookInteractorFactory.create(cookbookTitle, userId));
            } else {
                ui().get().appendCookbook(new Cookbook.Builder()
                        .title(cookbookTitle)
                        .build());
            }
        }
    }

    @Override
    public boolean isLoggedIn() {
        return mSession.isLoggedIn();
    }

    @Override
    public void saveRecipe(Cookbook selectedCookbook, Recipe currentRecipeModel) {
        // Only the two ids are passed on. The interactor runs on the executor, and no result event
        // for it is handled in this presenter, so the UI is not updated here.
        final int cookbookId = selectedCookbook.getCookbookId();
        final int recipeId = currentRecipeModel.getId();
        mExecutor.execute(mAddRecipeToCookbookInteractorFactory.create(recipeId, cookbookId));
    }
}
