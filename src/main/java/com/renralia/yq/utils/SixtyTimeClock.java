/*
 * Counts down once per second on a Handler tied to the constructing thread's Looper. start or
 * restart posts the runnable, which decrements the count, reports it through doClock and reposts
 * itself. Once the count drops below zero, it stops and calls doFinish instead.
 */
package com.renralia.yq.utils;

import android.os.Handler;

public class SixtyTimeClock {
    /**
     * Holds -1 until start is called; gettime returns this current value.
     */
    private int reminder = -1;
    private Handler handler = new Handler();
    private int totalCount; //倒计时总量 秒为单位

    public SixtyTimeClock(int totalCount, ISixClocl listener) {
        this.totalCount = totalCount;
        this.listener = listener;
    }

    private ISixClocl listener;

    public void start() {
        // One is added because the runnable decrements before reporting, so the first tick shows
        // totalCount. With 60, doClock receives 60 down to 0 over 61 ticks, and doFinish runs one
        // second after the 0 tick.
        reminder = totalCount+1;
        handler.postDelayed(runnable, 0);
    }
    public int gettime() {
        return reminder;
    }
    public void restart(int totalReminde) {
        // Cancels any pending tick first, so two countdown chains never run at once.
        handler.removeCallbacks(runnable);
        reminder = totalReminde;
        reminder=reminder+1;
        handler.postDelayed(runnable, 0);
    }
    public void stop() {
        handler.removeCallbacks(runnable);
    }

    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            reminder--;
            if (reminder < 0) {
                SixtyTimeClock.this.stop();
                listener.doFinish();
            } else {
                listener.doClock(reminder);
                handler.postDelayed(runnable, 1000);
            }
        }
    };

    public interface ISixClocl {
        void doClock(int time);

        void doFinish();
    }
}
