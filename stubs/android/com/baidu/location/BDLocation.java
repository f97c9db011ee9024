/* Stand-in for the Baidu location SDK (not served on Maven Central, needs native code): only the members the app calls. */
package com.baidu.location;

/**
 * 定位结果：由 LocationClient 根据系统已知的最后位置填写
 */
public class BDLocation {

    public static final int TypeGpsLocation = 61;
    public static final int TypeCriteriaException = 62;
    public static final int TypeNetWorkLocation = 161;
    public static final int TypeServerError = 167;

    int mLocType = TypeCriteriaException;
    String mCity;
    double mLatitude;
    double mLongitude;

    public int getLocType() {
        return mLocType;
    }

    public String getCity() {
        return mCity;
    }

    public double getLatitude() {
        return mLatitude;
    }

    public double getLongitude() {
        return mLongitude;
    }
}
