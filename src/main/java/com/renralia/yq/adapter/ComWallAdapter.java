/*
 * Displays a wall of company cards, each with a title, a description and an icon loaded through
 * GlideUtils with rounded corners, a border colour and a default image. The adapter keeps the
 * caller's list by reference, so the caller changes that list and calls notifyData to redraw. Each
 * card's click is debounced and forwarded to the CallBack as the row index captured when the card
 * was bound.
 */
package com.renralia.yq.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.renralia.yq.R;
import com.renralia.yq.bean.HomeItemBean;
import com.renralia.yq.common.OnDelayClickListener;
import com.renralia.yq.utils.GlideUtils;
import com.renralia.yq.utils.ScreenUtils;

import java.util.List;

/**
 * 公司墙
 */
public class ComWallAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * Shared with the caller and must be non-null, because getItemCount reads its size.
     */
    private List<HomeItemBean> list;

    public void notifyData() {
        notifyDataSetChanged();
    }

    public interface CallBack {

        void itemClick(int position);

    }

    private CallBack mCallBack;


    public ComWallAdapter(Context context, CallBack callBack, List<HomeItemBean> list) {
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
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_com_wall, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        ViewHolder mHolder = (ViewHolder) holder;
        HomeItemBean itemLst = list.get(position);
        mHolder.itemView.setOnClickListener(new OnDelayClickListener() {
            @Override
            protected void onDelayClick(View v) {
                if (mCallBack != null) {
                    mCallBack.itemClick(position);
                }
            }
        });
        mHolder.mTv_title.setText(itemLst.getTitle());
        mHolder.mTv_des.setText(itemLst.getContent());
        String icon = itemLst.getIcon();
        // The corner radius, border colour and default image are passed on every bind, so each
        // recycled card reloads its icon for the current row's URL. The 4dp radius is converted to
        // pixels by ScreenUtils.dp2px before it is passed.
        GlideUtils.disPlayWithBorderConner(icon, mHolder.mIv_icon, context, ScreenUtils.dp2px(context, 4), R.mipmap.default_information, ContextCompat.getColor(context, R.color._c5d4de));

        mHolder.itemView.setTag(position);
    }

    /**
     * Looks up the three views once per inflated card, so binding does not repeat findViewById.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        private final TextView mTv_title;

        private final ImageView mIv_icon;
        private final TextView mTv_des;

        public ViewHolder(View itemView) {
            super(itemView);
            mIv_icon = (ImageView) itemView.findViewById(R.id.iv_icon);
            mTv_title = (TextView) itemView.findViewById(R.id.tv_title);
            mTv_des = (TextView) itemView.findViewById(R.id.tv_des);
        }
    }

}
