package com.renralia.yq;

import android.os.Looper;

import com.google.gson.Gson;
import com.renralia.yq.bean.LoginBean;
import com.renralia.yq.common.Constants;
import com.renralia.yq.net.NetConfig;
import com.renralia.yq.server.BackendServer;
import com.renralia.yq.utils.SharePreferenceUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the screen tests: the backend stand-in runs on 127.0.0.1 for each test, and requests run
 * and answer on the test thread, so a click's call has finished when the click returns.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected String baseUrl;

    @Before
    public void startBackend() throws Exception {
        baseUrl = BackendServer.start();
        // the app keeps its session in statics, which outlive one test in the same sandbox
        NetConfig.TOKEN = "";
        Constants.LOGINBEAN = null;
        Constants.MOBILE = "";
        Constants.USERROLE = "CYYQ";
        Constants.CLIENTCODE = "cyyq-app";
        Constants.PARKID = 0;
        Constants.PARK_NAME = "";
        Constants.PARKSBEAN = null;
        Constants.isToWeekly = false;
        // ButterKnife's click debounce is re-enabled by a main-looper post that a looper reset drops
        java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
    }

    @After
    public void stopBackend() {
        BackendServer.stop();
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    /** Logs in as a seeded user, the way LoginActivity's success path does. */
    protected static LoginBean logIn(String mobile) {
        LoginBean bean = new Gson().fromJson(BackendServer.store().userByMobile(mobile), LoginBean.class);
        Constants.USERROLE = bean.getRoleType();
        Constants.CLIENTCODE = bean.getRoleType().toLowerCase() + "-app";
        NetConfig.TOKEN = bean.getToken();
        Constants.MOBILE = bean.getMobile();
        Constants.LOGINBEAN = bean;
        SharePreferenceUtils.saveObject(bean, RuntimeEnvironment.getApplication(), "USERDATA");
        return bean;
    }

    /** Runs what is queued on the main looper (posted callbacks, fragment transactions). */
    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
