/*
 * Collects validation rules for text fields and runs them later in one pass. requireNonEmpty and
 * requireMatches each add a rule and return the validator so calls can be chained. check groups
 * the rules by field, runs all of them, reports each field's result with its failing error-message
 * ids to the listener, and calls onValidationSucceeded only when every field passed.
 */
package com.melrodor.melrodor.utils;

import android.widget.TextView;

import com.google.common.base.Function;
import com.google.common.base.Preconditions;
import com.google.common.base.Predicate;
import com.google.common.base.Strings;
import com.google.common.collect.FluentIterable;
import com.google.common.collect.ImmutableListMultimap;
import com.google.common.collect.Multimaps;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class FormValidator {

    /**
     * Rules stay in the order they were added, which decides the order of the error messages
     * reported for a field.
     */
    private List<Validation> mValidations = new ArrayList<>();

    public FormValidator requireNonEmpty(final TextView field, final int errorMessage) {
        mValidations.add(new DefaultFieldValidation(field, errorMessage) {
            @Override
            public boolean checks() {
                // The text is read when check runs, not when the rule is added, so later edits are
                // seen.
                String value = field.getText().toString();
                return !Strings.isNullOrEmpty(value);
            }
        });
        return this;
    }

    public FormValidator requireMatches(final TextView field, final Pattern pattern, final int errorMessage) {
        mValidations.add(new DefaultFieldValidation(field, errorMessage) {
            @Override
            public boolean checks() {
                // matches() needs the whole text to fit the pattern, not just part of it.
                return pattern.matcher(field.getText()).matches();
            }
        });
        return this;
    }

    public void check(ValidationListener listener) {
        Preconditions.checkNotNull(listener, "The listener can't be null");

        // Indexing by field groups every rule for the same TextView, keeping fields in order of
        // first registration and rules in order added; a null field makes this throw a
        // NullPointerException.
        ImmutableListMultimap<TextView, Validation> validations = Multimaps.index(mValidations, new Function<Validation, TextView>() {
            @Override
            public TextView apply(Validation input) {
                return input.getField();
            }
        });

        boolean allFields = true;
        
        for (TextView field : validations.keySet()) {
            // Every rule of the field runs, with no stop at the first failure: an empty field with
            // a non-empty rule (id A) and a pattern rule (id B) whose pattern rejects empty text
            // yields [A, B].
            List<Integer> messages = FluentIterable.from(validations.get(field))
                    .filter(new Predicate<Validation>() {
                        @Override
                        public boolean apply(Validation input) {
                            return !input.checks();
                        }
                    })
                    .transform(new Function<Validation, Integer>() {
                        @Override
                        public Integer apply(Validation input) {
                            return input.getErrorMessage();
                        }
                    }).toList();

            boolean isValid = messages.isEmpty();
            // Called for valid fields too, with an empty message list, so a listener can clear
            // earlier errors.
            listener.onFieldValidated(field, isValid, messages);
            allFields = allFields && isValid;
        }

        // With no rules added the loop never runs and this still reports success.
        if (allFields){
            listener.onValidationSucceeded();
        }
    }

    private interface Validation {
        boolean checks();

        int getErrorMessage();

        TextView getField();
    }

    /**
     * Stores the field and the error-message id; each rule supplies its own checks().
     */
    private abstract class DefaultFieldValidation implements Validation {

        private TextView mField;

        private int mErrorMessage;


        public DefaultFieldValidation(TextView field, int errorMessage) {
            this.mField = field;
            this.mErrorMessage = errorMessage;
        }

        @Override
        public TextView getField() {
            return mField;
        }

        @Override
        public int getErrorMessage() {
            return mErrorMessage;
        }
    }

    /**
     * Error messages are the int ids passed when the rules were added.
     */
    public interface ValidationListener {
        void onFieldValidated(TextView field, boolean isValid, List<Integer> errorMessages);

        void onValidationSucceeded();
    }

}
