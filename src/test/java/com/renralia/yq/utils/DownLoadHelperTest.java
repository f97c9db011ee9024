/*
 * Tests the update flow MainActivity starts on launch and the storage-permission path around it.
 * newerVersion raises the store's appVersion to 49 and 6.6.0 before each test, so launch finds an
 * update and shows the tips dialog. Accepting downloads the package from BackendServer.
 * assertInstalled then compares the saved file byte for byte with the served resource and checks
 * the install intent. In the denied case the flow passes through the permission banner, the
 * settings prompt and the activity result on return.
 */
package com.renralia.yq.utils;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.renralia.yq.AppTest;
import com.renralia.yq.R;
import com.renralia.yq.activities.MainActivity;
import com.renralia.yq.common.ActivityManager;
import com.renralia.yq.common.Constants;
import com.renralia.yq.net.NetConfig;
import com.renralia.yq.server.BackendServer;
import com.renralia.yq.widget.popup.DialogManager;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Map;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J4 app update from MainActivity's start, and J80 the permission banner and the way to the app's settings. */
public class DownLoadHelperTest extends AppTest {
    /**
     * The Robolectric application, used for storage paths, permission grants and popup lookup.
     */
    private Application app;

    @Before
    public void newerVersion() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Storage is rooted before MainActivity starts, because the download writes under the
        // app's external files folder.
        phoneStorage(app);
        ActivityManager.getInstance().getActivityList().clear();
        // The store object is changed before launch. Each test's tips dialog shows that 49 counts
        // as newer than the installed app.
        BackendServer.store().obj("appVersion").addProperty("versionCode", 49);
        BackendServer.store().obj("appVersion").addProperty("versionName", "6.6.0");
    }

    /** J4: a newer version at start shows its notes; update downloads the package and opens the installer. */
    @Test
    public void updateDownloadsAndInstalls() throws Exception {
        logIn("13800000001");
        grantStorage();
        MainActivity main = startMain();
        Dialog tips = ShadowDialog.getLatestDialog();
        assertEquals("V6.6.0", ((TextView) tips.findViewById(R.id.tv_version)).getText().toString());
        // A visible ll_close means the user may dismiss a non-forced update.
        assertEquals(View.VISIBLE, tips.findViewById(R.id.ll_close).getVisibility());

        tips.findViewById(R.id.tv_update).performClick();
        assertFalse(tips.isShowing());
        assertInstalled(main);
        // A normal update leaves the login token untouched.
        assertEquals("token-13800000001", NetConfig.TOKEN);
    }

    /** A forced update cannot be closed, logs the user out when accepted, and its progress cannot be cancelled. */
    @Test
    public void forcedUpdateLogsOut() throws Exception {
        // Set before MainActivity starts so that the tips dialog is built as a forced update.
        BackendServer.store().obj("appVersion").addProperty("forceUpdate", true);
        logIn("13800000001");
        grantStorage();
        MainActivity main = startMain();
        Dialog tips = ShadowDialog.getLatestDialog();
        assertEquals(View.INVISIBLE, tips.findViewById(R.id.ll_close).getVisibility());

        tips.findViewById(R.id.tv_update).performClick();
        // Accepting a forced update clears the token, the login bean and the saved USERDATA.
        assertEquals("", NetConfig.TOKEN);
        assertNull(Constants.LOGINBEAN);
        assertEquals("", SharePreferenceUtils.getString(app, "USERDATA"));
        // The latest dialog is now the download progress, and it must not be cancellable.
        ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertFalse(shadowOf(progress).isCancelable());
        assertInstalled(main);
    }

    /** J80: without storage permission the banner explains it, the prompt opens the app's settings, and coming back downloads. */
    @Test
    public void deniedStorageLeadsToSettingsThenDownloads() throws Exception {
        MainActivity main = startMain();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_update).performClick();
        PopupWindow banner = shadowOf(app).getLatestPopupWindow();
        assertEquals(app.getString(R.string.permisssion_file),
                ((TextView) banner.getContentView().findViewById(R.id.tv_tips)).getText().toString());
        // The banner text is read from the latest popup even though the popup is no longer showing
        // at this point.
        assertFalse(banner.isShowing());

        // Idling lets the permission prompt fragment be added under the tag "permission".
        idle();
        DialogManager prompt = (DialogManager) main.getSupportFragmentManager().findFragmentByTag("permission");
        prompt.getView().findViewById(R.id.tv_confirm).performClick();
        Intent settings = shadowOf(main).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals(Uri.fromParts("package", app.getPackageName(), null), settings.getData());

        grantStorage();
        // The return from settings is delivered as a result for the settings intent. With storage
        // granted just before, this starts the download.
        shadowOf(main).receiveResult(settings, Activity.RESULT_OK, null);
        assertInstalled(main);
    }

    private MainActivity startMain() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return main;
    }

    private void grantStorage() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** As on a phone, the app's external files lie under the external storage root (FileProvider's external-path). */
    public static void phoneStorage(Context context) throws Exception {
        // The SD file folder lies three levels below the storage root. Its third parent becomes
        // the root, so the app's files sit under it as on a phone.
        File root = FileUtil.getSDFile(context).getParentFile().getParentFile().getParentFile();
        ShadowEnvironment.setExternalStorageDirectory(root.toPath());
        ShadowEnvironment.addExternalDir(root.getAbsolutePath());
        // FileProvider keeps the roots it read first in this JVM; each test has other folders
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    /** The package from the stand-in is saved as zsyq.apk and handed to the installer. */
    public static void assertInstalled(Activity activity) throws Exception {
        // The folder and file name must match where the download is saved.
        File apk = new File(FileUtil.getSDPath(activity) + "/zsyq.apk");
        byte[] served;
        try (InputStream in = BackendServer.class.getClassLoader()
                .getResourceAsStream("com/renralia/yq/server/files/yq_6.6.0.apk")) {
            // A missing resource makes getResourceAsStream return null, so the test would fail
            // here with a NullPointerException.
            served = in.readAllBytes();
        }
        // Byte equality shows that the whole package was written, not just part of it.
        assertArrayEquals(served, Files.readAllBytes(apk.toPath()));
        Intent install = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The installer must be granted read access to the shared file's URI.
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }
}
