/*
 * Checks the resource list for park 1. The grid has two spans and three items, the third item's
 * title is checked, and a click on that item starts a screen whose WEB and NAME extras carry the
 * resource page and its contact.
 */
package com.renralia.yq.activities;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renralia.yq.AppTest;
import com.renralia.yq.R;
import com.renralia.yq.common.Constants;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class EcoloicalServiceListActivityTest extends AppTest {

    /** J30 list: the park's resources in two columns; a tap opens the resource with its contact bar. */
    @Test
    public void listsTheParksResources() {
        // Set before building, because the list loaded at start is the one for this park.
        Constants.PARKID = 1;
        EcoloicalServiceListActivity activity = Robolectric.buildActivity(EcoloicalServiceListActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rcv);
        assertEquals(2, ((GridLayoutManager) list.getLayoutManager()).getSpanCount());
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("知识产权", ((TextView) list.findViewHolderForAdapterPosition(2).itemView
                .findViewById(R.id.tv_title)).getText().toString());

        // Position 2 is the last item of the three-item adapter.
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals("https://portal.example/h5/eco/403", web.getStringExtra("WEB"));
        assertEquals("郑代理", web.getStringExtra("NAME"));
    }
}
