/*
 * Drives SetActivity through Robolectric and checks it against the fake BackendServer: cache size
 * and clearing, the about and record links, update checks, the rating dialog's fallback, and
 * logout. Each test first clears ActivityManager's activity list, then builds the screen with
 * open(), which idles the main looper so work posted during creation has run before any assertion.
 * Taps go through click(), which idles before each tap. Confirmation dialogs are found by fragment
 * tag and accepted with confirm(). Started activities are read from the shadow activity's queue in
 * start order, and each getNextStartedActivity call consumes one intent.
 */
package com.renralia.yq.activities;

import android.Manifest;
import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.Intent;
import android.os.Process;
import android.provider.Settings;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.renralia.yq.AppTest;
import com.renralia.yq.R;
import com.renralia.yq.common.ActivityManager;
import com.renralia.yq.common.Constants;
import com.renralia.yq.net.NetConfig;
import com.renralia.yq.server.BackendServer;
import com.renralia.yq.utils.DownLoadHelperTest;
import com.renralia.yq.utils.SharePreferenceUtils;
import com.renralia.yq.web.WebActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

import static com.renralia.yq.activities.MyBusinessListActivityTest.text;
import static com.renralia.yq.activities.MyBusinessListActivityTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J74 settings, J75 rate/feedback, J76 logout, and J4 from the settings row. */
public class SetActivityTest extends AppTest {
    /**
     * Set afresh before each test; used for the cache directory, system services and permission
     * grants.
     */
    private Application app;

    @Before
    public void clearActivities() {
        app = RuntimeEnvironment.getApplication();
        // Empties the tracked activity list, so activities built by earlier tests in the same
        // process are not still listed when this test runs.
        ActivityManager.getInstance().getActivityList().clear();
    }

    /** J74: version and cache size; clearing after confirming; about us; up to date; the links; deletion asks to log in first. */
    @Test
    public void settingsRows() throws Exception {
        File cached = new File(app.getCacheDir(), "page.tmp");
        // 3072 zero bytes is exactly 3 × 1024, which the assertion below expects the cache row to
        // show as 3.00KB.
        Files.write(cached.toPath(), new byte[3072]);
        SetActivity set = open();
        assertEquals("版本号：6.5.0", text(set, R.id.tv_version));
        assertEquals("3.00KB", text(set, R.id.tv_cache));
        // This test never calls logIn, so the logout row is expected to stay hidden.
        assertEquals(View.GONE, set.findViewById(R.id.tv_logout).getVisibility());

        click(set, R.id.ll_clear_cache);
        // The clear-cache dialog is a DialogFragment tagged confirm. The size should read 0K and
        // the file should be gone only after its confirm button is pressed.
        confirm(set, "confirm");
        assertEquals("0K", text(set, R.id.tv_cache));
        assertFalse(cached.exists());

        click(set, R.id.ll_about_us);
        // The about row is expected to start WebActivity with the page URL in the WEB extra and
        // the title in TITLE.
        Intent about = shadowOf(set).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), about.getComponent().getClassName());
        assertEquals(BackendServer.baseUrl() + "files/about_us.html", about.getStringExtra("WEB"));
        assertEquals("关于我们", about.getStringExtra("TITLE"));

        click(set, R.id.ll_check_updata);
        // The store's app version is left unchanged here, so the check ends in a toast rather than
        // an update dialog. The next test raises versionCode to get the dialog.
        assertEquals("当前已是最新版本", toast());

        click(set, R.id.tv_beian);
        assertEquals("https://beian.miit.gov.cn", shadowOf(set).getNextStartedActivity().getStringExtra("WEB"));
        // Not logged in, so the deletion row starts LoginActivity instead of the deletion screen.
        click(set, R.id.ll_unregist);
        assertEquals(LoginActivity.class.getName(), shadowOf(set).getNextStartedActivity().getComponent().getClassName());
    }

    /** J4 from settings: a newer version asks for all-files access first (Android R+), then downloads and installs. */
    @Test
    public void updateFromSettingsAsksAllFilesAccess() throws Exception {
        // Raising versionCode in the fake store makes the update check find a newer version and
        // show the update dialog.
        BackendServer.store().obj("appVersion").addProperty("versionCode", 49);
        DownLoadHelperTest.phoneStorage(app);
        AppOpsManager appOps = app.getSystemService(AppOpsManager.class);
        // MODE_DEFAULT means all-files access is not yet allowed, so pressing update must first
        // start the system settings screen for that permission.
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, Process.myUid(), app.getPackageName(),
                AppOpsManager.MODE_DEFAULT);
        SetActivity set = open();
        click(set, R.id.ll_check_updata);
        // The update dialog is a plain Dialog, not a fragment, so it is reached through
        // ShadowDialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_update).performClick();
        Intent access = shadowOf(set).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION, access.getAction());

        shadowOf(appOps).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, Process.myUid(), app.getPackageName(),
                AppOpsManager.MODE_ALLOWED);
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Access is now allowed and both storage permissions are granted, so returning RESULT_OK
        // from the settings screen should let the download and install go ahead.
        shadowOf(set).receiveResult(access, Activity.RESULT_OK, null);
        DownLoadHelperTest.assertInstalled(set);
    }

    /** J75: with no app market the rating dialog opens the feedback form with the token. */
    @Test
    public void rateFallsBackToFeedback() {
        logIn("13800000001");
        SetActivity set = open();
        click(set, R.id.ll_app_comment);
        idle();
        // The rating dialog is a DialogFragment tagged AppCommentDialog. The idle() above lets its
        // show transaction commit, so this lookup finds it.
        DialogFragment dialog = (DialogFragment) set.getSupportFragmentManager().findFragmentByTag("AppCommentDialog");
        // No app market can be resolved under Robolectric, so the market button is expected to
        // open the feedback web page instead.
        dialog.getView().findViewById(R.id.tv_tomarket).performClick();
        Intent feedback = shadowOf(set).getNextStartedActivity();
        // The expected URL carries the token that logIn builds as token- plus the mobile number,
        // with Constants.URL_MARKET_ACTIVITY appended after it.
        assertEquals("https://portal.example/h5/opinionFeedback/#/feedBack?token=token-13800000001"
                + Constants.URL_MARKET_ACTIVITY, feedback.getStringExtra("WEB"));
        idle();
        // After the next looper turn the dialog is expected to have dismissed itself.
        assertNull(set.getSupportFragmentManager().findFragmentByTag("AppCommentDialog"));
    }

    /** J76: logout after confirming clears the session and the stored login, and leaves settings. */
    @Test
    public void logoutClearsTheLogin() {
        logIn("13800000001");
        // A MainActivity is built beside settings before logout; only settings is asserted to
        // finish.
        Robolectric.buildActivity(MainActivity.class).setup();
        SetActivity set = open();
        assertEquals(View.VISIBLE, set.findViewById(R.id.tv_logout).getVisibility());

        click(set, R.id.tv_logout);
        confirm(set, "confirm");
        // Logout is expected to empty the token, drop the login bean, reset the client code and
        // blank the USERDATA preference.
        assertEquals("", NetConfig.TOKEN);
        assertNull(Constants.LOGINBEAN);
        assertEquals("cyyq-app", Constants.CLIENTCODE);
        assertEquals("", SharePreferenceUtils.getString(set, "USERDATA"));
        assertEquals("退出成功", toast());
        assertTrue(set.isFinishing());
    }

    /**
     * Builds and fully sets up SetActivity, then drains the main looper so work posted during
     * creation has run before the caller asserts.
     */
    private SetActivity open() {
        SetActivity set = Robolectric.buildActivity(SetActivity.class).setup().get();
        idle();
        return set;
    }

    /** ButterKnife lets one click through per main-looper turn, so run the queue first. */
    private static void click(Activity activity, int id) {
        idle();
        activity.findViewById(id).performClick();
    }

    /**
     * Idles so the dialog's show transaction is committed, then finds the DialogFragment by tag
     * and presses its tv_confirm button. If no fragment has that tag, the null cast passes and
     * getView fails with a NullPointerException.
     */
    private static void confirm(SetActivity set, String tag) {
        idle();
        DialogFragment dialog = (DialogFragment) set.getSupportFragmentManager().findFragmentByTag(tag);
        dialog.getView().findViewById(R.id.tv_confirm).performClick();
    }
}
