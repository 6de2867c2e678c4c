/*
 * Copies the sign-in tab fragment's views out of an inflated layout into its fields, and later
 * clears them again. The constructor looks up each view id in source, and unbind sets every field
 * back to null. All seven lookups are optional, so a layout without an id leaves that field null.
 * That is why the fragment null-checks these fields before using them.
 */
package com.melrodor.melrodor.ui.fragments;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melrodor.melrodor.R;
import com.melrodor.melrodor.ui.views.SignInAlternativesView;

public class LoggedOutProfileFragment$LoggedOutProfileSignInFragment_ViewBinding implements Unbinder {
  private LoggedOutProfileFragment.LoggedOutProfileSignInFragment target;

  @UiThread
  public LoggedOutProfileFragment$LoggedOutProfileSignInFragment_ViewBinding(LoggedOutProfileFragment.LoggedOutProfileSignInFragment target,
      View source) {
    this.target = target;

    // An optional lookup returns null when the id is absent and otherwise casts the view to the
    // given class. The quoted field name appears in the error message if the cast fails.
    target.mSignInAlternativesView = Utils.findOptionalViewAsType(source, R.id.container_signin_alternatives, "field 'mSignInAlternativesView'", SignInAlternativesView.class);
    target.policyCheckbox = Utils.findOptionalViewAsType(source, R.id.checkbox_policy, "field 'policyCheckbox'", CheckBox.class);
    target.readPolicyText = Utils.findOptionalViewAsType(source, R.id._policy_text, "field 'readPolicyText'", TextView.class);
    // These four fields are plain View, so findViewById is enough: it needs no cast and gives null
    // when the id is missing.
    target.policyContainer = source.findViewById(R.id.checkbox_policy_container);
    target.buttonFacebook = source.findViewById(R.id.btn_signup_facebook);
    target.buttonEmail = source.findViewById(R.id.btn_signup_email);
    target.buttonLogin = source.findViewById(R.id.btn_login);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoggedOutProfileFragment.LoggedOutProfileSignInFragment target = this.target;
    // Unbinding runs once per binding; a second call fails here, because target was already
    // cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSignInAlternativesView = null;
    target.policyCheckbox = null;
    target.readPolicyText = null;
    target.policyContainer = null;
    target.buttonFacebook = null;
    target.buttonEmail = null;
    target.buttonLogin = null;
  }
}
