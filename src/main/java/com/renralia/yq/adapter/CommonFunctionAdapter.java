/*
 * Shows commonly used functions, each with an icon loaded through GlideUtils, a name and a marker
 * icon set by one shared mode value. Mode 0, the default, hides the marker and clears the item
 * background. Mode 1 shows a delete marker, and any other value shows an add marker. notifyState
 * sets the mode for all rows and redraws. The list is the caller's own, so after editing it the
 * caller calls notifyData. Row clicks are debounced and report the bound index to the CallBack.
 */
package com.renralia.yq.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.renralia.yq.R;
import com.renralia.yq.bean.FunctionBean;
import com.renralia.yq.common.OnDelayClickListener;
import com.renralia.yq.utils.GlideUtils;

import java.util.List;

/**
 * 常用功能
 */
public class CommonFunctionAdapter extends RecyclerView.Adapter {

    private Context context;
    List<FunctionBean.CommonlyUsedFuncsBean> list;
    /**
     * Read on every bind. An int field starts at 0, so a new adapter shows no markers.
     */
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

    private CallBack mCallBack;


    public CommonFunctionAdapter(Context context, CallBack callBack, List<FunctionBean.CommonlyUsedFuncsBean> list) {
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
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_common_function, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        ViewHolder mHolder = (ViewHolder) holder;
        FunctionBean.CommonlyUsedFuncsBean itemLst = list.get(position);
        mHolder.itemView.setOnClickListener(new OnDelayClickListener() {
            @Override
            protected void onDelayClick(View v) {
                if (mCallBack != null) {
                    mCallBack.itemClick(position);
                }
            }
        });
        // For example, after notifyState(2) every row shows the add icon, because only 1 selects
        // the delete icon.
        if (type != 0) {
            mHolder.mIv_funtion_type.setVisibility(View.VISIBLE);
            if (type == 1) {
                mHolder.mIv_funtion_type.setBackgroundResource(R.mipmap.icon_function_delete);
            } else {
                mHolder.mIv_funtion_type.setBackgroundResource(R.mipmap.icon_function_add);
            }
        } else {
            mHolder.mIv_funtion_type.setVisibility(View.GONE);
            // Only mode 0 touches the background; the other modes leave it unchanged.
            mHolder.mLl_item.setBackground(null);
        }
        mHolder.mTv_title.setText(itemLst.getFuncName());
        GlideUtils.disPlayWithDefault(itemLst.getFuncIconUrl(), mHolder.mIv_icon,
                context, R.mipmap.default_function);
        mHolder.itemView.setTag(position);
    }

    /**
     * Views are looked up once per inflated row. ll_item must be a LinearLayout, or the cast
     * throws.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        private final ImageView mIv_icon;
        private final TextView mTv_title;

        private final LinearLayout mLl_item;
        private final ImageView mIv_funtion_type;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            mIv_icon = (ImageView) itemView.findViewById(R.id.iv_icon);
            mTv_title = (TextView) itemView.findViewById(R.id.tv_title);
            mLl_item = (LinearLayout) itemView.findViewById(R.id.ll_item);
            mIv_funtion_type = (ImageView) itemView.findViewById(R.id.iv_funtion_type);
        }
    }

}
