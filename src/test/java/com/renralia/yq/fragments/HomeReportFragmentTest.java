/*
 * Tests the weekly report tab: opening it from the second bottom-bar button after login, the park
 * tabs and report cards, the company/park picker, the week wheel, and the colours that follow a
 * report's stage. openWeekly keeps the activity controller in mMain so the rotation test can
 * recreate the same activity. Views are reached through the pager adapter, the view holders of
 * each page's report list and Robolectric's latest popup window. Tests change the backend store
 * before a pick so that the next load returns the edited data.
 */
package com.renralia.yq.fragments;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.renralia.yq.AppTest;
import com.renralia.yq.R;
import com.renralia.yq.activities.MainActivity;
import com.renralia.yq.server.BackendServer;
import com.renralia.yq.widget.ChartView;
import com.renralia.yq.widget.popup.WheelView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCanvas;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** J67 weekly report tab, J88 company/park picker, J89 week wheel; GSLD's tabs hold 周报 second. */
public class HomeReportFragmentTest extends AppTest {

    /**
     * Set by openWeekly; rotationWithTheWeeklyTabOpen recreates the activity through it.
     */
    private ActivityController<MainActivity> mMain;

    /**
     * Logs in the second seeded account, taps the bottom bar's second child and returns the first
     * HomeReportFragment among the activity's top-level fragments; it fails with AssertionError if
     * none is attached.
     */
    private HomeReportFragment openWeekly() {
        logIn("13800000002");
        mMain = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = mMain.get();
        idle();
        ((ViewGroup) main.findViewById(R.id.bottom_bar)).getChildAt(1).performClick();
        idle();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeReportFragment) {
                return (HomeReportFragment) f;
            }
        }
        throw new AssertionError("no weekly tab");
    }

    /** The report page of the i-th park tab */
    private static View page(HomeReportFragment report, int i) {
        ViewPager pager = report.getView().findViewById(R.id.viewpager);
        return ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(i).getView();
    }

    /** Card i of a report page (0 basic info, 1 KPI, then the matters) */
    private static View card(View page, int i) {
        // A card that is not laid out has no view holder and this throws NullPointerException,
        // which is why kpiCard scrolls to the KPI card first.
        return ((RecyclerView) page.findViewById(R.id.rcv)).findViewHolderForAdapterPosition(i).itemView;
    }

    /** The KPI card, reached as the user does: its section tab scrolls the list to it */
    private static View kpiCard(View page) {
        ((TabLayout) page.findViewById(R.id.tablayout_holder)).getTabAt(1).select();
        // Lets the scroll caused by the tab selection finish before the holder at position 1 is
        // read.
        idle();
        return card(page, 1);
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private static List<String> titles(TabLayout tabs) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            titles.add(String.valueOf(tabs.getTabAt(i).getText()));
        }
        return titles;
    }

    /**
     * Content of the popup window most recently shown anywhere in the application, read again
     * after every tap that opens or changes a popup.
     */
    static View popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /**
     * Runs the click and then idles so that work it posts on the main looper finishes before the
     * next assertion.
     */
    static void tap(View v) {
        v.performClick();
        idle();
    }

    /**
     * list is the id of a RecyclerView inside pop; the row at position must be laid out.
     */
    static void tapRow(View pop, int list, int position) {
        tap(((RecyclerView) pop.findViewById(list)).findViewHolderForAdapterPosition(position).itemView);
    }

    private static int solid(View v) {
        // The fill colour of a GradientDrawable background; any other background type throws
        // ClassCastException.
        return ((GradientDrawable) v.getBackground()).getColor().getDefaultColor();
    }

    /** Opens the week wheel, turns it to the given row and confirms */
    private static void pickWeek(View page, int row) {
        tap(page.findViewById(R.id.tv_look));
        WheelView wheel = popup().findViewById(R.id.wv);
        // Offset = row × height of the first item in the wheel's first child, e.g. row 2 with 40
        // px rows scrolls to 80.
        wheel.scrollTo(0, row * ((ViewGroup) wheel.getChildAt(0)).getChildAt(0).getHeight());
        // The release lets the wheel act on its scroll position, and 100 ms of main-looper time
        // runs any delayed work it posts before tv_sure confirms the choice.
        wheel.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        tap(popup().findViewById(R.id.tv_sure));
    }

    /** J67: the first company's parks as tabs, each page with its park's latest report; stage 2 draws the KPI gauges. */
    @Test
    public void weeklyTabShowsEachParksLatestReport() {
        HomeReportFragment report = openWeekly();
        assertEquals("华南园区运营公司", text(report.getView(), R.id.tv_select));
        // The header names the first company, and its two parks become the park tabs.
        assertEquals(List.of("科技创新园", "海湾产业园"), titles(report.getView().findViewById(R.id.tablayout)));

        View page = page(report, 0);
        assertEquals("科技创新园二期 第23周周报", text(card(page, 0), R.id.tv_title));
        // Section tabs are basic info, KPI, then one per matter in the latest report, here two
        // matters.
        assertEquals(List.of("基本信息", "年度KPI及关键指标", "招商运营", "工程建设"), titles(page.findViewById(R.id.tablayout_holder)));
        assertEquals("海湾产业园 第23周周报", text(card(page(report, 1), 0), R.id.tv_title));

        View kpi = kpiCard(page);
        assertEquals("65%", text(kpi, R.id.tv_point));
        ChartView gauge = ((RecyclerView) kpi.findViewById(R.id.rcv_info)).findViewHolderForAdapterPosition(0)
                .itemView.findViewById(R.id.cv_progress);
        Canvas canvas = new Canvas();
        gauge.draw(canvas);
        ShadowCanvas drawn = shadowOf(canvas);
        // The gauge's first drawn text is the percentage with one decimal.
        assertEquals("65.0%", drawn.getDrawnTextEvent(0).text);
        // Arc index 1 sweeps its share of a 148° span: 148 × 0.65 = 96.2°.
        assertEquals(148 * 0.65f, drawn.getDrawnArc(1).sweepAngle, 0.01f);
    }

    /** Rotating with the weekly tab open recreates its pages instead of crashing. */
    @Test
    public void rotationWithTheWeeklyTabOpen() {
        openWeekly();
        // recreate destroys and rebuilds the activity as on rotation; the tab is tapped again on
        // the new instance before the header is read.
        MainActivity main = mMain.recreate().get();
        idle();
        ((ViewGroup) main.findViewById(R.id.bottom_bar)).getChildAt(1).performClick();
        idle();
        assertEquals("华南园区运营公司", text(main.findViewById(R.id.fl_main), R.id.tv_select));
    }

    /** J88: a company alone gives a tab per park; a park gives just that park's report. */
    @Test
    public void pickerSwitchesCompanyThenPark() {
        HomeReportFragment report = openWeekly();
        View root = report.getView();
        tap(root.findViewById(R.id.ll_select));
        // Row 1 of the left list is the second company; confirming without a park gives one tab
        // per park of that company.
        tapRow(popup(), R.id.rcv_left, 1);
        tap(popup().findViewById(R.id.tv_sure));
        assertEquals("珠江园区运营公司", text(root, R.id.tv_select));
        assertEquals(List.of("珠江数码园"), titles(root.findViewById(R.id.tablayout)));
        assertEquals("珠江数码园 第23周周报", text(card(page(report, 0), 0), R.id.tv_title));

        tap(root.findViewById(R.id.ll_select));
        tapRow(popup(), R.id.rcv_left, 0);
        // Picking a park in the middle list narrows the view to that park: the park tabs are
        // hidden and page 0 holds its report.
        tapRow(popup(), R.id.rcv_mid, 1);
        tap(popup().findViewById(R.id.tv_sure));
        assertEquals("海湾产业园", text(root, R.id.tv_select));
        assertEquals(View.GONE, root.findViewById(R.id.tablayout).getVisibility());
        assertEquals("海湾产业园 第23周周报", text(card(page(report, 0), 0), R.id.tv_title));

        // a company without any report keeps the shown one
        BackendServer.store().list("weeklyReports").remove(3);
        tap(root.findViewById(R.id.ll_select));
        tapRow(popup(), R.id.rcv_left, 1);
        tap(popup().findViewById(R.id.tv_sure));
        assertEquals("海湾产业园", text(root, R.id.tv_select));
    }

    /** J89: the wheel lists the park's weeks and loads the chosen one; a week without a report keeps the shown one. */
    @Test
    public void weekWheelLoadsTheChosenWeek() {
        View page = page(openWeekly(), 0);
        // Wheel row 1 is the week before the latest; its report has one matter, so three section
        // tabs.
        pickWeek(page, 1);
        assertEquals("科技创新园二期 第22周周报", text(card(page, 0), R.id.tv_title));
        assertEquals(List.of("基本信息", "年度KPI及关键指标", "招商运营"), titles(page.findViewById(R.id.tablayout_holder)));

        // Row 2 is a week without a report, so the week-22 report stays on the page.
        pickWeek(page, 2);
        assertEquals("科技创新园二期 第22周周报", text(card(page, 0), R.id.tv_title));
    }

    /** J89 rule: the cards and the wheel's button take the report stage's colour; stages 2 and 3 show KPI gauges. */
    @Test
    public void stageColoursFollowTheReport() {
        // Both tables are indexed by stage 0–3; the card and button colours differ slightly for
        // stages 0 and 1 and match for 2 and 3.
        int[] cardColours = {0xff8e90aa, 0xff00a47a, 0xffffd500, 0xffeb4343};
        int[] buttonColours = {0xff8c8ea6, 0xff00a474, 0xffffd500, 0xffeb4343};
        View page = page(openWeekly(), 0);
        // the latest report of 科技创新园
        JsonObject info = BackendServer.store().list("weeklyReports").get(0).getAsJsonObject().getAsJsonObject("weeklyInfo");
        for (int stage = 0; stage < 4; stage++) {
            info.addProperty("stage", stage);
            pickWeek(page, 0);
            View top = card(page, 0);
            assertEquals(cardColours[stage], solid(top.findViewById(R.id.ll_info_top)));
            // Only stage 2, the yellow one, uses dark 0xff333333 text; the other stages use white.
            assertEquals(stage == 2 ? 0xff333333 : Color.WHITE, ((TextView) top.findViewById(R.id.tv_tip)).getCurrentTextColor());
            assertEquals(stage >= 2 ? View.VISIBLE : View.GONE, kpiCard(page).findViewById(R.id.rcv_info).getVisibility());

            tap(page.findViewById(R.id.tv_look));
            TextView sure = popup().findViewById(R.id.tv_sure);
            assertEquals(buttonColours[stage], solid(sure));
            assertEquals(stage == 2 ? 0xff333333 : Color.WHITE, sure.getCurrentTextColor());
            // Closes the wheel without confirming so the next round opens a new popup.
            tap(popup().findViewById(R.id.ll_close));
        }
    }
}
