/*
 * Title and text reach the dialog only through the arguments bundle set in newInstance, so they
 * are restored when the system recreates the fragment. Views are bound in onCreateView and unbound
 * in onDestroyView. The close view dismisses the dialog.
 */
package com.melrodor.melrodor.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.melrodor.melrodor.R;

/**
 * Popup with the help title and text of a recipe form field, closed by its cross.
 */
public class FormHelpDialogFragment extends DialogFragment {

    private static final String ARG_TITLE = "title";
    private static final String ARG_TEXT = "text";

    @BindView(R.id.recipe_title) TextView mTitleLabel;
    @BindView(R.id.lbl_text) TextView mTextLabel;

    private Unbinder unbinder;

    /**
     * Using arguments instead of constructor parameters lets the no-argument constructor recreate
     * the fragment with the same title and text.
     */
    public static FormHelpDialogFragment newInstance(String title, String text) {
        final Bundle args = new Bundle();
        args.putString(ARG_TITLE, title);
        args.putString(ARG_TEXT, text);
        final FormHelpDialogFragment fragment = new FormHelpDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout carries its own title label.
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.dialog_form_help, container, false);
        // The unbinder is kept for onDestroyView, which must run after this method.
        unbinder = ButterKnife.bind(this, view);
        // getArguments is only set by newInstance, so a fragment built with the bare constructor
        // fails here. A null title or text shows an empty label.
        mTitleLabel.setText(getArguments().getString(ARG_TITLE));
        mTextLabel.setText(getArguments().getString(ARG_TEXT));
        return view;
    }

    @OnClick(R.id.popup_close)
    void onPopupCloseClicked() {
        dismiss();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding clears the bound label fields, so the fragment holds no views of the destroyed
        // layout.
        unbinder.unbind();
    }
}
