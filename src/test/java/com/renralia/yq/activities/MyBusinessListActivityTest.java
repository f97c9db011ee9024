/*
 * Tests my companies list and the pending-application screen it leads to. Rows are laid out and
 * clicked through the colleagues test's row helper, and each click's started Intent shows which
 * screen a company's status picks. Backend state is changed between steps through membership(),
 * which finds the stored record for a mobile and a company id. click, toast and text are static
 * helpers shared with the other tests in this package.
 */
package com.renralia.yq.activities;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.renralia.yq.AppTest;
import com.renralia.yq.R;
import com.renralia.yq.common.ActivityManager;
import com.renralia.yq.server.BackendServer;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MyBusinessListActivityTest extends AppTest {

    @Before
    public void clearActivities() {
        ActivityManager.getInstance().getActivityList().clear();
    }

    /** J54: my companies with their status; a row opens the screen its status picks; admins get 审核. */
    @Test
    public void listsMyCompaniesAndOpensByStatus() {
        logIn("13800000001");
        MyBusinessListActivity list = Robolectric.buildActivity(MyBusinessListActivity.class).setup().get();
        // For this plain member the examine button is hidden; the admin user below sees it
        // labelled 审核, and its container opens the approval screen.
        assertEquals(View.GONE, list.findViewById(R.id.tv_right).getVisibility());

        // A certified company opens the colleagues screen with the park id in PARKID; a pending
        // one opens the status screen.
        Intent colleagues = clickRow(list, 0, "深圳云帆科技有限公司", "已认证");
        assertEquals(MyBusinessColleaguesActivity.class.getName(), colleagues.getComponent().getClassName());
        assertEquals(1, colleagues.getIntExtra("PARKID", 0));
        Intent status = clickRow(list, 1, "海湾智造有限公司", "审核中");
        assertEquals(MyBusinessStatusActivity.class.getName(), status.getComponent().getClassName());

        logIn("13800000002");
        list = Robolectric.buildActivity(MyBusinessListActivity.class).setup().get();
        TextView examine = list.findViewById(R.id.tv_right);
        assertEquals("审核", examine.getText().toString());
        click(list.findViewById(R.id.rl_right));
        assertEquals(ApprovalActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
    }

    /** J55: cancelling a pending application removes it and refreshes the list; a refused removal says so. */
    @Test
    public void cancelPendingApplication() {
        logIn("13800000001");
        MyBusinessListActivity list = Robolectric.buildActivity(MyBusinessListActivity.class).setup().get();
        Intent intent = clickRow(list, 1, "海湾智造有限公司", "审核中");

        // approved meanwhile: the server refuses to remove a certified membership
        membership("13800000001", "C002").addProperty("status", "2");
        // The status screen is built after the store change, so its cancel request meets the
        // changed status; the tap must show the failure toast and leave the screen open.
        MyBusinessStatusActivity status = Robolectric.buildActivity(MyBusinessStatusActivity.class, intent).setup().get();
        assertEquals("您的加入申请已提交，请等待企业管理员审核", text(status, R.id.tv_tips));
        click(status.findViewById(R.id.tv_action));
        assertEquals("取消申请失败", toast());
        assertFalse(status.isFinishing());

        // Back at status 0 the action reads 取消申请; the tap removes the membership, finishes the
        // screen, and the list still open beneath it drops to one row.
        membership("13800000001", "C002").addProperty("status", "0");
        status = Robolectric.buildActivity(MyBusinessStatusActivity.class, intent).setup().get();
        assertEquals("取消申请", text(status, R.id.tv_action));
        click(status.findViewById(R.id.tv_action));
        assertTrue(status.isFinishing());
        assertNull(membership("13800000001", "C002"));
        assertEquals(1, ((RecyclerView) list.findViewById(R.id.rcv)).getAdapter().getItemCount());
    }

    /**
     * Checks the row's name and status before clicking, so a change in row order fails at the row
     * instead of at the next screen; returns the Intent the click started.
     */
    private static Intent clickRow(MyBusinessListActivity list, int position, String name, String status) {
        View row = MyBusinessColleaguesActivityTest.row(list.findViewById(R.id.rcv), position);
        assertEquals(name, ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        assertEquals(status, ((TextView) row.findViewById(R.id.tv_status)).getText().toString());
        row.performClick();
        return shadowOf(list).getNextStartedActivity();
    }

    /**
     * Linear search of the stored memberships by mobile and company id; returns null when none
     * matches, which the tests use to check a removal. A record missing either field makes
     * getAsString fail on null.
     */
    static JsonObject membership(String mobile, String custId) {
        for (JsonElement e : BackendServer.store().list("memberships")) {
            JsonObject m = e.getAsJsonObject();
            if (mobile.equals(m.get("mobile").getAsString()) && custId.equals(m.get("custId").getAsString())) {
                return m;
            }
        }
        return null;
    }

    /** A click, then what it posted (ButterKnife re-enables its clicks by a post). */
    static void click(View view) {
        view.performClick();
        idle();
    }

    /** MyToast shows its text in its own view. */
    static String toast() {
        // Returns null when no toast has been shown; otherwise the text of toast_tv in the toast's
        // view.
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : ((TextView) toast.getView().findViewById(R.id.toast_tv)).getText().toString();
    }

    /**
     * Both text overloads cast the found view to TextView, so the id must name a TextView under
     * the given activity or view.
     */
    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }
}
