/*
 * Drives the participant picker end to end under Robolectric. A web page calls the "android"
 * JavaScript bridge's addParticipants with a JSON list, which starts the picker for result.
 * Entries are added or edited through the dialog tagged "addColleagues". The confirmed list
 * returns in the result intent and is pushed back into the page as a javascript: URL. Two tests
 * skip the page and build the picker straight from a "PARMAS" extra holding the same JSON.
 */
package com.renralia.yq.activities;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.renralia.yq.AppTest;
import com.renralia.yq.R;
import com.renralia.yq.bean.MyContacts;
import com.renralia.yq.common.ActivityManager;
import com.renralia.yq.web.JsApi;
import com.renralia.yq.web.WebActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;

import static com.renralia.yq.activities.MyBusinessListActivityTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J53: the participant picker an H5 page opens, and the list handed back to the page. */
public class AddParticipantsActivityTest extends AppTest {

    /**
     * One participant in JSON. The picker starts with this single row, so its confirm label shows
     * a count of 1, and the duplicate test reuses this phone.
     */
    private static final String GIVEN = "[{\"name\":\"李明\",\"phone\":\"13800000002\"}]";

    @Before
    public void clean() {
        // ActivityManager is a singleton, so activities registered by earlier tests would
        // otherwise still be in its list.
        ActivityManager.getInstance().getActivityList().clear();
    }

    /** J53: the page's list plus one added by hand goes back to the page as getParticipants(..). */
    @Test
    public void participantsGoBackToThePage() {
        Robolectric.buildActivity(MainActivity.class).setup();
        Intent web = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class)
                .putExtra("WEB", baseUrl + "files/space_desk.html");
        WebActivity page = Robolectric.buildActivity(WebActivity.class, web).setup().get();
        // The view found by R.id.wv_task is the SDK's WebView wrapper. getView() yields the
        // platform WebView, whose shadow holds the registered "android" interface and the last
        // loaded URL.
        android.webkit.WebView view = (android.webkit.WebView) ((com.tencent.smtt.sdk.WebView) page.findViewById(R.id.wv_task)).getView();
        ((JsApi) shadowOf(view).getJavascriptInterface("android")).addParticipants(GIVEN);
        // The bridge call must have started the picker for result with request code 1004. Its
        // intent is reused below to build the picker and to route the result back.
        ShadowActivity.IntentForResult request = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(1004, request.requestCode);

        AddParticipantsActivity picker = Robolectric.buildActivity(AddParticipantsActivity.class, request.intent).setup().get();
        TextView confirm = picker.findViewById(R.id.tv_add);
        // The number in brackets follows the row count: one row comes from GIVEN, and adding one
        // by hand makes it 2.
        assertEquals("确定添加(1)", confirm.getText().toString());
        View dialog = addByHand(picker);
        ((EditText) dialog.findViewById(R.id.et_name).findViewById(R.id.et_input)).setText("王芳");
        ((EditText) dialog.findViewById(R.id.et_phone).findViewById(R.id.et_input)).setText("13800000003");
        dialog.findViewById(R.id.tv_sure).performClick();
        // Runs queued main-looper work so the new row and the updated label are in place before
        // the assertion.
        idle();
        assertEquals("确定添加(2)", confirm.getText().toString());

        confirm.performClick();
        idle();
        assertTrue(picker.isFinishing());
        Intent result = shadowOf(picker).getResultIntent();
        // "SELECTED" holds the rows in list order, so the hand-added entry follows the given one
        // at index 1.
        List<MyContacts> selected = (List<MyContacts>) result.getSerializableExtra("SELECTED");
        assertEquals("王芳", selected.get(1).getName());

        // Delivering the result to the page makes it load a javascript:getParticipants(...) call.
        // Finding both phones in that URL shows the whole list was passed.
        shadowOf(page).receiveResult(request.intent, Activity.RESULT_OK, result);
        String js = shadowOf(view).getLastLoadedUrl();
        assertTrue(js, js.startsWith("javascript:getParticipants("));
        assertTrue(js, js.contains("13800000002") && js.contains("13800000003"));
    }

    /** J53/J84 checks: a number already in the list is refused and the entry dialog stays open. */
    @Test
    public void duplicatePhoneIsRefused() {
        AddParticipantsActivity picker = Robolectric.buildActivity(AddParticipantsActivity.class,
                new Intent().putExtra("PARMAS", GIVEN)).setup().get();
        View dialog = addByHand(picker);
        View sure = dialog.findViewById(R.id.tv_sure);
        ((EditText) dialog.findViewById(R.id.et_name).findViewById(R.id.et_input)).setText("李明");
        ((EditText) dialog.findViewById(R.id.et_phone).findViewById(R.id.et_input)).setText("12345678901");
        // A number of the right length that the dialog does not accept as a mobile keeps the sure
        // button disabled. The already-listed number passes this check and is refused only on
        // click.
        assertFalse(sure.isEnabled());
        ((EditText) dialog.findViewById(R.id.et_phone).findViewById(R.id.et_input)).setText("13800000002");
        assertTrue(sure.isEnabled());
        sure.performClick();
        idle();
        assertEquals("该手机号已添加", toast());
        // After the refusal the dialog fragment is still added and the count stays at 1, so
        // nothing was appended.
        assertTrue(((DialogFragment) picker.getSupportFragmentManager().findFragmentByTag("addColleagues")).isAdded());
        assertEquals("确定添加(1)", ((TextView) picker.findViewById(R.id.tv_add)).getText().toString());
    }

    /** Editing a row with its own number unchanged saves the new name. */
    @Test
    public void editRowKeepsItsNumber() {
        AddParticipantsActivity picker = Robolectric.buildActivity(AddParticipantsActivity.class,
                new Intent().putExtra("PARMAS", GIVEN)).setup().get();
        RecyclerView rows = picker.findViewById(R.id.rcv);
        idle();
        // Clicking a row opens the same "addColleagues" dialog for that entry. Saving with only
        // the name changed must not count its own phone as a duplicate.
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        idle();
        View dialog = ((DialogFragment) picker.getSupportFragmentManager().findFragmentByTag("addColleagues")).getView();
        ((EditText) dialog.findViewById(R.id.et_name).findViewById(R.id.et_input)).setText("李明明");
        dialog.findViewById(R.id.tv_sure).performClick();
        idle();
        assertEquals("李明明", ((TextView) rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_name)).getText().toString());
    }

    /** "添加参与人" → "手动添加" opens the entry dialog */
    private static View addByHand(AddParticipantsActivity picker) {
        // Opens the add menu, picks item 0 from the lv_list in the latest popup window, then
        // returns the dialog's root view. The idle calls let the popup show and the fragment
        // transaction commit before each next lookup.
        picker.findViewById(R.id.ll_add_new).performClick();
        idle();
        ListView items = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.lv_list);
        items.performItemClick(null, 0, 0);
        idle();
        return ((DialogFragment) picker.getSupportFragmentManager().findFragmentByTag("addColleagues")).getView();
    }
}
