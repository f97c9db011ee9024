/*
 * Shows each GovermentBean's image with rounded corners in a RecyclerView, and reports taps to a
 * CallBack by position. The adapter uses the list passed to the constructor directly.
 */
package com.renralia.yq.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.renralia.yq.R;
import com.renralia.yq.bean.GovermentBean;
import com.renralia.yq.utils.GlideUtils;
import com.renralia.yq.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class GovermentListAdapter extends RecyclerView.Adapter {
    /**
     * The constructor always replaces this empty list with its argument. That argument must be
     * non-null, because getItemCount calls size on it.
     */
    private List<GovermentBean> mList=new ArrayList<>();
    private Context context;
    private CallBack mCallBack;

    public GovermentListAdapter(Context context,  List<GovermentBean> list , CallBack callBack) {
        mCallBack = callBack;
        this.context = context;
        // Stores the reference without copying, so later changes to the caller's list show up
        // after a notify call.
        mList =  list ;
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row inflates item_goverment, whatever viewType is.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_goverment, parent, false);
        return new ViewHolder(view);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private final ImageView mIv_icon;
        public ViewHolder(View itemView) {
            super(itemView);
            mIv_icon = itemView.findViewById(R.id.iv_icon);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        String  govermentBean = mList.get(position).getImgUrl();
        // Loads the item's image URL with a 4dp corner size.
        GlideUtils.disPlayWithConner(govermentBean, viewHolder.mIv_icon, context , ScreenUtils.dp2px(context ,4));
        // The listener captures the bind-time position, which matches the row as long as it is
        // rebound after data changes.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCallBack != null) {
                    mCallBack.itemClick(position);
                }
            }
        });
        // Stores the bind-time position on the row view; nothing in this class reads it back.
        viewHolder.itemView.setTag(position);
    }

    /**
     * Receives the adapter position of the tapped image.
     */
    public interface CallBack {
         void itemClick(int position);
    }
}
