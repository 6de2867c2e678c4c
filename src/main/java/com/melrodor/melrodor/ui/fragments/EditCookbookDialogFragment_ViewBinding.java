/*
 * Binds the title and description fields of an EditCookbookDialogFragment on top of the base
 * dialog bindings, and clears them on unbind. super runs first in the constructor and last in
 * unbind, so the base bindings wrap this class's own.
 */
package com.melrodor.melrodor.ui.fragments;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.melrodor.melrodor.R;

public class EditCookbookDialogFragment_ViewBinding extends BaseDialogFragment_ViewBinding {
  private EditCookbookDialogFragment target;

  public EditCookbookDialogFragment_ViewBinding(EditCookbookDialogFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mTitleEditText = Utils.findRequiredViewAsType(source, R.id.edt_title, "field 'mTitleEditText'", TextView.class);
    target.mDescriptionEditText = Utils.findRequiredViewAsType(source, R.id.edt_description, "field 'mDescriptionEditText'", TextView.class);
  }

  @Override
  public void unbind() {
    EditCookbookDialogFragment target = this.target;
    // Clearing target first makes a second unbind throw here, before super.unbind can run again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleEditText = null;
    target.mDescriptionEditText = null;

    super.unbind();
  }
}
