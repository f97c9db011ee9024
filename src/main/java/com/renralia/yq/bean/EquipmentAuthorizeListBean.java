/*
 * Describes one device group's authorization: its name and id, an authorization type message,
 * start and end dates, an auth status, a never-expire flag, and the group's devices as
 * AuthListBean entries. Strings read as empty when null, and getDevices returns an empty list for
 * null. Every Integer and Boolean getter passes null straight through, whereas AccessControlBean's
 * status getter gives -1. Setters store values as given.
 */
package com.renralia.yq.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class EquipmentAuthorizeListBean implements Serializable {

    /**
     * deviceGroupName: "垫单位味儿去啊"
     * authTypeMsg: "永久有效"
     * authStartDate: "2018-09-13"
     * authEndDate: ""
     * authStatus: 1
     */

    private String deviceGroupName;
    private String authTypeMsg;
    private String authStartDate;
    /**
     * The sample pairs an empty authEndDate with a permanent-validity message, so an empty string
     * here need not mean missing data.
     */
    private String authEndDate;
    private Integer authStatus;
    private Boolean neverExpire;
    private Integer deviceGroupId;

    private List<AuthListBean> devices;

    public String getAuthStartDate() {
        return authStartDate == null ? "" : authStartDate;
    }

    public void setAuthStartDate(String authStartDate) {
        this.authStartDate = authStartDate;
    }

    public String getAuthEndDate() {
        return authEndDate == null ? "" : authEndDate;
    }

    public void setAuthEndDate(String authEndDate) {
        this.authEndDate = authEndDate;
    }

    public Boolean getNeverExpire() {
        return neverExpire;
    }

    public void setNeverExpire(Boolean neverExpire) {
        this.neverExpire = neverExpire;
    }

    public String getDeviceGroupName() {
        return deviceGroupName == null ? "" : deviceGroupName;
    }

    public void setDeviceGroupName(String deviceGroupName) {
        this.deviceGroupName = deviceGroupName;
    }

    public String getAuthTypeMsg() {
        return authTypeMsg == null ? "" : authTypeMsg;
    }

    public void setAuthTypeMsg(String authTypeMsg) {
        this.authTypeMsg = authTypeMsg;
    }

    public Integer getDeviceGroupId() {
        return deviceGroupId;
    }

    public void setDeviceGroupId(Integer deviceGroupId) {
        this.deviceGroupId = deviceGroupId;
    }

    public Integer getAuthStatus() {
        // Returns null when absent; code that unboxes it into an int, for example in a switch,
        // throws a NullPointerException.
        return authStatus;
    }

    public void setAuthStatus(Integer authStatus) {
        this.authStatus = authStatus;
    }

    public List<AuthListBean> getDevices() {
        // For a null field, a new empty list is returned on each call, so elements added to it are
        // lost unless passed to setDevices.
        return devices == null ? new ArrayList<>() : devices;
    }

    public void setDevices(List<AuthListBean> devices) {
        this.devices = devices;
    }

    /**
     * This nested class is static, so instances can be built without an enclosing bean. The sample
     * shows authStatus and deviceId arriving as null, which these Integer fields keep as null.
     */
    public static class AuthListBean implements Serializable {
        /**
         * facCode: "DSGDS2"
         * facName: "DSGDS2"
         * authStatus: null
         * deviceId: null
         */

        private String facCode;
        private String facName;
        private Integer authStatus;
        private Integer deviceId;
        private Integer facStatus;

        public String getFacCode() {
            return facCode == null ? "" : facCode;
        }

        public void setFacCode(String facCode) {
            this.facCode = facCode;
        }

        public String getFacName() {
            return facName == null ? "" : facName;
        }

        public void setFacName(String facName) {
            this.facName = facName;
        }

        public Integer getAuthStatus() {
            return authStatus;
        }

        public void setAuthStatus(Integer authStatus) {
            this.authStatus = authStatus;
        }

        public Integer getDeviceId() {
            return deviceId;
        }

        public void setDeviceId(Integer deviceId) {
            this.deviceId = deviceId;
        }

        public Integer getFacStatus() {
            return facStatus;
        }

        public void setFacStatus(Integer facStatus) {
            this.facStatus = facStatus;
        }
    }
}
