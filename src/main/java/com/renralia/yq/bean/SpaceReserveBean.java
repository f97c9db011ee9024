/*
 * Serializable wrapper for a single int id, which reads 0 until it is set.
 */
package com.renralia.yq.bean;

import java.io.Serializable;

public class SpaceReserveBean implements Serializable {
    private int spaceReserveId;

    public int getSpaceReserveId() {
        return spaceReserveId;
    }

    public void setSpaceReserveId(int spaceReserveId) {
        this.spaceReserveId = spaceReserveId;
    }
}
