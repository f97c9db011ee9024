/*
 * Binds FindItemBean rows as two view types, both read from the wrapped ListBean. Type 1 shows
 * activity cards and type 2 shows information cards. For activities, setActivity builds the title,
 * maps activityStatus to a status label through setState, and shows a live-stream entry when
 * needLive is 1. setState styles the status and up to two label tags, and delegates the tag colors
 * and backgrounds to setBgAndColor.
 */
package com.renralia.yq.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renralia.yq.R;
import com.renralia.yq.bean.FindItemBean;
import com.renralia.yq.bean.ListBean;
import com.renralia.yq.common.Constants;
import com.renralia.yq.common.OnDelayClickListener;
import com.renralia.yq.net.NetConfig;
import com.renralia.yq.utils.GlideUtils;
import com.renralia.yq.utils.ScreenUtils;
import com.renralia.yq.utils.UrlUtils;
import com.renralia.yq.web.WebActivity;

import java.util.List;

public class FindAdapter extends BaseMultiItemQuickAdapter<FindItemBean, BaseViewHolder> {

    int size = 0;

    public FindAdapter(List<FindItemBean> data) {
        super(data);
        size = data.size();
        // 这里需要利用 addItemType 来绑定 type 和 layout 的关系
        addItemType(1, R.layout.item_find_activity);
        addItemType(2, R.layout.item_find_service_information);
    }

    @Override
    protected void convert(BaseViewHolder helper, FindItemBean item) {
        ListBean itemBean = item.getItemBean();
        helper.getAdapterPosition();

        switch (helper.getItemViewType()) {
            case 1:
                setActivity(helper, itemBean);
                break;
            case 2:
                setInformations(helper, itemBean);
                break;
            // Other view types bind nothing.
            default:
                break;
        }
    }

    private void setInformations(BaseViewHolder helper, ListBean itemBean) {
        helper.setText(R.id.tv_time, itemBean.getShowTime());
        helper.setText(R.id.tv_content, itemBean.getTitle());
        helper.setText(R.id.tv_type, itemBean.getTypeName());
        // Loads the information icon with an 8dp corner size, using default_information as the
        // default image.
        GlideUtils.disPlayWithConner(itemBean.getIcon(), helper.getView(R.id.iv_icon), getContext(), ScreenUtils.dp2px(getContext() ,8) ,R.mipmap.default_information);
    }

    private void setActivity(BaseViewHolder helper, ListBean itemBean) {
        // When a type name exists, it is prefixed with " | ". For example, type "Talk" and name
        // "Open Day" give "Talk | Open Day".
        if (TextUtils.isEmpty(itemBean.getActivityTypeName())) {
            helper.setText(R.id.tv_title, itemBean.getActivityName());
        } else {
            helper.setText(R.id.tv_title, itemBean.getActivityTypeName() + " | " + itemBean.getActivityName());
        }
        GlideUtils.disPlayWithDefault(itemBean.getImageUrl(), (ImageView) helper.getView(R.id.iv_icon), getContext(), R.mipmap.default_activity);

        // Status codes map to labels as follows: 1 not started, 2 registration open, 3 full, 4
        // registration closed, 5 ended, 6 in progress. Codes 1, 2 and 6 use the f24727 background,
        // 3 and 4 use ff8c45, and 5 uses the gray style. Values outside 1–6 do not call setState.
        if (itemBean.getActivityStatus() == 1) {
            setState(itemBean, helper, "即将开始", R.color._333333, R.drawable.find_status_f24727, itemBean.getActivityStatus());
        } else if (itemBean.getActivityStatus() == 2) {
            setState(itemBean, helper, "报名中", R.color._333333, R.drawable.find_status_f24727, itemBean.getActivityStatus());
        } else if (itemBean.getActivityStatus() == 3) {
            setState(itemBean, helper, "名额已满", R.color._333333, R.drawable.find_status_ff8c45, itemBean.getActivityStatus());
        } else if (itemBean.getActivityStatus() == 4) {
            setState(itemBean, helper, "报名已截止", R.color._333333, R.drawable.find_status_ff8c45, itemBean.getActivityStatus());
        } else if (itemBean.getActivityStatus() == 5) {
            setState(itemBean, helper, "已结束", R.color._999999, R.drawable.find_status_999999, itemBean.getActivityStatus());
        } else if (itemBean.getActivityStatus() == 6) {
            setState(itemBean, helper, "活动中", R.color._333333, R.drawable.find_status_f24727, itemBean.getActivityStatus());
        }

        // Checks for null before unboxing. Only the value 1 shows the live entry.
        if (itemBean.getNeedLive() != null && itemBean.getNeedLive() == 1) {
            helper.setGone(R.id.rl_live, false);
            // The listener captures this row's itemBean, so a tap always opens the live URL of the
            // item bound last.
            helper.getView(R.id.rl_live).setOnClickListener(new OnDelayClickListener() {
                @Override
                protected void onDelayClick(View v) {
                    Intent intent = new Intent(getContext(), WebActivity.class);
                    // The URL is UrlUtils.getUrl(liveUrl), then "&token=" plus the current token,
                    // then URL_MARKET, then the park id. A PARKID of 0 appends nothing; for
                    // example, a PARKID of 12 appends "12".
                    intent.putExtra("WEB", UrlUtils.getUrl(itemBean.getLiveUrl()) + "&token=" + NetConfig.TOKEN + Constants.URL_MARKET + (Constants.PARKID == 0 ? "" : Constants.PARKID));
                    getContext().startActivity(intent);
                }
            });
        } else {
            helper.setGone(R.id.rl_live, true);
        }
    }

    /**
     * textViewColor colors the title and resourId is the status background. Status 5 alone selects
     * the gray tag style and shows iv_state.
     */
    private void setState(ListBean itemBean, BaseViewHolder helper, String status, int textViewColor, int resourId, int activityStatus) {

        // setGone(false) makes iv_state visible for ended activities; every other status hides it.
        if (activityStatus == 5) {
            helper.setGone(R.id.iv_state, false);
            setBgAndColor(helper, R.color._999999, R.color._999999, R.drawable.shape_stroke_conner_999999_4, R.drawable.shape_stroke_conner_999999_4);
        } else {
            helper.setGone(R.id.iv_state, true);
            setBgAndColor(helper, R.color._f24727, R.color._007cc8, R.drawable.shape_stroke_conner_f24727_4, R.drawable.shape_stroke_conner_007cc8_4);
        }

        helper.setText(R.id.tv_status, status);
        helper.setBackgroundResource(R.id.tv_status, resourId);
        helper.setTextColor(R.id.tv_title, ContextCompat.getColor(getContext(), textViewColor));
        // A null or empty label list hides the whole tag row.
        if (itemBean.getLabelStrList() != null && itemBean.getLabelStrList().size() > 0) {
            helper.setGone(R.id.ll_park, false);
            helper.setGone(R.id.tv_park, false);
            helper.setText(R.id.tv_park, itemBean.getLabelStrList().get(0));
            // Only the first two labels are shown; any further labels are ignored.
            if (itemBean.getLabelStrList().size() >= 2) {
                helper.setGone(R.id.tv_park_2, false);
                helper.setText(R.id.tv_park_2, itemBean.getLabelStrList().get(1));
            } else {
                helper.setGone(R.id.tv_park_2, true);

            }
        } else {
            helper.setGone(R.id.ll_park, true);
            helper.setGone(R.id.tv_park, true);
            helper.setGone(R.id.tv_park_2, true);
        }
    }

    /**
     * The first color and drawable style tv_park; the second pair styles tv_park_2.
     */
    private void setBgAndColor(BaseViewHolder helper, int textViewColor, int textViewColor2, int resourId, int resouceId2) {
        helper.setTextColor(R.id.tv_park, ContextCompat.getColor(getContext(), textViewColor));
        helper.setTextColor(R.id.tv_park_2, ContextCompat.getColor(getContext(), textViewColor2));
        helper.setBackgroundResource(R.id.tv_park, resourId);
        helper.setBackgroundResource(R.id.tv_park_2, resouceId2);
    }


}
