/*
 * Models a popup payload: a type string and a list of DataList entries. Per the sample, the type
 * string can hold comma-separated codes. Each entry carries an address, a park name, two images, a
 * url, an int type and a notice flag. The sample also shows a type whose data list is empty.
 * getData never returns null, and the nested setters, like the outer setType, replace null strings
 * with empty ones.
 */
package com.renralia.yq.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BeansPopupBean implements Serializable {

    /**
     * type : BS0001,BS00030
     * data : [{"address":"深圳市","bgImg":"","parkImg":"","parkName":"张三","type":1,"url":"123457"},
     * {"address":"银行","bgImg":"","notice":false,"parkImg":"","parkName":"李四","type":2,"url":"1234"},
     * {"address":"北京","bgImg":"","parkImg":"","parkName":"小红","type":3,"url":"12345"}]
     * type : BS00045
     * data : []
     */

    private String type;
    private List<DataList> data;

    public String getType() {
        return type == null ? "" : type;
    }

    public void setType(String type) {
        this.type = type == null ? "" : type;
    }

    public List<DataList> getData() {
        // When the field is null, a fresh empty list is returned on each call, so anything added
        // to it is not stored in the bean; call setData to keep entries.
        return data == null ? new ArrayList<>() : data;
    }

    public void setData(List<DataList> data) {
        this.data = data;
    }

    public static class DataList implements Serializable {
        /**
         * address : 深圳市
         * bgImg :
         * parkImg :
         * parkName : 张三
         * type : 1
         * url : 123457
         */

        private String address;
        private String bgImg;
        private String parkImg;
        private String parkName;
        /**
         * This is a primitive int, so a missing type key reads as 0, which lies outside the values
         * 1 to 3 seen in the sample.
         */
        private int type;
        private String url;
        /**
         * Only the second sample entry carries notice; entries without it default to false.
         */
        private boolean notice;

        public boolean isNotice() {
            return notice;
        }

        public void setNotice(boolean notice) {
            this.notice = notice;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getAddress() {
            return address == null ? "" : address;
        }

        public void setAddress(String address) {
            this.address = address == null ? "" : address;
        }

        public String getParkName() {
            return parkName == null ? "" : parkName;
        }

        public void setParkName(String parkName) {
            this.parkName = parkName == null ? "" : parkName;
        }

        public String getParkImg() {
            return parkImg == null ? "" : parkImg;
        }

        public void setParkImg(String parkImg) {
            this.parkImg = parkImg == null ? "" : parkImg;
        }

        public String getBgImg() {
            return bgImg == null ? "" : bgImg;
        }

        public void setBgImg(String bgImg) {
            this.bgImg = bgImg == null ? "" : bgImg;
        }

        public String getUrl() {
            return url == null ? "" : url;
        }

        public void setUrl(String url) {
            this.url = url == null ? "" : url;
        }
    }
}
