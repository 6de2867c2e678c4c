/*
 * Looks up the webview and progressbar views and assigns them to the activity's fields. unbind
 * later clears those fields. The one-argument constructor searches the window's decor view.
 */
package com.melrodor.melrodor.ui;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melrodor.melrodor.R;

public class RecipeWebViewActivity_ViewBinding implements Unbinder {
  private RecipeWebViewActivity target;

  public RecipeWebViewActivity_ViewBinding(RecipeWebViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RecipeWebViewActivity_ViewBinding(RecipeWebViewActivity target, View source) {
    this.target = target;

    // findRequiredView fails if the id is absent, naming the field in its message.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
    target.loadingView = Utils.findRequiredView(source, R.id.progressbar, "field 'loadingView'");
  }

  @Override
  public void unbind() {
    RecipeWebViewActivity target = this.target;
    // A second unbind throws, because the target reference is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.loadingView = null;
  }
}
