/*
 * Checks joining a company from a scanned invite code. The screen opens with the code as its only
 * extra and shows the add dialog with the logged-in mobile already filled in. After the name and
 * number are confirmed and add is tapped, the case checks the result dialog, a pending membership
 * with status 0, and the mobile listed among the invite's members in the store.
 */
package com.renralia.yq.activities;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.renralia.yq.AppTest;
import com.renralia.yq.R;
import com.renralia.yq.common.ActivityManager;
import com.renralia.yq.server.BackendServer;
import com.renralia.yq.widget.MyEditextView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static com.renralia.yq.activities.AddColleaguesActivityTest.dialogText;
import static com.renralia.yq.activities.AddColleaguesActivityTest.typeAndConfirm;
import static com.renralia.yq.activities.MyBusinessListActivityTest.click;
import static com.renralia.yq.activities.MyBusinessListActivityTest.membership;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class ConfirmColleaguesIfoByQrActivityTest extends AppTest {

    @Before
    public void setUp() {
        // Each case starts with an empty activity list and is logged in as the third seeded
        // mobile, which the prefilled field is compared against.
        ActivityManager.getInstance().getActivityList().clear();
        logIn("13800000003");
    }

    /** J60: the scanned invite code, my own number prefilled, asks to join (王芳 was refused before and may apply again). */
    @Test
    public void joinByInviteCode() {
        ConfirmColleaguesIfoByQrActivity screen = open("INV-C001-8888");
        // Runs the looper so the dialog fragment tagged addColleagues is attached and its view
        // exists.
        idle();
        View dialog = ((DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("addColleagues")).getView();
        assertEquals("13800000003", ((MyEditextView) dialog.findViewById(R.id.et_phone)).getText());
        typeAndConfirm(screen, "王芳", "13800000003");
        click(screen.findViewById(R.id.tv_add));

        assertEquals("已提交加入深圳云帆科技有限公司的申请，请等待管理员审核", dialogText(screen, "sure"));
        assertEquals("0", membership("13800000003", "C001").get("status").getAsString());
        assertTrue(BackendServer.store().find("invites", "inviteCode", "INV-C001-8888")
                .getAsJsonArray("members").toString().contains("13800000003"));
    }

    /** As the scan result starts it. */
    private static ConfirmColleaguesIfoByQrActivity open(String code) {
        // The intent carries only the scanned code, under INVITECODE.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ConfirmColleaguesIfoByQrActivity.class)
                .putExtra("INVITECODE", code);
        return Robolectric.buildActivity(ConfirmColleaguesIfoByQrActivity.class, intent).setup().get();
    }
}
