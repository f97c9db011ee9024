/*
 * Serializable holder for an info code and an info date, both kept as strings. Setters and getters
 * turn null into "", so reads never return null.
 */
package com.renralia.yq.bean;

import java.io.Serializable;

public class WeeklyBean implements Serializable {
    private String infoCode;
    private String infoDate;

    public String getInfoCode() {
        return infoCode == null ? "" : infoCode;
    }

    public void setInfoCode(String infoCode) {
        this.infoCode = infoCode == null ? "" : infoCode;
    }

    public String getInfoDate() {
        return infoDate == null ? "" : infoDate;
    }

    public void setInfoDate(String infoDate) {
        this.infoDate = infoDate == null ? "" : infoDate;
    }
}
