/*
 * Checks picking phone contacts to invite as colleagues. A fake contacts provider is registered
 * under the contacts authority and answers every query with four fixed name and number rows. The
 * picker is opened as it would be for a member of company C001. One case grants the read
 * permission, checks the sort order and the selection count, passes two picks to the confirm
 * screen, and checks that one malformed number is skipped while the other becomes a membership.
 * The other case denies the permission and follows the resulting dialog to the app settings.
 */
package com.renralia.yq.activities;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.Settings;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.renralia.yq.AppTest;
import com.renralia.yq.R;
import com.renralia.yq.bean.MyBusinessBean;
import com.renralia.yq.common.ActivityManager;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static com.renralia.yq.activities.AddColleaguesActivityTest.dialogText;
import static com.renralia.yq.activities.MyBusinessColleaguesActivityTest.confirm;
import static com.renralia.yq.activities.MyBusinessColleaguesActivityTest.name;
import static com.renralia.yq.activities.MyBusinessColleaguesActivityTest.row;
import static com.renralia.yq.activities.MyBusinessListActivityTest.click;
import static com.renralia.yq.activities.MyBusinessListActivityTest.membership;
import static com.renralia.yq.activities.MyBusinessListActivityTest.text;
import static com.renralia.yq.activities.MyBusinessListActivityTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ContactListActivityTest extends AppTest {

    /** The phone's contacts, as the contacts provider answers a Phone query. */
    public static class Contacts extends ContentProvider {
        /**
         * Builds the cursor with the caller's projection as its columns and adds each row as two
         * values, so the projection must name exactly two columns, name then number, or addRow
         * throws; uri, selection, args and sort are ignored.
         */
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor cursor = new MatrixCursor(projection);
            String[][] rows = {{"张三", "139 1111 2222"}, {"物业前台", "0755-8888-6666"}, {"Amy", "13911114444"}, {"李四", "13911113333"}};
            for (String[] row : rows) {
                cursor.addRow(row);
            }
            return cursor;
        }

        /**
         * These overrides do nothing; only query is exercised.
         */
        public boolean onCreate() {
            return true;
        }

        public String getType(Uri uri) {
            return null;
        }

        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Before
    public void setUp() {
        ActivityManager.getInstance().getActivityList().clear();
        // Registering the provider before the picker is built routes the picker's contact query to
        // the fixed rows.
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        logIn("13800000001");
    }

    /** J59: contacts sorted by pinyin; the picked ones go on to be confirmed, where a wrong number is counted and skipped. */
    @Test
    public void pickContactsAndInvite() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        ContactListActivity picker = Robolectric.buildActivity(ContactListActivity.class, intent()).setup().get();
        idle();
        RecyclerView rcv = picker.findViewById(R.id.rcv);
        // The Latin name comes first, then the Chinese names in pinyin order, so the one read as
        // li comes before wu and zhang.
        assertEquals("Amy", name(rcv, 0));
        assertEquals("李四", name(rcv, 1));
        assertEquals("物业前台", name(rcv, 2));
        assertEquals("张三", name(rcv, 3));
        assertFalse(picker.findViewById(R.id.tv_sure).isEnabled());

        // Rows 2 and 3 are the landline and the spaced mobile. The landline is later refused as
        // malformed; the mobile is stored with its spaces removed, as the membership lookup below
        // shows.
        row(rcv, 2).performClick();
        row(rcv, 3).performClick();
        assertEquals("已选择：2", text(picker, R.id.tv_select_count));
        click(picker.findViewById(R.id.tv_sure));
        Intent next = shadowOf(picker).getNextStartedActivity();
        assertEquals(2, ((List<?>) next.getSerializableExtra("DATALIST")).size());

        ConfirmColleaguesIfoActivity confirmScreen = Robolectric.buildActivity(ConfirmColleaguesIfoActivity.class, next).setup().get();
        assertEquals("确定添加(2)", text(confirmScreen, R.id.tv_add));
        click(confirmScreen.findViewById(R.id.tv_add));
        assertEquals("有1个手机号格式不正确，将不会被添加，是否继续？", dialogText(confirmScreen, "sure"));
        confirm(confirmScreen, "sure");
        assertEquals("已提交1位同事，等待管理员审核", dialogText(confirmScreen, "sure"));
        assertEquals("张三", membership("13911112222", "C001").get("name").getAsString());
        assertNull(membership("075588886666", "C001"));
        assertTrue(picker.isFinishing());
    }

    /** A denied contacts permission loads nothing and offers the app settings. */
    @Test
    public void deniedPermissionOffersSettings() {
        ContactListActivity picker = Robolectric.buildActivity(ContactListActivity.class, intent()).setup().get();
        // The picker asks for the read permission when it is created; the denied result is then
        // delivered by hand with request code 1002.
        assertEquals(Manifest.permission.READ_CONTACTS, shadowOf(picker).getLastRequestedPermission().requestedPermissions[0]);
        idle();
        picker.onRequestPermissionsResult(1002, new String[]{Manifest.permission.READ_CONTACTS},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("无权限", toast());
        assertEquals(0, ((RecyclerView) picker.findViewById(R.id.rcv)).getAdapter().getItemCount());
        // Confirming the dialog tagged permission starts the application-details settings screen.
        confirm(picker, "permission");
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(picker).getNextStartedActivity().getAction());
    }

    /** As the invite hub starts it for a member. */
    private static Intent intent() {
        // A company with status 2 and park 1, sent with the park_company_user type and the park
        // id, as the picker receives them from its caller.
        MyBusinessBean.EnterprisesBean company = new Gson().fromJson(
                "{\"custId\":\"C001\",\"name\":\"深圳云帆科技有限公司\",\"status\":\"2\",\"parkId\":1}", MyBusinessBean.EnterprisesBean.class);
        return new Intent(RuntimeEnvironment.getApplication(), ContactListActivity.class)
                .putExtra("USERTYPE", "park_company_user").putExtra("DATA", company).putExtra("PARKID", 1);
    }
}
