package com.renralia.yq.web;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.ApplicationInfo;

import com.renralia.yq.AppTest;
import com.renralia.yq.utils.WxShareUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

public class WebActivityTest extends AppTest {

    @Test
    public void probe() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        PackageInfo pi = new PackageInfo();
        pi.packageName = "com.tencent.mm";
        pi.applicationInfo = new ApplicationInfo();
        pi.applicationInfo.packageName = "com.tencent.mm";
        pi.versionCode = 2000;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(pi);
        try {
            WxShareUtils.shareToWx(a, 0, "http://x/y", "T", "", "D");
        } catch (Throwable t) { t.printStackTrace(System.out); }
        idle();
        System.out.println("PROBE toast " + ShadowToast.getTextOfLatestToast());
        Intent next = shadowOf(a).getNextStartedActivity();
        System.out.println("PROBE next " + next + " " + (next == null ? "" : next.getExtras()));
        Intent n2 = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        System.out.println("PROBE next2 " + n2 + " " + (n2 == null ? "" : n2.getExtras()));
        System.out.println("PROBE bc " + shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents());
    }
}
