/*
 * Lists AuthListBean items in the layout passed to the constructor, filling only the facility
 * name. The base adapter owns the data.
 */
package com.renralia.yq.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renralia.yq.R;
import com.renralia.yq.bean.EquipmentAuthorizeListBean;

import java.util.List;

public class EquipmentGroupDetailAdapter extends BaseQuickAdapter<EquipmentAuthorizeListBean.AuthListBean, BaseViewHolder> {

    List<EquipmentAuthorizeListBean.AuthListBean> data;

    public EquipmentGroupDetailAdapter(int layoutResId, List<EquipmentAuthorizeListBean.AuthListBean> data) {
        super(layoutResId, data);
        this.data = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, EquipmentAuthorizeListBean.AuthListBean item) {

        // The facility name is the only field this row shows.
        helper.setText(R.id.tv_name, item.getFacName());

    }

}
