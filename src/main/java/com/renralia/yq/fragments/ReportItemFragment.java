/*
 * Shows one weekly report as a single scrolling list, with a tab strip kept in sync in both
 * directions. getReporTByCode fetches a report. setData then flattens it into three things: tab
 * titles, a flat item list, and a map from item index to tab index, and hands all three to the
 * adapter. The tab listener scrolls the list by looking up that map in reverse, and the scroll
 * listener selects the tab of the first visible item. The canCChanged flag breaks the loop, so a
 * tab change caused by scrolling does not scroll again. A separately loaded week list feeds the
 * picker, and choosing a week reloads the report by that week's info code.
 */
package com.renralia.yq.fragments;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.renralia.yq.R;
import com.renralia.yq.adapter.ReportItemType1Adapter;
import com.renralia.yq.base.BaseFrament;
import com.renralia.yq.bean.ReportDetailBean;
import com.renralia.yq.bean.WeeklyBean;
import com.renralia.yq.net.MyObserver;
import com.renralia.yq.net.RequestUtils;
import com.renralia.yq.utils.LogUtil;
import com.renralia.yq.utils.ScreenUtils;
import com.renralia.yq.widget.popup.ReportWeeklyPop;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReportItemFragment extends BaseFrament {
    /**
     * Tab titles in display order, rebuilt by setData; an index here equals the TabLayout tab
     * index.
     */
    List<String> tabList = new ArrayList<>();
    @BindView(R.id.rcv)
    RecyclerView mRcv;
    @BindView(R.id.tablayout_holder)
    TabLayout mTablayoutHolder;
    private ReportItemType1Adapter mAdapter;
    private String code;
    private List<String> mList = new ArrayList<>();
    //key 第几个Item  value tabLayout第几个
    private Map<Integer, Integer> map = new HashMap<>();
    private ReportDetailBean mBean;
    //获取到的全部明细数据
    private List<ReportDetailBean.TreeBean.ListBean> treeListAll = new ArrayList<>();
    /**
     * Stage taken from the weekly info and passed to the week picker popup.
     */
    int state = 0;
    /**
     * code1 is sent as companyCode and code2 as parkCode in the report request; the no-argument
     * constructor leaves both empty and mBean null.
     */
    private String code1 = "",code2="";

    public ReportItemFragment() {

    }

    /**
     * Supplies the initial report and the company and park codes; the report is replaced once the
     * fetch started in initData succeeds.
     */
    public ReportItemFragment(ReportDetailBean mBean, String code1,String code2) {
        this.mBean = mBean;
        this.code1 = code1;
        this.code2 = code2;
    }

    @Override
    public Object setLayout() {
        return R.layout.fragment_report_item;
    }

    @Override
    public void initEvents() {
        //tab选中时滚动列表到对应位置
        mTablayoutHolder.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // This is false only while the scroll listener is selecting a tab, so that
                // selection restyles the tab without moving the list.
                if (canCChanged) {
                    int position = tab.getPosition();
                    // Reverse lookup in map takes the first item index whose tab value matches, so
                    // tapping a section tab lands on that section's first item; if nothing
                    // matches, the tab index itself is used as the item position.
                    for (int i = 0; i < map.size(); i++) {
                        if (map.get(i) == tab.getPosition()) {
                            position = i;
                            break;
                        }
                    }
                    //控制滚动的时候，Item不要停留在屏幕底部
                    LinearLayoutManager layoutManager = (LinearLayoutManager) mRcv.getLayoutManager();
                    layoutManager.setStackFromEnd(true);
                    layoutManager.scrollToPositionWithOffset(position, 0);
                }
                changeTabTextView(tab, true);

                // Re-armed after every selection, so the next tap by the user scrolls again.
                canCChanged = true;
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                changeTabTextView(tab, false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        mRcv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    int firstVisibleItemPosition = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
                    //滚动时同步选中tab，且不让该选中反过来再滚动列表
                    if (firstVisibleItemPosition != lastPosition) {
                        canCChanged = false;
                        // Relies on map having an entry for every adapter position that can be
                        // first visible.
                        mTablayoutHolder.getTabAt(map.get(firstVisibleItemPosition)).select();
                    } else if (lastPosition == firstVisibleItemPosition) {
                        canCChanged = true;
                    }
                    lastPosition = firstVisibleItemPosition;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    /**
     * Inflates the item_tab custom view on first use and copies the tab's text into it, with 8dp
     * horizontal and 3dp vertical padding. It then switches between the selected background with
     * bold style and the unselected style with no background.
     */
    public void changeTabTextView(TabLayout.Tab tab, boolean isSelected) {
        if (tab.getCustomView() == null) {
            tab.setCustomView(R.layout.item_tab);
        }
        TextView textView = tab.getCustomView().findViewById(R.id.tab_item_textview);
        textView.setPadding(ScreenUtils.dp2px(getActivity(), 8.0f), ScreenUtils.dp2px(getActivity(), 3.0f), ScreenUtils.dp2px(getActivity(), 8.0f), ScreenUtils.dp2px(getActivity(), 3.0f));
        textView.setText(tab.getText());
        if (isSelected) {
            textView.setBackgroundResource(R.drawable.shape_conner_f3f3f3_3);
            textView.setTextAppearance(getActivity(), R.style.TabLayoutReportTextBlodStyle);
        } else {
            textView.setBackgroundResource(0);
            textView.setTextAppearance(getActivity(), R.style.TabLayoutReportTextBlodStyle_);
        }
    }

    //滚动列表时同步tab所用的状态
    private int lastPosition = 0;
    /**
     * lastPosition holds the first visible item seen at the previous scroll state change;
     * canCChanged starts true so taps scroll from the start.
     */
    boolean canCChanged = true;


    /**
     * Fetches the report for one week. On success only the first returned report is kept, and
     * setData rebuilds the tabs and list. A null or empty result leaves the current view
     * untouched, and failures are only logged.
     */
    private void getReporTByCode(String infoCode) {

        Map<String, Object> params = new HashMap<>();
        params.put("infoCode", infoCode);
        params.put("parkCode", code2);
        params.put("companyCode", code1);

        RequestUtils.getReporTByCode(getActivity(), new MyObserver<List<ReportDetailBean>>(getActivity(), true) {
            @Override
            public void onSuccess(List<ReportDetailBean> reportDetailBeans) {
                if (reportDetailBeans != null && !reportDetailBeans.isEmpty()) {
                    mBean = reportDetailBeans.get(0);
                    setData();
                }
            }

            @Override
            public void onFailure(Throwable e, String errorMsg) {
                LogUtil.d("err", errorMsg);
            }
        }, params);
    }


    /**
     * Parallel lists filled together: weekly.get(i) is the info date of weeklyList.get(i), so a
     * picker position indexes straight back into weeklyList.
     */
    List<WeeklyBean> weeklyList = new ArrayList<>();
    List<String> weekly = new ArrayList<>();

    private void getReportWeeklyList() {
        Map<String, Object> params = new HashMap<>();
        params.put("parkCode", code2);//园区code

        RequestUtils.getReportWeeklyList(getActivity(), new MyObserver<List<WeeklyBean>>(getActivity(), true) {
            @Override
            public void onSuccess(List<WeeklyBean> list) {
                // A null result keeps the previous lists; otherwise both are cleared and refilled
                // in the same order.
                if (list != null) {
                    weeklyList.clear();
                    weekly.clear();
                    weeklyList.addAll(list);
                    for (int i = 0; i < weeklyList.size(); i++) {
                        weekly.add(weeklyList.get(i).getInfoDate());
                    }
                }
            }

            @Override
            public void onFailure(Throwable e, String errorMsg) {
                LogUtil.d("err", errorMsg);
            }
        }, params);
    }


    @Override
    public void initData() {
        // Requests the report with an empty info code; the week picker later supplies real codes.
        getReporTByCode("");
    }

    /**
     * Needs initView to have run first, since it calls mAdapter.
     */
    private void setData() {
        if (mBean != null) {
            state = mBean.getWeeklyInfo().getStage();

            // All three are rebuilt from scratch on each load, so map keys, assigned as
            // map.size(), count up from 0 with no gaps.
            map.clear();
            tabList.clear();
            treeListAll.clear();

            if (mBean.getWeeklyInfo() != null) {
                tabList.add("基本信息");
                // The basic info and KPI entries each take one list position, pointing at tabs 0
                // and 1.
                map.put(map.size(), 0);
            }
            if (mBean.getWeeklyKpi() != null) {
                tabList.add("年度KPI及关键指标");
                map.put(map.size(), 1);
            }

            // Example: with info and KPI present and two tree groups A and B of 3 and 2 items, the
            // tabs are [info, KPI, A, B] and map is {0:0, 1:1, 2:2, 3:2, 4:2, 5:3, 6:3}. Each tree
            // item maps to its group's tab, the last one added.
            for (int i = 0; i < mBean.getTree().size(); i++) {
                tabList.add(mBean.getTree().get(i).getFirstMatterName());
                // These tags always use i + 2, counted as if both leading tabs exist, while map
                // uses the actual tab index tabList.size() - 1; the two agree when weekly info and
                // KPI are both present.
                mBean.getTree().get(i).setIntTabPosition(i + 2);
                for (int k = 0; k < mBean.getTree().get(i).getList().size(); k++) {
                    mBean.getTree().get(i).getList().get(k).setTabPosition(i + 2);
                    map.put(map.size(), tabList.size() - 1);
                }
                treeListAll.addAll(mBean.getTree().get(i).getList());
            }

            //更新数据
            mAdapter.notifyData(mBean, treeListAll, map);
        }


        mTablayoutHolder.removeAllTabs();

        for (int i = 0; i < tabList.size(); i++) {
            mTablayoutHolder.addTab(mTablayoutHolder.newTab().setText(tabList.get(i)));
        }

        // Applies the selected styling to the first tab directly after the tabs are rebuilt.
        changeTabTextView(mTablayoutHolder.getTabAt(0), true);
    }

    @Override
    public void onBindView(Bundle savedInstanceState, View view) {
        // Views must be bound before initView, which reads mRcv and mTablayoutHolder.
        mUnbinder = ButterKnife.bind(this, view);
        initView();

        // The week list loads alongside the report; the picker shows whatever has arrived when it
        // is opened.
        getReportWeeklyList();
    }

    private void initView() {

        // The adapter receives the same treeListAll and map instances that setData later refills
        // in place and passes again through notifyData.
        mAdapter = new ReportItemType1Adapter(getActivity(), mBean, treeListAll, map);
        mRcv.setHasFixedSize(true);
        mRcv.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRcv.setAdapter(mAdapter);
        mAdapter.setExpandChangedLister(new ReportItemType1Adapter.onExpandChangedListener() {
            @Override
            public void onExpandChanged(int position) {
                // Selecting the tab may run onTabSelected and its own scroll to the section's
                // first item; the scroll below runs afterwards, so the expanded item itself ends
                // at the top.
                mTablayoutHolder.getTabAt(map.get(position)).select();

                //控制滚动的时候，Item不要停留在屏幕底部
                LinearLayoutManager layoutManager = (LinearLayoutManager) mRcv.getLayoutManager();
                layoutManager.setStackFromEnd(true);
                layoutManager.scrollToPositionWithOffset(position, 0);
            }
        });
    }


    @OnClick(R.id.tv_look)
    public void onClick() {
        // Opens the shared picker with the week dates and current stage; choosing a week
        // re-fetches that week's report, whose success path rebuilds the whole view through
        // setData.
        ReportWeeklyPop.getInstance(getActivity()).addContent(weekly, state).setOnItemSelect(new ReportWeeklyPop.OnItemSelect() {
            @Override
            public void setOnItemSelect(int position) {
                getReporTByCode(weeklyList.get(position).getInfoCode());
            }
        }).init();
    }
}
