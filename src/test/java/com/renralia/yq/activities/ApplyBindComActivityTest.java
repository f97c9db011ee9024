/*
 * Covers joining a company within a park. open() starts a company search for park 1, and a chosen
 * company opens the info form. Submitting writes a pending membership to the in-process
 * BackendServer store, and a result screen lists the company's admins. Other tests cover an
 * existing member being stopped with a toast, and the result screen built with no main screen
 * behind it. A further test covers the "skip" path, which moves the user's park both on the server
 * and in Constants.PARKID.
 */
package com.renralia.yq.activities;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;


import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.renralia.yq.AppTest;
import com.renralia.yq.R;
import com.renralia.yq.bean.ParkByCityBean;
import com.renralia.yq.common.ActivityManager;
import com.renralia.yq.common.Constants;
import com.renralia.yq.server.BackendServer;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayDeque;
import java.util.Queue;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import static com.renralia.yq.activities.MyBusinessColleaguesActivityTest.name;
import static com.renralia.yq.activities.MyBusinessColleaguesActivityTest.row;
import static com.renralia.yq.activities.MyBusinessColleaguesActivityTest.rows;
import static com.renralia.yq.activities.MyBusinessColleaguesActivityTest.search;
import static com.renralia.yq.activities.MyBusinessListActivityTest.click;
import static com.renralia.yq.activities.MyBusinessListActivityTest.membership;
import static com.renralia.yq.activities.MyBusinessListActivityTest.text;
import static com.renralia.yq.activities.MyBusinessListActivityTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ApplyBindComActivityTest extends AppTest {

    @Before
    public void clearActivities() {
        // The ActivityManager singleton keeps activities across tests unless its list is emptied
        // here.
        ActivityManager.getInstance().getActivityList().clear();
    }

    /** J61: search (2 characters at least), fill in name and roles, apply, and see the company's admins. */
    @Test
    public void searchAndApplyToJoin() {
        // This user is not yet a member of the company found below, unlike the user in
        // memberIsToldInsteadOfApplying.
        logIn("13800000003");
        Robolectric.buildActivity(MainActivity.class).setup();
        ApplyBindComActivity picker = open(0);
        // A one-character query leaves the result list hidden; the list appears only once the
        // query has two characters.
        search(picker, "云");
        assertEquals(View.GONE, picker.findViewById(R.id.fl_list).getVisibility());
        search(picker, "云帆");
        assertEquals(View.VISIBLE, picker.findViewById(R.id.fl_list).getVisibility());
        row(rows(picker), 0).performClick();
        Intent next = shadowOf(picker).getNextStartedActivity();

        ApplyBindComInfoActivity info = Robolectric.buildActivity(ApplyBindComInfoActivity.class, next).setup().get();
        assertEquals("科技创新园", text(info, R.id.tv_zone));
        assertEquals("深圳云帆科技有限公司", text(info, R.id.tv_com));
        TextView submit = info.findViewById(R.id.tv_submit);
        // Submit stays disabled until both the name and the post fields have text.
        assertFalse(submit.isEnabled());
        ((EditText) info.findViewById(R.id.et_name)).setText("王芳");
        ((EditText) info.findViewById(R.id.et_post)).setText("会计");
        assertTrue(submit.isEnabled());
        // Ticking the financial-staff option appends company_financial to the role string, giving
        // "park_company_user,company_financial" as checked below.
        click(info.findViewById(R.id.ll_finacial_staff));
        click(submit);

        // Status "0" is the pending state that ApprovalActivityTest's request() also uses.
        JsonObject apply = membership("13800000003", "C001");
        assertEquals("0", apply.get("status").getAsString());
        assertEquals("park_company_user,company_financial", apply.get("userType").getAsString());
        assertEquals("会计", apply.get("professional").getAsString());
        // The search screen has already finished by the time the form is submitted.
        assertTrue(picker.isFinishing());
        Intent result = shadowOf(info).getNextStartedActivity();
        assertEquals("C001", result.getStringExtra("COMKID"));
        ApplyBindComResultActivity done = Robolectric.buildActivity(ApplyBindComResultActivity.class, result).setup().get();
        assertEquals("李明", name(rows(done), 0));
    }

    /** The result screen opened with no main screen behind it still shows the company's admins. */
    @Test
    public void resultScreenWithoutMainScreen() {
        logIn("13800000003");
        // The result screen needs only the COMKID and PARKID extras to load the admins.
        Intent result = new Intent().putExtra("COMKID", "C001").putExtra("PARKID", 1);
        ApplyBindComResultActivity done = Robolectric.buildActivity(ApplyBindComResultActivity.class, result).setup().get();
        assertEquals("李明", name(rows(done), 0));
    }

    /** A company I already belong to is not offered again. */
    @Test
    public void memberIsToldInsteadOfApplying() {
        logIn("13800000001");
        ApplyBindComActivity picker = open(0);
        search(picker, "云帆");
        row(rows(picker), 0).performClick();
        assertEquals("您已是该企业成员", toast());
        // No next screen is started for a company the user already belongs to.
        assertNull(shadowOf(picker).getNextStartedActivity());
    }

    /** J61 "skip" after the first login: follow the park and make it the current one. */
    @Test
    public void skipFollowsAndSwitchesPark() {
        logIn("13800000003");
        Robolectric.buildActivity(MainActivity.class).setup();
        // For this user the main screen sets the current park to 2 before skip is pressed.
        assertEquals(2, Constants.PARKID);
        ApplyBindComActivity picker = open(2);
        // With FROM_TYPE 2 the skip control tv_jump is shown.
        assertEquals(View.VISIBLE, picker.findViewById(R.id.tv_jump).getVisibility());
        // requests answer later, as on a phone: the home tabs reload after the screen has closed
        Queue<Runnable> io = new ArrayDeque<>();
        // IO-scheduled work is queued instead of run at once, so every request's answer arrives
        // only when the loop below runs it, after the click has already returned.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.from(io::add));
        click(picker.findViewById(R.id.tv_jump));
        // Each queued task may enqueue more requests, so the loop runs until the queue is empty,
        // idling after each task so main-thread callbacks land in order.
        while (!io.isEmpty()) {
            io.poll().run();
            idle();
        }
        // Skip must update both the stored user's parkId and the client's Constants.PARKID to the
        // chosen park 1.
        assertEquals(1, BackendServer.store().userByMobile("13800000003").get("parkId").getAsInt());
        assertEquals(1, Constants.PARKID);
        assertTrue(picker.isFinishing());
    }

    /** As the park picker starts it for park 1. */
    private static ApplyBindComActivity open(int fromType) {
        // The park bean is built from JSON with id 1, and the caller's fromType becomes the
        // FROM_TYPE extra.
        ParkByCityBean.ParksBean park = new Gson().fromJson("{\"id\":1,\"parkName\":\"科技创新园\"}", ParkByCityBean.ParksBean.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ApplyBindComActivity.class)
                .putExtra("DATA", park).putExtra("FROM_TYPE", fromType);
        return Robolectric.buildActivity(ApplyBindComActivity.class, intent).setup().get();
    }
}
