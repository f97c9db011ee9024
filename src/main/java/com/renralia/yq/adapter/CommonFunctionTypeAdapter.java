/*
 * Binds a mixed list of CommonFunctionTypeBean rows using three view types. Type 1 is a text title
 * row. Types 2 and 3 share the function-item layout: type 2 shows only the empty placeholder, and
 * type 3 shows a function's name and icon. The editor flag set through setEditor is read only
 * inside convert. Type 3 cells therefore switch between normal and edit styling only when they are
 * next bound.
 */
package com.renralia.yq.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renralia.yq.R;
import com.renralia.yq.bean.CommonFunctionTypeBean;
import com.renralia.yq.utils.GlideUtils;

import java.util.List;

public class CommonFunctionTypeAdapter extends BaseMultiItemQuickAdapter<CommonFunctionTypeBean, BaseViewHolder> {

    /**
     * Read only by type 3 cells in convert; off by default.
     */
    private boolean isEidtor = false;

    public void setEditor(boolean isEditor) {
        this.isEidtor = isEditor;
    }

    @Override
    protected void convert(BaseViewHolder helper, CommonFunctionTypeBean item) {
        switch (helper.getItemViewType()) {
            case 1:
                helper.setText(R.id.tv_title, item.getTitle());
                break;
            case 2:
                // In BaseViewHolder.setGone, true means GONE. So type 2 hides the item content and
                // shows only tv_null.
                helper.setGone(R.id.ll_item, true);
                helper.setGone(R.id.tv_null, false);
                break;
            case 3:
                // Type 3 inverts type 2's visibility: the function content is shown and the
                // placeholder hidden.
                helper.setGone(R.id.ll_item, false);
                helper.setGone(R.id.tv_null, true);
                if (isEidtor) {
                    helper.setBackgroundResource(R.id.ll_item, R.drawable.shape_conner_f5f5f5_4);
                    helper.setGone(R.id.iv_funtion_type, false);
                    // A selectType of 0 shows the add icon; any other value shows the gray
                    // selected icon.
                    helper.setBackgroundResource(R.id.iv_funtion_type, item.getCommonlyUsedFuncsBean().getSelectType() == 0 ? R.mipmap.icon_function_add : R.mipmap.icon_select_gray);
                } else {
                    helper.setGone(R.id.iv_funtion_type, true);
                    // Resource 0 removes the edit-mode background, which a reused type 3 holder
                    // may still carry from an earlier bind.
                    helper.setBackgroundResource(R.id.ll_item, 0);
                }

                helper.setText(R.id.tv_title, item.getCommonlyUsedFuncsBean().getFuncName());
                // Loads the function icon through GlideUtils, passing default_function as the
                // default image.
                GlideUtils.disPlayWithDefault(item.getCommonlyUsedFuncsBean().getFuncIconUrl(), helper.getView(R.id.iv_icon), getContext(), R.mipmap.default_function);
                break;
        }
    }

    public CommonFunctionTypeAdapter(List<CommonFunctionTypeBean> data) {
        super(data);
        // 这里需要利用 addItemType 来绑定 type 和 layout 的关系
        addItemType(1, R.layout.item_textview);
        // Types 2 and 3 use the same layout. They differ only in which views convert shows or
        // hides.
        addItemType(3, R.layout.item_common_function);
        addItemType(2, R.layout.item_common_function);
    }

    /**
     * Registers the same three mappings as the list constructor, for use when no initial data is
     * given.
     */
    public CommonFunctionTypeAdapter() {
        // 这里需要利用 addItemType 来绑定 type 和 layout 的关系
        addItemType(1, R.layout.item_textview);
        addItemType(3, R.layout.item_common_function);
        addItemType(2, R.layout.item_common_function);
    }


}
