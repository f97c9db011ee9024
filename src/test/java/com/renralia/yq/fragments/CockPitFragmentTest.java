/*
 * Tests CockPitFragment as MainActivity shows it when a product's layout list contains an
 * l_bi_layout section. openCockpit patches the first gsld product in the fake store, logs in,
 * builds MainActivity and searches the fragment tree for the cockpit. tab, web and shown then
 * reach each pager page, its inner platform WebView and the URL it last loaded. The tests cover
 * the dashboard tabs and buttons, the organisation picker that reloads pages for the chosen
 * organisation, and the page's JavaScript calls for resizing and opening a chart in landscape.
 */
package com.renralia.yq.fragments;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonParser;
import com.renralia.yq.AppTest;
import com.renralia.yq.R;
import com.renralia.yq.activities.HWebActivity;
import com.renralia.yq.activities.MainActivity;
import com.renralia.yq.server.BackendServer;
import com.renralia.yq.utils.ScreenUtils;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

import static com.renralia.yq.fragments.HomeReportFragmentTest.popup;
import static com.renralia.yq.fragments.HomeReportFragmentTest.tap;
import static com.renralia.yq.fragments.HomeReportFragmentTest.tapRow;
import static com.renralia.yq.fragments.HomeReportFragmentTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J68 cockpit dashboards, placed by an l_bi_layout section (here GSLD's 工作台), with the J88 organisation picker. */
public class CockPitFragmentTest extends AppTest {
    /**
     * Set by openCockpit and used later to read started activities and to convert dp.
     */
    private MainActivity main;

    private CockPitFragment openCockpit() {
        // JsonObject.add replaces the product's appLayouts with a single l_bi_layout entry. This
        // must happen before MainActivity is built, since the layouts are read when it starts.
        BackendServer.store().obj("products").getAsJsonArray("gsld").get(0).getAsJsonObject()
                .add("appLayouts", JsonParser.parseString("[{\"layoutCode\":\"l_bi_layout\",\"layoutName\":\"驾驶舱\"}]"));
        logIn("13800000002");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        // Searches the top-level fragments and, recursively, their children.
        return find(main.getSupportFragmentManager().getFragments());
    }

    private static CockPitFragment find(List<Fragment> fragments) {
        for (Fragment f : fragments) {
            // Only added fragments are asked for their child manager; others count as not found.
            CockPitFragment found = f instanceof CockPitFragment ? (CockPitFragment) f
                    : f.isAdded() ? find(f.getChildFragmentManager().getFragments()) : null;
            if (found != null) {
                return found;
            }
        }
        // Returns null when no cockpit exists anywhere in the tree; callers then fail on first
        // use.
        return null;
    }

    private static CockPitItemFragment tab(CockPitFragment cockpit, int i) {
        ViewPager pager = cockpit.getView().findViewById(R.id.viewpager);
        // Relies on the adapter's getItem returning the page fragment already shown, since a fresh
        // instance would have no view.
        return (CockPitItemFragment) ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(i);
    }

    private static android.webkit.WebView web(CockPitItemFragment tab) {
        // The layout holds a wrapper WebView, and its getView gives the platform WebView whose
        // shadow records the last loaded URL.
        return (android.webkit.WebView) ((com.tencent.smtt.sdk.WebView) tab.getView().findViewById(R.id.wb)).getView();
    }

    private static String shown(CockPitItemFragment tab) {
        return shadowOf(web(tab)).getLastLoadedUrl();
    }

    /** J68: a tab per dashboard group, the first organisation's page; a button switches the page, one page needs no buttons. */
    @Test
    public void dashboardsLoadForTheFirstOrganisation() {
        CockPitFragment cockpit = openCockpit();
        TabLayout tabs = cockpit.getView().findViewById(R.id.tablayout);
        // The fake data has two dashboard groups, so there are two tabs.
        assertEquals(2, tabs.getTabCount());
        assertEquals("招商进度", String.valueOf(tabs.getTabAt(1).getText()));

        CockPitItemFragment first = tab(cockpit, 0);
        assertEquals("集团", text(first.getView(), R.id.tv_select));
        // The first organisation, with id 1, is selected at start, and its id is appended as
        // organId.
        assertEquals("https://portal.example/bi/income?organId=1", shown(first));
        // Tapping the second button row switches the dashboard page but keeps organId.
        tapRow(first.getView(), R.id.rcv, 1);
        assertEquals("https://portal.example/bi/rent?organId=1", shown(first));
        // The second tab has a single page, so its button list is hidden.
        assertEquals(View.GONE, tab(cockpit, 1).getView().findViewById(R.id.rcv).getVisibility());
    }

    /** J88: picking a park reloads the page for it, and the other tab follows when shown. */
    @Test
    public void organisationPickerReloadsEveryTab() {
        CockPitFragment cockpit = openCockpit();
        CockPitItemFragment first = tab(cockpit, 0);
        tap(first.getView().findViewById(R.id.tv_select));
        // Row 0 of the middle column and row 1 of the right column pick a park under a region. The
        // label then joins the three levels with hyphens.
        tapRow(popup(), R.id.rcv_mid, 0);
        tapRow(popup(), R.id.rcv_right, 1);
        tap(popup().findViewById(R.id.tv_sure));
        assertEquals("集团-华南区域-海湾产业园", text(first.getView(), R.id.tv_select));
        // The chosen park's id 112 replaces organId on the page already shown.
        assertEquals("https://portal.example/bi/income?organId=112", shown(first));

        ((TabLayout) cockpit.getView().findViewById(R.id.tablayout)).getTabAt(1).select();
        // Selecting the second tab and idling lets that page build its view, which then uses the
        // same chosen organisation.
        idle();
        CockPitItemFragment second = tab(cockpit, 1);
        assertEquals("集团-华南区域-海湾产业园", text(second.getView(), R.id.tv_select));
        assertEquals("https://portal.example/bi/invest?organId=112", shown(second));
    }

    /** J68 page calls: getWebH sizes the page; toLandScape opens the chart in landscape for the organisation. */
    @Test
    public void pageResizesAndOpensLandscape() throws Exception {
        CockPitFragment cockpit = openCockpit();
        CockPitItemFragment first = tab(cockpit, 0);
        // Fetches the JavaScript bridge registered under the name android from the shadow WebView,
        // so its methods can be called directly, as page script would call them.
        CockPitItemFragment.Js page = (CockPitItemFragment.Js) shadowOf(web(first)).getJavascriptInterface("android");
        // getWebH takes the page height as a string. Afterwards the refresh layout has a positive
        // height and the web view is 30dp shorter than it.
        page.getWebH("1600");
        int refreshH = first.getView().findViewById(R.id.refreshLayout).getLayoutParams().height;
        assertTrue(refreshH > 0);
        assertEquals(refreshH - ScreenUtils.dp2px(main, 30), first.getView().findViewById(R.id.wb).getLayoutParams().height);
        idle();
        // After a layout pass the pager is expected to be taller than the refresh layout inside
        // it.
        assertTrue(cockpit.getView().findViewById(R.id.viewpager).getHeight() > refreshH);

        // toLandScape takes JSON with url and title. The current organisation's organId is
        // appended to the url before HWebActivity is started with it in URL.
        page.toLandScape("{\"url\":\"https://portal.example/bi/income/full\",\"title\":\"租金收入\"}");
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(HWebActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("https://portal.example/bi/income/full?organId=1", intent.getStringExtra("URL"));
        HWebActivity landscape = Robolectric.buildActivity(HWebActivity.class, intent).setup().get();
        assertEquals("租金收入", text(landscape.findViewById(R.id.ll_root), R.id.iv_back));
        android.webkit.WebView view = (android.webkit.WebView) ((com.tencent.smtt.sdk.WebView) landscape.findViewById(R.id.wv_task)).getView();
        // When loading, HWebActivity adds a pname parameter after the organId it was given.
        assertEquals("https://portal.example/bi/income/full?organId=1&pname=园区", shadowOf(view).getLastLoadedUrl());
        // Landscape comes from HWebActivity's manifest entry, read through the package manager
        // rather than from the running activity.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE,
                main.getPackageManager().getActivityInfo(landscape.getComponentName(), 0).screenOrientation);
        tap(landscape.findViewById(R.id.iv_back));
        assertTrue(landscape.isFinishing());
    }
}
