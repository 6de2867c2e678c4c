/*
 * Binds SaveRecipeDialogFragment's views and event handlers with ButterKnife, on top of the
 * bindings made by BaseDialogFragment_ViewBinding. The constructor calls super first, then assigns
 * five view fields and registers a text watcher, an item click listener and a click listener that
 * forward to the fragment's methods. unbind reverses this: it clears its own fields and listeners,
 * then calls super.unbind.
 */
package com.melrodor.melrodor.ui.fragments;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melrodor.melrodor.R;

public class SaveRecipeDialogFragment_ViewBinding extends BaseDialogFragment_ViewBinding {
  private SaveRecipeDialogFragment target;

  /**
   * The views are kept here as well as in the fragment, because unbind nulls the fragment fields
   * before it removes the listeners from these views.
   */
  private View cookbookNameView;
  private TextWatcher cookbookNameTextWatcher;
  private View listView;
  private View createButtonView;

  public SaveRecipeDialogFragment_ViewBinding(SaveRecipeDialogFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.edt_cookbook_name, "field 'mCookbookNameEditText' and method 'onSearchTermChanged'");
    target.mCookbookNameEditText = Utils.castView(view, R.id.edt_cookbook_name, "field 'mCookbookNameEditText'", EditText.class);
    cookbookNameView = view;
    // Every text change, including setText(null), calls onSearchTermChanged, which refilters the
    // cookbook list; the before and after callbacks do nothing.
    cookbookNameTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence text, int start, int before, int count) {
        target.onSearchTermChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(cookbookNameTextWatcher);
    view = Utils.findRequiredView(source, R.id.list, "field 'mList' and method 'onCookbookSelected'");
    target.mList = Utils.castView(view, R.id.list, "field 'mList'", ListView.class);
    listView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        // Passes the adapter view and position; the fragment reads the cookbook with
        // getItemAtPosition.
        target.onCookbookSelected(parent, position);
      }
    });
    target.mEmptyView = Utils.findRequiredView(source, android.R.id.empty, "field 'mEmptyView'");
    target.mLoading = Utils.findRequiredView(source, R.id.loading, "field 'mLoading'");
    view = Utils.findRequiredView(source, R.id.btn_add_cookbook, "field 'mCreateButton' and method 'onAddCookbookRequested'");
    target.mCreateButton = Utils.castView(view, R.id.btn_add_cookbook, "field 'mCreateButton'", Button.class);
    createButtonView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the first
    // one, so a fast double tap does not start two creations.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onAddCookbookRequested();
      }
    });
  }

  @Override
  public void unbind() {
    SaveRecipeDialogFragment target = this.target;
    // A second unbind throws here, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCookbookNameEditText = null;
    target.mList = null;
    target.mEmptyView = null;
    target.mLoading = null;
    target.mCreateButton = null;

    ((TextView) cookbookNameView).removeTextChangedListener(cookbookNameTextWatcher);
    cookbookNameTextWatcher = null;
    cookbookNameView = null;
    ((AdapterView<?>) listView).setOnItemClickListener(null);
    listView = null;
    createButtonView.setOnClickListener(null);
    createButtonView = null;

    super.unbind();
  }
}
