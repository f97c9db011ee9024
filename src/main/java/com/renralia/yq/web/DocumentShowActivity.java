/*
 * Shows a PDF whose URL arrives in the launching intent. After a 300 ms delay it asks for storage
 * permissions, and a refusal goes to toSet. A grant starts a download through the shared
 * DownloadManager, whose progress callback drives the progress bar. On completion the callback
 * hides the bar and opens the file in the PDF view. The share button only acts once the bar is
 * hidden, and onDestroy releases the download manager.
 */
package com.renralia.yq.web;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.smtt.sdk.WebView;
import com.renralia.yq.R;
import com.renralia.yq.base.BaseTitleActivity;
import com.renralia.yq.base.MyApplication;
import com.renralia.yq.bean.ParkBean;
import com.renralia.yq.common.Constants;
import com.renralia.yq.net.DownloadManager;
import com.renralia.yq.utils.FileUtil;
import com.renralia.yq.utils.LogUtil;
import com.renralia.yq.utils.WxShareUtils;
import com.renralia.yq.widget.popup.PermissionPop;
import com.renralia.yq.widget.popup.SharePop;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.math.BigDecimal;

public class DocumentShowActivity extends BaseTitleActivity {

    @BindView(R.id.wv_task)
    WebView wvTask;

    @BindView(R.id.progress)
    ProgressBar mProgress;

    @BindView(R.id.pdfView)
    PDFView mPdfView;

    private RxPermissions mRxPermissions;//动态权限
    private PermissionPop mPermissionDailog;

    /**
     * Required intent extra "DOWNLOADURL"; the file name and save path are derived from it.
     */
    private String mDownLoadurl;
    /**
     * Last path segment including its leading slash, e.g. ".../docs/a.pdf" gives "/a.pdf".
     */
    private String mFileName;
    private String mSavePath;
    private DownloadManager mDownloadManager;

    private String mTitle = "";

    private ParkBean.ParksBean mParksBean;
    private String mUrl;

    @Override
    public String setTitle() {
        return mTitle;
    }

    @Override
    public Activity setActivity() {
        return this;
    }

    @Override
    public int setLayout() {
        return R.layout.activity_web;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is set, so this precedes
        // super.onCreate.
        requestWindowFeature(Window.FEATURE_PROGRESS);
        super.onCreate(savedInstanceState);
        // Binding follows super.onCreate because the fields can only be found once the layout from
        // setLayout is in place.
        ButterKnife.bind(this);
        //获取传递过来的数据
        mDownLoadurl = getIntent().getStringExtra("DOWNLOADURL");
        // lastIndexOf returns -1 when the URL has no slash, and substring(-1, …) then throws.
        mFileName = mDownLoadurl.substring(mDownLoadurl.lastIndexOf("/"), mDownLoadurl.length());
        // Joins parent and name of the SD directory, then appends mFileName, which already starts
        // with "/".
        mSavePath = FileUtil.getSDFile(MyApplication.getContext()).getParent() + "/" +
                FileUtil.getSDFile(MyApplication.getContext()).getName() + mFileName;
        //权限申请
        mRxPermissions = new RxPermissions(this);

        // The web view stays hidden; this screen renders only through the PDF view.
        wvTask.setVisibility(View.GONE);
        mPdfView.setVisibility(View.VISIBLE);
        mProgress.setVisibility(View.VISIBLE);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                /*延迟300毫秒执行*/
                initPermission();
            }
        }, 300);
    }

    /**
     * Subscribes to the combined request: the permission popup appears on subscribe and is closed
     * on the first result. The Boolean is true only when both permissions are granted.
     */
    private void initPermission() {
        mRxPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mPermissionDailog = PermissionPop.getInstance();
                        mPermissionDailog.showBottomPopWindow(DocumentShowActivity.this, getString(R.string.permisssion_file));
                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        if (mPermissionDailog != null) {
                            mPermissionDailog.closePopupWindow();
                        }
                        if (aBoolean) {
                            //申请成功
                            showPdf();
                        } else {
                            //用户拒绝
                            toSet(DocumentShowActivity.this);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1001 repeats the permission request, so a grant made on the returning
        // screen takes effect without reopening the activity.
        if (requestCode == 1001) {
            initPermission();
        }
    }

    private void showPdf() {
        // Publishes the name through a shared static before the download starts.
        Constants.DOWNLOADFILENAME = mFileName;
        mDownloadManager = DownloadManager.getInstance();
        mDownloadManager.setProgressListener(new DownloadManager.ProgressListener() {
            @Override
            public void progressChanged(long bytesRead, long contentLength, boolean done) {
                double a = 100 * bytesRead;
                double b = contentLength;
                double c = a / b;
                float progress = (float) c;
                // Values below 1 are raised to 1, and the bar never shows less than 5.
                progress = progress < 1 ? 1 : progress;
                BigDecimal bigDecimal = new BigDecimal(progress);
                // setScale(1, 4) rounds half up to one decimal, then the int cast drops the
                // fraction, e.g. 37.86 gives 37.9 and then 37.
                int scaledProgress = (int) bigDecimal.setScale(1, 4).doubleValue();
                scaledProgress = scaledProgress < 5 ? 5 : scaledProgress;
                mProgress.setProgress(scaledProgress);
                // Both a full byte count and the done flag are required before the file is shown.
                if (bytesRead == contentLength && done) {
                    //下载完成之后
                    mProgress.setVisibility(View.GONE);
                    show(mDownloadManager.getDownLoadFile());
                }
            }
        });
        mDownloadManager.start(mDownLoadurl, this, false, false);

        setRightTitle(R.mipmap.icon_share, new RightClickListener() {
            @Override
            public void onRightClick() {
                // A hidden bar means the download finished, so sharing before then does nothing.
                if (mProgress.getVisibility() == View.GONE) {
                    SharePop.getInstance().showPopWindow(DocumentShowActivity.this, new SharePop.OnItemClick() {
                        @Override
                        public void setWxIitemClick() {
                            // The two share items differ only in the second argument.
                            WxShareUtils.shareToWx(DocumentShowActivity.this, 0, mDownLoadurl, mFileName, "", "");
                        }

                        @Override
                        public void setFriendIitemClick() {
                            WxShareUtils.shareToWx(DocumentShowActivity.this, 1, mDownLoadurl, mFileName, "", "");
                        }
                    });
                }
            }
        });

    }

    @Override
    protected void onDestroy() {
        // Null when permission was never granted, because only showPdf assigns it.
        if (mDownloadManager != null) {
            mDownloadManager.release();
        }
        super.onDestroy();
    }

    private void show(File file) {
        mPdfView.fromFile(file)
                .enableSwipe(true) // allows to block changing pages using swipe
                .swipeHorizontal(false)
                .enableDoubletap(true)
                .defaultPage(0)
                .onError(new OnErrorListener() {
                    @Override
                    public void onError(Throwable t) {
                        // Load failures are logged and reported with a short toast; the view
                        // itself stays as it is.
                        LogUtil.i("pdf", t.getMessage());
                        Toast.makeText(DocumentShowActivity.this, "文件加载失败", Toast.LENGTH_SHORT).show();
                    }
                })
                .enableAnnotationRendering(true) // render annotations (such as comments, colors or forms)
                .password(null)
                .scrollHandle(null)
                .enableAntialiasing(true) // improve rendering a little bit on low-res screens
                // spacing between pages in dp. To define spacing color, set view background
                .spacing(0)
                .load();
    }
}
