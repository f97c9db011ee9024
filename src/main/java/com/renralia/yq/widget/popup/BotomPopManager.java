/*
 * Shows a bottom popup listing strings with a cancel button and reports the outcome through
 * OnItemClick. Tapping a row stores its position, closes the popup and calls onItemClick. Each
 * dismissal restores window alpha, passes the stored position (or -1) to onDismis, resets it, and
 * clears mPop and the singleton.
 */
package com.renralia.yq.widget.popup;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.renralia.yq.R;
import com.renralia.yq.common.OnDelayClickListener;

import java.util.List;

public class BotomPopManager {
    private static BotomPopManager mPopManager;
    private PopupWindow mPop;
    /**
     * -1 until a row is tapped, and reset to -1 after each dismissal.
     */
    private int selectPosition = -1;
    public interface OnItemClick {
        void onItemClick(int position);

        void onDismis(int position);
    }

    public static BotomPopManager getInstance() {
        if (mPopManager ==  null) {
            synchronized (BotomPopManager.class) {
                if (mPopManager == null) {
                    mPopManager = new BotomPopManager();
                }
            }
        }
        return mPopManager;
    }

    public void showBottomPopWindow(Activity context, List<String> mDatas, final OnItemClick onItemClick) {
        View view = View.inflate(context, R.layout.layout_bottom_pop, null);
        ListView lvList = view.findViewById(R.id.lv_list);
        // Each string is bound into the tv_text view of the item layout.
        lvList.setAdapter(new ArrayAdapter(context, R.layout.layout_bottom_pop_item, R.id.tv_text, mDatas));
        TextView tvCancel = view.findViewById(R.id.tv_cancel);
        // 创建具体的PopupWindow
        mPop = new PopupWindow(view, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        mPop.setBackgroundDrawable(new ColorDrawable(0x0000));
        mPop.setOutsideTouchable(true);
        mPop.setFocusable(true);
        WindowManager.LayoutParams windowManager = context.getWindow().getAttributes();
        windowManager.alpha = 0.55f;
        context.getWindow().setAttributes(windowManager);
        mPop.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                WindowManager.LayoutParams windowManager = context.getWindow().getAttributes();
                windowManager.alpha = 1.0f;
                context.getWindow().setAttributes(windowManager);
                // Runs before selectPosition is reset, so a row tap reports its position here,
                // while cancel or an outside tap reports -1.
                if (onItemClick != null) onItemClick.onDismis(selectPosition);
                selectPosition = -1;
                mPop = null;
                mPopManager = null;
            }
        });
        // 设置ListView点击事件监听
        lvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Stored before closing because closePopupWindow triggers the dismiss listener,
                // which reads it.
                selectPosition = position;
                closePopupWindow();
                if (onItemClick != null) onItemClick.onItemClick(position);
            }
        });

        tvCancel.setOnClickListener(new OnDelayClickListener() {
            @Override
            protected void onDelayClick(View v) {
                // Leaves selectPosition at -1, so onDismis receives -1.
                closePopupWindow();
            }
        });
        mPop.setAnimationStyle(R.style.Bottom_in_out_anim);
        // 在底部显示 Gravity 位置
        mPop.showAtLocation(context.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    /* 关闭popupWindow */
    public void closePopupWindow() {
        if (mPop != null && mPop.isShowing()) {
            mPop.dismiss();
            mPop = null;
            mPopManager = null;
        }
    }
}
