/*
 * Lists parks in a RecyclerView and acts on a tapped park according to from_type. Modes 1 and 3
 * return the park to the calling screen. Mode 5 switches the current park: locally when there is
 * no token, through a server request when there is one, by a third-party jump for type 6 entries,
 * or by simply closing when the park is already current. Any other mode opens
 * ApplyBindComActivity. The mode, list, product code and city arrive through the four-argument
 * constructor. The no-argument constructor serves system recreation, which is why
 * onSaveInstanceState writes these values and onBindView restores them before the adapter is built
 * from the list.
 */
package com.renralia.yq.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renralia.yq.R;
import com.renralia.yq.activities.ApplyBindComActivity;
import com.renralia.yq.activities.MainActivity;
import com.renralia.yq.adapter.ParkSelectAdapter;
import com.renralia.yq.bean.HomeNewBean;
import com.renralia.yq.bean.ParkByCityBean;
import com.renralia.yq.bottom.BottomItemFragment;
import com.renralia.yq.common.ActivityManager;
import com.renralia.yq.common.Constants;
import com.renralia.yq.net.MyObserver;
import com.renralia.yq.net.NetConfig;
import com.renralia.yq.net.RequestUtils;
import com.renralia.yq.utils.MyToast;
import com.renralia.yq.utils.NetStateUtils;
import com.renralia.yq.utils.SharePreferenceUtils;
import com.renralia.yq.utils.ThirdServicesJumpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 园区选择
 */
public class ParkSelectFragment extends BottomItemFragment {
    @BindView(R.id.rcv)
    RecyclerView mRcv;

    private ParkSelectAdapter mAdapte;
    /**
     * Held by reference as given, so the adapter and click handling see whatever list the caller
     * passed.
     */
    List<ParkByCityBean.ParksBean> list;
    /**
     * The default 0 matches none of the special modes, so taps fall through to the
     * ApplyBindComActivity branch.
     */
    private int from_type = 0;
    private String productCode;
    private String selectCity;

    public ParkSelectFragment() {
    }

    public ParkSelectFragment(int from_type, List<ParkByCityBean.ParksBean> list, String productCode, String selectCity) {
        this.from_type = from_type;
        this.list = list;
        this.productCode = productCode;
        this.selectCity = selectCity;
    }

    @Override
    public Object setLayout() {
        return R.layout.fragment_park_select;
    }

    @Override
    public void initData() {
        // The adapter gets list at construction, so list must already be restored when this runs
        // after recreation.
        mAdapte = new ParkSelectAdapter(getActivity(), new ParkSelectAdapter.CallBack() {
            @Override
            public void itemClick(int position) {
                if (NetStateUtils.isNetworkConnectedWithNotice(getActivity())) {
                    if (from_type == 1 || from_type == 3) {
                        //把选中的园区返回给上一页
                        Intent intent = new Intent();
                        intent.putExtra("DATA", list.get(position));
                        getActivity().setResult(Activity.RESULT_OK, intent);
                        getActivity().finish();
                    } else if (from_type == 5) {
                        // The city is stored before branching, so it is recorded even when the tap
                        // only jumps out or closes.
                        SharePreferenceUtils.putString(getActivity(), "LASTCITY", selectCity);//记录用户选择的城市
                        if (list.get(position).getType() == 6) {
                            ThirdServicesJumpUtils.jumpSelectTips(list.get(position).getUrl(), getActivity(), getFragmentManager(), "", "6", "");
                        } else if (list.get(position).getCurrentPark()) {
                            // The tapped park is already current, so no switch request is sent;
                            // the WebParkActivity entry is closed and this page finishes.
                            ActivityManager.getInstance().destoryActivityForName("WebParkActivity", true);
                            getActivity().finish();
                        } else {
                            //从园区列表选择园区
                            if (TextUtils.isEmpty(NetConfig.TOKEN)) {
                                //未登录时只在本地记录园区
                                Constants.PARKID = list.get(position).getId();
                                // Only the id is persisted here; PARK_NAME is kept in memory only.
                                SharePreferenceUtils.putInt(getContext(), "PARKID", Constants.PARKID);
                                Constants.PARK_NAME = list.get(position).getParkName();
                                MainActivity mainActivity = (MainActivity) ActivityManager.getInstance().findActivity(MainActivity.class);
                                if (mainActivity != null) mainActivity.changeTab();
                                // This clears every screen above MainActivity, so the user lands
                                // back on the main tabs with the new park.
                                ActivityManager.getInstance().finishAllExcept(MainActivity.class);
                            } else {
                                //已登录时通过接口切换园区
                                changePark(list.get(position).getId(), list.get(position).getParkName());
                            }

                        }

                    } else {
                        // The mode is forwarded so the next screen knows which flow opened it.
                        Intent intent = new Intent(getActivity(), ApplyBindComActivity.class);
                        intent.putExtra("DATA", list.get(position));
                        intent.putExtra("FROM_TYPE", from_type);
                        startActivity(intent);
                    }

                }
            }
        }, list);
        mRcv.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRcv.setAdapter(mAdapte);
    }

    @Override
    public void initEvents() {

    }

    @Override
    public void onBindView(Bundle savedInstanceState, View view) {
        mUnbinder = ButterKnife.bind(this, view);
        // The list == null check means restored values are used only when the constructor did not
        // supply them, as on a rebuild through the no-argument constructor.
        if (savedInstanceState != null && list == null) {
            //系统重建时取回园区列表
            from_type = savedInstanceState.getInt("FROM_TYPE");
            list = (List<ParkByCityBean.ParksBean>) savedInstanceState.getSerializable("DATA");
            productCode = savedInstanceState.getString("PRODUCTCODE");
            selectCity = savedInstanceState.getString("CITY");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("FROM_TYPE", from_type);
        // The list is copied into an ArrayList because putSerializable needs a Serializable object
        // and the field is only typed as List. A null list is saved as null.
        outState.putSerializable("DATA", list == null ? null : new ArrayList<>(list));
        outState.putString("PRODUCTCODE", productCode);
        outState.putString("CITY", selectCity);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Asks the adapter to refresh each time the page returns to the foreground.
        mAdapte.notifyData();
    }


    private void changePark(int parkId, String parkName) {
        //切换用户所在的园区 接口
        if (Constants.CLIENTCODE.contains("CYYQ".toLowerCase())) {
            commonChang(parkId);
        } else {
            specialChang(parkId, parkName);
        }

    }

    private void specialChang(int parkId, String parkName) {
        Map<String, Object> map = new HashMap<>();
        map.put("parkId", parkId);
        RequestUtils.postChangeSpecialPark(getActivity(), new MyObserver<List<HomeNewBean>>(getActivity(), true) {
            @Override
            public void onSuccess(List<HomeNewBean> datas) {

                // A null result leaves the current park unchanged, yet the screen stack is still
                // cleared back to MainActivity below.
                if (datas != null) {
                    Constants.PARKID = parkId;
                    Constants.PARK_NAME = parkName;
                    SharePreferenceUtils.putInt(getActivity(), "PARKID", Constants.PARKID);
                    // The same id is written under two preference keys, PARKID and PARKADID, so
                    // both readers see the new park.
                    SharePreferenceUtils.putInt(getActivity(), "PARKADID", Constants.PARKID);
                    //刷新 看台，我的
                    MainActivity mainActivity = (MainActivity) ActivityManager.getInstance().findActivity(MainActivity.class);
                    if (mainActivity != null) {
                        // Two tabs are refreshed from the returned data, each chosen by its code,
                        // and only if MainActivity is still alive.
                        mainActivity.refreshTabFragmentByCode("p_kzt_page", datas);
                        mainActivity.refreshTabFragmentByCode("p_wd_page", datas);
                    }
                }
                ActivityManager.getInstance().finishAllExcept(MainActivity.class);
            }

            @Override
            public void onFailure(Throwable e, String errorMsg) {
                // On failure, only the error text is shown and this page stays open, so the user
                // can pick again.
                MyToast.show(getActivity(), errorMsg);
            }
        }, map);
    }

    private void commonChang(int parkId) {
        Map<String, Object> map = new HashMap<>();
        map.put("parkId", parkId);
        RequestUtils.postChangePark(getActivity(), new MyObserver<Object>(getActivity(), true) {
            @Override
            public void onSuccess(Object datas) {
                MainActivity mainActivity = (MainActivity) ActivityManager.getInstance().findActivity(MainActivity.class);
                if (mainActivity != null) mainActivity.refreash(true);
                ActivityManager.getInstance().finishAllExcept(MainActivity.class);
            }

            @Override
            public void onFailure(Throwable e, String errorMsg) {
                MyToast.show(getActivity(), errorMsg);
            }
        }, map);
    }


}
