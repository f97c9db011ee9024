/*
 * Wraps an object as a header or content row of a sectioned list. The header flag and object are
 * fixed at construction, and isLast stays false until setLast is called.
 */
package com.renralia.yq.bean;

import com.chad.library.adapter.base.entity.JSectionEntity;

public class EquipmentAuthorizeSectionBean extends JSectionEntity {

    private boolean isHeader;
    private boolean isLast = false;
    private Object object;

    public EquipmentAuthorizeSectionBean(boolean isHeader,Object object) {
        this.isHeader = isHeader;
        this.object = object;
    }

    public boolean isLast() {
        return isLast;
    }

    public void setLast(boolean last) {
        isLast = last;
    }

    public Object getObject() {
        return object;
    }

    @Override
    public boolean isHeader() {
        return isHeader;
    }
}
