/*
 * Builds a visitor invitation on one screen: the user picks a visit reason from a four-column
 * grid, a company from a wheel popup and an arrival time between now and a limit from TimeUtils,
 * and keeps a list of visitors. The visitor list mMyContactsList is shared state, and mAdapter
 * renders it directly. It is changed in place by the manual add/edit dialog, which rejects
 * duplicate phone numbers, and by the result of ContactListActivity, started with request code 1.
 * Each change is followed by notifyDataSetChanged. onCreate must bind views before initView,
 * because initView configures the bound RecyclerViews.
 */
package com.renralia.yq.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.renralia.timepicker.TimePickerDialog;
import com.renralia.timepicker.data.Type;
import com.renralia.timepicker.listener.OnDateSetListener;
import com.renralia.yq.R;
import com.renralia.yq.adapter.ComfirmColleaguesInfoAdapter;
import com.renralia.yq.adapter.VistorReasonAdapter;
import com.renralia.yq.base.BaseTitleActivity;
import com.renralia.yq.bean.CheckInBean;
import com.renralia.yq.bean.MyContacts;
import com.renralia.yq.common.Constants;
import com.renralia.yq.net.MyObserver;
import com.renralia.yq.net.RequestUtils;
import com.renralia.yq.utils.LogUtil;
import com.renralia.yq.utils.MyToast;
import com.renralia.yq.utils.TimeUtils;
import com.renralia.yq.widget.popup.AddColleaguesDialog;
import com.renralia.yq.widget.popup.BotomPopManager;
import com.renralia.yq.widget.popup.WheelViewPop;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @Description: 访客邀请
 */
public class VisitorInvitationActivity extends BaseTitleActivity {
    /**
     * Grid of visit-reason labels, filled from list in initView.
     */
    @BindView(R.id.rcv_visitor_reason)
    RecyclerView mRcvVisitorReason;
    /**
     * Entries for the company wheel; the index that selectCom's wheel reports is used directly as
     * an index into this list.
     */
    List<String> listCom=new ArrayList<>();
    /**
     * Visit-reason labels shown by VistorReasonAdapter in the grid.
     */
    List<String> list=new ArrayList<>();
    @BindView(R.id.rcv)
    RecyclerView mRcv;
    @BindView(R.id.tv_visitor_history)
    TextView mTvVisitorHistory;
    @BindView(R.id.tv_commit)
    TextView mTvCommit;
    @BindView(R.id.tv_com)
    TextView mTvCom;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.tv_add)
    LinearLayout mTvAdd;
    @BindView(R.id.sc)
    NestedScrollView mSc;
    private ComfirmColleaguesInfoAdapter mAdapter;
    /**
     * Backing list of mAdapter, shared by reference. Edits made here appear on screen only after
     * mAdapter.notifyDataSetChanged.
     */
    private List<MyContacts> mMyContactsList = new ArrayList<>();
    @Override
    public String setTitle() {
        return getString(R.string.visitor_invitation);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding has to come first, since initView dereferences mRcvVisitorReason and mRcv;
        // without it they would be null.
        ButterKnife.bind(this);
        initView();
        initData();
        initEvent();
    }

    int selectPosition = 0;

    @Override
    public Activity setActivity() {
        return this;
    }

    private void initEvent() {
    }

    @Override
    public int setLayout() {
        return R.layout.activity_visitor_invitation;
    }

    private void initView() {
        listCom.add("中国舌尖口快");
        listCom.add("奥斯卡角度看");
        listCom.add("大会上空间");
        listCom.add("加USD花费一额为是否会");
        listCom.add("阿萨德卡可适当垃圾啊");

        list.add("商务");
        list.add("面试");
        list.add("其他");
        list.add("私人");
        list.add("私数据人");
        list.add("私人手滑稽");

        // Four columns, so the six reasons fill one row of four and a second row of two.
        mRcvVisitorReason.setLayoutManager(new GridLayoutManager(this,4));
        VistorReasonAdapter vistorReasonAdapter = new VistorReasonAdapter(R.layout.item_search_flowlayout, list);
        vistorReasonAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
            }
        });

        mRcvVisitorReason.setAdapter(vistorReasonAdapter);

        // The adapter's onClick passes a row index, which reopens the dialog with that index so
        // the confirm handler overwrites that entry instead of appending.
        mAdapter = new ComfirmColleaguesInfoAdapter(mMyContactsList, this, new ComfirmColleaguesInfoAdapter.CallBack() {
            @Override
            public void onClick(int pos) {
                showAddClolleaguesDailog(pos, mMyContactsList.get(pos).getPhone(), mMyContactsList.get(pos).getName(), getString(R.string.visitor_information));
            }

            @Override
            public void onDelete(int pos) {
            }
        });
        // The overridden manager refuses vertical scrolling, so this list never scrolls on its
        // own.
        final LinearLayoutManager mgr = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        mRcv.setLayoutManager(mgr);
        mRcv.setAdapter(mAdapter);
    }

    private void initData() {
        // The request carries one parameter, id, set to Constants.PARKID.
        Map<String, Object> params = new HashMap<>();
        params.put("id", Constants.PARKID);
        RequestUtils.postGetCheckInInfo(this, new MyObserver<List<CheckInBean>>(this, true) {
            @Override
            public void onSuccess(List<CheckInBean> s) {
            }

            @Override
            public void onFailure(Throwable e, String errorMsg) {
                // A failure is only logged under the tag "errorMsg"; nothing else on the screen
                // changes.
                LogUtil.d("errorMsg",errorMsg);
            }
        }, params);
    }

    /**
     * All five ids route here; the generated binding class wraps each listener in a debouncer
     * before calling this method.
     */
    @OnClick({R.id.tv_time, R.id.tv_add, R.id.tv_com, R.id.tv_commit, R.id.tv_visitor_history})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_time:
                showTimePicker();
                break;
            case R.id.tv_add:
                showAdd();
                break;
            case R.id.tv_com:
                selectCom();
                break;
            case R.id.tv_commit:
                // Committing only checks that an arrival time was chosen, and shows a toast when
                // the time text is empty.
                if (TextUtils.isEmpty(mTvTime.getText())){
                    MyToast.show(this,"请选择预计到访时间");
                }
                break;
            default:
                break;
        }
    }

    /**
     * 提供两种添加联系人的方式
     */
    private void showAdd() {
        List<String> itemName = new ArrayList<>();
        itemName.add(getString(R.string.add_participants_by_hand));
        itemName.add(getString(R.string.add_participants_by_address_list));
        // Item 0 is manual entry; any other item opens the contact list.
        BotomPopManager.getInstance().showBottomPopWindow(this, itemName, new BotomPopManager.OnItemClick() {
            @Override
            public void onItemClick(int position) {
                if (position == 0) {
                    // A null position tells the dialog's confirm handler to append a new visitor
                    // rather than edit one.
                    showAddClolleaguesDailog(null, "", "", getString(R.string.visitor_information));
                } else {
                    Intent intent = new Intent(VisitorInvitationActivity.this, ContactListActivity.class);
                    // The current list goes out under SELECTED, and onActivityResult reads the
                    // same key back for request code 1.
                    intent.putExtra("SELECTED", (Serializable) mMyContactsList);
                    intent.putExtra("FLAG", 1);
                    intent.putExtra("TITLE", getString(R.string.select_visitor));
                    startActivityForResult(intent, 1);

                }

            }

            @Override
            public void onDismis(int position) {
            }
        });
    }

    /**
     * 判断人员是否重复添加
     */
    private boolean isRepeat(String phone) {
        // Linear scan by phone number. phone must be non-null, since it is the receiver of equals.
        // For example, with an entry phoned 13800000000, passing 13800000000 returns true.
        for (MyContacts model : mMyContactsList) {
            if (phone.equals(model.getPhone())) {
                return true;
            }
        }
        return false;
    }
    /**
     * 增加同事信息的弹出框
     */
    private void showAddClolleaguesDailog(Integer pos, String phone, String name, String title) {
        AddColleaguesDialog addColleaguesDialog = new AddColleaguesDialog(VisitorInvitationActivity.this, name, phone, title);
        addColleaguesDialog.setCancelable(false);
        addColleaguesDialog.setOnSureClick(new AddColleaguesDialog.onSureClick() {
            @Override
            public void onSureClick(String name, String phone) {
                // an edited entry may keep its own phone number
                boolean isReaptted = isRepeat(phone) && !(pos != null && phone.equals(mMyContactsList.get(pos).getPhone()));
                if (isReaptted) {
                    MyToast.show(VisitorInvitationActivity.this, getString(R.string.add_tips_one));
                } else {
                    // The dialog closes only on success. On a duplicate it stays open with a
                    // toast, and setCancelable(false) keeps it from being dismissed by the back
                    // key.
                    addColleaguesDialog.dismiss();
                    if (pos != null) {
                        mMyContactsList.get(pos).setName(name);
                        mMyContactsList.get(pos).setPhone(phone);
                    } else {
                        MyContacts model = new MyContacts();
                        model.setName(name);
                        model.setPhone(phone);
                        mMyContactsList.add(model);
                    }
                    mAdapter.notifyDataSetChanged();
                }

            }
        });
        addColleaguesDialog.show(VisitorInvitationActivity.this.getSupportFragmentManager(), "addColleagues");
    }
    private void selectCom() {
        // The wheel reports a position that indexes listCom; the chosen text replaces mTvCom's
        // label.
        WheelViewPop.getInstance(this).addContent(getString(R.string.visit_com), listCom).setOnItemSelect(new WheelViewPop.OnItemSelect() {
            @Override
            public void setOnItemSelect(int pos) {
                mTvCom.setText(listCom.get(pos));
            }
        }).init();
    }
    /**
     * 时间选择器
     */
    private void showTimePicker() {
        long now = System.currentTimeMillis();
        // The latest selectable time comes from TimeUtils.getFetureDate(1, 120); the earliest is
        // the current moment captured just above.
        Calendar calendar = TimeUtils.getFetureDate(1, 120);
        long afterTime = calendar.getTimeInMillis();
        TimePickerDialog mDialogYearMonthDay = new TimePickerDialog.Builder()
                .setCallBack(new OnDateSetListener() {
                    @Override
                    public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
                        // The picked millisecond value is formatted as yyyy.MM.dd HH:mm. An empty
                        // result leaves the previous text in mTvTime.
                        String fetureTime = TimeUtils.times(String.valueOf(millseconds), "yyyy.MM.dd HH:mm");
                        if(!TextUtils.isEmpty(fetureTime)){
                            mTvTime.setText(fetureTime);
                        }
                    }
                })
                .setCancelStringId(getString(R.string.cancel))
                .setSureStringId(getString(R.string.sure))
                .setTitleStringId(getString(R.string.arrive_time))
                .setYearText("年")
                .setMonthText("月")
                .setDayText("日")
                .setHourText("时")
                .setMinuteText("分")
                .setCyclic(false)
                .setMinMillseconds(now)
                .setMaxMillseconds(afterTime)
                .setCurrentMillseconds(System.currentTimeMillis())
                .setThemeColor(getResources().getColor(R.color.white))
                .setType(Type.ALL)
                .setWheelItemTextNormalColor(getResources().getColor(R.color._999999))
                .setWheelItemTextSelectorColor(getResources().getColor(R.color._333333))
                .setWheelItemTextSize(18)
                .build();
        mDialogYearMonthDay.show(getSupportFragmentManager(), "clock");
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && data != null) {
            // Reads back the list stored under SELECTED by the contact screen.
            List<MyContacts> result = (List<MyContacts>) data.getSerializableExtra("SELECTED");
            if (result != null) {
               // Returned contacts are appended after the entries already in the list.
               mMyContactsList.addAll(result);
            }
            // Runs even when no list came back, which simply redraws unchanged data.
            mAdapter.notifyDataSetChanged();
        }

    }
}
