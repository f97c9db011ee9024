package com.renralia.yq.activities;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.TextView;

import com.renralia.yq.AppTest;
import com.renralia.yq.R;
import com.renralia.yq.common.ActivityManager;
import com.renralia.yq.common.Constants;
import com.renralia.yq.server.BackendServer;
import com.renralia.yq.utils.FileUtil;
import com.renralia.yq.utils.SharePreferenceUtils;
import com.renralia.yq.web.WebActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.time.Duration;

import io.reactivex.android.plugins.RxAndroidPlugins;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J3 start-up ad: MainActivity caches the park's ad, the next start shows it in AdActivity. */
public class AdActivityTest extends AppTest {
    private Application app;
    private File adDir;

    @Before
    public void userInParkWithAd() {
        app = RuntimeEnvironment.getApplication();
        ActivityManager.getInstance().getActivityList().clear();
        BackendServer.store().userByMobile("13800000001").addProperty("parkId", 3);
        logIn("13800000001");
        // what the last start saved and SplashActivity reads back
        SharePreferenceUtils.putInt(app, "PARKID", 3);
        SharePreferenceUtils.putInt(app, "PARKADID", 3);
        Constants.PARKID = 3;
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        adDir = new File(FileUtil.getSDPath(app) + "/zsck/3");
        // the ad call is made first in onCreate; as on a phone, its answer arrives after onCreate
        RxAndroidPlugins.reset();
    }

    /** J3: on Wi-Fi the first start caches the ad; the next start shows it with a skip countdown and a tap opens its page. */
    @Test
    public void adIsCachedThenShownAndOpensItsPage() throws Exception {
        network(ConnectivityManager.TYPE_WIFI);
        assertNull(startMain());
        File cached = new File(adDir, "3/ad_park3_spring.png");
        assertArrayEquals(served("ad_park3_spring.png"), Files.readAllBytes(cached.toPath()));

        Intent toAd = startMain();
        assertEquals(AdActivity.class.getName(), toAd.getComponent().getClassName());
        assertEquals(cached.getAbsolutePath(), toAd.getStringExtra("ADPATH"));
        AdActivity ad = Robolectric.buildActivity(AdActivity.class, toAd).setup().get();
        TextView skip = ad.findViewById(R.id.tv_time);
        assertEquals(ad.getString(R.string.skip_over) + "5s", skip.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(ad.getString(R.string.skip_over) + "3s", skip.getText().toString());

        ad.findViewById(R.id.iv_pic).performClick();
        Intent web = shadowOf(ad).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://portal.example/h5/activity/spring?token=token-13800000001" + Constants.URL_MARKET + "3",
                web.getStringExtra("WEB"));
        assertTrue(ad.isFinishing());
    }

    /** A cached ad whose park publishes a new version is deleted; off Wi-Fi nothing is fetched, on Wi-Fi the new one is. */
    @Test
    public void cachedAdIsReplacedByANewVersion() throws Exception {
        network(ConnectivityManager.TYPE_WIFI);
        startMain();
        assertTrue(new File(adDir, "3/ad_park3_spring.png").exists());
        BackendServer.store().list("ads").get(0).getAsJsonObject().addProperty("version", "4");

        network(ConnectivityManager.TYPE_MOBILE);
        assertNull(startMain());
        assertFalse(new File(adDir, "3").exists());
        assertEquals("", SharePreferenceUtils.getString(app, "ad_park3_spring.png"));
        assertFalse(new File(adDir, "4").exists());

        network(ConnectivityManager.TYPE_WIFI);
        assertNull(startMain());
        assertTrue(new File(adDir, "4/ad_park3_spring.png").exists());
        Intent toAd = startMain();
        assertEquals(new File(adDir, "4/ad_park3_spring.png").getAbsolutePath(), toAd.getStringExtra("ADPATH"));
    }

    /** Starts MainActivity as the app does and returns the ad it opens, if any. */
    private Intent startMain() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return shadowOf(main).getNextStartedActivity();
    }

    private void network(int type) {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                type, 0, true, NetworkInfo.State.CONNECTED));
    }

    private static byte[] served(String name) throws Exception {
        try (InputStream in = BackendServer.class.getClassLoader()
                .getResourceAsStream("com/renralia/yq/server/files/" + name)) {
            return in.readAllBytes();
        }
    }
}
