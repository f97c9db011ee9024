/*
 * Exercises the park activity list, starting logged out, and its paging. The first test follows a
 * tap through the login gate, a change to the stored list and a pause and resume that must reload
 * it, then the H5 page and live-stream links. The second pads the stored list to 25 entries to
 * check that a page of 20 is followed by a short final page that ends loading.
 */
package com.renralia.yq.activities;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.renralia.yq.AppTest;
import com.renralia.yq.R;
import com.renralia.yq.server.BackendServer;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ParkActivityListActivityTest extends AppTest {

    /** J37: the activities with type and status; a tap needs login and reloads after it; then H5 with token and share; the live button. */
    @Test
    public void activitiesOpenAfterLogin() {
        ActivityController<ParkActivityListActivity> controller = Robolectric.buildActivity(ParkActivityListActivity.class).setup();
        ParkActivityListActivity activity = controller.get();
        RecyclerView list = activity.findViewById(R.id.rcv);
        assertEquals(3, list.getAdapter().getItemCount());
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        // The title cell joins the type and the title with " | ", and the status is shown as a
        // separate label.
        assertEquals("体育 | 园区夏季篮球赛", ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("报名中", ((TextView) row.findViewById(R.id.tv_status)).getText().toString());

        row.performClick();
        // Logged out, a tap starts LoginActivity instead of opening the page.
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        logIn("13800000001");
        // Removing the third stored entry before resuming lets the count prove the list is fetched
        // again on resume: 3 rows before, 2 after.
        BackendServer.store().list("parkActivities").remove(2);
        controller.pause().resume();
        idle();
        assertEquals(2, list.getAdapter().getItemCount());

        View salon = list.findViewHolderForAdapterPosition(1).itemView;
        salon.performClick();
        Intent web = shadowOf(activity).getNextStartedActivity();
        // The H5 link is the activity's page with the user's token and a loginType parameter
        // appended, and the share text travels in SHARE_DES.
        assertTrue(web.getStringExtra("WEB").startsWith("https://portal.example/h5/activity/62?&token=token-13800000001&loginType="));
        assertEquals("与投资人面对面", web.getStringExtra("SHARE_DES"));
        // The live button on the same row opens a different base path, again with the token
        // appended.
        salon.findViewById(R.id.rl_live).performClick();
        assertTrue(shadowOf(activity).getNextStartedActivity().getStringExtra("WEB").startsWith("https://portal.example/live/62?&token="));
    }

    /** Paging: a short page is the last one, after which there is no more to load. */
    @Test
    public void pagesToTheLastPage() {
        JsonArray all = BackendServer.store().list("parkActivities");
        // Copies the first entry until the store holds 25: one full page of 20 plus a short page
        // of 5.
        while (all.size() < 25) {
            JsonObject copy = all.get(0).deepCopy().getAsJsonObject();
            copy.addProperty("title", "活动" + all.size());
            all.add(copy);
        }
        ParkActivityListActivity activity = Robolectric.buildActivity(ParkActivityListActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rcv);
        SmartRefreshLayout refresh = activity.findViewById(R.id.refreshLayout);
        assertEquals(20, list.getAdapter().getItemCount());

        assertTrue(refresh.autoLoadMore());
        // Advances the main looper by one second before counting the rows added by the load-more.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(25, list.getAdapter().getItemCount());
        // After the short page the footer shows and a further autoLoadMore() returns false, so no
        // more pages are requested.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.foot).getVisibility());
        assertFalse(refresh.autoLoadMore());
    }
}
