package com.renralia.yq.widget.popup;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.renralia.yq.AppTest;
import com.renralia.yq.R;
import com.renralia.yq.activities.MainActivity;
import com.renralia.yq.common.ActivityManager;
import com.renralia.yq.server.BackendServer;
import com.renralia.yq.web.WebActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** J6 the points popup that MainActivity shows when it resumes. */
public class RegisteDialogTest extends AppTest {

    /** J6: the park's card comes first; closing it switches to the generic card, whose tap opens its page and closes the popup. */
    @Test
    public void parkCardThenGenericCard() {
        MainActivity main = open();
        View root = ((RegisteDialog) main.getSupportFragmentManager().findFragmentByTag("idCardDialog")).getView();
        assertEquals("珠江数码园", ((TextView) root.findViewById(R.id.tv_zone)).getText().toString());
        assertEquals("广州市天河区数码路 8 号", ((TextView) root.findViewById(R.id.tv_address)).getText().toString());

        root.findViewById(R.id.iv_close).performClick();
        root.findViewById(R.id.ll_content).performClick();
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://portal.example/h5/points/register", web.getStringExtra("WEB"));
        idle();
        assertNull(main.getSupportFragmentManager().findFragmentByTag("idCardDialog"));
    }

    /** J6: a generic card alone opens its own page. */
    @Test
    public void genericCardAlone() {
        BackendServer.store().list("popups").get(0).getAsJsonObject().getAsJsonArray("data").remove(0);
        MainActivity main = open();
        View root = ((RegisteDialog) main.getSupportFragmentManager().findFragmentByTag("idCardDialog")).getView();
        assertEquals("企业积分", ((TextView) root.findViewById(R.id.tv_zone)).getText().toString());
        root.findViewById(R.id.ll_content).performClick();
        assertEquals("https://portal.example/h5/points/register", shadowOf(main).getNextStartedActivity().getStringExtra("WEB"));
    }

    /** A rotation leaves one popup, the one MainActivity shows again, not an empty one that can't be closed. */
    @Test
    public void rotationLeavesOnePopup() {
        open();
        mMain.recreate();
        idle();
        List<RegisteDialog> popups = new ArrayList<>();
        for (Fragment f : mMain.get().getSupportFragmentManager().getFragments()) {
            if (f instanceof RegisteDialog) {
                popups.add((RegisteDialog) f);
            }
        }
        assertEquals(1, popups.size());
        assertEquals("珠江数码园", ((TextView) popups.get(0).getView().findViewById(R.id.tv_zone)).getText().toString());
    }

    /** Starts the home screen for a user of park 3, whose popups the seed holds. */
    private ActivityController<MainActivity> mMain;

    private MainActivity open() {
        ActivityManager.getInstance().getActivityList().clear();
        BackendServer.store().userByMobile("13800000001").addProperty("parkId", 3);
        logIn("13800000001");
        mMain = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        return mMain.get();
    }
}
