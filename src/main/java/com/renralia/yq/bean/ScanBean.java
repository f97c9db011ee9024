/*
 * Holder for a message, a jump URL and two int codes, type and status. Unlike the other beans here
 * it does not implement Serializable. Its String setters and getters turn null into "".
 */
package com.renralia.yq.bean;

public class ScanBean {
    private String msg;
    private String jumpUrl;
    private int type;
    private int status;

    public String getMsg() {
        return msg == null ? "" : msg;
    }

    public void setMsg(String msg) {
        this.msg = msg == null ? "" : msg;
    }

    public String getJumpUrl() {
        return jumpUrl == null ? "" : jumpUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl == null ? "" : jumpUrl;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
