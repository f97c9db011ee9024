/*
 * Robolectric check of the company list for park 1: it builds the activity, checks the adapter
 * holds the two companies the in-process backend serves, then clicks the second row and reads the
 * started intent's extras for the web page, contact name, phone and the flag that shows the
 * contact bar.
 */
package com.renralia.yq.activities;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renralia.yq.AppTest;
import com.renralia.yq.R;
import com.renralia.yq.common.Constants;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ComWallListActivityTest extends AppTest {

    /** J29 list: the park's companies; a tap opens the company page with its contact bar. */
    @Test
    public void listsTheParksCompanies() {
        // The list request uses this static park id, so it must be set before the activity is
        // built.
        Constants.PARKID = 1;
        ComWallListActivity activity = Robolectric.buildActivity(ComWallListActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rcv);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("深圳蓝鲸生物有限公司", ((TextView) list.findViewHolderForAdapterPosition(1).itemView
                .findViewById(R.id.tv_title)).getText().toString());

        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals("https://portal.example/h5/wall/302", web.getStringExtra("WEB"));
        assertEquals("吴经理", web.getStringExtra("NAME"));
        assertEquals("0755-88880302", web.getStringExtra("PHONE"));
        assertTrue(web.getBooleanExtra("SHOW", false));
    }
}
