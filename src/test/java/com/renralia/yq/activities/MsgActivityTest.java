/*
 * Checks MsgActivity, the message box: each category with its latest message and unread count, a
 * tap that opens the category in MsgListActivity, a refetch after returning, and the empty box.
 * The static login and row helpers are shared with the other message tests, so screens that depend
 * on the current park and on laid-out rows behave alike there.
 */
package com.renralia.yq.activities;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.renralia.yq.AppTest;
import com.renralia.yq.R;
import com.renralia.yq.bean.MsgAcitityBean;
import com.renralia.yq.common.Constants;
import com.renralia.yq.server.BackendServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static com.renralia.yq.activities.MyBusinessListActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class MsgActivityTest extends AppTest {

    /** J62: the box lists the user's categories with unread counts; a tap opens the category, and the return reloads it. */
    @Test
    public void listsCategoriesAndOpensOne() {
        login("13800000002");
        ActivityController<MsgActivity> controller = Robolectric.buildActivity(MsgActivity.class, new Intent()).setup();
        MsgActivity activity = controller.get();
        idle();
        // The first row is the system category; its latest message and unread count come from the
        // messages stored for this user, and the second row's count is checked separately.
        View row = row(activity, 0);
        assertEquals("系统消息", text(row, R.id.tv_title));
        assertEquals("园区要闻：北门充电桩上线", text(row, R.id.tv_content));
        assertEquals("7", text(row, R.id.tv_count));
        assertEquals("1", text(row(activity, 1), R.id.tv_count));

        row.performClick();
        // The click starts MsgListActivity with the category bean in the DATA extra; its type
        // field carries the category key the list screen will ask for.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MsgListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("system", ((MsgAcitityBean) next.getSerializableExtra("DATA")).getType());

        // 在分类里全部已读后返回：重新拉取，未读数消失
        for (JsonElement e : BackendServer.store().list("messages")) {
            e.getAsJsonObject().addProperty("readStatus", 1);
        }
        controller.pause().resume();
        idle();
        assertEquals(View.GONE, row(activity, 0).findViewById(R.id.tv_count).getVisibility());
    }

    /** A user without messages sees the empty box. */
    @Test
    public void emptyBoxShowsNoData() {
        login("13800000003");
        MsgActivity activity = Robolectric.buildActivity(MsgActivity.class, new Intent()).setup().get();
        idle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_nodata).getVisibility());
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.rcv)).getAdapter().getItemCount());
    }

    /** 登录，并选中该用户的园区 */
    static void login(String mobile) {
        logIn(mobile);
        // Constants.PARKID is set from the stored user so that screens reading the current park
        // ask for this user's park.
        Constants.PARKID = BackendServer.store().userByMobile(mobile).get("parkId").getAsInt();
    }

    /** 列表第 i 行（先滚到该行） */
    static View row(android.app.Activity activity, int i) {
        RecyclerView rcv = activity.findViewById(R.id.rcv);
        // scrollToPosition followed by idle() lets the list lay the row out;
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, which
        // would fail here with a NullPointerException.
        rcv.scrollToPosition(i);
        idle();
        return rcv.findViewHolderForAdapterPosition(i).itemView;
    }
}
