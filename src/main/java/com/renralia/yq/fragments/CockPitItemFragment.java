/*
 * Shows one cockpit tab: a web page in a Tencent X5 WebView, a grid of page choices under it, and
 * an optional three-level organization selector. Every page load uses UrlUtils.getUrl(mUrl)
 * followed by organId, where mUrl comes from the tapped grid item and organId from the deepest
 * organization picked, either in BotomCockpitPop or pushed in through changeCom. Picks made here
 * go out through onComchangedListener. When a page finishes, injected JavaScript calls Js.getWebH,
 * which sizes the WebView to the space left on screen. initView reads itemBean, so the fragment
 * must be built with the three-argument constructor.
 */
package com.renralia.yq.fragments;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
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
import com.renralia.yq.activities.HWebActivity;
import com.renralia.yq.adapter.CockpitAdapter;
import com.renralia.yq.base.BaseFrament;
import com.renralia.yq.bean.DataBean;
import com.renralia.yq.bean.HomeItemBean;
import com.renralia.yq.bean.ListBean;
import com.renralia.yq.common.OnDelayClickListener;
import com.renralia.yq.utils.LogUtil;
import com.renralia.yq.utils.NetStateUtils;
import com.renralia.yq.utils.ScreenUtils;
import com.renralia.yq.utils.SpaceItemDecoration;
import com.renralia.yq.utils.UrlUtils;
import com.renralia.yq.utils.webUtils;
import com.renralia.yq.widget.MyGridLayoutManager;
import com.renralia.yq.widget.popup.BotomCockpitPop;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CockPitItemFragment extends BaseFrament {
    @BindView(R.id.iv_icon)
    ImageView mIvIcon;
    @BindView(R.id.tv_tips)
    TextView mTvTips;
    @BindView(R.id.tv_retry)
    TextView mTvRetry;
    @BindView(R.id.ll_nonet)
    LinearLayout mLlNonet;
    @BindView(R.id.tv_select)
    TextView mTvSelect;
    @BindView(R.id.ll_select)
    LinearLayout mLlSelect;
    @BindView(R.id.wb)
    WebView wvTask;
    @BindView(R.id.progress)
    ProgressBar mProgress;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.rcv)
    RecyclerView mRcv;
    @BindView(R.id.ll_web)
    LinearLayout mLlWeb;
    @BindView(R.id.cl_root)
    LinearLayout mClRoot;
    /**
     * Height of the tab bar, subtracted from the screen height in getWebH.
     */
    private int tabH;
    private HomeItemBean itemBean;
    /**
     * Set when a load fails while offline; keeps onPageFinished from showing the WebView again
     * until retry clears it.
     */
    private boolean mErr = false;
    private CockpitAdapter mAdapter;
    /**
     * Decoded URL of the current grid item; each load appends organId to UrlUtils.getUrl of it.
     */
    private String mUrl;
    private onComchangedListener mListener;
    /**
     * Current path in the organization tree; -1 for mid or right means that level was not chosen,
     * and indexLeft starts at 0.
     */
    private int indexRight = -1, indexLeft, indexMid = -1;
    /**
     * Id appended to every page URL; stays 0 when itemBean has no organization list.
     */
    private int organId;

    public CockPitItemFragment() {
    }

    /**
     * Only index 0 is marked selected, matching initView, which shows the first organization's
     * name and id.
     */
    public CockPitItemFragment(HomeItemBean itemBean, int tabH, onComchangedListener messageListener) {
        if (itemBean.getList() != null && itemBean.getList().size() > 0) {
            for (int i = 0; i < itemBean.getList().size(); i++) {
                if (i == 0) {
                    itemBean.getList().get(i).setSelect(true);
                }
            }
        }
        this.mListener = messageListener;
        this.itemBean = itemBean;
        this.tabH = tabH;
    }

    @Override
    public Object setLayout() {
        return R.layout.fragment_item_cockpit;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initEvents() {
        mTvSelect.setOnClickListener(new OnDelayClickListener() {
            @Override
            protected void onDelayClick(View v) {
                showSelectPop();
            }
        });
        // Pull-to-refresh reloads the current page; the refresh animation is ended in
        // onPageFinished.
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                wvTask.reload();
            }
        });

    }

    /**
     * The popup gets a new list holding the same ListBean objects, so setSelect calls made through
     * either list reach the same nodes.
     */
    private void showSelectPop() {
        List<ListBean> list = new ArrayList<>();
        list.addAll(itemBean.getList());
        BotomCockpitPop.getInstance().showBottomPopWindow(getActivity(), list, null, new BotomCockpitPop.OnItemClick() {
            // The popup's two-index callback does nothing here; only the three-index form updates
            // the selection.
            @Override
            public void onSureClick(int indexLeft, int indexMid) {

            }

            @Override
            public void onSureClick(int indexLeft, int indexMid, int indexRight) {
                // Label joins the chosen names with '-': indexLeft 1, indexMid 0, indexRight -1
                // gives "<name of list[1]>-<name of list[1].list[0]>".
                mTvSelect.setText(itemBean.getList().get(indexLeft).getOrganName()
                        + (indexMid == -1 ? "" : "-" + itemBean.getList().get(indexLeft).getList().get(indexMid).getOrganName())
                        + (indexRight == -1 ? "" : ("-" + itemBean.getList().get(indexLeft).getList().get(indexMid).getList().get(indexRight).getOrganName())));
                itemBean.getList().get(indexLeft).setSelect(true);
                if (indexMid != -1) {
                    itemBean.getList().get(indexLeft).getList().get(indexMid).setSelect(true);
                }
                if (indexRight != -1) {
                    itemBean.getList().get(indexLeft).getList().get(indexMid).getList().get(indexRight).setSelect(true);
                }

                // The listener is told before this fragment stores the new indices and reloads.
                if (mListener != null) {
                    mListener.onComChangeListener(indexLeft, indexMid, indexRight);
                }
                CockPitItemFragment.this.indexLeft = indexLeft;
                CockPitItemFragment.this.indexMid = indexMid;
                CockPitItemFragment.this.indexRight = indexRight;
                // organId comes from the deepest chosen level: right if set, else mid, else left;
                // e.g. (2, 1, -1) takes list[2].list[1].getOrganId().
                organId = indexRight == -1 ? indexMid == -1 ? itemBean.getList().get(indexLeft).getOrganId() : itemBean.getList().get(indexLeft).getList().get(indexMid).getOrganId() : itemBean.getList().get(indexLeft).getList().get(indexMid).getList().get(indexRight).getOrganId();
                LogUtil.d("uuuuuuuuuu",UrlUtils.getUrl(mUrl) + organId);
                wvTask.loadUrl(UrlUtils.getUrl(mUrl) + organId);

            }
        });
    }

    @Override
    public void onBindView(Bundle savedInstanceState, View view) {
        // Binding must come first, because initView and every callback use the bound view fields.
        mUnbinder = ButterKnife.bind(this, view);
        initView(view);

    }

    private void initView(View view) {
        // Registers Js under the name "android", which the script injected in onPageFinished calls
        // as window.android.getWebH.
        webUtils.setWebSeeting(wvTask, new Js(), "android");
        // organId is set before insertItem so the first page load already carries the first
        // organization's id.
        if (itemBean.getList() != null && itemBean.getList().size() > 0) {
            mLlSelect.setVisibility(View.VISIBLE);
            mTvSelect.setText(itemBean.getList().get(0).getOrganName());
            organId = itemBean.getList().get(0).getOrganId();
        } else {
            mLlSelect.setVisibility(View.GONE);
        }
        insertItem(itemBean.getData());
        wvTask.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                WebView.HitTestResult hitTestResult = view.getHitTestResult();
                try {
                    // Non-http(s) links are handed to other apps as a browsable ACTION_VIEW
                    // intent; clearing component and selector leaves resolution to the URI alone.
                    if (!url.startsWith("http:") && !url.startsWith("https:")) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                        intent.setComponent(null);
                        intent.setSelector(null);
                        startActivity(intent);
                        return true;
                    }
                    return super.shouldOverrideUrlLoading(view, url);
                } catch (Exception e) {
                    return false;
                }

            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                // Any SSL error cancels the load instead of proceeding.
                sslErrorHandler.cancel();
            }

            @Override
            public void onReceivedHttpError(WebView webView, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(webView, request, errorResponse);
                // The error view replaces the page only when the device is offline; an HTTP error
                // while online leaves the page as it is.
                if (!NetStateUtils.isNetworkConnectedWithNotice(getActivity())) {
                    mIvIcon.setImageResource(R.mipmap.nodata_miss_web_golden);
                    mTvTips.setText(getString(R.string.miss_web));
                    wvTask.setVisibility(View.GONE);
                    mTvRetry.setBackgroundResource(R.drawable.shape_conner_d5a946_4);
                    mLlNonet.setVisibility(View.VISIBLE);
                    mErr = true;
                }

            }

            @Override
            public void onReceivedError(WebView webView, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(webView, request, error);
                if (!NetStateUtils.isNetworkConnectedWithNotice(getActivity())) {
                    mIvIcon.setImageResource(R.mipmap.nodata_miss_web_golden);
                    mTvTips.setText(getString(R.string.miss_web));
                    wvTask.setVisibility(View.GONE);
                    mLlNonet.setVisibility(View.VISIBLE);
                    mErr = true;
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Runs after each load: hides progress, shows the WebView unless mErr is set, ends
                // pull-to-refresh, then asks the page for its height.
                mProgress.setProgress(0);
                mProgress.setVisibility(View.GONE);
                if (!mErr) {
                    wvTask.setVisibility(View.VISIBLE);
                    mLlNonet.setVisibility(View.GONE);
                }
                mRefreshLayout.finishRefresh();
                // The +'' turns scrollHeight into a string so it matches getWebH's String
                // parameter.
                wvTask.loadUrl("javascript:window.android.getWebH(document.documentElement.scrollHeight+'');");
                super.onPageFinished(view, url);
            }
        });
        mTvRetry.setOnClickListener(new OnDelayClickListener() {
            @Override
            protected void onDelayClick(View v) {
                // Clearing mErr lets the onPageFinished of the reload show the WebView again.
                wvTask.reload();
                mErr = false;
            }
        });
        wvTask.setWebChromeClient(new WebChromeClient() {
            @Override
            public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                return true;
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The bar shows only while progress is below 100.
                if (newProgress < 100) {
                    mProgress.setVisibility(View.VISIBLE);
                    mProgress.setProgress(newProgress);
                } else {
                    mProgress.setProgress(0);
                    mProgress.setVisibility(View.GONE);
                }
            }
        });

        wvTask.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Every touch asks the parents not to intercept, so drags scroll the page rather
                // than a parent view; returning false leaves the event to the WebView.
                wvTask.requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });
    }

    /**
     * With null or empty data nothing loads, mUrl stays null and the grid gets no adapter.
     */
    private void insertItem(List<DataBean> data) {
        if (data != null && data.size() > 0) {
            // Any '+' left after decoding is re-escaped as %2B before the URL is used.
            mUrl = UrlUtils.toURLDecoder(data.get(0).getUrl()).replace("+", "%2B");
            LogUtil.d("uuuuuuuuuuuuuuuuuuu",mUrl + organId);
            wvTask.loadUrl(UrlUtils.getUrl(mUrl) + organId);
            mAdapter = new CockpitAdapter(getActivity(), new CockpitAdapter.CallBack() {
                @Override
                public void itemClick(int index) {
                    // A tap switches mUrl to that item but keeps the current organId, then asks
                    // the adapter to mark the tapped index.
                    mUrl = UrlUtils.toURLDecoder(data.get(index).getUrl()).replace("+", "%2B");
                    LogUtil.d("uuuuuuuuuu",UrlUtils.getUrl(mUrl) + organId);
                    wvTask.loadUrl(UrlUtils.getUrl(mUrl) + organId);
                    mAdapter.refreash(index);
                }
            }, data);
            // Three-column grid with its own scrolling turned off and 12dp spacing.
            MyGridLayoutManager manager = new MyGridLayoutManager(getActivity(), 3);
            manager.setScrollEnabled(false);
            mRcv.setLayoutManager(manager);
            mRcv.addItemDecoration(new SpaceItemDecoration(ScreenUtils.dp2px(getActivity(),12),3));
            mRcv.setAdapter(mAdapter);
            // One page leaves nothing to choose, so the grid is hidden.
            if (data.size() == 1) {
                mRcv.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Methods reached from page JavaScript through the "android" name; they may run off the main
     * thread, so view work is posted to the UI thread.
     */
    public class Js {

        @JavascriptInterface
        public void getWebH(final String height) {
            final Activity activity = getActivity();
            if (activity == null) {
                return;
            }
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Checked again inside the Runnable because the fragment may detach between
                    // posting and running.
                    if (getActivity() == null) {
                        return;
                    }
                    int h = Integer.parseInt(height);
                    int top22 = ScreenUtils.dp2px(getActivity(), 22);
                    int top36 = ScreenUtils.dp2px(getActivity(), 36);
                    int bottom49 = ScreenUtils.dp2px(getActivity(), 49);
                    int rcvH = mRcv.getMeasuredHeight();
                    int titleH = mLlSelect.getMeasuredHeight();
                    int statusH = ScreenUtils.getStatusHeight(getActivity());
                    int navigationH = ScreenUtils.getNavigationBarHeight(getActivity());
                    int screenH = ScreenUtils.getScreenRealHeight(getActivity());
                    // Worked at 3x density: screenH 2340, titleH 120, rcvH 300, tabH 150, status
                    // 80 so max(80, 108)=108, nav 0, bottom49 147, top22 66 gives
                    // 2340-120-300-150-108-0-147-66=1449.
                    int webh = (screenH - titleH - rcvH - tabH - (statusH > top36 ? statusH : top36) - navigationH - bottom49 - top22);
                    // The WebView gets webh minus 30dp (1449-90=1359 in the example) and the
                    // refresh layout gets the full webh.
                    wvTask.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            webh - ScreenUtils.dp2px(getActivity(), 30)));
                    mRefreshLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            webh));
                }
            });


        }

        @JavascriptInterface
        public void toLandScape(String json) {
            try {
                JSONObject jsonObject = new JSONObject(json);
                Intent intent = new Intent(getActivity(), HWebActivity.class);
                // Expects JSON with "url" and "title"; here the "organId=" key is written before
                // the id, unlike the other loads. Malformed JSON is caught and nothing opens.
                intent.putExtra("URL", UrlUtils.getUrl(jsonObject.getString("url")) + "organId=" + organId);
                intent.putExtra("TITLE", jsonObject.getString("title"));
                startActivity(intent);
            } catch (JSONException e) {
            }

        }
    }

    /**
     * Applies a selection made outside this fragment; views are null-checked because this can be
     * called while the views are not bound.
     */
    public void changeCom(int indexLeft, int indexMid, int indexRight) {
        if (itemBean.getList() != null && itemBean.getList().size() > 0) {
            // Same deepest-level rule as in showSelectPop: right if set, else mid, else left.
            int id = indexRight != -1 ? itemBean.getList().get(indexLeft).getList().get(indexMid).getList().get(indexRight).getOrganId() : indexMid != -1 ? itemBean.getList().get(indexLeft).getList().get(indexMid).getOrganId() : itemBean.getList().get(indexLeft).getOrganId();
            if (mTvSelect != null) {
                //set text
                mTvSelect.setText(itemBean.getList().get(indexLeft).getOrganName()
                        + (indexMid == -1 ? "" : "-" + itemBean.getList().get(indexLeft).getList().get(indexMid).getOrganName())
                        + (indexRight == -1 ? "" : ("-" + itemBean.getList().get(indexLeft).getList().get(indexMid).getList().get(indexRight).getOrganName())));
            }
            // Reloads only when the id really changed, so repeating the current selection costs no
            // load.
            if (organId != id) {
                organId = id;
                if (wvTask != null) {
                    wvTask.loadUrl(UrlUtils.getUrl(mUrl) + organId);
                }
            }
            //reset
            for (int i = 0; i < itemBean.getList().get(indexLeft).getList().size(); i++) {
                itemBean.getList().get(indexLeft).getList().get(i).setSelect(false);
            }
            itemBean.getList().get(this.indexLeft).setSelect(false);
            if (this.indexMid != -1) {
                itemBean.getList().get(this.indexLeft).getList().get(this.indexMid).setSelect(false);
            }
            if (this.indexRight != -1) {
                itemBean.getList().get(this.indexLeft).getList().get(this.indexMid).getList().get(this.indexRight).setSelect(false);
            }
            //set select
            if (indexRight != -1) {
                itemBean.getList().get(indexLeft).getList().get(indexMid).getList().get(indexRight).setSelect(true);
            }
            itemBean.getList().get(indexLeft).setSelect(true);
            if (indexMid != -1) {
                itemBean.getList().get(indexLeft).getList().get(indexMid).setSelect(true);
            }

            // Stored last, because the reset above still needs the old indices.
            this.indexRight = indexRight;
            this.indexLeft = indexLeft;
            this.indexMid = indexMid;
        }

    }

    /**
     * Selection callback for the owner; this fragment only calls the three-index form.
     */
    interface onComchangedListener {
        void onComChangeListener(int indexLeft, int indexMid);

        void onComChangeListener(int indexLeft, int indexMid, int indexRight);

    }
}
