/* Stand-in for the Baidu location SDK (not served on Maven Central, needs native code): only the members the app calls. */
package com.baidu.location;

/**
 * 定位参数。只有 setIsNeedAddress 起作用（决定是否带城市名）；
 * 坐标不做换算，每次 start() 只回调一次，其余参数只被接受。
 */
public class LocationClientOption {

    public enum LocationMode {
        Hight_Accuracy, Battery_Saving, Device_Sensors
    }

    boolean mIsNeedAddress = false;

    public void setIsNeedAddress(boolean isNeedAddress) {
        mIsNeedAddress = isNeedAddress;
    }

    public void setCoorType(String coorType) {
    }

    public void setScanSpan(int scanSpan) {
    }

    public void setLocationMode(LocationMode mode) {
    }
}
