/*
 * Shows each ReportInfoListBean as one row, putting its key in tv_key and its value in tv_value on
 * the caller-supplied layout.
 */
package com.renralia.yq.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renralia.yq.R;
import com.renralia.yq.bean.ReportInfoListBean;

import java.util.List;

public class ReportInfoChildAdapter extends BaseQuickAdapter<ReportInfoListBean, BaseViewHolder> {

    List<ReportInfoListBean> data;

    public ReportInfoChildAdapter(int layoutResId, List<ReportInfoListBean> data) {
        super(layoutResId, data);
        this.data = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, ReportInfoListBean item) {
        // The layout must contain both ids, because each is looked up for every bound item.
        helper.setText(R.id.tv_key, item.getKey());
        helper.setText(R.id.tv_value, item.getValue());
    }
}
