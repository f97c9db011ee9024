/*
 * Shows the parks of a caller-supplied list in a RecyclerView, one row per entry, with the park
 * name, its type in parentheses, a divider and a selection icon. A tapped row reports its position
 * to the CallBack. The host owns the list and calls notifyData after changing it so rows are bound
 * again. A row is marked selected when its park is flagged current or its id equals the shared
 * Constants.PARKID.
 */
package com.renralia.yq.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renralia.yq.R;
import com.renralia.yq.bean.ParkByCityBean;
import com.renralia.yq.common.Constants;
import com.renralia.yq.common.OnDelayClickListener;
import com.renralia.yq.utils.InparkTheamUtils;

import java.util.List;

public class ParkSelectAdapter extends RecyclerView.Adapter {

    private CallBack mCallBack;
    /**
     * Kept by reference from the constructor, so the caller's later edits show only after
     * notifyData; it must not be null, since getItemCount reads its size.
     */
    List<ParkByCityBean.ParksBean> list;
    private Context context;

    /**
     * Rebinds every row, which is needed when the list or Constants.PARKID changes, because both
     * the divider and the select icon depend on them.
     */
    public void notifyData() {
        notifyDataSetChanged();
    }

    public ParkSelectAdapter(Context context, CallBack mCallBack, List<ParkByCityBean.ParksBean> list) {
        this.mCallBack = mCallBack;
        this.context = context;
        this.list = list;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_park_select, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ViewHolder viewHolder = (ViewHolder) holder;

        ParkByCityBean.ParksBean bean = list.get(position);
        InparkTheamUtils.setBorderBackRoundRes(viewHolder.mIv_select, R.mipmap.icon_select_blue, R.mipmap.icon_select_golden);
        // 园区名称、类型
        viewHolder.mTv_name.setText(bean.getParkName());
        viewHolder.mTv_type.setText("(" + bean.getTypeName() + ")");
        // 最后一个不显示分割线
        if (position == list.size() - 1) {
            viewHolder.mV_line.setVisibility(View.GONE);
        } else {
            viewHolder.mV_line.setVisibility(View.VISIBLE);
        }
        // 点击事件
        viewHolder.itemView.setOnClickListener(new OnDelayClickListener() {
            @Override
            protected void onDelayClick(View v) {
                if (mCallBack != null) {
                    mCallBack.itemClick(position);
                }
            }
        });
        // 是否选中：当前园区或已选园区显示选中图标
        if (bean.getCurrentPark() || Constants.PARKID == bean.getId()) {
            viewHolder.mIv_select.setVisibility(View.VISIBLE);
        } else {
            viewHolder.mIv_select.setVisibility(View.INVISIBLE);
        }
        viewHolder.itemView.setTag(position);
    }

    /**
     * Looks up the row's views once when the row is inflated, so binding does not search the view
     * tree again.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView mTv_name;
        private final TextView mTv_type;
        private final View mV_line;
        private final ImageView mIv_select;

        public ViewHolder(View view) {
            super(view);
            mTv_name = (TextView) view.findViewById(R.id.tv_name);
            mTv_type = (TextView) view.findViewById(R.id.tv_type);
            mV_line = view.findViewById(R.id.v_line);
            mIv_select = (ImageView) view.findViewById(R.id.iv_select);
        }
    }

    /**
     * Implemented by the host; the position indexes the same list the adapter shows.
     */
    public interface CallBack {
        void itemClick(int position);
    }

}
