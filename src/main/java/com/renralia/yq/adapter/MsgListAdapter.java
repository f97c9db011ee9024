/*
 * Shows a list of message cards, each with a time, a title, a creation date, content and an
 * optional nested key/value list. onBindViewHolder parses each item's extra-data JSON string with
 * Gson, then hands the entries to a MsgListChildAdapter kept on the holder. That child adapter is
 * created on first bind and refreshed on later binds. Unread items get a red dot beside the title.
 * Taps on the detail area are reported through CallBack.detalItemClick with the row position.
 */
package com.renralia.yq.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renralia.yq.R;
import com.renralia.yq.bean.MsgListBean;
import com.renralia.yq.common.OnDelayClickListener;
import com.renralia.yq.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class MsgListAdapter extends RecyclerView.Adapter {
    private CallBack mCallBack;
    private Context context;
    private MsgListAdapter.ViewHolder holder;
    List<MsgListBean.DataBean> list;

    public interface CallBack {
        void detalItemClick(int postion);
    }

    public void notifyData() {
        notifyDataSetChanged();
    }

    public MsgListAdapter(Context context, List<MsgListBean.DataBean> list, CallBack callBack) {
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
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_msg_list, parent, false);
        return new MsgListAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holderP, final int position) {
        ViewHolder holder = (ViewHolder) holderP;
        MsgListBean.DataBean dataBean = list.get(position);
        //防止异常
        if (!TextUtils.isEmpty(dataBean.getExtraDataArry()) &&!dataBean.getExtraDataArry().equals("[]")) {
            Gson gson = new Gson();
            List<MsgListBean.DataBean.ExtraDataArryBean> extraDataArryBeans = gson.fromJson(dataBean.getExtraDataArry(), new TypeToken<ArrayList<MsgListBean.DataBean.ExtraDataArryBean>>() {
            }.getType());
            if (extraDataArryBeans!=null&&extraDataArryBeans.size() > 0) {
                holder.mRcv.setVisibility(View.VISIBLE);
                //子item左侧文字控制
                int max = 2;
                for (int i = 0; i < extraDataArryBeans.size(); i++) {
                    if (extraDataArryBeans.get(i).getName().length() > max) {
                        max = extraDataArryBeans.get(i).getName().length();
                    }
                }
                // The child adapter and its layout manager are set up once per holder. Rebinding a
                // recycled holder only swaps the data through refreash.
                if (holder.mMsgListChildAdapter == null) {
                    holder.mMsgListChildAdapter = new MsgListChildAdapter(context, extraDataArryBeans, max);
                    holder.mRcv.setLayoutManager(new LinearLayoutManager(context));
                    holder.mRcv.setAdapter(holder.mMsgListChildAdapter);
                } else {
                    holder.mMsgListChildAdapter.refreash(extraDataArryBeans, max);
                }
            } else {
                holder.mRcv.setVisibility(View.GONE);
            }
        } else {
            holder.mRcv.setVisibility(View.GONE);
        }
        // The bottom view is shown only on the last row.
        if (position == list.size() - 1) {
            holder.mView_bot.setVisibility(View.VISIBLE);
        } else {
            holder.mView_bot.setVisibility(View.GONE);
        }
        holder.mTv_time.setText(dataBean.getTimeString());
        holder.mTv_title.setText(dataBean.getTitle());
        // A read status of 0 puts a red circle 4dp to the left of the title. Any other value
        // removes it, which matters when a recycled row was unread before.
        if (dataBean.getReadStatus()==0) {
            Drawable drawable = context.getResources().getDrawable(R.mipmap.icon_circle_red);
            holder.mTv_title.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            holder.mTv_title.setCompoundDrawablePadding(ScreenUtils.dp2px(context,4));
        } else {
            holder.mTv_title.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }

        holder.mTv_creattime.setText(dataBean.getDateString());

        // Content is set to an empty string when missing, so a recycled row does not keep the
        // previous item's text.
        if (!TextUtils.isEmpty(dataBean.getContent())) {
            holder.mTv_content.setText(dataBean.getContent());
        } else {
            holder.mTv_content.setText("");
        }
        // Only the detail area reports taps, and it passes the position captured at bind time.
        holder. mLl_detail.setOnClickListener(new OnDelayClickListener() {
            @Override
            protected void onDelayClick(View v) {
                if (mCallBack != null) {
                    mCallBack.detalItemClick(position);
                }
            }
        });
        holder.itemView.setTag(position);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private final RecyclerView mRcv;
        private final TextView mTv_time;
        private final TextView mTv_title;
        private final TextView mTv_creattime;
        private final TextView mTv_content;
        private final LinearLayout mLl_detail;
        private final View mView_bot;
        /**
         * This child adapter is not final. It is created lazily on the first bind that has extra
         * data and reused for the holder's lifetime.
         */
        private MsgListChildAdapter mMsgListChildAdapter;
        public ViewHolder(View convertView) {
            super(convertView);
            mRcv = convertView.findViewById(R.id.rcv);
            mTv_time = convertView.findViewById(R.id.tv_time);
            mTv_title = convertView.findViewById(R.id.tv_title);
            mTv_creattime = convertView.findViewById(R.id.tv_creattime);
            mTv_content = convertView.findViewById(R.id.tv_content);
            mLl_detail = convertView.findViewById(R.id.ll_detail);
            mView_bot = convertView.findViewById(R.id.view_bot);
        }
    }


}
