/*
 * Covers the park picker reached with different FROM_TYPE extras, logged out and logged in as two
 * users with different roles. Each test opens the picker through open(), then taps a row of the
 * visible tab through clickRow(). It then checks where the choice went: the static Constants,
 * shared preferences, the backend user, the result intent or the next started activity. The setup
 * clears the tracked activity list and fixes the located city, so each test starts from the same
 * state whatever ran before.
 */
package com.renralia.yq.activities;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.renralia.yq.AppTest;
import com.renralia.yq.R;
import com.renralia.yq.bean.ParkByCityBean;
import com.renralia.yq.common.ActivityManager;
import com.renralia.yq.common.Constants;
import com.renralia.yq.server.BackendServer;
import com.renralia.yq.utils.PermissionUtil;
import com.renralia.yq.utils.SharePreferenceUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J16: the park picker, per FROM_TYPE, logged out and in, CYYQ and other roles. */
public class ParkSelectActivityTest extends AppTest {

    @Before
    public void reset() {
        // Empties the shared activity list so no activity tracked by an earlier test is present
        // when the picker finishes or returns.
        ActivityManager.getInstance().getActivityList().clear();
        // Constants fields are static and outlive a test, so the located city is reset here; one
        // test changes it.
        Constants.LOCAL_CITY = "深圳市";
    }

    /** J16 from the home header (FROM_TYPE 5), logged out: the park is kept on the phone only. */
    @Test
    public void switchParkLoggedOutKeepsItLocally() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        assertEquals(1, Constants.PARKID);
        // Location permission is granted before the tap on the zone label; the next started
        // activity is then expected to be the picker with FROM_TYPE 5.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionUtil.LOCATION);
        main.findViewById(R.id.tv_zone).performClick();
        idle();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(5, intent.getIntExtra("FROM_TYPE", 0));
        // 转屏重建后照常选园区
        ParkSelectActivity picker = Robolectric.buildActivity(ParkSelectActivity.class, intent).setup().recreate().get();
        idle();

        assertEquals("深圳市", ((TextView) picker.findViewById(R.id.tv_city)).getText().toString());
        clickRow(picker, 1, "海湾产业园");

        // Logged out, the choice lives only in Constants and shared preferences: PARKID 2 and the
        // city under LASTCITY. The picker closes while MainActivity stays open.
        assertEquals(2, Constants.PARKID);
        assertEquals("海湾产业园", Constants.PARK_NAME);
        assertEquals(2, SharePreferenceUtils.getInt(main, "PARKID"));
        assertEquals("深圳市", SharePreferenceUtils.getString(main, "LASTCITY"));
        assertTrue(picker.isFinishing());
        assertFalse(main.isFinishing());
    }

    /** Logged in as CYYQ the switch goes to the server; the current park just closes the picker. */
    @Test
    public void switchParkLoggedInChangesTheUsersPark() {
        logIn("13800000001");
        Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals(1, Constants.PARKID);

        // Picking the current park (row 0, id 1) only closes the picker and leaves the stored
        // parkId at 1; row 1 then changes it to 2 both on the server and in Constants.
        ParkSelectActivity picker = open(5);
        clickRow(picker, 0, "科技创新园");
        assertTrue(picker.isFinishing());
        assertEquals(1, user("13800000001").get("parkId").getAsInt());

        clickRow(open(5), 1, "海湾产业园");
        assertEquals(2, user("13800000001").get("parkId").getAsInt());
        assertEquals(2, Constants.PARKID);
        assertEquals("海湾产业园", Constants.PARK_NAME);
    }

    /** Other roles switch through the special-park config, which refreshes their tabs. */
    @Test
    public void switchParkAsOtherRoleLoadsItsConfig() {
        logIn("13800000002");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // This user logs in under client code gsld-app. After the switch both the PARKID and
        // PARKADID preferences hold 2, and the home header already shows the new park name.
        assertEquals("gsld-app", Constants.CLIENTCODE);

        ParkSelectActivity picker = open(5);
        clickRow(picker, 1, "海湾产业园");

        assertEquals(2, user("13800000002").get("parkId").getAsInt());
        assertEquals(2, Constants.PARKID);
        assertEquals(2, SharePreferenceUtils.getInt(main, "PARKID"));
        assertEquals(2, SharePreferenceUtils.getInt(main, "PARKADID"));
        assertEquals("海湾产业园", ((TextView) main.findViewById(R.id.tv_zone)).getText().toString());
        assertTrue(picker.isFinishing());
    }

    /** FROM_TYPE 1/3 return the park; 0/2 go on to bind a company in it. */
    @Test
    public void otherFromTypesReturnOrBindThePark() {
        // FROM_TYPE 1 and 3 finish with RESULT_OK and put the chosen ParksBean under DATA.
        for (int fromType : new int[]{1, 3}) {
            ParkSelectActivity picker = open(fromType);
            clickRow(picker, 1, "海湾产业园");
            assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
            ParkByCityBean.ParksBean park = (ParkByCityBean.ParksBean) shadowOf(picker).getResultIntent().getSerializableExtra("DATA");
            assertEquals(2, park.getId());
        }
        // FROM_TYPE 0 and 2 instead start ApplyBindComActivity, forwarding the same FROM_TYPE and
        // the park, while the picker stays open.
        for (int fromType : new int[]{0, 2}) {
            ParkSelectActivity picker = open(fromType);
            clickRow(picker, 0, "科技创新园");
            Intent next = shadowOf(picker).getNextStartedActivity();
            assertEquals(ApplyBindComActivity.class.getName(), next.getComponent().getClassName());
            assertEquals(fromType, next.getIntExtra("FROM_TYPE", -1));
            assertEquals(1, ((ParkByCityBean.ParksBean) next.getSerializableExtra("DATA")).getId());
            assertFalse(picker.isFinishing());
        }
    }

    /** One tab per park type once a city has more than one; the city label opens the city picker. */
    @Test
    public void tabsPerTypeAndCityChange() {
        ParkSelectActivity picker = open(2);
        // While every park in the city has one product type there is a single tab.
        assertEquals(1, ((TabLayout) picker.findViewById(R.id.tablayout)).getTabCount());

        // Giving park 2 productType 2 yields three tabs, the third labelled 联合办公, and in that tab
        // park 2 is row 0.
        BackendServer.store().park(2).addProperty("productType", 2);
        picker = open(2);
        TabLayout tabs = picker.findViewById(R.id.tablayout);
        assertEquals(3, tabs.getTabCount());
        assertEquals("联合办公", tabs.getTabAt(2).getText().toString());
        tabs.getTabAt(2).select();
        idle();
        clickRow(picker, 0, "海湾产业园");
        assertEquals(2, ((ParkByCityBean.ParksBean) shadowOf(picker).getNextStartedActivity().getSerializableExtra("DATA")).getId());

        picker = open(2);
        picker.findViewById(R.id.tv_city).performClick();
        // The city label starts SelectCityActivity for a result; feeding back CITY 广州市 relabels
        // the picker and lists that city's parks.
        Intent city = shadowOf(picker).getNextStartedActivityForResult().intent;
        assertEquals(SelectCityActivity.class.getName(), city.getComponent().getClassName());
        shadowOf(picker).receiveResult(city, Activity.RESULT_OK, new Intent().putExtra("CITY", "广州市"));
        idle();
        assertEquals("广州市", ((TextView) picker.findViewById(R.id.tv_city)).getText().toString());
        clickRow(picker, 0, "珠江数码园");
    }

    /** A located city the server does not serve falls back to 深圳市. */
    @Test
    public void unknownCityFallsBackToShenzhen() {
        // 北京市 is not among the served cities, so the picker shows 深圳市 and its first park.
        Constants.LOCAL_CITY = "北京市";
        ParkSelectActivity picker = open(2);
        assertEquals("深圳市", ((TextView) picker.findViewById(R.id.tv_city)).getText().toString());
        clickRow(picker, 0, "科技创新园");
    }

    private ParkSelectActivity open(int fromType) {
        // PRODUCTCODE is the same p_home_page in every test; only FROM_TYPE varies.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ParkSelectActivity.class)
                .putExtra("FROM_TYPE", fromType).putExtra("PRODUCTCODE", "p_home_page");
        ParkSelectActivity activity = Robolectric.buildActivity(ParkSelectActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    /** Taps the row of the visible tab at position, after checking its park name. */
    private static void clickRow(ParkSelectActivity picker, int position, String parkName) {
        ViewPager pager = picker.findViewById(R.id.viewpager);
        // Asks the pager adapter for the fragment at the current item, so after a tab change the
        // rows come from the selected tab.
        RecyclerView rcv = ((Fragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem()))
                .getView().findViewById(R.id.rcv);
        RecyclerView.ViewHolder holder = rcv.findViewHolderForAdapterPosition(position);
        // Checking the name before clicking makes a wrong row order fail here instead of at a
        // later, less direct assertion.
        assertEquals(parkName, ((TextView) holder.itemView.findViewById(R.id.tv_name)).getText().toString());
        holder.itemView.performClick();
        idle();
    }

    private static JsonObject user(String mobile) {
        // Reads the live backend record, so changes made by the picker are visible without
        // reloading.
        return BackendServer.store().userByMobile(mobile);
    }
}
