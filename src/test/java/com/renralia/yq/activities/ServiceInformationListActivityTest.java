/*
 * Tests the park news list for park 1 against the backend's informations list. One test checks a
 * row's text, and that a tap starts a web page with its URL in WEB and its share text in
 * SHARE_DES. The other pads the stored list to check page-by-page loading and that a refresh goes
 * back to page one.
 */
package com.renralia.yq.activities;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.renralia.yq.AppTest;
import com.renralia.yq.R;
import com.renralia.yq.common.Constants;
import com.renralia.yq.server.BackendServer;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ServiceInformationListActivityTest extends AppTest {

    /** J28: the park's news; a tap opens it with share extras. */
    @Test
    public void listsTheParksNews() {
        // PARKID is static, so it is set here to read park 1's news whatever an earlier test left.
        Constants.PARKID = 1;
        ServiceInformationListActivity activity = Robolectric.buildActivity(ServiceInformationListActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rcv);
        assertEquals(3, list.getAdapter().getItemCount());
        // Row 1 is news item 202, whose id appears in the page URL checked below.
        assertEquals("夏季用电安全提示", ((TextView) list.findViewHolderForAdapterPosition(1).itemView
                .findViewById(R.id.tv_content)).getText().toString());

        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals("https://portal.example/h5/news/202", web.getStringExtra("WEB"));
        assertEquals("用电安全", web.getStringExtra("SHARE_DES"));
    }

    /** Paging: loading stops at the last page; a refresh starts again at page one. */
    @Test
    public void pagesToTheLastPage() {
        JsonArray all = BackendServer.store().list("informations");
        // Pads the stored list to 25 entries by copying the first one under a new title.
        while (all.size() < 25) {
            JsonObject copy = all.get(0).deepCopy().getAsJsonObject();
            copy.addProperty("title", "资讯" + all.size());
            all.add(copy);
        }
        Constants.PARKID = 1;
        ServiceInformationListActivity activity = Robolectric.buildActivity(ServiceInformationListActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rcv);
        SmartRefreshLayout refresh = activity.findViewById(R.id.refreshLayout);
        assertEquals(20, list.getAdapter().getItemCount());
        assertTrue(refresh.autoLoadMore());
        // The second page raises the count to 24 and is the last, so a further autoLoadMore()
        // returns false.
        assertEquals(24, list.getAdapter().getItemCount());
        assertFalse(refresh.autoLoadMore());

        // A refresh replaces the rows with page one, 20 rows, and loading more is possible again.
        assertTrue(refresh.autoRefresh());
        assertEquals(20, list.getAdapter().getItemCount());
        assertTrue(refresh.autoLoadMore());
    }
}
