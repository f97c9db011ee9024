/*
 * Starts SplashActivity under Robolectric and checks the consent dialog it shows on first run.
 * Cancelling finishes the activity without storing the ALLOW preference or starting anything,
 * while confirming stores it. A second launch then finds the stored consent and shows no dialog.
 * After a one-second wait it starts MainActivity and passes the PARMAS extra on.
 */
package com.renralia.yq.activities;

import android.content.Intent;
import android.view.View;

import com.renralia.yq.AppTest;
import com.renralia.yq.R;
import com.renralia.yq.utils.SharePreferenceUtils;
import com.renralia.yq.web.LocationWebActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SplashActivityTest extends AppTest {

    /** J1: cancel closes the app and stores nothing; the agreement link opens its page. */
    @Test
    public void cancelClosesWithoutConsent() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        View consent = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The tips text is a Spanned whose links are ClickableSpans.
        android.text.Spanned text = (android.text.Spanned) ((android.widget.TextView) consent.findViewById(R.id.tv_tips)).getText();
        // Characters 31 to 37 cover the agreement link in the current wording. If the text
        // changes, this range must move, or getSpans returns an empty array and indexing it fails.
        text.getSpans(31, 37, android.text.style.ClickableSpan.class)[0].onClick(consent);
        assertEquals(LocationWebActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());

        consent.findViewById(R.id.tv_cancel).performClick();
        assertTrue(splash.isFinishing());
        assertFalse(SharePreferenceUtils.getBoolean(splash, "ALLOW", false));
        // The link tap's intent was consumed above, so the queue should now be empty: cancelling
        // starts nothing.
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    /** J1: consent once stored, a later start goes on to MainActivity after the splash second, without asking. */
    @Test
    public void storedConsentSkipsTheDialog() throws Exception {
        SplashActivity first = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewById(R.id.tv_confirm).performClick();
        assertTrue(SharePreferenceUtils.getBoolean(first, "ALLOW", false));

        // Resets the dialog record so the null check below sees only dialogs shown by the second
        // launch.
        ShadowDialog.reset();
        SplashActivity again = Robolectric.buildActivity(SplashActivity.class,
                new Intent().putExtra("FROM", 1).putExtra("PARMAS", "https://h5.example/page")).setup().get();
        assertNull(ShadowDialog.getLatestDialog());
        Thread.sleep(1000); // the splash measures a real second
        // Thread.sleep does not move the paused main looper's clock, so the looper is also
        // advanced by a second to run the delayed start.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent main = shadowOf(again).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // Both FROM and PARMAS are given to the splash; only PARMAS is checked for being passed on
        // to MainActivity.
        assertEquals("https://h5.example/page", main.getStringExtra("PARMAS"));
    }
}
