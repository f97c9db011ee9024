/* Stand-in for RxPermissions 0.9 (not served on Maven Central): only the members the app calls. */
package com.tbruyelle.rxpermissions2;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import java.util.concurrent.Callable;

import io.reactivex.Observable;

/**
 * 动态权限：订阅时按当前授权状态回答，全部已授权才发出 true。
 * 不弹系统授权框（其结果在这里无法观察），测试里通过 ShadowApplication.grantPermissions 授权。
 */
public class RxPermissions {

    private final Activity mActivity;

    public RxPermissions(Activity activity) {
        mActivity = activity;
    }

    public Observable<Boolean> request(final String... permissions) {
        return Observable.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                for (String permission : permissions) {
                    // An ungranted permission gives false at once; the library would show the
                    // system request dialog instead.
                    if (ContextCompat.checkSelfPermission(mActivity, permission) != PackageManager.PERMISSION_GRANTED) {
                        return false;
                    }
                }
                return true;
            }
        });
    }
}
