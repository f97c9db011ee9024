/*
 * Binds a list of function entries, each with a title, an icon loaded by GlideUtils and a divider
 * line below it.
 */
package com.renralia.yq.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renralia.yq.R;
import com.renralia.yq.bean.HomeItemBean;
import com.renralia.yq.utils.GlideUtils;

import java.util.List;

public class HomeMyFunctionAdapter extends BaseQuickAdapter<HomeItemBean, BaseViewHolder> {
    List<HomeItemBean> data;
    public HomeMyFunctionAdapter(int layoutResId, @Nullable List<HomeItemBean> data) {
        super(layoutResId, data);
        this.data=data;
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeItemBean item) {
        helper.setText(R.id.tv_name, item.getTitle());
        GlideUtils.disPlay(item.getIcon(), (ImageView)helper.getView(R.id.iv_icon),helper.getView(R.id.iv_icon).getContext());
        // The last item hides its divider, and every other item sets it visible again, because a
        // recycled view may still be GONE from when it was last.
        if(helper.getAdapterPosition()==data.size()-1){
            helper.getView(R.id.vb_line).setVisibility(View.GONE);
        }else {
            helper.getView(R.id.vb_line).setVisibility(View.VISIBLE);
        }
    }
}
