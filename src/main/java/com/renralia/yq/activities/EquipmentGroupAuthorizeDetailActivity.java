/*
 * Lists the devices granted to a park, grouped under device-group headers, in one sectioned
 * RecyclerView. The park id comes as a string extra and falls back to Constants.PARKID when it is
 * absent or empty. getData posts that id once from onCreate. On success it flattens each group
 * into one header entry followed by one entry per device, all appended to the list the adapter was
 * built over. Entries that close a group are flagged with setLast for the adapter.
 */
package com.renralia.yq.activities;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.renralia.yq.R;
import com.renralia.yq.adapter.EquipmentAuthorizeSectionAdapter;
import com.renralia.yq.base.BaseTitleActivity;
import com.renralia.yq.bean.EquipmentAuthorizeListBean;
import com.renralia.yq.bean.EquipmentAuthorizeSectionBean;
import com.renralia.yq.common.Constants;
import com.renralia.yq.net.MyObserver;
import com.renralia.yq.net.RequestUtils;
import com.renralia.yq.utils.LogUtil;
import com.renralia.yq.utils.MyToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EquipmentGroupAuthorizeDetailActivity extends BaseTitleActivity {

    @BindView(R.id.rcv)
    RecyclerView mRcv;
    /**
     * Flat sequence of header and device entries shared with the adapter. It is only ever appended
     * to, and getData runs once.
     */
    List<EquipmentAuthorizeSectionBean> mList = new ArrayList<>();
    private EquipmentAuthorizeSectionAdapter mAdapter;
    private String mParkId;


    @Override
    public Activity setActivity() {
        return EquipmentGroupAuthorizeDetailActivity.this;
    }

    @Override
    public int setLayout() {
        return R.layout.activity_equipment_group_autorize_detail;
    }

    @Override
    public String setTitle() {
        return getString(R.string.detail);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // When present, the extra must hold an integer string, because getData parses it with
        // Integer.valueOf.
        mParkId = getIntent().getStringExtra("PARMAS");
        initView();
        initData();
        initEvent();
    }

    private void initView() {
        mAdapter = new EquipmentAuthorizeSectionAdapter(R.layout.item_equipment_group_authorize_head,
                R.layout.item_equipment_group_authorize_content, mList);

        mRcv.setLayoutManager(new LinearLayoutManager(this));
        mRcv.setAdapter(mAdapter);

    }

    private void initEvent() {
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
            }
        });
    }

    private void initData() {
        getData(true);
    }

    private void getData(boolean dialog) {
        Map<String, Object> params = new HashMap<>();
        params.put("parkId", TextUtils.isEmpty(mParkId) ? Constants.PARKID : Integer.valueOf(mParkId));
        MyObserver<List<EquipmentAuthorizeListBean>> observable = new MyObserver<List<EquipmentAuthorizeListBean>>(this, dialog) {

            @Override
            public void onSuccess(List<EquipmentAuthorizeListBean> bean) {
                // A null or empty result leaves both the list and the view unchanged.
                if (bean != null && bean.size() > 0) {
                    for (int i = 0; i < bean.size(); i++) {
                        // Before each new group header, the most recently added entry is marked
                        // last. That entry is the previous group's final device, or its header if
                        // the group had no devices.
                        if (mList.size() > 0) {
                            mList.get(mList.size() - 1).setLast(true);
                        }
                        EquipmentAuthorizeSectionBean bean1 = new EquipmentAuthorizeSectionBean(true, bean.get(i).getDeviceGroupName());
                        mList.add(bean1);
                        // getDevices() must be non-null for every group, because its size is read
                        // directly.
                        for (int j = 0; j < bean.get(i).getDevices().size(); j++) {
                            EquipmentAuthorizeSectionBean dd = new EquipmentAuthorizeSectionBean(false, bean.get(i).getDevices().get(j));
                            // Only the final device of the final group is marked here. For groups
                            // A with 2 devices and B with 1, the list becomes headA, A1, A2(last),
                            // headB, B1(last); A2 was marked when B's header was about to be
                            // added.
                            if (i == bean.size() - 1 && j == bean.get(i).getDevices().size() - 1) {
                                dd.setLast(true);
                            }
                            mList.add(dd);
                        }
                    }
                    mAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Throwable e, String errorMsg) {
                MyToast.show(EquipmentGroupAuthorizeDetailActivity.this, errorMsg);
                LogUtil.d("err", errorMsg);
            }
        };
        RequestUtils.postEquipmentAuthList(EquipmentGroupAuthorizeDetailActivity.this, observable, params);
    }
}
