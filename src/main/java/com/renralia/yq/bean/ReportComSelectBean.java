/*
 * Serializable holder for a company name and code plus a list of its parks, each with a code and a
 * name. Every String setter and getter turns null into "", so string reads never return null.
 */
package com.renralia.yq.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ReportComSelectBean implements Serializable {
    private String companyName;
    private String companyCode;
    /**
     * Stored exactly as passed to setParkVOS, including null.
     */
    private List<ParkVOSBean> parkVOS;

    public String getCompanyName() {
        return companyName == null ? "":companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName == null ? "":companyName;
    }

    public String getCompanyCode() {
        return companyCode == null ? "":companyCode;
    }

    public void setCompanyCode(String companyCode) {
        this.companyCode = companyCode == null ? "":companyCode;
    }

    public List<ParkVOSBean> getParkVOS() {
        // A null list yields a new empty ArrayList on every call, so items added to that result
        // are not kept; call setParkVOS to store a list.
        return parkVOS == null ? new ArrayList():parkVOS;
    }

    public void setParkVOS(List<ParkVOSBean> parkVOS) {
        this.parkVOS = parkVOS;
    }

    public static class ParkVOSBean implements Serializable {
        private String parkCode;
        private String parkName;

        public String getParkCode() {
            return parkCode == null ? "":parkCode;
        }

        public void setParkCode(String parkCode) {
            this.parkCode = parkCode == null ? "":parkCode;
        }

        public String getParkName() {
            return parkName == null ? "":parkName;
        }

        public void setParkName(String parkName) {
            this.parkName = parkName == null ? "":parkName;
        }
    }
}
