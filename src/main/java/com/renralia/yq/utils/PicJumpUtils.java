/*
 * Opens the camera or gallery for a picture once the needed runtime permission is held, and reads
 * the result back as a Bitmap or Uri. jump and jumpCarmeraR check or request permission, showing a
 * PermissionPop held in a shared static field while waiting, then call toTakePhoto or toGetPic. A
 * photo goes to a cache file named by the caller; getCachBitmapFile and getCachUriFile take that
 * name to find it.
 */
package com.renralia.yq.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.renralia.yq.R;
import com.renralia.yq.base.BaseActivity;
import com.renralia.yq.widget.popup.PermissionPop;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * 去相机  选择图片
 */
public class PicJumpUtils {
    /**
     * Request codes for startActivityForResult; the picked or captured result comes back under the
     * same code.
     */
    public static int ALBUM = 100;
    public static int CAMERA = 101;
    private rejectPermission mRejectPermission;
    private static PermissionPop mPermissionDailog;
    /**
     * type 0 takes a photo, type 1 opens the gallery, other values do nothing. Without permission
     * this call only shows the popup and requests it with code 1001 (camera) or 1000 (storage); no
     * intent starts.
     */
    public static void jump(Activity activity,int type,String name){
        if(type==0){
            if (PermissionUtil.hasPermission(activity, PermissionUtil.CAMERA)) {
                toTakePhoto(activity,name);
            }else {
                // Skipped while a popup is tracked, so repeated calls before closePop don't stack
                // popups.
                if (mPermissionDailog==null){
                    mPermissionDailog= PermissionPop.getInstance();
                    mPermissionDailog.showBottomPopWindow(activity,activity.getString(R.string.permission_camera));
                }
                PermissionUtil.requestPermission(activity, PermissionUtil.CAMERA, 1001);
            }
        }else if (type==1){
            if (PermissionUtil.hasPermission(activity, PermissionUtil.STORAGE)) {
                toGetPic(activity);
            }else {
                if (mPermissionDailog==null){
                    mPermissionDailog= PermissionPop.getInstance();
                    mPermissionDailog.showBottomPopWindow(activity,activity.getString(R.string.permission_camera));
                }
                PermissionUtil.requestPermission(activity, PermissionUtil.STORAGE, 1000);
            }
        }
    }
    public static void closePop(){
        if (mPermissionDailog!=null){
            mPermissionDailog.closePopupWindow();
            // Cleared so the next jump can show a popup again.
            mPermissionDailog = null;
        }
    }
    /**
     * A grant closes the popup and takes the photo; a denial closes it, calls rp if non-null, then
     * activity.toSet. Errors are ignored.
     */
    public static void jumpCarmeraR(BaseActivity activity, int requestCode, String name , rejectPermission rp){
        new RxPermissions(activity).request(Manifest.permission.CAMERA).subscribe(new Observer<Boolean>() {
            @Override
            public void onSubscribe(Disposable d) {
                mPermissionDailog= PermissionPop.getInstance();
                mPermissionDailog.showBottomPopWindow(activity,activity.getString(R.string.permission_camera));
            }

            @Override
            public void onNext(Boolean aBoolean) {
                closePop();
                if (aBoolean) {
                    toTakePhoto(activity,name);
                }else {
                    if (rp!=null){
                        rp.oNreject();
                    }
                    activity.toSet(activity);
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
    public static void toGetPic(Activity fragment){
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");

        fragment.startActivityForResult(intent, ALBUM);
    }
    public static void toTakePhoto(Activity fragment, String tempName){
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra("android.intent.extras.CAMERA_FACING", 1);
        // Created if absent so the camera app has a directory to write into.
        if (!fragment.getExternalCacheDir().exists()) {
            fragment.getExternalCacheDir().mkdir();
        }
        Uri imageUri;
        File icon = new File(fragment.getExternalCacheDir(), tempName);
        try {
            // A file left from an earlier capture is removed so it can't be read back as the new
            // photo.
            if (icon.exists()) {
                icon.delete();
            }
        }catch (Exception ignored){

        }
        //安卓7.0以上需要通过provider提供文件uri
        if(Build.VERSION.SDK_INT  >= Build.VERSION_CODES.N) {
            imageUri = FileProvider.getUriForFile(fragment, "com.renralia.yq.fileprovider", icon);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }else{
            imageUri = Uri.fromFile(icon);
        }
        try {
            if (icon.exists()) {
                icon.delete();
            }
        }catch (Exception ignored){

        }
        // The camera writes the full image to this file; read it back with getCachBitmapFile and
        // the same tempName.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        fragment.startActivityForResult(intent, CAMERA);
    }

    /**
     * Rebuilds toTakePhoto's Uri for the name, decodes it and rotates it by the degree
     * BitmapUtils.readPictureDegree gives for the file; null if it can't be opened or decoded.
     */
    public static Bitmap getCachBitmapFile(Activity activity, String name){
        Uri uri;
        File file = new File(activity.getExternalCacheDir(), name);

        //如果版本大于等于24  那么使用的uri地址应该是内容提供者的地址
        if (Build.VERSION.SDK_INT >= 24) {
            uri = FileProvider.getUriForFile(activity, "com.renralia.yq.fileprovider", file);
        } else {
            uri = Uri.fromFile(file);
        }
        Bitmap bitmap =  null;
        try (InputStream is = activity.getContentResolver().openInputStream(uri)) {
            bitmap = BitmapFactory.decodeStream(is);
        } catch (IOException e) {

        }
        if (bitmap!=null) {
            int degree = BitmapUtils.readPictureDegree(file.getAbsolutePath());
            bitmap = BitmapUtils.rotaingImageView(degree, bitmap);
        }
        return bitmap;
    }

    /**
     * Returns null on IOException or undecodable data; no rotation is applied.
     */
    public static Bitmap getBitmapForUri(Activity activity, Uri uri){
        Bitmap bitmap = null;
        try (InputStream is = activity.getContentResolver().openInputStream(uri)) {
            bitmap = BitmapFactory.decodeStream(is);

        } catch (IOException e) {

        }
        return bitmap;
    }

    public static Uri getCachUriFile(Activity activity, String name){
        Uri uri;
        File file = new File(activity.getExternalCacheDir(), name);

        //如果版本大于等于24  那么使用的uri地址应该是内容提供者的地址
        if (Build.VERSION.SDK_INT >= 24) {
            uri = FileProvider.getUriForFile(activity, "com.renralia.yq.fileprovider", file);
        } else {
            uri = Uri.fromFile(file);
        }
        return uri;
    }

    /**
     * Runs in jumpCarmeraR when camera permission is denied, before activity.toSet.
     */
    public  interface rejectPermission{
        void oNreject();
    }
}
