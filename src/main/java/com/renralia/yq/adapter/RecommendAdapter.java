/*
 * Binds community listings into rows of a BaseQuickAdapter. Each row gets a cover image from the
 * first picture, VR and video badges shown only when their addresses are non-empty, and text for
 * name, address, price range, lease mode and house count. The layout passed to the constructor
 * must contain every view id read here.
 */
package com.renralia.yq.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renralia.yq.R;
import com.renralia.yq.bean.HouseResourcesBean;
import com.renralia.yq.utils.GlideUtils;

import java.util.List;

public class RecommendAdapter extends BaseQuickAdapter<HouseResourcesBean.CommunityPageBean.DataBean, BaseViewHolder> {

    /**
     * The same reference handed to the base adapter; it is stored here and not read again in this
     * class.
     */
    List<HouseResourcesBean.CommunityPageBean.DataBean> data;

    public RecommendAdapter(int layoutResId, List<HouseResourcesBean.CommunityPageBean.DataBean> data) {
        super(layoutResId, data);
        this.data = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, HouseResourcesBean.CommunityPageBean.DataBean item) {

        // An empty string stands in for the URL when the picture list is null or empty, leaving
        // GlideUtils to fall back on the given mipmap resources.
        GlideUtils.disPlayWithDefault((item.getCommunityPicList() == null || item.getCommunityPicList().size() <= 0) ? "" : item.getCommunityPicList().get(0), (ImageView) helper.getView(R.id.iv_icon), getContext(), R.mipmap.icon_houseresources_big, R.mipmap.icon_loading_1029_441);
        if (!TextUtils.isEmpty(item.getProjectVRAddress())) {
            // 有三维地址，展示vr图标
            helper.getView(R.id.iv_vr).setVisibility(View.VISIBLE);
        } else {
            // GONE must be set explicitly because a recycled holder may still show the badge from
            // a previous item.
            helper.getView(R.id.iv_vr).setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(item.getCommunityVideo())) {
            // 有视频地址，展示视频图标
            helper.getView(R.id.iv_video).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.iv_video).setVisibility(View.GONE);
        }
        helper.setText(R.id.tv_title, item.getCommunityName());
        helper.setText(R.id.tv_address, item.getDetailAddress());
        helper.setText(R.id.tv_prices, item.getPriceRange());
        helper.setText(R.id.tv_leasemode, item.getLeaseMode());
        // A house count of 5 becomes "5个房源".
        helper.setText(R.id.tv_count, item.getHouseNum() + "个房源");
    }
}
