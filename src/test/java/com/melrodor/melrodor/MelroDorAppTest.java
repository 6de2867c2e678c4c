package com.melrodor.melrodor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.crashlytics.android.Crashlytics;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import timber.log.Timber;

@RunWith(RobolectricTestRunner.class)
public class MelroDorAppTest {

    /** The app's logging tree hands errors and warnings with their exception to the crash reports. */
    @Test
    public void loggedExceptionsReachTheCrashReports() {
        int before = Crashlytics.getExceptions().size();
        IllegalStateException error = new IllegalStateException("broken");

        Timber.e(error, "Cannot build the notifications");
        Timber.w(error, "Retrying");
        Timber.e("No exception: %s", "not reported");

        // Each app created in this JVM has planted its tree in Timber's static forest.
        assertEquals(before + 2 * Timber.treeCount(), Crashlytics.getExceptions().size());
        assertSame(error, Crashlytics.getExceptions().get(before).getCause());
    }
}
