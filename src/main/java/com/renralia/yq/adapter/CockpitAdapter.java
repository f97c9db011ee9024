/*
 * Shows a row of title tabs from a DataBean list and highlights one selected index with gold text
 * and a rounded background, while every other tab is gray with no background. The selected index
 * lives in defautIndex, which starts at 0. refreash moves the selection and redraws only the old
 * and new rows. Clicks go through a debounced listener to the CallBack. A click alone does not
 * move the highlight; the selection changes only through refreash.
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

import com.renralia.yq.R;
import com.renralia.yq.bean.DataBean;
import com.renralia.yq.common.OnDelayClickListener;

import java.util.List;

/**
 * 机构桌面顶部
 */
public class CockpitAdapter extends RecyclerView.Adapter {

    private Context context;
    List<DataBean> list;
    private int type;


    public void notifyState(int type) {
        this.type = type;
        notifyData();
    }

    public void notifyData() {
        notifyDataSetChanged();
    }

    public interface CallBack {

        void itemClick(int position);

    }

    private CockpitAdapter.CallBack mCallBack;


    public CockpitAdapter(Context context, CockpitAdapter.CallBack callBack, List<DataBean> list) {
        this.mCallBack = callBack;
        this.context = context;
        this.list = list;
    }


    @Override
    public int getItemCount() {
        return list.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_flowlayout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        ViewHolder mHolder = (ViewHolder) holder;
        DataBean itemLst = list.get(position);
        mHolder.itemView.setOnClickListener(new OnDelayClickListener() {
            @Override
            protected void onDelayClick(View v) {
                if (mCallBack != null) {
                    mCallBack.itemClick(position);
                }
            }
        });

        // Both branches set the colour and the background, so a recycled holder never keeps the
        // highlight of the row it showed before.
        if (defautIndex == position) {
            mHolder.mTv_content.setTextColor(ContextCompat.getColor(context, R.color._ac8c40));
            mHolder.mTv_content.setBackgroundResource(R.drawable.shape_conner_fffaee_2);
        } else {
            mHolder.mTv_content.setTextColor(ContextCompat.getColor(context, R.color._666666));
            mHolder.mTv_content.setBackgroundResource(0);
        }
        mHolder.mTv_content.setText(itemLst.getTitle());
        mHolder.itemView.setTag(position);
    }

    int defautIndex = 0;

    /**
     * Refreshes two rows instead of the whole list. For example, moving from 0 to 3 calls
     * notifyItemChanged(0) and then notifyItemChanged(3), so row 0 rebinds gray and row 3 rebinds
     * gold. The index must be a valid position. Passing the current index notifies the same row
     * twice.
     */
    public void refreash(int index) {
        // The old index is saved first because defautIndex is overwritten before the notifications
        // run.
        int lastPosition = defautIndex;
        defautIndex = index;
        notifyItemChanged(lastPosition);
        notifyItemChanged(defautIndex);
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private final TextView mTv_content;

        public ViewHolder(View itemView) {
            super(itemView);
            mTv_content = (TextView) itemView.findViewById(R.id.tv_content);
        }
    }

}
