/*
 * Shows check-in entries fetched from the server, with one tab and one web fragment per entry,
 * plus buttons to call or reserve for the selected entry. onCreate binds the views, attaches an
 * empty pager, starts the request and then adds the tab listener. onSuccess fills three lists
 * index by index and refreshes the adapter, so the tabs appear. The listener records
 * curentPosition, and both buttons use it to index mResult. Until a non-empty response arrives the
 * pager has no pages and both buttons do nothing.
 */
package com.renralia.yq.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.renralia.yq.R;
import com.renralia.yq.base.BaseTitleActivity;
import com.renralia.yq.bean.CheckInBean;
import com.renralia.yq.common.Constants;
import com.renralia.yq.fragments.FragmentWeb;
import com.renralia.yq.net.MyObserver;
import com.renralia.yq.net.RequestUtils;
import com.renralia.yq.utils.LogUtil;
import com.renralia.yq.utils.PhoneUtils;
import com.renralia.yq.widget.popup.BotomPopManager;
import com.renralia.yq.widget.popup.MyNewViewPager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CheckInActivity extends BaseTitleActivity {


    @BindView(R.id.tablayout)
    TabLayout mTablayout;

    /**
     * tabList, mListFragment and mResult grow together in onSuccess, so index i in each refers to
     * the same entry; the adapter reads the first two.
     */
    List<String> tabList = new ArrayList<>();
    @BindView(R.id.viewpager)
    MyNewViewPager mViewpager;
    private MyAdapter mAdapter;

    private List<FragmentWeb> mListFragment = new ArrayList<>();
    List<CheckInBean> mResult = new ArrayList<>();
    @BindView(R.id.tv_call)
    TextView mTvCall;
    @BindView(R.id.tv_reservation)
    TextView mTvReservation;
    /**
     * Index of the selected tab. It starts at 0, matching the first tab before any selection event
     * fires.
     */
    private int curentPosition;

    @Override
    public String setTitle() {
        return getString(R.string.check_in);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must happen before initView, which uses the bound TabLayout and pager.
        ButterKnife.bind(this);
        // The right-hand title button opens ApplyDetailActivity, whatever tab is selected.
        setRightTitle(getString(R.string.look), new RightClickListener() {
            @Override
            public void onRightClick() {
                Intent intent = new Intent(CheckInActivity.this, ApplyDetailActivity.class);
                startActivity(intent);
            }
        });
        setRightTextColor(R.color._007cc8);
        initView();
        initData();
        initEvent();
    }

    private void initView() {

        mAdapter = new MyAdapter(getSupportFragmentManager());
        // Tabs are linked to the pager before its adapter is set, so the TabLayout builds its tabs
        // from the adapter's page titles and rebuilds them when notifyDataSetChanged runs.
        mTablayout.setupWithViewPager(mViewpager);
        mViewpager.setAdapter(mAdapter);
        mViewpager.setCanScroll(true);
    }

    private void initEvent() {
        mTablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Stored so the call and reservation buttons act on the entry whose tab is
                // showing.
                curentPosition = tab.getPosition();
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

    /**
     * Gives the tab a custom item_tab view the first time it is used, copies the tab's text into
     * it, then switches between the bold and normal styles. Only tabs passed here change style, so
     * a tab not yet seen by the listener keeps the layout's default look.
     */
    public void changeTabTextView(TabLayout.Tab tab, boolean isSelect) {
        if (tab.getCustomView() == null) {
            tab.setCustomView(R.layout.item_tab);
        }
        // The text view must be looked up in the custom view, because the TabLayout's own label is
        // not shown once a custom view is set.
        TextView title = (TextView) tab.getCustomView().findViewById(R.id.tab_item_textview);
        title.setText(tab.getText());
        if (isSelect) {
            title.setTextAppearance(this, R.style.TabLayoutTextBlodStyle);
        } else {
            title.setTextAppearance(this, R.style.TabLayoutTextStyle);
        }

    }


    private void initData() {
        Map<String, Object> params = new HashMap<>();
        // The only request parameter is the park id.
        params.put("id", Constants.PARKID);

        RequestUtils.postGetCheckInInfo(this, new MyObserver<List<CheckInBean>>(this, true) {


            @Override
            public void onSuccess(List<CheckInBean> checkInBeans) {
                // A null or empty list changes nothing, so the pager and tabs stay empty.
                if (checkInBeans != null && checkInBeans.size() > 0) {
                    for (int i = 0; i < checkInBeans.size(); i++) {
                        // For a response of two entries this loop builds two fragments, two titles
                        // and two mResult items, all at indices 0 and 1.
                        FragmentWeb fragmentWeb = new FragmentWeb(checkInBeans.get(i).getContent(), checkInBeans.get(i).getUrl());
                        mResult.add(checkInBeans.get(i));
                        mListFragment.add(fragmentWeb);
                        tabList.add(checkInBeans.get(i).getTypeName());
                    }
                    mAdapter.notifyDataSetChanged();
                    // Setting the offscreen limit to the page count keeps every web fragment alive
                    // while switching tabs; with three entries the limit is 3.
                    mViewpager.setOffscreenPageLimit(mListFragment.size());
                    // The first tab is styled as selected here so it starts bold; getTabAt(0)
                    // exists because the list is non-empty.
                    changeTabTextView(mTablayout.getTabAt(0), true);
                }
            }

            @Override
            public void onFailure(Throwable e, String errorMsg) {
                // A failure is only logged, so the user sees an empty screen with no message.
                LogUtil.d("errorMsg", errorMsg);
            }
        }, params);
    }


    @Override
    public Activity setActivity() {
        return this;
    }

    @Override
    public int setLayout() {
        return R.layout.activity_check_in;
    }


    @OnClick({R.id.tv_call, R.id.tv_reservation})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_call:
                // Guards against tapping before data has arrived, when curentPosition would index
                // an empty list.
                if (mResult != null && mResult.size() > 0) {
                    List<String> list = new ArrayList<>();
                    list.add(mResult.get(curentPosition).getUserTel());
                    list.add(getString(R.string.call));
                    // Row 0 of the popup shows the entry's phone number and row 1 the call label;
                    // only tapping row 1 dials.
                    BotomPopManager.getInstance().showBottomPopWindow(this, list, new BotomPopManager.OnItemClick() {

                        @Override
                        public void onItemClick(int position) {
                            //拨打电话
                            if (position == 1) {
                                PhoneUtils.call(CheckInActivity.this, mResult.get(curentPosition).getUserTel(), true);
                            }
                        }

                        @Override
                        public void onDismis(int position) {

                        }
                    });

                }
                break;
            case R.id.tv_reservation:
                if (mResult != null && mResult.size() > 0) {
                    Intent intent = new Intent(CheckInActivity.this, ApplyForReservationActivity.class);
                    // Sends both the selected entry and the whole list; mResult is an ArrayList,
                    // so the Serializable cast holds.
                    intent.putExtra("DATA_CURRENT", mResult.get(curentPosition));
                    intent.putExtra("DATA", (Serializable) mResult);
                    intent.putExtra("PARKID", Constants.PARKID);
                    startActivity(intent);
                }
                break;
        }
    }

    /**
     * Reads the activity's lists directly, so adding to them and calling notifyDataSetChanged is
     * enough to add pages and titles.
     */
    class MyAdapter extends FragmentPagerAdapter {

        public MyAdapter(FragmentManager fm) {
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
    }
}
