/*
 * Builds a sectioned list of common functions with BaseSectionQuickAdapter. Header items show a
 * title string, and content items show a function's icon and name. A content item flagged as null
 * shows a placeholder view instead of a function. setEditor turns on an editing mode in which each
 * function shows a marker: the add icon when its select type is 0, and a gray select icon
 * otherwise. setEditor does not notify the adapter, so rows change only when they are next bound.
 */
package com.renralia.yq.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renralia.yq.R;
import com.renralia.yq.bean.CommonFunctionSectionBean;
import com.renralia.yq.bean.FunctionBean;
import com.renralia.yq.utils.GlideUtils;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public class CommonFuctionSectionAdapter extends
        BaseSectionQuickAdapter<CommonFunctionSectionBean, BaseViewHolder> {
    private boolean isEidtor = false;

    public void setEditor(boolean editor) {
        isEidtor = editor;
    }

    public CommonFuctionSectionAdapter(int layoutResId, int sectionHeadResId, List<CommonFunctionSectionBean> data) {
        super(layoutResId, sectionHeadResId, data);
    }

    @Override
    protected void convertHeader(@NotNull BaseViewHolder helper, CommonFunctionSectionBean item) {// 头部
        // Only String objects are shown as titles; any other header object leaves the title view
        // as it was.
        if (item != null && item.getObject() instanceof String) {
            helper.setText(R.id.tv_title, (String) item.getObject());
        }
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, @NotNull CommonFunctionSectionBean item) {
        if (!item.isNull()) {//不为空的情况
            // For non-null items the object must be a CommonlyUsedFuncsBean, or this cast throws
            // ClassCastException.
            FunctionBean.CommonlyUsedFuncsBean itemLst = (FunctionBean.CommonlyUsedFuncsBean) item.getObject();
            helper.setGone(R.id.ll_item, false);
            helper.setGone(R.id.tv_null, true);
            if (isEidtor) {
                helper.setGone(R.id.iv_funtion_type, false);
                helper.setBackgroundResource(R.id.iv_funtion_type,
                        itemLst.getSelectType() == 0 ? R.mipmap.icon_function_add : R.mipmap.icon_select_gray);
            } else {
                helper.setGone(R.id.iv_funtion_type, true);
                // Outside edit mode, the item background is cleared and the marker is hidden.
                helper.setBackgroundResource(R.id.ll_item, 0);
            }
            helper.setText(R.id.tv_title, itemLst.getFuncName());
            GlideUtils.disPlayWithDefault(itemLst.getFuncIconUrl(), (ImageView) helper.getView(R.id.iv_icon), getContext(),
                    R.mipmap.default_function);
        } else {//为空的情况
            helper.setGone(R.id.ll_item, true);
            helper.setGone(R.id.tv_null, false);
        }
    }
}
