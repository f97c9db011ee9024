/*
 * Shows the home to-do task card: a title with the task count and a RecyclerView of tasks, or an
 * empty-state message. refreash turns the first item's DataBean entries into HomeItemBeans in
 * list, the same list the adapter was built with, and notifies the adapter. setUrlData supplies
 * the total count and the "more" URL from the first item. Tapping a task or tv_more opens
 * WebActivity with a URL built from the target, the token, Constants.URL_MARKET and the park id.
 */
package com.renralia.yq.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renralia.yq.R;
import com.renralia.yq.adapter.AgencyTaskAdapter;
import com.renralia.yq.bean.DataBean;
import com.renralia.yq.bean.HomeItemBean;
import com.renralia.yq.bottom.BottomItemFragment;
import com.renralia.yq.common.Constants;
import com.renralia.yq.net.NetConfig;
import com.renralia.yq.utils.BuriedPointsUtils;
import com.renralia.yq.utils.NetStateUtils;
import com.renralia.yq.utils.StringUtils;
import com.renralia.yq.utils.UrlUtils;
import com.renralia.yq.web.WebActivity;

import java.util.ArrayList;
import java.util.List;

public class HomeAgencyTaskFragment extends BottomItemFragment {
    @BindView(R.id.tv_more)
    TextView mTvMore;
    @BindView(R.id.rcv)
    RecyclerView mRcv;
    @BindView(R.id.ll_title)
    LinearLayout mLlTitle;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.iv_arrow)
    ImageView mIvArrow;
    @BindView(R.id.iv_icon)
    ImageView mIvIcon;
    @BindView(R.id.tv_tips)
    TextView mTvTips;
    @BindView(R.id.tv_retry)
    TextView mTvRetry;
    @BindView(R.id.ll_nonet)
    LinearLayout mLlNonet;

    /**
     * Passed to AgencyTaskAdapter itself; refreash clears and refills it in place, so the adapter
     * sees the new rows after notifyDataSetChanged.
     */
    List<HomeItemBean> list = new ArrayList<>();
    private AgencyTaskAdapter mAdapter;
    /**
     * Total shown in the title; 0 until setUrlData runs.
     */
    private int count=0;

    private boolean isRefreash=false;
    /**
     * Target of tv_more, set only by setUrlData.
     */
    private String moreUrl;

    @Override
    public Object setLayout() {
        return R.layout.fragment_home_agencytask;
    }

    @Override
    public void initEvents() {
    }

    @Override
    public void initData() {

        // After a refresh that found tasks, shows the title with the count and redraws the list;
        // the flag is cleared so this runs once per refresh.
        if (isRefreash&&list.size()>0){
            mLlTitle.setVisibility(View.VISIBLE);
            mAdapter.notifyDataSetChanged();
            isRefreash=false;
            settitle();
        }
    }

    private void settitle(){
        // Appends the count in parentheses and colors only that part: with count 3 the text is the
        // title followed by "(3)", and only "(3)" gets the color.
        String title=getActivity().getString(R.string.agency_task);
        String s2="("+count+")";
        StringUtils.setPositionStrColor(mTvTitle,title+s2,s2, ContextCompat.getColor(getActivity(),R.color._f24724));
    }

    @Override
    public void onBindView(Bundle savedInstanceState, View view) {
        mUnbinder = ButterKnife.bind(this, view);
        mRcv.setLayoutManager(new LinearLayoutManager(getActivity()));
        mTvMore.setText("全部");
        mTvTitle.setText(getActivity().getString(R.string.agency_task));
        mIvArrow.setVisibility(View.VISIBLE);
        // The cast requires ll_title to sit in a LinearLayout; its right margin is then set to 0.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mLlTitle.getLayoutParams();
        layoutParams.rightMargin=0;
        mLlTitle.setLayoutParams(layoutParams);

        mAdapter = new AgencyTaskAdapter(getActivity(), new AgencyTaskAdapter.CallBack() {
            @Override
            public void itemClick(int i) {
                // Returns without opening anything when isNetworkConnectedWithNotice reports no
                // connection.
                if (!NetStateUtils.isNetworkConnectedWithNotice(getActivity())){
                    return;
                }
                BuriedPointsUtils.saveOrPush("f_to_do_task",null,getActivity());
                Intent intent = new Intent(getActivity(), WebActivity.class);
                // The task URL goes through UrlUtils.getUrl, then "token=" and the token,
                // Constants.URL_MARKET and the park id, with nothing in place of the id when
                // PARKID is 0.
                intent.putExtra("WEB", UrlUtils.getUrl(list.get(i).getUrl()) + "token=" + NetConfig.TOKEN  + Constants.URL_MARKET + (Constants.PARKID == 0 ? "" : Constants.PARKID));
                startActivity(intent);
            }
        },list);
        // The adapter must be set before refreash, which ends with mAdapter.notifyDataSetChanged.
        mRcv.setAdapter(mAdapter);
        refreash(mHomeItemBeanList);
    }

    @OnClick(R.id.tv_more)
    public void onViewClicked() {
        if (!NetStateUtils.isNetworkConnectedWithNotice(getActivity())){
            return;
        }
        BuriedPointsUtils.saveOrPush("f_to_do_task",null,getActivity());
        Intent intent = new Intent(getActivity(), WebActivity.class);
        intent.putExtra("WEB", UrlUtils.getUrl(moreUrl) + "token=" + NetConfig.TOKEN  + Constants.URL_MARKET + (Constants.PARKID == 0 ? "" : Constants.PARKID));
        startActivity(intent);
    }

    public void refreash(List<HomeItemBean> homeItemBean) {
        // Cleared first, so a null or empty input leaves the adapter with no rows.
        this.list.clear();
        // Tasks come only from the first element's data list; with none, the empty state shows the
        // no-task text without a retry button.
        if (homeItemBean!=null && homeItemBean.size()>0 && homeItemBean.get(0).getData().size()>0){
            mLlTitle.setVisibility(View.VISIBLE);
            mLlNonet.setVisibility(View.GONE);

            for (int i = 0; i < homeItemBean.get(0).getData().size(); i++) {
                // Each entry is cast to DataBean and null entries are skipped, so list can hold
                // fewer rows than the data list.
                DataBean dataBean = (DataBean) homeItemBean.get(0).getData().get(i);
                if (dataBean!=null){
                    HomeItemBean homeItemBean1=new HomeItemBean();
                    homeItemBean1.setCreateTime(dataBean.getCreateTime());
                    homeItemBean1.setTitle(dataBean.getTitle());
                    homeItemBean1.setId(dataBean.getId());
                    homeItemBean1.setUrl(dataBean.getUrl());
                    homeItemBean1.setStatus(dataBean.getStatus());
                    list.add(homeItemBean1);
                }
            }
            // Lets the next initData update the title and count.
            isRefreash=true;
        }else{
            mLlTitle.setVisibility(View.GONE);
            mLlNonet.setVisibility(View.VISIBLE);
            mTvRetry.setVisibility(View.GONE);
            mTvTips.setText(getString(R.string.no_task));
            mIvIcon.setImageResource(R.mipmap.nodata_approval_golden);
        }
        mAdapter.notifyDataSetChanged();
    }

    public void setUrlData(List<HomeItemBean> homeItemBean){
        // Reads only the first element, so the list must have at least one.
        moreUrl=homeItemBean.get(0).getUrl();
        count=homeItemBean.get(0).getTotal();
    }

}
