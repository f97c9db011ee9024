package com.renralia.yq;

import android.os.Looper;

import com.renralia.yq.server.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the screen tests: the backend stand-in runs on 127.0.0.1 for each test, and requests run
 * and answer on the test thread, so a click's call has finished when the click returns.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected String baseUrl;

    @Before
    public void startBackend() throws Exception {
        baseUrl = BackendServer.start();
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
    }

    @After
    public void stopBackend() {
        BackendServer.stop();
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    /** Runs what is queued on the main looper (posted callbacks, fragment transactions). */
    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
