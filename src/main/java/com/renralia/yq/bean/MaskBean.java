/*
 * Carries a single string switch, maskFlag, exposed through a getter only.
 */
package com.renralia.yq.bean;

/**
 * 置灰开关
 */
public class MaskBean {
    private String maskFlag;

    public String getMaskFlag() {
        return maskFlag;
    }
}
