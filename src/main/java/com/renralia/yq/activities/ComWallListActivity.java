/*
 * Shows a paged list of wall items from postGetComWall; tapping an item opens WebActivity with
 * that item's url, user name and phone. Pull-to-refresh resets to page 1, and load-more bumps
 * currentPage before the request. The page is rolled back when the request fails or returns
 * nothing. The adapter shares the same list object, so the callbacks clear or append to it and
 * then call notifyDataSetChanged.
 */
package com.renralia.yq.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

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
import com.renralia.yq.adapter.ComWallAdapter;
import com.renralia.yq.base.BaseTitleActivity;
import com.renralia.yq.bean.HomeItemBean;
import com.renralia.yq.bean.ServicesListBean;
import com.renralia.yq.common.Constants;
import com.renralia.yq.net.MyObserver;
import com.renralia.yq.net.RequestUtils;
import com.renralia.yq.utils.LogUtil;
import com.renralia.yq.utils.MyToast;
import com.renralia.yq.utils.NetStateUtils;
import com.renralia.yq.utils.RefreshLayoutUtils;
import com.renralia.yq.web.WebActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ComWallListActivity extends BaseTitleActivity {


    @BindView(R.id.rcv)
    RecyclerView mRcv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.foot)
    ClassicsFooter mFoot;

    private ComWallAdapter mAdapter;
    /**
     * One-based page number. It is raised before a load-more request and lowered again if that
     * page fails or comes back empty.
     */
    private int currentPage = 1;

    @Override
    public String setTitle() {
        return getString(R.string.enterprise_publicity);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initView();
        initData();
        initEvent();
    }

    /**
     * The adapter holds this exact instance, so it must be changed in place and never reassigned.
     */
    List<HomeItemBean> list = new ArrayList<>();

    private void initView() {
        mRcv.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new ComWallAdapter(this, new ComWallAdapter.CallBack() {
            @Override
            public void itemClick(int i) {
                // Without a network connection the tap only shows the notice and nothing opens.
                if (!NetStateUtils.isNetworkConnectedWithNotice(ComWallListActivity.this)) {
                    return;
                }
                Intent intent = new Intent(ComWallListActivity.this, WebActivity.class);
                intent.putExtra("WEB", list.get(i).getUrl());
                intent.putExtra("NAME", list.get(i).getUserName());
                intent.putExtra("PHONE", list.get(i).getUserTel());
                intent.putExtra("SHOW",true);
                startActivity(intent);

            }
        }, list);
        mRcv.setAdapter(mAdapter);
    }

    private void initEvent() {
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                //刷新
                currentPage = 1;
                // Load-more is turned back on because an earlier empty page may have turned it
                // off.
                mRefreshLayout.setEnableLoadMore(true);
                getData(false);
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                //加载更多
                currentPage += 1;
                getData(false);
            }
        });
    }

    private void initData() {
        // Only the first load passes true to MyObserver; refresh and load-more pass false.
        getData(true);
    }

    private void getData(boolean isFrist) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", Constants.PARKID);
        // For the third page the request carries currentPage 3 and the shared page size.
        params.put("currentPage", currentPage);
        params.put("pageSize", Constants.PAGESIZE);
        RequestUtils.postGetComWall(ComWallListActivity.this, new MyObserver<ServicesListBean>(ComWallListActivity.this, isFrist) {

            @Override
            public void onSuccess(ServicesListBean servicesListBean) {
                // Both are finished because the same callback serves refresh and load-more, and
                // only one of them is in progress.
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
                // A page-1 result replaces the list instead of adding to it.
                if (currentPage == 1) {
                    list.clear();
                }
                if (servicesListBean.getData() != null && servicesListBean.getData().size() > 0) {
                    list.addAll(servicesListBean.getData());
                    // A page shorter than PAGESIZE is the last one; with a page size of 10, seven
                    // items on page 2 reach this call with currentPage 2.
                    if (servicesListBean.getData().size() < Constants.PAGESIZE) {
                        RefreshLayoutUtils.setListFootShow(ComWallListActivity.this, mRefreshLayout, mFoot, currentPage);
                    }
                } else if (currentPage != 1) {
                    // An empty later page undoes the increment and stops further load-more until
                    // the next refresh. An empty page 1 just leaves the list cleared.
                    currentPage--;
                    mRefreshLayout.setEnableLoadMore(false);
                }
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(Throwable e, String errorMsg) {
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
                // A failed load-more goes back one page, so a failure on page 3 leaves currentPage
                // at 2 and the next attempt asks for page 3 again.
                if (currentPage != 1) {
                    currentPage -= 1;
                }
                MyToast.show(ComWallListActivity.this, errorMsg);
                LogUtil.d("err", errorMsg);
            }

        }, params);
    }




    @Override
    public Activity setActivity() {
        return this;
    }

    @Override
    public int setLayout() {
        return R.layout.activity_service_information_list;
    }
}
