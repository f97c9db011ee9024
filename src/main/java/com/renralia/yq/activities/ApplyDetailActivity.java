/*
 * Shows reservation-application details in a RecyclerView, filled either with one record fetched
 * by id or with the list for the park in Constants.PARKID. onCreate binds the views, reads the
 * "ID" extra and builds the adapter over mList. It then starts one of two requests: a nonzero id
 * calls getData, while zero (also the default when the extra is absent) calls getList. Both
 * success callbacks append to mList and notify mAdapter, so initView must run before either
 * request is started.
 */
package com.renralia.yq.activities;

import android.app.Activity;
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

import com.renralia.yq.R;
import com.renralia.yq.adapter.ApplyDetailAdapter;
import com.renralia.yq.base.BaseTitleActivity;
import com.renralia.yq.bean.ApplyDetailBean;
import com.renralia.yq.common.Constants;
import com.renralia.yq.net.MyObserver;
import com.renralia.yq.net.RequestUtils;
import com.renralia.yq.utils.GlideUtils;
import com.renralia.yq.utils.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 申请预约详情
 **/
public class ApplyDetailActivity extends BaseTitleActivity {


    @BindView(R.id.iv_icon)
    ImageView mIvIcon;
    @BindView(R.id.tv_com)
    TextView mTvCom;
    @BindView(R.id.tv_name_phone)
    TextView mTvNamePhone;
    @BindView(R.id.tv_type)
    TextView mTvType;
    @BindView(R.id.tv_marks)
    TextView mTvMarks;
    @BindView(R.id.tv_mark_time)
    TextView mTvMarkTime;
    @BindView(R.id.ll_marks)
    LinearLayout mLlMarks;
    @BindView(R.id.tv_replay)
    TextView mTvReplay;
    @BindView(R.id.tv_replay_time)
    TextView mTvReplayTime;
    @BindView(R.id.ll_replay)
    LinearLayout mLlReplay;
    @BindView(R.id.rcv)
    RecyclerView mRcv;
    @BindView(R.id.ll_nodata)
    LinearLayout mLlNodata;
    /**
     * Record id from the "ID" extra; 0 means no id was passed and selects the list request instead
     * of the single-record one.
     */
    int mId;
    /**
     * List handed to mAdapter in initView; the shown code only appends to it and never clears it,
     * so each successful response adds to what is already there.
     */
    List<ApplyDetailBean> mList=new ArrayList();
    private ApplyDetailAdapter mAdapter;

    @Override
    public String setTitle() {
        return getString(R.string.apply_look);
    }

    @Override
    public Activity setActivity() {
        return this;
    }

    @Override
    public int setLayout() {
        return R.layout.activity_apply_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come before initView, which uses mRcv; ApplyDetailActivity_ViewBinding
        // fills the @BindView fields.
        ButterKnife.bind(this);
        mId=getIntent().getIntExtra("ID",0);
        // initView creates mAdapter before any request is sent, because the success callbacks call
        // mAdapter.notifyDataSetChanged and would otherwise hit a null adapter.
        initView();
        if (mId!=0){
            getData();
        }else {
            getList();
        }
    }

    /**
     * Fetches the entries for the park in Constants.PARKID and appends them to mList, then chooses
     * between the list and the no-data layout.
     */
    private void getList() {
        Map<String,Object> data=new HashMap<>();
        data.put("id",Constants.PARKID);
        RequestUtils.postGetAddSpaceList(this, new MyObserver<List<ApplyDetailBean>>(this,true) {
            @Override
            public void onSuccess(List<ApplyDetailBean> bean) {
                if (bean!=null){
                    mList.addAll(bean);
                    mAdapter.notifyDataSetChanged();
                }
                // Visibility is decided from the whole mList, not just this response: with nothing
                // loaded before, a null or empty response leaves size 0 and shows ll_nodata, while
                // a response of 3 items gives size 3 and shows mRcv.
                if (mList.size()<1){
                    mRcv.setVisibility(View.GONE);
                    mLlNodata.setVisibility(View.VISIBLE);
                }else {
                    mRcv.setVisibility(View.VISIBLE);
                    mLlNodata.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Throwable e, String msg) {
                // A failure only logs the message; mList and the visibility of both views stay as
                // they were.
                LogUtil.d("eeeeeeeeee",msg.toString());
            }
        },data);
    }

    /**
     * Vertical linear list; the adapter receives mList, which the request callbacks fill later.
     */
    private void initView() {
        mAdapter=new ApplyDetailAdapter(this,mList);
        mRcv.setLayoutManager(new LinearLayoutManager(this));
        mRcv.setAdapter(mAdapter);

    }

    /**
     * Fetches the single record whose id is mId and appends it to mList; unlike getList, this path
     * leaves the visibility of mRcv and ll_nodata unchanged.
     */
    private void getData() {
        Map<String,Object> data=new HashMap<>();
        data.put("id",mId);
        RequestUtils.postGetAddSpaceInfo(this, new MyObserver<ApplyDetailBean>(this,true){
            @Override
            public void onSuccess(ApplyDetailBean bean) {
                // A null body adds nothing, so the list stays as it was.
                if (bean!=null){
                    mList.add(bean);
                    mAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Throwable e, String msg) {
                LogUtil.d("eeeeeeeeee",msg.toString());
            }
        },data);
    }

    private void setData(ApplyDetailBean bean) {
        GlideUtils.disPlayWithCircleDefautBg(bean.getIcon(),mIvIcon,this,R.mipmap.icon_head);
        mTvCom.setText(bean.getTitle());
        mTvNamePhone.setText(bean.getUserName()+"  "+bean.getUserTel());
        mTvType.setText(getString(R.string.resource_type)+"："+bean.getTypeName());
        if(TextUtils.isEmpty(bean.getRemark())){
            mLlMarks.setVisibility(View.GONE);
        }else {
            mLlMarks.setVisibility(View.VISIBLE);
            mTvMarks.setText(bean.getRemark());
            mTvMarkTime.setText(bean.getCreateTime());
        }
        if(TextUtils.isEmpty(bean.getRemark())){
            mLlMarks.setVisibility(View.GONE);
        }else {
            mLlMarks.setVisibility(View.VISIBLE);
            mTvMarks.setText(bean.getRemark());
            mTvMarkTime.setText(bean.getCreateTime());
        }
        if(TextUtils.isEmpty(bean.getReply())){

            mLlReplay.setVisibility(View.GONE);
        }else {
            mLlReplay.setVisibility(View.VISIBLE);
            mTvReplay.setText(bean.getRemark());
            mTvReplayTime.setText(bean.getCreateTime());
        }


    }

}
