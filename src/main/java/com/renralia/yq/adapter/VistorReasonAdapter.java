/*
 * Lays out reason strings as equal-width cells, four to a row, each sized from the screen width
 * minus 74dp. Only the item at layout position 0 gets the highlighted background; every other item
 * gets the grey outline.
 */
package com.renralia.yq.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renralia.yq.R;
import com.renralia.yq.utils.ScreenUtils;

import java.util.List;

public class VistorReasonAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    List<String> data;
    public VistorReasonAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
        this.data = data;
    }

    int bgType = 1;
    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // On a 1080px screen at density 3 this is (1080 - 222) / 4 = 214px, after truncation.
        int width = (ScreenUtils.getScreenWidth(getContext()) - ScreenUtils.dp2px(getContext(), 74)) / 4;

        TextView tv_content  = helper.getView(R.id.tv_content);
        LinearLayout.LayoutParams lp =(LinearLayout.LayoutParams) tv_content.getLayoutParams();
        lp.width = width;
        tv_content.setLayoutParams(lp);
        // The default branch also resets recycled holders that last showed position 0.
        switch(helper.getLayoutPosition()){
            case 0:
                tv_content.setBackgroundResource(R.drawable.shape_conner_007cc8_e7f1ff_4);
                break;

            default:
                tv_content.setBackgroundResource(R.drawable.shape_stroke_conner_c2c3c4_4);
                break;
        }
        helper.setText(R.id.tv_content, item);
    }
}
