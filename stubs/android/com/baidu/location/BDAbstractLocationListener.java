/* Stand-in for the Baidu location SDK (not served on Maven Central, needs native code): only the members the app calls. */
package com.baidu.location;

/**
 * 定位结果监听
 */
public abstract class BDAbstractLocationListener {

    public abstract void onReceiveLocation(BDLocation location);

    public void onConnectHotSpotMessage(String connectWifiMac, int hotSpotState) {
    }

    public void onLocDiagnosticMessage(int locType, int diagnosticType, String diagnosticMessage) {
    }
}
