/*
 * Builds HomeAcessCodeFragment inside a bare FragmentActivity, the way the home page does: it
 * passes one section item with a status, a description and a dataObj, and checks the card for each
 * status. It covers the tip and action for users who are logged out, lack a company or failed
 * authorisation, and the QR code for authorised users. For the QR code it checks the expiry cover
 * and refresh against codes issued in the fake store, and the enlarge dialog. It also checks the
 * help sheet that splits the description. Each card() call replaces host, so next() reads intents
 * from the most recent card's activity.
 */
package com.renralia.yq.fragments;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renralia.yq.AppTest;
import com.renralia.yq.R;
import com.renralia.yq.activities.AccessControlActivity;
import com.renralia.yq.activities.LoginActivity;
import com.renralia.yq.activities.ParkSelectActivity;
import com.renralia.yq.bean.HomeItemBean;
import com.renralia.yq.common.Constants;
import com.renralia.yq.net.NetConfig;
import com.renralia.yq.server.BackendServer;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.List;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.android.schedulers.AndroidSchedulers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J45, J86, J87: the home access-code card (section l_home_acc_system). */
public class HomeAcessCodeFragmentTest extends AppTest {

    /**
     * The sheet splits this first on <br> into two halves, then each half on the full-width
     * semicolon into a heading and its lines.
     */
    private static final String DESCRIPTION = "通行码说明；在闸机扫码区出示二维码；二维码每分钟更新<br>其他开门方式；蓝牙开门；人脸识别开门";

    /**
     * Replaced by every card() call; next() and the dialog lookup read from the latest one.
     */
    private FragmentActivity host;

    @Before
    public void answersOnTheMainLooper() {
        // as on a phone: the answer comes after the card has shown its section data
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> AndroidSchedulers.from(Looper.getMainLooper()));
    }

    /** J45: each status shows its tip and action; "更多开门方式" opens J41. */
    @Test
    public void eachStatusShowsItsAction() {
        // A null mobile leaves the token empty, so the card shows its logged-out state even though
        // the status is HAS_AUTH.
        View card = card(null, "HAS_AUTH");
        assertEquals("登录后即可使用通行码", text(card, R.id.tv_tips));
        assertEquals("立即登录", text(card, R.id.tv_action));
        card.findViewById(R.id.tv_action).performClick();
        assertEquals(LoginActivity.class.getName(), next().getComponent().getClassName());

        card = card("13800000001", "NO_COMPANY");
        assertEquals("认证企业后即可使用通行码", text(card, R.id.tv_tips));
        assertEquals("立即认证", text(card, R.id.tv_action));
        card.findViewById(R.id.tv_action).performClick();
        assertEquals(ParkSelectActivity.class.getName(), next().getComponent().getClassName());

        card = card("13800000001", "NO_AUTH");
        assertEquals("企业认证未通过，请重新认证", text(card, R.id.tv_tips));
        // Only the text of the failed-authorisation action is checked; it is not tapped.
        assertEquals("重新认证", text(card, R.id.tv_action));

        card = card("13800000001", "HAS_AUTH");
        assertEquals("更多开门方式", text(card, R.id.tv_tips));
        // Once authorised, the action is hidden and the QR image is shown instead.
        assertEquals(View.GONE, card.findViewById(R.id.tv_action).getVisibility());
        assertEquals(View.VISIBLE, card.findViewById(R.id.iv_icon).getVisibility());
        card.findViewById(R.id.tv_tips).performClick();
        assertEquals(AccessControlActivity.class.getName(), next().getComponent().getClassName());
    }

    /** J45, J86: the QR stays valid for its whole time, then a cover and refresh; a tap enlarges it. */
    @Test
    public void qrExpiresAtItsEndAndRefreshes() {
        View card = card("13800000001", "HAS_AUTH");
        // Showing the card issues exactly one QR code in the fake store.
        int issued = BackendServer.store().list("accessQrCodes").size();
        assertEquals(1, issued);

        // Still uncovered at 40 seconds, covered at 61 seconds in total, so the code's lifetime
        // lies between those two times.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(40));
        assertEquals(View.GONE, card.findViewById(R.id.iv_icon_cover).getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(21));
        assertEquals(View.VISIBLE, card.findViewById(R.id.iv_icon_cover).getVisibility());
        assertEquals(View.VISIBLE, card.findViewById(R.id.tv_refreash).getVisibility());
        // While the cover shows, the QR image is disabled.
        assertFalse(card.findViewById(R.id.iv_icon).isEnabled());

        card.findViewById(R.id.tv_refreash).performClick();
        idle();
        // Refreshing asks the store for a second code and hides both the cover and the refresh
        // button.
        assertEquals(2, BackendServer.store().list("accessQrCodes").size());
        assertEquals(View.GONE, card.findViewById(R.id.iv_icon_cover).getVisibility());
        assertEquals(View.GONE, card.findViewById(R.id.tv_refreash).getVisibility());

        card.findViewById(R.id.iv_icon).performClick();
        idle();
        // Tapping the live code shows a DialogFragment tagged idCardDialog.
        DialogFragment dialog = (DialogFragment) host.getSupportFragmentManager().findFragmentByTag("idCardDialog");
        assertTrue(dialog.isAdded());
    }

    /** J87: the info icon opens the help sheet split on <br> and "；". */
    @Test
    public void helpSheetSplitsTheDescription() {
        View card = card("13800000001", "HAS_AUTH");
        card.findViewById(R.id.iv_icon_tips).performClick();
        View sheet = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals("通行码说明", text(sheet, R.id.tv_top));
        // Within each half, the items after the heading are joined with newlines.
        assertEquals("在闸机扫码区出示二维码\n二维码每分钟更新", text(sheet, R.id.tv_top_des));
        assertEquals("其他开门方式", text(sheet, R.id.tv_bot));
        assertEquals("蓝牙开门\n人脸识别开门", text(sheet, R.id.tv_bot_des));

        sheet.findViewById(R.id.iv_close).performClick();
        // The latest popup is the same sheet opened above, so it should no longer be showing.
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertFalse(pop.isShowing());
    }

    /** 像首页一样建卡片：setData(板块数据) 后加到页面里 */
    private View card(String mobile, String status) {
        // Sets the token directly instead of calling logIn; an empty token stands for logged out.
        NetConfig.TOKEN = mobile == null ? "" : "token-" + mobile;
        Constants.PARKID = 1;
        // The JSON is built by string concatenation, so DESCRIPTION must contain no double quotes
        // or backslashes.
        List<HomeItemBean> data = new Gson().fromJson("[{\"status\":\"" + status + "\",\"description\":\"" + DESCRIPTION
                + "\",\"dataObj\":{\"authStartDate\":\"2024-01-01 00:00:00\",\"authEndDate\":\"2030-12-31 18:00:00\"}}]",
                new TypeToken<List<HomeItemBean>>() {}.getType());
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        HomeAcessCodeFragment fragment = new HomeAcessCodeFragment();
        // setData runs before the fragment is added, so the data is in place when its view is
        // created.
        fragment.setData(data);
        // commitNow adds the fragment synchronously under the content view. The idle that follows
        // then delivers answers queued on the main looper.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        idle();
        return fragment.getView();
    }

    private Intent next() {
        return shadowOf(host).getNextStartedActivity();
    }

    /**
     * Throws ClassCastException if the view is not a TextView, and NullPointerException if the id
     * is absent.
     */
    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }
}
