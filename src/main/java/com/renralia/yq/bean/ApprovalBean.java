/*
 * Read-only approval record covering the applicant, park, company, inviter, user types and status.
 * The ids differ in type: id and parkId are int while companyId is a String, so comparisons need
 * the matching type.
 */
package com.renralia.yq.bean;

/**
 * 审批
 */
public class ApprovalBean {
    private int id;
    private String mobile;
    private int parkId;
    private String parkName;
    private String companyName;
    private String companyId;
    private String msg;
    private String remark;
    private String invitationtorMobile;
    private String name;
    private String invitationtorName;
    private String inviterType;
    private String userType;
    /**
     * An int, so it is 0 when never set, like id and parkId.
     */
    private int status;
    private String currentUserType;

    public int getId() {
        return id;
    }

    public String getMobile() {
        return mobile;
    }

    public int getParkId() {
        return parkId;
    }

    public String getParkName() {
        return parkName;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getCompanyId() {
        return companyId;
    }

    public String getMsg() {
        return msg;
    }

    public String getRemark() {
        return remark;
    }

    public String getInvitationtorMobile() {
        return invitationtorMobile;
    }

    public String getName() {
        return name;
    }

    public String getInvitationtorName() {
        return invitationtorName;
    }

    public String getInviterType() {
        return inviterType;
    }

    public String getUserType() {
        return userType;
    }

    public int getStatus() {
        return status;
    }

    public String getCurrentUserType() {
        return currentUserType;
    }
}
