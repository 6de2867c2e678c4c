/*
 * Wires a SearchToolbar's search field and cancel label by id. It stores both in the toolbar's
 * fields and routes editor actions and cancel taps to onSearchEnter and onCancelClick. Both
 * lookups are required, so a layout missing either id fails at bind time. unbind clears the fields
 * and listeners, and may run only once.
 */
package com.melrodor.melrodor.ui.views;

import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melrodor.melrodor.R;

public class SearchToolbar_ViewBinding implements Unbinder {
  private SearchToolbar target;

  private View view2131296758;

  private View view2131296349;

  public SearchToolbar_ViewBinding(SearchToolbar target) {
    this(target, target);
  }

  public SearchToolbar_ViewBinding(final SearchToolbar target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.search_field, "field 'searchField' and method 'onSearchEnter'");
    target.searchField = Utils.castView(view, R.id.search_field, "field 'searchField'", EditText.class);
    view2131296758 = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        return target.onSearchEnter();
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel, "field 'cancelText' and method 'onCancelClick'");
    target.cancelText = Utils.castView(view, R.id.cancel, "field 'cancelText'", TextView.class);
    view2131296349 = view;
    // Debounced, so a rapid double tap on cancel forwards one click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCancelClick();
      }
    });
  }

  @Override
  public void unbind() {
    SearchToolbar target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchField = null;
    target.cancelText = null;

    ((TextView) view2131296758).setOnEditorActionListener(null);
    view2131296758 = null;
    view2131296349.setOnClickListener(null);
    view2131296349 = null;
  }
}
