/*
 * Lets the user pick phone contacts from a pinyin-sorted list, then either hands them back to the
 * caller or forwards them to ConfirmColleaguesIfoActivity. onCreate reads the intent extras, wires
 * the adapter, side bar and search box, then checks the contacts permission; contacts are loaded
 * by setData only once that permission is held. setData reads contacts on an io thread, sorts
 * them, builds the side-bar letters, flags contacts the caller had already chosen, and refreshes
 * the list on the main thread. Taps edit mSelectList, and checkCanComit enables the confirm button
 * only while that list is non-empty.
 */
package com.renralia.yq.activities;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renralia.yq.R;
import com.renralia.yq.adapter.MyConstactListAdapter;
import com.renralia.yq.base.BaseTitleActivity;
import com.renralia.yq.bean.MyBusinessBean;
import com.renralia.yq.bean.MyContacts;
import com.renralia.yq.common.Constants;
import com.renralia.yq.utils.ContactUtils;
import com.renralia.yq.utils.InparkTheamUtils;
import com.renralia.yq.utils.MyToast;
import com.renralia.yq.utils.NetStateUtils;
import com.renralia.yq.utils.PermissionUtil;
import com.renralia.yq.widget.ProgressbarLoadingDialog;
import com.renralia.yq.widget.RealSearchView;
import com.renralia.yq.widget.pinyin.CharacterParser;
import com.renralia.yq.widget.pinyin.PinyinComparator;
import com.renralia.yq.widget.pinyin.SideBar;
import com.renralia.yq.widget.popup.DialogManager;
import com.renralia.yq.widget.popup.PermissionPop;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 通讯录，选择手机联系人
 *
 */

public class ContactListActivity extends BaseTitleActivity {

    @BindView(R.id.search)
    RealSearchView mSearch;
    @BindView(R.id.rcv)
    RecyclerView mRcv;
    @BindView(R.id.sidrbar)
    SideBar mSidrbar;
    @BindView(R.id.tv_select_count)
    TextView mTvSelectCount;
    @BindView(R.id.tv_sure)
    TextView mTvSure;
    @BindView(R.id.ll_bot)
    LinearLayout mLlBot;

    private CharacterParser characterParser;// 汉字转拼音
    private PinyinComparator pinyinComparator;// 根据拼音来排列数据
    /**
     * Distinct first letters in sorted list order, filled by setData. Sorted contacts A, A, B, #
     * give ["A", "B", "#"], which the side bar displays.
     */
    private List<String> lettersList = new ArrayList<>();//联系人首字母列表
    private MyConstactListAdapter mAdapter;
    /**
     * The full contact list, filled once by setData on an io thread and first shown on the main
     * thread in onComplete.
     */
    private List<MyContacts> mMyContactsList = new ArrayList<>();

    /**
     * Rebuilt by dosearchResult on every query; it holds the same objects as mMyContactsList, not
     * copies.
     */
    private List<MyContacts> mSearchList = new ArrayList<>();
    /**
     * Contacts picked in this session; itemClick edits it, and toSure sends it on.
     */
    private List<MyContacts> mSelectList = new ArrayList<>();

    private ProgressbarLoadingDialog mDialog;

    /**
     * Assigned round robin by contact index in setData: i = 5 gives 5 % 4 = 1, the second
     * drawable.
     */
    private int[] colors = {R.drawable.oval_b6ccdb, R.drawable.oval_b6ceb8, R.drawable.oval_dcc3c7, R.drawable.oval_dccfb8}; //通讯录用户名颜色
    /**
     * Nothing shown changes this, so taps always take the multi-select branch of itemClick.
     */
    boolean isSelectmore = true; //控制是否可选择多个
    boolean isSearch = false;
    /**
     * onCreate replaces this with the USERTYPE extra, and toSure forwards it.
     */
    private String mType = "park_company_user"; //默认走园区
    private int mParkId; //园区Id
    private MyBusinessBean.EnterprisesBean mBean;
    private PermissionPop mPermissionDailog;
    private Handler mHandler = new Handler();
    private Disposable mDisposable;
    /**
     * Taken from the SELECTED extra and never null after onCreate. setData matches it against
     * loaded contacts by phone.
     */
    private List<MyContacts> mOldSelectlist; //旧的选中用户
    private List<MyContacts> mNewSelectlist = new ArrayList<>();

    /**
     * 1 makes toSure return the selection to the caller; any other value, including the default
     * -1, opens the confirm screen.
     */
    private int mFlag = -1;

    @Override
    public String setTitle() {
        return getString(R.string.select_colleagues);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        mDialog = ProgressbarLoadingDialog.getInstance(this);
        // DATA, PARKID and USERTYPE are read only so toSure can pass them on to
        // ConfirmColleaguesIfoActivity.
        mBean = (MyBusinessBean.EnterprisesBean) getIntent().getSerializableExtra("DATA");
        mParkId = getIntent().getIntExtra("PARKID", 0);
        if (getIntent().getStringExtra("USERTYPE") != null) {
            mType = getIntent().getStringExtra("USERTYPE");
        }
        mFlag = getIntent().getIntExtra("FLAG", -1);

        String title = getIntent().getStringExtra("TITLE");
        if (!TextUtils.isEmpty(title)) {
            changeTitle(title);
        }

        setRightTextColor(R.color._007cc8);

        mLlBot.setVisibility(View.VISIBLE);

        characterParser = CharacterParser.getInstance();
        pinyinComparator = PinyinComparator.getInstance();
        // An unchecked cast of the caller's list. A missing extra becomes an empty list, so the
        // loop in setData can iterate without a null check.
        mOldSelectlist = (List<MyContacts>) getIntent().getSerializableExtra("SELECTED");
        if (mOldSelectlist == null) {
            mOldSelectlist = new ArrayList<>();
        }
        // initView must run first because it creates mAdapter. checkLocationPermission may call
        // setData right away, and its onComplete uses the adapter.
        initView();
        initEvents();
        checkLocationPermission();
    }

    private void initEvents() {
        //右方快速定位字母
        mSidrbar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                //该字母首次出现的位置
                int position = mAdapter.getPositionForSection(s.charAt(0));
                if (position != -1) {
                    LinearLayoutManager mLayoutManager = (LinearLayoutManager) mRcv.getLayoutManager();
                    mLayoutManager.scrollToPositionWithOffset(position, 0);
                }
            }
        });

        //搜索成员
        mSearch.setOnClickListener(new RealSearchView.onClickListener() {
            @Override
            public void dosearch(EditText editText) {
                // An empty query restores the full list and the side bar; any other text filters
                // through dosearchResult and hides the side bar.
                if (TextUtils.isEmpty(editText.getText().toString())) {
                    mSidrbar.setVisibility(View.VISIBLE);
                    mAdapter.notifyData(mMyContactsList, false, isSelectmore);
                    isSearch = false;
                } else {
                    mSidrbar.setVisibility(View.GONE);
                    isSearch = true;
                    dosearchResult(editText.getText().toString());
                }
            }

            @Override
            public void cancelClick() {

            }

            @Override
            public void dosearchAction(EditText editText) {
            }
        });
    }

    /**
     * 搜索功能，用于搜索结果展示
     *
     * @param value 搜索值
     */
    private void dosearchResult(String value) {
        mSearchList.clear();
        for (int i = 0; i < mMyContactsList.size(); i++) {
            // A case-sensitive substring match on name or phone, so "138" matches every number
            // that contains 138. The contains check keeps each contact only once.
            if (mMyContactsList.get(i).getName().contains(value) || mMyContactsList.get(i).getPhone().contains(value)) {
                if (!mSearchList.contains(mMyContactsList.get(i))) {
                    mSearchList.add(mMyContactsList.get(i));
                }
            }
        }
        mAdapter.notifyData(mSearchList, true, isSelectmore);
    }

    private void initView() {
        InparkTheamUtils.setTextColor(mTvSelectCount, R.color._007cc8, this);
        mAdapter = new MyConstactListAdapter(this, mMyContactsList, new MyConstactListAdapter.CallBack() {
            @Override
            public void itemClick(int position, List<MyContacts> list) {
                // Toggles by List.contains/remove, so membership follows MyContacts.equals.
                if (isSelectmore) {// 多选
                    if (mSelectList.contains(list.get(position))) { //包含则移除
                        mSelectList.remove(list.get(position));
                    } else {
                        mSelectList.add(list.get(position));
                    }

                    checkCanComit();
                    // The label is the had_select text followed by the count; three picks show
                    // that text plus "3".
                    mTvSelectCount.setText(getString(R.string.had_select) + mSelectList.size());
                } else {// 单选逻辑，直接选择去确认人员信息并显示
                    // Single select replaces the selection and confirms at once. reSetList runs
                    // after toSure, so the selection is cleared only after it has been handed off.
                    mSelectList.clear();
                    mSelectList.add(list.get(position));
                    toSure();
                    reSetList();
                }

            }
        });
        mRcv.setLayoutManager(new LinearLayoutManager(this));
        mRcv.setAdapter(mAdapter);
        mTvSelectCount.setText(getString(R.string.had_select) + mSelectList.size());
        checkCanComit();
    }

    /**
     * 检查是否可以提交
     */
    private void checkCanComit() {
        // The confirm button is usable only with at least one contact chosen.
        if (mSelectList.size() > 0) {
            mTvSure.setEnabled(true);
            mTvSure.setClickable(true);
            InparkTheamUtils.setBtnBackRoundRes(mTvSure);
        } else {
            mTvSure.setEnabled(false);
            mTvSure.setClickable(false);
            mTvSure.setBackgroundResource(R.drawable.shape_conner_d8d9d9_4);
        }
    }

    /**
     * 重置已选择，清空选中列表并把联系人的选中状态设置为false
     */
    private void reSetList() {
        mSelectList.clear();
        for (int i = 0; i < mMyContactsList.size(); i++) {
            // Clears the select flag on the full list, which also covers the search results
            // because they share the same objects.
            if (mMyContactsList.get(i).isSelect()) {
                mMyContactsList.get(i).setSelect(false);
            }
        }
    }

    private void checkLocationPermission() {
        //检查手机通讯录权限
        if (!PermissionUtil.hasPermission(this, PermissionUtil.CONTACTS)) {
            // 初始化动态权限弹窗
            mPermissionDailog = PermissionPop.getInstance();
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mPermissionDailog.showBottomPopWindow(ContactListActivity.this, getString(R.string.permission_camera));
                }
            }, 200);
            PermissionUtil.requestPermission(this, PermissionUtil.CONTACTS, 1002);
        } else {
            //初始化联系人列表
            setData();
        }
    }

    private void setData() {
        // The loading dialog stays up until onComplete dismisses it.
        mDialog.showDialog();
        Observable.create(new ObservableOnSubscribe<Object>() {
            @Override
            public void subscribe(ObservableEmitter<Object> emitter) throws Exception {
                List<MyContacts> phoneList = ContactUtils.getAllContacts(ContactListActivity.this);
                int color = 0;
                for (int i = 0; i < phoneList.size(); i++) {
                    color = colors[i % 4];
                    MyContacts myContant = new MyContacts();
                    // The first character of the name's pinyin spelling, upper-cased, decides the
                    // contact's section.
                    String letters = characterParser.getSelling(phoneList.get(i).getName()).substring(0, 1).toUpperCase();
                    myContant.setName(phoneList.get(i).getName());
                    myContant.setPhone(phoneList.get(i).getPhone());
                    myContant.setNote(phoneList.get(i).getNote());
                    myContant.setColorDrawable(color);
                    // 正则表达式，判断首字母是否是英文字母
                    if (letters.matches("[A-Z]")) {
                        myContant.setLetters(letters.toUpperCase());
                    } else {
                        myContant.setLetters("#");
                    }
                    mMyContactsList.add(myContant);
                }
                // Sorting comes before collecting letters, so lettersList and
                // getPositionForSection follow the same order.
                Collections.sort(mMyContactsList, pinyinComparator);
                for (int i = 0; i < mMyContactsList.size(); i++) {
                    if (!lettersList.contains(mMyContactsList.get(i).getLetters())) {
                        lettersList.add(mMyContactsList.get(i).getLetters());
                    }
                    // Each contact is compared with every earlier selection by phone string; a
                    // match sets the old-select flag rather than adding it to mSelectList.
                    for (MyContacts oldSelMyContact : mOldSelectlist) {
                        if (oldSelMyContact.getPhone().equals(mMyContactsList.get(i).getPhone())) {
                            mMyContactsList.get(i).setOldSelect(true);
                        }
                    }
                }
                // Emits no items, only completion; all UI updates wait for onComplete on the main
                // thread.
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Object>() {
            @Override
            public void onSubscribe(Disposable d) {
                mDisposable = d;
            }

            @Override
            public void onNext(Object o) {

            }

            @Override
            public void onError(Throwable e) {
                mDialog.dismiss();
            }

            @Override
            public void onComplete() {
                // The client code picks which refreash overload runs; the default branch also
                // passes a color string.
                switch (Constants.CLIENTCODE.toUpperCase()) {
                    case "CYYQ-APP":
                        mSidrbar.refreash(lettersList.toArray(new String[lettersList.size()]));
                        break;
                    default:
                        mSidrbar.refreash(lettersList.toArray(new String[lettersList.size()]), "#AC8C40");
                        break;
                }
                mSidrbar.setVisibility(View.VISIBLE);
                mAdapter.notifyData(mMyContactsList, false, isSelectmore);
                mDialog.dismiss();
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1002) {

            // The popup exists here because it is created only in the branch that requests code
            // 1002.
            mHandler.removeCallbacksAndMessages(null);
            mPermissionDailog.closePopupWindow();
            if (grantResults.length > 0) {
                // One denied entry is enough to stop. If no rationale should be shown, it toasts
                // and calls toSet; otherwise it only toasts. setData never runs in either case.
                for (int i = 0; i < grantResults.length; i++) {
                    if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                        if (!shouldShowRequestPermissionRationale(PermissionUtil.CONTACTS[0])) {
                            MyToast.show(this, "无权限");
                            toSet(this);
                        } else {
                            MyToast.show(this, "拒绝授权");
                        }
                        return;
                    }
                }
                // Reached only when every entry was granted.
                setData();
            } else {
                if (!shouldShowRequestPermissionRationale(PermissionUtil.CONTACTS[0])) {
                    MyToast.show(this, "无权限");
                    toSet(this);
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is ignored; the permission is checked again, and contacts load only if
        // it is now held.
        if (requestCode == 1001) {
            if (PermissionUtil.hasPermission(this, PermissionUtil.CONTACTS)) {
                setData();
            }
        }
    }

    @OnClick(R.id.tv_sure)
    public void onViewClicked() {
        // Confirming requires a network connection; without one, nothing happens.
        if (!NetStateUtils.isNetworkConnectedWithNotice(this)) {
            return;
        } else {
            toSure();
        }
    }

    private void toSure() {
        // Sends mSelectList straight back to the caller.
        if (mFlag == 1) {//返回选中的联系人
            setBackResult(mSelectList);
        } else {
            Intent intent = new Intent(this, ConfirmColleaguesIfoActivity.class);
            intent.putExtra("DATA", mBean);
            intent.putExtra("PARKID", mParkId);
            intent.putExtra("USERTYPE", mType);
            // The list is passed as a Serializable extra under DATALIST for the confirm screen.
            intent.putExtra("DATALIST", (Serializable) mSelectList);
            startActivity(intent);
        }
    }

    /**
     * Uses the SELECTED key, the same one onCreate reads, so a caller can pass the result back in
     * as the next starting selection. Then it finishes this screen.
     */
    private void setBackResult(List<MyContacts> mOldSelectlist) {
        Intent intent = new Intent();
        intent.putExtra("SELECTED", (Serializable) mOldSelectlist);
        setResult(RESULT_OK, intent);
        finish();
    }

    private void showDailog(String content) {
        DialogManager dialog = new DialogManager(getString(R.string.tips), getString(R.string.sure), content, getString(R.string.think_more));
        dialog.setOnSureClick(new DialogManager.onSureClick() {
            @Override
            public void onSureClick() {
                setBackResult(mNewSelectlist);
                dialog.dismiss();
            }
        });
        dialog.show(getSupportFragmentManager(), "confirm");
    }

    @Override
    protected void onDestroy() {
        mHandler.removeCallbacksAndMessages(null);
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    public Activity setActivity() {
        return this;
    }

    @Override
    public int setLayout() {
        return R.layout.activity_contactlist;
    }
}
