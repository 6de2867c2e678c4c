/*
 * Shows an alert dialog for editing a cookbook's title and description, and hands a changed pair
 * to a registered listener. build packs the cookbook's title, description and id into arguments.
 * onCreateDialog reads them back as defaults, inflates and binds the form, and sets up a validator
 * that requires a non-empty title. onShow runs once the dialog is visible; it takes over the OK
 * button so that a press runs validation and then widens the window. Only a successful check with
 * a changed field notifies the listener and logs the update.
 */
package com.melrodor.melrodor.ui.fragments;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.common.base.MoreObjects;
import com.melrodor.melrodor.R;
import com.melrodor.melrodor.model.Cookbook;
import com.melrodor.melrodor.utils.AmplitudeManager;
import com.melrodor.melrodor.utils.AnimationUtils;
import com.melrodor.melrodor.utils.FormValidator;

import java.util.List;

public class EditCookbookDialogFragment extends BaseDialogFragment implements DialogInterface.OnShowListener {

    /**
     * These argument keys are shared by build and onCreateDialog; the cookbook id is stored under
     * the separate literal key "cookbookId".
     */
    public static final String ARG_TITLE = "ARG_TITLE";
    public static final String ARG_DESCRIPTION = "ARG_DESCRIPTION";

    @BindView(R.id.edt_title)
    TextView mTitleEditText;

    @BindView(R.id.edt_description)
    TextView mDescriptionEditText;

    private AlertDialog mDialog;

    /**
     * These hold the values shown when the dialog opened, and the edited text is compared against
     * them. When build created the fragment they are non-null, because null values were replaced
     * by empty strings.
     */
    private String mDefaultTitle;

    private String mDefaultDescription;

    /**
     * The validator is created in onCreateDialog, so dispatchCookbookUpdated depends on the dialog
     * having been built.
     */
    private FormValidator mFormValidator;

    public interface OnCookbookUpdatedListener {

        void onCookbookUpdateRequested(String title, String description);
    }

    /**
     * The listener is optional. When it is null, a valid OK press still ends in dismissedByWidget,
     * but nothing is reported or logged.
     */
    private OnCookbookUpdatedListener mOnCookbookUpdatedListener;

    public static EditCookbookDialogFragment build(Cookbook cookbook){

        Bundle args = new Bundle();
        // Null title or description become "", so the later equals comparison never runs on null.
        // Example: a cookbook titled "Soups" with no description yields defaults "Soups" and "".
        args.putString(ARG_TITLE, MoreObjects.firstNonNull(cookbook.getTitle(), ""));
        args.putString(ARG_DESCRIPTION, MoreObjects.firstNonNull(cookbook.getDescription(), ""));
        args.putInt("cookbookId", cookbook.getCookbookId());

        EditCookbookDialogFragment fragment = new EditCookbookDialogFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // getArguments is taken to be non-null here, which holds when build created the fragment.
        mDefaultTitle = getArguments().getString(ARG_TITLE);
        mDefaultDescription = getArguments().getString(ARG_DESCRIPTION);

        // The themed wrapper inflates the form with the BaseDialog style, so the fields match the
        // dialog's theme.
        ContextThemeWrapper contextThemeWrapper = new ContextThemeWrapper(getActivity(), R.style.BaseDialog);

        LayoutInflater inflater = LayoutInflater.from(contextThemeWrapper);
        View layoutView = inflater.inflate(R.layout.dialog_edit_cookbook, null, false);

        // A hand-built title view lets the heading have start alignment, bold text, its own size
        // and padding instead of the stock AlertDialog title.
        TextView title = new TextView(getActivity());
        title.setText(getResources().getString(R.string.dialog_title_edit_cookbook));
        title.setGravity(Gravity.START);
        title.setTextColor(ContextCompat.getColor(getActivity(), R.color.primary_text));
        // getDimension already returns pixels, hence COMPLEX_UNIT_PX; a scaled unit here would
        // scale the size twice.
        title.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.textsize_large));
        title.setTypeface(title.getTypeface(), Typeface.BOLD);

        int padding = getResources().getDimensionPixelSize(R.dimen.dialog_content_padding);
        title.setPadding(padding, padding, padding, padding);

        AlertDialog.Builder new_cookbook_dialog_builder = new AlertDialog.Builder(getActivity(), R.style.BaseDialog);
        new_cookbook_dialog_builder.setCustomTitle(title);
        new_cookbook_dialog_builder.setView(layoutView);
        new_cookbook_dialog_builder.setCancelable(true);
        // The positive button gets no listener here. onShow attaches one directly to the button,
        // which keeps the dialog open when validation fails.
        new_cookbook_dialog_builder.setPositiveButton(android.R.string.ok, null);
        new_cookbook_dialog_builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The builder still dismisses the dialog after this negative-button handler
                // returns.
                onCancelButtonClicked();
            }
        });

        mDialog = new_cookbook_dialog_builder.create();
        // The buttons only exist once the dialog is shown, so the OK handler is installed from
        // onShow rather than here.
        mDialog.setOnShowListener(this);

        // Binding must come before the fields are filled and the validator is built, because both
        // use the bound text views.
        ButterKnife.bind(this, layoutView);
        mTitleEditText.setText(mDefaultTitle);
        mDescriptionEditText.setText(mDefaultDescription);

        // Only the title is checked; an empty description is accepted.
        mFormValidator = new FormValidator().requireNonEmpty(mTitleEditText, R.string.e_empty_cookbook_name);

        return mDialog;
    }

    /**
     * This runs on each OK press. The validator reports field results through onFieldValidated
     * and, when everything passes, calls onValidationSucceeded.
     */
    private void dispatchCookbookUpdated() {

        mFormValidator.check(new FormValidator.ValidationListener() {

            @Override
            public void onFieldValidated(TextView textView, boolean success, List<Integer> errors) {

                if (!success) {

                    // A failing field plays the nope animation and gets an error message below. A
                    // passing field has its error cleared by setting null.
                    AnimationUtils.nope(textView).start();
                }

                // Only errors.get(0) is shown, so when several rules fail the first listed message
                // wins.
                textView.setError(success ? null : getString(errors.get(0)));
            }

            @Override
            public void onValidationSucceeded() {

                String newTitle = mTitleEditText.getText().toString();
                String newDescription = mDescriptionEditText.getText().toString();

                // Both conditions must hold: at least one field differs from its default, and a
                // listener is set. Example: with defaults "Soups" and "", leaving the title and
                // typing "Winter" as the description makes the description differ, so the listener
                // receives ("Soups", "Winter").
                if ((!mDefaultTitle.equals(newTitle) || !mDefaultDescription.equals(newDescription)) && mOnCookbookUpdatedListener != null) {

                    // The id falls back to 0 if the argument is absent.
                    AmplitudeManager.instance().sendActionCookbookUpdate(getActivity(), getArguments().getInt("cookbookId", 0));

                    mOnCookbookUpdatedListener.onCookbookUpdateRequested(newTitle, newDescription);
                }

                // This is called whether or not anything changed.
                dismissedByWidget();
            }
        });
    }

    @Override
    public String getAmplitudeModalName() {
        return getActivity().getString(R.string.modal_cookbook_edit);
    }

    @Override
    protected List<Object> getAmplitudeProperties() {
        // Returns null, so no extra properties are supplied for this modal.
        return null;
    }

    /**
     * The listener is a plain field, so a fragment instance recreated by the system starts with
     * none until the caller sets it again.
     */
    public void setOnCookbookUpdatedListener(OnCookbookUpdatedListener onCookbookUpdatedListener){

        mOnCookbookUpdatedListener = onCookbookUpdatedListener;
    }

    @Override
    public void onShow(DialogInterface dialog) {

        // getButton only returns the button once the dialog is shown, which is why this code lives
        // in onShow.
        Button okButton = mDialog.getButton(Dialog.BUTTON_POSITIVE);
        // Setting the button's own click listener replaces the builder's auto-dismiss, so a failed
        // validation leaves the dialog open.
        okButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                dispatchCookbookUpdated();
            }
        });

        // Make the dialog full width
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        // Copying the current attributes first keeps every other window setting; only the width is
        // changed.
        layoutParams.copyFrom(mDialog.getWindow().getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        mDialog.getWindow().setAttributes(layoutParams);
    }
}
