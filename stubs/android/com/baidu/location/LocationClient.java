/* Stand-in for the Baidu location SDK (not served on Maven Central, needs native code): only the members the app calls. */
package com.baidu.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * 定位客户端：不重建定位设备，start() 后在主线程回调系统 LocationManager 已知的最后位置
 * （GPS 为 61，网络为 161，城市取 Location extras 的 "city"）；
 * 没有已知位置或没有定位权限时回调 62，不带城市。
 */
public class LocationClient {

    private static final String EXTRA_CITY = "city";

    private final Context mContext;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final List<BDAbstractLocationListener> mListeners = new ArrayList<>();
    private LocationClientOption mOption = new LocationClientOption();
    private boolean mStarted = false;

    private final Runnable mReport = new Runnable() {
        @Override
        public void run() {
            if (!mStarted) {
                return;
            }
            BDLocation location = currentLocation();
            for (BDAbstractLocationListener listener : new ArrayList<>(mListeners)) {
                listener.onReceiveLocation(location);
            }
        }
    };

    public LocationClient(Context context) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void setLocOption(LocationClientOption option) {
        mOption = option;
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        if (listener != null && !mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void unRegisterLocationListener(BDAbstractLocationListener listener) {
        mListeners.remove(listener);
    }

    public void start() {
        mStarted = true;
        mHandler.removeCallbacks(mReport);
        // Posts a single report from the system's last known position, while Baidu's client
        // locates anew and, with a scan span set, keeps reporting.
        mHandler.post(mReport);
    }

    public void stop() {
        mStarted = false;
        mHandler.removeCallbacks(mReport);
    }

    public boolean isStarted() {
        return mStarted;
    }

    private BDLocation currentLocation() {
        BDLocation result = new BDLocation();
        Location last = lastKnownLocation();
        if (last == null) {
            return result;
        }
        result.mLocType = LocationManager.GPS_PROVIDER.equals(last.getProvider())
                ? BDLocation.TypeGpsLocation : BDLocation.TypeNetWorkLocation;
        // These are the platform's raw coordinates, with no conversion to the coordinate type set
        // in the option as Baidu's client makes.
        result.mLatitude = last.getLatitude();
        result.mLongitude = last.getLongitude();
        Bundle extras = last.getExtras();
        if (mOption.mIsNeedAddress && extras != null) {
            // The city comes only from a "city" extra, while Baidu's client gets the address from
            // its own service.
            result.mCity = extras.getString(EXTRA_CITY);
        }
        return result;
    }

    private Location lastKnownLocation() {
        boolean granted = ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        LocationManager manager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        if (!granted || manager == null) {
            return null;
        }
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            try {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null) {
                    return location;
                }
            } catch (SecurityException | IllegalArgumentException e) {
                //该来源不可用，换下一个
            }
        }
        return null;
    }
}
