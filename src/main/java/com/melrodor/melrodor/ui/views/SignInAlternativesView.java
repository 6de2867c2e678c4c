/*
 * Shows sign-in choices: two signup buttons (mFacebookButton, mEmailButton) and a login button
 * under a title and subtitle, with the whole content swapped for a progress view while loading.
 * Clicks are wired by hand in onFinishInflate and forwarded to one listener, or skipped when none
 * is set. configure hides empty labels and, after the next layout pass, centres the button texts
 * if both are narrow enough. It must run after inflation, and after any setTitle or setSubTitle
 * whose text should decide label visibility.
 */
package com.melrodor.melrodor.ui.views;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melrodor.melrodor.R;
import com.melrodor.melrodor.model.Environment;
import com.melrodor.melrodor.utils.ImageUtils;

public class SignInAlternativesView extends LinearLayout {

    /**
     * While loading, this whole container is hidden and showLoading's progress view takes its
     * place.
     */
    @BindView(R.id.container_content) LinearLayout mContentContainer;

    @BindView(R.id.btn_signup_facebook) View mFacebookButton;
    @BindView(R.id.btn_signup_email) View mEmailButton;

    @BindView(R.id.btn_login) Button mLoginButton;

    @BindView(R.id.progressbar) View mLoadingView;

    @BindView(R.id.lbl_signin_alternatives_title) TextView mTitleLabel;
    @BindView(R.id.lbl_signin_alternatives_subtitle) TextView mSubtitleLabel;
    @BindView(R.id.ic_facebook_text) TextView mFacebookTextView;
    @BindView(R.id.ic_email_text) TextView mEmailTextView;



    /**
     * Package-private and set through setOnAlternativeClickListener; when it is null, the buttons
     * do nothing.
     */
    SignInAlternativesListener mClickListener;

    public interface SignInAlternativesListener {
        void onFacebookAlternativeClicked();
        void onEmailAlternativeClicked();
        void onLoginAlternativeClicked();
    }

    public SignInAlternativesView(Context context) {
        super(context);
    }

    public SignInAlternativesView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SignInAlternativesView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Binding must come before the listener setup below, which uses the bound buttons.
        ButterKnife.bind(SignInAlternativesView.this);

        mFacebookButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mClickListener != null) {
                    mClickListener.onFacebookAlternativeClicked();
                }
            }
        });

        mEmailButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mClickListener != null) {
                    mClickListener.onEmailAlternativeClicked();
                }
            }
        });

        mLoginButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mClickListener != null) {
                    mClickListener.onLoginAlternativeClicked();
                }
            }
        });
    }

    public void configure(final Environment environment) {
        // Checked only when configure runs; a title set later stays hidden, because nothing here
        // makes the label visible again.
        if(mTitleLabel.getText().length() == 0) {
            mTitleLabel.setVisibility(GONE);
        }

        if(mSubtitleLabel.getText().length() == 0) {
            mSubtitleLabel.setVisibility(GONE);
        }

        // Widths read zero before layout, so measuring waits for a global layout callback.
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    // Removing the listener first makes the check run once, so later layout passes
                    // don't keep replacing the label params. removeOnGlobalLayoutListener exists
                    // from JELLY_BEAN on; the older name covers earlier versions.
                    getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }

                ensureFittingText();
            }
        });
    }

    public void ensureFittingText() {
        // Example: a 300px button gives a maxWidth of 180, so labels of 170 and 150 are centred,
        // while a 190 label leaves both as laid out.
        float maxWidth = mFacebookButton.getWidth() * 0.6f;

        // Centers both labels when they fit within 60% of the button width
        if(mFacebookTextView.getWidth() <= maxWidth && mEmailTextView.getWidth() <= maxWidth) {
            // The new params replace any XML margins and rules, leaving only centring; this needs
            // the labels' parent to be a RelativeLayout. The value -1 is RelativeLayout.TRUE.
            RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            params1.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
            mFacebookTextView.setLayoutParams(params1);

            RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            params2.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
            mEmailTextView.setLayoutParams(params2);
        }
    }

    public void setTitle(String title) {
        mTitleLabel.setText(title);
    }

    public void setSubTitle(String subtitle) {
        mSubtitleLabel.setText(subtitle);
    }

    /**
     * Passes the given context to ImageUtils rather than the view's own context.
     */
    public void setEmailBackgroundDrawable(Context context, int drawableResId) {
        ImageUtils.setBackgroundDrawable(context, mEmailButton, drawableResId);
    }

    /**
     * The two views always get opposite visibility, so content and progress never show together.
     */
    public void showLoading(boolean loading) {
        if (loading) {
            mLoadingView.setVisibility(VISIBLE);
            mContentContainer.setVisibility(GONE);
        } else {
            mLoadingView.setVisibility(GONE);
            mContentContainer.setVisibility(VISIBLE);
        }
    }

    public void setOnAlternativeClickListener(SignInAlternativesListener clickListener) {
        mClickListener = clickListener;
    }
}
