/*
 * Shows park reports for one company as tabbed pager pages and lets the user pick another company
 * or park from a bottom popup. The HomeNewBean constructor takes the report list and company list
 * from the first data item of the first layout. It also flattens the companies into ListBean
 * entries, each a company name with park-name children, for the popup. onBindView sets up the
 * pager and refreshes it with the first reports. A popup choice calls getReporTByCode, and on
 * success that call stores the chosen indices in left and right and rebuilds through refreash.
 * mListFragment and tabList hold the pages and titles that the adapter reads.
 */
package com.renralia.yq.fragments;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.renralia.yq.R;
import com.renralia.yq.bean.HomeItemBean;
import com.renralia.yq.bean.HomeNewBean;
import com.renralia.yq.bean.ListBean;
import com.renralia.yq.bean.ReportComSelectBean;
import com.renralia.yq.bean.ReportDetailBean;
import com.renralia.yq.bottom.BottomItemFragment;
import com.renralia.yq.net.MyObserver;
import com.renralia.yq.net.RequestUtils;
import com.renralia.yq.utils.LogUtil;
import com.renralia.yq.widget.popup.BotomCockpitPop;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeReportFragment extends BottomItemFragment {
    @BindView(R.id.ll_root)
    LinearLayout mLlRoot;
    @BindView(R.id.tablayout)
    TabLayout mTablayout;
    @BindView(R.id.viewpager)
    ViewPager mViewpager;
    @BindView(R.id.tv_select)
    TextView tvSelect;
    @BindView(R.id.ll_select)
    LinearLayout llSelect;
    MyAdapter mAdapter;
    private List<ReportItemFragment> mListFragment = new ArrayList<>();
    private List<String> tabList = new ArrayList<>();
    //数据
    private final List<ReportDetailBean> mReportDetailBean;
    private final List<ReportComSelectBean> mList;
    private final List<ListBean> listTransformation;

    /**
     * Index into mList of the selected company. It starts at the first company, which initView
     * shows in tvSelect.
     */
    private int left = 0;
    /**
     * Index of the selected park within that company. It is -1 when the whole company is shown
     * with one tab per park.
     */
    private int right = -1;

    /**
     * Both data lists stay null here, so onBindView skips the first refresh and initView leaves
     * tvSelect unchanged.
     */
    public HomeReportFragment() {
        mReportDetailBean = null;
        mList = null;
        listTransformation = new ArrayList<>();
    }

    public HomeReportFragment(HomeNewBean homeNewBean) {


        // Requires at least one layout that holds at least one data item. An empty list throws
        // IndexOutOfBoundsException here.
        mReportDetailBean = homeNewBean.getAppLayouts().get(0).getData().get(0).getReportData();
        mList = homeNewBean.getAppLayouts().get(0).getData().get(0).getReportComSelectBeanData();
        listTransformation = new ArrayList<>();
        // Example: two companies with three parks and one park become two ListBean entries whose
        // child lists hold three park names and one park name.
        for (int i = 0; i < mList.size(); i++) {
            ListBean listBean = new ListBean();
            List<ListBean> beanList = new ArrayList<>();
            listBean.setOrganName(mList.get(i).getCompanyName());
            for (int j = 0; j < mList.get(i).getParkVOS().size(); j++) {
                ListBean listBean1 = new ListBean();
                listBean1.setOrganName(mList.get(i).getParkVOS().get(j).getParkName());
                beanList.add(listBean1);
            }
            listBean.setList(beanList);
            listTransformation.add(listBean);
        }

    }

    @Override
    public Object setLayout() {
        return R.layout.fragment_report;
    }

    @Override
    public void initEvents() {
        mTablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                changeTabTextView(tab, true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                changeTabTextView(tab, false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    @Override
    public void onBindView(@Nullable Bundle savedInstanceState, View view) {
        mUnbinder = ButterKnife.bind(this, view);
        initView();
        if (mReportDetailBean != null && mReportDetailBean.size() > 0) {
            refreash(mReportDetailBean);
        }

    }

    private void initView() {
        // The adapter starts over the empty mListFragment. refreash fills that list later and
        // notifies the adapter.
        mAdapter = new MyAdapter(getChildFragmentManager(), mListFragment);
        mTablayout.setupWithViewPager(mViewpager);
        mViewpager.setAdapter(mAdapter);
        // With no pages yet the limit falls back to 5. refreash later sets it to the page count so
        // that every page is kept offscreen.
        mViewpager.setOffscreenPageLimit(mListFragment.size() > 0 ? mListFragment.size() : 5);
        mAdapter.notifyDataSetChanged();

        if (mList != null && mList.size() > 0) {

            tvSelect.setText(mList.get(left).getCompanyName());

        }
    }


    @Override
    public void initData() {

    }

    /**
     * Gives the tab a custom layout on first use, copies the tab title into its text view, and
     * switches between two text styles for the selected and unselected states. The tab listener
     * calls it, and so does refreash for every rebuilt tab.
     */
    public void changeTabTextView(TabLayout.Tab tab, boolean isSelect) {
        if (tab.getCustomView() == null) {
            tab.setCustomView(R.layout.item_cockpit_tab);
        }
        TextView tv = ((TextView) tab.getCustomView().findViewById(R.id.tab_item_textview));
        tv.setText(tab.getText());
        if (isSelect) {
            tv.setTextAppearance(getActivity(), R.style.TabLayoutReportTextBlodStyle);
        } else {
            tv.setTextAppearance(getActivity(), R.style.TabLayoutReportTextBlodStyle_);
        }
    }

    @OnClick(R.id.ll_select)
    public void onClick() {

        // The popup's indices follow listTransformation, which has the same order as mList, so
        // they index mList directly. Only the three-index callback acts: left is the company, mid
        // is the park, and the third index goes unused.
        BotomCockpitPop.getInstance().showBottomPopWindow(getActivity(), listTransformation, null, new BotomCockpitPop.OnItemClick() {
            @Override
            public void onSureClick(int left, int right) {

            }

            @Override
            public void onSureClick(int left, int mid, int right) {
                getReporTByCode(left, mid);

            }
        });
    }

    /**
     * Requests the reports for one park of the chosen company, with infoCode sent as an empty
     * string. When midPosition is -1 the first park's code is sent, which matches the page that
     * refreash fills first. Example: left 1 and mid -1 send company 1's code together with the
     * code of its park 0.
     */
    private void getReporTByCode(final int leftPosition, final int midPosition) {


        Map<String, Object> map = new HashMap<>();
        map.put("infoCode", "");
        map.put("parkCode", midPosition == -1 ? mList.get(leftPosition).getParkVOS().get(0).getParkCode() : mList.get(leftPosition).getParkVOS().get(midPosition).getParkCode());
        map.put("companyCode", mList.get(leftPosition).getCompanyCode());
        RequestUtils.getReporTByCode(getActivity(), new MyObserver<List<ReportDetailBean>>(getActivity(), true) {

            @Override
            public void onSuccess(List<ReportDetailBean> reportDetailBeanList) {
                // A null or empty result keeps the previous selection, title and pages, because
                // left and right change only on this path.
                if (reportDetailBeanList != null && reportDetailBeanList.size() > 0) {
                    left = leftPosition;
                    right = midPosition;
                    // Choosing a park leaves a single page, so the tabs are hidden. Choosing a
                    // company shows one tab per park.
                    if (right != -1) {
                        tvSelect.setText(mList.get(left).getParkVOS().get(right).getParkName());
                        mTablayout.setVisibility(View.GONE);

                    } else {
                        tvSelect.setText(mList.get(left).getCompanyName());
                        mTablayout.setVisibility(View.VISIBLE);

                    }
                    // Moves the old tab strip back to its first tab before refreash rebuilds it.
                    if (tabList.size() > 0)
                        mTablayout.getTabAt(0).select();
                    refreash(reportDetailBeanList);

                }

            }

            @Override
            public void onFailure(Throwable e, String errorMsg) {
                LogUtil.d("err", errorMsg);
            }
        }, map);
    }


    /**
     * Rebuilds the tabs and pages from left and right. When a park is selected it creates one page
     * for that park that holds the first report. Otherwise it creates one page per park, and only
     * the first of those gets report data. mList must be non-null and reportDetailBeanList must be
     * non-empty.
     */
    private void refreash(List<ReportDetailBean> reportDetailBeanList) {
        tabList.clear();
        mListFragment.clear();
        mTablayout.removeAllTabs();
        if (right != -1) {
            tvSelect.setText(mList.get(left).getParkVOS().get(right).getParkName());

            mListFragment.add(new ReportItemFragment(reportDetailBeanList.get(0), mList.get(left).getCompanyCode(), right == -1 ? mList.get(left).getParkVOS().get(0).getParkCode() : mList.get(left).getParkVOS().get(right).getParkCode()));
            tabList.add(mList.get(left).getParkVOS().get(right).getParkName());
            mTablayout.setVisibility(View.GONE);
        } else {

            tvSelect.setText(mList.get(left).getCompanyName());
            mTablayout.setVisibility(View.VISIBLE);
            for (int i = 0; i < mList.get(left).getParkVOS().size(); i++) {
                tabList.add(mList.get(left).getParkVOS().get(i).getParkName());

                // Pages after the first receive null report data along with their company code and
                // park code.
                mListFragment.add(new ReportItemFragment(i == 0 ? reportDetailBeanList.get(i) : null, mList.get(left).getCompanyCode(), mList.get(left).getParkVOS().get(i).getParkCode()));
            }
        }


        // Because getItemPosition returns POSITION_NONE, this call makes the pager drop every old
        // page and fetch each one again through getItem. setupWithViewPager makes the tab strip
        // rebuild from getPageTitle, which is why the loop below finds a tab at each index.
        mAdapter.notifyDataSetChanged();
        mViewpager.setOffscreenPageLimit(mListFragment.size() > 0 ? mListFragment.size() : 5);
        // The first tab gets the selected style and the rest get the unselected style, matching
        // the pager's start at page 0.
        for (int i = 0; i < tabList.size(); i++) {
            changeTabTextView(mTablayout.getTabAt(i), i == 0);
        }

        mTablayout.setTabMode(tabList.size() > 3 ? 0 : 1);

    }


    /**
     * Reads mListFragment and tabList from the enclosing fragment instead of keeping the list
     * passed to the constructor. As a result, the pager sees the in-place changes that refreash
     * makes.
     */
    class MyAdapter extends FragmentStatePagerAdapter {
        public MyAdapter(FragmentManager fm, List<ReportItemFragment> listFragment) {
            super(fm);
        }

        @Override
        public Fragment getItem(int i) {
            return mListFragment.get(i);
        }

        @Override
        public int getCount() {
            return mListFragment.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabList.get(position);
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // Reporting every page as stale makes each notifyDataSetChanged recreate all pages
            // from mListFragment.
            return POSITION_NONE;
        }
    }
}
