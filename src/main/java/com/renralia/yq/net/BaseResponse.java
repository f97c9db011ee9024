/*
 * Models the common server reply envelope, where isSuccess compares code with SUCCESS, so any
 * nonzero code counts as a failure.
 */
package com.renralia.yq.net;

/**
 * 接口返回的统一结构 {"code":0,"msg":"","data":{}}
 */
public class BaseResponse<T> {
    /**
     * 成功码
     */
    public static final int SUCCESS = 0;

    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }

    public boolean isSuccess() {
        return code == SUCCESS;
    }
}
