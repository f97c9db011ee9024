/*
 * Shows a bottom PopupWindow holding a WheelView of strings, dims the activity window while it is
 * open, and reports the wheel's selected index when confirm is tapped. Callers get an instance per
 * Activity from getInstance, configure it with addContent and setOnItemSelect, then call init,
 * which builds, styles and shows the popup. Dismissal restores the window alpha and clears both
 * the popup and the cached instance, so the next getInstance builds a fresh one.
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
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.renralia.yq.R;
import com.renralia.yq.common.OnDelayClickListener;

import java.util.List;

/*****************************************
 * 功   能： 滚轮
 ******************************************/
public class ReportWeeklyPop {


    private PopupWindow mPop;
    private Activity mContext;
    private List<String> mList;
    private int state = 0;
    /**
     * Static cache tied to one Activity; it is replaced when a different Activity asks and cleared
     * whenever the popup is dismissed.
     */
    private static ReportWeeklyPop mReportWeeklyPop;
    private OnItemSelect mOnItemSelect;

    public ReportWeeklyPop() {
    }

    public ReportWeeklyPop(Activity context) {
        this.mContext = context;
    }

    public static ReportWeeklyPop getInstance(Activity context) {
        // Compares the Activity by reference, so a different Activity gets a new instance and the
        // earlier list, state and listener are not carried over.
        if (mReportWeeklyPop == null || mReportWeeklyPop.mContext != context) {
            synchronized (ReportWeeklyPop.class) {
                if (mReportWeeklyPop == null || mReportWeeklyPop.mContext != context) {
                    mReportWeeklyPop = new ReportWeeklyPop(context);
                }
            }
        }
        return mReportWeeklyPop;
    }

    /**
     * Must follow addContent, since mList and state are read here, and needs the Activity
     * constructor because the window comes from mContext.
     */
    public void init() {
        View rootView = View.inflate(mContext, R.layout.layout_report_weekly_pop, null);
        LinearLayout ll_close = (LinearLayout) rootView.findViewById(R.id.ll_close);
        TextView tv_sure = (TextView) rootView.findViewById(R.id.tv_sure);
        WheelView wv = (WheelView) rootView.findViewById(R.id.wv);
        wv.setOffset(2);

        wv.setItems(mList);
        wv.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
            }
        });
        mPop = new PopupWindow(rootView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mPop.setBackgroundDrawable(new ColorDrawable(0));
        mPop.setOutsideTouchable(true);
        mPop.setFocusable(true);
        // An alpha of 0.55 dims the whole activity window; the dismiss listener sets it back to
        // 1.0, whichever way the popup closes.
        WindowManager.LayoutParams params = mContext.getWindow().getAttributes();
        params.alpha = 0.55f;
        mContext.getWindow().setAttributes(params);
        mPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams params = mContext.getWindow().getAttributes();
                params.alpha = 1.0f;
                mContext.getWindow().setAttributes(params);
                mPop = null;
                mReportWeeklyPop = null;
            }
        });
        ll_close.setOnClickListener(new OnDelayClickListener() {
            @Override
            protected void onDelayClick(View v) {
                closePopupWindow();
            }
        });

        tv_sure.setOnClickListener(new OnDelayClickListener() {
            @Override
            protected void onDelayClick(View v) {
                // The index is read from the wheel at tap time and delivered before the popup
                // closes.
                if (mOnItemSelect != null)
                    mOnItemSelect.setOnItemSelect(wv.getSeletedIndex());
                closePopupWindow();
            }
        });


        // state picks the confirm button's background. Values 0, 1 and 3 keep white text and 2
        // switches to dark text; any other value keeps the layout's background with white text.
        int textColor = ContextCompat.getColor(mContext, R.color.white);
        if (state == 2) {
            textColor = ContextCompat.getColor(mContext, R.color._333333);
            tv_sure.setBackgroundResource(R.drawable.shape_conner_ffd500_8);
        } else if (state == 3) {
            tv_sure.setBackgroundResource(R.drawable.shape_conner_eb4343_8);
        } else if (state == 0) {
            tv_sure.setBackgroundResource(R.drawable.shape_conner_8c8ea6_8);
        } else if (state == 1) {
            tv_sure.setBackgroundResource(R.drawable.shape_conner_00a474_8);
        }
        tv_sure.setTextColor(textColor);
        mPop.setAnimationStyle(R.style.Bottom_in_out_anim);
        mPop.showAtLocation(mContext.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    /**
     * Does nothing if the popup is already gone or hidden; the fields are also cleared by the
     * dismiss listener.
     */
    public void closePopupWindow() {
        if (mPop != null && mPop.isShowing()) {
            mPop.dismiss();
            mPop = null;
            mReportWeeklyPop = null;
        }
    }

    public interface OnItemSelect {
        void setOnItemSelect(int position);
    }

    public ReportWeeklyPop setOnItemSelect(OnItemSelect onItemSelect) {
        this.mOnItemSelect = onItemSelect;
        return this;
    }

    /**
     * Stores the list reference and the state for init, and returns this for chaining.
     */
    public ReportWeeklyPop addContent(List<String> stringList, int state) {
        this.mList = stringList;
        this.state = state;
        return this;
    }
}
