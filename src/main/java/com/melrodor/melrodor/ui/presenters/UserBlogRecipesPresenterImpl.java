/*
 * Drives a screen that lists one user's or one site's blog recipes. While a view is attached, it
 * listens on the Otto bus and asks the background executor to run an update interactor for the
 * wanted page. It then applies the resulting list event to the view. Every request carries
 * REQ_CODE_RECIPE_SAVED, and the update handler ignores events with any other code. mPagination is
 * the only mutable state: swipe refresh, next-batch requests and analytics all read it, and each
 * matching event replaces it wholesale.
 */
package com.melrodor.melrodor.ui.presenters;

import com.google.common.base.Preconditions;
import com.melrodor.melrodor.cache.AppState;
import com.melrodor.melrodor.di.qualifiers.ActivityScope;
import com.melrodor.melrodor.interactors.Interactor;
import com.melrodor.melrodor.interactors.UpdateUserBlogRecipesInteractorFactory;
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
public class UserBlogRecipesPresenterImpl extends BasePresenter<UserBlogRecipesPresenter.UI>
        implements UserBlogRecipesPresenter {

    final AppState mAppState;
    final Navigator mNavigator;
    final BackgroundExecutor mExecutor;
    private final Bus mBus;
    final UpdateUserBlogRecipesInteractorFactory mUpdateUserRecipesInteractorFactory;

    /**
     * Only swipeRefresh and onRecipesUpdated assign this field; requests build their own state
     * from it through Pagination.Builder.
     */
    private Pagination mPagination = new Pagination();

    /**
     * Tags each request so that onRecipesUpdated can pick out the list events meant for this
     * presenter.
     */
    private static final int REQ_CODE_RECIPE_SAVED = 2;

    @Inject
    public UserBlogRecipesPresenterImpl(AppState appState, Navigator navigator, BackgroundExecutor executor, UpdateUserBlogRecipesInteractorFactory updateUserRecipesInteractorFactory, Bus bus) {
        mBus = bus;
        mAppState = Preconditions.checkNotNull(appState);
        mExecutor = Preconditions.checkNotNull(executor);
        mNavigator = Preconditions.checkNotNull(navigator);
        mUpdateUserRecipesInteractorFactory = Preconditions.checkNotNull(updateUserRecipesInteractorFactory);
    }

    @Override
    protected void onUIAttached(UserBlogRecipesPresenter.UI ui, boolean fromBackground) {
        // The presenter registers on attach and unregisters on detach, so bus events reach it
        // while a view is attached.
        mBus.register(this);

        // A view coming back from the background keeps its content, so the loading indicator is
        // shown only on a first attach; the current page is reloaded in both cases.
        ui.showLoading(!fromBackground);
        refreshUserRecipes();
    }

    @Override
    protected void onUIDetached(UserBlogRecipesPresenter.UI ui) {
        mBus.unregister(this);
    }

    @Override
    public void swipeRefresh() {
        // Starts over from a fresh Pagination built with the true flag, and the reload below works
        // from that state.
        mPagination = new Pagination(true);
        refreshUserRecipes();
    }

    private void refreshUserRecipes() {
        // Without an attached view there is no user or site id to request, so nothing is sent.
        if (ui().isPresent()) {
            // Step back so the current page is requested again instead of the next one
            Pagination currentPageState = new Pagination.Builder()
                    .copy(mPagination)
                    .build();
            currentPageState.stepBackwards();

            // The work runs on the background executor and nothing comes back here; the view
            // changes only when a matching list event arrives on the bus.
            mExecutor.execute(
                    mUpdateUserRecipesInteractorFactory.create(
                            ui().get().getUserId(),
                            ui().get().getSiteId(),
                            new InteractorData.Builder()
                                    .pagination(currentPageState)
                                    .page(ui().get().getAmplitudePageInfo(1))
                                    .build(),
                            REQ_CODE_RECIPE_SAVED,
                            ui().get().getIsSite()
                    )
            );
        }
    }

    @Override
    public void requestNextRecipeBatch() {
        // Unlike refreshUserRecipes, this state is not stepped back, and the analytics page comes
        // from its next page number.
        Pagination nextPaginationState = new Pagination.Builder()
                .copy(mPagination)
                .build();

        mExecutor.execute(
                mUpdateUserRecipesInteractorFactory.create(
                        ui().get().getUserId(),
                        ui().get().getSiteId(),
                        new InteractorData.Builder()
                                .pagination(nextPaginationState)
                                .page(ui().get().getAmplitudePageInfo(nextPaginationState.getNextPage()))
                                .build(),
                        REQ_CODE_RECIPE_SAVED,
                        ui().get().getIsSite()
                )
        );
    }

    @Subscribe
    public void onRecipesUpdated(final AppState.OnRecipeListUpdatedEvent event) {
        if (ui().isPresent()) {
            final UI ui = ui().get();

            if (event.getRequestCode() == REQ_CODE_RECIPE_SAVED) {
                ui.showLoading(false);
                // Remembers the page shown before the event, counting 0 as 1. For example, a
                // previous page of 0 becomes 1; an event at page 1 is not greater, so analytics go
                // out only if the new state is marked refreshed, while an event at page 2 would
                // send them.
                int currenPageBeforeData = mPagination.getCurrentPage() == 0 ? 1 : mPagination.getCurrentPage();
                mPagination = event.getPageState();

                // A non-update event carries a fresh list, so the old rows are dropped first; an
                // update appends to the rows already shown.
                if (!event.isUpdate()) {
                    ui.clear();
                }

                ui.addRecipes(event.getUpdatedItems());
                ui.setHasMoreRecipes(event.hasMoreItems());

                // Analytics are sent for a refreshed state or when the event moved past the
                // previous page; the refreshed flag is then cleared on the stored state.
                if(mPagination.isRefreshed() || mPagination.getCurrentPage()>currenPageBeforeData){
                    mPagination.setIsRefreshed(false);
                    sendAmplitudeData();
                }
            }
        }
    }

    @Override
    public void showRecipeDetail(RecipeViewHolder v, Recipe recipe) {
        // The recipe is put into AppState before navigating, and the navigator receives only its
        // id.
        mAppState.putRecipe(recipe);
        mNavigator.openRecipeDetail(recipe.getId());
    }

    @Override
    public void showRecipeURL(Recipe recipe) {
        mNavigator.goToRecipeWeb(recipe);
    }

    @Subscribe
    public void onError(Interactor.OnClientErrorEvent news) {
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
        if (ui().isPresent()) {
            // Reports the page held in mPagination, which is the page of the last applied event.
            AmplitudeManager.instance().sendDataForPage(ui().get().getAmplitudePageInfo(mPagination.getCurrentPage()));
        }
    }

    @Override
    public int getCurrentPage() {
        return mPagination.getCurrentPage();
    }

}
