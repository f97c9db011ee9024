/*
 * A LinearLayout that inflates its content from a layout resource and turns taps on two regions,
 * an introduce entry and a scan entry, into calls on a single listener set from outside. The click
 * handlers read the listener field when the tap arrives, so it may be set at any point after
 * construction; while none is set, taps do nothing.
 */
package com.renralia.yq.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.renralia.yq.R;
import com.renralia.yq.common.OnDelayClickListener;

/**
 * 添加加扫一扫、介绍界面
 */
public class HomeAddButtonView extends LinearLayout {
    public HomeAddButtonView(Context context) {
        this(context, null);
    }

    public HomeAddButtonView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeAddButtonView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating with this as root attaches the layout's views as children, so the lookups
        // below search this view's own tree.
        View viewGroup = View.inflate(context, R.layout.home_addbotton_view, this);

        LinearLayout ll_introduce = viewGroup.findViewById(R.id.ll_park_introduce);
        LinearLayout ll_scan = viewGroup.findViewById(R.id.ll_scan);

        ll_introduce.setOnClickListener(new OnDelayClickListener() {
            @Override
            protected void onDelayClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onIntroduceClick();
                }
            }
        });

        ll_scan.setOnClickListener(new OnDelayClickListener() {
            @Override
            protected void onDelayClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onScanClick();
                }
            }
        });
    }


    //接口回调
    private onItemClickListener mOnItemClickListener;

    /**
     * Only one listener is kept; a later call replaces it, and null switches the callbacks off.
     */
    public void setOnItemClickListener(onItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    //添加中间按钮的监听
    public interface onItemClickListener {
        //点击扫一扫的回调
        void onScanClick();

        //点击介绍的回调
        void onIntroduceClick();
    }
}
