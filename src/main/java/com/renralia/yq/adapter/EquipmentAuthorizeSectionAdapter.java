/*
 * Renders a sectioned list of equipment authorization results. Header rows show a group name
 * carried as a String. Item rows show one AuthListBean's facility name with a green success or red
 * failure label. Item margins are recomputed on every bind so that the last item of a group gets
 * extra bottom spacing.
 */
package com.renralia.yq.adapter;

import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renralia.yq.R;
import com.renralia.yq.bean.EquipmentAuthorizeListBean;
import com.renralia.yq.bean.EquipmentAuthorizeSectionBean;
import com.renralia.yq.utils.ScreenUtils;

import java.util.List;

public class EquipmentAuthorizeSectionAdapter extends BaseSectionQuickAdapter<EquipmentAuthorizeSectionBean, BaseViewHolder> {


    private boolean isEidtor = false;

    public void setEditor(boolean isEditor) {
        this.isEidtor = isEditor;
    }

    public EquipmentAuthorizeSectionAdapter(int layoutResId, int sectionHeadResId, List<EquipmentAuthorizeSectionBean> data) {
        super(layoutResId, sectionHeadResId, data);
    }

    @Override
    protected void convertHeader(BaseViewHolder helper, EquipmentAuthorizeSectionBean item) {
        if (item != null) {
            // Only a String payload sets the header text. Any other payload leaves tv_name as it
            // is.
            if (item.getObject() instanceof String) {
                helper.setText(R.id.tv_name, (String) item.getObject());
            }
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, EquipmentAuthorizeSectionBean item) {

        // The cast requires ll_root's parent in the item layout to be a LinearLayout.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) helper.getView(R.id.ll_root).getLayoutParams();
        // The last item gets 8dp top and 16dp bottom margins; every other item gets 4dp on both
        // sides. All items get 12dp horizontally. Both branches set all four margins, so a reused
        // holder never keeps stale spacing.
        if (item.isLast()) {
            layoutParams.setMargins(ScreenUtils.dp2px(getContext(), 12), ScreenUtils.dp2px(getContext(), 8), ScreenUtils.dp2px(getContext(), 12), ScreenUtils.dp2px(getContext(), 16));
        } else {
            layoutParams.setMargins(ScreenUtils.dp2px(getContext(), 12), ScreenUtils.dp2px(getContext(), 4), ScreenUtils.dp2px(getContext(), 12), ScreenUtils.dp2px(getContext(), 4));
        }

        helper.getView(R.id.ll_root).setLayoutParams(layoutParams);

        // Item rows must carry an AuthListBean; any other payload throws ClassCastException here.
        EquipmentAuthorizeListBean.AuthListBean equipmentAuthorizeListBean = (EquipmentAuthorizeListBean.AuthListBean) item.getObject();

        helper.setText(R.id.tv_name, equipmentAuthorizeListBean.getFacName());
        // The null check prevents unboxing a null status. Only 3 counts as success, and null or
        // any other value shows the failure text.
        if(equipmentAuthorizeListBean.getAuthStatus()!= null && equipmentAuthorizeListBean.getAuthStatus()== 3){
            helper.setText(R.id.tv_status, "授权成功");
            helper.setTextColor(R.id.tv_status,ContextCompat.getColor(getContext(),R.color._008843));
        }else {
            helper.setText(R.id.tv_status, "授权失败");
            helper.setTextColor(R.id.tv_status,ContextCompat.getColor(getContext(),R.color._d5341e));
        }

    }
}
