/*
 * Receives JPush callbacks and turns opened notifications into in-app navigation. The connection,
 * registration, alias and custom-message callbacks only log. An arriving notification refreshes
 * MainActivity's unread count if that screen is found. Opening a notification parses its extras
 * into a message bean, then takes one of three paths: relaunch the app when no activity is
 * running, send the user to login when there is no token, or fetch the message detail, mark it
 * read and start the screen chosen by its packageType.
 */
package com.renralia.yq.jpush;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.core.app.NotificationManagerCompat;

import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.google.gson.Gson;
import com.renralia.yq.activities.AccessControlActivity;
import com.renralia.yq.activities.ApprovalActivity;
import com.renralia.yq.activities.ContentDetailActivity;
import com.renralia.yq.activities.LoginActivity;
import com.renralia.yq.activities.MainActivity;
import com.renralia.yq.activities.MyBusinessColleaguesActivity;
import com.renralia.yq.activities.MyBusinessStatusActivity;
import com.renralia.yq.bean.MsgListBean;
import com.renralia.yq.bean.MyBusinessBean;
import com.renralia.yq.common.ActivityManager;
import com.renralia.yq.net.MyObserver;
import com.renralia.yq.net.NetConfig;
import com.renralia.yq.net.RequestUtils;
import com.renralia.yq.utils.LogUtil;
import com.renralia.yq.utils.MyToast;
import com.renralia.yq.utils.UrlUtils;
import com.renralia.yq.web.WebActivity;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MyJPushReceiver extends JPushMessageReceiver {

    private static String MSG_TYPE[] = {"tenancyContract", "billMessage","activeMessage","propertyFix","notice","electronicInvoice","smartDerice"};

    @Override
    public void onConnected(Context context, boolean connected) {
        super.onConnected(context, connected);
        LogUtil.e("连接极光服务器", "onConnected");
    }

    @Override
    public void onRegister(Context context, String s) {
        super.onRegister(context, s);
        LogUtil.e("注册极光时的回调", "onRegister" + s);
    }

    @Override
    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onAliasOperatorResult(context, jPushMessage);
        LogUtil.e("注册以及解除注册别名时回调", jPushMessage.toString());
    }

    /**
     * 收到通知时刷新首页的未读数
     */
    @Override
    public void onNotifyMessageArrived(Context context, NotificationMessage notificationMessage) {
        // The notification permission state is read only for the log line below.
        boolean isEnabled=NotificationManagerCompat.from(context).areNotificationsEnabled();

        // Refreshes only when the activity manager finds a MainActivity; otherwise the count is
        // left as it is.
        MainActivity main=(MainActivity) ActivityManager.getInstance().findActivity(MainActivity.class);
        if (main != null) {
            main .refreashUreadCount();
        }

        LogUtil.e("接收到推送下来的通知", "isEnabled:" + isEnabled + "接收到推送下来的通知 " + notificationMessage.toString());
        LogUtil.e("注册ID",""+JPushInterface.getRegistrationID(context));

    }

    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage notificationMessage) {
        String extra =notificationMessage.notificationExtras;

        // The extras hold the message as JSON in MsgListBean.DataBean form; only its message id is
        // used afterwards, in getMsgDetail.
        MsgListBean.DataBean moduleBean =new Gson().fromJson(extra,MsgListBean.DataBean.class);


        // With activities alive, navigation happens from here; an empty NetConfig.TOKEN opens
        // login instead of the message.
        if (ActivityManager.getInstance().hasActivityRunning()) {
            LogUtil.d("打开通知：",extra);
            LogUtil.e("注册ID",""+JPushInterface.getRegistrationID(context));

            if(TextUtils.isEmpty(NetConfig.TOKEN) ){
                // Starting an activity from a receiver's context needs FLAG_ACTIVITY_NEW_TASK.
                context.startActivity( new Intent(context, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }else{
                getMsgDetail(moduleBean,context);
            }
        }else {
            // With no activity running, the launcher intent plus RESET_TASK_IF_NEEDED brings up
            // the app from its entry screen, with an empty bundle under the "jpush" extra; the
            // message itself is not opened on this path.
            Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            launch.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            Bundle bundle = new Bundle();
            launch.putExtra("jpush", bundle);
            context.startActivity(launch,bundle);
        }
    }

    /**
     * 获取消息详情
     * @param dataBean
     * @param context
     */
    private void getMsgDetail(MsgListBean.DataBean dataBean,Context context) {
        // Requests the full message by id; all routing data below comes from the server response,
        // not from the notification.
        Map<String, Object> params = new HashMap<>();
        params.put("msgInfoId", dataBean.getMsgId());

        RequestUtils.postGetMsgDetail(context, new MyObserver<MsgListBean.DataBean>(context
                , false) {
            @Override
            public void onSuccess(MsgListBean.DataBean bean) {

                String packageType= bean.getPackageType();
                String linkUrl=bean.getJumpLink();
                //标记为已读
                doread(context,bean.getMsgId(), bean.getType() );

                // This stays null for a packageType not handled below, or when a branch's JSON or
                // status check fails, and then nothing is started; for example, packageType "6"
                // with status "1" opens nothing.
                Intent mIntent = null;
                // "1" opens the jump link unchanged in WebActivity, while "3" first passes it
                // through UrlUtils.getUrl and formateUrlByparmas.
                if(packageType.equals("1") ){
                    mIntent = new Intent(context, WebActivity.class);
                    mIntent.putExtra("WEB", linkUrl);
                    mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }else if (packageType.equals("3")) {//h5三方链接跳转
                    String url= UrlUtils.getUrl(linkUrl);

                    mIntent = new Intent(context, WebActivity.class);
                    mIntent.putExtra("WEB", UrlUtils.formateUrlByparmas(url));
                    mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }else if(packageType.equals("2")){

                    // "2" passes the whole detail bean to ContentDetailActivity as DATA.
                    mIntent = new Intent(context, ContentDetailActivity.class);
                    mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mIntent.putExtra("DATA", bean);

                }else if(packageType.equals("4") ){
                    //跳转同事邀请
                    if (!TextUtils.isEmpty(bean.getJumpParamsJson()) ) {

                        // "4" reads the community id, name and park id from jumpParamsJson and
                        // repackages them as an enterprise bean, with the park id sent as an
                        // Integer PARKID.
                        MsgListBean.JumpParmasBean params= new Gson().fromJson(bean.getJumpParamsJson(), MsgListBean.JumpParmasBean.class);

                        mIntent = new Intent(context, MyBusinessColleaguesActivity.class);
                        MyBusinessBean.EnterprisesBean enterprise = new MyBusinessBean.EnterprisesBean();
                        mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        enterprise.setCustId(params.getCommunityId());
                        enterprise.setName(params.getCommunityName());
                        mIntent.putExtra("PARKID", Integer.valueOf(params.getParkId()));

                        mIntent.putExtra("DATA",enterprise);
                    }
                }else if(packageType.equals("5") ){
                    mIntent = new Intent(context, ApprovalActivity.class);

                }else if( packageType.equals("6")){
                    //跳转企业分配
                    if (!TextUtils.isEmpty(bean.getJumpParamsJson()) ) {
                        MyBusinessBean.EnterprisesBean enterprise = new Gson().fromJson(bean.getJumpParamsJson(), MyBusinessBean.EnterprisesBean.class);

                        // For "6", status "2" opens the colleague list with the enterprise and its
                        // park id, status "3" opens the status page, and any other status opens
                        // nothing.
                        if (enterprise.getStatus().equals("2")) {
                            mIntent = new Intent(context, MyBusinessColleaguesActivity.class);
                            mIntent.putExtra("DATA",enterprise);

                            mIntent.putExtra("PARKID", enterprise.getParkId());

                        } else if (enterprise.getStatus().equals("3")) {
                            mIntent = new Intent(context, MyBusinessStatusActivity.class);
                            mIntent.putExtra("DATA",enterprise);

                        }
                    }
                }else if(packageType.equals("8")){
                    //直接跳到门禁列表
                    mIntent = new Intent(context, AccessControlActivity.class);
                    // For "8", parkId falls back to an empty string when jumpParamsJson is not
                    // valid JSON or lacks parkId, and the access control screen still opens.
                    String parkId="";
                    try {
                        parkId=new JSONObject(bean.getJumpParamsJson()).getString("parkId");
                    } catch (JSONException e) {

                    }
                    mIntent.putExtra("PARMAS",parkId);
                }

                if(mIntent!=null){

                    // setFlags replaces any flags set in the branches, so every started intent
                    // carries exactly FLAG_ACTIVITY_NEW_TASK, which starting from a non-activity
                    // context requires.
                    mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(mIntent);
                }

            }

            @Override
            public void onFailure(Throwable e, String errorMsg) {
                // On failure the error message is shown as a toast and no screen opens.
                MyToast.show(context, errorMsg);
            }
        }, params);
    }

    /**
     * Marks a message read without waiting: both callbacks ignore the outcome, and getMsgDetail
     * navigates without waiting for this request.
     */
    private void doread(Context context, String msgId,String type) {
        Map<String, Object> params = new HashMap<>();
        params.put("msgId", msgId);
        params.put("type",type);

        RequestUtils.postSetToRead(context, new MyObserver<Object>(context, false) {
            @Override
            public void onSuccess(Object t) {

            }

            @Override
            public void onFailure(Throwable e, String errorMsg) {

            }
        }, params);

    }


    /**
     * Custom messages, as opposed to notifications, are only logged.
     */
    @Override
    public void onMessage(Context context, CustomMessage customMessage) {
        super.onMessage(context, customMessage);
        LogUtil.e("接收到推送下来的自定义消息", "onMessage: " + customMessage);
    }

    private void jumpNotiDetail() {
    }

    private void processCustomMessage(Context context, String messageData) {
    }

}
