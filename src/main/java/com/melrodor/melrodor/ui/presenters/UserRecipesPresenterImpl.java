/*
 * Presents a paginated list of one user's recipes. Attaching a view registers the presenter on the
 * Otto bus and queues a load. Loading is done by interactors run on BackgroundExecutor, and their
 * results come back as OnRecipeListUpdatedEvent tagged with a request code. onRecipesUpdated takes
 * the event's page state into mPagination, replaces or extends the view's list, and sends page
 * analytics. mPagination is the mutable state that refresh, next-batch and the event handler
 * share; bus registration follows attach and detach.
 */
package com.melrodor.melrodor.ui.presenters;

import com.google.common.base.Optional;
import com.google.common.base.Preconditions;
import com.melrodor.melrodor.cache.AppState;
import com.melrodor.melrodor.di.qualifiers.ActivityScope;
import com.melrodor.melrodor.interactors.Interactor;
import com.melrodor.melrodor.interactors.UpdateUserRecipesInteractorFactory;
import com.melrodor.melrodor.model.InteractorData;
import com.melrodor.melrodor.model.Navigator;
import com.melrodor.melrodor.model.Pagination;
import com.melrodor.melrodor.model.Recipe;
import com.melrodor.melrodor.ui.viewholders.RecipeViewHolder;
import com.melrodor.melrodor.utils.AmplitudeManager;
import com.melrodor.melrodor.utils.BackgroundExecutor;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import javax.inject.Inject;

@ActivityScope
public class UserRecipesPresenterImpl extends BasePresenter<UserRecipesPresenter.UI> implements UserRecipesPresenter {

    final AppState appState;
    final BackgroundExecutor backgroundExecutor;
    final Navigator navigator;
    private final UpdateUserRecipesInteractorFactory updateUserRecipesInteractorFactory;
    /**
     * Every request this presenter queues carries this code, so onRecipesUpdated ignores list
     * events that other requesters on the same bus cause.
     */
    private static final int REQ_CODE_RECIPE_SAVED = 2;
    /**
     * Paging state last taken from a result event; swipeRefresh and each matching event replace
     * it, and requests only ever send copies of it.
     */
    private Pagination mPagination = new Pagination();
    private final Bus bus;

    @Inject
    public UserRecipesPresenterImpl(AppState appState, Navigator navigator, BackgroundExecutor backgroundExecutor,
                                    UpdateUserRecipesInteractorFactory updateUserRecipesInteractorFactory,
                                    Bus bus) {
        this.bus = bus;
        this.appState = Preconditions.checkNotNull(appState);
        this.backgroundExecutor = Preconditions.checkNotNull(backgroundExecutor);
        this.navigator = Preconditions.checkNotNull(navigator);
        this.updateUserRecipesInteractorFactory = Preconditions.checkNotNull(updateUserRecipesInteractorFactory);
    }

    @Override
    protected void onUIAttached(UI ui, boolean reattach) {
        // Registering before the load is queued means the result event, raised from the background
        // work, cannot arrive while the presenter is not yet listening.
        bus.register(this);
        // A first attach shows the spinner; a reattach passes false so content already on screen
        // is not covered.
        ui.showLoading(!reattach);
        refreshUserRecipes();
    }

    @Override
    protected void onUIDetached(UI ui) {
        bus.unregister(this);
    }

    @Override
    public void swipeRefresh() {
        // The paging state is replaced before the refresh, since refreshUserRecipes builds its
        // request from mPagination.
        mPagination = new Pagination(true);
        refreshUserRecipes();
    }

    private void refreshUserRecipes() {
        Optional<UI> optionalUserRecipesView = ui();
        if (optionalUserRecipesView.isPresent()) {
            // Works on a copy so stepBackwards leaves mPagination alone; the stored state changes
            // only when the result event arrives.
            Pagination p = new Pagination.Builder().copy(mPagination).build();
            // Unlike requestNextRecipeBatch, this copy is stepped back one position before
            // sending, and the analytics page is fixed at 1.
            p.stepBackwards();
            backgroundExecutor.execute(updateUserRecipesInteractorFactory.create(
                    optionalUserRecipesView.get().getUserId(),
                    new InteractorData.Builder()
                            .pagination(p)
                            .page(optionalUserRecipesView.get().getAmplitudePageInfo(1))
                            .build(),
                    REQ_CODE_RECIPE_SAVED
            ));
        }
    }

    @Override
    public void requestNextRecipeBatch() {
        // The request gets a copy, and the analytics page info is built for the copy's next page
        // rather than its current one.
        Pagination p = new Pagination.Builder().copy(mPagination).build();
        Optional<UI> view = ui();
        if (view.isPresent()) {
            backgroundExecutor.execute(updateUserRecipesInteractorFactory.create(
                    view.get().getUserId(),
                    new InteractorData.Builder()
                            .pagination(p)
                            .page(view.get().getAmplitudePageInfo(p.getNextPage()))
                            .build(),
                    REQ_CODE_RECIPE_SAVED)
            );
        }
    }

    @Subscribe
    public void onRecipesUpdated(AppState.OnRecipeListUpdatedEvent event) {
        Optional<UI> optionalView = ui();
        if (optionalView.isPresent() && event.getRequestCode() == REQ_CODE_RECIPE_SAVED) {

            optionalView.get().showLoading(false);
            // The page before this update, with 0 read as 1 so a first load does not count as
            // moving forward: current 0 becomes 1, the event reports page 1, and 1 > 1 is false,
            // so analytics fire only if the new state is marked refreshed.
            int previousPage = (mPagination.getCurrentPage() == 0) ? 1 : mPagination.getCurrentPage();
            mPagination = event.getPageState();

            // An event that is not an update replaces the list; an update appends its items to
            // what is shown.
            if (!event.isUpdate()) {
                optionalView.get().clear();
            }

            optionalView.get().addRecipes(event.getUpdatedItems());
            optionalView.get().setHasMoreRecipes(event.hasMoreItems());

            // Analytics are sent on a refresh or when the page moved forward; the refreshed flag
            // is cleared first on the newly stored state.
            if (mPagination.isRefreshed() || mPagination.getCurrentPage() > previousPage) {
                mPagination.setIsRefreshed(false);
                sendAmplitudeData();
            }
        }
    }

    @Override
    public void showRecipeDetail(RecipeViewHolder holder, Recipe recipe) {
        // The recipe goes into AppState before navigation because the detail screen is opened with
        // only its id.
        appState.putRecipe(recipe);
        navigator.openRecipeDetail(recipe.getId());
    }

    @Override
    public void showRecipeURL(Recipe recipe) {
        navigator.goToRecipeWeb(recipe);
    }

    @Subscribe
    public void onError(Interactor.OnClientErrorEvent event) {
        if (ui().isPresent()) {
            ui().get().showLoading(false);
        }
    }

    @Subscribe
    public void onAPIError(Interactor.OnAPIErrorEvent event) {
        if (ui().isPresent()) {
            ui().get().showLoading(false);
        }
    }

    @Override
    public void sendAmplitudeData() {
        // Reads the page from mPagination, so calling it before a result event is stored reports
        // the previous page.
        if (ui().isPresent()) {
            AmplitudeManager.instance().sendDataForPage(
                    ui().get().getAmplitudePageInfo(mPagination.getCurrentPage()));
        }
    }

    @Override
    public int getCurrentPage() {
        return mPagination.getCurrentPage();
    }
}
