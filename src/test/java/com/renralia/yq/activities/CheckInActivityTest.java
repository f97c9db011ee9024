/*
 * Tests space check-in against the BackendServer store, from showing space types through storing a
 * reservation to showing the result. CheckInActivity shows one tab per space type, as text or as a
 * web page, with call, reservation and look-up actions. ApplyForReservationActivity validates and
 * stores a reservation, and ApplyResultActivity and ApplyDetailActivity show the outcome. Screens
 * are chained by building each next activity from the intent the previous one just started. Every
 * test begins with the activity list emptied, one user logged in and park 1 current.
 */
package com.renralia.yq.activities;

import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.renralia.yq.AppTest;
import com.renralia.yq.R;
import com.renralia.yq.bean.CheckInBean;
import com.renralia.yq.common.ActivityManager;
import com.renralia.yq.common.Constants;
import com.renralia.yq.net.NetConfig;
import com.renralia.yq.server.BackendServer;
import com.renralia.yq.widget.popup.WheelView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import static com.renralia.yq.activities.ApprovalActivityTest.row;
import static com.renralia.yq.activities.MyBusinessColleaguesActivityTest.popup;
import static com.renralia.yq.activities.MyBusinessListActivityTest.click;
import static com.renralia.yq.activities.MyBusinessListActivityTest.text;
import static com.renralia.yq.activities.MyBusinessListActivityTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J49 space check-in, J50 reservation, J51 result and detail. */
public class CheckInActivityTest extends AppTest {

    @Before
    public void loggedIn() {
        ActivityManager.getInstance().getActivityList().clear();
        logIn("13800000001");
        Constants.PARKID = 1;
    }

    /** J49: one tab per space type (text or web page); call → dialer; 预约 and 查看 open their screens. */
    @Test
    public void checkInShowsSpaceTypes() {
        CheckInActivity checkIn = Robolectric.buildActivity(CheckInActivity.class).setup().get();
        idle();
        TabLayout tabs = checkIn.findViewById(R.id.tablayout);
        // Park 1 has two space types in the store, so there are two tabs, in the order the server
        // returns them.
        assertEquals(2, tabs.getTabCount());
        assertEquals("独立办公室", tabs.getTabAt(0).getText().toString());
        assertEquals("共享工位", tabs.getTabAt(1).getText().toString());
        View pages = checkIn.findViewById(R.id.viewpager);
        // The first type is shown as text, so its page has tv_content rather than a web view.
        assertTrue(((TextView) pages.findViewById(R.id.tv_content)).getText().toString().startsWith("独立办公室 20-200"));

        click(checkIn.findViewById(R.id.tv_call));
        // Item 0 of the call popup shows the number; clicking item 1 starts ACTION_DIAL with a
        // tel: URI of that number.
        ListView items = popup().findViewById(R.id.lv_list);
        assertEquals("0755-88881001", items.getItemAtPosition(0));
        items.performItemClick(null, 1, 1);
        Intent dial = shadowOf(checkIn).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:0755-88881001", dial.getDataString());

        tabs.getTabAt(1).select();
        idle();
        WebView web = webOf(checkIn, 1);
        // The second type is shown as a web page, and its URL gets a pname query appended.
        assertEquals(baseUrl + "files/space_desk.html?pname=园区", shadowOf(web).getLastLoadedUrl());
        click(checkIn.findViewById(R.id.tv_reservation));
        Intent apply = shadowOf(checkIn).getNextStartedActivity();
        assertEquals(ApplyForReservationActivity.class.getName(), apply.getComponent().getClassName());
        // The reservation intent carries the selected tab's bean, so its type is the second one,
        // together with the current PARKID.
        assertEquals("共享工位", ((CheckInBean) apply.getSerializableExtra("DATA_CURRENT")).getTypeName());
        assertEquals(1, apply.getIntExtra("PARKID", 0));

        click(checkIn.findViewById(R.id.rl_right));
        Intent look = shadowOf(checkIn).getNextStartedActivity();
        assertEquals(ApplyDetailActivity.class.getName(), look.getComponent().getClassName());
        // Without an ID extra, the detail screen lists all of the user's applications instead of a
        // single one.
        assertFalse(look.hasExtra("ID"));

        // 转屏重建后各类型页照常显示
        ActivityController<CheckInActivity> rotated = Robolectric.buildActivity(CheckInActivity.class).setup();
        idle();
        rotated.recreate();
        idle();
        assertEquals(2, ((TabLayout) rotated.get().findViewById(R.id.tablayout)).getTabCount());
        View rotatedPages = rotated.get().findViewById(R.id.viewpager);
        assertTrue(((TextView) rotatedPages.findViewById(R.id.tv_content)).getText().toString().startsWith("独立办公室 20-200"));
    }

    /** J50 + J51: the reservation is stored; "查看我的申请" shows it by id, and the list shows it first. */
    @Test
    public void reservationIsStoredAndShown() {
        CheckInActivity checkIn = Robolectric.buildActivity(CheckInActivity.class).setup().get();
        idle();
        ((TabLayout) checkIn.findViewById(R.id.tablayout)).getTabAt(1).select();
        // Tab 1 is selected first so the reservation is for the second type, stored below as
        // spaceId 2.
        click(checkIn.findViewById(R.id.tv_reservation));
        ApplyForReservationActivity apply = Robolectric.buildActivity(ApplyForReservationActivity.class,
                shadowOf(checkIn).getNextStartedActivity()).setup().get();
        assertEquals("共享工位", text(apply, R.id.tv_type));

        fill(apply, "深圳云帆科技有限公司", "张园", "13800000001");
        ((EditText) apply.findViewById(R.id.et_marks)).setText("想要靠窗的位置");
        click(apply.findViewById(R.id.tv_submit));

        // The new reservation is the last entry appended to "spaceReserves".
        JsonObject stored = last("spaceReserves");
        assertEquals(2, stored.get("spaceId").getAsInt());
        assertEquals(2, stored.get("reservationResourceType").getAsInt());
        assertEquals("想要靠窗的位置", stored.get("notes").getAsString());
        Intent result = shadowOf(apply).getNextStartedActivity();
        // TLTLETYPE 1 opens the success result, 2 the failure one as in
        // failedReservationOffersTheSpacePhone. The ID equals the stored id, so the detail shows
        // just this entry.
        assertEquals(1, result.getIntExtra("TLTLETYPE", 0));
        assertEquals(stored.get("id").getAsInt(), result.getIntExtra("ID", 0));
        assertTrue(apply.isFinishing());
        // Both the form and the check-in screen finish after a successful submit.
        assertTrue(checkIn.isFinishing());

        ApplyResultActivity done = Robolectric.buildActivity(ApplyResultActivity.class, result).setup().get();
        assertEquals("提交成功，工作人员会尽快与您联系", text(done, R.id.tv_tips));
        click(done.findViewById(R.id.tv_action));
        ApplyDetailActivity detail = Robolectric.buildActivity(ApplyDetailActivity.class,
                shadowOf(done).getNextStartedActivity()).setup().get();
        View row = row(detail.findViewById(R.id.rcv), 0);
        assertEquals("深圳云帆科技有限公司", ((TextView) row.findViewById(R.id.tv_com)).getText().toString());
        assertEquals("资源类型：共享工位", ((TextView) row.findViewById(R.id.tv_type)).getText().toString());
        assertEquals("想要靠窗的位置", ((TextView) row.findViewById(R.id.tv_marks)).getText().toString());
        // The new entry has no reply yet, so its reply block is hidden.
        assertEquals(View.GONE, row.findViewById(R.id.ll_replay).getVisibility());

        ApplyDetailActivity list = Robolectric.buildActivity(ApplyDetailActivity.class).setup().get();
        // The unfiltered list holds the new entry first and an older one with a reply at position
        // 1.
        assertEquals(2, ((RecyclerView) list.findViewById(R.id.rcv)).getAdapter().getItemCount());
        assertEquals("已安排看房，请留意来电", ((TextView) row(list.findViewById(R.id.rcv), 1).findViewById(R.id.tv_replay)).getText().toString());
    }

    /** J50 checks: submit waits for the required fields, the type comes from the wheel, a wrong phone is refused, the remark limit is told. */
    @Test
    public void reservationChecks() {
        ApplyForReservationActivity apply = open();
        View submit = apply.findViewById(R.id.tv_submit);
        // An empty name keeps submit disabled even with the other fields filled.
        fill(apply, "深圳云帆科技有限公司", "", "13800000001");
        assertFalse(submit.isEnabled());
        // The 13-digit input is cut to 11 digits by the field, as the next check shows, and submit
        // is enabled.
        fill(apply, "深圳云帆科技有限公司", "张园", "1380000000123");
        assertTrue(submit.isEnabled());
        assertEquals("13800000001", text(apply, R.id.et_phone));

        click(apply.findViewById(R.id.ll_resource_type));
        View wheelPop = popup();
        WheelView wheel = wheelPop.findViewById(R.id.wv);
        // The wheel needs measure and layout before its items have heights. Scrolling by one item
        // height and releasing moves it to the second type. The idle lets main-looper tasks due
        // within 100 ms run before the choice is confirmed.
        wheel.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0);
        wheel.layout(0, 0, 1080, wheel.getMeasuredHeight());
        wheel.scrollTo(0, ((ViewGroup) wheel.getChildAt(0)).getChildAt(0).getHeight());
        wheel.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        wheelPop.findViewById(R.id.tv_sure).performClick();
        assertEquals("共享工位", text(apply, R.id.tv_type));
        assertTrue(submit.isEnabled());

        // This number has the right length, so submit is enabled, but it fails the phone check on
        // click. A toast shows, the store keeps its size, and no next screen starts.
        fill(apply, "深圳云帆科技有限公司", "张园", "12345678901");
        int before = BackendServer.store().list("spaceReserves").size();
        click(submit);
        assertEquals("请输入正确的手机号", toast());
        assertEquals(before, BackendServer.store().list("spaceReserves").size());
        assertNull(shadowOf(apply).getNextStartedActivity());

        EditText marks = apply.findViewById(R.id.et_marks);
        // 199 characters show 199/200. Appending two more stops at 200 and shows a limit toast.
        marks.setText(new String(new char[199]).replace('\0', '字'));
        assertEquals("199/200", text(apply, R.id.tv_counts));
        marks.append("字字");
        assertEquals("200/200", text(apply, R.id.tv_counts));
        assertEquals("最多输入200个字", toast());
    }

    /** J50 failure → J51 type 2: "电话联系" dials the space type's number. */
    @Test
    public void failedReservationOffersTheSpacePhone() {
        // With an empty token the submit ends on the failure result, TLTLETYPE 2. The store still
        // holds one entry afterwards.
        NetConfig.TOKEN = "";
        ApplyForReservationActivity apply = open();
        fill(apply, "深圳云帆科技有限公司", "张园", "13800000001");
        click(apply.findViewById(R.id.tv_submit));
        Intent result = shadowOf(apply).getNextStartedActivity();
        assertEquals(2, result.getIntExtra("TLTLETYPE", 0));
        assertEquals(1, BackendServer.store().list("spaceReserves").size());

        ApplyResultActivity failed = Robolectric.buildActivity(ApplyResultActivity.class, result).setup().get();
        assertEquals("申请失败", text(failed, R.id.tv_tips));
        click(failed.findViewById(R.id.tv_action));
        // The failure screen's action dials the same number the check-in call popup offered.
        assertEquals("tel:0755-88881001", shadowOf(failed).getNextStartedActivity().getDataString());
    }

    /**
     * Uses the first tab's space type, since no other tab is selected before reserving.
     */
    private static ApplyForReservationActivity open() {
        CheckInActivity checkIn = Robolectric.buildActivity(CheckInActivity.class).setup().get();
        idle();
        click(checkIn.findViewById(R.id.tv_reservation));
        return Robolectric.buildActivity(ApplyForReservationActivity.class,
                shadowOf(checkIn).getNextStartedActivity()).setup().get();
    }

    private static void fill(ApplyForReservationActivity apply, String company, String name, String phone) {
        ((EditText) apply.findViewById(R.id.et_com_name)).setText(company);
        ((EditText) apply.findViewById(R.id.et_user_name)).setText(name);
        ((EditText) apply.findViewById(R.id.et_phone)).setText(phone);
    }

    /**
     * Takes the page's fragment from the FragmentPagerAdapter and finds the WebView with R.id.web
     * in its view.
     */
    private static WebView webOf(CheckInActivity checkIn, int page) {
        ViewPager pager = checkIn.findViewById(R.id.viewpager);
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(page).getView().findViewById(R.id.web);
    }

    /**
     * Returns the entry at size-1, the most recently appended one; an empty list would throw
     * IndexOutOfBoundsException.
     */
    private static JsonObject last(String list) {
        int size = BackendServer.store().list(list).size();
        return BackendServer.store().list(list).get(size - 1).getAsJsonObject();
    }
}
