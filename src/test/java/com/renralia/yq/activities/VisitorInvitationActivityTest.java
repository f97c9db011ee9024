/*
 * Exercises VisitorInvitationActivity's visitor list. Submitting without a visit time gives a
 * toast. Visitors added by hand through AddColleaguesDialog appear in the RecyclerView, and a
 * phone number already listed is refused while the dialog stays open. Visitors picked in
 * ContactListActivity come back as an activity result and are appended after the existing ones.
 * Both paths start from the tv_add popup, where chooseAdd picks a row by index: 0 for adding by
 * hand and 1 for contacts. addByHand builds on chooseAdd to fill in and submit the dialog.
 */
package com.renralia.yq.activities;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renralia.yq.AppTest;
import com.renralia.yq.R;
import com.renralia.yq.bean.MyContacts;
import com.renralia.yq.widget.MyEditextView;
import com.renralia.yq.widget.popup.AddColleaguesDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

import static com.renralia.yq.activities.MyBusinessListActivityTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J48 (prototype, unreferenced): visitors by hand or from contacts; submit only checks the time. */
public class VisitorInvitationActivityTest extends AppTest {

    /** J48: submit asks for the time; visitors added by hand, a phone number only once. */
    @Test
    public void visitorsByHandOncePerPhoneAndTimeRequired() {
        VisitorInvitationActivity a = Robolectric.buildActivity(VisitorInvitationActivity.class).setup().get();
        // Submitting before any visit time is picked gives the time toast.
        a.findViewById(R.id.tv_commit).performClick();
        assertEquals("请选择预计到访时间", toast());
        // Drains the looper before the next tap.
        idle();

        AddColleaguesDialog first = addByHand(a, "张三", "13900000001");
        // Either state shows that the dialog went away after a valid entry; which one holds
        // depends on whether the removal has finished.
        assertTrue(first.isRemoving() || !first.isAdded());
        RecyclerView visitors = a.findViewById(R.id.rcv);
        assertEquals(1, visitors.getAdapter().getItemCount());
        // getChildAt works here because the RecyclerView has laid out its rows after the idle in
        // addByHand.
        assertEquals("张三", ((TextView) visitors.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());

        AddColleaguesDialog again = addByHand(a, "李四", "13900000001");
        assertEquals("该手机号已添加", toast());
        // The repeated number is refused: the dialog is still added and the list still has one
        // row.
        assertTrue(again.isAdded());
        assertEquals(1, visitors.getAdapter().getItemCount());
    }

    /** Visitors picked in the contact list are added after those already there. */
    @Test
    public void visitorsFromContactsAreAdded() {
        VisitorInvitationActivity a = Robolectric.buildActivity(VisitorInvitationActivity.class).setup().get();
        addByHand(a, "张三", "13900000001");
        chooseAdd(a, 1);
        ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(ContactListActivity.class.getName(), pick.intent.getComponent().getClassName());
        // The picker gets FLAG 1 and the title, and SELECTED carries the one visitor already in
        // the list.
        assertEquals(1, pick.intent.getIntExtra("FLAG", 0));
        assertEquals("选择访客", pick.intent.getStringExtra("TITLE"));
        assertEquals(1, ((List<?>) pick.intent.getSerializableExtra("SELECTED")).size());

        MyContacts picked = new MyContacts();
        picked.setName("王五");
        picked.setPhone("13900000002");
        ArrayList<MyContacts> result = new ArrayList<>();
        result.add(picked);
        // Simulates the contact list returning RESULT_OK with one picked contact in SELECTED,
        // answering the request intent captured above.
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putExtra("SELECTED", result));
        idle();
        RecyclerView visitors = a.findViewById(R.id.rcv);
        assertEquals(2, visitors.getAdapter().getItemCount());
        // The picked contact is second, after the one added by hand.
        assertEquals("王五", ((TextView) visitors.getChildAt(1).findViewById(R.id.tv_name)).getText().toString());
    }

    /**
     * Taps tv_add and takes the latest popup window from the application shadow, then clicks the
     * given row of its list. performItemClick needs a row view, so getView builds one on the spot,
     * and the same index is passed as both position and id.
     */
    private static void chooseAdd(VisitorInvitationActivity a, int item) {
        a.findViewById(R.id.tv_add).performClick();
        idle();
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView list = pop.getContentView().findViewById(R.id.lv_list);
        list.performItemClick(list.getAdapter().getView(item, null, list), item, item);
        idle();
    }

    /**
     * Opens the by-hand dialog through popup row 0, fills in name and phone, and taps sure. The
     * dialog is returned so callers can check whether it was dismissed.
     */
    private static AddColleaguesDialog addByHand(VisitorInvitationActivity a, String name, String phone) {
        chooseAdd(a, 0);
        AddColleaguesDialog dialog = (AddColleaguesDialog) a.getSupportFragmentManager().findFragmentByTag("addColleagues");
        View v = dialog.getView();
        ((MyEditextView) v.findViewById(R.id.et_name)).setText(name);
        ((MyEditextView) v.findViewById(R.id.et_phone)).setText(phone);
        v.findViewById(R.id.tv_sure).performClick();
        idle();
        return dialog;
    }
}
