/*
 * Shows a full-width popup at the bottom of an activity with a title and a scrolling wheel of
 * strings, and reports the wheel's selected index when the confirm button is tapped. Callers get
 * the instance for their activity from getInstance, set the title, list and callback with the
 * chaining methods addContent and setOnItemSelect, and then call init to build and show the popup.
 * While it is open the activity window is dimmed. Every dismissal restores the dimming and clears
 * the shared static instance, so the next getInstance call builds a fresh object.
 */
package com.renralia.yq.widget.popup;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.renralia.yq.R;
import com.renralia.yq.common.OnDelayClickListener;

import java.util.List;

public class WheelViewPop {
    private static WheelViewPop mWheelViewPop;
    private Activity mContext;
    private PopupWindow mPop;

    private List<String> mList;
    private String mTitle;

    private OnItemSelect mOnItemSelect;

    public WheelViewPop() {
    }

    public WheelViewPop(Activity mContext) {
        this.mContext = mContext;
    }

    public static WheelViewPop getInstance(Activity mContext) {
        // A new instance replaces the cached one whenever a different activity asks, so a popup
        // never shows in, or dims, another activity's window.
        if (mWheelViewPop == null || mWheelViewPop.mContext != mContext) {
            synchronized (WheelViewPop.class) {
                if (mWheelViewPop == null || mWheelViewPop.mContext != mContext) {
                    mWheelViewPop = new WheelViewPop(mContext);
                }
            }
        }
        return mWheelViewPop;
    }

    /**
     * Call this only after addContent, because the title and wheel items are read here. Each call
     * inflates a new layout and creates a new PopupWindow.
     */
    public void init() {
        View view = View.inflate(mContext, R.layout.layout_wheel_pop, null);
        TextView cancel = view.findViewById(R.id.tv_cancel);
        TextView sure = view.findViewById(R.id.tv_sure);
        TextView titleV = view.findViewById(R.id.tv_title);
        WheelView wv = view.findViewById(R.id.wv);

        titleV.setText(mTitle);
        wv.setOffset(2);
        wv.setItems(mList);
        wv.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
            }
        });
        //初始化弹窗（PopupWindow）布局
        mPop = new PopupWindow(view,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置背景
        mPop.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        //点击其他区域，关闭弹窗
        mPop.setOutsideTouchable(true);
        //允许获取焦点
        mPop.setFocusable(true);

        //设置显示Popup时背景变暗
        WindowManager.LayoutParams lp = mContext.getWindow().getAttributes();
        // Lowering the alpha of the whole activity window dims everything behind the popup.
        // onDismiss sets it back to 1.
        lp.alpha = 0.55f;
        mContext.getWindow().setAttributes(lp);

        mPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = mContext.getWindow().getAttributes();
                lp.alpha = 1f;
                mContext.getWindow().setAttributes(lp);

                // onDismiss also runs when the popup closes by an outside touch or the back key,
                // so the popup and the static instance are cleared on every close path, not only
                // through closePopupWindow.
                mPop = null;
                mWheelViewPop = null;
            }
        });

        cancel.setOnClickListener(new OnDelayClickListener() {
            @Override
            protected void onDelayClick(View v) {
                closePopupWindow();
            }
        });
        sure.setOnClickListener(new OnDelayClickListener() {
            @Override
            protected void onDelayClick(View v) {
                // The index is read from the wheel when the button is tapped, and the callback is
                // optional.
                if (mOnItemSelect != null)
                    mOnItemSelect.setOnItemSelect(wv.getSeletedIndex());
                closePopupWindow();
            }
        });

        mPop.setAnimationStyle(R.style.Bottom_in_out_anim);
        mPop.showAtLocation(mContext.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }


    /**
     * This does nothing unless the popup is showing. dismiss also fires onDismiss, which clears
     * the same fields again, so clearing them twice is harmless.
     */
    public void closePopupWindow() {
        if (mPop != null && mPop.isShowing()) {
            mPop.dismiss();
            mPop = null;
            mWheelViewPop = null;
        }
    }

    public WheelViewPop setOnItemSelect(OnItemSelect listener) {
        this.mOnItemSelect = listener;
        return this;
    }

    public WheelViewPop addContent(String title, List<String> list) {
        mList = list;
        mTitle = title;
        return this;
    }

    public interface OnItemSelect {
        void setOnItemSelect(int selectedIndex);
    }
}
