/*
 * Binds a FormHelpDialogFragment's title and text labels and makes the close view call
 * onPopupCloseClicked; unbind undoes all three. It implements Unbinder itself and chains to no
 * base binding, so it owns all cleanup.
 */
package com.melrodor.melrodor.ui.fragments;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melrodor.melrodor.R;

public class FormHelpDialogFragment_ViewBinding implements Unbinder {
    private FormHelpDialogFragment target;

    /**
     * The close view is kept so that unbind can remove its listener.
     */
    private View view;

    public FormHelpDialogFragment_ViewBinding(final FormHelpDialogFragment target, View source) {
        this.target = target;

        target.mTitleLabel = Utils.findRequiredViewAsType(source, R.id.recipe_title, "field 'mTitleLabel'", TextView.class);
        target.mTextLabel = Utils.findRequiredViewAsType(source, R.id.lbl_text, "field 'mTextLabel'", TextView.class);
        view = Utils.findRequiredView(source, R.id.popup_close, "method 'onPopupCloseClicked'");
        // The debouncing listener ignores clicks that arrive too close together, so a double tap
        // calls onPopupCloseClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onPopupCloseClicked();
            }
        });
    }

    @Override
    public void unbind() {
        FormHelpDialogFragment target = this.target;
        // target is cleared first, so a second unbind throws here instead of calling
        // setOnClickListener on the nulled view.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleLabel = null;
        target.mTextLabel = null;

        view.setOnClickListener(null);
        view = null;
    }
}
