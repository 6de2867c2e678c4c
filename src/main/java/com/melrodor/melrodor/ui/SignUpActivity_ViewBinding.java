/*
 * Binds SignUpActivity's toolbar, form fields, button, scroll view and progress bar, wires the
 * sign-up button's click to onSignUpRequested, and reverses both in unbind. The constructor finds
 * each view by id under the source view and throws IllegalStateException if one is missing or has
 * the wrong type. unbind may be called once.
 */
package com.melrodor.melrodor.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melrodor.melrodor.R;

public class SignUpActivity_ViewBinding implements Unbinder {
    private SignUpActivity target;

    /**
     * Holds the sign-up button only so that unbind can detach its listener.
     */
    private View view7f0a00bd;

    public SignUpActivity_ViewBinding(SignUpActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SignUpActivity_ViewBinding(final SignUpActivity target, View source) {
        this.target = target;

        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mUsernameEditText = Utils.findRequiredViewAsType(source, R.id.edt_username, "field 'mUsernameEditText'", EditText.class);
        target.mEmailEditText = Utils.findRequiredViewAsType(source, R.id.edt_email, "field 'mEmailEditText'", EditText.class);
        target.mPasswordEditText = Utils.findRequiredViewAsType(source, R.id.edt_password, "field 'mPasswordEditText'", EditText.class);
        target.mTOSTextView = Utils.findRequiredViewAsType(source, R.id.lbl_tos_description, "field 'mTOSTextView'", TextView.class);
        View view;
        // btn_signup is both a field and a click target, so it is found once, cast for the field,
        // and kept untyped for the listener.
        view = Utils.findRequiredView(source, R.id.btn_signup, "field 'mSignupButton' and method 'onSignUpRequested'");
        target.mSignupButton = Utils.castView(view, R.id.btn_signup, "field 'mSignupButton'", Button.class);
        view7f0a00bd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSignUpRequested();
            }
        });
        target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'mScrollView'", ScrollView.class);
        target.mProgressBar = Utils.findRequiredView(source, R.id.progressbar_in_toolbar, "field 'mProgressBar'");
        // Lists username, password, email and the button, in that order, matching the BindViews
        // annotation. Each is looked up again by id, so the list holds the same view instances as
        // the single fields. listFilteringNull wraps the result.
        target.mFormFields = Utils.listFilteringNull(
          Utils.findRequiredViewAsType(source, R.id.edt_username, "field 'mFormFields'", TextView.class),
          Utils.findRequiredViewAsType(source, R.id.edt_password, "field 'mFormFields'", TextView.class),
          Utils.findRequiredViewAsType(source, R.id.edt_email, "field 'mFormFields'", TextView.class),
          Utils.findRequiredViewAsType(source, R.id.btn_signup, "field 'mFormFields'", TextView.class));
    }

    @Override
    public void unbind() {
        SignUpActivity target = this.target;
        // A second unbind throws here, because this.target was already nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbar = null;
        target.mUsernameEditText = null;
        target.mEmailEditText = null;
        target.mPasswordEditText = null;
        target.mTOSTextView = null;
        target.mSignupButton = null;
        target.mScrollView = null;
        target.mProgressBar = null;
        target.mFormFields = null;

        // Removing the listener drops its captured target, so the button no longer keeps the
        // activity reachable.
        view7f0a00bd.setOnClickListener(null);
        view7f0a00bd = null;
    }
}
