/*
 * Wraps a ListBean as a row of a multi-type list whose item type is F_FIND_PAGE_ACTIVITY (1) or
 * F_FIND_PAGE_INFORMATION (2). getItemType and getType read the same field, so setType also
 * changes the item type reported to the adapter.
 */
package com.renralia.yq.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class FindItemBean implements MultiItemEntity {
    public static final int F_FIND_PAGE_ACTIVITY = 1;
    public static final int F_FIND_PAGE_INFORMATION = 2;


    private int type;
    private ListBean itemBean;

    public int getType() {
        return type;
    }

    public FindItemBean (int type, ListBean itemBean) {
        this.type = type;
        this.itemBean = itemBean;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public int getItemType() {
        return type;
    }

    public ListBean getItemBean() {
        return itemBean;
    }

    public void setItemBean(ListBean itemBean) {
        this.itemBean = itemBean;
    }
}
