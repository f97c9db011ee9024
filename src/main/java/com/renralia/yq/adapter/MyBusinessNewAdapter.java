/*
 * Lists MyBusinessBean.EnterprisesBean entries in item_my_business_new rows, showing name, park
 * name and a status label. Row taps go to CallBack.onClick with the position captured at bind
 * time. The list is held by reference, so after the caller changes it notifyData redraws every
 * row.
 */
package com.renralia.yq.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renralia.yq.R;
import com.renralia.yq.bean.MyBusinessBean;
import com.renralia.yq.common.OnDelayClickListener;
import com.renralia.yq.utils.InparkTheamUtils;

import java.util.List;

public class MyBusinessNewAdapter extends RecyclerView.Adapter {
    private Context context;
    private CallBack mCallBack;
    private List<MyBusinessBean.EnterprisesBean> list;

    public void notifyData() {
        notifyDataSetChanged();
    }

    public interface CallBack {
        void onClick(int position);
    }

    public MyBusinessNewAdapter(List<MyBusinessBean.EnterprisesBean> list, Context context, CallBack mCallBack) {
        this.list = list;
        this.context = context;
        this.mCallBack = mCallBack;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        //加载视图布局
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_business_new, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        MyBusinessBean.EnterprisesBean bean = list.get(position);
        viewHolder.mTvName.setText(bean.getName());
        viewHolder.mTvPark.setText(bean.getParkName());

        // Status codes are compared as strings. "0" shows the audited label in R.color._666666,
        // "2" the certified label coloured through InparkTheamUtils, and "3" the rejected label in
        // R.color._f24724. Any other value clears the text.
        if (bean.getStatus().equals("0"))//已审核
        {
            viewHolder.mTvStatus.setText(context.getString(R.string.status_audited));
            viewHolder.mTvStatus.setTextColor(ContextCompat.getColor(context,R.color._666666));
        } else if (bean.getStatus().equals("2"))//已认证
        {
            viewHolder.mTvStatus.setText(context.getString(R.string.status_certified));
            InparkTheamUtils.setTextColor(viewHolder.mTvStatus,R.color._007cc8,context);
        } else if (bean.getStatus().equals("3"))//已驳回
        {
            viewHolder.mTvStatus.setTextColor(ContextCompat.getColor(context,R.color._f24724));
            viewHolder.mTvStatus.setText(context.getString(R.string.status_reject));
        } else {
            viewHolder.mTvStatus.setText("");
        }

        // The listener is replaced on each bind, so a recycled holder reports its newest position;
        // with no callback the tap does nothing.
        viewHolder.itemView.setOnClickListener(new OnDelayClickListener() {
            @Override
            protected void onDelayClick(View v) {
                if (mCallBack != null)
                    mCallBack.onClick(position);
            }
        });
        holder.itemView.setTag(position);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_name)
        TextView mTvName;
        @BindView(R.id.tv_status)
        TextView mTvStatus;
        @BindView(R.id.tv_park)
        TextView mTvPark;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
