/*
 * Fills each BaseQuickAdapter row for an EquipmentAuthorizeListBean with the device group name,
 * permission description and validity period, using the layout id the caller passes in.
 */
package com.renralia.yq.adapter;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renralia.yq.R;
import com.renralia.yq.bean.EquipmentAuthorizeListBean;
import com.renralia.yq.utils.TimeUtils;

import java.util.List;

public class MyKeyAdapter extends BaseQuickAdapter<EquipmentAuthorizeListBean, BaseViewHolder> {

    /**
     * Keeps the same list reference handed to the base class.
     */
    List<EquipmentAuthorizeListBean> data;

    public MyKeyAdapter(int layoutResId, @Nullable List<EquipmentAuthorizeListBean> data) {
        super(layoutResId, data);
        this.data = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, EquipmentAuthorizeListBean item) {
        helper.setText(R.id.tv_name, item.getDeviceGroupName());
        helper.setText(R.id.tv_level, "您有以下权限：" + item.getAuthTypeMsg());
        // Never-expiring grants show a fixed long-term text. Otherwise start and end are formatted
        // as yyyy.MM.dd HH:mm:ss and joined by "_", which is left out when the start date is
        // empty.
        if (item.getNeverExpire()) {
            helper.setText(R.id.tv_time, "有效期限：长期有效");
        } else {
            helper.setText(R.id.tv_time, "有效期限：" + TimeUtils.getTimeByeFormatType(item.getAuthStartDate(), "yyyy.MM.dd HH:mm:ss") + (TextUtils.isEmpty(item.getAuthStartDate()) ? "" : "_") + TimeUtils.getTimeByeFormatType(item.getAuthEndDate(), "yyyy.MM.dd HH:mm:ss"));
        }
    }

}
