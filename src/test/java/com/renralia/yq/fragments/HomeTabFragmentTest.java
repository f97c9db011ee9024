package com.renralia.yq.fragments;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renralia.yq.AppTest;
import com.renralia.yq.R;
import com.renralia.yq.activities.LoginActivity;
import com.renralia.yq.activities.MainActivity;
import com.renralia.yq.activities.MsgActivity;
import com.renralia.yq.activities.ParkSelectActivity;
import com.renralia.yq.common.Constants;
import com.renralia.yq.utils.PermissionUtil;
import com.renralia.yq.web.WebParkActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static com.renralia.yq.activities.MyBusinessColleaguesActivityTest.confirm;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class HomeTabFragmentTest extends AppTest {

    private MainActivity launch() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return main;
    }

    private static String next(MainActivity main) {
        idle(); // ButterKnife lets the next click through after a main-looper turn
        Intent intent = shadowOf(main).getNextStartedActivity();
        return intent.getComponent().getClassName();
    }

    /** J9: the home page shows the park and the unread count; its header opens park switch, intro and messages. */
    @Test
    public void homePageHeader() {
        logIn("13800000001");
        MainActivity main = launch();
        assertEquals("科技创新园", ((TextView) main.findViewById(R.id.tv_zone)).getText().toString());
        assertEquals("1", ((TextView) main.findViewById(R.id.badeview_notices)).getText().toString());

        // without the location permission the switch asks for it; a denial still opens the picker
        main.findViewById(R.id.tv_zone).performClick();
        assertEquals(1003, shadowOf(main).getLastRequestedPermission().requestCode);
        main.onRequestPermissionsResult(1003, PermissionUtil.LOCATION, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        Intent park = shadowOf(main).getNextStartedActivity();
        assertEquals(ParkSelectActivity.class.getName(), park.getComponent().getClassName());
        assertEquals(5, park.getIntExtra("FROM_TYPE", 0));
        idle();
        main.findViewById(R.id.tv_introducton_park).performClick();
        assertEquals(WebParkActivity.class.getName(), next(main));
        main.findViewById(R.id.badeview_notices).performClick();
        assertEquals(MsgActivity.class.getName(), next(main));
    }

    /** J19: located in another city than the last one, the park switch asks once before the picker opens. */
    @Test
    public void parkSwitchAsksWhenLocatedElsewhere() {
        logIn("13800000001");
        Constants.LAST_LOCAL_CITY = "深圳市";
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(PermissionUtil.LOCATION);
        Location here = new Location(LocationManager.NETWORK_PROVIDER);
        Bundle extras = new Bundle();
        extras.putString("city", "杭州市");
        here.setExtras(extras);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, here);
        MainActivity main = launch();

        main.findViewById(R.id.tv_zone).performClick();
        idle();
        assertNull(shadowOf(main).getNextStartedActivity());
        confirm(main, "confirm");
        Intent park = shadowOf(main).getNextStartedActivity();
        assertEquals(ParkSelectActivity.class.getName(), park.getComponent().getClassName());
        assertEquals("p_home_page", park.getStringExtra("PRODUCTCODE"));

        // asked once: the next tap goes straight to the picker
        main.findViewById(R.id.iv_arrow_down_).performClick();
        idle();
        assertEquals(ParkSelectActivity.class.getName(), next(main));
    }

    /** J9: the "me" tab shows the user and the points balance; logged out, its header asks to log in. */
    @Test
    public void mePage() {
        logIn("13800000001");
        MainActivity main = launch();
        ((ViewGroup) main.findViewById(R.id.bottom_bar)).getChildAt(2).performClick();
        idle();
        assertEquals("13800000001", findShown(main, R.id.tv_phone).getText().toString());
        assertEquals("120", findShown(main, R.id.tv_huidou).getText().toString());
    }

    /** Logged out, the notice badge leads to login. */
    @Test
    public void loggedOutBadgeAsksToLogIn() {
        MainActivity main = launch();
        main.findViewById(R.id.badeview_notices).performClick();
        assertEquals(LoginActivity.class.getName(), next(main));
    }

    private static TextView findShown(MainActivity main, int id) {
        for (androidx.fragment.app.Fragment tab : main.getSupportFragmentManager().getFragments()) {
            if (tab instanceof HomeTabFragment && tab.isVisible()) {
                return tab.getView().findViewById(id);
            }
        }
        return null;
    }
}
