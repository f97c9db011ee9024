/*
 * Hosts MyFragment alone in a plain AppCompatActivity and checks that its rows route by login
 * state. The fragment is added with commitNow so its view exists at once; texts are then read from
 * it and rows clicked through the click helper, which returns the next activity the host started.
 * After logging in, the test pauses and resumes the host so the page shows the logged-in user
 * before the second round of checks. The park id set before each test ends up in the task page
 * URL.
 */
package com.renralia.yq.fragments;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.renralia.yq.AppTest;
import com.renralia.yq.R;
import com.renralia.yq.activities.LoginActivity;
import com.renralia.yq.activities.MyParkActivityListActivity;
import com.renralia.yq.activities.PersonSetActivity;
import com.renralia.yq.activities.SetActivity;
import com.renralia.yq.common.Constants;
import com.renralia.yq.web.WebActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J14 the standalone "me" page (nothing in the app shows it, so it is hosted in a plain activity). */
public class MyFragmentTest extends AppTest {

    /**
     * Runs before each test so the task URL built later ends with parkId=1, as rowsFollowTheLogin
     * asserts.
     */
    @Before
    public void inPark() {
        Constants.PARKID = 1;
    }

    /** J14: logged out every row but settings asks for login; logged in they open the user's pages. */
    @Test
    public void rowsFollowTheLogin() {
        ActivityController<AppCompatActivity> host = Robolectric.buildActivity(AppCompatActivity.class).setup();
        MyFragment fragment = new MyFragment();
        // commitNow attaches the fragment synchronously, so getView on the next line already
        // returns the inflated page.
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        View page = fragment.getView();
        assertEquals("登录/注册", ((TextView) page.findViewById(R.id.tv_name)).getText().toString());
        assertEquals(View.GONE, page.findViewById(R.id.tv_phone).getVisibility());
        assertEquals(LoginActivity.class.getName(), click(host, page, R.id.tv_name).getComponent().getClassName());
        assertEquals(LoginActivity.class.getName(), click(host, page, R.id.ll_my_task).getComponent().getClassName());
        assertEquals(SetActivity.class.getName(), click(host, page, R.id.ll_set).getComponent().getClassName());

        logIn("13800000001");
        host.pause().resume();
        assertEquals("园区用户", ((TextView) page.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("13800000001", ((TextView) page.findViewById(R.id.tv_phone)).getText().toString());
        assertEquals(PersonSetActivity.class.getName(), click(host, page, R.id.iv_head).getComponent().getClassName());
        Intent task = click(host, page, R.id.ll_my_task);
        assertEquals(WebActivity.class.getName(), task.getComponent().getClassName());
        String web = task.getStringExtra("WEB");
        // The URL itself is the assertion message, so a failure prints what was built. It must
        // carry the test user's token and end with the park id from inPark and the task route.
        assertTrue(web, web.contains("token=token-13800000001") && web.endsWith("parkId=1&redirect=/task/list"));
        Intent mine = click(host, page, R.id.ll_myactivity);
        assertEquals(MyParkActivityListActivity.class.getName(), mine.getComponent().getClassName());
        assertTrue(mine.getBooleanExtra("MYACTIVITY", false));
    }

    /**
     * Idles the main looper before each click, as the other tests do between clicks. Returns the
     * next activity the host started, or null when none was started.
     */
    private static Intent click(ActivityController<AppCompatActivity> host, View page, int id) {
        idle();
        page.findViewById(id).performClick();
        return shadowOf(host.get()).getNextStartedActivity();
    }
}
