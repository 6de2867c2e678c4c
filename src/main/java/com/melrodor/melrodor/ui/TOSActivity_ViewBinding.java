package com.melrodor.melrodor.ui;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melrodor.melrodor.R;

/**
 * ButterKnife binding that finds the terms screen's toolbar and WebView by id and assigns them to
 * the activity. unbind nulls both fields and throws if it is called twice.
 */
public class TOSActivity_ViewBinding implements Unbinder {
  private TOSActivity target;

  @UiThread
  public TOSActivity_ViewBinding(TOSActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TOSActivity_ViewBinding(TOSActivity target, View source) {
    this.target = target;

    // The lookup also checks the type, so a view under this id that is not a Toolbar makes binding
    // fail.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mContentWebView = Utils.findRequiredViewAsType(source, R.id.content, "field 'mContentWebView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TOSActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mContentWebView = null;
  }
}
