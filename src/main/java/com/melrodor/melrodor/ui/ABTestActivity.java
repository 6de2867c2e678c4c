/*
 * Provides a screen for choosing one of the session's active A/B tests and one of that test's
 * variations. Selecting a test refills the variation spinner from createTest and preselects the
 * value getTest currently holds. Saving writes the chosen variation into the test, stores the
 * manager back on the session and starts LaunchActivity. Without a manager or active tests, the
 * save button is hidden.
 */
package com.melrodor.melrodor.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.common.base.Optional;
import com.google.common.base.Strings;
import com.melrodor.melrodor.R;
import com.melrodor.melrodor.model.abtest.ABTest;
import com.melrodor.melrodor.model.abtest.ABTestManager;

import java.util.ArrayList;
import java.util.List;

public class ABTestActivity extends BaseActivity {

    @BindView(R.id.spinner_variations)
    Spinner mVariationSpinner;

    @BindView(R.id.container_save)
    View mSaveButton;

    @BindView(R.id.spinner_tests)
    Spinner mTestSpinner;

    private ArrayAdapter<String> mVariationAdapter;

    private ABTestManager mTestManager;

    private ArrayAdapter<String> mTestAdapter;

    public static Intent buildLaunchIntent(Context context) {
        return new Intent(context, ABTestActivity.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getComponent().inject(this);

        setContentView(R.layout.activity_ab_test);
        ButterKnife.bind(this);
        // Everything except the save button's visibility depends on a manager being present;
        // otherwise both spinners stay without adapters.
        Optional<ABTestManager> testManager = getSession().getABTestManager();
        if (testManager.isPresent()) {
            mTestManager = testManager.get();
            List<String> activeTests = testManager.get().getActiveTests();
            mTestAdapter = new ArrayAdapter<>(ABTestActivity.this, android.R.layout.simple_spinner_dropdown_item, activeTests);
            mTestSpinner.setAdapter(mTestAdapter);
            // The listener uses mVariationAdapter, which is only assigned further down in this
            // method.
            mTestSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }

                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    String testName = mTestAdapter.getItem(position);
                    mVariationSpinner.setEnabled(true);
                    mVariationAdapter.clear();
                    // Variations come from a newly created test, while the current value comes
                    // from getTest, which is assumed to be present here.
                    List<String> variations = mTestManager.createTest(testName).getVariations();
                    mVariationAdapter.addAll(variations);
                    mVariationAdapter.notifyDataSetChanged();

                    String selectedVariation = mTestManager.getTest(testName).get().getValue();
                    // pos is -1 when the stored value is not among the variations.
                    int pos = variations.indexOf(selectedVariation);
                    mVariationSpinner.setSelection(pos);
                }
            });
            // The variation spinner starts disabled when there are no tests, and test selection
            // enables it.
            mVariationSpinner.setEnabled(!activeTests.isEmpty());

            mVariationAdapter = new ArrayAdapter<>(ABTestActivity.this, android.R.layout.simple_spinner_dropdown_item, new ArrayList<String>());
            mVariationSpinner.setAdapter(mVariationAdapter);
        }
        // The button shows only with a manager and at least one active test, so onSaveClicked can
        // rely on mTestManager being set.
        mSaveButton.setVisibility(testManager.isPresent() && !testManager.get().getActiveTests().isEmpty() ? View.VISIBLE : View.GONE);
    }

    @OnClick(R.id.container_save)
    public void onSaveClicked() {
        String selectedTest = (String) mTestSpinner.getSelectedItem();
        Optional<ABTest> testOptional = mTestManager.getTest(selectedTest);
        if (testOptional.isPresent()) {
            String selectedVariation = (String) mVariationSpinner.getSelectedItem();
            // An empty or missing variation ends the save silently, without a toast.
            if (Strings.isNullOrEmpty(selectedVariation)) {
                return;
            }
            testOptional.get().setValue(selectedVariation);
            // The modified manager is written back to the session before LaunchActivity starts.
            getSession().setABTestManager(mTestManager);
            startActivity(LaunchActivity.buildIntent(this));
        } else {
            Toast.makeText(this, "Could not set new variation to test", Toast.LENGTH_SHORT).show();
        }
    }
}
