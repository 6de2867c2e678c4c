/*
 * Shows the terms of use in a WebView under a titled toolbar. onCreate injects dependencies,
 * inflates and binds the layout, configures the WebView and loads a fixed page. onToolbarCreated
 * sets the toolbar title when the toolbar is a DefaultToolbar.
 */
package com.melrodor.melrodor.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melrodor.melrodor.R;
import com.melrodor.melrodor.model.statistics.AnalyticsPage;
import com.melrodor.melrodor.ui.views.DefaultToolbar;
import com.melrodor.melrodor.ui.views.MelroDorToolbar;

public class TOSActivity extends BaseActivity {

    public static Intent buildLaunchIntent(Context context) {
        return new Intent(context, TOSActivity.class);
    }

    @BindView(R.id.toolbar) Toolbar mToolbar;
    @BindView(R.id.content) WebView mContentWebView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection comes before setContentView and binding, matching the other screens' onCreate
        // order.
        getComponent().inject(this);
        setContentView(R.layout.activity_tos);
        ButterKnife.bind(this);

        // Pinch zoom stays available while the on-screen zoom buttons are hidden. JavaScript is
        // enabled for the loaded page.
        mContentWebView.getSettings().setBuiltInZoomControls(true);
        mContentWebView.getSettings().setDisplayZoomControls(false);
        mContentWebView.getSettings().setJavaScriptEnabled(true);

        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        mContentWebView.setWebViewClient(new WebViewClient());
        mContentWebView.loadUrl("http://www.recipe-site.example/terms-of-use");
    }

    @Override
    public AnalyticsPage getAnalyticsPage() {
        // Only a Localytics name is set, with no Amplitude page.
        return new AnalyticsPage.Builder()
                .localyticsNameRes(R.string.view_tos_localytics)
                .build();
    }

    @Override
    protected void onToolbarCreated(Toolbar toolbar, MelroDorToolbar melroDorToolbar) {
        // Only a DefaultToolbar gets a visible title; other toolbar types are left unchanged.
        if (melroDorToolbar instanceof DefaultToolbar) {
            DefaultToolbar dtt = (DefaultToolbar)melroDorToolbar;
            dtt.setTitleVisible(true);
            dtt.setTitle(getString(R.string.tos));
        }
    }
}
