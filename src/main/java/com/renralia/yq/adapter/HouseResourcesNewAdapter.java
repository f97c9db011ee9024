/*
 * Renders a banner in which each page is a list of house listings, shown as a left card and, when
 * the page holds exactly two, a right card. onCreateHolder inflates one two-card layout per page.
 * onBindView always fills the left card from element 0 and the right card from element 1, and
 * routes both sides through setData, which in turn calls insertTarg for the tag chips. Tapping a
 * card opens WebActivity with the listing's detail URL plus its community and house ids. The
 * constructor's Context is used for image loading, inflating chips and starting that activity.
 */
package com.renralia.yq.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.youth.banner.adapter.BannerAdapter;
import com.renralia.yq.R;
import com.renralia.yq.bean.HouseResourcesBean;
import com.renralia.yq.common.OnDelayClickListener;
import com.renralia.yq.utils.GlideUtils;
import com.renralia.yq.utils.ScreenUtils;
import com.renralia.yq.utils.UrlUtils;
import com.renralia.yq.web.WebActivity;
import com.renralia.yq.widget.FlowLayoutView;

import java.util.ArrayList;
import java.util.List;

/**
 * Each banner item is itself a list, so one page can hold one or two listings.
 */
public class HouseResourcesNewAdapter extends BannerAdapter<List<HouseResourcesBean.NewHouseListBean>, HouseResourcesNewAdapter.ViewHolder> {
    private ViewHolder mHolder;
    Context context;
    /**
     * The context is kept for Glide loading, dp conversion, chip inflation and launching
     * WebActivity.
     */
    public HouseResourcesNewAdapter(List<List<HouseResourcesBean.NewHouseListBean>> data, Context context) {
        super(data);
        this.context=context;
    }
    @Override

    public HouseResourcesNewAdapter.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_new_house_resources, parent, false);
        mHolder =new ViewHolder(view);
        return mHolder;
    }

    @Override
    public void onBindView(HouseResourcesNewAdapter.ViewHolder holder, List<HouseResourcesBean.NewHouseListBean> data, int position, int size) {
        // A page must hold at least one listing, because element 0 is read without a size check.
        final HouseResourcesBean.NewHouseListBean itemBeanL=data.get(0);
        String picUrl="";
        // If the listing has no pictures, the empty URL is passed on, so GlideUtils can fall back
        // to its default images.
        if (itemBeanL.getPicUrl()!=null&&itemBeanL.getPicUrl().size()>0){
            picUrl=itemBeanL.getPicUrl().get(0);
        }
        setData(picUrl,holder.mIv_icon, holder.mIv_vr,holder.mIv_video,holder.mTv_title,holder.mTv_address, holder.mTv_price, holder.mFlow_layout,  holder.mTv_leasemode,itemBeanL);
        // The listener is set again on every bind, so a recycled holder never opens the listing of
        // a page it showed earlier.
        holder.mLl_left.setOnClickListener(new OnDelayClickListener() {
            @Override
            protected void onDelayClick(View v) {
                String url=itemBeanL.getHouseDetailUrl();
                if (!TextUtils.isEmpty(url)) {
                    Intent intent = new Intent(context, WebActivity.class);
                    // The community and house ids are appended as extra query parameters after the
                    // URL returned by UrlUtils.formateUrlByparmas.
                    intent.putExtra("WEB", UrlUtils.formateUrlByparmas(url) + "&communityId=" + itemBeanL.getCommunityId() + "&houseId=" + itemBeanL.getHouseId());
                    context.startActivity(intent);
                }
            }
        });
        // The right card is filled only when the page has exactly two listings. Any other size
        // leaves only the left card showing.
        if (data.size() == 2) {
            holder.mLl_right.setVisibility(View.VISIBLE);
            final HouseResourcesBean.NewHouseListBean itemBeanR=data.get(1);
            String picUrlR="";
            if (itemBeanR.getPicUrl()!=null&&itemBeanR.getPicUrl().size()>0){
                picUrlR=itemBeanR.getPicUrl().get(0);
            }
            setData(picUrlR,holder.mIv_right_icon,  holder.mIv_right_vr,  holder.mIv_right_video,  holder.mTv_right_title,  holder.mTv_right_address, holder.mTv_right_price,  holder.mFlow_right_layout,  holder.mTv_right_leasemode,itemBeanR);
            holder.mLl_right.setOnClickListener(new OnDelayClickListener() {
                @Override
                protected void onDelayClick(View v) {
                    String url=itemBeanR.getHouseDetailUrl();
                    if (!TextUtils.isEmpty(url)) {
                        Intent intent = new Intent(context, WebActivity.class);
                        intent.putExtra("WEB", UrlUtils.formateUrlByparmas(url) + "&communityId=" + itemBeanR.getCommunityId() + "&houseId=" + itemBeanR.getHouseId());
                        context.startActivity(intent);
                    }
                }
            });
        } else {
            // INVISIBLE rather than GONE keeps the right card's space in the row, so a single
            // listing does not stretch across it. The old right-side listener stays attached but
            // is hidden.
            holder.mLl_right.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Fills one card (left or right) from one listing. Both sides share this code, so a change
     * here affects both.
     */
    private void setData(String imgUrl, ImageView mIv_icon, ImageView  mIv_vr, ImageView mIv_video, TextView mTv_title, TextView  mTv_address, TextView  mTv_price, FlowLayoutView mFlow_layout, TextView  mTv_leasemode, HouseResourcesBean.NewHouseListBean itemBean) {
        GlideUtils.disPlayWithDefault(imgUrl, mIv_icon, context,R.mipmap.icon_houseresources_small, R.mipmap.icon_loading_498_372);
        if (!TextUtils.isEmpty(itemBean.getProjectVRAddress())) {
            mIv_vr.setVisibility(View.VISIBLE);
        } else {
            mIv_vr.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(itemBean.getCommunityVideo())) {
            mIv_video.setVisibility(View.VISIBLE);
        } else {
            mIv_video.setVisibility(View.GONE);
        }
        // The title is the building, floor and resource names joined with no separator.
        mTv_title.setText(itemBean.getBuildName()+itemBean.getFloorName()+itemBean.getResName());
        mTv_address.setText(itemBean.getDetailAddress());
        String  marketPrice=itemBean.getMarketPrice();

        // Finds the first character that falls strictly between the two CJK bounds, which splits
        // the numeric price from its unit text. For example, "3500元/月" gives result 4, so the
        // price shows "3500" and the lease mode shows "元/月".
        int result=-1;
        for(int i=0;i<marketPrice.length();i++){
            String zi=marketPrice.substring(i,i+1);
            if(zi.compareTo("一")>0 &&zi.compareTo("龥")<0){
                result=i;
                break;
            }
        }
        // A result of 0 (text starts with such a character) or -1 (none found) shows the whole
        // string as the price and clears the lease mode.
        if (result>0){
            mTv_price.setText(marketPrice.substring(0,result));
            mTv_leasemode.setText(marketPrice.substring(result,marketPrice.length()));
        }else {
            mTv_price.setText(itemBean.getMarketPrice());
            mTv_leasemode.setText("");
        }
        // Only one chip is shown: the decoration name.
        List<String> list=new ArrayList<>();
        list.add(itemBean.getDecorateName());
        insertTarg(mFlow_layout,list);
    }



    /**
     * Rebuilds the chip row from the given strings. It clears the old chips first because the
     * holder is reused across pages.
     */
    private void insertTarg(FlowLayoutView mChild_targ, List<String> httpBeansT) {
        mChild_targ.removeAllViews();
        // One margin params object with 4dp on every side is shared by all chips added in this
        // call.
        final ViewGroup.MarginLayoutParams mlp = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int px= ScreenUtils.dp2px(context,4);
        mlp.setMargins(px,px,px,px);
        for (int i = 0; i < httpBeansT.size(); i++) {
            // Inflating with a null parent means each chip takes its size and margins from the
            // params given to addView.
            View child = LayoutInflater.from(context).inflate(R.layout.item_house_resources_flowlayout, null);
            TextView mTv_targ = child.findViewById(R.id.tv_targ);
            mTv_targ.setText(httpBeansT.get(i));
            mChild_targ.addView(child, mlp);
        }
    }

    /**
     * Holds view references for both cards of one page, looked up once when the holder is created.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        View vconvertView;

        private final LinearLayout mLl_left;
        private final LinearLayout mLl_right;
        //左边
        private final ImageView mIv_icon;
        private final ImageView mIv_vr;
        private final ImageView mIv_video;
        private final TextView mTv_title;
        private final TextView mTv_address;
        private final TextView mTv_price;
        private final TextView mTv_leasemode;
        private final FlowLayoutView mFlow_layout;
        //右边
        private final ImageView mIv_right_icon;
        private final ImageView mIv_right_vr;
        private final ImageView mIv_right_video;
        private final TextView mTv_right_title;
        private final TextView mTv_right_address;
        private final TextView mTv_right_price;
        private final TextView mTv_right_leasemode;
        private final FlowLayoutView mFlow_right_layout;

        public ViewHolder(View converView) {
            super(converView);
            vconvertView = converView;
            mLl_left=converView.findViewById(R.id.ll_left);
            mLl_right=converView.findViewById(R.id.ll_right);
            //左边
            mIv_icon = converView.findViewById(R.id.iv_icon);
            mIv_vr = converView.findViewById(R.id.iv_vr);
            mIv_video = converView.findViewById(R.id.iv_video);
            mTv_title = converView.findViewById(R.id.tv_title);
            mTv_address = converView.findViewById(R.id.tv_address);
            mTv_price = converView.findViewById(R.id.tv_price);
            mTv_leasemode = converView.findViewById(R.id.tv_leasemode);
            mFlow_layout = converView.findViewById(R.id.flow_layout);
            //右边
            mIv_right_icon = converView.findViewById(R.id.iv_right_icon);
            mIv_right_vr = converView.findViewById(R.id.iv_right_vr);
            mIv_right_video = converView.findViewById(R.id.iv_right_video);
            mTv_right_title = converView.findViewById(R.id.tv_right_title);
            mTv_right_address = converView.findViewById(R.id.tv_right_address);
            mTv_right_price = converView.findViewById(R.id.tv_right_price);
            mTv_right_leasemode = converView.findViewById(R.id.tv_right_leasemode);
            mFlow_right_layout = converView.findViewById(R.id.flow_right_layout);
        }
    }
}
