/*
 * Checks each home section fragment by itself. home rewrites the appLayouts of the first "cyyq"
 * product in the backend store to just the requested codes, builds MainActivity and finds the
 * section's fragment with a depth-first search of the fragment managers. Taps go through tap,
 * which clicks, idles and returns the next intent started by the main activity, so each test
 * asserts on the screen a click opened, its extras, and the click events BuriedPointsUtils
 * recorded. Several tests edit seeded section data through section before calling home, because
 * the app reads that data while the activity loads.
 */
package com.renralia.yq.fragments;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.renralia.yq.AppTest;
import com.renralia.yq.R;
import com.renralia.yq.activities.ApprovalActivity;
import com.renralia.yq.adapter.HomeComWallNewAdapter;
import com.renralia.yq.bean.HomeItemBean;
import com.renralia.yq.activities.CheckInActivity;
import com.renralia.yq.activities.ComWallListActivity;
import com.renralia.yq.activities.CommonFunctionActivity;
import com.renralia.yq.activities.EcoloicalServiceListActivity;
import com.renralia.yq.activities.LoginActivity;
import com.renralia.yq.activities.MainActivity;
import com.renralia.yq.activities.NoticeActivity;
import com.renralia.yq.activities.ParkActivityListActivity;
import com.renralia.yq.activities.ParkSelectActivity;
import com.renralia.yq.activities.ServiceInformationListActivity;
import com.renralia.yq.activities.ShareOfficeAndParkRecommendActivity;
import com.renralia.yq.common.ActivityManager;
import com.renralia.yq.net.NetConfig;
import com.renralia.yq.server.BackendServer;
import com.renralia.yq.utils.BuriedPointsUtils;
import com.renralia.yq.web.DocumentShowActivity;
import com.renralia.yq.web.WebActivity;
import com.renralia.yq.web.WebParkActivity;
import com.renralia.yq.widget.VerticalLampView;
import com.renralia.yq.widget.popup.DialogManager;
import com.youth.banner.Banner;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowWebView;

import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J22–J30, J34–J36, J39, J40: the home sections HomeTabFragment places by their layout code. */
public class HomeSectionsTest extends AppTest {
    /**
     * Token the tests expect after logIn("13800000001"), as it appears in H5 URLs.
     */
    private static final String TOKEN = "token-13800000001";
    /**
     * Activity built by the latest home call; tap and tracked read from it, so a second home call
     * in a test moves them to the new activity.
     */
    private MainActivity main;

    /** The home tab with just these sections (layout code, name = code), their data from the seed. */
    private <T extends Fragment> T home(Class<T> section, String... codes) {
        JsonArray layouts = new JsonArray();
        for (String code : codes) {
            // layoutName is set to the code, so a section's shown title is its code, e.g. "l_tile"
            // in tilesOpenTheirFunctions and the TITLE extra "l_park_recommend".
            layouts.add(JsonParser.parseString("{\"layoutCode\":\"" + code + "\",\"layoutName\":\"" + code + "\"}"));
        }
        // Has to be written before the activity is built, because the home tab places its sections
        // from these layouts.
        BackendServer.store().obj("products").getAsJsonArray("cyyq").get(0).getAsJsonObject().add("appLayouts", layouts);
        ActivityManager.getInstance().getActivityList().clear();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        // Drops intents started during setup, so the first tap's return value is the screen that
        // tap opened.
        shadowOf(main).clearNextStartedActivities();
        // Null when no fragment of that class is attached.
        return find(main.getSupportFragmentManager().getFragments(), section);
    }

    /**
     * Depth-first: each fragment is matched first, then its child fragments are searched; the
     * first match in list order wins.
     */
    static <T extends Fragment> T find(List<Fragment> fragments, Class<T> type) {
        for (Fragment f : fragments) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
            // getChildFragmentManager throws IllegalStateException on a fragment not attached to a
            // host, so fragments that are not added are skipped.
            T inner = f.isAdded() ? find(f.getChildFragmentManager().getFragments(), type) : null;
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    /** A tap; the app ignores a second tap on the same view within a second, so each view is tapped once. */
    private Intent tap(View v) {
        v.performClick();
        idle();
        // Null when the click started nothing, which tests assert for tips and empty slots.
        return shadowOf(main).getNextStartedActivity();
    }

    private Intent tapItem(RecyclerView list, int position) {
        return tap(list.findViewHolderForAdapterPosition(position).itemView);
    }

    private static String screen(Intent intent) {
        return intent.getComponent().getClassName();
    }

    private boolean tracked(String code) {
        // Scans the event maps BuriedPointsUtils holds for the activity for one whose funcCode
        // equals code.
        for (Map event : BuriedPointsUtils.getList(main)) {
            if (code.equals(event.get("funcCode"))) {
                return true;
            }
        }
        return false;
    }

    private static JsonArray section(String code) {
        // Returns the live seeded array for a layout code under sections.default, so edits to it
        // change what the app loads next.
        return BackendServer.store().obj("sections").getAsJsonObject("default").getAsJsonArray(code);
    }

    /** J22: a plain banner opens its page with the token and counts the click; an activity banner needs login. */
    @Test
    public void bannerOpensItsPage() {
        logIn("13800000001");
        Banner banner = home(HomeBannerFragment.class, "l_banner_services").getView().findViewById(R.id.banner);
        // Banner keeps its pages in a ViewPager2 whose first child is the RecyclerView holding
        // them; the holder at the current item is the visible page.
        RecyclerView pages = (RecyclerView) banner.getViewPager2().getChildAt(0);
        Intent web = tap(pages.findViewHolderForAdapterPosition(banner.getCurrentItem()).itemView);
        assertEquals(WebActivity.class.getName(), screen(web));
        assertEquals("https://portal.example/h5/banner/1?token=" + TOKEN, web.getStringExtra("WEB"));
        // The store counts clicks per banner id; one tap on banner 1 gives 1.
        assertEquals(1, BackendServer.store().obj("bannerClicks").get("1").getAsInt());

        NetConfig.TOKEN = "";
        // Jumps to the next banner without animation; the test expects it to be an activity
        // banner, so with no token the tap opens login.
        banner.setCurrentItem(banner.getCurrentItem() + 1, false);
        idle();
        assertEquals(LoginActivity.class.getName(), screen(tap(pages.findViewHolderForAdapterPosition(banner.getCurrentItem()).itemView)));
    }

    /** J23: the ticker shows the notices; a tap opens the notice list, or login when logged out. */
    @Test
    public void noticeTickerOpensNotices() {
        View notice = home(HomeNoticeFragment.class, "l_announcement_services").getView();
        assertEquals(View.VISIBLE, notice.findViewById(R.id.ll_item).getVisibility());
        VerticalLampView lamp = notice.findViewById(R.id.verticallampview);
        assertEquals("园区停电检修通知", ((TextView) lamp.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
        // Logged out, tapping the ticker opens login instead of the notices.
        assertEquals(LoginActivity.class.getName(), screen(tap(notice.findViewById(R.id.ll_item))));

        logIn("13800000001");
        assertEquals(NoticeActivity.class.getName(), screen(tap(lamp.getChildAt(0))));
    }

    /** J24: a function opens its screen, the last icon opens all functions; logged out goes to login. */
    @Test
    public void commonFunctionsOpenTheirScreens() {
        RecyclerView grid = home(HomeCommonFunctionFragment.class, "l_user_services").getView().findViewById(R.id.rcv);
        // Logged out, the first function opens login.
        assertEquals(LoginActivity.class.getName(), screen(tapItem(grid, 0)));

        logIn("13800000001");
        assertEquals(WebParkActivity.class.getName(), screen(tapItem(grid, 1)));
        // The last grid position is the entry that opens all functions.
        assertEquals(CommonFunctionActivity.class.getName(), screen(tapItem(grid, grid.getAdapter().getItemCount() - 1)));
        assertTrue(tracked("f_park_info"));
    }

    /** J24 rules: 13 login; 11 and 12 a plain tip; 14 a tip that leads to authentication; 10 the function. */
    @Test
    public void permissionCodesDecideTheTap() {
        JsonArray items = section("l_user_services");
        // The first five items all get the check-in code and forwardType "0", so only their
        // permission code decides what a tap does.
        String[] permissions = {"13", "11", "12", "14", "10"};
        for (int i = 0; i < permissions.length; i++) {
            JsonObject item = items.get(i).getAsJsonObject();
            item.addProperty("code", "f_check_in");
            item.addProperty("forwardType", "0");
            item.addProperty("permissions", permissions[i]);
        }
        logIn("13800000001");
        HomeCommonFunctionFragment section = home(HomeCommonFunctionFragment.class, "l_user_services");
        RecyclerView grid = section.getView().findViewById(R.id.rcv);

        assertEquals(LoginActivity.class.getName(), screen(tapItem(grid, 0)));
        for (int i = 1; i <= 3; i++) {
            assertEquals(null, tapItem(grid, i));
            // Each tip is a DialogManager added under the tag "sure" to the child fragment manager
            // of the section's parent.
            DialogManager tip = (DialogManager) section.getParentFragment().getChildFragmentManager().findFragmentByTag("sure");
            View dialog = tip.getView();
            assertEquals(i == 3 ? "去认证" : "确定", ((TextView) dialog.findViewById(R.id.tv_confirm)).getText().toString());
            assertEquals(i == 3 ? View.VISIBLE : View.GONE, dialog.findViewById(R.id.tv_cancel).getVisibility());
            Intent next = tap(dialog.findViewById(R.id.tv_confirm));
            // Only the code-14 tip, whose button reads "去认证", opens ParkSelectActivity; the plain
            // tips start nothing.
            assertEquals(i == 3 ? ParkSelectActivity.class.getName() : null, next == null ? null : screen(next));
            // Dismissing and idling removes this tip before the next item's tip is looked up by
            // the same tag.
            tip.dismiss();
            idle();
        }
        assertEquals(CheckInActivity.class.getName(), screen(tapItem(grid, 4)));
    }

    /** J24 rule: at most 14 functions are shown, then the server's last entry ("more"). */
    @Test
    public void atMostFourteenFunctionsPlusMore() {
        JsonArray items = section("l_user_services");
        // Keeps the server's last entry aside, pads the list to 16 copies of the first item and
        // puts it back last: 17 items arrive, and the grid shows 14 plus "more", 15.
        JsonObject more = items.remove(items.size() - 1).getAsJsonObject();
        while (items.size() < 16) {
            items.add(items.get(0).deepCopy());
        }
        items.add(more);
        RecyclerView grid = home(HomeCommonFunctionFragment.class, "l_user_services").getView().findViewById(R.id.rcv);
        assertEquals(15, grid.getAdapter().getItemCount());
        View last = grid.findViewHolderForAdapterPosition(14).itemView;
        assertEquals("更多", ((TextView) last.findViewById(R.id.tv_title)).getText().toString());
    }

    /** J25: tiles need login; a function tile jumps by its code, a mall tile opens H5 with the token; two tiles show both pictures. */
    @Test
    public void tilesOpenTheirFunctions() {
        View tiles = home(HomeHItemFragment.class, "l_tile").getView();
        assertEquals("l_tile", ((TextView) tiles.findViewById(R.id.tv_title)).getText().toString());
        // Logged out, a tile tap opens login.
        assertEquals(LoginActivity.class.getName(), screen(tap(tiles.findViewById(R.id.iv_three))));

        logIn("13800000001");
        assertEquals(ComWallListActivity.class.getName(), screen(tap(tiles.findViewById(R.id.iv_one))));
        Intent mall = tap(tiles.findViewById(R.id.iv_two));
        assertTrue(mall.getStringExtra("WEB").startsWith("https://portal.example/h5/mall?token=" + TOKEN + "&loginType="));

        // 两个磁贴：第二个的图片进它自己那一格
        section("l_tile").remove(2);
        tiles = home(HomeHItemFragment.class, "l_tile").getView();
        ImageView second = tiles.findViewById(R.id.iv_two);
        assertEquals(View.VISIBLE, second.getVisibility());
        assertNotNull(second.getDrawable());
    }

    /** J26: a park card opens its page; "more" hands the list to the recommendation screen. */
    @Test
    public void parkRecommendStrip() {
        View strip = home(HomeHImageFragment.class, "l_park_recommend").getView();
        Intent web = tapItem(strip.findViewById(R.id.rcv), 1);
        // Logged out, the park URL has "?&loginType=" with no token.
        assertTrue(web.getStringExtra("WEB").startsWith("https://portal.example/h5/park/2?&loginType="));

        Intent more = tap(strip.findViewById(R.id.tv_more));
        assertEquals(ShareOfficeAndParkRecommendActivity.class.getName(), screen(more));
        // DATA carries the two seeded parks; BGTYPE 1 and the layout name as TITLE set up the
        // recommendation screen.
        assertEquals(2, ((List) more.getSerializableExtra("DATA")).size());
        assertEquals("l_park_recommend", more.getStringExtra("TITLE"));
        assertEquals(1, more.getIntExtra("BGTYPE", 0));
        assertTrue(tracked("f_park_recommend"));
    }

    /** J27: park activities need login, then open with the token and share extras; "more" lists them all. */
    @Test
    public void parkActivityStrip() {
        View strip = home(HomeZoneActtivityFragment.class, "l_activity").getView();
        assertEquals(View.VISIBLE, strip.findViewById(R.id.ll_title).getVisibility());
        RecyclerView list = strip.findViewById(R.id.rcv);
        assertEquals(LoginActivity.class.getName(), screen(tapItem(list, 0)));

        logIn("13800000001");
        Intent web = tapItem(list, 1);
        // Activity URLs put the token after "?&token="; SHARE_TITLE and SHARE_URL give the share
        // content.
        assertTrue(web.getStringExtra("WEB").startsWith("https://portal.example/h5/activity/62?&token=" + TOKEN));
        assertEquals("创业沙龙第十期", web.getStringExtra("SHARE_TITLE"));
        assertEquals("https://portal.example/share/activity/62?", web.getStringExtra("SHARE_URL"));
        assertEquals(ParkActivityListActivity.class.getName(), screen(tap(strip.findViewById(R.id.tv_more))));
    }

    /** J28: a news item opens with share extras; "more" opens the news list. */
    @Test
    public void newsSection() {
        View news = home(HomeServiceInformationFragment.class, "l_information_services").getView();
        Intent web = tapItem(news.findViewById(R.id.rcv), 0);
        assertEquals("https://portal.example/h5/news/201", web.getStringExtra("WEB"));
        assertEquals("园区获评国家级孵化器", web.getStringExtra("SHARE_TITLE"));
        assertTrue(web.getBooleanExtra("SHARE", false));
        assertEquals(ServiceInformationListActivity.class.getName(), screen(tap(news.findViewById(R.id.tv_more))));
    }

    /** J29: the enterprise wall shows its companies; "more" opens the wall page; a reused page shows only its own products. */
    @Test
    public void enterpriseWall() {
        View wall = home(HomeComWallNewFragment.class, "l_enterprisewall_services").getView();
        assertEquals(View.VISIBLE, wall.findViewById(R.id.ll_wall).getVisibility());
        Intent more = tap(wall.findViewById(R.id.tv_com_wall_more));
        assertTrue(more.getStringExtra("WEB").startsWith("https://portal.example/h5/wall?&loginType="));

        // 一页复用给产品少的企业时，空出的格子不留上一家的产品
        HomeComWallNewAdapter adapter = (HomeComWallNewAdapter) ((Banner) wall.findViewById(R.id.banner)).getAdapter();
        HomeItemBean three = new Gson().fromJson("{\"title\":\"三产品企业\",\"list\":[{\"productName\":\"甲\"},{\"productName\":\"乙\"},{\"productName\":\"丙\"}]}", HomeItemBean.class);
        // The wall's root view serves as parent for the new page holder.
        HomeComWallNewAdapter.ViewHolder page = adapter.onCreateHolder((ViewGroup) wall, 0);
        // Binds position 0 of 2, then position 1 of 2, into the same holder.
        adapter.onBindView(page, three, 0, 2);
        adapter.onBindView(page, adapter.getRealData(0), 1, 2);
        assertEquals(View.VISIBLE, page.itemView.findViewById(R.id.tv_l).getVisibility());
        assertNotEquals(View.VISIBLE, page.itemView.findViewById(R.id.tv_m).getVisibility());
        assertNotEquals(View.VISIBLE, page.itemView.findViewById(R.id.iv_r).getVisibility());
    }

    /** J30: a resource opens with its contact bar; "more" opens the resource list. */
    @Test
    public void ecologicalServices() {
        View eco = home(HomeEcologicalFragment.class, "l_ecological_services").getView();
        Intent web = tapItem(eco.findViewById(R.id.rcv_ecological_service), 0);
        assertEquals("https://portal.example/h5/eco/401", web.getStringExtra("WEB"));
        assertEquals("陈律师", web.getStringExtra("NAME"));
        assertEquals("0755-88880401", web.getStringExtra("PHONE"));
        // NAME and PHONE fill the contact bar that SHOW turns on.
        assertTrue(web.getBooleanExtra("SHOW", false));
        assertEquals(EcoloicalServiceListActivity.class.getName(), screen(tap(eco.findViewById(R.id.tv_ecological_service_more))));
    }

    /** J34: a category opens the functions of that category; login first; a missing category opens nothing. */
    @Test
    public void enterpriseServiceCategories() {
        View services = home(HomeEnterpriseServiceFragment.class, "l_enterprise_service").getView();
        assertEquals("企业服务", ((TextView) services.findViewById(R.id.tv_mid)).getText().toString());
        assertEquals(LoginActivity.class.getName(), screen(tap(services.findViewById(R.id.iv_mid))));

        logIn("13800000001");
        Intent all = tap(services.findViewById(R.id.iv_right));
        assertEquals(CommonFunctionActivity.class.getName(), screen(all));
        // The third category, iv_right, passes its type "3" and name as extras.
        assertEquals("3", all.getStringExtra("TYPE"));
        assertEquals("政务服务", all.getStringExtra("TYPEName"));

        // 只有两个分类时，空着的第三格点了不打开任何页
        section("l_enterprise_service").remove(2);
        services = home(HomeEnterpriseServiceFragment.class, "l_enterprise_service").getView();
        assertNull(tap(services.findViewById(R.id.iv_right)));
    }

    /** J35: the to-do list shows its count; a task and "all" open H5 with the token. */
    @Test
    public void toDoTasks() {
        logIn("13800000001");
        View tasks = home(HomeAgencyTaskFragment.class, "l_not_done_task").getView();
        // The count in the title matches the two tasks in the list.
        assertEquals("待办任务(2)", ((TextView) tasks.findViewById(R.id.tv_title)).getText().toString());
        RecyclerView list = tasks.findViewById(R.id.rcv);
        assertEquals(2, list.getAdapter().getItemCount());
        assertTrue(tapItem(list, 1).getStringExtra("WEB").startsWith("https://portal.example/h5/task/2?token=" + TOKEN));
        // "All" opens the task list H5 page with the token.
        assertTrue(tap(tasks.findViewById(R.id.tv_more)).getStringExtra("WEB").startsWith("https://portal.example/h5/task?token=" + TOKEN));
        assertTrue(tracked("f_to_do_task"));
    }

    /** J36: the approval banner shows the count and opens the approvals. */
    @Test
    public void pendingApprovals() {
        View approval = home(HomeApprovalFragment.class, "l_approval_services").getView();
        assertEquals("您有2条审批待处理", ((TextView) approval.findViewById(R.id.tv_approval_num)).getText().toString());
        assertEquals(ApprovalActivity.class.getName(), screen(tap(approval.findViewById(R.id.tv_toapproval))));
        assertTrue(tracked("f_approval"));
    }

    /** J39: the web section loads its page; a PDF link opens the document screen, another scheme the system. */
    @Test
    public void webSection() {
        View page = home(HomeFragmentWeb.class, "l_rent_organ").getView();
        android.webkit.WebView web = findWebView(page);
        ShadowWebView shadow = shadowOf(web);
        assertEquals("https://portal.example/h5/rent", shadow.getLastLoadedUrl());

        // shouldOverrideUrlLoading returns true for a PDF link, which instead starts
        // DocumentShowActivity with the link as DOWNLOADURL.
        assertTrue(shadow.getWebViewClient().shouldOverrideUrlLoading(web, "https://portal.example/files/guide.pdf"));
        Intent pdf = shadowOf(main).getNextStartedActivity();
        assertEquals(DocumentShowActivity.class.getName(), screen(pdf));
        assertEquals("https://portal.example/files/guide.pdf", pdf.getStringExtra("DOWNLOADURL"));
        // A non-web scheme such as tel: is handed to the system as ACTION_VIEW with the same URI.
        assertTrue(shadow.getWebViewClient().shouldOverrideUrlLoading(web, "tel:075588880001"));
        Intent call = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, call.getAction());
        assertEquals(Uri.parse("tel:075588880001"), call.getData());
    }

    /**
     * Depth-first search for the first WebView under v; null when there is none.
     */
    private static android.webkit.WebView findWebView(View v) {
        if (v instanceof android.webkit.WebView) {
            return (android.webkit.WebView) v;
        }
        // The loop condition checks instanceof before the cast, so a view that is not a ViewGroup
        // skips the loop.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            android.webkit.WebView found = findWebView(((ViewGroup) v).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** J40: the discovery page has a tab per kind; an activity needs login, a refresh loads the park's activities. */
    @Test
    public void discoveryPage() {
        FindFragment find = home(FindFragment.class, "l_find_page");
        TabLayout tabs = find.getView().findViewById(R.id.tablayout);
        assertEquals(2, tabs.getTabCount());
        assertEquals("资讯", tabs.getTabAt(1).getText().toString());
        // The first FindItemFragment found under the discovery page is the activities tab.
        FindItemFragment activities = find(find.getChildFragmentManager().getFragments(), FindItemFragment.class);
        RecyclerView list = activities.getView().findViewById(R.id.rcv);
        assertEquals(LoginActivity.class.getName(), screen(tapItem(list, 0)));

        logIn("13800000001");
        assertTrue(tapItem(list, 0).getStringExtra("WEB").startsWith("https://portal.example/h5/activity/61?&token=" + TOKEN));
        // autoRefresh returns true when a refresh starts; after it the list holds the park's two
        // activities.
        assertTrue(((com.scwang.smartrefresh.layout.SmartRefreshLayout) activities.getView().findViewById(R.id.refreshLayout)).autoRefresh());
        assertEquals(2, list.getAdapter().getItemCount());
        assertTrue(tracked("f_find_page_activity"));
    }
}
