/*
 * Unread message count, which is 0 when unset.
 */
package com.renralia.yq.bean;

/**
 * 未读消息数
 */
public class CountBean {

    private int count;

    public int getCount() {
        return count;
    }
}
