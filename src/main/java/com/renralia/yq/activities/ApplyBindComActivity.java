/*
 * Lets the user find a company in a park and pick it, either returning it to the caller or opening
 * the bind-info screen. onCreate reads the launch extras, then initView builds the adapter,
 * initEvent wires the letter sidebar and the search box, and initData styles the focus label.
 * mComBeanList holds a pinyin-sorted list shown with the sidebar, while mSearchList holds server
 * search results. isSearch decides which of the two a tapped row position indexes. The tv_jump
 * link follows the park (focusing it first if needed) and makes it the app's current park.
 */
package com.renralia.yq.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renralia.yq.R;
import com.renralia.yq.adapter.ComListAdapter;
import com.renralia.yq.base.BaseTitleActivity;
import com.renralia.yq.bean.ComBean;
import com.renralia.yq.bean.ParkByCityBean;
import com.renralia.yq.common.ActivityManager;
import com.renralia.yq.common.Constants;
import com.renralia.yq.net.MyObserver;
import com.renralia.yq.net.RequestUtils;
import com.renralia.yq.utils.InparkTheamUtils;
import com.renralia.yq.utils.LogUtil;
import com.renralia.yq.utils.MyToast;
import com.renralia.yq.utils.NetStateUtils;
import com.renralia.yq.widget.RealSearchView;
import com.renralia.yq.widget.pinyin.CharacterParser;
import com.renralia.yq.widget.pinyin.PinyinComparator;
import com.renralia.yq.widget.pinyin.SideBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ApplyBindComActivity extends BaseTitleActivity {

    @BindView(R.id.tv_focus)
    TextView mTvFocus;
    @BindView(R.id.sidrbar)
    SideBar mSidrbar;
    @BindView(R.id.rcv)
    RecyclerView mRcv;
    @BindView(R.id.search)
    RealSearchView mSearch;
    @BindView(R.id.fl_list)
    FrameLayout mFlList;
    @BindView(R.id.ll_nodata)
    LinearLayout mLlNodata;
    @BindView(R.id.tv_jump)
    TextView mTvJump;
    @BindView(R.id.iv_icon)
    ImageView mIvIcon;


    /**
     * Distinct sidebar letters in the order they first appear in the sorted list, with '#' for
     * names whose first pinyin letter is not A to Z.
     */
    private List<String> lettersList = new ArrayList<>();// 字母大写集合
    private PinyinComparator pinyinComparator;
    private ParkByCityBean.ParksBean mParksBean;
    /**
     * Launch mode from the FROM_TYPE extra, 0 if absent; 2 shows the jump link, 3 makes a row tap
     * return the company through setResult.
     */
    private int from_type;
    List<ComBean> mComBeanList = new ArrayList<>();
    List<ComBean> mSearchList = new ArrayList<>();
    private CharacterParser characterParser;
    private ComListAdapter mAdpter;
    /**
     * Set once the search box holds text and never cleared in this class, so after the first
     * search every tap indexes mSearchList.
     */
    private boolean isSearch = false;
    private String mLatestQuery;


    @Override
    public String setTitle() {
        return getString(R.string.select_com);
    }

    @Override
    public Activity setActivity() {
        return this;
    }

    @Override
    public int setLayout() {
        return R.layout.activity_apply_bind_com;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        from_type = getIntent().getIntExtra("FROM_TYPE", 0);
        // doSearch tolerates a null park, but initData and the jump handler read it without a
        // check, so this screen needs DATA to be supplied.
        mParksBean = (ParkByCityBean.ParksBean) getIntent().getSerializableExtra("DATA");
        characterParser = CharacterParser.getInstance();
        pinyinComparator = PinyinComparator.getInstance();
        // initView creates mAdpter, which the sidebar and search listeners call into when they
        // fire.
        initView();
        initEvent();
        initData();

    }

    private void initEvent() {
        mSidrbar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

            /* 跳转到指定列表下标
            @param s，选择的内容*/
            @Override
            public void onTouchingLetterChanged(String s) {
                //该字母首次出现的位置
                int position = mAdpter.getPositionForSection(s.charAt(0));
                // -1 means no row starts with that letter, so the list stays put; otherwise the
                // first such row is pinned to the top with zero offset.
                if (position != -1) {
                    LinearLayoutManager mLayoutManager = (LinearLayoutManager) mRcv.getLayoutManager();
                    mLayoutManager.scrollToPositionWithOffset(position, 0);  //两个参数 第一个是定位的位置，第二个是偏移量
                }
            }
        });

        mSearch.setOnClickListener(new RealSearchView.onClickListener() {
            @Override
            public void dosearch(EditText editContext) {
                // An emptied box hides both the list and the no-data view and clears mComBeanList,
                // returning to the blank start state; the jump link comes back only for FROM_TYPE
                // 2.
                if (TextUtils.isEmpty(editContext.getText().toString())) {
                    mSidrbar.setVisibility(View.GONE);
                    mLlNodata.setVisibility(View.GONE);
                    mFlList.setVisibility(View.GONE);
                    mComBeanList.clear();
                    mAdpter.notifyData(mComBeanList, false);
                    if (from_type == 2) {
                        mTvJump.setVisibility(View.VISIBLE);
                    } else {
                        mTvJump.setVisibility(View.GONE);
                    }
                } else {
                    mTvJump.setVisibility(View.GONE);
                    mSidrbar.setVisibility(View.GONE);
                    isSearch = true;

                    doSearch(editContext.getText().toString());
                }
            }

            @Override
            public void dosearchAction(EditText editContext) {
                if (!TextUtils.isEmpty(editContext.getText().toString())) {
                    // This path checks connectivity before searching and shows its notice when
                    // offline; the other callback searches without that check.
                    if (NetStateUtils.isNetworkConnectedWithNotice(ApplyBindComActivity.this))
                        doSearch(editContext.getText().toString());
                }
            }

            @Override
            public void cancelClick() {

            }
        });
    }

    private void doSearch(final String com) {
        // Empty or one-character queries send no request, so typing a single letter leaves the
        // previous results on screen.
        if (com.length() < 2) return;
        mLatestQuery = com;
        Map<String, Object> map = new HashMap<>();
        map.put("likeName", com);
        // parkId is sent only when a park was passed in; otherwise the search is by name alone.
        if (mParksBean != null) {
            map.put("parkId", mParksBean.getId());
        }

        RequestUtils.postSearchCom(ApplyBindComActivity.this, new MyObserver<List<ComBean>>(ApplyBindComActivity.this, false) {
            @Override
            public void onSuccess(List<ComBean> response) {
                if (!com.equals(mLatestQuery)) return;
                // Results replace the old list; a null or empty response leaves mSearchList empty,
                // which below shows the no-data view instead of the list.
                mSearchList.clear();
                if (response != null && response.size() > 0) {
                    mSearchList.addAll(response);
                }
                mAdpter.notifyData(mSearchList, com);
                if (mSearchList.size() < 1) {
                    mLlNodata.setVisibility(View.VISIBLE);
                    mFlList.setVisibility(View.GONE);
                } else {
                    mLlNodata.setVisibility(View.GONE);
                    mFlList.setVisibility(View.VISIBLE);
                }

            }


            @Override
            public void onFailure(Throwable e, String errorMsg) {
                LogUtil.d("errorMsg", errorMsg);
            }


        }, map);
    }


    /**
     * Filters mComBeanList locally by substring match on the name, skipping entries already
     * present by equals; for example the query "ab" keeps "xaby" and "ab" but not "ba". The
     * outcome toggles the list and no-data views the same way doSearch does.
     */
    private void dosearchResult(String comName) {
        mSearchList.clear();
        for (int i = 0; i < mComBeanList.size(); i++) {
            if (mComBeanList.get(i).getName().contains(comName)) {
                if (!mSearchList.contains(mComBeanList.get(i))) {
                    mSearchList.add(mComBeanList.get(i));
                }
            }

        }
        mAdpter.notifyData(mSearchList, true);
        if (mSearchList.size() < 1) {
            mLlNodata.setVisibility(View.VISIBLE);
            mFlList.setVisibility(View.GONE);
        } else {
            mLlNodata.setVisibility(View.GONE);
            mFlList.setVisibility(View.VISIBLE);
        }
    }

    private void initView() {
        InparkTheamUtils.setImgRes(mIvIcon,R.mipmap.nodata_search,R.mipmap.nodata_search_golden);
        mAdpter = new ComListAdapter(ApplyBindComActivity.this, mComBeanList, new ComListAdapter.CallBack() {
            @Override
            public void itemClick(int position) {
                if (!NetStateUtils.isNetworkConnectedWithNotice(ApplyBindComActivity.this)) return;
                // A relation above zero means the company is not selectable; its message is shown
                // as a toast and nothing else happens.
                if (mSearchList.get(position).getRelation() > 0) {
                    MyToast.show(ApplyBindComActivity.this, mSearchList.get(position).getMessage());
                } else {
                    ComBean mIotbean = null;
                    if (isSearch) {
                        mIotbean = mSearchList.get(position);
                    } else {
                        mIotbean = mComBeanList.get(position);
                    }
                    // FROM_TYPE 3 hands the company back to the caller and closes; any other type
                    // opens ApplyBindComInfoActivity with both the park and the company.
                    if (from_type == 3) {
                        Intent intent = new Intent();
                        intent.putExtra("DATA", mIotbean);
                        setResult(RESULT_OK, intent);
                        finish();
                    } else {
                        startActivity(new Intent(ApplyBindComActivity.this, ApplyBindComInfoActivity.class).putExtra("PARKDATA", mParksBean)
                                .putExtra("DATA", mIotbean));
                    }


                }
            }
        });
        mRcv.setLayoutManager(new LinearLayoutManager(this));
        mRcv.setAdapter(mAdpter);
        if (from_type == 2) {
            mTvJump.setVisibility(View.VISIBLE);
        } else {
            mTvJump.setVisibility(View.GONE);
        }
    }

    private void initData() {
        // Selected parks show the cancel_foucs text in the 666666 style, others the foucs text in
        // the 007cc8 style.
        if (mParksBean.isSelected()) {
            mTvFocus.setText(getString(R.string.cancel_foucs));
            mTvFocus.setBackgroundResource(R.drawable.shape_stroke_conner_666666_4);
            mTvFocus.setTextColor(ContextCompat.getColor(ApplyBindComActivity.this, R.color._666666));
        } else {
            mTvFocus.setBackgroundResource(R.drawable.shape_stroke_conner_007cc8_4);
            mTvFocus.setTextColor(ContextCompat.getColor(ApplyBindComActivity.this, R.color._007cc8));
            mTvFocus.setText(getString(R.string.foucs));
        }
    }


    /**
     * Loads all companies of the park by id and passes a non-empty result to refreashData; a null
     * or empty response changes nothing on screen.
     */
    private void getData() {
        Map<String, Object> map = new HashMap<>();
        map.put("id", mParksBean.getId());
        RequestUtils.postGetComByPark(ApplyBindComActivity.this, new MyObserver<List<ComBean>>(ApplyBindComActivity.this, true) {
            @Override
            public void onSuccess(List<ComBean> response) {

                if (response != null && response.size() > 0) {
                    refreashData(response);
                }
            }


            @Override
            public void onFailure(Throwable e, String errorMsg) {
                LogUtil.d("errorMsg", errorMsg);
            }


        }, map);
    }


    /**
     * Copies only name and custId into a fresh ComBean per item and tags it with the upper-cased
     * first pinyin letter, or '#' when that is not A to Z. For example, a name whose pinyin starts
     * with "z" goes under "Z". Entries are appended to mComBeanList, not swapped in, then sorted
     * with pinyinComparator so rows of the same letter sit together.
     */
    private void refreashData(List<ComBean> response) {


        for (int i = 0; i < response.size(); i++) {

            ComBean comBean = new ComBean();

            // 汉字转换成拼音
            String pinyin = characterParser.getSelling(response.get(i).getName());
            String sortString = pinyin.substring(0, 1).toUpperCase();

            comBean.setName(response.get(i).getName());
            comBean.setCustId(response.get(i).getCustId());

            // 正则表达式，判断首字母是否是英文字母
            if (sortString.matches("[A-Z]")) {
                comBean.setLetters(sortString.toUpperCase());
            } else {
                comBean.setLetters("#");
            }
            mComBeanList.add(comBean);
        }

        // 根据a-z进行排序
        Collections.sort(mComBeanList, pinyinComparator);


        // Letters are gathered after sorting so the sidebar follows list order; lettersList is
        // never cleared, so later loads only add letters not yet seen.
        for (int i = 0; i < mComBeanList.size(); i++) {
            if (!lettersList.contains(mComBeanList.get(i).getLetters())) {
                lettersList.add(mComBeanList.get(i).getLetters());
            }
        }
        // 显示侧边栏的字母
        mSidrbar.refreash(lettersList.toArray(new String[lettersList.size()]));
        mSidrbar.setVisibility(View.VISIBLE);

        mAdpter.notifyData(mComBeanList, false);

    }


    @OnClick(R.id.tv_jump)
    public void onViewClicked() {
        // An already-followed park skips the request and switches at once; otherwise the park is
        // first followed, sending focus as true.
        if (mParksBean.isSelected()) {
            focusAndJump();
        } else {
            Map<String, Object> map = new HashMap<>();
            map.put("parkId", mParksBean.getId());
            map.put("focus", !mParksBean.isSelected());
            map.put("userType", "registered_user");
            RequestUtils.postFocus(ApplyBindComActivity.this, new MyObserver<Object>(ApplyBindComActivity.this, false) {
                @Override
                public void onSuccess(Object response) {
                    if (mParksBean.isSelected()) {
                        mParksBean.setSelected(false);
                        mTvFocus.setText(getString(R.string.cancel_foucs));
                        mTvFocus.setBackgroundResource(R.drawable.shape_stroke_conner_666666_4);
                        mTvFocus.setTextColor(ContextCompat.getColor(ApplyBindComActivity.this, R.color._666666));
                    } else {
                        focusAndJump();
                    }

                }

                @Override
                public void onFailure(Throwable e, String errorMsg) {
                    // A failed request shows the server message and leaves the user on this
                    // screen.
                    MyToast.show(ApplyBindComActivity.this, errorMsg);
                    LogUtil.d("errorMsg", errorMsg);
                }
            }, map);
        }
    }

    /**
     * Stores the park id in Constants.PARKID, calls refreash(true) and go(0) on MainActivity,
     * closes the ParkSelectActivity and ApplyBindComInfoActivity screens by name, then finishes
     * this one. MainActivity must be registered with ActivityManager, since the findActivity
     * result is cast and called without a null check.
     */
    private void focusAndJump() {
        Constants.PARKID = mParksBean.getId();
        MainActivity mainActivity = (MainActivity) ActivityManager.getInstance().findActivity(MainActivity.class);
        if (mainActivity != null) mainActivity.refreash(true);
        ActivityManager.getInstance().destoryActivityForName("ParkSelectActivity", true);
        ActivityManager.getInstance().destoryActivityForName("ApplyBindComInfoActivity", true);
        if (mainActivity != null) mainActivity.go(0);
        finish();
    }
}
