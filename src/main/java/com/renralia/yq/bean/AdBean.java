/*
 * Holds the splash-screen ad response: a park ID, an update flag, a version string and a list of
 * ad entries. Only parkID has a setter on the outer class, and each entry offers only setState
 * besides its getters.
 */
package com.renralia.yq.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 启动页广告
 */
public class AdBean {
    private String parkID;
    private int isUpdate;
    private String version;
    /**
     * Returned as stored and may be null, so callers check before iterating.
     */
    private List<StartAdVOSBean> startAdVOS;

    public String getParkID() {
        return parkID;
    }

    public void setParkID(String parkID) {
        this.parkID = parkID;
    }

    public int getIsUpdate() {
        return isUpdate;
    }

    public String getVersion() {
        return version;
    }

    public List<StartAdVOSBean> getStartAdVOS() {
        return startAdVOS;
    }

    /**
     * One ad entry. It is Serializable so it can be put into an Intent or Bundle extra.
     */
    public static class StartAdVOSBean implements Serializable {
        private int type;
        private int canPass;
        private int showTime;
        private int jumpType;
        /**
         * The banner target reuses FunctionBean.CommonlyUsedFuncsBean.
         */
        private FunctionBean.CommonlyUsedFuncsBean bannerDataObj;
        private String jumpUrl;
        private int state;
        private String name;
        private String fileType;
        private String content;

        public int getType() {
            return type;
        }

        public int getCanPass() {
            return canPass;
        }

        public int getShowTime() {
            return showTime;
        }

        public int getJumpType() {
            return jumpType;
        }

        public FunctionBean.CommonlyUsedFuncsBean getBannerDataObj() {
            return bannerDataObj;
        }

        public String getJumpUrl() {
            return jumpUrl;
        }

        public int getState() {
            return state;
        }

        /**
         * The only field of an entry that can change after creation.
         */
        public void setState(int state) {
            this.state = state;
        }

        public String getName() {
            return name;
        }

        public String getFileType() {
            return fileType;
        }

        public String getContent() {
            return content;
        }
    }
}
