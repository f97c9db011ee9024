/*
 * Lists home "wall" entries in a vertical RecyclerView and opens each one in a web page. The
 * adapter is built over listComWall itself, so refreash updates the shown rows by replacing that
 * list's contents and notifying the adapter. A non-empty list shows the section, and an empty one
 * hides it. Tapping "more" opens the full wall screen. The adapter is created in onBindView, and
 * refreash and initData both use it, so the view must be bound before either of them runs.
 */
package com.renralia.yq.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renralia.yq.R;
import com.renralia.yq.activities.ComWallListActivity;
import com.renralia.yq.adapter.ComWallAdapter;
import com.renralia.yq.bean.HomeItemBean;
import com.renralia.yq.bottom.BottomItemFragment;
import com.renralia.yq.utils.NetStateUtils;
import com.renralia.yq.web.WebActivity;

import java.util.ArrayList;
import java.util.List;

public class HomeComWallFragment extends BottomItemFragment {
    @BindView(R.id.tv_com_wall_more)
    TextView mTvComWallMore;
    @BindView(R.id.rcv_com_wall)
    RecyclerView mRcvComWall;
    @BindView(R.id.ll_wall)
    LinearLayout mLlWall;

    private ComWallAdapter mComWallAdapter;
    /**
     * Shared with the adapter as its data, so this list must be changed in place, not reassigned.
     */
    List<HomeItemBean> listComWall = new ArrayList<>();



    @Override
    public Object setLayout() {
        return R.layout.item_find_wall;
    }

    @Override
    public void initData() {
        // With no stored entries it leaves visibility alone, so a section hidden by refreash stays
        // hidden.
        if(listComWall.size()>0) {
            mLlWall.setVisibility(View.VISIBLE);
            mRcvComWall.setVisibility(View.VISIBLE);
            mComWallAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void initEvents() {

    }

    @Override
    public void onBindView(Bundle savedInstanceState, View rootView) {

        mUnbinder = ButterKnife.bind(this, rootView);

        mRcvComWall.setLayoutManager(new LinearLayoutManager(getActivity()));
        mComWallAdapter = new ComWallAdapter(getActivity(), new ComWallAdapter.CallBack() {

            @Override
            public void itemClick(int postion) {
                if (!NetStateUtils.isNetworkConnectedWithNotice(getActivity())) {
                    return;
                }
                Intent intent = new Intent(getActivity(), WebActivity.class);
                // The entry's user name and phone go along with its URL, and SHOW is set to true.
                intent.putExtra("WEB", listComWall.get(postion).getUrl());
                intent.putExtra("NAME", listComWall.get(postion).getUserName());
                intent.putExtra("PHONE", listComWall.get(postion).getUserTel());
                intent.putExtra("SHOW", true);
                startActivity(intent);
            }
        }, listComWall);
        mRcvComWall.setAdapter(mComWallAdapter);


        // Replays inherited items now that the adapter exists, since refreash needs it.
        if(mHomeItemBeanList!=null&&mHomeItemBeanList.size()>0){
            refreash(mHomeItemBeanList);
        }
    }

    @OnClick(R.id.tv_com_wall_more)
    public void onViewClicked() {
        if (!NetStateUtils.isNetworkConnectedWithNotice(getActivity())) {
            return;
        }
        startActivity(ComWallListActivity.class);
    }

    /**
     * The caller must pass a non-null list. An empty list hides the section but keeps the old
     * entries in listComWall, so a later initData call shows them again.
     */
    public void refreash(List<HomeItemBean> homeItemBeanList)
    {
        if (homeItemBeanList.size() > 0) {
            mLlWall.setVisibility(View.VISIBLE);
            mRcvComWall.setVisibility(View.VISIBLE);
            listComWall.clear();
            listComWall.addAll(homeItemBeanList);
            mComWallAdapter.notifyDataSetChanged();
        } else {
            mLlWall.setVisibility(View.GONE);
            mRcvComWall.setVisibility(View.GONE);
        }
    }
}
