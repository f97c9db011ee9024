/*
 * Checks SMS login starting from a fresh main activity. Tapping get code opens the slide puzzle
 * dialog. The drag helper moves the block to the gap recorded in the store's latest captcha, plus
 * an offset that decides pass or fail. A passing drag makes the server store an SMS code, which
 * the case reads back and types. Helpers run the main looper before each click, read text from
 * either kind of toast, and read captchas and codes straight from the backend store.
 */
package com.renralia.yq.activities;

import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.renralia.yq.AppTest;
import com.renralia.yq.R;
import com.renralia.yq.common.ActivityManager;
import com.renralia.yq.common.Constants;
import com.renralia.yq.net.NetConfig;
import com.renralia.yq.server.BackendServer;
import com.renralia.yq.utils.SharePreferenceUtils;
import com.renralia.yq.widget.BlockPuzzleDialog;
import com.renralia.yq.widget.DragImageView;
import com.renralia.yq.widget.MyEditextView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J11 login by SMS with the slide captcha (J81). */
public class LoginActivityTest extends AppTest {
    /**
     * The main activity that login is started from; it must still be alive after a successful
     * login.
     */
    private MainActivity mMain;

    @Before
    public void loggedOut() {
        // Clearing the tracked activities before building main keeps screens from earlier cases
        // out of the list.
        ActivityManager.getInstance().getActivityList().clear();
        mMain = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** J11: a new phone solves the puzzle, gets a code, logs in and is sent to pick a park. */
    @Test
    public void newUserLogsInWithSmsCodeAndPicksAPark() {
        LoginActivity login = open();
        phone(login).setText("13900000009");
        click(login, R.id.tv_get_code);
        // An offset of 0 lands exactly on the gap, so the check passes and the code is sent.
        Dialog puzzle = drag(0);

        assertEquals("验证码已发送", toast());
        assertFalse(login.findViewById(R.id.tv_get_code).isEnabled());
        assertFalse(puzzle.isShowing());
        typeCodeAndAgree(login, smsCode("13900000009"));
        click(login, R.id.tv_submit);

        JsonObject user = BackendServer.store().userByMobile("13900000009");
        assertEquals(user.get("token").getAsString(), NetConfig.TOKEN);
        assertEquals("13900000009", Constants.LOGINBEAN.getMobile());
        assertEquals("13900000009", SharePreferenceUtils.getString(login, "USERPHONE"));
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(ParkSelectActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, next.getIntExtra("FROM_TYPE", 0));
        assertTrue(login.isFinishing());
    }

    /** Empty and wrong phone numbers stop before the captcha; submit waits for phone, code and agreement. */
    @Test
    public void phoneChecksAndSubmitState() {
        LoginActivity login = open();
        click(login, R.id.tv_get_code);
        assertEquals("手机号不能为空", toast());
        // A 13-digit entry is cut to its first 11 digits by the field.
        phone(login).setText("1380000000123");
        assertEquals("13800000001", phone(login).getText());
        // A number starting with 12 fails the format check, and no captcha is fetched for either
        // the empty or the refused number.
        phone(login).setText("12800000001");
        click(login, R.id.tv_get_code);
        assertEquals("请输入正确的手机号", toast());
        assertTrue(BackendServer.store().list("captchas").isEmpty());

        ((MyEditextView) login.findViewById(R.id.et_verification_code)).setText("123456");
        // Even with a code typed, submit stays disabled until the agreement is ticked.
        assertFalse(login.findViewById(R.id.tv_submit).isEnabled());
        click(login, R.id.tv_agree);
        assertTrue(login.findViewById(R.id.tv_submit).isEnabled());
        // Submit checks the phone again, so the invalid number is refused here too.
        click(login, R.id.tv_submit);
        assertEquals("请输入正确的手机号", toast());
    }

    /** A wrong drag is refused and a new puzzle is loaded; a closed puzzle opens again on the next tap. */
    @Test
    public void failedCaptchaLoadsANewPuzzle() {
        LoginActivity login = open();
        phone(login).setText("13800000001");
        click(login, R.id.tv_get_code);
        String firstToken = captcha().get("token").getAsString();
        // An offset of 30 misses the gap. The server replaces the captcha instead of adding one,
        // so the list still holds a single entry with a new token, and no SMS code is stored.
        Dialog dialog = drag(30);

        assertEquals("验证失败", toast());
        assertEquals(1, BackendServer.store().list("captchas").size());
        assertNotEquals(firstToken, captcha().get("token").getAsString());
        assertNull(BackendServer.store().obj("smsCodes").get("13800000001"));
        assertTrue(dialog.isShowing());

        // Runs the queue so the delete control's click goes through; closing the puzzle makes get
        // code tappable again.
        idle();
        dialog.findViewById(R.id.tv_delete).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(login.findViewById(R.id.tv_get_code).isEnabled());
        click(login, R.id.tv_get_code);
        assertTrue(ShadowDialog.getLatestDialog() instanceof BlockPuzzleDialog);
        drag(0);
        assertEquals("验证码已发送", toast());
    }

    /** A failed captcha fetch gives the get-code button back. */
    @Test
    public void getCodeAgainAfterFailedCaptcha() {
        LoginActivity login = open();
        phone(login).setText("13800000001");
        // With the server stopped, the captcha request fails, and the button must be enabled
        // again.
        BackendServer.stop();
        click(login, R.id.tv_get_code);
        assertTrue(login.findViewById(R.id.tv_get_code).isEnabled());
    }

    /** A wrong code is refused by the server; the right one logs a GSLD user in with its role. */
    @Test
    public void wrongCodeIsRefusedThenRoleIsSet() {
        LoginActivity login = open();
        phone(login).setText("13800000002");
        click(login, R.id.tv_get_code);
        // An offset of 2 is still accepted, since a code is stored for this mobile afterwards.
        drag(2);
        String code = smsCode("13800000002");
        typeCodeAndAgree(login, code.equals("000000") ? "111111" : "000000");
        click(login, R.id.tv_submit);

        assertEquals("验证码错误", toast());
        assertEquals("", NetConfig.TOKEN);
        assertFalse(login.isFinishing());

        ((MyEditextView) login.findViewById(R.id.et_verification_code)).setText(code);
        click(login, R.id.tv_submit);
        // This mobile's user logs in with the role that sets the client code to gsld-app.
        assertEquals("gsld-app", Constants.CLIENTCODE);
        assertEquals(BackendServer.store().userByMobile("13800000002").get("token").getAsString(), NetConfig.TOKEN);
        assertTrue(login.isFinishing());
        assertFalse(mMain.isFinishing());
    }

    private LoginActivity open() {
        return Robolectric.buildActivity(LoginActivity.class, new Intent(mMain, LoginActivity.class)).setup().get();
    }

    /** ButterKnife lets one click through per main-looper turn, so run the queue first. */
    private static void click(LoginActivity login, int id) {
        idle();
        login.findViewById(id).performClick();
    }

    private static MyEditextView phone(LoginActivity login) {
        return login.findViewById(R.id.et_phone);
    }

    private static void typeCodeAndAgree(LoginActivity login, String code) {
        ((MyEditextView) login.findViewById(R.id.et_verification_code)).setText(code);
        click(login, R.id.ll_check);
    }

    private static JsonObject captcha() {
        // The newest captcha is the last entry; after a failed drag the list holds only the
        // replacement, so this still returns the live puzzle.
        JsonArray captchas = BackendServer.store().list("captchas");
        return captchas.get(captchas.size() - 1).getAsJsonObject();
    }

    private static String smsCode(String mobile) {
        // Reads the code the server stored for this mobile; for a missing key get returns null and
        // getAsString would throw, so call this only after a passing drag.
        return BackendServer.store().obj("smsCodes").get(mobile).getAsString();
    }

    /** Drags the block to the puzzle's gap plus dx, at scale 1 (the view is laid out at the cover's size). */
    private static Dialog drag(int dx) {
        // Uses the last dialog Robolectric recorded, so call this right after the tap that opens
        // the puzzle.
        BlockPuzzleDialog dialog = (BlockPuzzleDialog) ShadowDialog.getLatestDialog();
        DragImageView view = dialog.findViewById(R.id.dragView);
        float density = view.getResources().getDisplayMetrics().density;
        // The view is laid out 310 wide and 155 plus 52 dp tall, rounded up; at density 1 that is
        // 207 pixels.
        int height = 155 + (int) Math.ceil(52 * density);
        view.measure(View.MeasureSpec.makeMeasureSpec(310, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 310, height);
        // The touch y is 32 dp below the 155 line, inside the lower strip; at density 1 it is 187.
        float y = 155 + 32 * density;
        // The touch starts at x 5, so ending at 5 + x + dx moves the block by x + dx; for a gap at
        // x 120 and dx 0 it ends at 125.
        float toX = 5 + captcha().get("x").getAsInt() + dx;
        // Down, move and up share one down time and are 10 ms apart, so the view sees one complete
        // drag.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, toX, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, toX, y, 0));
        return dialog;
    }

    /** MyToast shows its own view; plain Toast.makeText has only text */
    private static String toast() {
        View view = ShadowToast.getLatestToast().getView();
        return view == null ? ShadowToast.getTextOfLatestToast()
                : ((TextView) view.findViewById(R.id.toast_tv)).getText().toString();
    }
}
