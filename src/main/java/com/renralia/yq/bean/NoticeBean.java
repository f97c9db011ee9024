/*
 * Wraps an announcement list in which each DataBean holds an id, title, release time, type, URL
 * and a read flag.
 */
package com.renralia.yq.bean;

import java.util.List;

/**
 * 公告列表
 */
public class NoticeBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        private String title;
        private String releaseTime;
        private String type;
        private String url;
        /**
         * The only field with a setter, setIsRead, so an item can be marked read locally. Its
         * getter is named isIsRead, with the field's own "is" prefix kept.
         */
        private boolean isRead;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getReleaseTime() {
            return releaseTime;
        }

        public String getType() {
            return type;
        }

        public String getUrl() {
            return url;
        }

        public boolean isIsRead() {
            return isRead;
        }

        public void setIsRead(boolean isRead) {
            this.isRead = isRead;
        }
    }
}
