/*
 * Shows housing for the current park: a header image, a search bar, a banner that pages through
 * new houses two at a time, and a paged list of recommended communities. initData calls
 * getData(true), which posts pageSize, parkId and currentPage. On success setData refills mList
 * and mRecommendList, the lists the banner and RecommendAdapter display, and a null response shows
 * the no-data view instead. Pull-to-refresh resets currentPage to 1, load-more increments it, and
 * a failed request steps it back. initEvents needs mRecommendAdapter, which only initView creates
 * during onBindView.
 */
package com.renralia.yq.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.youth.banner.Banner;
import com.renralia.yq.R;
import com.renralia.yq.adapter.HouseResourcesNewAdapter;
import com.renralia.yq.adapter.RecommendAdapter;
import com.renralia.yq.bean.HouseResourcesBean;
import com.renralia.yq.bottom.BottomItemFragment;
import com.renralia.yq.common.Constants;
import com.renralia.yq.common.OnDelayClickListener;
import com.renralia.yq.net.MyObserver;
import com.renralia.yq.net.RequestUtils;
import com.renralia.yq.utils.GlideUtils;
import com.renralia.yq.utils.MyToast;
import com.renralia.yq.utils.RefreshLayoutUtils;
import com.renralia.yq.utils.ScreenUtils;
import com.renralia.yq.utils.UrlUtils;
import com.renralia.yq.web.WebActivity;
import com.renralia.yq.widget.IndicatorRect;
import com.renralia.yq.widget.LockableNestedScrollView;
import com.renralia.yq.widget.RealSearchView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HouseResourcesFragment extends BottomItemFragment {
    @BindView(R.id.search)
    RealSearchView mSearch;
    @BindView(R.id.iv)
    ImageView mIv;
    @BindView(R.id.rcv_recommend)
    RecyclerView mRcvRecommend;
    @BindView(R.id.foot)
    ClassicsFooter mFoot;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.tv_head_new)
    TextView mTvHeadNew;
    @BindView(R.id.tv_head_recommend)
    TextView mTvHeadRecommend;
    @BindView(R.id.ns)
    LockableNestedScrollView mNs;
    @BindView(R.id.iv_icon)
    ImageView mIvIcon;
    @BindView(R.id.tv_tips)
    TextView mTvTips;
    @BindView(R.id.tv_retry)
    TextView mTvRetry;
    @BindView(R.id.ll_nonet)
    LinearLayout mLlNonet;
    @BindView(R.id.banner)
    Banner mBanner;
    @BindView(R.id.indicator)
    IndicatorRect mIndicator;

    /**
     * Created in initView over mRecommendList, so list changes only need a notify.
     */
    private RecommendAdapter mRecommendAdapter;


    /**
     * Last successful response; null until the first success, which is why the search and image
     * click handlers check it.
     */
    private HouseResourcesBean mResourcesBean;

    @Override
    public Object setLayout() {
        return R.layout.fragment_house_resources;
    }


    /**
     * 初始化事件
     */
    @Override
    public void initEvents() {
        mRecommendAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // position indexes mRecommendList, the same list the adapter displays.
                String jumpUrl = mRecommendList.get(position).getCommunityDetailUrl();
                if (!TextUtils.isEmpty(jumpUrl)) {
                    Intent intent = new Intent(getActivity(), WebActivity.class);
                    // The community id is appended with "&" after the formatted detail URL.
                    intent.putExtra("WEB", UrlUtils.formateUrlByparmas(jumpUrl) + "&communityId=" + mRecommendList.get(position).getCommunityId());
                    startActivity(intent);
                }
            }
        });
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh restarts from page 1 and turns load-more back on.
                currentPage = 1;
                refreshLayout.setEnableLoadMore(true);
                getData(false);
            }
        });

        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is advanced before the request; onFailure steps it back if the request
                // fails.
                currentPage++;
                getData(false);

            }
        });

        mSearch.setOnAreaClickListener(new RealSearchView.onAreaClickListener() {
            @Override
            public void onAreaClick() {
                if (mResourcesBean != null) {
                    String jumpUrl = mResourcesBean.getHouseSearchUrl();
                    if (!TextUtils.isEmpty(jumpUrl)) {
                        Intent intent = new Intent(getActivity(), WebActivity.class);
                        intent.putExtra("WEB", UrlUtils.formateUrlByparmas(jumpUrl));
                        startActivity(intent);
                    }
                }
            }
        });

        mIv.setOnClickListener(new OnDelayClickListener() {
            @Override
            protected void onDelayClick(View v) {
                if (mResourcesBean != null) {
                    String jumpUrl = mResourcesBean.getHouseHomeJumpUrl();
                    if (!TextUtils.isEmpty(jumpUrl)) {
                        Intent intent = new Intent(getActivity(), WebActivity.class);
                        // "?parkId=" is appended to the raw URL before it is formatted, not after.
                        intent.putExtra("WEB", UrlUtils.formateUrlByparmas(jumpUrl + "?parkId=" + Constants.PARKID));
                        startActivity(intent);
                    }
                }
            }
        });
    }

    /**
     * One-based page counter shared by the refresh listeners, getData and setData.
     */
    int currentPage = 1;

    /**
     * isLoading is passed to MyObserver; only initData passes true, while refresh and load-more
     * pass false.
     */
    private void getData(boolean isLoading) {

        Map<String, Object> map = new HashMap<>();
        map.put("pageSize", Constants.PAGESIZE);
        map.put("parkId", Constants.PARKID);
        map.put("currentPage", currentPage);
        RequestUtils.postGetAllHouseResources(getActivity(), new MyObserver<HouseResourcesBean>(getActivity(), isLoading) {


            @Override
            public void onSuccess(HouseResourcesBean houseResourcesBean) {
                // Both indicators are finished on every result, because either gesture may have
                // started the request.
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
                if (houseResourcesBean != null) {
                    setData(houseResourcesBean);
                } else {
                    showNodata();
                }
            }

            @Override
            public void onFailure(Throwable e, String errorMsg) {
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
                // Rolls back the increment from load-more so the next attempt asks for the same
                // page; page 1 never drops to 0.
                if (currentPage != 1) {
                    currentPage--;
                }
                MyToast.show(getContext(), "网络异常请稍后重试！");
            }
        }, map);
    }

    private List<HouseResourcesBean.CommunityPageBean.DataBean> mRecommendList = new ArrayList<>();
    private List<HouseResourcesBean.NewHouseListBean> mNewHouseListBeanList = new ArrayList<>();

    /**
     * Banner pages, each a list of one or two new houses; mNewHouseListBeanList keeps the flat
     * list and is used only to decide visibility.
     */
    private List<List<HouseResourcesBean.NewHouseListBean>> mList = new ArrayList<>();
    private HouseResourcesNewAdapter mHouseResourcesAdapter;

    private void setData(HouseResourcesBean houseResourcesBean) {
        GlideUtils.disPlayWithConner(houseResourcesBean.getHouseHomeUrl(), mIv, R.mipmap.icon_loading_1029_411, getContext(), ScreenUtils.dp2px(getContext(), 8), R.mipmap.icon_houseresources_banner);
        List<HouseResourcesBean.NewHouseListBean> newHouseListBeanList = houseResourcesBean.getNewHouseList();

        List<HouseResourcesBean.CommunityPageBean.DataBean> recommendList = houseResourcesBean.getCommunityPage().getData();

        // Only page 1 clears state and rebuilds the banner; later pages just append
        // recommendations.
        if (currentPage == 1) {
            mNewHouseListBeanList.clear();
            mList.clear();
            mRecommendList.clear();
            // group the new houses in pairs, at most five pages
            int size = Math.min((newHouseListBeanList.size() + 1) / 2, 5);
            for (int i = 0; i < size; i++) {
                List<HouseResourcesBean.NewHouseListBean> list = new ArrayList();
                list.add(newHouseListBeanList.get(2 * i));
                // Page i takes item 2i and, when it exists, item 2i+1; for n=3 the pages are [0,1]
                // and [2].
                if ((2 * i) + 1 < newHouseListBeanList.size() || newHouseListBeanList.size() == 2) {
                    list.add(newHouseListBeanList.get(2 * i + 1));
                }
                mList.add(list);
            }
            mNewHouseListBeanList.addAll(newHouseListBeanList);
        }
        // Recommendations accumulate across pages; on page 1 the list was cleared just above.
        mRecommendList.addAll(recommendList);
        // Visibility follows the accumulated lists, so an empty later page does not hide sections
        // already shown.
        if (mNewHouseListBeanList.size() == 0) {
            mTvHeadNew.setVisibility(View.GONE);
            mBanner.setVisibility(View.GONE);
            mIndicator.setVisibility(View.GONE);
        } else {
            mTvHeadNew.setVisibility(View.VISIBLE);
            mBanner.setVisibility(View.VISIBLE);
            mIndicator.setVisibility(View.VISIBLE);
        }

        if (mRecommendList.size() == 0) {
            mTvHeadRecommend.setVisibility(View.GONE);
            mRcvRecommend.setVisibility(View.GONE);
        } else {
            mTvHeadRecommend.setVisibility(View.VISIBLE);
            mRcvRecommend.setVisibility(View.VISIBLE);
        }
        mRecommendAdapter.notifyDataSetChanged();
        // The same mList instance is passed each time, after it has been rebuilt or left
        // unchanged.
        mBanner.setDatas(mList);
        // Stored after the views are updated, so the click handlers use the URLs from the latest
        // response.
        mResourcesBean = houseResourcesBean;


        // A recommendation page shorter than Constants.PAGESIZE is taken as the last one, and the
        // footer helper is given the current page.
        if (recommendList.size() < Constants.PAGESIZE) {
            RefreshLayoutUtils.setListFootShow(getActivity(), mRefreshLayout, mFoot, currentPage);
        }


    }

    @Override
    public void initData() {
        getData(true);

    }

    @Override
    public void onBindView(Bundle savedInstanceState, View rootView) {
        mUnbinder = ButterKnife.bind(this, rootView);
        initView();

    }

    private void initView() {
        int width = ScreenUtils.getScreenWidth(getContext());
        int itemWidth = (width - ScreenUtils.dp2px(getContext(), 14 + 14 + 14)) / 2;
        // Keeps a 137:343 height-to-width ratio; a 1080 px wide screen gives 1080*137/343 = 431 px
        // after integer division.
        int bannerHeith = width * 137 / 343;

        LinearLayout.LayoutParams imglayoutParams = (LinearLayout.LayoutParams) mIv.getLayoutParams();
        imglayoutParams.height = bannerHeith;
        mIv.setLayoutParams(imglayoutParams);


        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mSearch.getLayoutParams();
        // Top margin is the status bar height plus 12dp, so the search bar sits below the status
        // bar.
        layoutParams.topMargin = ScreenUtils.getTopStatusBarHeight(getActivity()) + ScreenUtils.dp2px(getActivity(), 12);
        mSearch.setLayoutParams(layoutParams);
        mSearch.setUnfocus();

        // The banner adapter shares mList, which setData later fills.
        mHouseResourcesAdapter = new HouseResourcesNewAdapter(mList, getContext());
        mBanner.setAdapter(mHouseResourcesAdapter)
                .addBannerLifecycleObserver(this)
                .setIndicator(mIndicator, false)
                .setIndicatorSpace(ScreenUtils.dp2px(getActivity(), 6))
                .setIndicatorHeight(ScreenUtils.dp2px(getActivity(), 5))
                .setIndicatorNormalWidth(ScreenUtils.dp2px(getActivity(), 5))
                .setIndicatorSelectedWidth(ScreenUtils.dp2px(getActivity(), 11))
                .setIndicatorNormalColor(ContextCompat.getColor(getActivity(), R.color._d8d8d8))
                .setIndicatorSelectedColor(ContextCompat.getColor(getActivity(), R.color._007cc8))
                .setIndicatorRadius(ScreenUtils.dp2px(getActivity(), 5f / 2))
        ;
        mBanner.setDatas(mList);
        mBanner.start();

        mRecommendAdapter = new RecommendAdapter(R.layout.item_recommend, mRecommendList);
        mRcvRecommend.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRcvRecommend.setAdapter(mRecommendAdapter);
    }


    /**
     * Replaces the whole refresh layout with ll_nonet, using a no-services icon and tip and hiding
     * the retry button.
     */
    private void showNodata() {
        mIvIcon.setImageResource(R.mipmap.nodata_services);
        mTvTips.setText("当前园区房源暂未上线，敬请期待");
        mTvRetry.setVisibility(View.GONE);
        mRefreshLayout.setVisibility(View.GONE);
        mLlNonet.setVisibility(View.VISIBLE);
    }

}
