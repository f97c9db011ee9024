/*
 * Offers ways to invite colleagues to a company in a park: WeChat share, QR code, manual entry,
 * phone contacts and an add-history list. onCreate reads the company bean, park id and admin flag
 * from the intent and sets the title-bar history button. It also fetches the invite QR data in the
 * background so the QR option can use it later. Every click first needs a network connection.
 * Manual entry and contacts open directly for ordinary users, while admins first pick a permission
 * type in a bottom pop-up, and the chosen type is passed on as USERTYPE.
 */
package com.renralia.yq.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renralia.yq.R;
import com.renralia.yq.base.BaseTitleActivity;
import com.renralia.yq.bean.InviteQrBean;
import com.renralia.yq.bean.MyBusinessBean;
import com.renralia.yq.bean.ShareBean;
import com.renralia.yq.common.Constants;
import com.renralia.yq.net.MyObserver;
import com.renralia.yq.net.RequestUtils;
import com.renralia.yq.utils.MyToast;
import com.renralia.yq.utils.NetStateUtils;
import com.renralia.yq.utils.UrlUtils;
import com.renralia.yq.utils.WxShareUtils;
import com.renralia.yq.widget.popup.BotomBusinessPermissionPop;

import java.util.HashMap;
import java.util.Map;

/**
 * Desc: 添加同事
 */
public class AddColleaguesActivity extends BaseTitleActivity {

    @BindView(R.id.ll_wx)
    LinearLayout mLlWx;
    @BindView(R.id.ll_qr)
    LinearLayout mLlQr;
    @BindView(R.id.ll_phone)
    LinearLayout mLlPhone;
    @BindView(R.id.ll_mail_list)
    LinearLayout mLlMailList;
    @BindView(R.id.tv_look_add_history)
    TextView mTvLookAddHistory;
    /**
     * Company from the DATA extra; its name and custId feed every request and are forwarded to the
     * next screens.
     */
    private MyBusinessBean.EnterprisesBean mBean;
    /**
     * Set only after the QR request succeeds with a non-null response; it stays null before that.
     */
    private InviteQrBean mInviteQrBean;
    private int mParkId;
    /**
     * From the ISADMIN extra; it decides whether a permission pop-up comes before manual or
     * contact adding.
     */
    private boolean mIsAdmin;

    @Override
    public String setTitle() {
        return getString(R.string.add_colleague);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        mBean = (MyBusinessBean.EnterprisesBean) getIntent().getSerializableExtra("DATA");
        mParkId = getIntent().getIntExtra("PARKID", 0);
        mIsAdmin = getIntent().getBooleanExtra("ISADMIN", false);

        // The client code is compared upper-cased, so any letter case of that code picks the first
        // colour for the history button.
        if (Constants.CLIENTCODE.toUpperCase().equals("CYYQ-APP")) {
            setRightTextColor(R.color._007cc8);
        } else {
            setRightTextColor(R.color._ac8c40);
        }

        // Opens the approval list with a TITLE extra, while the in-page history link opens the
        // same screen without one.
        setRightTitle(getString(R.string.add_history), new RightClickListener() {
            @Override
            public void onRightClick() {
                if (NetStateUtils.isNetworkConnectedWithNotice(AddColleaguesActivity.this)) {
                    Intent intent = new Intent(AddColleaguesActivity.this, ApprovalActivity.class);
                    intent.putExtra("CUSTID", mBean.getCustId());
                    intent.putExtra("PARKID", mParkId);
                    intent.putExtra("TITLE", getString(R.string.add_history));
                    startActivity(intent);
                }
            }
        });
        // Fetched up front so the QR screen can open without another request.
        getQr();
    }

    private void getQr() {
        Map<String, Object> map = new HashMap<>();
        map.put("parkId", mParkId);
        map.put("companyName", mBean.getName());
        map.put("companyId", mBean.getCustId());
        RequestUtils.postGetQr(this, new MyObserver<InviteQrBean>(this, true) {
            @Override
            public void onSuccess(InviteQrBean respone) {
                if (respone != null) {
                    mInviteQrBean = respone;
                }
            }

            @Override
            public void onFailure(Throwable e, String errorMsg) {
                MyToast.show(AddColleaguesActivity.this, errorMsg.toString());
            }
        }, map);
    }

    @Override
    public Activity setActivity() {
        return this;
    }

    @Override
    public int setLayout() {
        return R.layout.activity_add_colleague;
    }

    @OnClick({R.id.ll_wx, R.id.ll_qr, R.id.ll_phone, R.id.ll_mail_list, R.id.tv_look_add_history})
    public void onViewClicked(View view) {
        // Without a connection no option runs; NetStateUtils shows the notice.
        if (!NetStateUtils.isNetworkConnectedWithNotice(this)) {
            return;
        }
        switch (view.getId()) {
            //微信
            case R.id.ll_wx:
                Map<String, Object> map = new HashMap<>();
                map.put("parkId", mParkId);
                map.put("companyName", mBean.getName());
                map.put("companyId", mBean.getCustId());
                // The returned share address is URL-decoded before it goes to the WeChat share
                // together with the title, icon and content.
                RequestUtils.postGetWXInvite(this, new MyObserver<ShareBean>(this, true) {
                    @Override
                    public void onSuccess(ShareBean respone1) {
                        if (respone1 != null) {
                            String shareUrl = respone1.getShareUrl();
                            shareUrl = UrlUtils.toURLDecoder(shareUrl);
                            WxShareUtils.shareToWx(AddColleaguesActivity.this, 0
                                    , shareUrl,
                                    respone1.getShareTitle(),
                                    respone1.getShareIcon(),
                                    respone1.getShareContent());
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        MyToast.show(AddColleaguesActivity.this, errorMsg.toString());
                    }
                }, map);
                break;
            //二维码
            case R.id.ll_qr:
                if (mInviteQrBean == null) {
                    getQr();
                    break;
                }
                Intent qrIntent = new Intent(this, QrInviateActivity.class);
                // The company name from the QR response is preferred; an empty one falls back to
                // the bean's name.
                qrIntent.putExtra("NAME",
                        TextUtils.isEmpty(mInviteQrBean.getCompanyName()) ? mBean.getName() : mInviteQrBean.getCompanyName());
                qrIntent.putExtra("QRURL", mInviteQrBean.getUrl());
                startActivity(qrIntent);
                break;
            //手工填写
            case R.id.ll_phone:
                if (mIsAdmin) {
                    // Action 1 makes the pop-up callback open manual entry and action 2 the
                    // contact list; non-admins go straight there with the fixed park_company_user
                    // type.
                    showPermissionSelec("park_company_user", 1);
                }else {
                    jump("park_company_user",ConfirmColleaguesIfoByHandActivity.class);
                }
                break;
            //手机联系人
            case R.id.ll_mail_list:
                if (mIsAdmin) {
                    showPermissionSelec("park_company_user", 2);
                }else {
                    jump("park_company_user",ContactListActivity.class);
                }
                break;
            //查看添加记录
            case R.id.tv_look_add_history:
                Intent intent = new Intent(this, ApprovalActivity.class);
                intent.putExtra("CUSTID", mBean.getCustId());
                intent.putExtra("PARKID", mParkId);
                startActivity(intent);
                break;
        }
    }

    /**
     * Only onExitOrDelete acts, and onSureClick does nothing. The type that callback receives is
     * forwarded instead of the one passed in, and action is read by the anonymous class to pick
     * the screen.
     */
    private void showPermissionSelec(String type, int action) {
        BotomBusinessPermissionPop.getInstance().showBottomPopWindow(this,
                true, type, new BotomBusinessPermissionPop.OnItemClick() {
                    @Override
                    public void onSureClick(String type) {
                    }

                    @Override
                    public void onExitOrDelete(String type) {
                        if (action == 1) {
                            jump(type, ConfirmColleaguesIfoByHandActivity.class);
                        } else if (action == 2) {
                            jump(type, ContactListActivity.class);
                        }
                    }
                });
    }

    /**
     * Every adding screen gets the same three extras: USERTYPE, the company bean as DATA, and
     * PARKID.
     */
    private void jump(String type,Class<?> cls) {
        Intent intent = new Intent(AddColleaguesActivity.this, cls);
        intent.putExtra("USERTYPE", type);
        intent.putExtra("DATA", mBean);
        intent.putExtra("PARKID", mParkId);
        startActivity(intent);
    }
}
