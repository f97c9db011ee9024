/*
 * Binds horizontally scrolling park cards, each with an icon rounded by 16dp (default_activity as
 * fallback), the park name and address, over a gradient background picked from the item's
 * position. Margins depend on whether the item is first, last or in between. setBgtype switches
 * which gradient order later binds use.
 */
package com.renralia.yq.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renralia.yq.R;
import com.renralia.yq.bean.HomeItemBean;
import com.renralia.yq.utils.GlideUtils;
import com.renralia.yq.utils.ScreenUtils;

import java.util.List;

public class HomeHImageAdapter extends BaseQuickAdapter<HomeItemBean, BaseViewHolder> {
    /**
     * The same list passed to the base adapter; only its size is read here, to find the last
     * position.
     */
    List<HomeItemBean> data;
    /**
     * 1 selects the first gradient order; any other value selects the shifted order.
     */
    int bgType=1;

    public HomeHImageAdapter(int layoutResId, @Nullable List<HomeItemBean> data) {
        super(layoutResId, data);
        this.data=data;
    }

   @Override
    protected void convert(BaseViewHolder helper, HomeItemBean item) {

        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) helper.getView(R.id.rl_root).getLayoutParams();
        GlideUtils.disPlayWithConner(item.getIcon(),(ImageView)helper.getView(R.id.iv_icon),getContext(),
                ScreenUtils.dp2px(getContext(),16),R.mipmap.default_activity);
        // First item: 16dp left and no right margin. Last item: 12dp left and 16dp right. Others:
        // 12dp left only. The first check wins, so a list of one item gets 16dp left and 0 right.
        if(helper.getAdapterPosition()==0){
            layoutParams.leftMargin= ScreenUtils.dp2px(getContext(),16);
            layoutParams.rightMargin= ScreenUtils.dp2px(getContext(),0);

        }
        else if(helper.getAdapterPosition()==data.size()-1){
            layoutParams.leftMargin= ScreenUtils.dp2px(getContext(),12);
            layoutParams.rightMargin= ScreenUtils.dp2px(getContext(),16);
        }
        else{
            layoutParams.leftMargin= ScreenUtils.dp2px(getContext(),12);
            layoutParams.rightMargin= ScreenUtils.dp2px(getContext(),0);
        }
        int resId=0;
       if(bgType==1) {
           // Gradients repeat every four items. Example: position 5 gives 5 % 4 = 1, so
           // shape_gradient_2d6b90 here and shape_gradient_ce7c41 in the other order, which is
           // this order shifted by two.
           switch (helper.getAdapterPosition() % 4) {
               case 0:
                   resId = R.drawable.shape_gradient_2d3c90;
                   break;
               case 1:
                   resId = R.drawable.shape_gradient_2d6b90;
                   break;
               case 2:
                   resId = R.drawable.shape_gradient_803434;
                   break;
               case 3:
                   resId = R.drawable.shape_gradient_ce7c41;
                   break;
           }
       }else{
           switch (helper.getAdapterPosition() % 4) {
               case 0:
                   resId = R.drawable.shape_gradient_803434;
                   break;
               case 1:
                   resId = R.drawable.shape_gradient_ce7c41;
                   break;
               case 2:
                   resId = R.drawable.shape_gradient_2d3c90;
                   break;
               case 3:
                   resId = R.drawable.shape_gradient_2d6b90;
                   break;
           }
       }
        GlideUtils.disPlayWithIdConner(resId,(ImageView)helper.getView(R.id.iv_icon_bg),getContext(),
                ScreenUtils.dp2px(getContext(),8));
        helper.getView(R.id.rl_root).setLayoutParams(layoutParams);
        helper.setText(R.id.tv_park, item.getParkName());
        helper.setText(R.id.tv_address, item.getAddress());

    }
    //修改背景颜色
    public void setBgtype(int bgType){
       // Items already on screen keep their background; the new order applies as items are bound
       // again.
       this.bgType=bgType;
    }
}
