/*
 * Shows the key/value pairs nested inside one message card. Every key label gets the same width,
 * computed from the character count max passed in by MsgListAdapter, so the values line up in a
 * column. refreash swaps both the list and max and then redraws all rows.
 */
package com.renralia.yq.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.renralia.yq.R;
import com.renralia.yq.bean.MsgListBean;
import com.renralia.yq.utils.ScreenUtils;

import java.util.List;

public class MsgListChildAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * The width of the key column, in characters. It is overwritten by the constructor and by
     * refreash.
     */
    private int max = 2;
    List<MsgListBean.DataBean.ExtraDataArryBean> list;

    public void notifyData() {
        notifyDataSetChanged();
    }

    public MsgListChildAdapter(Context context, List<MsgListBean.DataBean.ExtraDataArryBean> list, int max) {
        this.context = context;
        this.list = list;
        this.max = max;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_msg_list_chid, parent, false);
        return new ViewHolder(view);

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holderP, final int position) {
        ViewHolder holder = (ViewHolder) holderP;
        MsgListBean.DataBean.ExtraDataArryBean extraDataArryBean = list.get(position);
        holder.mTv_key.setText(extraDataArryBean.getName());
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.mTv_key.getLayoutParams();
        // Each character is given 14dp, plus 1 pixel. For example, with max 4 and dp2px returning
        // 28, the width is 113 pixels.
        layoutParams.width = 1 + ScreenUtils.dp2px(context,14) * max;
        holder.mTv_key.setLayoutParams(layoutParams);
        // A layout pass is requested so the new key width takes effect on a recycled row.
        holder.itemView.requestLayout();
        holder.mTv_value.setText(extraDataArryBean.getValue());
        holder.itemView.setTag(position);
    }

    /**
     * Replaces the list and max together, so the widths and the rows always come from the same
     * data.
     */
    public void refreash(List<MsgListBean.DataBean.ExtraDataArryBean> list, int max) {
        this.max = max;
        this.list = list;
        notifyDataSetChanged();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView mTv_key;
        private final TextView mTv_value;

        public ViewHolder(View convertView) {
            super(convertView);
            mTv_key = convertView.findViewById(R.id.tv_key);
            mTv_value = convertView.findViewById(R.id.tv_value);
        }
    }


}
