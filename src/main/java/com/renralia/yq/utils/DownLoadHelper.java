/*
 * Shows the app-update dialog, drives the APK download and install, and downloads startup-ad files
 * into a folder per park and version. showUpdateTips builds the dialog from a layout with the
 * version and update notes; its update button only passes the dialog to the caller's
 * checkPermission callback, so starting the download is up to that caller. showProgress sets the
 * shared APK file name, takes the DownloadManager singleton and calls installApk once progress
 * reports the full length with done set. downAd creates the folder levels one by one and uses
 * isWithin to skip any directory or file whose canonical path falls outside its parent folder.
 */
package com.renralia.yq.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.renralia.yq.R;
import com.renralia.yq.bean.AdBean;
import com.renralia.yq.common.Constants;
import com.renralia.yq.common.OnDelayClickListener;
import com.renralia.yq.net.DownloadAdManager;
import com.renralia.yq.net.DownloadInfo;
import com.renralia.yq.net.DownloadManager;
import com.renralia.yq.widget.popup.MyAlertDialog;

import java.io.File;
import java.io.IOException;
import java.util.List;

public class DownLoadHelper {

    public static void showUpdateTips(final Context context, boolean isforce, String version, List<String> updateInfoList, String Tip, final checkPermission call) {
        View root = LayoutInflater.from(context).inflate(R.layout.dialog_dowload_tips_new, null);
        ListView rcv = root.findViewById(R.id.rcv);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rcv.getLayoutParams();
        // More than four notes get a fixed 106 dp height so the list scrolls; four or fewer wrap
        // their content.
        if (updateInfoList.size() > 4) {
            layoutParams.height = ScreenUtils.dp2px(context, 106f);
        } else {
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        rcv.setLayoutParams(layoutParams);
        LinearLayout ll_close=  root.findViewById(R.id.ll_close);
        TextView tv_version = root.findViewById(R.id.tv_version);
        TextView tv_goma = root.findViewById(R.id.tv_gomarkrt);
        tv_goma.setOnClickListener(new OnDelayClickListener() {
            @Override
            protected void onDelayClick(View v) {
                //跳转到应用市场
                Uri uri = Uri.parse("market://details?id=" + context.getPackageName());
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // resolveActivity is null when no installed app handles market: links, so a toast
                // is shown instead of starting an activity.
                if (intent.resolveActivity(context.getPackageManager()) != null) {//可以接收
                    context.startActivity(intent);
                } else {//没有应用市场，提示在APP内更新
                    MyToast.show(context,"未找到应用市场，请在APP内更新");
                }
            }
        });
        tv_version.setText("V" + version);
        ArrayAdapter arrayAdapter=new ArrayAdapter(context, R.layout.item_text, R.id.tv_item, updateInfoList);
        rcv.setAdapter(arrayAdapter);

        TextView update = root.findViewById(R.id.tv_update);

        final MyAlertDialog mDownloadTipsDialog = new MyAlertDialog(context, root, false);
        // A forced update hides the close button; INVISIBLE keeps its space in the layout.
        if (isforce) {
            ll_close.setVisibility(View.INVISIBLE);
        }
        ll_close.setOnClickListener(new OnDelayClickListener() {
            @Override
            protected void onDelayClick(View v) {
                //关闭对话框
                mDownloadTipsDialog.dismisswhithNoAnima();
            }
        });
        update.setOnClickListener(new OnDelayClickListener() {
            @Override
            protected void onDelayClick(View v) {
                // With a null callback the update button does nothing.
                if (call != null) {
                    call.checkPermission(mDownloadTipsDialog);
                }
            }
        });
        mDownloadTipsDialog.show();
    }

    public static void showProgress(final Context context, String url, boolean isforce) {
        // Written to a shared global before the download starts.
        Constants.DOWNLOADFILENAME="/zsyq.apk";
        // release is called on the current instance before it is fetched again, and the listener
        // is attached before start is called.
        DownloadManager.getInstance().release();
        DownloadManager downloadManager = DownloadManager.getInstance();
        downloadManager.setProgressListener(new DownloadManager.ProgressListener() {
            @Override
            public void progressChanged(long currentSize, long contentLength, boolean done) {
                LogUtil.d("sssssss------", currentSize + "------------------contentLength-------------------" + done);
                // Installs only when the download reports done and the received size equals the
                // content length.
                if(currentSize==contentLength&&done){
                    downloadManager.installApk(context);
                }
            }
        });

        downloadManager.start(url, context,isforce,true);
    }

    public static void downAd(Context context,AdBean bean){
        String path1=Constants.DOWN_LOAD_AD_PATH;
        File files=new File(path1);
        // mkdir creates a single level, so the parent of the ad path must already exist.
        if(!files.exists()){
            files.mkdir();
        }

        String path2=Constants.DOWN_LOAD_AD_PATH+"/"+bean.getParkID();
        File files2=new File(path2);
        // Example: a park id such as "../x" resolves outside the ad folder, so the method returns
        // before creating anything.
        if(!isWithin(files, files2)){
            return;
        }
        if(!files2.exists()){
            files2.mkdir();
        }

        String path3=Constants.DOWN_LOAD_AD_PATH+"/"+bean.getParkID()+"/"+bean.getVersion();
        File files3=new File(path3);
        if(!isWithin(files2, files3)){
            return;
        }
        if(!files3.exists()){
            files3.mkdir();
        }

        // Files are downloaded only when the ad list is present and non-empty.
        if(bean!=null&&bean.getStartAdVOS()!=null&&bean.getStartAdVOS().size()>0) {
            for (int i = 0; i < bean.getStartAdVOS().size(); i++) {
                AdBean.StartAdVOSBean startAdVOSBean = bean.getStartAdVOS().get(i);
                // An entry whose name and type resolve outside the version folder is skipped and
                // gets no state or download.
                if (!isWithin(files3, new File(path3 + "/" + startAdVOSBean.getName() + "." + startAdVOSBean.getFileType()))) {
                    continue;
                }
                startAdVOSBean.setState(1);
                // The entry, with state set to 1, is saved under its "name.type" file name before
                // its download starts.
                SharePreferenceUtils.saveObject(startAdVOSBean, context, startAdVOSBean.getName() + "." + startAdVOSBean.getFileType());
                File file1 = new File(path3 + "/" + startAdVOSBean.getName() + "." + startAdVOSBean.getFileType());
                if (!file1.exists()) {
                    try {
                        // An empty file is created first when none exists at the save path.
                        file1.createNewFile();
                    } catch (IOException e) {

                    }
                }
                DownloadInfo downloadInfo = new DownloadInfo();
                downloadInfo.setSavePath(file1.getAbsolutePath());
                // Each pass reuses the same singleton and replaces its listener, which only logs
                // completion.
                DownloadAdManager downloadManager = DownloadAdManager.getInstance();
                downloadManager.setProgressListener(new DownloadAdManager.ProgressListener() {
                    @Override
                    public void progressChanged(long currentSize, long contentLength, boolean done) {
                        if (done) {
                            LogUtil.d("sssssss------", currentSize + "------------------contentLength-------------------" + done);
                        }
                    }
                });
                downloadManager.start(downloadInfo, context, startAdVOSBean.getContent());
            }
        }

    }
    
    /**
     * Canonical paths resolve ".." parts and links before comparing; a path equal to the base
     * counts as inside, and any IOException counts as outside.
     */
    private static boolean isWithin(File base, File file) {
        try {
            String basePath = base.getCanonicalPath();
            String filePath = file.getCanonicalPath();
            // The trailing separator stops sibling names from matching: with base /ads/12, the
            // path /ads/123 would otherwise pass the prefix test.
            String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
            return filePath.equals(basePath) || filePath.startsWith(prefix);
        } catch (IOException e) {
            return false;
        }
    }

   /**
    * Called from the update button with the open dialog, so the implementer can check permissions
    * and dismiss it.
    */
   public interface checkPermission {
        void checkPermission(MyAlertDialog mDownloadTipsDialog);
    }
}
