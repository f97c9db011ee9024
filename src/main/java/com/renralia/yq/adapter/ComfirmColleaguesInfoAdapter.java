/*
 * Lists colleague contacts for confirmation, showing each name and phone, with a delete icon that
 * showDelete can hide or show. The list is the caller's own object. A delete removes the entry
 * from it directly, then tells the CallBack and redraws, so the caller sees the removal in its own
 * list. Row clicks and delete clicks both go through debounced listeners and report the row index
 * captured at bind.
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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renralia.yq.R;
import com.renralia.yq.bean.MyContacts;
import com.renralia.yq.common.OnDelayClickListener;

import java.util.List;

/**
 * 确认同事信息
 */
public class ComfirmColleaguesInfoAdapter extends RecyclerView.Adapter {
    private List<MyContacts> list;
    private Context context;
    /**
     * Starts true, so delete icons show until showDelete(false) is called. Each change redraws
     * every row.
     */
    private boolean isShowDelete = true;


    public ComfirmColleaguesInfoAdapter(List<MyContacts> list, Context context, CallBack callBack) {
        this.list = list;
        this.context = context;
        mCallBack = callBack;
    }

    public void notifyData() {
        notifyDataSetChanged();
    }

    public void showDelete(boolean isDelete) {
        isShowDelete = isDelete;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_confirm_colleagues,
                parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        ViewHolder mHolder = (ViewHolder) holder;
        MyContacts itemLst = list.get(position);

        mHolder.mTvName.setText(itemLst.getName());

        mHolder.mTvPhone.setText(itemLst.getPhone());

        // A listener is set only while delete is shown; when hidden, the icon is GONE and cannot
        // be tapped.
        if (isShowDelete) {
            mHolder.mIvDelete.setVisibility(View.VISIBLE);
            mHolder.mIvDelete.setOnClickListener(new OnDelayClickListener() {
                @Override
                protected void onDelayClick(View v) {
                    // The entry is removed before the callback runs, so onDelete sees a shorter
                    // list. For example, deleting row 1 of 3 leaves 2 entries, and index 1 then
                    // holds the entry that followed it.
                    list.remove(position);
                    if (mCallBack != null) {
                        mCallBack.onDelete(position);
                    }
                    // A full redraw rebinds every remaining row, so their listeners capture their
                    // new positions.
                    notifyDataSetChanged();
                }
            });
        } else {
            mHolder.mIvDelete.setVisibility(View.GONE);
        }

        mHolder.itemView.setOnClickListener(new OnDelayClickListener() {
            @Override
            protected void onDelayClick(View v) {
                if (mCallBack != null) {
                    mCallBack.onClick(position);
                }
            }
        });
        mHolder.itemView.setTag(position);
    }

    /**
     * The fields are package-private so ButterKnife's generated binding can fill them in the
     * constructor.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_name)
        TextView mTvName;
        @BindView(R.id.tv_phone)
        TextView mTvPhone;
        @BindView(R.id.iv_delete)
        ImageView mIvDelete;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public interface CallBack {
        void onDelete(int position);

        void onClick(int position);
    }

    private CallBack mCallBack;
}
