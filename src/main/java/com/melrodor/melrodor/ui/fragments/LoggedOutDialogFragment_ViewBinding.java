/*
 * Fills LoggedOutDialogFragment's seven view fields by id from the inflated source view, after the
 * BaseDialogFragment binding has run, and nulls them again in unbind. Every lookup here is
 * required. If the layout lacks one of these ids, or holds a view of the wrong type, binding
 * fails, and the quoted field name identifies which one.
 */
package com.melrodor.melrodor.ui.fragments;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.melrodor.melrodor.R;
import com.melrodor.melrodor.ui.views.SignInAlternativesView;

public class LoggedOutDialogFragment_ViewBinding extends BaseDialogFragment_ViewBinding {
  private LoggedOutDialogFragment target;

  @UiThread
  public LoggedOutDialogFragment_ViewBinding(LoggedOutDialogFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mSignInAlternativesView = Utils.findRequiredViewAsType(source, R.id.container_signin_alternatives, "field 'mSignInAlternativesView'", SignInAlternativesView.class);
    target.policyCheckbox = Utils.findRequiredViewAsType(source, R.id.checkbox_policy, "field 'policyCheckbox'", CheckBox.class);
    target.readPolicyText = Utils.findRequiredViewAsType(source, R.id._policy_text, "field 'readPolicyText'", TextView.class);
    target.policyContainer = Utils.findRequiredView(source, R.id.checkbox_policy_container, "field 'policyContainer'");
    target.buttonFacebook = Utils.findRequiredView(source, R.id.btn_signup_facebook, "field 'buttonFacebook'");
    target.buttonEmail = Utils.findRequiredView(source, R.id.btn_signup_email, "field 'buttonEmail'");
    target.buttonLogin = Utils.findRequiredView(source, R.id.btn_login, "field 'buttonLogin'");
  }

  @Override
  public void unbind() {
    LoggedOutDialogFragment target = this.target;
    // Unbinding is allowed only once: target is nulled before the fields are cleared, so a second
    // call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSignInAlternativesView = null;
    target.policyCheckbox = null;
    target.readPolicyText = null;
    target.policyContainer = null;
    target.buttonFacebook = null;
    target.buttonEmail = null;
    target.buttonLogin = null;

    // The parent's unbind runs last, after this class's own fields are cleared.
    super.unbind();
  }
}
