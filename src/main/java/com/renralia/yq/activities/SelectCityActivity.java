/*
 * Lets the user pick a city from a server-supplied list and hands the chosen name back to the
 * caller as the "CITY" extra with RESULT_OK. It also locates the device through a Baidu location
 * listener, which writes the city and coordinates into shared static fields on Constants and shows
 * the located city at the top. onCreate registers the listener before the list is requested, and
 * location only starts after the list loads successfully. The permission check uses request code
 * 1003, and a return with request code 1001 restarts location once permission is held.
 */
package com.renralia.yq.activities;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.renralia.yq.R;
import com.renralia.yq.adapter.CitySelectAdapter;
import com.renralia.yq.base.BaseTitleActivity;
import com.renralia.yq.bean.CityListBean;
import com.renralia.yq.common.Constants;
import com.renralia.yq.net.MyObserver;
import com.renralia.yq.net.RequestUtils;
import com.renralia.yq.service.LocationService;
import com.renralia.yq.utils.InparkTheamUtils;
import com.renralia.yq.utils.MyToast;
import com.renralia.yq.utils.PermissionUtil;
import com.renralia.yq.widget.popup.PermissionPop;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 选择城市页面
 */
public class SelectCityActivity extends BaseTitleActivity {


    @BindView(R.id.tv_city)
    TextView mTvCity;
    @BindView(R.id.tv_relocate)
    TextView mTvRelocate;
    @BindView(R.id.rcv)
    RecyclerView mRcv;

    /**
     * Created and given its listener in initLocation, which onCreate runs before anything can
     * start it.
     */
    public LocationService locationService;
    private BDAbstractLocationListener mMylistener;//定位
    private PermissionPop mPermissionDailog;

    /**
     * The same list instance is handed to the adapter, so it is always cleared and refilled in
     * place rather than replaced.
     */
    List<CityListBean> cityList = new ArrayList<>();
    private CitySelectAdapter mAdapter;

    @Override
    public String setTitle() {
        return getString(R.string.select_city);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The listener is also unregistered here, so no location callback touches the views once
        // the activity is stopped.
        locationService.stop();
        locationService.unregisterListener(mMylistener); //注销掉监听
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        locationService.registerListener(mMylistener);//回到页面（如从设置页返回）后重新注册监听
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ButterKnife.bind(this);
        // This must run before initData, because a successful list load calls
        // checkLocationPermission, which may start locationService at once.
        initLocation();
        initView();
        initData();

    }

    private void initView() {
        InparkTheamUtils.setTextColor(mTvRelocate, R.color._007cc8, this);
        mAdapter = new CitySelectAdapter(this, new CitySelectAdapter.CallBack() {
            @Override
            public void itemClick(int position) {
                Intent resultIntent = new Intent();
                // The position comes from the adapter, which reads the same cityList, so the index
                // matches the row that was tapped.
                resultIntent.putExtra("CITY", cityList.get(position).getName());
                SelectCityActivity.this.setResult(Activity.RESULT_OK, resultIntent);
                finish();
            }
        }, cityList);

        mRcv.setLayoutManager(new LinearLayoutManager(this));
        mRcv.setAdapter(mAdapter);

    }


    private void initData() {
        HashMap<String, Object> params = new HashMap<String, Object>();
        // The request sends an empty parameter map; a null result or a failure leaves the list
        // empty and never reaches the permission check, so location is not started.
        RequestUtils.postGetCityList(this, new MyObserver<List<CityListBean>>(this, true) {
            @Override
            public void onSuccess(List<CityListBean> result) {
                if (result != null) {
                    cityList.clear();
                    cityList.addAll(result);
                    mAdapter.notifyDataSetChanged();
                    // Location is requested only after the list is shown, and again each time the
                    // list reloads successfully.
                    checkLocationPermission();

                }
            }

            @Override
            public void onFailure(Throwable e, String errorMsg) {

            }
        }, params);

    }

    @Override
    public Activity setActivity() {
        return this;
    }

    @Override
    public int setLayout() {
        return R.layout.activity_select_city;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stopping again here is harmless after onStop and covers any path where the activity is
        // destroyed while the service still runs.
        if (locationService != null) {
            locationService.stop();
        }
    }


    private void initLocation() {
        locationService = new LocationService(this);
        mMylistener = new BDAbstractLocationListener() {

            @Override
            public void onReceiveLocation(BDLocation location) {
                if (null != location && location.getLocType() != BDLocation.TypeServerError) {

                    // When the location has no city name, a fixed default city is stored and the
                    // service keeps running, so later callbacks can still replace it. A non-empty
                    // city also stores the coordinates and stops the service after this one fix.
                    if (TextUtils.isEmpty(location.getCity())) {
                        Constants.LOCAL_CITY = "深圳市";

                    } else {
                        Constants.LOCAL_CITY = location.getCity();
                        Constants.longtitude = location.getLongitude();
                        Constants.latitude = location.getLatitude();
                        locationService.stop();
                    }
                } else {
                    // On a null or server-error location, LOCAL_CITY keeps whatever value it
                    // already held, and the line below still displays it.
                    MyToast.show(SelectCityActivity.this, getString(R.string.location_err_tips));
                }
                // Shows the name without its last character; for example, a four-character name
                // stored in LOCAL_CITY displays its first three characters.
                mTvCity.setText(Constants.LOCAL_CITY.substring(0, Constants.LOCAL_CITY.length() - 1));

            }

            @Override
            public void onConnectHotSpotMessage(String s, int i) {
                super.onConnectHotSpotMessage(s, i);
            }

            @Override
            public void onLocDiagnosticMessage(int locType, int diagnosticType, String diagnosticMessage) {
                super.onLocDiagnosticMessage(locType, diagnosticType, diagnosticMessage);
                // Only the specific diagnostic type combinations checked below raise the error
                // toast; every other diagnostic is ignored.
                if (locType == 67 /*离线定位失败*/) {
                    switch (diagnosticType) {
                        case 3:
                            MyToast.show(SelectCityActivity.this, getString(R.string.location_err_tips));
                            break;

                    }
                } else if (locType == 62 /*无法获取位置信息*/) {
                    if (diagnosticType >= 4 && diagnosticType <= 9) {
                        MyToast.show(SelectCityActivity.this, getString(R.string.location_err_tips));
                    }
                } else if (locType == BDLocation.TypeServerError) {
                    if (diagnosticType == 8) {
                        MyToast.show(SelectCityActivity.this, getString(R.string.location_err_tips));
                    }
                }
            }


        };
        locationService.registerListener(mMylistener);//注册定位监听接口

    }

    /**
     * 判断定位权限
     */
    private void checkLocationPermission() {

        // Without permission, a bottom popup explains the request while the system dialog is
        // shown; that popup is closed in onRequestPermissionsResult under the same code 1003.
        if (!PermissionUtil.hasPermission(SelectCityActivity.this, PermissionUtil.LOCATION)) {
            mPermissionDailog = PermissionPop.getInstance();
            mPermissionDailog.showBottomPopWindow(this, getString(R.string.permission_location));
            PermissionUtil.requestPermission(SelectCityActivity.this, PermissionUtil.LOCATION, 1003);
        } else {
            locationService.start();
        }

    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);


        switch (requestCode) {

            case 1003:
                // mPermissionDailog is set in the branch that issues request 1003, so it is
                // present when this case runs.
                mPermissionDailog.closePopupWindow();
                if (grantResults.length > 0) {
                    for (int i = 0; i < grantResults.length; i++) {
                        // One denied entry is enough to stop. If the system will no longer show a
                        // rationale, the user is sent toward settings; otherwise a denial toast is
                        // shown. In both cases location is not started.
                        if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                            //请求拒绝了的处理方法
                            if (!shouldShowRequestPermissionRationale(PermissionUtil.LOCATION[0])) {
                                MyToast.show(this, "无定位权限");
                                toSet(SelectCityActivity.this);
                            } else {
                                MyToast.show(this, "拒绝定位授权");
                            }
                            return;
                        }
                    }
                    locationService.start();
                } else {
                    // An empty result array gets the same settings redirect, but only when no
                    // rationale would be shown.
                    if (!shouldShowRequestPermissionRationale(PermissionUtil.LOCATION[0])) {
                        MyToast.show(this, "无定位权限");
                        toSet(SelectCityActivity.this);
                    }
                }
                break;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1001) {
            // Permission is checked again because the user may have come back without granting it.
            if (PermissionUtil.hasPermission(SelectCityActivity.this, PermissionUtil.LOCATION)) {
                locationService.start();
            }

        }

    }

    @OnClick({R.id.tv_city, R.id.tv_relocate})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Only the relocate view has a case, so a click on the city text does nothing;
            // relocating repeats the permission check, which starts location at once when
            // permission is already granted.
            case R.id.tv_relocate:
                checkLocationPermission();
                break;
        }
    }
}
