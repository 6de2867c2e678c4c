/*
 * Looks up the nine views SignInAlternativesView needs and stores them in its fields. No click
 * handling is set here, because the view attaches its own listeners. Each lookup is required, so a
 * missing id fails while binding, and the typed lookups also fail on a view of the wrong class.
 * unbind nulls every field and may run only once.
 */
package com.melrodor.melrodor.ui.views;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melrodor.melrodor.R;

public class SignInAlternativesView_ViewBinding implements Unbinder {
  private SignInAlternativesView target;

  public SignInAlternativesView_ViewBinding(SignInAlternativesView target) {
    this(target, target);
  }

  public SignInAlternativesView_ViewBinding(SignInAlternativesView target, View source) {
    this.target = target;

    target.mContentContainer = Utils.findRequiredViewAsType(source, R.id.container_content, "field 'mContentContainer'", LinearLayout.class);
    // The two signup buttons and the progress view are stored as plain View, so any view type is
    // accepted for these ids.
    target.mFacebookButton = Utils.findRequiredView(source, R.id.btn_signup_facebook, "field 'mFacebookButton'");
    target.mEmailButton = Utils.findRequiredView(source, R.id.btn_signup_email, "field 'mEmailButton'");
    target.mLoginButton = Utils.findRequiredViewAsType(source, R.id.btn_login, "field 'mLoginButton'", Button.class);
    target.mLoadingView = Utils.findRequiredView(source, R.id.progressbar, "field 'mLoadingView'");
    target.mTitleLabel = Utils.findRequiredViewAsType(source, R.id.lbl_signin_alternatives_title, "field 'mTitleLabel'", TextView.class);
    target.mSubtitleLabel = Utils.findRequiredViewAsType(source, R.id.lbl_signin_alternatives_subtitle, "field 'mSubtitleLabel'", TextView.class);
    target.mFacebookTextView = Utils.findRequiredViewAsType(source, R.id.ic_facebook_text, "field 'mFacebookTextView'", TextView.class);
    target.mEmailTextView = Utils.findRequiredViewAsType(source, R.id.ic_email_text, "field 'mEmailTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    SignInAlternativesView target = this.target;
    // A second unbind throws, which exposes a double teardown.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any of the view's methods that touch these fields would throw, so unbind belongs
    // at teardown.
    target.mContentContainer = null;
    target.mFacebookButton = null;
    target.mEmailButton = null;
    target.mLoginButton = null;
    target.mLoadingView = null;
    target.mTitleLabel = null;
    target.mSubtitleLabel = null;
    target.mFacebookTextView = null;
    target.mEmailTextView = null;
  }
}
