/*
 * Presenter for the recipe add and edit screen. It turns each user request into an interactor run
 * on a background executor, then reacts to the outcome through event-bus subscriptions. Add,
 * update and delete calls return immediately, and their results arrive later as
 * AppState.OnRecipeCreateOrUpdateEvent. Detail fetches come back as OnRecipeDetailUpdatedEvent,
 * and client or API errors come back as events that only hide the loading state. Bus registration
 * lasts only from UI attach to detach, so no event reaches the handlers while no screen is
 * attached. The recipe draft is kept in the shared Session, so it outlives this activity-scoped
 * presenter.
 */
package com.melrodor.melrodor.ui.presenters;

import com.google.common.base.Optional;
import com.google.common.base.Preconditions;
import com.melrodor.melrodor.cache.AppState;
import com.melrodor.melrodor.di.qualifiers.ActivityScope;
import com.melrodor.melrodor.interactors.AddRecipeToCookbookInteractorFactory;
import com.melrodor.melrodor.interactors.Interactor;
import com.melrodor.melrodor.interactors.ManageRecipeInteractorFactory;
import com.melrodor.melrodor.interactors.UpdateRecipeDetailInteractorFactory;
import com.melrodor.melrodor.model.InteractorData;
import com.melrodor.melrodor.model.Navigator;
import com.melrodor.melrodor.model.Recipe;
import com.melrodor.melrodor.model.Session;
import com.melrodor.melrodor.utils.AmplitudeManager;
import com.melrodor.melrodor.utils.BackgroundExecutor;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import javax.inject.Inject;

@ActivityScope
public class ManageRecipePresenterImpl extends BasePresenter<ManageRecipePresenter.UI> implements ManageRecipePresenter {

    private final Bus mEventBus;
    private final Navigator mNavigator;
    private final BackgroundExecutor mExecutor;
    private final Session mSession;
    private final ManageRecipeInteractorFactory mManageRecipeFactory;
    private final UpdateRecipeDetailInteractorFactory mRecipeDetailFactory;
    private final AddRecipeToCookbookInteractorFactory mAddRecipeToCookbookFactory;

    @Inject
    public ManageRecipePresenterImpl(Navigator navigator, BackgroundExecutor executor, Bus eventBus, Session session,
                                     ManageRecipeInteractorFactory manageRecipeFactory, UpdateRecipeDetailInteractorFactory recipeDetailFactory,
                                     AddRecipeToCookbookInteractorFactory addRecipeToCookbookFactory) {
        mEventBus = eventBus;
        // Preconditions.checkNotNull throws NullPointerException for a null navigator, executor or
        // factory, so a bad injection fails at construction instead of on first use.
        mNavigator = Preconditions.checkNotNull(navigator);
        mExecutor = Preconditions.checkNotNull(executor);
        mSession = session;
        mManageRecipeFactory = Preconditions.checkNotNull(manageRecipeFactory);
        mRecipeDetailFactory = Preconditions.checkNotNull(recipeDetailFactory);
        mAddRecipeToCookbookFactory = Preconditions.checkNotNull(addRecipeToCookbookFactory);
    }

    @Override
    protected void onUIAttached(UI ui, boolean newlyAttached) {
        // Subscriptions are live only while a UI is attached, so this register must stay paired
        // with the unregister in onUIDetached.
        mEventBus.register(this);
    }

    @Override
    protected void onUIDetached(UI ui) {
        mEventBus.unregister(this);
    }

    @Override
    public void addRecipe(Recipe recipe, String newImagePath) {
        mExecutor.execute(mManageRecipeFactory.createAdd(recipe, newImagePath));
    }

    @Override
    public void addRecipe(Recipe recipe, byte[] imageBytes) {
        mExecutor.execute(mManageRecipeFactory.createAdd(recipe, imageBytes));
    }

    @Override
    public void updateRecipe(Recipe recipe, String newImagePath, boolean imageChanged) {
        mExecutor.execute(mManageRecipeFactory.createUpdate(recipe, newImagePath, imageChanged));
    }

    @Override
    public void updateRecipe(Recipe recipe, byte[] imageBytes, boolean imageChanged) {
        mExecutor.execute(mManageRecipeFactory.createUpdate(recipe, imageBytes, imageChanged));
    }

    @Override
    public void deleteRecipe(Recipe recipe) {
        mExecutor.execute(mManageRecipeFactory.createDelete(recipe));
    }

    @Override
    public void getRecipeDetails(int recipeId) {
        // An empty InteractorData is passed, so the fetch uses default options. The recipe comes
        // back through onRecipeDetailUpdated, not as a return value.
        mExecutor.execute(mRecipeDetailFactory.create(recipeId, new InteractorData.Builder().build()));
    }

    @Subscribe
    public void onRecipeAltered(AppState.OnRecipeCreateOrUpdateEvent event) {
        // If no UI is attached, the whole event is dropped, including the cookbook link and the
        // draft reset for an ADD.
        if (ui().isPresent()) {
            UI ui = ui().get();
            ui.showLoading(false);
            if (event.getType() == Interactor.RequestType.ADD) {
                // A newly created recipe is linked to whichever cookbook the screen has selected
                // when the event arrives. Completion of that link is reported separately through
                // OnCookbookUpdatedEvent.
                mExecutor.execute(mAddRecipeToCookbookFactory.create(event.getRecipeId(), ui().get().getSelectedCookbookId()));
                ui.onRecipeAdded(event.getRecipeId());
                // The draft is cleared only after a successful add, so an update or delete keeps
                // any stored draft.
                mSession.setRecipeDraft(null);
            } else if (event.getType() == Interactor.RequestType.UPDATE) {
                ui.onRecipeUpdated();
            } else if (event.getType() == Interactor.RequestType.DELETE) {
                ui.onRecipeDeleted();
            }

        }
    }

    @Override
    public void goToRecipeDetails(int recipeId) {
        mNavigator.openRecipeDetail(recipeId);
    }

    @Override
    public Optional<Recipe> getRecipeDraft() {
        return mSession.getRecipeDraft();
    }

    @Override
    public void updateRecipeDraft(Recipe recipe) {
        mSession.setRecipeDraft(recipe);
    }

    @Subscribe
    public void onRecipeAddedToCookbook(AppState.OnCookbookUpdatedEvent event) {
        if (ui().isPresent()) {
            ui().get().onRecipeSavedToCookbook();
        }
    }

    @Subscribe
    public void onRecipeDetailUpdated(AppState.OnRecipeDetailUpdatedEvent event) {
        if (ui().isPresent()) {
            ui().get().onRecipeDetailsFetched(event.getRecipeDetail().getRecipe());
        }
    }

    @Subscribe
    public void onError(Interactor.OnClientErrorEvent event) {
        // Errors only end the loading indicator; nothing is retried and the UI gets no other
        // callback.
        stopShowingLoading();
    }

    private void stopShowingLoading() {
        if (ui().isPresent()) {
            ui().get().showLoading(false);
        }
    }

    @Subscribe
    public void onAPIError(Interactor.OnAPIErrorEvent event) {
        stopShowingLoading();
    }

    @Override
    public void sendAmplitudeData() {
        if (ui().isPresent()) {
            ui().get().getSelectedCookbookId();
            // Sends a page view named by the screen's AmplitudePage, with no extra properties, and
            // only while a UI is attached.
            AmplitudeManager.instance().sendPageView(ui().get().getAmplitudePageInfo().getName(), null);
        }

    }
}
