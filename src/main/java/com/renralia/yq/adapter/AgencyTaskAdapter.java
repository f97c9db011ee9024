/*
 * Lists to-do items, showing title, status and creation time in each row, and reports a tapped
 * row's position through CallBack. Rows are inflated from item_agency_task. The list is held by
 * reference, so the caller's changes show after a notify call.
 */
package com.renralia.yq.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renralia.yq.R;
import com.renralia.yq.bean.HomeItemBean;
import com.renralia.yq.common.OnDelayClickListener;

import java.util.List;

/**
 * 首页待办任务列表
 */
public class AgencyTaskAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<HomeItemBean> list;
    private CallBack mCallBack;

    public AgencyTaskAdapter(Context context, CallBack callBack, List<HomeItemBean> list) {
        this.context = context;
        this.mCallBack = callBack;
        this.list = list;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return list == null ? 0 : list.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_agency_task, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder myHolder = (ViewHolder) holder;
        HomeItemBean bean = list.get(position);

        myHolder.mTvTitle.setText(bean.getTitle());
        myHolder.mTvStatus.setText(bean.getStatus());
        myHolder.mTvTime.setText(bean.getCreateTime());
        //单条点击
        myHolder.itemView.setOnClickListener(new OnDelayClickListener() {
            @Override
            protected void onDelayClick(View v) {
                // With a null callback, taps do nothing. The tap arrives through
                // OnDelayClickListener's onDelayClick.
                if (null != mCallBack) {
                    // Passes the position captured when this row was bound; each bind replaces the
                    // row's previous listener.
                    mCallBack.itemClick(position);
                }
            }
        });
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView mTvTitle;
        private final TextView mTvStatus;
        private final TextView mTvTime;

        public ViewHolder(View view) {
            super(view);
            mTvTitle = (TextView) view.findViewById(R.id.tv_title);
            mTvStatus = (TextView) view.findViewById(R.id.tv_status);
            mTvTime = (TextView) view.findViewById(R.id.tv_time);
        }
    }

    /**
     * Receives the adapter position of a tapped row.
     */
    public interface CallBack {
        void itemClick(int position);
    }
}
