/*
 * Pairs an invitee's mobile number and name. Unlike the neighbouring beans, both getters return
 * the stored value unchanged, so callers must handle null themselves.
 */
package com.renralia.yq.bean;

import java.io.Serializable;

public class BeInvitersBean implements Serializable {

    private String beInviterMobile;
    private String beInviterName;

    public String getBeInviterMobile() {
        return beInviterMobile;
    }

    public void setBeInviterMobile(String beInviterMobile) {
        this.beInviterMobile = beInviterMobile;
    }

    public String getBeInviterName() {
        return beInviterName;
    }

    public void setBeInviterName(String beInviterName) {
        this.beInviterName = beInviterName;
    }
}
