/*
 * Downloads a file over OkHttp into one fixed path under the app's SD directory, can show a
 * horizontal progress dialog, and can then launch the package installer on the result. download
 * builds an Observable that streams the body on an io thread and emits {bytes so far, total, done
 * flag} on the main thread. start subscribes to it and drives the dialog and the listener, and it
 * cancels any previous download first. release tears this down so the next getInstance builds a
 * fresh instance.
 */
package com.renralia.yq.net;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import com.renralia.yq.common.Constants;
import com.renralia.yq.utils.FileUtil;
import com.renralia.yq.utils.LogUtil;
import com.renralia.yq.utils.MyToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Cancellable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 文件下载（安装包、文档）
 * 保存到 FileUtil.getSDPath + Constants.DOWNLOADFILENAME
 */
public class DownloadManager {
    private static final String TAG = "DownloadManager";
    private static final String AUTHORITY = "com.renralia.yq.fileprovider";

    private static DownloadManager sInstance;
    /**
     * Created lazily by getClient and shared by every call to download.
     */
    private static OkHttpClient sClient;

    private ProgressListener mProgressListener;
    private Disposable mDisposable;
    private ProgressDialog mProgressDialog;
    private File mDownLoadFile;

    public interface ProgressListener {
        void progressChanged(long currentSize, long contentLength, boolean done);
    }

    private DownloadManager() {
    }

    public static synchronized DownloadManager getInstance() {
        if (sInstance == null) {
            sInstance = new DownloadManager();
        }
        return sInstance;
    }

    public void setProgressListener(ProgressListener listener) {
        mProgressListener = listener;
    }

    public File getDownLoadFile() {
        return mDownLoadFile;
    }

    /**
     * @param isForce      强制更新：进度框不能取消
     * @param showProgress 显示下载进度框（安装包）
     */
    public void start(String url, final Context context, boolean isForce, boolean showProgress) {
        // Disposes any running download and closes its dialog first, so only one subscription
        // drives the dialog and the listener at a time.
        cancel();
        mDownLoadFile = new File(FileUtil.getSDPath(context) + Constants.DOWNLOADFILENAME);
        if (showProgress && context instanceof Activity) {
            mProgressDialog = new ProgressDialog(context);
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            mProgressDialog.setMessage("正在下载...");
            mProgressDialog.setMax(100);
            // A forced update makes the dialog uncancellable; a cancellable one still ignores
            // touches outside it.
            mProgressDialog.setCancelable(!isForce);
            mProgressDialog.setCanceledOnTouchOutside(false);
            mProgressDialog.show();
        }
        mDisposable = download(url, mDownLoadFile)
                .subscribe(new Consumer<long[]>() {
                    @Override
                    public void accept(long[] progress) throws Exception {
                        boolean done = progress[2] == 1;
                        if (mProgressDialog != null) {
                            // Total is -1 when the server sends no length, so the bar moves only
                            // when the length is known, e.g. 4096 of 8192 bytes gives
                            // 4096*100/8192 = 50.
                            if (progress[1] > 0) {
                                mProgressDialog.setProgress((int) (progress[0] * 100 / progress[1]));
                            }
                            // The done event carries a total equal to the bytes read, so the bar
                            // is set to 100 just before the dialog closes.
                            if (done) {
                                dismissDialog();
                            }
                        }
                        if (mProgressListener != null) {
                            mProgressListener.progressChanged(progress[0], progress[1], done);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Logs the error, closes the dialog and tells the user; download itself
                        // removes the partial file.
                        LogUtil.e(TAG, "download failed: " + throwable.getMessage());
                        dismissDialog();
                        MyToast.show(context, "下载失败，请稍后重试");
                    }
                });
    }

    /**
     * 安装下载好的安装包
     */
    public void installApk(Context context) {
        // Does nothing when no download has been started or its file is gone, as after a failed or
        // cancelled download.
        if (mDownLoadFile == null || !mDownLoadFile.exists()) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context, AUTHORITY, mDownLoadFile);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(mDownLoadFile);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 取消下载并释放，下次 getInstance 重新创建
     */
    public void release() {
        cancel();
        mProgressListener = null;
        synchronized (DownloadManager.class) {
            if (sInstance == this) {
                sInstance = null;
            }
        }
    }

    private void cancel() {
        // Disposing triggers the emitter's Cancellable, which cancels the OkHttp call, and it
        // makes the read loop stop.
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
        mDisposable = null;
        dismissDialog();
    }

    private void dismissDialog() {
        if (mProgressDialog != null) {
            if (mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
            }
            mProgressDialog = null;
        }
    }

    private static synchronized OkHttpClient getClient() {
        if (sClient == null) {
            sClient = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .build();
        }
        return sClient;
    }

    /**
     * 下载到 file，在 io 线程执行，主线程收到进度 {已下载, 总大小(未知为-1), 完成=1}
     * 完成时总大小等于已下载；失败或取消时删除未下完的文件
     */
    static Observable<long[]> download(final String url, final File file) {
        // Nothing runs until subscribe; each subscription opens its own request and rewrites the
        // file from the start.
        return Observable.create(new ObservableOnSubscribe<long[]>() {
            @Override
            public void subscribe(ObservableEmitter<long[]> emitter) {
                Response response = null;
                InputStream in = null;
                OutputStream out = null;
                boolean ok = false;
                try {
                    final Call call = getClient().newCall(new Request.Builder().url(url).build());
                    // This is set before execute, so disposing also aborts a request that is still
                    // connecting or waiting for headers.
                    emitter.setCancellable(new Cancellable() {
                        @Override
                        public void cancel() {
                            call.cancel();
                        }
                    });
                    response = call.execute();
                    ResponseBody body = response.body();
                    if (!response.isSuccessful() || body == null) {
                        throw new IOException("HTTP " + response.code());
                    }
                    long total = body.contentLength();
                    in = body.byteStream();
                    out = new FileOutputStream(file);
                    byte[] buffer = new byte[8192];
                    long current = 0;
                    int lastPercent = -1;
                    int len;
                    while ((len = in.read(buffer)) != -1) {
                        // After disposal the loop stops quietly; ok stays false, so the finally
                        // block deletes the partial file.
                        if (emitter.isDisposed()) {
                            return;
                        }
                        out.write(buffer, 0, len);
                        current += len;
                        // 有总大小时按百分比变化回调
                        int percent = total > 0 ? (int) (current * 100 / total) : -1;
                        // With a known total, an event is sent only when the whole percent
                        // changes, e.g. 10000 bytes read as 8192 then 1808 gives 81 then 100; with
                        // an unknown total, every read sends an event.
                        if (total <= 0 || percent != lastPercent) {
                            lastPercent = percent;
                            emitter.onNext(new long[]{current, total, 0});
                        }
                    }
                    // Closing here, before ok is set, lets a failed flush or close reach onError
                    // and delete the file; out is nulled so that finally does not close it twice.
                    out.flush();
                    out.close();
                    out = null;
                    ok = true;
                    // The final event reports current as the total, so listeners can treat it as
                    // 100 percent even when the length was unknown.
                    emitter.onNext(new long[]{current, current, 1});
                    emitter.onComplete();
                } catch (Exception e) {
                    // tryOnError drops the error if the emitter is already disposed, so a
                    // cancelled download does not reach the error callback.
                    emitter.tryOnError(e);
                } finally {
                    closeQuietly(in);
                    closeQuietly(out);
                    if (response != null) {
                        response.close();
                    }
                    // Any path that did not finish writing removes the file, so no partial
                    // download stays at the target path.
                    if (!ok) {
                        file.delete();
                    }
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    private static void closeQuietly(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }
}
