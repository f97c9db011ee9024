/*
 * Lists approval requests in two tabs, pending and processed. Each tab has its own RecyclerView,
 * list and page counter, and both share one SmartRefreshLayout. The field type records the
 * selected tab and decides which list a refresh or load-more reloads. getWait and getHad post the
 * current page, replace or extend their list on success, and redraw through show when their tab is
 * the visible one. Passing or rejecting a pending row posts the decision, removes that row and
 * reloads the processed list from page 1; deleting a processed row removes it once the server
 * confirms.
 */
package com.renralia.yq.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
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
import com.renralia.yq.adapter.ApprovalAdapter;
import com.renralia.yq.base.BaseTitleActivity;
import com.renralia.yq.bean.ApprovalBean;
import com.renralia.yq.bean.BooleanBean;
import com.renralia.yq.bean.ComBean;
import com.renralia.yq.bean.ParkByCityBean;
import com.renralia.yq.common.ActivityManager;
import com.renralia.yq.common.Constants;
import com.renralia.yq.net.MyObserver;
import com.renralia.yq.net.RequestUtils;
import com.renralia.yq.utils.InparkTheamUtils;
import com.renralia.yq.utils.LogUtil;
import com.renralia.yq.utils.MyToast;
import com.renralia.yq.utils.NetStateUtils;
import com.renralia.yq.utils.RefreshLayoutUtils;
import com.renralia.yq.widget.popup.DialogManager;
import com.renralia.yq.widget.popup.RejectDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 审批
 */
public class ApprovalActivity extends BaseTitleActivity {

    @BindView(R.id.rl_back)
    RelativeLayout mRlBack;
    @BindView(R.id.ll_top)
    RelativeLayout mLlTop;
    @BindView(R.id.tv_wait)
    TextView mTvWait;
    @BindView(R.id.v_wait)
    View mVWait;
    @BindView(R.id.rl_wait)
    RelativeLayout mRlWait;
    @BindView(R.id.tv_had)
    TextView mTvHad;
    @BindView(R.id.v_had)
    View mVHad;
    @BindView(R.id.rl_had)
    RelativeLayout mRlHad;
    @BindView(R.id.iv_left)
    ImageView mIvLeft;
    @BindView(R.id.rcv_wait)
    RecyclerView mRcvWait;
    @BindView(R.id.rcv_had)
    RecyclerView mRcvHad;
    @BindView(R.id.ll_nodata)
    LinearLayout mLlNodata;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.foot)
    ClassicsFooter mFoot;
    private ApprovalAdapter mWaitAdapter;
    private ApprovalAdapter mHadAdapter;
    /**
     * These lists are owned here and handed by reference to the adapters, so they are changed in
     * place and then followed by notifyDataSetChanged.
     */
    List<ApprovalBean> listHad = new ArrayList<>();
    List<ApprovalBean> listWait = new ArrayList<>();
    /**
     * Set in onCreate when the upper-cased client code is anything other than "CYYQ-APP"; show
     * then colours the selected tab _ac8c40 instead of _007cc8.
     */
    boolean isAdmin = false;
    /**
     * Pages start at 1, and page 1 tells the success callback to clear its list before appending.
     */
    private int currentWaitPage = 1;
    private int currentHadPage = 1;
    private String mCompanyId;
    private int mParkId;
    /**
     * Read by show to decide whether the list footer is hidden or shown for the selected tab.
     */
    private boolean isWaitCanLoadMore = true;
    private boolean isHadCanLoadMore = true;
    private RejectDialog mDialogManager;
    /**
     * Index in listHad of the row last opened for viewing; -1 means none, and refreashEditor
     * removes that row when it is set.
     */
    private int editorPosition = -1;

    @Override
    public String setTitle() {
        return getString(R.string.approval);
    }

    /**
     * Selected tab: 1 is pending and 2 is processed. It starts at 1 to match initData, which loads
     * the pending list with a progress indicator.
     */
    private int type = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // An optional "TITLE" extra replaces the default approval title.
        String title = getIntent().getStringExtra("TITLE");
        if (!TextUtils.isEmpty(title)) {
            changeTitle(title);
        }
        // When "CUSTID" is present, both list requests are narrowed to that company and to the
        // "PARKID" park.
        mCompanyId = getIntent().getStringExtra("CUSTID");
        mParkId = getIntent().getIntExtra("PARKID", 0);
        ButterKnife.bind(this);
        if (!Constants.CLIENTCODE.toUpperCase().equals("CYYQ-APP")) {
            isAdmin = true;
        }
        initView();
        initEvents();
        initData();
    }

    private void initEvents() {
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                mRefreshLayout.setEnableLoadMore(true);
                // Load-more advances only the selected tab's page. The matching onFailure steps it
                // back, so a retry asks for the same page again.
                if (type == 1) {
                    ++currentWaitPage;
                    getWait(false);
                } else if (type == 2) {
                    ++currentHadPage;
                    getHad(false);
                }
            }
        });
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh resets only the selected tab to page 1, so its success callback clears
                // that list before refilling it.
                if (type == 1) {
                    currentWaitPage = 1;
                    getWait(false);
                } else if (type == 2) {
                    currentHadPage = 1;
                    getHad(false);
                }
            }
        });
    }

    private void initData() {
        InparkTheamUtils.setTextColor(mTvWait, R.color._007cc8, this);
        // Pending loads with a progress indicator while the processed list loads quietly, so the
        // second tab already has data when the user switches to it.
        getWait(true);
        getHad(false);
    }

    private void getWait(final boolean isShowProgress) {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("currentPage", currentWaitPage);
        paramsMap.put("pageSize", Constants.PAGESIZE);
        if (!TextUtils.isEmpty(mCompanyId)) {
            paramsMap.put("parkId", mParkId);
            paramsMap.put("companyId", mCompanyId);
        }
        RequestUtils.postGetMyWaitAuditList(ApprovalActivity.this, new MyObserver<List<ApprovalBean>>(this, isShowProgress) {
            @Override
            public void onSuccess(List<ApprovalBean> data) {
                // Both indicators are finished because either a refresh or a load-more can start
                // this request.
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
                if (currentWaitPage == 1) {
                    listWait.clear();
                }
                // A null body leaves the list unchanged, or empty if this was page 1, but the
                // adapter is still notified.
                if (data != null) {
                    if (data.size() < Constants.PAGESIZE) {
                        isWaitCanLoadMore = false;
                        RefreshLayoutUtils.setListFootShow(ApprovalActivity.this, mRefreshLayout, mFoot, currentWaitPage);
                    } else {
                        isWaitCanLoadMore = true;
                        mRefreshLayout.setEnableLoadMore(true);
                    }
                    listWait.addAll(data);
                }
                mWaitAdapter.notifyDataSetChanged();
                // Redraws the selected tab, so the shared footer follows the tab that shows; the
                // other tab's new data shows once the user switches to it.
                show(type);
            }

            @Override
            public void onFailure(Throwable e, String errorMsg) {
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
                // Undoes the load-more increment so the next attempt repeats the failed page; page
                // 1 is never stepped below 1.
                if (currentWaitPage != 1) {
                    currentWaitPage--;
                }
                LogUtil.d("err", errorMsg);
            }
        }, paramsMap);
    }

    /**
     * Mirrors getWait for the processed tab, using currentHadPage, listHad, isHadCanLoadMore and
     * type 2.
     */
    private void getHad(final boolean isShowProgress) {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("currentPage", currentHadPage);
        paramsMap.put("pageSize", Constants.PAGESIZE);
        if (!TextUtils.isEmpty(mCompanyId)) {
            paramsMap.put("parkId", mParkId);
            paramsMap.put("companyId", mCompanyId);
        }
        RequestUtils.postGetMyAuditedList(ApprovalActivity.this, new MyObserver<List<ApprovalBean>>(this, isShowProgress) {
            @Override
            public void onSuccess(List<ApprovalBean> data) {
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
                if (currentHadPage == 1) {
                    listHad.clear();
                }
                if (data != null) {
                    if (data.size() < Constants.PAGESIZE) {
                        isHadCanLoadMore = false;
                        RefreshLayoutUtils.setListFootShow(ApprovalActivity.this, mRefreshLayout, mFoot, currentHadPage);
                    } else {
                        isHadCanLoadMore = true;
                        mRefreshLayout.setEnableLoadMore(true);
                    }
                    listHad.addAll(data);
                }
                mHadAdapter.notifyDataSetChanged();
                show(type);
            }

            @Override
            public void onFailure(Throwable e, String errorMsg) {
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
                if (currentHadPage != 1) {
                    currentHadPage--;
                }
                LogUtil.d("err", errorMsg);
            }
        }, paramsMap);
    }


    private void initView() {
        InparkTheamUtils.setImgBackRoundRes(mVWait, R.drawable.shape_conner_007cc8_4, R.drawable.shape_conner_d5a946_4);
        InparkTheamUtils.setImgBackRoundRes(mVHad, R.drawable.shape_conner_007cc8_4, R.drawable.shape_conner_d5a946_4);
        mWaitAdapter = new ApprovalAdapter(ApprovalActivity.this, listWait);
        mWaitAdapter.setWaitListener(new ApprovalAdapter.WaitCallBack() {
            @Override
            public void rejectClick(int pos) {
                // Row actions only go ahead when NetStateUtils reports a connection.
                if (NetStateUtils.isNetworkConnectedWithNotice(ApprovalActivity.this)) {
                    showRejectTips(pos);
                }
            }

            @Override
            public void passClick(int pos) {
                if (NetStateUtils.isNetworkConnectedWithNotice(ApprovalActivity.this)) {
                    // Passing sends state "2" with an empty reason and remark; rejecting goes
                    // through RejectDialog and sends "3".
                    doAactionRejectAndPass("", "", listWait.get(pos).getId(), listWait.get(pos).getMobile(), "2", pos);
                }
            }
        });
        mRcvWait.setLayoutManager(new LinearLayoutManager(ApprovalActivity.this));
        mRcvWait.setAdapter(mWaitAdapter);
        mHadAdapter = new ApprovalAdapter(this, listHad);
        mHadAdapter.setHadListener(new ApprovalAdapter.HadCallBack() {
            @Override
            public void deleteClick(int pos) {
                if (NetStateUtils.isNetworkConnectedWithNotice(ApprovalActivity.this)) {
                    showDeletTips(pos);
                }
            }

            @Override
            public void editorClick(int pos) {
                if (NetStateUtils.isNetworkConnectedWithNotice(ApprovalActivity.this)) {
                    // Remembers the row so refreashEditor can drop it later, then opens
                    // ApplyBindComInfoActivity with the row's park and company and CANEDITOR
                    // false.
                    editorPosition = pos;
                    ParkByCityBean.ParksBean parkdata = new ParkByCityBean.ParksBean();
                    parkdata.setId(listHad.get(pos).getParkId());
                    parkdata.setParkName(listHad.get(pos).getParkName());
                    ComBean data = new ComBean();
                    data.setName(listHad.get(pos).getCompanyName());
                    data.setCustId(listHad.get(pos).getCompanyId());
                    Intent intent = new Intent(ApprovalActivity.this, ApplyBindComInfoActivity.class);
                    intent.putExtra("PARKDATA", parkdata);
                    intent.putExtra("DATA", data);
                    intent.putExtra("CANEDITOR", false);///不能修改
                    startActivity(intent);
                }
            }
        });
        mRcvHad.setLayoutManager(new LinearLayoutManager(ApprovalActivity.this));
        mRcvHad.setAdapter(mHadAdapter);
    }

    /**
     * 驳回
     *
     * @param pos
     */
    private void showRejectTips(final int pos) {
        // The dialog is kept in a field so that its own confirm callback can dismiss it after
        // starting the request.
        mDialogManager = new RejectDialog(this,
                new RejectDialog.onSureClick() {
                    @Override
                    public void onSureClick(String reson, String log) {
                        // pos was captured when the dialog opened, so listWait must not change
                        // while the dialog is open.
                        doAactionRejectAndPass(reson, log, listWait.get(pos).getId(), listWait.get(pos).getMobile(), "3", pos);
                        mDialogManager.dismiss();
                    }
                });
        mDialogManager.show(getSupportFragmentManager(), "confirm");
    }

    /****
     * 2 审核通过
     * 3审核不通过
     * @param reson
     * @param log
     * @param id
     * @param member
     * @param state
     */
    private void doAactionRejectAndPass(String reson, String log, int id, String member, String state, final int pos) {
        // applyId and mobile identify the applicant, and auditResult carries state ("2" pass, "3"
        // reject). auditMsg and remark carry the dialog text, which is empty for a pass.
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("applyId", id);
        paramsMap.put("mobile", member);
        paramsMap.put("auditResult", state);
        paramsMap.put("auditMsg", reson);
        paramsMap.put("remark", log);
        RequestUtils.postApplyAction(ApprovalActivity.this, new MyObserver<BooleanBean>(this, true) {
            @Override
            public void onSuccess(BooleanBean data) {
                // On confirmation the row leaves the pending list, and the processed list reloads
                // from page 1 so the decided item can appear there.
                if (data != null && data.isResult()) {
                    listWait.remove(pos);
                    mWaitAdapter.notifyDataSetChanged();
                    currentHadPage = 1;
                    getHad(false);
                    show(1);
                } else {
                    if (state.equals("3")) {
                        MyToast.show(ApprovalActivity.this, "驳回失败");
                    } else {
                        MyToast.show(ApprovalActivity.this, "通过失败");
                    }
                }
                // MainActivity is looked up through ActivityManager after every successful
                // response, whether the result was true or not, and told to refresh its home
                // content.
                MainActivity mainActivity = (MainActivity) ActivityManager.getInstance().findActivity(MainActivity.class);
                if (mainActivity != null) mainActivity.refreashHome();
            }

            @Override
            public void onFailure(Throwable e, String errorMsg) {
                LogUtil.d("err", errorMsg);
                MyToast.show(ApprovalActivity.this, errorMsg);
            }
        }, paramsMap);
    }

    /***
     * 点击删除提示
     * @param pos
     */
    private void showDeletTips(final int pos) {
        final DialogManager dialog = new DialogManager(getString(R.string.tips), getString(R.string.sure), getString(R.string.delete_approval_tip), getString(R.string.cancel));
        dialog.setOnSureClick(new DialogManager.onSureClick() {
            @Override
            public void onSureClick() {
                // Dismisses the confirmation before posting the delete for the row at pos.
                dialog.dismiss();
                doDeelet(pos);
            }
        });
        dialog.show(getSupportFragmentManager(), "delete");
    }

    private void doDeelet(final int pos) {
        Map<String, Object> paramsMap = new HashMap<>();
        // Only the applyId of the processed row is sent.
        paramsMap.put("applyId", listHad.get(pos).getId());
        RequestUtils.postApplyActionDelete(ApprovalActivity.this, new MyObserver<BooleanBean>(this, true) {
            @Override
            public void onSuccess(BooleanBean data) {
                if (data != null && data.isResult()) {
                    // The row is removed locally only after the server reports a true result.
                    listHad.remove(pos);
                    mHadAdapter.notifyDataSetChanged();
                    show(2);
                } else {
                    MyToast.show(ApprovalActivity.this, "删除失败");
                }
            }

            @Override
            public void onFailure(Throwable e, String errorMsg) {
                MyToast.show(ApprovalActivity.this, errorMsg.toString());
            }
        }, paramsMap);
    }

    @OnClick({R.id.rl_back, R.id.rl_wait, R.id.rl_had})
    public void onViewClicked(View view) {
        // Tab taps set type before calling show, because show takes the footer and empty view from
        // type and only styles the tabs by state.
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.rl_wait:
                type = 1;
                show(1);
                break;
            case R.id.rl_had:
                type = 2;
                show(2);
                break;
        }
    }

    /**
     * With state 1 the pending tab is made bold, coloured and underlined and its list is shown;
     * any other value does the same for the processed tab. The footer and no-data view follow type
     * rather than state, so the two should match when this is called.
     */
    private void show(int state) {//左边状态，1：未审批，2：已审批
        if (type == 1) {
            setShowState(isWaitCanLoadMore, listWait.size());
        }
        if (type == 2) {
            setShowState(isHadCanLoadMore, listHad.size());
        }
        //设置线条的显示
        mVWait.setVisibility(state == 1 ? View.VISIBLE : View.GONE);
        mVHad.setVisibility(state == 1 ? View.GONE : View.VISIBLE);

        // The selected pending tab is _ac8c40 for admins and _007cc8 otherwise; when it is not
        // selected it is _333333.
        mTvWait.setTextColor(ContextCompat.getColor(ApprovalActivity.this, state == 1 ? isAdmin ? R.color._ac8c40 : R.color._007cc8 : R.color._333333));
        //设置字体的显示
        mTvWait.setTypeface(state == 1 ? Typeface.defaultFromStyle(Typeface.BOLD) : Typeface.defaultFromStyle(Typeface.NORMAL));
        mTvHad.setTypeface(state == 2 ? Typeface.defaultFromStyle(Typeface.BOLD) : Typeface.defaultFromStyle(Typeface.NORMAL));
        //设置字体的颜色
        mTvHad.setTextColor(ContextCompat.getColor(ApprovalActivity.this, state == 1 ? R.color._333333 : isAdmin ? R.color._ac8c40 : R.color._007cc8));

        mRcvHad.setVisibility(state == 1 ? View.GONE : View.VISIBLE);
        mRcvWait.setVisibility(state == 1 ? View.VISIBLE : View.GONE);
    }

    /**
     * A dataSize below 1 hides the whole refresh layout behind the no-data view; for example, an
     * empty listWait shows ll_nodata and hides both lists.
     */
    private void setShowState(boolean iscanLoadMore, int dataSize) {
        if (iscanLoadMore) {///可以自动加载更多
            RefreshLayoutUtils.setListFootHide(ApprovalActivity.this, mRefreshLayout);
        } else {//不可以自动加载更多
            RefreshLayoutUtils.setListFootShow(ApprovalActivity.this, mRefreshLayout, mFoot, type == 1 ? currentWaitPage : currentHadPage);
        }
        if (dataSize < 1) {//列表没有数据
            mLlNodata.setVisibility(View.VISIBLE);
            mRefreshLayout.setVisibility(View.GONE);
        } else {//列表有数据
            mLlNodata.setVisibility(View.GONE);
            mRefreshLayout.setVisibility(View.VISIBLE);
        }
    }

    /***
     *  当前选择刷新
     */
    public void refreashEditor() {
        // An editorPosition of -1 means no row was opened, so nothing is removed; in either case
        // the pending list reloads from page 1.
        if (editorPosition != -1) {
            listHad.remove(editorPosition);
            mHadAdapter.notifyDataSetChanged();
        }
        currentWaitPage = 1;
        getWait(false);
    }

    @Override
    public Activity setActivity() {
        return this;
    }

    @Override
    public int setLayout() {
        return R.layout.activity_approval;
    }
}
