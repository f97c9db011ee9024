/*
 * Shows HomeItemBean entries as cards with an image, a title and a type name, and forwards taps to
 * a CallBack as adapter positions. The adapter keeps the caller's list by reference. refreash
 * therefore rewrites that same list in place before rebinding every row. Each bind also resizes
 * the image so two cards fit across the screen.
 */
package com.renralia.yq.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.renralia.yq.R;
import com.renralia.yq.bean.HomeItemBean;
import com.renralia.yq.common.OnDelayClickListener;
import com.renralia.yq.utils.GlideUtils;
import com.renralia.yq.utils.ScreenUtils;

import java.util.List;

public class EcologicalServiceAdapter extends RecyclerView.Adapter {
    private List<HomeItemBean> mList;
    private CallBack mCallBack;
    private Context context;

    /**
     * Clears mList, then copies in the given items. If the argument is the same instance as mList,
     * clear empties it first and the list stays empty.
     */
    public void refreash(List<HomeItemBean> list) {
        mList.clear();
        mList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Rebinds every row without touching the data, for callers that changed the shared list
     * themselves.
     */
    public void notifyData() {
        notifyDataSetChanged();
    }

    /**
     * Stores the list reference without copying it. The list must be non-null, because
     * getItemCount calls size on it.
     */
    public EcologicalServiceAdapter(Context context, EcologicalServiceAdapter.CallBack callBack, List<HomeItemBean> list) {
        mCallBack = callBack;
        this.context = context;
        this.mList = list;
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout, whatever viewType is.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ecological_service, parent, false);
        return new EcologicalServiceAdapter.ViewHolder(view);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private final ImageView mIv_icon;
        private final TextView mTv_title;
        private final TextView mTv_des;

        public ViewHolder(View itemView) {
            super(itemView);
            mIv_icon = itemView.findViewById(R.id.iv_icon);
            mTv_title = itemView.findViewById(R.id.tv_title);
            mTv_des = itemView.findViewById(R.id.tv_des);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final ViewHolder viewHolder = (ViewHolder) holder;
        HomeItemBean homeItemBean = mList.get(position);
        // A new listener is attached on each bind and captures the bind-time position. This stays
        // accurate because all data changes here go through notifyDataSetChanged, which rebinds
        // every row.
        viewHolder.itemView.setOnClickListener(new OnDelayClickListener() {
            @Override
            protected void onDelayClick(View v) {
                if (mCallBack != null) {
                    mCallBack.itemClick(position);
                }
            }
        });
        // The cast requires the icon's parent in item_ecological_service to be a LinearLayout.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) viewHolder.mIv_icon.getLayoutParams();
        // Half the screen width after subtracting 44dp. For example, a 1080px screen at density 3
        // gives (1080 - 132) / 2 = 474px.
        int width = (ScreenUtils.getScreenWidth(context) - ScreenUtils.dp2px(context, 44)) / 2;
        params.width = width;
        // Keeps a 165:124 ratio with integer division. For example, 474 * 124 / 165 = 356px.
        int height = width * 124 / 165;
        params.height = height;
        viewHolder.mIv_icon.setLayoutParams(params);
        viewHolder.mTv_title.setText(homeItemBean.getTitle());
        viewHolder.mTv_des.setText(homeItemBean.getTypeName());
        // Passes a 4dp corner size, the default_ecology image and the _c5d4de color to GlideUtils.
        GlideUtils.disPlayWithBorderConner(homeItemBean.getIcon(), viewHolder.mIv_icon, context, ScreenUtils.dp2px(context, 4), R.mipmap.default_ecology, ContextCompat.getColor(context, R.color._c5d4de));
        // Stores the bind-time position on the row view; nothing in this class reads it back.
        viewHolder.itemView.setTag(position);
    }


    /**
     * Receives the adapter position of the tapped card.
     */
    public interface CallBack {
        public void itemClick(int position);
    }

}
