/*
 * Shows a paged list of service items for the park in Constants.PARKID, with pull-to-refresh and
 * load-more handled by a SmartRefreshLayout. currentPage is the only paging state: refresh resets
 * it to 1, load-more increments it before requesting, and a failed request rolls it back. Results
 * replace the list on page 1 and are appended otherwise. Tapping an item opens WebActivity with
 * its URL and sharing extras, but only while the network is connected.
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
import com.renralia.yq.adapter.ServiceInformationAdapter;
import com.renralia.yq.base.BaseTitleActivity;
import com.renralia.yq.bean.HomeItemBean;
import com.renralia.yq.bean.ServicesListBean;
import com.renralia.yq.common.Constants;
import com.renralia.yq.net.MyObserver;
import com.renralia.yq.net.RequestUtils;
import com.renralia.yq.utils.LogUtil;
import com.renralia.yq.utils.NetStateUtils;
import com.renralia.yq.web.WebActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 服务咨询列表
 */
public class ServiceInformationListActivity extends BaseTitleActivity {
    @BindView(R.id.rcv)
    RecyclerView mRcv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    private ServiceInformationAdapter mAdapter;
    @BindView(R.id.foot)
    ClassicsFooter mFoot;

    /**
     * The adapter is given this same list, so it is changed in place and followed by
     * notifyDataSetChanged.
     */
    List<HomeItemBean> list = new ArrayList<>();

    /**
     * This is a 1-based page number sent with every request.
     */
    private int currentPage = 1;

    @Override
    public String setTitle() {
        return getString(R.string.service_information);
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
        (mAdapter = new ServiceInformationAdapter(this, new ServiceInformationAdapter.CallBack() {
            @Override
            public void itemClick(int position) {
                if (!NetStateUtils.isNetworkConnectedWithNotice(ServiceInformationListActivity.this)) {
                    return;
                }
                Intent intent = new Intent(ServiceInformationListActivity.this, WebActivity.class);
                // Both "WEB" and "SHARE_URL" carry the item's own URL.
                intent.putExtra("WEB", list.get(position).getUrl());
                intent.putExtra("SHARE_TITLE", list.get(position).getTitle());
                intent.putExtra("SHARE_DES", list.get(position).getShareContent());
                intent.putExtra("SHARE_URL", list.get(position).getUrl());
                intent.putExtra("SHARE_ICON", list.get(position).getIcon());
                intent.putExtra("SHARE", true);
                startActivity(intent);
            }
        }, list)).setFlag(1);

        mRcv.setAdapter(mAdapter);
    }

    private void initEvent() {
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                currentPage = 1;
                // Load-more is enabled again here because reaching the last page turns it off.
                mRefreshLayout.setEnableLoadMore(true);
                getData(false);
            }
        });

        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is advanced before the request; onFailure undoes this so that the next
                // attempt asks for the same page.
                currentPage++;
                getData(false);

            }
        });

    }

    private void initData() {
        // Only this first load passes true to MyObserver; refresh and load-more pass false.
        getData(true);
    }

    private void getData(boolean isShowDialog) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", Constants.PARKID);
        params.put("currentPage", currentPage);
        params.put("pageSize", Constants.PAGESIZE);

        RequestUtils.postGetServiceInfomation(this, new MyObserver<ServicesListBean>(this, isShowDialog) {
            @Override
            public void onSuccess(ServicesListBean result) {
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
                // On page 1 the old rows are removed so a refresh replaces the list instead of
                // appending to it.
                if (currentPage == 1) {
                    list.clear();
                }
                // Load-more is switched off only when the page equals the total exactly; for
                // example, with three pages in total, loading page 3 disables it and loading page
                // 2 keeps it on.
                if (currentPage == result.getTotalPage()) {
                    mRefreshLayout.setEnableLoadMore(false);
                } else {
                    mRefreshLayout.setEnableLoadMore(true);

                }
                // A null or empty page adds nothing, but the adapter is still notified and the
                // paging state above is still updated.
                if (result.getData() != null && result.getData().size() > 0) {
                    list.addAll(result.getData());
                }
                mAdapter.notifyDataSetChanged();

            }

            @Override
            public void onFailure(Throwable e, String errorMsg) {
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
                // For example, if load-more moved the page from 2 to 3 and the request fails, the
                // page goes back to 2; a failure on page 1 leaves it at 1.
                if (currentPage != 1) {
                    currentPage--;
                }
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
