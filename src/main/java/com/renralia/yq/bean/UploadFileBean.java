/*
 * Holds one uploaded file's uuid, exposed through a getter only.
 */
package com.renralia.yq.bean;

/**
 * 上传文件
 */
public class UploadFileBean {
    private String uuid;

    public String getUuid() {
        return uuid;
    }
}
