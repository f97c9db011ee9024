/*
 * Reaches UnRegistActivity the way a user does: with a logged-in session and a MainActivity
 * running, it taps the deletion row in a fresh SetActivity and starts the captured intent. The
 * first test confirms deletion. It checks that the fake store no longer has the user, that the
 * token, mobile, login bean and stored login are cleared, and that only the deletion screen
 * finishes. The second test first gives the stored user a different token, so the server refuses
 * and the session stays.
 */
package com.renralia.yq.activities;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.renralia.yq.AppTest;
import com.renralia.yq.R;
import com.renralia.yq.common.ActivityManager;
import com.renralia.yq.common.Constants;
import com.renralia.yq.net.NetConfig;
import com.renralia.yq.server.BackendServer;
import com.renralia.yq.utils.SharePreferenceUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J77 account deletion, reached from the settings row. */
public class UnRegistActivityTest extends AppTest {
    private MainActivity mMain;

    @Before
    public void loggedInWithMain() {
        // Clears activities tracked by earlier tests before this test's MainActivity is
        // registered.
        ActivityManager.getInstance().getActivityList().clear();
        logIn("13800000001");
        mMain = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** J77: the masked number is shown; after confirming, the account is closed and the stored login cleared. */
    @Test
    public void logoffClosesAccountAndClearsLogin() {
        UnRegistActivity unregist = open();
        // The masked number keeps the first three and last three digits with five asterisks
        // between them, eleven characters in all.
        assertEquals("将138*****001所绑定的账号注销", ((TextView) unregist.findViewById(R.id.logoutPhone)).getText().toString());

        confirm(unregist);
        assertNull(BackendServer.store().userByMobile("13800000001"));
        assertEquals("", NetConfig.TOKEN);
        assertEquals("", Constants.MOBILE);
        assertNull(Constants.LOGINBEAN);
        assertEquals("", SharePreferenceUtils.getString(unregist, "USERDATA"));
        assertTrue(unregist.isFinishing());
        // MainActivity is expected to stay open; deletion finishes only its own screen.
        assertFalse(mMain.isFinishing());
    }

    /** A refused logoff (login expired elsewhere) shows the server's message and keeps the session. */
    @Test
    public void refusedLogoffKeepsLogin() {
        // Changing the stored token means the session token from logIn no longer matches, so the
        // server answers with a login-expired message.
        BackendServer.store().userByMobile("13800000001").addProperty("token", "reissued");
        UnRegistActivity unregist = open();
        confirm(unregist);
        assertEquals("登录已失效，请重新登录", MyBusinessListActivityTest.toast());
        // The local token is expected to stay exactly as logIn set it.
        assertEquals("token-13800000001", NetConfig.TOKEN);
        assertNotNull(Constants.LOGINBEAN);
        assertFalse(unregist.isFinishing());
    }

    private UnRegistActivity open() {
        SetActivity set = Robolectric.buildActivity(SetActivity.class).setup().get();
        // Idles before the tap so the row's click gets through, as the click helper in
        // SetActivityTest does.
        idle();
        set.findViewById(R.id.ll_unregist).performClick();
        Intent intent = shadowOf(set).getNextStartedActivity();
        return Robolectric.buildActivity(UnRegistActivity.class, intent).setup().get();
    }

    /**
     * Runs in two steps. First it taps the sure button, which is expected to show a DialogFragment
     * tagged confirm. Then it presses that dialog's tv_confirm. The idle between the steps lets
     * the show transaction commit, so the lookup does not return null.
     */
    private static void confirm(UnRegistActivity unregist) {
        idle();
        unregist.findViewById(R.id.sure).performClick();
        idle();
        DialogFragment dialog = (DialogFragment) unregist.getSupportFragmentManager().findFragmentByTag("confirm");
        dialog.getView().findViewById(R.id.tv_confirm).performClick();
    }
}
