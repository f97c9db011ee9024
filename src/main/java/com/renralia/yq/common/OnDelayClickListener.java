/*
 * Forwards a click to onDelayClick only when more than mDelayTime ms (default 1000) have passed
 * since the last forwarded click; an ignored click does not restart the wait, and because
 * mLastClickTime starts at 0 the first click always passes.
 */
package com.renralia.yq.common;

import android.view.View;

public abstract class OnDelayClickListener implements View.OnClickListener {
    private long mLastClickTime = 0;
    private int mDelayTime = 1000;
    public OnDelayClickListener() {

    }

    public OnDelayClickListener(int delayTime) {
        this.mDelayTime = delayTime;
    }

    protected abstract void onDelayClick(View v);

    @Override
    public void onClick(View v) {
        long nowTime = System.currentTimeMillis();
        if(nowTime - mLastClickTime > mDelayTime){
            onDelayClick(v);
            mLastClickTime = nowTime;
        }
    }
}
