/*
 * Reuses MyBusinessNewAdapter's rows for the enterprises of a park and translates the parent's
 * onClick callback into this class's itemClick.
 */
package com.renralia.yq.adapter;

import android.content.Context;

import com.renralia.yq.bean.MyBusinessBean;

import java.util.List;

/**
 * 园区下的企业列表，条目与 MyBusinessNewAdapter 相同
 */
public class MyBusinessChildAdapter extends MyBusinessNewAdapter {

    public interface CallBack {
        void itemClick(int position);
    }

    /**
     * Parameters come in a different order from the parent's constructor, and a null callback
     * makes taps do nothing.
     */
    public MyBusinessChildAdapter(Context context, List<MyBusinessBean.EnterprisesBean> list, final CallBack mCallBack) {
        super(list, context, new MyBusinessNewAdapter.CallBack() {
            @Override
            public void onClick(int position) {
                if (mCallBack != null)
                    mCallBack.itemClick(position);
            }
        });
    }
}
