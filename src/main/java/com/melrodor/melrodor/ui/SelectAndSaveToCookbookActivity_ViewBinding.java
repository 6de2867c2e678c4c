/*
 * Finds the activity's views by id, stores them in its fields and wires three listeners. Text
 * changes on the search field call onSearchTermChanged, item clicks on the list call
 * onCookbookSelected, and clicks on the create button call onAddCookbookRequested. The watched
 * views and the watcher are kept so unbind can detach exactly those listeners and null every bound
 * field. Binding is one-shot: unbind may run only once.
 */
package com.melrodor.melrodor.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melrodor.melrodor.R;

public class SelectAndSaveToCookbookActivity_ViewBinding implements Unbinder {
  private SelectAndSaveToCookbookActivity target;

  /**
   * This reference and the ones below are kept only so unbind can remove the listeners.
   */
  private View searchFieldView;

  private TextWatcher searchFieldWatcher;

  private View cookbookListView;

  private View createButtonView;

  @UiThread
  public SelectAndSaveToCookbookActivity_ViewBinding(SelectAndSaveToCookbookActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectAndSaveToCookbookActivity_ViewBinding(final SelectAndSaveToCookbookActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent, and the quoted text names the field and method
    // in the error.
    target.mContainer = Utils.findRequiredView(source, R.id.container, "field 'mContainer'");
    view = Utils.findRequiredView(source, R.id.et_search_cookbook, "field 'mSearchField' and method 'onSearchTermChanged'");
    // castView fails if the view found is not an EditText.
    target.mSearchField = Utils.castView(view, R.id.et_search_cookbook, "field 'mSearchField'", EditText.class);
    searchFieldView = view;
    searchFieldWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Only onTextChanged forwards. The before and after hooks do nothing, so the activity is
        // called once per edit.
        target.onSearchTermChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(searchFieldWatcher);
    view = Utils.findRequiredView(source, R.id.list, "field 'mList' and method 'onCookbookSelected'");
    target.mList = Utils.castView(view, R.id.list, "field 'mList'", ListView.class);
    cookbookListView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        // Forwards only the AdapterView and the position. The clicked view and the row id are
        // dropped.
        target.onCookbookSelected(p0, p2);
      }
    });
    target.mEmptyView = Utils.findRequiredView(source, android.R.id.empty, "field 'mEmptyView'");
    target.mLoading = Utils.findRequiredView(source, R.id.loading, "field 'mLoading'");
    view = Utils.findRequiredView(source, R.id.btn_add_cookbook, "field 'mCreateButton' and method 'onAddCookbookRequested'");
    target.mCreateButton = Utils.castView(view, R.id.btn_add_cookbook, "field 'mCreateButton'", ImageButton.class);
    createButtonView = view;
    // The debouncing listener drops rapid repeat clicks before doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddCookbookRequested();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectAndSaveToCookbookActivity target = this.target;
    // A second unbind throws, because target is cleared by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the bindings count as released even if a later step throws.
    this.target = null;

    target.mContainer = null;
    target.mSearchField = null;
    target.mList = null;
    target.mEmptyView = null;
    target.mLoading = null;
    target.mCreateButton = null;

    ((TextView) searchFieldView).removeTextChangedListener(searchFieldWatcher);
    searchFieldWatcher = null;
    searchFieldView = null;
    ((AdapterView<?>) cookbookListView).setOnItemClickListener(null);
    cookbookListView = null;
    // Removing the listeners stops the views from calling into the cleared target.
    createButtonView.setOnClickListener(null);
    createButtonView = null;
  }
}
