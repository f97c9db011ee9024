/*
 * Shows the park's notices as a paged list with pull-to-refresh and load-more, and opens a tapped
 * notice in WebActivity. onCreate binds the views, builds the adapter over the shared mList,
 * requests page one, then attaches the refresh listeners. getData fetches the page held in
 * currentPage and merges it into mList, which the adapter reads directly. A tap marks the notice
 * read both locally and on the server before opening its URL.
 */
package com.renralia.yq.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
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
import com.renralia.yq.adapter.NoticeListAdapter;
import com.renralia.yq.base.BaseTitleActivity;
import com.renralia.yq.bean.NoticeBean;
import com.renralia.yq.common.Constants;
import com.renralia.yq.net.MyObserver;
import com.renralia.yq.net.RequestUtils;
import com.renralia.yq.utils.NetStateUtils;
import com.renralia.yq.utils.RefreshLayoutUtils;
import com.renralia.yq.web.WebActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NoticeActivity extends BaseTitleActivity {

    @BindView(R.id.rcv)
    RecyclerView mRcv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.ll_nodata)
    LinearLayout mLlNodata;
    @BindView(R.id.foot)
    ClassicsFooter mFoot;

    /**
     * Built in initView. getData's success callback notifies it, so initView must run before any
     * request can return.
     */
    private NoticeListAdapter mAdapter;
    /**
     * The adapter is handed this same list instance. It is changed in place and never reassigned,
     * so the adapter sees every change after a notify call.
     */
    private List<NoticeBean.DataBean> mList = new ArrayList<>();
    /**
     * One-based page number sent with each request. Refresh resets it, load-more advances it, and
     * a failed load-more moves it back.
     */
    private int currentPage = 1;


    @Override
    public String setTitle() {
        return getString(R.string.notice);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come first because initView and initEvent use the bound views.
        ButterKnife.bind(this);
        initView();
        initData();
        initEvent();

    }

    private void initView() {
        mRcv.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new NoticeListAdapter(this, new NoticeListAdapter.CallBack() {
            @Override
            public void itemClick(int position) {
                // Offline taps do nothing: the item stays unread and no page opens.
                if (!NetStateUtils.isNetworkConnectedWithNotice(NoticeActivity.this)) return;
                // Only an unread item is redrawn. Tapping an item that is already read skips the
                // notify but still sends doRead.
                if (!mList.get(position).isIsRead()) {
                    mList.get(position).setIsRead(true);
                    mAdapter.notifyItemChanged(position);
                }

                // Sent on every tap, read or not, and its result is ignored.
                doRead(mList.get(position).getId());

                startActivity(new Intent(NoticeActivity.this, WebActivity.class).putExtra("WEB", mList.get(position).getUrl()));
            }
        }, mList);
        mRcv.setAdapter(mAdapter);
    }

    private void initEvent() {
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                currentPage = 1;
                // Re-enabled because a short last page may have turned load-more off through
                // RefreshLayoutUtils.
                refreshLayout.setEnableLoadMore(true);
                getData(false);
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Advanced before the request, so getData asks for the next page. onFailure undoes
                // this.
                currentPage++;
                getData(false);
            }
        });
    }

    private void initData() {
        // The first load passes true to MyObserver, while refresh and load-more pass false.
        getData(true);
    }

    private void getData(boolean b) {
        Map mMap = new HashMap();
        mMap.put("id", Constants.PARKID);
        mMap.put("currentPage", currentPage);
        mMap.put("pageSize", Constants.PAGESIZE);
        RequestUtils.postGetNoticesList(this, new MyObserver<NoticeBean>(this, b) {
            @Override
            public void onSuccess(NoticeBean bean) {
                // Both are finished whichever gesture started the request, so neither indicator
                // keeps spinning.
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
                // Page one replaces the list, so a refresh does not append copies of items already
                // shown.
                if (currentPage == 1) {
                    mList.clear();
                }

                if (bean.getData() != null && bean.getData().size() > 0) {
                    mList.addAll(bean.getData());
                    // A page shorter than PAGESIZE is taken as the last one. An empty page adds
                    // nothing and skips this call.
                    if (bean.getData().size() < Constants.PAGESIZE) {
                        RefreshLayoutUtils.setListFootShow(NoticeActivity.this, mRefreshLayout, mFoot, currentPage);
                    }
                } else if (currentPage != 1) {
                    currentPage--;
                    mRefreshLayout.setEnableLoadMore(false);
                }
                mAdapter.notifyDataSetChanged();
                // With no items at all, the list area is hidden and the no-data view is shown
                // instead.
                if (mList.size()<1){
                    mRefreshLayout.setVisibility(View.GONE);
                    mLlNodata.setVisibility(View.VISIBLE);
                }else {
                    mRefreshLayout.setVisibility(View.VISIBLE);
                    mLlNodata.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Throwable e, String errorMsg) {
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
                // Rolls back the increment from onLoadMore. For example, if loading page 3 fails,
                // currentPage returns to 2 and the next load-more asks for page 3 again. Page one
                // is never decremented.
                if (currentPage != 1) {
                    currentPage--;
                }
            }
        }, mMap);
    }

    /**
     * Reports a notice as read. Both callbacks are empty, so a failure leaves the local read flag
     * set.
     */
    private void doRead(int id) {
        Map map = new HashMap();
        map.put("announcementId", id);
        RequestUtils.postDoRead(this,new MyObserver<Object>(this,false) {
            @Override
            public void onFailure(Throwable e, String errorMsg) {

            }

            @Override
            public void onSuccess(Object result) {

            }
        },map);

    }

    @Override
    public int setLayout() {
        return R.layout.activity_notice_list;
    }

    @Override
    public Activity setActivity() {
        return this;
    }
}
