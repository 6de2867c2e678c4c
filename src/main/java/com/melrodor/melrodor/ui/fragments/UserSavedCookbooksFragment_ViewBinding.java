/*
 * Connects a UserSavedCookbooksFragment to its layout. The constructor finds the grid, refresh
 * container, progress bar, warning label and empty view in the source view and writes them into
 * the fragment's bound fields, and unbind() writes null back into all five.
 */
package com.melrodor.melrodor.ui.fragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melrodor.melrodor.R;
import com.melrodor.melrodor.ui.views.AutofitGridRecyclerView;

public class UserSavedCookbooksFragment_ViewBinding implements Unbinder {
  private UserSavedCookbooksFragment target;

  public UserSavedCookbooksFragment_ViewBinding(UserSavedCookbooksFragment target, View source) {
    this.target = target;

    // Each lookup requires its ID to exist in the layout, and binding fails with an exception when
    // one is absent.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.list_saved_cookbooks, "field 'mRecyclerView'", AutofitGridRecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.lyt_refresh, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.mProgressBar = Utils.findRequiredView(source, R.id.progressbar, "field 'mProgressBar'");
    target.mWarningTextView = Utils.findRequiredViewAsType(source, R.id.lbl_warning, "field 'mWarningTextView'", TextView.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.empty, "field 'mEmptyView'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    UserSavedCookbooksFragment target = this.target;
    // After the first unbind the target is null, so a second call throws. The fragment binds in
    // onCreateView and unbinds once in onDestroyView.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.mProgressBar = null;
    target.mWarningTextView = null;
    target.mEmptyView = null;
  }
}
