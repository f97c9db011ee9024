/*
 * Holds one park's details: its name, service hotline and a project text URL, all read-only.
 */
package com.renralia.yq.bean;

/**
 * 园区详情
 */
public class ParkByIdBean {
    private String parkName;
    private String serviceHotline;
    private String projectTextUrl;

    public String getParkName() {
        return parkName;
    }

    public String getServiceHotline() {
        return serviceHotline;
    }

    public String getProjectTextUrl() {
        return projectTextUrl;
    }
}
