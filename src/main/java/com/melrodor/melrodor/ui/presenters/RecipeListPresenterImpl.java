/*
 * Drives a paged recipe list screen. When a UI attaches, the presenter either shows copies of the
 * recipes cached in AppState or asks a background interactor for a page, and it renders the
 * results that come back as Otto bus events. Each list request goes to BackgroundExecutor as an
 * interactor built from a Pagination value and a request code. onRecipeListUpdated filters events
 * by that code, replaces mPagination with the returned page state and pushes the items to the UI.
 * The bus subscription lasts only from onUIAttached to onUIDetached, and like requests follow the
 * same path from interactor to event.
 */
package com.melrodor.melrodor.ui.presenters;

import com.google.common.base.Preconditions;
import com.melrodor.melrodor.cache.AppState;
import com.melrodor.melrodor.di.qualifiers.ActivityScope;
import com.melrodor.melrodor.interactors.Interactor;
import com.melrodor.melrodor.interactors.LikeRecipeInteractorFactory;
import com.melrodor.melrodor.interactors.UpdateRecipeListInteractorFactory;
import com.melrodor.melrodor.model.InteractorData;
import com.melrodor.melrodor.model.Navigator;
import com.melrodor.melrodor.model.Pagination;
import com.melrodor.melrodor.model.Recipe;
import com.melrodor.melrodor.ui.viewholders.RecipeViewHolder;
import com.melrodor.melrodor.utils.AmplitudeManager;
import com.melrodor.melrodor.utils.BackgroundExecutor;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

@ActivityScope
public class RecipeListPresenterImpl extends BasePresenter<RecipeListPresenter.UI> implements RecipeListPresenter {


    /**
     * Tag sent with every list request and checked in onRecipeListUpdated, so list events that
     * carry any other request code are ignored.
     */
    private static final int REQ_CODE_RECIPE = 1;

    /**
     * Paging cursor. It is not final because swipeRefresh swaps in a new instance, and each
     * accepted list event replaces it with the page state carried by the event.
     */
    private Pagination mPagination;

    private final Bus mEventBus;
    private final Navigator mNavigator;
    private final BackgroundExecutor mExecutor;
    private final UpdateRecipeListInteractorFactory mUpdateRecipeListInteractorFactory;
    private final AppState mAppState;
    private final LikeRecipeInteractorFactory mLikeRecipeInteractorFactory;


    /**
     * Every dependency except the bus goes through checkNotNull, which throws NullPointerException
     * on null, so a missing binding fails here rather than at first use.
     */
    @Inject
    public RecipeListPresenterImpl(
            Bus eventBus,
            BackgroundExecutor backgroundExecutor,
            Navigator navigator,
            AppState appState,
            UpdateRecipeListInteractorFactory factory,
            LikeRecipeInteractorFactory likeRecipeInteractorFactory) {
        mPagination = new Pagination();
        mEventBus = eventBus;
        mNavigator = Preconditions.checkNotNull(navigator);
        mExecutor = Preconditions.checkNotNull(backgroundExecutor);
        mUpdateRecipeListInteractorFactory = Preconditions.checkNotNull(factory);
        mAppState = Preconditions.checkNotNull(appState);
        mLikeRecipeInteractorFactory = Preconditions.checkNotNull(likeRecipeInteractorFactory);

    }

    @Override
    protected void onUIAttached(UI ui, boolean recreated) {
        // Registering before the request below is sent means the reply event finds this presenter
        // already subscribed.
        mEventBus.register(this);
        ui.showLoading(true);
        // The spinner stays on only when the cache is empty. With cached recipes it is turned off
        // at once and the list is filled without any request.
        if( mAppState.getPopularRecipes().isEmpty()) {
            refreshRecipeList();
        } else {
            ui.showLoading(false);
            addRecipesFromCache(ui);
        }
    }

    /**
     * Gives the UI new Recipe objects built by Recipe.Builder.clone instead of the instances held
     * in AppState's list. onUIAttached checks isEmpty first, so this runs only with a non-empty
     * cache.
     */
    private void addRecipesFromCache(UI ui) {
        List<Recipe> cachedRecipes = mAppState.getPopularRecipes();
        List<Recipe> recipesCopy = new ArrayList<Recipe>();

        for (final Recipe recipe : cachedRecipes) {
            final Recipe rCopy = new Recipe.Builder()
                    .clone(recipe)
                    .build();
            recipesCopy.add(rCopy);
        }
        ui.addRecipes(recipesCopy);

    }

    @Override
    protected void onUIDetached(UI ui) {
        mEventBus.unregister(this);
    }

    @Override
    public void refreshRecipeList() {
        // With no UI attached no request is sent, since the analytics page info comes from the UI.
        if( ui().isPresent()) {
            // The request uses a copy so that stepBackwards changes only the copy. mPagination
            // itself is replaced only when onRecipeListUpdated receives the reply.
            final Pagination pag = new Pagination.Builder()
                    .copy(mPagination)
                    .build();

            pag.stepBackwards();

            final UI ui = ui().get();
            // Analytics page info is requested for page 1 here, while requestNextRecipeBatch asks
            // for mPagination.getNextPage().
            mExecutor.execute( mUpdateRecipeListInteractorFactory.create(
                    new InteractorData.Builder()
                    .pagination(pag)
                    .page(ui.getAmplitudePageInfo(1))
                    .build(), REQ_CODE_RECIPE ));
        }
    }

    @Override
    public void swipeRefresh() {
        // Starts over from a new Pagination(true) instead of the current cursor, then issues the
        // same request as refreshRecipeList.
        mPagination = new Pagination(true);
        refreshRecipeList();
    }

    @Override
    public void requestNextRecipeBatch( int reqCode ) {
        if( ui().isPresent()) {
            final UI ui = ui().get();
            // Unlike refreshRecipeList, this passes mPagination to the builder directly instead of
            // a stepped-back copy.
            mExecutor.execute( mUpdateRecipeListInteractorFactory.create(
                    new InteractorData.Builder()
                            .pagination(mPagination)
                            .page(ui.getAmplitudePageInfo(mPagination.getNextPage()))
                            .build(), REQ_CODE_RECIPE));
        }
    }

    @Override
    public void clearRecipeListCache() {
        // Replacing the cache with an empty list makes the next onUIAttached take the
        // refreshRecipeList branch.
        mAppState.setPopularRecipes(new ArrayList<Recipe>());
    }

    @Subscribe
    public void onRecipeListUpdated( AppState.OnRecipeListUpdatedEvent event ) {

        if( event.getRequestCode() != REQ_CODE_RECIPE ) {
            return;
        }
        // The event's page state becomes the cursor even when no UI is attached, and its refreshed
        // flag is cleared before any later request uses it.
        mPagination = event.getPageState();
        mPagination.setIsRefreshed(false);

        if( ui().isPresent() ) {
            final UI ui = ui().get();
            ui.showLoading(false);

            // When the event is not an update, the old rows are cleared first, so the new items
            // replace the list instead of being appended.
            if(!event.isUpdate()) {
                ui.clear();
            }

            ui.setHasMoreRecipes(event.hasMoreItems());
            ui.addRecipes(event.getUpdatedItems());

            // Analytics for the current page are sent only while the screen reports itself
            // visible.
            if( ui.isCurrentlyVisible()) {
                sendAmplitudeData();
            }
        }
    }

    /**
     * Both error handlers only stop the spinner and don't check request codes, so any client or
     * API error posted on the bus hides loading here.
     */
    @Subscribe
    public void onError( Interactor.OnClientErrorEvent event ) {
        if( ui().isPresent() ) {
            ui().get().showLoading(false);
        }
    }

    @Subscribe
    public void onAPIError( Interactor.OnAPIErrorEvent event ) {
        if( ui().isPresent() ) {
            ui().get().showLoading(false);
        }
    }

    @Override
    public void showRecipeDetail(Recipe recipe, RecipeViewHolder holder) {
        mNavigator.openRecipeDetail(recipe.getId());
    }

    @Override
    public void showRecipeURL(Recipe recipe) {
        mNavigator.goToRecipeWeb(recipe);
    }

    @Override
    public void sendAmplitudeData() {
        if( ui().isPresent()) {
            final UI ui = ui().get();
            AmplitudeManager.instance().sendDataForPage(ui.getAmplitudePageInfo(mPagination.getCurrentPage()));
        }
    }

    @Override
    public int getCurrentPage() {
        return mPagination.getCurrentPage();
    }


    @Override
    public void likeRecipe(int recipeId, boolean isLiked) {
        // No result comes back from this call; the outcome arrives as OnLikeRecipeSuccessEvent.
        mExecutor.execute(mLikeRecipeInteractorFactory.create(recipeId, isLiked));
    }

    @Subscribe
    public void OnRecipeLikeSuccessEvent(AppState.OnLikeRecipeSuccessEvent event){
        if( ui().isPresent()) {
            UI ui = ui().get();
            // The liked state is applied only when the event's recipe id equals the one the UI
            // reports as liked, so events for other recipes are ignored.
            if( ui.getLikedRecipe() == event.getRecipeId()){
                ui.setRecipeLiked(event.getRecipeId(), event.getState());
            }
        }
    }
}
