/*
 * Drives WebActivity end to end under Robolectric. Each test builds the activity from an intent
 * and reaches the system WebView behind its wvTask wrapper. It then plays the page's part by
 * calling the WebViewClient and WebChromeClient callbacks directly, or the JsApi object registered
 * under the name "android". Results are read back from several places: the last URL loaded (a
 * javascript: call is how the activity answers the page), started activities and their extras, the
 * latest popup window, the "sure" dialog fragment, toasts, and records in the BackendServer store.
 * Before each test the ActivityManager list is cleared and a MainActivity is built; afterwards the
 * static scanner and audio hooks are reset.
 */
package com.renralia.yq.web;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.net.http.SslCertificate;
import android.net.http.SslError;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import com.chinaums.pppay.unify.UnifyPayPlugin;
import com.chinaums.pppay.unify.UnifyPayRequest;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.renralia.yq.AppTest;
import com.renralia.yq.R;
import com.renralia.yq.activities.AccessControlActivity;
import com.renralia.yq.activities.AddParticipantsActivity;
import com.renralia.yq.activities.ContactListActivity;
import com.renralia.yq.activities.LoginActivity;
import com.renralia.yq.activities.MainActivity;
import com.renralia.yq.activities.MyBusinessListActivity;
import com.renralia.yq.activities.ParkSelectActivity;
import com.renralia.yq.activities.SplashActivity;
import com.renralia.yq.bean.MyContacts;
import com.renralia.yq.common.ActivityManager;
import com.renralia.yq.common.Constants;
import com.renralia.yq.server.BackendServer;
import com.renralia.yq.utils.FileUtil;
import com.renralia.yq.utils.SharePreferenceUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.Serializable;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import cn.bertsir.zbar.QrManager;
import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** J69, J70, J72, J90: the H5 container over the real X5 WebView (Robolectric's WebView underneath). */
public class WebActivityTest extends AppTest {

    /**
     * Order JSON for cmpaySelect, with the order number filled in by String.format. countDownTime
     * 900 is in seconds: the sheet shows it as 15:00 and the leave dialog as 15 minutes 0 seconds.
     */
    private static final String ORDER = "{\"orderNo\":\"%s\",\"amount\":\"88.00\",\"countDownTime\":\"900\",\"payMode\":1}";

    @Before
    public void mainUnderneath() {
        // Clearing the list and building MainActivity gives every test the same starting stack.
        // deepLinkBouncesOnColdStart copies this list before emptying it to play out a cold start.
        ActivityManager.getInstance().getActivityList().clear();
        Robolectric.buildActivity(MainActivity.class).setup();
        idle();
    }

    @After
    public void clearScanner() {
        // Both are static hooks, so they are reset here; otherwise a scan code or microphone
        // source set by one test would carry into the next.
        QrManager.placeCode(null);
        ShadowAudioRecord.clearSource();
    }

    /** J69 + J90: the caller's extras: title, referer, call bar, and sharing the page to moments. */
    @Test
    public void showsPageWithCallBarAndShare() {
        // The chat client's package is registered first, so the share below starts an intent
        // instead of showing the not-installed toast.
        installWeChat();
        WebActivity a = open(page("order_pay.html").putExtra("TITLE", "会议室订单").putExtra("SHOW", true)
                .putExtra("NAME", "物业前台").putExtra("PHONE", "0755-88880001").putExtra("SHARE", true)
                .putExtra("SHARE_TITLE", "会议室预订").putExtra("SHARE_DES", "科技创新园")
                .putExtra("SHARE_URL", "https://portal.example/share/order"));
        // The loaded URL is the WEB extra with a pname and inparRole query appended by the
        // activity, not the extra as given.
        assertEquals(baseUrl + "files/order_pay.html?pname=园区&inparRole=cyyq", web(a).getLastLoadedUrl());
        assertEquals(Constants.REFERER, web(a).getLastAdditionalHttpHeaders().get("referer"));
        assertEquals("会议室订单", text(a, R.id.tv_title));
        // The call bar stays hidden until the page reports it has finished loading, even with SHOW
        // set.
        assertEquals(View.GONE, a.findViewById(R.id.ll_phone).getVisibility());

        loaded(a);
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_phone).getVisibility());
        assertEquals("物业前台", text(a, R.id.tv_name));
        a.findViewById(R.id.ll_phone).performClick();
        assertEquals("tel:0755-88880001", shadowOf(a).getNextStartedActivity().getDataString());
        idle();

        a.findViewById(R.id.rl_right).performClick();
        // ll_friend sends with scene 1, while ll_wx in bridgeSharesHouseWithCode sends scene 0;
        // the popup closes once the intent is out.
        popup().findViewById(R.id.ll_friend).performClick();
        Intent wx = shadowOf(a).getNextStartedActivity();
        assertEquals("https://portal.example/share/order", wx.getStringExtra("_wxwebpageobject_webpageUrl"));
        assertEquals("会议室预订", wx.getStringExtra("_wxobject_title"));
        assertEquals(1, wx.getIntExtra("_wxapi_sendmessagetowx_req_scene", -1));
        assertFalse(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
    }

    /** J69 deep link: cold, it bounces through the splash with the page; warm, it opens the page with the token; a page elsewhere is not opened. */
    @Test
    public void deepLinkBouncesOnColdStart() {
        String url = baseUrl + "files/order_pay.html";
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("com.renralia.yq.inpark://host?params=" + url));
        // A copy of the tracked activities, restored later to turn the cold start into a warm one.
        List<Activity> running = new ArrayList<>(ActivityManager.getInstance().getActivityList());
        ActivityManager.getInstance().getActivityList().clear();
        // With no tracked activity, the page does not load. It starts SplashActivity with the
        // target in PARMAS and finishes itself.
        WebActivity cold = Robolectric.buildActivity(WebActivity.class, link).setup().get();
        Intent splash = shadowOf(cold).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), splash.getComponent().getClassName());
        assertEquals(1, splash.getIntExtra("FROM", 0));
        assertTrue(splash.getStringExtra("PARMAS").startsWith(url + "?&loginType=wpLogin"));
        assertTrue(cold.isFinishing());

        ActivityManager.getInstance().getActivityList().addAll(running);
        // Logging in before the warm open is what puts token-13800000001 into the loaded URL.
        logIn("13800000001");
        WebActivity warm = open(new Intent(Intent.ACTION_VIEW, Uri.parse("com.renralia.yq.inpark://host?params=" + url)));
        assertNull(shadowOf(warm).getNextStartedActivity());
        String loaded = web(warm).getLastLoadedUrl();
        assertTrue(loaded, loaded.startsWith(url + "?token=token-13800000001&loginType=wpLogin"));
        assertTrue(loaded.endsWith("&pname=园区&inparRole=cyyq"));

        // 指向别处的链接不进带 JS 桥的页面，也不带凭证
        WebActivity other = open(new Intent(Intent.ACTION_VIEW, Uri.parse("com.renralia.yq.inpark://host?params=https://elsewhere.example/page")));
        assertTrue(web(other).getLastLoadedUrl(), web(other).getLastLoadedUrl().startsWith("about:blank"));
    }

    /** J69 file chooser: pictures from the album reach the page; other types use the file picker, and cancel hands back nothing. */
    @Test
    public void fileChooserHandsPickedFileToPage() {
        WebActivity a = open(page("order_pay.html"));
        WebChromeClient chrome = web(a).getWebChromeClient();
        // A one-slot array, so the lambda can hand back whatever the chooser delivers.
        Uri[][] got = new Uri[1][];
        // An image accept type brings up a list popup whose first row is the camera entry; the
        // test picks row 1 to reach the album.
        chrome.onShowFileChooser(sys(a), v -> got[0] = v, accepting("image/*"));
        ListView items = popup().findViewById(R.id.lv_list);
        assertEquals("拍照", items.getAdapter().getItem(0));
        items.performItemClick(null, 1, 1);
        ShadowActivity.IntentForResult album = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(1002, album.requestCode);
        // The started intent carries the real picker in EXTRA_INTENT, the way a chooser intent
        // does.
        Intent pick = album.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        Uri photo = Uri.parse("content://media/external/images/media/7");
        // Answering with the request's own intent lets Robolectric route the result to the
        // matching request code.
        shadowOf(a).receiveResult(album.intent, Activity.RESULT_OK, new Intent().setData(photo));
        assertArrayEquals(new Uri[]{photo}, got[0]);

        // This is an empty array rather than null, so the assertNull below can only pass if the
        // cancelled chooser hands back null.
        got[0] = new Uri[0];
        // A non-image type skips the popup and starts an ACTION_GET_CONTENT picker straight away.
        chrome.onShowFileChooser(sys(a), v -> got[0] = v, accepting("application/pdf"));
        ShadowActivity.IntentForResult file = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, ((Intent) file.intent.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        shadowOf(a).receiveResult(file.intent, Activity.RESULT_CANCELED, null);
        assertNull(got[0]);
    }

    /** An SSL error cancels the load; a page that fails shows the retry panel, and a good reload hides it. */
    @Test
    public void sslErrorCancelsAndFailedPageRetries() {
        WebActivity a = open(page("missing.html"));
        boolean[] cancelled = {false};
        // The handler records cancel and fails the test on proceed, so the client must refuse the
        // untrusted certificate.
        web(a).getWebViewClient().onReceivedSslError(sys(a), new SslErrorHandler() {
            @Override
            public void cancel() {
                cancelled[0] = true;
            }

            @Override
            public void proceed() {
                fail("proceeded past an SSL error");
            }
        }, new SslError(SslError.SSL_UNTRUSTED, new SslCertificate("127.0.0.1", "unknown", new Date(), new Date()), baseUrl));
        assertTrue(cancelled[0]);

        // A 404 on a request marked as main-frame counts as a failed page: the content hides and
        // the retry panel shows.
        web(a).getWebViewClient().onReceivedHttpError(sys(a), mainFrame(web(a).getLastLoadedUrl()),
                new WebResourceResponse("application/json", "UTF-8", 404, "Not Found", null, null));
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_nonet).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.rl_root).getVisibility());
        assertEquals("页面加载失败，请稍后重试", text(a, R.id.tv_tips));
        a.findViewById(R.id.tv_retry).performClick();
        // Retry reloads the WebView once. Only the onPageFinished that follows brings the content
        // back.
        assertEquals(1, web(a).getReloadInvocations());
        loaded(a);
        assertEquals(View.VISIBLE, a.findViewById(R.id.rl_root).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.ll_nonet).getVisibility());
    }

    /** J70 title and chrome: page title (not a URL), title-bar icons and text calling back, blue bar reset on back. */
    @Test
    public void bridgeSetsTitleIconsAndBar() {
        WebActivity a = open(page("order_pay.html").putExtra("TITLE", "订单"));
        JsApi js = js(a);
        loaded(a);
        // With no page title yet, an empty argument leaves the TITLE extra on the bar.
        js.getTitle("");
        assertEquals("订单", text(a, R.id.tv_title));
        // Robolectric's WebView reports its current history entry as the title
        web(a).pushEntryToHistory("会议室订单");
        loaded(a);
        // The argument "true" keeps the caller's title even though the page now has one; the empty
        // argument after it switches to the page's title.
        js.getTitle("true");
        assertEquals("订单", text(a, R.id.tv_title));
        js.getTitle("");
        assertEquals("会议室订单", text(a, R.id.tv_title));

        // Two buttons. A type 1 icon loads its url as given when tapped. A type 3 text button
        // wraps its fun as a call, so openFilter becomes javascript:openFilter().
        js.showIcon("[{\"type\":\"1\",\"iconUrl\":\"\",\"url\":\"javascript:openCart()\"},"
                + "{\"type\":\"3\",\"content\":\"筛选\",\"fun\":\"openFilter\"}]");
        ViewGroup right = a.findViewById(R.id.ll_right);
        assertEquals(2, right.getChildCount());
        assertEquals("筛选", ((TextView) right.getChildAt(1)).getText().toString());
        right.getChildAt(1).performClick();
        assertEquals("javascript:openFilter()", web(a).getLastLoadedUrl());
        right.getChildAt(0).performClick();
        assertEquals("javascript:openCart()", web(a).getLastLoadedUrl());
        js.hideIcon("");
        assertEquals(View.GONE, right.getVisibility());

        // Theme "1" paints the toolbar 0xff007cc8; pressing back restores 0xffffffff before the
        // activity finishes.
        js.setAPPBarTheme("1");
        assertEquals(0xff007cc8, ((ColorDrawable) a.mToolbar.getBackground()).getColor());
        a.onBackPressed();
        assertEquals(0xffffffff, ((ColorDrawable) a.mToolbar.getBackground()).getColor());
        assertTrue(a.isFinishing());
    }

    /** J70 navigation: authentication, access control, map apps, mini program, park change, home page, close. */
    @Test
    public void bridgeNavigates() {
        WebActivity a = open(page("order_pay.html"));
        JsApi js = js(a);
        // Status "1" opens ParkSelectActivity and "2" opens MyBusinessListActivity. Each next()
        // call takes the following started intent in order.
        js.toAuthenticationByStatus("1");
        assertEquals(ParkSelectActivity.class.getName(), next(a).getComponent().getClassName());
        js.toAuthenticationByStatus("2");
        assertEquals(MyBusinessListActivity.class.getName(), next(a).getComponent().getClassName());
        js.toAccessControl("2");
        Intent access = next(a);
        assertEquals(AccessControlActivity.class.getName(), access.getComponent().getClassName());
        // The access-control argument is passed on unchanged in PARMAS.
        assertEquals("2", access.getStringExtra("PARMAS"));

        // The coordinates and address lead to a popup list of map apps. The first app is not
        // installed, so picking it only shows a toast.
        js.openNavigation("{\"targetLong\":113.94,\"targetLat\":22.54,\"targetAddress\":\"科技创新园\"}");
        ListView maps = popup().findViewById(R.id.lv_list);
        assertEquals("高德地图", maps.getAdapter().getItem(0));
        maps.performItemClick(null, 0, 0);
        assertEquals("请先安装高德地图", toast());
        // No chat client is installed in this test, so the mini program request stops at a toast.
        js.toMiniProgress("pages/charge/index?wxappid=gh_55829414c39b");
        assertEquals("您还未安装微信客户端", toast());

        // toPage("1") closes this page, so the bridge calls after it run on fresh activities.
        js.toPage("1");
        assertTrue(a.isFinishing());
        WebActivity house = open(page("order_pay.html"));
        // changePark writes the new id both to the static Constants.PARKID and to the PARKID
        // preference, then finishes.
        js(house).changePark("{\"parkId\":2,\"parkName\":\"海湾产业园\"}");
        assertEquals(2, Constants.PARKID);
        assertEquals(2, SharePreferenceUtils.getInt(house, "PARKID"));
        assertTrue(house.isFinishing());
        WebActivity other = open(page("order_pay.html"));
        js(other).doFinish();
        assertTrue(other.isFinishing());
    }

    /** J70 login and token: logged out, the page's links and token requests go to login and come back. */
    @Test
    public void bridgeLogsInAndHandsBackTokenAndUrl() {
        WebActivity a = open(page("order_pay.html"));
        JsApi js = js(a);
        String target = baseUrl + "files/order_pay.html";
        // The user is logged out, so the link goes to LoginActivity for a result, carrying the
        // target in PARMAS.
        js.jumpBycheck(target);
        ShadowActivity.IntentForResult login = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());
        assertEquals(1005, login.requestCode);
        assertEquals(target, login.intent.getStringExtra("PARMAS"));
        // The test logs in before the result comes back, so the reload can pick up
        // token-13800000001.
        logIn("13800000001");
        shadowOf(a).receiveResult(login.intent, Activity.RESULT_OK, new Intent().putExtra("URL", target));
        // The token is added at the front of the query, as target?token=...&, before any other
        // parameters.
        assertTrue(web(a).getLastLoadedUrl().startsWith(target + "?token=token-13800000001&"));

        // Even after the login above, toGetToken starts the login screen for a result with FROM 1.
        // An OK result answers the page through tokenCallBack with the current token.
        js.toGetToken();
        login = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(1006, login.requestCode);
        assertEquals(1, login.intent.getIntExtra("FROM", 0));
        shadowOf(a).receiveResult(login.intent, Activity.RESULT_OK, new Intent());
        assertEquals("javascript:tokenCallBack('token-13800000001')", web(a).getLastLoadedUrl());
    }

    /** J70 people pickers: visitors from contacts and participants, handed back to the page. */
    @Test
    public void bridgePicksVisitorsAndParticipants() {
        WebActivity a = open(page("order_pay.html"));
        JsApi js = js(a);
        // The visitors the page already has are turned into MyContacts and passed in SELECTED, so
        // the picker starts with them.
        js.addVisitors("[{\"name\":\"王访客\",\"phone\":\"13900001111\"}]");
        ShadowActivity.IntentForResult visitors = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(ContactListActivity.class.getName(), visitors.intent.getComponent().getClassName());
        assertEquals(1007, visitors.requestCode);
        assertEquals(1, visitors.intent.getIntExtra("FLAG", 0));
        assertEquals("选择访客", visitors.intent.getStringExtra("TITLE"));
        // An unchecked cast of the serialized list. The test appends a second visitor and returns
        // the whole list as the result.
        List<MyContacts> selected = (List<MyContacts>) visitors.intent.getSerializableExtra("SELECTED");
        assertEquals("王访客", selected.get(0).getName());
        MyContacts more = new MyContacts();
        more.setName("李访客");
        more.setPhone("13900002222");
        selected.add(more);
        shadowOf(a).receiveResult(visitors.intent, Activity.RESULT_OK, new Intent().putExtra("SELECTED", (Serializable) selected));
        String js1 = web(a).getLastLoadedUrl();
        // The callback must carry both the newly added visitor and the phone number of the visitor
        // the page sent.
        assertTrue(js1, js1.startsWith("javascript:getVisitors(") && js1.contains("李访客") && js1.contains("13900001111"));

        js.addParticipants("[]");
        ShadowActivity.IntentForResult people = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(AddParticipantsActivity.class.getName(), people.intent.getComponent().getClassName());
        assertEquals(1004, people.requestCode);
        // Unlike visitors, participants are passed on as the raw JSON string in PARMAS.
        assertEquals("[]", people.intent.getStringExtra("PARMAS"));
        // The same list comes back as the picked participants; only the callback name is checked.
        shadowOf(a).receiveResult(people.intent, Activity.RESULT_OK, new Intent().putExtra("SELECTED", (Serializable) selected));
        assertTrue(web(a).getLastLoadedUrl().startsWith("javascript:getParticipants("));
    }

    /** J70 share: a house page shares with a server code; sharePop goes straight to WeChat. */
    @Test
    public void bridgeSharesHouseWithCode() {
        WebActivity a = open(page("order_pay.html"));
        JsApi js = js(a);
        loaded(a);
        // The share button stays hidden until the page calls share.
        assertEquals(View.GONE, a.findViewById(R.id.rl_right).getVisibility());
        js.share("{\"shareTitle\":\"A栋1201 整租\",\"shareDes\":\"科技创新园\",\"shareIcon\":\"\","
                + "\"shareUrl\":\"https://portal.example/house/1001?from=app\",\"busiValue\":\"1001\"}");
        assertEquals(View.VISIBLE, a.findViewById(R.id.rl_right).getVisibility());
        a.findViewById(R.id.rl_right).performClick();
        popup().findViewById(R.id.ll_wx).performClick();
        assertEquals("您还未安装微信客户端", toast());
        // Nothing was sent, yet the server has already recorded one share code.
        assertEquals(1, BackendServer.store().list("houseShareCodes").size());

        installWeChat();
        // A second tap within one second would be dropped by the click delay, so the test waits
        // before tapping again.
        sleepPastClickDelay();
        a.findViewById(R.id.rl_right).performClick();
        popup().findViewById(R.id.ll_wx).performClick();
        Intent wx = next(a);
        // The URL already has a query, so the code is joined with &. The code comes from the
        // server; here it is HS1001-2 on the second tap.
        assertEquals("https://portal.example/house/1001?from=app&code=HS1001-2", wx.getStringExtra("_wxwebpageobject_webpageUrl"));
        assertEquals(0, wx.getIntExtra("_wxapi_sendmessagetowx_req_scene", -1));

        // sharePop with type "2" opens no popup; the intent starts at once with scene 1.
        js.sharePop("{\"shareTitle\":\"园区活动\",\"shareDes\":\"周末市集\",\"shareIcon\":\"\","
                + "\"shareUrl\":\"https://portal.example/share/activity/61\",\"type\":\"2\"}");
        wx = next(a);
        assertEquals("园区活动", wx.getStringExtra("_wxobject_title"));
        assertEquals(1, wx.getIntExtra("_wxapi_sendmessagetowx_req_scene", -1));
    }

    /** J72: pay by WeChat (the stand-in pays nothing), closing an unpaid order asks; leaving reminds the user. */
    @Test
    public void unpaidOrderAsksBeforeLeaving() {
        logIn("13800000001");
        WebActivity a = open(page("order_pay.html"));
        js(a).cmpaySelect(String.format(ORDER, "SO202406010001"));
        idle();
        View sheet = popup();
        // The sheet shows the amount as given and the 900 s countdown as 15:00.
        assertEquals("¥ 88.00", ((TextView) sheet.findViewById(R.id.tv_money)).getText().toString());
        assertEquals("15:00", ((TextView) sheet.findViewById(R.id.tv_time)).getText().toString());
        assertEquals(View.VISIBLE, sheet.findViewById(R.id.pay_type_alipay).getVisibility());
        // Paying hands a request to UnifyPayPlugin with channel "01" and the order number inside
        // payData, and the server's order records payType 0.
        sheet.findViewById(R.id.tv_topay).performClick();
        UnifyPayRequest request = UnifyPayPlugin.getLastRequest();
        assertEquals("01", request.payChannel);
        assertTrue(request.payData.contains("UMSSO202406010001"));
        JsonObject order = BackendServer.store().find("payOrders", "orderNo", "SO202406010001");
        assertEquals(0, order.get("payType").getAsInt());

        // Closing an unpaid order asks first, stating the 900 s left as 15 minutes 0 seconds.
        sheet.findViewById(R.id.ll_close).performClick();
        View ask = dialog(a);
        assertEquals("订单支付剩余时间15分0秒，确定离开吗？", ((TextView) ask.findViewById(R.id.tv_tips)).getText().toString());
        // Confirming only closes the dialog; the pay sheet stays up.
        ask.findViewById(R.id.tv_confirm).performClick();
        idle();
        assertNull(a.getSupportFragmentManager().findFragmentByTag("sure"));
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());

        // Without this wait, the second close tap would fall inside the one-second click delay.
        sleepPastClickDelay();
        sheet.findViewById(R.id.ll_close).performClick();
        // Cancel is the way out: the sheet closes, the page gets payDone, the order stays unpaid,
        // and a reminder message is stored for the logged-in mobile number.
        dialog(a).findViewById(R.id.tv_cancel).performClick();
        assertFalse(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        assertEquals("javascript:payDone()", web(a).getLastLoadedUrl());
        assertEquals("unpaid", order.get("payStatus").getAsString());
        JsonArray messages = BackendServer.store().list("messages");
        JsonObject reminder = messages.get(messages.size() - 1).getAsJsonObject();
        assertEquals("订单待支付", reminder.get("title").getAsString());
        assertEquals("13800000001", reminder.get("mobile").getAsString());
    }

    /** J72: an order the server reports paid closes the sheet and tells the page at once. */
    @Test
    public void paidOrderCallsPayDone() {
        logIn("13800000001");
        WebActivity a = open(page("order_pay.html"));
        js(a).cmpaySelect(String.format(ORDER, "SO202406010002"));
        idle();
        View sheet = popup();
        // For this order the sheet hides the pay_type_alipay row, and closing it shows no dialog.
        assertEquals(View.GONE, sheet.findViewById(R.id.pay_type_alipay).getVisibility());
        sheet.findViewById(R.id.ll_close).performClick();
        idle();
        assertNull(a.getSupportFragmentManager().findFragmentByTag("sure"));
        assertFalse(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        assertEquals("javascript:payDone()", web(a).getLastLoadedUrl());
    }

    /** J70 audio: microphone permission, a WAV recording with a level meter, its upload, and playback. */
    @Test
    public void bridgeRecordsUploadsAndPlays() throws Exception {
        WebActivity a = open(page("order_pay.html"));
        JsApi js = js(a);
        // Without microphone and storage permission, the first call shows the "permission" dialog
        // fragment. Once they are granted, the second call tells the page to start recording.
        js.isPermission();
        idle();
        assertNotNull(a.getSupportFragmentManager().findFragmentByTag("permission"));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        js.isPermission();
        assertEquals("javascript:startRecord()", web(a).getLastLoadedUrl());

        // a loud microphone, 20 ms per read
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
                // Even bytes are zero and odd bytes alternate 0x60 and 0xa0 (signed -96), giving a
                // large swing on every read so the level meter has loud input to show.
                for (int i = offset; i < offset + size; i++) {
                    data[i] = (byte) (i % 2 == 0 ? 0 : (i % 4 == 1 ? 0x60 : 0xa0));
                }
                try {
                    Thread.sleep(20);
                } catch (InterruptedException ignored) {
                }
                return size;
            }
        });
        js.startRecord();
        View meter = a.findViewById(R.id.ll_voice);
        // The meter appears asynchronously, so the test polls for up to 100 × 20 ms = 2 s of real
        // time, idling the main looper each round.
        for (int i = 0; i < 100 && meter.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(20);
            idle();
        }
        assertEquals(View.VISIBLE, meter.getVisibility());
        // Stopping uploads the recording; the last entry in the server's uploads list is the one
        // made here.
        js.endRecord();
        JsonArray uploads = BackendServer.store().list("uploads");
        JsonObject upload = uploads.get(uploads.size() - 1).getAsJsonObject();
        String name = upload.get("name").getAsString();
        assertTrue(name, name.endsWith(".wav"));
        // A WAV file begins with RIFF, a four-byte size, then WAVE. A size over 44 means there is
        // data past the standard 44-byte header.
        assertTrue(upload.get("head").getAsString().matches("RIFF....WAVE"));
        assertTrue(upload.get("size").getAsInt() > 44);
        assertEquals("javascript:getRecordUrl(\"" + upload.get("uuid").getAsString() + "\")", web(a).getLastLoadedUrl());
        // The meter hides on a 200 ms delay after endRecord, so the main looper's clock is moved
        // forward that far.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(View.GONE, meter.getVisibility());

        String path = FileUtil.getSDPath(a) + "/" + name;
        // ShadowMediaPlayer only plays data sources registered beforehand. MediaInfo(1000, 0)
        // describes a 1000 ms file that prepares with no delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(1000, 0));
        ShadowMediaPlayer[] player = new ShadowMediaPlayer[1];
        // The create listener hands over the shadow of the player that playAudio builds, so its
        // state and data source can be read.
        ShadowMediaPlayer.setCreateListener((mp, shadow) -> player[0] = shadow);
        js.playAudio();
        assertEquals(ShadowMediaPlayer.State.STARTED, player[0].getState());
        assertEquals(DataSource.toDataSource(path), player[0].getDataSource());
    }

    /** J70 scan and media: a scanned code goes to the page; saving a picture stores it, a missing one says so. */
    @Test
    public void bridgeScansAndSavesImage() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        WebActivity a = open(page("order_pay.html"));
        JsApi js = js(a);
        // A code placed with QrManager for the scan started next; clearScanner removes it after
        // the test.
        QrManager.placeCode("PARK-GATE-01");
        js.startScan();
        idle();
        assertEquals("javascript:qrcodeSuccess(\"PARK-GATE-01\")", web(a).getLastLoadedUrl());

        // Glide must download off the main thread, as the app does
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
        js.saveImage(baseUrl + "files/access_qr.png");
        // The save finishes off the main thread, so awaitToast polls for up to 5 s instead of
        // reading the toast at once.
        assertEquals("图片保存成功", awaitToast());
        // Exactly one .png must exist in the zsck folder under FileUtil.getSDFile, and a
        // media-scanner broadcast must name that same file so the gallery indexes it.
        File[] saved = new File(FileUtil.getSDFile(a), "zsck").listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().endsWith(".png"));
        Intent scan = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .filter(i -> Intent.ACTION_MEDIA_SCANNER_SCAN_FILE.equals(i.getAction())).findFirst().get();
        assertEquals(Uri.fromFile(saved[0]), scan.getData());

        // Without this reset, awaitToast would return the success toast at once.
        ShadowToast.reset();
        js.saveImage(baseUrl + "files/no_such.png");
        assertEquals("图片保存失败", awaitToast());
    }

    /**
     * An intent for a page under the test server's files/ path, passed in the WEB extra.
     */
    private Intent page(String name) {
        return new Intent(RuntimeEnvironment.getApplication(), WebActivity.class).putExtra("WEB", baseUrl + "files/" + name);
    }

    private static WebActivity open(Intent intent) {
        return Robolectric.buildActivity(WebActivity.class, intent).setup().get();
    }

    /**
     * wvTask wraps the WebView. Its getView() is Robolectric's system WebView, which the shadow
     * helpers need.
     */
    private static android.webkit.WebView sys(WebActivity a) {
        return (android.webkit.WebView) a.wvTask.getView();
    }

    private static ShadowWebView web(WebActivity a) {
        return shadowOf(sys(a));
    }

    private static JsApi js(WebActivity a) {
        // The bridge object the activity registered under the JavaScript name "android".
        return (JsApi) web(a).getJavascriptInterface("android");
    }

    /** The page has finished loading. */
    private static void loaded(WebActivity a) {
        // Calls onPageFinished directly with the current URL, since Robolectric's WebView never
        // finishes a load by itself.
        web(a).getWebViewClient().onPageFinished(sys(a), a.wvTask.getUrl());
    }

    private static Intent next(Activity a) {
        return shadowOf(a).getNextStartedActivity();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static View popup() {
        // Reads the newest popup window shown anywhere in the application, whichever view showed
        // it.
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return pop.getContentView();
    }

    private static View dialog(WebActivity a) {
        // Idles first, so a pending fragment transaction for the "sure" dialog has committed and
        // its view exists.
        idle();
        return ((DialogFragment) a.getSupportFragmentManager().findFragmentByTag("sure")).getView();
    }

    /**
     * Package-private so DocumentShowActivityTest can use it. Reads the custom toast's toast_tv
     * text, or returns null when no toast has been shown since the last reset.
     */
    static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : ((TextView) toast.getView().findViewById(R.id.toast_tv)).getText().toString();
    }

    private static String awaitToast() throws InterruptedException {
        // Polls for up to 200 × 25 ms = 5 s, idling each time so that main-thread posts from
        // background work get to run.
        for (int i = 0; i < 200 && toast() == null; i++) {
            Thread.sleep(25);
            idle();
        }
        return toast();
    }

    /** OnDelayClickListener lets one click through per second of real time. */
    private static void sleepPastClickDelay() {
        try {
            // 1010 ms leaves a 10 ms margin over the one-second window.
            Thread.sleep(1010);
        } catch (InterruptedException ignored) {
        }
    }

    private static void installWeChat() {
        // A PackageInfo with both package names set is enough for package-manager lookups of the
        // chat client to find it.
        PackageInfo info = new PackageInfo();
        info.packageName = "com.tencent.mm";
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    private static WebChromeClient.FileChooserParams accepting(String type) {
        // A single-file chooser request with one accept type; the remaining getters return false
        // or null.
        return new WebChromeClient.FileChooserParams() {
            @Override
            public int getMode() {
                return MODE_OPEN;
            }

            @Override
            public String[] getAcceptTypes() {
                return new String[]{type};
            }

            @Override
            public boolean isCaptureEnabled() {
                return false;
            }

            @Override
            public CharSequence getTitle() {
                return null;
            }

            @Override
            public String getFilenameHint() {
                return null;
            }

            @Override
            public Intent createIntent() {
                return null;
            }
        };
    }

    private static WebResourceRequest mainFrame(String url) {
        // A GET request for the given URL that reports itself as main-frame, which is the case the
        // error handler treats as a failed page; headers are null.
        return new WebResourceRequest() {
            @Override
            public Uri getUrl() {
                return Uri.parse(url);
            }

            @Override
            public boolean isForMainFrame() {
                return true;
            }

            @Override
            public boolean isRedirect() {
                return false;
            }

            @Override
            public boolean hasGesture() {
                return false;
            }

            @Override
            public String getMethod() {
                return "GET";
            }

            @Override
            public Map<String, String> getRequestHeaders() {
                return null;
            }
        };
    }
}
