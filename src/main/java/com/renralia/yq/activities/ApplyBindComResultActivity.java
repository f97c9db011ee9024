/*
 * Confirms a submitted join request and shows a list of users fetched for the park and company
 * given by the PARKID and COMKID extras. On creation it refreshes the main screen and the approval
 * screen if ActivityManager still holds them. The close icon and the back key share one exit path,
 * which refreshes the business list screen, when present, before finishing.
 */
package com.renralia.yq.activities;

import android.app.Activity;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renralia.yq.R;
import com.renralia.yq.adapter.UserAdapter;
import com.renralia.yq.base.BaseTitleActivity;
import com.renralia.yq.bean.ComUserBean;
import com.renralia.yq.common.ActivityManager;
import com.renralia.yq.net.MyObserver;
import com.renralia.yq.net.RequestUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ApplyBindComResultActivity extends BaseTitleActivity {

    @BindView(R.id.rcv)
    RecyclerView mRcv;

    /**
     * This list is handed to the adapter. initData refills it in place, so the adapter keeps
     * seeing the same instance.
     */
    List<ComUserBean> mUserBeanList = new ArrayList();
    private UserAdapter mAdapter;

    int parkId;
    String comId;

    @Override
    public String setTitle() {
        return getString(R.string.submit_for_review);
    }

    @Override
    public int setLayout() {
        return R.layout.activity_apply_bind_com_result;
    }

    @Override
    public Activity setActivity() {
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // PARKID defaults to 0, and COMKID is null when its extra is missing; both are sent as
        // given.
        parkId = getIntent().getIntExtra("PARKID", 0);
        comId = getIntent().getStringExtra("COMKID");
        // Each screen is looked up by class and refreshed only if ActivityManager still returns
        // it.
        ApprovalActivity affairsActivity = (ApprovalActivity) ActivityManager.getInstance().findActivity(ApprovalActivity.class);
        MainActivity mainActivity = (MainActivity) ActivityManager.getInstance().findActivity(MainActivity.class);
        if (mainActivity != null) {
            mainActivity.refreash(true);
        }
        if (affairsActivity != null) {
            affairsActivity.refreashEditor();
        }
        // The close icon routes through doback like the back key, so both exits refresh the
        // business list.
        setLeftIv(R.mipmap.icon_close, new LeftClickListener() {
            @Override
            public void onLeftClick() {
                doback();
            }
        });
        initView();
        initData();
    }

    private void doback() {
        MyBusinessListActivity activity = (MyBusinessListActivity) ActivityManager.getInstance().findActivity(MyBusinessListActivity.class);
        if(activity!=null){
            activity.refreash();
        }
        finish();
    }

    @Override
    public void onBackPressed() {
        doback();
    }

    private void initView() {
        // Item taps do nothing; the list is only shown.
        mAdapter = new UserAdapter(this, new UserAdapter.CallBack() {
            @Override
            public void itemClick(int pos) {
            }
        }, mUserBeanList);
        mRcv.setLayoutManager(new LinearLayoutManager(this));
        mRcv.setAdapter(mAdapter);

    }

    private void initData() {
        Map<String, Object> maps = new HashMap<>();
        maps.put("parkId", parkId);
        maps.put("companyId", comId);
        // On success the list contents are replaced, not appended, and a null list keeps what is
        // shown. A failure shows nothing and leaves the current list as it is.
        RequestUtils.postGetAdminList(this, new MyObserver<List<ComUserBean>>(this, true) {
            @Override
            public void onSuccess(List<ComUserBean> list) {
                if (list != null) {
                    mUserBeanList.clear();
                    mUserBeanList.addAll(list);
                    mAdapter.notifyDataSetChanged();
                }

            }

            @Override
            public void onFailure(Throwable e, String errorMsg) {

            }
        }, maps);
    }
}
