/*
 * Sets up the screen, injects it and loads the privacy page into the layout's WebView. When the
 * base class reports that the toolbar exists, it shows a title on it.
 */
package com.melrodor.melrodor.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.widget.Toolbar;

import com.google.common.base.Optional;
import com.melrodor.melrodor.R;
import com.melrodor.melrodor.model.Environment;
import com.melrodor.melrodor.ui.views.DefaultToolbar;
import com.melrodor.melrodor.ui.views.MelroDorToolbar;

/**
 * Shows the privacy policy (<env_url>/about/privacy) in a WebView under a titled toolbar, in the
 * terms screen's layout.
 */
public class PrivacyPolicyActivity extends BaseActivity {

    /**
     * A plain intent with no flags, so each launch stacks a new privacy screen.
     */
    public static Intent buildLaunchIntent(Context context) {
        return new Intent(context, PrivacyPolicyActivity.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getComponent().inject(this);
        // Reuses the terms screen's layout, which must hold a WebView with the id content.
        setContentView(R.layout.activity_tos);

        WebView contentWebView = (WebView) findViewById(R.id.content);
        // Pinch zoom is enabled while the on-screen zoom buttons stay hidden.
        contentWebView.getSettings().setBuiltInZoomControls(true);
        contentWebView.getSettings().setDisplayZoomControls(false);
        contentWebView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link taps inside this WebView instead of handing them to a
        // browser app.
        contentWebView.setWebViewClient(new WebViewClient());
        // The site of the stored environment, else the default host, as the privacy links have it.
        Optional<Environment> environment = getSession().getEnvironment();
        contentWebView.loadUrl((environment.isPresent() ? environment.get().getUrl() : "https://www.cookbook.example") + "/about/privacy");
    }

    @Override
    protected void onToolbarCreated(Toolbar toolbar, MelroDorToolbar melroDorToolbar) {
        // Any other toolbar type is left as it is, without a title.
        if (melroDorToolbar instanceof DefaultToolbar) {
            DefaultToolbar dtt = (DefaultToolbar) melroDorToolbar;
            dtt.setTitleVisible(true);
            dtt.setTitle(getString(R.string.welcome_tos_privacy_clickable));
        }
    }
}
