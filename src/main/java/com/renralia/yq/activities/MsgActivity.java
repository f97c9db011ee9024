/*
 * Shows the message-box categories in a vertical list and opens MsgListActivity for the tapped
 * category. The list is fetched once in onCreate with the loading indicator shown. After a
 * category page is opened, returning to this screen triggers one silent re-fetch so the list
 * reflects changes made there. mList is shared with MsgAdapter: each response replaces its
 * contents in place and then notifies the adapter.
 */
package com.renralia.yq.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renralia.yq.R;
import com.renralia.yq.adapter.MsgAdapter;
import com.renralia.yq.base.BaseTitleActivity;
import com.renralia.yq.bean.MsgAcitityBean;
import com.renralia.yq.net.MyObserver;
import com.renralia.yq.net.RequestUtils;
import com.renralia.yq.utils.LogUtil;
import com.renralia.yq.utils.NetStateUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MsgActivity extends BaseTitleActivity {

    @BindView(R.id.rcv)
    RecyclerView mRcv;
    @BindView(R.id.ll_nodata)
    LinearLayout mLlNodata;
    private int currentPage=1;
    /**
     * This same instance is handed to MsgAdapter, so it must be cleared and refilled rather than
     * reassigned.
     */
    private List<MsgAcitityBean> mList=new ArrayList<>();
    private MsgAdapter mAdapter;
    /**
     * Set when a category is opened. onResume consumes it, so the list reloads exactly once on
     * return.
     */
    private boolean refreash=false;

    @Override
    public Activity setActivity(){
        return this;
    }

    @Override
    public int setLayout() {
        return R.layout.activity_msg;
    }

    @Override
    public String setTitle() {
        return getString(R.string.msg);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //绑定
        ButterKnife.bind(this);
        //初始化数据
        initView();
        // initView must come first because getData's callback uses mAdapter, which initView
        // creates.
        initData();
        initEvent();
    }

    //控件初始化
    private void initView() {
        mRcv.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new MsgAdapter(this, new MsgAdapter.CallBack() {
            @Override
            public void itemClick(int position) {

                // With no connection the tap only shows the notice, and refreash stays false.
                if (!NetStateUtils.isNetworkConnectedWithNotice(MsgActivity.this)) {
                    return;
                }
                refreash=true;
                Intent intent=new Intent(MsgActivity.this,MsgListActivity.class);
                // The bean is sent as a Serializable extra. MsgListActivity reads it back under
                // the same "DATA" key.
                intent.putExtra("DATA",(Serializable) mList.get(position));
                startActivity(intent);
            }
        },mList);
        mRcv.setAdapter(mAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is cleared before fetching, so later resumes with no category opened in between
        // do not reload.
        if(refreash) {
            refreash=false;
            // Passes show as false, unlike the first load in initData.
            getData(false);
        }
    }

    //数据初始化------------------------------------------------
    private void initData() {
        getData(true);
    }

    private void getData(boolean show) {
        //获取消息盒子列表
        RequestUtils.postGetMsgTypeList(this, new MyObserver<List<MsgAcitityBean>>(this, show) {
            @Override
            public void onSuccess(List<MsgAcitityBean> result) {
                LogUtil.i("msg",String.valueOf(result));
                // A null or empty result leaves the list empty, and the check below then shows the
                // no-data panel.
                mList.clear();
                if(result!=null&&result.size()>0)
                    mList.addAll(result);
                mAdapter.notifyDataSetChanged();
                if(mList.size()<1){
                    mLlNodata.setVisibility(View.VISIBLE);
                }else{
                    mLlNodata.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Throwable e, String errorMsg) {

            }
        });
    }

    //事件初始化------------------------------------------------
    private void initEvent() {
    }

}
