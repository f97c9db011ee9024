/*
 * Groups enterprises under one park: the outer object holds the park's id and name plus a list of
 * EnterprisesBean entries. Each entry carries its customer id, name, status, user type and several
 * message strings. Only custId and name can be reset through setters.
 */
package com.renralia.yq.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 我的企业（按园区分组）
 */
public class MyBusinessBean {
    private int parkId;
    private String parkName;
    private List<EnterprisesBean> enterprises;

    public int getParkId() {
        return parkId;
    }

    public String getParkName() {
        return parkName;
    }

    public List<EnterprisesBean> getEnterprises() {
        return enterprises;
    }

    /**
     * Each entry has its own parkId and parkName fields, so it still names its park once taken out
     * of the group. Unlike the outer class, it is Serializable.
     */
    public static class EnterprisesBean implements Serializable {
        private String custId;
        private String name;
        private String status;
        private int parkId;
        private String parkName;
        private String userType;
        private String msg;
        private String auditMsg;
        private String remark;

        public String getCustId() {
            return custId;
        }

        public void setCustId(String custId) {
            this.custId = custId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getStatus() {
            return status;
        }

        public int getParkId() {
            return parkId;
        }

        public String getParkName() {
            return parkName;
        }

        public String getUserType() {
            return userType;
        }

        public String getMsg() {
            return msg;
        }

        public String getAuditMsg() {
            return auditMsg;
        }

        public String getRemark() {
            return remark;
        }
    }
}
