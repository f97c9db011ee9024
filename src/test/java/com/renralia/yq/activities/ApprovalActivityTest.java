/*
 * Exercises the approval screen over the "memberships" list in the BackendServer store. An admin
 * of company C001 sees pending requests and passes them, or rejects them through a reason dialog.
 * An applicant sees their own processed request, with re-edit and delete. open() logs in, sets up
 * a main screen behind, and builds the approval screen. request() and member() add and find
 * membership objects by mobile and custId C001. The tests check status strings: "0" stays pending,
 * "2" follows a pass, and "3" follows a reject.
 */
package com.renralia.yq.activities;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.renralia.yq.AppTest;
import com.renralia.yq.R;
import com.renralia.yq.bean.ComBean;
import com.renralia.yq.common.ActivityManager;
import com.renralia.yq.common.Constants;
import com.renralia.yq.server.BackendServer;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static com.renralia.yq.activities.MyBusinessListActivityTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J52 approvals of join-company requests, with J82 the reject-reason dialog. */
public class ApprovalActivityTest extends AppTest {

    @Before
    public void clean() {
        ActivityManager.getInstance().getActivityList().clear();
        // Park 1 matches the parkId that request() writes into each membership.
        Constants.PARKID = 1;
    }

    /** J52 + J82 as the company admin: pass one request, reject the other with a reason. */
    @Test
    public void adminPassesAndRejects() {
        // Added beside a pending request already in the store, which gives the two rows asserted
        // below.
        BackendServer.store().list("memberships").add(request("13900000014", "钱多"));
        ApprovalActivity approval = open("13800000002");
        RecyclerView wait = approval.findViewById(R.id.rcv_wait);
        assertEquals(2, wait.getAdapter().getItemCount());
        View first = row(wait, 0);
        // The row shows the applicant's name and mobile joined by two spaces.
        assertEquals("周婷  13900000013", ((TextView) first.findViewById(R.id.tv_applicant_name)).getText().toString());
        assertEquals(View.VISIBLE, first.findViewById(R.id.tv_pass).getVisibility());

        first.findViewById(R.id.tv_pass).performClick();
        // A pass sets status "2" in the store. The row leaves the pending list, and the processed
        // tab now has 2 rows.
        assertEquals("2", member("13900000013").get("status").getAsString());
        assertEquals(1, wait.getAdapter().getItemCount());
        assertEquals(2, ((RecyclerView) approval.findViewById(R.id.rcv_had)).getAdapter().getItemCount());

        View dialog = rejectDialog(approval, wait);
        // Confirming with no reason chosen only shows a toast and leaves status "0". The dialog is
        // then cancelled, and a fresh one is opened for the real rejection.
        dialog.findViewById(R.id.tv_confirm).performClick();
        assertEquals("请选择驳回原因", ShadowToast.getTextOfLatestToast());
        assertEquals("0", member("13900000014").get("status").getAsString());
        dialog.findViewById(R.id.tv_cancel).performClick();
        idle();

        dialog = rejectDialog(approval, wait);
        // ll_reject reveals the rl_select reason options. tv_two picks one of them, and the typed
        // text is appended after it, giving the stored remark.
        dialog.findViewById(R.id.ll_reject).performClick();
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.rl_select).getVisibility());
        dialog.findViewById(R.id.tv_two).performClick();
        ((EditText) dialog.findViewById(R.id.et_input)).setText("请用工作手机号申请");
        dialog.findViewById(R.id.tv_confirm).performClick();
        idle();
        JsonObject rejected = member("13900000014");
        assertEquals("3", rejected.get("status").getAsString());
        assertEquals("驳回原因：身份不符，请用工作手机号申请", rejected.get("remark").getAsString());
        // The confirm dialog is gone, and with no pending rows left the no-data view shows.
        assertNull(approval.getSupportFragmentManager().findFragmentByTag("confirm"));
        assertEquals(View.VISIBLE, approval.findViewById(R.id.ll_nodata).getVisibility());
    }

    /** A request another admin has already handled: "通过失败" and the row stays. */
    @Test
    public void passOfAHandledRequestFails() {
        ApprovalActivity approval = open("13800000002");
        // Status is changed in the store after the list has loaded, so the request looks already
        // handled and the server refuses the pass while the row stays.
        member("13900000013").addProperty("status", "2");
        RecyclerView wait = approval.findViewById(R.id.rcv_wait);
        row(wait, 0).findViewById(R.id.tv_pass).performClick();
        assertEquals("通过失败", toast());
        assertEquals(1, wait.getAdapter().getItemCount());
    }

    /** The pending list pages by Constants.PAGESIZE: a full first page lets the user load the next one
     * at once, though the processed tab's short answer comes later. */
    @Test
    public void pendingListPages() {
        // Mobiles run from 13900000110 to 13900000129. With the request already in the store that
        // makes 21 pending in all: the first page shows 20 and loading more brings the 21st.
        for (int i = 0; i < 20; i++) {
            BackendServer.store().list("memberships").add(request("139000001" + (10 + i), "申请人" + i));
        }
        logIn("13800000002");
        // Built without a main screen behind it, unlike open().
        ApprovalActivity approval = Robolectric.buildActivity(ApprovalActivity.class).setup().get();
        RecyclerView wait = approval.findViewById(R.id.rcv_wait);
        assertEquals(20, wait.getAdapter().getItemCount());
        assertTrue(((SmartRefreshLayout) approval.findViewById(R.id.refreshLayout)).autoLoadMore());
        assertEquals(21, wait.getAdapter().getItemCount());
    }

    /** J52 as the applicant: a rejected request can be re-edited (J61, read-only) or deleted. */
    @Test
    public void applicantReEditsOrDeletesARejectedRequest() {
        // This applicant's membership of C001 is already rejected in the store, with a reason.
        ApprovalActivity approval = open("13800000003");
        approval.findViewById(R.id.rl_had).performClick();
        idle();
        RecyclerView had = approval.findViewById(R.id.rcv_had);
        assertEquals(1, had.getAdapter().getItemCount());
        View row = row(had, 0);
        assertEquals("已驳回", ((TextView) row.findViewById(R.id.tv_state)).getText().toString());
        assertEquals("驳回原因：未提供在职证明", ((TextView) row.findViewById(R.id.tv_msg)).getText().toString());

        row.findViewById(R.id.tv_re_editor).performClick();
        Intent edit = shadowOf(approval).getNextStartedActivity();
        assertEquals(ApplyBindComInfoActivity.class.getName(), edit.getComponent().getClassName());
        // CANEDITOR false opens the form read-only, and DATA is the ComBean of the company the
        // request was for.
        assertFalse(edit.getBooleanExtra("CANEDITOR", true));
        assertEquals("C001", ((ComBean) edit.getSerializableExtra("DATA")).getCustId());

        row.findViewById(R.id.tv_delete).performClick();
        idle();
        ((DialogFragment) approval.getSupportFragmentManager().findFragmentByTag("delete")).getView()
                .findViewById(R.id.tv_confirm).performClick();
        assertNull(member("13800000003"));
        assertEquals(0, had.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, approval.findViewById(R.id.ll_nodata).getVisibility());
    }

    /** Reached from the home page (J36), which stays open behind it. */
    private static ApprovalActivity open(String mobile) {
        logIn(mobile);
        Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        ApprovalActivity approval = Robolectric.buildActivity(ApprovalActivity.class).setup().get();
        idle();
        return approval;
    }

    /**
     * Always rejects row 0, and returns the root view of the "confirm" dialog once idle has let it
     * attach.
     */
    private static View rejectDialog(ApprovalActivity approval, RecyclerView wait) {
        row(wait, 0).findViewById(R.id.tv_reject).performClick();
        idle();
        return ((DialogFragment) approval.getSupportFragmentManager().findFragmentByTag("confirm")).getView();
    }

    /**
     * A RecyclerView binds view holders only after measure and layout. The 1080x4000 area is tall
     * enough for the rows these tests use, and without it findViewHolderForAdapterPosition gives
     * null. It is package-visible because CheckInActivityTest imports it.
     */
    static View row(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** a pending request to join C001, as J61 leaves it */
    private static JsonObject request(String mobile, String name) {
        // Builds the JSON by string concatenation, so mobile and name must not contain quotes or
        // backslashes.
        return new Gson().fromJson("{\"mobile\":\"" + mobile + "\",\"name\":\"" + name
                + "\",\"custId\":\"C001\",\"parkId\":1,\"status\":\"0\",\"userType\":\"company_financial\"}", JsonObject.class);
    }

    /** the request (membership) of mobile to C001 */
    private static JsonObject member(String mobile) {
        // Linear scan returning the first membership of mobile to C001, or null when there is
        // none, as after a delete.
        for (JsonElement e : BackendServer.store().list("memberships")) {
            JsonObject m = e.getAsJsonObject();
            if (mobile.equals(m.get("mobile").getAsString()) && "C001".equals(m.get("custId").getAsString())) {
                return m;
            }
        }
        return null;
    }
}
