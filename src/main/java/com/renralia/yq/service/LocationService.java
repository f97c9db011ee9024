/*
 * Wraps a LocationClient that is configured once at construction with a fixed set of options;
 * listeners are registered on it, and start and stop are passed straight through.
 */
package com.renralia.yq.service;

import android.content.Context;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

/**
 * 类描述：百度定位封装（普通类，不是 Android Service）
 */
public class LocationService {

    private LocationClient mClient;

    public LocationService(Context context) {
        mClient = new LocationClient(context);
        // The option is applied before any start, so the first fix already uses these settings.
        mClient.setLocOption(getDefaultOption());
    }

    /**
     * 默认定位参数：高精度、百度经纬度、带地址（城市从地址里取）、只定位一次
     */
    private LocationClientOption getDefaultOption() {
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setCoorType("bd09ll");
        option.setScanSpan(0);
        option.setIsNeedAddress(true);
        return option;
    }

    public void registerListener(BDAbstractLocationListener listener) {
        mClient.registerLocationListener(listener);
    }

    public void unregisterListener(BDAbstractLocationListener listener) {
        mClient.unRegisterLocationListener(listener);
    }

    public void start() {
        mClient.start();
    }

    public void stop() {
        mClient.stop();
    }
}
