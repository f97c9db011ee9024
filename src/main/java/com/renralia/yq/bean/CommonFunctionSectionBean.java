/*
 * Wraps any object as a header or content row of a sectioned list built on JSectionEntity. The
 * constructor fixes the header flag and the wrapped object. serviceTypeId and the isNull flag are
 * set afterwards and default to 0 and false.
 */
package com.renralia.yq.bean;

import com.chad.library.adapter.base.entity.JSectionEntity;

public class CommonFunctionSectionBean extends JSectionEntity {

    private int serviceTypeId;
    private boolean isNull = false;
    private boolean isHeader;
    private Object object;
    public CommonFunctionSectionBean(boolean isHeader,Object object) {
        this.isHeader = isHeader;
        this.object = object;
    }

    public int getServiceTypeId() {
        return serviceTypeId;
    }

    public void setServiceTypeId(int serviceTypeId) {
        this.serviceTypeId = serviceTypeId;
    }

    @Override
    public boolean isHeader() {
        return isHeader;
    }

    public Object getObject() {
        return object;
    }
    public boolean isNull() {
        return isNull;
    }

    public void setNull(boolean aNull) {
        isNull = aNull;
    }
}
