/*
 * Shows home notices as an auto-scrolling vertical ticker inside a row that is hidden when there
 * are no notices. refreash copies the given items into noticeBeanList, sets the row's visibility
 * and notifies the ticker, and onBindView calls it when mHomeItemBeanList already holds items. A
 * tap on a ticker item or on the row checks connectivity first. It then opens NoticeActivity when
 * Constants.LOGINBEAN is set and LoginActivity when it is not.
 */
package com.renralia.yq.fragments;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renralia.yq.R;
import com.renralia.yq.activities.LoginActivity;
import com.renralia.yq.activities.NoticeActivity;
import com.renralia.yq.bean.HomeItemBean;
import com.renralia.yq.bottom.BottomItemFragment;
import com.renralia.yq.common.Constants;
import com.renralia.yq.common.OnDelayClickListener;
import com.renralia.yq.utils.BuriedPointsUtils;
import com.renralia.yq.utils.NetStateUtils;
import com.renralia.yq.widget.BaseAutoScrollTextView;
import com.renralia.yq.widget.VerticalLampView;

import java.util.ArrayList;
import java.util.List;

public class HomeNoticeFragment extends BottomItemFragment {
    @BindView(R.id.verticallampview)
    VerticalLampView mVerticallampview;
    @BindView(R.id.ll_item)
    LinearLayout mLlItem;
    /**
     * Handed to the ticker in initData. refreash clears and refills this same list object rather
     * than replacing it.
     */
    List<HomeItemBean> noticeBeanList = new ArrayList<>();
    /**
     * Set when refreash receives a non-empty list and cleared in initData after the row is shown
     * again, so that catch-up runs once per refresh.
     */
    private boolean isRefreash = false;

    @Override
    public Object setLayout() {
        return R.layout.item_home_type2;
    }

    @Override
    public void initEvents() {
        mVerticallampview.setLampItemClickListener(new BaseAutoScrollTextView.LampItemClickListener() {
            @Override
            public void onItemClick(int position, HomeItemBean info) {
                if (!NetStateUtils.isNetworkConnectedWithNotice(getActivity()))
                    return;
                if (Constants.LOGINBEAN != null) {
                    startActivity(NoticeActivity.class);
                } else {
                    startActivity(LoginActivity.class);
                }
            }
        });

        mLlItem.setOnClickListener(new OnDelayClickListener() {
            @Override
            protected void onDelayClick(View v) {
                // The tracking event is saved before the network check, so a tap is recorded even
                // when the device is offline.
                BuriedPointsUtils.saveOrPush("f_park_announcement", null, getActivity());
                if (!NetStateUtils.isNetworkConnectedWithNotice(getActivity()))
                    return;
                if (Constants.LOGINBEAN != null) {
                    startActivity(NoticeActivity.class);
                } else {
                    startActivity(LoginActivity.class);
                }
            }
        });
    }

    @Override
    public void initData() {
        mVerticallampview.setData(noticeBeanList);
        mVerticallampview.setTimer(3000);
        mVerticallampview.start();
        // The row is re-shown and the ticker re-notified only when there are notices and a refresh
        // is still pending. Otherwise initData just restarts the ticker.
        if (noticeBeanList.size() > 0) {
            if (isRefreash) {
                isRefreash = false;
                mLlItem.setVisibility(View.VISIBLE);
                mVerticallampview.notifyChange(noticeBeanList);
            }
        }
    }

    @Override
    public void onBindView(@Nullable Bundle savedInstanceState, View view) {
        mUnbinder = ButterKnife.bind(this, view);
        if (mHomeItemBeanList != null && mHomeItemBeanList.size() > 0) {
            refreash(mHomeItemBeanList);
        }
    }

    public void refreash(List<HomeItemBean> list) {
        noticeBeanList.clear();
        // An empty list hides the whole row, but the ticker is still notified below so that it
        // drops any old notices.
        if (list.size() > 0) {
            isRefreash = true;
            mLlItem.setVisibility(View.VISIBLE);
            noticeBeanList.addAll(list);
        } else {
            mLlItem.setVisibility(View.GONE);
        }
        mVerticallampview.notifyChange(noticeBeanList);
    }
}
