/*
 * Shows a door-opening QR code fetched from the server and keeps it current. On view binding the
 * fragment requests a fresh code, and each success replaces mBean and redraws through setQrData,
 * which shows either the no-data panel or the code image with a countdown. When the countdown
 * finishes, or the user taps refresh or retry, refreash runs again, so every update takes the same
 * request-then-redraw path. mBean, mParkId and mClock are shared between these callbacks, and
 * onDestroy stops the clock.
 */
package com.renralia.yq.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renralia.yq.R;
import com.renralia.yq.bean.AccessControlBean;
import com.renralia.yq.bottom.BottomItemFragment;
import com.renralia.yq.common.Constants;
import com.renralia.yq.net.MyObserver;
import com.renralia.yq.net.RequestUtils;
import com.renralia.yq.utils.GlideUtils;
import com.renralia.yq.utils.LogUtil;
import com.renralia.yq.utils.MyToast;
import com.renralia.yq.utils.SixtyTimeClock;
import com.renralia.yq.utils.TimeUtils;
import com.renralia.yq.widget.DrawableTextView;
import com.renralia.yq.widget.popup.QrCodeDialog;

import java.util.HashMap;
import java.util.Map;

/**
 * 类描述：扫码开门、钥匙
 */
public class AccessControlQrFragment extends BottomItemFragment {

    @BindView(R.id.iv_qr)
    ImageView mIvQr;
    @BindView(R.id.tv_refreash)
    DrawableTextView mTvRefreash;
    @BindView(R.id.ll_data)
    LinearLayout mLlData;
    @BindView(R.id.iv_icon)
    ImageView mIvIcon;
    @BindView(R.id.tv_tips)
    TextView mTvTips;
    @BindView(R.id.ll_nonet)
    LinearLayout mLlNonet;
    @BindView(R.id.iv_qr_cover)
    ImageView mIvQrCover;
    @BindView(R.id.tv_qr_tip)
    TextView mTvQrTip;
    @BindView(R.id.tv_qr_tips)
    TextView mTvQrTips;
    @BindView(R.id.tv_retry)
    TextView mTvRetry;

    private AccessControlBean mBean;
    private SixtyTimeClock mClock;
    String mParkId = "";
    private QrCodeDialog mQrCodeDialog;

    /**
     * The QR URL on the passed bean is blanked, so the first setQrData call shows the no-data
     * panel until a refresh returns a new code; bean must be non-null here.
     */
    public AccessControlQrFragment(AccessControlBean bean, String parkId) {
        mBean = bean;
        mBean.setQcodeUrl("");
        mParkId = parkId;
    }

    @Override
    public void initData() {

    }

    /**
     * With this constructor mBean stays null and mParkId empty, so setQrData draws nothing and
     * refreash sends Constants.PARKID.
     */
    public AccessControlQrFragment() {

    }

    @Override
    public void initEvents() {

    }

    @Override
    public Object setLayout() {
        return R.layout.fragment_access_control_qr;
    }

    @Override
    public void onBindView(Bundle savedInstanceState, View parentView) {
        mUnbinder = ButterKnife.bind(this, parentView);
        initview();
    }

    private void initview() {
        refreash();
        // Starting at 0, the clock is only armed by setQrData; its finish callback fetches a new
        // code, which leads back into setQrData and restarts it.
        mClock = new SixtyTimeClock(0, new SixtyTimeClock.ISixClocl() {
            @Override
            public void doFinish() {
                refreash();
            }

            @Override
            public void doClock(int clock) {

            }
        });
        mIvIcon.setImageResource(R.mipmap.nodata_services);
        // Empty-state text for the mLlNonet panel, which is shown whenever the bean has no code
        // URL.
        mTvTips.setText("您还没有扫码开门钥匙，请联系物业客服中心");
        setQrData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers destruction before onBindView created the clock; stopping it ends
        // the timer-driven refreshes.
        if (mClock != null) {
            mClock.stop();
        }
    }

    private void setQrData() {
        if (mBean != null) {
            // A null or empty URL counts as no key: the no-data panel replaces the code area.
            if (TextUtils.isEmpty(mBean.getQcodeUrl())) {
                mLlNonet.setVisibility(View.VISIBLE);
                mLlData.setVisibility(View.GONE);
            } else {
                mLlNonet.setVisibility(View.GONE);
                mLlData.setVisibility(View.VISIBLE);
                GlideUtils.disPlay(mBean.getQcodeUrl(), mIvQr, getActivity());
                // The count comes from TimeUtils over the authorization start and end dates and is
                // cast to int; a result of 60 restarts the clock at 60 and hides the expired
                // cover, while 0 or a negative value leaves the clock alone and shows the cover
                // with the refresh prompt.
                int clock = (int) TimeUtils.getSeconds(mBean.getAuthStartDate(), mBean.getAuthEndDate());
                if (clock > 0) {
                    mClock.restart(clock);
                    mIvQrCover.setVisibility(View.GONE);
                    mTvQrTip.setVisibility(View.GONE);
                    mTvQrTips.setText("二维码失效后，请点击刷新获取最新二维码");
                } else {
                    mIvQrCover.setVisibility(View.VISIBLE);
                    mTvQrTip.setVisibility(View.VISIBLE);
                    mTvQrTips.setText("请点击刷新获取最新二维码");
                }
            }
        }
    }

    public void refreash() {
        Map<String, Object> map = new HashMap<>();
        // An empty park id sends Constants.PARKID; otherwise the string is parsed, so "12" sends
        // the integer 12, and a non-numeric id throws NumberFormatException before any request.
        map.put("parkId", TextUtils.isEmpty(mParkId) ? Constants.PARKID : Integer.parseInt(mParkId));
        RequestUtils.postRefreshQR(getActivity(), new MyObserver<AccessControlBean>(getActivity(), true) {
            @Override
            public void onSuccess(AccessControlBean bean) {
                // The whole bean is replaced, dates included, so the next countdown uses the new
                // authorization window.
                mBean = bean;
                setQrData();
            }

            @Override
            public void onFailure(Throwable value, String msg) {
                // On failure mBean and the displayed code stay as they were; only a log line and a
                // toast report msg.
                LogUtil.d("errorMsg", msg);
                MyToast.show(getActivity(), msg);
            }
        }, map);
    }


    @OnClick({R.id.iv_qr, R.id.tv_refreash, R.id.tv_retry})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //点击刷新按钮
            case R.id.tv_refreash:
            // Refresh and retry share one case by falling through, so both just request a new
            // code.
            case R.id.tv_retry:
                refreash();
                break;
            //放大二维码
            case R.id.iv_qr:
                // The dialog gets the URL held at tap time; its refresh callback does nothing, and
                // the dismiss callback clears mQrCodeDialog.
                mQrCodeDialog = new QrCodeDialog(getActivity(), mBean.getQcodeUrl(), new QrCodeDialog.onRefreash() {
                    @Override
                    public void onRefreash(ImageView imgeview) {

                    }
                }, new QrCodeDialog.onDialogFragmentDisMiss() {

                    @Override
                    public void onDialogFragmentDisMiss() {
                        mQrCodeDialog = null;
                    }
                });
                mQrCodeDialog.show(getActivity().getSupportFragmentManager(), "idCardDialog");
                break;
            default:
                break;
        }
    }
}
