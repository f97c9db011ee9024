/*
 * Checks the function picker against the in-process backend. One list holds the user's own
 * functions and the other holds every available one; in edit mode a tap on a row moves it in or
 * out. The helpers scroll a row into view before touching its view holder, because RecyclerView
 * binds only rows near the viewport. The cases cover saving an edited order to the store and to
 * the home grid, the fourteen-item cap, an empty search after the server is stopped, and the
 * single-category mode opened by the TYPE extras.
 */
package com.renralia.yq.activities;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.renralia.yq.AppTest;
import com.renralia.yq.R;
import com.renralia.yq.common.ActivityManager;
import com.renralia.yq.common.Constants;
import com.renralia.yq.server.BackendServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CommonFunctionActivityTest extends AppTest {

    /**
     * Scrolls and runs the main looper first so the row has a bound view holder;
     * findViewHolderForAdapterPosition returns null for an unbound row, and the click would then
     * throw.
     */
    private static void tap(RecyclerView list, int position) {
        list.scrollToPosition(position);
        idle();
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /**
     * Reads each row's title in adapter order without scrolling, so every position must already be
     * bound once the looper is idle.
     */
    private static List<String> titles(RecyclerView list) {
        idle();
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            titles.add(((TextView) list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.tv_title)).getText().toString());
        }
        return titles;
    }

    /** J31: edit my functions (remove one, add one), save: the order is stored and the home grid shows it. */
    @Test
    public void editAndSaveMyFunctions() {
        logIn("13800000001");
        // Clearing the tracked activity list keeps screens from earlier cases out of it; the main
        // activity built next is the one whose home grid is checked after saving.
        ActivityManager.getInstance().getActivityList().clear();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        CommonFunctionActivity activity = Robolectric.buildActivity(CommonFunctionActivity.class).setup().get();
        RecyclerView mine = activity.findViewById(R.id.rcv_select);
        RecyclerView all = activity.findViewById(R.id.rcv_orthers);
        assertEquals(List.of("门禁系统", "园区信息", "入驻申请", "企业风采"), titles(mine));
        assertEquals(13, all.getAdapter().getItemCount());

        TextView editor = activity.findViewById(R.id.tv_editor);
        editor.performClick();
        assertEquals("完成", editor.getText().toString());
        // In edit mode, tapping row 0 of the user's list drops its first function and tapping row
        // 4 of the full list appends that function at the end, which gives the expected four-item
        // order.
        tap(mine, 0);
        tap(all, 4);
        assertEquals(List.of("园区信息", "入驻申请", "企业风采", "装修申请"), titles(mine));
        editor.performClick();
        idle();

        assertTrue(activity.isFinishing());
        // The saved record holds the function ids in the order of the edited list.
        assertEquals(JsonParser.parseString("[2,3,6,4]"), BackendServer.store().list("commonFunctions").get(0).getAsJsonObject().get("funcIds"));
        RecyclerView home = findHomeGrid(main);
        // The home grid shows the same four functions followed by a trailing "more" entry.
        assertEquals(List.of("园区信息", "入驻申请", "企业风采", "装修申请", "更多"), titles(home));
    }

    private static RecyclerView findHomeGrid(MainActivity main) {
        return main.findViewById(R.id.ll_content_home).findViewById(R.id.rcv);
    }

    /** J31 rule: at most 14 functions are shown as mine and no 15th can be added. */
    @Test
    public void atMostFourteenFunctions() {
        // Adds six copies of the first function with ids 11 to 16 and sets the user's saved ids to
        // 1 through 15, so the saved list names fifteen functions before the screen loads; only
        // fourteen should appear.
        JsonArray functions = BackendServer.store().list("functions");
        JsonArray ids = new JsonArray();
        for (int id = 11; id <= 16; id++) {
            JsonObject copy = functions.get(0).deepCopy().getAsJsonObject();
            copy.addProperty("funcId", id);
            copy.addProperty("funcName", "功能" + id);
            functions.add(copy);
        }
        for (int id = 1; id <= 15; id++) {
            ids.add(id);
        }
        BackendServer.store().list("commonFunctions").get(0).getAsJsonObject().add("funcIds", ids);
        logIn("13800000001");
        Constants.PARKID = 1;
        CommonFunctionActivity activity = Robolectric.buildActivity(CommonFunctionActivity.class).setup().get();
        RecyclerView mine = activity.findViewById(R.id.rcv_select);
        assertEquals(14, mine.getAdapter().getItemCount());

        activity.findViewById(R.id.tv_editor).performClick();
        tap(activity.findViewById(R.id.rcv_orthers), 11);
        assertTrue(ShadowToast.showedCustomToast("最多可添加14个常用功能", R.id.toast_tv));
        assertEquals(14, mine.getAdapter().getItemCount());
    }

    /** A failed function list leaves the search with nothing to find. */
    @Test
    public void searchAfterFailedLoad() {
        logIn("13800000001");
        BackendServer.stop();
        CommonFunctionActivity activity = Robolectric.buildActivity(CommonFunctionActivity.class).setup().get();
        MyBusinessColleaguesActivityTest.search(activity, "门禁");
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.rcv_search)).getAdapter().getItemCount());
    }

    /** J34 target: one category only, without the editor; its functions open as usual. */
    @Test
    public void oneCategory() {
        logIn("13800000001");
        Intent intent = new Intent().putExtra("TYPE", "2").putExtra("TYPEName", "企业服务");
        CommonFunctionActivity activity = Robolectric.buildActivity(CommonFunctionActivity.class, intent).setup().get();
        assertEquals("企业服务", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.ll_commom).getVisibility());
        RecyclerView all = activity.findViewById(R.id.rcv_orthers);
        assertEquals(4, all.getAdapter().getItemCount());
        tap(all, 1);
        assertEquals(ComWallListActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
