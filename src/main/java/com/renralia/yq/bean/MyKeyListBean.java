/*
 * Serializable holder for one authorization record: start and end times as Long, a device group
 * name and id, a type message, a status code and a never-expire flag. Only the two String getters
 * replace null with ""; every other getter returns the stored wrapper, which can be null.
 */
package com.renralia.yq.bean;

import java.io.Serializable;

public class MyKeyListBean implements Serializable {
    /**
     * authStartDate : 111
     * authEndDate : 222
     * deviceGroupName : 经开
     * deviceGroupId : 1
     */

    private Long authStartDate ;
    /**
     * Both time fields are Long wrappers and stay null until set.
     */
    private Long authEndDate;
    private String deviceGroupName;
    private String authTypeMsg;
    private Integer deviceGroupId;
    private Integer authStatus;
    /**
     * Boolean wrapper, so an unset value is null, and unboxing it into a boolean without a check
     * throws NullPointerException.
     */
    private Boolean neverExpire;

    public Long getAuthStartDate() {
        return authStartDate;
    }

    public void setAuthStartDate(Long authStartDate) {
        this.authStartDate = authStartDate;
    }

    public Long getAuthEndDate() {
        return authEndDate;
    }

    public void setAuthEndDate(Long authEndDate) {
        this.authEndDate = authEndDate;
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
        return authStatus;
    }

    public void setAuthStatus(Integer authStatus) {
        this.authStatus = authStatus;
    }

    public Boolean getNeverExpire() {
        return neverExpire;
    }

    public void setNeverExpire(Boolean neverExpire) {
        this.neverExpire = neverExpire;
    }
}
