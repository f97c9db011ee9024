/*
 * Tests the city picker, which locates the device from the LocationManager's last known GPS fix.
 * setLocation() installs a fix at fixed coordinates with a city name in its extras,
 * grantLocation() grants the permission, and open() builds the activity. The setup resets the city
 * and coordinates in Constants, so each test starts from 深圳市 and zero coordinates. The tests cover
 * returning a tapped city, relocating after the screen comes back, and both denial paths.
 */
package com.renralia.yq.activities;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renralia.yq.AppTest;
import com.renralia.yq.R;
import com.renralia.yq.common.Constants;
import com.renralia.yq.utils.PermissionUtil;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J17: the city picker, located through the device's last known location. */
public class SelectCityActivityTest extends AppTest {

    @Before
    public void reset() {
        // These Constants fields are static, so a fix from an earlier test would otherwise carry
        // into this one.
        Constants.LOCAL_CITY = "深圳市";
        Constants.latitude = 0;
        Constants.longtitude = 0;
    }

    /** J17 as the park picker opens it: the located city is shown, a tapped row is returned. */
    @Test
    public void locatesAndReturnsTheTappedCity() {
        grantLocation();
        setLocation("广州市");
        SelectCityActivity activity = open().get();

        // The label shows the city without its trailing 市, while Constants.LOCAL_CITY keeps the
        // full name along with the fix's coordinates.
        assertEquals("广州", ((TextView) activity.findViewById(R.id.tv_city)).getText().toString());
        assertEquals("广州市", Constants.LOCAL_CITY);
        assertEquals(23.13, Constants.latitude, 1e-9);
        assertEquals(113.26, Constants.longtitude, 1e-9);

        RecyclerView rcv = activity.findViewById(R.id.rcv);
        // Row 1 is 广州市; tapping it returns that name as CITY with RESULT_OK and finishes the
        // picker.
        RecyclerView.ViewHolder row = rcv.findViewHolderForAdapterPosition(1);
        assertEquals("广州市", ((TextView) row.itemView.findViewById(R.id.tv_name)).getText().toString());
        row.itemView.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("广州市", shadowOf(activity).getResultIntent().getStringExtra("CITY"));
        assertTrue(activity.isFinishing());
    }

    /** No fix yet shows 深圳; relocating after the screen came back (e.g. from settings) shows the new city. */
    @Test
    public void relocateAfterReturningShowsTheNewCity() {
        grantLocation();
        ActivityController<SelectCityActivity> controller = open();
        TextView city = controller.get().findViewById(R.id.tv_city);
        // With no last known fix the label stays on the default city, shown as 深圳.
        assertEquals("深圳", city.getText().toString());

        // Takes the screen through pause, stop, restart, start and resume; the fix is installed
        // only afterwards, so the new label can only come from the relocate tap.
        controller.pause().stop().restart().start().resume();
        setLocation("广州市");
        controller.get().findViewById(R.id.tv_relocate).performClick();
        idle();
        assertEquals("广州", city.getText().toString());
    }

    /** Denied: "无定位权限" and the settings prompt, or "拒绝定位授权" while Android would still ask again. */
    @Test
    public void deniedPermissionShowsItsToast() {
        setLocation("广州市");
        SelectCityActivity activity = open().get();
        // Without a grant the activity asks for location with request code 1003, the code the
        // denials below are fed back with.
        assertEquals(1003, shadowOf(activity).getLastRequestedPermission().requestCode);

        int[] denied = {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED};
        // Denials are passed straight to the callback; the first shows 无定位权限 and adds the fragment
        // tagged permission.
        activity.onRequestPermissionsResult(1003, PermissionUtil.LOCATION, denied);
        idle();
        assertTrue(ShadowToast.showedCustomToast("无定位权限", R.id.toast_tv));
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("permission"));

        // Once Android would show a rationale, the same denial shows 拒绝定位授权 instead; in both cases
        // LOCAL_CITY keeps its default.
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION, true);
        activity.onRequestPermissionsResult(1003, PermissionUtil.LOCATION, denied);
        idle();
        assertTrue(ShadowToast.showedCustomToast("拒绝定位授权", R.id.toast_tv));
        assertEquals("深圳市", Constants.LOCAL_CITY);
    }

    private ActivityController<SelectCityActivity> open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectCityActivity.class);
        ActivityController<SelectCityActivity> controller = Robolectric.buildActivity(SelectCityActivity.class, intent).setup();
        idle();
        return controller;
    }

    private static void grantLocation() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionUtil.LOCATION);
    }

    private static void setLocation(String city) {
        // Only the coordinates and the city key of the extras are set, and the first test expects
        // 23.13 and 113.26 in Constants.
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(23.13);
        location.setLongitude(113.26);
        Bundle extras = new Bundle();
        extras.putString("city", city);
        location.setExtras(extras);
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
    }
}
