/*
 * Drives the profile text editor under Robolectric with a logged-in user. Each test builds the
 * activity from an intent with TYPE and CONTENT extras, then types into its field. It checks the
 * submit button, the length limits and counter, the backend store, the global login bean and the
 * result returned to the caller. Nickname and signature share one activity class but use different
 * inputs: a MyEditextView for the nickname, and a plain EditText with a counter for the signature.
 */
package com.renralia.yq.activities;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.renralia.yq.AppTest;
import com.renralia.yq.R;
import com.renralia.yq.common.Constants;
import com.renralia.yq.server.BackendServer;
import com.renralia.yq.widget.MyEditextView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J13 edit one profile text. */
public class NickNameActivityTest extends AppTest {

    @Before
    public void loggedIn() {
        // Runs before each test so the submit path has a logged-in user whose stored record, keyed
        // by this mobile, can be read back after saving.
        logIn("13800000001");
    }

    /** J13: a new nickname goes to the server and back to the caller. */
    @Test
    public void savesNicknameAndReturnsIt() {
        NickNameActivity activity = open("nickname", "园区用户");
        MyEditextView field = activity.findViewById(R.id.et_nick_name);
        // The CONTENT extra prefills the field, so the editor starts from the caller's current
        // value.
        assertEquals("园区用户", field.getText());
        field.setText("小园");
        activity.findViewById(R.id.tv_submit).performClick();

        // Three places must agree after the submit: the backend user record, the global login
        // bean, and the OK result whose CONTENT extra gives the caller the new value.
        assertEquals("小园", BackendServer.store().userByMobile("13800000001").get("nickname").getAsString());
        assertEquals("小园", Constants.LOGINBEAN.getNickname());
        ShadowActivity shadow = shadowOf(activity);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertEquals("小园", shadow.getResultIntent().getStringExtra("CONTENT"));
        assertTrue(activity.isFinishing());
    }

    /** Nickname stops at 12 characters, signature at 40 with its counter; nothing typed, no submit. */
    @Test
    public void lengthLimitsAndEmptyText() {
        NickNameActivity nick = open("nickname", "");
        assertFalse(nick.findViewById(R.id.tv_submit).isEnabled());
        MyEditextView field = nick.findViewById(R.id.et_nick_name);
        // Fourteen characters go in and twelve come back, so the field cuts the text instead of
        // rejecting it, and the button turns on once there is text.
        field.setText("一二三四五六七八九十一二三四");
        assertEquals("一二三四五六七八九十一二", field.getText());
        assertTrue(nick.findViewById(R.id.tv_submit).isEnabled());

        // 你好 is two characters, so the counter reads 2/40 right after opening.
        NickNameActivity sign = open("signature", "你好");
        assertEquals("2/40", ((TextView) sign.findViewById(R.id.tv_counts)).getText().toString());
        EditText input = sign.findViewById(R.id.et_set_input);
        // 45 characters are set; a length of 40 and a counter of 40/40 show the excess is cut and
        // the counter follows the text.
        input.setText("0123456789012345678901234567890123456789ABCDE");
        assertEquals(40, input.length());
        assertEquals("40/40", ((TextView) sign.findViewById(R.id.tv_counts)).getText().toString());
        input.setText("");
        assertFalse(sign.findViewById(R.id.tv_submit).isEnabled());
    }

    private static NickNameActivity open(String type, String content) {
        // TYPE picks the mode and CONTENT prefills it; setup() takes the activity through create,
        // start and resume before it is returned.
        Intent intent = new Intent().putExtra("CONTENT", content).putExtra("TYPE", type);
        return Robolectric.buildActivity(NickNameActivity.class, intent).setup().get();
    }
}
