/*
 * Shows the devices of one device group passed in through the intent, without any network request.
 * onCreate reads the serialized group from the DATA extra before initView, which hands that
 * group's device list straight to the adapter. The extra must therefore be present, and this call
 * order must be kept.
 */
package com.renralia.yq.activities;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.renralia.yq.R;
import com.renralia.yq.adapter.EquipmentGroupDetailAdapter;
import com.renralia.yq.base.BaseTitleActivity;
import com.renralia.yq.bean.EquipmentAuthorizeListBean;

public class EquipmentGroupNameActivity extends BaseTitleActivity {

    @BindView(R.id.rcv)
    RecyclerView mRcv;
    private EquipmentAuthorizeListBean mBean;
    private EquipmentGroupDetailAdapter mAdapter;

    @Override
    public Activity setActivity() {
        return this;
    }

    @Override
    public int setLayout() {
        return R.layout.activity_equipment_group_name;
    }

    @Override
    public String setTitle() {
        return getString(R.string.equipmentgroup_name);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        mBean = (EquipmentAuthorizeListBean) getIntent().getSerializableExtra("DATA");
        initView();
        initEvent();
    }

    private void initView() {
        // mBean is dereferenced here, so opening this screen without a DATA extra fails at this
        // point.
        mAdapter = new EquipmentGroupDetailAdapter(R.layout.item_equipment_group_detail,
                mBean.getDevices());

        mRcv.setLayoutManager(new LinearLayoutManager(this));
        mRcv.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();

    }

    private void initEvent() {
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
            }
        });
    }
}
