/*
 * Lists park activities in pages with pull-to-refresh and load-more, and opens a tapped activity
 * in WebActivity with sharing extras. Opening needs a login token. Without one, the tap sends the
 * user to LoginActivity and sets refreash, and onResume reloads page one once a token exists.
 * Paging state lives in currentPage and the shared list, which the adapter reads directly.
 * getParkList fetches the current page and merges it in.
 */
package com.renralia.yq.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.renralia.yq.adapter.ParkActivityListAdapter;
import com.renralia.yq.base.BaseTitleActivity;
import com.renralia.yq.bean.ParkActivityListBean;
import com.renralia.yq.common.Constants;
import com.renralia.yq.net.MyObserver;
import com.renralia.yq.net.NetConfig;
import com.renralia.yq.net.RequestUtils;
import com.renralia.yq.utils.BuriedPointsUtils;
import com.renralia.yq.utils.LogUtil;
import com.renralia.yq.utils.NetStateUtils;
import com.renralia.yq.utils.RefreshLayoutUtils;
import com.renralia.yq.utils.UrlUtils;
import com.renralia.yq.web.WebActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ParkActivityListActivity extends BaseTitleActivity {
    @BindView(R.id.rcv)
    RecyclerView mRcv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.ll_nodata)
    LinearLayout mLlNodata;
    @BindView(R.id.foot)
    ClassicsFooter mFoot;
    /**
     * One-based page sent with each request. Refresh and onResume reset it, load-more advances it,
     * and a failure steps it back.
     */
    private int currentPage = 1;
    private ParkActivityListAdapter mAdapter;
    /**
     * Handed to the adapter and changed in place, so notifyDataSetChanged is enough to show new
     * items.
     */
    List<ParkActivityListBean.DataBean> list = new ArrayList<>();

    @Override
    public String setTitle() {
        return getString(R.string.zone_activity);
    }

    /**
     * Set only when a tap found no token. It tells onResume to reload after the login screen
     * returns.
     */
    private boolean refreash = false;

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
        mAdapter = new ParkActivityListAdapter(this, new ParkActivityListAdapter.CallBack() {
            @Override
            public void itemClick(int position) {
                // Recorded before the network check, so taps are counted even when offline.
                BuriedPointsUtils.saveOrPush("f_find_page_activity", null,   ParkActivityListActivity.this);
                if (!NetStateUtils.isNetworkConnectedWithNotice(ParkActivityListActivity.this))
                    return;
                // A token that is present means the user is logged in. An empty token is treated
                // the same as null.
                if (NetConfig.TOKEN != null && !TextUtils.isEmpty(NetConfig.TOKEN)) {
                    Intent mIntent = new Intent(ParkActivityListActivity.this, WebActivity.class);
                    // The page URL is the item URL plus the token and URL_MARKET, followed by the
                    // park id, or by nothing when PARKID is 0.
                    mIntent.putExtra("WEB", UrlUtils.getUrl(list.get(position).getUrl())
                            + "&token=" + NetConfig.TOKEN
                            + Constants.URL_MARKET + (Constants.PARKID == 0 ? "" : Constants.PARKID));
                    mIntent.putExtra("SHARE_TITLE", list.get(position).getTitle());
                    mIntent.putExtra("SHARE_DES", list.get(position).getShareContent());
                    mIntent.putExtra("SHARE_URL", UrlUtils.getUrl(list.get(position).getShareUrl()));
                    mIntent.putExtra("SHARE_ICON", list.get(position).getImage());
                    mIntent.putExtra("SHARE", true);

                    startActivity(mIntent);
                } else {
                    refreash = true;
                    // The list is not reloaded here. onResume does that after login, when it sees
                    // the flag.
                    startActivity(LoginActivity.class);

                }

            }
        }, list);
        mRcv.setAdapter(mAdapter);

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Both conditions are needed. Returning from login without signing in keeps the flag set
        // for a later resume.
        if (refreash && !TextUtils.isEmpty(NetConfig.TOKEN)) {
            refreash = false;
            // Reset so the reload replaces the list instead of appending a later page.
            currentPage=1;
            getParkList(true);
        }
    }

    private void initEvent() {
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                currentPage = 1;
                // Re-enabled because a short last page may have disabled load-more.
                mRefreshLayout.setEnableLoadMore(true);
                getParkList(false);
            }
        });

        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Incremented before the call. onFailure undoes it.
                currentPage++;
                getParkList(false);
            }
        });


    }

    private void initData() {
        getParkList(true);
    }

    private void getParkList(boolean b) {
        Map<String, Object> map = new HashMap<>();
        map.put("currentPage", currentPage);
        map.put("pageSize", Constants.PAGESIZE);
        RequestUtils.postGetParkActivityList(this, new MyObserver<ParkActivityListBean>(this, true) {
            @Override
            public void onSuccess(ParkActivityListBean bean) {
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
                // A null bean only finishes the indicators and leaves the list untouched.
                if (bean!=null){
                // Page one clears the list first, so a refresh whose response has no data leaves
                // the list empty.
                if (currentPage == 1) {
                    list.clear();
                }
                if (bean.getData()!=null){
                if (bean.getData().size() > 0) {
                    list.addAll(bean.getData());
                    // A page shorter than PAGESIZE counts as the last one.
                    if (bean.getData().size() < Constants.PAGESIZE) {
                        RefreshLayoutUtils.setListFootShow(ParkActivityListActivity.this, mRefreshLayout, mFoot, currentPage);
                    }
                } else if (currentPage != 1) {
                    currentPage--;
                    mRefreshLayout.setEnableLoadMore(false);
                }
                }
                mAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Throwable e, String errorMsg) {
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
                // For example, failing on page 4 returns currentPage to 3, so the next load-more
                // requests page 4 again. Page one stays as it is.
                if (currentPage !=1){
                    currentPage--;
                }
                LogUtil.d("err",errorMsg);
            }
        },map);
    }

    @Override
    public int setLayout() {

        return R.layout.activity_service_information_list;
    }

    @Override
    public Activity setActivity() {
        return this;
    }
}
