/*
 * Describes one park entry with its address, name, picture and numeric id. Unlike most beans here,
 * the setters also replace null with an empty string, so the String fields never hold null after a
 * setter call. The getters repeat the check for values assigned without going through the setters.
 */
package com.renralia.yq.bean;

import java.io.Serializable;

public class AllZoneBean implements Serializable {
    /**
     * address: "交易所"
     * parkId: 1
     * parkName: "铜道"
     * showPicture: ""
     */

    private String address;
    private int parkId;
    private String parkName;
    private String showPicture;

    public String getAddress() {
        return address == null ? "" : address;
    }

    public void setAddress(String address) {
        this.address = address == null ? "" : address;
    }

    public int getParkId() {
        return parkId;
    }

    public void setParkId(int parkId) {
        this.parkId = parkId;
    }

    public String getParkName() {
        return parkName == null ? "" : parkName;
    }

    public void setParkName(String parkName) {
        this.parkName = parkName == null ? "" : parkName;
    }

    public String getShowPicture() {
        return showPicture == null ? "" : showPicture;
    }

    public void setShowPicture(String showPicture) {
        this.showPicture = showPicture == null ? "" : showPicture;
    }
}
