/*
 * Sends web pages and mini-program launch requests to WeChat through its open SDK. Both public
 * entry points first call getApi, which stops when WeChat is not installed and otherwise registers
 * the app id from BuildConfig. shareToWx obtains a thumbnail, either loaded by Glide from icon or
 * drawn from the app icon. It hands the thumbnail to sendWebpage, which compresses it with
 * toThumbData and sends a SendMessageToWX request for the chosen scene.
 */
package com.renralia.yq.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.renralia.yq.BuildConfig;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;

/**
 * 微信分享 / 打开小程序
 */
public class WxShareUtils {
    /**
     * Side length in pixels, used both for the Glide request size and for the scaled thumbnail and
     * app-icon bitmaps.
     */
    private static final int THUMB_SIZE = 120;
    // 缩略图不超过 32KB
    private static final int THUMB_MAX_BYTES = 32 * 1024;

    /**
     * 分享网页
     *
     * @param type 0 微信好友，1 朋友圈
     * @param icon 缩略图地址，为空或加载失败用应用图标
     */
    public static void shareToWx(Context context, final int type, final String url, final String title,
                                 String icon, final String des) {
        // The application context is used for Glide and the icon so the load is not tied to the
        // calling activity's lifecycle; the original context still goes to getApi.
        final Context appContext = context.getApplicationContext();
        // Checked before any image loading, so nothing is loaded or sent when WeChat is missing.
        final IWXAPI api = getApi(context);
        if (api == null) {
            return;
        }
        if (TextUtils.isEmpty(icon)) {
            sendWebpage(api, type, url, title, des, getAppIcon(appContext));
            return;
        }
        // The callback runs asynchronously once Glide finishes; a failed load still sends the
        // share, with the app icon as thumbnail.
        Glide.with(appContext)
                .asBitmap()
                .load(icon)
                .into(new CustomTarget<Bitmap>(THUMB_SIZE, THUMB_SIZE) {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        sendWebpage(api, type, url, title, des, resource);
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        sendWebpage(api, type, url, title, des, getAppIcon(appContext));
                    }

                    // Nothing to release here because the bitmap is used only inside
                    // onResourceReady.
                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                    }
                });
    }

    /**
     * 打开小程序
     *
     * @param path 小程序页面路径
     * @param id   小程序原始 id
     */
    public static void toWxMiniP(Context context, String path, String id) {
        IWXAPI api = getApi(context);
        if (api == null) {
            return;
        }
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = id;
        req.path = path;
        // Set from BuildConfig, so it follows the build configuration rather than the caller.
        req.miniprogramType = BuildConfig.MINIPROGRAMTYPE;
        api.sendReq(req);
    }

    /**
     * 未安装微信时提示并返回 null
     */
    private static IWXAPI getApi(Context context) {
        // registerApp runs only after the install check passes; when the client is missing,
        // callers receive null.
        IWXAPI api = WXAPIFactory.createWXAPI(context, BuildConfig.WXAPPID, false);
        if (!api.isWXAppInstalled()) {
            MyToast.show(context, "您还未安装微信客户端");
            return null;
        }
        api.registerApp(BuildConfig.WXAPPID);
        return api;
    }

    private static void sendWebpage(IWXAPI api, int type, String url, String title, String des, Bitmap thumb) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = des;
        // A null thumb sends the message without thumbData.
        if (thumb != null) {
            msg.thumbData = toThumbData(thumb);
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The timestamp makes the transaction string distinct per request.
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = msg;
        // Only type 1 selects the timeline; 0 and any other value send to a chat session.
        req.scene = type == 1 ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        api.sendReq(req);
    }

    /**
     * 缩略图：缩到 THUMB_SIZE 再压缩，不超过 32KB
     */
    private static byte[] toThumbData(Bitmap bitmap) {
        // Scales straight to 120 x 120 without keeping the aspect ratio.
        Bitmap thumb = Bitmap.createScaledBitmap(bitmap, THUMB_SIZE, THUMB_SIZE, true);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 90;
        thumb.compress(Bitmap.CompressFormat.JPEG, quality, out);
        // Tries JPEG quality 90, 80, and so on down to 10, until the output fits in
        // THUMB_MAX_BYTES; if even quality 10 is larger, that last output is returned.
        while (out.size() > THUMB_MAX_BYTES && quality > 10) {
            out.reset();
            quality -= 10;
            thumb.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        return out.toByteArray();
    }

    private static Bitmap getAppIcon(Context context) {
        Drawable drawable = context.getPackageManager().getApplicationIcon(context.getApplicationInfo());
        Bitmap bitmap = Bitmap.createBitmap(THUMB_SIZE, THUMB_SIZE, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The canvas is filled first so transparent parts of the icon have a background before
        // toThumbData compresses to JPEG, which keeps no alpha.
        canvas.drawColor(0xffffffff);
        drawable.setBounds(0, 0, THUMB_SIZE, THUMB_SIZE);
        drawable.draw(canvas);
        return bitmap;
    }
}
