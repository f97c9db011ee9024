/*
 * Shows a titled horizontal strip of image cards built from a list of HomeItemBean. The list field
 * is handed to the adapter once in onBindView, and afterwards refreash only changes it in place,
 * so the adapter always draws the current contents. Tapping a card opens its formatted URL in
 * WebActivity. The more link passes the whole list to ShareOfficeAndParkRecommendActivity. Both
 * actions record an event whose key depends on bgType.
 */
package com.renralia.yq.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.renralia.yq.R;
import com.renralia.yq.activities.ShareOfficeAndParkRecommendActivity;
import com.renralia.yq.adapter.HomeHImageAdapter;
import com.renralia.yq.bean.HomeItemBean;
import com.renralia.yq.bottom.BottomItemFragment;
import com.renralia.yq.utils.BuriedPointsUtils;
import com.renralia.yq.utils.NetStateUtils;
import com.renralia.yq.utils.UrlUtils;
import com.renralia.yq.web.WebActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HomeHImageFragment extends BottomItemFragment {

    @BindView(R.id.tv_more)
    TextView mTvMore;
    @BindView(R.id.rcv)
    RecyclerView mRcv;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.ll_title)
    LinearLayout mLlTitle;
    /**
     * Shared with mAdapter; replacing this reference instead of clearing and refilling it would
     * leave the adapter showing the old list.
     */
    List<HomeItemBean> list = new ArrayList<>();
    private HomeHImageAdapter mAdapter;
    private String title = "";//首页图标题
    private int bgType = 1;//1为园区推荐，否则为分享办公
    /**
     * Set when refreash stores data, and cleared by initData after it re-shows the title and
     * redraws once.
     */
    private boolean isRefreash = false;

    public HomeHImageFragment() {
    }

    /**
     * The no-argument constructor keeps an empty title and bgType 1. Any bgType other than 1
     * selects the sharing-office event key, and the value is also passed to the adapter.
     */
    public HomeHImageFragment(String title, int type) {
        this.title = title;
        this.bgType = type;
    }

    @Override
    public Object setLayout() {
        return R.layout.fragment_zone_activity;
    }

    @Override
    public void initData() {
        if(isRefreash&&list.size()>0){
            mLlTitle.setVisibility(View.VISIBLE);
            isRefreash = false;
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void initEvents() {
        // Depends on mAdapter, which onBindView creates.
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                BuriedPointsUtils.saveOrPush(bgType == 1 ? "f_park_recommend" : "f_sharing_office", null, getActivity());
                Intent intent = new Intent(getActivity(), WebActivity.class);
                // position indexes the shared list, which matches the adapter's data because both
                // refer to the same object.
                intent.putExtra("WEB", UrlUtils.formateUrlByparmas(list.get(position).getUrl()));
                startActivity(intent);
            }
        });
    }


    @Override
    public void onBindView(Bundle savedInstanceState, View v) {
        mUnbinder = ButterKnife.bind(this, v);
        mRcv.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        mAdapter = new HomeHImageAdapter(R.layout.item_h_image, list);
        mAdapter.setBgtype(bgType);
        mRcv.setAdapter(mAdapter);

        // typeName is inherited from BottomItemFragment. When it is non-empty, it replaces the
        // constructor's title for both the header and the more screen.
        if (!TextUtils.isEmpty(typeName)) {
            title = typeName ;
        }
        mTvTitle.setText(title);

        if (mHomeItemBeanList != null && mHomeItemBeanList.size() > 0) {
            refreash(mHomeItemBeanList);
        }
    }

    /**
     * The parameter shadows the field, hence this.list. A null or empty list hides the header but
     * keeps the old items, and notifyDataSetChanged runs in both cases; mAdapter and mLlTitle must
     * already be bound.
     */
    public void refreash(List<HomeItemBean> list) {
        if (list != null && list.size() > 0) {
            this.list.clear();
            mLlTitle.setVisibility(View.VISIBLE);
            this.list.addAll(list);
            isRefreash = true;
        } else {
            mLlTitle.setVisibility(View.GONE);
        }
        mAdapter.notifyDataSetChanged();
    }


    @OnClick(R.id.tv_more)
    public void onViewClicked() {
        BuriedPointsUtils.saveOrPush(bgType == 1 ? "f_park_recommend" : "f_sharing_office", null, getActivity());
        // The event is recorded before the network check, so it is logged even when there is no
        // connection and the screen is not opened.
        if (!NetStateUtils.isNetworkConnectedWithNotice(getActivity())) {
            return;
        }
        Intent intent = new Intent(getContext(), ShareOfficeAndParkRecommendActivity.class);
        // The list is sent as a Serializable extra, so every HomeItemBean in it must be
        // serializable.
        intent.putExtra("DATA", (Serializable) list);
        intent.putExtra("TITLE", title);
        intent.putExtra("BGTYPE", bgType);
        startActivity(intent);


    }
}
