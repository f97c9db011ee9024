/*
 * Checks how taps on government service rows are routed. While logged out, row 0 leads to login,
 * row 3 shows a dialog tagged sure, and row 2 shows a coming-soon toast. After logIn, row 0 opens
 * the web screen with its service page, and row 1 opens a function page built from the park id and
 * an extType.
 */
package com.renralia.yq.activities;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.renralia.yq.AppTest;
import com.renralia.yq.R;
import com.renralia.yq.common.Constants;
import com.renralia.yq.web.WebActivity;
import com.renralia.yq.widget.popup.DialogManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class GovernmentServiceActivityTest extends AppTest {

    /** J33: the hall lists the park's services; permission 1 needs login, 2 a tip, forwardType 0 "coming soon", 1/2 open H5. */
    @Test
    public void servicesOpenByPermissionAndForwardType() {
        Constants.PARKID = 1;
        GovernmentServiceActivity activity = Robolectric.buildActivity(GovernmentServiceActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rcv);
        assertEquals(4, list.getAdapter().getItemCount());

        assertEquals(LoginActivity.class.getName(), tap(activity, list, 0).getComponent().getClassName());
        // Row 3 starts no screen; its result is the dialog, which can be found by tag only after
        // the looper runs.
        tap(activity, list, 3);
        idle();
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("sure"));
        ((DialogManager) activity.getSupportFragmentManager().findFragmentByTag("sure")).dismiss();
        tap(activity, list, 2);
        assertTrue(ShadowToast.showedCustomToast("敬请期待", R.id.toast_tv));

        // Logging in on the same activity changes what tapping row 0 does, so the login check
        // happens at tap time.
        logIn("13800000001");
        Intent tax = tap(activity, list, 0);
        assertEquals(WebActivity.class.getName(), tax.getComponent().getClassName());
        assertEquals("https://portal.example/h5/gov/tax", tax.getStringExtra("WEB"));
        assertEquals("https://portal.example/h5/func/f_social_security?parkId=1&extType=social",
                tap(activity, list, 1).getStringExtra("WEB"));
    }

    /**
     * Clicks the bound row and returns the next started intent, which is null when the tap opened
     * nothing.
     */
    private static Intent tap(GovernmentServiceActivity activity, RecyclerView list, int position) {
        View item = list.findViewHolderForAdapterPosition(position).itemView;
        item.performClick();
        return shadowOf(activity).getNextStartedActivity();
    }
}
