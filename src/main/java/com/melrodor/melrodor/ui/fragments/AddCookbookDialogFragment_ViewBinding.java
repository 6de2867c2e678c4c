/*
 * Wires AddCookbookDialogFragment's views and click handlers from an inflated view tree, on top of
 * the base binding for the close cross. The constructor looks up each required view and throws if
 * one is missing or of the wrong type. It routes clicks on the add button to
 * onAddCookbookRequested and on the account label to onAlreadyHaveAnAccountClicked. unbind
 * reverses all of this and may run only once.
 */
package com.melrodor.melrodor.ui.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melrodor.melrodor.R;

public class AddCookbookDialogFragment_ViewBinding extends BaseDialogFragment_ViewBinding {
  private AddCookbookDialogFragment target;

  /**
   * Holds the add button so that unbind can remove its click listener.
   */
  private View view2131296323;

  /**
   * Holds the account label for the same reason.
   */
  private View view2131296568;

  public AddCookbookDialogFragment_ViewBinding(final AddCookbookDialogFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mCookbookNameEditText = Utils.findRequiredViewAsType(source, R.id.edt_cookbook_name, "field 'mCookbookNameEditText'", EditText.class);
    target.mLoading = Utils.findRequiredView(source, R.id.loading, "field 'mLoading'");
    view = Utils.findRequiredView(source, R.id.btn_add_cookbook, "field 'mCreateButton' and method 'onAddCookbookRequested'");
    target.mCreateButton = Utils.castView(view, R.id.btn_add_cookbook, "field 'mCreateButton'", Button.class);
    view2131296323 = view;
    // DebouncingOnClickListener drops further clicks that come in quick succession, so a double
    // tap does not submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddCookbookRequested();
      }
    });
    target.mContentContainer = Utils.findRequiredView(source, R.id.container_content, "field 'mContentContainer'");
    view = Utils.findRequiredView(source, R.id.label_already_have_an_account, "field 'mHaveAnAccountLabel' and method 'onAlreadyHaveAnAccountClicked'");
    target.mHaveAnAccountLabel = view;
    view2131296568 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAlreadyHaveAnAccountClicked();
      }
    });
  }

  @Override
  public void unbind() {
    AddCookbookDialogFragment target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCookbookNameEditText = null;
    target.mLoading = null;
    target.mCreateButton = null;
    target.mContentContainer = null;
    target.mHaveAnAccountLabel = null;

    view2131296323.setOnClickListener(null);
    view2131296323 = null;
    view2131296568.setOnClickListener(null);
    view2131296568 = null;

    // The base unbind runs last and releases the close-cross listener.
    super.unbind();
  }
}
