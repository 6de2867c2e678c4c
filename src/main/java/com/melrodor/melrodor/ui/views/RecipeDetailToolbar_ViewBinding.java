/*
 * Binds the recipe detail toolbar's three image buttons and attaches click handlers to all four
 * buttons, save included. unbind nulls the fields and detaches the four handlers.
 */
package com.melrodor.melrodor.ui.views;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melrodor.melrodor.R;

public class RecipeDetailToolbar_ViewBinding implements Unbinder {
  private RecipeDetailToolbar target;

  /**
   * Holds the heart view; the next three fields hold the home-connect, save and more-actions
   * views, as assigned in the constructor.
   */
  private View view2131296329;

  private View view2131296326;

  private View view2131296330;

  private View view2131296328;

  @UiThread
  public RecipeDetailToolbar_ViewBinding(RecipeDetailToolbar target) {
    // With only a toolbar given, the toolbar itself is the view searched for its children.
    this(target, target);
  }

  @UiThread
  public RecipeDetailToolbar_ViewBinding(final RecipeDetailToolbar target, View source) {
    this.target = target;

    View view;
    // One lookup serves two purposes: the view is cast into the field and also receives the click
    // handler.
    view = Utils.findRequiredView(source, R.id.btn_recipe_heart, "field 'mHeartButton' and method 'likeRecipe'");
    // Throws if the view under this id is not an ImageView.
    target.mHeartButton = Utils.castView(view, R.id.btn_recipe_heart, "field 'mHeartButton'", ImageView.class);
    // Stored so that unbind can later remove this view's click listener.
    view2131296329 = view;
    // Debounced, so rapid repeated taps do not fire likeRecipe twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.likeRecipe();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_home_connect_learn_more, "field 'mHomeConnectButton' and method 'startHomeConnect'");
    target.mHomeConnectButton = Utils.castView(view, R.id.btn_home_connect_learn_more, "field 'mHomeConnectButton'", ImageView.class);
    view2131296326 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startHomeConnect();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_more_actions, "field 'mActions' and method 'showActionsMenu'");
    target.mActions = Utils.castView(view, R.id.btn_more_actions, "field 'mActions'", ImageView.class);
    view2131296328 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showActionsMenu();
      }
    });
    // Save is looked up only for its click handler, since RecipeDetailToolbar has no field for it.
    view = Utils.findRequiredView(source, R.id.btn_recipe_save, "method 'saveRecipe'");
    view2131296330 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.saveRecipe();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RecipeDetailToolbar target = this.target;
    // A second unbind throws, because the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeartButton = null;
    target.mHomeConnectButton = null;
    target.mActions = null;

    // Each stored button loses its listener, so none of them keeps a reference to the unbound
    // toolbar.
    view2131296329.setOnClickListener(null);
    view2131296329 = null;
    view2131296326.setOnClickListener(null);
    view2131296326 = null;
    view2131296328.setOnClickListener(null);
    view2131296328 = null;
    view2131296330.setOnClickListener(null);
    view2131296330 = null;
  }
}
