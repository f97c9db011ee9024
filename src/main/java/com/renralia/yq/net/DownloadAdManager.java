/*
 * Singleton that downloads launch-ad files through DownloadManager.download to the path carried in
 * a DownloadInfo, and forwards each progress event to at most one listener. Each start subscribes
 * anew, and nothing here keeps the subscription. Failures are only logged.
 */
package com.renralia.yq.net;

import android.content.Context;

import com.renralia.yq.utils.LogUtil;

import java.io.File;

import io.reactivex.functions.Consumer;

/**
 * 启动广告文件下载，保存到 DownloadInfo.getSavePath()
 * 每次 start 各自下载，互不取消
 */
public class DownloadAdManager {
    private static final String TAG = "DownloadAdManager";

    private static DownloadAdManager sInstance;

    private ProgressListener mProgressListener;

    public interface ProgressListener {
        void progressChanged(long currentSize, long contentLength, boolean done);
    }

    private DownloadAdManager() {
    }

    public static synchronized DownloadAdManager getInstance() {
        if (sInstance == null) {
            sInstance = new DownloadAdManager();
        }
        return sInstance;
    }

    public void setProgressListener(ProgressListener listener) {
        mProgressListener = listener;
    }

    public void start(DownloadInfo info, Context context, final String url) {
        // The listener is captured when start runs, so a later setProgressListener does not
        // redirect a download that is already running; the third progress slot equals 1 only on
        // the final, completed emission.
        final ProgressListener listener = mProgressListener;
        DownloadManager.download(url, new File(info.getSavePath()))
                .subscribe(new Consumer<long[]>() {
                    @Override
                    public void accept(long[] progress) throws Exception {
                        if (listener != null) {
                            listener.progressChanged(progress[0], progress[1], progress[2] == 1);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LogUtil.e(TAG, "download failed: " + url + " " + throwable.getMessage());
                    }
                });
    }
}
