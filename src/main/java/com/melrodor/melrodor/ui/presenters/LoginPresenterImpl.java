package com.melrodor.melrodor.ui.presenters;

import android.app.Activity;

import com.google.common.base.Preconditions;
import com.google.common.collect.Lists;
import com.melrodor.melrodor.di.qualifiers.ActivityScope;
import com.melrodor.melrodor.interactors.Interactor;
import com.melrodor.melrodor.interactors.LikeRecipeInteractorFactory;
import com.melrodor.melrodor.interactors.LoginInMelroDorInteractor;
import com.melrodor.melrodor.interactors.LoginInMelroDorInteractorFactory;
import com.melrodor.melrodor.interactors.RateRecipeInteractorFactory;
import com.melrodor.melrodor.interactors.WishToAddCommentFacebookRegisterInteractor;
import com.melrodor.melrodor.interactors.WishToAddCommentRegisterInteractor;
import com.melrodor.melrodor.interactors.WishToAddCommentRegisterInteractorFactory;
import com.melrodor.melrodor.interactors.WishToSaveRegisterInteractor;
import com.melrodor.melrodor.interactors.WishToSaveRegisterInteractorFactory;
import com.melrodor.melrodor.model.Navigator;
import com.melrodor.melrodor.model.Session;
import com.melrodor.melrodor.utils.BackgroundExecutor;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import javax.inject.Inject;

/**
 * Presenter for the login page
 */
@ActivityScope
public class LoginPresenterImpl extends BasePresenter<LogInPresenter.UI> implements LogInPresenter {

    private final Bus mEventBus;
    private final Session mSession;
    private final Navigator mNavigator;
    private final BackgroundExecutor mExecutor;
    private final LoginInMelroDorInteractorFactory mLoginInMelroDorInteractorFactory;
    private final WishToSaveRegisterInteractorFactory mWishToSaveRegisterFactory;
    private final WishToAddCommentRegisterInteractorFactory mWishToAddCommentRegisterFactory;
    private final RateRecipeInteractorFactory mWishToRateRecipeInteractionFactory;
    private final LikeRecipeInteractorFactory mWishToLikeRecipeInteractionFactory;

    /**
     * Constructor
     *
     * @param bus the event bus
     * @param executor the background executor
     * @param navigator the navigator for navigating in UI
     */
    @Inject
    public LoginPresenterImpl(Bus bus, BackgroundExecutor executor, Navigator navigator,
                              Session session,
                              LoginInMelroDorInteractorFactory loginInMelroDorInteractorFactory,
                              WishToSaveRegisterInteractorFactory wishToSaveRegisterFactory,
                              WishToAddCommentRegisterInteractorFactory wishToAddCommentRegisterFactory,
                              RateRecipeInteractorFactory rateRecipeInteractionFactory,
                              LikeRecipeInteractorFactory likeRecipeInteractionFactory) {
        // Only the bus is stored without a check; a null bus surfaces at the first attach instead
        // of at construction.
        mEventBus = bus;
        // checkNotNull throws NullPointerException here if any other dependency is missing.
        mSession = Preconditions.checkNotNull(session);
        mNavigator = Preconditions.checkNotNull(navigator);
        mExecutor = Preconditions.checkNotNull(executor);
        mLoginInMelroDorInteractorFactory = Preconditions.checkNotNull(loginInMelroDorInteractorFactory);
        mWishToSaveRegisterFactory = Preconditions.checkNotNull(wishToSaveRegisterFactory);
        mWishToAddCommentRegisterFactory = Preconditions.checkNotNull(wishToAddCommentRegisterFactory);
        mWishToRateRecipeInteractionFactory = Preconditions.checkNotNull(rateRecipeInteractionFactory);
        mWishToLikeRecipeInteractionFactory = Preconditions.checkNotNull(likeRecipeInteractionFactory);
    }

    @Override
    protected void onUIAttached(UI ui, boolean freshInstance) {
        // Bus subscriptions exist only while a UI is attached, so results posted while detached do
        // not reach this presenter.
        mEventBus.register(this);
    }

    @Override
    protected void onUIDetached(UI ui) {
        mEventBus.unregister(this);
    }

    @Override
    public void onFacebookLoginRequested() {
        // The Facebook flow starts only with a UI attached. Without one, neither the spinner nor
        // the navigation happens.
        if(ui().isPresent()) {
            ui().get().showLoading(true);
            mNavigator.goToFacebookLoginActivityForResult();
        }
    }

    /**
     * Runs the login in the background; the result arrives via the event bus
     *
     * @param email email of the user
     * @param password password of the user
     */
    @Override
    public void onLoginRequested(String email, String password) {
        // Unlike the Facebook flow, the login still runs with no UI attached; only the spinner is
        // skipped.
        if (ui().isPresent()) {
            ui().get().showLoading(true);
        }
        // Success or failure arrives later as a bus event handled below.
        mExecutor.execute(mLoginInMelroDorInteractorFactory.create(email, password));
    }

    /**
     * Registers with email and saves the recipe in the background; the result
     * arrives via the event bus
     *
     * @param email email of the user
     * @param password password of the user
     * @param name the name of the cookbook
     * @param recipeId the identifier of the recipe
     */
    @Override
    public void onWishToSaveEmailRegisterRequested(String email, String password, String name, int recipeId) {
        if (ui().isPresent()) {
            ui().get().showLoading(true);
        }
        mExecutor.execute(mWishToSaveRegisterFactory.createWithEmail(email, password, name, recipeId));
    }

    /**
     * Registers with email and adds the comment in the background; the result
     * arrives via the event bus
     *
     * @param email email of the user
     * @param password password of the user
     * @param comment the comment about the recipe
     */
    @Override
    public void onWishToAddCommentEmailRegisterRequested(String email, String password, String comment) {
        // No loading indicator is shown for this request. Success reaches onCommentLoginSucceeded,
        // which does not touch the spinner.
        mExecutor.execute(mWishToAddCommentRegisterFactory.createWithEmail(email, password, comment));
    }

    @Override
    public void onWishToAddCommentFacebookLogin(String comment, int recipeId) {

    }

    @Override
    public void onWishToAddCommentFacebookRegisterRequested(String comment) {
        if (ui().isPresent()) {
            ui().get().showLoading(true);
            mNavigator.goToFacebookCommentLoginActivityForResult(comment);
        }
    }

    /**
     * Saves the recipe in the background after a Facebook login
     *
     * @param name the name of the cookbook
     * @param recipeId the identifier of the recipe
     */
    @Override
    public void onWishToSaveFacebookLogin(String name, int recipeId) {
        if (ui().isPresent()) {
            ui().get().showLoading(true);
        }
        mExecutor.execute(mWishToSaveRegisterFactory.createWithFacebook(name, recipeId));
    }
    /**
     * Navigates to the main activity
     */
    @Override
    public void goToMainActivity() {
        mNavigator.goToMainActivity();
    }
    /**
     * Rates the recipe after a Facebook login
     */
    @Override
    public void onWishToRateFacebookLogin(int recipeId, int rating) {
        mExecutor.execute(mWishToRateRecipeInteractionFactory.create(recipeId, rating));
    }

    /**
     * Rates the recipe after an email login
     */
    @Override
    public void onWishToRateEmailRegisterRequested(String username, String email, int recipeId, int rating) {
        // Only recipeId and rating reach the interactor; the first two arguments are not used.
        mExecutor.execute(mWishToRateRecipeInteractionFactory.create(recipeId, rating));
    }

    /**
     * Likes the recipe after a Facebook login
     */
    @Override
    public void onWishToLikeFacebookLogin(int mRecipeId, Boolean pressed) {
        // pressed is a boxed Boolean and is passed on as is, null included.
        mExecutor.execute(mWishToLikeRecipeInteractionFactory.create(mRecipeId, pressed));
    }

    /**
     * Likes the recipe after an email login
     */
    @Override
    public void onWishToLikeEmailRegisterRequested(String username, String email, int recipeId, Boolean pressed) {
        // As with rating, the first two arguments are not used.
        mExecutor.execute(mWishToLikeRecipeInteractionFactory.create(recipeId, pressed));
    }

    @Subscribe
    public void onLoginSucceeded(LoginInMelroDorInteractor.OnLoginSucceededEvent event) {
        // Every handler does nothing unless a UI is attached.
        if(ui().isPresent()) {
            ui().get().showLoading(false);
            ui().get().onLoginComplete(event.getAuthMethod());
            // When started for a result, the cookbook from the event goes back to the caller with
            // RESULT_OK; otherwise the main activity opens.
            if (ui().get().isLaunchedForResult()) {
                ui().get().finishWithResult(Activity.RESULT_OK, event.getCookbook());
            } else {
                goToMainActivity();
            }
        }
    }
    @Subscribe
    public void onCommentLoginSucceeded(WishToAddCommentRegisterInteractor.OnCommentLoginSucceededEvent event) {
        if (ui().isPresent()) {
            ui().get().finishWithCommentLogin();
        }
    }

    @Subscribe
    public void onCommentFacebookLoginSucceeded(WishToAddCommentFacebookRegisterInteractor.OnCommentFacebookLoginSucceededEvent event) {
        if (ui().isPresent()) {
            ui().get().finishWithCommentLogin();
        }
    }

    @Subscribe
    public void onWishToSaveCookbookCreated(WishToSaveRegisterInteractor.OnWishToSaveCookbookCreatedEvent event) {
        if (ui().isPresent()) {
            ui().get().showLoading(false);
            ui().get().finishWithResult(Activity.RESULT_OK, event.getCookbook());
        }
    }

    /**
     * These error events use the Interactor base types, so any interactor's failure posted while
     * attached lands here, not only login failures.
     */
    @Subscribe
    public void onError(Interactor.OnClientErrorEvent event) {
        if(ui().isPresent()) {
            // A client error carries one error. It is wrapped in a one-element list to fit
            // onLoginFailed, and errors are reported before the spinner is hidden.
            ui().get().onLoginFailed(Lists.newArrayList(event.getError()));
            ui().get().showLoading(false);
        }
    }

    @Subscribe
    public void onAPIError(Interactor.OnAPIErrorEvent event) {
        if(ui().isPresent()) {
            ui().get().onLoginFailed(event.getErrors());
            ui().get().showLoading(false);
        }
    }

    @Subscribe
    public void onLoginFailed(LoginInMelroDorInteractor.OnLoginFailedEvent event) {
        if(ui().isPresent()) {
            ui().get().onLoginFailed(event.getErrors());
            ui().get().showLoading(false);
        }
    }
}
