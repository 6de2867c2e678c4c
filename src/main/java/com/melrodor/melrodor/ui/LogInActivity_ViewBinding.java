/*
 * Binds LogInActivity's view fields and click handlers to views found under a root view, and
 * undoes that work on unbind. The constructor looks up each view, assigns the activity's fields
 * and attaches debouncing click listeners that call the activity's methods. It keeps its own
 * references to the three clickable views so that unbind can detach their listeners after it
 * clears the activity's fields.
 */
package com.melrodor.melrodor.ui;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melrodor.melrodor.R;

public class LogInActivity_ViewBinding implements Unbinder {
  private LogInActivity target;

  private View view2131296587;

  private View view2131296339;

  private View view2131296331;

  public LogInActivity_ViewBinding(LogInActivity target) {
    // Uses the window's decor view as the root, so the lookups search the whole activity window.
    this(target, target.getWindow().getDecorView());
  }

  public LogInActivity_ViewBinding(final LogInActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has the wrong type; the quoted
    // text names the field or method in that error.
    target.mUserNameTextView = Utils.findRequiredViewAsType(source, R.id.edt_username, "field 'mUserNameTextView'", TextView.class);
    target.mPasswordTextView = Utils.findRequiredViewAsType(source, R.id.edt_password, "field 'mPasswordTextView'", TextView.class);
    target.mLoginSeparator = Utils.findRequiredView(source, R.id.login_separator, "field 'mLoginSeparator'");
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'mScrollView'", ScrollView.class);
    view = Utils.findRequiredView(source, R.id.lbl_forgotten_password, "field 'mForgottenPasswordView' and method 'onForgottenPasswordClicked'");
    target.mForgottenPasswordView = view;
    view2131296587 = view;
    // DebouncingOnClickListener ignores a click that follows too closely on an earlier one, so a
    // quick double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onForgottenPasswordClicked();
      }
    });
    target.mProgressBar = Utils.findRequiredView(source, R.id.progressbar_in_toolbar, "field 'mProgressBar'");
    view = Utils.findRequiredView(source, R.id.btn_signup_facebook, "method 'onLoginInFacebookClick'");
    view2131296339 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoginInFacebookClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "method 'onLoginRequested'");
    view2131296331 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoginRequested();
      }
    });
    target.mFormFields = Utils.listFilteringNull(
        Utils.<TextView>findRequiredViewAsType(source, R.id.edt_username, "field 'mFormFields'", TextView.class),
        Utils.<TextView>findRequiredViewAsType(source, R.id.edt_password, "field 'mFormFields'", TextView.class)
    );
  }

  @Override
  public void unbind() {
    LogInActivity target = this.target;
    // target is cleared first, so a second call to unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUserNameTextView = null;
    target.mPasswordTextView = null;
    target.mLoginSeparator = null;
    target.mScrollView = null;
    target.mForgottenPasswordView = null;
    target.mProgressBar = null;
    target.mFormFields = null;

    // Removing the listeners means these views no longer hold handlers that reference the
    // activity.
    view2131296587.setOnClickListener(null);
    view2131296587 = null;
    view2131296339.setOnClickListener(null);
    view2131296339 = null;
    view2131296331.setOnClickListener(null);
    view2131296331 = null;
  }
}
