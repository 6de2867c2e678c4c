/*
 * Finds the fragment's pager, tab layout and recycler view by id in the inflated layout and
 * assigns them to its fields. unbind clears those fields and releases the target, so calling it
 * twice throws IllegalStateException.
 */
package com.melrodor.melrodor.ui.fragments;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.melrodor.melrodor.R;

public class SearchFragment_ViewBinding implements Unbinder {
  private SearchFragment target;

  public SearchFragment_ViewBinding(SearchFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing from the layout or the view has a
    // different type.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabLayout'", TabLayout.class);
    target.categoriesRecyclerView = Utils.findRequiredViewAsType(source, R.id.categories_recyclerview, "field 'categoriesRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SearchFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first is what makes a second unbind throw above.
    this.target = null;

    target.viewPager = null;
    target.tabLayout = null;
    target.categoriesRecyclerView = null;
  }
}
