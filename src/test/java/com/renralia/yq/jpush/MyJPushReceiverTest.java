/*
 * Sends push broadcasts straight to MyJPushReceiver and checks what they change in the app and in
 * the BackendServer store. The push helper addresses the broadcast to the receiver class with the
 * extras JSON and then idles, so each assertion after it sees the receiver's effects. One test
 * runs logged in with MainActivity open and checks the unread badge and the routed detail page.
 * The other runs logged out, first with no tracked activity and then with one built.
 */
package com.renralia.yq.jpush;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.renralia.yq.AppTest;
import com.renralia.yq.R;
import com.renralia.yq.activities.ContentDetailActivity;
import com.renralia.yq.activities.LoginActivity;
import com.renralia.yq.activities.MainActivity;
import com.renralia.yq.bean.MsgListBean;
import com.renralia.yq.common.ActivityManager;
import com.renralia.yq.common.Constants;
import com.renralia.yq.server.BackendServer;
import com.renralia.yq.server.Store;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import cn.jpush.android.api.JPushInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MyJPushReceiverTest extends AppTest {

    private Application mApp;

    /**
     * ActivityManager is a shared instance, so its list is emptied before each test;
     * openedWhileLoggedOut's first push expects nothing running.
     */
    @Before
    public void freshProcess() {
        mApp = RuntimeEnvironment.getApplication();
        ActivityManager.getInstance().getActivityList().clear();
    }

    /** J73: an arriving push refreshes Main's unread badge; opening it marks it read and routes by its type. */
    @Test
    public void arrivalRefreshesBadgeAndOpeningRoutes() {
        logIn("13800000002");
        Constants.PARKID = 1;
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent()).setup().get();
        idle();
        TextView badge = main.findViewById(R.id.badeview_notices);
        // The badge starts at 8 for user 13800000002 from the store's data, and the message added
        // below must raise it to 9.
        assertEquals("8", badge.getText().toString());

        // 后台新发一条消息并推送
        JsonObject msg = BackendServer.store().find("messages", "msgId", "M011").deepCopy();
        // The copy gets a fresh id and msgId, so the extras' msgId M021 points at this message and
        // not at M011.
        msg.addProperty("id", 21);
        msg.addProperty("msgId", "M021");
        BackendServer.store().list("messages").add(msg);
        String extras = "{\"msgId\":\"M021\",\"type\":\"system\"}";
        push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, extras);
        assertEquals("9", badge.getText().toString());

        push(JPushInterface.ACTION_NOTIFICATION_OPENED, extras);
        // readStatus is read from the same object that was added to the store, so 1 shows that
        // opening the push marked it read there.
        assertEquals(1, Store.intOf(msg, "readStatus", 0));
        Intent next = shadowOf(mApp).getNextStartedActivity();
        assertEquals(ContentDetailActivity.class.getName(), next.getComponent().getClassName());
        // The receiver starts the activity from a non-activity context, which Android only allows
        // with FLAG_ACTIVITY_NEW_TASK.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertEquals("园区要闻：北门充电桩上线", ((MsgListBean.DataBean) next.getSerializableExtra("DATA")).getTitle());
    }

    /** Logged out: with the app running it asks for login; with nothing running it starts the launcher. */
    @Test
    public void openedWhileLoggedOut() {
        String extras = "{\"msgId\":\"M011\",\"type\":\"system\"}";
        push(JPushInterface.ACTION_NOTIFICATION_OPENED, extras);
        Intent launch = shadowOf(mApp).getNextStartedActivity();
        assertEquals(mApp.getPackageManager().getLaunchIntentForPackage(mApp.getPackageName()).getComponent(),
                launch.getComponent());
        // The push travels along under the jpush bundle extra of the launcher intent.
        assertNotNull(launch.getBundleExtra("jpush"));

        // With an activity now built, the same push leads to login instead of the launcher.
        Robolectric.buildActivity(ContentDetailActivity.class,
                new Intent().putExtra("DATA", new MsgListBean.DataBean())).setup();
        push(JPushInterface.ACTION_NOTIFICATION_OPENED, extras);
        Intent login = shadowOf(mApp).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        // A default of 1 makes the check fail if readStatus is missing. M011 must stay unread (0)
        // when opened while logged out.
        assertEquals(0, Store.intOf(BackendServer.store().find("messages", "msgId", "M011"), "readStatus", 1));
    }

    /** 推送服务把广播发给清单里登记的接收器 */
    private void push(String action, String extras) {
        // setClass makes the broadcast explicit to MyJPushReceiver. Idling afterwards runs the
        // delivery and whatever the receiver posts to the main looper.
        mApp.sendBroadcast(new Intent(action).setClass(mApp, MyJPushReceiver.class)
                .putExtra(JPushInterface.EXTRA_EXTRA, extras));
        idle();
    }}
