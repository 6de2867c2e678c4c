/*
 * Acts as the presenter for a recipe detail screen: view actions arrive as method calls, and each
 * is turned into an interactor built by an injected factory and run on the background executor.
 * Results come back as Otto bus events, handled by the @Subscribe methods. Those methods update
 * the view only while one is attached, and most of them only when the event's recipe, cookbook or
 * user id matches what the view shows. Bus registration spans onUIAttached to onUIDetached, so
 * events posted while no view is attached are not delivered here. Cached recipe, detail and
 * cookbook data is read from AppState and the signed-in user from Session, while mPagination
 * carries paging state between detail updates and list refreshes.
 */
package com.melrodor.melrodor.ui.presenters;

import android.content.res.AssetManager;
import android.view.View;

import com.google.common.base.Optional;
import com.melrodor.melrodor.R;
import com.melrodor.melrodor.cache.AppState;
import com.melrodor.melrodor.di.qualifiers.ActivityScope;
import com.melrodor.melrodor.interactors.AddCommentInteractor;
import com.melrodor.melrodor.interactors.AddCommentInteractorFactory;
import com.melrodor.melrodor.interactors.AddCommentLikeInteractor;
import com.melrodor.melrodor.interactors.AddCommentLikeInteractorFactory;
import com.melrodor.melrodor.interactors.AddNewCookbookInteractor;
import com.melrodor.melrodor.interactors.AddNewCookbookInteractorFactory;
import com.melrodor.melrodor.interactors.AddRecipeToCookbookInteractorFactory;
import com.melrodor.melrodor.interactors.CommentInteractor;
import com.melrodor.melrodor.interactors.CommentInteractorFactory;
import com.melrodor.melrodor.interactors.DeepLinkInteractorFactory;
import com.melrodor.melrodor.interactors.DeleteCommentInteractorFactory;
import com.melrodor.melrodor.interactors.DeleteCommentLikeInteractor;
import com.melrodor.melrodor.interactors.DeleteCommentLikeInteractorFactory;
import com.melrodor.melrodor.interactors.DeleteCookbookInteractorFactory;
import com.melrodor.melrodor.interactors.DeleteCookbookRecipeInteractorFactory;
import com.melrodor.melrodor.interactors.EditCookbookInteractor;
import com.melrodor.melrodor.interactors.EditCookbookInteractorFactory;
import com.melrodor.melrodor.interactors.FollowUserInteractorFactory;
import com.melrodor.melrodor.interactors.LikeRecipeInteractorFactory;
import com.melrodor.melrodor.interactors.RateRecipeInteractorFactory;
import com.melrodor.melrodor.interactors.ShareUrlInteractor;
import com.melrodor.melrodor.interactors.ShareUrlInteractorFactory;
import com.melrodor.melrodor.interactors.UpdateFavoriteCookbookInteractorFactory;
import com.melrodor.melrodor.interactors.UpdateRecipeDetailInteractorFactory;
import com.melrodor.melrodor.interactors.UpdateRecipeListInteractorFactory;
import com.melrodor.melrodor.interactors.UpdateSavedUserListInteractorFactory;
import com.melrodor.melrodor.interactors.UpdateSimilarRecipeListInteractorFactory;
import com.melrodor.melrodor.model.Cookbook;
import com.melrodor.melrodor.model.InteractorData;
import com.melrodor.melrodor.model.Navigator;
import com.melrodor.melrodor.model.Pagination;
import com.melrodor.melrodor.model.Recipe;
import com.melrodor.melrodor.model.RecipeComment;
import com.melrodor.melrodor.model.RecipeDetail;
import com.melrodor.melrodor.model.Session;
import com.melrodor.melrodor.model.User;
import com.melrodor.melrodor.ui.viewholders.RecipeViewHolder;
import com.melrodor.melrodor.utils.AmplitudeManager;
import com.melrodor.melrodor.utils.BackgroundExecutor;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import javax.inject.Inject;

import static com.google.common.base.Preconditions.checkNotNull;

/**
 * ui() from BasePresenter returns an Optional view, and almost every method here checks isPresent
 * before touching it, because calls and bus events can arrive when no view is attached.
 */
@ActivityScope public class RecipeDetailPresenterImpl extends BasePresenter<RecipeDetailPresenter.UI>
        implements RecipeDetailPresenter {


    private static final int REQ_CODE_RECIPE = 1;

    private final Navigator mNavigator;

    private final BackgroundExecutor mExecutor;

    private final AppState mAppState;

    private final Session mSession;

    private final Bus mEventBus;

    private final AddNewCookbookInteractorFactory mAddNewCookbookInteractorFactory;

    private final UpdateRecipeDetailInteractorFactory mUpdateRecipeDetailInteractorFactory;

    private final UpdateFavoriteCookbookInteractorFactory mUpdateFavoriteCookbookInteractor;

    private final AddRecipeToCookbookInteractorFactory mAddRecipeToCookbookInteractorFactory;

    private final EditCookbookInteractorFactory mEditCookbookInteractorFactory;

    private final DeleteCookbookInteractorFactory mDeleteCookbookInteractorFactory;

    private final DeleteCookbookRecipeInteractorFactory mDeleteCookbookRecipeInteractorFactory;

    private final DeepLinkInteractorFactory mDeepLinkInteractorFactory;

    private final ShareUrlInteractorFactory mShareUrlInteractorFactory;

    private final UpdateSimilarRecipeListInteractorFactory mSimilarRecipeInteractorFactory;

    private final UpdateSavedUserListInteractorFactory mSavedUserInteractionFactory;

    private final RateRecipeInteractorFactory mRateRecipeInteractorFactory;

    private final CommentInteractorFactory mCommentInMelroDorInteractorFactory;

    private final AddCommentInteractorFactory mAddCommentInMelroDorInteractorFactory;

    private final AddCommentLikeInteractorFactory mAddCommentLikeInMelroDorInteractorFactory;

    private final DeleteCommentLikeInteractorFactory mDelteCommentInMelroDorInteractorFactory;

    private final DeleteCommentInteractorFactory deleteCommentInteractorFactory;

    private final LikeRecipeInteractorFactory mLikeRecipeInteractorFactory;

    private final FollowUserInteractorFactory mFollowUserInteractorFactory;

    private final UpdateRecipeListInteractorFactory mUpdateRecipeListInteractorFactory;

    /**
     * Stays null until the first OnRecipeDetailUpdatedEvent for the shown recipe assigns it.
     * onRecipeDetailUpdated uses that null to send the first page view, and sendAmplitudeData does
     * nothing while it is null. swipeRefresh and onCookbookUpdated replace it with new
     * Pagination(true).
     */
    private Pagination mPagination;

    /**
     * Set only by updateEnvironmentChanged; while true, showHomeFeed and showAppUserProfile open
     * the main activity without a tab index.
     */
    private boolean mEnvironmentWasChanged = false;

    /**
     * All dependencies are injected, and each one wrapped in checkNotNull makes construction throw
     * NullPointerException if it is null.
     */
    @Inject
    public RecipeDetailPresenterImpl(final Navigator mNavigator, final BackgroundExecutor executor,
            final AppState appState,
            final Session session,
            final AddNewCookbookInteractorFactory mAddNewCookbookInteractorFactory,
            final UpdateRecipeDetailInteractorFactory mUpdateRecipeDetailInteractorFactory,
            final UpdateFavoriteCookbookInteractorFactory mUpdateFavoriteCookbookInteractorFactory,
            final AddRecipeToCookbookInteractorFactory mAddRecipeToCookbookInteractorFactory,
            final EditCookbookInteractorFactory mEditCookbookInteractorFactory,
            final DeleteCookbookInteractorFactory mDeleteCookbookInteractorFactory,
            final DeleteCookbookRecipeInteractorFactory mDeleteCookbookRecipeInteractorFactory,
            final DeepLinkInteractorFactory mDeepLinkInteractorFactory,
            final ShareUrlInteractorFactory mShareUrlInteractorFactory,
            final UpdateSimilarRecipeListInteractorFactory mSimilarRecipeInteractorFactory,
            final UpdateSavedUserListInteractorFactory mSavedUserInteractionFactory,
            final RateRecipeInteractorFactory mRateRecipeInteractorFactory,
            final Bus mEventBus,
            final CommentInteractorFactory mCommentInMelroDorInteractorFactory,
            final AddCommentInteractorFactory mAddCommentInMelroDorInteractorFactory,
            final AddCommentLikeInteractorFactory mAddCommentLikeInMelroDorInteractorFactory,
            final DeleteCommentLikeInteractorFactory mDelteCommentInMelroDorInteractorFactory,
            final LikeRecipeInteractorFactory mLikeRecipeInteractorFactory,
            final FollowUserInteractorFactory mFollowUserInteractorFactory,
            final UpdateRecipeListInteractorFactory mUpdateRecipeListInteractorFactory,
            final DeleteCommentInteractorFactory deleteCommentInteractorFactory) {

        this.mNavigator = checkNotNull(mNavigator);
        this.mAppState = checkNotNull(appState);
        this.mExecutor = checkNotNull(executor);
        this.mSession = checkNotNull(session);
        this.mAddNewCookbookInteractorFactory = checkNotNull(mAddNewCookbookInteractorFactory);
        this.mUpdateRecipeDetailInteractorFactory = checkNotNull(mUpdateRecipeDetailInteractorFactory);
        this.mUpdateFavoriteCookbookInteractor = checkNotNull(mUpdateFavoriteCookbookInteractorFactory);
        this.mAddRecipeToCookbookInteractorFactory = checkNotNull(mAddRecipeToCookbookInteractorFactory);
        this.mEditCookbookInteractorFactory = checkNotNull(mEditCookbookInteractorFactory);
        this.mDeleteCookbookInteractorFactory = checkNotNull(mDeleteCookbookInteractorFactory);
        this.mDeleteCookbookRecipeInteractorFactory = checkNotNull(mDeleteCookbookRecipeInteractorFactory);
        this.mDeepLinkInteractorFactory = checkNotNull(mDeepLinkInteractorFactory);
        this.mShareUrlInteractorFactory = checkNotNull(mShareUrlInteractorFactory);
        this.mSimilarRecipeInteractorFactory = checkNotNull(mSimilarRecipeInteractorFactory);
        this.mSavedUserInteractionFactory = checkNotNull(mSavedUserInteractionFactory);
        this.mRateRecipeInteractorFactory = checkNotNull(mRateRecipeInteractorFactory);
        this.mEventBus = mEventBus;
        this.mCommentInMelroDorInteractorFactory = checkNotNull(mCommentInMelroDorInteractorFactory);
        this.mAddCommentInMelroDorInteractorFactory = checkNotNull(mAddCommentInMelroDorInteractorFactory);
        this.mAddCommentLikeInMelroDorInteractorFactory = checkNotNull(mAddCommentLikeInMelroDorInteractorFactory);
        this.mDelteCommentInMelroDorInteractorFactory = checkNotNull(mDelteCommentInMelroDorInteractorFactory);
        this.mLikeRecipeInteractorFactory = checkNotNull(mLikeRecipeInteractorFactory);
        this.mFollowUserInteractorFactory = checkNotNull(mFollowUserInteractorFactory);
        this.mUpdateRecipeListInteractorFactory = checkNotNull(mUpdateRecipeListInteractorFactory);
        this.deleteCommentInteractorFactory = deleteCommentInteractorFactory;
    }

    @Override protected void onUIAttached(final UI ui, final boolean firstTimeAttached) {
        mEventBus.register(this);

        if (firstTimeAttached) {
            // Amplitude
            sendAmplitudePageView();
        }
    }

    /**
     * With forceUpdate true, cached AppState data is shown at once and then refreshed in the
     * background; with false, only the background request is queued. Either way nothing happens
     * without an attached view, and the fresh detail arrives later as OnRecipeDetailUpdatedEvent,
     * handled in onRecipeDetailUpdated.
     */
    @Override public void fetchRecipe(boolean forceUpdate) {
        if (ui().isPresent()) {
            final UI ui = ui().get();
            final Optional<Recipe> recipe = mAppState.getRecipe(ui.getRecipeId());
            final Optional<RecipeDetail> detail = mAppState.getRecipeDetail(ui.getRecipeId());
            final Optional<Cookbook> cookbook = mAppState.getCookbook(ui.getCookbookId());

            if (forceUpdate) {
                // Update recipe if present
                if (recipe.isPresent()) {
                    // The basic recipe is shown only when no cached detail exists, because
                    // setRecipeDetail just below covers the same screen with fuller data.
                    if (!detail.isPresent()) {
                        ui.setRecipe(recipe.get());
                    }

                    // getCurrentUser returns null when nobody is signed in, and that null is
                    // passed straight to isCreatedByMe.
                    ui.setRecipeIsCreatedByCurrentUser(recipe.get().isCreatedByMe(getCurrentUser()));
                }

                // Update detail if present
                if (detail.isPresent()) {
                    ui.setRecipeDetail(detail.get());
                }

                // update cookbook
                if(cookbook.isPresent()){
                    if(cookbook != null){
                        ui.setRecipeCookbook(cookbook.get());
                    }else{
                        ui().get().onRecipeDeleted();
                    }

                }

            }

            if (mPagination != null)
                mPagination = new Pagination();

            // Update recipe in the background
            mExecutor.execute(mUpdateRecipeDetailInteractorFactory.create(ui.getRecipeId(),
                    new InteractorData.Builder().page(ui().get().getAmplitudePageInfo(1)).pagination(mPagination).build()));

        }
    }

    /**
     * Turns the Session Optional into a nullable User, so callers receive null rather than an
     * absent Optional when no user is signed in.
     */
    private User getCurrentUser() {
        if (!mSession.getUser().isPresent())
            return null;

        return mSession.getUser().get();
    }

    /**
     * Has no view check, so a deep link can be resolved even while detached. Any result can only
     * reach this presenter once it is registered on the bus again.
     */
    @Override public void configureDeepLinkedRecipe(AssetManager assets, String path) {
        mExecutor.execute(mDeepLinkInteractorFactory.create(assets, path));
    }

    @Override protected void onUIDetached(final UI ui) {
        mEventBus.unregister(this);
    }

    /**
     * Opens the detail screen by recipe id only; the view holder argument is not used.
     */
    @Override public void showRecipeDetail(Recipe recipe, RecipeViewHolder holder) {
        mNavigator.openRecipeDetail(recipe.getId());
    }

    @Override public void showRecipeURL(Recipe recipe) {
        mNavigator.goToRecipeWeb(recipe);
    }

    /**
     * Looks up the shown recipe in AppState and does nothing when it is not cached.
     */
    @Override public void showCurrentRecipeURL() {
        if (ui().isPresent()) {
            final int recipeId = ui().get().getRecipeId();
            final Optional<Recipe> recipe = mAppState.getRecipe(recipeId);

            if (recipe.isPresent()) {
                mNavigator.goToRecipeWeb(recipe.get());
            }
        }
    }

    @Override public void showRecipeEdit() {
        if (ui().isPresent()) {
            final int recipeId = ui().get().getRecipeId();
            mNavigator.goToRecipeEdit(recipeId);
        }
    }

    /**
     * The owner comes from the cached cookbook for the view's cookbook id. When that cookbook is
     * not cached, no navigation happens.
     */
    @Override public void showCookbookOwner(final View view) {
        if (ui().isPresent()) {
            final Optional<Cookbook> cookbook = mAppState.getCookbook(ui().get().getCookbookId());

            if (cookbook.isPresent()) {
                mNavigator.goToUserProfile(view, cookbook.get().getOwner());
            }
        }
    }

    /**
     * After an environment change the main activity is opened without a tab index; otherwise tab 0
     * is selected.
     */
    @Override public void showHomeFeed() {
        if (mEnvironmentWasChanged) {
            this.mNavigator.goToMainActivity();
        } else {
            //Navigate to tab feed.
            mNavigator.goToMainActivity(0);
        }
    }

    /**
     * Follows the same rule as showHomeFeed, but selects tab 4 when the environment is unchanged.
     */
    @Override public void showAppUserProfile() {
        if (mEnvironmentWasChanged) {
            this.mNavigator.goToMainActivity();
        } else {
            this.mNavigator.goToMainActivity(4);
        }
    }

    /**
     * Calls get() on the session user without a check, so a signed-in user is required; Guava's
     * Optional.get throws IllegalStateException when the user is absent. The new cookbook comes
     * back through onUserCookbookCreated.
     */
    @Override public void addNewCookbook(String name) {
        final User user = mSession.getUser().get();
        final int userId = user.getUserId();
        mExecutor.execute(mAddNewCookbookInteractorFactory.create(name, userId));
    }

    /**
     * Edits the cookbook whose id the view reports, and success is announced by onCookbookEdited.
     */
    @Override public void editCookbook(String name, String description) {
        if (ui().isPresent()) {
            mExecutor.execute(mEditCookbookInteractorFactory.create(ui().get().getCookbookId(), name, description));
        }
    }

    /**
     * Deletion of the view's cookbook is confirmed through onCookbookDeleted.
     */
    @Override public void deleteCookbook() {
        if (ui().isPresent()) {
            mExecutor.execute(mDeleteCookbookInteractorFactory.create(ui().get().getCookbookId()));
        }
    }

    /**
     * Like addNewCookbook, this requires a signed-in user. The removal is confirmed through
     * onCookbookRecipeDeletedEvent, which is matched by recipe id.
     */
    @Override public void deleteCookbookRecipe() {
        if (ui().isPresent()) {
            mExecutor.execute(mDeleteCookbookRecipeInteractorFactory.create(mSession.getUser().get().getUserId(), ui().get().getCookbookId(), ui().get().getRecipeId()));
        }
    }

    /**
     * The cookbook id comes from the cached recipe detail's cookbook, not from the view's cookbook
     * id. Without a cached detail, nothing is sent.
     */
    @Override public void setCurrentCookbookIsFollowed(boolean favorite) {
        if (ui().isPresent()) {
            final int recipeId = ui().get().getRecipeId();
            final Optional<RecipeDetail> recipe = mAppState.getRecipeDetail(recipeId);

            if (recipe.isPresent()) {
                final int cookbookId = recipe.get().getCookbook().getCookbookId();
                mExecutor.execute(mUpdateFavoriteCookbookInteractor.create(cookbookId, favorite));
            }
        }
    }

    /**
     * Passes only the two ids, recipe first and then cookbook, and runs even with no view
     * attached.
     */
    @Override public void saveRecipe(Cookbook cookbook, Recipe recipe) {
        final int cookbookId = cookbook.getCookbookId();
        final int recipeId = recipe.getId();
        mExecutor.execute(mAddRecipeToCookbookInteractorFactory.create(recipeId, cookbookId));
    }

    /**
     * Skipped when the recipe has no URL. The internal URL gets UTM campaign parameters appended,
     * and the resulting share URL arrives through onShareUrlEvent.
     */
    @Override public void getShareUrl(final Recipe recipe) {
        if (ui().isPresent() && recipe.getUrl() != null){
            String amplitudeURL = "?utm_source=melrodor&utm_medium=android&utm_campaign=share_details";
            mExecutor.execute(mShareUrlInteractorFactory.create(recipe.getUrl().getInternalUrl() + amplitudeURL));
        }
    }

    /**
     * The reload flag is forwarded unchanged, and the fetched list is shown by
     * onCommentListSucceeded.
     */
    @Override public void onGetAllCommentsRequested(final int recipeId, boolean reload) {
        mExecutor.execute(mCommentInMelroDorInteractorFactory.create(recipeId, reload));
    }

    /**
     * The factory takes the comment text before the recipe id, which is the reverse of this
     * method's parameter order.
     */
    @Override public void onAddCommentRequested(final int recipeId, final String comment) {
        mExecutor.execute(mAddCommentInMelroDorInteractorFactory.create(comment, recipeId));
    }

    /**
     * Success triggers onLikeAddSucceeded, which asks the view to refresh its comments.
     */
    @Override public void onAddCommentLikeRequested(final int commentId, final int recipeId) {
        mExecutor.execute(mAddCommentLikeInMelroDorInteractorFactory.create(commentId, recipeId));
    }

    /**
     * Success triggers onLikeDeleteSucceeded, which refreshes the comments the same way.
     */
    @Override public void onDeleteCommentLikeRequested(final int commentId, final int recipeId) {
        mExecutor.execute(mDelteCommentInMelroDorInteractorFactory.create(commentId, recipeId));
    }

    /**
     * Success arrives as OnDeleteCommentSucceededEvent, which onCommentDeleted hands to the view
     * unchanged.
     */
    @Override public void onDeleteCommentRequest(final int recipeId, final RecipeComment comment) {
        mExecutor.execute(deleteCommentInteractorFactory.create(recipeId, comment));
    }

    @Override public void fetchSimilarRecipes(final int recipeId, final int page) {

        // Builds a fresh Pagination whose current page is one less than the page argument; for
        // example, page 2 sets current page 1 and page 1 sets current page 0. The result is
        // applied in SimilarRecipesListpeDetailUpdated.
        final Pagination pagination = new Pagination();
        pagination.setCurrentPage(page - 1);

        mExecutor.execute(mSimilarRecipeInteractorFactory
                .create(recipeId, new InteractorData.Builder().pagination(pagination).build()));
    }

    /**
     * Always starts from a new Pagination, so no paging state carries over between calls. The
     * result is applied in SavedUserListUpdated.
     */
    @Override public void fetchSavedUsers(final int recipeId) {
        mExecutor.execute(mSavedUserInteractionFactory
                .create(recipeId, new InteractorData.Builder().pagination(new Pagination()).build()));
    }

    /**
     * The new rating reaches the view through OnRecipeRateSuccessEvent, and only when the event's
     * recipe id matches the shown recipe.
     */
    @Override public void rateRecipe(final int recipeId, final int rating) {
        mExecutor.execute(mRateRecipeInteractorFactory
                .create(recipeId, rating));
    }

    /**
     * The liked state reaches the view through OnRecipeLikeSuccessEvent, matched against the
     * view's liked recipe id.
     */
    @Override public void likeRecipe(final int recipeId, final boolean liked) {
        mExecutor.execute(mLikeRecipeInteractorFactory
                .create(recipeId, liked));
    }

    /**
     * The state and a fixed false are passed to the factory, and the outcome arrives through
     * OnFollowUserSuccess.
     */
    @Override public void followUser(int userId, Boolean state) {
        mExecutor.execute(mFollowUserInteractorFactory
                .create(userId, state, false));
    }

    /**
     * mPagination is reset first because refreshRecipeList copies it for its request.
     */
    @Override public void swipeRefresh() {
        mPagination = new Pagination(true);
        refreshRecipeList();
    }

    @Override public void refreshRecipeList() {

        if(!ui().isPresent())
            return;

        // Copying through the builder means that stepping backwards changes only the request's
        // pagination, not the shared mPagination.
        Pagination pagination = new Pagination.Builder().copy(mPagination).build();
        pagination.stepBackwards();

        // The request carries the view's page info for page 1 together with the stepped-back copy.
        InteractorData data = new InteractorData.Builder()
                .pagination(pagination)
                .page(ui().get().getAmplitudePageInfo(1)).build();

        mExecutor
                .execute(mUpdateRecipeListInteractorFactory
                        .create(data, 1));
    }

    /**
     * Reports the page the stored pagination is currently on. Nothing is sent before the first
     * detail update has set mPagination.
     */
    @Override public void sendAmplitudeData() {

        if(!ui().isPresent() || mPagination == null)
            return;

        AmplitudeManager.instance().sendDataForPage(ui().get().getAmplitudePageInfo(mPagination.getCurrentPage()));
    }


    /**
     * Ignores updates for any recipe other than the one shown. The page view is sent only while
     * mPagination is still null, that is, before its first assignment here. The event's pagination
     * then becomes the shared state, and the ownership flag is refreshed when the detail carries a
     * recipe.
     */
    @Subscribe public void onRecipeDetailUpdated(final AppState.OnRecipeDetailUpdatedEvent event) {
        if (ui().isPresent() && ui().get().getRecipeId() == event.getRecipeId()) {

            if (mPagination == null)
                sendAmplitudePageView();

            mPagination = event.getPagination();

            ui().get().setRecipeDetail(event.getRecipeDetail());

            Recipe recipe = event.getRecipeDetail().getRecipe();
            if (recipe != null) {
                ui().get().setRecipeIsCreatedByCurrentUser(recipe.isCreatedByMe(getCurrentUser()));
            }
        }
    }

    /**
     * Not filtered by id, so any cookbook creation reaches the attached view.
     */
    @Subscribe public void onUserCookbookCreated(final AddNewCookbookInteractor.OnCookbookCreatedEvent event) {
        if (ui().isPresent()) {
            ui().get().onCookbookSaved(event.getNewCookbook());
        }
    }

    /**
     * Acts only on the view's cookbook. For example, if the view shows recipe 7 and the updated
     * cookbook's featured recipes contain id 7, the first such recipe replaces the shown one;
     * otherwise the recipe is left alone. The cookbook itself is always set.
     */
    @Subscribe public void onCookbookUpdated(final AppState.OnCookbookUpdatedEvent event) {
        if (ui().isPresent() && ui().get().getCookbookId() == event.getCookbook().getCookbookId()) {
            int currentRecipeId = ui().get().getRecipeId();
            Recipe recipe = null;
            for (Recipe r : event.getCookbook().getFeaturedRecipes()){
                if (r.getId() == currentRecipeId){
                    recipe = r;
                    break;
                }
            }

            if(recipe != null){
                ui().get().setRecipe(recipe);
            }

            ui().get().setRecipeCookbook(event.getCookbook());

            // Pagination is reset before the saved users and the detail are requested again.
            // fetchRecipe(false) skips the cached display and only queues the background detail
            // request.
            mPagination = new Pagination(true);

            // fetch updated saved users and recipe to force updates
            fetchSavedUsers(ui().get().getRecipeId());
            fetchRecipe(false);

        }
    }

    /**
     * Acts only when the deleted cookbook is the one shown: it notifies first, then tells the view
     * the recipe is gone.
     */
    @Subscribe public void onCookbookDeleted(final AppState.OnCookbookDeletedEvent event) {
        if (ui().isPresent() && ui().get().getCookbookId() == event.getCookbookId()) {
            ui().get().showNotification(R.string.notification_cookbook_deleted);
            ui().get().onRecipeDeleted();
        }
    }

    /**
     * Only shows a notification; it does not update the cookbook data on screen.
     */
    @Subscribe public void onCookbookEdited(final EditCookbookInteractor.OnCookbookEditedEvent event) {
        if (ui().isPresent() && ui().get().getCookbookId() == event.getCookbook().getCookbookId()) {
            ui().get().showNotification(R.string.notification_cookbook_updated);
        }
    }

    /**
     * Matched by recipe id rather than cookbook id, so the removal of this recipe triggers it.
     */
    @Subscribe public void onCookbookRecipeDeletedEvent(final AppState.OnCookbookRecipeDeletedEvent event) {
        if (ui().isPresent() && ui().get().getRecipeId() == event.getRecipeId()) {
            ui().get().showNotification(R.string.notification_cookbook_recipe_deleted);
            ui().get().onRecipeDeleted();
        }
    }

    /**
     * Passes a null view to the navigator, unlike showCookbookOwner.
     */
    @Override public void showUserProfile(User user) {
        this.mNavigator.goToUserProfile(null, user);
    }

    /**
     * Not filtered by recipe. The URL is stored on the view and then used to start the share
     * intent.
     */
    @Subscribe public void onShareUrlEvent(ShareUrlInteractor.OnShareUrlEvent event) {
        if (ui().isPresent()) {
            ui().get().setShareUrl(event.getUrl());
            ui().get().startShareIntent(event.getUrl());
        }
    }

    /**
     * Stores the flag for the navigation methods, and a true value also forces fetchRecipe to show
     * cached data and refresh.
     */
    @Override public void updateEnvironmentChanged(boolean environmentWasChanged) {
        this.mEnvironmentWasChanged = environmentWasChanged;
        if (environmentWasChanged) fetchRecipe(true);
    }


    /**
     * Always reports page 1 info, whatever the current pagination is.
     */
    @Override public void sendAmplitudePageView() {
        if (ui().isPresent()) {
            AmplitudeManager.instance().sendDataForPage(ui().get().getAmplitudePageInfo(1));
        }
    }

    /**
     * The comment handlers below are not filtered by recipe id, so any matching event reaches the
     * attached view.
     */
    @Subscribe public void onCommentListSucceeded(final CommentInteractor.OnCommentFetchSucceededEvent event) {
        if (ui().isPresent()) {
            ui().get().displayComments(event.getCommentList());
        }
    }

    /**
     * A successful add does not insert the comment locally; the view is asked to refresh its
     * comments instead.
     */
    @Subscribe public void onCommentAddSucceeded(final AddCommentInteractor.OnCommentAddSucceededEvent event) {
        if (ui().isPresent()) {
            ui().get().refreshComment();
        }
    }

    @Subscribe public void onCommentDeleted(final AppState.OnDeleteCommentSucceededEvent event) {
        if (ui().isPresent()) {
            ui().get().commentDeleted(event);
        }
    }

    @Subscribe public void onLikeAddSucceeded(final AddCommentLikeInteractor.OnLikeAddSucceededEvent event) {
        if (ui().isPresent()) {
            ui().get().refreshComment();
        }
    }

    @Subscribe public void onLikeDeleteSucceeded(final DeleteCommentLikeInteractor.OnLikeDeleteSucceededEvent event) {
        if (ui().isPresent()) {
            ui().get().refreshComment();
        }
    }

    /**
     * Matched by recipe id. hasMorePages from the event's pagination tells the view whether more
     * similar recipes can be loaded.
     */
    @Subscribe public void SimilarRecipesListpeDetailUpdated(final AppState.OnSimilarRecipeListUpdatedEvent event) {

        if (ui().isPresent() && ui().get().getRecipeId() == event.getRecipeId()) {

            ui().get().setHasMoreItems(event.getPagination().hasMorePages());
            ui().get().updateSimilarRecipeList(event.getSimilarRecipes());
        }
    }

    /**
     * The event's pagination is forwarded together with the users.
     */
    @Subscribe public void SavedUserListUpdated(final AppState.OnSavedUserListUpdatedEvent event) {

        if (ui().isPresent() && ui().get().getRecipeId() == event.getRecipeId()) {

            ui().get().updateSavedUserList(event.getSavedUsers(), event.getPagination());
        }
    }

    @Subscribe public void OnRecipeRateSuccessEvent(final AppState.OnRecipeRateSuccessEvent event) {

        if (ui().isPresent() && ui().get().getRecipeId() == event.getRecipeId()) {
            ui().get().setRecipeRating(event.getRating());
        }
    }
    /**
     * Matched against the view's selected user id, not the recipe, so the follow result reaches
     * whichever user the view has selected.
     */
    @Subscribe public void OnFollowUserSuccess(final AppState.OnFollowUserSuccessEvent event) {

        if (ui().isPresent() && ui().get().getSelectedUserId() == event.getUserId()) {
            ui().get().userFollowSuccess(event.getUserId(), event.getState());
        }
    }
    /**
     * Matched against the view's liked recipe id rather than the shown recipe.
     */
    @Subscribe public void OnRecipeLikeSuccessEvent(final AppState.OnLikeRecipeSuccessEvent event){
        if (ui().isPresent() && ui().get().getLikedRecipe() == event.getRecipeId()) {
            ui().get().setRecipeLiked(event.getRecipeId(), event.getState());
        }
    }
}
