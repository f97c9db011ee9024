/*
 * Shows the user's key authorizations for one park in a list and opens a detail screen for the
 * tapped entry. onCreate binds the views, builds an adapter over the shared mList, requests the
 * list once with a loading indicator, and then installs the item click handler. The park id comes
 * from the "PARMAS" extra and falls back to Constants.PARKID when the extra is absent or empty.
 */
package com.renralia.yq.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.renralia.yq.R;
import com.renralia.yq.adapter.MyKeyAdapter;
import com.renralia.yq.base.BaseTitleActivity;
import com.renralia.yq.bean.EquipmentAuthorizeListBean;
import com.renralia.yq.common.Constants;
import com.renralia.yq.net.MyObserver;
import com.renralia.yq.net.RequestUtils;
import com.renralia.yq.utils.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyKeyListActivity extends BaseTitleActivity {


    @BindView(R.id.rcv)
    RecyclerView mRcv;
    @BindView(R.id.ll_nodata)
    LinearLayout mLlNodata;
    private MyKeyAdapter mAdapter;
    /**
     * The adapter and the click handler both read this list, so the list is refilled in place with
     * clear and addAll rather than replaced.
     */
    List<EquipmentAuthorizeListBean> mList = new ArrayList<>();
    /**
     * This can become null after getStringExtra. TextUtils.isEmpty treats null and "" alike, so
     * both fall back to Constants.PARKID.
     */
    private String mParkId = "";

    @Override
    public String setTitle() {
        return getString(R.string.my_key);
    }

    @Override
    public Activity setActivity() {
        return this;
    }

    @Override
    public int setLayout() {
        return R.layout.activity_mykey_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        mParkId = getIntent().getStringExtra("PARMAS");
        initView();
        initData();
        initEvent();
    }

    private void initView() {
        List<EquipmentAuthorizeListBean> list = new ArrayList<>();
        // The adapter is given mList itself, so later changes to mList show up after
        // notifyDataSetChanged.
        mAdapter = new MyKeyAdapter(R.layout.item_mykey, mList);
        mRcv.setLayoutManager(new LinearLayoutManager(this));
        mRcv.setAdapter(mAdapter);
    }

    private void initEvent() {
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                Intent intent = new Intent(MyKeyListActivity.this, EquipmentGroupNameActivity.class);
                // The position indexes mList directly, which matches the adapter rows because they
                // share the same list.
                intent.putExtra("DATA", mList.get(position));
                startActivity(intent);
            }
        });
    }


    private void initData() {
        getData(true);
    }

    private void getData(boolean isShow) {
        Map<String, Object> maps = new HashMap<>();
        // When present, the extra must be a decimal integer string. For example, "12" is sent as
        // 12, and text that is not a number makes Integer.valueOf throw NumberFormatException.
        maps.put("parkId", !TextUtils.isEmpty(mParkId) ? Integer.valueOf(mParkId) : Constants.PARKID);
        RequestUtils.postGetMyKeyList(this, new MyObserver<List<EquipmentAuthorizeListBean>>(this, isShow) {
            @Override
            public void onSuccess(List<EquipmentAuthorizeListBean> response) {
                // An empty or null response only swaps to the no-data view. mList is left as it
                // was.
                if (response == null || response.size() <= 0) {
                    mRcv.setVisibility(View.GONE);
                    mLlNodata.setVisibility(View.VISIBLE);
                } else {
                    mList.clear();
                    mList.addAll(response);
                }
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(Throwable e, String errorMsg) {
                // On failure the error is only logged, and the screen keeps whatever it showed
                // before.
                LogUtil.d("err", errorMsg);
            }
        }, maps);
    }
}
