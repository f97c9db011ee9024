/*
 * Binds the housing fragment's fourteen view fields after inflation. Each id is looked up in the
 * source view and cast to the field's declared type with ButterKnife's findRequiredViewAsType,
 * which throws when a view is missing or has the wrong type. No click listeners are attached here;
 * the fragment registers its own in initEvents. unbind nulls every field and the stored target,
 * and a second call throws.
 */
package com.renralia.yq.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.youth.banner.Banner;
import com.renralia.yq.R;
import com.renralia.yq.widget.IndicatorRect;
import com.renralia.yq.widget.LockableNestedScrollView;
import com.renralia.yq.widget.RealSearchView;

/**
 * 房源
 */
public class HouseResourcesFragment_ViewBinding implements Unbinder {
    private HouseResourcesFragment target;

    public HouseResourcesFragment_ViewBinding(HouseResourcesFragment target, View source) {
        this.target = target;

        // Assignment order does not matter, since each lookup is independent of the others.
        target.mSearch = Utils.findRequiredViewAsType(source, R.id.search, "field 'mSearch'", RealSearchView.class);
        target.mIv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'mIv'", ImageView.class);
        target.mRcvRecommend = Utils.findRequiredViewAsType(source, R.id.rcv_recommend, "field 'mRcvRecommend'", RecyclerView.class);
        target.mFoot = Utils.findRequiredViewAsType(source, R.id.foot, "field 'mFoot'", ClassicsFooter.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.mTvHeadNew = Utils.findRequiredViewAsType(source, R.id.tv_head_new, "field 'mTvHeadNew'", TextView.class);
        target.mTvHeadRecommend = Utils.findRequiredViewAsType(source, R.id.tv_head_recommend, "field 'mTvHeadRecommend'", TextView.class);
        target.mNs = Utils.findRequiredViewAsType(source, R.id.ns, "field 'mNs'", LockableNestedScrollView.class);
        target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIvIcon'", ImageView.class);
        target.mTvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'mTvTips'", TextView.class);
        target.mTvRetry = Utils.findRequiredViewAsType(source, R.id.tv_retry, "field 'mTvRetry'", TextView.class);
        target.mLlNonet = Utils.findRequiredViewAsType(source, R.id.ll_nonet, "field 'mLlNonet'", LinearLayout.class);
        target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", Banner.class);
        target.mIndicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'mIndicator'", IndicatorRect.class);
    }

    @Override
    public void unbind() {
        HouseResourcesFragment target = this.target;
        // The target is cleared before the fields, so a repeated unbind stops here with an
        // exception.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling these drops the fragment's references to the views, so none of them should be
        // used after unbind.
        target.mSearch = null;
        target.mIv = null;
        target.mRcvRecommend = null;
        target.mFoot = null;
        target.mRefreshLayout = null;
        target.mTvHeadNew = null;
        target.mTvHeadRecommend = null;
        target.mNs = null;
        target.mIvIcon = null;
        target.mTvTips = null;
        target.mTvRetry = null;
        target.mLlNonet = null;
        target.mBanner = null;
        target.mIndicator = null;
    }
}
