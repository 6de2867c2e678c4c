/*
 * Confirmation dialog whose title is a string resource passed to build and kept in the arguments.
 * OK sends a confirmation event with the title text, calls the AreYouSureListener and closes
 * through dismissedByWidget. Cancel goes to the base onCancelButtonClicked, which logs the close
 * and dismisses. The same title text is the type of the modal event that the base class sends when
 * the dialog opens.
 */
package com.melrodor.melrodor.ui.fragments;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import com.melrodor.melrodor.R;
import com.melrodor.melrodor.model.statistics.AmplitudeObject;
import com.melrodor.melrodor.utils.AmplitudeManager;

import java.util.ArrayList;
import java.util.List;

/**
 * This fragment shows "ARE YOU SURE" popup.
 */

public class AreYouSureDialogFragment extends BaseDialogFragment {

    public static final String TAG = "AreYouSureDialogFragment";

    /**
     * Key under which build stores the title resource id; onCreateDialog, getAmplitudeProperties
     * and dispatchAreYouSure all read it back.
     */
    private static final String PRM_RES_TITLE = "titleRes";

    private AreYouSureListener mListener;

    /**
     * The int must be a string resource id, because it is used both as the dialog title and with
     * getString.
     */
    public static AreYouSureDialogFragment build(int title) {
        final AreYouSureDialogFragment fragment = new AreYouSureDialogFragment();
        final Bundle arguments = new Bundle();
        arguments.putInt(PRM_RES_TITLE, title);

        fragment.setArguments(arguments);
        return fragment;
    }

    //----------------------- MODAL ------------------------------------------------------------
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Needs the arguments set by build; a fragment made any other way has none here.
        final int titleRes = getArguments().getInt(PRM_RES_TITLE);

        return new AlertDialog.Builder(getActivity())
                .setTitle(titleRes)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dispatchAreYouSure();
                    }
                })
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        onCancelButtonClicked();
                    }
                })
                .create();
    }

    //----------------------- AMPLITUDE --------------------------------------------------------
    @Override
    public String getAmplitudeModalName() {
        return getActivity().getString(R.string.modal_areyousure);
    }

    @Override
    protected List<Object> getAmplitudeProperties() {
        final List<Object> properties = new ArrayList<>();
        int titleRes = getArguments().getInt(PRM_RES_TITLE);

        // The title's text, not its resource id, becomes the event type, so the event carries
        // readable text.
        properties.add(new AmplitudeObject.Builder()
                .type(getActivity().getString(titleRes))
                .build());

        return properties;
    }

    //----------------------- LISTENER -----------------------------------------------------
    public void setAreYouSureListener(AreYouSureListener listener) {
        mListener = listener;
    }

    /**
     * All of this, including the dismiss, runs only when a listener is set. The event goes out
     * before the listener runs, and dismissedByWidget then marks the close as not an outside
     * click.
     */
    private void dispatchAreYouSure() {
        if (mListener != null) {
            final int titleRes = getArguments().getInt(PRM_RES_TITLE);

            AmplitudeManager.instance().sendUIaAreYouSureOk(getActivity(), new AmplitudeObject.Builder()
                    .type(getActivity().getString(titleRes))
                    .build());
            mListener.onIsSureClicked();

            dismissedByWidget();
        }
    }

    //----------------------- LISTENER ----------------------------------------------------
    public interface AreYouSureListener {
        /**
         * Called when OK is pressed while a listener is set, before the dialog is dismissed.
         */
        void onIsSureClicked();
    }
}
