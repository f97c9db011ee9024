/*
 * Drives MainActivity under Robolectric against the in-process BackendServer and checks what the
 * user sees: bottom tabs read from the server, the page and tracking event of a tab tap, rebuilds
 * on rotation (also across a server stop and restart), the first-run guide, the grey mask flag,
 * the tab set chosen by role and token, and the offline retry panel. Every test starts through
 * launch(). The tabTitles and shows helpers then read the resulting view tree. Server data is
 * changed through BackendServer.store() before the launch or refresh that should see it, so the
 * order of those steps matters.
 */
package com.renralia.yq.activities;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonArray;
import com.renralia.yq.AppTest;
import com.renralia.yq.R;
import com.renralia.yq.common.Constants;
import com.renralia.yq.fragments.HomeTabFragment;
import com.renralia.yq.net.NetConfig;
import com.renralia.yq.server.BackendServer;
import com.renralia.yq.utils.BuriedPointsUtils;
import com.renralia.yq.widget.popup.ParkSelectDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainActivityTest extends AppTest {

    /**
     * Each call builds a new activity instance; setup() takes it through create, start and resume,
     * and idle() comes after so the checks read views after the activity's startup loading.
     */
    private MainActivity launch() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return main;
    }

    /**
     * Reads each bottom-bar item's title from its child at index 1, so each item must be a
     * ViewGroup whose second child is a TextView. A missing bar gives an empty list instead of an
     * exception, which the offline and empty-layout checks rely on. A bar of three items gives
     * three titles in bar order.
     */
    private static List<String> tabTitles(MainActivity main) {
        ViewGroup bar = main.findViewById(R.id.bottom_bar);
        List<String> titles = new ArrayList<>();
        for (int i = 0; bar != null && i < bar.getChildCount(); i++) {
            titles.add(((TextView) ((ViewGroup) bar.getChildAt(i)).getChildAt(1)).getText().toString());
        }
        return titles;
    }

    /**
     * Depth-first search for a visible TextView whose text equals the given string. A view that is
     * not VISIBLE ends the search of its whole subtree, so text on a hidden page never counts as
     * shown.
     */
    private static boolean shows(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return true;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (shows(((ViewGroup) v).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** J8, J10: the tabs come from the server; a tap shows its page and records a tracking event; a rotation rebuilds them. */
    @Test
    public void bottomTabsShowTheirPages() {
        MainActivity main = launch();
        assertEquals(List.of("首页", "探房", "我的"), tabTitles(main));

        ((ViewGroup) main.findViewById(R.id.bottom_bar)).getChildAt(1).performClick();
        // The tap selects the second tab; after idle() its page inside fl_main must show the
        // expected building name.
        idle();
        assertTrue(shows(main.findViewById(R.id.fl_main), "创新一号楼"));
        // Any event in the recorded list whose funcCode is the house-page code makes the check
        // pass; the events need not be in any order.
        boolean logged = false;
        for (Map event : BuriedPointsUtils.getList(main)) {
            logged |= "p_house_page".equals(event.get("funcCode"));
        }
        assertTrue(logged);

        // 转屏重建：各页能重新创建，首页照常从服务端重建
        ActivityController<MainActivity> rotated = Robolectric.buildActivity(MainActivity.class).setup();
        // A second activity, held by its controller, is used for the rotation checks because only
        // the controller can recreate it; recreate() destroys and rebuilds it as a configuration
        // change would, and the tabs must come back the same.
        idle();
        rotated.recreate();
        idle();
        assertEquals(List.of("首页", "探房", "我的"), tabTitles(rotated.get()));

        // 服务端不通时重建：留下的首页记得自己是哪个 tab，服务端回来后下拉即出分区
        BackendServer.stop();
        // With the server stopped the rebuilt activity cannot load its tabs, so only fragments
        // restored from saved state remain; the server is started again before the pull-to-refresh
        // below.
        rotated.recreate();
        idle();
        BackendServer.start();
        // Only a HomeTabFragment whose view is on screen is refreshed; autoRefresh and idle() must
        // load its sections from the restarted server, which needs the restored fragment to still
        // know which tab it serves.
        for (Fragment f : rotated.get().getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeTabFragment && f.getView().isShown()) {
                ((SmartRefreshLayout) f.getView().findViewById(R.id.refreshLayout)).autoRefresh();
                idle();
                assertTrue(shows(f.getView(), "园区福利"));
            }
        }

        // 园区选择框在界面停下、状态已保存后才到：不崩溃，回到前台时显示
        rotated.pause().saveInstanceState(new Bundle()).stop();
        // The activity is paused, has its state saved and is stopped, the state in which a
        // fragment commit throws; refeashPark(true) is called then, and idleFor advances the main
        // looper by 200 ms so work posted with such a delay runs while the activity is still
        // stopped.
        rotated.get().refeashPark(true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        rotated.start().resume();
        idle();
        // Only after start and resume must the park dialog be in the fragment manager under the
        // tag confirm.
        assertTrue(rotated.get().getSupportFragmentManager().findFragmentByTag("confirm") instanceof ParkSelectDialog);
    }

    /** J5: the guide shows the park on the first run only. */
    @Test
    public void guideShownOnFirstRunOnly() {
        // On the first launch the most recent dialog is the guide, and its tv_zone holds the park
        // name.
        launch();
        Dialog guide = ShadowDialog.getLatestDialog();
        assertEquals("科技创新园", ((TextView) guide.getWindow().getDecorView().findViewById(R.id.tv_zone)).getText().toString());

        // Clearing the recorded dialogs means the second launch is judged only by the dialogs it
        // shows itself; none of them may contain the guide's tv_start view.
        ShadowDialog.reset();
        launch();
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            assertNull(d.getWindow().getDecorView().findViewById(R.id.tv_start));
        }
    }

    /** J7: the server's mask flag turns the window grey. */
    @Test
    public void greyMaskFollowsTheServerFlag() {
        // Without the flag the decor view has no layer; setting maskFlag in the store makes the
        // next launch give it a hardware layer, checked here by layer type only.
        assertEquals(View.LAYER_TYPE_NONE, launch().getWindow().getDecorView().getLayerType());
        BackendServer.store().obj("mask").addProperty("maskFlag", "true");
        assertEquals(View.LAYER_TYPE_HARDWARE, launch().getWindow().getDecorView().getLayerType());
    }

    /** The role picks the layout: v2 for other roles; an expired token falls back to the common tabs. */
    @Test
    public void roleAndTokenPickTheLayout() {
        // This user's role selects the other layout, whose first tab differs from the common set.
        logIn("13800000002");
        assertEquals("工作台", tabTitles(launch()).get(0));

        logIn("13800000001");
        // The stored token is changed to a new value, so the token the app holds no longer
        // matches; the launch must then clear the login bean and the token and fall back to the
        // common tabs.
        BackendServer.store().userByMobile("13800000001").addProperty("token", "reissued");
        MainActivity main = launch();
        assertNull(Constants.LOGINBEAN);
        assertEquals("", NetConfig.TOKEN);
        assertEquals("首页", tabTitles(main).get(0));
    }

    /** No network: the retry panel; retry with the network back builds the tabs. An empty layout builds none. */
    @Test
    public void offlineRetryAndEmptyLayout() {
        // The current network info is kept so it can be put back; setting it to null makes the
        // device look offline for the first launch.
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        MainActivity main = launch();
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_nonet).getVisibility());
        assertTrue(tabTitles(main).isEmpty());

        // With the network restored, one retry click must hide the panel, show fl_main and build
        // the tabs.
        shadowOf(cm).setActiveNetworkInfo(online);
        main.findViewById(R.id.tv_retry).performClick();
        idle();
        assertEquals(View.GONE, main.findViewById(R.id.ll_nonet).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.fl_main).getVisibility());
        assertEquals("首页", tabTitles(main).get(0));

        // An empty product array under cyyq leaves the layout empty, so the next launch builds no
        // tab.
        BackendServer.store().obj("products").add("cyyq", new JsonArray());
        assertTrue(tabTitles(launch()).isEmpty());

        // server down: the park list is asked for once more, not endlessly
        BackendServer.stop();
        // With the server stopped this launch must still return, with no tabs.
        assertTrue(tabTitles(launch()).isEmpty());
    }
}
