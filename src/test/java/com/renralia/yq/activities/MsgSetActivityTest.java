/*
 * Follows the message settings screen opened from a category list: starting it for a result,
 * turning notifications on, and clearing the category. The settings screen is built from the
 * Intent the list started, and its result and finishing are read through Robolectric shadows; once
 * the category is cleared, the list beneath it must finish as well.
 */
package com.renralia.yq.activities;

import android.app.Activity;
import android.content.Intent;
import android.widget.CompoundButton;

import com.renralia.yq.AppTest;
import com.renralia.yq.R;
import com.renralia.yq.server.BackendServer;
import com.renralia.yq.server.Store;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import static com.renralia.yq.activities.MsgActivityTest.login;
import static com.renralia.yq.activities.MsgListActivityTest.confirm;
import static com.renralia.yq.activities.MsgListActivityTest.openList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MsgSetActivityTest extends AppTest {

    /** J64: from the list's settings icon, the switch saves the notify status and returns it; clear empties the category. */
    @Test
    public void switchesNotifyAndClears() {
        login("13800000002");
        MsgListActivity list = openList(0);
        list.findViewById(R.id.rl_right).performClick();
        // The settings icon starts MsgSetActivity for a result with request code 100, and that
        // same Intent is used to build the screen.
        ShadowActivity.IntentForResult forResult = shadowOf(list).getNextStartedActivityForResult();
        assertEquals(100, forResult.requestCode);
        MsgSetActivity set = Robolectric.buildActivity(MsgSetActivity.class, forResult.intent).setup().get();

        CompoundButton sw = set.findViewById(R.id.sw_bt);
        // The switch starts off; one click must store status 1 for this user and set RESULT_OK
        // with STATUS 1, with no idle() call in between.
        assertFalse(sw.isChecked());
        sw.performClick();
        assertEquals(1, Store.intOf(BackendServer.store().find("msgNotify", "mobile", "13800000002"), "status", 0));
        assertEquals(Activity.RESULT_OK, shadowOf(set).getResultCode());
        assertEquals(1, shadowOf(set).getResultIntent().getIntExtra("STATUS", 0));

        // Clearing, once confirmed, deletes this category's messages from the store, keeps
        // messages of other categories, and finishes both the settings screen and the list.
        set.findViewById(R.id.ll_clean).performClick();
        confirm(set);
        assertNull(BackendServer.store().find("messages", "msgId", "M011"));
        assertTrue(BackendServer.store().find("messages", "msgId", "M020") != null);
        assertTrue(set.isFinishing());
        assertTrue(list.isFinishing());
    }
}
