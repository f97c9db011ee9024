/*
 * Shows web pages in a Tencent X5 WebView and answers page requests with native features such as
 * sharing, file and photo picking, payment, map navigation and title-bar buttons. onCreate works
 * out the start URL from either the PARMAS extra or a deep-link Uri, init reads the other intent
 * extras, and initWeb registers the JsApi bridge under the name "android" and loads the page with
 * a referer header. Public methods run the native side of page requests and send results back by
 * loading javascript: URLs into wvTask. File requests park their WebView callback in
 * mValueCallback or mValueCallbacks until onActivityResult or a cancel answers it through
 * reSetValueCallback. shareList remembers which URLs showed the share button, so going back and
 * finishing a load can restore it.
 */
package com.renralia.yq.web;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chinaums.pppay.unify.UnifyPayPlugin;
import com.chinaums.pppay.unify.UnifyPayRequest;
import com.github.barteksc.pdfviewer.PDFView;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.renralia.yq.R;
import com.renralia.yq.activities.MainActivity;
import com.renralia.yq.activities.SplashActivity;
import com.renralia.yq.base.BaseTitleActivity;
import com.renralia.yq.bean.CmpayOrderBean;
import com.renralia.yq.bean.JsTitleBean;
import com.renralia.yq.bean.ParkBean;
import com.renralia.yq.bean.PayStatusBean;
import com.renralia.yq.bean.ShareBean;
import com.renralia.yq.common.ActivityManager;
import com.renralia.yq.common.Constants;
import com.renralia.yq.common.OnDelayClickListener;
import com.renralia.yq.net.MyObserver;
import com.renralia.yq.net.NetConfig;
import com.renralia.yq.net.RequestUtils;
import com.renralia.yq.utils.DataCleanManager;
import com.renralia.yq.utils.GlideUtils;
import com.renralia.yq.utils.GsonManager;
import com.renralia.yq.utils.InparkTheamUtils;
import com.renralia.yq.utils.MapUtil;
import com.renralia.yq.utils.MyToast;
import com.renralia.yq.utils.PermissionUtil;
import com.renralia.yq.utils.PhoneUtils;
import com.renralia.yq.utils.PicJumpUtils;
import com.renralia.yq.utils.ScreenUtils;
import com.renralia.yq.utils.UrlUtils;
import com.renralia.yq.utils.WxShareUtils;
import com.renralia.yq.utils.webUtils;
import com.renralia.yq.widget.popup.BotomPopManager;
import com.renralia.yq.widget.popup.CmpaySelectManager;
import com.renralia.yq.widget.popup.DialogManager;
import com.renralia.yq.widget.popup.SharePop;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Title-bar web screen built on BaseTitleActivity, which takes its layout and activity from
 * setLayout and setActivity at the end of this class.
 */
public class WebActivity extends BaseTitleActivity {

    private String mTitle = "";
    private JsApi mJsApi;
    private String mUrl = "";
    private CmpaySelectManager mCmpaySelectManager;
    private String mOrderNo;
    private String mType;
    /**
     * Launch source read from the FROM extra; 1 means the URL arrives ready in the PARMAS extra
     * instead of in the intent data Uri.
     */
    private int mFrom;
    private String mStr;
    /**
     * File name of the pending camera photo, "<current millis>.jpg". showActionChooser sets it,
     * and the camera and permission results in onActivityResult read the same name back.
     */
    private String ICON = "";
    /**
     * Set to 1010 just before the camera flow starts, so a later result for request 1001 knows to
     * retry taking the photo.
     */
    public int mPermissionCode = -1;
    /**
     * Seven level drawables indexed directly by setVoiceLevel, so levels 0 to 6 are the only
     * values it can show.
     */
    private int[] mLevel = new int[]{R.mipmap.icon_voice_leve_1, R.mipmap.icon_voice_leve_2, R.mipmap.icon_voice_leve_3, R.mipmap.icon_voice_leve_4, R.mipmap.icon_voice_leve_5, R.mipmap.icon_voice_leve_6, R.mipmap.icon_voice_leve_7};
    @BindView(R.id.wv_task)
    WebView wvTask;
    @BindView(R.id.progress)
    ProgressBar mProgress;
    /**
     * Set by the main-frame error callbacks so that onPageFinished keeps the error view up instead
     * of showing content. Retry and back both clear it.
     */
    private boolean mErr = false;
    @BindView(R.id.ll_nonet)
    LinearLayout mLlNonet;
    @BindView(R.id.tv_retry)
    TextView mTvRetry;
    @BindView(R.id.tv_tips)
    TextView mTvTips;
    @BindView(R.id.rl_root)
    RelativeLayout mRlRoot;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_phone)
    TextView mTvPhone;
    @BindView(R.id.ll_phone)
    LinearLayout mLlPhone;

    @BindView(R.id.iv_icon)
    ImageView mIvIcon;
    @BindView(R.id.pdfView)
    PDFView mPdfView;
    @BindView(R.id.ll_voice)
    LinearLayout mLlVoice;
    @BindView(R.id.iv_voice_level)
    ImageView mIvVoiceLevel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        mFrom = getIntent().getIntExtra("FROM", 0);
        if (mFrom == 1) {
            // The URL was already resolved and handed over by SplashActivity, so it is used as
            // given.
            mUrl = getIntent().getStringExtra("PARMAS");
        } else {
            Uri data = getIntent().getData();
            if (data != null) {
                mUrl = data.toString().replace("com.renralia.yq.inpark://host" + "?params=", "");
                // 只有本应用自己的页面才带凭证、进带 JS 桥的页面；其他地址只给空白页
                String url = UrlUtils.isOwnHost(mUrl) ? UrlUtils.formateUrlByparmas(mUrl) : "about:blank";
                mUrl = url;
            }

        }
        // With neither MainActivity nor SplashActivity alive, the resolved URL goes to
        // SplashActivity with FROM=1 and PARMAS, the same extras the mFrom == 1 branch reads.
        // finish() does not end this method, so the setup below still runs.
        if ((ActivityManager.getInstance() == null || ActivityManager.getInstance().findActivity(MainActivity.class) == null) && (ActivityManager.getInstance().findActivity(SplashActivity.class) == null)) {
            Intent intent = new Intent(this, SplashActivity.class);
            intent.putExtra("FROM", 1);
            intent.putExtra("PARMAS", mUrl);
            startActivity(intent);
            finish();
        }
        if (!TextUtils.isEmpty(mStr) && mStr.equals("com.renralia.yq.inpark://host")) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
            finish();
        }
        // Window features must be requested before content is added, so this comes ahead of
        // super.onCreate.
        requestWindowFeature(Window.FEATURE_PROGRESS);
        super.onCreate(savedInstanceState);
        // Views must be bound before init and initWeb, because both use the bound fields at once.
        ButterKnife.bind(this);
        init();
        initWeb();
    }

    /**
     * Wires the back arrow to doback, applies theme styling, and copies the intent extras into
     * fields.
     */
    private void init() {
        setLeftClick(new LeftClickListener() {
            @Override
            public void onLeftClick() {
                doback();
            }
        });
        showClose(View.VISIBLE);
        InparkTheamUtils.setProgressBarStyle(mProgress, this);
        InparkTheamUtils.setBtnBackRoundRes(mTvRetry);
        InparkTheamUtils.setImgRes(mIvIcon, R.mipmap.nodata_miss_web, R.mipmap.nodata_miss_web_golden);
        mShareTitle = getIntent().getStringExtra("SHARE_TITLE");
        mShareDes = getIntent().getStringExtra("SHARE_DES");
        mShareUrl = getIntent().getStringExtra("SHARE_URL");
        mShareIcon = getIntent().getStringExtra("SHARE_ICON");
        // The WEB extra is used only when onCreate found no URL in PARMAS or the intent data.
        mUrl = TextUtils.isEmpty(mUrl) ? getIntent().getStringExtra("WEB") : mUrl;
        mShowCall = getIntent().getBooleanExtra("SHOW", false);
        mParksBean = (ParkBean.ParksBean) getIntent().getSerializableExtra("DATA");
        mTitle = getIntent().getStringExtra("TITLE");
        mPhone = getIntent().getStringExtra("PHONE");
        mName = getIntent().getStringExtra("NAME");
        mShare = getIntent().getBooleanExtra("SHARE", false);
        showShare(mShare);
        changeTitle(mTitle);
        // Retry reloads the current page and clears mErr, so the next onPageFinished can show the
        // content again.
        mTvRetry.setOnClickListener(new OnDelayClickListener() {
            @Override
            protected void onDelayClick(View v) {
                wvTask.reload();
                mErr = false;
            }
        });

    }

    @Override
    public String setTitle() {
        return mTitle;
    }

    @Override
    public void onBackPressed() {
        doback();
    }

    /**
     * Back first resets the error flag and the bar theme. The first page loaded (mUrl) always
     * closes the screen, even with history behind it. Otherwise the share button is set for the
     * previous URL before navigating there.
     */
    public void doback() {
        mErr = false;
        mJsApi.setAPPBarTheme(-1);
        if (wvTask.canGoBack()) {
            // The current URL is compared with mUrl as loaded, query parameters included, so only
            // an exact match counts as the start page.
            if (wvTask.getUrl().equals(mUrl)) {
                finish();
                return;
            }
            // The URL being returned to decides the share button: it shows only if that URL was
            // added to shareList earlier.
            String backUrl = webUtils.getLastUrl(wvTask);
            if (shareList.contains(backUrl)) {
                showShare(true);
            } else {
                showShare(false);
            }
            wvTask.goBack();

        } else {
            finish();
        }
    }

    /**
     * Only type 1 navigates back. Unlike doback() it never finishes the screen or changes the
     * share button or theme.
     */
    public void doback(int type) {
        if (type == 1) {
            webUtils.getLastUrl(wvTask);
            wvTask.goBack();
        }
    }

    private String mShareTitle;
    private String mShareDes;
    private String mShareIcon;
    private String mShareUrl;
    private boolean mShowCall;
    private ParkBean.ParksBean mParksBean;
    private String mPhone;
    private String mName;
    private boolean mShare;
    /**
     * Callback for the fullscreen custom view. Non-null means a custom view is showing.
     */
    private IX5WebChromeClient.CustomViewCallback mCustomViewCallback;
    /**
     * Pending single-file answer from openFileChooser. reSetValueCallback delivers it once and
     * clears it.
     */
    private ValueCallback<Uri> mValueCallback;
    /**
     * Pending multi-file answer from onShowFileChooser, answered and cleared the same way.
     */
    private ValueCallback<Uri[]> mValueCallbacks;
    View mCustomView;
    /**
     * Title captured at the last onPageFinished; setCurrentTitle copies it into the bar.
     */
    private String mCrrentTitle;
    /**
     * Business value from the page's share data. When it is non-empty, sharing first fetches a
     * code from the server.
     */
    private String mBusiValue;

    /**
     * Records the state in mShare and shows or hides the share icon. A tap acts only once the
     * progress bar is gone, i.e. after loading finishes. The first share target passes 0 and the
     * second passes 1 to the share helper.
     */
    private void showShare(boolean show) {
        mShare = show;
        if (show) {
            setRightTitle(R.mipmap.icon_share, new RightClickListener() {
                @Override
                public void onRightClick() {
                    if (mProgress.getVisibility() == View.GONE) {
                        SharePop.getInstance().showPopWindow(WebActivity.this, new SharePop.OnItemClick() {
                            @Override
                            public void setWxIitemClick() {
                                // Without a business value, the stored share fields are sent as
                                // they are. With one, postGetHouseresourseCode adds a code to the
                                // URL first.
                                if (TextUtils.isEmpty(mBusiValue)) {
                                    WxShareUtils.shareToWx(WebActivity.this, 0, mShareUrl, mShareTitle, mShareIcon, mShareDes);
                                } else {
                                    postGetHouseresourseCode(mBusiValue, 0);
                                }

                            }

                            @Override
                            public void setFriendIitemClick() {
                                if (TextUtils.isEmpty(mBusiValue)) {
                                    WxShareUtils.shareToWx(WebActivity.this, 1, mShareUrl, mShareTitle, mShareIcon, mShareDes);
                                } else {
                                    postGetHouseresourseCode(mBusiValue, 1);
                                }
                            }
                        });
                    }

                }
            });
        } else {
            hideRight();
        }
    }

    private void initWeb() {

        mJsApi = new JsApi(this);
        // Installs the settings and the JsApi bridge under the name "android", which the title
        // script in onPageFinished calls as window.android.
        webUtils.setWebSeeting(wvTask, mJsApi, "android");
        // Header map sent with the first load only; later navigations within the page do not pass
        // it.
        Map<String, String> map = new HashMap<>();
        map.put("referer", Constants.REFERER);
        // A PDF start URL opens in DocumentShowActivity and this screen finishes. The client setup
        // below still runs on the unused WebView.
        if (mUrl.toLowerCase().endsWith(".pdf")) {
            Intent intent = new Intent(this, DocumentShowActivity.class);
            intent.putExtra("DOWNLOADURL", mUrl);
            startActivity(intent);
            finish();
        } else {
            // Adds the pname and inparRole parameters straight after whatever UrlUtils.getUrl
            // returns, with no separator added here. inparRole is the part of CLIENTCODE before
            // its first "-", e.g. "abc-01" gives "abc". The result becomes mUrl, which doback
            // compares against.
            mUrl = UrlUtils.getUrl(mUrl) + "pname=" + "园区" + "&inparRole=" + (Constants.CLIENTCODE.split("-")[0]);
            wvTask.loadUrl(mUrl, map);
        }
        // A small starting value so the bar shows movement before the first onProgressChanged.
        mProgress.setProgress(5);
        wvTask.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String s) {

                webView.getHitTestResult();
                try {
                    // PDF links open in the document viewer
                    if (s.toLowerCase().endsWith(".pdf")) {
                        Intent intent = new Intent(WebActivity.this, DocumentShowActivity.class);
                        intent.putExtra("DOWNLOADURL", s);
                        startActivity(intent);
                        return true;
                    }
                    if (s.startsWith("http:") || s.startsWith("https:")) {
                        return super.shouldOverrideUrlLoading(webView, s);
                    } else {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(s));
                        startActivity(intent);
                        return true;
                    }
                } catch (Exception e) {
                    return false;
                }

            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {

                // Every SSL error cancels the load, so a page with a certificate problem never
                // displays and the error callbacks decide what is shown.
                sslErrorHandler.cancel();
            }

            @Override
            public void onReceivedHttpError(WebView webView, WebResourceRequest webResourceRequest, WebResourceResponse webResourceResponse) {
                // Only main-frame failures replace the page with the miss-web view; failures of
                // images, scripts and other subresources are ignored. Nothing is shown when mUrl
                // contains the specific host checked here.
                super.onReceivedHttpError(webView, webResourceRequest, webResourceResponse);
                if (webResourceRequest.isForMainFrame()) {
                    if (!mUrl.contains("beian.miit.gov.cn")) {
                        mTvTips.setText(getString(R.string.miss_web));
                        mRlRoot.setVisibility(View.GONE);
                        mLlNonet.setVisibility(View.VISIBLE);
                        mErr = true;
                    }
                }
            }

            @Override
            public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
                super.onReceivedError(webView, webResourceRequest, webResourceError);
                if (webResourceRequest.isForMainFrame()) {
                    if (!mUrl.contains("beian.miit.gov.cn")) {
                        mTvTips.setText(getString(R.string.miss_web));
                        mRlRoot.setVisibility(View.GONE);
                        mLlNonet.setVisibility(View.VISIBLE);
                        mErr = true;
                    }
                }
            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                mProgress.setProgress(0);
                mProgress.setVisibility(View.GONE);
                mCrrentTitle = webView.getTitle();
                // If the page has no title element, the script throws before getTitle runs. If the
                // attribute is missing, getAttribute returns null, which the concatenation turns
                // into the string "null".
                webView.loadUrl("javascript:window.android.getTitle(''+document.getElementsByTagName('title')[0].getAttribute('belongnews')+'');");
                // Once a page has turned sharing on, its URL stays in shareList, so returning to
                // it later restores the button.
                if (mShare) {
                    shareList.add(webView.getUrl());
                }
                if (shareList.contains(webView.getUrl())) {
                    showShare(true);
                } else {
                    showShare(false);
                }
                if (!mErr) {
                    mRlRoot.setVisibility(View.VISIBLE);
                    mLlNonet.setVisibility(View.GONE);
                    // The call bar appears only when the SHOW extra was true and a PHONE extra was
                    // given.
                    if (mShowCall && !TextUtils.isEmpty(mPhone)) {
                        mLlPhone.setVisibility(View.VISIBLE);
                        mTvName.setText(mName);
                        mTvPhone.setText(mPhone);
                    }

                }
                super.onPageFinished(webView, s);
            }

        });
        wvTask.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int i) {
                // Values below 100 show the bar with that progress; 100 hides it and resets it to
                // 0.
                if (i < 100) {
                    mProgress.setVisibility(View.VISIBLE);
                    mProgress.setProgress(i);
                } else {
                    mProgress.setProgress(0);
                    mProgress.setVisibility(View.GONE);
                }

            }

            @Override
            public void openFileChooser(ValueCallback<Uri> valueCallback, String s, String s1) {
                mValueCallback = valueCallback;
                showActionChooser(s, 0);
            }

            @SuppressLint("NewApi")
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> valueCallback, WebChromeClient.FileChooserParams fileChooserParams) {
                String type;
                String[] acceptTypes = fileChooserParams.getAcceptTypes();
                // 获取支持的ACCEPT类型
                if (acceptTypes != null) {
                    type = acceptTypes[0];
                } else {
                    type = "*/*";
                }
                mValueCallbacks = valueCallback;
                showActionChooser(type, fileChooserParams.getMode());
                return true;
            }

            @Override
            public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback customViewCallback) {
                super.onShowCustomView(view, customViewCallback);
                if (mCustomViewCallback != null) {
                    mCustomViewCallback.onCustomViewHidden();
                    mCustomViewCallback = null;
                    return;
                }
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
                ViewGroup parent = (ViewGroup) wvTask.getParent().getParent();
                parent.setVisibility(View.GONE);
                ViewGroup decor = (ViewGroup) parent.getParent();
                decor.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                mCustomView = view;
                mCustomViewCallback = customViewCallback;

            }

            @Override
            public void onHideCustomView() {
                super.onHideCustomView();
                // 2层view,不知道隐藏了第几层,执行一遍,保险
                if (mCustomView != null) {
                    if (mCustomViewCallback != null) {
                        mCustomViewCallback.onCustomViewHidden();
                        mCustomViewCallback = null;
                    }
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    if (mCustomView != null && mCustomView.getParent() != null) {
                        ((ViewGroup) mCustomView.getParent()).removeView(mCustomView);
                        if (wvTask.getParent().getParent() != null) {
                            ((ViewGroup) wvTask.getParent().getParent()).setVisibility(View.VISIBLE);
                        }
                    }
                    mCustomView = null;

                }

            }
        });

    }

    /**
     * 弹出图片选择
     */
    private void showActionChooser(final String mimeType, final int mode) {
        // Image types open a two-item popup: item 0 takes a photo, item 1 picks from the gallery.
        // Any other type opens the system GET_CONTENT chooser for any openable file. Both pickers
        // use request code 1002, and the camera path returns under PicJumpUtils.CAMERA.
        if (mimeType.contains("image")) {
            List<String> list = new ArrayList<>();
            list.add(getString(R.string.take_phoneto));
            list.add(getString(R.string.select_fron_phone));
            BotomPopManager.getInstance().showBottomPopWindow(this
                    , list, new BotomPopManager.OnItemClick() {
                        @Override
                        public void onItemClick(int position) {
                            if (position == 0) {
                                //拍照
                                mPermissionCode = 1010;
                                // Each photo gets a fresh name from the current time in
                                // milliseconds, so the camera result can find its file by ICON.
                                ICON = System.currentTimeMillis() + ".jpg";
                                PicJumpUtils.jumpCarmeraR(WebActivity.this, position, ICON, new PicJumpUtils.rejectPermission() {
                                    @Override
                                    public void oNreject() {
                                        // If camera permission is refused, the page gets null so
                                        // its file request is not left pending.
                                        reSetValueCallback(null, null);
                                    }
                                });
                            } else {
                                //去图库选择
                                Intent i = new Intent(Intent.ACTION_PICK);
                                i.setType("image/*");
                                if (mode == 1) {
                                    i.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
                                }
                                // 设置选取文件类型
                                i.setType(mimeType);
                                // 设置系统文件选择器名称
                                startActivityForResult(Intent.createChooser(i,
                                        "上传图片"),
                                        1002);
                            }
                        }

                        @Override
                        public void onDismis(int type) {
                            // Type -1 means the popup closed without a choice, so the pending
                            // request is answered with null.
                            if (type == -1) {
                                reSetValueCallback(null, null);
                            }
                        }
                    });
        } else {
            // 使用Intent.ACTION_GET_CONTENT这个Action
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            // 设置类型为可以被打开
            i.addCategory(Intent.CATEGORY_OPENABLE);
            // 设置选择文件类型
            i.setType("*/*");
            // 设置系统文件选择器名称
            startActivityForResult(Intent.createChooser(i, "选择文件"),
                    1002);
        }

    }


    @Override
    public void onResume() {
        super.onResume();
        wvTask.onResume();

    }

    @Override
    public void onPause() {
        super.onPause();
        wvTask.onPause();

        wvTask.getSettings().setLightTouchEnabled(false);

    }

    //集合用于存储分享按钮显示的链接
    List<String> shareList = new ArrayList<>();

    @Override
    public void onDestroy() {
        mLeftClickListener = null;
        wvTask.clearCache(true);
        if (wvTask != null) {
            wvTask.destroy();

        }
        DataCleanManager.cleanCache(this);
        mJsApi.stopRecord();
        mJsApi.delet();

        super.onDestroy();
    }

    @OnClick(R.id.ll_phone)
    public void onViewClicked() {
        PhoneUtils.call(WebActivity.this, mPhone, true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1002) {
            if (resultCode == RESULT_OK) {
                // A single pick arrives in getData. A multi-pick arrives in ClipData, e.g. three
                // items give a three-element array whose first Uri also answers the single-file
                // callback.
                Uri result = data == null ? null : data.getData();

                if (result != null) {
                    reSetValueCallback(result, new Uri[]{result});
                } else if (data != null && data.getClipData() != null) {
                    ClipData clipData = data.getClipData();
                    int length = clipData.getItemCount();
                    if (length > 0) {
                        Uri[] uris = new Uri[length];
                        for (int i = 0; i < length; i++) {
                            uris[i] = clipData.getItemAt(i).getUri();
                        }
                        reSetValueCallback(uris[0], uris);
                    }
                } else {
                    reSetValueCallback(null, null);
                }

            } else if (resultCode == RESULT_CANCELED) {
                // A cancelled picker answers both callbacks with null, so the page's file input is
                // released.
                reSetValueCallback(null, null);
            }
        } else if (requestCode == 1001) {
            // Only continues a camera flow that showActionChooser began (code 1010) and only if
            // permission is now held; it reuses the same ICON name.
            if (mPermissionCode == 1010) {
                if (PermissionUtil.hasPermission(this, PermissionUtil.CAMERA)) {
                    PicJumpUtils.toTakePhoto(this, ICON);
                }
            }

        } else if (requestCode == 1003) {
            // no action for this request code
        } else if (requestCode == 1004) {
            // The SELECTED list is turned into a JSON array string with Gson and passed to the
            // page's getParticipants.
            if (data != null) {
                List selected = (List) data.getSerializableExtra("SELECTED");
                getParticipants(GsonManager.getGsonInstance().toJson(selected));
            }


        } else if (requestCode == 1007) {
            if (data != null) {
                List selected = (List) data.getSerializableExtra("SELECTED");
                getVisitors(GsonManager.getGsonInstance().toJson(selected));
            }


        } else if (requestCode == PicJumpUtils.CAMERA) {
            // The result code is not read. The presence of the cached ICON file alone decides
            // whether the page gets its Uri or null.
            if (PicJumpUtils.getCachBitmapFile(WebActivity.this, ICON) != null) {
                Uri amUri = PicJumpUtils.getCachUriFile(WebActivity.this, ICON);
                reSetValueCallback(amUri, new Uri[]{amUri});

            } else {
                reSetValueCallback(null, null);
            }
        } else if (requestCode == 1005) {
            // A returned URL is formatted by UrlUtils and loaded through toNewUrl, which does
            // nothing while no token is set.
            if (data != null) {
                String str = data.getStringExtra("URL");
                if (str != null) {
                    toNewUrl(UrlUtils.formateUrlByparmas(str));

                }
            }

        } else if (requestCode == 1006) {
            tokenCallBack();

        }
    }

    /**
     * Answers whichever callbacks are pending and clears each one, so a request is answered only
     * once. A single Uri goes to the old callback and the array to the new one.
     */
    private void reSetValueCallback(Uri uri, Uri[] uris) {
        if (mValueCallback != null) {
            mValueCallback.onReceiveValue(uri);
            mValueCallback = null;
        }
        if (mValueCallbacks != null) {
            mValueCallbacks.onReceiveValue(uris);
            mValueCallbacks = null;
        }
    }


    /**
     * JSONObject.quote turns the value into a double-quoted, escaped JavaScript string literal,
     * e.g. a"b becomes "a\"b", so it arrives as one argument.
     */
    public void getRecordUrl(String url) {
        wvTask.loadUrl("javascript:getRecordUrl(" + JSONObject.quote(url) + ")");

    }


    /**
     * Passes the scanned code to the page's success handler as a quoted string.
     */
    public void qrcodeSuccess(String code) {
        wvTask.loadUrl("javascript:qrcodeSuccess(" + JSONObject.quote(code) + ")");

    }

    /**
     * Passes the code to the page's failure handler the same way.
     */
    public void qrcodeFailed(String code) {
        wvTask.loadUrl("javascript:qrcodeFailed(" + JSONObject.quote(code) + ")");

    }

    /**
     * Passes NetConfig.TOKEN inside single quotes as it stands, without JSON quoting.
     */
    public void tokenCallBack() {
        wvTask.loadUrl("javascript:tokenCallBack('" + NetConfig.TOKEN + "')");

    }

    /**
     * Hands the participants JSON text to the page as one quoted string argument.
     */
    public void getParticipants(String list) {
        wvTask.loadUrl("javascript:getParticipants(" + JSONObject.quote(list) + ")");

    }

    /**
     * Hands the visitors JSON text to the page the same way.
     */
    public void getVisitors(String list) {
        wvTask.loadUrl("javascript:getVisitors(" + JSONObject.quote(list) + ")");

    }


    /**
     * Calls a page function by name with no arguments, e.g. "refresh" runs javascript:refresh().
     * "payDone" first closes the pay popup and confirms the order with the server, so it requires
     * showCmPaySelect to have set mCmpaySelectManager.
     */
    public void loadHtmlFuc(String fuc) {
        if (fuc.equals("payDone")) {
            mCmpaySelectManager.closePopupWindow();
            postQueryOrder(fuc);
        } else {
            wvTask.loadUrl("javascript:" + fuc + "()");
        }

    }

    /**
     * Forwards only when currentUserId is 1; any other id is ignored.
     */
    public void loadHtmlFuc(String fuc, int currentUserId) {
        if (currentUserId == 1) {
            loadHtmlFuc(fuc);
        }

    }

    /**
     * Queries mOrderNo. Success runs the page function; failure shows a toast and leaves the page
     * untouched.
     */
    private void postQueryOrder(final String fuc) {
        Map<String, Object> map = new HashMap<>();
        map.put("orderNo", mOrderNo);
        RequestUtils.postQueryOrder(this
                , new MyObserver<Object>(this, true) {

                    @Override
                    public void onSuccess(Object object) {
                        wvTask.loadUrl("javascript:" + fuc + "()");
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        MyToast.show(WebActivity.this, errorMsg);
                    }
                }, map);
    }


    private void postGetHouseresourseCode(String busiValue, final int type) {
        Map<String, Object> map = new HashMap<>();
        map.put("busiValue", busiValue);
        RequestUtils.postGetHouseresourseCode(this
                , new MyObserver<ShareBean>(this, true) {

                    @Override
                    public void onSuccess(ShareBean bean) {
                        String shareUrl = mShareUrl + "&code=" + bean.getCode();
                        WxShareUtils.shareToWx(WebActivity.this, type, shareUrl, mShareTitle, mShareIcon, mShareDes);
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        MyToast.show(WebActivity.this, errorMsg);
                    }
                }, map);
    }

    // -1 hides the voice indicator, any other value shows that level
    public void setVoiceLevel(int level) {
        // Hiding waits 100 ms. A show that arrives within that delay is hidden again when the
        // delayed task runs, e.g. -1 followed by 3 ends with the indicator hidden.
        if (level == -1) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mLlVoice.setVisibility(View.GONE);

                }
            }, 100);

        } else {
          mLlVoice.setVisibility(View.VISIBLE);
          mIvVoiceLevel.setBackgroundResource(mLevel[level]);
        }
    }

    /**
     * Copies the title captured at the last page finish into the bar, unless it contains "http",
     * as a title that is only an address would.
     */
    public void setCurrentTitle() {
        if (!mCrrentTitle.contains("http")) {
            wvTask.getTitle();
            changeTitle(mCrrentTitle);
        }
    }

    /**
     * Remaining seconds reported when the pay popup closes.
     */
    int fomatSeconds = 0;

    /**
     * orderNo is a JSON object that needs orderNo, amount and countDownTime as strings and payMode
     * as an int. A non-null time replaces countDownTime, e.g.
     * {"orderNo":"A1","amount":"9.90","payMode":2} with time "300" uses "300". Any missing key
     * raises JSONException, which is swallowed, and no popup appears.
     */
    public void showCmPaySelect(String orderNo, String time) {
        try {
            JSONObject jsonObject = new JSONObject(orderNo);
            if (time != null) {
                jsonObject.put("countDownTime", time);
            }
            mCmpaySelectManager = CmpaySelectManager.getInstance();
            mOrderNo = jsonObject.getString("orderNo");
            String amount = jsonObject.getString("amount");
            String countDownTime = jsonObject.getString("countDownTime");
            int payMode = jsonObject.getInt("payMode");

            postGetPayType(mOrderNo, payMode, amount, countDownTime, orderNo);
        } catch (JSONException e) {

        }


    }

    /**
     * Asks the server which pay types the order allows, then opens the pay popup with the mode,
     * amount and countdown. A null or empty list shows nothing.
     */
    private void postGetPayType(final String mOrderNo, final int payMode, final String amount, final String countDownTime, final String pamas) {
        Map<String, Object> map = new HashMap<>();
        map.put("orderNo", mOrderNo);
        RequestUtils.postGetPayType(this
                , new MyObserver<List<Integer>>(WebActivity.this, true) {

                    @Override
                    public void onSuccess(List<Integer> objectBean) {
                        if (objectBean != null && objectBean.size() > 0) {
                            // Two types give "0". A single type gives "1" when it is 1 and "2"
                            // otherwise. E.g. [1,2] → "0", [1] → "1", [3] → "2".
                            int isAli = objectBean.size() == 2 ? 0 : objectBean.get(0) == 1 ? 1 : 2;
                            mType = String.valueOf(isAli);
                            mCmpaySelectManager.showCmPaySelect(WebActivity.this, mType, new CmpaySelectManager.OnItemClick() {

                                @Override
                                public void onItemClick(int type) {
                                    //微信支付0支付宝支付1
                                    makeOrder(type, mOrderNo, payMode);
                                }

                                @Override
                                public void onClose(int time) {
                                    fomatSeconds = time;
                                    getPayState(mOrderNo, time, pamas);
                                }

                                @Override
                                public void onTimeOver() {
                                }
                            }, amount, countDownTime);
                        }

                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        MyToast.show(WebActivity.this, errorMsg);
                    }
                }, map);
    }

    /**
     * Checks the order after the popup closes. "unpaid" shows a reminder with the remaining time
     * formatted by the popup manager; any other status closes the popup and calls the page's
     * payDone().
     */
    private void getPayState(String mOrderNo, final int time, final String pamas) {
        Map<String, Object> map = new HashMap<>();
        map.put("orderNo", mOrderNo);
        RequestUtils.postQueryOrderStatus(this
                , new MyObserver<PayStatusBean>(this, false) {

                    @Override
                    public void onSuccess(PayStatusBean bean) {
                        if (bean.getPayStatus().equals("unpaid")) {
                            showPayTips(mCmpaySelectManager.getFormatString(time, 2), pamas);
                        } else {
                            mCmpaySelectManager.closePopupWindow();
                            wvTask.loadUrl("javascript:payDone()");

                        }

                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        MyToast.show(WebActivity.this, errorMsg);
                    }
                }, map);
    }


    /**
     * Creates the payment for the chosen type and stores mOrderNo for later queries. For type 0,
     * mType "0" or "2" goes to payWX and "1" to payAliPayMiniPro. Type 1 always goes to
     * payAliPayMiniPro.
     */
    private void makeOrder(final int msgType, String mOrderNo, int payMode) {
        this.mOrderNo = mOrderNo;
        Map<String, Object> map = new HashMap<>();
        map.put("orderNo", mOrderNo);
        map.put("payType", msgType);
        map.put("payMode", payMode);
        RequestUtils.postCreateOrder(this
                , new MyObserver<CmpayOrderBean>(this, true) {

                    @Override
                    public void onSuccess(CmpayOrderBean objectBean) {
                        //微信支付0支付宝支付1
                        if (msgType == 0) {
                            if (mType.equals("0") || mType.equals("2")) {
                                payWX(GsonManager.getGsonInstance().toJson(objectBean.getAppPayRequest()));
                            } else if (mType.equals("1")) {
                                payAliPayMiniPro(GsonManager.getGsonInstance().toJson(objectBean.getAppPayRequest()));
                            }
                        } else if (msgType == 1) {
                            payAliPayMiniPro(GsonManager.getGsonInstance().toJson(objectBean.getAppPayRequest()));

                        }

                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        MyToast.show(WebActivity.this, errorMsg);
                    }
                }, map);
    }

    /**
     * Sends a message for mOrderNo. Success and failure both end in loadHtmlFuc("payDone"), so the
     * page is updated either way.
     */
    private void postPushMsg() {
        Map<String, Object> map = new HashMap<>();
        map.put("orderNo", mOrderNo);
        RequestUtils.postPushMsg(this
                , new MyObserver<Object>(this, true) {


                    @Override
                    public void onSuccess(Object objectBean) {
                        loadHtmlFuc("payDone");
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        loadHtmlFuc("payDone");
                        MyToast.show(WebActivity.this, errorMsg);
                    }
                }, map);
    }

    /**
     * Reminder dialog whose text includes the formatted remaining time. The cancel action closes
     * the pay popup and calls postPushMsg; the sure action only closes the dialog.
     */
    private void showPayTips(String formatString, final String pamas) {
        final DialogManager dialogManager = new DialogManager(getString(R.string.reminder), getString(R.string.continue_pay
        ), String.format(getString(R.string.pay_tips), formatString), getString(R.string.sure_leave));
        dialogManager.setOnCancelClick(new DialogManager.onCancelClick() {
            @Override
            public void onCancelClick() {
                mCmpaySelectManager.closePopupWindow();
                postPushMsg();

            }
        });
        dialogManager.setOnSureClick(new DialogManager.onSureClick() {
            @Override
            public void onSureClick() {
                dialogManager.dismiss();
            }
        });
        dialogManager.show(getSupportFragmentManager(), "sure");

    }

    /**
     * Sends the serialized pay request through UnifyPayPlugin on channel "01".
     */
    private void payWX(String payData) {

        UnifyPayRequest req = new UnifyPayRequest();
        req.payChannel = "01";
        req.payData = payData;
        UnifyPayPlugin.getInstance(this).sendPayRequest(req);

    }

    private void payAliPay(String payData) {
        UnifyPayRequest req = new UnifyPayRequest();
        req.payChannel = "02";
        req.payData = payData;
        UnifyPayPlugin.getInstance(this).sendPayRequest(req);
    }

    /**
     * Sends the serialized pay request through UnifyPayPlugin on channel "04".
     */
    private void payAliPayMiniPro(String payData) {
        UnifyPayRequest req = new UnifyPayRequest();
        req.payChannel = "04";
        req.payData = payData;
        UnifyPayPlugin.getInstance(this).sendPayRequest(req);
    }

    /**
     * Loads the URL only while NetConfig.TOKEN is non-empty; otherwise the call is ignored.
     */
    public void toNewUrl(String url) {
        if (!TextUtils.isEmpty(NetConfig.TOKEN)) {
            wvTask.loadUrl(url);

        }


    }

    /***
     * 地图打开导航功能
     */
    double mTargetLong = 0;
    /**
     * Target coordinates and address that openNavigation stores and the map choices read later.
     */
    double mTargetLat = 0;
    String mTargetAddress = "";


    /**
     * Needs targetLong, targetLat and targetAddress; if any is missing it returns without a popup.
     * The chosen position, 0 to 2, picks one of three MapUtil launchers starting from
     * Constants.latitude/longtitude, or shows a toast when that app is absent. Other positions do
     * nothing.
     */
    public void openNavigation(String result) {

        try {
            JSONObject jsonObject1 = new JSONObject(result);
            this.mTargetLong = jsonObject1.getDouble("targetLong");
            this.mTargetLat = jsonObject1.getDouble("targetLat");
            this.mTargetAddress = jsonObject1.getString("targetAddress");
        } catch (JSONException e) {
            return;
        }
        List<String> list = Arrays.asList(getResources().getStringArray(R.array.map_name));
        BotomPopManager.getInstance().showBottomPopWindow(this, list, new BotomPopManager.OnItemClick() {
            @Override
            public void onItemClick(int position) {
                double startLatitude = Constants.latitude;
                double startLongitude = Constants.longtitude;
                switch (position) {
                    case 0:
                        //高德地图
                        if (MapUtil.isGdMapInstalled()) {
                            MapUtil.openGaoDeNavi(WebActivity.this, startLatitude, startLongitude, "我的位置", mTargetLat, mTargetLong, mTargetAddress);
                        } else {
                            MyToast.show(WebActivity.this, "请先安装高德地图");
                        }
                        break;
                    case 1:
                        if (MapUtil.isBaiduMapInstalled()) {
                            MapUtil.openBaiDuNavi(WebActivity.this, startLatitude, startLongitude, "我的位置", mTargetLat, mTargetLong, mTargetAddress);
                        } else {
                            MyToast.show(WebActivity.this, "请先安装百度地图");
                        }
                        break;
                    case 2:
                        if (MapUtil.isTencentMapInstalled()) {
                            MapUtil.openTencentMap(WebActivity.this, startLatitude, startLongitude, "我的位置", mTargetLat, mTargetLong, mTargetAddress);
                        } else {
                            MyToast.show(WebActivity.this, "请先安装腾讯地图");
                        }
                        break;
                }
            }

            @Override
            public void onDismis(int type) {

            }
        });
    }

    /**
     * optString gives "" for missing keys, so only malformed JSON hides the button. The current
     * URL joins shareList only when shareUrl is non-empty, while the button shows for any
     * non-empty data. E.g. {"shareTitle":"t"} shows the button without recording the URL.
     */
    public void share(String data) {
        try {
            JSONObject jsonObject1 = new JSONObject(data);
            mShareTitle = jsonObject1.optString("shareTitle");
            mShareDes = jsonObject1.optString("shareDes");
            mShareIcon = jsonObject1.optString("shareIcon");
            mShareUrl = jsonObject1.optString("shareUrl");
            mBusiValue = jsonObject1.optString("busiValue");
        } catch (JSONException e) {
            showShare(false);
            return;
        }
        String url = wvTask.getUrl();
        if (!shareList.contains(url) && !TextUtils.isEmpty(mShareUrl)) {
            shareList.add(url);
        }
        showShare(!TextUtils.isEmpty(data));

    }

    /**
     * Shares at once with all five keys required; a missing key is swallowed and nothing happens.
     * Type "1" maps to target 0 and "2" to target 1; other types do nothing.
     */
    public void sharePop(String data) {
        try {
            JSONObject jsonObject1 = new JSONObject(data);
            String shareTitle = jsonObject1.getString("shareTitle");
            String shareDes = jsonObject1.getString("shareDes");
            String shareIcon = jsonObject1.getString("shareIcon");
            String shareUrl = jsonObject1.getString("shareUrl");
            String type = jsonObject1.getString("type");
            //微信好友0朋友圈1
            if (type.equals("1")) {
                WxShareUtils.shareToWx(this, 0, shareUrl, shareTitle, shareIcon, shareDes);
            } else if (type.equals("2")) {
                WxShareUtils.shareToWx(this, 1, shareUrl, shareTitle, shareIcon, shareDes);
            }
        } catch (JSONException e) {

        }

    }


    /**
     * Rebuilds the title bar's right-hand area from a JSON array of JsTitleBean, clearing it first
     * and hiding it for empty data. Type "1" becomes a 24dp icon that loads its url in the
     * WebView. Type "3" becomes a text button that runs its fun through loadHtmlFuc. Other types
     * are skipped.
     */
    public void showOrHideIcon(String data) {

        mLl_right.removeAllViews();
        if (TextUtils.isEmpty(data)) {

            mLl_right.setVisibility(View.GONE);

        } else {
            mLl_right.setVisibility(View.VISIBLE);
            JsonParser parser = new JsonParser();
            JsonArray jsonArray = parser.parse(data).getAsJsonArray();
            final List<JsTitleBean> list = new ArrayList<>();
            for (JsonElement jsonElement : jsonArray) {
                list.add(GsonManager.getGsonInstance().fromJson(jsonElement, JsTitleBean.class));
            }

            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getType().equals("1")) {
                    //设置添加图片
                    ImageView imageView = new ImageView(this);
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-2, -2);
                    params.height = ScreenUtils.dp2px(this, 24);
                    params.width = ScreenUtils.dp2px(this, 24);
                    params.rightMargin = ScreenUtils.dp2px(this, 12);
                    imageView.setLayoutParams(params);
                    GlideUtils.disPlayWithDefault(list.get(i).getIconUrl(), imageView, this, R.mipmap.default_function);
                    final int finalI = i;
                    imageView.setOnClickListener(new OnDelayClickListener() {
                        @Override
                        protected void onDelayClick(View v) {
                            wvTask.loadUrl(list.get(finalI).getUrl());
                        }
                    });
                    mLl_right.addView(imageView);
                } else if (list.get(i).getType().equals("3")) {
                    TextView textView = new TextView(this);
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-2, -2);
                    // The text button takes the right container's current height.
                    params.height = mLl_right.getHeight();
                    params.rightMargin = ScreenUtils.dp2px(this, 12);
                    textView.setLayoutParams(params);
                    textView.setText(list.get(i).getContent());
                    textView.setTextSize(15);
                    textView.setTextColor(ContextCompat.getColor(this, R.color._007cc8));
                    final int finalI = i;
                    textView.setOnClickListener(new OnDelayClickListener() {
                        @Override
                        protected void onDelayClick(View v) {
                            loadHtmlFuc(list.get(finalI).getFun());
                        }
                    });
                    mLl_right.addView(textView);

                }
            }


        }


    }


    /**
     * Base-class hook supplying this activity.
     */
    @Override
    public Activity setActivity() {
        return this;
    }

    /**
     * Base-class hook naming the layout that holds the WebView, error view, call bar, PDF view and
     * voice indicator.
     */
    @Override
    public int setLayout() {
        return R.layout.activity_web;
    }
}
