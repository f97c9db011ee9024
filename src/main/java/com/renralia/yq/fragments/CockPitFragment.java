/*
 * Shows a tab strip over a pager with one CockPitItemFragment per HomeItemBean. After views bind,
 * refreash rebuilds the title and page lists from the inherited mHomeItemBeanList. MyAdapter reads
 * those lists directly, and each tab gets a custom quarter-screen-wide label with the first one
 * bold. Item fragments report three indices through their callback into leftIndex, midIndex and
 * rightIndex; selecting a tab bolds its label and pushes those indices to every page.
 */
package com.renralia.yq.fragments;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.renralia.yq.R;
import com.renralia.yq.bean.HomeItemBean;
import com.renralia.yq.bottom.BottomItemFragment;
import com.renralia.yq.utils.ScreenUtils;
import com.renralia.yq.widget.MyViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：驾驶舱
 */
public class CockPitFragment extends BottomItemFragment {
    @BindView(R.id.tablayout)
    TabLayout mTablayout;
    @BindView(R.id.viewpager)
    MyViewPager mViewpager;
    @BindView(R.id.ll_root)
    LinearLayout mLlRoot;

    private MyAdapter mAdapter;
    /**
     * MyAdapter reads this list and tabList directly, so both must stay the same size and in the
     * same order.
     */
    private List<CockPitItemFragment> mListFragment = new ArrayList<>();
    private List<String> tabList = new ArrayList<>();
    /**
     * Start values used until an item fragment reports indices: left 0, mid and right -1.
     */
    private int rightIndex = -1;
    private int leftIndex = 0;
    private int midIndex = -1;

    @Override
    public void initData() {

    }

    @Override
    public Object setLayout() {
        return R.layout.fragment_cockpit;
    }

    @Override
    public void initEvents() {
        mTablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                changeTabTextView(tab, true);
                // Each selection sends the last reported left, mid and right indices to all pages,
                // so every page receives the same three values.
                changeComSelect();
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

    private void changeComSelect() {
        for (int i = 0; i < mListFragment.size(); i++) {
            mListFragment.get(i).changeCom(leftIndex, midIndex, rightIndex);
        }
    }

    @Override
    public void onBindView(Bundle savedInstanceState, View parentView) {
        mUnbinder = ButterKnife.bind(this, parentView);
        initView();
        // Only a non-empty list triggers a rebuild; otherwise the pager keeps whatever pages
        // mListFragment already holds.
        if (mHomeItemBeanList != null && mHomeItemBeanList.size() > 0) {
            refreash(mHomeItemBeanList);
        }
    }

    private void initView() {

        mAdapter = new MyAdapter(getChildFragmentManager(), mListFragment);
        // setupWithViewPager makes the tab layout rebuild its tabs from getPageTitle when the
        // adapter changes, which is why refreash restyles tabs after notifyDataSetChanged.
        mTablayout.setupWithViewPager(mViewpager);
        mViewpager.setAdapter(mAdapter);
        mViewpager.setCanScroll(false);
        // On the first bind the list is still empty, so the limit is 3; with pages present all of
        // them are kept, e.g. 5 items give a limit of 5.
        mViewpager.setOffscreenPageLimit(mListFragment.size() > 0 ? mListFragment.size() : 3);
        mAdapter.notifyDataSetChanged();
    }

    public void changeTabTextView(TabLayout.Tab tab, boolean isBlod) {
        // The custom label is inflated once per tab and reused on later calls.
        if (tab.getCustomView() == null) {
            tab.setCustomView(R.layout.item_cockpit_tab);
        }
        TextView textView = (TextView) tab.getCustomView().findViewById(R.id.tab_item_textview);
        LinearLayout.LayoutParams tv_params = (LinearLayout.LayoutParams) textView.getLayoutParams();
        // Each label is a quarter of the screen width, e.g. 270 px on a 1080 px screen, whatever
        // the tab count.
        tv_params.width = ScreenUtils.getScreenWidth(getActivity()) / 4;
        textView.setLayoutParams(tv_params);
        textView.setText(tab.getText());
        if (isBlod) {
            textView.setTextAppearance(getActivity(), R.style.TabLayoutTextBlodStyle_);
        } else {
            textView.setTextAppearance(getActivity(), R.style.TabLayoutTextStyle_);
        }
    }

    private void refreash(List<HomeItemBean> homeItemBeanList) {
        tabList.clear();
        mListFragment.clear();
        for (int i = 0; i < homeItemBeanList.size(); i++) {
            tabList.add(homeItemBeanList.get(i).getTitle());
            // The tab layout's measured height at this moment is handed to each page.
            mListFragment.add(new CockPitItemFragment(homeItemBeanList.get(i), mTablayout.getMeasuredHeight(), new CockPitItemFragment.onComchangedListener() {
                @Override
                public void onComChangeListener(int left, int mid, int right) {
                    leftIndex = left;
                    rightIndex = right;
                    midIndex = mid;
                }

                @Override
                public void onComChangeListener(int left, int mid) {

                }
            }));
        }
        // Together with getItemPosition returning POSITION_NONE, this makes the pager drop the old
        // pages and the tabs be rebuilt, so getTabAt must come after it to find the new tabs.
        mAdapter.notifyDataSetChanged();
        for (int i = 0; i < tabList.size(); i++) {
            TabLayout.Tab tab = mTablayout.getTabAt(i);
            changeTabTextView(tab, i == 0);
        }
        // Up to three tabs use fixed mode; four or more switch to scrollable, e.g. 5 titles
        // scroll.
        mTablayout.setTabMode(tabList.size() <= 3 ? TabLayout.MODE_FIXED : TabLayout.MODE_SCROLLABLE);
    }

    class MyAdapter extends FragmentStatePagerAdapter {

        public MyAdapter(FragmentManager fm, List<CockPitItemFragment> fragments) {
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
        public int getItemPosition(Object object) {
            // Every existing page is reported gone on each change, so a refresh recreates all
            // pages from the current list.
            return POSITION_NONE;
        }

    }
}
