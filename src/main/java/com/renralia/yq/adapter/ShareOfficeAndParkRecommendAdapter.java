/*
 * Binds HomeItemBean entries into cards made of a rounded picture over a rounded gradient
 * background. Both images get the same height, derived from the screen width minus 32dp at a
 * 343:193 ratio. The gradient cycles through four drawables by adapter position, and the order of
 * the cycle depends on bgType. bgType 3 also takes the picture from getShowPicture instead of
 * getIcon. setBgtype only changes the field, so items bound earlier keep their old colours until
 * they are bound again.
 */
package com.renralia.yq.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renralia.yq.R;
import com.renralia.yq.bean.HomeItemBean;
import com.renralia.yq.utils.GlideUtils;
import com.renralia.yq.utils.ScreenUtils;

import java.util.List;

public class ShareOfficeAndParkRecommendAdapter
    extends BaseQuickAdapter<HomeItemBean, BaseViewHolder>
{

    List<HomeItemBean> data;

    public ShareOfficeAndParkRecommendAdapter(int layoutResId, List<HomeItemBean> data)
    {
        super(layoutResId, data);
        // Keeps its own reference to the same list that was handed to the base adapter.
        this.data = data;
    }

    /**
     * Values 1 and 3 take the blue-first order; any other value falls into the red-first branch.
     */
    int bgType = 1;//1,蓝，2 红

    @Override
    protected void convert(BaseViewHolder helper, HomeItemBean item)
    {

        RelativeLayout.LayoutParams lp1 = (RelativeLayout.LayoutParams)helper.getView(R.id.iv_icon).getLayoutParams();
        RelativeLayout.LayoutParams lp2 = (RelativeLayout.LayoutParams)helper.getView(R.id.iv_icon_bg).getLayoutParams();
        // Multiplying before dividing keeps integer precision, e.g. a 1080px screen at density 3
        // gives (1080 - 96) * 193 / 343 = 553px.
        lp2.height = lp1.height = (ScreenUtils.getScreenWidth(getContext()) - ScreenUtils.dp2px(getContext(), 32)) * 193 / 343;
        helper.getView(R.id.iv_icon).setLayoutParams(lp1);
        helper.getView(R.id.iv_icon_bg).setLayoutParams(lp2);
        int resid = 0;
        
        if(bgType==1||bgType==3){
            // Position 5 gives 5 % 4 = 1, so the second drawable is used; if the holder reports no
            // position (-1), no case matches and resid stays 0.
            switch(helper.getAdapterPosition()%4){
                case 0:
                    resid = R.drawable.shape_gradient_2d3c90;
                    break;
                case 1:
                    resid = R.drawable.shape_gradient_2d6b90;

                    break;
                case 2:
                    resid = R.drawable.shape_gradient_803434;

                    break;
                case 3:
                    resid = R.drawable.shape_gradient_ce7c41;

                    break;
            }

        }else{
            // The same four drawables rotated by two, so the red and orange ones come first.
            switch(helper.getAdapterPosition()%4){
                case 0:
                    resid = R.drawable.shape_gradient_803434;
                    break;
                case 1:
                    resid = R.drawable.shape_gradient_ce7c41;
                    break;
                case 2:
                    resid = R.drawable.shape_gradient_2d3c90;

                    break;
                case 3:
                    resid = R.drawable.shape_gradient_2d6b90;

                    break;
            }
        }
        // Picture and background share the same 16dp corner radius so they line up;
        // default_activity is the fallback image.
        GlideUtils.disPlayWithConner(bgType==3?item.getShowPicture():item.getIcon(),(ImageView)helper.getView(R.id.iv_icon), getContext(),ScreenUtils.dp2px(getContext(),16),
            R.mipmap.default_activity);
        GlideUtils.disPlayWithIdConner(resid,(ImageView)helper.getView(R.id.iv_icon_bg), getContext(),ScreenUtils.dp2px(getContext(),16));
        helper.setText(R.id.tv_park,item.getParkName());
        helper.setText(R.id.tv_address,item.getAddress());
    }

    public void setBgtype(int bgType)
    {
        this.bgType = bgType;
    }
}
