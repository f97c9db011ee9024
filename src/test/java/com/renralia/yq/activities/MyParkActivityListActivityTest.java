/*
 * Tests the list of the user's own activity sign-ups and its empty state. The MYACTIVITY extra is
 * passed as true for the sign-up list; a row opens its web sign-up page, the 报名 button opens the
 * full activity list, and a pause and resume fetches the list again so store changes show up.
 */
package com.renralia.yq.activities;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renralia.yq.AppTest;
import com.renralia.yq.R;
import com.renralia.yq.server.BackendServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MyParkActivityListActivityTest extends AppTest {

    /** J38: my sign-ups with their status; a tap opens the sign-up page, "报名" the activity list and a reload on return. */
    @Test
    public void listsMySignUps() {
        logIn("13800000001");
        // No idle() follows setup here; the rows are read straight away, so the list is expected
        // to be filled by the end of setup.
        ActivityController<MyParkActivityListActivity> controller = Robolectric.buildActivity(MyParkActivityListActivity.class,
                new Intent().putExtra("MYACTIVITY", true)).setup();
        MyParkActivityListActivity activity = controller.get();
        RecyclerView list = activity.findViewById(R.id.rcv);
        assertEquals(2, list.getAdapter().getItemCount());
        // Each row shows the activity title, the sign-up status and the park name.
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("园区夏季篮球赛", ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("已报名", ((TextView) row.findViewById(R.id.tv_status)).getText().toString());
        assertEquals("科技创新园", ((TextView) row.findViewById(R.id.tv_park)).getText().toString());

        row.performClick();
        // The row opens a web page whose WEB extra is the sign-up link with the user's token and a
        // loginType parameter appended.
        assertTrue(shadowOf(activity).getNextStartedActivity().getStringExtra("WEB")
                .startsWith("https://portal.example/h5/signup/61?token=token-13800000001&loginType="));

        activity.findViewById(R.id.tv_sign_up).performClick();
        assertEquals(ParkActivityListActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Removing the second stored sign-up, then pause and resume, must reduce the list to one
        // row, so the return to this screen refetches.
        BackendServer.store().list("activitySignups").remove(1);
        controller.pause().resume();
        assertEquals(1, list.getAdapter().getItemCount());
    }

    /** An empty list shows the no-data panel instead of the list. */
    @Test
    public void noSignUpsShowsTheEmptyPanel() {
        logIn("13800000002");
        // This user has no sign-ups and the screen is built without the MYACTIVITY extra; the
        // no-data panel shows and the refresh layout is hidden.
        MyParkActivityListActivity activity = Robolectric.buildActivity(MyParkActivityListActivity.class).setup().get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_nodata).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.refreshLayout).getVisibility());
    }
}
