/*
 * Shows a list of colleague contacts to invite to a company, lets the user edit entries through a
 * dialog, and posts the valid ones to the server. Intent extras supply the user type, company,
 * park id and an initial contact list, and the activity and its adapter work on the one list
 * mMyContactsList. canCommit recomputes the submit button after every change, checkErr counts bad
 * phone numbers before a submit, and doAdd sends only entries whose phone passes validation. After
 * a successful request, a result dialog finishes the activity when confirmed.
 */
package com.renralia.yq.activities;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.renralia.yq.common.ActivityManager;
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

public class ConfirmColleaguesIfoActivity extends BaseTitleActivity {

  @BindView(R.id.tv_add)
  TextView mTvAdd;
  /**
   * Passed to the adapter, which is notified after edits made here; every state check reads from
   * this list.
   */
  private List<MyContacts> mMyContactsList = new ArrayList<>();
  private ComfirmColleaguesInfoAdapter mAdapter;
  @BindView(R.id.rcv)
  SlideRecyclerView mRcv;

  @Override
  public Activity setActivity() {
    return this;
  }

  @Override
  public String setTitle() {
    return getString(R.string.confirm_colleagues_info);
  }

  @Override
  public int setLayout() {
    return R.layout.activity_confirm_colleagues_info;
  }

  /**
   * onCreate always overwrites this initial value with the USERTYPE extra.
   */
  private String mType = "park_company_user";//用户类型
  private MyBusinessBean.EnterprisesBean mBean;//企业信息集合
  private int mParkId;//园区id

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Binding must come before initView and initData, which use mTvAdd and mRcv.
    ButterKnife.bind(this);
    mType = getIntent().getStringExtra("USERTYPE");
    mBean = (MyBusinessBean.EnterprisesBean) getIntent().getSerializableExtra("DATA");
    // Falls back to 0 when the intent has no PARKID extra.
    mParkId = getIntent().getIntExtra("PARKID", 0);

    List<MyContacts> myContactsList = (List<MyContacts>) getIntent().getSerializableExtra(
        "DATALIST");
    // A missing DATALIST extra leaves the list empty, which keeps the submit button disabled.
    if (myContactsList != null) {
      mMyContactsList.addAll(myContactsList);
    }
    initView();
    initData();
  }

  private void initData() {
    canCommit();
  }

  /**
   * Enables the submit button only when the list has at least one entry and every entry has both a
   * phone and a name. For example, three contacts with one blank name give a grey, unclickable
   * button labelled with the count 3. Phone format is not checked here; checkErr does that.
   */
  public void canCommit() {
    boolean flag = false;
    if (mMyContactsList.size() >= 1) {
      flag = true;
      for (int i = 0; i < mMyContactsList.size(); i++) {
        if (TextUtils.isEmpty(mMyContactsList.get(i).getPhone())
            || TextUtils.isEmpty(mMyContactsList.get(i).getName())) {
          flag = false;
          break;
        }
      }
    }
    if (flag) {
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
   * Number of entries whose phone is blank or fails PhoneUtils.checkIsRightZhPhoneNum; checkErr
   * sets it and onViewClicked reads it.
   */
  private int errNum = 0;

  private void checkErr() {
    // Reset first so a repeated submit does not add to the previous count.
    errNum = 0;
    if (mMyContactsList != null && mMyContactsList.size() > 0) {
      for (int i = 0; i < mMyContactsList.size(); i++) {
        if (TextUtils.isEmpty(mMyContactsList.get(i).getPhone())) {
          errNum = errNum + 1;
        } else {
          if (!PhoneUtils.checkIsRightZhPhoneNum(mMyContactsList.get(i).getPhone())) {
            errNum = errNum + 1;
          }
        }
      }
    }
  }

  private void initView() {
    mAdapter = new ComfirmColleaguesInfoAdapter(mMyContactsList,
        this, new ComfirmColleaguesInfoAdapter.CallBack() {
      @Override
      public void onClick(int pos) {
        // Opens the edit dialog prefilled with the tapped entry's current phone and name.
        showAddClolleaguesDailog(pos, mMyContactsList.get(pos).getPhone(), mMyContactsList.get(pos).getName());
      }

      @Override
      public void onDelete(int pos) {
        // Recomputes the button state and count after the adapter reports a delete.
        canCommit();
      }
    });

    mRcv.setLayoutManager(new LinearLayoutManager(this));
    mRcv.setAdapter(mAdapter);
    // Sets the label early; initData then calls canCommit, which also sets the enabled state and
    // background.
    mTvAdd.setText(getString(R.string.sure_add) + "(" + mMyContactsList.size() + ")");
  }


  /**
   * A non-null pos edits that entry in place, and a null pos appends a new contact. Either way the
   * adapter is refreshed and the button state recomputed.
   */
  private void showAddClolleaguesDailog(Integer pos, String phone, String name) {
    AddColleaguesDialog addColleaguesDialog = new AddColleaguesDialog(this, name, phone);
    addColleaguesDialog.setCancelable(false);
    addColleaguesDialog.setOnSureClick(new AddColleaguesDialog.onSureClick() {
      @Override
      public void onSureClick(String name, String number) {
        addColleaguesDialog.dismiss();
        if (pos != null) {
          mMyContactsList.get(pos).setName(name);
          mMyContactsList.get(pos).setPhone(number);
        } else {
          MyContacts myContacts = new MyContacts();
          myContacts.setName(name);
          myContacts.setPhone(number);
          mMyContactsList.add(myContacts);
        }
        mAdapter.notifyDataSetChanged();
        canCommit();
      }
    });
    addColleaguesDialog.show(getSupportFragmentManager(), "addColleagues");
  }


  @OnClick(R.id.tv_add)
  public void onViewClicked() {
    // Closes any open swipe menu before the submit.
    mRcv.closeMenu();
    if (NetStateUtils.isNetworkConnectedWithNotice(this)) {
      checkErr();
      // Invalid numbers do not block the submit. The user is told how many will be skipped and may
      // continue; for example, four contacts with one bad number show a count of 1, and continuing
      // sends three.
      if (errNum > 0) {
        showTipDailog(getString(R.string.confirm_colleagues_tips_1) + errNum +getString(R.string.confirm_colleagues_tips_2),
            getString(R.string.cancel), getString(R.string.continue_), false);
      } else {
        doAdd();
      }
    }
  }


  /**
   * isFinish decides what the confirm button does: false sends the request through doAdd, and true
   * finishes the activity after a result message.
   */
  private void showTipDailog(String messgae, String leftBtn, String rightBtn, boolean isFinish) {
    DialogManager dialogManager = new DialogManager(getString(R.string.tips),
        rightBtn, messgae, leftBtn, isFinish);
    dialogManager.setOnSureClick(new DialogManager.onSureClick() {
      @Override
      public void onSureClick() {
        dialogManager.dismiss();
        if (!isFinish) {
          doAdd();
        } else {
          finish();
        }
      }
    });
    dialogManager.show(getSupportFragmentManager(), "sure");
  }

  private void doAdd() {
    List<BeInvitersBean> list = new ArrayList<>();
    for (int i = 0; i < mMyContactsList.size(); i++) {
      // Entries with blank or invalid phones are dropped here, matching the errNum count the user
      // was warned about.
      if (!TextUtils.isEmpty(mMyContactsList.get(i).getPhone()) && PhoneUtils.checkIsRightZhPhoneNum(mMyContactsList.get(i).getPhone())) {
        BeInvitersBean beInviters = new BeInvitersBean();
        beInviters.setBeInviterMobile(mMyContactsList.get(i).getPhone());
        beInviters.setBeInviterName(mMyContactsList.get(i).getName());
        list.add(beInviters);
      }
    }
    Map<String, Object> map = new HashMap<>();
    map.put("parkId", mParkId);
    // mBean comes from the DATA extra and must be present, since its name and customer id are read
    // here.
    map.put("companyName", mBean.getName());
    map.put("companyId", mBean.getCustId());
    map.put("beInviters", list);
    map.put("userTypes", mType);

    RequestUtils.postAddColleagues(this, new MyObserver<AddColleaguesBean>(this, true) {
      @Override
      public void onSuccess(AddColleaguesBean response) {
        if (response != null) {
          // Closes any activity registered as ContactListActivity before showing the server's
          // message; confirming that dialog finishes this activity as well.
          ActivityManager.getInstance().destoryActivityForName("ContactListActivity",true);
          showTipDailog(response.getMsg(), getString(R.string.cancel), getString(R.string.sure), true);
        }
      }

      @Override
      public void onFailure(Throwable e, String errorMsg) {
        // On failure only the error text is shown, and the list stays as it was, so the user can
        // submit again.
        MyToast.show(ConfirmColleaguesIfoActivity.this, errorMsg.toString());
      }
    }, map);
  }
}
