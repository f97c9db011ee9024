/*
 * Carries an order result: a status, an order id and a string map named appPayRequest. The status
 * and order id read as empty strings when null. The map getter returns the stored field itself,
 * which may be null.
 */
package com.renralia.yq.bean;

import java.io.Serializable;
import java.util.Map;

public class CmpayOrderBean implements Serializable {
    /**
     * status: ""
     * merOrderId: ""
     * appPayRequest: {}
     */

    private String status;
    private String merOrderId;
    private Map<String, String> appPayRequest;

    public String getStatus() {
        return status == null ? "" : status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMerOrderId() {
        return merOrderId == null ? "" : merOrderId;
    }

    public void setMerOrderId(String merOrderId) {
        this.merOrderId = merOrderId;
    }

    public Map<String, String> getAppPayRequest() {
        return appPayRequest;
    }

    public void setAppPayRequest(Map<String, String> appPayRequest) {
        this.appPayRequest = appPayRequest;
    }
}
