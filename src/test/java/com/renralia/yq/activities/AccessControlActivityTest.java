/*
 * Drives AccessControlActivity through Robolectric against the local BackendServer and checks five
 * behaviours: the tabs loaded from the server, the QR key's countdown and refresh, Bluetooth
 * discovery with the adapter on or off, and the face photo's upload, review refresh, deletion and
 * compression failure. Each test builds the screen through open(), which sets the token and mobile
 * statics first. It then reaches a tab's fragment view through page() or facePage() and checks
 * views, toasts and the server's store. Main-thread work is queued on the main looper in this
 * class, so answers and timers only land after idle() or idleFor(). pickFromAlbum walks the upload
 * popup and hands a file back as the album result.
 */
package com.renralia.yq.activities;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.renralia.yq.AppTest;
import com.renralia.yq.R;
import com.renralia.yq.common.Constants;
import com.renralia.yq.fragments.AccessControlBtFragment;
import com.renralia.yq.fragments.AccessControlFrFragment;
import com.renralia.yq.fragments.AccessControlQrFragment;
import com.renralia.yq.net.NetConfig;
import com.renralia.yq.server.BackendServer;
import com.renralia.yq.utils.PicJumpUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBluetoothDevice;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Base64;
import java.util.Date;
import java.util.Locale;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.android.schedulers.AndroidSchedulers;

import static com.renralia.yq.activities.MyBusinessListActivityTest.text;
import static com.renralia.yq.activities.MyBusinessListActivityTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J41–J44, J86: the access-control tabs from the server, QR key, Bluetooth and face photo. */
public class AccessControlActivityTest extends AppTest {

    /** 4x4 PNG */
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAQAAAAECAAAAACMmsGiAAAAEElEQVR42mNomLBgAwMqAQBd1AmBrq+ORgAAAABJRU5ErkJggg==");

    @Before
    public void answersOnTheMainLooper() {
        // as on a phone: answers come after the QR tab has built its countdown
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> AndroidSchedulers.from(Looper.getMainLooper()));
    }

    /** J41: tabs come from acc/index; "我的钥匙" shows on the face tab and opens J46 for the same park. */
    @Test
    public void tabsFromServerAndMyKeysForThePark() {
        // The park id travels in the PARMAS extra; the same value is expected back in the intent
        // for MyKeyListActivity.
        AccessControlActivity a = open("13800000001", "1");
        TabLayout tabs = a.findViewById(R.id.tablayout);
        assertEquals(3, tabs.getTabCount());
        assertEquals("扫码开门", tabs.getTabAt(0).getText().toString());
        assertEquals("蓝牙开门", tabs.getTabAt(1).getText().toString());
        assertEquals("人脸识别", tabs.getTabAt(2).getText().toString());
        // The right-hand button is hidden while the first tab is selected; it only shows "我的钥匙"
        // once the face tab at index 2 is chosen.
        assertEquals(View.GONE, a.findViewById(R.id.rl_right).getVisibility());

        // Selecting a tab queues fragment work and the title change, so idle() must run before the
        // views are read.
        tabs.getTabAt(2).select();
        idle();
        assertEquals("我的钥匙", ((TextView) a.findViewById(R.id.tv_right)).getText().toString());
        a.findViewById(R.id.rl_right).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(MyKeyListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1", next.getStringExtra("PARMAS"));
    }

    /** J42, J86: a fresh QR with a countdown; at its end a new one; refresh; tap enlarges it. */
    @Test
    public void qrKeyCountsDownRefreshesAndEnlarges() {
        AccessControlActivity a = open("13800000001", "1");
        View qr = page(a, AccessControlQrFragment.class);
        assertEquals(View.VISIBLE, qr.findViewById(R.id.ll_data).getVisibility());
        assertEquals(View.GONE, qr.findViewById(R.id.iv_qr_cover).getVisibility());
        assertEquals("二维码失效后，请点击刷新获取最新二维码", text(qr, R.id.tv_qr_tips));
        // Codes are counted relative to what the store holds after the first load, so the checks
        // do not depend on how many codes were seeded.
        int issued = BackendServer.store().list("accessQrCodes").size();

        // After 40 seconds no new code has been issued; after 21 more (61 in all) exactly one has.
        // This places the countdown's end between 40 and 61 seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(40));
        assertEquals(issued, BackendServer.store().list("accessQrCodes").size());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(21));
        assertEquals(issued + 1, BackendServer.store().list("accessQrCodes").size());

        // A manual refresh issues one more code on top of the timed one, which gives issued + 2.
        qr.findViewById(R.id.tv_refreash).performClick();
        idle();
        assertEquals(issued + 2, BackendServer.store().list("accessQrCodes").size());

        qr.findViewById(R.id.iv_qr).performClick();
        idle();
        // The enlarged QR code is shown as a DialogFragment added under the tag "idCardDialog".
        DialogFragment dialog = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag("idCardDialog");
        assertNotNull(dialog);
        assertTrue(dialog.isAdded());
    }

    /** J42: keys that have ended give an expired QR under a cover; a user without keys sees the empty state. */
    @Test
    public void expiredKeyShowsTheCoverAndNoKeyTheEmptyState() {
        // Yesterday is formatted as "yyyy-MM-dd HH:mm:ss", the pattern written into each key's
        // authEndDate.
        String yesterday = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)
                .format(new Date(System.currentTimeMillis() - 86400000L));
        // Every seeded key is set to not be never-expiring and to end yesterday before the screen
        // opens, so its first load already sees only ended keys.
        for (JsonElement e : BackendServer.store().list("accessKeys")) {
            e.getAsJsonObject().addProperty("neverExpire", false);
            e.getAsJsonObject().addProperty("authEndDate", yesterday);
        }
        View expired = page(open("13800000001", "1"), AccessControlQrFragment.class);
        assertEquals(View.VISIBLE, expired.findViewById(R.id.iv_qr_cover).getVisibility());
        assertEquals(View.VISIBLE, expired.findViewById(R.id.tv_qr_tip).getVisibility());
        assertEquals("请点击刷新获取最新二维码", text(expired, R.id.tv_qr_tips));

        // The second user, in park "2", has no QR key. After tab 1 is selected, page() must still
        // find the QR fragment, or the next lines would fail on a null view.
        AccessControlActivity b = open("13800000003", "2");
        ((TabLayout) b.findViewById(R.id.tablayout)).getTabAt(1).select();
        idle();
        View qr = page(b, AccessControlQrFragment.class);
        assertEquals(View.VISIBLE, qr.findViewById(R.id.ll_nonet).getVisibility());
        assertEquals("您还没有扫码开门钥匙，请联系物业客服中心", ((TextView) qr.findViewById(R.id.tv_tips)).getText().toString());
    }

    /** J43 with Bluetooth on: discovery runs and found doors are listed by name. */
    @Test
    public void bluetoothOnListsFoundDoors() {
        // The adapter is enabled and BLUETOOTH_CONNECT is granted before the screen opens, so
        // selecting the Bluetooth tab starts discovery right away.
        BluetoothAdapter bt = BluetoothAdapter.getDefaultAdapter();
        shadowOf(bt).setEnabled(true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        AccessControlActivity a = open("13800000001", "1");
        ((TabLayout) a.findViewById(R.id.tablayout)).getTabAt(1).select();
        idle();
        assertTrue(bt.isDiscovering());

        // getRemoteDevice gives a device for the address, and its name is set through the shadow.
        // The ACTION_FOUND broadcast with EXTRA_DEVICE is what the screen's receiver reads to list
        // it.
        BluetoothDevice door = bt.getRemoteDevice("00:11:22:33:44:55");
        ((ShadowBluetoothDevice) shadowOf(door)).setName("A座1号闸机");
        a.sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, door));
        // The "扫描完成" toast is checked only after the DISCOVERY_FINISHED broadcast.
        a.sendBroadcast(new Intent(BluetoothAdapter.ACTION_DISCOVERY_FINISHED));
        idle();
        RecyclerView rcv = a.findViewById(R.id.rcv);
        assertEquals(1, rcv.getAdapter().getItemCount());
        assertEquals("A座1号闸机", ((TextView) rcv.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        assertEquals("扫描完成", toast());
    }

    /** J43 with Bluetooth off: the tab offers to turn it on, then searches and lists the doors found. */
    @Test
    public void bluetoothOffOffersToTurnItOn() {
        // Only the permission is granted here; the adapter stays disabled, so the tab shows the
        // turn-on prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        AccessControlActivity a = open("13800000001", "1");
        ((TabLayout) a.findViewById(R.id.tablayout)).getTabAt(1).select();
        idle();
        View page = page(a, AccessControlBtFragment.class);
        TextView retry = page.findViewById(R.id.tv_retry);
        assertEquals("打开蓝牙，以使用门禁", ((TextView) page.findViewById(R.id.tv_tips)).getText().toString());
        assertEquals("打开蓝牙", retry.getText().toString());

        // Tapping "打开蓝牙" must both enable the adapter and start discovery.
        retry.performClick();
        idle();
        BluetoothAdapter bt = BluetoothAdapter.getDefaultAdapter();
        assertTrue(bt.isEnabled());
        assertTrue(bt.isDiscovering());
        // Names starting with "A" get the address ending 55 and the others the one ending 66. The
        // two distinct addresses give two rows with no finished broadcast needed.
        for (String name : new String[]{"A座1号闸机", "B座2号闸机"}) {
            BluetoothDevice door = bt.getRemoteDevice(name.startsWith("A") ? "00:11:22:33:44:55" : "00:11:22:33:44:66");
            ((ShadowBluetoothDevice) shadowOf(door)).setName(name);
            a.sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, door));
        }
        idle();
        // Once doors are found, the empty-state layout is hidden and the list is shown.
        assertEquals(View.GONE, page.findViewById(R.id.ll_nonet).getVisibility());
        RecyclerView rcv = page.findViewById(R.id.rcv);
        assertEquals(View.VISIBLE, rcv.getVisibility());
        assertEquals(2, rcv.getAdapter().getItemCount());
    }

    /** J44: upload a photo from the album, see the review state, refresh it, delete it. */
    @Test
    public void facePhotoUploadRefreshAndDelete() throws IOException {
        AccessControlActivity a = open("13800000001", "1");
        View face = facePage(a);
        assertEquals("未上传", text(face, R.id.tv_status));
        assertEquals(View.GONE, face.findViewById(R.id.tv_delete).getVisibility());

        pickFromAlbum(a, face, PNG);
        assertEquals("上传成功", toast());
        assertEquals("审核中", text(face, R.id.tv_status));
        assertEquals(View.VISIBLE, face.findViewById(R.id.tv_delete).getVisibility());
        JsonObject stored = BackendServer.store().find("accessFaces", "mobile", "13800000001");
        // The stored size equals the PNG's byte count, so a picture this small is uploaded without
        // being shrunk.
        assertEquals(PNG.length, stored.get("size").getAsInt());

        // The review result is changed in the store itself; the refresh tap must fetch it again to
        // show "审核通过".
        stored.addProperty("faceStatusMsg", "审核通过");
        face.findViewById(R.id.tv_refresh).performClick();
        idle();
        assertEquals("审核通过", text(face, R.id.tv_status));

        // Delete asks first through a dialog tagged "confirm". Only its tv_confirm removes the
        // store record and resets the page to "未上传".
        face.findViewById(R.id.tv_delete).performClick();
        idle();
        DialogFragment confirm = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag("confirm");
        confirm.getView().findViewById(R.id.tv_confirm).performClick();
        idle();
        assertNull(BackendServer.store().find("accessFaces", "mobile", "13800000001"));
        assertEquals("未上传", text(face, R.id.tv_status));
        assertEquals(View.GONE, face.findViewById(R.id.tv_delete).getVisibility());
    }

    /** J44: a picture that cannot be compressed is not uploaded. */
    @Test
    public void compressionFailureIsToldAndNothingUploaded() throws IOException {
        AccessControlActivity a = open("13800000001", "1");
        // A 300 KiB array of zeros is given as the picture; the test expects the
        // compression-failure toast and no face record in the store.
        pickFromAlbum(a, facePage(a), new byte[300 * 1024]);
        assertEquals("压缩失败，请重新上传", toast());
        assertNull(BackendServer.store().find("accessFaces", "mobile", "13800000001"));
    }

    /**
     * Sets TOKEN and MOBILE directly instead of calling logIn, with the token "token-" plus the
     * mobile. setup() runs the activity's lifecycle up to resume, and idle() lets the queued first
     * answers land.
     */
    private AccessControlActivity open(String mobile, String parkId) {
        NetConfig.TOKEN = "token-" + mobile;
        Constants.MOBILE = mobile;
        AccessControlActivity a = Robolectric.buildActivity(AccessControlActivity.class,
                new Intent().putExtra("PARMAS", parkId)).setup().get();
        idle();
        return a;
    }

    private View facePage(AccessControlActivity a) {
        ((TabLayout) a.findViewById(R.id.tablayout)).getTabAt(2).select();
        idle();
        return page(a, AccessControlFrFragment.class);
    }

    /**
     * Returns the view of the first fragment in the manager that is an instance of type, or null
     * if there is none.
     */
    private static View page(AccessControlActivity a, Class<? extends Fragment> type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView();
            }
        }
        return null;
    }

    /** 上传 → 相册 → 选回一张图（内容为 bytes） */
    private void pickFromAlbum(AccessControlActivity a, View face, byte[] bytes) throws IOException {
        // Storage permissions are granted first so the upload tap reaches the source popup.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        face.findViewById(R.id.tv_upload).performClick();
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView list = pop.getContentView().findViewById(R.id.lv_list);
        // Item 1 of the popup's list must be the album entry; the two asserts check that it starts
        // ACTION_PICK with PicJumpUtils.ALBUM.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        assertEquals(PicJumpUtils.ALBUM, pick.requestCode);

        // The bytes go to a cache file, whose file Uri is returned with RESULT_OK. idle() then
        // lets compression and upload finish.
        File file = new File(a.getCacheDir(), "album.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
        }
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        idle();
    }
}
