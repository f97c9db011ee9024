/*
 * Serializable wrapper for one pay status string, whose getter returns "" in place of null.
 */
package com.renralia.yq.bean;

import java.io.Serializable;

public class PayStatusBean implements Serializable {
    private String payStatus;

    public String getPayStatus() {
        return payStatus == null ? "": payStatus;
    }

    public void setPayStatus(String payStatus) {
        this.payStatus = payStatus;
    }
}
