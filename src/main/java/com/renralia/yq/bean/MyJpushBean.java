/*
 * Holds a push message's title, content and a map of extra key/value data, all read-only.
 */
package com.renralia.yq.bean;

import java.util.Map;

/**
 * 推送消息
 */
public class MyJpushBean {
    private String title;
    private String content;
    private Map<String, Object> map;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public Map<String, Object> getMap() {
        return map;
    }
}
