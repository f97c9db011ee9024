/*
 * Binds house listings as fixed-width cards in a row. Each card shows the first picture, the
 * community and resource names joined together, the address, price and lease mode, and a single
 * tag with the decoration name. convert sizes and spaces the card's root view and then fills its
 * fields. insertTarg rebuilds the tag row on every bind.
 */
package com.renralia.yq.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renralia.yq.R;
import com.renralia.yq.bean.HouseResourcesBean;
import com.renralia.yq.utils.GlideUtils;
import com.renralia.yq.utils.ScreenUtils;
import com.renralia.yq.widget.FlowLayoutView;

import java.util.ArrayList;
import java.util.List;

public class HouseResourcesAdapter extends BaseQuickAdapter<HouseResourcesBean.NewHouseListBean, BaseViewHolder> {
    List<HouseResourcesBean.NewHouseListBean> data;

    public HouseResourcesAdapter(int layoutResId, @Nullable List<HouseResourcesBean.NewHouseListBean> data) {
        super(layoutResId, data);
        this.data = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, HouseResourcesBean.NewHouseListBean item) {
        // Two cards with 16dp outer margins on each side and a 10dp gap fill the screen, hence
        // 42dp. Example: a screen 1080px wide at 3x density gives (1080 - 126) / 2 = 477px per
        // card, using integer division.
        int imageSize = (ScreenUtils.getScreenWidth(getContext()) - ScreenUtils.dp2px(getContext(), 42)) / 2;
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) helper.getView(R.id.rl_root).getLayoutParams();
        int position = helper.getLayoutPosition();

        // The left and right checks are separate, so a single item gets 16dp on both sides.
        if (position == 0) {
            layoutParams.leftMargin = ScreenUtils.dp2px(getContext(), 16);
        } else {
            layoutParams.leftMargin = ScreenUtils.dp2px(getContext(), 10);
        }

        if (position == data.size() - 1) {
            layoutParams.rightMargin = ScreenUtils.dp2px(getContext(), 16);
        } else {
            layoutParams.rightMargin = 0;
        }
        layoutParams.width = imageSize;


        helper.getView(R.id.rl_root).setLayoutParams(layoutParams);
        // Only the first picture is shown; a null or empty picture list leaves the URL empty.
        String url = "";
        if (item.getPicUrl() != null && item.getPicUrl().size() > 0)
            url = item.getPicUrl().get(0);
        GlideUtils.disPlayWithDefault(url, (ImageView) helper.getView(R.id.iv_icon), getContext(),
                R.mipmap.icon_houseresources_small, R.mipmap.icon_loading_498_372);
        // Names are joined with no separator, so community "A" and resource "101" show as "A101".
        helper.setText(R.id.tv_title, item.getCommunityName() + item.getResName());
        helper.setText(R.id.tv_address, item.getDetailAddress());
        helper.setText(R.id.tv_price, item.getPublicPrice());
        helper.setText(R.id.tv_leasemode, item.getLeaseMode());
        FlowLayoutView flow_layout = helper.getView(R.id.flow_layout);
        List<String> list = new ArrayList<>();
        list.add(item.getDecorateName());
        insertTarg(flow_layout, list);
    }

    // 添加标签
    private void insertTarg(FlowLayoutView flowLayout, List<String> targList) {
        // Cleared first so a recycled card does not keep the tags of its previous listing. The
        // params with 4dp margins are shared by all the tags.
        flowLayout.removeAllViews();
        ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        int margin = ScreenUtils.dp2px(getContext(), 4);
        layoutParams.setMargins(margin, margin, margin, margin);
        for (int i = 0; i < targList.size(); i++) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.item_house_resources_flowlayout, null);
            TextView textView = view.findViewById(R.id.tv_targ);
            textView.setText(targList.get(i));
            flowLayout.addView(view, layoutParams);
        }
    }
}
