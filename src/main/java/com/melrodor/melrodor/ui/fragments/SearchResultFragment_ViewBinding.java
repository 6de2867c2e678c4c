/*
 * Looks up the fragment's four views by id in the inflated layout and assigns them to its fields;
 * unbind nulls them again. A missing view, or one of the wrong type, makes the lookup throw at
 * bind time.
 */
package com.melrodor.melrodor.ui.fragments;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melrodor.melrodor.R;
import com.melrodor.melrodor.ui.views.AutofitGridRecyclerView;

public class SearchResultFragment_ViewBinding implements Unbinder {
  private SearchResultFragment target;

  @UiThread
  public SearchResultFragment_ViewBinding(SearchResultFragment target, View source) {
    // Kept so unbind knows which fragment's fields to clear.
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.list_search_result, "field 'mRecyclerView'", AutofitGridRecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.lyt_refresh, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.mProgressBar = Utils.findRequiredView(source, R.id.progressbar, "field 'mProgressBar'");
    target.mNoSearchResultsLabel = Utils.findRequiredViewAsType(source, R.id.lbl_no_search_results, "field 'mNoSearchResultsLabel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchResultFragment target = this.target;
    // A second unbind throws, because the target was already set to null by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.mProgressBar = null;
    target.mNoSearchResultsLabel = null;
  }
}
