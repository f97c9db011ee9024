/*
 * Shows a tab strip over a pager of FindItemFragment pages built from the first HomeItemBean of
 * the inherited mHomeItemBeanList. onBindView binds the views and calls initView, which wires the
 * adapter to the pager and tabs. refreash then fills two parallel lists, tabList with titles and
 * mListFragment with pages, and tells the adapter to rebuild. The adapter reads both lists
 * directly, so they must keep the same length and order.
 */
package com.renralia.yq.fragments;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.renralia.yq.R;
import com.renralia.yq.bean.HomeItemBean;
import com.renralia.yq.bean.ListBean;
import com.renralia.yq.bottom.BottomItemFragment;
import com.renralia.yq.utils.ScreenUtils;
import com.renralia.yq.widget.MyViewPager;

import java.util.ArrayList;
import java.util.List;

public class FindFragment extends BottomItemFragment {
    @BindView(R.id.tablayout)
    TabLayout mTablayout;
    @BindView(R.id.viewpager)
    MyViewPager mViewpager;

    /**
     * Pages in tab order; index i here pairs with title i in tabList.
     */
    private List<FindItemFragment> mListFragment = new ArrayList<>();
    private List<String> tabList = new ArrayList<>();
    private MyAdapter mAdapter;

    @Override
    public Object setLayout() {
        return R.layout.fragment_find;
    }


    @Override
    public void initData() {
    }

    @Override
    public void onBindView(Bundle bundle, View view) {
        mUnbinder = ButterKnife.bind(this, view);
        initView();
        if (mHomeItemBeanList != null && mHomeItemBeanList.size() > 0) {
            refreash(mHomeItemBeanList);
        }
    }

    @Override
    public void initEvents() {

    }


    private void initView() {
        mAdapter = new MyAdapter(getChildFragmentManager(), mListFragment);
        mTablayout.setupWithViewPager(mViewpager);
        mViewpager.setAdapter(mAdapter);
        mViewpager.setCanScroll(false);
        if (mHomeItemBeanList != null && mHomeItemBeanList.size() > 0 && mHomeItemBeanList.get(0).getList() != null) {
            // Keeps every tab's page alive, because the limit equals the tab count; for example, 3
            // tabs give a limit of 3.
            mViewpager.setOffscreenPageLimit(mHomeItemBeanList.get(0).getList().size());
        }
        mAdapter.notifyDataSetChanged();
        // Pager height is the screen height minus 151 dp; for example, a 1920 px screen at density
        // 3 loses about 453 px, leaving about 1467.
        int height = ScreenUtils.getScreenHeight(getContext()) - ScreenUtils.dp2px(getContext(), 151);
        mViewpager.setSetH(height);
    }

    public void refreash(List<HomeItemBean> list) {
        tabList.clear();
        mListFragment.clear();
        // Only the first HomeItemBean is read. Each entry in its list is a ListBean: the entry's
        // first child supplies the page's item data and type name, and the entry itself supplies
        // the code and the tab title.
        if (list != null && list.get(0).getList() != null) {
            for (int i = 0; i < list.get(0).getList().size(); i++) {
                mListFragment.add(new FindItemFragment((ListBean) ((ListBean) list.get(0).getList().get(i)).getList().get(0), ((ListBean) list.get(0).getList().get(i)).getCode(), ((ListBean) ((ListBean) list.get(0).getList().get(i)).getList().get(0)).getTypeName()));
                tabList.add(((ListBean) list.get(0).getList().get(i)).getTitle());
            }
        }
        // With a single page the tab strip is hidden.
        if (mListFragment.size() == 1) {
            mTablayout.setVisibility(View.GONE);
        }
        mAdapter.notifyDataSetChanged();
    }

    class MyAdapter extends FragmentStatePagerAdapter {
        public MyAdapter(FragmentManager fm, List<FindItemFragment> list) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return mListFragment.get(position);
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
            // POSITION_NONE makes the pager drop and re-request every page on
            // notifyDataSetChanged, so new fragments from refreash replace the old ones.
            return FragmentStatePagerAdapter.POSITION_NONE;
        }
    }
}
