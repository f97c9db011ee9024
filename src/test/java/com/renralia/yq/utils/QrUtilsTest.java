/*
 * Drives QrUtils.getScanResult with codes queued through QrManager.placeCode and checks where each
 * lands: a WebActivity URL, another activity, a toast, or the callback. The host, the camera
 * grant, the token, the mobile number and the park id are set before each test, and the queued
 * code is cleared after it. scan resets the callback fields, queues the code, runs the scan and
 * idles; web and toast then read the result. Encrypted payloads are built with the app's AES
 * scheme, so plain and encrypted forms of a code can both be fed in.
 */
package com.renralia.yq.utils;

import android.Manifest;
import android.content.Intent;
import android.provider.Settings;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.renralia.yq.AppTest;
import com.renralia.yq.R;
import com.renralia.yq.activities.ApplyResultActivity;
import com.renralia.yq.activities.ConfirmColleaguesIfoByQrActivity;
import com.renralia.yq.activities.MainActivity;
import com.renralia.yq.common.Constants;
import com.renralia.yq.net.NetConfig;
import com.renralia.yq.server.BackendServer;
import com.renralia.yq.web.WebActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import cn.bertsir.zbar.QrManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J47: the scan dispatcher, with the code put before the zBar stand-in's camera. */
public class QrUtilsTest extends AppTest {

    /**
     * A bare FragmentActivity whose fragment manager carries the permission dialogs, and whose
     * started activities the tests read.
     */
    private FragmentActivity host;
    /**
     * What the scan callback received. scan resets it to null, so a test can tell whether the
     * callback ran.
     */
    private String handedBack;
    /**
     * The callback's second argument, kept as a Boolean so that null means the callback did not
     * run.
     */
    private Boolean handled;

    /**
     * Each test starts logged in as 13800000001 in park 1 with the camera granted; tests that
     * change the token or permission do so afterwards.
     */
    @Before
    public void loggedInWithCamera() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        NetConfig.TOKEN = "token-13800000001";
        Constants.MOBILE = "13800000001";
        Constants.PARKID = 1;
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    @After
    public void clearCode() {
        // Clears the queued code so it does not carry into the next test.
        QrManager.placeCode(null);
    }

    /** J47 from the home "+" menu: an encrypted page code opens that page. */
    @Test
    public void homeScanOpensAnEncryptedPageCode() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        // The code is placed before the scan item is clicked, since the scan runs within that
        // click and the idle after it.
        QrManager.placeCode(encrypt("{\"jumpType\":\"3\",\"content\":\"https://portal.example/notice?id=9\"}"));
        main.findViewById(R.id.ll_add).performClick();
        // The "+" menu is a popup window, and its scan item starts the scan from MainActivity.
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        pop.getContentView().findViewById(R.id.ll_scan).performClick();
        idle();
        String web = web(main);
        // The app appends its own parameters after the code's URL, hence startsWith with the
        // trailing '&'.
        assertTrue(web, web.startsWith("https://portal.example/notice?id=9&"));
        assertTrue(web, web.contains("token=token-13800000001"));
    }

    /** Invite links: a new member goes on to join; a member is told so; a stale invite shows the server's word. */
    @Test
    public void inviteLinkChecksMembership() {
        String invite = "https://h5.example.com/invite?inviter=13800000002&company=C001&inviteCode=INV-C001-8888";
        // With the default token the invite leads to the join screen and passes the invite code
        // along.
        scan(invite);
        Intent join = shadowOf(host).getNextStartedActivity();
        assertEquals(ConfirmColleaguesIfoByQrActivity.class.getName(), join.getComponent().getClassName());
        assertEquals("INV-C001-8888", join.getStringExtra("INVITECODE"));

        // Switching the token makes the same invite check run as 13800000002, whom the server
        // reports as already a member.
        NetConfig.TOKEN = "token-13800000002";
        scan(invite);
        assertEquals("用户已加入企业，无需重复加入", toast());

        // A changed invite code that the server rejects must show the server's text and start
        // nothing.
        scan(invite.replace("8888", "0000"));
        assertEquals("邀请已失效", toast());
        assertNull(shadowOf(host).getNextStartedActivity());
    }

    /** The URL routes: activity code, member card with the token, SF-express pay code, charging pile. */
    @Test
    public void urlRoutesOpenTheirPages() throws Exception {
        // A type-1006 link becomes the activity detail page for the number in its code, 1001 here,
        // with the token among its parameters.
        scan("https://h5.example.com/act?appId=CMSK_ZSCK_INPARK&type=1006&code=ACT1001");
        String detail = web(host);
        assertTrue(detail, detail.startsWith("https://h5.example.com/activity/detail?id=1001&"));
        assertTrue(detail, detail.contains("&token=token-13800000001&"));

        scan("https://portal.example/card?id=5&source=card");
        // The token is appended only on the portal's host; the same card path on another host
        // opens unchanged.
        assertEquals("https://portal.example/card?id=5&source=card&token=token-13800000001", web(host));
        // 别处的名片码照样打开，但不带登录凭证
        scan("https://elsewhere.example/card?id=5&source=card");
        assertEquals("https://elsewhere.example/card?id=5&source=card", web(host));

        String sf = "https://wxapp.feng1.com/pay?order=88";
        scan(sf);
        // Pay codes open the cashier page with the whole scanned URL encoded as qrPath.
        assertEquals("https://pay.example.com/sf/cashier?qrPath=" + URLEncoder.encode(sf, "UTF-8"), web(host));

        // 充电桩码走微信小程序（J32 type 6），这里没有微信
        scan("https://qrcode-charge.cmskscy.com/station/123");
        // The charging-pile route needs an app that is not installed here, so a toast is the only
        // outcome.
        assertEquals("您还未安装微信客户端", toast());
    }

    /** The activity beans 1001/1003/1004/1005 open their H5 pages with their parameters; the token goes to the app's own pages only. */
    @Test
    public void activityBeansOpenTheirPages() throws Exception {
        // %s takes the bean type. Content, parkId, activityCode and ticketId stay the same for
        // every type, so the URLs differ only by how each type uses them.
        String bean = "{\"appId\":\"CMSK_ZSCK_INPARK\",\"type\":\"%s\",\"content\":\"https://portal.example/a?x=1\","
                + "\"param\":{\"parkId\":\"2\",\"activityCode\":\"A7\",\"ticketId\":\"T3\"}}";
        // Type 1001 is scanned encrypted and the rest as plain JSON, so both forms go through the
        // same dispatch.
        scan(encrypt(String.format(bean, "1001")));
        assertEquals("https://portal.example/a?x=1&token=token-13800000001" + Constants.URL_MARKET_ACTIVITY + "&parkId=2", web(host));
        scan(String.format(bean, "1003"));
        // 1003 adds ticketId and 1004 adds activityCode, and both end with URL_MARKET followed by
        // 1. 1001 instead ends with the bean's parkId 2, and 1005 passes activityCode as code with
        // no token.
        assertEquals("https://portal.example/a?x=1&ticketId=T3&token=token-13800000001" + Constants.URL_MARKET + "1", web(host));
        scan(String.format(bean, "1004"));
        assertEquals("https://portal.example/a?x=1&activityCode=A7&token=token-13800000001" + Constants.URL_MARKET + "1", web(host));
        scan(String.format(bean, "1005"));
        assertEquals("https://portal.example/a?x=1&code=A7", web(host));

        // 码里的页面在别处时不带登录凭证
        String elsewhere = bean.replace("portal.example", "elsewhere.example");
        // Off the portal host, the same beans keep their parameters and suffixes but lose the
        // token.
        scan(String.format(elsewhere, "1001"));
        assertEquals("https://elsewhere.example/a?x=1" + Constants.URL_MARKET_ACTIVITY + "&parkId=2", web(host));
        scan(String.format(elsewhere, "1004"));
        assertEquals("https://elsewhere.example/a?x=1&activityCode=A7" + Constants.URL_MARKET + "1", web(host));
    }

    /** Codes go to scan/code: type 100 shows the result screen, type 1 a page, an unknown one the server's word. */
    @Test
    public void codesAreResolvedByTheServer() throws Exception {
        // The server answers the sign-in code with type 100. That opens ApplyResultActivity with
        // title type 3, status 1 and the server's message, and records one scan.
        scan(encrypt("{\"code\":\"SIGN-20240601\"}"));
        Intent result = shadowOf(host).getNextStartedActivity();
        assertEquals(ApplyResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals(3, result.getIntExtra("TLTLETYPE", 0));
        assertEquals(1, result.getIntExtra("STATUS", 0));
        assertEquals("签到成功", result.getStringExtra("MSG"));
        assertEquals(1, BackendServer.store().list("scanRecords").size());

        scan("{\"code\":\"SVC-001\"}");
        // SVC-001 resolves to type 1, which opens the URL the server returns as it is.
        assertEquals("https://h5.example.com/service/detail?id=1", web(host));

        scan("{\"code\":\"NOPE\"}");
        assertEquals("二维码已失效", toast());
    }

    /** An unknown code is refused natively but handed back as it is to an H5 page. */
    @Test
    public void unknownCodeIsRefusedButHandedToPages() {
        // Plain text matches no route, so the native scan shows the unreadable-code toast and
        // still passes the text back with handled false.
        scan("hello");
        assertEquals("无法识别该二维码", toast());
        assertEquals("hello", handedBack);
        assertEquals(false, handled);

        ShadowToast.reset();
        // The HTML entry point gets the same raw result but with handled true; the lambda appends
        // '!' to prove that this callback ran.
        QrUtils.getScanResultFromHtml(host.getSupportFragmentManager(), host, (r, h) -> {
            handedBack = r + "!";
            handled = h;
        });
        idle();
        assertEquals("hello!", handedBack);
        assertEquals(true, handled);
        // ShadowToast.reset above ensures this null check sees only toasts from the second scan.
        assertNull(toast());
        assertNull(shadowOf(host).getNextStartedActivity());
    }

    /** An activity link without its code opens nothing; a stray '%' makes the code unreadable. */
    @Test
    public void brokenActivityLinksOpenNothing() {
        // Without code there is nothing to look up, so no activity is started.
        scan("https://h5.example.com/act?appId=CMSK_ZSCK_INPARK&type=1006");
        assertNull(shadowOf(host).getNextStartedActivity());
        // "100%" ends in a bare percent sign, so the code cannot be decoded and the
        // unreadable-code toast appears.
        scan("https://h5.example.com/act?appId=CMSK_ZSCK_INPARK&type=1006&code=100%");
        assertEquals("无法识别该二维码", toast());
        assertNull(shadowOf(host).getNextStartedActivity());
    }

    /** Without the camera permission the scanner does not start; the dialog leads to the app's settings. */
    @Test
    public void cameraDeniedLeadsToSettings() {
        // Overrides the grant from loggedInWithCamera for this test only.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        scan("hello");
        // The callback never ran, because the scanner did not start.
        assertNull(handedBack);
        DialogFragment dialog = (DialogFragment) host.getSupportFragmentManager().findFragmentByTag("permission");
        dialog.getView().findViewById(R.id.tv_confirm).performClick();
        Intent settings = shadowOf(host).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // The settings intent targets this package through a "package:" URI.
        assertEquals("package:" + host.getPackageName(), settings.getDataString());
    }

    /**
     * Resets the callback fields first, so each scan's assertions see only its own result. The
     * idle then runs the parts of the dispatch posted to the main looper.
     */
    private void scan(String content) {
        QrManager.placeCode(content);
        handedBack = null;
        handled = null;
        QrUtils.getScanResult(host.getSupportFragmentManager(), host, (r, h) -> {
            handedBack = r;
            handled = h;
        });
        idle();
    }

    /**
     * Asserts that the next started activity is WebActivity and returns its WEB extra; if nothing
     * was started, the call fails with a NullPointerException.
     */
    private static String web(FragmentActivity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), next.getComponent().getClassName());
        return next.getStringExtra("WEB");
    }

    /** 与 app 相同的二维码内容加密：AES/ECB/PKCS5Padding，AesUtils.KEY，Base64 */
    private static String encrypt(String json) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        // The key's UTF-8 bytes are used directly, so AesUtils.KEY must have a valid AES key
        // length for init to succeed.
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(AesUtils.KEY.getBytes(StandardCharsets.UTF_8), "AES"));
        return Base64.getEncoder().encodeToString(cipher.doFinal(json.getBytes(StandardCharsets.UTF_8)));
    }

    /** 最近一个 MyToast 的文字 */
    private static String toast() {
        Toast t = ShadowToast.getLatestToast();
        // Returns null when no toast has been shown; otherwise reads toast_tv from the toast's own
        // view, which holds its text.
        return t == null ? null : ((TextView) t.getView().findViewById(R.id.toast_tv)).getText().toString();
    }
}
