/*
 * Wraps the boolean result of an operation, which is false when unset.
 */
package com.renralia.yq.bean;

/**
 * 操作结果
 */
public class BooleanBean {
    private boolean result;

    public boolean isResult() {
        return result;
    }
}
