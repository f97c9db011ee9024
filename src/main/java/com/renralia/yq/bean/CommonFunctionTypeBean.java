/*
 * Represents one row of a multi-type list: a title row, an empty placeholder row, or a content row
 * holding a FunctionBean.CommonlyUsedFuncsBean. getItemType returns the type value the constructor
 * received, so the adapter picks the layout from TYPE_TITLE, TYPE_NULL or TYPE_CONTENT.
 */
package com.renralia.yq.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class CommonFunctionTypeBean implements MultiItemEntity {

    public static final int TYPE_TITLE = 1;
    public static final int TYPE_NULL = 2;
    public static final int TYPE_CONTENT = 3;

    private String title = "";
    private int type;
    private FunctionBean.CommonlyUsedFuncsBean mCommonlyUsedFuncsBean;

    public String getTitle() {
        return title == null ? "" : title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public FunctionBean.CommonlyUsedFuncsBean getCommonlyUsedFuncsBean() {
        return mCommonlyUsedFuncsBean;
    }

    public void setCommonlyUsedFuncsBean(FunctionBean.CommonlyUsedFuncsBean mCommonlyUsedFuncsBean) {
        this.mCommonlyUsedFuncsBean = mCommonlyUsedFuncsBean;
    }

    public  CommonFunctionTypeBean (String title, int type, FunctionBean.CommonlyUsedFuncsBean commonlyUsedFuncsBean) {
        // The constructor can set title to null, overriding the "" default; getTitle still returns
        // "" in that case.
        this.title = title;
        this.type = type;
        this.mCommonlyUsedFuncsBean = commonlyUsedFuncsBean;
    }

    @Override
    public int getItemType() {
        return type;
    }
}
