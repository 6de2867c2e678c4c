/*
 * Presents one recipe in a web screen. On a first attach it looks up the recipe in AppState by the
 * id the UI reports, asks the API for its external URL and gives the UI a copy of the recipe
 * carrying that URL. Saving to a cookbook, creating a cookbook, liking and building a share link
 * run as interactors on BackgroundExecutor. Their results come back as Otto events, which the
 * @Subscribe methods handle only while the presenter is registered between attach and detach.
 * After the first reply, the share link is kept in shareUrl and reused.
 */
package com.melrodor.melrodor.ui.presenters;

import com.google.common.base.Optional;
import com.google.common.base.Preconditions;
import com.google.common.base.Strings;
import com.melrodor.melrodor.R;
import com.melrodor.melrodor.cache.AppState;
import com.melrodor.melrodor.di.qualifiers.ActivityScope;
import com.melrodor.melrodor.interactors.AddNewCookbookInteractor;
import com.melrodor.melrodor.interactors.AddNewCookbookInteractorFactory;
import com.melrodor.melrodor.interactors.AddRecipeToCookbookInteractorFactory;
import com.melrodor.melrodor.interactors.Interactor;
import com.melrodor.melrodor.interactors.LikeRecipeInteractorFactory;
import com.melrodor.melrodor.interactors.ShareUrlInteractor;
import com.melrodor.melrodor.interactors.ShareUrlInteractorFactory;
import com.melrodor.melrodor.model.Cookbook;
import com.melrodor.melrodor.model.Navigator;
import com.melrodor.melrodor.model.Recipe;
import com.melrodor.melrodor.model.RecipeDetail;
import com.melrodor.melrodor.model.Session;
import com.melrodor.melrodor.net.MelroDorAPI;
import com.melrodor.melrodor.net.responses.BaseServerResponse;
import com.melrodor.melrodor.utils.AmplitudeManager;
import com.melrodor.melrodor.utils.BackgroundExecutor;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@ActivityScope
public class RecipeWebPresenterImpl extends BasePresenter<RecipeWebPresenter.UI> implements RecipeWebPresenter {

    private final BackgroundExecutor backgroundExecutor;
    private final AppState appState;
    private final Session session;
    private final AddRecipeToCookbookInteractorFactory addRecipeToCookbookInteractorFactory;
    private final AddNewCookbookInteractorFactory addNewCookbookInteractorFactory;
    private final ShareUrlInteractorFactory shareUrlInteractorFactory;
    private final LikeRecipeInteractorFactory likeRecipeInteractorFactory;
    private final Navigator navigator;
    private final MelroDorAPI melroDorAPI;
    /**
     * Null until an OnShareUrlEvent arrives while a UI is attached; getShareUrl treats null or
     * empty as not yet fetched.
     */
    private String shareUrl;
    private final Bus eventBus;

    @Inject
    public RecipeWebPresenterImpl(BackgroundExecutor backgroundExecutor,
                                  AppState appState, Session session,
                                  AddRecipeToCookbookInteractorFactory addRecipeToCookbookInteractorFactory,
                                  AddNewCookbookInteractorFactory addNewCookbookInteractorFactory,
                                  ShareUrlInteractorFactory shareUrlInteractorFactory,
                                  LikeRecipeInteractorFactory likeRecipeInteractorFactory,
                                  Bus eventBus, MelroDorAPI mApi, Navigator navigator) {
        this.appState = Preconditions.checkNotNull(appState);
        this.backgroundExecutor = Preconditions.checkNotNull(backgroundExecutor);
        this.session = Preconditions.checkNotNull(session);
        this.eventBus = eventBus;
        this.addRecipeToCookbookInteractorFactory = addRecipeToCookbookInteractorFactory;
        this.addNewCookbookInteractorFactory = addNewCookbookInteractorFactory;
        this.shareUrlInteractorFactory = shareUrlInteractorFactory;
        this.likeRecipeInteractorFactory = likeRecipeInteractorFactory;
        this.melroDorAPI = mApi;
        this.navigator = Preconditions.checkNotNull(navigator);
    }

    @Override
    protected void onUIAttached(final UI ui, boolean reattached) {
        eventBus.register(this);
        // If the id is not found in AppState, only the default error is shown and no request is
        // made.
        final Optional<Recipe> r = appState.getRecipe(ui.getRecipeId());
        if (r.isPresent()) {
            //load recipe
            if (!reattached) {
                melroDorAPI.getRecipeExternalUrl(r.get().getId()).enqueue(
                        new Callback<BaseServerResponse<RecipeDetail>>() {
                    @Override
                    public void onResponse(Call<BaseServerResponse<RecipeDetail>> call,
                                           Response<BaseServerResponse<RecipeDetail>> response) {
                        // The callback can run after the screen has detached, so each UI access
                        // goes through ui() and a reply with no UI is dropped.
                        if (ui().isPresent()) {
                            if (Interactor.isResponseParsed(response)) {
                                Recipe recipeDetail = response.body().getData().getRecipe();
                                // Builds a new Recipe from the cached one plus the detail's URL
                                // instead of setting the URL on the cached instance.
                                Recipe newRecipe = new Recipe.Builder()
                                        .clone(r.get())
                                        .url(recipeDetail.getUrl())
                                        .build();
                                ui().get().setRecipe(newRecipe, session);
                                // Page data is stored and sent only when the response carries
                                // client metadata; without it, this attach sends no analytics.
                                if (response.body().getMetadata() != null && response.body().getMetadata().getClient() != null) {
                                    AmplitudeManager.instance().storePageData(ui().get().getAmplitudePageInfo(), response.body().getMetadata().getClient().getAmplitude());
                                    sendAmplitudeData();
                                }
                            } else {
                                // A response that fails Interactor.isResponseParsed shows the
                                // generic error.
                                showMessage(R.string.e_default_error);
                            }
                        }

                    }

                    @Override
                    public void onFailure(Call<BaseServerResponse<RecipeDetail>> call, Throwable t) {
                        // Network failures show the same error, and showMessage drops it if no UI
                        // is attached.
                        showMessage(R.string.e_default_error);
                    }
                });
            }else {
                sendAmplitudeData();
            }



        } else {
            showMessage(R.string.e_default_error);
        }
    }

    @Override
    protected void onUIDetached(UI ui) {
        eventBus.unregister(this);
    }

    @Override
    public void saveRecipe(Cookbook cb) {
        if( ui().isPresent() ) {
            // The recipe id comes from the UI, and only the cookbook id is taken from the
            // argument.
            final int cbId = cb.getCookbookId();
            final int recipeId = ui().get().getRecipeId();
            backgroundExecutor.execute(addRecipeToCookbookInteractorFactory.create(recipeId, cbId));
        }
    }

    @Override
    public void getShareUrl(Recipe recipe) {
        if (ui().isPresent()) {
            // Nothing happens with no UI attached, or when the recipe or its URL object is null.
            if (recipe != null && recipe.getUrl() != null) {
                // The first call sends the internal URL, with fixed tracking query parameters
                // appended, to the share interactor. The answer arrives in onShareUrlEvent and is
                // cached there, so later calls go straight to the UI.
                if(Strings.isNullOrEmpty(shareUrl)){
                    backgroundExecutor.execute(shareUrlInteractorFactory.create(recipe.getUrl().getInternalUrl() + "?utm_source=melrodor&utm_medium=android&utm_campaign=share_frame"));
                }else{
                    ui().get().setShareUrl(shareUrl);
                    ui().get().startShareIntent(shareUrl);
                }
            }
        }
    }

    @Override
    public void addNewCookbook(String name) {
        // Requires a user in the session, because getUser() is unwrapped with get() without a
        // check.
        final int userId = session.getUser().get().getUserId();
        backgroundExecutor.execute(addNewCookbookInteractorFactory.create(name , userId));
    }

    @Override
    public void showAppUserProfile() {
        // 4 is the profile tab of the main screen
        navigator.goToMainActivity(4);
    }

    @Override
    public void likeRecipe(int recipeId, boolean isLiked) {
        backgroundExecutor.execute(likeRecipeInteractorFactory.create(recipeId, isLiked));
    }

    @Subscribe
    public void OnRecipeLikeSuccessEvent(AppState.OnLikeRecipeSuccessEvent event) {
        if (ui().isPresent()) {
            // Unlike the list presenter, this applies every like event without comparing the
            // recipe id with the UI's.
            ui().get().setRecipeLiked(event.getRecipeId(), event.getState());
        }
    }

    @Subscribe
    public void onUserCookbookCreated( AddNewCookbookInteractor.OnCookbookCreatedEvent event ) {
        if( ui().isPresent() ) {
            ui().get().onCookbookSaved(event.getNewCookbook());
        }
    }

    @Subscribe
    public void onShareUrlEvent(ShareUrlInteractor.OnShareUrlEvent event) {
        if (ui().isPresent()) {
            // Cached only while a UI is attached; an event that arrives with no UI leaves shareUrl
            // unset, so the next getShareUrl asks again.
            shareUrl = event.getUrl();
            ui().get().setShareUrl(event.getUrl());
            ui().get().startShareIntent(shareUrl);
        }
    }

    @Override
    public void sendAmplitudeData() {
        // The UI decides through shouldSendPageStatistics whether anything is sent at all.
        if(ui().isPresent() && ui().get().shouldSendPageStatistics()) {
            AmplitudeManager.instance().sendDataForPage(ui().get().getAmplitudePageInfo());
        }
    }

    /**
     * Drops the message when no UI is attached, which matters for API callbacks that fire after
     * detach.
     */
    private void showMessage( int resId ) {
        if( ui().isPresent() ) {
            ui().get().showMessage(resId);
        }
    }
}
