/*
 * Shows one paged list of Find items, either activities or information entries depending on the
 * code given to the constructor, with pull-to-refresh, load-more and an empty-state panel. The
 * constructor seeds mList from a preloaded ListBean, and initView shows that list through
 * FindAdapter. initEvents hooks up the refresh, load-more and item-click listeners; it uses
 * mAdapter, so it must run after onBindView. Refresh and load-more move currentPage and call
 * getData, which posts to the activity or information endpoint. Both callbacks stop the refresh
 * animations, and reSetData merges the returned page into mList.
 */
package com.renralia.yq.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.renralia.yq.R;
import com.renralia.yq.activities.LoginActivity;
import com.renralia.yq.adapter.FindAdapter;
import com.renralia.yq.base.BaseFrament;
import com.renralia.yq.bean.FindItemBean;
import com.renralia.yq.bean.FindTabBean;
import com.renralia.yq.bean.ListBean;
import com.renralia.yq.common.Constants;
import com.renralia.yq.net.MyObserver;
import com.renralia.yq.net.NetConfig;
import com.renralia.yq.net.RequestUtils;
import com.renralia.yq.utils.BuriedPointsUtils;
import com.renralia.yq.utils.PhoneUtils;
import com.renralia.yq.utils.RefreshLayoutUtils;
import com.renralia.yq.utils.UrlUtils;
import com.renralia.yq.web.WebActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FindItemFragment extends BaseFrament {

    @BindView(R.id.rcv)
    RecyclerView mRcv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.foot)
    ClassicsFooter mFoot;
    @BindView(R.id.iv_icon)
    ImageView mIvIcon;
    @BindView(R.id.tv_tips)
    TextView mTvTips;
    @BindView(R.id.tv_retry)
    TextView mTvRetry;
    @BindView(R.id.ll_nonet)
    LinearLayout mLlNonet;

    private FindAdapter mAdapter;
    /**
     * Page number sent to the server, starting at 1; load-more raises it and a failed load-more
     * lowers it back.
     */
    int currentPage = 1;
    private List<FindItemBean> mList = new ArrayList<>();
    private String code;
    /**
     * Set to 1 for the activity code and 2 for the information code. It stays 0 for any other
     * code, and then item clicks do nothing.
     */
    private int type;
    private String typeName = "";

    public FindItemFragment() {
    }

    /**
     * Wraps each child of bean in a FindItemBean tagged with the type chosen from code; a code
     * matching neither known value adds no items. code must not be null.
     */
    public FindItemFragment(ListBean bean, String code, String typeName) {
        this.code = code;
        this.typeName = typeName;
        if (bean != null) {
            for (int i = 0; i < bean.getList().size(); i++) {
                FindItemBean mFindItemBean = null;
                if (code.equals("f_find_page_activity")) {
                    type = 1;
                    mFindItemBean = new FindItemBean(type, (ListBean) bean.getList().get(i));
                } else if (code.equals("f_find_page_information")) {
                    type = 2;
                    mFindItemBean = new FindItemBean(type, (ListBean) bean.getList().get(i));
                }
                if (mFindItemBean != null) {
                    mList.add(mFindItemBean);
                }
            }
        }
    }


    @Override
    public Object setLayout() {
        return R.layout.fragment_find_item;
    }


    @Override
    public void initEvents() {
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh always restarts at page 1 and re-enables load-more, so paging can resume
                // from the beginning.
                currentPage = 1;
                refreshLayout.setEnableLoadMore(true);
                getData();
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                currentPage++;
                getData();
            }
        });
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // position indexes mList directly, which is the same list passed to the adapter,
                // so rows and data stay aligned.
                FindItemBean findItemBean = mList.get(position);
                ListBean itemBean = findItemBean.getItemBean();
                if (type == 1) { //活动
                    BuriedPointsUtils.saveOrPush("f_find_page_activity", null, getActivity());
                    // Activities need a login: without a token the login screen opens instead of
                    // the page.
                    if (NetConfig.TOKEN == null || TextUtils.isEmpty(NetConfig.TOKEN)) {
                        startActivity(LoginActivity.class);
                    } else {
                        Intent intent = new Intent(getActivity(), WebActivity.class);
                        // The detail url gets the token, the market constant and the park id
                        // appended; a park id of 0 adds nothing, while 12 adds "12".
                        String url = UrlUtils.getUrl(itemBean.getDetailUrl()) + "&token=" + NetConfig.TOKEN + Constants.URL_MARKET
                                + (Constants.PARKID == 0 ? "" : Constants.PARKID);
                        // When needLive is 1, the url also carries an email built from the
                        // formatted mobile number, plus the logged-in user's name as nickname.
                        if (itemBean.getNeedLive() != null && itemBean.getNeedLive() == 1) {
                            url = url + "&email=" + PhoneUtils.getFormatePhone(Constants.MOBILE) + "@mail.example&nickname=" + Constants.LOGINBEAN.getName();
                        }
                        intent.putExtra("WEB", url);
                        intent.putExtra("SHARE_TITLE", itemBean.getActivityName());
                        intent.putExtra("SHARE_DES", itemBean.getShareContent());
                        intent.putExtra("SHARE_URL", UrlUtils.getUrl(itemBean.getWxShareUrl()));
                        intent.putExtra("SHARE_ICON", itemBean.getImageUrl());
                        intent.putExtra("SHARE", true);
                        startActivity(intent);
                    }
                } else if (type == 2) {//资讯
                    BuriedPointsUtils.saveOrPush("f_find_page_information", null, getActivity());
                    Intent intent = new Intent(getActivity(), WebActivity.class);
                    // Information items open their url as given, with no token and no login check.
                    intent.putExtra("WEB", itemBean.getUrl());
                    intent.putExtra("SHARE_TITLE", itemBean.getTitle());
                    intent.putExtra("SHARE_DES", itemBean.getShareContent());
                    intent.putExtra("SHARE_URL", UrlUtils.getUrl(itemBean.getWxShareUrl()));
                    intent.putExtra("SHARE_ICON", itemBean.getIcon());
                    intent.putExtra("SHARE", true);
                    startActivity(intent);
                }
            }
        });
    }

    private void getData() {
        Map<String, Object> params = new HashMap<>();
        // Pages hold 10 items; reSetData treats fewer than 10 returned items as the last page.
        params.put("pageSize", 10);
        params.put("id", Constants.PARKID);
        params.put("currentPage", currentPage);
        if (code.equals("f_find_page_activity")) {
            getActivites(params);
        } else if (code.equals("f_find_page_information")) {
            getInformations(params);
        }

    }

    private void getActivites(Map<String, Object> params) {
        RequestUtils.postGetActivity(getActivity(), new MyObserver<FindTabBean>(getActivity(), false) {
            @Override
            public void onSuccess(FindTabBean data) {
                resetRefreshLayout();
                reSetData(data);
            }

            @Override
            public void onFailure(Throwable e, String errorMsg) {
                resetRefreshLayout();
                // Undoes the increment from onLoadMore so the next load-more asks for the same
                // page again; page 1 is never decremented.
                if (currentPage != 1) {
                    currentPage--;
                }
            }
        }, params);
    }

    /**
     * Called on both success and failure, so the header or footer animation stops whichever
     * gesture started the request.
     */
    private void resetRefreshLayout() {
        mRefreshLayout.finishLoadMore();
        mRefreshLayout.finishRefresh();
    }

    private void getInformations(Map<String, Object> params) {
        RequestUtils.postGetInformation(getActivity(), new MyObserver<FindTabBean>(getActivity(), false) {
            @Override
            public void onSuccess(FindTabBean data) {
                resetRefreshLayout();
                reSetData(data);
            }

            @Override
            public void onFailure(Throwable e, String errorMsg) {
                resetRefreshLayout();
                if (currentPage != 1) {
                    currentPage--;
                }
            }
        }, params);
    }

    private void reSetData(FindTabBean data) {
        List<ListBean> list = data.getData();
        if (list != null && list.size() > 0) {
            // Only a non-empty first page replaces the list; later pages append, so page 2 with 10
            // items grows the list from 10 to 20.
            if (currentPage == 1) {
                mList.clear();
            }
            for (int i = 0; i < list.size(); i++) {
                FindItemBean mFindItemBean = null;
                if (code.equals("f_find_page_activity")) {
                    mFindItemBean = new FindItemBean(1, list.get(i));
                } else if (code.equals("f_find_page_information")) {
                    mFindItemBean = new FindItemBean(2, list.get(i));
                }
                if (mFindItemBean != null) {
                    mList.add(mFindItemBean);
                }
            }
        }
        mAdapter.notifyDataSetChanged();
        // The empty panel appears only when nothing is left to show after the merge.
        if (mList.size() == 0) {
            showNodata();
        }
        // A short page, such as 7 of 10, is taken as the end, and RefreshLayoutUtils updates the
        // footer for the current page.
        if (list != null && list.size() < 10) {
            RefreshLayoutUtils.setListFootShow(getActivity(), mRefreshLayout, mFoot, currentPage);
        }

    }

    private void showNodata() {
        // Swaps the list for a no-data panel whose tip includes typeName, with the retry button
        // hidden.
        mIvIcon.setImageResource(R.mipmap.nodata_miss_web);
        mTvTips.setText("暂无" + typeName);
        mTvRetry.setVisibility(View.GONE);
        mRefreshLayout.setVisibility(View.GONE);
        mLlNonet.setVisibility(View.VISIBLE);
    }

    @Override
    public void initData() {

    }

    @Override
    public void onBindView(Bundle bundle, View view) {
        mUnbinder = ButterKnife.bind(this, view);
        initView();

    }

    private void initView() {
        mRcv.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter is given the same mList instance the fragment mutates, so
        // notifyDataSetChanged is enough after each change.
        mAdapter = new FindAdapter(mList);
        mRcv.setAdapter(mAdapter);
        mAdapter.setList(mList);
        mAdapter.notifyDataSetChanged();
        // Preloaded data shorter than one page, such as 4 items, already counts as the last page.
        if (mList.size() < 10) {
            RefreshLayoutUtils.setListFootShow(getActivity(), mRefreshLayout, mFoot, currentPage);
        }
        if (mList.size() == 0) {
            showNodata();
        }
    }
}
