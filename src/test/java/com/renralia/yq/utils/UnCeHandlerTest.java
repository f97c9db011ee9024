/*
 * Checks that the app's default uncaught-exception handler is an UnCeHandler and that passing it
 * an exception starts SplashActivity from the application context.
 */
package com.renralia.yq.utils;

import android.content.Intent;

import com.renralia.yq.AppTest;
import com.renralia.yq.activities.SplashActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class UnCeHandlerTest extends AppTest {

    /** J79: the app installs the crash handler, and a crash restarts the app at the splash. */
    @Test
    public void crashRestartsAtTheSplash() {
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        assertTrue(handler instanceof UnCeHandler);

        handler.uncaughtException(Thread.currentThread(), new IllegalStateException("boom"));
        Intent restart = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), restart.getComponent().getClassName());
        // An activity started from a non-activity context needs FLAG_ACTIVITY_NEW_TASK, so the
        // restart intent has to carry it.
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }
}
