/*
 * Shows a list of message categories and reports taps through CallBack.itemClick with the row
 * position. The caller owns the list, and notifyData redraws every row after it changes. Each row
 * shows an icon, a title, the content and a time. A row whose notify status is 1 shows a
 * do-not-disturb icon and an unread dot. Any other status shows the unread count as a number.
 */
package com.renralia.yq.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.renralia.yq.R;
import com.renralia.yq.bean.MsgAcitityBean;
import com.renralia.yq.common.OnDelayClickListener;
import com.renralia.yq.utils.GlideUtils;

import java.util.List;

/**
 * The list is the caller's own reference, so changes to it appear only after notifyData or another
 * notify call.
 */
public class MsgAdapter extends   RecyclerView.Adapter {
    private CallBack mCallBack;
    private Context context;
    List<MsgAcitityBean> list;
    public interface CallBack {
        void itemClick(int postion);
    }
    public void notifyData() {
        notifyDataSetChanged();
    }
    public MsgAdapter(Context context, CallBack callBack, List<MsgAcitityBean> list) {
        this.mCallBack = callBack;
        this.context = context;
        this.list = list;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_msg, parent, false);
        return new   ViewHolder(view);

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holderP, final int position) {
        ViewHolder holder=(ViewHolder)holderP;
        final MsgAcitityBean msgAcitityBean = list.get(position);
        // The callback receives the position captured at bind time, so it stays correct only if
        // the data is rebound after rows are inserted or removed.
        holder.itemView.setOnClickListener(new OnDelayClickListener() {
            @Override
            protected void onDelayClick(View v) {
                if (mCallBack != null) {
                    mCallBack.itemClick(position);
                }
            }
        });
        GlideUtils.disPlayWithDefault( msgAcitityBean.getIconUrl(),  holder.mIv_icon, context, R.mipmap.icon_msg_default);
        holder.mTv_title.setText( msgAcitityBean.getTypeTitle());
        holder.mTv_content.setText(msgAcitityBean.getContent());
        holder.mTv_time.setText(msgAcitityBean.getDateString());
        // With status 1, unread messages are shown only as a dot, with no number.
        if (msgAcitityBean.getNotifyStatus()==1){
            holder. mIv_distrub.setVisibility(View.VISIBLE);
            holder.mTv_count.setVisibility(View.GONE);
            if (msgAcitityBean.getUnreadCount()>0){
                holder.mIv_raduis.setVisibility(View.VISIBLE);
            }else {
                holder.mIv_raduis.setVisibility(View.GONE);
            }
        }else {
            // For any other status, a positive unread count is shown as text. A count of zero or
            // less hides both the count and the dot.
            holder. mIv_distrub.setVisibility(View.GONE);
            holder.mIv_raduis.setVisibility(View.GONE);
            if (msgAcitityBean.getUnreadCount()>0){
                holder.mTv_count.setVisibility(View.VISIBLE);
                holder. mTv_count.setText(""+msgAcitityBean.getUnreadCount());
            }else {
                holder.mTv_count.setVisibility(View.GONE);
            }
        }
        holder.itemView.setTag(position);
    }

    class ViewHolder extends  RecyclerView.ViewHolder {
        private final ImageView mIv_icon;
        private final ImageView mIv_raduis;
        private final ImageView mIv_distrub;
        private final TextView mTv_title;
        private final TextView mTv_content;
        private final TextView mTv_time;
        private final TextView mTv_count;
        public ViewHolder(View convertView) {
            super(convertView);
            mIv_icon = convertView.findViewById(R.id.iv_icon);
            mIv_raduis = convertView.findViewById(R.id.iv_raduis);
            mIv_distrub = convertView.findViewById(R.id.iv_distrub);
            mTv_title = convertView.findViewById(R.id.tv_title);
            mTv_content = convertView.findViewById(R.id.tv_content);
            mTv_time = convertView.findViewById(R.id.tv_time);
            mTv_count = convertView.findViewById(R.id.tv_count);


        }
    }


}
