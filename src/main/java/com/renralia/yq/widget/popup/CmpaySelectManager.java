/*
 * Shows a bottom payment popup with the amount, a WeChat/Alipay radio choice and a countdown
 * driven by SixtyTimeClock. The clock's doClock callback updates the time label and timeClock. Its
 * doFinish dismisses the popup and calls onTimeOver. Any dismissal stops the clock, restores
 * window alpha and clears mPop and the singleton. The pay button reports the checked option, and
 * the close row reports the remaining seconds; neither button dismisses the popup itself.
 */
package com.renralia.yq.widget.popup;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.renralia.yq.R;
import com.renralia.yq.common.OnDelayClickListener;
import com.renralia.yq.utils.SixtyTimeClock;

public class CmpaySelectManager {
    private static CmpaySelectManager mPopManager;

    public interface OnItemClick {
        void onItemClick(int position);

        void onTimeOver();

        void onClose(int integer);
    }

    private PopupWindow mPop;

    public static CmpaySelectManager getInstance() {
        if (mPopManager == null) {
            synchronized (CmpaySelectManager.class) {
                if (mPopManager == null) {
                    mPopManager = new CmpaySelectManager();
                }
            }
        }
        return mPopManager;
    }

    /**
     * Last value passed to doClock; it is 0 until the first call and is what onClose receives.
     */
    int timeClock = 0;
    public void showCmPaySelect(Activity context, String captitalchannel, final OnItemClick onItemClick, String totalamt, String time) {
        View view = View.inflate(context, R.layout.layout_cmp_select_pop, null);
        RadioGroup payType = view.findViewById(R.id.rg_pay_type);
        RadioButton pay_type_wechat = view.findViewById(R.id.pay_type_wechat);
        RadioButton pay_type_alipay = view.findViewById(R.id.pay_type_alipay);
        TextView tv_money = view.findViewById(R.id.tv_money);
        TextView tv_time = view.findViewById(R.id.tv_time);
        TextView tv_topay = view.findViewById(R.id.tv_topay);
        LinearLayout ll_close = view.findViewById(R.id.ll_close);
        view.findViewById(R.id.v_vx);
        view.findViewById(R.id.v_al);
        tv_money.setText("¥ "+totalamt);
        // time is parsed as a float and truncated toward zero, e.g. "90.7" becomes 90; a
        // non-numeric string throws NumberFormatException.
        int i = (int) Float.parseFloat(time);
        // Channel "1" checks Alipay and hides WeChat, and "2" does the reverse; any other value
        // leaves both buttons visible with the layout's own checked state.
        if (captitalchannel.equals("1")){
            pay_type_alipay.setChecked(true);
            pay_type_wechat.setVisibility(View.GONE);
        }else if (captitalchannel.equals("2")){
            pay_type_alipay.setVisibility(View.GONE);
            pay_type_wechat.setChecked(true);
        }
        // Show the starting time before the clock's first callback, e.g. 90 seconds shows 01:30.
        tv_time.setText(getFormatString(i,1));
        final SixtyTimeClock mClock = new SixtyTimeClock(i, new SixtyTimeClock.ISixClocl() {
            @Override
            public void doFinish() {
                mPop.dismiss();
                if (onItemClick != null) onItemClick.onTimeOver();
            }

            @Override
            public void doClock(int i) {
                tv_time.setText(getFormatString(i,1));
                timeClock = i;
            }
        });
        // 创建具体的PopupWindow
        mPop = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mPop.setBackgroundDrawable(new ColorDrawable(0x0000));
        // Neither focusable nor outside-touchable, so taps outside the popup do not close it.
        mPop.setFocusable(false);
        mPop.setOutsideTouchable(false);
        WindowManager.LayoutParams windowManager = context.getWindow().getAttributes();
        windowManager.alpha = 0.55f;
        context.getWindow().setAttributes(windowManager);
        mPop.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                // Stopping the clock here covers every dismissal path, including closePopupWindow
                // and doFinish.
                mClock.stop();
                WindowManager.LayoutParams windowManager = context.getWindow().getAttributes();
                windowManager.alpha = 1.0f;
                context.getWindow().setAttributes(windowManager);
                mPop = null;
                mPopManager = null;
            }
        });
        tv_topay.setOnClickListener(new OnDelayClickListener() {
            @Override
            protected void onDelayClick(View v) {
                // The checked id maps to 0 for WeChat, 1 for Alipay and -1 if neither is checked;
                // the popup stays open.
                int selectType = payType.getCheckedRadioButtonId();
                int t = -1;
                if (selectType == R.id.pay_type_wechat) t = 0;
                else if (selectType == R.id.pay_type_alipay) t = 1;
                if (onItemClick != null) onItemClick.onItemClick(t);
            }
        });
        ll_close.setOnClickListener(new OnDelayClickListener() {
            @Override
            protected void onDelayClick(View v) {//关闭
                // Only reports the remaining seconds; closing is left to the receiver.
                if (onItemClick != null) onItemClick.onClose(timeClock);
            }
        });
        mPop.setAnimationStyle(R.style.Bottom_in_out_anim);
        // 在底部显示 Gravity 位置
        mPop.showAtLocation(context.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        // Started last, once mPop exists and is shown, because doFinish dismisses through mPop.
        mClock.start();

    }

    /* 关闭popupWindow */
    public void closePopupWindow() {
        if (mPop != null && mPop.isShowing()) {
            mPop.dismiss();
            mPop = null;
            mPopManager = null;
        }
    }

    /**
     * 根据秒数转化为时间格式
     *
     * @param seconds
     * @return
     */
    public String getFormatString(int seconds, int mode) {//1是00:00格式，其他为X分X秒格式
        if (seconds >= 60) {
            int min = seconds / 60;
            int se = seconds % 60;
            String string = "";
            //分钟
            if (min > 9) {
                string = string + min + (mode == 1 ? ":" : "分");
            } else {
                string = string + (mode == 1 ? "0" : "") + min + (mode == 1 ? ":" : "分");
            }
            if (se > 9) {
                string = string + se + (mode == 1 ? "" : "秒");
            } else {
                string = string + (mode == 1 ? "0" : "") + se + (mode == 1 ? "" : "秒");
            }
            return string;
        } else if (seconds > 9) {
            return "00:" + seconds + (mode == 1 ? "" : "秒");
        } else {
            return "00:" + (mode == 1 ? "0" : "") + seconds + (mode == 1 ? "" : "秒");
        }
    }
}
