package com.melrodor.melrodor.model.abtest;

import com.google.common.base.Optional;
import com.google.common.base.Predicate;
import com.google.common.collect.Iterables;
import com.google.common.collect.Lists;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

/**
 * The A/B test manager can contain all running AB tests. It will be serialized and deserialized automatically from Gson.
 *
 * Setup:
 *
 * Add a const String for the name of the new test(variation_).
 * Add a const string for each variation that belong to the test.
 * Specify all variations and specify how the test can be compatible with the device in the new ABTest declared.
 */
public class ABTestManager {

    /**
     * Null until the first addTest, or when the JSON has no ab_tests key; every method checks for
     * that.
     */
    @SerializedName("ab_tests")
    private List<ABTest> mABTests;

    /**
     * getOldTests counts a stored test as old when its name, ignoring case, is not in this list.
     */
    public List<String> getActiveTests() {
        List<String> list = Lists.newArrayList();
        //Add unique name for all AB test
        return list;
    }

    /**
     * Initiate and return an AB test from the name.
     * When creating the AB test you will choose one of the variations randomly.
     * @param name The name of the AB test.
     * @return A newly initialized AB test.
     */
    public ABTest createTest(String name) {
        ABTest test = null;
        // Only ABPostLogin.NAME builds a test; any other name returns null without calling init. A
        // null name throws NullPointerException from the switch.
        switch (name) {
            case ABPostLogin.NAME:
                test = new ABPostLogin();
                break;
            default:
                break;
        }
        if (test != null) {
            test.init();
        }
        return test;
    }

    /**
     * Null is ignored. An existing test with the same name is not checked for, so duplicates can
     * be stored, and getTest then returns the first one.
     */
    public void addTest(ABTest test) {
        if (test == null) { return; }

        if (mABTests == null) {
            mABTests = new ArrayList<>();
        }

        mABTests.add(test);
    }

    /**
     * Matches ignoring case; a null name matches nothing.
     */
    public Optional<ABTest> getTest(String name) {
        if (mABTests == null) { return Optional.absent(); }

        for (ABTest test : mABTests) {
            if (test.getName().equalsIgnoreCase(name)) {
                return Optional.of(test);
            }
        }

        return Optional.absent();
    }

    public boolean hasTests() {
        if (mABTests == null) { return false; }
        return !mABTests.isEmpty();
    }

    /**
     * Get a list of all ABTest that are not in the list of all active tests.
     * @return A list of all ABTest that are no longer active.
     */
    public List<ABTest> getOldTests() {
        // The result is always a new list, so passing it to deleteTests does not change it while
        // the stored list shrinks.
        if (mABTests == null) { return Lists.newArrayList(); }

        final List<String> activeTests = getActiveTests();

        Predicate<ABTest> predicate = new Predicate<ABTest>() {
            @Override
            public boolean apply(ABTest input) {
                for (String test : activeTests) {
                    if (input.getName().equalsIgnoreCase(test)) {
                        return false;
                    }
                }
                return true;
            }
        };

        return Lists.newArrayList(Iterables.filter(mABTests, predicate));
    }

    public void deleteTest(String name) {
        if (mABTests == null) { return; }

        Optional<ABTest> test = getTest(name);

        if (test.isPresent()) {
            // remove uses ABTest.equals, so it drops the first test with that name, ignoring case;
            // later duplicates remain.
            mABTests.remove(test.get());
        }
    }

    public void deleteTests(List<ABTest> tests) {
        if (mABTests == null) { return; }

        // removeAll also matches by name ignoring case, so every stored test that shares a name
        // with one in tests is removed, duplicates included.
        mABTests.removeAll(tests);
    }

    /**
     * Iterate the current AB tests and print them to log.
     */
    public void printTests() {
        if (mABTests == null) { return; }

        for (ABTest test : mABTests) {
            Timber.d("Current A/B test active: " + test);
        }
    }
}
