/*
 * Tests adding colleagues to a company: the add hub opened from the colleagues screen, its QR and
 * WeChat invites, the role choice, and typing people in by hand on
 * ConfirmColleaguesIfoByHandActivity. openHub opens MyBusinessColleaguesActivity and follows its
 * add intent into the hub. openByHand goes on through the hub's phone entry and confirms the role
 * popup when no screen starts at once. fill, typeAndConfirm and dialogText find dialogs by
 * fragment tag after idle(). Results are checked in the BackendServer store, toasts and started
 * intents.
 */
package com.renralia.yq.activities;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;
import com.renralia.yq.AppTest;
import com.renralia.yq.R;
import com.renralia.yq.common.ActivityManager;
import com.renralia.yq.server.BackendServer;
import com.renralia.yq.widget.MyEditextView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import static com.renralia.yq.activities.MyBusinessColleaguesActivityTest.confirm;
import static com.renralia.yq.activities.MyBusinessColleaguesActivityTest.popup;
import static com.renralia.yq.activities.MyBusinessListActivityTest.click;
import static com.renralia.yq.activities.MyBusinessListActivityTest.membership;
import static com.renralia.yq.activities.MyBusinessListActivityTest.text;
import static com.renralia.yq.activities.MyBusinessListActivityTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AddColleaguesActivityTest extends AppTest {

    @Before
    public void clearActivities() {
        // The ActivityManager singleton's list is emptied so activities built by earlier tests in
        // the same sandbox are not in it.
        ActivityManager.getInstance().getActivityList().clear();
    }

    /** J57: the hub's invite QR and WeChat invite; an admin picks the role before adding by hand. */
    @Test
    public void invitesByQrWechatOrRole() {
        logIn("13800000002");
        AddColleaguesActivity hub = openHub();
        click(hub.findViewById(R.id.ll_qr));
        Intent qr = shadowOf(hub).getNextStartedActivity();
        // The QR screen's image URL is built on this test's baseUrl plus the invite code.
        assertEquals(baseUrl + "files/invite_qr.png?code=INV-C001-2", qr.getStringExtra("QRURL"));
        QrInviateActivity qrScreen = Robolectric.buildActivity(QrInviateActivity.class, qr).setup().get();
        assertEquals("深圳云帆科技有限公司", text(qrScreen, R.id.tv_com));

        // Tapping the WeChat invite leaves three invite records in the store, and the toast then
        // reports that WeChat is not installed.
        click(hub.findViewById(R.id.ll_wx));
        assertEquals(3, BackendServer.store().list("invites").size());
        assertEquals("您还未安装微信客户端", toast());

        // For this user the phone entry opens a role popup. Choosing the financial role and
        // confirming passes two comma-joined role codes in USERTYPE.
        click(hub.findViewById(R.id.ll_phone));
        View pop = popup();
        click(pop.findViewById(R.id.ll_finacial_staff));
        click(pop.findViewById(R.id.tv_exit_delete));
        Intent byHand = shadowOf(hub).getNextStartedActivity();
        assertEquals(ConfirmColleaguesIfoByHandActivity.class.getName(), byHand.getComponent().getClassName());
        assertEquals("park_company_user,company_financial", byHand.getStringExtra("USERTYPE"));
    }

    /** The invite QR tapped after its request failed asks again and opens nothing. */
    @Test
    public void qrAfterFailedRequest() {
        logIn("13800000002");
        MyBusinessColleaguesActivity colleagues = MyBusinessColleaguesActivityTest.open();
        click(colleagues.findViewById(R.id.tv_add));
        Intent intent = shadowOf(colleagues).getNextStartedActivity();
        // The server is stopped after the hub's intent is taken but before the hub is built, so
        // its request fails; a later QR tap then starts no activity.
        BackendServer.stop();
        AddColleaguesActivity hub = Robolectric.buildActivity(AddColleaguesActivity.class, intent).setup().get();
        click(hub.findViewById(R.id.ll_qr));
        assertNull(shadowOf(hub).getNextStartedActivity());
    }

    /** J58: an admin's invitee typed by hand joins at once with the chosen role. */
    @Test
    public void adminInvitesByHand() {
        logIn("13800000002");
        ConfirmColleaguesIfoByHandActivity screen = openByHand();
        TextView add = screen.findViewById(R.id.tv_add);
        // The add button stays disabled until an entry exists, and its label counts the entries,
        // for example "确定添加(1)".
        assertFalse(add.isEnabled());
        typeAndConfirm(screen, "孙悦", "13911115555");
        assertEquals("确定添加(1)", add.getText().toString());
        assertTrue(add.isEnabled());

        click(add);
        assertEquals("已添加1位同事", dialogText(screen, "sure"));
        // Added by this user, the invitee's membership is stored with status "2".
        JsonObject added = membership("13911115555", "C001");
        assertEquals("2", added.get("status").getAsString());
        assertEquals("孙悦", added.get("name").getAsString());
        confirm(screen, "sure");
        assertTrue(screen.isFinishing());
    }

    /** J84 and duplicates: a wrong 11-digit number is refused; a member's number is skipped by the server. */
    @Test
    public void wrongAndDuplicateNumbers() {
        logIn("13800000001");
        ConfirmColleaguesIfoByHandActivity screen = openByHand();
        // An 11-digit number that fails the phone check gives a toast and leaves the dialog's
        // confirm disabled. Refilling with a valid number enables it.
        View sure = fill(screen, "刘洋", "12345678901");
        assertEquals("请输入正确的手机号码", toast());
        assertFalse(sure.isEnabled());
        fill(screen, "刘洋", "13911116666");
        assertTrue(sure.isEnabled());
        sure.performClick();
        // A second row is added for a number that, per the next assert, already belongs to the
        // company.
        click(screen.findViewById(R.id.ll_add_new));
        typeAndConfirm(screen, "陈晓", "13900000011");

        click(screen.findViewById(R.id.tv_add));
        // The server counts one submission waiting for review and one skipped member; the new
        // one's membership status is "0".
        assertEquals("已提交1位同事，等待管理员审核，1位已在企业中", dialogText(screen, "sure"));
        assertEquals("0", membership("13911116666", "C001").get("status").getAsString());
    }

    /** The hub as the colleagues screen's "add" opens it. */
    static AddColleaguesActivity openHub() {
        MyBusinessColleaguesActivity colleagues = MyBusinessColleaguesActivityTest.open();
        click(colleagues.findViewById(R.id.tv_add));
        Intent intent = shadowOf(colleagues).getNextStartedActivity();
        return Robolectric.buildActivity(AddColleaguesActivity.class, intent).setup().get();
    }

    /** By hand from the hub (admins confirm the preset role). */
    private static ConfirmColleaguesIfoByHandActivity openByHand() {
        AddColleaguesActivity hub = openHub();
        click(hub.findViewById(R.id.ll_phone));
        Intent intent = shadowOf(hub).getNextStartedActivity();
        // No started intent means the hub showed the role popup instead, so its confirm button is
        // tapped to keep the preset role.
        if (intent == null) {
            popup().findViewById(R.id.tv_exit_delete).performClick();
            intent = shadowOf(hub).getNextStartedActivity();
        }
        return Robolectric.buildActivity(ConfirmColleaguesIfoByHandActivity.class, intent).setup().get();
    }

    /** Types into the open AddColleaguesDialog; returns its confirm button. */
    static View fill(FragmentActivity activity, String name, String phone) {
        // idle() first, so the dialog's fragment transaction is committed before the lookup by the
        // tag "addColleagues".
        idle();
        View dialog = ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("addColleagues")).getView();
        ((MyEditextView) dialog.findViewById(R.id.et_name)).setText(name);
        ((MyEditextView) dialog.findViewById(R.id.et_phone)).setText(phone);
        return dialog.findViewById(R.id.tv_sure);
    }

    static void typeAndConfirm(FragmentActivity activity, String name, String phone) {
        fill(activity, name, phone).performClick();
        idle();
    }

    static String dialogText(FragmentActivity activity, String tag) {
        // idle() first, so the tagged dialog is added before its tips text is read.
        idle();
        View dialog = ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag)).getView();
        return ((TextView) dialog.findViewById(R.id.tv_tips)).getText().toString();
    }
}
