/*
 * Holds only the save path that DownloadAdManager.start writes the download to.
 */
package com.renralia.yq.net;

/**
 * 下载信息
 */
public class DownloadInfo {
    private String savePath;

    public String getSavePath() {
        return savePath;
    }

    public void setSavePath(String savePath) {
        this.savePath = savePath;
    }
}
