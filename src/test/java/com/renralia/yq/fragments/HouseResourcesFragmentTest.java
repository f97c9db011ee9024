package com.renralia.yq.fragments;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.renralia.yq.AppTest;
import com.renralia.yq.R;
import com.renralia.yq.activities.MainActivity;
import com.renralia.yq.server.BackendServer;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J10 the housing tab of park 1. */
public class HouseResourcesFragmentTest extends AppTest {

    /** J10: recommended communities come a Constants.PAGESIZE page at a time; pulling up loads the rest. */
    @Test
    public void recommendationsLoadPageByPage() {
        fill("communities", 25);
        SmartRefreshLayout page = open();
        RecyclerView list = page.findViewById(R.id.rcv_recommend);
        assertEquals(20, list.getAdapter().getItemCount());
        assertTrue(page.autoLoadMore());
        assertEquals(25, list.getAdapter().getItemCount());
    }

    /** New houses go two to a banner page, five pages at most. */
    @Test
    public void newHousesFillAtMostFiveBannerPages() {
        fill("newHouseList", 11);
        Banner banner = open().findViewById(R.id.banner);
        assertEquals(5, banner.getRealCount());
    }

    /** Copies the park's first entry of field until it holds count entries. */
    private static void fill(String field, int count) {
        JsonArray items = BackendServer.store().obj("houses").getAsJsonObject("1").getAsJsonArray(field);
        while (items.size() < count) {
            JsonObject copy = items.get(0).getAsJsonObject().deepCopy();
            copy.addProperty(field.equals("communities") ? "communityId" : "houseId", String.valueOf(2000 + items.size()));
            items.add(copy);
        }
    }

    /** Opens the housing tab and returns its refresh layout, which holds the banner and the list. */
    private static SmartRefreshLayout open() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        ((ViewGroup) main.findViewById(R.id.bottom_bar)).getChildAt(1).performClick();
        idle();
        View page = main.findViewById(R.id.rcv_recommend);
        while (!(page instanceof SmartRefreshLayout)) {
            page = (View) page.getParent();
        }
        return (SmartRefreshLayout) page;
    }
}
