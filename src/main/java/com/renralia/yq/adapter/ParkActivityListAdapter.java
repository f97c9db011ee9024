/*
 * Renders park activities as item_find_activity cards and routes two kinds of tap: the card goes
 * to CallBack with the row position, while the live badge opens WebActivity with a stream URL.
 * onBindViewHolder sets margin, title, live badge and image, then maps the string status code to a
 * label and style through setState, which calls setBGaNDcOLOR to color up to two tag chips. The
 * list is held by reference and redrawn through notifyData.
 */
package com.renralia.yq.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.renralia.yq.R;
import com.renralia.yq.bean.ParkActivityListBean;
import com.renralia.yq.common.Constants;
import com.renralia.yq.common.OnDelayClickListener;
import com.renralia.yq.net.NetConfig;
import com.renralia.yq.utils.GlideUtils;
import com.renralia.yq.utils.ScreenUtils;
import com.renralia.yq.utils.UrlUtils;
import com.renralia.yq.web.WebActivity;

import java.util.List;

/**
 * 园区活动列表
 */
public class ParkActivityListAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<ParkActivityListBean.DataBean> list;
    private CallBack mCallBack;

    public void notifyData() {
        notifyDataSetChanged();
    }

    /**
     * The list is stored, not copied; getItemCount and the last-row check both read its current
     * size.
     */
    public ParkActivityListAdapter(Context context,CallBack callBack, List<ParkActivityListBean.DataBean> list) {
        this.mCallBack = callBack;
        this.context = context;
        this.list = list;
    }

    /**
     * 返回数据的条目
     */
    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * 创建viewHolder与View的关联
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //在此处进行view与viewHolder的关联
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_find_activity, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    /**
     * 为item中的控件赋值
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder myHolder = (ViewHolder) holder;

        ParkActivityListBean.DataBean itemBean = list.get(position);
        //设置单条item点击事件
        myHolder.itemView.setOnClickListener(new OnDelayClickListener() {
            @Override
            protected void onDelayClick(View v) {
                if (null != mCallBack) {
                    mCallBack.itemClick(position);
                }
            }
        });

        //item底部间距
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) myHolder.mLl_root.getLayoutParams();
        // Only the last row gets a 12dp bottom margin; every other row is reset to 0 because
        // recycled holders keep whatever margin they had. With 5 entries, position 4 gets 12dp and
        // positions 0 to 3 get 0.
        if (position == list.size()-1){//item底部大小
            layoutParams.bottomMargin = ScreenUtils.dp2px(context,12);
        }else {
            layoutParams.bottomMargin = ScreenUtils.dp2px(context,0);
        }
        myHolder.mLl_root.setLayoutParams(layoutParams);

        // With a type the title reads as type, a bar and the title, e.g. type Talk and title X
        // give "Talk | X"; an empty or null type shows the title alone.
        if (TextUtils.isEmpty(itemBean.getType())){
            myHolder.mTv_title.setText(itemBean.getTitle());
        }else {
            myHolder.mTv_title.setText(itemBean.getType()+" | "+itemBean.getTitle());
        }
        //跳转直播页面
        if (itemBean.getNeedLive() != null && itemBean.getNeedLive() == 1){
            myHolder.mRl_live.setVisibility(View.VISIBLE);
            myHolder.mRl_live.setOnClickListener(new OnDelayClickListener() {
                @Override
                protected void onDelayClick(View v) {
                    Intent intent = new Intent(context, WebActivity.class);
                    // The WEB extra is the live URL from UrlUtils followed by the token parameter,
                    // Constants.URL_MARKET and the park id, where a PARKID of 0 appends nothing;
                    // it is built on tap, so it uses the token and park id current at that moment.
                    intent.putExtra("WEB", UrlUtils.getUrl(itemBean.getLiveUrl())
                            + "&token=" + NetConfig.TOKEN + Constants.URL_MARKET + (Constants.PARKID==0?"":Constants.PARKID));
                    context.startActivity(intent);

                }
            });
        }else {
            myHolder.mRl_live.setVisibility(View.GONE);
        }

        // Loads the entry image with default_activity passed as the default drawable.
        GlideUtils.disPlayWithDefault(itemBean.getImage(),myHolder.mIv_icon,context,R.mipmap.default_activity);

        // Status is a string code: 1 upcoming, 2 registration open and 6 in progress use the
        // f24727 badge; 3 full and 4 registration closed use ff8c45; 5 ended uses
        // find_status_999999 and a grey title. A code outside 1 to 6 skips setState, leaving the
        // recycled row's previous label and styling.
        if (itemBean.getStatus().equals("1")) {//即将开始
            setState(itemBean, myHolder, "即将开始", R.color._333333, R.drawable.find_status_f24727,itemBean.getStatus());
        } else if (itemBean.getStatus().equals("2")) {//报名中
            setState(itemBean, myHolder, "报名中", R.color._333333, R.drawable.find_status_f24727,itemBean.getStatus());
        } else if (itemBean.getStatus().equals("3")) {//名额已满
            setState(itemBean, myHolder, "名额已满", R.color._333333, R.drawable.find_status_ff8c45,itemBean.getStatus());
        } else if (itemBean.getStatus().equals("4")) {//报名已截止
            setState(itemBean, myHolder, "报名已截止", R.color._333333, R.drawable.find_status_ff8c45,itemBean.getStatus());
        } else if (itemBean.getStatus().equals("5")) {//已结束
            setState(itemBean, myHolder, "已结束", R.color._999999, R.drawable.find_status_999999,itemBean.getStatus());
        } else if (itemBean.getStatus().equals("6")) {//活动中
            setState(itemBean, myHolder, "活动中", R.color._333333, R.drawable.find_status_f24727,itemBean.getStatus());
        }
        myHolder.itemView.setTag(position);
    }

    /**
     * Applies the label, badge background and title color, switches the ended marker and chip
     * colors on the status, and fills at most two tag chips from the activity's tag list.
     */
    private void setState(ParkActivityListBean.DataBean bean, ViewHolder myHolder, String state, int parkColor, int stateBg, String status) {
        // Status 5 shows mIv_state and greys both chips; every other status hides it and colors
        // the first chip _ff8c45 and the second _007cc8.
        if (status.equals("5")) {
            myHolder.mIv_state.setVisibility(View.VISIBLE);
            setBGaNDcOLOR(myHolder, R.color._999999,R.color._999999,R.drawable.shape_stroke_conner_999999_4,R.drawable.shape_stroke_conner_999999_4);
        } else {
            myHolder.mIv_state.setVisibility(View.GONE);
            setBGaNDcOLOR(myHolder, R.color._ff8c45,R.color._007cc8,R.drawable.shape_stroke_conner_ff8c45_4,R.drawable.shape_stroke_conner_007cc8_4);
        }

        myHolder.mTv_status.setText(state);
        myHolder.mTv_status.setBackgroundResource(stateBg);
        myHolder.mTv_title.setTextColor(ContextCompat.getColor(context, parkColor));
        // Only the first two tags are shown: with tags A, B, C the chips read A and B; with one
        // tag the second chip is hidden; with none or a null list both are hidden.
        if (null != bean.getActivityTagList() && bean.getActivityTagList().size() > 0) {
            myHolder.mTv_park.setVisibility(View.VISIBLE);
            myHolder.mTv_park.setText(bean.getActivityTagList().get(0));
            if (bean.getActivityTagList().size() >= 2) {
                myHolder.mTv_park_2.setVisibility(View.VISIBLE);
                myHolder.mTv_park_2.setText(bean.getActivityTagList().get(1));
            } else {
                myHolder.mTv_park_2.setVisibility(View.GONE);
            }
        } else {
            myHolder.mTv_park.setVisibility(View.GONE);
            myHolder.mTv_park_2.setVisibility(View.GONE);
        }
    }

    /**
     * Sets text color and stroke background of both tag chips from color and drawable resource
     * ids.
     */
    private void setBGaNDcOLOR(ViewHolder myHolder, int parkColor, int park_2Color, int parkStrokeBg, int park_2StrokeBg) {
        myHolder.mTv_park.setTextColor(ContextCompat.getColor(context, parkColor));
        myHolder.mTv_park_2.setTextColor(ContextCompat.getColor(context, park_2Color));
        myHolder.mTv_park.setBackgroundResource(parkStrokeBg);
        myHolder.mTv_park_2.setBackgroundResource(park_2StrokeBg);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private final ImageView mIv_icon;
        private final TextView mTv_title;
        private final TextView mTv_park;
        private final TextView mTv_park_2;
        private final TextView mTv_status;
        private final ImageView mIv_state;
        private final RelativeLayout mLl_root;
        private final RelativeLayout mRl_live;

        public ViewHolder(View view) {
            super(view);
            mIv_icon = (ImageView) view.findViewById(R.id.iv_icon);
            mTv_title = (TextView) view.findViewById(R.id.tv_title);
            mTv_park = (TextView) view.findViewById(R.id.tv_park);
            mTv_park_2 = (TextView) view.findViewById(R.id.tv_park_2);
            mTv_status = (TextView) view.findViewById(R.id.tv_status);
            mIv_state = (ImageView) view.findViewById(R.id.iv_state);
            mLl_root = (RelativeLayout) view.findViewById(R.id.ll_root);
            mRl_live = (RelativeLayout) view.findViewById(R.id.rl_live);
        }
    }

    public interface CallBack {
        void itemClick(int position);
    }

}
