/*
 * Tests the colleagues screen of a company, once as an admin and once as a plain member. open()
 * reaches the screen through MyBusinessListActivity and uses the Intent its first company row
 * starts, so the screen gets the extras a user's tap would give it. Row actions go through a popup
 * window and tagged confirm dialogs; outcomes are read from toasts and from the memberships in the
 * backend store. rows, row, popup, confirm and search are static so the other business tests can
 * reuse them.
 */
package com.renralia.yq.activities;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.renralia.yq.AppTest;
import com.renralia.yq.R;
import com.renralia.yq.common.ActivityManager;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static com.renralia.yq.activities.MyBusinessListActivityTest.click;
import static com.renralia.yq.activities.MyBusinessListActivityTest.membership;
import static com.renralia.yq.activities.MyBusinessListActivityTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MyBusinessColleaguesActivityTest extends AppTest {

    @Before
    public void clearActivities() {
        // Clearing the shared activity list before each test keeps screens left over from earlier
        // tests out of the flows checked here.
        ActivityManager.getInstance().getActivityList().clear();
    }

    /** J56/J85 as admin: change a colleague's roles (one is required), search, delete. */
    @Test
    public void adminChangesRolesSearchesAndDeletes() {
        logIn("13800000002");
        MyBusinessColleaguesActivity screen = open();
        assertEquals("深圳云帆科技有限公司", MyBusinessListActivityTest.text(screen, R.id.tv_title));
        // Five colleagues; each name carries the roles in parentheses, joined by 、 when a
        // colleague has several.
        assertEquals(5, rows(screen).getAdapter().getItemCount());
        assertEquals("李明(管理员、普通员工)", name(screen, 0));
        assertEquals("周婷(普通员工)", name(screen, 4));

        // 赵磊 is outside staff: unticking that leaves no role
        clickRow(screen, 3);
        // The row's popup is read right after the click. With the only role unticked, the sure
        // button must be refused with a toast, and the stored userType stays unchanged.
        View pop = popup();
        click(pop.findViewById(R.id.ll_out));
        click(pop.findViewById(R.id.tv_sure));
        assertEquals("请选择身份", toast());
        assertEquals("outside_staff", membership("13900000012", "C001").get("userType").getAsString());

        // Ticking admin and confirming writes company_admin to the store and relabels the row.
        click(pop.findViewById(R.id.ll_admin));
        click(pop.findViewById(R.id.tv_sure));
        assertEquals("修改成功", toast());
        assertEquals("company_admin", membership("13900000012", "C001").get("userType").getAsString());
        assertEquals("赵磊(管理员)", name(screen, 3));

        // The search filters the rows by the typed text; this prefix keeps three of the five, and
        // an empty search brings back all five.
        search(screen, "1390000001");
        assertEquals(3, rows(screen).getAdapter().getItemCount());
        search(screen, "");
        assertEquals(5, rows(screen).getAdapter().getItemCount());

        // Deleting goes through the row popup and then a confirm dialog under the tag deiete;
        // afterwards the membership is gone from the store and the list has four rows.
        clickRow(screen, 4);
        popup().findViewById(R.id.tv_exit_delete).performClick();
        confirm(screen, "deiete");
        assertEquals("删除成功", toast());
        assertNull(membership("13900000013", "C001"));
        assertEquals(4, rows(screen).getAdapter().getItemCount());
    }

    /** J56 as a member: a colleague's row shows the card, the own row leaves the company. */
    @Test
    public void memberSeesCardAndLeaves() {
        logIn("13800000001");
        MyBusinessColleaguesActivity screen = open();
        // Another member's row opens the card dialog; the user's own row, at index 0, asks to
        // leave under the tag exit, then the screen finishes and the membership is removed.
        clickRow(screen, 1);
        idle();
        assertNotNull(screen.getSupportFragmentManager().findFragmentByTag("idCardDialog"));

        clickRow(screen, 0);
        confirm(screen, "exit");
        assertEquals("退出成功", toast());
        assertTrue(screen.isFinishing());
        assertNull(membership("13800000001", "C001"));
    }

    /** The company row of my companies opens this screen with the Intent it builds. */
    static MyBusinessColleaguesActivity open() {
        // The list is built and set up first, so its first row exists when it is clicked; the
        // Intent that click started builds the colleagues screen.
        MyBusinessListActivity list = Robolectric.buildActivity(MyBusinessListActivity.class).setup().get();
        row(rows(list), 0).performClick();
        Intent intent = shadowOf(list).getNextStartedActivity();
        return Robolectric.buildActivity(MyBusinessColleaguesActivity.class, intent).setup().get();
    }

    static RecyclerView rows(android.app.Activity activity) {
        return activity.findViewById(R.id.rcv);
    }

    /** The row at position, scrolled into the laid-out part of the list. */
    static View row(RecyclerView rcv, int position) {
        // idle() first lets pending updates reach the adapter. scrollToPosition only records the
        // target, so the explicit measure and layout at the list's current size make the
        // RecyclerView place that row; without them findViewHolderForAdapterPosition can return
        // null.
        idle();
        rcv.scrollToPosition(position);
        rcv.measure(View.MeasureSpec.makeMeasureSpec(rcv.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(rcv.getHeight(), View.MeasureSpec.EXACTLY));
        rcv.layout(rcv.getLeft(), rcv.getTop(), rcv.getRight(), rcv.getBottom());
        return rcv.findViewHolderForAdapterPosition(position).itemView;
    }

    static String name(RecyclerView rcv, int position) {
        // Reads tv_name of the laid-out row, a name followed by its roles in parentheses, such as
        // one person marked as both admin and plain staff.
        return ((TextView) row(rcv, position).findViewById(R.id.tv_name)).getText().toString();
    }

    private static String name(MyBusinessColleaguesActivity screen, int position) {
        return name(rows(screen), position);
    }

    private static void clickRow(MyBusinessColleaguesActivity screen, int position) {
        row(rows(screen), position).performClick();
    }

    static View popup() {
        // Reads the popup most recently shown anywhere in the application, so it must be called
        // right after the click that opened it.
        PopupWindow pop = shadowOf((Application) RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return pop.getContentView();
    }

    /** Presses the confirm button of the DialogManager shown under tag. */
    public static void confirm(FragmentActivity activity, String tag) {
        // Clicks tv_confirm inside the fragment's own view; a tag with no fragment fails here with
        // a NullPointerException.
        idle();
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
        dialog.getView().findViewById(R.id.tv_confirm).performClick();
        idle();
    }

    static void search(android.app.Activity activity, String text) {
        ViewGroup search = activity.findViewById(R.id.search);
        // The EditText is found by position, as child 1 of the first child of the search view;
        // idle() after setText lets the list filter before the caller counts rows.
        EditText et = (EditText) ((ViewGroup) search.getChildAt(0)).getChildAt(1);
        et.setText(text);
        idle();
    }
}
