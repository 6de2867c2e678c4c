package com.melrodor.melrodor.ui.presenters;

import com.melrodor.melrodor.interactors.LoginInMelroDorInteractor;
import com.melrodor.melrodor.model.error.BaseError;

import java.util.List;

/**
 * Contract between the login screen and its presenter. Results come back through the UI callbacks,
 * not return values, because the work runs in the background.
 */
public interface LogInPresenter extends Presenter<LogInPresenter.UI> {

    interface UI {
        void onLoginComplete(LoginInMelroDorInteractor.AuthMethod authMethod);
        void onLoginFailed(List<? extends BaseError> error);
        void showLoading(boolean show);
        /**
         * Decides whether a successful login finishes with a result or opens the main activity.
         */
        boolean isLaunchedForResult();
        /**
         * data becomes the result payload; the presenter passes the cookbook from the success
         * event.
         */
        void finishWithResult(int resultCode, Object data);
        void finishWithCommentLogin();
    }

    void onLoginRequested(String email, String password);

    /**
     * Arguments are positional; the implementation receives them as email, password, cookbook name
     * and recipe id.
     */
    void onWishToSaveEmailRegisterRequested(String username, String email, String name, int recipeId);

    void onWishToAddCommentEmailRegisterRequested(String email, String password, String comment);

    void onWishToAddCommentFacebookRegisterRequested(String comment);

    void onFacebookLoginRequested();

    /**
     * Saves the recipe after a Facebook login.
     *
     * @param name the name of the cookbook
     * @param recipeId the identifier of the recipe
     */
    void onWishToSaveFacebookLogin(String name, int recipeId);

    /**
     * Navigates to the main activity.
     */
    void goToMainActivity();

    void onWishToRateFacebookLogin(int recipeId, int rating);

    void onWishToRateEmailRegisterRequested(String email, String password, int recipeId, int rating);

    void onWishToLikeFacebookLogin(int mRecipeId, Boolean pressed);

    void onWishToLikeEmailRegisterRequested(String email, String password, int recipeId, Boolean pressed);

    /**
     * @param comment which has been posted by user
     * @param recipeId the identifier of the recipe which that comment is about
     */
    void onWishToAddCommentFacebookLogin(String comment, int recipeId);
}
