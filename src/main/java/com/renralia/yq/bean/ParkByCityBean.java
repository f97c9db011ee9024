/*
 * Lists a city's parks together with the available park types: types holds id/name pairs and parks
 * holds the parks. Each ParksBean also carries its own type, typeName and productType. The class
 * does no grouping itself, so any grouping of parks under types is done by the caller.
 */
package com.renralia.yq.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 城市下的园区（按类型分组）
 */
public class ParkByCityBean {
    private List<TypesBean> types;
    private List<ParksBean> parks;

    public List<TypesBean> getTypes() {
        return types;
    }

    public List<ParksBean> getParks() {
        return parks;
    }

    /**
     * Serializable, unlike TypesBean, and id and parkName have setters, so an entry can also be
     * built or adjusted by hand.
     */
    public static class ParksBean implements Serializable {
        private int id;
        private String parkName;
        private int productType;
        private String typeName;
        private int type;
        private String url;
        /**
         * currentPark is read-only while selected has a setter, so the selection can move without
         * changing which park is marked as current.
         */
        private boolean currentPark;
        private boolean selected;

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

        public String getTypeName() {
            return typeName;
        }

        public int getType() {
            return type;
        }

        public String getUrl() {
            return url;
        }

        public boolean getCurrentPark() {
            return currentPark;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }

    public static class TypesBean {
        private int id;
        private String typeName;

        public int getId() {
            return id;
        }

        public String getTypeName() {
            return typeName;
        }
    }
}
