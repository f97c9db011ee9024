/*
 * Registers a single colleague against an invite code. onCreate reads the code from the Intent and
 * opens the entry dialog with the phone prefilled from Constants.MOBILE. The entry is held in the
 * same list-and-adapter setup as the hand-entry page, but deleting is turned off and only the
 * first entry is ever sent. Closing that first dialog leaves the page. A successful request shows
 * the server message, and confirming it finishes the activity.
 */
package com.renralia.yq.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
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
import com.renralia.yq.bean.MyContacts;
import com.renralia.yq.common.Constants;
import com.renralia.yq.net.MyObserver;
import com.renralia.yq.net.RequestUtils;
import com.renralia.yq.utils.MyToast;
import com.renralia.yq.utils.PhoneUtils;
import com.renralia.yq.widget.SlideRecyclerView;
import com.renralia.yq.widget.popup.AddColleaguesDialog;
import com.renralia.yq.widget.popup.DialogManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ConfirmColleaguesIfoByQrActivity extends BaseTitleActivity {

    @BindView(R.id.rcv)
    SlideRecyclerView mRcv;
    @BindView(R.id.tv_add)
    TextView mTvAdd;
    @BindView(R.id.ll_add_new)
    LinearLayout mLlAddNew;
    private List<MyContacts> mMyContactsList = new ArrayList<>();
    private ComfirmColleaguesInfoAdapter mAdapter;
    /**
     * Read from the "INVITECODE" extra and sent unchanged with the request.
     */
    private String mInviteCode;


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
        return getString(R.string.input_info);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        mInviteCode = intent.getStringExtra("INVITECODE");
        initView();
        canCommit();
        // Prefills the phone from Constants.MOBILE and leaves the name blank.
        showAddClolleaguesDailog(null, Constants.MOBILE, "");
    }

    /**
     * Uses the same rule as the hand-entry page (at least one entry, all with a name and phone),
     * but uses fixed colours and leaves the label unchanged.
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
            mTvAdd.setBackgroundResource(R.drawable.shape_conner_007cc8_4);
        } else {
            mTvAdd.setEnabled(false);
            mTvAdd.setClickable(false);
            mTvAdd.setBackgroundResource(R.drawable.shape_conner_d8d9d9_4);
        }
    }

    private void initView() {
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
        // Turns the adapter's delete option off, so the list changes only through the dialog.
        mAdapter.showDelete(false);
        mRcv.setLayoutManager(new LinearLayoutManager(this));
        mRcv.setAdapter(mAdapter);
        // Fixed label with no count, because only one person is submitted.
        mTvAdd.setText(getString(R.string.sure_add_in));

    }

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

    @OnClick({R.id.tv_add})
    public void onViewClicked(View view) {
        mRcv.closeMenu();
        switch (view.getId()) {
            case R.id.tv_add:
                // Only entry 0 is checked. Because the button is enabled only when the list is
                // non-empty, index 0 exists. A malformed number gives a toast, and nothing is
                // sent.
                if (PhoneUtils.checkIsRightZhPhoneNum(mMyContactsList.get(0).getPhone())) {
                    doAdd();
                }else {
                    MyToast.show(this, getString(R.string.phone_err_tip));
                }
                break;
        }
    }

    /**
     * Sends entry 0 as flat fields together with the invite code; any later entries are ignored.
     */
    private void doAdd() {
        Map<String, Object> params = new HashMap<>();
        params.put("beInviterMobile", mMyContactsList.get(0).getPhone());
        params.put("beInviterName", mMyContactsList.get(0).getName());
        params.put("inviteCode", mInviteCode);
        RequestUtils.postAddColleaguesByCode(ConfirmColleaguesIfoByQrActivity.this, new MyObserver<AddColleaguesBean>(ConfirmColleaguesIfoByQrActivity.this, true) {
            @Override
            public void onSuccess(AddColleaguesBean addColleaguesBean) {
                if (addColleaguesBean != null) {
                    showTipDailog(addColleaguesBean.getMsg(), getString(R.string.cancel), getString(R.string.sure), true);
                }

            }

            @Override
            public void onFailure(Throwable e, String errorMsg) {
                MyToast.show(ConfirmColleaguesIfoByQrActivity.this, errorMsg.toString());
            }
        }, params);
    }

    /**
     * despos has the same meaning as on the hand-entry page: null appends, and an index edits that
     * row.
     */
    private void showAddClolleaguesDailog(Integer despos, String phone, String name) {
        AddColleaguesDialog addColleaguesDialog = new AddColleaguesDialog(this, name, phone);
        addColleaguesDialog.setCancelable(false);
        addColleaguesDialog.setOnCloseClick(new AddColleaguesDialog.onCloseClick() {
            @Override
            public void onCloseClick() {
                addColleaguesDialog.dismiss();
                // Closing an edit dialog only dismisses it. Closing the initial add dialog
                // finishes the activity, so the page is never left with an empty list.
                if (despos == null) {
                    finish();
                }

            }
        });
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
}
