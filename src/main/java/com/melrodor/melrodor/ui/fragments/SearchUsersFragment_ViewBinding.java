/*
 * Looks up the user list and progress bar in the inflated layout and assigns them to the
 * fragment's fields. unbind sets the fields back to null and works only once per binding.
 */
package com.melrodor.melrodor.ui.fragments;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melrodor.melrodor.R;

public class SearchUsersFragment_ViewBinding implements Unbinder {
  private SearchUsersFragment target;

  public SearchUsersFragment_ViewBinding(SearchUsersFragment target, View source) {
    this.target = target;

    // Both views are required; a missing id makes the lookup throw, and the message names the
    // quoted field.
    target.userRecyclerView = Utils.findRequiredViewAsType(source, R.id.user_recyclerview, "field 'userRecyclerView'", RecyclerView.class);
    target.progressbar = Utils.findRequiredView(source, R.id.progressbar, "field 'progressbar'");
  }

  @Override
  public void unbind() {
    SearchUsersFragment target = this.target;
    // The first unbind clears the target, so a second call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userRecyclerView = null;
    target.progressbar = null;
  }
}
