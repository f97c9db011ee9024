/*
 * Shows the venues available in one city, split into tabs by venue type, and lets the user switch
 * city. onCreate reads the intent extras and binds and styles the views. getCity then checks the
 * city against the server's city list and calls initData, which leads to getdata, setData and
 * notifyData. setData rebuilds mListFragment and tabList, which the pager adapter reads directly,
 * so the two lists must stay the same length and in the same order. Choosing a city in
 * SelectCityActivity (request code 100) comes back through onActivityResult and fetches again.
 */
package com.renralia.yq.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.renralia.yq.R;
import com.renralia.yq.base.BaseTitleActivity;
import com.renralia.yq.bean.CityListBean;
import com.renralia.yq.bean.ParkByCityBean;
import com.renralia.yq.common.Constants;
import com.renralia.yq.fragments.ParkSelectFragment;
import com.renralia.yq.net.MyObserver;
import com.renralia.yq.net.RequestUtils;
import com.renralia.yq.utils.InparkTheamUtils;
import com.renralia.yq.utils.LogUtil;
import com.renralia.yq.utils.NetStateUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 基类：BaseTitleActivity
 * 功能：场馆选择页
 */
public class ParkSelectActivity extends BaseTitleActivity {
    @BindView(R.id.tablayout)
    TabLayout mTablayout;
    @BindView(R.id.viewpager)
    ViewPager mViewpager;
    @BindView(R.id.rl_back_)
    RelativeLayout mRlBack;
    @BindView(R.id.tv_city)
    TextView mTvCity;
    @BindView(R.id.iv_city)
    ImageView mIvCity;
    @BindView(R.id.v_gradient_bg)
    TextView mVGradientBg;
    @BindView(R.id.ll_city)
    LinearLayout mLlCity;
    /**
     * Parallel to tabList: index i is the page whose title is tabList[i]. Both are refilled by
     * setData before notifyDataSetChanged.
     */
    private List<ParkSelectFragment> mListFragment = new ArrayList<>();
    private MyAdapter mAdapter;
    private int defaultCount = 5;
    List<String> tabList = new ArrayList<>();
    /**
     * Read from the FROM_TYPE extra (0 if absent) and passed unchanged into every fragment.
     */
    private int from_type = 0;
    /**
     * Fallback city. onCreate replaces it with Constants.LOCAL_CITY when that is non-empty, and
     * getCity may reset it to this value.
     */
    private String selectCity = "深圳市";
    private String mProductCode = "";
    private List<ParkByCityBean.TypesBean> typesList = new ArrayList<>();
    private List<ParkByCityBean.ParksBean> parksList = new ArrayList<>();


    @Override
    public int setLayout() {
        return R.layout.activity_park_select;
    }

    @Override
    public String setTitle() {
        return null;
    }

    @Override
    public Activity setActivity() {
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mToolbar.setVisibility(View.GONE);
        from_type = getIntent().getIntExtra("FROM_TYPE", 0);
        mProductCode = getIntent().getStringExtra("PRODUCTCODE");
        selectCity = TextUtils.isEmpty(Constants.LOCAL_CITY)?selectCity:Constants.LOCAL_CITY;
        // Must run before initView, which touches the bound views.
        ButterKnife.bind(this);
        initView();
        getCity();
        initEvent();
    }

    /**
     * Checks selectCity against the server's cities and calls initData exactly once on every path.
     * A null or empty list, or a failed request, keeps the current city. Matching uses contains,
     * so a name such as "广东省深圳市" matches "深圳市". If no name matches, the city is reset only when
     * the last index is reached. Example: with selectCity "广州市" and names [深圳市, 北京市], index 1 is
     * the last one, so the city becomes 深圳市 and the data is loaded.
     */
    private void getCity() {
        Map<String, Object> params = new HashMap<>();
        RequestUtils.postGetCityList(this, new MyObserver<List<CityListBean>>(this, true) {
            @Override
            public void onSuccess(List<CityListBean> t) {
                if (t==null || t.isEmpty()){
                    initData();
                } else {
                    for (int i = 0; i < t.size(); i++) {
                      if (t.get(i).getName().contains(selectCity)){
                          initData();
                          return;
                      }else {
                          if (i==t.size()-1){
                              selectCity="深圳市";
                              initData();
                          }
                      }
                    }
                }
            }

            @Override
            public void onFailure(Throwable e, String errorMsg) {
                initData();
            }
        }, params);
    }

    private void initView() {

        InparkTheamUtils.setBorderBackRoundRes(mLlCity,R.drawable.shape_stroke_radius_007cc8_14,R.drawable.shape_stroke_radius_d5a946_14);
        InparkTheamUtils.setImgRes(mIvCity,R.mipmap.icon_address,R.mipmap.icon_address_golden);
        InparkTheamUtils.setTextColor(mTvCity,R.color._007cc8,this);

//字体颜色处理
        switch (Constants.CLIENTCODE.toUpperCase()) {
            case "CYYQ-APP":
                mTablayout.setSelectedTabIndicatorColor(ContextCompat.getColor(this, R.color._007cc8));
                mTablayout.setTabTextColors(ContextCompat.getColor(this, R.color._666666), ContextCompat.getColor(this, R.color._007cc8));
                break;
            default:
                mTablayout.setTabTextColors(ContextCompat.getColor(this, R.color._666666), ContextCompat.getColor(this, R.color._ac8c40));
                mTablayout.setSelectedTabIndicatorColor(ContextCompat.getColor(this, R.color._ac8c40));
                break;
        }
        InparkTheamUtils.setTextColor(mTvCity,R.color._007cc8,this);
        mAdapter = new MyAdapter(getSupportFragmentManager(), mListFragment);
        // Once linked, the TabLayout builds its tabs from getPageTitle when the adapter is set and
        // again on each notifyDataSetChanged.
        mTablayout.setupWithViewPager(mViewpager);
        mViewpager.setAdapter(mAdapter);
    }

    private void initEvent() {
        mTablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The edge gradient only matters with more than 5 tabs. It is hidden on the last
                // tab and shown on any other. Example: with 7 tabs, selecting index 6 hides it and
                // selecting index 3 shows it. With 5 or fewer tabs the listener leaves the
                // visibility that notifyData set.
                if (tab.getPosition() == tabList.size() - 1 && tabList.size() > 5) {
                    mVGradientBg.setVisibility(View.GONE);
                } else if (tabList.size() > 5) {
                    mVGradientBg.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Page count, pages and titles all come from the activity's mListFragment and tabList, not
     * from the constructor argument.
     */
    class MyAdapter extends FragmentStatePagerAdapter {


        public MyAdapter(FragmentManager fm, List<ParkSelectFragment> datas) {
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

        /**
         * Returning POSITION_NONE makes the ViewPager drop and recreate every page on
         * notifyDataSetChanged, so a city change replaces the old fragments instead of reusing
         * them.
         */
        @Override
        public int getItemPosition(@NonNull Object object) {
            return PagerAdapter.POSITION_NONE;
        }
    }

    /**
     * Loads the parks and types for selectCity. A null result or a failed request leaves the
     * current tabs unchanged, and a failure is only logged.
     */
    private void getdata(){
        Map<String, Object> params = new HashMap<>();
        params.put("city", selectCity);
        RequestUtils.postGetPark(this, new MyObserver<ParkByCityBean>(this, true) {
            @Override
            public void onSuccess(ParkByCityBean t) {
                if (t != null) {
                    setData(t);
                }
            }

            @Override
            public void onFailure(Throwable e, String errorMsg) {
                LogUtil.d("errorMsg", errorMsg);
            }
        }, params);
    }

    /**
     * Rebuilds the pages. The first page is always "全部" with every park. One page per type is
     * added only when there are at least two types, and a park joins a type page when its
     * productType equals the type id. Example: types 1 and 2 with parks of types 1, 2 and 1 give
     * the tabs 全部(3), type1(2) and type2(1). A single type gives only 全部, and a park matching no
     * type appears only there.
     */
    private void setData(ParkByCityBean bean) {
        typesList.clear();
        typesList.addAll(bean.getTypes());
        parksList.clear();
        parksList.addAll(bean.getParks());
        tabList.clear();
        mListFragment.clear();
        ParkSelectFragment fragmentAll = new ParkSelectFragment(from_type, parksList, mProductCode,selectCity);
        mListFragment.add(fragmentAll);
        tabList.add("全部");
        if (typesList.size() > 1) {
            for (int i = 0; i < typesList.size(); i++) {
                List<ParkByCityBean.ParksBean> childList = new ArrayList<>();
                for (int j = 0; j < parksList.size(); j++) {

                    if (typesList.get(i).getId() == parksList.get(j).getProductType()) {
                        childList.add(parksList.get(j));
                    }
                }
                ParkSelectFragment fragment = new ParkSelectFragment(from_type, childList, mProductCode,selectCity);
                mListFragment.add(fragment);
                tabList.add(typesList.get(i).getTypeName());
            }
        }
        notifyData();
    }

    /**
     * Shows the chosen city name before the request returns.
     */
    private void initData() {
        mTvCity.setText(selectCity);
        getdata();
    }

    private void notifyData() {

        // With only the "全部" page the strip is hidden. This happens whenever the response lists
        // fewer than two types.
        if (tabList.size() == 1) {
            mTablayout.setVisibility(View.GONE);
        } else {
            mTablayout.setVisibility(View.VISIBLE);
        }
        mTablayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        // Uses the same threshold of more than 5 tabs as the tab listener, so the gradient starts
        // out right before any tab is selected.
        if (tabList.size() > 5) {
            mVGradientBg.setVisibility(View.VISIBLE);
        } else {
            mVGradientBg.setVisibility(View.GONE);
        }

        mAdapter.notifyDataSetChanged();
    }

    @OnClick({R.id.rl_back_, R.id.iv_city, R.id.tv_city})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_back_:
                finish();
                break;
            case R.id.iv_city:
            case R.id.tv_city:
                // Opens the city picker only when the connectivity check passes.
                if (NetStateUtils.isNetworkConnectedWithNotice(this)) {
                    // Request code 100 must match the check in onActivityResult.
                    startActivityForResult(new Intent(this, SelectCityActivity.class), 100);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is not checked, so any returned Intent with data counts as a choice. The
        // picked city goes straight to getdata without the city-list check that getCity applies.
        if (requestCode == 100 && data!=null) {
            String city = data.getStringExtra("CITY");
            mTvCity.setText(city);
            selectCity = city;
            getdata();
        }

    }
}
