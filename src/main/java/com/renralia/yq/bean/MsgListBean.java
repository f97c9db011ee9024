/*
 * Wraps a message list in which each DataBean is one message with its ids, text, time strings,
 * read state and jump data. The nested ExtraDataArryBean is a name/value pair and JumpParmasBean
 * holds community and park ids. No field in this class has either of those types: extraDataArry
 * and jumpParamsJson stay raw strings, and nothing here converts them.
 */
package com.renralia.yq.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 消息列表
 */
public class MsgListBean {
    /**
     * Returned as is by getData, with no empty-list fallback, so it can be null.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private int id;
        /**
         * Each message carries two identifiers, the numeric id and the string msgId, which are
         * separate fields.
         */
        private String msgId;
        private String type;
        private String title;
        private String content;
        private String createTime;
        private String timeString;
        private String dateString;
        /**
         * The only DataBean field with a setter, so a row can be marked read in place without
         * replacing the entry.
         */
        private int readStatus;
        private String packageType;
        private String jumpLink;
        private String jumpParamsJson;
        private String extraDataArry;//json数组

        public int getId() {
            return id;
        }

        public String getMsgId() {
            return msgId;
        }

        public String getType() {
            return type;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getTimeString() {
            return timeString;
        }

        public String getDateString() {
            return dateString;
        }

        public int getReadStatus() {
            return readStatus;
        }

        public void setReadStatus(int readStatus) {
            this.readStatus = readStatus;
        }

        public String getPackageType() {
            return packageType;
        }

        public String getJumpLink() {
            return jumpLink;
        }

        public String getJumpParamsJson() {
            return jumpParamsJson;
        }

        public String getExtraDataArry() {
            return extraDataArry;
        }

        public static class ExtraDataArryBean {
            private String name;
            private String value;

            public String getName() {
                return name;
            }

            public String getValue() {
                return value;
            }
        }
    }

    public static class JumpParmasBean {
        private String communityId;
        private String communityName;
        private String parkId;

        public String getCommunityId() {
            return communityId;
        }

        public String getCommunityName() {
            return communityName;
        }

        public String getParkId() {
            return parkId;
        }
    }
}
