/*
 * Takes over the crash path. On an uncaught exception it logs the throwable, waits two seconds,
 * launches the splash screen in a new task, finishes the tracked activities and kills the current
 * process. The constructor saves whichever default handler is installed at that moment. That saved
 * handler is called only when handleException returns false, which happens only for a null
 * throwable.
 */
package com.renralia.yq.utils;

import android.content.Intent;
import android.os.Looper;
import android.util.Log;

import com.renralia.yq.activities.SplashActivity;
import com.renralia.yq.base.MyApplication;
import com.renralia.yq.common.ActivityManager;

public class UnCeHandler implements Thread.UncaughtExceptionHandler {
    private Thread.UncaughtExceptionHandler mDefaultHandler;//系统默认的UncaughtException处理类
    public static final String TAG = "CatchExcep";
    MyApplication application;

    public UnCeHandler(MyApplication application) {
        //获取系统默认的UncaughtException处理器
        mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        this.application = application;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        if (!handleException(ex) && mDefaultHandler != null) {
            //如果用户没有处理则让系统默认的异常处理器来处理
            mDefaultHandler.uncaughtException(thread, ex);
        } else {//Sleep一会后重启应用并结束程序
            try {
                Thread.sleep(2000);
            } catch (InterruptedException e) {
                LogUtil.e(TAG, e.getMessage());
            }
            // The application context is used here, and starting an activity from a non-activity
            // context needs FLAG_ACTIVITY_NEW_TASK.
            Intent intent = new Intent(application.getApplicationContext(), SplashActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            application.getApplicationContext().startActivity(intent);
            ActivityManager.getInstance().finishAll();
            // Runs last, so the restart intent and finishAll are issued before the process exits.
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }

    //自定义的异常处理方法
    private boolean handleException(Throwable ex) {
        if (ex == null) {
            return false;
        }
        Log.e(TAG, "uncaught exception", ex);
        //启动一个带消息循环的线程
        new Thread() {
            @Override
            public void run() {
                Looper.prepare();
                Looper.loop();
            }
        }.start();
        return true;
    }
}
