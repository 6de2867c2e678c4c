/*
 * Fills LoggedOutNotificationFragment's view fields by id from the inflated source view, and nulls
 * them again in unbind. The alternatives container is the only optional lookup, so it stays null
 * when the chosen layout lacks that id. The other six lookups fail at bind time if their id is
 * missing or the view has the wrong type. This binding implements Unbinder directly, with no
 * parent binding to chain to.
 */
package com.melrodor.melrodor.ui.fragments;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melrodor.melrodor.R;
import com.melrodor.melrodor.ui.views.SignInAlternativesView;

public class LoggedOutNotificationFragment_ViewBinding implements Unbinder {
  private LoggedOutNotificationFragment target;

  @UiThread
  public LoggedOutNotificationFragment_ViewBinding(LoggedOutNotificationFragment target,
      View source) {
    this.target = target;

    // findOptionalViewAsType leaves the field null instead of failing, and this is the case the
    // fragment's null checks guard.
    target.signInAlternativesView = Utils.findOptionalViewAsType(source, R.id.container_signin_alternatives, "field 'signInAlternativesView'", SignInAlternativesView.class);
    target.policyCheckbox = Utils.findRequiredViewAsType(source, R.id.checkbox_policy, "field 'policyCheckbox'", CheckBox.class);
    target.readPolicyText = Utils.findRequiredViewAsType(source, R.id._policy_text, "field 'readPolicyText'", TextView.class);
    target.policyContainer = Utils.findRequiredView(source, R.id.checkbox_policy_container, "field 'policyContainer'");
    target.buttonFacebook = Utils.findRequiredView(source, R.id.btn_signup_facebook, "field 'buttonFacebook'");
    target.buttonEmail = Utils.findRequiredView(source, R.id.btn_signup_email, "field 'buttonEmail'");
    target.buttonLogin = Utils.findRequiredView(source, R.id.btn_login, "field 'buttonLogin'");
  }

  @Override
  public void unbind() {
    LoggedOutNotificationFragment target = this.target;
    // A second unbind throws, because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.signInAlternativesView = null;
    target.policyCheckbox = null;
    target.readPolicyText = null;
    target.policyContainer = null;
    target.buttonFacebook = null;
    target.buttonEmail = null;
    target.buttonLogin = null;
  }
}
