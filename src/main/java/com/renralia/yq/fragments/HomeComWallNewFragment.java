/*
 * Shows a titled carousel of HomeItemBean entries with the youth Banner and a rectangle indicator.
 * Tapping a page or the "more" text opens WebActivity with a URL formatted by UrlUtils. onBindView
 * binds the views and passes the inherited mHomeItemBeanList to refreash, which shows or hides the
 * wrapper. It then builds the adapter over that same list and starts the banner. initEvents
 * attaches click and page-change listeners to mBanner, so it needs the views bound first. The
 * page-change callback resizes the ViewPager2 to the height of the adapter's current view, so
 * pages of different heights fit.
 */
package com.renralia.yq.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.renralia.yq.R;
import com.renralia.yq.adapter.HomeComWallNewAdapter;
import com.renralia.yq.bean.HomeItemBean;
import com.renralia.yq.bottom.BottomItemFragment;
import com.renralia.yq.utils.NetStateUtils;
import com.renralia.yq.utils.ScreenUtils;
import com.renralia.yq.utils.UrlUtils;
import com.renralia.yq.web.WebActivity;
import com.renralia.yq.widget.IndicatorRect;

import java.util.ArrayList;
import java.util.List;

public class HomeComWallNewFragment extends BottomItemFragment {
    @BindView(R.id.tv_com_wall_more)
    TextView mTvComWallMore;
    @BindView(R.id.ll_wall)
    LinearLayout mLlWall;
    @BindView(R.id.banner)
    Banner mBanner;
    @BindView(R.id.indicator)
    IndicatorRect mIndicator;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    /**
     * Holds a copy of the last non-empty list passed to refreash; initData reads only its size, to
     * decide whether the wrapper becomes visible.
     */
    List<HomeItemBean> listComWall = new ArrayList<>();
    private HomeComWallNewAdapter mAdpter;
    /**
     * Text for mTvTitle; it stays empty when the no-argument constructor is used.
     */
    private String title = "";

    public HomeComWallNewFragment() {
    }

    public HomeComWallNewFragment(String tvTitle) {
        title = tvTitle;
    }

    @Override
    public Object setLayout() {
        return R.layout.item_find_wall_new;
    }

    @Override
    public void initEvents() {
        // The click position indexes mHomeItemBeanList directly, the same list given to the
        // adapter and to setDatas, so those must stay in step.
        mBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(Object data, int position) {
                Intent intent = new Intent(getActivity(), WebActivity.class);
                intent.putExtra("WEB", UrlUtils.formateUrlByparmas(mHomeItemBeanList.get(position).getUrl()));
                startActivity(intent);
            }
        });

        mBanner.getViewPager2().registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);

                // The adapter exposes a single stored view holder; if it or its view is missing,
                // the pager keeps its current height.
                if (mAdpter != null && mAdpter.getViewHolder() != null &&
                        mAdpter.getViewHolder().getVconvertView() != null) {

                    View mView = mAdpter.getViewHolder().getVconvertView();
                    // Posting defers the work until the view has been laid out, so getWidth and
                    // getHeight return real sizes instead of zero.
                    mView.post(() -> {
                        int width = mView.getWidth();
                        int height = mView.getHeight();
                        // Measures the view at exactly its current width and height, so its
                        // measured height is the height it was laid out with.
                        mView.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
                        // Layout params are replaced only when the height differs, which avoids a
                        // needless relayout on every page change.
                        if (mBanner.getViewPager2().getLayoutParams().height != mView.getMeasuredHeight()) {
                            ViewGroup.LayoutParams layoutParams = mBanner.getViewPager2().getLayoutParams();
                            layoutParams.height = mView.getMeasuredHeight();
                            mBanner.getViewPager2().setLayoutParams(layoutParams);
                        }
                    });
                }
            }
        });
    }

    @Override
    public void initData() {
        if (listComWall.size() > 0) {
            mLlWall.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onBindView(Bundle savedInstanceState, View view) {
        // Binding has to come first, because refreash, the title and the banner setup all touch
        // bound views.
        mUnbinder = ButterKnife.bind(this, view);

        if (mHomeItemBeanList != null && mHomeItemBeanList.size() > 0) {
            refreash(mHomeItemBeanList);
        }

        mTvTitle.setText(title);

        // The adapter and setDatas both receive mHomeItemBeanList itself, not listComWall.
        mAdpter = new HomeComWallNewAdapter(mHomeItemBeanList, getActivity());
        // Indicator sizes are given in dp and converted to pixels: the selected mark is 11 dp wide
        // and the others are 5 dp, with 6 dp spacing and a 2.5 dp radius.
        mBanner.setAdapter(mAdpter)
                .addBannerLifecycleObserver(this)
                .setIndicator(mIndicator, false)
                .setIndicatorSpace(ScreenUtils.dp2px(getActivity(), 6))
                .setIndicatorHeight(ScreenUtils.dp2px(getActivity(), 5))
                .setIndicatorNormalWidth(ScreenUtils.dp2px(getActivity(), 5))
                .setIndicatorSelectedWidth(ScreenUtils.dp2px(getActivity(), 11))
                .setIndicatorNormalColor(ContextCompat.getColor(getActivity(), R.color._d8d8d8))
                .setIndicatorSelectedColor(ContextCompat.getColor(getActivity(), R.color._007cc8))
                .setIndicatorRadius(ScreenUtils.dp2px(getActivity(), 2.5f));

        mBanner.setDatas(mHomeItemBeanList);

        mBanner.start();

    }

    /**
     * Returns early when NetStateUtils reports no connection. Otherwise the "more" link comes only
     * from the first item's wallMoreUrl, and an empty list opens nothing.
     */
    @OnClick(R.id.tv_com_wall_more)
    public void onViewClicked() {
        if (!NetStateUtils.isNetworkConnectedWithNotice(getActivity())) {
            return;
        }
        if (mHomeItemBeanList.size() >= 1) {
            Intent intent = new Intent(getActivity(), WebActivity.class);

            intent.putExtra("WEB", UrlUtils.formateUrlByparmas(mHomeItemBeanList.get(0).getWallMoreUrl()));
            startActivity(intent);
        }
    }

    /**
     * A non-empty list shows the wrapper and replaces listComWall's contents. An empty list hides
     * the wrapper and keeps the old entries. The argument must not be null, since size() is called
     * on it.
     */
    public void refreash(List<HomeItemBean> list) {
        if (list.size() > 0) {
            mLlWall.setVisibility(View.VISIBLE);
            listComWall.clear();
            listComWall.addAll(list);
        } else {
            mLlWall.setVisibility(View.GONE);
        }
    }
}
