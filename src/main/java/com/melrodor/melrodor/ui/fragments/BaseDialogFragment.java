/*
 * Base for the app's dialogs; it reports to AmplitudeManager how each dialog is opened and closed,
 * under the name a subclass returns from getAmplitudeModalName. With a null or empty name, nothing
 * is sent. onActivityCreated sends the open event and installs a back-key hook. The back key, the
 * close cross, the cancel button and outside taps each send a close event with their own target.
 * The mCancelByOutsideClick flag links them: onStart sets it, and a close by widget or back key,
 * or onStop, clears it, so onDismiss reports an outside click only when nothing else closed the
 * dialog.
 */
package com.melrodor.melrodor.ui.fragments;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.DialogFragment;

import butterknife.OnClick;
import butterknife.Optional;

import com.google.common.base.Strings;
import com.melrodor.melrodor.R;
import com.melrodor.melrodor.model.statistics.AmplitudeObject;
import com.melrodor.melrodor.utils.AmplitudeManager;

import java.util.List;

public class BaseDialogFragment extends DialogFragment {

    // true while a dismiss should be reported as an outside click
    private boolean mCancelByOutsideClick = true;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (getDialog() != null) {
            // Subclasses can block the back key by overriding allowBackClick; a blocked press is
            // consumed and the dialog stays open.
            getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(final DialogInterface dialog, final int keyCode, final KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {

                        if (!allowBackClick()) {
                            // Disable back button
                            return true;
                        }

                        // Cleared before the dialog closes, so onDismiss does not also report an
                        // outside click.
                        mCancelByOutsideClick = false;
                        onBackButtonClicked();
                    }

                    // A back press that is passed on removes this listener, since the dialog
                    // then closes.
                    if (keyCode == KeyEvent.KEYCODE_BACK && getDialog() != null) {
                        // The key listener sees both the down and the up event of one press;
                        // dropping it after the first keeps onBackButtonClicked from running
                        // twice.
                        getDialog().setOnKeyListener(null);
                    }

                    // Returning false leaves the key to the dialog, which cancels on back while it
                    // is cancelable.
                    return false;
                }
            });
        }

        final String amplitudeModalName = getAmplitudeModalName();
        if (!Strings.isNullOrEmpty(amplitudeModalName)) {
            // Properties come from getAmplitudeProperties, which is null unless a subclass
            // overrides it.
            AmplitudeManager.instance().sendModal(amplitudeModalName, getAmplitudeProperties());
        }
    }

    /**
     * Null by default, which turns off every event this class sends; subclasses return a display
     * name.
     */
    public String getAmplitudeModalName() {
        return null;
    }

    protected boolean allowBackClick() {
        return true;
    }

    protected void onBackButtonClicked() {
        // Returns early when no activity is attached, since the event needs it as context.
        if (getActivity() == null) {
            return;
        }

        final String amplitudeModalName = getAmplitudeModalName();

        if (Strings.isNullOrEmpty(amplitudeModalName)) {
            return;
        }

        AmplitudeManager.instance().sendUIaModalClose(
                getActivity(),
                new AmplitudeObject.Builder()
                        .origin(amplitudeModalName)
                        .type("click")
                        .uiaTarget("back_button")
                        .build());
    }

    protected void onPopupCloseClicked() {
        final String amplitudeModalName = getAmplitudeModalName();

        if (Strings.isNullOrEmpty(amplitudeModalName)) {
            return;
        }

        AmplitudeManager.instance().sendUIaModalClose(
                getActivity(),
                new AmplitudeObject.Builder()
                        .origin(amplitudeModalName)
                        .type("click")
                        .uiaTarget("cross")
                        .build());
    }

    protected void onOutsideClicked() {
        final String amplitudeModalName = getAmplitudeModalName();

        if (Strings.isNullOrEmpty(amplitudeModalName)) {
            return;
        }

        AmplitudeManager.instance().sendUIaModalClose(
                getActivity(),
                new AmplitudeObject.Builder()
                        .origin(amplitudeModalName)
                        .type("click")
                        .uiaTarget("outside")
                        .build());
    }

    protected void onCancelButtonClicked() {
        final String amplitudeModalName = getAmplitudeModalName();

        // Dismisses even when no name is set, so cancel always closes the dialog; the other close
        // hooks only send events.
        if (Strings.isNullOrEmpty(amplitudeModalName)) {
            dismissedByWidget();
            return;
        }

        AmplitudeManager.instance().sendUIaModalClose(
                getActivity(),
                new AmplitudeObject.Builder()
                        .origin(amplitudeModalName)
                        .type("click")
                        .uiaTarget("cancel_button")
                        .build());

        /*------ Fire modal close */
        dismissedByWidget();
    }

    protected List<Object> getAmplitudeProperties() {
        return null;
    }

    @OnClick(R.id.popup_close)
    @Optional
    public void onCancelCrossClicked() {
        // disable outside click
        mCancelByOutsideClick = false;

        // amplitude callback
        onPopupCloseClicked();

        // close modal
        dismissedByWidget();
    }

    /**
     * Clears the flag before dismissing, because dismiss leads into onDismiss, which would
     * otherwise send an outside-click event.
     */
    protected void dismissedByWidget() {
        mCancelByOutsideClick = false;
        getDialog().dismiss();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {

        // only report an outside click when no widget or back button closed the dialog
        if (mCancelByOutsideClick) {
            onOutsideClicked();
        }

        super.onDismiss(dialog);
    }

    /**
     * Needs the fragment attached, because it gets the input service from the activity.
     */
    protected void hideKeyboard(final View view) {
        final InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context
                .INPUT_METHOD_SERVICE);

        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Set again on every start, since onStop clears it, so a dialog shown again reports
        // outside closes once more.
        mCancelByOutsideClick = true;

        if (isFullWidthPopup()) {
            // Tablets keep the theme's width; phones get full screen width, with the height set by
            // the content.
            final boolean isTablet = getResources().getBoolean(R.bool.isTablet);
            final Dialog dialog = getDialog();

            if (dialog != null && !isTablet) {
                final Window window = dialog.getWindow();

                if (window != null) {
                    window.setLayout(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                }
            }
        }
    }

    /**
     * Should the popup take full width on non-tablet devices?
     *
     * @return true to stretch the popup to the screen width
     */
    protected boolean isFullWidthPopup() {
        return false;
    }

    @Override
    public void onStop() {
        super.onStop();
        // Cleared after stopping, so a dismiss that arrives while stopped is not counted as an
        // outside click.
        mCancelByOutsideClick = false;
    }
}
