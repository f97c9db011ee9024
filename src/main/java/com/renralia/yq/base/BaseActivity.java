/*
 * Common base for the app's activities. Each instance registers with ActivityManager on create and
 * unregisters on destroy. The font scale is pinned to the default by resetting the configuration
 * whenever getResources sees a non-1 scale. Helpers open other screens, send the user to this
 * app's system settings page after a permission prompt, and show a single global dialog on
 * whichever activity ActivityManager reports last.
 */
package com.renralia.yq.base;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;

import com.tencent.smtt.sdk.ValueCallback;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.renralia.yq.R;
import com.renralia.yq.activities.MainActivity;
import com.renralia.yq.bean.MyJpushBean;
import com.renralia.yq.common.ActivityManager;
import com.renralia.yq.utils.LogUtil;
import com.renralia.yq.utils.RxBus;
import com.renralia.yq.widget.popup.DialogManager;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

/**
 * base activity
 */
public class BaseActivity extends RxAppCompatActivity {

    /**
     * Non-null while a global dialog is up; showGoalb uses it as a guard so only one such dialog
     * exists at a time.
     */
    private DialogManager mGloalbDialogManager;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityManager.getInstance().addActivity(this);
        LogUtil.i(getClass().getSimpleName(),getClass().getSimpleName()+"当前Activity总数"+ActivityManager.getInstance().getActivityList().size());
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Calling getResources here runs its reset before the framework applies the new
        // configuration.
        if (newConfig.fontScale != 1) {
            getResources();
        }
        super.onConfigurationChanged(newConfig);

    }

    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        // 修复app内的字体不跟随系统字体大小配置的问题
        if (res.getConfiguration().fontScale != 1) {
            // setToDefaults brings fontScale back to 1, and updateConfiguration writes that into
            // res, so later calls skip this block.
            Configuration newConfig = new Configuration();
            newConfig.setToDefaults();
            res.updateConfiguration(newConfig, res.getDisplayMetrics());
        }
        return res;
    }


    /**
     * Turns each bus event into a global dialog built from the push payload's "type" entry, title
     * and content, with an empty cancel label.
     */
    private void initRxBus()
    {
        RxBus.getInstance().toObservable().map(new Function<Object, MyJpushBean>()
        {
            @Override
            public MyJpushBean apply(Object o) throws Exception
            {
                return (MyJpushBean)o;
            }
        }).subscribe(new Consumer()
        {
            @Override
            public void accept(Object o) throws Exception
            {
                if(o instanceof MyJpushBean){
                    showGoalb((String) ((MyJpushBean)o).getMap().get("type"),((MyJpushBean)o).getTitle(),((MyJpushBean)o).getContent(),"",getString(R.string.sure));
                }
            }
        });
    }


    /*
     * 销毁流程。
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityManager.getInstance().destoryActivity(this,false);
    }


    public void startActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    /**
     * Same dialog without a cancel handler or callbacks.
     */
    public void toSet(final Activity activity){
        toSet(activity,null,null,null);
    }
    public void toSet(final Activity activity, DialogManager.onCancelClick onCancelClick, ValueCallback<Uri[]> filePathCallback, ValueCallback<Uri>uploadMsgForAndroid5){
        final DialogManager dialogManager = new DialogManager(getString(R.string.tips),getString(R.string.confirm),getString(R.string.permission_tips),getString(R.string.cancel));
        dialogManager.setOnSureClick(new DialogManager.onSureClick()
        {
            @Override
            public void onSureClick()
            {

                Intent intent = new Intent();
                // On API 9 and up this opens the details page for this package; on older versions
                // it addresses the settings component by class name. Request code 1001 comes back
                // to the passed activity's onActivityResult.
                if (android.os.Build.VERSION.SDK_INT >= 9) {
                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    intent.setData(Uri.fromParts("package", getPackageName(), null));
                } else if (android.os.Build.VERSION.SDK_INT <= 8) {
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
                    intent.putExtra("com.android.settings.ApplicationPkgName", getPackageName());
                }
                activity.startActivityForResult(intent,1001);
                dialogManager.dismiss();
            }
        });
        if(onCancelClick!=null){
                dialogManager.setOnCancelClick(onCancelClick);
        }
            // The dialog is shown through this activity's fragment manager, not through the passed
            // activity's.
            dialogManager.show(getSupportFragmentManager(),"permission");
    }
    /**
     * Any call made while an earlier global dialog is still showing is dropped. The reference is
     * cleared both on confirm and on any dismiss, which re-opens the guard. Type "1" closes every
     * activity except MainActivity and then refreshes it if it is still present.
     */
    public void showGoalb(final String type, String title, String content, String cancles, String sure){
        System.out.print(type+title+content);
        if(mGloalbDialogManager!=null){
            return;
        }
        // The last registered activity must be an RxAppCompatActivity, or this cast throws.
        RxAppCompatActivity activity = (RxAppCompatActivity)ActivityManager.getInstance().getLastActivity();
        mGloalbDialogManager = new DialogManager(title,sure,content,cancles,TextUtils.isEmpty(cancles));
        mGloalbDialogManager.setOnSureClick(new DialogManager.onSureClick()
        {
            @Override
            public void onSureClick()
            {
                mGloalbDialogManager.dismiss();
                mGloalbDialogManager = null;
                switch(type){
                    case "1":
                        ActivityManager.getInstance().finishAllExcept(MainActivity.class);
                        MainActivity mainActivity = (MainActivity)ActivityManager.getInstance().findActivity(MainActivity.class);
                        if (mainActivity != null) mainActivity.refreash(false);
                        break;
                }
            }
        });
        mGloalbDialogManager.setOnDialogFragmentDisMiss(new DialogManager.onDialogFragmentDisMiss()
        {
            @Override
            public void onDialogFragmentDisMiss()
            {
                mGloalbDialogManager = null;
            }
        });
        // showAllowingStateLoss lets the dialog appear even after the host activity has saved its
        // state.
        mGloalbDialogManager.showAllowingStateLoss(activity.getSupportFragmentManager(),"type");
    }

}
