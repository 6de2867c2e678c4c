/*
 * Binds HomeConnectActivity's webView and containerLoading to views found by id, under the
 * window's decor view unless another root is given; each lookup is required and fails if the view
 * is missing or of another type. unbind nulls both fields and the stored target, so a second call
 * throws IllegalStateException.
 */
package com.melrodor.melrodor.homeconnect;

import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melrodor.melrodor.R;

public class HomeConnectActivity_ViewBinding implements Unbinder {
  private HomeConnectActivity target;

  public HomeConnectActivity_ViewBinding(HomeConnectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HomeConnectActivity_ViewBinding(HomeConnectActivity target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.hc_webview, "field 'webView'", WebView.class);
    target.containerLoading = Utils.findRequiredViewAsType(source, R.id.container_loading, "field 'containerLoading'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    HomeConnectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.containerLoading = null;
  }
}
