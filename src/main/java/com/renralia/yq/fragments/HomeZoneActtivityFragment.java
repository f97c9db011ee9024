/*
 * Shows park activities as a horizontal strip under a title row and opens each one in a web page.
 * The adapter is built over the field list, so refreash clears and refills that same list instead
 * of replacing it, and then notifies the adapter. Tapping an item logs a tracking event and checks
 * the network. It then sends the user to login when there is no token, or else starts WebActivity
 * with the page URL and share extras. refreash touches mLlTitle and mAdapter, so it works only
 * after onBindView has bound the views and built the adapter.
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

import com.renralia.yq.R;
import com.renralia.yq.activities.LoginActivity;
import com.renralia.yq.activities.ParkActivityListActivity;
import com.renralia.yq.adapter.HomeZoneActivityAdapter;
import com.renralia.yq.bean.HomeItemBean;
import com.renralia.yq.bottom.BottomItemFragment;
import com.renralia.yq.common.Constants;
import com.renralia.yq.net.NetConfig;
import com.renralia.yq.utils.BuriedPointsUtils;
import com.renralia.yq.utils.NetStateUtils;
import com.renralia.yq.utils.UrlUtils;
import com.renralia.yq.web.WebActivity;

import java.util.ArrayList;
import java.util.List;

public class HomeZoneActtivityFragment extends BottomItemFragment {
    @BindView(R.id.tv_more)
    TextView mTvMore;
    @BindView(R.id.ll_title)
    LinearLayout mLlTitle;
    @BindView(R.id.rcv)
    RecyclerView mRcv;

    private HomeZoneActivityAdapter mAdapter;
    /**
     * Same instance the adapter reads; refreash mutates it in place so the adapter never holds a
     * stale list.
     */
    List<HomeItemBean> list = new ArrayList<>();

    @Override
    public Object setLayout() {
        return R.layout.fragment_zone_activity;
    }



    @Override
    public void initEvents() {

    }

    /**
     * Set by refreash after it loads a non-empty list; initData consumes it once to show the title
     * and renotify, then resets it.
     */
    private boolean isRefreash = false;

    @Override
    public void initData() {
        if (isRefreash && list.size() > 0) {
            mLlTitle.setVisibility(View.VISIBLE);
            isRefreash = false;
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onBindView(Bundle savedInstanceState, View view) {
        mUnbinder = ButterKnife.bind(this,view);
        // Horizontal, not reversed, so items scroll left to right in a single row.
        mRcv.setLayoutManager(new LinearLayoutManager(getActivity(),RecyclerView.HORIZONTAL,false));
        mAdapter = new HomeZoneActivityAdapter(getActivity(), list, new HomeZoneActivityAdapter.CallBack() {

            @Override
            public void itemClick(int pos) {
                // Logged before the network and token checks, so every tap is recorded even when
                // it goes no further.
                BuriedPointsUtils.saveOrPush("f_find_page_activity", null, getActivity());
                if (!NetStateUtils.isNetworkConnectedWithNotice(getActivity())) {
                    return;
                }
                // TextUtils.isEmpty also returns true for null, so both an absent and an empty
                // token lead to the login screen.
                if (NetConfig.TOKEN == null || TextUtils.isEmpty(NetConfig.TOKEN)) {

                    startActivity(LoginActivity.class);
                    return;
                }
                Intent intent = new Intent(getActivity(),WebActivity.class);
                // Built by concatenation: the resolved item URL, then "&token=" and the token,
                // then Constants.URL_MARKET, then the park id, or nothing when PARKID is 0.
                String url = UrlUtils.getUrl(list.get(pos).getUrl()) + "&token=" + NetConfig.TOKEN + Constants.URL_MARKET + (Constants.PARKID==0?"":Constants.PARKID);
                intent.putExtra("WEB",url);
                intent.putExtra("SHARE_TITLE",list.get(pos).getTitle());
                intent.putExtra("SHARE_DES",list.get(pos).getShareContent());
                intent.putExtra("SHARE_URL", UrlUtils.getUrl(list.get(pos).getShareUrl()));
                intent.putExtra("SHARE_ICON",list.get(pos).getImage());
                intent.putExtra("SHARE",true);
                startActivity(intent);
            }
        });
        mRcv.setAdapter(mAdapter);

        // Data may have arrived through the inherited mHomeItemBeanList before the views existed,
        // so it is applied here once the adapter is set.
        if (mHomeItemBeanList!=null && mHomeItemBeanList.size()>0) {
            refreash(mHomeItemBeanList);
        }
    }

    public void refreash(List<HomeItemBean> list) {

        // On null or empty input only the title is hidden; the previous items stay in list and the
        // adapter is still notified.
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
        if (!NetStateUtils.isNetworkConnectedWithNotice(getActivity())) {
            return;
        }
        startActivity(ParkActivityListActivity.class);
    }


}
