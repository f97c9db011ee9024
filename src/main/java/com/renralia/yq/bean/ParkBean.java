/*
 * Serializable holder for a city and its list of parks, where each park carries an id, a name, a
 * product type, a virtual name, a details link, a hotline, contacts and a selection flag. getParks
 * returns the stored list itself, so it is null until set and changes made through it change this
 * object.
 */
package com.renralia.yq.bean;

import java.io.Serializable;
import java.util.List;

public class ParkBean implements Serializable {
    private String city;
    private List<ParksBean> parks;

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public List<ParksBean> getParks() {
        return parks;
    }

    public void setParks(List<ParksBean> parks) {
        this.parks = parks;
    }

    public static class ParksBean implements Serializable {
        /**
         * The selection flag starts false and is read and written through isSelect and setSelect,
         * whose names differ from the field's.
         */
        private boolean selected = false;
        /**
         * The primitive id and product type read 0 when never set.
         */
        private int id;
        private String parkName;
        private int productType;
        private String virtualParkName;
        private String detailsUrl;
        /**
         * Hotline and contacts start as empty strings, but their setters store null as given, so
         * after a null is set their getters return null.
         */
        private String serviceHotline = "";
        private String contacts = "";

        public String getServiceHotline() {
            return serviceHotline;
        }

        public void setServiceHotline(String serviceHotline) {
            this.serviceHotline = serviceHotline;
        }

        public String getContacts() {
            return contacts;
        }

        public void setContacts(String contacts) {
            this.contacts = contacts;
        }

        public String getDetailsUrl() {
            return detailsUrl;
        }

        public void setDetailsUrl(String detailsUrl) {
            this.detailsUrl = detailsUrl;
        }

        public boolean isSelect() {
            return selected;
        }

        public void setSelect(boolean select) {
            this.selected = select;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getParkName() {
            return parkName;
        }

        public void setParkName(String parkName) {
            this.parkName = parkName;
        }

        public int getProductType() {
            return productType;
        }

        public void setProductType(int productType) {
            this.productType = productType;
        }

        public String getVirtualParkName() {
            return virtualParkName;
        }

        public void setVirtualParkName(String virtualParkName) {
            this.virtualParkName = virtualParkName;
        }
    }
}
