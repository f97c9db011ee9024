package com.renralia.yq.start;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.google.android.material.tabs.TabLayout;
import com.renralia.yq.AppTest;
import com.renralia.yq.R;
import com.renralia.yq.activities.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start, as Android does it: the manifest's launcher activity, the consent dialog, then MainActivity
 * with its home tab. Also the README's start command (-Dtest=StartTest), which prints the screen.
 */
public class StartTest extends AppTest {

    /** J1, J2, J9: launcher → consent → MainActivity → the home tab built from the server's layout. */
    @Test
    public void launcherRunsToTheHomeTab() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity splash = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();

        View consent = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        consent.findViewById(R.id.tv_confirm).performClick();
        Thread.sleep(1000); // the splash measures a real second
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        FragmentActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        idle();
        String screen = describe(main);
        System.out.println(screen);
        assertTrue(screen, screen.contains("科技创新园"));
    }

    /** What a person sees: the activity, then each visible text in screen order. */
    static String describe(Activity activity) {
        StringBuilder sb = new StringBuilder("screen: ").append(activity.getClass().getSimpleName()).append('\n');
        collect(activity.getWindow().getDecorView(), sb);
        return sb.toString();
    }

    private static void collect(View v, StringBuilder sb) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            sb.append("  ").append(((TextView) v).getText()).append('\n');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), sb);
            }
        }
    }
}
