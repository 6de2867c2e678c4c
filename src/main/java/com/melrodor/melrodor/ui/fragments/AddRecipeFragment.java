/*
 * Runs a recipe-creation form. Its photo, title, ingredients, directions and cookbook sections are
 * built in code, and each one is filled through another activity, a camera app or a gallery app.
 * Results from those activities arrive in onActivityResult, which writes them into the TextView
 * held in mCurrentEditedField or into the photo state. The photo is held either as a file path,
 * from the camera or the draft, or as a gallery bitmap, and the bitmap wins when the recipe is
 * saved. After validation the recipe goes to ManageRecipePresenter, which answers through
 * onRecipeAdded and onRecipeSavedToCookbook. The form is stored as a draft in onDestroyView and
 * reloaded at the end of drawUI.
 */
package com.melrodor.melrodor.ui.fragments;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.InputType;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.common.base.Optional;
import com.google.common.base.Strings;
import com.melrodor.melrodor.R;
import com.melrodor.melrodor.model.Image;
import com.melrodor.melrodor.model.Recipe;
import com.melrodor.melrodor.model.RecipeImage;
import com.melrodor.melrodor.model.statistics.AmplitudeObject;
import com.melrodor.melrodor.model.statistics.AmplitudePage;
import com.melrodor.melrodor.ui.BaseActivity;
import com.melrodor.melrodor.ui.EditFormFieldActivity;
import com.melrodor.melrodor.ui.MainActivity;
import com.melrodor.melrodor.ui.SelectCookbookActivity;
import com.melrodor.melrodor.ui.presenters.ManageRecipePresenter;
import com.melrodor.melrodor.ui.views.FormSectionView;
import com.melrodor.melrodor.utils.AmplitudeManager;
import com.melrodor.melrodor.utils.AnimationUtils;
import com.melrodor.melrodor.utils.CameraUtils;
import com.melrodor.melrodor.utils.ExceptionManager;
import com.melrodor.melrodor.utils.ImageUtils;
import com.melrodor.melrodor.utils.MelroDorViewUtils;
import com.melrodor.melrodor.utils.PermissionUtils;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * The presenter is attached to this UI in onCreate and again in onResume, and detached in onPause
 * and onDestroyView.
 */
public class AddRecipeFragment extends FragmentLifecycleBase implements ManageRecipePresenter.UI {

    /**
     * onActivityResult dispatches on the request code alone, so this value and REQ_CODE_GALLERY
     * must differ from 500 and 501, which the field editor and cookbook picker use.
     */
    private static final int REQ_CODE_CAMERA_PHOTO = 4000;
    private static final int REQ_CODE_GALLERY = 5000;
    private Unbinder unbinder;
    @BindView(R.id.container_form)
    LinearLayout mFormContainer;
    @BindView(R.id.scrollview)
    NestedScrollView mScrollView;
    private TextView mTitleTextView;
    private TextView mIngredientsTextView;
    private TextView mDirectionsTextView;
    private TextView mCookbookTextView;
    private Button mDeletePhotoButton;
    /**
     * The TextView that the next edit or cookbook result is written into. Each launch method sets
     * it just before starting its activity.
     */
    private TextView mCurrentEditedField;
    /**
     * A value of 0 means no cookbook is chosen and blocks saving. It is also the fallback when the
     * picker result has no cookbook id extra.
     */
    private int mSelectedCookbookId;
    /**
     * Set from the camera result or from the draft. It is cleared only by
     * removeCurrentRecipeImage.
     */
    private String mCurrentPhotoPath;
    /**
     * Set by createImageFile before the camera starts. It becomes mCurrentPhotoPath on a photo.
     */
    private String mPendingPhotoPath;
    @Inject
    ManageRecipePresenter mPresenter;
    /**
     * Set by onRecipeAdded and read by onRecipeSavedToCookbook to open the details of the new
     * recipe.
     */
    private int mRecipeId;
    /**
     * A System.nanoTime() reading taken when the upload starts. It is only used to log the
     * duration in onRecipeAdded.
     */
    private long mUploadStartTime;
    /**
     * Login state read in onActivityCreated. onRecipeSavedToCookbook uses it to choose between a
     * page change and the recipe details, then sets it true.
     */
    private boolean mLoggedInAtStart = false;
    private ImageView mPhotoImageView;
    /**
     * Bitmap from a gallery pick, or null for camera and draft photos. When it is non-null it is
     * uploaded as bytes instead of mCurrentPhotoPath.
     */
    private Bitmap mCurrentImage;
    /**
     * Kept so that onLoginCompleted can dismiss the dialog that onSaveClicked showed.
     */
    private LoggedOutDialogFragment mLoggedOutDialog;

    public static AddRecipeFragment build() {
        return new AddRecipeFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_add_recipe, container, false);
        // Binding here fills mFormContainer and mScrollView before onViewCreated and drawUI use
        // them. The returned Unbinder is released in onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection fills mPresenter, so it must run before attachUI on the next line.
        getActivityComponent().inject(this);
        mPresenter.attachUI(this, false);
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Shows the activity toolbar while the scroll position moves up (scrollY falls) and hides
        // it when scrollY rises or stays the same. This assumes the host activity is a
        // MainActivity.
        mScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                ((MainActivity) getActivity()).showToolbar(scrollY < oldScrollY);
            }
        });
        // drawUI needs the bound views and the view returned by onCreateView, so it runs here, not
        // in onCreate.
        drawUI();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Recorded once when the host activity exists, so a later login during this session can be
        // told apart from having been logged in from the start.
        mLoggedInAtStart = ((BaseActivity) getActivity()).getSession().isLoggedIn();
    }

    @OnClick(R.id.btn_save)
    public void onSaveClicked() {
        // When the user is logged out nothing is validated or uploaded. The dialog is shown only
        // when MelroDorViewUtils.isFragmentDead returns true for the same tag it is shown under.
        if (!((BaseActivity) getActivity()).getSession().isLoggedIn()) {
            if (MelroDorViewUtils.isFragmentDead(getActivity(), "loggedOutDialog")) {
                mLoggedOutDialog = LoggedOutDialogFragment.build(getAmplitudePageInfo().getName());
                mLoggedOutDialog.setTitle(getResources().getString(R.string.logged_out_title_recipes));
                mLoggedOutDialog.show(getChildFragmentManager(), "loggedOutDialog");
            }
        } else {
            final String title = mTitleTextView.getText().toString();
            String message = null;
            View focusableView = null;
            String ingredients = mIngredientsTextView.getText().toString();
            String directions = mDirectionsTextView.getText().toString();
            View view = getView();
            View cbxIsMyRecipe = null;
            View cbxHasRight = null;

            if (view != null) {
                cbxIsMyRecipe = view.findViewById(R.id.cbx_is_my_recipe);
                cbxHasRight = view.findViewById(R.id.cbx_has_right);
            }

            // Checks run in order and only the first failure is reported. For example, the title
            // "A" has length 1 and gives the short-title message even if no cookbook is chosen.
            if (Strings.isNullOrEmpty(title) || title.length() < 2) {
                message = getString(R.string.e_short_recipe_title);
                focusableView = mTitleTextView;
            } else if (mSelectedCookbookId == 0) {
                message = getString(R.string.select_a_cookbook);
                focusableView = cbxIsMyRecipe;
            } else if (cbxIsMyRecipe != null && !((CheckBox) cbxIsMyRecipe).isChecked()) {
                message = getString(R.string.recipe_create_error_approve_your_recipe);
                focusableView = cbxIsMyRecipe;
            } else if (cbxHasRight != null && !((CheckBox) cbxHasRight).isChecked()) {
                message = getString(R.string.recipe_create_error_approve_rights);
                focusableView = cbxHasRight;
            }

            if (!Strings.isNullOrEmpty(message)) {
                showMessage(message);
                if (focusableView != null) {
                    // Scrolls to the bottom coordinate of the failing view within its parent. The
                    // scroll is posted so that it runs after the current message, once the toast
                    // has been queued.
                    new android.os.Handler().post(new ScrollRunnable(focusableView.getBottom()));
                }
            } else {
                // The preview is cleared and the form swapped for the progress bar before the
                // upload starts. mCurrentImage is kept, so a gallery bitmap is still sent.
                mPhotoImageView.setImageDrawable(null);
                showLoading(true);
                System.gc();
                mUploadStartTime = System.nanoTime();

                // Lists the non-empty fields for the analytics event. For example, title "Soup",
                // ingredients "salt", empty directions and no photo path give ["title",
                // "ingredients"]. A gallery bitmap does not add "image", because only
                // mCurrentPhotoPath is checked.
                List<String> uploadedFields = new ArrayList<>();
                if (!Strings.isNullOrEmpty(title)) {
                    uploadedFields.add("title");
                }
                if (!Strings.isNullOrEmpty(directions)) {
                    uploadedFields.add("description");
                }
                if (!Strings.isNullOrEmpty(ingredients)) {
                    uploadedFields.add("ingredients");
                }
                if (!Strings.isNullOrEmpty(mCurrentPhotoPath)) {
                    uploadedFields.add("image");
                }

                AmplitudeManager.instance().sendActionRecipeCreated(getActivity(),
                        new AmplitudeObject.Builder().fields(uploadedFields).build());

                // The cookbook id is not set on the builder; the presenter can read it through
                // getSelectedCookbookId.
                final Recipe recipe = new Recipe.Builder()
                        .title(title)
                        .ingredients(ingredients)
                        .directions(directions)
                        .build();

                // Exactly one addRecipe overload is called. A gallery bitmap is converted to
                // bytes; otherwise the path is passed, which may be null when no photo was chosen.
                if (mCurrentImage != null) {
                    mPresenter.addRecipe(recipe, ImageUtils.bitmapToBytes(mCurrentImage));
                } else {
                    mPresenter.addRecipe(recipe, mCurrentPhotoPath);
                }
            }
        }
    }

    @Override
    public void onRecipeAdded(int recipeId) {
        mRecipeId = recipeId;

        long endTime = System.nanoTime();
        // Nanoseconds converted to seconds with one decimal place. For example, a difference of
        // 1,500,000,000 becomes 1.5 and is logged as "1.5".
        double duration = (endTime - mUploadStartTime);
        Timber.d("Upload time: " + new DecimalFormat("#.0").format(duration / 1000000000.0));

        Recipe recipe = new Recipe.Builder()
                .id(mRecipeId)
                .title(mTitleTextView.getText().toString())
                .build();
    }

    @Override
    public void onRecipeSavedToCookbook() {
        // The form is reset before navigating away, so a later return finds it empty instead of
        // showing the saved recipe.
        setDefaultData();

        System.gc();

        // Despite its name, showProgressbar hides the progress bar; together with the next line
        // this undoes the crossfade started by showLoading(true).
        showProgressbar();

        mFormContainer.setVisibility(View.VISIBLE);

        // The page change by code happens only once per fragment instance, because the flag is set
        // true on this path. Later saves open the recipe details for mRecipeId, which
        // onRecipeAdded stored.
        if (!mLoggedInAtStart) {
            mLoggedInAtStart = true;
            ((MainActivity) getActivity()).changePageByCode(4);
        } else {
            mPresenter.goToRecipeDetails(mRecipeId);
        }
    }

    /**
     * Needs mDeletePhotoButton and mPhotoImageView, which drawUI creates, so it must not run
     * before drawUI has built the photo section.
     */
    private void setDefaultData() {
        removeCurrentRecipeImage();
        mTitleTextView.setText("");
        mIngredientsTextView.setText("");
        mDirectionsTextView.setText("");
        mCookbookTextView.setText(R.string.select_a_cookbook);
        // Resetting to 0 means saving again requires a new cookbook choice.
        mSelectedCookbookId = 0;

        View view = getView();
        if (view != null) {
            ((CheckBox) view.findViewById(R.id.cbx_is_my_recipe)).setChecked(false);
            ((CheckBox) view.findViewById(R.id.cbx_has_right)).setChecked(false);
        }
    }

    /**
     * The view is looked up each time instead of being bound; when the fragment has no view,
     * nothing happens.
     */
    private void showProgressbar() {
        View progressbar = null;
        View view = getView();
        if (view != null) {
            progressbar = view.findViewById(R.id.progressbar);
        }
        if (progressbar != null) {
            progressbar.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public int getSelectedCookbookId() {
        return mSelectedCookbookId;
    }

    @Override
    public void showLoading(final boolean isLoading) {
        View view = getView();
        if (view != null) {
            View progressBar = view.findViewById(R.id.progressbar);
            if (isLoading) {
                // A 500 ms crossfade from the form to the progress bar, or back when isLoading is
                // false. It does nothing when the view is gone.
                AnimationUtils.crossfade(mFormContainer, progressBar, 500L);
            } else {
                AnimationUtils.crossfade(progressBar, mFormContainer, 500L);
            }
        }
    }

    /**
     * Clears the path, the gallery bitmap and the preview and scrolls back to the top.
     */
    private void removeCurrentRecipeImage() {
        mCurrentPhotoPath = null;
        mCurrentImage = null;
        mDeletePhotoButton.setVisibility(View.INVISIBLE);
        setDefaultRecipeImage();
        // The scroll to the top is posted so that it runs after the placeholder image has been
        // laid out.
        new android.os.Handler().post(new AddRecipeFragment.ScrollRunnable(0));
    }

    private void setDefaultRecipeImage() {
        // Puts back the placeholder icon; setAdjustViewBounds keeps the icon's aspect ratio inside
        // the full-width ImageView.
        mPhotoImageView.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.ic_photo_large));
        mPhotoImageView.setAdjustViewBounds(true);
    }

    private void drawUI() {
        View view;
        mScrollView.setVerticalScrollBarEnabled(false);

        view = getView();

        // Without a root view none of the sections can be found, so the form stays unbuilt and the
        // fields created here stay null.
        if (view == null) {
            return;
        }

        //Photo container
        FormSectionView photoContainer = (FormSectionView) view.findViewById(R.id.container_photo);
        photoContainer.setTitle(R.string.photo);
        photoContainer.setHeaderIcon(R.drawable.ic_photo);
        photoContainer.setRightIcon(R.drawable.ic_help);
        // The photo section is a RelativeLayout holding the full-width preview and, on top of it,
        // a delete button pinned to the bottom-right corner.
        RelativeLayout.LayoutParams photoContainerLayoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

        RelativeLayout contentContainer = new RelativeLayout(getActivity());
        contentContainer.setLayoutParams(photoContainerLayoutParams);

        RelativeLayout.LayoutParams contentParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

        mPhotoImageView = new ImageView(getActivity());
        mPhotoImageView.setLayoutParams(contentParams);

        contentContainer.addView(mPhotoImageView);

        RelativeLayout.LayoutParams deletePhotoParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        deletePhotoParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        deletePhotoParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);

        mDeletePhotoButton = new Button(getActivity());
        mDeletePhotoButton.setText(R.string.delete);
        mDeletePhotoButton.setTextColor(ContextCompat.getColor(getActivity(), R.color.accent));
        ImageUtils.setBackgroundDrawable(getActivity(), mDeletePhotoButton, R.drawable.btn_solid_white_border_grey_xlight);
        mDeletePhotoButton.setLayoutParams(deletePhotoParams);
        // The delete button starts hidden and is shown only after a photo is displayed, from the
        // camera result, a gallery pick or the draft.
        mDeletePhotoButton.setVisibility(View.INVISIBLE);
        mDeletePhotoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                removeCurrentRecipeImage();
            }
        });

        contentContainer.addView(mDeletePhotoButton);

        // A tap anywhere in the photo content opens the image-source chooser, which first checks
        // storage permissions.
        photoContainer.addChildView(contentContainer);
        photoContainer.setOnFormClickListener(new FormSectionView.OnFormSectionClickListener() {
            @Override
            public void onChildContentClicked(View childView) {
                showChooseImageApplication();
            }

            @Override
            public void onHelpClicked() {
                launchHelpDialog(R.string.photo, R.string.recipe_create_photo_description);
            }
        });

        FormSectionView titleContainer = (FormSectionView) view.findViewById(R.id.container_title);
        titleContainer.setTitle(R.string.title);
        titleContainer.setHeaderIcon(R.drawable.ic_title);
        titleContainer.setRightIcon(R.drawable.ic_help);
        LayoutInflater inflater = getInflater();
        // Each text section uses an inflated read-only TextView. Tapping it opens
        // EditFormFieldActivity and the result replaces the text. The title is fixed at two lines,
        // and the same limit is passed to the editor.
        mTitleTextView = (TextView) inflater.inflate(R.layout.view_form_textview, titleContainer, false);
        mTitleTextView.setLines(2);
        mTitleTextView.setMaxLines(2);
        mTitleTextView.setHint(R.string.recipe_create_title_hint);
        titleContainer.addChildView(mTitleTextView);
        titleContainer.setOnFormClickListener(new FormSectionView.OnFormSectionClickListener() {
            @Override
            public void onChildContentClicked(View childView) {
                launchEditActivity(mTitleTextView, R.string.title, R.string.recipe_create_title_hint, 2, InputType.TYPE_TEXT_FLAG_CAP_WORDS);
            }

            @Override
            public void onHelpClicked() {
                launchHelpDialog(R.string.title, R.string.recipe_create_title_hint);
            }
        });

        FormSectionView ingredientsContainer = (FormSectionView) view.findViewById(R.id.container_ingredients);
        ingredientsContainer.setTitle(R.string.ingredients);
        ingredientsContainer.setHeaderIcon(R.drawable.ic_ingredients);
        ingredientsContainer.setRightIcon(R.drawable.ic_help);
        mIngredientsTextView = (TextView) inflater.inflate(R.layout.view_form_textview, ingredientsContainer, false);
        mIngredientsTextView.setMinHeight(getResources().getDimensionPixelOffset(R.dimen.inputfield_big));
        mIngredientsTextView.setHint(R.string.recipe_create_ingredients_hint);
        ingredientsContainer.addChildView(mIngredientsTextView);
        ingredientsContainer.setOnFormClickListener(new FormSectionView.OnFormSectionClickListener() {
            @Override
            public void onChildContentClicked(View childView) {
                // This four-argument overload passes no line count, unlike the title's call.
                launchEditActivity(mIngredientsTextView, R.string.ingredients, R.string.recipe_create_ingredients_hint, InputType.TYPE_TEXT_FLAG_CAP_WORDS);
            }

            @Override
            public void onHelpClicked() {
                launchHelpDialog(R.string.ingredients, R.string.recipe_create_ingredients_hint);
            }
        });

        FormSectionView directionsContainer = (FormSectionView) view.findViewById(R.id.container_directions);
        directionsContainer.setTitle(R.string.directions);
        directionsContainer.setHeaderIcon(R.drawable.ic_directions);
        directionsContainer.setRightIcon(R.drawable.ic_help);
        mDirectionsTextView = (TextView) inflater.inflate(R.layout.view_form_textview, directionsContainer, false);
        mDirectionsTextView.setMinHeight(getResources().getDimensionPixelOffset(R.dimen.inputfield_big));
        mDirectionsTextView.setHint(R.string.recipe_create_directions_hint);
        directionsContainer.addChildView(mDirectionsTextView);
        directionsContainer.setOnFormClickListener(new FormSectionView.OnFormSectionClickListener() {
            @Override
            public void onChildContentClicked(View childView) {
                // Directions capitalise sentences, while the title and ingredients capitalise
                // words.
                launchEditActivity(mDirectionsTextView, R.string.directions, R.string.recipe_create_directions_hint, InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
            }

            @Override
            public void onHelpClicked() {
                launchHelpDialog(R.string.directions, R.string.recipe_create_directions_hint);
            }
        });

        LinearLayout.LayoutParams cookbookLayoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        FormSectionView cookbookContainer = (FormSectionView) view.findViewById(R.id.container_cookbook);
        cookbookContainer.setTitle(R.string.select_a_cookbook);
        cookbookContainer.setHeaderIcon(R.drawable.ic_cookbook_header);
        cookbookContainer.showRightIcon(false);

        LinearLayout linearLayout = new LinearLayout(getActivity());
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);

        // setBackground exists from API 16 on; older releases use the deprecated
        // setBackgroundDrawable with the same drawable.
        if (Build.VERSION.SDK_INT >= 16) {
            linearLayout.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.bg_rounded_white_border_grey_xxlight));
        } else {
            linearLayout.setBackgroundDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.bg_rounded_white_border_grey_xxlight));
        }

        linearLayout.setLayoutParams(cookbookLayoutParams);

        // A width of 0 with weight 1 makes the cookbook name take all the width left after the
        // fixed-size arrow icon.
        LinearLayout.LayoutParams cookbookTextParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
        cookbookTextParams.weight = 1;

        mCookbookTextView = (TextView) inflater.inflate(R.layout.view_form_textview, linearLayout, false);
        mCookbookTextView.setText(R.string.select_a_cookbook);
        mCookbookTextView.setBackgroundColor(ContextCompat.getColor(getActivity(), android.R.color.transparent));
        mCookbookTextView.setLayoutParams(cookbookTextParams);

        linearLayout.addView(mCookbookTextView);


        // The arrow is a square with the side iconsize_normal, centred vertically and with a small
        // right margin.
        int px = getResources().getDimensionPixelSize(R.dimen.iconsize_normal);
        LinearLayout.LayoutParams arrowParams = new LinearLayout.LayoutParams(
                px, px);

        arrowParams.gravity = Gravity.CENTER_VERTICAL;
        arrowParams.rightMargin = getResources().getDimensionPixelOffset(R.dimen.widget_spacing_mini);

        Drawable arrow = ImageUtils.getColoredDrawable(getActivity(), R.drawable.ic_arrow_forward_black_48dp, R.color.accent, false);
        ImageView arrowView = new ImageView(getActivity());
        arrowView.setImageDrawable(arrow);
        arrowView.setLayoutParams(arrowParams);

        linearLayout.addView(arrowView);
        cookbookContainer.addChildView(linearLayout);
        // A tap opens SelectCookbookActivity, whose result sets both the displayed name and
        // mSelectedCookbookId.
        cookbookContainer.setOnFormClickListener(new FormSectionView.OnFormSectionClickListener() {
            @Override
            public void onChildContentClicked(View childView) {
                launchSelectCookbookActivity(mCookbookTextView);
            }

            // Left empty because showRightIcon(false) hides the help icon for this section.
            @Override
            public void onHelpClicked() {

            }
        });

        //My recipe and has rights checkboxes text view
        CheckBox cbxIsMyRecipe = (CheckBox) view.findViewById(R.id.cbx_is_my_recipe);
        cbxIsMyRecipe.setText(R.string.recipe_create_my_recipe);

        CheckBox cbxHasRight = (CheckBox) view.findViewById(R.id.cbx_has_right);
        cbxHasRight.setText(R.string.recipe_create_has_right);

        // The defaults are applied first and the draft second, so any stored draft text and photo
        // path overwrite the empty form.
        setDefaultData();
        setRecipeDraftData();
    }

    private void showChooseImageApplication() {
        // Returns with no feedback if either storage permission is missing.
        // onRequestPermissionsResult calls this method again when the grant for code 2000 or 2001
        // succeeds.
        if (!PermissionUtils.hasReadExternalStoragePermission(this)) {
            return;
        }

        if (!PermissionUtils.hasWriteExternalStoragePermission(this)) {
            return;
        }

        // The chooser callback gets the selected intent. A camera choice is replaced by a fresh
        // capture intent with an output file; any other choice is started as-is for a gallery
        // result.
        CameraUtils.PhotoApplicationContainer compatiblePhotoIntents = CameraUtils.getCompatiblePhotoIntents(getActivity());

        CameraUtils.launchChoosePhotoApplication(getActivity(), compatiblePhotoIntents, new CameraUtils.PhotoApplicationListener() {
            @Override
            public void onApplicationChosen(Intent intent) {
                if (CameraUtils.takePictureChosen(intent)) {
                    startCameraActivityForResult(REQ_CODE_CAMERA_PHOTO);
                } else {
                    startActivityForResult(intent, REQ_CODE_GALLERY);
                }
            }
        });
    }

    private void startCameraActivityForResult(int requestCode) {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // When no activity can handle ACTION_IMAGE_CAPTURE, the error is reported and shown as a
        // toast, and no file is created.
        if (noCameraAvailable(takePictureIntent)) {
            Exception ex = new ActivityNotFoundException("Cannot find activity to take recipe photo with");
            ExceptionManager.handleException(ex, takePictureIntent);
            Toast.makeText(getActivity(), R.string.error_no_camera_activity, Toast.LENGTH_SHORT).show();
            return;
        }
        // Create the File where the photo should go
        File outputFile = createImageFile();
        // Continue only if the File was successfully created
        if (outputFile != null) {
            // From API 24 on, the camera app gets a FileProvider content URI plus read permission.
            // The authority string must match a FileProvider declared for this app. Older releases
            // get a plain file URI.
            if (Build.VERSION.SDK_INT > 23) {
                takePictureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                Uri photoURI = FileProvider.getUriForFile(getContext(),
                        getContext().getApplicationContext().getPackageName() + ".com.melrodor.melrodor.provider",
                        outputFile);
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
            } else {
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(outputFile));
            }
            // The camera writes into the file from createImageFile, so the result path comes from
            // mPendingPhotoPath and not from the returned intent.
            startActivityForResult(takePictureIntent, requestCode);
        } else {
            Exception ex = new IOException("Cannot create storage for recipe image");
            ExceptionManager.handleException(ex, takePictureIntent);
            Toast.makeText(getActivity(), R.string.error_no_storage_access, Toast.LENGTH_SHORT).show();
        }
    }

    private boolean noCameraAvailable(Intent takePictureIntent) {
        return takePictureIntent.resolveActivity(getActivity().getPackageManager()) == null;
    }

    private File createImageFile() {
        // The name prefix is the current time in milliseconds; createTempFile adds a unique part
        // before ".jpg", so repeated calls in the same millisecond still give distinct files.
        String imageFileName = String.valueOf(new Date().getTime());
        // "/Android/data/com.melrodor.melrodor/files/Pictures"
        File storageDir = getActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File image = null;
        try {
            // An IOException is reported and null is returned, which the caller turns into a
            // storage-error toast.
            image = File.createTempFile(imageFileName, ".jpg", storageDir);
        } catch (IOException e) {
            ExceptionManager.handleException("Cannot create image file " + imageFileName, e);
            return null;
        }

        // Stored only on success, so a failed attempt leaves the previous pending path in place.
        mPendingPhotoPath = image.getAbsolutePath();
        return image;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        Timber.d("requestCode " + requestCode + ", resultCode " + resultCode + ", data " + data);

        // Any non-OK result, such as a cancelled camera, ends here. mCurrentPhotoPath and
        // mCurrentImage then keep their earlier values and the pending file is left unused.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        // Result of EditFormFieldActivity: the returned text replaces the field recorded by
        // launchEditActivity.
        if (500 == requestCode) {
            if (data == null) {
                return;
            }
            String enteredText = data.getStringExtra("arg:field_text");
            if (mCurrentEditedField != null) {
                mCurrentEditedField.setText(enteredText);
            }
        } else if (501 == requestCode) {
            // Result of SelectCookbookActivity: the name goes into the cookbook TextView and the
            // id into mSelectedCookbookId.
            if (data == null) {
                return;
            }
            String cookbookName = data.getStringExtra("arg:cookbook_name");
            if (mCurrentEditedField != null) {
                mCurrentEditedField.setText(cookbookName);
            }
            mSelectedCookbookId = data.getIntExtra("arg:cookbook_id", 0);
        } else if (REQ_CODE_CAMERA_PHOTO == requestCode) {
            // A camera photo replaces any gallery bitmap, so the file path is what gets uploaded.
            // The returned intent is not read.
            mCurrentPhotoPath = mPendingPhotoPath;
            mCurrentImage = null;
            // Before Picasso loads the file with a "file:" prefix for the preview, the new file is
            // announced to the media scanner.
            galleryAddPic();
            //Display image
            Picasso.with(getActivity()).load("file:" + mCurrentPhotoPath).into(mPhotoImageView);
            mDeletePhotoButton.setVisibility(View.VISIBLE);
        } else if (REQ_CODE_GALLERY == requestCode) {
            // A gallery pick sets only the bitmap, so an earlier camera or draft path stays in
            // mCurrentPhotoPath. That path is saved in the draft, while the bitmap is what gets
            // uploaded.
            mCurrentImage = ImageUtils.getBitmapByUri(getContext(), data.getData());
            if (mCurrentImage != null) {
                showImage(mCurrentImage);
            } else {
                showMessage(R.string.error_occurred);
            }
        } else {
            // An OK result with any unexpected request code shows a generic error.
            showMessage(R.string.error_occurred);
        }
    }

    private void galleryAddPic() {
        try {
            // Broadcasts a media scan request for the new photo file. Any exception is only
            // reported, so a failed scan does not block the preview.
            Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            File f = new File(mCurrentPhotoPath);
            Uri contentUri = Uri.fromFile(f);
            mediaScanIntent.setData(contentUri);
            getActivity().sendBroadcast(mediaScanIntent);
        } catch (Exception e) {
            ExceptionManager.handleException("Cannot add pic to gallery. Photo path was " + mCurrentPhotoPath, e);
        }
    }


    /**
     * This also rotates the bitmap if exif data is set.
     */
    private void showImage() {
        // Decodes the draft's photo file directly, without Picasso, so that it can be corrected by
        // its EXIF orientation before display.
        Bitmap bitmap = ImageUtils.getBitmapUsingFilePath(mCurrentPhotoPath);

        int orientation = ImageUtils.getImageOrientation(mCurrentPhotoPath);
        boolean imageIsSkewed = ImageUtils.hasSkewedOrientation(orientation);
        // Rotates only for orientations that the helper marks as skewed. A flip is applied after
        // the rotation, and only for the flipped orientation values.
        if (imageIsSkewed) {
            bitmap = ImageUtils.getRotatedBitmap(orientation, bitmap);
            if (ImageUtils.hasBeenFlipped(orientation)) {
                bitmap = ImageUtils.flipImage(bitmap);
            }
        }

        // CENTER_INSIDE shrinks large photos to fit the preview without cropping them or enlarging
        // small ones.
        mPhotoImageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        mPhotoImageView.setImageBitmap(bitmap);
        mDeletePhotoButton.setVisibility(View.VISIBLE);
    }

    private void showImage(Bitmap bitmap) {
        mPhotoImageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        mPhotoImageView.setImageBitmap(bitmap);
        mDeletePhotoButton.setVisibility(View.VISIBLE);
    }

    private void setRecipeDraftData() {
        // Called at the end of drawUI; when the presenter has no draft the defaults set just
        // before stay in place.
        Optional<Recipe> recipe = mPresenter.getRecipeDraft();
        if (recipe.isPresent()) {
            mTitleTextView.setText(recipe.get().getTitle());
            mIngredientsTextView.setText(recipe.get().getIngredients());
            mDirectionsTextView.setText(recipe.get().getDirections());

            // The draft's photo path becomes the current path. The rotated preview is shown only
            // when the path is non-empty.
            mCurrentPhotoPath = recipe.get().getAppropriateImage(true);
            if (!Strings.isNullOrEmpty(mCurrentPhotoPath)) {
                showImage();
            }
        }
    }

    private LayoutInflater getInflater() {
        return getActivity().getLayoutInflater();
    }

    private void launchEditActivity(TextView textView, int title, int hint) {
        // Passes 0 as the input type.
        launchEditActivity(textView, title, hint, 0);
    }

    private void launchEditActivity(TextView textView, int title, int hint, int inputType) {
        // The field is recorded first, so the result for request code 500 knows which TextView to
        // update.
        mCurrentEditedField = textView;
        Intent intent = EditFormFieldActivity.buildLaunchIntent(getActivity(), getString(title), textView.getText().toString(), getString(hint), inputType);
        startActivityForResult(intent, 500);
    }

    private void launchEditActivity(TextView textView, int title, int hint, int lines, int inputType) {
        mCurrentEditedField = textView;
        Intent intent = EditFormFieldActivity.buildLaunchIntent(getActivity(), getString(title), textView.getText().toString(), getString(hint), lines, inputType);
        startActivityForResult(intent, 500);
    }

    private void launchSelectCookbookActivity(TextView textView) {
        // The cookbook TextView is recorded as the edited field, so the name from the 501 result
        // lands in it.
        mCurrentEditedField = textView;
        Intent intent = SelectCookbookActivity.buildLaunchIntent(getActivity());
        startActivityForResult(intent, 501);
    }

    private void launchHelpDialog(int title, int message) {
        // The child fragment manager ties the help dialog to this fragment rather than to the
        // activity.
        FragmentManager fragmentManager = getChildFragmentManager();
        FormHelpDialogFragment dialog = FormHelpDialogFragment.newInstance(getString(title), getString(message));
        dialog.show(fragmentManager, "FormHelpDialogFragment");
    }

    public void onLoginCompleted(boolean isSuccess) {
        // Only a successful login closes the logged-out dialog. dismissAllowingStateLoss also
        // works after the state has been saved.
        if (isSuccess && mLoggedOutDialog != null) {
            mLoggedOutDialog.dismissAllowingStateLoss();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        // Both permission request codes lead to the same retry, which checks both permissions
        // again and stops at whichever is still missing.
        switch (requestCode) {
            case 2000:
            case 2001:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    showChooseImageApplication();
                }
                break;
        }
    }

    @Override
    public AmplitudePage getAmplitudePageInfo() {
        // The page name is also passed to LoggedOutDialogFragment when the user saves while logged
        // out.
        return new AmplitudePage(getString(R.string.view_recipe_create));
    }

    @Override
    public void onFragmentVisible() {
        // The presenter sends the analytics for this page each time the fragment becomes visible.
        mPresenter.sendAmplitudeData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Attaches again on every resume, with true instead of the false passed in onCreate.
        mPresenter.attachUI(this, true);
    }

    @Override
    public void onPause() {
        super.onPause();
        mPresenter.detachUI(this);
    }

    /**
     * Posted through a Handler so the scroll runs after the current layout work.
     */
    private class ScrollRunnable implements Runnable {
        private int mScrollToY;

        ScrollRunnable(int scrollToY) {
            mScrollToY = scrollToY;
        }

        @Override
        public void run() {
            // mScrollView is checked because a posted scroll may run after the view is unbound in
            // onDestroyView.
            if (mScrollView != null) {
                mScrollView.smoothScrollTo(0, mScrollToY);
            }
        }
    }

    @Override
    public void onDestroyView() {
        Recipe draft = null;
        // A draft is built when there is any text or a photo path. Otherwise null is passed, which
        // lets the presenter drop any earlier draft. A gallery-only bitmap does not count and is
        // not kept.
        if (!Strings.isNullOrEmpty(mCurrentPhotoPath) || mTitleTextView.length() > 0 || mIngredientsTextView.length() > 0 || mDirectionsTextView.length() > 0) {
            RecipeImage recipeImage = null;
            Recipe.Builder builder = new Recipe.Builder()
                    .title(mTitleTextView.getText().toString())
                    .ingredients(mIngredientsTextView.getText().toString())
                    .directions(mDirectionsTextView.getText().toString());

            // Only the file path is stored, as the big image of a RecipeImage; setRecipeDraftData
            // reads it back through getAppropriateImage.
            if (!Strings.isNullOrEmpty(mCurrentPhotoPath)) {
                recipeImage = new RecipeImage.Builder()
                        .bigImage(new Image.Builder()
                                .path(mCurrentPhotoPath)
                                .build())
                        .build();
                builder.image(recipeImage);
            }

            draft = builder.build();
        }

        // Reads the text views, so it must come before unbind releases the bound views and while
        // the fields still exist.
        mPresenter.updateRecipeDraft(draft);
        mPresenter.detachUI(this);

        super.onDestroyView();
        // Unbinding comes last because the draft code above still uses the form views.
        unbinder.unbind();
    }

    @Override
    public void onRecipeDeleted() {
    }

    @Override
    public void onRecipeDetailsFetched(Recipe recipe) {
    }

    @Override
    public void onRecipeUpdated() {
    }
}
