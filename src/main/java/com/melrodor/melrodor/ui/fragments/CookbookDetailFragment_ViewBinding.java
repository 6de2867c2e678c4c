/*
 * Connects a CookbookDetailFragment to its layout. The constructor finds the grid list, the
 * progress view and the swipe-refresh container in the given root view and writes them into the
 * fragment, and unbind clears them again. Each binding can be unbound once; a second unbind
 * throws.
 */
package com.melrodor.melrodor.ui.fragments;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melrodor.melrodor.R;
import com.melrodor.melrodor.ui.views.AutofitGridRecyclerView;

public class CookbookDetailFragment_ViewBinding implements Unbinder {
  private CookbookDetailFragment target;

  public CookbookDetailFragment_ViewBinding(CookbookDetailFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another class, so a layout
    // without these ids fails at bind time rather than later.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.list, "field 'recyclerView'", AutofitGridRecyclerView.class);
    target.loadingView = Utils.findRequiredView(source, R.id.progressbar, "field 'loadingView'");
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.lyt_refresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    CookbookDetailFragment target = this.target;
    // Clearing target before the fields makes unbind one-shot, since a repeated call stops at this
    // check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.loadingView = null;
    target.swipeRefreshLayout = null;
  }
}
