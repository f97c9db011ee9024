/*
 * Binds notice entries to item_notice_list rows, showing title, release time and type with a read
 * or unread icon, and forwards row taps to CallBack by position. The list is held by reference, so
 * callers change it and then call notifyData to refresh.
 */
package com.renralia.yq.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renralia.yq.R;
import com.renralia.yq.bean.NoticeBean;
import com.renralia.yq.common.OnDelayClickListener;

import java.util.List;

public class NoticeListAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * Package-private, unlike the other fields, so other classes in this package can reach the
     * shared list.
     */
    List<NoticeBean.DataBean> list;
    private CallBack mCallBack;

    /**
     * Full redraw, for use after the caller has changed the shared list.
     */
    public void notifyData() {
        notifyDataSetChanged();
    }

    public NoticeListAdapter(Context context,CallBack callBack, List<NoticeBean.DataBean> list) {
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
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_notice_list, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    /**
     * 为item中的控件赋值
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder myHolder = (ViewHolder) holder;

        NoticeBean.DataBean bean = list.get(position);
        //设置单条item点击事件
        myHolder.itemView.setOnClickListener(new OnDelayClickListener() {
            @Override
            protected void onDelayClick(View v) {
                // Taps report the position captured at bind time; without a callback they are
                // ignored.
                if (null != mCallBack){
                    mCallBack.itemClick(position);
                }
            }
        });

        // Both branches set the icon and the title color, because rows are recycled and a read
        // style would otherwise carry over to an unread notice; read titles use #999999, unread
        // ones #333333.
        if (bean.isIsRead()) {
            myHolder.mIv_icon.setImageResource(R.mipmap.icon_notice_read);
            myHolder.mTv_title.setTextColor(Color.parseColor("#999999"));
        } else {
            myHolder.mTv_title.setTextColor(Color.parseColor("#333333"));
            myHolder.mIv_icon.setImageResource(R.mipmap.icon_notice_unread);
        }

        myHolder.mTv_title.setText(bean.getTitle());
        myHolder.mTv_time.setText(bean.getReleaseTime());
        myHolder.mTv_type.setText(bean.getType());
        // The tag is refreshed on every bind so it matches the row's current index.
        myHolder.itemView.setTag(position);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private final ImageView mIv_icon;
        private final TextView mTv_title;
        private final TextView mTv_time;
        private final TextView mTv_type;

        public ViewHolder(View view) {
            super(view);
            mIv_icon = (ImageView) view.findViewById(R.id.iv_icon);
            mTv_title = (TextView) view.findViewById(R.id.tv_title);
            mTv_type = (TextView) view.findViewById(R.id.tv_type);
            mTv_time = (TextView) view.findViewById(R.id.tv_time);
        }
    }

    public interface CallBack {
        void itemClick(int position);
    }
}
