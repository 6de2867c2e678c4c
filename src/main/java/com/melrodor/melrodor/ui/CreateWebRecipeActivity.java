/*
 * Turns text shared into the app, expected to be a recipe URL, into a saved recipe. onCreate
 * starts a lookup on a background executor, and its result arrives as a bus event. That event
 * either fills a form with suggested titles and images, or opens SaveWebRecipeActivity directly
 * when the recipe already exists. The user picks a title and optionally an image, and saving
 * starts a second background task whose created event opens SaveWebRecipeActivity and finishes
 * this screen. The subscriber methods receive events only between onResume and onPause. A sign-in
 * dialog interrupts saving while logged out, and onLoginCompleted resumes the interrupted branch.
 */
package com.melrodor.melrodor.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.common.base.Strings;
import com.melrodor.melrodor.R;
import com.melrodor.melrodor.interactors.AddWebRecipeInteractor;
import com.melrodor.melrodor.interactors.AddWebRecipeInteractorFactory;
import com.melrodor.melrodor.interactors.Interactor;
import com.melrodor.melrodor.interactors.WebRecipeInteractor;
import com.melrodor.melrodor.interactors.WebRecipeInteractorFactory;
import com.melrodor.melrodor.model.Image;
import com.melrodor.melrodor.model.Recipe;
import com.melrodor.melrodor.model.RecipeDetail;
import com.melrodor.melrodor.model.RecipeImage;
import com.melrodor.melrodor.model.Session;
import com.melrodor.melrodor.net.responses.WebSaveRecipeResponse;
import com.melrodor.melrodor.ui.adapters.RecipesImageAdapter;
import com.melrodor.melrodor.ui.fragments.LoggedOutDialogFragment;
import com.melrodor.melrodor.ui.views.DefaultToolbar;
import com.melrodor.melrodor.ui.views.FormSectionHeaderView;
import com.melrodor.melrodor.ui.views.MelroDorToolbar;
import com.melrodor.melrodor.utils.AmplitudeManager;
import com.melrodor.melrodor.utils.AnimationUtils;
import com.melrodor.melrodor.utils.BackgroundExecutor;
import com.melrodor.melrodor.utils.MelroDorViewUtils;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class CreateWebRecipeActivity extends BaseActivity {

    @BindView(R.id.container_content)
    View mContentContainer;

    @BindView(R.id.progressbar)
    View mProgress;

    @BindView(R.id.lbl_no_images)
    TextView mNoImagesLabel;

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    @BindView(R.id.actv_titles)
    AutoCompleteTextView mTitlesACTV;

    @BindView(R.id.container_save)
    View mContainerSaveView;

    @BindView(R.id.txt_no_image)
    TextView mNoImageFound;

    @Inject
    Bus mEventBus;

    @Inject
    WebRecipeInteractorFactory mShareWebRecipeInteractorFactory;

    @Inject
    AddWebRecipeInteractorFactory mAddWebRecipeInteractorFactory;

    @Inject
    BackgroundExecutor mExecutor;

    @Inject
    Session mSession;

    /**
     * Sign-in dialog created by onSaveClicked or openSignIn; onLoginCompleted dismisses it and
     * clears this reference.
     */
    private LoggedOutDialogFragment mLoggedOutDialog;

    /**
     * Newline-joined ingredients and instructions built by onWebRecipeStatusReceived; both stay
     * null until that event arrives, and the two create methods read them.
     */
    private StringBuilder ingredientsString;
    private StringBuilder instructionsString;
    /**
     * Title saved by onExpandTitlesClicked before it empties the field; the dismiss listener in
     * drawUI restores it if nothing was chosen, then sets this back to null.
     */
    private String mPreviousChosenTitle;
    /**
     * Shared text from the launching intent, passed to both the lookup task and the add task.
     */
    private String mSharedUrl;

    private RecipesImageAdapter mRecipeImageAdapter;

    /**
     * Set by OnExistingRecipeStatusEvent so that a later successful sign-in opens the stored
     * recipe held in mRecipeDetail instead of creating a new one.
     */
    private boolean isExistingRecipe = false;
    private RecipeDetail mRecipeDetail;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_recipe_from_web);

        // Binding must follow setContentView because it looks up views in the inflated layout, and
        // injection must come before the executor and factory fields are used below.
        ButterKnife.bind(this);
        getComponent().inject(this);

        //get our intent and url.
        mSharedUrl = getIntent().getStringExtra(Intent.EXTRA_TEXT);

        //initialize & load our interactor
        showLoading(true);
        // The lookup runs off the main thread; its outcome comes back through the bus to the
        // @Subscribe methods of this activity.
        mExecutor.execute(mShareWebRecipeInteractorFactory.create(mSharedUrl));

        AmplitudeManager.instance().sendPluginSendUrl(this);
    }

    /**
     * Fills the form, swaps the spinner for the content, then joins the ingredient and instruction
     * lists into strings kept for saving.
     */
    @Subscribe
    public void onWebRecipeStatusReceived(WebRecipeInteractor.OnWebRecipeStatusEvent event) {
        WebSaveRecipeResponse info = event.getRecipeInformation();
        drawUI(info);

        showLoading(false);

        List<String> ingredients = info.getIngredients();
        // Index of the last item; an empty list gives -1, so the loop never runs and the string
        // stays empty. For example, ["2 eggs", "1 cup milk"] gives last index 1 and the text "2
        // eggs\n1 cup milk", with no trailing newline.
        int sizeIngredients = ingredients.size() - 1;

        ingredientsString = new StringBuilder();
        for (int i = 0; sizeIngredients >= i; i++) {
            // The last item is appended without a newline, so separators appear only between
            // items.
            if (i == sizeIngredients) {
                ingredientsString.append(ingredients.get(i));
            } else {
                ingredientsString.append(ingredients.get(i)).append("\n");
            }

        }

        List<String> instructions = info.getInstructions();

        // Same joining as for ingredients, with the same empty-list result.
        int sizeInstructions = instructions.size() - 1;

        instructionsString = new StringBuilder();
        for (int j = 0; sizeInstructions >= j; j++) {
            if (j == sizeInstructions) {
                instructionsString.append(instructions.get(j));
            } else {
                instructionsString.append(instructions.get(j)).append("\n");
            }
        }

    }

    /**
     * The lookup found a recipe that already exists. It is remembered so that a later successful
     * sign-in in onLoginCompleted can still open it.
     */
    @Subscribe
    public void OnExistingRecipeStatusEvent(WebRecipeInteractor.OnExistingRecipeStatusEvent event) {
        isExistingRecipe = true;
        mRecipeDetail = event.getRecipeInformation();
        if (mSession.isLoggedIn()) {
            existingRecipe(mRecipeDetail);
        } else {
            openSignIn();
        }
    }

    /**
     * Passing false leaves only the positive button, so closing this error dialog finishes the
     * activity.
     */
    @Subscribe
    public void onAPIError(Interactor.OnAPIErrorEvent event) {
        showAlertDialog(getString(R.string.service_not_available_title),
                getString(R.string.service_not_available_desc), false);
    }

    /**
     * Puts the title suggestions into the autocomplete field, pre-filled with the first one. Lists
     * the image choices in a two-column grid, or hides the grid and shows the "no image" text when
     * there are none.
     */
    private void drawUI(WebSaveRecipeResponse info) {

        FormSectionHeaderView containerTitle = (FormSectionHeaderView) findViewById(R.id.container_title);
        containerTitle.setTitle(R.string.choose_a_title);
        containerTitle.setHeaderIcon(R.drawable.ic_title);

        // A null title list becomes an empty list, so the field still works without suggestions.
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, R.layout.row_recipe_title,
                info.getTitles() != null ? info.getTitles() : new ArrayList<String>());

        mTitlesACTV.setAdapter(adapter);
        if (info.getTitles() != null && !info.getTitles().isEmpty()) {
            mTitlesACTV.setText(info.getTitles().get(0));
        }

        // Restore the previous title when the dropdown is closed without a choice.
        if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.JELLY_BEAN) {
            // The listener is set only on API 17 and later, where setOnDismissListener exists.
            // Calling dismissDropDown after setText closes any list the new text may have opened
            // by filtering.
            mTitlesACTV.setOnDismissListener(new AutoCompleteTextView.OnDismissListener() {
                @Override
                public void onDismiss() {
                    if (Strings.isNullOrEmpty(mTitlesACTV.getText().toString())) {
                        mTitlesACTV.setText(mPreviousChosenTitle);
                        mTitlesACTV.dismissDropDown();
                    }
                    mPreviousChosenTitle = null;
                }
            });
        }

        FormSectionHeaderView containerImage = (FormSectionHeaderView) findViewById(R.id.container_photo);
        containerImage.setTitle(R.string.choose_a_image);
        containerImage.setHeaderIcon(R.drawable.ic_photo);

        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2,
                StaggeredGridLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setItemAnimator(AnimationUtils.getRecipeCardAnimation(mRecyclerView));

        mRecipeImageAdapter = new RecipesImageAdapter(this);
        // A tap marks that image as selected and redraws every cell so the previous highlight
        // clears. The save bar is then shown or hidden according to isItemSelected.
        mRecipeImageAdapter.setOnRecipeImageClickListener(new RecipesImageAdapter.OnRecipeImageClickListener() {
            @Override
            public void onRecipeImageClicked(Image image, int position) {
                mRecipeImageAdapter.setSelectedIndex(position);
                mRecipeImageAdapter.notifyDataSetChanged();
                showSaveView(mRecipeImageAdapter.isItemSelected());
            }
        });

        // With no images the grid is hidden, which onSaveClicked and onLoginCompleted treat as
        // "save without image". The save bar is therefore shown at once instead of after a pick.
        if (info.getImages() == null || info.getImages().size() < 1) {
            mRecyclerView.setVisibility(View.GONE);
            mNoImageFound.setVisibility(View.VISIBLE);
            showSaveView(true);
        } else {
            mRecipeImageAdapter.addAll(info.getImages());
        }

        mRecyclerView.setAdapter(mRecipeImageAdapter);

    }

    /**
     * Slides the save bar in to translationY 0 with deceleration, or pushes it down by the
     * bottom-sheet height with acceleration. Visibility is set before the animation starts.
     */
    private void showSaveView(boolean show) {
        int bottomBarSize = getResources().getDimensionPixelOffset(R.dimen.save_bottomsheet_height);
        if (show) {
            mContainerSaveView.setVisibility(View.VISIBLE);
            mContainerSaveView.animate()
                    .translationY(0)
                    .setInterpolator(new DecelerateInterpolator()).start();
        } else {
            mContainerSaveView.setVisibility(View.GONE);
            mContainerSaveView.animate()
                    .translationY(bottomBarSize)
                    .setInterpolator(new AccelerateInterpolator()).start();
        }
    }

    /**
     * Checks run in order: image choice, title length, then sign-in. Only when all pass does the
     * save spinner appear and an add task start. A title of "Pi" passes, while "P" or "" shows
     * e_short_recipe_title.
     */
    @OnClick(R.id.container_save_button)
    public void onSaveClicked(View view) {
        //validate if we got an image selected
        int position = mRecipeImageAdapter.getSelectedIndex();
        // A missing selection blocks saving only while the grid is visible; with the grid hidden,
        // saving falls through to createRecipeWithoutImage.
        if (position < 0 && mRecyclerView.getVisibility() == View.VISIBLE) {
            showMessage(R.string.e_select_an_image);
            return;
        }

        //validating the length of our recipe title.
        if (Strings.isNullOrEmpty(mTitlesACTV.getText().toString()) || mTitlesACTV.getText().toString().length() < 2) {
            showMessage(R.string.e_short_recipe_title);
            return;
        }

        if (!mSession.isLoggedIn()) {
            // When isFragmentDead reports false for the "loggedOutDialog" tag, no new dialog is
            // shown. Otherwise one is created and kept for onLoginCompleted to dismiss.
            if (!MelroDorViewUtils.isFragmentDead(this, "loggedOutDialog")) {
                return;
            }
            mLoggedOutDialog = new LoggedOutDialogFragment();
            mLoggedOutDialog.setTitle(getResources().getString(R.string.logged_out_title_recipes));
            mLoggedOutDialog.show(getSupportFragmentManager(), "loggedOutDialog");
            return;
        }

        // Replaces the save bar with its spinner; goToCookbooks and a failed sign-in turn it back.
        showCreateRecipeLoad(true);

        if (position >= 0 && mRecyclerView.getVisibility() == View.VISIBLE) {
            //add the interactor to be created.
            createRecipe();
        } else {
            createRecipeWithoutImage();
        }

    }

    /**
     * Saves the current title and empties the field before opening the dropdown. The dismiss
     * listener set in drawUI restores the saved title if the field is still empty.
     */
    @OnClick(R.id.container_expand_titles)
    public void onExpandTitlesClicked() {
        mPreviousChosenTitle = mTitlesACTV.getText().toString();
        mTitlesACTV.setText("");
        mTitlesACTV.showDropDown();
    }

    /**
     * Same sign-in dialog logic as onSaveClicked, used when an existing recipe is reported while
     * logged out.
     */
    private void openSignIn() {

        if (!MelroDorViewUtils.isFragmentDead(this, "loggedOutDialog")) {
            return;
        }

        mLoggedOutDialog = new LoggedOutDialogFragment();
        mLoggedOutDialog.setTitle(getResources().getString(R.string.logged_out_title_recipes));
        mLoggedOutDialog.show(getSupportFragmentManager(), "loggedOutDialog");
    }

    /**
     * Builds a recipe from the entered title, the selected image as its big image, and the joined
     * ingredients and directions, then submits it with the shared URL. Callers check first that
     * the selected index is 0 or more. The result arrives as OnWebRecipeCreatedEvent.
     */
    private void createRecipe() {
        int itemSelected = mRecipeImageAdapter.getSelectedIndex();
        Image image = mRecipeImageAdapter.getItem(itemSelected);

        RecipeImage recipeImage = new RecipeImage.Builder().bigImage(image).build();

        Recipe recipe = new Recipe.Builder()
                .title(mTitlesACTV.getText().toString())
                .image(recipeImage)
                .ingredients(ingredientsString.toString())
                .directions(instructionsString.toString())
                .build();
        mExecutor.execute(mAddWebRecipeInteractorFactory.create(mSharedUrl, recipe));
    }

    /**
     * Same as createRecipe, but no image is set on the recipe.
     */
    private void createRecipeWithoutImage() {
        Recipe recipe = new Recipe.Builder()
                .title(mTitlesACTV.getText().toString())
                .ingredients(ingredientsString.toString())
                .directions(instructionsString.toString())
                .build();
        mExecutor.execute(mAddWebRecipeInteractorFactory.create(mSharedUrl, recipe));
    }

    /**
     * Moves on only while logged in; otherwise the event is ignored.
     */
    @Subscribe
    public void onWebRecipeCreated(AddWebRecipeInteractor.OnWebRecipeCreatedEvent event) {
        if (mSession.isLoggedIn()) {
            goToCookbooks(event.getRecipeId());
        }
    }

    /**
     * Opens SaveWebRecipeActivity with the new id, the title and a rating of -1, then finishes so
     * that Back does not return to this form.
     */
    private void goToCookbooks(int recipeId) {
        int itemSelected = mRecipeImageAdapter.getSelectedIndex();
        String title = mTitlesACTV.getText().toString();

        // The selected index is -1 when no image was picked, and a null image path is sent in that
        // case.
        Intent intent = (itemSelected >= 0)
                ? SaveWebRecipeActivity.buildLaunchIntent(this, recipeId, title,
                                                          mRecipeImageAdapter.getItem(itemSelected).getPath(), -1)
                : SaveWebRecipeActivity.buildLaunchIntent(this, recipeId, title, null, -1);

        showCreateRecipeLoad(false);
        startActivity(intent);

        AmplitudeManager.instance().sendPluginCreateRecipe(this);
        finish();
    }

    /**
     * Opens SaveWebRecipeActivity for the existing recipe with its average rating and its medium
     * image path, or "" when it has no image, then finishes.
     */
    private void existingRecipe(RecipeDetail recipeDetail) {
        int recipeId = recipeDetail.getRecipe().getId();
        String title = recipeDetail.getRecipe().getTitle();
        float rating = recipeDetail.getRecipe().getStats().getRating().getAverage();

        String path = (recipeDetail.getRecipe().hasImage()) ? recipeDetail.getRecipe().getImage().getMediumImage()
                .getPath() : "";
        startActivity(SaveWebRecipeActivity.buildLaunchIntent(this, recipeId, title,
                                                              path, rating));

        AmplitudeManager.instance().sendPluginRecipeExists(this);
        finish();
    }

    /**
     * Crossfades between the content and the progress view over 1000 ms, in the direction given by
     * show.
     */
    private void showLoading(boolean show) {
        if (show) {
            AnimationUtils.crossfade(mContentContainer, mProgress, 1000);
        } else {
            AnimationUtils.crossfade(mProgress, mContentContainer, 1000);
        }
    }

    /**
     * Looks up both views by id; container_save is the same view as mContainerSaveView.
     */
    private void showCreateRecipeLoad(boolean show) {
        findViewById(R.id.container_save).setVisibility(show ? View.GONE : View.VISIBLE);
        findViewById(R.id.progressbar_save).setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * The Yes button finishes the activity; showAlert adds a No button that only closes the
     * dialog, as used by the back-key exit prompt.
     */
    public void showAlertDialog(String title, String message, boolean showAlert) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);

        alertDialog.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                CreateWebRecipeActivity.this.finish();
            }
        });

        if (showAlert) {
            alertDialog.setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
        }
        alertDialog.setTitle(title)
                .setMessage(message)
                .create()
                .show();
    }

    /**
     * A failed sign-in ends the screen with a toast. A success resumes the interrupted step: it
     * opens the existing recipe, or creates the new one with or without an image, using the same
     * test as onSaveClicked.
     */
    @Override
    public void onLoginCompleted(boolean isSuccessful) {
        //close dialog.
        if (mLoggedOutDialog != null) {
            mLoggedOutDialog.dismiss();
            mLoggedOutDialog = null;
        }

        if (!isSuccessful) {
            showCreateRecipeLoad(false);
            Toast.makeText(this, getString(R.string.need_to_be_signed_in), Toast.LENGTH_LONG).show();
            finish();
        } else if (isExistingRecipe) {
            existingRecipe(mRecipeDetail);
        } else if (mRecipeImageAdapter.getSelectedIndex() >= 0 && mRecyclerView.getVisibility() == View.VISIBLE) {
            createRecipe();
        } else {
            createRecipeWithoutImage();
        }
    }

    @Override
    protected void onToolbarCreated(Toolbar baseToolbar, MelroDorToolbar customToolbar) {
        DefaultToolbar defaultToolbar = (DefaultToolbar)customToolbar;
        defaultToolbar.setTitleVisible(true);
        defaultToolbar.setTitle(getString(R.string.save_recipe_from_web));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Any key pressed while the title dropdown is open only closes the dropdown.
        if (mTitlesACTV.isPopupShowing()) {
            mTitlesACTV.dismissDropDown();
            return true;
        }

        // Checking the repeat count ignores auto-repeat from a held key, so the exit prompt opens
        // once per press.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            showAlertDialog(getString(R.string.exit_dialog_title),
                    getString(R.string.exit_dialog_desc), true);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registering here and unregistering in onPause means bus events posted while paused never
        // reach this activity.
        mEventBus.register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        mEventBus.unregister(this);
    }
}
