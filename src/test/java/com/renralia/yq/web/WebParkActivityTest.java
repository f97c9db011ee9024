/*
 * Robolectric tests for the park intro screen, WebParkActivity, opened either from the home header
 * or through the open helper with FROM 2 and a park id. The tests share state that outlives a
 * single activity: the ActivityManager list, shared preferences, Constants.PARKID and the
 * BackendServer store. Each step clicks a view and then reads the intent that Robolectric
 * recorded, or the visibility and stored values that the click left behind.
 */
package com.renralia.yq.web;

import android.content.Intent;
import android.view.View;

import com.renralia.yq.AppTest;
import com.renralia.yq.R;
import com.renralia.yq.activities.MainActivity;
import com.renralia.yq.activities.ParkSelectActivity;
import com.renralia.yq.common.ActivityManager;
import com.renralia.yq.common.Constants;
import com.renralia.yq.server.BackendServer;
import com.renralia.yq.utils.SharePreferenceUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J20: park introduction with its hotline, "switch park" and "make current" bars. */
public class WebParkActivityTest extends AppTest {

    @Before
    public void reset() {
        // ActivityManager is a singleton, so its activity list would otherwise carry activities
        // over from earlier tests; each test starts with it empty.
        ActivityManager.getInstance().getActivityList().clear();
    }

    /** J20 from the home header: the intro of the current park, its hotline, and "switch park". */
    @Test
    public void introFromHomeCallsAndSwitches() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        main.findViewById(R.id.tv_introducton_park).performClick();
        idle();
        // getNextStartedActivity removes the intent it returns, so each later call sees only
        // activities started after this point.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(WebParkActivity.class.getName(), intent.getComponent().getClassName());

        WebParkActivity activity = Robolectric.buildActivity(WebParkActivity.class, intent).setup().get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_park).getVisibility());
        // Opened from home, the "make current" bar stays hidden; open(2) with FROM 2 shows it, as
        // the next test checks.
        assertEquals(View.GONE, activity.findViewById(R.id.ll_change_park).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.wv_task).getVisibility());

        activity.findViewById(R.id.tv_phone).performClick();
        Intent dial = shadowOf(activity).getNextStartedActivity();
        // ACTION_DIAL only fills in the dialer rather than placing a call, so the test checks the
        // tel: URI built from the park's hotline.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:0755-88880001", dial.getDataString());
        idle();

        activity.findViewById(R.id.tv_switch_park).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ParkSelectActivity.class.getName(), next.getComponent().getClassName());
        // getIntExtra falls back to 0, so a missing FROM_TYPE fails this check instead of passing
        // silently.
        assertEquals(5, next.getIntExtra("FROM_TYPE", 0));
    }

    /** "Make current" logged out keeps the park on the phone; logged in it switches the user's park. */
    @Test
    public void makeCurrentLocallyOrOnTheServer() {
        // Built first so that main can later serve as the Context for reading shared preferences.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        WebParkActivity activity = open(2);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_change_park).getVisibility());
        activity.findViewById(R.id.tv_change_park).performClick();
        // While logged out, the click only writes park 2's id and name to shared preferences and
        // then finishes the screen.
        assertEquals(2, SharePreferenceUtils.getInt(main, "PARKID"));
        assertEquals("海湾产业园", SharePreferenceUtils.getString(main, "PARKNAME"));
        assertTrue(activity.isFinishing());

        // Clears the list and logs in a user whose stored park is 1. The rebuilt MainActivity
        // loads that park into Constants.PARKID, and asserting 1 here is what makes the later 2
        // prove the switch.
        ActivityManager.getInstance().getActivityList().clear();
        logIn("13800000001");
        Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals(1, Constants.PARKID);
        activity = open(2);
        activity.findViewById(R.id.tv_change_park).performClick();
        // While logged in, the click changes parkId on the user record in the server store, not
        // only the local constant.
        assertEquals(2, BackendServer.store().userByMobile("13800000001").get("parkId").getAsInt());
        assertEquals(2, Constants.PARKID);
        assertTrue(activity.isFinishing());
    }

    /** A park without an intro page shows the empty state; an unknown park shows the server's message. */
    @Test
    public void missingIntroAndUnknownPark() {
        WebParkActivity activity = open(3);
        // Park 3 has no intro page, so the empty state replaces the web view.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_nodata).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.wv_task).getVisibility());

        open(99);
        // For unknown park 99, the server's message appears as a custom toast whose text sits in
        // toast_tv.
        assertTrue(ShadowToast.showedCustomToast("园区不存在", R.id.toast_tv));
    }

    /** As function f_park_info opens it (FROM 2), for the given park. */
    private static WebParkActivity open(int parkId) {
        // FROM 2 is the entry that shows the "make current" bar.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebParkActivity.class)
                .putExtra("PARKID", parkId).putExtra("FROM", 2);
        return Robolectric.buildActivity(WebParkActivity.class, intent).setup().get();
    }
}
