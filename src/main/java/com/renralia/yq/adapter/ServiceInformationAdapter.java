/*
 * Shows a list of information items, each with an icon, a title, a type name and a display time. A
 * click on a row reports its position to an optional callback. The flag, set through setFlag,
 * switches rows to a margined card style. With flag 1, each row gets 12dp margins on the left, top
 * and right, and only the last row also gets a bottom margin. The icon is loaded from the bean's
 * URL through GlideUtils with a default mipmap, and the divider view is always hidden.
 */
package com.renralia.yq.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renralia.yq.R;
import com.renralia.yq.bean.HomeItemBean;
import com.renralia.yq.common.OnDelayClickListener;
import com.renralia.yq.utils.GlideUtils;
import com.renralia.yq.utils.ScreenUtils;

import java.util.List;

public class ServiceInformationAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * The caller's list, read by position on bind and also used to find the last row for its
     * bottom margin.
     */
    List<HomeItemBean> list;
    /**
     * May be null; clicks are ignored in that case.
     */
    private CallBack mCallBack;
    /**
     * Only the value 1 changes the layout; any other value leaves the inflated margins untouched.
     */
    private int flag = 0;

    /**
     * Affects only rows bound afterwards, so call notifyData once the flag changes.
     */
    public void setFlag(int flag) {
        this.flag = flag;
    }

    public ServiceInformationAdapter(Context context, CallBack callBack, List<HomeItemBean> list) {
        this.mCallBack = callBack;
        this.context = context;
        this.list = list;
    }

    public void notifyData() {
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_service_information, parent, false);

        RecyclerView.ViewHolder viewHolder = new ViewHolder(view);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        ViewHolder childHolder = (ViewHolder) holder;
        HomeItemBean bean = list.get(position);
        if (flag == 1) {
            // The cast requires ll_root to be the item's root view, held directly by the
            // RecyclerView.
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) childHolder.mLl_root.getLayoutParams();
            int margin = ScreenUtils.dp2px(context, 12);
            // With 12dp as an example, non-last rows get a bottom margin of 0 and the last row
            // gets 12dp. Setting 0 explicitly clears a bottom margin left on a recycled view that
            // was last before.
            int margin0 = position == list.size() - 1 ? margin : 0;
            layoutParams.setMargins(margin, margin, margin, margin0);
            childHolder.mLl_root.setLayoutParams(layoutParams);
            // The icon's parent must be a LinearLayout for this cast. The icon gets 16dp on the
            // left and 12dp on the other sides.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) childHolder.mIv_icon.getLayoutParams();
            params.setMargins(ScreenUtils.dp2px(context, 16), margin, margin, margin);
            childHolder.mIv_icon.setLayoutParams(params);
        }
        // The click reports the position that was captured when this row was bound, not one read
        // at click time.
        childHolder.itemView.setOnClickListener(new OnDelayClickListener() {
            @Override
            protected void onDelayClick(View v) {
                if (mCallBack != null) {
                    mCallBack.itemClick(position);
                }
            }
        });
        childHolder.mTv_time.setText(bean.getShowTime());
        childHolder.mTv_content.setText(bean.getTitle());
        childHolder.mTv_type.setText(bean.getTypeName());

        String url = bean.getIcon();
        // The icon is passed with an 8dp value converted to pixels and a default mipmap drawable.
        GlideUtils.disPlayWithConner(url, childHolder.mIv_icon, context, ScreenUtils.dp2px(context, 8), R.mipmap.default_information);
        // The divider is hidden on every row, whatever the flag.
        childHolder.mV_line.setVisibility(View.GONE);
        childHolder.itemView.setTag(position);
    }

    /**
     * Implemented by the caller to receive the position of the row that was clicked.
     */
    public interface CallBack {
        void itemClick(int position);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private final ImageView mIv_icon;
        private final TextView mTv_content;
        private final TextView mTv_type;
        private final TextView mTv_time;
        private final View mV_line;
        private final LinearLayout mLl_root;

        /**
         * Views are found with plain findViewById, so a missing id leaves a null field that fails
         * only on first use in onBindViewHolder.
         */
        public ViewHolder(View view) {
            super(view);
            mIv_icon = view.findViewById(R.id.iv_icon);
            mTv_content = view.findViewById(R.id.tv_content);
            mTv_type = view.findViewById(R.id.tv_type);
            mTv_time = view.findViewById(R.id.tv_time);
            mV_line = view.findViewById(R.id.v_line);
            mLl_root = view.findViewById(R.id.ll_root);
        }
    }

}
