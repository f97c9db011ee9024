/*
 * Shows either a prompt to turn Bluetooth on or a list of nearby device names found by discovery.
 * initData registers a receiver for device-found, discovery start and finish, and adapter-state
 * broadcasts, and onDestroy unregisters it; onBindView gets the default adapter and calls
 * initview, which chooses between the prompt and the list. The retry button turns the adapter on
 * via openBt on an io thread, and both openBt's completion and a switch to the on state lead back
 * to initview. Found names collect in mList, shown through mAdapter.
 */
package com.renralia.yq.fragments;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.renralia.yq.R;
import com.renralia.yq.adapter.BlueToothAdapter;
import com.renralia.yq.bean.AccessControlBean;
import com.renralia.yq.bottom.BottomItemFragment;
import com.renralia.yq.utils.MyToast;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class AccessControlBtFragment extends BottomItemFragment {


    @BindView(R.id.iv_icon)
    ImageView mIvIcon;
    @BindView(R.id.tv_tips)
    TextView mTvTips;
    @BindView(R.id.tv_retry)
    TextView mTvRetry;
    @BindView(R.id.ll_nonet)
    LinearLayout mLlNonet;
    @BindView(R.id.tv_search)
    TextView mTvSearch;
    @BindView(R.id.ll_top)
    LinearLayout mLlTop;
    @BindView(R.id.rcv)
    RecyclerView mRcv;
    private AccessControlBean mBean;

    String mParkId = "";

    public AccessControlBtFragment() {

    }

    /**
     * Stores the caller's bean and park id; the no-argument constructor leaves them at null and
     * the empty string.
     */
    public AccessControlBtFragment(AccessControlBean bean, String parkId) {
        mBean = bean;
        mParkId = parkId;
    }

    @Override
    public Object setLayout() {
        return R.layout.fragment_access_control_bt;
    }

    @Override
    public void initEvents() {

    }

    @Override
    public void initData() {

        IntentFilter intent = new IntentFilter();
        intent.addAction(BluetoothDevice.ACTION_FOUND);
        intent.addAction(BluetoothAdapter.ACTION_DISCOVERY_STARTED);
        intent.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
        intent.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        // Broadcasts for a receiver registered this way arrive on the main thread, the same thread
        // that runs initview.
        getActivity().registerReceiver(searchDevices, intent);
    }

    @Override
    public void onBindView(Bundle savedInstanceState, View v) {
        mUnbinder = ButterKnife.bind(this, v);

        // Null on devices without Bluetooth; initview then shows the prompt, and tapping retry
        // only reaches searchBt, which returns at once.
        mBlueadapter = BluetoothAdapter.getDefaultAdapter();
        initview();
    }


    /**
     * Counts off-state displays and discovery starts, and the scanning toast shows only while it
     * is non-zero. With Bluetooth on at first bind it is 0 when the first scan starts, so no
     * toast, then 1; with Bluetooth off at bind it is already 1, so every scan start shows the
     * toast.
     */
    int scancount = 0;

    private void initview() {


        // Each pass through the on branch builds a new list and adapter, dropping names found
        // earlier.
        if (mBlueadapter == null || !mBlueadapter.isEnabled()) {
            scancount++;
            mLlNonet.setVisibility(View.VISIBLE);
            mIvIcon.setImageResource(R.mipmap.icon_bt);

            mTvTips.setText("打开蓝牙，以使用门禁");
            mTvRetry.setText("打开蓝牙");
            mRcv.setVisibility(View.GONE);
            mLlTop.setVisibility(View.GONE);
        } else {
            // Discovery starts before mList exists; found broadcasts are handled later on this
            // same thread, after the list below is created.
            searchBt();
            mRcv.setVisibility(View.VISIBLE);
            mLlTop.setVisibility(View.VISIBLE);
            mLlNonet.setVisibility(View.GONE);

            mList = new ArrayList<>();
            mAdapter = new BlueToothAdapter(R.layout.item_blue_tooth, mList);
            mRcv.setLayoutManager(new LinearLayoutManager(getActivity()));
            mRcv.setAdapter(mAdapter);
            mAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                }
            });
        }
    }

    private List<String> mList;

    private BluetoothAdapter mBlueadapter;

    @OnClick({R.id.tv_retry, R.id.tv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_retry:
                // Turns Bluetooth on only when an adapter exists and is off; otherwise starts a
                // search.
                if (mBlueadapter != null && !mBlueadapter.isEnabled()) {
                    openBt();
                } else {
                    searchBt();
                }
                break;
            case R.id.tv_search:
                searchBt();
                break;
        }
    }

    private void searchBt() {

        // Skips startDiscovery while a scan is running, so repeated taps do not restart it.
        if (mBlueadapter != null && !mBlueadapter.isDiscovering()) {
            mBlueadapter.startDiscovery();

        }

    }

    private void openBt() {

        Observable.create(new ObservableOnSubscribe<Object>() {
            @Override
            public void subscribe(ObservableEmitter<Object> emitter) throws Exception {
                // A true result means switching on has begun, not finished, so initview in
                // onComplete may still find the adapter off; the state-change branch of the
                // receiver then builds the list.
                if (mBlueadapter.enable()) {
                    emitter.onComplete();
                } else {
                    emitter.onError(new IllegalStateException());
                }
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Object o) {

                    }

                    @Override
                    public void onComplete() {
                        // Runs on the main thread because of observeOn, so the views can be
                        // touched here.
                        mIvIcon.setImageResource(R.mipmap.nodata_services);
                        mTvTips.setText("未检测到蓝牙门禁");
                        mTvRetry.setText("重新搜索");
                        initview();
                    }


                    @Override
                    public void onError(Throwable e) {
                        // Reached when enable() returns false.
                        MyToast.show(getActivity(), "打开蓝牙失败");
                    }
                });

    }

    private BlueToothAdapter mAdapter;
    private BroadcastReceiver searchDevices = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // 每扫描到一个设备，系统都会发送此广播。
            if (action.equals(BluetoothDevice.ACTION_FOUND)) {
                // 蓝牙开启前列表尚未创建
                if (mList == null) {
                    return;
                }
                // 获取蓝牙设备
                BluetoothDevice device = intent
                        .getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                String temp = device.getName() + "|" + device.getAddress();
                System.out.println("BlueTooth搜索到的设备:" + temp);
                // 直接刷新数据即可
                if (mList.indexOf(device.getName()) == -1 && !TextUtils.isEmpty(device.getName())) {
                    mList.add(device.getName());
                }

                // Runs on every found broadcast, even when nothing was added.
                mAdapter.notifyDataSetChanged();
            } else if (action
                    .equals(BluetoothAdapter.ACTION_DISCOVERY_STARTED)) {
                if (scancount != 0) {
                    MyToast.show(getActivity(), "正在扫描");
                }


                scancount++;
            } else if (action
                    .equals(BluetoothAdapter.ACTION_DISCOVERY_FINISHED)) {
                MyToast.show(getActivity(), "扫描完成");
            } else if (action.equals(BluetoothAdapter.ACTION_STATE_CHANGED)) {
                int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
                // Rebuilds only when the list was never built and the views are still bound, so an
                // on state arriving after initview already built the list changes nothing.
                if (state == BluetoothAdapter.STATE_ON && mList == null && mRcv != null) {
                    initview();
                }
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (searchDevices != null) {
            // Pairs with the registration in initData.
            getActivity().unregisterReceiver(searchDevices);
        }
    }
}
