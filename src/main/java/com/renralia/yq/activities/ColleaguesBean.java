/*
 * Serializable holder for a list of company users and the current user, both as LoginBean, so the
 * pair can be passed as one object.
 */
package com.renralia.yq.activities;

import com.renralia.yq.bean.LoginBean;

import java.io.Serializable;
import java.util.List;

public class ColleaguesBean implements Serializable {
    private List<LoginBean> companyUsers;
    private LoginBean currentUser;

    public List<LoginBean> getCompanyUsers() {
        return companyUsers;
    }

    public void setCompanyUsers(List<LoginBean> companyUsers) {
        this.companyUsers = companyUsers;
    }

    public LoginBean getCurrentUser() {
        return currentUser;
    }

    public void setCurrentUser(LoginBean currentUser) {
        this.currentUser = currentUser;
    }
}
