/*
 * Checks how BuriedPointsUtils reports tracking events to the events list of the BackendServer
 * store. The start event is sent at once, while parameterless events are buffered locally until
 * the fifth arrives. The buffer is read through getList, and events.size() is checked after each
 * step.
 */
package com.renralia.yq.utils;

import android.app.Application;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.renralia.yq.AppTest;
import com.renralia.yq.activities.SplashActivity;
import com.renralia.yq.common.Constants;
import com.renralia.yq.server.BackendServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

/** J78 behaviour tracking. */
public class BuriedPointsUtilsTest extends AppTest {

    /** J78: the app's start is reported at once (the call passes params). */
    @Test
    public void startIsReportedAtOnce() {
        // Setting up SplashActivity alone must put exactly one event, f_start, in the store.
        Robolectric.buildActivity(SplashActivity.class).setup();
        JsonArray events = BackendServer.store().list("events");
        assertEquals(1, events.size());
        assertEquals("f_start", events.get(0).getAsJsonObject().get("funcCode").getAsString());
    }

    /** Taps without params are buffered; the fifth sends all five and empties the buffer. */
    @Test
    public void fifthEventFlushesTheBuffer() {
        Application app = RuntimeEnvironment.getApplication();
        Constants.MOBILE = "13800000001";
        Constants.PARKID = 1;
        for (int i = 1; i <= 4; i++) {
            BuriedPointsUtils.saveOrPush("f_banner", null, app);
        }
        JsonArray events = BackendServer.store().list("events");
        // After four taps nothing has reached the store; all four wait in the local list.
        assertEquals(0, events.size());
        assertEquals(4, BuriedPointsUtils.getList(app).size());

        BuriedPointsUtils.saveOrPush("f_to_do_task", null, app);
        // The fifth call sends all five in order, so the last event is the one that triggered the
        // flush. parkId arrives as the string "1".
        assertEquals(5, events.size());
        JsonObject last = events.get(4).getAsJsonObject();
        assertEquals("f_to_do_task", last.get("funcCode").getAsString());
        assertEquals("13800000001", last.get("userMobile").getAsString());
        assertEquals("1", last.get("parkId").getAsString());
        assertEquals(0, BuriedPointsUtils.getList(app).size());
    }
}
