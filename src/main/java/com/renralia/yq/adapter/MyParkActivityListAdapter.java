/*
 * Shows a caller-supplied list of activity entries as cards, one item_my_park_activity row per
 * entry, and reports taps back through CallBack with the row position. The adapter keeps a
 * reference to the caller's list, not a copy, so the caller edits that list and then calls
 * notifyData to redraw every row. Each bind fills park name, title, rounded image, start time,
 * address, sign-up count and a colored status label.
 */
package com.renralia.yq.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.renralia.yq.R;
import com.renralia.yq.bean.MyParkActivityListBean;
import com.renralia.yq.common.OnDelayClickListener;
import com.renralia.yq.utils.GlideUtils;
import com.renralia.yq.utils.ScreenUtils;

import java.util.List;

public class MyParkActivityListAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<MyParkActivityListBean.DataBean> list;
    private CallBack mCallBack;

    /**
     * Redraws all rows; needed after the shared list is changed in place, since the adapter is not
     * told of single inserts or removals.
     */
    public void notifyData() {
        notifyDataSetChanged();
    }

    /**
     * Keeps the list by reference; a null list would make getItemCount throw, so an empty list
     * stands for no data.
     */
    public MyParkActivityListAdapter(Context context,CallBack callBack, List<MyParkActivityListBean.DataBean> list) {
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
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_park_activity, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    /**
     * 为item中的控件赋值
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder myHolder = (ViewHolder) holder;
        MyParkActivityListBean.DataBean bean = list.get(position);
        //设置单条item点击事件
        myHolder.itemView.setOnClickListener(new OnDelayClickListener() {
            @Override
            protected void onDelayClick(View v) {
                // Reports the position captured when the row was last bound; with a null callback
                // a tap does nothing.
                if (null != mCallBack){
                    mCallBack.itemClick(position);
                }
            }
        });
        myHolder.mTv_park.setText(bean.getBelongParkName());
        myHolder.mTv_title.setText(bean.getActivityName());
        String imageUrl = bean.getImageUrl();
        // Image corners are rounded by 4dp converted to pixels for the current screen density.
        GlideUtils.disPlayWithConner(imageUrl,myHolder.mIv_icon,context, ScreenUtils.dp2px(context,4));
        myHolder.mTv_time.setText(bean.getActivityStartTime());
        myHolder.mTv_address.setText(bean.getActivityAddress());
        // The sign-up count is substituted into the tickets_num format string, whose placeholder
        // has to suit the type that getSignupNum returns.
        myHolder.mTv_counts.setText(String.format(context.getString(R.string.tickets_num),bean.getSignupNum()));
        // Status codes 1 to 5 map to pending review, rejected, registered, signed in and
        // cancelled, each with its own text color; e.g. status 3 shows 已报名 in the _007cc8 color.
        if (bean.getStatus() == 1) {
            myHolder.mTv_status.setText("待审核");
            myHolder.mTv_status.setTextColor(ContextCompat.getColor(context, R.color._ff8c45));
        } else if (bean.getStatus() == 2) {
            myHolder.mTv_status.setText("已驳回");
            myHolder.mTv_status.setTextColor(ContextCompat.getColor(context, R.color._db5131));
        } else if (bean.getStatus() == 3) {
            myHolder.mTv_status.setText("已报名");
            myHolder.mTv_status.setTextColor(ContextCompat.getColor(context, R.color._007cc8));
        } else if (bean.getStatus() == 4) {
            myHolder.mTv_status.setText("已签到");
            myHolder.mTv_status.setTextColor(ContextCompat.getColor(context, R.color._008843));
        } else if (bean.getStatus() == 5) {
            myHolder.mTv_status.setText("已取消");
            myHolder.mTv_status.setTextColor(ContextCompat.getColor(context, R.color._666666));
        }else {
            // Any other code clears the label text but leaves the text color as it was, which on a
            // recycled row is the previous entry's color.
            myHolder.mTv_status.setText("");
        }

        myHolder.itemView.setTag(position);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private final ImageView mIv_icon;
        private final TextView mTv_title;
        private final TextView mTv_tickets;
        private final TextView mTv_park;
        private final TextView mTv_status;
        private final TextView mTv_counts;
        private final TextView mTv_address;
        private final TextView mTv_time;

        public ViewHolder(View view) {
            super(view);
            mIv_icon = (ImageView) view.findViewById(R.id.iv_icon);
            mTv_title = (TextView) view.findViewById(R.id.tv_title);
            mTv_park = (TextView) view.findViewById(R.id.tv_park);
            mTv_status = (TextView) view.findViewById(R.id.tv_status);
            mTv_counts = (TextView) view.findViewById(R.id.tv_counts);
            mTv_tickets = (TextView) view.findViewById(R.id.tv_tickets);
            mTv_address = (TextView) view.findViewById(R.id.tv_address);
            mTv_time = (TextView) view.findViewById(R.id.tv_time);
        }
    }


    public interface CallBack {
        void itemClick(int position);
    }
}
