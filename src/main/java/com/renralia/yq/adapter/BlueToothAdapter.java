/*
 * Shows a list of strings with BaseQuickAdapter, styling each row by its layout position. Rows
 * before position 3 and rows after it show the string in the ll_root block with different
 * backgrounds. Position 3 hides that block and shows the string in tv_conecct.
 */
package com.renralia.yq.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renralia.yq.R;

import java.util.List;

public class BlueToothAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

     /**
      * Same list reference handed to the superclass; only the constructor writes it.
      */
     List<String> data;
    public BlueToothAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
        this.data = data;
    }

    // Position 3 is a label row; rows before and after it use different item backgrounds.
    @Override
    protected void convert(BaseViewHolder helper, String item) {
       // Position comes from the holder's layout position, so the style is always position-based,
       // whatever the string contains.
       if (helper.getLayoutPosition() < 3){
           helper.setGone(R.id.ll_root, false);
           helper.setBackgroundResource(R.id.ll_root,R.mipmap.icon_bt_item);
           helper.setGone(R.id.tv_conecct, true);
           helper.setText(R.id.tv_name,item);
       }else if (helper.getLayoutPosition() == 3){
           helper.setGone(R.id.ll_root, true);
           helper.setGone(R.id.tv_conecct, false);
           helper.setText(R.id.tv_conecct,item);
       }else {
           helper.setGone(R.id.ll_root, false);
           helper.setBackgroundResource(R.id.ll_root,R.mipmap.icon_bt_item_gruy);
           helper.setGone(R.id.tv_conecct, true);
           helper.setText(R.id.tv_name,item);
       }
    }
}
