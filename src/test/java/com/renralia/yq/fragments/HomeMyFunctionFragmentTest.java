/*
 * Drives the "me" tab of MainActivity under Robolectric and checks which screen each function row
 * opens. The test adds an H5 row to the backend store's mine layout before building the activity,
 * logs in, switches to the tab and finds HomeMyFunctionFragment through HomeSectionsTest.find.
 * Each tap goes through click, which returns the next intent the main activity started. Clearing
 * NetConfig.TOKEN partway through turns the same rows into logged-out taps, so the company row
 * then leads to login while settings still opens.
 */
package com.renralia.yq.fragments;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonParser;
import com.renralia.yq.AppTest;
import com.renralia.yq.R;
import com.renralia.yq.activities.LoginActivity;
import com.renralia.yq.activities.MainActivity;
import com.renralia.yq.activities.MyBusinessListActivity;
import com.renralia.yq.activities.SetActivity;
import com.renralia.yq.common.ActivityManager;
import com.renralia.yq.net.NetConfig;
import com.renralia.yq.server.BackendServer;
import com.renralia.yq.web.WebActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J15 the function rows of the "me" tab. */
public class HomeMyFunctionFragmentTest extends AppTest {

    /** J15: company needs login, settings does not, an H5 row (forwardType 3) carries the token. */
    @Test
    public void rowsOpenTheirPages() {
        // The extra row has to be in the store before MainActivity is built so that it is part of
        // the layout the tab loads; forwardType "3" marks it as the H5 row whose URL should gain
        // the token.
        BackendServer.store().obj("sections").getAsJsonObject("default").getAsJsonArray("l_mine_layout")
                .add(JsonParser.parseString("{\"id\":44,\"code\":\"f_mine_points\",\"title\":\"积分\",\"icon\":\"\","
                        + "\"url\":\"https://portal.example/h5/points\",\"forwardType\":\"3\"}"));
        // Starts from an empty activity list in ActivityManager before this test's activity is
        // created.
        ActivityManager.getInstance().getActivityList().clear();
        logIn("13800000001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.go("p_me_page");
        idle();
        RecyclerView rows = HomeSectionsTest.find(main.getSupportFragmentManager().getFragments(), HomeMyFunctionFragment.class)
                .getView().findViewById(R.id.rcv);
        // The seeded rows plus the one added above make four, and the added row is the last, at
        // position 3.
        assertEquals(4, rows.getAdapter().getItemCount());

        assertEquals(MyBusinessListActivity.class.getName(), click(main, rows, 0).getComponent().getClassName());
        Intent h5 = click(main, rows, 3);
        assertEquals(WebActivity.class.getName(), h5.getComponent().getClassName());
        // The first argument is the failure message, so a mismatch prints the URL that was
        // actually built: the row's url, then "?token=", the current token and "&loginType=".
        assertTrue(h5.getStringExtra("WEB"), h5.getStringExtra("WEB").startsWith(
                "https://portal.example/h5/points?token=" + NetConfig.TOKEN + "&loginType="));

        // An empty token is read as logged out.
        NetConfig.TOKEN = "";
        assertEquals(LoginActivity.class.getName(), click(main, rows, 0).getComponent().getClassName());
        assertEquals(SetActivity.class.getName(), click(main, rows, 2).getComponent().getClassName());
    }

    /**
     * findViewHolderForAdapterPosition yields null for a row that is not laid out, so only rows on
     * screen can be tapped; getNextStartedActivity gives and consumes the oldest unread started
     * intent, or null if none.
     */
    private static Intent click(MainActivity main, RecyclerView rows, int position) {
        rows.findViewHolderForAdapterPosition(position).itemView.performClick();
        return shadowOf(main).getNextStartedActivity();
    }
}
