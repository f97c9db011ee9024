/*
 * Paged list of the park activities the user has signed up for, with pull-to-refresh and
 * load-more. currentPage is shared between the refresh listeners and the response callbacks:
 * refresh resets it to 1, load-more advances it, and a failed request steps it back. Tapping a row
 * opens the signup detail page in WebActivity if a token exists, otherwise the login screen. The
 * refreash flag is set when leaving for another screen, so onResume reloads page 1 on return.
 */
package com.renralia.yq.activities;

import android.app.Activity;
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

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.renralia.yq.R;
import com.renralia.yq.adapter.MyParkActivityListAdapter;
import com.renralia.yq.base.BaseTitleActivity;
import com.renralia.yq.bean.MyParkActivityListBean;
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

/**
 * 活动列表
 */

public class MyParkActivityListActivity extends BaseTitleActivity {

    @BindView(R.id.rcv)
    RecyclerView mRcv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.tv_sign_up)
    TextView mTvSignUp;
    @BindView(R.id.ll_nodata)
    LinearLayout mLlNodata;
    @BindView(R.id.foot)
    ClassicsFooter mFoot;
    private MyParkActivityListAdapter mAdapter;
    /**
     * One-based page number that is sent with every request.
     */
    private int currentPage = 1;//当前页
    /**
     * This list is the adapter's data. Page 1 replaces it and later pages append to it.
     */
    List<MyParkActivityListBean.DataBean> list = new ArrayList<>();
    private boolean refreash = false;

    @Override
    public String setTitle() {
        return getString(R.string.my_activity);
    }

    @Override
    public Activity setActivity() {
        return this;
    }

    @Override
    public int setLayout() {
        return R.layout.activity_service_information_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        changeTitle(getString(R.string.my_activity));
        ButterKnife.bind(this);
        initView();
        initData();
        initEvent();
    }

    private void initView() {
        mRcv.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new MyParkActivityListAdapter(this, new MyParkActivityListAdapter.CallBack() {
            @Override
            public void itemClick(int position) {//跳转
                // The tap is recorded before the network check, so it is logged even when offline.
                BuriedPointsUtils.saveOrPush("f_find_page_activity", null, MyParkActivityListActivity.this);
                if (!NetStateUtils.isNetworkConnectedWithNotice(MyParkActivityListActivity.this)) {
                    return;
                }
                if (NetConfig.TOKEN != null && !TextUtils.isEmpty(NetConfig.TOKEN)) {
                    // The flag is set before leaving, so onResume reloads the list when the user
                    // comes back from the web page.
                    refreash = true;
                    Intent intent = new Intent(MyParkActivityListActivity.this, WebActivity.class);
                    String url = UrlUtils.getUrl(list.get(position).getSignupDetailURL());
                    // The token is appended straight onto whatever UrlUtils.getUrl returns,
                    // followed by Constants.URL_MARKET and the park id. The park id is left out
                    // when PARKID is 0.
                    url += "token=" + NetConfig.TOKEN + Constants.URL_MARKET + (Constants.PARKID == 0 ? "" : Constants.PARKID);
                    intent.putExtra("WEB", url);
                    startActivity(intent);
                } else {
                    startActivity(LoginActivity.class);
                }
            }
        }, list);
        mRcv.setAdapter(mAdapter);
    }

    private void initEvent() {
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                currentPage = 1;
                // Each refresh turns loading more back on before fetching page 1 again.
                mRefreshLayout.setEnableLoadMore(true);
                getData(false);
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The page advances before the request is made, and onFailure steps it back.
                currentPage++;
                getData(false);
            }
        });
    }

    private void initData() {
        getData(true);
    }

    private void getData(boolean isShow) {
        getMyList(isShow);
    }

    /**
     * 获取我参与的活动报名列表
     *
     * @param isShow
     */
    private void getMyList(boolean isShow) {
        Map<String, Object> params = new HashMap<>();
        params.put("currentPage", currentPage);
        params.put("pageSize", Constants.PAGESIZE);
        RequestUtils.postGetMyActivitList(this, new MyObserver<MyParkActivityListBean>(this, isShow) {
            @Override
            public void onSuccess(MyParkActivityListBean response) {
                // Both indicators are finished whichever gesture started the request, so neither
                // one stays spinning.
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
                if (currentPage == 1) {
                    list.clear();
                }
                if (response != null && response.getData() != null && response.getData().size() > 0) {
                    list.addAll(response.getData());
                    // A page shorter than PAGESIZE is treated as the last one. For example, with
                    // PAGESIZE 10 and 7 items returned, the footer helper is called with the
                    // current page.
                    if (response.getData().size() < Constants.PAGESIZE) {
                        RefreshLayoutUtils.setListFootShow(MyParkActivityListActivity.this, mRefreshLayout, mFoot, currentPage);
                    }
                } else if (currentPage != 1) {
                    currentPage--;
                    mRefreshLayout.setEnableLoadMore(false);
                }
                mAdapter.notifyDataSetChanged();
                // The empty state is decided from the whole accumulated list, not from this page
                // alone, so an empty later page keeps the earlier rows visible.
                if (list.size() < 1) {
                    mLlNodata.setVisibility(View.VISIBLE);
                    mRefreshLayout.setVisibility(View.GONE);
                } else {
                    mLlNodata.setVisibility(View.GONE);
                    mRefreshLayout.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Throwable e, String errorMsg) {
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
                // Stepping back lets the next load-more ask for the same page again. Page 1 is
                // never decremented below 1.
                if (currentPage != 1) {
                    currentPage--;
                }
                LogUtil.d("err", errorMsg);
            }
        }, params);
    }

    @OnClick(R.id.tv_sign_up)
    public void onViewClicked() {
        startActivity(ParkActivityListActivity.class);
        // The flag is set after startActivity, which still works because onResume runs only once
        // this screen is shown again.
        refreash = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is cleared first, so each return triggers exactly one reload. The first
        // onResume after onCreate does not reload because the flag starts false.
        if (refreash) {
            refreash = false;
            currentPage = 1;
            getMyList(true);
        }
    }
}
