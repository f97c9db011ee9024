/*
 * Hands ShareOfficeAndParkRecommendActivity the l_park_recommend items from the fake store's
 * default sections, as a Serializable list in the DATA extra along with TITLE and BGTYPE. It then
 * checks the title, the row count and the second park's name, and that tapping that row starts
 * WebActivity on that park's page.
 */
package com.renralia.yq.activities;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renralia.yq.AppTest;
import com.renralia.yq.R;
import com.renralia.yq.bean.HomeItemBean;
import com.renralia.yq.server.BackendServer;
import com.renralia.yq.web.WebActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.Serializable;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ShareOfficeAndParkRecommendActivityTest extends AppTest {

    /** J21: the strip's "more" list shows the parks it was handed; a tap opens the park page. */
    @Test
    public void listsTheParksAndOpensOne() {
        // Gson parses the JSON array into HomeItemBean objects, the type the activity reads from
        // DATA. The anonymous TypeToken keeps the generic list type at runtime.
        List<HomeItemBean> parks = new Gson().fromJson(BackendServer.store().obj("sections").getAsJsonObject("default")
                .getAsJsonArray("l_park_recommend"), new TypeToken<List<HomeItemBean>>() {}.getType());
        Intent intent = new Intent().putExtra("DATA", (Serializable) parks).putExtra("TITLE", "园区推荐").putExtra("BGTYPE", 1);
        ShareOfficeAndParkRecommendActivity activity = Robolectric.buildActivity(ShareOfficeAndParkRecommendActivity.class, intent).setup().get();

        assertEquals("园区推荐", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        RecyclerView list = activity.findViewById(R.id.rcv);
        // The store's default section holds two parks, so position 1 below is the last row.
        assertEquals(2, list.getAdapter().getItemCount());
        TextView park = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_park);
        assertEquals("海湾产业园", park.getText().toString());

        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        // Only the prefix is checked: the park id 2, an empty query start and the loginType key,
        // whose value is not checked.
        assertTrue(web.getStringExtra("WEB").startsWith("https://portal.example/h5/park/2?&loginType="));
    }
}
