/*
 * Lists the park's government-service entries and routes a tap on one according to its permissions
 * and forwardType strings. intitData posts the park id and refills the shared list on success;
 * initView builds the adapter over that same list. A tap first needs a network connection, then
 * jump checks permissions. "1" needs a login token and otherwise opens LoginActivity, whose OK
 * result reloads the list. "2" shows a no-permission dialog. Any other value goes on to getUrl,
 * which passes the entry to ThirdServicesJumpUtils for types "1" and "2".
 */
package com.renralia.yq.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renralia.yq.R;
import com.renralia.yq.adapter.GovermentListAdapter;
import com.renralia.yq.base.BaseTitleActivity;
import com.renralia.yq.bean.GovermentBean;
import com.renralia.yq.bean.UrlBean;
import com.renralia.yq.common.Constants;
import com.renralia.yq.net.MyObserver;
import com.renralia.yq.net.NetConfig;
import com.renralia.yq.net.RequestUtils;
import com.renralia.yq.utils.MyToast;
import com.renralia.yq.utils.NetStateUtils;
import com.renralia.yq.utils.ThirdServicesJumpUtils;
import com.renralia.yq.web.WebActivity;
import com.renralia.yq.widget.popup.DialogManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GovernmentServiceActivity extends BaseTitleActivity {

    @BindView(R.id.rcv)
    RecyclerView mRcv;
    private GovermentListAdapter mAdpter;
    /**
     * Shared with the adapter, so it is refilled in place; click positions index into it.
     */
    List<GovermentBean> list = new ArrayList<>();


    @Override
    public Activity setActivity() {
        return this;
    }

    @Override
    public int setLayout() {
        return R.layout.activity_government_room;
    }

    @Override
    public String setTitle() {
        return getString(R.string.government_room);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initView();
        intitData();
    }

    private void intitData() {
        Map<String, Object> params = new HashMap<>();
        params.put("parkId", Constants.PARKID);
        RequestUtils.postGetgoverConfig(GovernmentServiceActivity.this, new MyObserver<List<GovermentBean>>(GovernmentServiceActivity.this, true) {
            @Override
            public void onSuccess(List<GovermentBean> bean) {
                // A null result keeps the current entries, while a non-null one, even if empty,
                // replaces them.
                if (bean != null) {
                    list.clear();
                    list.addAll(bean);
                    mAdpter.notifyDataSetChanged();
                }

            }

            @Override
            public void onFailure(Throwable e, String errorMsg) {
            }
        }, params);
    }

    private void initView() {
        mRcv.setLayoutManager(new LinearLayoutManager(this));
        mAdpter = new GovermentListAdapter(this, list, new GovermentListAdapter.CallBack() {
            @Override
            public void itemClick(int position) {
                // A tap does nothing unless isNetworkConnectedWithNotice returns true.
                if (NetStateUtils.isNetworkConnectedWithNotice(GovernmentServiceActivity.this)) {
                    String forwardType = list.get(position).getForwardType();
                    String permissions = list.get(position).getPermissions();
                    jump(forwardType, position, permissions);
                }
            }
        });
        mRcv.setAdapter(mAdpter);
    }

    private void jump(String forwardType, int position, String permissions) {
        // permissions must be non-null because equals is called on it. Values other than "1" and
        // "2", including empty, go straight to getUrl.
        if (permissions.equals("1")) {
            // An empty token counts as logged out. Request code 101 is matched in
            // onActivityResult, which reloads the list rather than reopening the tapped entry.
            if (TextUtils.isEmpty(NetConfig.TOKEN)) {
                Intent intent = new Intent(this, LoginActivity.class);
                startActivityForResult(intent, 101);
            } else {
                getUrl(forwardType, position);
            }
        } else if (permissions.equals("2")) {
            // Called with flag false, so the dialog has no cancel label and its sure button only
            // dismisses it.
            showTip("您暂无该功能使用权限，请联系当前园区管理员授权后使用。", false);
        } else {
            getUrl(forwardType, position);
        }

    }

    private void getUrl(String forwardType, int position) {
        // forwardType must be non-null. "0" only shows a wait notice; "1" and "2" both pass the
        // entry's url, code, type and extType to ThirdServicesJumpUtils; any other value does
        // nothing.
        if (forwardType.equals("0")) {
            MyToast.show(this, getString(R.string.wait_tips));
            return;
        } else if (forwardType.equals("1")) {
            ThirdServicesJumpUtils.jumpSelectTips(list.get(position).getUrl(), this, getSupportFragmentManager(), list.get(position).getCode(), forwardType,   list.get(position).getExtType());

        } else if (forwardType.equals("2")) {
            ThirdServicesJumpUtils.jumpSelectTips(list.get(position).getUrl(), this, getSupportFragmentManager(), list.get(position).getCode(), forwardType,    list.get(position).getExtType());
        }
    }

    /**
     * Posts the mobile, park id, extType and code to the given url, then opens WebActivity only
     * when the response carries a non-null url.
     */
    private void getWebUrl(String code, String extType, String url) {
        //mobile 用户手机号
        //parkId 园区ID
        Map<String, Object> params = new HashMap<>();
        params.put("mobile", Constants.MOBILE);
        params.put("parkId", Constants.PARKID);
        params.put("extType", extType);
        params.put("code", code);
        MyObserver<UrlBean> myObserver = new MyObserver<UrlBean>(GovernmentServiceActivity.this, true) {
            @Override
            public void onSuccess(UrlBean bean) {
                if (bean != null && bean.getUrl() != null) {
                    Intent intent = new Intent(GovernmentServiceActivity.this, WebActivity.class);
                    intent.putExtra("WEB", bean.getUrl());
                    startActivity(intent);
                }


            }

            @Override
            public void onFailure(Throwable e, String errorMsg) {
                MyToast.show(GovernmentServiceActivity.this, errorMsg.toString());

            }
        };
        RequestUtils.postGetFunctionUrl(GovernmentServiceActivity.this, myObserver, url,
                params);
    }

    public void showTip(String tip, boolean flag) {
        // When flag is true the dialog gets a cancel label and its sure button also opens
        // ParkSelectActivity; when flag is false the cancel label is an empty string.
        DialogManager dialogManager = new DialogManager(getString(R.string.tips), getString(R.string.sure), tip, flag ? getString(R.string.cancel) : "", !flag);
        dialogManager.setOnSureClick(new DialogManager.onSureClick() {
            @Override
            public void onSureClick() {
                dialogManager.dismiss();
                if (flag) {
                    startActivity(ParkSelectActivity.class);
                }

            }
        });
        dialogManager.show(getSupportFragmentManager(), "sure");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 101:
                // Only a successful login reloads the list; a cancelled one leaves it as it was.
                if (RESULT_OK == resultCode) {
                    intitData();
                }
                break;
        }
    }

}
