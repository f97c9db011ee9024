/*
 * Carries the message returned when adding a colleague.
 */
package com.renralia.yq.bean;

/**
 * 添加同事结果
 */
public class AddColleaguesBean {
    private String msg;

    public String getMsg() {
        return msg;
    }
}
