/*
 * Feeds a banner carousel of company cards: each card shows the company name, creation time and
 * registered capital, up to three products that open their detail page in WebActivity, and a row
 * of tag labels. onCreateHolder inflates item_com_wall_new and wraps it in ViewHolder, which looks
 * up every child view once. onBindView then writes one HomeItemBean into those cached views. The
 * context given to the constructor is used for image loading, tag inflation and the click handlers
 * that start WebActivity.
 */
package com.renralia.yq.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.youth.banner.adapter.BannerAdapter;
import com.renralia.yq.R;
import com.renralia.yq.bean.HomeItemBean;
import com.renralia.yq.bean.ListBean;
import com.renralia.yq.common.OnDelayClickListener;
import com.renralia.yq.utils.GlideUtils;
import com.renralia.yq.utils.ScreenUtils;
import com.renralia.yq.utils.UrlUtils;
import com.renralia.yq.web.WebActivity;
import com.renralia.yq.widget.FlowLayoutView;

import java.util.ArrayList;
import java.util.List;

/**
 * 企业展示墙
 */
public class HomeComWallNewAdapter extends BannerAdapter<HomeItemBean, HomeComWallNewAdapter.ViewHolder> {
    /**
     * Kept from the constructor rather than taken from the parent view; the product click handlers
     * use it to start WebActivity.
     */
    Context context;

    /**
     * Overwritten by each onCreateHolder call, so getViewHolder returns the holder created last,
     * not the one for a given page.
     */
    private ViewHolder mHolder;

    public HomeComWallNewAdapter(List<HomeItemBean> mDatas, Context context) {

        super(mDatas);
        this.context=context;
    }
    @Override
    public ViewHolder getViewHolder(){
        return mHolder;
    }

    @Override
    public ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_com_wall_new, parent, false);
        mHolder = new ViewHolder(view);
        return mHolder;
    }

    @Override
    public void onBindView(ViewHolder holder, HomeItemBean data, int position, int size) {
        FlowLayoutView flowLayout = holder.mFlow_layout;
        holder.mTv_com.setText(data.getTitle());
        holder.mTv_time.setText(data.getCreateTime());
        holder.mTv_property.setText(data.getRegisteredCapital());
        // The first three products go to the left, middle and right slots in order, and any
        // further entries are ignored; getList() must be non-null. For a list of two, the left and
        // middle slots are filled and the right slot keeps its old content until it is hidden
        // below.
        if (data.getList().size() >= 1) {
            productDetail(data.getList().get(0) ,holder.mIv_l, holder.mTv_l);
        }
        if (data.getList().size() >= 2) {
            productDetail(data.getList().get(1) ,holder.mIv_m, holder.mTv_m);
        }
        if (data.getList().size() >= 3) {
            productDetail(data.getList().get(2) ,holder.mIv_r, holder.mTv_r);
        }
        //复用的页面：本企业没有的产品格不再显示上一家的产品
        holder.mIv_l.setVisibility(data.getList().size() >= 1 ? View.VISIBLE : View.INVISIBLE);
        holder.mTv_l.setVisibility(data.getList().size() >= 1 ? View.VISIBLE : View.INVISIBLE);
        // INVISIBLE rather than GONE keeps an empty slot's space, so the remaining products stay
        // in their left, middle and right positions.
        holder.mIv_m.setVisibility(data.getList().size() >= 2 ? View.VISIBLE : View.INVISIBLE);
        holder.mTv_m.setVisibility(data.getList().size() >= 2 ? View.VISIBLE : View.INVISIBLE);
        holder.mIv_r.setVisibility(data.getList().size() >= 3 ? View.VISIBLE : View.INVISIBLE);
        holder.mTv_r.setVisibility(data.getList().size() >= 3 ? View.VISIBLE : View.INVISIBLE);
        // Every company gets the same two fixed labels; nothing here reads the bean.
        List<String> strings = new ArrayList<>();
        strings.add("高新技术企业");
        strings.add("上市企业");
        insertTarg(flowLayout, strings);
    }

    /**
     * Loads the product image with corners rounded by 8dp converted to pixels and sets the name.
     * It gives both the image and the name a listener that opens WebActivity with the detail URL,
     * passed through UrlUtils.formateUrlByparmas, under the extra key "WEB". The listener captures
     * listBean, so a recycled slot opens the new product only after this method runs again for it.
     */
    private void productDetail(ListBean listBean,ImageView mIv, TextView mTv) {
        GlideUtils.disPlayWithConner(listBean.getProductImg(),mIv,context, ScreenUtils.dp2px(context,8));
        mTv.setText(listBean.getProductName());
        mTv.setOnClickListener(new OnDelayClickListener() {
            @Override
            protected void onDelayClick(View v) {
                Intent intent = new Intent(context, WebActivity.class);
                intent.putExtra("WEB", UrlUtils.formateUrlByparmas(listBean.getProductDetailUrl()));
                context.startActivity(intent);
            }
        });
        mIv.setOnClickListener(new OnDelayClickListener() {
            @Override
            protected void onDelayClick(View v) {
                Intent intent = new Intent(context, WebActivity.class);
                intent.putExtra("WEB", UrlUtils.formateUrlByparmas(listBean.getProductDetailUrl()));
                context.startActivity(intent);
            }
        });
    }
    //添加标签
    private void insertTarg(FlowLayoutView flowLayout, List<String> targList) {
        // Clearing first stops tags from piling up when a recycled holder is bound again.
        flowLayout.removeAllViews();
        //设置边距
        ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // One params object with 4dp on every side is shared by all tag views added in the loop.
        int margin = ScreenUtils.dp2px(context, 4);
        layoutParams.setMargins(margin, margin, margin, margin);
        for (int i = 0; i < targList.size(); i++) {
            // Inflated without a parent, so the params passed to addView supply its layout.
            View view = LayoutInflater.from(context).inflate(R.layout.item_house_resources_flowlayout, null);
            TextView textView = view.findViewById(R.id.tv_targ);
            textView.setText(targList.get(i));
            flowLayout.addView(view, layoutParams);
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView mTv_com;
        private final FlowLayoutView mFlow_layout;
        private final TextView mTv_time;
        private final TextView mTv_property;
        private final ImageView mIv_l;
        private final TextView mTv_l;
        private final ImageView mIv_m;
        private final TextView mTv_m;
        private final ImageView mIv_r;
        private final TextView mTv_r;
        View vconvertView;

        public ViewHolder(View view) {
            super(view);
            vconvertView=view;
            mTv_com = view.findViewById(R.id.tv_com);
            mFlow_layout = view.findViewById(R.id.flow_layout);
            mTv_time = view.findViewById(R.id.tv_time);
            mTv_property = view.findViewById(R.id.tv_property);

            mIv_l = view.findViewById(R.id.iv_l);
            mTv_l = view.findViewById(R.id.tv_l);
            mIv_m = view.findViewById(R.id.iv_m);
            mTv_m = view.findViewById(R.id.tv_m);
            mIv_r = view.findViewById(R.id.iv_r);
            mTv_r = view.findViewById(R.id.tv_r);

        }
        /**
         * Returns the root view given to the constructor, or null if that was null.
         */
        public View getVconvertView(){
            if(vconvertView!=null){
                return vconvertView;
            }
            return null;
        }

    }
}
