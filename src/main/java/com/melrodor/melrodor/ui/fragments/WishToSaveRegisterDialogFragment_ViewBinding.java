/*
 * Binds the dialog's layout views to the fragment's fields and wires the email and Facebook
 * buttons to their click handlers. It uses ButterKnife's required-view lookups, which throw when
 * an id is missing or has the wrong type. The constructor runs the parent binding first; unbind
 * undoes the work, clearing every field and listener and then the parent's bindings.
 */
package com.melrodor.melrodor.ui.fragments;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melrodor.melrodor.R;

public class WishToSaveRegisterDialogFragment_ViewBinding extends BaseDialogFragment_ViewBinding {
  /**
   * Held until unbind; null afterwards marks the binding as already cleared.
   */
  private WishToSaveRegisterDialogFragment target;

  /**
   * Kept so unbind can remove the click listeners after the fragment's fields are set to null.
   */
  private View emailButtonView;
  private View facebookButtonView;

  public WishToSaveRegisterDialogFragment_ViewBinding(final WishToSaveRegisterDialogFragment target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mEmailEditText = Utils.findRequiredViewAsType(source, R.id.edt_email, "field 'mEmailEditText'", EditText.class);
    target.mPasswordEditText = Utils.findRequiredViewAsType(source, R.id.edt_password, "field 'mPasswordEditText'", EditText.class);
    target.mContentContainer = Utils.findRequiredView(source, R.id.container_content, "field 'mContentContainer'");
    target.mProgressBar = Utils.findRequiredView(source, R.id.progressbar, "field 'mProgressBar'");
    target.mFacebookAlternativeContainer = Utils.findRequiredView(source, R.id.container_facebook_alternative, "field 'mFacebookAlternativeContainer'");
    target.mMainDialogTitle = Utils.findRequiredViewAsType(source, R.id.label_wish_to_save_title, "field 'mMainDialogTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_email, "field 'emailButton' and method 'onEmailClicked'");
    target.emailButton = view;
    emailButtonView = view;
    // DebouncingOnClickListener drops a click that follows another too quickly, so a fast double
    // tap does not call onEmailClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEmailClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_facebook, "field 'facebookButton' and method 'onFacebookClicked'");
    target.facebookButton = view;
    facebookButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFacebookClicked();
      }
    });
    target.policyCheckbox = Utils.findRequiredViewAsType(source, R.id.checkbox_policy, "field 'policyCheckbox'", CheckBox.class);
    target.readPolicyText = Utils.findRequiredViewAsType(source, R.id._policy_text, "field 'readPolicyText'", TextView.class);
    target.policyContainer = Utils.findRequiredView(source, R.id.checkbox_policy_container, "field 'policyContainer'");
  }

  @Override
  public void unbind() {
    WishToSaveRegisterDialogFragment target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEmailEditText = null;
    target.mPasswordEditText = null;
    target.mContentContainer = null;
    target.mProgressBar = null;
    target.mFacebookAlternativeContainer = null;
    target.mMainDialogTitle = null;
    target.emailButton = null;
    target.facebookButton = null;
    target.policyCheckbox = null;
    target.readPolicyText = null;
    target.policyContainer = null;

    // Removing the listeners stops these views from calling into the fragment after unbinding.
    emailButtonView.setOnClickListener(null);
    emailButtonView = null;
    facebookButtonView.setOnClickListener(null);
    facebookButtonView = null;

    // Parent bindings are cleared last, the reverse of the constructor, which binds them first.
    super.unbind();
  }
}
