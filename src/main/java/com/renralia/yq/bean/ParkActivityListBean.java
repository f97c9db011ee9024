/*
 * Wraps a park activity list. Each DataBean holds display fields (title, type, status, URL,
 * image), share text and URL, live fields and a list of tag strings, all read-only.
 */
package com.renralia.yq.bean;

import java.util.List;

/**
 * 园区活动列表
 */
public class ParkActivityListBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String title;
        private String type;
        private String status;
        private String url;
        private String image;
        private String shareContent;
        private String shareUrl;
        /**
         * A boxed Integer, so a missing value stays null and must be checked before unboxing.
         */
        private Integer needLive;
        private String liveUrl;
        /**
         * getActivityTagList returns this field directly, so the result can be null when no tags
         * were set.
         */
        private List<String> activityTagList;

        public String getTitle() {
            return title;
        }

        public String getType() {
            return type;
        }

        public String getStatus() {
            return status;
        }

        public String getUrl() {
            return url;
        }

        public String getImage() {
            return image;
        }

        public String getShareContent() {
            return shareContent;
        }

        public String getShareUrl() {
            return shareUrl;
        }

        public Integer getNeedLive() {
            return needLive;
        }

        public String getLiveUrl() {
            return liveUrl;
        }

        public List<String> getActivityTagList() {
            return activityTagList;
        }
    }
}
