/*
 * Runs the app's main screen: at creation it starts the third-party SDKs, checks a cached splash
 * ad, checks any saved login, and then loads the park list and the bottom-tab layout into a
 * BottomFragment. Startup runs checkToken → getParkData → getPark → getTab → getCommonTab or
 * getSpecialTab → initFragments, and each step reads and writes the chosen park and client code in
 * static Constants fields. Ad handling runs checkAd → getAd → doAdAction and either opens
 * AdActivity with a cached file or asks for storage permission to download new ads. A version
 * check runs alongside and may show an update dialog; storage-permission outcomes come back
 * through checkWritermission and onActivityResult. Other screens call the public refresh, select,
 * go and changeTab methods to reload parks or switch tabs.
 */
package com.renralia.yq.activities;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jiguang.api.utils.JCollectionAuth;
import cn.jpush.android.api.JPushInterface;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.mapapi.CoordType;
import com.baidu.mapapi.SDKInitializer;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.smtt.sdk.QbSdk;
import com.renralia.yq.R;
import com.renralia.yq.base.BaseActivity;
import com.renralia.yq.base.MyApplication;
import com.renralia.yq.bean.AdBean;
import com.renralia.yq.bean.BeansPopupBean;
import com.renralia.yq.bean.HomeNewBean;
import com.renralia.yq.bean.ParkBean;
import com.renralia.yq.bean.TokenCheckBean;
import com.renralia.yq.bean.VersionBean;
import com.renralia.yq.bottom.BottomFragment;
import com.renralia.yq.common.Code;
import com.renralia.yq.common.Constants;
import com.renralia.yq.common.OnDelayClickListener;
import com.renralia.yq.net.MyObserver;
import com.renralia.yq.net.NetConfig;
import com.renralia.yq.net.RequestUtils;
import com.renralia.yq.service.LocationService;
import com.renralia.yq.utils.AppInfoUtils;
import com.renralia.yq.utils.DownLoadHelper;
import com.renralia.yq.utils.FileUtil;
import com.renralia.yq.utils.GrayManager;
import com.renralia.yq.utils.LogUtil;
import com.renralia.yq.utils.MyToast;
import com.renralia.yq.utils.NetStateUtils;
import com.renralia.yq.utils.PermissionUtil;
import com.renralia.yq.utils.ScreenUtils;
import com.renralia.yq.utils.SharePreferenceUtils;
import com.renralia.yq.utils.UrlUtils;
import com.renralia.yq.web.WebActivity;
import com.renralia.yq.widget.popup.DialogManager;
import com.renralia.yq.widget.popup.MyAlertDialog;
import com.renralia.yq.widget.popup.ParkSelectDialog;
import com.renralia.yq.widget.popup.PermissionPop;
import com.renralia.yq.widget.popup.RegisteDialog;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class MainActivity extends BaseActivity {
    @BindView(R.id.fl_main)
    FrameLayout mFlMain;
    @BindView(R.id.ll_nonet)
    LinearLayout mLlNonet;
    @BindView(R.id.tv_retry)
    TextView mTvRetry;
    /**
     * Bottom tab fragment; null until initFragments first succeeds. The failure handlers in
     * getPark and getSpecialTab treat null as "home not shown yet" and retry instead of showing a
     * toast.
     */
    private BottomFragment mBf;
    /**
     * Launch source from the "FROM" extra: 1 means a WebActivity page with mParmas must open, 2
     * means that page waits until the ad screen returns, and -1 means it has already been opened.
     */
    private int mFrom;
    public LocationService locationService;
    private BDAbstractLocationListener mMylistener;
    private String mParmas = "";
    /**
     * True between onResume and onPause; showParkSelect uses it to choose between a direct show
     * and a delayed add that tolerates saved state.
     */
    private boolean canShow = false;
    /**
     * Park groups from the latest non-empty getPark result, replaced wholesale each time and
     * handed to ParkSelectDialog.
     */
    public List<ParkBean> MPARKBEANSLIST = new ArrayList<>();
    /**
     * Retry guard for park loading: set to 1 once a fallback getPark retry is issued, and reset to
     * 0 whenever parks load successfully.
     */
    int lastCode = 0;
    private PermissionPop permissionDailog;
    /**
     * Lets the city-mismatch dialog appear at most once per activity instance.
     */
    private boolean showCityTips = true;
    /**
     * The cached ad chosen by getAd; doAdAction opens AdActivity only when both this and
     * mLocationAdPath are set.
     */
    private AdBean.StartAdVOSBean mAdVOSBean;
    private String mLocationAdPath;
    /**
     * Ad folder for the stored ad park id, set in checkAd and read by getAd's callback.
     */
    private File mFile;
    private RxPermissions mRxPermissions;
    /**
     * isMust and url keep the last version-check result so onActivityResult can repeat the
     * download permission request.
     */
    private boolean isMust = false;
    MyAlertDialog mDownloadTipsDialog;
    private String url;
    /**
     * Set when a storage request is denied; onActivityResult with code 1001 uses it to ask again
     * exactly once, and requestAd records whether that request was for ads.
     */
    private boolean writePermission = false;
    private boolean requestAd = false;
    private AdBean mAdBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // SDKs are started before setContentView, as the map SDK comment in initThird requires.
        initThird();
        ScreenUtils.transparencyBar(this);
        ScreenUtils.setStatusLightOrBlack(this, true);
        ScreenUtils.setNavigationBarColor(this);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);

        checkAd();

        // With a saved login, the token is verified first and parks load from its callback;
        // otherwise parks load at once.
        if (Constants.LOGINBEAN != null) {
            checkToken(Constants.LOGINBEAN.getToken());
        } else {
            getParkData();
        }

        GrayManager.getMask(this, getWindow().getDecorView());
        mRxPermissions = new RxPermissions(this);

        mFrom = getIntent().getIntExtra("FROM", 0);

        JPushInterface.setBadgeNumber(this, 0);
        if (Constants.LOGINBEAN == null) {
            // Without a login, the last chosen park id is restored from preferences.
            Constants.PARKID = SharePreferenceUtils.getInt(this, "PARKID");
        }
        // FROM 1 with no token opens the login screen for result 1005, and that result then opens
        // WebActivity. With a token, the page opens now and mFrom becomes -1 so the ad flow does
        // not open it a second time.
        if (mFrom == 1) {
            mParmas = getIntent().getStringExtra("PARMAS");
            if (TextUtils.isEmpty(NetConfig.TOKEN)) {
                Intent mToH5LoginIntent = new Intent(this, LoginActivity.class);
                startActivityForResult(mToH5LoginIntent, 1005);
            } else {
                mFrom = -1;
                Intent mToH5Intent = new Intent(this, WebActivity.class);
                mToH5Intent.putExtra("FROM", 1);
                mToH5Intent.putExtra("PARMAS", mParmas);
                startActivity(mToH5Intent);
            }
        }
        // Removes a previously downloaded apk from the app's storage folder before checking for a
        // newer version.
        FileUtil.delete(FileUtil.getSDFile(this).getParent() + "/" + FileUtil.getSDFile(this).getName() + "/zsyq.apk");
        checkVersion();
    }

    /**
     * Asks the server for popup details of the single type "cmpPointNotice" and shows a
     * RegisteDialog for each returned entry of that type; failures are ignored.
     */
    private void checkBeans() {
        Map<String, Object> params = new HashMap<>();
        List<String> types = new ArrayList<>();
        types.add("cmpPointNotice");
        params.put("types", types);
        RequestUtils.postPopupDetails(this, new MyObserver<List<BeansPopupBean>>(this, false) {
            @Override
            public void onSuccess(List<BeansPopupBean> result) {
                for (int i = 0; i < result.size(); i++) {
                    if (result.get(i).getType().equals("cmpPointNotice")) {
                        showRegisteDailog(result.get(i));
                    }
                }
                LogUtil.i("BBBBB", result.toString());
            }

            @Override
            public void onFailure(Throwable e, String errorMsg) {
            }
        }, params);
    }

    /**
     * Non-null while the popup is open; onResume queries popups again only when this is null, so
     * dialogs do not stack.
     */
    private RegisteDialog mRegisteDialog;

    /**
     * Among entries with notice on, type 1 fills the fields and sets showType 1. A type 2 that
     * comes after a type 1 is kept aside and showType becomes 3; otherwise type 2 fills the fields
     * with showType 2. Example: [type1, type2] gives 3, built from type1 and refreshed with type2;
     * [type2, type1] ends at 1 with type1's fields.
     */
    private void showRegisteDailog(BeansPopupBean beansPopupBean) {
        String parkImg = "";
        String parkName = "";
        String address = "";
        String url = "";
        String bgImg = "";
        int showType = 0;
        BeansPopupBean.DataList dataList2 = null;
        for (int i = 0; i < beansPopupBean.getData().size(); i++) {
            BeansPopupBean.DataList dataList = beansPopupBean.getData().get(i);
            if (dataList.getType() == 1 && dataList.isNotice()) {
                //园区
                parkImg = dataList.getParkImg();
                parkName = dataList.getParkName();
                address = dataList.getAddress();
                url = dataList.getUrl();
                bgImg = dataList.getBgImg();
                showType = 1;
            }
            if (dataList.getType() == 2 && dataList.isNotice()) {
                //通用
                if (showType == 1) {
                    dataList2 = dataList;
                    showType = 3;
                } else {
                    parkImg = dataList.getParkImg();
                    bgImg = dataList.getBgImg();
                    parkName = dataList.getParkName();
                    address = dataList.getAddress();
                    url = dataList.getUrl();
                    showType = 2;
                }
            }
        }
        // No entry with notice on, so nothing is shown.
        if (showType == 0) {
            return;
        }
        mRegisteDialog = new RegisteDialog(this, bgImg, parkImg, parkName, address, showType, url);
        // Cannot be cancelled; only onClose dismisses it and clears the field, so the next
        // onResume can query again.
        mRegisteDialog.setCancelable(false);
        if (showType == 3) {
            mRegisteDialog.refreash(dataList2);
        }

        mRegisteDialog.setOnDialogFragmentDisMiss(new RegisteDialog.onDialogEvent() {
            @Override
            public void onClose() {
                mRegisteDialog.dismiss();
                mRegisteDialog = null;
            }

            @Override
            public void onPicClick(int type) {
            }
        });
        mRegisteDialog.show(getSupportFragmentManager(), "idCardDialog");
    }

    /**
     * With location permission, starts the location service and resolves Constants.LOCAL_CITY on
     * each fix, ending at park selection. Without permission, it shows an explanation popup and
     * requests permission with code 1003, which onRequestPermissionsResult handles.
     */
    public void initLocationEvents() {
        if (PermissionUtil.hasPermission(this, PermissionUtil.LOCATION)) {
            // -----------location config ------------
            locationService = new LocationService(getApplicationContext());
            mMylistener = new BDAbstractLocationListener() {
                @Override
                public void onReceiveLocation(BDLocation location) {
                    //Receive Location
                    if (location != null && location.getLocType() != 167) {
                        // An empty city falls back to a fixed default city name before park
                        // selection opens.
                        if (TextUtils.isEmpty(location.getCity())) {
                            Constants.LOCAL_CITY = "深圳市";
                            toParkSelect();
                        } else {
                            Constants.LOCAL_CITY = location.getCity();
                            // The prompt appears only when the city differs from LAST_LOCAL_CITY,
                            // it has not been shown yet, and a token exists. Both buttons lead to
                            // park selection, so the dialog only delays it.
                            if (!Constants.LOCAL_CITY.equals(Constants.LAST_LOCAL_CITY) && showCityTips && !TextUtils.isEmpty(NetConfig.TOKEN)) {
                                DialogManager mDialogManager = new DialogManager(getString(R.string.tips), getString(R.string.sure), "当前园区与定位城市不一致，是否切换？", getString(R.string.cancel));
                                mDialogManager.setOnSureClick(new DialogManager.onSureClick() {
                                    @Override
                                    public void onSureClick() {
                                        toParkSelect();
                                        mDialogManager.dismiss();
                                    }
                                });
                                mDialogManager.setOnCancelClick(new DialogManager.onCancelClick() {
                                    @Override
                                    public void onCancelClick() {
                                        toParkSelect();
                                        mDialogManager.dismiss();
                                    }
                                });
                                showCityTips = false;
                                mDialogManager.show(getSupportFragmentManager(), "confirm");
                            } else {
                                toParkSelect();
                            }
                        }

                    }
                }
            };
            locationService.registerListener(mMylistener);
            locationService.start();
        } else {
            permissionDailog = PermissionPop.getInstance();
            permissionDailog.showBottomPopWindow(this, getString(R.string.permission_location));
            PermissionUtil.requestPermission(this, PermissionUtil.LOCATION, 1003);
        }
    }

    /**
     * Reads the ad park id stored by getPark; 0 means none is stored, so no ad request is made.
     * The name of the first entry in <ad path>/<id> serves as the cached ad version, and "0" is
     * used when the folder is missing or empty. Example: id 12 with folder 12 holding "3" calls
     * getAd(3, 12).
     */
    private void checkAd() {
        int id = SharePreferenceUtils.getInt(this, "PARKADID");
        if (id != 0) {
            Constants.DOWN_LOAD_AD_PATH = FileUtil.getSDPath(this) + "/zsck";
            mFile = new File(Constants.DOWN_LOAD_AD_PATH + "/" + id);
            String filename = "0";
            if (mFile != null && mFile.exists()) {
                File[] list = mFile.listFiles();
                if (list != null && list.length > 0) {
                    filename = list[0].getName();
                }
            }
            getAd(Integer.valueOf(filename), id);
        }
    }

    /**
     * Sends the park id and cached version. The result is tagged with the current PARKID and kept
     * in mAdBean for doAdAction and the ad download.
     */
    private void getAd(int version, int id) {
        Map<String, Object> params = new HashMap<>();
        params.put("parkId", id);
        params.put("version", version);
        RequestUtils.postGetAd(this, new MyObserver<AdBean>(this, false) {
            @Override
            public void onSuccess(AdBean result) {
                if (result != null) {
                    result.setParkID(Constants.PARKID + "");
                    mAdBean = result;
                    // The version subfolder holds ad files whose names are also preference keys
                    // for their saved StartAdVOSBean.
                    File file = new File(mFile.getPath() + "/" + version);
                    if (result != null) {
                        // isUpdate 1 marks the cache as stale: the preference entry for each file
                        // is removed and the folder is deleted, so doAdAction takes the download
                        // path.
                        if (result.getIsUpdate() == 1) {
                            if (file.exists() && file.listFiles().length > 0) {
                                for (int i = 0; i < file.listFiles().length; i++) {
                                    SharePreferenceUtils.remove(mContext, file.listFiles()[i].getName());
                                }
                            }
                            FileUtil.deleteDirectory(file.getAbsolutePath());
                        } else {
                            // Otherwise one file is picked at random among those whose saved bean
                            // has state 1. If none qualify, the folder and its preference entries
                            // are cleared.
                            if (file.exists() && file.listFiles().length > 0) {
                                List<File> files = Arrays.asList(file.listFiles());
                                List<File> mfileList = new ArrayList<>();
                                for (int i = 0; i < files.size(); i++) {
                                    AdBean.StartAdVOSBean startAdVOSBean = SharePreferenceUtils.getObj(AdBean.StartAdVOSBean.class, MainActivity.this, files.get(i).getName());
                                    if (startAdVOSBean != null && startAdVOSBean.getState() == 1) {
                                        mfileList.add(files.get(i));
                                    }
                                }
                                if (mfileList.size() > 0) {
                                    int r = new Random().nextInt(mfileList.size());
                                    mLocationAdPath = mfileList.get(r).getAbsolutePath();
                                    mAdVOSBean = SharePreferenceUtils.getObj(AdBean.StartAdVOSBean.class, MainActivity.this, mfileList.get(r).getName());
                                } else {
                                    for (int i = 0; i < file.listFiles().length; i++) {
                                        SharePreferenceUtils.remove(mContext, file.listFiles()[i].getName());
                                    }
                                    FileUtil.deleteDirectory(file.getAbsolutePath());
                                }
                            }
                        }
                    }
                    // Runs whether or not a cached ad was picked; doAdAction decides between
                    // showing and downloading.
                    doAdAction();
                }
            }

            @Override
            public void onFailure(Throwable e, String errorMsg) {
            }
        }, params);
    }

    /**
     * The token goes into NetConfig.TOKEN before the request. A valid result applies the saved
     * user data, and a null or invalid one clears the token and login. getParkData runs in every
     * outcome, including failure, so startup continues either way.
     */
    private void checkToken(String token) {
        NetConfig.TOKEN = token;

        HashMap<String, Object> mToken = new HashMap<>();
        RequestUtils.postCkeckToken(this, new MyObserver<TokenCheckBean>(this, false) {
            @Override
            public void onSuccess(TokenCheckBean result) {
                if (result == null || !result.isValid()) {
                    NetConfig.TOKEN = "";
                    Constants.LOGINBEAN = null;
                } else {
                    setDefaultUserData();
                }
                getParkData();
            }

            @Override
            public void onFailure(Throwable e, String errorCode) {
                getParkData();
            }
        }, mToken);
    }

    /**
     * When offline, the no-network view replaces the main frame; the retry button reruns the load
     * through onViewClicked.
     */
    private void getParkData() {
        if (NetStateUtils.isNetworkConnectedWithNotice(this)) {
            getPark(false);
        } else {
            mLlNonet.setVisibility(View.VISIBLE);
            mFlMain.setVisibility(View.GONE);
        }
    }

    /**
     * Maps the login role to USERROLE and CLIENTCODE as the lowercase role plus "-app", e.g.
     * "GSLD" gives "gsld-app"; any other role leaves both unchanged. getTab later uses CLIENTCODE
     * to pick the common or special layout.
     */
    private void setDefaultUserData() {
        if (Constants.LOGINBEAN != null) {
            NetConfig.TOKEN = Constants.LOGINBEAN.getToken();
            Constants.MOBILE = Constants.LOGINBEAN.getMobile();
            switch (Constants.LOGINBEAN.getRoleType()) {
                case "CYYQ":
                    Constants.USERROLE = "CYYQ";
                    Constants.CLIENTCODE = "CYYQ".toLowerCase() + "-app";
                    break;
                case "GSLD":
                    Constants.USERROLE = "GSLD";
                    Constants.CLIENTCODE = "GSLD".toLowerCase() + "-app";
                    break;
                case "ZSYG":
                    Constants.USERROLE = "ZSYG";
                    Constants.CLIENTCODE = "ZSYG".toLowerCase() + "-app";
                    break;
            }

        }

        // Park id and name are restored from preferences whether or not a login exists.
        Constants.PARKID = SharePreferenceUtils.getInt(this, "PARKID");
        Constants.PARK_NAME = SharePreferenceUtils.getString(this, "PARKNAME");
    }

    private void initThird() {
        // The map SDK starts here only if location permission is already held; otherwise
        // onRequestPermissionsResult starts it after a grant.
        if (PermissionUtil.hasPermission(this, PermissionUtil.LOCATION)) {
            //在使用SDK各组件之前初始化context信息，传入ApplicationContext
            //注意该方法要再setContentView方法之前实现
            SDKInitializer.initialize(getApplicationContext());

            //包括BD09LL和GCJ02两种坐标，默认是BD09LL坐标。
            SDKInitializer.setCoordType(CoordType.BD09LL);
        }
        initX5();

        // 初始化Bugly
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", true);

        // 禁止极光推送自启动
        JCollectionAuth.enableAutoWakeup(MyApplication.getContext(), false);

        //极光推送
        JPushInterface.setDebugMode(true);
        JPushInterface.init(this);
        // Collection authorization is granted only after push init, and auto-wakeup is turned off
        // before it.
        JCollectionAuth.setAuth(MyApplication.getContext(), true);
    }

    /**
     * Also creates and registers the WeChat API in the public mWxApi field. The X5 callbacks only
     * log the outcome.
     */
    private void initX5() {
        mWxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        mWxApi.registerApp("YOUR_WECHAT_APP_ID");

        QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback() {

            @Override
            public void onViewInitFinished(boolean arg0) {
                // x5內核初始化完成的回调，为true表示x5内核加载成功，否则表示x5内核加载失败，会自动切换到系统内核。
                LogUtil.d("app", " onViewInitFinished is " + arg0);
            }

            @Override
            public void onCoreInitFinished() {
            }
        };
        // x5内核初始化接口
        QbSdk.initX5Environment(getApplicationContext(), cb);
    }

    /**
     * With no cached ad chosen and a non-empty ad list flagged for update, storage permission is
     * requested for the download. This is skipped while the app-update dialog is showing, so the
     * two permission requests do not overlap.
     */
    private void doAdAction() {
        if (TextUtils.isEmpty(mLocationAdPath)) {
            if (mAdBean != null && mAdBean.getIsUpdate() == 1 && mAdBean.getStartAdVOS() != null && mAdBean.getStartAdVOS().size() > 0) {
                LogUtil.d("sssssss------1", mAdBean.toString());
                if (mDownloadTipsDialog != null && mDownloadTipsDialog.isShowing()) {
                    return;
                }
                checkWRPermission();
                return;
            }
        }
        // With a cached ad, AdActivity opens for result TO_AD. mFrom 1 becomes 2 so the pending
        // web page opens when the ad returns.
        if (mAdVOSBean != null && !TextUtils.isEmpty(mLocationAdPath)) {
            if (mFrom == 1) {
                mFrom = 2;
            }
            Intent mToAdIntent = new Intent(this, AdActivity.class);
            mToAdIntent.putExtra("ADVOSBEAN", mAdVOSBean);
            mToAdIntent.putExtra("ADPATH", mLocationAdPath);
            startActivityForResult(mToAdIntent, Code.TO_AD);
        }
    }

    /**
     * Marks the screen as able to show dialogs, clears the push badge, and fetches popups again
     * unless one is already open.
     */
    @Override
    protected void onResume() {
        super.onResume();
        canShow = true;
        JPushInterface.setBadgeNumber(this, 0);
        if (mRegisteDialog == null) {
            checkBeans();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        canShow = false;
        JPushInterface.setBadgeNumber(this, 0);
    }

    /**
     * Requests parks using fixed zero coordinates. With showSelect true, the select flags are
     * cleared and the park dialog is shown, and tabs load after the user confirms; with false,
     * tabs load directly.
     */
    private void getPark(boolean showSelect) {
        final Map<String, Object> params = new HashMap<>();
        params.put("latitude", "0.00");
        params.put("longitude", "0.00");
        RequestUtils.postGetParkByLocation(this, new MyObserver<List<ParkBean>>(this, true) {
            @Override
            public void onSuccess(List<ParkBean> result) {
                lastCode = 0;
                if (mLlNonet.getVisibility() == View.VISIBLE) {
                    mLlNonet.setVisibility(View.GONE);
                }
                // Records the park flagged as selected and stores its id under both PARKID and
                // PARKADID; checkAd reads the second key on the next launch. break leaves only the
                // inner loop, so a selected park in a later group overwrites an earlier one.
                if (result != null && result.size() > 0) {
                    MPARKBEANSLIST.clear();
                    MPARKBEANSLIST.addAll(result);
                    for (int i = 0; i < result.size(); i++) {
                        for (int j = 0; j < result.get(i).getParks().size(); j++) {
                            if (result.get(i).getParks().get(j).isSelect()) {
                                Constants.PARKSBEAN = result.get(i).getParks().get(j);
                                Constants.PARKID = result.get(i).getParks().get(j).getId();
                                Constants.PARK_NAME = result.get(i).getParks().get(j).getParkName();
                                SharePreferenceUtils.putInt(MainActivity.this, "PARKID", Constants.PARKID);
                                SharePreferenceUtils.putInt(MainActivity.this, "PARKADID", Constants.PARKID);
                                break;
                            }
                        }
                    }
                }
                if (showSelect) {
                    for (int i = 0; i < MPARKBEANSLIST.size(); i++) {
                        for (int j = 0; j < MPARKBEANSLIST.get(i).getParks().size(); j++) {
                            MPARKBEANSLIST.get(i).getParks().get(j).setSelect(false);
                        }
                    }
                    showParkSelect(false);
                }
                if (!showSelect) {
                    getTab();
                }
            }

            // Before the first layout has loaded, the handler falls back to the "cyyq-app" client
            // code and retries once, with lastCode as the guard. Once home is shown, the error is
            // shown as a toast instead.
            @Override
            public void onFailure(Throwable e, String errorCode) {
                LogUtil.d("errorMsg", errorCode);
                if (mBf == null) {
                    Constants.CLIENTCODE = "CYYQ".toLowerCase() + "-app";
                    if (lastCode != 1) {
                        lastCode = 1;
                        getPark(false);
                    }
                } else {
                    MyToast.show(MainActivity.this, errorCode);
                }

            }
        }, params);
    }

    /**
     * Confirming sets PARKSBEAN and PARKID, but not PARK_NAME or preferences, and then reloads
     * tabs.
     */
    private void showParkSelect(boolean isCancle) {
        final ParkSelectDialog mParkSelectDialog = new ParkSelectDialog(this, MPARKBEANSLIST);
        mParkSelectDialog.setOnSureClick(new ParkSelectDialog.onSureClick() {
            @Override
            public void onSureClick(ParkBean.ParksBean pb) {
                Constants.PARKSBEAN = pb;
                Constants.PARKID = pb.getId();
                getTab();
            }

        });
        mParkSelectDialog.setCancelable(isCancle);
        if (canShow) {
            mParkSelectDialog.show(getSupportFragmentManager(), "confirm");
        } else {
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    //界面可能已停下并保存了状态，这时 show 会抛异常
                    getSupportFragmentManager().beginTransaction().add(mParkSelectDialog, "confirm").commitAllowingStateLoss();
                }
            }, 150);
        }
    }

    /**
     * "CYYQ-APP".toLowerCase() is "cyyq-app", so only that client code uses the common layout.
     */
    private void getTab() {
        if (Constants.CLIENTCODE.equals("CYYQ-APP".toLowerCase())) {
            getCommonTab();
        } else {
            getSpecialTab();
        }
    }

    /**
     * A non-empty layout builds the tabs. An empty layout, or a failure before home exists or with
     * message "1", switches to "cyyq-app" and reruns getPark(false). That rerun then routes getTab
     * to the common layout, and it is skipped while lastCode is 1.
     */
    private void getSpecialTab() {
        Map<String, Object> params = new HashMap<>();
        params.put("parkId", Constants.PARKID);
        RequestUtils.postGetHomeLayout2(this, new MyObserver<List<HomeNewBean>>(this, true) {

            @Override
            public void onSuccess(List<HomeNewBean> result) {
                if (result != null && result.size() > 0) {
                    initFragments(result);
                } else {
                    Constants.CLIENTCODE = "CYYQ".toLowerCase() + "-app";
                    if (lastCode != 1) {
                        getPark(false);
                        lastCode = 0;
                    }
                }
            }

            @Override
            public void onFailure(Throwable e, String errorCode) {
                LogUtil.d("errorMsg", errorCode);
                if (e.getMessage().equals("1") || mBf == null) {
                    Constants.CLIENTCODE = "CYYQ".toLowerCase() + "-app";
                    if (lastCode != 1) {
                        getPark(false);
                        lastCode = 0;
                    }
                } else {
                    MyToast.show(MainActivity.this, errorCode);
                }

            }
        }, params);
    }

    /**
     * The initial tab is the last entry whose product code equals GoOthersCode, or 0 by default.
     * Example: codes [a, b, c] with GoOthersCode "c" gives index 2.
     */
    private void initFragments(List<HomeNewBean> result) {
        int i = 0;
        if (!TextUtils.isEmpty(GoOthersCode)) {
            for (int j = 0; j < result.size(); j++) {
                if (GoOthersCode.equals(result.get(j).getProductCode())) {
                    i = j;
                }
            }
        }
        mBf = null;
        mBf = new BottomFragment(result, i);
        // State loss is allowed because network callbacks can arrive after the activity has saved
        // its state.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_main, mBf).commitAllowingStateLoss();
        // Cleared so that later reloads start on the first tab unless changeTab(code) sets it
        // again.
        GoOthersCode = "";

        // The guide appears only on the first layout ever built; the ISFIRST flag stops it from
        // appearing again.
        boolean isFirst = SharePreferenceUtils.getBoolean(this, "ISFIRST", false);
        if (!isFirst) {
            SharePreferenceUtils.putBoolean(this, "ISFIRST", true);
            showGuidleDialog();
        }
    }

    /**
     * Two-page guide showing the current park name: "next" hides the left page and its skip and
     * next buttons and shows the right page with its start button; start or skip dismisses the
     * dialog.
     */
    private void showGuidleDialog() {
        // 引导教程
        View view = LayoutInflater.from(this).inflate(R.layout.dailog_guidle, null);
        final LinearLayout ll_left = view.findViewById(R.id.ll_left);
        final LinearLayout ll_right = view.findViewById(R.id.ll_right);
        final TextView tv_indicator_left = view.findViewById(R.id.tv_indicator_left);
        final TextView tv_indicator_right = view.findViewById(R.id.tv_indicator_right);
        final TextView tv_start = view.findViewById(R.id.tv_start);
        final TextView tvZone = view.findViewById(R.id.tv_zone);
        final TextView tv_jump = view.findViewById(R.id.tv_jump);
        final TextView tv_next = view.findViewById(R.id.tv_next);
        tvZone.setText(Constants.PARK_NAME);

        final MyAlertDialog dialog = new MyAlertDialog(MainActivity.this, view, false);
        tv_start.setOnClickListener(new OnDelayClickListener() {
            @Override
            protected void onDelayClick(View v) {
                dialog.dismisswhithNoAnima();
            }
        });
        tv_jump.setOnClickListener(new OnDelayClickListener() {
            @Override
            protected void onDelayClick(View v) {
                dialog.dismisswhithNoAnima();
            }
        });
        tv_next.setOnClickListener(new OnDelayClickListener() {
            @Override
            protected void onDelayClick(View v) {
                ll_left.setVisibility(View.GONE);
                tv_indicator_left.setVisibility(View.GONE);
                tv_jump.setVisibility(View.GONE);
                tv_next.setVisibility(View.GONE);
                tv_start.setVisibility(View.VISIBLE);
                ll_right.setVisibility(View.VISIBLE);
                tv_indicator_right.setVisibility(View.VISIBLE);
            }
        });
        dialog.show();
    }

    /**
     * A null result is ignored, while an empty list still reaches initFragments. Failures only
     * show a toast and do not fall back.
     */
    private void getCommonTab() {
        Map<String, Object> params = new HashMap<>();
        params.put("parkId", Constants.PARKID);
        RequestUtils.postGetHomeLayout1(this, new MyObserver<List<HomeNewBean>>(this, true) {

            @Override
            public void onSuccess(List<HomeNewBean> result) {
                if (result != null) {
                    initFragments(result);
                }
            }

            @Override
            public void onFailure(Throwable e, String errorCode) {
                LogUtil.d("errorMsg", errorCode);
                MyToast.show(MainActivity.this, errorCode);
            }
        }, params);
    }

    /**
     * Ad variant of the storage request: no url, no dialog, and the ad flag set.
     */
    private void checkWRPermission() {
        checkWritermission(null, false, null, true);
    }

    /**
     * Sends the installed version name and code with clientType 2. The url and force flag are kept
     * for later retries. A prompt appears only when the server code is higher, e.g. installed 10
     * and server 11.
     */
    private void checkVersion() {
        Map<String, Object> params = new HashMap<>();
        final int versionCode = AppInfoUtils.getVersionCode(this);
        String versionName = AppInfoUtils.getVersionName(this);
        params.put("versionName", versionName);
        params.put("versionCode", versionCode);
        params.put("clientType", 2);
        RequestUtils.postCheckVersion(this, new MyObserver<VersionBean>(this, false) {
            @Override
            public void onSuccess(final VersionBean result) {

                if (result != null) {
                    url = result.getDownloadUrl();
                    isMust = result.isForceUpdate();
                    if (versionCode < result.getVersionCode()) {
                        DownLoadHelper.showUpdateTips(MainActivity.this, result.isForceUpdate(), result.getVersionName(), result.getUpdateDesc(), result.getDownloadUrl(), new DownLoadHelper.checkPermission() {
                            @Override
                            public void checkPermission(final MyAlertDialog dialog) {
                                mDownloadTipsDialog = dialog;
                                // A forced update clears the login state and saved "USERDATA"
                                // before storage permission is requested.
                                if (result.isForceUpdate()) {
                                    NetConfig.TOKEN = "";
                                    Constants.MOBILE = "";
                                    Constants.PARKID = 0;
                                    Constants.LOGINBEAN = null;
                                    SharePreferenceUtils.remove(MainActivity.this, "USERDATA");
                                }
                                checkWritermission(result.getDownloadUrl(), result.isForceUpdate(), mDownloadTipsDialog, false);
                            }
                        });

                    }

                }
            }

            @Override
            public void onFailure(Throwable e, String errorCode) {

            }
        }, params);
    }

    /**
     * An explanation popup appears on subscribe and closes on the first result. A grant either
     * downloads ads or dismisses the update dialog and starts the download with progress; with a
     * null dialog the update branch does nothing.
     */
    private void checkWritermission(final String url, final boolean isMust, final MyAlertDialog dialog, final boolean isRequestAd) {
        String[] perms = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        mRxPermissions.request(perms).subscribe(new Observer<Boolean>() {
            @Override
            public void onSubscribe(Disposable d) {
                permissionDailog = PermissionPop.getInstance();
                permissionDailog.showBottomPopWindow(MainActivity.this, getString(R.string.permisssion_file));
            }

            @Override
            public void onNext(Boolean aBoolean) {
                if (permissionDailog != null) {
                    permissionDailog.closePopupWindow();
                }
                if (aBoolean) {
                    if (isRequestAd) {
                        LogUtil.d("sssssss------", mAdBean.toString());
                        downAD();
                    } else {
                        if (dialog != null) {
                            dialog.dismisswhithNoAnima();
                            DownLoadHelper.showProgress(MainActivity.this, url, isMust);
                        }
                    }

                } else {
                    // 用户拒绝了该权限
                    toSet(MainActivity.this);
                    if (isRequestAd) {
                        requestAd = true;
                    }
                    MainActivity.this.writePermission = true;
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

    /**
     * Ads download only when isWifiAndIsOk passes; otherwise nothing is fetched on this launch.
     */
    private void downAD() {
        if (NetStateUtils.isWifiAndIsOk(this)) {
            DownLoadHelper.downAd(this, mAdBean);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Handles the location request from initLocationEvents. If any result is denied and the
        // system would still show a rationale, it returns without navigating; otherwise it opens
        // park selection. Empty results are treated the same way.
        if (requestCode == 1003) {
            if (permissionDailog != null) {
                permissionDailog.closePopupWindow();
            }
            if (grantResults.length > 0) {
                for (int i = 0; i < grantResults.length; i++) {
                    if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                        if (shouldShowRequestPermissionRationale(PermissionUtil.LOCATION[0])) {
                            return;
                        }
                        toParkSelect();
                        return;
                    }
                }
                // All granted: the map SDK skipped in initThird is started now, before park
                // selection opens.
                SDKInitializer.initialize(getApplicationContext());
                SDKInitializer.setCoordType(CoordType.BD09LL);
                toParkSelect();
            } else {
                if (shouldShowRequestPermissionRationale(PermissionUtil.LOCATION[0])) {
                    return;
                }
                toParkSelect();
            }
        }
    }

    /**
     * Opens park selection with FROM_TYPE 5 and product code "p_home_page".
     */
    private void toParkSelect() {
        Intent mFindParkIntent = new Intent(this, ParkSelectActivity.class);
        mFindParkIntent.putExtra("FROM_TYPE", 5);
        mFindParkIntent.putExtra("PRODUCTCODE", "p_home_page");
        startActivity(mFindParkIntent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Repeats the denied storage request only once, because the flags are cleared first; the
        // ad or update variant is chosen by requestAd.
        if (requestCode == 1001) {
            if (writePermission) {
                writePermission = false;
                if (requestAd) {
                    requestAd = false;
                    checkWritermission(null, isMust, null, true);
                } else {
                    checkWritermission(url, isMust, mDownloadTipsDialog, false);
                }
            }
        } else if (requestCode == Code.TO_AD) {
            // Opens the web page deferred while the ad was shown, then sets mFrom to -1 so it does
            // not open again.
            if (mFrom == 2) {
                mFrom = -1;
                Intent mToH5Intent = new Intent(this, WebActivity.class);
                mToH5Intent.putExtra("FROM", 1);
                mToH5Intent.putExtra("PARMAS", mParmas);
                startActivity(mToH5Intent);
            }
        } else if (requestCode == 1005) {
            // After the login screen returns, the web page opens with mParmas reformatted by
            // UrlUtils, whatever the result code.
            Intent mToH5Intent = new Intent(this, WebActivity.class);
            mToH5Intent.putExtra("FROM", 1);
            mToH5Intent.putExtra("PARMAS", UrlUtils.formateUrlByparmas(mParmas));
            startActivity(mToH5Intent);
        }
    }

    /**
     * Public entry points used by other screens: each reloads parks, passing isShow as the
     * showSelect flag, and only one variant also sets Constants.isToWeekly.
     */
    public void refreash(boolean isLogin) {
        refeashPark(false);
    }

    public void select(boolean isToWorky, boolean isShow) {
        refeashPark(isShow);
    }

    public void select(boolean isToWorky, int which, boolean isShow) {
        Constants.isToWeekly = isToWorky;
        refeashPark(isShow);
    }

    public void select(int which, boolean isShow, boolean isToWorky) {
        refeashPark(isShow);
    }

    /**
     * These three delegate straight to mBf, so callers must wait until initFragments has created
     * it.
     */
    public void refreashHome() {
        mBf.refreashHome();
    }

    public void retryHomeOrFindLoading(int showLoading) {
        mBf.retryHomeOrFindLoading(showLoading);
    }

    public void refreashUreadCount() {
        mBf.refreashUnreadCount();
    }

    public void refreshTabFragmentByCode(String curTabFragmentCode, List<HomeNewBean> tabData) {
        mBf.refreshTabFragmentByCode(curTabFragmentCode, tabData);
    }

    /**
     * Both go overloads do nothing until the tab fragment exists.
     */
    public void go(int which) {
        if (mBf != null) {
            mBf.go(which);
        }
    }

    public void go(String code) {
        if (mBf != null) {
            mBf.go(code);
        }
    }

    /**
     * Switches to the first tab, then passes the park data to showGoalb.
     */
    public void showGoalbDialog(String parkImageUrl, String parkName, String address, String free_url, String bgUrl) {
        go(0);
        showGoalb(parkImageUrl, parkName, address, free_url, bgUrl);
    }

    /**
     * The location service exists only if initLocationEvents ran with permission, so it is stopped
     * and its listener removed only in that case.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (locationService != null) {
            locationService.stop();
            locationService.unregisterListener(mMylistener);
        }
    }

    /**
     * Product code of the tab to select on the next initFragments; set by changeTab(code) and
     * cleared after use.
     */
    private String GoOthersCode = "";

    @OnClick(R.id.tv_retry)
    public void onViewClicked() {
        // Retry button: when online again, the main frame is restored and parks reload without the
        // select dialog.
        if (NetStateUtils.isNetworkConnectedWithNotice(this)) {
            mLlNonet.setVisibility(View.GONE);
            mFlMain.setVisibility(View.VISIBLE);
            getPark(false);
        } else {
            mLlNonet.setVisibility(View.VISIBLE);
            mFlMain.setVisibility(View.GONE);
        }
    }

    public void refeashPark(boolean showSelect) {
        getPark(showSelect);
    }

    public void changeTab() {
        getTab();
    }

    public IWXAPI mWxApi;

    /**
     * Stores the wanted tab code and rebuilds the layout so initFragments opens on that tab.
     */
    public void changeTab(String code) {
        GoOthersCode = code;
        getTab();
    }
}
