/*
 * Lists the home page's personal function entries in a vertical RecyclerView and handles taps on
 * them. onBindView creates the adapter over mList and loads any items in mHomeItemBeanList through
 * refreash. initEvents needs that adapter and registers the item click handler. Each tap is
 * recorded; forward type "3" then opens the market web page, or login when no token is held, and
 * every other type is handled by item code in doAction.
 */
package com.renralia.yq.fragments;

import android.content.Intent;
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
import com.renralia.yq.activities.LoginActivity;
import com.renralia.yq.activities.MyBusinessListActivity;
import com.renralia.yq.activities.MyParkActivityListActivity;
import com.renralia.yq.activities.SetActivity;
import com.renralia.yq.adapter.HomeMyFunctionAdapter;
import com.renralia.yq.bean.HomeItemBean;
import com.renralia.yq.bottom.BottomItemFragment;
import com.renralia.yq.common.Constants;
import com.renralia.yq.net.NetConfig;
import com.renralia.yq.utils.BuriedPointsUtils;
import com.renralia.yq.utils.UrlUtils;
import com.renralia.yq.web.WebActivity;

import java.util.ArrayList;
import java.util.List;

public class HomeMyFunctionFragment extends BottomItemFragment {
    @BindView(R.id.rcv)
    RecyclerView mRcv;
    private HomeMyFunctionAdapter mAdapter;

    /**
     * refreash refills this list rather than replacing it, so it stays the same object that was
     * passed to the adapter.
     */
    List<HomeItemBean> mList = new ArrayList<>();
    /**
     * Incremented on each item click.
     */
    int count = 1;
    @Override
    public Object setLayout() {
        return R.layout.item_home_type5;
    }

    @Override
    public void initEvents() {
        // mAdapter is created in onBindView, so this relies on onBindView having run first.
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                String  forwardType = mList.get(position).getForwardType();

                BuriedPointsUtils.saveOrPush(mList.get(position).getCode(),null,getActivity());
                count++;

                // Market entries need a token. Without one the user goes to login; otherwise the
                // URL is built from the item's URL, the token, Constants.URL_MARKET and the park
                // id, which is left out when it is 0.
                if (forwardType.equals("3"))
                {
                    if (TextUtils.isEmpty(NetConfig.TOKEN))
                    {
                        startActivity(LoginActivity.class);

                    }else {
                        Intent intent =new Intent(getActivity(), WebActivity.class);

                        intent.putExtra("WEB",UrlUtils.getUrl(mList.get(position).getUrl()) + "token=" + NetConfig.TOKEN+
                                Constants.URL_MARKET + ((Constants.PARKID==0)?"":Constants.PARKID));
                        startActivity(intent);
                    }
                }else {
                    doAction(position);
                }

            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    public void onBindView(Bundle savedInstanceState, View mContent) {
        mUnbinder = ButterKnife.bind(this, mContent);

        mRcv.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new HomeMyFunctionAdapter(R.layout.item_myfunction, mList);
        mRcv.setAdapter(mAdapter);

        if (mHomeItemBeanList != null && mHomeItemBeanList.size() > 0) {
            refreash(mHomeItemBeanList);
        }
    }


    //点击事件
    private void doAction(int position) {

        // Company and activity entries go to login first when no token is held. Codes other than
        // the three listed do nothing.
        String code = mList.get(position).getCode();

        switch (code) {
            case "f_mine_setting":
                //设置
                startActivity(SetActivity.class);
                break;
            case "f_mine_company":
                //我的企业
                if (TextUtils.isEmpty(NetConfig.TOKEN)) {
                    startActivity(LoginActivity.class);
                } else {
                    startActivity(MyBusinessListActivity.class);
                }
                break;
            case "f_mine_activity":
                //我的活动
                if (TextUtils.isEmpty(NetConfig.TOKEN)) {
                    startActivity(LoginActivity.class);
                } else {
                    Intent intent = new Intent(getActivity(), MyParkActivityListActivity.class);
                    intent.putExtra("MYACTIVITY", true);
                    startActivity(intent);
                }
                break;

        }
    }

    /**
     * Replaces the entries and redraws the list. Null or empty input is ignored and the current
     * entries stay. It needs mAdapter, so it can only run after onBindView.
     */
    public void refreash(List<HomeItemBean> list) {
        if (list != null && list.size() > 0) {

            mList.clear();
            mList.addAll(list);
            mAdapter.notifyDataSetChanged();
        }
    }

}
