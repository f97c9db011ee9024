/*
 * Wraps the id of a new reservation; a missing id reads as 0.
 */
package com.renralia.yq.bean;

public class AddSpaceReserveBean {

    /**
     * {"id":1}
     */

    int id;//预约id

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
