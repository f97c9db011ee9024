/*
 * Lets the user build a list of participants, each a name and a phone number, and hands the whole
 * list back to the calling screen as its result. The starting list arrives as a JSON string in the
 * PARMAS extra and is parsed into mMyContactsList, which the adapter shows and every path edits in
 * place. Entries come from a manual entry dialog or from ContactListActivity, started for result
 * with request code 1. After each change the adapter is notified and canCommit refreshes the empty
 * state and the confirm button. Back press, the title's left button and the confirm path all end
 * in doAdd, which returns the list under SELECTED and finishes.
 */
package com.renralia.yq.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.renralia.yq.R;
import com.renralia.yq.adapter.ComfirmColleaguesInfoAdapter;
import com.renralia.yq.base.BaseTitleActivity;
import com.renralia.yq.bean.MyBusinessBean;
import com.renralia.yq.bean.MyContacts;
import com.renralia.yq.utils.GsonManager;
import com.renralia.yq.utils.MyToast;
import com.renralia.yq.utils.NetStateUtils;
import com.renralia.yq.utils.PhoneUtils;
import com.renralia.yq.widget.SlideRecyclerView;
import com.renralia.yq.widget.popup.AddColleaguesDialog;
import com.renralia.yq.widget.popup.BotomPopManager;
import com.renralia.yq.widget.popup.DialogManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 添加参与人页面
 */
public class AddParticipantsActivity extends BaseTitleActivity {


    /**
     * Assigned by ButterKnife.bind in onCreate; every view field is null before that call, so no
     * view may be touched earlier.
     */
    @BindView(R.id.rcv)
    SlideRecyclerView mRcv;
    @BindView(R.id.tv_add)
    TextView mTvAdd;
    @BindView(R.id.ll_add_new)
    LinearLayout mLlAddNew;
    @BindView(R.id.ll_above)
    LinearLayout mLlAbove;
    @BindView(R.id.rl_data)
    RelativeLayout mRlData;
    @BindView(R.id.iv_icon)
    ImageView mIvIcon;
    @BindView(R.id.tv_tips)
    TextView mTvTips;
    @BindView(R.id.tv_retry)
    TextView mTvRetry;
    @BindView(R.id.ll_nonet)
    LinearLayout mLlNonet;
    @BindView(R.id.tv_add_tips)
    TextView mTvAddTips;


    private ComfirmColleaguesInfoAdapter mAdapter;
    /**
     * The one list the screen works on: it is passed to the adapter and returned by doAdd, and
     * each change to it is followed by notifyDataSetChanged and canCommit.
     */
    private List<MyContacts> mMyContactsList = new ArrayList<>();
    /**
     * Holds the manually entered contacts, the very objects also stored in mMyContactsList, so an
     * edit found here by phone stays in step with the shown row.
     */
    private List<MyContacts> hand_list = new ArrayList<>();
    private List<MyContacts> address_list = new ArrayList<>();
    /**
     * Number of entries with an empty or invalid phone; checkErr recomputes it just before
     * onViewClicked reads it.
     */
    private int errNum = 0;
    private MyBusinessBean.EnterprisesBean mBean;
    private int mParkId;

    @Override
    public Activity setActivity() {
        return this;
    }

    @Override
    public String setTitle() {
        return getString(R.string.participants);
    }

    @Override
    public int setLayout() {
        return R.layout.activity_confirm_colleagues_info;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        //获取参与人列表的数据，解析
        String serializableExtra = getIntent().getStringExtra("PARMAS");
        // With no extra the list starts empty, and initView then shows the empty state.
        if (!TextUtils.isEmpty(serializableExtra)) {
            // The TypeToken keeps the generic element type, so Gson builds MyContacts objects
            // rather than generic maps.
            List<MyContacts> list = GsonManager.getGsonInstance().fromJson(serializableExtra, new TypeToken<List<MyContacts>>() {
            }.getType());
            mMyContactsList.addAll(list);
        }

        // The title's back arrow returns the current list as a result instead of only closing the
        // screen.
        setLeftClick(new LeftClickListener() {
            @Override
            public void onLeftClick() {
                doAdd();
            }
        });
        // initView must run before canCommit, because it creates the adapter and fills the
        // empty-state views that canCommit then shows or hides.
        initView();
        initData();
        canCommit();

    }

    /**
     * super is not called, so system back never cancels the screen; it always returns RESULT_OK
     * with the current list.
     */
    @Override
    public void onBackPressed() {
        //返回参与人集合
        doAdd();
    }

    /**
     * 检测是否有重复手机号
     *
     * @param phone
     * @return
     */
    private boolean isRepeat(String phone) {
        boolean repeat = false;
        for (MyContacts bean : mMyContactsList) {
            if (phone.equals(bean.getPhone())) {
                repeat = true;
                break;
            }
        }
        return repeat;
    }

    /**
     * @param position 如果position==null 则为新加，否则为编辑
     * @param phone
     * @param name
     */
    private void showAddClolleaguesDailog(Integer position, String phone, String name, String title) {
        final AddColleaguesDialog addColleaguesDialog = new AddColleaguesDialog(this, name, phone, title);
        // Outside taps and back do not close the dialog; on confirm it stays open while the number
        // is already in the list.
        addColleaguesDialog.setCancelable(false);
        addColleaguesDialog.setOnSureClick(new AddColleaguesDialog.onSureClick() {
            @Override
            public void onSureClick(String name, String phoneNum) {
                // A number already in another row only shows a toast; nothing is changed and the
                // dialog stays up.
                if (isRepeat(phoneNum) && (position == null || !phoneNum.equals(mMyContactsList.get(position).getPhone()))) {
                    MyToast.show(AddParticipantsActivity.this, getString(R.string.add_tips_one));
                } else {
                    addColleaguesDialog.dismiss();
                    if (position != null) {
                        // The match uses the old phone, read from mMyContactsList before it is
                        // overwritten below, so the hand_list copy has to be updated first.
                        for (MyContacts myContacts : hand_list) {
                            if (mMyContactsList.get(position).getPhone().equals(myContacts.getPhone())) {
                                myContacts.setName(name);
                                myContacts.setPhone(phoneNum);
                                break;
                            }
                        }
                        mMyContactsList.get(position).setName(name);
                        mMyContactsList.get(position).setPhone(phoneNum);
                    } else {
                        //手动添加
                        MyContacts bean = new MyContacts();
                        bean.setName(name);
                        bean.setPhone(phoneNum);
                        mMyContactsList.add(bean);
                        hand_list.add(bean);
                    }
                    mAdapter.notifyDataSetChanged();
                    canCommit();
                }
            }

        });
        addColleaguesDialog.show(getSupportFragmentManager(), "addColleagues");
    }

    private void initData() {
        canCommit();
    }

    /**
     * The button is enabled only when the list is non-empty and every entry has both a name and a
     * phone. For example, entries (name, phone) and (name, empty phone) break the loop at the
     * second one and leave it disabled. The label always shows the count, such as sure_add
     * followed by (2).
     */
    public void canCommit() {
        boolean flag = false;
        if (mMyContactsList.size() >= 1) {
            mRlData.setVisibility(View.VISIBLE);
            mLlNonet.setVisibility(View.GONE);
            for (int i = 0; i < mMyContactsList.size(); i++) {
                if (TextUtils.isEmpty(mMyContactsList.get(i).getPhone()) || TextUtils.isEmpty(mMyContactsList.get(i).getName())) {
                    flag = false;
                    break;
                } else {
                    flag = true;
                }
            }
        } else {
            // With an empty list the flag stays false, and the empty-state panel with its add
            // prompt replaces the list.
            mRlData.setVisibility(View.GONE);
            mLlNonet.setVisibility(View.VISIBLE);
            mIvIcon.setImageResource(R.mipmap.nodata_myactivity);
            mTvTips.setText(getString(R.string.no_participants));
            mTvRetry.setText(getString(R.string.i_want_add));
        }


        if (flag) {
            mTvAdd.setEnabled(true);
            mTvAdd.setClickable(true);
            mTvAdd.setBackgroundResource(R.drawable.shape_conner_007cc8_4);
            mTvAdd.setText(getString(R.string.sure_add) + "(" + mMyContactsList.size() + ")");
        } else {
            mTvAdd.setEnabled(false);
            mTvAdd.setClickable(false);
            mTvAdd.setBackgroundResource(R.drawable.shape_conner_d8d9d9_4);
            mTvAdd.setText(getString(R.string.sure_add) + "(" + mMyContactsList.size() + ")");
        }
    }

    /**
     * Counts entries whose phone is empty or fails PhoneUtils.checkIsRightZhPhoneNum. The reset to
     * 0 keeps repeated confirm taps from adding up.
     */
    private void checkErr() {
        errNum = 0;
        if (mMyContactsList != null && mMyContactsList.size() > 0) {
            for (int i = 0; i < mMyContactsList.size(); i++) {
                if (TextUtils.isEmpty(mMyContactsList.get(i).getPhone())) {
                    errNum++;
                } else if (!PhoneUtils.checkIsRightZhPhoneNum(mMyContactsList.get(i).getPhone())) {
                    errNum++;
                }
            }
        }
    }

    private void initView() {
        // Only the starting-empty case is handled here; later changes to the empty state go
        // through canCommit.
        if (mMyContactsList.size() == 0) {
            mRlData.setVisibility(View.GONE);
            mLlNonet.setVisibility(View.VISIBLE);
            mIvIcon.setImageResource(R.mipmap.nodata_myactivity);
            mTvTips.setText(getString(R.string.no_participants));
            mTvRetry.setText(getString(R.string.i_want_add));
        }
        mTvAddTips.setText(getString(R.string.add_participants));
        mLlAddNew.setVisibility(View.VISIBLE);
        // onClick reopens the entry dialog on that row in edit mode. onDelete removes nothing
        // itself; it only reruns canCommit so the button and empty state match the current list.
        mAdapter = new ComfirmColleaguesInfoAdapter(mMyContactsList, this, new ComfirmColleaguesInfoAdapter.CallBack() {
            @Override
            public void onClick(int position) {
                showAddClolleaguesDailog(position, mMyContactsList.get(position).getPhone(), mMyContactsList.get(position).getName(), getString(R.string.information_of_participants));
            }

            @Override
            public void onDelete(int position) {
                canCommit();
            }
        });
        mRcv.setLayoutManager(new LinearLayoutManager(this));
        mRcv.setAdapter(mAdapter);
        mTvAdd.setText(getString(R.string.sure_add) + "(" + mMyContactsList.size() + ")");
    }

    /**
     * Warning for invalid numbers; choosing sure returns the list anyway, invalid entries
     * included.
     */
    private void showTipDailog(String text, String cancle, String sure) {
        DialogManager dialogManager = new DialogManager(getString(R.string.tips), sure, text, cancle, false);
        dialogManager.setOnSureClick(new DialogManager.onSureClick() {
            @Override
            public void onSureClick() {
                dialogManager.dismiss();
                //返回参与人集合
                doAdd();
            }
        });
        dialogManager.show(getSupportFragmentManager(), "sure");
    }

    /**
     * The list is cast to Serializable, which holds because it is declared as an ArrayList;
     * entries that came in through PARMAS are returned too.
     */
    private void doAdd() {
        Intent intent = new Intent();
        intent.putExtra("SELECTED", (Serializable) mMyContactsList);
        setResult(RESULT_OK, intent);
        finish();

    }

    @OnClick({R.id.tv_add, R.id.ll_add_new, R.id.tv_retry})
    public void onViewClicked(View view) {
        // Runs before the network check, so an open row menu is closed even when the tap is then
        // ignored.
        mRcv.closeMenu();
        // Without a connection no branch runs, not even the local add or confirm actions.
        if (!NetStateUtils.isNetworkConnectedWithNotice(this)){
            return;
        }
        switch (view.getId()) {
            case R.id.tv_add: //确定添加
                //检测是不是有问题的手机号,如果没有问题 则直接返回
                checkErr();
                if (errNum > 0) {
                    // With 2 bad numbers, the text reads confirm_colleagues_tips_1, then 2, then
                    // confirm_colleagues_tips_2.
                    showTipDailog(getString(R.string.confirm_colleagues_tips_1) + errNum + getString(R.string.confirm_colleagues_tips_2), getString(R.string.cancel), getString(R.string.continue_));
                } else {
                    doAdd();
                }
                break;
            case R.id.ll_add_new: //添加参与人
            // tv_retry, shown in the empty state, falls through to the same chooser as ll_add_new.
            case R.id.tv_retry:
                List<String> titles = new ArrayList<>();
                titles.add(getString(R.string.add_participants_by_hand));
                titles.add(getString(R.string.add_participants_by_address_list));
                BotomPopManager.getInstance().showBottomPopWindow(this, titles, new BotomPopManager.OnItemClick() {
                    @Override
                    public void onDismis(int flag) {

                    }

                    @Override
                    public void onItemClick(int postion) {
                        //手动添加 或者通讯录添加
                        if (postion == 0) {
                            showAddClolleaguesDailog(null, "", "", getString(R.string.information_of_participants));
                        } else {
                            Intent intent = new Intent(AddParticipantsActivity.this, ContactListActivity.class);
                            // The current list is sent under SELECTED, the same key the result is
                            // read back with in onActivityResult.
                            intent.putExtra("SELECTED", (Serializable) mMyContactsList);
                            intent.putExtra("FLAG", 1);
                            intent.putExtra("TITLE", getString(R.string.select) + getString(R.string.participants));
                            startActivityForResult(intent, 1);
                        }
                    }
                });
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 is handled, and resultCode is not checked, so any returned intent
        // with data is merged.
        if (requestCode == 1 && data != null) {

            List<MyContacts> selected = (List<MyContacts>) data.getSerializableExtra("SELECTED");
            if (selected != null) {
                // Picked contacts are added after the existing entries but not to hand_list, so
                // the edit dialog's hand_list sync never finds them.
                mMyContactsList.addAll(selected);
            }
            mAdapter.notifyDataSetChanged();
            canCommit();

        }
    }
}
