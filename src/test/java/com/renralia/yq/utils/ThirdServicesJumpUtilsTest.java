/*
 * Opens CommonFunctionActivity as a logged-in user, taps entries of its rcv_orthers list and
 * checks what each tap does: the activity it starts and the extras it sends, a toast, or a notice
 * dialog. Each tap returns the next intent from Robolectric's queue of started activities, so the
 * assertions must follow the taps in order. Constants.PARKID is set to 1 before the activity is
 * built because the park id shows up in extras and URLs.
 */
package com.renralia.yq.utils;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.renralia.yq.AppTest;
import com.renralia.yq.R;
import com.renralia.yq.activities.AccessControlActivity;
import com.renralia.yq.activities.CheckInActivity;
import com.renralia.yq.activities.ComWallListActivity;
import com.renralia.yq.activities.CommonFunctionActivity;
import com.renralia.yq.activities.EcoloicalServiceListActivity;
import com.renralia.yq.activities.GovernmentServiceActivity;
import com.renralia.yq.common.Constants;
import com.renralia.yq.server.BackendServer;
import com.renralia.yq.web.WebParkActivity;
import com.renralia.yq.widget.popup.DialogManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J32, driven from the all-functions screen: each function of CommonFunctionActivity goes through the dispatcher. */
public class ThirdServicesJumpUtilsTest extends AppTest {
    private CommonFunctionActivity activity;

    /**
     * Scrolling first makes the RecyclerView bind a holder for the position, since
     * findViewHolderForAdapterPosition returns null for a position that is not laid out. Idling
     * after the click lets posted work run before the started intent is read. The result is null
     * when the tap started nothing.
     */
    private Intent tap(int position) {
        RecyclerView all = activity.findViewById(R.id.rcv_orthers);
        all.scrollToPosition(position);
        idle();
        all.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    private String screen(int position) {
        return tap(position).getComponent().getClassName();
    }

    /** Codes map to their screens; the decoration code is not open yet. */
    @Test
    public void codesOpenTheirScreens() {
        logIn("13800000001");
        // This is a static field, so each test sets it itself and no value carries over from
        // another test; tap(2) expects it back as the PARKID extra.
        Constants.PARKID = 1;
        activity = Robolectric.buildActivity(CommonFunctionActivity.class).setup().get();
        assertEquals(AccessControlActivity.class.getName(), screen(1));
        Intent park = tap(2);
        assertEquals(WebParkActivity.class.getName(), park.getComponent().getClassName());
        assertEquals(2, park.getIntExtra("FROM", 0));
        assertEquals(1, park.getIntExtra("PARKID", 0));
        assertEquals(CheckInActivity.class.getName(), screen(3));
        assertNull(tap(4));
        assertTrue(ShadowToast.showedCustomToast("暂未开放", R.id.toast_tv));
        assertEquals(ComWallListActivity.class.getName(), screen(7));
        assertEquals(EcoloicalServiceListActivity.class.getName(), screen(8));
        assertEquals(GovernmentServiceActivity.class.getName(), screen(11));
    }

    /** An H5 function first shows its notice; "don't remind again" is stored and the next tap opens directly. A path function asks for its URL. */
    @Test
    public void noticeDialogThenH5() {
        // The server record for funcId 8 is changed before logIn and before the activity is built,
        // so anything they fetch afterwards sees the new permissions value.
        BackendServer.store().find("functions", "funcId", "8").addProperty("permissions", "10");
        logIn("13800000001");
        Constants.PARKID = 1;
        activity = Robolectric.buildActivity(CommonFunctionActivity.class).setup().get();
        assertNull(tap(5));
        DialogManager notice = (DialogManager) activity.getSupportFragmentManager().findFragmentByTag("sure");
        View dialog = notice.getView();
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.ll_check).getVisibility());
        // Ticking ll_check before confirming stores the read flag checked below, and that flag is
        // why the second tap on position 5 opens the page with no dialog.
        dialog.findViewById(R.id.ll_check).performClick();
        dialog.findViewById(R.id.tv_confirm).performClick();
        idle();
        assertEquals("https://portal.example/h5/meeting", shadowOf(activity).getNextStartedActivity().getStringExtra("WEB"));
        assertEquals("f_meeting_room", BackendServer.store().list("funcAlertsRead").get(0).getAsJsonObject().get("funcCode").getAsString());

        assertEquals("https://portal.example/h5/meeting", tap(5).getStringExtra("WEB"));
        // Position 9 has its URL built from its function code and the park id set above, which
        // gives parkId=1 here.
        assertEquals("https://portal.example/h5/func/f_policy_apply?parkId=1&extType=policy", tap(9).getStringExtra("WEB"));
    }
}
