/*
 * Turns a camera scan into an in-app action. The two public entry points first make sure the
 * camera permission is held, showing a bottom pop-up while the request runs and a settings dialog
 * if it is refused, and then both hand off to doScan. doScan configures and starts the scanner,
 * tries to AES-decrypt the scanned text and parses it as JSON into a QrScanResultBean. It then
 * walks an ordered chain of checks on the bean and the URL-decoded text to pick one target: a
 * WebActivity page, a server request (postScanCode, getActivityUrl, postGetFsUrl or check) whose
 * response opens a screen, or a mini-program jump. The static permissionDailog is shared by both
 * permission flows, and a scan ends by passing the text and a handled flag to the caller's
 * CallBack unless the network check stops it first.
 */
package com.renralia.yq.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import cn.bertsir.zbar.Qr.ScanResult;
import cn.bertsir.zbar.QrConfig;
import cn.bertsir.zbar.QrManager;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.renralia.yq.R;
import com.renralia.yq.activities.ApplyResultActivity;
import com.renralia.yq.activities.ConfirmColleaguesIfoByQrActivity;
import com.renralia.yq.bean.ActivityDetailUrlBean;
import com.renralia.yq.bean.BooleanBean;
import com.renralia.yq.bean.QrScanResultBean;
import com.renralia.yq.bean.ScanBean;
import com.renralia.yq.bean.UrlBean;
import com.renralia.yq.common.Constants;
import com.renralia.yq.net.MyObserver;
import com.renralia.yq.net.NetConfig;
import com.renralia.yq.net.RequestUtils;
import com.renralia.yq.web.WebActivity;
import com.renralia.yq.widget.popup.DialogManager;
import com.renralia.yq.widget.popup.PermissionPop;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class QrUtils {
    /**
     * Pop-up shown while the camera request is pending; it is assigned in onSubscribe and closed
     * in onNext, and both entry points use this one static field.
     */
    private static PermissionPop permissionDailog;

    /**
     * Entry point for native scans: when the camera permission is already held it runs doScan with
     * isFromHtml false at once, otherwise it requests the permission first.
     */
    public static void getScanResult(FragmentManager fm, Activity activity, CallBack callBack) {
        if (PermissionUtil.hasPermission(activity, PermissionUtil.CAMERA)) {
            doScan(activity, callBack, false);
        } else {
            // RxPermissions emits one Boolean for the single requested permission; onSubscribe
            // fires before the system prompt appears, which is when the explanatory pop-up goes
            // up.
            final RxPermissions rxPermissions = new RxPermissions(activity);
            rxPermissions.request(Manifest.permission.CAMERA)
                    .subscribe(new Observer<Boolean>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            permissionDailog = PermissionPop.getInstance();
                            permissionDailog.showBottomPopWindow(activity, activity.getString(R.string.permission_camera));
                        }

                        @Override
                        public void onNext(Boolean aBoolean) {
                            // The pop-up is closed before branching, so it is gone whether the
                            // scanner or the refusal dialog comes next.
                            permissionDailog.closePopupWindow();
                            if (aBoolean) {
                                doScan(activity, callBack, false);
                            } else {
                                // On refusal, this dialog offers to open the app's own settings
                                // page, where the camera can be granted by hand.
                                DialogManager dialog = new DialogManager(activity.getString(R.string.tips), activity.getString(R.string.confirm), activity.getString(R.string.permission_tips), activity.getString(R.string.cancel));
                                dialog.setOnSureClick(new DialogManager.onSureClick() {
                                    @Override
                                    public void onSureClick() {
                                        Intent intent = new Intent();
                                        // SDK 9 and up use the app-details settings action with a
                                        // package: URI; older releases open the settings app's
                                        // InstalledAppDetails screen with the package name passed
                                        // as an extra.
                                        if (Build.VERSION.SDK_INT >= 9) {
                                            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                            intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
                                        } else if (Build.VERSION.SDK_INT <= 8) {
                                            intent.setAction(Intent.ACTION_VIEW);
                                            intent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
                                            intent.putExtra("com.android.settings.ApplicationPkgName", activity.getPackageName());
                                        }
                                        // Started for result with request code 1001, so the
                                        // hosting activity gets that code back in onActivityResult
                                        // when the user returns from settings.
                                        activity.startActivityForResult(intent, 1001);
                                        dialog.dismiss();
                                    }
                                });
                                dialog.show(fm, "permission");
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

    }

    /**
     * Builds the scanner look and starts one scan. The context must be an Activity because of the
     * cast below, and a FragmentActivity for the charge-link branch. With isFromHtml true, the
     * first branch always matches, so no screen or request is started and the decoded text only
     * goes back through the callback.
     */
    private static void doScan(Context context, CallBack callBack, boolean isFromHtml) {
        // Single-shot scan (looper off) that recognises the centre only, with sound, vibration,
        // light, album, zoom and crop all turned off.
        QrConfig options = new QrConfig.Builder()
                .setDesText(context.getString(R.string.qr_tips))
                .setShowDes(true)
                .setShowLight(false)
                .setShowAlbum(false)
                .setNeedCrop(false)
                .setCornerColor(Color.parseColor("#007CC8"))
                .setLineColor(Color.parseColor("#007CC8"))
                .setLineSpeed(2000)
                .setPlaySound(false)
                .setIsOnlyCenter(true)
                .setTitleText("")
                .setTitleBackgroudColor(Color.parseColor("#000000"))
                .setTitleTextColor(Color.WHITE)
                .setShowZoom(false)
                .setAutoZoom(false)
                .setFingerZoom(false)
                .setDoubleEngine(false)
                .setScreenOrientation(1)
                .setLooperScan(false)
                .setLooperWaitTime(2000)
                .setScanLineStyle(3)
                .setAutoLight(false)
                .setShowVibrator(false)
                .create();
        QrManager.getInstance().init(options).startScan((Activity) context, new QrManager.OnScanResultCallback() {
            @Override
            public void onScanSuccess(ScanResult result) {
                // Starts true and only the final fallback sets it false. So the callback reports
                // the scan as handled for every recognised form, even where the matching branch
                // takes no action, as for jump type 5 or an inPark- prefix.
                boolean isHandle = true;
                // With no network the method returns before the callback is reached, so the caller
                // gets no result for this scan.
                if (!NetStateUtils.isNetworkConnectedWithNotice(context)) {
                    return;
                }
                String scanResult = result.getContent();
                String temp = "";
                // The content may be AES-encrypted; a failed decrypt is swallowed and temp stays
                // empty, which makes the plain content be used below.
                try {
                    temp = AesUtils.decrypt(scanResult);
                } catch (Exception exception) {

                }
                QrScanResultBean bean = null;
                try {
                    // Parses the decrypted text when there is any, otherwise the raw content; a
                    // parse failure leaves bean null, so only the URL-pattern branches can match.
                    bean = GsonManager.getGsonInstance().fromJson(TextUtils.isEmpty(temp) ? scanResult : temp, QrScanResultBean.class);
                } catch (Exception e) {
                    bean = null;
                }
                // From here on, scanResult holds the decrypted text when decryption produced any.
                // It is URL-decoded for the string tests below and passed unchanged to the
                // callback.
                scanResult = TextUtils.isEmpty(temp) ? scanResult : temp;
                String url = UrlUtils.toURLDecoder(scanResult);
                // The checks run in order and the first match wins: bean jump types come first,
                // then URL patterns, then appId/type pairs, then a bare code. Jump types 0, 1 and
                // 2 take no action here beyond the callback.
                if (isFromHtml || (bean != null && bean.getJumpType().equals("0")) ||
                        (bean != null && bean.getJumpType().equals("1")) ||
                        (bean != null && bean.getJumpType().equals("2"))) {
                    isHandle = true;
                } else if (bean != null && bean.getJumpType().equals("3")) {
                    Intent intent = new Intent(context, WebActivity.class);
                    // Jump type 3 opens the bean content in the web view; links on the app's own
                    // host go through formateUrlByparmas, and other links go through the NoToken
                    // variant.
                    intent.putExtra("WEB", UrlUtils.isOwnHost(bean.getContent()) ? UrlUtils.formateUrlByparmas(bean.getContent()) : UrlUtils.formateUrlByparmasNoToken(bean.getContent()));
                    context.startActivity(intent);
                } else if (bean != null && bean.getJumpType().equals("5")) {

                } else if (url.contains("inviter") && url.contains("company") && url.contains("inviteCode")) {
                    // Invite links: everything from the first "inviter" onward is split on & and
                    // then on =, and only pairs with exactly one = are kept. For example,
                    // inviter=7&company=9&inviteCode=ab gives {inviter=7, company=9,
                    // inviteCode=ab}; a missing key reaches check as null.
                    String parmas = url.substring(url.indexOf("inviter"), url.length());
                    String[] parmasArr = parmas.split("&");
                    Map<String, Object> parmasMap = new HashMap<>();
                    for (int i = 0; i < parmasArr.length; i++) {
                        String[] tempArr = parmasArr[i].split("=");
                        if (tempArr.length == 2) {
                            parmasMap.put(tempArr[0], tempArr[1]);
                        }
                    }
                    String inviter = (String) parmasMap.get("inviter");
                    String company = (String) parmasMap.get("company");
                    String inviteCode = (String) parmasMap.get("inviteCode");
                    check(context, inviteCode, inviter, company);
                } else if (url.contains("appId=CMSK_ZSCK_INPARK") && url.contains("type=1006")) {
                    // Activity links: the code is the text after the first "code=" up to the next
                    // &, so ...&code=X1&type=1006 gives X1. When "code=" is absent or sits at the
                    // very end, split leaves one part and nothing happens.
                    String[] parts = url.split("code=");
                    if (parts.length > 1) {
                        String code = parts[1].split("&")[0];
                        getActivityUrl(context, code);
                    }
                } else if (url.contains("source=card")) {
                    Intent intent = new Intent(context, WebActivity.class);
                    // Card links open as they are; the session token is added with a leading &
                    // only for the app's own host, which needs the URL to already carry a query
                    // string.
                    intent.putExtra("WEB", url + (UrlUtils.isOwnHost(url) ? "&token=" + NetConfig.TOKEN : ""));
                    context.startActivity(intent);
                } else if (url.startsWith("inPark-")) {

                } else if (url.contains("fx-sit.inn.sf-express.com") || url.contains("wxapp.feng1.com") || url.contains("wxapp-feng1.sf-express.com") || url.contains("m.feng1.com") || url.contains("m.szfx.com")) {
                    // Links on these hosts are not opened directly; postGetFsUrl asks the server
                    // for the URL to open.
                    postGetFsUrl(context, url);
                } else if (url.contains("qrcode-charge.cmskscy.com")) {
                    // Charge links: the last two path segments become key=value in the
                    // mini-program path, so .../abc/123 gives pages/index/index?abc=123. The cast
                    // needs a FragmentActivity context.
                    String[] parts = url.split("/");
                    ThirdServicesJumpUtils.jumpSelectTips("pages/index/index?" + parts[parts.length - 2] + "=" + parts[parts.length - 1], context, ((FragmentActivity) context).getSupportFragmentManager(), "", "gh_55829414c39b", "6", "");
                } else if (bean != null && bean.getAppId().equals("CMSK_ZSCK_INPARK") && bean.getType().equals("1001") && !isFromHtml) {
                    // Type 1001 opens the content, plus the token for the app's own host, the
                    // URL_MARKET_ACTIVITY suffix and &parkId= when param is present.
                    Intent intent = new Intent(context, WebActivity.class);
                    String temp1 = "";
                    if (bean.getParam() != null) {
                        temp1 = "&parkId=" + bean.getParam().getParkId();
                    }
                    intent.putExtra("WEB", bean.getContent() + (UrlUtils.isOwnHost(bean.getContent()) ? "&token=" + NetConfig.TOKEN : "") + Constants.URL_MARKET_ACTIVITY + temp1);
                    context.startActivity(intent);
                } else if (bean != null && bean.getAppId().equals("CMSK_ZSCK_INPARK") && bean.getType().equals("1005")) {
                    // Type 1005 appends code=<activityCode> directly to UrlUtils.getUrl's result;
                    // this code adds no separator and no token.
                    Intent intent = new Intent(context, WebActivity.class);
                    String temp1 = "";
                    if (bean.getParam() != null) {
                        temp1 = ("code=" + bean.getParam().getActivityCode());
                    }
                    intent.putExtra("WEB", UrlUtils.getUrl(bean.getContent()) + "" + temp1);
                    context.startActivity(intent);
                } else if (bean != null && bean.getAppId().equals("CMSK_ZSCK_INPARK") && bean.getType().equals("1004")) {
                    // Type 1004 builds getUrl(content), then activityCode=..., the token for the
                    // app's own host, URL_MARKET and the park id. When PARKID is 0, temp2 is used,
                    // which stays empty, so nothing follows URL_MARKET; for example, a PARKID of
                    // 12 ends the URL with URL_MARKET followed by 12.
                    Intent intent = new Intent(context, WebActivity.class);
                    String temp1 = "";
                    String temp2 = "";
                    if (bean.getParam() != null) {
                        temp1 = ("activityCode=" + bean.getParam().getActivityCode());
                    }

                    intent.putExtra("WEB", UrlUtils.getUrl(bean.getContent()) + "" + temp1 + (UrlUtils.isOwnHost(bean.getContent()) ? "&token=" + NetConfig.TOKEN : "") + Constants.URL_MARKET + (Constants.PARKID == 0 ? temp2 : Constants.PARKID));
                    context.startActivity(intent);
                } else if (bean != null && bean.getAppId().equals("CMSK_ZSCK_INPARK") && bean.getType().equals("1003")) {
                    // Type 1003 is built the same way as 1004, with ticketId=... in place of
                    // activityCode.
                    Intent intent = new Intent(context, WebActivity.class);
                    String temp1 = "";
                    String temp2 = "";
                    if (bean.getParam() != null) {
                        temp1 = ("ticketId=" + bean.getParam().getTicketId());
                    }

                    intent.putExtra("WEB", UrlUtils.getUrl(bean.getContent()) + "" + temp1 + (UrlUtils.isOwnHost(bean.getContent()) ? "&token=" + NetConfig.TOKEN : "") + Constants.URL_MARKET + (Constants.PARKID == 0 ? temp2 : Constants.PARKID));
                    context.startActivity(intent);
                } else if (bean != null && !TextUtils.isEmpty(bean.getCode())) {
                    // Any other bean that carries a non-empty code is resolved by the server
                    // through postScanCode.
                    postScanCode(context, bean.getCode());
                } else {
                    // Nothing matched: show the invalid-code toast and report isHandle false.
                    MyToast.show(context, context.getString(R.string.qr_err_tips));
                    isHandle = false;
                }
                // The callback is optional; when present, it receives the decrypted text, not the
                // URL-decoded form.
                if (callBack != null)
                    callBack.callback(scanResult, isHandle);
            }
        });
    }

    //扫码处理接口
    private static void postScanCode(Context context, String code) {
        // Posts the scanned code, and the response type chooses the screen. Type 100 opens
        // ApplyResultActivity with title type 3 and the returned status and message, type 1 opens
        // the returned jumpUrl in the web view, and any other type opens nothing.
        Map<String, Object> map = new HashMap<>();
        map.put("code", code);
        RequestUtils.postScanCode(context,
                new MyObserver<ScanBean>(context, true) {
                    @Override
                    public void onSuccess(ScanBean scanBean) {
                        if (scanBean.getType() == 100) {
                            Intent intent = new Intent(context, ApplyResultActivity.class);
                            intent.putExtra("TLTLETYPE", 3);
                            intent.putExtra("STATUS", scanBean.getStatus());
                            intent.putExtra("MSG", scanBean.getMsg());
                            context.startActivity(intent);
                        } else if (scanBean.getType() == 1) {
                            Intent intent = new Intent(context, WebActivity.class);
                            intent.putExtra("WEB", scanBean.getJumpUrl());
                            context.startActivity(intent);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        // A failure shows the request's error message as a toast.
                        MyToast.show(context, errorMsg.toString());
                    }
                }, map);
    }

    /**
     * Exchanges an activity code for a detail URL and opens it with the token, URL_MARKET and,
     * unless PARKID is 0, the park id appended. A null bean or an empty URL opens nothing.
     */
    private static void getActivityUrl(Context context, String code) {
        Map<String, Object> map = new HashMap<>();
        map.put("code", code);
        RequestUtils.postGetActivityDetailUrl(context,
                new MyObserver<ActivityDetailUrlBean>(context, true) {
                    @Override
                    public void onSuccess(ActivityDetailUrlBean bean) {
                        if (bean != null && !TextUtils.isEmpty(bean.getDetailUrl())) {
                            Intent intent = new Intent(context, WebActivity.class);
                            intent.putExtra("WEB", UrlUtils.getUrl(bean.getDetailUrl()) + "&token=" + NetConfig.TOKEN + Constants.URL_MARKET + (Constants.PARKID == 0 ? "" : Constants.PARKID));
                            context.startActivity(intent);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        MyToast.show(context, errorMsg.toString());
                    }
                }, map);
    }

    /**
     * Sends the scanned URL as "path" and opens whatever URL the server returns; no URL means no
     * screen.
     */
    private static void postGetFsUrl(Context context, String path) {
        Map<String, Object> map = new HashMap<>();
        map.put("path", path);
        RequestUtils.postGetFsUrl(context,
                new MyObserver<UrlBean>(context, true) {
                    @Override
                    public void onSuccess(UrlBean bean) {
                        if (bean != null && !TextUtils.isEmpty(bean.getUrl())) {
                            Intent intent = new Intent(context, WebActivity.class);
                            intent.putExtra("WEB", bean.getUrl());
                            context.startActivity(intent);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        MyToast.show(context, errorMsg.toString());
                    }
                }, map);
    }


    /**
     * Same permission flow as getScanResult, but it scans with isFromHtml true, so doScan opens no
     * screen and the decoded text only reaches the callback.
     */
    public static void getScanResultFromHtml(FragmentManager fm, Activity activity, CallBack callBack) {
        if (PermissionUtil.hasPermission(activity, PermissionUtil.CAMERA)) {
            doScan(activity, callBack, true);
        } else {
            final RxPermissions rxPermissions = new RxPermissions(activity);
            rxPermissions.request(Manifest.permission.CAMERA)
                    .subscribe(new Observer<Boolean>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            permissionDailog = PermissionPop.getInstance();
                            permissionDailog.showBottomPopWindow(activity, activity.getString(R.string.permission_camera));
                        }

                        @Override
                        public void onNext(Boolean aBoolean) {
                            permissionDailog.closePopupWindow();
                            if (aBoolean) {
                                doScan(activity, callBack, true);
                            } else {
                                DialogManager dialog = new DialogManager(activity.getString(R.string.tips), activity.getString(R.string.confirm), activity.getString(R.string.permission_tips), activity.getString(R.string.cancel));
                                dialog.setOnSureClick(new DialogManager.onSureClick() {
                                    @Override
                                    public void onSureClick() {
                                        Intent intent = new Intent();
                                        if (Build.VERSION.SDK_INT >= 9) {
                                            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                            intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
                                        } else if (Build.VERSION.SDK_INT <= 8) {
                                            intent.setAction(Intent.ACTION_VIEW);
                                            intent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
                                            intent.putExtra("com.android.settings.ApplicationPkgName", activity.getPackageName());
                                        }
                                        activity.startActivityForResult(intent, 1001);
                                        dialog.dismiss();
                                    }
                                });
                                dialog.show(fm, "permission");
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
    }


    /**
     * Asks the server whether the user already belongs to the invited company, sending only
     * inviteCode in the request. A false result opens the confirm screen with the invite code,
     * while true or a null bean shows the already-joined toast.
     */
    private static void check(Context context, String inviteCode, String inviter, String company) {
        Map<String, Object> map = new HashMap<>();
        map.put("inviteCode", inviteCode);
        RequestUtils.postCheckIsAdd(context,
                new MyObserver<BooleanBean>(context, true) {
                    @Override
                    public void onSuccess(BooleanBean bean) {
                        if (bean != null && !bean.isResult()) {
                            Intent intent = new Intent(context, ConfirmColleaguesIfoByQrActivity.class);
                            intent.putExtra("INVITECODE", inviteCode);
                            context.startActivity(intent);
                        } else {
                            MyToast.show(context, "用户已加入企业，无需重复加入");
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        MyToast.show(context, errorMsg.toString());
                    }
                }, map);
    }

    private static void showTipDailog(Context context, String code, String name, String company, boolean canConfirm) {
    }

    /**
     * Receives the scanned text and whether a branch recognised it; the flag is false only after
     * the invalid-code toast.
     */
    public interface CallBack {
        public void callback(String result, boolean isHandle);
    }
}
