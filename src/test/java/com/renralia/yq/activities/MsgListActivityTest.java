/*
 * Tests MsgListActivity, the message list of one category: paging, opening a message, sending each
 * package type to its screen, and marking a category read. Each list is reached as a user would:
 * openList builds MsgActivity, clicks a category row and feeds the Intent it started into a new
 * MsgListActivity. tap, opened, confirm and msg are shared helpers; confirm, openList and msg are
 * also used by the settings test, and msg reads a message straight from the backend store by its
 * id.
 */
package com.renralia.yq.activities;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.renralia.yq.AppTest;
import com.renralia.yq.R;
import com.renralia.yq.bean.MsgListBean;
import com.renralia.yq.bean.MyBusinessBean;
import com.renralia.yq.common.ActivityManager;
import com.renralia.yq.server.BackendServer;
import com.renralia.yq.server.Store;
import com.renralia.yq.web.WebActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;

import static com.renralia.yq.activities.MsgActivityTest.login;
import static com.renralia.yq.activities.MsgActivityTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MsgListActivityTest extends AppTest {

    /** J63: six messages a page, load more, and an unread message opened is marked read and shown. */
    @Test
    public void pagesAndOpensAMessage() {
        login("13800000002");
        MsgListActivity list = openList(0);
        RecyclerView rcv = list.findViewById(R.id.rcv);
        assertEquals("系统消息", ((TextView) list.findViewById(R.id.tv_title)).getText().toString());
        // The first page holds six rows; autoLoadMore fetches the next page, here three more rows
        // for nine in all.
        assertEquals(6, rcv.getAdapter().getItemCount());
        ((SmartRefreshLayout) list.findViewById(R.id.refreshLayout)).autoLoadMore();
        assertEquals(9, rcv.getAdapter().getItemCount());

        // Tapping the first message, an unread one, must set its stored readStatus to 1 and open
        // the detail screen with that message in DATA.
        tap(list, 0);
        assertEquals(1, Store.intOf(msg("M011"), "readStatus", 0));
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(ContentDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("园区要闻：北门充电桩上线", ((MsgListBean.DataBean) next.getSerializableExtra("DATA")).getTitle());
    }

    /** Each package type opens its screen; type 9 goes back to Main. */
    @Test
    public void routesByPackageType() {
        login("13800000002");
        // The activity list is cleared and one MainActivity is set up so the type 9 row has a main
        // screen to go back to.
        ActivityManager.getInstance().getActivityList().clear();
        Robolectric.buildActivity(MainActivity.class, new Intent()).setup();
        MsgListActivity list = openList(0);
        ((SmartRefreshLayout) list.findViewById(R.id.refreshLayout)).autoLoadMore();

        // After the second page is loaded, rows 1 to 8 each carry a different package type; opened
        // taps a row and fails unless the expected screen started, then its extras are checked.
        // The survey link must carry this user's token as a query parameter.
        assertEquals("https://portal.example/h5/activity/12", opened(list, 1, WebActivity.class).getStringExtra("WEB"));
        assertTrue(opened(list, 2, WebActivity.class).getStringExtra("WEB")
                .startsWith("https://portal.example/h5/survey?token=token-13800000002&"));
        Intent invite = opened(list, 3, MyBusinessColleaguesActivity.class);
        assertEquals(1, invite.getIntExtra("PARKID", 0));
        assertEquals("C001", ((MyBusinessBean.EnterprisesBean) invite.getSerializableExtra("DATA")).getCustId());
        opened(list, 4, ApprovalActivity.class);
        assertEquals(1, opened(list, 5, MyBusinessColleaguesActivity.class).getIntExtra("PARKID", 0));
        assertEquals("C002", ((MyBusinessBean.EnterprisesBean) opened(list, 6, MyBusinessStatusActivity.class)
                .getSerializableExtra("DATA")).getCustId());
        assertEquals("1", opened(list, 7, AccessControlActivity.class).getStringExtra("PARMAS"));

        // Row 8 is type 9: instead of starting a screen the list finishes itself.
        tap(list, 8);
        assertTrue(list.isFinishing());
    }

    /** The clear icon, once confirmed, marks the whole category read and reloads it; other categories stay. */
    @Test
    public void readAllMarksTheCategory() {
        login("13800000002");
        MsgListActivity list = openList(0);
        // The clear icon shows a confirm dialog, and confirm presses its button.
        list.findViewById(R.id.iv_clear).performClick();
        confirm(list);

        // Every message of this category in the store must now be read, while a message of another
        // category keeps readStatus 0.
        for (String id : new String[]{"M011", "M012", "M014", "M019"}) {
            assertEquals(id, 1, Store.intOf(msg(id), "readStatus", 0));
        }
        assertEquals(0, Store.intOf(msg("M020"), "readStatus", 1));
        // The reload is checked through the first row: its title must no longer have a left
        // drawable.
        TextView title = row(list, 0).findViewById(R.id.tv_title);
        assertNull(title.getCompoundDrawables()[0]);
    }

    /** 经消息盒子打开第 i 个分类 */
    static MsgListActivity openList(int i) {
        // The box is built fresh each time; the row click's started Intent is used to build the
        // list, so the list receives exactly the extras the box sets.
        MsgActivity box = Robolectric.buildActivity(MsgActivity.class, new Intent()).setup().get();
        idle();
        row(box, i).performClick();
        Intent intent = shadowOf(box).getNextStartedActivity();
        MsgListActivity list = Robolectric.buildActivity(MsgListActivity.class, intent).setup().get();
        idle();
        return list;
    }

    /**
     * Clicks the row's ll_detail area, not the row itself, and then calls idle() so the work the
     * click starts has run before the caller checks.
     */
    static void tap(Activity list, int i) {
        row(list, i).findViewById(R.id.ll_detail).performClick();
        idle();
    }

    /**
     * getNextStartedActivity removes the recorded start it returns, so each call sees only its own
     * tap; the Intent is returned so callers can check its extras.
     */
    private static Intent opened(Activity list, int i, Class<?> screen) {
        tap(list, i);
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    /** 点确认对话框的确定 */
    static void confirm(FragmentActivity activity) {
        // idle() first so the dialog shown by the click is committed and findable by its tag; this
        // helper reads the button from the fragment's Dialog, unlike the colleagues test's
        // confirm, which reads the fragment's view.
        idle();
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("confirm");
        dialog.getDialog().findViewById(R.id.tv_confirm).performClick();
        idle();
    }

    static com.google.gson.JsonObject msg(String msgId) {
        return BackendServer.store().find("messages", "msgId", msgId);
    }
}
