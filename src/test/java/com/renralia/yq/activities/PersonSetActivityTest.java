/*
 * Tests the profile screen for one logged-in user, built fresh before each test through a kept
 * ActivityController so tests can recreate it. Edits go through the real views: popup lists for
 * gender and avatar source, the birthday TimePickerDialog tagged clock, the IdCardDialog tagged
 * idCardDialog, and the J13 editor's result for the signature. Each change is checked on screen
 * and in the backend user record, and some also in the USERDATA object in shared preferences. The
 * helpers reach the picker's wheels and confirm button by child position, so they depend on its
 * view layout.
 */
package com.renralia.yq.activities;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.renralia.timepicker.TimePickerDialog;
import com.renralia.yq.AppTest;
import com.renralia.yq.R;
import com.renralia.yq.bean.LoginBean;
import com.renralia.yq.server.BackendServer;
import com.renralia.yq.utils.PermissionUtil;
import com.renralia.yq.utils.SharePreferenceUtils;
import com.renralia.yq.widget.popup.IdCardDialog;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static com.renralia.yq.activities.MyBusinessListActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** J12 the profile, with the birthday picker and the own card (J83). */
public class PersonSetActivityTest extends AppTest {
    /**
     * Kept so the rotation test can call recreate() and swap in the new activity.
     */
    private ActivityController<PersonSetActivity> mController;
    private PersonSetActivity mActivity;

    @Before
    public void loggedIn() {
        logIn("13800000001");
        mController = Robolectric.buildActivity(PersonSetActivity.class).setup();
        mActivity = mController.get();
    }

    /** J12: gender from the bottom list, birthday from the picker, the card, a text back from J13. */
    @Test
    public void editsGenderBirthdayAndShowsCard() {
        assertEquals("园区用户", text(mActivity, R.id.tv_nick_name));
        assertEquals("女", text(mActivity, R.id.tv_sex));

        click(R.id.ll_sex);
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((ListView) pop.getContentView().findViewById(R.id.lv_list)).performItemClick(null, 0, 0);
        assertEquals("男", text(mActivity, R.id.tv_sex));
        assertEquals(3, user().get("gender").getAsInt());
        assertEquals(3, SharePreferenceUtils.getObj(LoginBean.class, mActivity, "USERDATA").getGender().intValue());

        // Confirming the picker without scrolling keeps its starting date, today, formatted as
        // yyyy.MM.dd on screen and on the server.
        String today = new SimpleDateFormat("yyyy.MM.dd", Locale.CHINA).format(new java.util.Date());
        sure(openPicker());
        assertEquals(today, text(mActivity, R.id.tv_birthday));
        assertEquals(today, user().get("birthday").getAsString());

        click(R.id.ll_look);
        idle();
        // The card is a fragment found by tag; its view shows the profile values, including the
        // new birthday and a default signature when none is set.
        View card = ((IdCardDialog) mActivity.getSupportFragmentManager().findFragmentByTag("idCardDialog")).getView();
        assertEquals("园区用户", text(card, R.id.tv_name));
        assertEquals(today, text(card, R.id.tv_birthday));
        assertEquals("这个人很懒，什么都没有留下", text(card, R.id.tv_signature));

        click(R.id.ll_signature);
        Intent edit = shadowOf(mActivity).getNextStartedActivity();
        assertEquals("signature", edit.getStringExtra("TYPE"));
        // Feeding back the editor's OK result updates the signature row straight from CONTENT.
        shadowOf(mActivity).receiveResult(edit, Activity.RESULT_OK, new Intent().putExtra("CONTENT", "天天向上"));
        assertEquals("天天向上", text(mActivity, R.id.tv_signature));
    }

    /** J12: the avatar row's album choice compresses and uploads the picture, which becomes the avatar. */
    @Test
    public void changesAvatarFromAlbum() throws Exception {
        // Storage permission is granted before the avatar row is tapped; item 1 of its popup then
        // starts an ACTION_PICK intent.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionUtil.STORAGE);
        click(R.id.ll_head);
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((ListView) pop.getContentView().findViewById(R.id.lv_list)).performItemClick(null, 1, 1);
        Intent pick = shadowOf(mActivity).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());

        // Ten bytes written to the cache directory stand as the picked image; the expected
        // headImgUrl is a data URL of exactly these bytes in Base64.
        byte[] picture = {(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xE0, 1, 2, 3, 4, (byte) 0xFF, (byte) 0xD9};
        File file = new File(mActivity.getExternalCacheDir(), "album.jpg");
        Files.write(file.toPath(), picture);
        shadowOf(mActivity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        idle();
        String url = user().get("headImgUrl").getAsString();
        assertEquals("data:image/*;base64," + Base64.getEncoder().encodeToString(picture), url);
        assertEquals(url, SharePreferenceUtils.getObj(LoginBean.class, mActivity, "USERDATA").getHeadImgUrl());
    }

    /** The birthday picker ends today and starts 120 years back; the earliest year starts at this month. */
    @Test
    public void birthdayStaysWithinTheLast120Years() {
        Calendar now = Calendar.getInstance();
        ViewGroup[] wheels = openPicker();
        List<String> years = items(wheels[0]);
        // If the current year is Y, the year wheel runs from Y-120年 to Y年. In year Y the last
        // month is this month and the last day is today, so no later date can be picked.
        assertEquals((now.get(Calendar.YEAR) - 120) + "年", years.get(0));
        assertEquals(now.get(Calendar.YEAR) + "年", years.get(years.size() - 1));
        List<String> months = items(wheels[1]);
        assertEquals(String.format("%02d月", now.get(Calendar.MONTH) + 1), months.get(months.size() - 1));
        List<String> days = items(wheels[2]);
        assertEquals(String.format("%02d日", now.get(Calendar.DAY_OF_MONTH)), days.get(days.size() - 1));

        // roll the year wheel to its top: the months now start at this month
        wheels[0].scrollTo(0, 0);
        // After the scroll, an ACTION_UP touch and 200 ms of main-looper time come before the
        // month wheel is read.
        long t = SystemClock.uptimeMillis();
        wheels[0].dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, 10, 0));
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(String.format("%02d月", now.get(Calendar.MONTH) + 1), items(wheels[1]).get(0));
        sure(wheels);
        // Confirming on the earliest year at its first month gives today's month and day 120 years
        // back.
        now.add(Calendar.YEAR, -120);
        assertEquals(new SimpleDateFormat("yyyy.MM.dd", Locale.CHINA).format(now.getTime()), user().get("birthday").getAsString());
    }

    /** Rotating with the card open keeps the card's content; the picker, whose callback can't be kept, closes. */
    @Test
    public void rotationKeepsCardAndClosesPicker() {
        click(R.id.ll_look);
        idle();
        // recreate() replaces the activity, so mActivity is reassigned; the card fragment comes
        // back under its tag with the name filled in.
        mActivity = mController.recreate().get();
        idle();
        View card = ((IdCardDialog) mActivity.getSupportFragmentManager().findFragmentByTag("idCardDialog")).getView();
        assertEquals("园区用户", text(card, R.id.tv_name));

        openPicker();
        mActivity = mController.recreate().get();
        idle();
        // After the second recreation no fragment is found under the clock tag.
        assertNull(mActivity.getSupportFragmentManager().findFragmentByTag("clock"));
    }

    private void click(int id) {
        idle();
        mActivity.findViewById(id).performClick();
    }

    /** Opens the picker and returns its year, month and day wheels */
    private ViewGroup[] openPicker() {
        click(R.id.ll_birthday);
        idle();
        TimePickerDialog picker = (TimePickerDialog) mActivity.getSupportFragmentManager().findFragmentByTag("clock");
        // Child 1 of the dialog's root is the row holding the year, month and day wheels in that
        // order; child 0 is the title bar that sure() uses.
        ViewGroup row = (ViewGroup) ((ViewGroup) picker.getView()).getChildAt(1);
        return new ViewGroup[]{(ViewGroup) row.getChildAt(0), (ViewGroup) row.getChildAt(1), (ViewGroup) row.getChildAt(2)};
    }

    /** The title bar's right-hand "确定" */
    private static void sure(ViewGroup[] wheels) {
        // Two parents up from the year wheel is the dialog root; in its first child, the title
        // bar, child 2 is the confirm button.
        ViewGroup root = (ViewGroup) wheels[0].getParent().getParent();
        ((ViewGroup) root.getChildAt(0)).getChildAt(2).performClick();
    }

    private static List<String> items(ViewGroup wheel) {
        // Each wheel's first child is a column of TextViews; cells with empty text are dropped, so
        // only entries that can be picked are returned.
        ViewGroup column = (ViewGroup) wheel.getChildAt(0);
        List<String> items = new ArrayList<>();
        for (int i = 0; i < column.getChildCount(); i++) {
            String s = ((TextView) column.getChildAt(i)).getText().toString();
            if (!s.isEmpty()) {
                items.add(s);
            }
        }
        return items;
    }

    private static JsonObject user() {
        return BackendServer.store().userByMobile("13800000001");
    }
}
