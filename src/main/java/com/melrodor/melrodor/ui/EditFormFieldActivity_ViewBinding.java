/*
 * Connects EditFormFieldActivity's mEditText to the edit_text view and lets that link be cleared
 * once. The one-argument constructor searches the activity's decor view; the two-argument form
 * searches any given view and fails if edit_text is missing or not an EditText.
 */
package com.melrodor.melrodor.ui;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melrodor.melrodor.R;

public class EditFormFieldActivity_ViewBinding implements Unbinder {
  private EditFormFieldActivity target;

  public EditFormFieldActivity_ViewBinding(EditFormFieldActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EditFormFieldActivity_ViewBinding(EditFormFieldActivity target, View source) {
    this.target = target;

    target.mEditText = Utils.findRequiredViewAsType(source, R.id.edit_text, "field 'mEditText'", EditText.class);
  }

  @Override
  public void unbind() {
    EditFormFieldActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEditText = null;
  }
}
