/*
 * Collects colleagues typed in by hand and sends them as one invite request for a company.
 * onCreate reads the user type, the enterprise and the park id from the Intent, sets up the list
 * and opens the entry dialog at once. Each confirmed dialog either edits an existing row or
 * appends a new one, and then canCommit recomputes the submit button. On submit, checkErr counts
 * bad phone numbers and asks the user to confirm if there are any. doAdd then posts only the valid
 * entries, and the success dialog closes the page.
 */
package com.renralia.yq.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renralia.yq.R;
import com.renralia.yq.adapter.ComfirmColleaguesInfoAdapter;
import com.renralia.yq.base.BaseTitleActivity;
import com.renralia.yq.bean.AddColleaguesBean;
import com.renralia.yq.bean.BeInvitersBean;
import com.renralia.yq.bean.MyBusinessBean;
import com.renralia.yq.bean.MyContacts;
import com.renralia.yq.net.MyObserver;
import com.renralia.yq.net.RequestUtils;
import com.renralia.yq.utils.InparkTheamUtils;
import com.renralia.yq.utils.MyToast;
import com.renralia.yq.utils.NetStateUtils;
import com.renralia.yq.utils.PhoneUtils;
import com.renralia.yq.widget.SlideRecyclerView;
import com.renralia.yq.widget.popup.AddColleaguesDialog;
import com.renralia.yq.widget.popup.DialogManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ConfirmColleaguesIfoByHandActivity extends BaseTitleActivity {

    @BindView(R.id.rcv)
    SlideRecyclerView mRcv;
    @BindView(R.id.tv_add)
    TextView mTvAdd;
    @BindView(R.id.ll_add_new)
    LinearLayout mLlAddNew;
    @BindView(R.id.iv_add)
    ImageView mIvAdd;
    @BindView(R.id.tv_add_tips)
    TextView mTvAddTips;
    /**
     * Shared with the adapter as the same list instance, so changes made here appear only after
     * notifyDataSetChanged.
     */
    private List<MyContacts> mMyContactsList = new ArrayList<>();
    private ComfirmColleaguesInfoAdapter mAdapter;
    /**
     * User type, enterprise and park id all come from the Intent and are used only as request
     * parameters in doAdd; mParkId falls back to 0 when "PARKID" is absent.
     */
    private String mType;
    private MyBusinessBean.EnterprisesBean mBean;
    private int mParkId;
    /**
     * Written by checkErr and read right afterwards by onViewClicked to build the warning text.
     */
    private int errNum = 0;


    @Override
    public Activity setActivity() {
        return this;
    }

    @Override
    public int setLayout() {
        return R.layout.activity_confirm_colleagues_info;
    }

    @Override
    public String setTitle() {
        return getString(R.string.add_colleague);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        mType = intent.getStringExtra("USERTYPE");
        mBean = (MyBusinessBean.EnterprisesBean) intent.getSerializableExtra("DATA");
        mParkId = intent.getIntExtra("PARKID", 0);
        // initView must run before canCommit and before the first dialog, because canCommit
        // touches mTvAdd and the dialog callback uses mAdapter.
        initView();
        initData();
        canCommit();
        // Opens an empty entry dialog straight away, so the first colleague is entered without
        // tapping "add new".
        showAddClolleaguesDailog(null, "", "");
    }


    /**
     * A null despos means append a new contact; otherwise despos indexes the row being edited. The
     * dialog is made non-cancelable, so it only closes through its own buttons.
     */
    private void showAddClolleaguesDailog(Integer despos, String phone, String name) {
        AddColleaguesDialog addColleaguesDialog = new AddColleaguesDialog(this, name, phone);
        addColleaguesDialog.setCancelable(false);
        addColleaguesDialog.setOnSureClick(new AddColleaguesDialog.onSureClick() {
            @Override
            public void onSureClick(String name, String phone) {
                addColleaguesDialog.dismiss();
                // Edit the tapped entry, or append a new one when no position is given
                if (despos != null) {
                    mMyContactsList.get(despos).setName(name);
                    mMyContactsList.get(despos).setPhone(phone);
                } else {
                    MyContacts myContacts = new MyContacts();
                    myContacts.setName(name);
                    myContacts.setPhone(phone);
                    mMyContactsList.add(myContacts);
                }
                mAdapter.notifyDataSetChanged();
                canCommit();

            }
        });
        addColleaguesDialog.show(getSupportFragmentManager(), "addColleagues");
    }

    private void initData() {

        canCommit();

    }

    /**
     * Enables submit only when there is at least one entry and every entry has both a name and a
     * phone; phone format is not checked here. Example: entries (A, filled) and (B, empty phone)
     * give a disabled button labelled with "(2)". The count is shown in both branches.
     */
    public void canCommit() {
        boolean canCommit = false;
        if (mMyContactsList.size() >= 1) {
            canCommit = true;
            for (int i = 0; i < mMyContactsList.size(); i++) {
                boolean phoneEmpty = TextUtils.isEmpty(mMyContactsList.get(i).getPhone());
                boolean nameEmpty = TextUtils.isEmpty(mMyContactsList.get(i).getName());
                if (phoneEmpty || nameEmpty) {
                    canCommit = false;
                    break;
                }
            }
        }
        if (canCommit) {
            mTvAdd.setEnabled(true);
            mTvAdd.setClickable(true);
            InparkTheamUtils.setBtnBackRoundRes(mTvAdd);
            mTvAdd.setText(getString(R.string.sure_add) + "(" + mMyContactsList.size() + ")");
        } else {
            mTvAdd.setEnabled(false);
            mTvAdd.setClickable(false);
            mTvAdd.setBackgroundResource(R.drawable.shape_conner_d8d9d9_4);
            mTvAdd.setText(getString(R.string.sure_add) + "(" + mMyContactsList.size() + ")");
        }
    }

    /**
     * Resets errNum, then counts entries whose phone is empty or fails
     * PhoneUtils.checkIsRightZhPhoneNum. Submit is only clickable when no phone is empty, so in
     * practice only format failures are counted. Example: three entries with one malformed phone
     * give errNum 1.
     */
    private void checkErr() {
        errNum = 0;
        if (mMyContactsList != null && mMyContactsList.size() > 0) {
            for (int i = 0; i < mMyContactsList.size(); i++) {
                if (TextUtils.isEmpty(mMyContactsList.get(i).getPhone())) {
                    errNum++;
                } else {
                    if (!PhoneUtils.checkIsRightZhPhoneNum(mMyContactsList.get(i).getPhone())) {
                        errNum++;
                    }
                }
            }
        }
    }

    /**
     * Applies theme colours and icons, shows the "add new" row and wires the adapter callbacks.
     * Tapping a row reopens the dialog prefilled with that entry. A delete only recomputes the
     * button state.
     */
    private void initView() {
        InparkTheamUtils.setTextColor(mTvAddTips, R.color._007cc8, this);
        InparkTheamUtils.setImgRes(mIvAdd, R.mipmap.icon_add_blue, R.mipmap.icon_add_golden);
        mLlAddNew.setVisibility(View.VISIBLE);
        mAdapter = new ComfirmColleaguesInfoAdapter(mMyContactsList, this, new ComfirmColleaguesInfoAdapter.CallBack() {
            @Override
            public void onClick(int despos) {
                showAddClolleaguesDailog(despos, mMyContactsList.get(despos).getPhone(), mMyContactsList.get(despos).getName());

            }

            @Override
            public void onDelete(int despos) {
                canCommit();
            }
        });
        mRcv.setLayoutManager(new LinearLayoutManager(this));
        mRcv.setAdapter(mAdapter);
        mTvAdd.setText(getString(R.string.sure_add) + "(" + mMyContactsList.size() + ")");
    }

    /**
     * With isCloseThisPage false, confirming proceeds to doAdd; this is used for the bad-number
     * warning. With true, confirming finishes the activity; this is used after a successful
     * request.
     */
    private void showTipDailog(String content, String cancel, String sure, final boolean isCloseThisPage) {
        final DialogManager dialogManager = new DialogManager(getString(R.string.tips), sure, content, cancel, isCloseThisPage);
        dialogManager.setOnSureClick(new DialogManager.onSureClick() {
            @Override
            public void onSureClick() {
                dialogManager.dismiss();
                if (!isCloseThisPage) {
                    doAdd();
                } else {
                    finish();
                }
            }
        });
        dialogManager.show(getSupportFragmentManager(), "sure");
    }

    @OnClick({R.id.tv_add, R.id.ll_add_new})
    public void onViewClicked(View view) {
        // Collapses any open swipe menu first. The network check then stops both buttons,
        // including "add new", while offline.
        mRcv.closeMenu();
        if (!NetStateUtils.isNetworkConnectedWithNotice(this)) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_add:
                checkErr();
                if (errNum > 0) {
                    // The warning text is built as tips_1, then the error count, then tips_2.
                    showTipDailog(getString(R.string.confirm_colleagues_tips_1) + errNum + getString(R.string.confirm_colleagues_tips_2), getString(R.string.cancel)
                            , getString(R.string.continue_), false);
                } else {
                    doAdd();
                }


                break;
            case R.id.ll_add_new:
                showAddClolleaguesDailog(null, "", "");
                break;
        }
    }

    /**
     * Sends only entries whose phone is non-empty and passes the format check. Example: three
     * entries with one malformed phone send two invitees, and the third is dropped without further
     * notice after the user chose to continue.
     */
    private void doAdd() {
        List<BeInvitersBean> mBeInviters = new ArrayList<>();
        for (int i = 0; i < mMyContactsList.size(); i++) {
            if (!TextUtils.isEmpty(mMyContactsList.get(i).getPhone()) && PhoneUtils.checkIsRightZhPhoneNum(mMyContactsList.get(i).getPhone())) {
                BeInvitersBean beInviters = new BeInvitersBean();
                beInviters.setBeInviterMobile(mMyContactsList.get(i).getPhone());
                beInviters.setBeInviterName(mMyContactsList.get(i).getName());
                mBeInviters.add(beInviters);
            }

        }
        Map<String, Object> params = new HashMap<>();
        params.put("parkId", mParkId);
        params.put("companyName", mBean.getName());
        params.put("companyId", mBean.getCustId());
        params.put("beInviters", mBeInviters);
        params.put("userTypes", mType);
        RequestUtils.postAddColleagues(ConfirmColleaguesIfoByHandActivity.this, new MyObserver<AddColleaguesBean>(ConfirmColleaguesIfoByHandActivity.this, true) {
            @Override
            public void onSuccess(AddColleaguesBean addColleaguesBean) {
                // A null response body does nothing; otherwise the server message is shown, and
                // confirming it closes the page.
                if (addColleaguesBean != null) {
                    showTipDailog(addColleaguesBean.getMsg(), getString(R.string.cancel), getString(R.string.sure), true);
                }

            }

            @Override
            public void onFailure(Throwable e, String errorMsg) {
                // On failure the list stays as it is, so the user can retry.
                MyToast.show(ConfirmColleaguesIfoByHandActivity.this, errorMsg.toString());
            }

        }, params);
    }

}
