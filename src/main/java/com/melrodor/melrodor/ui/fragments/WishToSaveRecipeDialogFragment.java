/*
 * Shows a dialog that offers to save a recipe, showing its image and three choices. newInstance
 * copies the recipe through a Parcel and stores it in the arguments along with an origin string.
 * onCreateView binds the views, loads the image and shrinks it on short screens, and onViewCreated
 * injects the session. Yes notifies the optional listener, No only logs, and Never turns the
 * prompt off in the session. Each choice sends an analytics event and then calls
 * dismissedByWidget.
 */
package com.melrodor.melrodor.ui.fragments;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Parcel;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.melrodor.melrodor.R;
import com.melrodor.melrodor.model.Recipe;
import com.melrodor.melrodor.model.Session;
import com.melrodor.melrodor.model.statistics.AmplitudeObject;
import com.melrodor.melrodor.ui.BaseActivity;
import com.melrodor.melrodor.utils.AmplitudeManager;
import com.melrodor.melrodor.utils.CrashlyticsManager;
import com.melrodor.melrodor.utils.ImageUtils;
import com.melrodor.melrodor.utils.MelroDorViewUtils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class WishToSaveRecipeDialogFragment extends BaseDialogFragment {
  public static final String TAG = "WishToSaveRecipeDialogFragment";
  /**
   * 12000 ms equals 12 seconds.
   */
  public static final int SAVE_RECIPE_INT_DELAY_TIME_MS = 12000;

  /**
   * Optional; when it is null, Yes still logs and dismisses.
   */
  private WishToSaveRecipeListener mListener;

  /**
   * Injected in onViewCreated and only for a BaseActivity host; onNeverShowClicked relies on it.
   */
  @Inject Session mSession;

  @BindView(R.id.cardview_image) View mRecipeImageCardView;
  @BindView(R.id.image_wishtosave) ImageView mRecipeImageView;

  private Unbinder unbinder;
  /**
   * Read back from the arguments in onCreateView. It stays null when there are no arguments or no
   * recipe, and the analytics calls receive it as it is.
   */
  private Recipe mRecipe;

  public static WishToSaveRecipeDialogFragment newInstance(Recipe recipe, String origin) {
    CrashlyticsManager.log("Creating new instance of WishToSaveRecipeDialogFragment");
    // Copy the recipe through a parcel so the fragment gets its own instance
    Parcel paracel = Parcel.obtain();
    paracel.writeValue(recipe);
    // Writing leaves the position at the end, so it is rewound to 0 before reading. The Recipe
    // class loader lets readValue rebuild the object, and recycle returns the Parcel once the copy
    // is done.
    paracel.setDataPosition(0);
    Recipe newRecipe = (Recipe) paracel.readValue(Recipe.class.getClassLoader());
    paracel.recycle();

    Bundle args = new Bundle();
    // These keys are read back by onCreateView and getAmplitudeProperties.
    args.putParcelable("recipe", newRecipe);
    args.putString("origin", origin);
    WishToSaveRecipeDialogFragment fragment = new WishToSaveRecipeDialogFragment();
    fragment.setArguments(args);
    return fragment;
  }

  public void setWishToSaveRecipeListener(WishToSaveRecipeListener wishToSaveRecipeListener) {
    this.mListener = wishToSaveRecipeListener;
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    new ContextThemeWrapper(getActivity(), R.style.AppTheme);
    View rootView = inflater.inflate(R.layout.fragment_wish_to_save_recipe, container, false);

    unbinder = ButterKnife.bind(this, rootView);

    // A transparent window background keeps the default dialog background from showing behind the
    // layout.
    Window window = getDialog().getWindow();
    if (window != null) {
      window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
    // Outside taps do not dismiss the dialog; the buttons dismiss it through dismissedByWidget.
    getDialog().setCanceledOnTouchOutside(false);

    Bundle args = getArguments();
    if (null != args) {
      mRecipe = args.getParcelable("recipe");
      // The image load is skipped when there is no recipe or no image.
      if (mRecipe != null && mRecipe.getImage() != null) {
        String imageUrl = mRecipe.getImage().getBigImage().getPath();
        ImageUtils.loadImageWithFit(mRecipeImageView, imageUrl, R.drawable.placeholder_recipe_small, true,
            ImageUtils.getRoundedTopTransformation(getActivity()));
      }
    }

    // Shrink the image on short screens
    int screenHeightDp = getActivity().getResources().getConfiguration().screenHeightDp;
    // At 440 dp or less, for example 400 dp, the image and its card become 128 dp squares
    // converted to pixels, which is 256 px at a density of 2. Taller screens keep the sizes from
    // the layout.
    if (screenHeightDp <= 440) {
      int imageWidthAndHeightPx = (int) MelroDorViewUtils.convertDpToPixel(128, getActivity());
      mRecipeImageView.getLayoutParams().width = imageWidthAndHeightPx;
      mRecipeImageView.getLayoutParams().height = imageWidthAndHeightPx;
      mRecipeImageCardView.getLayoutParams().width = imageWidthAndHeightPx;
      mRecipeImageCardView.getLayoutParams().height = imageWidthAndHeightPx;
    }

    return rootView;
  }

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // A host of any other type leaves mSession null.
    if (getActivity() instanceof BaseActivity) {
      ((BaseActivity) getActivity()).getComponent().inject(this);
    }
  }

  @Override public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);

    // Sets the slide animation and resize-on-keyboard mode once the dialog's window exists.
    Window window = getDialog().getWindow();
    if (window != null) {
      WindowManager.LayoutParams params = window.getAttributes();
      params.windowAnimations = R.style.SlideBottomAnimation;
      window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }
  }

  @OnClick(R.id.btn_wishtosave_yes)
  public void onYesClicked() {
    // The listener runs before logging and dismissal.
    if (mListener != null) {
      mListener.onYesClicked();
    }
    //Amplitude
    AmplitudeManager.instance().sendUIaWishToSaveSaved(getActivity(), mRecipe, new AmplitudeObject.Builder()
        .type("click")
        .build());

    dismissedByWidget();
  }

  @OnClick(R.id.btn_wishtosave_no)
  public void onNoClicked() {
    //Amplitude
    AmplitudeManager.instance().sendUIaModalClose(getActivity(), new AmplitudeObject.Builder()
        .origin(getAmplitudeModalName())
        .type("click")
        .uiaTarget("nobtn")
        .build());

    dismissedByWidget();
  }

  @OnClick(R.id.label_wishtosave_never)
  public void onNeverShowClicked() {
    // Stores the opt-out in the session before logging and dismissing.
    mSession.setShowWishToSaveRecipe(false);
    //Amplitude
    AmplitudeManager.instance().sendUIaWishToSaveDismiss(getActivity(), mRecipe, new AmplitudeObject.Builder()
        .type("click")
        .build());

    dismissedByWidget();
  }

  @Override
  public String getAmplitudeModalName() {
    return getActivity().getString(R.string.modal_recipe_wishtosave);
  }

  @Override protected List<Object> getAmplitudeProperties() {
    // Returns null rather than an empty list when the recipe or the origin is missing. Otherwise
    // it returns two entries: the recipe in analytics form and an object that carries the origin.
    if (mRecipe != null && getArguments().containsKey("origin")) {
      List<Object> properties = new ArrayList<>();
      properties.add(AmplitudeManager.instance().getAsAmplitudeRecipe(mRecipe));
      properties.add(new AmplitudeObject.Builder().origin(getArguments().getString("origin")).build());
      return properties;
    }
    return null;
  }

  @Override public void onDestroyView() {
    super.onDestroyView();
    // Unbinds after super, releasing the views bound in onCreateView.
    unbinder.unbind();
  }

  @Override protected boolean isFullWidthPopup() {
    return true;
  }

  /**
   * Lets a caller react to Yes; it is set through setWishToSaveRecipeListener.
   */
  public interface WishToSaveRecipeListener {
    void onYesClicked();
  }
}
