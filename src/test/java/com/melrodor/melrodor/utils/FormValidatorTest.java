/*
 * Each case chains a required-text rule and a pattern rule on fresh EditTexts and runs check with
 * a listener that gathers every field's message ids and records success. A failing form must
 * report the ids in the order its rules were added and never call success; a valid form must call
 * success and report no ids.
 */
package com.melrodor.melrodor.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/** The log-in and sign-up forms rest on FormValidator: an empty or malformed field fails with its message. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FormValidatorTest {

    /**
     * JUnit makes a new instance for each test method, so these start empty and false in every
     * case.
     */
    private final List<Integer> failures = new ArrayList<>();
    private boolean succeeded;

    private final FormValidator.ValidationListener listener = new FormValidator.ValidationListener() {
        @Override
        public void onFieldValidated(TextView field, boolean isValid, List<Integer> errorMessages) {
            // Fields that pass hand over an empty list, so only failures add ids.
            failures.addAll(errorMessages);
        }

        @Override
        public void onValidationSucceeded() {
            succeeded = true;
        }
    };

    private EditText field(String text) {
        EditText field = new EditText(RuntimeEnvironment.getApplication());
        field.setText(text);
        return field;
    }

    @Test
    public void emptyAndMalformedFieldsFailWithTheirMessages() {
        // The pattern ".+@.+" needs at least one character on each side of an "@": "not-an-email"
        // has none and fails with id 2, while the empty field fails with id 1.
        new FormValidator()
                .requireNonEmpty(field(""), 1)
                .requireMatches(field("not-an-email"), Pattern.compile(".+@.+"), 2)
                .check(listener);
        assertFalse(succeeded);
        // The ids come in rule order, first the empty field's 1, then the pattern's 2.
        assertEquals(List.of(1, 2), failures);
    }

    @Test
    public void validFieldsSucceed() {
        new FormValidator()
                .requireNonEmpty(field("anna"), 1)
                .requireMatches(field("anna@example.org"), Pattern.compile(".+@.+"), 2)
                .check(listener);
        assertTrue(succeeded);
        assertTrue(failures.isEmpty());
    }
}
