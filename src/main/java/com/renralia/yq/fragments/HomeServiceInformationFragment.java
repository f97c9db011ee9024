/*
 * Lists service information items in a RecyclerView under a title row and opens a tapped item in
 * WebActivity with its share details. refreash copies the given items into the list the adapter
 * was built with, shows or hides the title row, and notifies the adapter. onBindView builds the
 * adapter and calls refreash when mHomeItemBeanList already holds items. The more link opens
 * ServiceInformationListActivity after a connectivity check.
 */
package com.renralia.yq.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renralia.yq.R;
import com.renralia.yq.activities.ServiceInformationListActivity;
import com.renralia.yq.adapter.ServiceInformationAdapter;
import com.renralia.yq.bean.HomeItemBean;
import com.renralia.yq.bottom.BottomItemFragment;
import com.renralia.yq.utils.BuriedPointsUtils;
import com.renralia.yq.utils.NetStateUtils;
import com.renralia.yq.web.WebActivity;

import java.util.ArrayList;
import java.util.List;

public class HomeServiceInformationFragment extends BottomItemFragment {
    @BindView(R.id.tv_more)
    TextView mTvMore;
    @BindView(R.id.rcv)
    RecyclerView mRcv;
    @BindView(R.id.ll_title)
    LinearLayout mLlTitle;
    private ServiceInformationAdapter mAdapter;
    /**
     * Given to the adapter when it is built and afterwards only cleared and refilled, so click
     * positions from the adapter are read against this list.
     */
    List<HomeItemBean> list = new ArrayList<>();
    /**
     * Set by refreash when items arrive and cleared by initData after it shows the title again and
     * re-notifies the adapter once.
     */
    private boolean isRefreash = false;

    @Override
    public Object setLayout() {
        return R.layout.item_home_type4;
    }

    @Override
    public void initEvents() {

    }

    @Override
    public void initData() {
        if (isRefreash) {
            if (list.size() > 0) {
                mLlTitle.setVisibility(View.VISIBLE);
                mAdapter.notifyDataSetChanged();
                isRefreash = false;
            }
        }
    }


    @Override
    public void onBindView(Bundle savedInstanceState, View view) {
        mUnbinder = ButterKnife.bind(this, view);
        mRcv.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new ServiceInformationAdapter(getActivity(), new ServiceInformationAdapter.CallBack() {
            @Override
            public void itemClick(int position) {

                // The tracking event is saved before the network check, so taps made offline are
                // still recorded.
                BuriedPointsUtils.saveOrPush("f_find_page_information", null, getActivity());
                if (!NetStateUtils.isNetworkConnectedWithNotice(getActivity()))
                    return;
                Intent intent = new Intent(getActivity(), WebActivity.class);
                // The item URL serves as both the page to load and the link to share.
                intent.putExtra("WEB", list.get(position).getUrl());
                intent.putExtra("SHARE_TITLE", list.get(position).getTitle());
                intent.putExtra("SHARE_DES", list.get(position).getShareContent());
                intent.putExtra("SHARE_URL", list.get(position).getUrl());
                intent.putExtra("SHARE_ICON", list.get(position).getIcon());
                intent.putExtra("SHARE", true);
                startActivity(intent);

            }
        }, list);
        mRcv.setAdapter(mAdapter);
        if (mHomeItemBeanList != null && mHomeItemBeanList.size() > 0) {


            refreash(mHomeItemBeanList);


        }
    }

    @OnClick(R.id.tv_more)
    public void onViewClicked() {

        if (!NetStateUtils.isNetworkConnectedWithNotice(getActivity()))
            return;
        startActivity(ServiceInformationListActivity.class);

    }

    public void refreash(List<HomeItemBean> list) {
        this.list.clear();
        // A null list is handled the same way as an empty one: the title row is hidden and no
        // items are kept.
        if (list != null && list.size() > 0) {
            mLlTitle.setVisibility(View.VISIBLE);
            this.list.addAll(list);
            isRefreash = true;
        } else {
            mLlTitle.setVisibility(View.GONE);
        }
        // The adapter is notified in both branches so that an emptied list also clears the rows on
        // screen.
        mAdapter.notifyDataSetChanged();
    }
}
