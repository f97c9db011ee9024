/*
 * Keeps the application context in a static field for code without its own Context, and installs
 * UnCeHandler as the default handler for uncaught exceptions at startup.
 */
package com.renralia.yq.base;

import android.app.Application;
import android.content.Context;

import com.renralia.yq.utils.UnCeHandler;

/**
 * Application：保存全局Context，安装崩溃处理
 */
public class MyApplication extends Application {
    private static Context mContext;

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = getApplicationContext();
        // 崩溃后重启应用
        Thread.setDefaultUncaughtExceptionHandler(new UnCeHandler(this));
    }

    /**
     * Returns null until onCreate has run.
     */
    public static Context getContext() {
        return mContext;
    }
}
