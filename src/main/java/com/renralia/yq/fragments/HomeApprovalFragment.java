/*
 * Shows a pending-approval banner on the home screen and opens the approval screen when its link
 * is tapped. Items come in through refreash, either from the inherited mHomeItemBeanList when the
 * view is bound or from a later outside call. The first item's content becomes the count in the
 * sentence. refreash also sets a flag, so a later initData call can put the same text back once.
 * The view fields used by refreash and initData are assigned in onBindView, so binding must happen
 * before either of them runs.
 */
package com.renralia.yq.fragments;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renralia.yq.R;
import com.renralia.yq.activities.ApprovalActivity;
import com.renralia.yq.bean.HomeItemBean;
import com.renralia.yq.bottom.BottomItemFragment;
import com.renralia.yq.utils.BuriedPointsUtils;
import com.renralia.yq.utils.NetStateUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class HomeApprovalFragment extends BottomItemFragment {
    @BindView(R.id.tv_approval_num)
    TextView mTvApprovalNum;
    @BindView(R.id.tv_toapproval)
    TextView mTvToapproval;
    @BindView(R.id.ll_item)
    LinearLayout mLlItem;
    /**
     * Set by refreash and cleared by initData, so initData puts the text back only once after each
     * refreash that had items.
     */
    private boolean isRefreash = false;
    /**
     * A private copy of the last non-empty list passed to refreash. Only index 0 is ever read.
     */
    private List<HomeItemBean> mItemBeanList = new ArrayList<>();


    @Override
    public Object setLayout() {
        return R.layout.fragment_approval;
    }

    @Override
    public void initData() {
        // Both checks are needed: the flag alone is not enough, because get(0) would throw on an
        // empty list.
        if(isRefreash&&mItemBeanList.size()>0){
            isRefreash = false;
            mLlItem.setVisibility(View.VISIBLE);
            // Same text as refreash builds, for example content "3" gives you_have + "3" +
            // approval_to_do.
            mTvApprovalNum.setText(getString(R.string.you_have) + mItemBeanList.get(0).getContent() + getString(R.string.approval_to_do));
        }

    }

    @Override
    public void initEvents() {

    }

    @Override
    public void onBindView(Bundle savedInstanceState, View rootView) {
        // Binding has to happen first, because refreash below writes to mLlItem and
        // mTvApprovalNum.
        mUnbinder = ButterKnife.bind(this, rootView);


        if(mHomeItemBeanList!=null&&mHomeItemBeanList.size()>0){
            refreash(mHomeItemBeanList);
        }
    }

    /**
     * The caller must pass a non-null list, since size() is called on it. An empty list changes
     * nothing, so the earlier items, visibility and text stay. A non-empty list replaces the
     * stored copy and arms the flag for initData.
     */
    public void refreash(List<HomeItemBean> homeItemBeanList) {
        if (homeItemBeanList.size() > 0) {
            mItemBeanList.clear();
            mLlItem.setVisibility(View.VISIBLE);
            mItemBeanList.addAll(homeItemBeanList);
            isRefreash = true;
            mTvApprovalNum.setText(getString(R.string.you_have) + homeItemBeanList.get(0).getContent() + getString(R.string.approval_to_do));
        }
    }

    @OnClick(R.id.tv_toapproval)
    public void onViewClicked() {
        // With no connection the tap ends here, and no event is recorded.
        if (!NetStateUtils.isNetworkConnectedWithNotice(getActivity())) {
            return;
        }
        Map<String, String> params = null;
        // Records the "f_approval" event with null params before leaving for the approval screen.
        BuriedPointsUtils.saveOrPush("f_approval", params, getActivity());
        startActivity(ApprovalActivity.class);
    }
}
