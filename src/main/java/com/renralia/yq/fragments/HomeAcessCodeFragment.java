/*
 * Shows the home access-code card, choosing a login, company-authentication or QR-code layout from
 * the first HomeItemBean and the stored token. refreash(List) stores the items and calls setData,
 * which hides everything and then shows the views for the current status; for HAS_AUTH it restarts
 * mClock with the authorization period. refreash(ImageView) posts the park id, and on success
 * loads the returned QR image into the icon, saves its URL in codeUrl and restarts the clock. When
 * the clock reports finish, the code is covered, the refresh text appears and the icon stops
 * responding until tv_refreash fetches a new code.
 */
package com.renralia.yq.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renralia.yq.R;
import com.renralia.yq.activities.AccessControlActivity;
import com.renralia.yq.activities.LoginActivity;
import com.renralia.yq.activities.ParkSelectActivity;
import com.renralia.yq.bean.AccessControlBean;
import com.renralia.yq.bean.HomeItemBean;
import com.renralia.yq.bottom.BottomItemFragment;
import com.renralia.yq.common.Constants;
import com.renralia.yq.net.MyObserver;
import com.renralia.yq.net.NetConfig;
import com.renralia.yq.net.RequestUtils;
import com.renralia.yq.utils.GlideUtils;
import com.renralia.yq.utils.LogUtil;
import com.renralia.yq.utils.MyToast;
import com.renralia.yq.utils.SixtyTimeClock;
import com.renralia.yq.utils.TimeUtils;
import com.renralia.yq.widget.popup.BotomAccessCodePop;
import com.renralia.yq.widget.popup.QrCodeDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeAcessCodeFragment extends BottomItemFragment {
    @BindView(R.id.tv_tips)
    TextView mTvTips;
    @BindView(R.id.tv_tips_arrow)
    TextView mTvTipsArrow;
    @BindView(R.id.tv_max)
    TextView mTvMax;
    @BindView(R.id.iv_icon)
    ImageView mIvIcon;
    @BindView(R.id.iv_bg)
    ImageView mIvBg;
    @BindView(R.id.iv_icon_cover)
    ImageView mIvIconCover;
    @BindView(R.id.tv_action)
    TextView mTvAction;
    @BindView(R.id.tv_refreash)
    TextView mTvRefreash;
    @BindView(R.id.iv_icon_tips)
    ImageView mIvIconTips;
    /**
     * Copy of the last non-empty list passed to refreash; only index 0 is read, and while it is
     * empty the tips popup and the QR success path do nothing.
     */
    List<HomeItemBean> list = new ArrayList<>();
    private SixtyTimeClock mClock;
    /**
     * Set by refreash(List) and cleared by initData, so initData replays setData once per refresh.
     */
    private boolean isRefreash = false;
    private QrCodeDialog mQrCodeDialog;
    /**
     * URL of the last QR image loaded; stays empty until a refresh succeeds for a HAS_AUTH item,
     * and while empty a tap on the icon opens no dialog.
     */
    String codeUrl = "";
    @Override
    public Object setLayout() {
        return R.layout.fragment_access_code;
    }

    @Override
    public void initEvents() {

    }

    @Override
    public void initData() {
        // Reapplies the first stored item only if a refresh happened since the last call; the flag
        // is cleared so a later initData without a new refresh changes nothing.
        if (isRefreash && list.size() > 0) {
            isRefreash = false;
            setData(list.get(0));
        }
    }

    @Override
    public void onBindView(Bundle savedInstanceState, View view) {
        mUnbinder = ButterKnife.bind(this, view);
        // The clock must exist before refreash(List) below, because setData calls mClock.restart
        // for a HAS_AUTH item.
        mClock = new SixtyTimeClock(0, new SixtyTimeClock.ISixClocl() {
            @Override
            public void doClock(int seconds) {
            }

            @Override
            public void doFinish() {
                mIvBg.setVisibility(View.VISIBLE);
                mIvIcon.setVisibility(View.VISIBLE);
                mIvIconCover.setVisibility(View.VISIBLE);
                mTvMax.setVisibility(View.VISIBLE);
                mTvRefreash.setVisibility(View.VISIBLE);
                mIvIcon.setClickable(false);
                mIvIcon.setEnabled(false);
            }
        });
        // The null and size checks are needed here because refreash(List) calls size() on its
        // argument directly.
        if (mHomeItemBeanList!=null && mHomeItemBeanList.size()>0){
            refreash(mHomeItemBeanList);
        }
        // Requests a QR code on every bind, whatever the status; the result is only applied if the
        // first stored item is HAS_AUTH.
        refreash(mIvIcon);
    }
    private void showTipsBtomPop() {
        // With no stored item there is no description to show, so no popup opens.
        if (list.isEmpty()) {
            return;
        }
        BotomAccessCodePop.getInstance().showBottomPopWindow(getActivity(), list.get(0).getDescription());
    }

    public void refreash(List<HomeItemBean> list) {
        // An empty list is ignored, leaving the previous items and views as they were.
        if (list.size()>0){
            this.list.clear();
            this.list.addAll(list);
            isRefreash = true;
            // setData runs now and again from initData, because isRefreash is now true.
            setData(this.list.get(0));
        }
    }

    private void setData(HomeItemBean homeItemBean) {
        // Every status starts from the same state, with the card views hidden and tv_tips not
        // clickable, so views of the previous status never stay visible.
        mIvBg.setVisibility(View.GONE);
        mIvIcon.setVisibility(View.GONE);
        mTvMax.setVisibility(View.GONE);
        mIvIconCover.setVisibility(View.GONE);
        mTvMax.setVisibility(View.GONE);
        mTvRefreash.setVisibility(View.GONE);
        mTvTipsArrow.setVisibility(View.GONE);
        mTvTips.setClickable(false);
        mTvTips.setEnabled(false);

        // Without a token the login prompt is shown whatever the item status is; the action button
        // then leads to LoginActivity.
        if (TextUtils.isEmpty(NetConfig.TOKEN)) {
            mTvAction.setVisibility(View.VISIBLE);
            mTvAction.setText(getString(R.string.login_now));
            mTvTips.setText(getString(R.string.access_code_tips_3));
        } else {
            // Status is compared with exact strings; any value other than these three keeps the
            // reset state, with mTvAction keeping its previous visibility and text.
            if (homeItemBean.getStatus().equals("NO_COMPANY")) {
                mTvAction.setVisibility(View.VISIBLE);
                mTvTips.setText(getString(R.string.access_code_tips_2));
                mTvAction.setText(getString(R.string.authentication_now));
            } else if (homeItemBean.getStatus().equals("NO_AUTH")) {
                mTvAction.setVisibility(View.VISIBLE);
                mTvTips.setText(getString(R.string.access_code_tips_4));
                mTvAction.setText(getString(R.string.authentication_repeat));
            } else if (homeItemBean.getStatus().equals("HAS_AUTH")) {
                mTvTips.setText("更多开门方式");
                mTvTips.setClickable(true);
                mTvTips.setEnabled(true);
                mIvIcon.setClickable(true);
                mIvIcon.setEnabled(true);
                mIvBg.setVisibility(View.VISIBLE);
                mTvMax.setVisibility(View.VISIBLE);
                mIvIcon.setVisibility(View.VISIBLE);
                mTvTipsArrow.setVisibility(View.VISIBLE);
                mTvAction.setVisibility(View.GONE);
                // Seconds between the item's auth start and end dates as computed by
                // TimeUtils.getSeconds, narrowed to int and handed to the clock.
                int time = (int) TimeUtils.getSeconds(homeItemBean.getDataObj().getAuthStartDate(), homeItemBean.getDataObj().getAuthEndDate());
                mClock.restart(time);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The clock is created in onBindView, so it is still null here if the view was never
        // bound.
        if (null != mClock) {
            mClock.stop();
        }
    }

    @OnClick({R.id.tv_tips, R.id.iv_icon_tips, R.id.iv_icon, R.id.tv_action, R.id.tv_refreash})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Reachable as a click only after setData has enabled tv_tips for a HAS_AUTH item.
            case R.id.tv_tips:
                startActivity(AccessControlActivity.class);
                break;
            case R.id.iv_icon:
                // No dialog without a loaded code URL, for example before the first successful
                // refresh.
                if (TextUtils.isEmpty(codeUrl)){
                    return;
                }
                mQrCodeDialog = new QrCodeDialog(getActivity(), codeUrl, new QrCodeDialog.onRefreash() {
                    @Override
                    public void onRefreash(ImageView imageView) {
                    }
                }, new QrCodeDialog.onDialogFragmentDisMiss() {
                    @Override
                    public void onDialogFragmentDisMiss() {
                        // Drops the dialog reference on dismiss, so the next tap builds a new
                        // dialog with the current codeUrl.
                        mQrCodeDialog=null;
                    }
                });
                mQrCodeDialog.show(getActivity().getSupportFragmentManager(), "idCardDialog");
                break;
            case R.id.iv_icon_tips:
                showTipsBtomPop();
                break;
            case R.id.tv_action:
                // The same button serves the login and authentication prompts set by setData, so
                // the token is checked again here to pick the target screen.
                if (TextUtils.isEmpty(NetConfig.TOKEN)) {
                    startActivity(LoginActivity.class);
                    return;
                }
                startActivity(ParkSelectActivity.class);
                break;
            case R.id.tv_refreash:
                refreash(mIvIcon);
                break;
        }
    }

    public void refreash(final ImageView imageView) {
        // The request body carries only the park id from Constants.PARKID.
        Map<String, Object> map = new HashMap<>();
        map.put("parkId", Constants.PARKID);
        RequestUtils.postRefreshQR(getActivity(), new MyObserver<AccessControlBean>(getActivity(), true) {
            @Override
            public void onSuccess(AccessControlBean accessControlBean) {
                // The response is applied only while the first stored item is HAS_AUTH; otherwise
                // it is discarded and codeUrl stays as it was.
                if (!list.isEmpty() && list.get(0).getStatus().equals("HAS_AUTH")) {
                    int time = (int) TimeUtils.getSeconds(accessControlBean.getAuthStartDate(), accessControlBean.getAuthEndDate());
                    // Each successful refresh restarts the clock with the response's period before
                    // doFinish covers the code again.
                    mClock.restart(time);
                    mIvIconCover.setVisibility(View.GONE);
                    mTvMax.setVisibility(View.VISIBLE);
                    mTvRefreash.setVisibility(View.GONE);
                    mIvIcon.setClickable(true);
                    mIvIcon.setEnabled(true);
                    GlideUtils.disPlay(accessControlBean.getQcodeUrl(), imageView, getContext());//url加载图片
                    codeUrl = accessControlBean.getQcodeUrl();

                }
            }

            @Override
            public void onFailure(Throwable e, String errorMsg) {
                // On failure the cover and refresh text are left as they are, so refresh can be
                // tapped again.
                LogUtil.d("errorMsg", errorMsg);
                MyToast.show(getActivity(), errorMsg);
            }
        }, map);
    }
    
}
