/*
 * Shows ecological service entries in a two-column grid inside a wrapper that is hidden when there
 * is no data. Tapping an entry opens its URL in WebActivity along with the entry's user name and
 * phone. The "more" text opens EcoloicalServiceListActivity. onBindView binds the views and builds
 * the adapter over listEcological. It then loads the inherited mHomeItemBeanList through refreash,
 * which copies entries into listEcological and notifies the adapter. Both click paths do nothing
 * while there is no network connection.
 */
package com.renralia.yq.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renralia.yq.R;
import com.renralia.yq.activities.EcoloicalServiceListActivity;
import com.renralia.yq.adapter.EcologicalServiceAdapter;
import com.renralia.yq.bean.HomeItemBean;
import com.renralia.yq.bottom.BottomItemFragment;
import com.renralia.yq.utils.NetStateUtils;
import com.renralia.yq.web.WebActivity;

import java.util.ArrayList;
import java.util.List;

public class HomeEcologicalFragment extends BottomItemFragment {
    @BindView(R.id.rcv_ecological_service)
    RecyclerView mRcvEcologicalService;
    @BindView(R.id.tv_ecological_service_more)
    TextView mTvEcologicalServiceMore;
    @BindView(R.id.ll_ecological)
    LinearLayout mLlEcological;
    /**
     * Shared by reference with the adapter, so refreash changes its contents in place instead of
     * replacing it.
     */
    List<HomeItemBean> listEcological = new ArrayList<>();

    private EcologicalServiceAdapter mEcologicalServiceAdapter;

    @Override
    public Object setLayout() {
        return R.layout.item_find_ecological;
    }

    @Override
    public void initEvents() {

    }

    /**
     * Only re-shows the views and re-notifies when data is already present; it never hides them.
     */
    @Override
    public void initData() {
        if (listEcological.size() > 0) {
            mLlEcological.setVisibility(View.VISIBLE);
            mRcvEcologicalService.setVisibility(View.VISIBLE);
            mEcologicalServiceAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onBindView(Bundle savedInstanceState, View view) {
        mUnbinder = ButterKnife.bind(this, view);
        mRcvEcologicalService.setLayoutManager(new GridLayoutManager(getActivity(), 2));

        // The click position indexes listEcological, the list the adapter was built over.
        mEcologicalServiceAdapter = new EcologicalServiceAdapter(getActivity(), new EcologicalServiceAdapter.CallBack() {
            @Override
            public void itemClick(int position) {
                if (!NetStateUtils.isNetworkConnectedWithNotice(getActivity())) {
                    return;
                }
                Intent intent = new Intent(getActivity(), WebActivity.class);
                intent.putExtra("WEB", listEcological.get(position).getUrl());
                intent.putExtra("NAME", listEcological.get(position).getUserName());
                intent.putExtra("PHONE", listEcological.get(position).getUserTel());
                intent.putExtra("SHOW", true);
                startActivity(intent);
            }
        }, listEcological);

        // The adapter must be attached before refreash runs, because refreash calls into
        // mEcologicalServiceAdapter.
        mRcvEcologicalService.setAdapter(mEcologicalServiceAdapter);

        if (mHomeItemBeanList != null && mHomeItemBeanList.size() > 0) {
            refreash(mHomeItemBeanList);
        }
    }

    @OnClick(R.id.tv_ecological_service_more)
    public void onViewClicked() {

        if (!NetStateUtils.isNetworkConnectedWithNotice(getActivity())) {
            return;
        }

        startActivity(EcoloicalServiceListActivity.class);
    }

    /**
     * A non-empty list shows both views, replaces listEcological's contents, notifies the adapter
     * and also hands it the list. An empty list hides both views and keeps the old entries.
     */
    public void refreash(List<HomeItemBean> list) {
        if (list.size() > 0) {
            mLlEcological.setVisibility(View.VISIBLE);
            mRcvEcologicalService.setVisibility(View.VISIBLE);
            listEcological.clear();
            listEcological.addAll(list);
            mEcologicalServiceAdapter.notifyDataSetChanged();
            mEcologicalServiceAdapter.refreash(list);
        } else {
            mLlEcological.setVisibility(View.GONE);
            mRcvEcologicalService.setVisibility(View.GONE);
        }
    }
}
