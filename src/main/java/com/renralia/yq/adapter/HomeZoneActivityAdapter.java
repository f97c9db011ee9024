/*
 * Shows the area highlights as a horizontal list, where each item gets an image (default_activity
 * as fallback) and a title. A click reports the item's position to the CallBack given to the
 * constructor. The adapter reads the caller's list directly, so callers change that list and then
 * call notifyData to redraw every item.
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
import com.renralia.yq.bean.HomeItemBean;
import com.renralia.yq.common.OnDelayClickListener;
import com.renralia.yq.utils.GlideUtils;
import com.renralia.yq.utils.ScreenUtils;

import java.util.List;

/**
 * 区域精选
 */
public class HomeZoneActivityAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * May be null; clicks are then ignored.
     */
    private CallBack mCallBack;
    List<HomeItemBean> mList;

    public void notifyData() {
        notifyDataSetChanged();
    }

    public HomeZoneActivityAdapter(Context context, List<HomeItemBean> list, CallBack callBack) {
        this.context=context;
        mCallBack = callBack;
        mList=list;

    }


    @Override
    public int getItemCount() {
        return mList.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_zone_activity, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        ViewHolder myHolder = (ViewHolder) holder;
        final HomeItemBean bean = mList.get(position);
        GlideUtils.disPlayWithDefault(bean.getImage(),myHolder.mIv_icon,context,R.mipmap.default_activity);
        // The listener captures the position passed to this bind, so the index it reports is the
        // one from the latest bind of this view.
        myHolder.itemView.setOnClickListener(new OnDelayClickListener() {
            @Override
            protected void onDelayClick(View v) {
                if (mCallBack != null) {
                    mCallBack.itemClick(position);
                }
            }
        });
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) myHolder.mLl_root.getLayoutParams();
        // First item: 16dp left margin. Last item: 12dp left and 16dp right. Others: 12dp left.
        // With one item only the first branch runs, so it has no right margin.
        if (position == 0) {
            layoutParams.setMargins(ScreenUtils.dp2px(context,16),0,0,0);
        } else if (position == mList.size() - 1 ) {
            layoutParams.setMargins(ScreenUtils.dp2px(context,12),0, ScreenUtils.dp2px(context,16),0);

        } else {
            layoutParams.setMargins(ScreenUtils.dp2px(context,12),0,0,0);
        }
        myHolder.mLl_root.setLayoutParams(layoutParams);
        myHolder.mTv_title.setText(bean.getTitle());
        // The tag holds the bound position, the same index sent to itemClick.
        myHolder.itemView.setTag(position);
    }

    private void show(ImageView iv, String url) {
        iv.setVisibility(View.VISIBLE);
        GlideUtils.disPlayWithCircle(url, iv, context,R.mipmap.icon_head);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private final LinearLayout mLl_root;
        private final TextView mTv_title;
        private final ImageView mIv_icon;

       public ViewHolder(View itemView) {
            super(itemView);
            mLl_root = itemView.findViewById(R.id.ll_root);
            mTv_title = itemView.findViewById(R.id.tv_title);
            mIv_icon = itemView.findViewById(R.id.iv_icon);
        }
    }

    /**
     * Receives the index into the list given to the constructor.
     */
    public interface CallBack {

        //点击事件
        void itemClick(int position);
    }

}
