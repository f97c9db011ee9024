/*
 * Shows the park's ecological resources as a two-column grid that is filled page by page from a
 * POST request. Pull-to-refresh reloads from page 1, and pull-up loads the next page. onCreate
 * binds the views, builds the adapter over the list field, sends the first request and then
 * attaches the refresh listeners. Every request goes through getData, which reads currentPage when
 * it is called. Its callbacks end the refresh or load-more animation and correct currentPage, so
 * the page counter and the list are the state that listeners and callbacks share. Tapping a cell
 * opens WebActivity with that entry's url and contact details.
 */
package com.renralia.yq.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.renralia.yq.R;
import com.renralia.yq.adapter.EcologicalServiceAdapter;
import com.renralia.yq.base.BaseTitleActivity;
import com.renralia.yq.bean.HomeItemBean;
import com.renralia.yq.bean.ServicesListBean;
import com.renralia.yq.common.Constants;
import com.renralia.yq.net.MyObserver;
import com.renralia.yq.net.RequestUtils;
import com.renralia.yq.utils.LogUtil;
import com.renralia.yq.utils.MyToast;
import com.renralia.yq.utils.RefreshLayoutUtils;
import com.renralia.yq.web.WebActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EcoloicalServiceListActivity extends BaseTitleActivity {

    @BindView(R.id.rcv)
    RecyclerView mRcv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.foot)
    ClassicsFooter mFoot;
    private EcologicalServiceAdapter mAdapter;

    /**
     * Page number of the latest request, starting at 1. It moves forward before a load-more
     * request and moves back when that request returns nothing or fails.
     */
    private int currentPage = 1;
    /**
     * The adapter is given this same list instance, so the list is changed in place with clear and
     * addAll and never reassigned; otherwise the grid would stop showing it.
     */
    List<HomeItemBean> list = new ArrayList<>();

    @Override
    public Activity setActivity() {
        return this;
    }

    @Override
    public int setLayout() {
        return R.layout.activity_ecological_service_list;
    }

    @Override
    public String setTitle() {
        return getString(R.string.ecological_service);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        initView();
        initData();
        initEvent();
    }

    private void initView() {
        mRcv.setLayoutManager(new LinearLayoutManager(this));
        mRcv.setLayoutManager(new GridLayoutManager(this, 2));

        mAdapter = new EcologicalServiceAdapter(this, new EcologicalServiceAdapter.CallBack() {
            @Override
            public void itemClick(int position) {
                Intent intent = new Intent(EcoloicalServiceListActivity.this, WebActivity.class);
                // position indexes the same list the adapter shows, so the tapped cell and the
                // entry read here match.
                intent.putExtra("WEB", list.get(position).getUrl());
                intent.putExtra("NAME", list.get(position).getUserName());
                intent.putExtra("PHONE",   list.get(position).getUserTel());
                intent.putExtra("SHOW",   true);
                startActivity(intent);
            }
        }, list);
        mRcv.setAdapter(mAdapter);
    }

    private void initEvent() {
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh restarts at page 1 and turns load-more back on, because an earlier
                // empty page may have switched it off.
                currentPage = 1;
                mRefreshLayout.setEnableLoadMore(true);
                getData(false);
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The counter moves forward before the request so getData sends the next page
                // number; the callbacks undo this if the page comes back empty or the call fails.
                currentPage++;
                getData(false);
            }
        });

    }

    private void initData() {
        getData(true);
    }

    /**
     * loading is passed to MyObserver; the first load passes true, and both pull gestures pass
     * false.
     */
    private void getData(boolean loading) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", Constants.PARKID);
        params.put("currentPage", currentPage);
        params.put("pageSize", Constants.PAGESIZE);
        RequestUtils.postGetEcologicalresources(this, new MyObserver<ServicesListBean>(this,
                loading) {
            @Override
            public void onSuccess(ServicesListBean bean) {
                // Both finish calls run on every response, because the same callback serves the
                // first load, refresh and load-more.
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
                // Page 1 replaces the list contents, and later pages are appended.
                if (currentPage == 1) {
                    list.clear();
                }
                if (bean.getData() != null && bean.getData().size() > 0) {
                    list.addAll(bean.getData());
                    // A page shorter than PAGESIZE is treated as the last one. For example, with a
                    // page size of 10, a response of 4 items hands the current page number to
                    // RefreshLayoutUtils to update the footer.
                    if (bean.getData().size() < Constants.PAGESIZE) {
                        RefreshLayoutUtils.setListFootShow(EcoloicalServiceListActivity.this,
                                mRefreshLayout, mFoot, currentPage);
                    }
                } else if (currentPage != 1) {
                    currentPage--;
                    mRefreshLayout.setEnableLoadMore(false);
                }
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(Throwable e, String errorMsg) {
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
                // A failed later page is rolled back so the next pull-up asks for the same page
                // again; page 1 stays at 1.
                if (currentPage != 1) {
                    currentPage--;
                }
                LogUtil.d("err",errorMsg);
                MyToast.show(EcoloicalServiceListActivity.this, errorMsg);
            }
        }, params);
    }
}
