/*
 * Routes a tap on a service entry to its destination: a web page, a web address resolved by the
 * server, a WeChat mini program, or a fixed in-app screen. The public jumpSelectTips first posts
 * the function code (and, for type "6", an app id) to ask the server whether a notice must be
 * shown. If the alert flag is "true", a dialog appears and the destination opens only after the
 * user answers; otherwise it opens at once. The private jump picks the route by type, and
 * getWebUrl makes a second request for type "2" before starting WebActivity. The code-only jump
 * skips the server and maps fixed function codes straight to activities.
 */
package com.renralia.yq.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.fragment.app.FragmentManager;

import com.renralia.yq.R;
import com.renralia.yq.activities.AccessControlActivity;
import com.renralia.yq.activities.CheckInActivity;
import com.renralia.yq.activities.ComWallListActivity;
import com.renralia.yq.activities.EcoloicalServiceListActivity;
import com.renralia.yq.activities.GovernmentServiceActivity;
import com.renralia.yq.bean.UrlBean;
import com.renralia.yq.common.Constants;
import com.renralia.yq.net.MyObserver;
import com.renralia.yq.net.RequestUtils;
import com.renralia.yq.web.WebActivity;
import com.renralia.yq.web.WebParkActivity;
import com.renralia.yq.widget.popup.DialogManager;

import java.util.HashMap;
import java.util.Map;

public class ThirdServicesJumpUtils {


    /**
     * Overload with no WeChat id, so for type "6" the app id can only come from the url's wxappid
     * query parameter.
     */
    public static void jumpSelectTips(String url, Context context, FragmentManager fragmentManager, String f_code, String type, String extType) {
        jumpSelectTips(url, context, fragmentManager, f_code, "", type, extType);
    }

    /**
     * type is compared with equals, so it must not be null. An empty f_code or wxId is left out of
     * the request map rather than sent empty.
     */
    public static void jumpSelectTips(String url, Context context, FragmentManager fragmentManager, String f_code, String wxId, String type, String extType) {

        Map<String, Object> map = new HashMap<>();
        if (!TextUtils.isEmpty(f_code)) {
            map.put("funcCode", f_code);
        }
        String appId = wxId;
        // Only mini-program entries carry an app id, and an explicit wxId wins over one parsed
        // from the url. Example: wxId empty and a url whose query holds wxappid=abc gives appId
        // "abc".
        if (type.equals("6")) {
            if (!TextUtils.isEmpty(wxId)) {
                appId = wxId;
                map.put("appId", wxId);
            } else if (!TextUtils.isEmpty(url)) {
                Uri uri = Uri.parse(url);
                String wxappid = UrlUtils.getParmasByKey(uri, "wxappid");
                appId = wxappid;
                map.put("appId", wxappid);
            }
        }
        // Copied into an effectively final local so the anonymous observers below can capture it;
        // for other types it holds the wxId argument unchanged.
        String finalId = appId;
        RequestUtils.postGetAlertDetail(context, new MyObserver<UrlBean>(context, true) {
            @Override
            public void onSuccess(UrlBean alertDetailReponse) {
                // A null response opens nothing. getAlertFlat is compared with equals, so a
                // non-null response also needs a non-null flag.
                if (alertDetailReponse != null) {
                    if (alertDetailReponse.getAlertFlat().equals("true")) {
                        DialogManager dialogManager = new DialogManager(true, alertDetailReponse.getAlertTitle(),
                                context.getString(R.string.i_known),
                                alertDetailReponse.getContent(), context.getString(R.string.cancel));
                        dialogManager.setOnSureArgsClick(new DialogManager.onSureArgsClick() {
                            @Override
                            public void onSureArgsClick(boolean sure) {
                                dialogManager.dismiss();
                                // Only a positive answer reports the notice through postSetAtatus,
                                // and that request's outcome is ignored on both success and
                                // failure.
                                if (sure) {
                                    // Rebuilt from the captured values rather than reusing the
                                    // outer map; an empty code or id is again omitted.
                                    Map<String, Object> map = new HashMap<>();
                                    if (!TextUtils.isEmpty(f_code)) {
                                        map.put("funcCode", f_code);
                                    }
                                    if (!TextUtils.isEmpty(finalId)) {
                                        map.put("appId", finalId);
                                    }
                                    RequestUtils.postSetAtatus(context, new MyObserver<Object>(context, false) {
                                        @Override
                                        public void onSuccess(Object o) {

                                        }

                                        @Override
                                        public void onFailure(Throwable e, String desc) {

                                        }
                                    }, map);
                                }
                                // Runs for both answers, so cancelling the notice still opens the
                                // destination, and it does not wait for the status request.
                                jump(f_code, context, finalId, url, type, extType);
                            }
                        });
                        // The dialog is shown with the tag "sure" on the caller's FragmentManager,
                        // and nothing opens until its callback fires.
                        dialogManager.show(fragmentManager, "sure");
                    } else {
                        jump(f_code, context, finalId, url, type, extType);
                    }
                }
            }

            @Override
            public void onFailure(Throwable e, String desc) {
                // A failed alert lookup only shows the error text, and the destination is not
                // opened.
                MyToast.show(context, desc.toString());
            }
        }, map);
    }

    /**
     * Types other than "1", "2" and "6" do nothing. Type "1" opens the given url directly in
     * WebActivity, while "2" first asks the server for the address.
     */
    private static void jump(String f_code, Context context, String wxId, String url, String type, String exttype) {
        if (type.equals("1")) {
            Intent intent = new Intent(context, WebActivity.class);
            intent.putExtra("WEB", url);
            context.startActivity(intent);
        } else if (type.equals("2")) {
            getWebUrl(f_code, exttype, url, context);
        } else if (type.equals("6")) {
            // Passes on the url together with the app id chosen in jumpSelectTips.
            WxShareUtils.toWxMiniP(context, url, wxId);
        }
    }

    private static void getWebUrl(String f_code, String exttype, String url, Context context) {
        // The request carries the park id from Constants, the extension type and the function
        // code; the raw url goes to postGetFunctionUrl separately from these params.
        Map<String, Object> params = new HashMap<>();
        params.put("parkId", Constants.PARKID);
        params.put("extType", exttype);
        params.put("code", f_code);
        RequestUtils.postGetFunctionUrl(context, new MyObserver<UrlBean>(context, true) {
            @Override
            public void onSuccess(UrlBean urlBeanResponse) {
                if (urlBeanResponse != null) {
                    Intent intent = new Intent(context, WebActivity.class);
                    // Opens the url returned by the server, not the one passed in.
                    intent.putExtra("WEB", urlBeanResponse.getUrl());
                    context.startActivity(intent);
                }
            }

            @Override
            public void onFailure(Throwable e, String desc) {
                MyToast.show(context, desc.toString());
            }
        }, url, params);
    }

    /**
     * 按功能编码直接跳转，无弹窗提醒
     *
     */
    public static void jump(String code, Context context) {

        // Codes not listed do nothing, and f_decorate_apply only shows a not-yet-open toast. A
        // null code throws, because a switch on a String needs a non-null value.
        switch (code) {
            case "f_enterprisewall_services":
                startActivity(context, ComWallListActivity.class);
                break;
            case "f_ecological_services":
                startActivity(context, EcoloicalServiceListActivity.class);
                break;
            case "f_government_hall":
                startActivity(context, GovernmentServiceActivity.class);
                break;
            case "f_acc_system":
                startActivity(context, AccessControlActivity.class);
                break;
            case "f_decorate_apply":
                MyToast.show(context, "暂未开放");
                break;
            case "f_check_in":
                startActivity(context, CheckInActivity.class);
                break;
            case "f_park_info":
                // The park info page gets the current park id and a FROM value of 2 as extras,
                // unlike the other cases, which pass no extras.
                Intent intent = new Intent(context, WebParkActivity.class);
                intent.putExtra("PARKID", Constants.PARKID);
                intent.putExtra("FROM", 2);
                context.startActivity(intent);
                break;
        }
    }


    private static void startActivity(Context context, Class clas) {
        context.startActivity(new Intent(context, clas));
    }
}
