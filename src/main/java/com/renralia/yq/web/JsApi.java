/*
 * Bridges calls from page scripts in a WebView to the hosting WebActivity. JavascriptInterface
 * methods run on a WebView background thread, so methods that touch views move onto the UI thread,
 * either with runOnUiThread or with an Observable observed on the main scheduler. Other methods
 * start activities directly, several with request codes whose results the activity handles. Voice
 * recording is a small state machine held in status and mPath: startRecord picks a fresh .wav path
 * and schedules doRecord, volume updates reach setVoiceLevel while status is 1, and endRecord
 * stops recording and uploads the file. Permission flows use mActivity.mPermissionCode to decide
 * what a grant resumes.
 */
package com.renralia.yq.web;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.bumptech.glide.Glide;
import com.google.gson.reflect.TypeToken;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.renralia.yq.R;
import com.renralia.yq.activities.AccessControlActivity;
import com.renralia.yq.activities.AddParticipantsActivity;
import com.renralia.yq.activities.ContactListActivity;
import com.renralia.yq.activities.LoginActivity;
import com.renralia.yq.activities.MainActivity;
import com.renralia.yq.activities.MyBusinessListActivity;
import com.renralia.yq.activities.ParkSelectActivity;
import com.renralia.yq.base.MyApplication;
import com.renralia.yq.bean.HomeItemBean;
import com.renralia.yq.bean.MyContacts;
import com.renralia.yq.bean.UploadFileBean;
import com.renralia.yq.common.ActivityManager;
import com.renralia.yq.common.Constants;
import com.renralia.yq.net.MyObserver;
import com.renralia.yq.net.NetConfig;
import com.renralia.yq.net.RequestUtils;
import com.renralia.yq.utils.AudioRecordManager;
import com.renralia.yq.utils.FileUtil;
import com.renralia.yq.utils.GsonManager;
import com.renralia.yq.utils.LogUtil;
import com.renralia.yq.utils.MediaManager;
import com.renralia.yq.utils.MyToast;
import com.renralia.yq.utils.PermissionUtil;
import com.renralia.yq.utils.QrUtils;
import com.renralia.yq.utils.SharePreferenceUtils;
import com.renralia.yq.utils.UrlUtils;
import com.renralia.yq.utils.WxShareUtils;
import com.renralia.yq.widget.popup.PermissionPop;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class JsApi {
    /**
     * Created lazily by checkPermission the first time a permission is missing, then reused for
     * later requests.
     */
    private RxPermissions mRxPermissions;

    /**
     * Holds the uuid returned by the last successful recording upload; a failed upload leaves it
     * unchanged.
     */
    String uuid = "";
    /**
     * Recording state: -1 initially and after reset, 1 once startRecord runs, 2 after
     * cancelRecord, 3 after stopRecord; doRecord and the volume listener act only while it is 1.
     */
    private int status = -1;
    private WebActivity mActivity;
    /**
     * Rebuilds the full path of the directory from FileUtil.getSDFile as parent plus name;
     * recordings are written directly into it.
     */
    private String folder = FileUtil.getSDFile(MyApplication.getContext()).getParent()
            + "/" + FileUtil.getSDFile(MyApplication.getContext()).getName();
    /**
     * Path of the current recording; startRecord deletes the previous file before replacing it,
     * and endRecord and playAudio read it.
     */
    private String mPath;
    private AudioRecordManager mAudioRecordManager;

    /**
     * Set when the page asks for the transparent bar; gates the int overload of setAPPBarTheme.
     */
    private boolean isResetAPPBarTheme = false;

    /**
     * Leaves mActivity null, so every bridge method that touches the activity needs the other
     * constructor.
     */
    public JsApi() {
    }


    public JsApi(WebActivity activity) {
        this.mActivity = activity;
    }

    /**
     * 除 "true" 以外的值都会刷新当前标题
     */
    @JavascriptInterface
    public void getTitle(String titile) {
        // The argument is never shown as a title; setCurrentTitle works the title out on the
        // activity side.
        if (!titile.equals("true")) {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mActivity.setCurrentTitle();
                }
            });
        }
    }

    @JavascriptInterface
    public void getAllTodo() {

    }

    @JavascriptInterface
    public void openNavigation(String parmas) {
        // The raw parameter string is passed on unparsed, here and in share and sharePop; the
        // activity decides its format.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mActivity.openNavigation(parmas);
            }
        });
    }

    @JavascriptInterface
    public void share(String parmas) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mActivity.share(parmas);
            }
        });
    }

    @JavascriptInterface
    public void sharePop(String parmas) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mActivity.sharePop(parmas);
            }
        });
    }

    /**
     * 发现认证逻辑展示
     */
    @JavascriptInterface
    public void toAuthenticationByStatus(String type) {
        // Only "1" (park selection) and "2" (business list) are handled; any other value is
        // ignored.
        if (type.equals("1")) {
            Intent intent = new Intent(mActivity, ParkSelectActivity.class);
            mActivity.startActivity(intent);
        } else if (type.equals("2")) {
            mActivity.startActivity(new Intent(mActivity, MyBusinessListActivity.class));
        }
    }

    @JavascriptInterface
    public void toAccessControl(String parmas) {
        // The page's parameter string travels unchanged under the extra key "PARMAS".
        Intent intent = new Intent(mActivity, AccessControlActivity.class);
        intent.putExtra("PARMAS", parmas);
        mActivity.startActivity(intent);
    }

    @JavascriptInterface
    public void addVisitors(String ds) {
        // An empty or null ds gives an empty selection; otherwise ds must be a JSON array, and an
        // array of two objects yields two MyContacts.
        List<MyContacts> recipientsDataList = new ArrayList<>();
        if (!TextUtils.isEmpty(ds)) {
            recipientsDataList.addAll((Collection<? extends MyContacts>) GsonManager.getGsonInstance().fromJson(ds, new TypeToken<List<MyContacts>>() {
            }.getType()));
        }
        Intent intent = new Intent(mActivity, ContactListActivity.class);
        // The ArrayList is Serializable, but the variable is typed as List, so the cast is needed
        // to pick the Serializable putExtra overload.
        intent.putExtra("SELECTED", (Serializable) recipientsDataList);
        intent.putExtra("FLAG", 1);
        intent.putExtra("TITLE", mActivity.getString(R.string.select_visitor));
        // Request code 1007 lets the activity route the chosen visitors back to the page.
        mActivity.startActivityForResult(intent, 1007);
    }

    /**
     * 打开添加参与人页面
     */
    @JavascriptInterface
    public void addParticipants(String ds) {
        Intent intent = new Intent(mActivity, AddParticipantsActivity.class);
        intent.putExtra("PARMAS", ds);
        // Request code 1004 identifies the participant result in the activity's result handling.
        mActivity.startActivityForResult(intent, 1004);
    }

    /**
     * 用户登录成功后获取新Token
     */
    @JavascriptInterface
    public void toGetToken() {
        Intent intent = new Intent(mActivity, LoginActivity.class);
        intent.putExtra("FROM", 1);
        // Uses request code 1006, apart from the 1005 that login-then-navigate uses, so the
        // activity can tell a plain token refresh from a navigation that waits on login.
        mActivity.startActivityForResult(intent, 1006);
    }

    @JavascriptInterface
    public void jumpBycheck(String parmas) {
        // An empty token means no one is logged in, so the target parameters ride along to login
        // under code 1005 instead of navigating now.
        if (TextUtils.isEmpty(NetConfig.TOKEN)) {
            Intent intent = new Intent(mActivity, LoginActivity.class);
            intent.putExtra("FROM", 1);
            intent.putExtra("PARMAS", parmas);
            mActivity.startActivityForResult(intent, 1005);
            return;
        }
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // UrlUtils builds the destination URL from the page's parameters before the
                // activity loads it.
                mActivity.toNewUrl(UrlUtils.formateUrlByparmas(parmas));
            }
        });
    }

    @JavascriptInterface
    public void cmpaySelect(String params) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mActivity.showCmPaySelect(params, null);
            }
        });
    }

    /**
     * 开始录音
     */
    @JavascriptInterface
    public void startRecord() {
        LogUtil.d("record------------->>>", "start");
        // status must be 1 before doRecord runs, or its guard returns without recording.
        status = 1;
        File file = new File(folder);
        if (!file.exists()) {
            // mkdir creates only the last path level, so the parent must already exist.
            file.mkdir();
        }
        // Removes the previous recording before mPath is overwritten; afterwards its path would be
        // lost.
        delet();
        // Each recording gets a new file named by the current time in milliseconds with a .wav
        // suffix.
        mPath = folder + "/" + System.currentTimeMillis() + ".wav";
        // Recording starts later on the main thread; if cancelRecord or reset changes status
        // first, doRecord finds status not 1 and does nothing.
        Observable.just(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Integer>() {

                    @Override
                    public void accept(Integer aLong) throws Exception {
                        doRecord();
                    }
                });
    }

    /**
     * 显示icon
     *
     * @param json json格式
     */
    @JavascriptInterface
    public void showIcon(final String json) {
        Observable.just(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer integer) throws Exception {
                        // A non-null json shows the icon; hideIcon below passes null and ignores
                        // its own argument.
                        mActivity.showOrHideIcon(json);
                    }
                });
    }

    /**
     * 隐藏icon
     */
    @JavascriptInterface
    public void hideIcon(String json) {
        Observable.just(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer integer) throws Exception {
                        mActivity.showOrHideIcon(null);
                    }
                });
    }

    /**
     * 结束录音
     */
    @JavascriptInterface
    public void endRecord() {
        // stopRecord sets status to 3 before the upload, so late volume updates are dropped.
        stopRecord();
        // The encode flag is off only for this upload and is restored in both callbacks.
        NetConfig.ISNEEDENCODE = false;
        File oldFile = new File(mPath);
        RequestUtils.uploadFile(mActivity, oldFile, new MyObserver<UploadFileBean>(mActivity, true) {
            @Override
            public void onSuccess(UploadFileBean bean) {
                if (bean != null) {
                    uuid = bean.getUuid();
                    // The activity gets the uploaded file's uuid to turn into a playable URL.
                    mActivity.getRecordUrl(uuid);
                }
                NetConfig.ISNEEDENCODE = true;
            }

            @Override
            public void onFailure(Throwable throwable, String msg) {
                NetConfig.ISNEEDENCODE = true;
                // On failure the activity still gets a call, with an empty id, so the page's
                // recording flow can end.
                mActivity.getRecordUrl("");
                MyToast.show(mActivity, msg);
            }
        });
    }

    /**
     * 播放录音
     */
    @JavascriptInterface
    public void playAudio() {
        // A new MediaManager per call plays whatever file mPath names, which is the latest
        // recording.
        MediaManager mediaManager = new MediaManager();
        mediaManager.startPlay(mPath);
        LogUtil.d("record------------->>>", "playRecord");
    }

    /**
     * 检测申请权限
     */
    @JavascriptInterface
    public void isPermission() {
        LogUtil.d("isPermission------------->>>", "isPermission");
        // Code 1011 makes a grant call the page's startRecord function, so the page restarts
        // recording through the bridge.
        mActivity.mPermissionCode = 1011;
        checkPermission(new String[]{Manifest.permission.RECORD_AUDIO,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE},
                null,
                mActivity.getString(R.string.permission_audio));
    }

    @JavascriptInterface
    public void saveImage(String url) {
        // Code 1012 makes a grant download and save the image at url.
        mActivity.mPermissionCode = 1012;
        checkPermission(PermissionUtil.STORAGE,
                url,
                mActivity.getString(R.string.permisssion_file));
    }

    /**
     * APP BAR 透明
     */
    @JavascriptInterface
    public void setAPPBarTheme(String type) {
        // Only "1" turns the bar transparent and arms the reset; other strings change nothing.
        if (type.equals("1")) {
            isResetAPPBarTheme = true;
            setAPPBarTheme(1);
        }
    }

    /**
     * Acts only while the flag is set. Type 1 keeps the flag; any other type is applied once and
     * clears it. Example: after the page sends "1", a later setAPPBarTheme(0) applies theme 0, and
     * a second setAPPBarTheme(0) is ignored until the page sends "1" again.
     */
    public void setAPPBarTheme(final int type) {
        if (isResetAPPBarTheme) {
            if (type != 1) {
                isResetAPPBarTheme = false;
            }
            Observable.just(1)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Integer>() {
                        @Override
                        public void accept(Integer integer) throws Exception {
                            mActivity.setBackTheme(type);
                        }
                    });
        }
    }

    @JavascriptInterface
    public void reset() {
        LogUtil.d("reset------------->>>", "reset");
        // Same steps as cancelRecord except that status goes back to -1, the initial state.
        status = -1;
        if (mAudioRecordManager != null) {
            mAudioRecordManager.stop();
        }
        // The level indicator is reset even when no recorder was ever created.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mActivity.setVoiceLevel(-1);
            }
        });
    }

    @JavascriptInterface
    public void resetRecord() {
        LogUtil.d("reset------------->>>", "reset");
    }

    @JavascriptInterface
    public void startScan() {
        // The scanner needs the fragment manager, so it is opened on the UI thread; a failed scan
        // produces no callback to the page.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                QrUtils
                        .getScanResultFromHtml(mActivity.getSupportFragmentManager(), mActivity,
                                new QrUtils.CallBack() {
                                    @Override
                                    public void callback(String result, boolean isSuccess) {
                                        if (isSuccess) {
                                            mActivity.qrcodeSuccess(result);
                                        }
                                    }
                                });
            }
        });
    }

    /**
     * 取消录音
     */
    @JavascriptInterface
    public void cancelRecord() {
        status = 2;
        if (mAudioRecordManager != null) {
            mAudioRecordManager.stop();
        }
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mActivity.setVoiceLevel(-1);
            }
        });
    }

    /**
     * 跳转页面
     *
     * @param id 跳转
     */
    @JavascriptInterface
    public void toPage(final String id) {
        // Only id "1" is handled: it selects the main screen's first tab and finishes every other
        // activity, this one included.
        if (id.equals("1")) {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    MainActivity mainActivity = (MainActivity) ActivityManager.getInstance().findActivity(MainActivity.class);
                    if (mainActivity != null) mainActivity.go(0);
                    ActivityManager.getInstance().finishAllExcept(MainActivity.class);
                }
            });
        }
    }

    /**
     * 跳转至登录/注册页面
     */
    @JavascriptInterface
    public void doActionLogin(String parmas) {
        // Like the not-logged-in branch of jumpBycheck, but always opens login, whatever the
        // token.
        Intent intent = new Intent(mActivity, LoginActivity.class);
        intent.putExtra("FROM", 1);
        intent.putExtra("PARMAS", parmas);
        mActivity.startActivityForResult(intent, 1005);
    }

    @JavascriptInterface
    public void doBack() {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mActivity.doback(1);
            }
        });
    }

    @JavascriptInterface
    public void doFinish() {
        mActivity.finish();
    }

    @JavascriptInterface
    public void toMiniProgress(String irl) {
        // The mini-program id comes from the wxappid query parameter of the given URL, and the
        // whole URL is passed along as well.
        String id = UrlUtils.getParmasByKey(Uri.parse(irl), "wxappid");
        WxShareUtils.toWxMiniP(mActivity, irl, id);
    }

    @JavascriptInterface
    public void changePark(String parmas) {
        // Updates the global park id and name, then saves the id in preferences under "PARKID" so
        // it outlasts the process.
        HomeItemBean bean = GsonManager.getObj(HomeItemBean.class, parmas);
        Constants.PARKID = bean.getParkId();
        Constants.PARK_NAME = bean.getParkName();
        SharePreferenceUtils.putInt(mActivity, "PARKID", Constants.PARKID);
        MainActivity mainActivity = (MainActivity) ActivityManager.getInstance().findActivity(MainActivity.class);
        // Switches the main screen to the park's house tab and closes every other activity,
        // returning the user there.
        if (mainActivity != null) mainActivity.changeTab("p_house_page");
        ActivityManager.getInstance().finishAllExcept(MainActivity.class);
    }

    public void stopRecord() {
        // Unlike reset, the level indicator is reset only when a recorder exists.
        status = 3;
        if (mAudioRecordManager != null) {
            mAudioRecordManager.stop();
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mActivity.setVoiceLevel(-1);
                }
            });
        }
    }

    /**
     * Runs on the UI thread because it may show a popup and request permissions. If the
     * permissions are already held, the action chosen by mActivity.mPermissionCode runs at once.
     * Otherwise a popup with the explanation text intr stays up while the system request is
     * pending.
     */
    public void checkPermission(final String[] permission, final String url, final String intr) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (PermissionUtil.hasPermission(mActivity, permission)) {
                    if (mActivity.mPermissionCode == 1011) {
                        mActivity.loadHtmlFuc("startRecord");
                    } else if (mActivity.mPermissionCode == 1012) {
                        savePic(url);
                    }
                } else {
                    final PermissionPop permissionDailog = PermissionPop.getInstance();
                    permissionDailog.showBottomPopWindow(mActivity, intr);
                    // RxPermissions is bound to this activity, so one instance is kept and reused.
                    if (mRxPermissions == null) mRxPermissions = new RxPermissions(mActivity);
                    // RxPermissions emits true only when every requested permission is granted.
                    mRxPermissions.request(permission)
                            .subscribe(new Observer<Boolean>() {
                                @Override
                                public void onSubscribe(Disposable d) {

                                }

                                @Override
                                public void onNext(Boolean aBoolean) {
                                    // The explanation popup is closed on any answer, before the
                                    // outcome is handled.
                                    permissionDailog.closePopupWindow();
                                    if (!aBoolean) {
                                        // Any refusal sends the user to settings through the
                                        // activity instead of repeating the request.
                                        mActivity.toSet(mActivity);
                                    } else if (mActivity.mPermissionCode == 1011) {
                                        mActivity.loadHtmlFuc("startRecord");
                                    } else if (mActivity.mPermissionCode == 1012) {
                                        savePic(url);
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
        });

    }

    @SuppressLint("CheckResult")
    private void savePic(final String url) {
        // Glide's submit().get() blocks until the image is available as a local file, so the
        // download runs on the io scheduler and the copy and toasts run on the main thread.
        Observable.create(new ObservableOnSubscribe<File>() {
            @Override
            public void subscribe(ObservableEmitter<File> emitter) throws Exception {
                File file = Glide.with(mActivity).asFile().load(url).submit().get();
                if (file != null) {
                    emitter.onNext(file);
                } else {
                    emitter.onNext(null);
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<File>() {
                    @Override
                    public void accept(File file) throws Exception {
                        if (file != null) {
                            // The saved copy always gets a .png name built from the current time,
                            // inside the "zsck" subdirectory.
                            String name = System.currentTimeMillis() + ".png";
                            File appDir = new File(FileUtil.getSDFile(MyApplication.getContext()), "zsck");
                            if (!appDir.exists()) {
                                appDir.mkdirs();
                            }
                            File file1 = new File(appDir, name);
                            FileUtil.copy(file, file1);
                            // Success is judged only by whether the destination file exists after
                            // the copy.
                            if (!file1.exists()) {
                                MyToast.show(mActivity, "图片保存失败");
                                return;
                            }
                            // 最后通知图库更新
                            mActivity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(file1.getPath()))));
                            MyToast.show(mActivity, "图片保存成功");
                        } else {
                            MyToast.show(mActivity, "图片保存失败");
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // 图片下载失败
                        MyToast.show(mActivity, "图片保存失败");
                    }
                });
    }

    public void doRecord() {
        // Returns when cancelRecord or reset changed status after startRecord scheduled this call.
        if (status != 1) {
            return;
        }
        // A new recorder is made for each recording and writes to the file at mPath.
        mAudioRecordManager = new AudioRecordManager(mActivity);
        mAudioRecordManager.startRecord(mPath, new AudioRecordManager.RecordCallback() {
            @Override
            public void onRecord(byte[] data, int length) {
                //录音音频流
            }
        });
        //设置音量大小监听
        mAudioRecordManager.setOnAudioStatusUpdateListener(new AudioRecordManager.OnAudioStatusUpdateListener() {
            @Override
            public void onUpdate(final int db) {
                // Checked on every update, so level updates that arrive after stop, cancel or
                // reset do not redraw the indicator.
                if (status == 1) {
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mActivity.setVoiceLevel(db);
                        }
                    });
                }
            }
        });
    }

    public void delet() {
        // Skipped before the first recording, while mPath is still null.
        if (!TextUtils.isEmpty(mPath)) {
            FileUtil.delete(mPath);
        }
    }
}
