/*
 * Checks the announcement list for a logged-in user against the backend store. Rows arrive newest
 * first. A tap both records the reader in the notice's readBy array and starts WebActivity on that
 * notice's page, passed in the WEB extra.
 */
package com.renralia.yq.activities;

import android.content.Intent;
import android.view.View;

import com.renralia.yq.AppTest;
import com.renralia.yq.server.BackendServer;
import com.renralia.yq.web.WebActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static com.renralia.yq.activities.MsgActivityTest.login;
import static com.renralia.yq.activities.MsgActivityTest.row;
import static com.renralia.yq.activities.MyBusinessListActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class NoticeActivityTest extends AppTest {

    /** J66: the park's announcements, newest first; a tap saves the read and opens the page. */
    @Test
    public void listsAndOpensAnAnnouncement() {
        login("13800000002");
        NoticeActivity activity = Robolectric.buildActivity(NoticeActivity.class, new Intent()).setup().get();
        idle();
        assertEquals("端午节放假安排", text(row(activity, 0), com.renralia.yq.R.id.tv_title));
        // Row 1 holds notice 31, whose id is used below both in the readBy lookup and in the page
        // URL.
        View second = row(activity, 1);
        assertEquals("园区停电检修通知", text(second, com.renralia.yq.R.id.tv_title));

        second.performClick();
        // The stored readBy array must gain the caller's mobile, so the read is saved on the
        // server side and not only on screen.
        assertTrue(BackendServer.store().find("notices", "id", "31").getAsJsonArray("readBy").toString()
                .contains("13800000002"));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("https://portal.example/h5/notice/31", next.getStringExtra("WEB"));
    }
}
