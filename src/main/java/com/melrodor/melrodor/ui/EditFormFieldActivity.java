/*
 * Edits a single text value for a caller: launch extras supply the title, starting text, hint, an
 * optional line cap and optional input-type flags, which onCreate applies to the bound EditText.
 * Saving hides the keyboard and finishes with RESULT_OK and the edited text under
 * EXTRA_FIELD_TEXT. Going back with edited text asks first, and confirming finishes with
 * RESULT_CANCELED; unchanged text goes to the base class back handling. Both exits report through
 * finishWithResult.
 */
package com.melrodor.melrodor.ui;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.Menu;
import android.view.MenuItem;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melrodor.melrodor.R;
import com.melrodor.melrodor.ui.views.DefaultToolbar;
import com.melrodor.melrodor.ui.views.MelroDorToolbar;

public class EditFormFieldActivity extends BaseActivity {

    /**
     * Intent extra keys; EXTRA_FIELD_TEXT is read as the starting text and is also the key under
     * which the saved text goes back in the result intent.
     */
    public static final String EXTRA_TITLE = "arg:title";
    public static final String EXTRA_FIELD_TEXT = "arg:field_text";
    public static final String EXTRA_FIELD_HINT = "arg:field_hint";
    public static final String EXTRA_MAX_LINES = "arg:max_lines";
    public static final String EXTRA_INPUT_TYPE = "arg:input_type";

    public static final int REQ_CODE_FORM_FIELD = 500;


    @BindView(R.id.edit_text) EditText mEditText;

    private String mTitle;
    /**
     * Starting text from the launch intent; back navigation compares the edited text against it to
     * decide whether to ask before leaving.
     */
    private String mOriginalText;

    /**
     * Delegates with a max-lines value of 0, which onCreate skips so the layout's own line limit
     * stays; like the five-argument form it sets no input type, so sentences are capitalised by
     * default.
     */
    public static Intent buildLaunchIntent(Activity activity, String title, String originalText, String hint) {
        return buildLaunchIntent(activity, title, originalText, hint, 0);
    }

    public static Intent buildLaunchIntent(Activity activity, String title, String originalText, String hint, int maxLines) {
        return new Intent(activity, EditFormFieldActivity.class)
                .putExtra(EXTRA_TITLE, title)
                .putExtra(EXTRA_FIELD_TEXT, originalText)
                .putExtra(EXTRA_FIELD_HINT, hint)
                .putExtra(EXTRA_MAX_LINES, maxLines);

    }

    /**
     * The only builder that sets EXTRA_INPUT_TYPE; its flags are OR-ed onto the text class and
     * multi-line flag in onCreate rather than replacing them.
     */
    public static Intent buildLaunchIntent(Activity activity, String title, String originalText, String hint, int maxLines, int inputType) {
        return new Intent(activity, EditFormFieldActivity.class)
                .putExtra(EXTRA_TITLE, title)
                .putExtra(EXTRA_FIELD_TEXT, originalText)
                .putExtra(EXTRA_FIELD_HINT, hint)
                .putExtra(EXTRA_MAX_LINES, maxLines)
                .putExtra(EXTRA_INPUT_TYPE, inputType);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getComponent().inject(this);

        setContentView(R.layout.activity_edit_form_field);
        // Binding has to follow setContentView, because edit_text is looked up in the inflated
        // layout.
        ButterKnife.bind(this);

        mTitle = getIntent().getStringExtra(EXTRA_TITLE);
        mOriginalText = getIntent().getStringExtra(EXTRA_FIELD_TEXT);
        final String hintText = getIntent().getStringExtra(EXTRA_FIELD_HINT);
        final int maxLines = getIntent().getIntExtra(EXTRA_MAX_LINES, 0);
        // Without the extra the field capitalises sentences; a supplied value replaces that
        // default.
        final int inputType = getIntent().getIntExtra(EXTRA_INPUT_TYPE, InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);

        if(maxLines > 0) {
            mEditText.setMaxLines(maxLines);
        }

        mEditText.setText(mOriginalText);
        mEditText.setHint(hintText);
        // Example: a caller passing TYPE_TEXT_FLAG_CAP_WORDS gets TYPE_CLASS_TEXT |
        // TYPE_TEXT_FLAG_MULTI_LINE | TYPE_TEXT_FLAG_CAP_WORDS, with no sentence capitalisation.
        mEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE | inputType);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onToolbarCreated(Toolbar abToolbar, MelroDorToolbar melroDorToolbar) {
        // Casts without checking, so a toolbar of any other type throws ClassCastException.
        final DefaultToolbar defaultToolbar = (DefaultToolbar) melroDorToolbar;
        defaultToolbar.setTitleVisible(true);
        defaultToolbar.setTitle(mTitle);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_recipe_create, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_save) {
            closeKeyboard();
            final String newInstructions = mEditText.getEditableText().toString();

            final Intent result = new Intent();
            result.putExtra(EXTRA_FIELD_TEXT, newInstructions);
            finishWithResult(Activity.RESULT_OK, result);
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected boolean onBackNavigation() {
        closeKeyboard();
        // Exact string comparison: typing and then deleting a character counts as unchanged, but
        // any added whitespace counts as an edit.
        if (!mEditText.getEditableText().toString().equals(mOriginalText)) {
            final AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(getString(R.string.before_dismiss_title));
            builder.setMessage(getString(R.string.before_dismiss_question));
            builder.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Discard the changes and close the screen.
                    cancel();
                }
            });
            builder.setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // User cancelled the dialog
                }
            });
            // Create and show the AlertDialog
            builder.show();
            // Consumes the back action so the screen stays open until the user confirms
            // discarding.
            return true;
        }
        return super.onBackNavigation();
    }

    private void closeKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mEditText.getWindowToken(),
                InputMethodManager.HIDE_NOT_ALWAYS);
    }

    private void cancel() {
        finishWithResult(Activity.RESULT_CANCELED, null);
    }

    private void finishWithResult(int resultCode, Intent data) {
        if (getParent() == null) { // Not embedded in another activity, so set the result on this one.
            setResult(resultCode, data);
        } else { // Embedded in a parent activity, so the result is set on the parent.
            getParent().setResult(resultCode, data);
        }
        finish();
    }
}
