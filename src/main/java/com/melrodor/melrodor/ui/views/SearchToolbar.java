/*
 * A toolbar with a search field and a cancel label. An editor action in the field sends the
 * field's text to the listener, and tapping cancel notifies the listener and drops focus from the
 * field. Its views are bound in the base class's onFinishInflate, so showCancel, hideCancel and
 * the field setters need inflation to have finished.
 */
package com.melrodor.melrodor.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Menu;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnEditorAction;

import com.melrodor.melrodor.R;

public class SearchToolbar extends MelroDorToolbar {

    @BindView(R.id.search_field) EditText searchField;
    @BindView(R.id.cancel) TextView cancelText;

    private ToolbarClickedListener toolbarClickedListener;

    public SearchToolbar(Context context) {
        super(context);
    }

    public SearchToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SearchToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setOnToolbarClickListener(ToolbarClickedListener listener) {
        this.toolbarClickedListener = listener;
    }

    public ToolbarClickedListener getOnToolbarClickListener() {
        return toolbarClickedListener;
    }

    @Override
    public void onMenuInflated(Menu menu) { }

    /**
     * Returns true for every action, so the event counts as handled even without a listener; the
     * binding ignores the action id, so any action triggers a search.
     */
    @OnEditorAction(R.id.search_field)
    public boolean onSearchEnter() {
        if (toolbarClickedListener != null) {
            toolbarClickedListener.searchEnterClicked(searchField.getText().toString());
        }

        return true;
    }

    @OnClick(R.id.cancel)
    public void onCancelClick() {
        // Focus is cleared only when a listener is set.
        if (toolbarClickedListener != null) {
            toolbarClickedListener.searchCancelClicked();
            searchField.clearFocus();
        }
    }

    public void hideCancel() {
        // Only VISIBLE is checked, so an INVISIBLE label is left as it is; showCancel likewise
        // ignores INVISIBLE.
        if (cancelText.getVisibility() == VISIBLE) {
            cancelText.setVisibility(GONE);
        }
    }

    public void showCancel() {
        if (cancelText.getVisibility() == GONE) {
            cancelText.setVisibility(VISIBLE);
        }
    }

    public void clearSearchField() {
        searchField.setText("");
    }

    /**
     * Setting a term also shows cancel, so the user can leave the restored search.
     */
    public void setSearchTerm(String term) {
        searchField.setText(term);
        showCancel();
    }

    public EditText getSearchField() {
        return searchField;
    }
}
