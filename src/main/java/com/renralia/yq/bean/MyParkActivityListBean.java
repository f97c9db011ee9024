/*
 * Wraps a list of a user's park activities. Each DataBean gives the park name, activity name,
 * image, start time, address, signup count, a status code and a signup detail URL, all read-only.
 */
package com.renralia.yq.bean;

import java.util.List;

/**
 * 我的园区活动
 */
public class MyParkActivityListBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String belongParkName;
        private String activityName;
        private String imageUrl;
        private String activityStartTime;
        private String activityAddress;
        /**
         * The signup count is a String, not a number, so it has to be parsed before any
         * arithmetic.
         */
        private String signupNum;
        /**
         * An int with no setter, so it reads 0 when never assigned.
         */
        private int status;
        private String signupDetailURL;

        public String getBelongParkName() {
            return belongParkName;
        }

        public String getActivityName() {
            return activityName;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getActivityStartTime() {
            return activityStartTime;
        }

        public String getActivityAddress() {
            return activityAddress;
        }

        public String getSignupNum() {
            return signupNum;
        }

        public int getStatus() {
            return status;
        }

        public String getSignupDetailURL() {
            return signupDetailURL;
        }
    }
}
