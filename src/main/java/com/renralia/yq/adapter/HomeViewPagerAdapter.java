/*
 * Supplies the home page's service pages from a prepared list of fragments. getCount is the list
 * size and getItem returns the list's own instance for a position, so the list must not be null
 * and must hold one fragment per page.
 */
package com.renralia.yq.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.renralia.yq.fragments.HomeViewpagerItemFragment;

import java.util.List;

/**
 * 首页服务分页
 */
public class HomeViewPagerAdapter extends FragmentStatePagerAdapter {
    private List<HomeViewpagerItemFragment> mFragments;

    public HomeViewPagerAdapter(FragmentManager fm, List<HomeViewpagerItemFragment> fragments) {
        super(fm);
        this.mFragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }
}
