/*
 * Holds a city code and name. The getters map null to an empty string, while the setters store
 * null as given.
 */
package com.renralia.yq.bean;

import java.io.Serializable;

public class CityListBean implements Serializable {
    /**
     * code: "3502"
     * name: "深圳市"
     */

    private String code;
    private String name;

    public String getName() {
        return name == null ? "" : name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code == null ? "" : code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
