/*
 * Binds the forgot-password form's views into the fragment and wires the send view to
 * onSendClicked, on top of the base dialog bindings. The send view is kept in view2131296766 so
 * that unbind can detach its listener. unbind clears the fields, removes that listener, then lets
 * the base class unbind.
 */
package com.melrodor.melrodor.ui.fragments;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melrodor.melrodor.R;

public class ForgotPasswordDialogFragment_ViewBinding extends BaseDialogFragment_ViewBinding {
  private ForgotPasswordDialogFragment target;

  private View view2131296766;

  public ForgotPasswordDialogFragment_ViewBinding(final ForgotPasswordDialogFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.email = Utils.findRequiredViewAsType(source, R.id.edt_email, "field 'email'", TextView.class);
    target.contentContainer = Utils.findRequiredView(source, R.id.container_content, "field 'contentContainer'");
    target.progressBar = Utils.findRequiredView(source, R.id.progressbar, "field 'progressBar'");
    target.recoveredMessage = Utils.findRequiredViewAsType(source, R.id.lbl_recovered_message, "field 'recoveredMessage'", TextView.class);
    // The description names the method, so a layout without the send id reports which binding
    // failed.
    view = Utils.findRequiredView(source, R.id.send, "method 'onSendClicked'");
    view2131296766 = view;
    // DebouncingOnClickListener ignores clicks that arrive too close together, so a rapid double
    // tap runs validation once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSendClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ForgotPasswordDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.email = null;
    target.contentContainer = null;
    target.progressBar = null;
    target.recoveredMessage = null;

    // Removing the listener drops its reference to the fragment, so the view cannot call
    // onSendClicked after unbind.
    view2131296766.setOnClickListener(null);
    view2131296766 = null;

    super.unbind();
  }
}
