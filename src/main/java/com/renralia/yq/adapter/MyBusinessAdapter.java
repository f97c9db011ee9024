/*
 * Binds MyBusinessBean rows, each a park with its enterprises, into item_my_business views and
 * forwards taps to the caller's CallBack. onBindViewHolder compares each park id with
 * Constants.PARKID to choose the controls. It also checks whether the park has enterprises; if it
 * does, a nested RecyclerView with a MyBusinessChildAdapter lists them. The list is held by
 * reference, so the caller edits it and then calls notifyData.
 */
package com.renralia.yq.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renralia.yq.R;
import com.renralia.yq.bean.MyBusinessBean;
import com.renralia.yq.common.Constants;

import java.util.List;

public class MyBusinessAdapter extends RecyclerView.Adapter {

    private Context context;
    private CallBack mCallBack;

    /**
     * Redraws all rows after the caller has changed the shared list, since notifyDataSetChanged
     * rebinds every visible holder.
     */
    public void notifyData() {
        notifyDataSetChanged();
    }

    /**
     * Each method gets the outer row position, and childItemClick also gets the tapped
     * enterprise's index within that row.
     */
    public interface CallBack {
        void setCurrentPark(int position);

        void deletPark(int position);

        void childItemClick(int position, int chilPposition);

        void bindBusiness(int position);
    }

    List<MyBusinessBean> list;

    public MyBusinessAdapter(Context context, List<MyBusinessBean> list, CallBack mCallBack) {
        this.mCallBack = mCallBack;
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
        //加载视图布局
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_business, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        MyBusinessBean bean = list.get(position);
        // Listeners are replaced on every bind, so a recycled holder reports the position of its
        // newest row; a null callback makes taps do nothing.
        viewHolder.mRl_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCallBack != null)
                    mCallBack.deletPark(position);
            }
        });
        viewHolder.mTv_setcurrent_park.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCallBack != null)
                    mCallBack.setCurrentPark(position);
            }
        });
        viewHolder.mTv_bind_park.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCallBack != null)
                    mCallBack.bindBusiness(position);
            }
        });

        viewHolder.mTv_park.setText(bean.getParkName());
        // For the current park the marker shows and the set-current, delete and bottom areas hide;
        // any other park shows those three and hides the marker.
        if (bean.getParkId() == Constants.PARKID){
            viewHolder.mRl_current_park.setVisibility(View.VISIBLE);
            viewHolder.mTv_setcurrent_park.setVisibility(View.GONE);
            viewHolder.mRl_delete.setVisibility(View.GONE);
            viewHolder.mLl_bot.setVisibility(View.GONE);
        }else {
            viewHolder.mLl_bot.setVisibility(View.VISIBLE);
            viewHolder.mRl_delete.setVisibility(View.VISIBLE);
            viewHolder.mRl_current_park.setVisibility(View.GONE);
            viewHolder.mTv_setcurrent_park.setVisibility(View.VISIBLE);
        }
        // A non-empty enterprise list shows the nested list and hides the bind button; a null or
        // empty list takes the else branch.
        if (bean.getEnterprises()!=null && bean.getEnterprises().size()>0){
            viewHolder.mLl_rcv.setVisibility(View.VISIBLE);
            viewHolder.mTv_bind_park.setVisibility(View.GONE);
            // Holders are reused across rows, so the cached list identity and position tell
            // whether this holder already shows this exact list for this row. The child callback
            // closes over position, so a change in either builds a fresh child adapter, while a
            // match only refreshes the existing one.
            if (viewHolder.mMyBusinessChildAdapter == null || viewHolder.mChildData != bean.getEnterprises() || viewHolder.mChildPosition != position) {
                viewHolder.mChildData = bean.getEnterprises();
                viewHolder.mChildPosition = position;
                viewHolder.mMyBusinessChildAdapter = new MyBusinessChildAdapter(context, bean.getEnterprises(), new MyBusinessChildAdapter.CallBack() {
                    @Override
                    public void itemClick(int childPosition) {
                        if (mCallBack != null)
                            mCallBack.childItemClick(position, childPosition);
                    }
                });
                viewHolder.mRcv.setLayoutManager(new LinearLayoutManager(context));
                viewHolder.mRcv.setAdapter(viewHolder.mMyBusinessChildAdapter);
            } else {
                viewHolder.mMyBusinessChildAdapter.notifyDataSetChanged();
            }
        }else{
            // This shows the bottom area even for the current park, whose branch above hid it, so
            // the bind button can appear.
            viewHolder.mLl_bot.setVisibility(View.VISIBLE);
            viewHolder.mTv_bind_park.setVisibility(View.VISIBLE);
            viewHolder.mLl_rcv.setVisibility(View.GONE);
        }

        holder.itemView.setTag(position);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView mTv_park;
        private final RelativeLayout mRl_current_park;
        private final RelativeLayout mRl_delete;
        private final TextView mTv_setcurrent_park;
        private final RecyclerView mRcv;
        private final LinearLayout mLl_rcv;
        private final LinearLayout mLl_bot;
        private final TextView mTv_bind_park;
        /**
         * These cache the child adapter with the list and row it was built for; mChildPosition
         * starts at -1 so it matches no real row.
         */
        private MyBusinessChildAdapter mMyBusinessChildAdapter;
        private Object mChildData;
        private int mChildPosition = -1;

        public ViewHolder(View view) {
            super(view);
            mTv_park = (TextView) view.findViewById(R.id.tv_park);
            mRl_current_park = (RelativeLayout) view.findViewById(R.id.rl_current_park);
            mRl_delete = (RelativeLayout) view.findViewById(R.id.rl_delete);
            mLl_rcv = (LinearLayout) view.findViewById(R.id.ll_rcv);
            mLl_bot = (LinearLayout) view.findViewById(R.id.ll_bot);
            mRcv = (RecyclerView) view.findViewById(R.id.rcv);
            mTv_setcurrent_park = (TextView) view.findViewById(R.id.tv_setcurrent_park);
            mTv_bind_park = (TextView) view.findViewById(R.id.tv_bind_park);
        }
    }
}
