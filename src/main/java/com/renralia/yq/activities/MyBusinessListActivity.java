/*
 * Fetches the enterprises linked to the current user and lists them. The screen shows an empty
 * state when there are none, and opens a detail screen chosen by each entry's status. onCreate
 * binds the views, builds the adapter over the shared list and then requests data. This order
 * matters because the success callback calls notifyDataSetChanged on the adapter. When any entry's
 * user type contains "company_admin", a title-bar button leading to approvals is added. refreash
 * lets another screen reload this list.
 */
package com.renralia.yq.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renralia.yq.R;
import com.renralia.yq.adapter.MyBusinessNewAdapter;
import com.renralia.yq.base.BaseTitleActivity;
import com.renralia.yq.bean.MyBusinessBean;
import com.renralia.yq.common.Constants;
import com.renralia.yq.net.MyObserver;
import com.renralia.yq.net.RequestUtils;
import com.renralia.yq.utils.InparkTheamUtils;
import com.renralia.yq.utils.LogUtil;
import com.renralia.yq.utils.NetStateUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MyBusinessListActivity extends BaseTitleActivity {

    @BindView(R.id.rcv)
    RecyclerView mRcv;
    @BindView(R.id.tv_approval)
    TextView mTvApproval;
    @BindView(R.id.ll_add_com)
    LinearLayout mLlAddCom;
    @BindView(R.id.ll_bot)
    LinearLayout mLlBot;
    @BindView(R.id.sc)
    NestedScrollView mSc;
    @BindView(R.id.tv_add_company)
    TextView mTvAddCompany;
    @BindView(R.id.ll_nodata)
    LinearLayout mLlNodata;
    @BindView(R.id.iv_icon)
    ImageView mIvIcon;
    @BindView(R.id.iv_add)
    ImageView mIvAdd;
    @BindView(R.id.tv_add)
    TextView mTvAdd;
    private MyBusinessNewAdapter mAdapter;
    /**
     * Shared with the adapter and only ever cleared and refilled, never replaced, so the adapter
     * always sees the current contents.
     */
    List<MyBusinessBean.EnterprisesBean> list = new ArrayList<>();

    @Override
    public String setTitle() {
        return getString(R.string.my_com);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initView();
        initEvents();
        // Passes true as the observer's dialog flag on first load; refreash passes the same value.
        getData(true);
    }

    private void getData(boolean dialog) {

        // The params map stays empty, so the request sends no extra parameters.
        HashMap<String, Object> params = new HashMap<>();
        RequestUtils.postgetMyBusiness(this, new MyObserver<List<MyBusinessBean.EnterprisesBean>>(this, dialog) {
            @Override
            public void onSuccess(List<MyBusinessBean.EnterprisesBean> myBusinessBeans) {
                // Clearing before adding makes a reload replace the old entries rather than
                // append. A null or empty response leaves the list empty and falls through to the
                // no-data layout.
                list.clear();
                if (myBusinessBeans != null && myBusinessBeans.size() > 0) {
                    list.addAll(myBusinessBeans);
                }
                mAdapter.notifyDataSetChanged();
                if (list.size() < 1) {
                    // The bottom bar is hidden in both branches; only the scroll area and the
                    // no-data layout swap.
                    mLlBot.setVisibility(View.GONE);
                    mSc.setVisibility(View.GONE);
                    mLlNodata.setVisibility(View.VISIBLE);
                } else {
                    mLlBot.setVisibility(View.GONE);
                    mSc.setVisibility(View.VISIBLE);
                    mLlNodata.setVisibility(View.GONE);
                    // setRightBtn runs once per matching entry. For example, two admin entries
                    // call it twice, and each call sets the same title, colour and listener again.
                    for (int i = 0; i < list.size(); i++) {
                        if (!TextUtils.isEmpty(list.get(i).getUserType()) && list.get(i).getUserType().contains("company_admin"))
                            setRightBtn();
                    }
                }
            }

            @Override
            public void onFailure(Throwable e, String errorMsg) {
                LogUtil.d("err", errorMsg);
            }
        }, params);
    }

    private void initView() {
        InparkTheamUtils.setBtnBackRoundRes(mTvAddCompany);
        InparkTheamUtils.setImgRes(mIvIcon, R.mipmap.nodata_company, R.mipmap.nodata_company_golden);
        InparkTheamUtils.setImgRes(mIvAdd, R.mipmap.icon_add_blue, R.mipmap.icon_add_golden);

        InparkTheamUtils.setTextColor(mTvAdd, R.color._007cc8, this);
        InparkTheamUtils.setTextColor(mTvApproval, R.color._007cc8, this);

        mAdapter = new MyBusinessNewAdapter(list, this, new MyBusinessNewAdapter.CallBack() {
            @Override
            public void onClick(int pos) {

                // With no connection, a notice is shown and the tap is ignored.
                if (!NetStateUtils.isNetworkConnectedWithNotice(MyBusinessListActivity.this)) {
                    return;
                }
                // Status "0" and "3" both open the status screen, and "2" opens the colleagues
                // screen, which also receives the park id. Any other status does nothing.
                if (list.get(pos).getStatus().equals(("0"))) {
                    Intent i = new Intent(MyBusinessListActivity.this, MyBusinessStatusActivity.class);
                    i.putExtra("DATA", list.get(pos));
                    startActivity(i);

                } else if (list.get(pos).getStatus().equals(("2"))) {
                    Intent i = new Intent(MyBusinessListActivity.this, MyBusinessColleaguesActivity.class);
                    i.putExtra("DATA", list.get(pos));
                    i.putExtra("PARKID", list.get(pos).getParkId());
                    startActivity(i);
                } else if (list.get(pos).getStatus().equals(("3"))) {
                    Intent i = new Intent(MyBusinessListActivity.this, MyBusinessStatusActivity.class);
                    i.putExtra("DATA", list.get(pos));
                    startActivity(i);
                }
            }
        });
        mRcv.setLayoutManager(new LinearLayoutManager(this));
        mRcv.setAdapter(mAdapter);
    }

    private void setRightBtn() {
        // The client code is upper-cased so the match ignores case: "CYYQ-APP" gets colour
        // _007cc8, and every other client gets _ac8c40.
        switch (Constants.CLIENTCODE.toUpperCase()) {
            case "CYYQ-APP":
                setRightTextColor(R.color._007cc8);
                break;
            default:
                setRightTextColor(R.color._ac8c40);
                break;
        }
        setRightTitle(getString(R.string.examine), new RightClickListener() {
            @Override
            public void onRightClick() {

                if (!NetStateUtils.isNetworkConnectedWithNotice(MyBusinessListActivity.this)) {
                    return;
                }
                startActivity(ApprovalActivity.class);
            }
        });
    }

    private void initEvents() {

    }

    @Override
    public Activity setActivity() {
        return this;
    }

    @Override
    public int setLayout() {
        return R.layout.activity_my_business;
    }

    /**
     * Public so that MyBusinessStatusActivity can reload this list after an application is
     * removed.
     */
    public void refreash() {
        getData(true);
    }

    /**
     * The network check runs before every branch. ll_add_com and tv_add_company both lead to park
     * selection.
     */
    @OnClick({R.id.tv_approval, R.id.ll_add_com, R.id.tv_add_company})
    public void onViewClicked(View view) {

        if (!NetStateUtils.isNetworkConnectedWithNotice(this)) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_approval:
                startActivity(ApprovalActivity.class);
                break;
            case R.id.ll_add_com:
                startActivity(ParkSelectActivity.class);
                break;
            case R.id.tv_add_company:
                startActivity(ParkSelectActivity.class);
                break;
        }
    }
}
