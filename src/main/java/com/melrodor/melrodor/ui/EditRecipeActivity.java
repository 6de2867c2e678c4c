/*
 * Shows a recipe form and sends the edited recipe, or a delete request, to an injected presenter.
 * The presenter first delivers the recipe, which builds the form: a photo, title, ingredients,
 * directions and two confirmation checkboxes. Each text field is edited in a separate activity,
 * and its text comes back through onActivityResult. A photo comes either from a camera capture
 * written to a file path or from a picked content uri, and save sends whichever of the two is set.
 * mIsUpdating blocks back navigation while an update or delete is pending, and showError clears
 * it.
 */
package com.melrodor.melrodor.ui;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.common.base.Strings;
import com.melrodor.melrodor.R;
import com.melrodor.melrodor.model.Recipe;
import com.melrodor.melrodor.model.statistics.AmplitudeObject;
import com.melrodor.melrodor.model.statistics.AmplitudePage;
import com.melrodor.melrodor.model.statistics.AnalyticsPage;
import com.melrodor.melrodor.ui.fragments.AreYouSureDialogFragment;
import com.melrodor.melrodor.ui.fragments.FormHelpDialogFragment;
import com.melrodor.melrodor.ui.presenters.ManageRecipePresenter;
import com.melrodor.melrodor.ui.views.DefaultToolbar;
import com.melrodor.melrodor.ui.views.FormSectionView;
import com.melrodor.melrodor.ui.views.MelroDorToolbar;
import com.melrodor.melrodor.utils.AmplitudeManager;
import com.melrodor.melrodor.utils.AnimationUtils;
import com.melrodor.melrodor.utils.CameraUtils;
import com.melrodor.melrodor.utils.ExceptionManager;
import com.melrodor.melrodor.utils.ImageUtils;
import com.melrodor.melrodor.utils.PermissionUtils;
import com.melrodor.melrodor.utils.RecipeCardRefreshHelper;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Receives the presenter's callbacks. The presenter is attached in onCreate and again in onResume,
 * and detached in onPause and onDestroy.
 */
public class EditRecipeActivity extends BaseActivity implements ManageRecipePresenter.UI {

    public static final int REQ_CODE = 4001;

    /**
     * onRecipeUpdated sets RESULT_UPDATED with the IMAGE_URI and IMAGE_PATH extras.
     * onRecipeDeleted sets RESULT_DELETED with no data.
     */
    public static final int RESULT_UPDATED = 4002;
    public static final int RESULT_DELETED = 4003;

    /**
     * Keys of the RESULT_UPDATED extras. Either value may be null, depending on which photo source
     * was last used.
     */
    public static final String IMAGE_URI = "com.melrodor.melrodor.ui.IMAGE_URI";
    public static final String IMAGE_PATH = "com.melrodor.melrodor.ui.IMAGE_PATH";

    /**
     * The camera flow uses REQ_CODE_CAMERA_PHOTO. Any other app picked in the photo chooser is
     * started with REQ_CODE_GALLERY.
     */
    private static final int REQ_CODE_PHOTO = 4000;
    private static final int REQ_CODE_CAMERA_PHOTO = 6544;
    private static final int REQ_CODE_GALLERY = 1231;

    /**
     * Filled by getComponent().inject in onCreate, which must run before the presenter is used.
     */
    @Inject
    ManageRecipePresenter mPresenter;

    @BindView(R.id.scrollview)
    ScrollView mScrollView;

    @BindView(R.id.progressbar)
    View mProgress;

    @BindView(R.id.container_form)
    LinearLayout mFormContainer;

    /**
     * Created in drawUI, so these stay null until the recipe details arrive.
     */
    private ImageView mPhotoImageView;
    private Button mDeletePhotoButton;
    private TextView mTitleTextView;
    private TextView mIngredientsTextView;
    private TextView mDirectionsTextView;

    /**
     * mRecipeId is -1 when no id was passed, which means add mode. mRecipe stays null until
     * onRecipeDetailsFetched runs.
     */
    private int mRecipeId;
    private Recipe mRecipe;
    /**
     * True from sending an update or delete until the presenter answers. While set, back
     * navigation is consumed.
     */
    private boolean mIsUpdating = false;
    private boolean mIsInEditMode;
    /**
     * Absolute path of the last camera photo. A non-empty value marks the image as changed for
     * analytics and for the discard prompt.
     */
    private String mCurrentPhotoPath;
    /**
     * Set by createImageFile before the camera starts. It becomes mCurrentPhotoPath on a photo.
     */
    private String mPendingPhotoPath;
    /**
     * Passed to updateRecipe. The delete button sets it, and any newly shown photo clears it.
     */
    private boolean mPhotoDeleted;
    /**
     * The view that receives text returned under request code 500 or 501.
     */
    private TextView mCurrentEditedField;
    /**
     * Content uri of a picked image. On save it is used before the photo path if a bitmap can be
     * read from it.
     */
    private Uri mCurrentImageUri;
    /**
     * Stays 0 until a result under request code 501 supplies an id. It is checked only in add
     * mode.
     */
    private int mSelectedCookbookId;

    /**
     * Leaves out the recipeId extra, so onCreate reads the default -1 and opens in add mode.
     */
    public static Intent buildLaunchIntent(final Activity context) {
        return new Intent(context, EditRecipeActivity.class);
    }

    /**
     * Any recipeId above -1, including 0, puts the screen in edit mode.
     */
    public static Intent buildLaunchIntent(final Activity context, final int recipeId) {
        final Intent intent = new Intent(context, EditRecipeActivity.class);
        intent.putExtra("recipeId", recipeId);
        return intent;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        // Injection comes before the presenter is used, and the bind comes before showLoading
        // touches mScrollView. Details are requested even for id -1, so the presenter's reply is
        // what draws the form in both modes.
        super.onCreate(savedInstanceState);
        getComponent().inject(this);

        setContentView(R.layout.activity_manage_recipe);
        ButterKnife.bind(this);

        // With no extra this is -1, giving add mode. An id of 12 gives edit mode.
        mRecipeId = getIntent().getIntExtra("recipeId", -1);
        mIsInEditMode = mRecipeId > -1;

        showLoading(true);
        mPresenter.attachUI(this, false);
        mPresenter.getRecipeDetails(mRecipeId);
    }

    /**
     * Checks the rules in order and stops at the first one that fails. It then logs which fields
     * changed, rebuilds the recipe and picks a photo source for the update.
     */
    private void onSaveClicked() {
        // Nothing is saved before the recipe has loaded: the form is not drawn yet.
        if (mRecipe == null) return;
        final String title = mTitleTextView.getText().toString();
        final String ingredients = mIngredientsTextView.getText().toString();
        final String directions = mDirectionsTextView.getText().toString();
        final CheckBox chkIsMyRecipe = (CheckBox) findViewById(R.id.cbx_is_my_recipe);
        final CheckBox chkHasRight = (CheckBox) findViewById(R.id.cbx_has_right);

        // The has-right checkbox is the default target, because only the last rule leaves
        // invalidView unset.
        View invalidView = chkHasRight;
        String errorMsg = null;
        // A title of "A" (length 1) fails here. "Ab" passes.
        if (Strings.isNullOrEmpty(title) || title.length() < 2) {
            errorMsg = getString(R.string.e_short_recipe_title);
            invalidView = mTitleTextView;
        } else if (!mIsInEditMode && mSelectedCookbookId == 0) {
            errorMsg = getString(R.string.select_a_cookbook);
            invalidView = chkIsMyRecipe;
        } else if(!chkIsMyRecipe.isChecked()) {
            errorMsg = getString(R.string.recipe_create_error_approve_your_recipe);
            invalidView = chkIsMyRecipe;
        } else if(!chkHasRight.isChecked()) {
            errorMsg = getString(R.string.recipe_create_error_approve_rights);
        }

        // The scroll is posted to the Handler, so it runs after the current message and scrolls to
        // the y offset returned by the invalid view's getBottom.
        if (!Strings.isNullOrEmpty(errorMsg)) {
            showMessage(errorMsg);
            new Handler().post(new ScrollRunnable(invalidView.getBottom()));
            return;
        }

        // Drops the shown bitmap and hints a collection before the picked image may be decoded
        // again below.
        mPhotoImageView.setImageDrawable(null);
        showLoading(true);
        System.gc();

        // Each field is compared with the loaded recipe. If only the title changed, the list is
        // ["title"]. Changed directions are reported as "description". "image" is added only for a
        // camera path, not for a picked uri.
        List<String> changedFields = new ArrayList<>();
        if (!title.equals(mRecipe.getTitle())) {
            changedFields.add("title");
        }
        if (!directions.equals(mRecipe.getDirections())) {
            changedFields.add("description");
        }
        if (!ingredients.equals(mRecipe.getIngredients())) {
            changedFields.add("ingredients");
        }
        if (!Strings.isNullOrEmpty(mCurrentPhotoPath)) {
            changedFields.add("image");
        }
        AmplitudeManager.instance().sendActionRecipeUpdated(this,
                new AmplitudeObject.Builder().fields(changedFields).build());

        // clone keeps every other field of the loaded recipe, and only the three texts are
        // replaced.
        mRecipe = new Recipe.Builder()
                .clone(mRecipe)
                .title(title)
                .ingredients(ingredients)
                .directions(directions)
                .build();

        // From here the update is pending, so back presses are consumed until the presenter
        // answers.
        mIsUpdating = true;

        Timber.d("mCurrentImageUri " + mCurrentImageUri);
        Timber.d("mCurrentPhotoPath " + mCurrentPhotoPath);
        // A readable uri wins, and its bitmap is sent as bytes. Otherwise the path is sent, and it
        // may be null when no new photo was taken. In that case mPhotoDeleted tells the presenter
        // whether to drop the existing image.
        if (mCurrentImageUri != null) {
            Bitmap photo = ImageUtils.getBitmapByUri(this, mCurrentImageUri);
            if (photo != null) {
                Timber.d("uses mCurrentImageUri");
                mPresenter.updateRecipe(mRecipe, ImageUtils.bitmapToBytes(photo), mPhotoDeleted);
                return;
            }
        }

        Timber.d("uses mCurrentPhotoPath");
        mPresenter.updateRecipe(mRecipe, mCurrentPhotoPath, mPhotoDeleted);
    }

    @Override
    public void onRecipeDetailsFetched(final Recipe recipe) {
        // drawUI must run before the setText calls, because it creates the three text views.
        mRecipe = recipe;
        drawUI();

        mTitleTextView.setText(mRecipe.getTitle());
        mIngredientsTextView.setText(mRecipe.getIngredients());
        mDirectionsTextView.setText(mRecipe.getDirections());

        // Without an image, the placeholder that drawUI set stays in place.
        if (mRecipe.hasImage()) {
            ImageUtils.loadRecipeCardImage(mPhotoImageView, mRecipe, R.drawable.ic_photo_large, ImageUtils
                    .getRoundedTopTransformation(this));
        }
        // Crossfades from the progress view to the form over 500 ms.
        showLoadingFade(false);
    }

    @Override
    public void onRecipeAdded(final int recipeId) {
    }

    @Override
    public void onRecipeUpdated() {
        // Hands the photo sources back to the caller and notifies RecipeCardRefreshHelper before
        // closing.
        Intent intent = new Intent();
        intent.putExtra(IMAGE_URI, mCurrentImageUri);
        intent.putExtra(IMAGE_PATH, mCurrentPhotoPath);
        setResult(RESULT_UPDATED, intent);
        RecipeCardRefreshHelper.sharedRecipeIsUpdated(getApplicationContext());
        finish();
    }

    @Override
    public void onRecipeSavedToCookbook() {

    }

    @Override
    public void onRecipeDeleted() {
        // FLAG_ACTIVITY_CLEAR_TOP removes the activities above an existing MainActivity in the
        // task, so the deleted recipe's screens do not stay behind.
        setResult(RESULT_DELETED);
        final Intent intent = new Intent(this, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("startPage", 4);
        startActivity(intent);
        finish();
    }

    //region Actions

    @OnClick(R.id.btn_delete)
    public void onDeleteClicked() {
        // The delete request is sent only from the dialog's confirm callback.
        final AreYouSureDialogFragment dialog = AreYouSureDialogFragment.build(R.string.recipe_delete);
        dialog.setAreYouSureListener(new AreYouSureDialogFragment.AreYouSureListener() {
            @Override
            public void onIsSureClicked() {
                // Set before the request, so back is blocked while the delete is pending.
                mIsUpdating = true;
                showLoadingFade(true);
                AmplitudeManager.instance().sendActionRecipeDeleted(EditRecipeActivity.this, mRecipe.getId());
                mPresenter.deleteRecipe(mRecipe);
            }
        });

        dialog.show(getSupportFragmentManager(), "AreYouSureDialogFragment");
    }
    //endregion

    //region UI Stuff

    @Override
    public void showLoading(boolean isLoading) {
        // Switches instantly. INVISIBLE keeps the form's layout size. showLoadingFade animates the
        // same switch instead.
        mScrollView.setVisibility(isLoading ? View.INVISIBLE : View.VISIBLE);
        mProgress.setVisibility(isLoading ? View.VISIBLE : View.INVISIBLE);
    }

    private void showLoadingFade(final boolean isLoading) {
        if (isLoading) {
            AnimationUtils.crossfade(mScrollView, mProgress, 500L);
        } else {
            AnimationUtils.crossfade(mProgress, mScrollView, 500L);
        }
    }

    @Override
    public AmplitudePage getAmplitudePageInfo() {
        return new AmplitudePage(getString(R.string.view_recipe_create));
    }

    @Override
    public int getSelectedCookbookId() {
        return 0;
    }

    @Override
    protected void onToolbarCreated(final Toolbar toolbar, final MelroDorToolbar melroDorToolbar) {
        // Casts the toolbar to DefaultToolbar and picks the title by mode: the edit title in edit
        // mode, the add title otherwise.
        final DefaultToolbar defaultToolbar = (DefaultToolbar) melroDorToolbar;
        defaultToolbar.setTitleVisible(true);
        final int titleString = mIsInEditMode ? R.string.recipe_create_edit_title : R.string.recipe_add;
        defaultToolbar.setTitle(getString(titleString));
    }

    @Override
    public AnalyticsPage getAnalyticsPage() {
        return new AnalyticsPage.Builder()
                .localyticsNameRes(R.string.view_add_recipe_localytics)
                .amplitudePage(new AmplitudePage(getString(R.string.view_recipe_create)))
                .build();
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        getMenuInflater().inflate(R.menu.menu_recipe_create, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // Save runs validation and the update. The item is still passed on to the base class
        // afterwards.
        if (item.getItemId() == R.id.menu_save) {
            onSaveClicked();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Every non-OK result is ignored. A cancelled camera capture therefore leaves the previous
        // photo and never promotes mPendingPhotoPath.
        if (resultCode != RESULT_OK) {
            return;
        }

        // 500 is the code used by launchEditActivity. The returned text goes into the field that
        // was recorded before the launch.
        if (requestCode == 500) {
            if (data == null) return;

            final String text = data.getStringExtra("arg:field_text");
            mCurrentEditedField.setText(text);
        } else if (requestCode == 501) {
            if (data == null) return;

            final String cookbookName = data.getStringExtra("arg:cookbook_name");
            mCurrentEditedField.setText(cookbookName);

            mSelectedCookbookId = data.getIntExtra("arg:cookbook_id", 0);
        } else if (requestCode == REQ_CODE_PHOTO) {
            mPhotoImageView.setImageDrawable(null);
            System.gc();

            // data is dereferenced without the null check the text branches use.
            mCurrentImageUri = data.getData();

            Bitmap photo = ImageUtils.getBitmapByUri(getBaseContext(), data.getData());
            if (photo != null) {
                showImage(photo);
            } else {
                showMessage(R.string.error_occurred);
            }
        } else if (REQ_CODE_CAMERA_PHOTO == requestCode) {
            // The camera wrote to the pending file, so that path becomes the photo source. The uri
            // is cleared so that save uses the path.
            mCurrentPhotoPath = mPendingPhotoPath;
            Timber.d("mCurrentPhotoPath " + mCurrentPhotoPath);
            galleryAddPic();
            Picasso.with(this)
                    .load("file:" + mCurrentPhotoPath)
                    .into(mPhotoImageView);

            mDeletePhotoButton.setVisibility(View.VISIBLE);
            mCurrentImageUri = null;
            mPhotoDeleted = false;
        } else if (REQ_CODE_GALLERY == requestCode) {
            // The uri is stored even if decoding fails. The camera path is cleared only when the
            // image is actually shown.
            mCurrentImageUri = data.getData();

            Bitmap photo = ImageUtils.getBitmapByUri(this, data.getData());
            Timber.d("mCurrentImageUri " + mCurrentImageUri);
            if (photo != null) {
                showImage(photo);
                mCurrentPhotoPath = null;
            } else {
                showMessage(R.string.error_occurred);
            }
        } else {
            // Any other request code that returns RESULT_OK shows a generic error.
            showMessage(R.string.error_occurred);
        }
    }

    /**
     * Broadcasts a media-scan request for the photo file so the photo shows up in the device
     * gallery. Any failure is reported through ExceptionManager and not rethrown.
     */
    private void galleryAddPic() {
        try {
            Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            File f = new File(mCurrentPhotoPath);
            Uri contentUri = Uri.fromFile(f);
            mediaScanIntent.setData(contentUri);
            this.sendBroadcast(mediaScanIntent);
        } catch (Exception ex) {
            ExceptionManager.handleException("Cannot add pic to gallery. Photo path was " + mCurrentPhotoPath, ex);
        }
    }

    /**
     * Shows a picked bitmap scaled with CENTER_INSIDE, makes the delete button visible, and marks
     * the photo as not deleted.
     */
    private void showImage(Bitmap photo) {
        mPhotoImageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        mPhotoImageView.setImageBitmap(photo);
        mDeletePhotoButton.setVisibility(View.VISIBLE);
        mPhotoDeleted = false;
    }

    /**
     * Clears both photo sources and sets mPhotoDeleted, so the next save asks the presenter to
     * remove the stored image. It then scrolls back to the top, where the photo sits.
     */
    private void removeCurrentRecipeImage() {
        mCurrentPhotoPath = null;
        mCurrentImageUri = null;
        mDeletePhotoButton.setVisibility(View.INVISIBLE);
        setDefaultRecipeImage();
        mPhotoDeleted = true;
        new Handler().post(new ScrollRunnable(0));
    }

    /**
     * adjustViewBounds lets the view's height follow the drawable's aspect ratio.
     */
    private void setDefaultRecipeImage() {
        mPhotoImageView.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_photo_large));
        mPhotoImageView.setAdjustViewBounds(true);
    }

    /**
     * Fills the layout's form sections with views created in code. It reads mRecipe, so it can
     * only run after the recipe has been delivered.
     */
    private void drawUI() {
        mScrollView.setVerticalScrollBarEnabled(false);

        // Photo
        FormSectionView photoSection = (FormSectionView) findViewById(R.id.container_photo);
        photoSection.setTitle(R.string.photo);
        photoSection.setHeaderIcon(R.drawable.ic_photo);
        photoSection.setRightIcon(R.drawable.ic_help);

        // photo section
        final RelativeLayout.LayoutParams sectionParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams
                .MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A RelativeLayout lets the delete button sit over the bottom-right corner of the image.
        final RelativeLayout photoContainer = new RelativeLayout(this);
        photoContainer.setLayoutParams(sectionParams);

        // image view
        final RelativeLayout.LayoutParams imageParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mPhotoImageView = new ImageView(this);
        mPhotoImageView.setLayoutParams(imageParams);
        setDefaultRecipeImage();
        photoContainer.addView(mPhotoImageView);

        // delete photo button
        final RelativeLayout.LayoutParams deleteParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT
                , ViewGroup.LayoutParams.WRAP_CONTENT);
        deleteParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        deleteParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);

        mDeletePhotoButton = new Button(this);
        mDeletePhotoButton.setText(R.string.delete);
        mDeletePhotoButton.setTextColor(ContextCompat.getColor(this, R.color.accent));
        ImageUtils.setBackgroundDrawable(this, mDeletePhotoButton, R.drawable.btn_solid_white_border_grey_xlight);
        mDeletePhotoButton.setLayoutParams(deleteParams);
        // The button starts visible only when the loaded recipe already has an image.
        mDeletePhotoButton.setVisibility(mRecipe.hasImage() ? View.VISIBLE : View.INVISIBLE);
        mDeletePhotoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                removeCurrentRecipeImage();
            }
        });
        photoContainer.addView(mDeletePhotoButton);

        photoSection.addChildView(photoContainer);
        // Tapping the photo opens the photo-app chooser. The help icon opens a dialog.
        photoSection.setOnFormClickListener(new FormSectionView.OnFormSectionClickListener() {
            @Override
            public void onChildContentClicked(View view) {
                tryShowChoosePhotoApplication();
            }

            @Override
            public void onHelpClicked() {
                launchHelpDialog(R.string.photo, R.string.recipe_create_photo_description);
            }
        });

        // Title
        FormSectionView titleSection = (FormSectionView) findViewById(R.id.container_title);
        titleSection.setTitle(R.string.title);
        titleSection.setHeaderIcon(R.drawable.ic_title);
        titleSection.setRightIcon(R.drawable.ic_help);
        // Create title element
        mTitleTextView = (TextView) getLayoutInflater().inflate(R.layout.view_form_textview, titleSection, false);
        mTitleTextView.setLines(2);
        mTitleTextView.setMaxLines(2);
        mTitleTextView.setHint(R.string.recipe_create_title_hint);

        titleSection.addChildView(mTitleTextView);
        titleSection.setOnFormClickListener(new FormSectionView.OnFormSectionClickListener() {
            @Override
            public void onChildContentClicked(View view) {
                launchEditActivity(mTitleTextView, R.string.title, R.string.recipe_create_title_hint);
            }

            @Override
            public void onHelpClicked() {
                launchHelpDialog(R.string.title, R.string.recipe_create_title_hint);
            }
        });

        // Ingredients
        FormSectionView ingredientsSection = (FormSectionView) findViewById(R.id.container_ingredients);
        ingredientsSection.setTitle(R.string.ingredients);
        ingredientsSection.setHeaderIcon(R.drawable.ic_ingredients);
        ingredientsSection.setRightIcon(R.drawable.ic_help);

        // Create ingredient element
        mIngredientsTextView = (TextView) getLayoutInflater().inflate(R.layout.view_form_textview, ingredientsSection, false);
        // The ingredients view gets a larger minimum height from the inputfield_big dimension.
        mIngredientsTextView.setMinHeight(getResources().getDimensionPixelOffset(R.dimen.inputfield_big));
        mIngredientsTextView.setHint(R.string.recipe_create_ingredients_hint);

        ingredientsSection.addChildView(mIngredientsTextView);
        ingredientsSection.setOnFormClickListener(new FormSectionView.OnFormSectionClickListener() {
            @Override
            public void onChildContentClicked(View view) {
                launchEditActivity(mIngredientsTextView, R.string.ingredients, R.string.recipe_create_ingredients_hint);
            }

            @Override
            public void onHelpClicked() {
                launchHelpDialog(R.string.ingredients, R.string.recipe_create_ingredients_hint);
            }
        });

        // Directions
        FormSectionView directionsSection = (FormSectionView) findViewById(R.id.container_directions);
        directionsSection.setTitle(R.string.directions);
        directionsSection.setHeaderIcon(R.drawable.ic_directions);
        directionsSection.setRightIcon(R.drawable.ic_help);

        // Create directions view
        mDirectionsTextView = (TextView) getLayoutInflater().inflate(R.layout.view_form_textview, directionsSection, false);
        mDirectionsTextView.setMinHeight(getResources().getDimensionPixelOffset(R.dimen.inputfield_big));
        mDirectionsTextView.setHint(R.string.recipe_create_directions_hint);

        directionsSection.addChildView(mDirectionsTextView);
        directionsSection.setOnFormClickListener(new FormSectionView.OnFormSectionClickListener() {
            @Override
            public void onChildContentClicked(View view) {
                launchEditActivity(mDirectionsTextView, R.string.directions, R.string.recipe_create_directions_hint);
            }

            @Override
            public void onHelpClicked() {
                launchHelpDialog(R.string.directions, R.string.recipe_create_directions_hint);
            }
        });

        // The checkboxes only get their labels here. onSaveClicked reads their checked state.
        final CheckBox chkOPM = (CheckBox) findViewById(R.id.cbx_is_my_recipe);
        chkOPM.setText(R.string.recipe_create_my_recipe);

        final CheckBox chkHasRight = (CheckBox) findViewById(R.id.cbx_has_right);
        chkHasRight.setText(R.string.recipe_create_has_right);
    }


    //endregion

    //region Launchers
    private void launchEditActivity(TextView textView, int titleRes, int hintRes) {
        // Passes an inputType of 0 to the full overload.
        launchEditActivity(textView, titleRes, hintRes, 0);
    }

    private void launchEditActivity(TextView textView, int titleRes, int hintRes, int inputType) {
        // The target field is recorded before launching, so the result under code 500 is written
        // to the right view. The field's current text is passed in to prefill the editor.
        mCurrentEditedField = textView;
        Intent editIntent = EditFormFieldActivity.buildLaunchIntent(this,
                getString(titleRes),
                textView.getText().toString(),
                getString(hintRes),
                inputType);
        startActivityForResult(editIntent, 500);
    }

    /**
     * Shows a help dialog with the given title and message strings.
     */
    private void launchHelpDialog(int titleRes, int messageRes) {
        final FragmentManager fm = getSupportFragmentManager();
        final FormHelpDialogFragment dialog = FormHelpDialogFragment.newInstance(getString(titleRes), getString(messageRes));
        dialog.show(fm, "FormHelpDialogFragment");
    }

    private void tryShowChoosePhotoApplication() {
        // Returns without doing anything unless both storage permissions are held. After a grant,
        // onRequestPermissionsResult calls this method again.
        if (!PermissionUtils.hasReadExternalStoragePermission(this)) {
            return;
        }

        if (!PermissionUtils.hasWriteExternalStoragePermission(this)) {
            return;
        }

        final CameraUtils.PhotoApplicationContainer photoIntents = CameraUtils.getCompatiblePhotoIntents(this);
        final CameraUtils.PhotoApplicationListener listener = new CameraUtils.PhotoApplicationListener() {
            @Override
            public void onApplicationChosen(Intent intent) {
                // The camera choice is replaced by this activity's own capture intent, which
                // writes to a file. Any other app is started with its own intent.
                if (CameraUtils.takePictureChosen(intent)) {
                    startCameraActivityForResult(REQ_CODE_CAMERA_PHOTO);
                } else {
                    startActivityForResult(intent, REQ_CODE_GALLERY);
                }
            }
        };

        CameraUtils.launchChoosePhotoApplication(this, photoIntents, listener);
    }

    /**
     * receiptPhoto is the request code. The camera is launched only if an app can handle the
     * capture intent and the output file could be created. Each failure is reported to
     * ExceptionManager and shown as a toast.
     */
    private void startCameraActivityForResult(int receiptPhoto) {
        final Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        if (noCameraAvailable(intent)) {
            final String errorMessage = "Cannot find activity to take recipe photo with";
            ExceptionManager.handleException(new ActivityNotFoundException(errorMessage), intent);
            Toast.makeText(this, R.string.error_no_camera_activity, Toast.LENGTH_SHORT).show();
            return;
        }

        File photoFile = createImageFile();
        if (photoFile == null) {
            final String error = "Cannot create storage for recipe image";
            ExceptionManager.handleException(new IOException(error), intent);
            Toast.makeText(this, R.string.error_no_storage_access, Toast.LENGTH_SHORT).show();
            return;
        }

        final Uri photoUri = Uri.fromFile(photoFile);
        // The camera writes the full image to this file uri, and onActivityResult reads it back
        // through mPendingPhotoPath.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        startActivityForResult(intent, receiptPhoto);
    }

    private boolean noCameraAvailable(Intent intent) {
        return intent.resolveActivity(getPackageManager()) == null;
    }

    /**
     * Creates an empty .jpg in the app's external pictures folder. The current time in
     * milliseconds is the name prefix, and createTempFile appends unique digits after it. Returns
     * null if creation fails.
     */
    private File createImageFile() {
        final String currentTimeString = String.valueOf((new Date()).getTime());
        final File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File image;
        try {
            image = File.createTempFile(currentTimeString, ".jpg", storageDir);
        } catch (IOException ex) {
            ExceptionManager.handleException("Cannot create image file " + currentTimeString, ex);
            return null;
        }

        // The path is stored before the camera starts so that onActivityResult can find the file.
        // The camera result carries no image data of its own.
        mPendingPhotoPath = image.getAbsolutePath();
        return image;
    }

    @Override
    protected boolean onBackNavigation() {
        // Returning true consumes the back press. While an update or delete is pending, back does
        // nothing.
        if (mIsUpdating) return true;

        // Before drawUI has run, a missing view counts as an empty string.
        final String title = mTitleTextView == null ? "" : mTitleTextView.getText().toString();
        final String ingredients = mIngredientsTextView == null ? "" : mIngredientsTextView.getText().toString();
        final String directions = mIngredientsTextView == null ? "" : mDirectionsTextView.getText().toString();

        // In add mode any non-empty field or a camera photo triggers the prompt. In edit mode the
        // fields are compared with the loaded recipe, once it has loaded.
        if (!mIsInEditMode) {
            if (!Strings.isNullOrEmpty(title) || !Strings.isNullOrEmpty(ingredients) || !Strings.isNullOrEmpty(directions) || !Strings
                    .isNullOrEmpty(mCurrentPhotoPath)) {
                showChangesDialog();
                return true;
            }
        } else if (mRecipe != null) {
            if (!title.equals(mRecipe.getTitle()) || !ingredients.equals(mRecipe.getIngredients()) || !directions.equals(mRecipe.getDirections()) || !Strings
                    .isNullOrEmpty(mCurrentPhotoPath)) {
                showChangesDialog();
                return true;
            }

        }
        // With nothing changed, the base class handles the back press.
        return super.onBackNavigation();
    }

    /**
     * Yes closes the screen and discards the edits. No only dismisses the dialog.
     */
    private void showChangesDialog() {
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setTitle(getString(R.string.before_dismiss_title));
        alert.setMessage(getString(R.string.before_dismiss_question));

        alert.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                finish();
            }
        });

        alert.setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
            }
        });

        alert.show();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the first grant result is checked. Retrying the chooser rechecks both permissions.
        if ((requestCode == 2000 || requestCode == 2001) && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            tryShowChoosePhotoApplication();
        }
    }

    //endregion

    //region inner classes
    private class ScrollRunnable implements Runnable {
        private int mScrollToY;

        ScrollRunnable(int scrollToY) {
            mScrollToY = scrollToY;
        }

        @Override
        public void run() {
            mScrollView.smoothScrollTo(0, mScrollToY);
        }
    }
    //endregion

    @Override
    public void showError(int message) {
        // Clears the pending flag, so back navigation works again after a failed update or delete.
        mIsUpdating = false;
        super.showError(message);
    }

    @Override
    public void showError(int message, String logInfo) {
        mIsUpdating = false;
        super.showError(message, logInfo);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-attaches after the detach done in onPause.
        mPresenter.attachUI(this, true);
    }

    @Override
    public void onPause() {
        super.onPause();
        mPresenter.detachUI(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mPresenter.detachUI(this);
    }
}
