/*
 * Drives a cookbook detail screen. On attach it shows the cached cookbook and its featured recipes
 * from AppState, or has a background interactor load them. User actions such as edit, delete,
 * save, like and share each become an interactor run on the BackgroundExecutor. Results come back
 * through the @Subscribe handlers, which touch the UI only while one is attached; the cookbook
 * handlers also require the event's cookbook id to match the UI's. The pagination field is shared
 * state: it is replaced from each matching update event and read when fetching the next batch or
 * reporting the current page.
 */
package com.melrodor.melrodor.ui.presenters;

import com.google.common.base.Optional;
import com.google.common.base.Preconditions;
import com.google.common.base.Strings;
import com.melrodor.melrodor.R;
import com.melrodor.melrodor.cache.AppState;
import com.melrodor.melrodor.interactors.DeleteCookbookInteractorFactory;
import com.melrodor.melrodor.interactors.EditCookbookInteractor;
import com.melrodor.melrodor.interactors.EditCookbookInteractorFactory;
import com.melrodor.melrodor.interactors.LikeRecipeInteractorFactory;
import com.melrodor.melrodor.interactors.ShareUrlInteractor;
import com.melrodor.melrodor.interactors.ShareUrlInteractorFactory;
import com.melrodor.melrodor.interactors.UpdateCookbookDetailsInteractorFactory;
import com.melrodor.melrodor.interactors.UpdateFavoriteCookbookInteractorFactory;
import com.melrodor.melrodor.model.Cookbook;
import com.melrodor.melrodor.model.InteractorData;
import com.melrodor.melrodor.model.Navigator;
import com.melrodor.melrodor.model.Pagination;
import com.melrodor.melrodor.model.Recipe;
import com.melrodor.melrodor.model.Session;
import com.melrodor.melrodor.model.User;
import com.melrodor.melrodor.ui.viewholders.RecipeViewHolder;
import com.melrodor.melrodor.utils.AmplitudeManager;
import com.melrodor.melrodor.utils.BackgroundExecutor;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class CookbookDetailPresenterImpl extends BasePresenter<CookbookDetailPresenter.UI> implements CookbookDetailPresenter {
    private final Bus bus;
    private final AppState appState;
    private final Session session;
    private final Navigator navigator;
    private final BackgroundExecutor backgroundExecutor;
    private final LikeRecipeInteractorFactory likeRecipeInteractorFactory;
    private final EditCookbookInteractorFactory editCookbookInteractorFactory;
    private final DeleteCookbookInteractorFactory deleteCookbookInteractorFactory;
    private final UpdateCookbookDetailsInteractorFactory updateCookbookDetailsInteractorFactory;
    private final UpdateFavoriteCookbookInteractorFactory updateFavoriteCookbookInteractorFactory;
    private final ShareUrlInteractorFactory shareUrlInteractorFactory;
    /**
     * Current paging position. It starts as a default Pagination, refreshCookbookDetail resets it
     * with new Pagination(true), and each matching update event replaces it with the event's page
     * state or a new default one.
     */
    private Pagination pagination;

    /**
     * Share link from the last OnShareUrlEvent. While it is null or empty, getShareUrl requests a
     * link; once it is set, getShareUrl reuses it as is.
     */
    private String shareUrl;

    /**
     * Dagger-injected. Every dependency except the bus is checked with Preconditions.checkNotNull,
     * so a missing binding throws NullPointerException here instead of later.
     */
    @Inject
    public CookbookDetailPresenterImpl(AppState appState,
                                       Session session,
                                       BackgroundExecutor backgroundExecutor,
                                       Navigator navigator,
                                       UpdateCookbookDetailsInteractorFactory updateCookbookDetailsInteractorFactory,
                                       EditCookbookInteractorFactory editCookbookInteractorFactory,
                                       DeleteCookbookInteractorFactory deleteCookbookInteractorFactory,
                                       UpdateFavoriteCookbookInteractorFactory updateFavoriteCookbookInteractorFactory,
                                       Bus bus,
                                       LikeRecipeInteractorFactory likeRecipeInteractorFactory,
                                       ShareUrlInteractorFactory shareUrlInteractorFactory) {
        pagination = new Pagination();
        this.bus = bus;
        this.appState = Preconditions.checkNotNull(appState);
        this.session = Preconditions.checkNotNull(session);
        this.navigator = Preconditions.checkNotNull(navigator);
        this.backgroundExecutor = Preconditions.checkNotNull(backgroundExecutor);
        this.likeRecipeInteractorFactory = Preconditions.checkNotNull(likeRecipeInteractorFactory);
        this.editCookbookInteractorFactory = Preconditions.checkNotNull(editCookbookInteractorFactory);
        this.deleteCookbookInteractorFactory = Preconditions.checkNotNull(deleteCookbookInteractorFactory);
        this.updateCookbookDetailsInteractorFactory = Preconditions.checkNotNull(updateCookbookDetailsInteractorFactory);
        this.updateFavoriteCookbookInteractorFactory = Preconditions.checkNotNull(updateFavoriteCookbookInteractorFactory);
        this.shareUrlInteractorFactory = Preconditions.checkNotNull(shareUrlInteractorFactory);
    }

    @Override
    protected void onUIAttached(CookbookDetailPresenter.UI ui, boolean restoring) {
        // Registering before any interactor is started lets this presenter receive the events
        // those interactors post; onUIDetached undoes it.
        bus.register(this);
        Optional<Cookbook> cachedCookbook = appState.getCookbook(ui.getCookbookId());
        if (cachedCookbook.isPresent()) {
            // On restore, recipes that AppState records as removed from this cookbook are passed
            // to the UI's removeRecipes before the cached list is set.
            if (restoring) {
                handleDeletions(cachedCookbook.get().getCookbookId());
            }
            ui.setCookbook(cachedCookbook.get());
            addRecipesFromCache(ui, cachedCookbook.get().getFeaturedRecipes());
            // A fresh attach whose cached cookbook has no featured recipes shows the spinner and
            // fetches. A restore, or a cache with recipes, is shown as is with loading off.
            if (!restoring && cachedCookbook.get().getFeaturedRecipes().isEmpty()) {
                ui.setLoading(true);
                requestCookbookUpdate(ui.getCookbookId());
            }
            else ui.setLoading(false);
            // The owner sees the edit button but not the follow button; anyone else, including a
            // logged-out user, sees the reverse.
            final boolean isLoggedUserCookbookOwner = isLoggedUserCookbookOwner(cachedCookbook.get());
            ui.showFollowButton(!isLoggedUserCookbookOwner);
            ui.showEditButton(isLoggedUserCookbookOwner);
        }
        else if (!restoring) {
            ui.setLoading(true);
            requestCookbookUpdate(ui.getCookbookId());
        }
    }

    /**
     * Builds each recipe anew with Recipe.Builder().clone(recipe).build(), so the UI list holds
     * new Recipe instances rather than the objects held in the cached cookbook.
     */
    private void addRecipesFromCache(CookbookDetailPresenter.UI ui, List<Recipe> cookbookRecipes) {
        final List<Recipe> cookbookRecipesCache = new ArrayList<>();
        for (Recipe recipe : cookbookRecipes) {
            cookbookRecipesCache.add(new Recipe.Builder().clone(recipe).build());
        }
        ui.setRecipes(cookbookRecipesCache);
    }

    /**
     * Fetches the removed recipes from AppState first, then does nothing unless a UI is attached.
     */
    private void handleDeletions(int cookbookId) {
        final List<Recipe> deletedRecipes = appState.getRemovedCookbookRecipes(cookbookId);
        final Optional<CookbookDetailPresenter.UI> ui = ui();
        if (ui.isPresent()) {
            ui.get().removeRecipes(deletedRecipes);
        }
    }

    /**
     * True only when a user is logged in, the cookbook has an owner, and the two user ids are
     * equal. A null owner gives false instead of a NullPointerException.
     */
    private boolean isLoggedUserCookbookOwner(Cookbook cachedCookbook) {
        final Optional<User> loggedUser = session.getUser();
        return loggedUser.isPresent() &&
                cachedCookbook.getOwner() != null &&
                loggedUser.get().getUserId() == cachedCookbook.getOwner().getUserId();
    }

    @Override
    protected void onUIDetached(CookbookDetailPresenter.UI ui) {
        bus.unregister(this);
    }

    /**
     * Requires an attached UI. It sends the stepped-back copy of pagination along with page info
     * for page 1, so analytics for a full reload always report the first page.
     */
    private void requestCookbookUpdate(int cookbookId) {
        final Optional<CookbookDetailPresenter.UI> ui = ui();
        if (ui.isPresent()) {
            // Work on a copy so the presenter's own pagination state is left untouched.
            Pagination p = new Pagination.Builder().copy(pagination).build();
            p.stepBackwards();
            backgroundExecutor.execute(this.updateCookbookDetailsInteractorFactory.create(cookbookId,
                    new InteractorData.Builder().pagination(p).page(ui.get().getAmplitudePageInfo(1)).build()));
        }
    }

    /**
     * The order matters: pagination is reset, the cached featured recipes are emptied, and only
     * then is the update requested, so the request copies the reset pagination.
     */
    @Override
    public void refreshCookbookDetail() {
        final Optional<CookbookDetailPresenter.UI> ui = ui();
        if (ui.isPresent()) {
            pagination = new Pagination(true);
            clearCookbookRecipeCache(ui.get().getCookbookId());
            requestCookbookUpdate(ui.get().getCookbookId());
        }
    }

    /**
     * Only the cookbook id from the UI, the name and the description go to the interactor;
     * onCookbookEdited applies the edited cookbook when its event arrives.
     */
    @Override
    public void editCookbook(String name, String description) {
        final Optional<CookbookDetailPresenter.UI> ui = ui();
        if (ui.isPresent()) {
            backgroundExecutor.execute(editCookbookInteractorFactory.create(ui.get().getCookbookId(), name, description));
        }
    }

    /**
     * Deletion runs in the background; onCookbookDeleted then shows the notice and navigates back.
     */
    @Override
    public void deleteCookbook() {
        final Optional<CookbookDetailPresenter.UI> ui = ui();
        if (ui.isPresent()) {
            backgroundExecutor.execute(deleteCookbookInteractorFactory.create(ui.get().getCookbookId()));
        }
    }

    /**
     * The like flag is passed unchanged to the favorite interactor for the cookbook shown; nothing
     * happens without a UI.
     */
    @Override
    public void saveCookbook(boolean like) {
        final Optional<CookbookDetailPresenter.UI> ui = ui();
        if (ui.isPresent()) {
            backgroundExecutor.execute(updateFavoriteCookbookInteractorFactory.create(ui.get().getCookbookId(), like));
        }
    }

    /**
     * The owner opens the recipe with the cookbook id attached, while others open it by recipe id
     * alone. The view holder is not used.
     */
    @Override
    public void showRecipeDetail(RecipeViewHolder holder, Recipe recipe, Cookbook cookbook) {
        if (isLoggedUserCookbookOwner(cookbook)) {
            navigator.openRecipeDetailWithCookbook(recipe.getId(), cookbook.getCookbookId());
        } else {
            navigator.openRecipeDetail(recipe.getId());
        }
    }

    @Override
    public void showRecipeURL(Recipe recipe) {
        navigator.goToRecipeWeb(recipe);
    }

    /**
     * Reads the owner from the cached cookbook, not from the UI. Nothing happens if the cookbook
     * is not cached or has no owner.
     */
    @Override
    public void showCookbookOwnerDetail() {
        final Optional<CookbookDetailPresenter.UI> ui = ui();
        if (ui.isPresent()) {
            final Optional<Cookbook> optionalCookbook = appState.getCookbook(ui.get().getCookbookId());
            if (optionalCookbook.isPresent() && optionalCookbook.get().getOwner() != null) {
                navigator.goToUserProfile(optionalCookbook.get().getOwner().getUserId());
            }
        }
    }

    @Override
    public boolean isLoggedIn() {
        return session.isLoggedIn();
    }

    /**
     * Unlike requestCookbookUpdate, this passes the live pagination object itself rather than a
     * copy, along with page info for pagination.getNextPage().
     */
    @Override
    public void requestNextRecipeBatch(int cookbookId) {
        final Optional<CookbookDetailPresenter.UI> ui = ui();
        if (ui.isPresent()) {
            backgroundExecutor.execute(this.updateCookbookDetailsInteractorFactory.create(cookbookId,
                    new InteractorData.Builder().pagination(pagination).page(ui.get().getAmplitudePageInfo(pagination.getNextPage())).build()));
        }
    }

    /**
     * Events for any other cookbook, or arriving while detached, are ignored.
     */
    @Subscribe
    public void onCookbookUpdated(AppState.OnCookbookUpdatedEvent event) {
        final Optional<CookbookDetailPresenter.UI> ui = ui();
        if (ui.isPresent() && ui.get().getCookbookId() == event.getCookbook().getCookbookId()) {
            ui.get().setLoading(false);
            // A missing page state falls back to a default Pagination, so the later isFirstPage
            // and setIsRefreshed calls never see null.
            pagination = event.getPageState() != null ? event.getPageState() : new Pagination();
            // When the event is not an update, the old rows are cleared before the event's items
            // are set.
            if (!event.isUpdate()) ui.get().clear();
            final Cookbook updatedCookbook = event.getCookbook();
            // The header and owner buttons change only with first-page results; other pages touch
            // only the recipe list and the has-more flag.
            if (pagination.isFirstPage()) {
                ui.get().setCookbook(updatedCookbook);
                final boolean isLoggedUserCookbookOwner = isLoggedUserCookbookOwner(updatedCookbook);
                ui.get().showFollowButton(!isLoggedUserCookbookOwner);
                ui.get().showEditButton(isLoggedUserCookbookOwner);
            }
            pagination.setIsRefreshed(false);
            ui.get().setRecipes(event.getUpdatedItems());
            ui.get().setHasMoreRecipes(event.hasMoreItems());
            sendAmplitudeData();
        }
    }

    /**
     * Only deleting the cookbook on screen shows the notice and leaves the screen.
     */
    @Subscribe
    public void onCookbookDeleted(AppState.OnCookbookDeletedEvent event) {
        final Optional<CookbookDetailPresenter.UI> ui = ui();
        if (ui.isPresent() && ui.get().getCookbookId() == event.getCookbookId()) {
            ui.get().showNotification(R.string.notification_cookbook_deleted);
            navigator.goBack();
        }
    }

    /**
     * Replaces the header's cookbook with the edited one; the recipe list is left as is.
     */
    @Subscribe
    public void onCookbookEdited(EditCookbookInteractor.OnCookbookEditedEvent event) {
        final Optional<CookbookDetailPresenter.UI> ui = ui();
        if (ui.isPresent() && ui.get().getCookbookId() == event.getCookbook().getCookbookId()) {
            ui.get().showNotification(R.string.notification_cookbook_updated);
            ui.get().setCookbook(event.getCookbook());
        }
    }

    /**
     * Empties the cached featured recipe list in place and writes the cookbook back, so a later
     * fresh attach finds an empty list and refetches. This is skipped when nothing is cached or
     * the list is already empty.
     */
    @Override
    public void clearCookbookRecipeCache(int cookbookId) {
        final Optional<Cookbook> cookbook = appState.getCookbook(cookbookId);
        if (cookbook.isPresent() && !cookbook.get().getFeaturedRecipes().isEmpty()) {
            cookbook.get().getFeaturedRecipes().clear();
            appState.putOrUpdateCookbook(cookbook.get());
        }
    }

    /**
     * Reports the page info for pagination.getCurrentPage() through the analytics manager
     * singleton; onCookbookUpdated calls it after each accepted update.
     */
    @Override
    public void sendAmplitudeData() {
        final Optional<CookbookDetailPresenter.UI> ui = ui();
        if (ui.isPresent()) {
            AmplitudeManager.instance().sendDataForPage(ui.get().getAmplitudePageInfo(pagination.getCurrentPage()));
        }
    }

    @Override
    public int getCurrentPage() {
        return pagination.getCurrentPage();
    }

    /**
     * Runs whether or not a UI is attached; the result reaches a UI only through
     * OnRecipeLikeSuccessEvent.
     */
    @Override
    public void likeRecipe(int recipeId, boolean isLiked) {
        backgroundExecutor.execute(likeRecipeInteractorFactory.create(recipeId, isLiked));
    }

    /**
     * Updates the UI only when the event's recipe id equals the UI's getLikedRecipe(), so results
     * for other recipes are ignored.
     */
    @Subscribe
    public void OnRecipeLikeSuccessEvent(AppState.OnLikeRecipeSuccessEvent event) {
        final Optional<CookbookDetailPresenter.UI> ui = ui();
        if (ui.isPresent() && ui.get().getLikedRecipe() == event.getRecipeId()) {
            ui.get().setRecipeLiked(event.getRecipeId(), event.getState());
        }
    }

    /**
     * Needs an attached UI and a non-null cookbook URL. The first call joins the environment's
     * base URL, the cookbook URL and the tracking query, e.g. "X" and "/y" give
     * "X/y?utm_source=...", and hands the result to the share-URL interactor. Once shareUrl is
     * set, later calls start the share intent directly with it.
     */
    @Override
    public void getShareUrl(Cookbook cookbook) {
        if (ui().isPresent() && cookbook.getUrl() != null) {
            if (Strings.isNullOrEmpty(shareUrl)) {
                String baseUrl = this.session.getEnvironment().get().getUrl();
                final String subUrl = cookbook.getUrl();
                final String utmSource = "?utm_source=melrodor";
                final String utmMedium = "&utm_medium=android";
                final String utmCampaign = "&utm_campaign=share_details";
                // Gives "?utm_source=melrodor&utm_medium=android&utm_campaign=share_details",
                // appended right after the cookbook's own URL.
                final String utmString = utmSource + utmMedium + utmCampaign;

                backgroundExecutor.execute(shareUrlInteractorFactory.create(baseUrl + subUrl + utmString));
            }
            else ui().get().startShareIntent(shareUrl);
        }
    }

    /**
     * Stores the URL even with no UI attached, so a later getShareUrl can reuse it; the share
     * intent starts only if a UI is present.
     */
    @Subscribe
    public void onShareUrlEvent(ShareUrlInteractor.OnShareUrlEvent event) {
        shareUrl = event.getUrl();
        if (this.ui().isPresent()) {
            ui().get().startShareIntent(shareUrl);
        }
    }
}
