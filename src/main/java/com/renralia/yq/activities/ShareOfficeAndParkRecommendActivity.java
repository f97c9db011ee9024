/*
 * Shows a list of HomeItemBean entries in a RecyclerView and works in one of two modes chosen by
 * the COMEFIND extra. With COMEFIND false, it shows the list passed in DATA, and a tap opens the
 * item's URL in WebActivity. With COMEFIND true, it reloads the list from postGetAllPark for the
 * current Constants.PARKID and switches the adapter to background type 3. In that mode a tap makes
 * the item the current park, stores it, moves MainActivity to its house tab and finishes every
 * other activity.
 */
package com.renralia.yq.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.renralia.yq.R;
import com.renralia.yq.adapter.ShareOfficeAndParkRecommendAdapter;
import com.renralia.yq.base.BaseTitleActivity;
import com.renralia.yq.bean.HomeItemBean;
import com.renralia.yq.common.ActivityManager;
import com.renralia.yq.common.Constants;
import com.renralia.yq.net.MyObserver;
import com.renralia.yq.net.RequestUtils;
import com.renralia.yq.utils.SharePreferenceUtils;
import com.renralia.yq.utils.UrlUtils;
import com.renralia.yq.web.WebActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShareOfficeAndParkRecommendActivity extends BaseTitleActivity {
    @BindView(R.id.rcv)
    RecyclerView mRcv;
    @BindView(R.id.ll_nodata)
    LinearLayout mLlNodata;
    /**
     * Replaced in onCreate before the adapter is built. After that, the fetch changes it only
     * through clear and addAll, followed by notifyDataSetChanged.
     */
    private List<HomeItemBean> mList = new ArrayList<>();
    private ShareOfficeAndParkRecommendAdapter mAdapter;
    /**
     * Read from the BGTYPE extra with a default of 1, and forced to 3 after a successful fetch.
     */
    private int mBgtype;
    private boolean mFlag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // A missing DATA extra gives null, which is replaced by an empty list, so the adapter
        // always receives a list.
        mList = (List<HomeItemBean>) getIntent().getSerializableExtra("DATA");
        if (mList == null) {
            mList = new ArrayList<>();
        }
        mBgtype = getIntent().getIntExtra("BGTYPE", 1);
        // The title comes from the TITLE extra, and setTitle only supplies an empty default.
        changeTitle(getIntent().getStringExtra("TITLE"));
        initView();
        initEvent();
        // Read after the click listener is set up; this is harmless because the listener checks
        // mFlag only at tap time.
        mFlag = getIntent().getBooleanExtra("COMEFIND", false);
        if (mFlag) {
            initData();
        }

    }

    private void initData() {
        Map<String, Object> params = new HashMap<>();
        params.put("parkId", Constants.PARKID);
        RequestUtils.postGetAllPark(this, new MyObserver<List<HomeItemBean>>(this, true) {
            @Override
            public void onSuccess(List<HomeItemBean> result) {
                // The fetched parks replace whatever list was passed in DATA.
                mList.clear();
                mList.addAll(result);
                mBgtype = 3;
                mAdapter.setBgtype(mBgtype);
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(Throwable e, String errorMsg) {

            }
        }, params);

    }

    private void initView() {
        mRcv.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new ShareOfficeAndParkRecommendAdapter(R.layout.item_shareoffice, mList);
        mAdapter.setBgtype(mBgtype);
        mRcv.setAdapter(mAdapter);
    }

    private void initEvent() {
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                if (mFlag) {
                    // The tapped position indexes mList, the same list the adapter displays.
                    Constants.PARKID = mList.get(position).getParkId();
                    Constants.PARK_NAME = mList.get(position).getParkName();
                    // Persisted under the PARKID key so the chosen park is kept beyond Constants.
                    SharePreferenceUtils.putInt(ShareOfficeAndParkRecommendActivity.this, "PARKID", Constants.PARKID);
                    MainActivity mainActivity = (MainActivity) ActivityManager.getInstance().findActivity(MainActivity.class);
                    if (mainActivity != null) mainActivity.changeTab("p_house_page");
                    // This also finishes the current screen, leaving only MainActivity on the new
                    // tab.
                    ActivityManager.getInstance().finishAllExcept(MainActivity.class);
                } else {
                    Intent intent = new Intent(ShareOfficeAndParkRecommendActivity.this, WebActivity.class);
                    // The item URL is passed through UrlUtils.formateUrlByparmas before
                    // WebActivity receives it.
                    intent.putExtra("WEB", UrlUtils.formateUrlByparmas(mList.get(position).getUrl()));
                    startActivity(intent);
                }
            }
        });

    }


    @Override
    public Activity setActivity() {
        return this;
    }

    @Override
    public int setLayout() {
        return R.layout.activity_msg;
    }

    @Override
    public String setTitle() {
        return "";
    }
}
