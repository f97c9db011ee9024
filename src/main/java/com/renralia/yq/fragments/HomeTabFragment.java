/*
 * Builds one bottom tab's page by turning a list of server layouts into child section fragments
 * stacked in vertical containers. The tab is identified by mProductCode, and its layouts are
 * picked from the HomeNewBean list given at construction, which is saved in onSaveInstanceState
 * and restored in onBindView. initData, refreashHome (pull-to-refresh or retry) and
 * refreashTabFragmentByCode all end in initSections, which replaces every section. On resume the
 * "my" tab also shows a profile header and the bean balance. Most actions first check the network,
 * and several send the user to login when no token is set.
 */
package com.renralia.yq.fragments;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.renralia.yq.R;
import com.renralia.yq.activities.LoginActivity;
import com.renralia.yq.activities.MainActivity;
import com.renralia.yq.activities.MsgActivity;
import com.renralia.yq.activities.ParkSelectActivity;
import com.renralia.yq.activities.PersonSetActivity;
import com.renralia.yq.bean.BeanDetail;
import com.renralia.yq.bean.CountBean;
import com.renralia.yq.bean.HomeNewBean;
import com.renralia.yq.bean.LayoutSortBean;
import com.renralia.yq.bottom.BottomItemFragment;
import com.renralia.yq.common.Code;
import com.renralia.yq.common.Constants;
import com.renralia.yq.net.MyObserver;
import com.renralia.yq.net.NetConfig;
import com.renralia.yq.net.RequestUtils;
import com.renralia.yq.utils.GlideUtils;
import com.renralia.yq.utils.LogUtil;
import com.renralia.yq.utils.MyToast;
import com.renralia.yq.utils.NetStateUtils;
import com.renralia.yq.utils.QrUtils;
import com.renralia.yq.utils.ScreenUtils;
import com.renralia.yq.utils.WxShareUtils;
import com.renralia.yq.web.WebParkActivity;
import com.renralia.yq.widget.BadgeView;
import com.renralia.yq.widget.DrawableTextView;
import com.renralia.yq.widget.HomeAddButtonView;
import com.renralia.yq.widget.LockableNestedScrollView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 通用 tab 页（首页 / 工作台 / 我的）：按服务端布局顺序加载各分区
 */
public class HomeTabFragment extends BottomItemFragment {
    @BindView(R.id.tv_zone)
    TextView mTvZone;
    @BindView(R.id.iv_arrow_down_)
    ImageView mIvArrow;
    @BindView(R.id.tv_introducton_park)
    TextView mTvIntroductonPark;
    @BindView(R.id.ll_content_home)
    LinearLayout mLlContent;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.ll_top)
    LinearLayout mLlTop;
    @BindView(R.id.ll_add)
    LinearLayout mLlAdd;
    @BindView(R.id.iv_notice)
    ImageView ivNotice;
    @BindView(R.id.badeview_notices)
    BadgeView badeviewNotices;
    @BindView(R.id.tv_retry)
    TextView mTvRetry;
    @BindView(R.id.ll_nonet)
    LinearLayout mLlNonet;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.iv_head)
    ImageView mIvHead;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_phone)
    TextView mTvPhone;
    @BindView(R.id.rl_my_top)
    RelativeLayout mRlMyTop;
    @BindView(R.id.V_top_status)
    View mVTopStatus;
    @BindView(R.id.tab_root)
    LinearLayout mTabRoot;
    @BindView(R.id.tv_change)
    DrawableTextView mTvChange;
    @BindView(R.id.iv_icon)
    ImageView mIvIcon;
    @BindView(R.id.tv_tips)
    TextView mTvTips;
    @BindView(R.id.ns)
    LockableNestedScrollView mNs;
    @BindView(R.id.ll_my_function)
    LinearLayout mLlMyFunction;
    @BindView(R.id.ll_my_top)
    LinearLayout mLlMyTop;
    @BindView(R.id.V_block)
    View VBlock;
    @BindView(R.id.ll_top_content)
    LinearLayout mLlTopContent;
    @BindView(R.id.tv_check_details)
    TextView mTvCheckDetails;
    /**
     * Shows the bean balance written by getBalance.
     */
    @BindView(R.id.tv_huidou)
    TextView mTvHuidou;

    /**
     * Selects which HomeNewBean's layouts this tab shows, and whether the "my" header appears.
     */
    private String mProductCode;
    private String mSubTitle;
    /**
     * Holds the whole tab list, not just this tab's entry, so all of it can be saved and picked
     * from again by product code.
     */
    private List<HomeNewBean> mList = new ArrayList<>();
    //当前分区 Fragment
    private List<BottomItemFragment> mSectionFragments = new ArrayList<>();
    //积分及小程序信息
    private BeanDetail mBeanDetail;
    /**
     * A new popup replaces this one on every showAddPop call.
     */
    private PopupWindow mAddPop;

    public HomeTabFragment() {
    }

    /**
     * The entries are added to the fragment's own list, so later changes to the caller's list
     * object do not reach it.
     */
    public HomeTabFragment(String productCode, String subTitle, List<HomeNewBean> list) {
        mProductCode = productCode;
        mSubTitle = subTitle;
        mList.addAll(list);
    }

    @Override
    public Object setLayout() {
        return R.layout.fragment_home_tab;
    }

    @Override
    public void onBindView(Bundle savedInstanceState, View view) {
        mUnbinder = ButterKnife.bind(this, view);
        // Restores only when mProductCode is null, which is the case after the no-argument
        // constructor. Values given to the other constructor take precedence over saved state.
        if (savedInstanceState != null && mProductCode == null) {
            //系统重建时取回本页的 tab
            mProductCode = savedInstanceState.getString("PRODUCTCODE");
            mSubTitle = savedInstanceState.getString("SUBTITLE");
            mList.addAll((List<HomeNewBean>) savedInstanceState.getSerializable("DATA"));
        }
        // Sets the spacer view to the status bar height so the content below it starts under the
        // bar.
        mVTopStatus.getLayoutParams().height = ScreenUtils.getTopStatusBarHeight(getActivity());
        mTvTitle.setText(mSubTitle);
        if (isMyPage()) {
            //我的：显示头部，隐藏园区选择与“+”
            mRlMyTop.setVisibility(View.VISIBLE);
            VBlock.setVisibility(View.VISIBLE);
            mTvZone.setVisibility(View.GONE);
            mIvArrow.setVisibility(View.GONE);
            mTvIntroductonPark.setVisibility(View.GONE);
            mLlAdd.setVisibility(View.GONE);
        } else {
            mRlMyTop.setVisibility(View.GONE);
            VBlock.setVisibility(View.GONE);
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("PRODUCTCODE", mProductCode);
        outState.putString("SUBTITLE", mSubTitle);
        // Stored as a fresh ArrayList under "DATA" and read back with an unchecked cast in
        // onBindView.
        outState.putSerializable("DATA", new ArrayList<>(mList));
    }

    @Override
    public void initEvents() {
        // Only pull-to-refresh is enabled, and each pull calls refreashHome.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreashHome();
            }
        });
    }

    @Override
    public void initData() {
        mTvZone.setText(Constants.PARK_NAME);
        // With no network, no sections are built and checkNet shows the no-network panel; tv_retry
        // later calls refreashHome.
        if (checkNet()) {
            initSections(getAppLayouts(mList, mProductCode));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // mLlContent is bound in onBindView, so while it is null nothing is refreshed.
        if (mLlContent == null) {
            return;
        }
        mTvZone.setText(Constants.PARK_NAME);
        refreashUnreadCount();
        if (isMyPage()) {
            refreashMy();
            getBalance();
        }
    }

    @OnClick({R.id.tv_zone, R.id.iv_arrow_down_, R.id.ll_select, R.id.tv_change, R.id.tv_introducton_park, R.id.ll_add,
            R.id.badeview_notices, R.id.tv_retry, R.id.iv_head, R.id.tv_name, R.id.tv_check_details})
    public void onViewClicked(View view) {
        // Retry is handled before the general network check so that it goes through checkNet,
        // which also toggles the no-network panel. Other clicks only use NetStateUtils and leave
        // the panel unchanged.
        if (view.getId() == R.id.tv_retry) {
            if (checkNet()) {
                refreashHome();
            }
            return;
        }
        if (!NetStateUtils.isNetworkConnectedWithNotice(getActivity())) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_zone:
            case R.id.iv_arrow_down_:
            case R.id.ll_select:
            case R.id.tv_change:
                //切换园区：首页先由 MainActivity 定位核对城市，再打开园区选择
                if ("p_home_page".equals(mProductCode)) {
                    ((MainActivity) getActivity()).initLocationEvents();
                    break;
                }
                Intent parkIntent = new Intent(getActivity(), ParkSelectActivity.class);
                parkIntent.putExtra("FROM_TYPE", 5);
                parkIntent.putExtra("PRODUCTCODE", mProductCode);
                startActivity(parkIntent);
                break;
            case R.id.tv_introducton_park:
                toParkIntroduce();
                break;
            case R.id.ll_add:
                showAddPop();
                break;
            case R.id.badeview_notices:
                if (TextUtils.isEmpty(NetConfig.TOKEN)) {
                    startActivity(LoginActivity.class);
                } else {
                    startActivity(MsgActivity.class);
                }
                break;
            case R.id.iv_head:
            case R.id.tv_name:
                // The header click checks Constants.LOGINBEAN, while the message and details
                // clicks check NetConfig.TOKEN, so the two tests depend on different values.
                if (Constants.LOGINBEAN == null) {
                    startActivity(LoginActivity.class);
                } else {
                    startActivity(PersonSetActivity.class);
                }
                break;
            case R.id.tv_check_details:
                //积分明细在小程序里
                if (TextUtils.isEmpty(NetConfig.TOKEN)) {
                    startActivity(LoginActivity.class);
                } else if (mBeanDetail != null) {
                    WxShareUtils.toWxMiniP(getActivity(), mBeanDetail.getPath(), mBeanDetail.getGhId());
                }
                break;
        }
    }

    /**
     * 重新加载本 tab 的布局
     */
    public void refreashHome() {
        if (mLlContent == null) {
            return;
        }
        // finishRefresh is still called here so a pull that led to this call ends its refresh
        // indicator.
        if (!checkNet()) {
            mRefreshLayout.finishRefresh();
            return;
        }
        mTvZone.setText(Constants.PARK_NAME);
        refreashUnreadCount();
        if (isMyPage()) {
            refreashMy();
            getBalance();
        }
        Map<String, Object> params = new HashMap<>();
        params.put("parkId", Constants.PARKID);
        // The lower-cased literal is "cyyq-app", so this branch runs only when
        // Constants.CLIENTCODE equals that exact string. It requests this tab's layout by
        // productCode and builds from it directly. Any other client code fetches the full tab list
        // and goes through refreashTabFragmentByCode.
        if (Constants.CLIENTCODE.equals("CYYQ-APP".toLowerCase())) {
            params.put("productCode", mProductCode);
            RequestUtils.postGetHomeLayout(getActivity(), new MyObserver<LayoutSortBean>(getActivity()) {
                @Override
                public void onSuccess(LayoutSortBean layoutSortBean) {
                    // Both callbacks call finishRefresh first, so the indicator stops whether or
                    // not the result is usable. A null result leaves the current sections in
                    // place.
                    mRefreshLayout.finishRefresh();
                    if (layoutSortBean != null) {
                        initSections(layoutSortBean.getAppLayouts());
                    }
                }

                @Override
                public void onFailure(Throwable e, String errorMsg) {
                    mRefreshLayout.finishRefresh();
                    MyToast.show(getActivity(), errorMsg);
                }
            }, params);
        } else {
            //其他角色的 tab 来自 v2 布局
            RequestUtils.postGetHomeLayout2(getActivity(), new MyObserver<List<HomeNewBean>>(getActivity()) {
                @Override
                public void onSuccess(List<HomeNewBean> result) {
                    mRefreshLayout.finishRefresh();
                    if (result != null) {
                        // Replaces mList with the returned list and picks this tab's layouts by
                        // mProductCode. If no entry matches, every section is removed.
                        refreashTabFragmentByCode(result, mProductCode);
                    }
                }

                @Override
                public void onFailure(Throwable e, String errorMsg) {
                    mRefreshLayout.finishRefresh();
                    MyToast.show(getActivity(), errorMsg);
                }
            }, params);
        }
    }

    /**
     * 未读消息数
     */
    public void refreashUnreadCount() {
        if (badeviewNotices == null) {
            return;
        }
        // Without a token no request is made and the badge is cleared.
        if (TextUtils.isEmpty(NetConfig.TOKEN)) {
            showUnreadCount(0);
            return;
        }
        RequestUtils.postGetUnreadMsgCount(getActivity(), new MyObserver<CountBean>(getActivity()) {
            @Override
            public void onSuccess(CountBean countBean) {
                // A null result is shown as zero unread messages.
                showUnreadCount(countBean == null ? 0 : countBean.getCount());
            }

            @Override
            public void onFailure(Throwable e, String errorMsg) {
                // A failure only logs, so the last count shown stays on screen.
                LogUtil.d("errorMsg", errorMsg);
            }
        });
    }

    /**
     * 用新的 tab 列表重建本页分区（切换园区后）
     */
    public void refreashTabFragmentByCode(List<HomeNewBean> list, String code) {
        // mList is updated even before the view exists, so a later build reads the new list.
        mList.clear();
        mList.addAll(list);
        if (mLlContent == null) {
            return;
        }
        mTvZone.setText(Constants.PARK_NAME);
        initSections(getAppLayouts(mList, code));
    }

    private boolean isMyPage() {
        // Either of two product codes counts as the "my" page.
        return Code.P_ME_PAGE.equals(mProductCode) || Code.P_WD_PAGE.equals(mProductCode);
    }

    private boolean checkNet() {
        boolean isConnected = NetStateUtils.isNetworkConnectedWithNotice(getActivity());
        mLlNonet.setVisibility(isConnected ? View.GONE : View.VISIBLE);
        return isConnected;
    }

    /**
     * A linear search that returns the layouts of the first entry whose product code equals code.
     * A null layout list and a missing entry both give an empty list, so initSections then only
     * clears the page.
     */
    private List<HomeNewBean.AppLayoutsBean> getAppLayouts(List<HomeNewBean> list, String code) {
        for (int i = 0; i < list.size(); i++) {
            if (code.equals(list.get(i).getProductCode())) {
                return list.get(i).getAppLayouts() == null ? new ArrayList<>() : list.get(i).getAppLayouts();
            }
        }
        return new ArrayList<>();
    }

    /**
     * 按布局顺序创建分区，每个分区一个 FrameLayout
     */
    private void initSections(List<HomeNewBean.AppLayoutsBean> layouts) {
        // Old sections are removed in the same transaction that adds the new ones, so the swap is
        // committed once.
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        for (int i = 0; i < mSectionFragments.size(); i++) {
            ft.remove(mSectionFragments.get(i));
        }
        mSectionFragments.clear();
        // Both containers are emptied because L_MINE_LAYOUT sections go into mLlMyFunction and all
        // others go into mLlContent.
        mLlContent.removeAllViews();
        mLlMyFunction.removeAllViews();

        for (int i = 0; i < layouts.size(); i++) {
            HomeNewBean.AppLayoutsBean layout = layouts.get(i);
            // isFirst is true only for index 0, so only a section at the very top receives it.
            BottomItemFragment fragment = createSection(layout, i == 0);
            // An unknown layout code gives null; it is logged and skipped, and the remaining
            // sections keep their order.
            if (fragment == null) {
                LogUtil.d("layoutCode", layout.getLayoutCode());
                continue;
            }
            fragment.setData(layout.getData());
            fragment.setTypeName(layout.getLayoutName());
            // The agency-task section also receives the data through setUrlData, but only when the
            // list is non-empty.
            if (fragment instanceof HomeAgencyTaskFragment && layout.getData().size() > 0) {
                ((HomeAgencyTaskFragment) fragment).setUrlData(layout.getData());
            }
            FrameLayout frameLayout = new FrameLayout(mContext);
            // Each container gets a generated id so the transaction can add a fragment to it.
            // View.generateViewId values do not collide with ids from resources.
            frameLayout.setId(View.generateViewId());
            LinearLayout parent = Code.L_MINE_LAYOUT.equals(layout.getLayoutCode()) ? mLlMyFunction : mLlContent;
            parent.addView(frameLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            ft.add(frameLayout.getId(), fragment);
            mSectionFragments.add(fragment);
        }
        // commitAllowingStateLoss lets a rebuild commit even after state was saved, for example
        // from a late network callback. The cost is that such a change can be lost if the activity
        // is recreated.
        ft.commitAllowingStateLoss();
    }

    /**
     * Maps each layout code to a new section fragment, with several codes sharing one type.
     * HomeHImageFragment is built with a different second argument for each of its two codes, and
     * unknown codes return null.
     */
    private BottomItemFragment createSection(HomeNewBean.AppLayoutsBean layout, boolean isFirst) {
        String name = layout.getLayoutName();
        switch (layout.getLayoutCode()) {
            case Code.L_BANNER_SERVICES:
                //banner 在第一个时置顶显示背景
                return new HomeBannerFragment(isFirst);
            case Code.L_ANNOUNCEMENT_SERVICES:
                return new HomeNoticeFragment();
            case Code.L_USER_SERVICES:
            case Code.L_ZSYG_USER_SERVICES:
                return new HomeCommonFunctionFragment();
            case Code.L_TILE:
                return new HomeHItemFragment(layout.getLayoutCode(), name);
            case Code.L_ACTIVITY:
                //园区活动横向列表
                return new HomeZoneActtivityFragment();
            case Code.L_PARK_RECOMMEND:
                return new HomeHImageFragment(name, 1);
            case Code.L_SHARING_OFFICE:
                return new HomeHImageFragment(name, 2);
            case Code.L_INFORMATION_SERVICES:
                return new HomeServiceInformationFragment();
            case Code.L_ENTERPRISEWALL_SERVICES:
            case Code.L_ENTERPRISE_PROMOTION:
                return new HomeComWallNewFragment(name);
            case Code.L_ECOLOGICAL_SERVICES:
                return new HomeEcologicalFragment();
            case Code.L_ENTERPRISE_SERVICE:
            case Code.L_COMPANY_SERVICES:
                return new HomeEnterpriseServiceFragment(name);
            case Code.L_NOT_DONE_TASK:
                return new HomeAgencyTaskFragment();
            case Code.L_APPROVAL_SERVICES:
                return new HomeApprovalFragment();
            case Code.L_HOME_ACC_SYSTEM:
                return new HomeAcessCodeFragment();
            case Code.L_MINE_LAYOUT:
                return new HomeMyFunctionFragment();
            case Code.L_FIND_PAGE:
                return new FindFragment();
            case Code.L_BI_LAYOUT:
                return new CockPitFragment();
            case Code.L_RENT_ORGAN:
                //租售机构：整页 H5
                return new HomeFragmentWeb();
            default:
                return null;
        }
    }

    private void showUnreadCount(int count) {
        ivNotice.setImageResource(count > 0 ? R.mipmap.icon_notice_unread : R.mipmap.icon_notice_read);
        // Example: a count of 0 shows the read icon and empty text, 5 shows "5", and 150 shows
        // "99+".
        badeviewNotices.setText(count > 0 ? (count > 99 ? "99+" : String.valueOf(count)) : "");
    }

    /**
     * 我的：头像、昵称、手机号（同 MyFragment）
     */
    private void refreashMy() {
        // Reads the cached Constants.LOGINBEAN without any request. When logged out, the phone is
        // hidden, the name shows the login/register text, and the head view gets an empty URL with
        // the icon_head fallback.
        if (Constants.LOGINBEAN != null) {
            GlideUtils.disPlayWithCircleDefautBg(Constants.LOGINBEAN.getHeadImgUrl(), mIvHead, getActivity(), R.mipmap.icon_head);
            mTvName.setText(Constants.LOGINBEAN.getNickname());
            mTvPhone.setText(Constants.LOGINBEAN.getMobile());
            mTvPhone.setVisibility(View.VISIBLE);
        } else {
            mTvPhone.setVisibility(View.GONE);
            GlideUtils.disPlayWithCircleDefautBg("", mIvHead, getActivity(), R.mipmap.icon_head);
            mTvName.setText(getString(R.string.login_register));
        }
    }

    /**
     * 我的：惠豆余额
     */
    private void getBalance() {
        // Without a token the balance reads 0 and mBeanDetail is cleared.
        if (TextUtils.isEmpty(NetConfig.TOKEN)) {
            mBeanDetail = null;
            mTvHuidou.setText("0");
            return;
        }
        RequestUtils.postGetBalance(getActivity(), new MyObserver<BeanDetail>(getActivity()) {
            @Override
            public void onSuccess(BeanDetail beanDetail) {
                mBeanDetail = beanDetail;
                // A null result shows 0 but also stores null, so a later details click does
                // nothing.
                mTvHuidou.setText(String.valueOf(beanDetail == null ? 0 : beanDetail.getPoint()));
            }

            @Override
            public void onFailure(Throwable e, String errorMsg) {
                LogUtil.d("errorMsg", errorMsg);
            }
        });
    }

    private void toParkIntroduce() {
        Intent intent = new Intent(getActivity(), WebParkActivity.class);
        intent.putExtra("PARKID", Constants.PARKID);
        intent.putExtra("FROM", 1);
        startActivity(intent);
    }

    /**
     * “+”菜单：扫一扫、园区介绍
     */
    private void showAddPop() {
        HomeAddButtonView addButtonView = new HomeAddButtonView(getActivity());
        // The focusable flag, the transparent background and outside-touchable together let a tap
        // outside the popup dismiss it.
        mAddPop = new PopupWindow(addButtonView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mAddPop.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mAddPop.setOutsideTouchable(true);
        addButtonView.setOnItemClickListener(new HomeAddButtonView.onItemClickListener() {
            @Override
            public void onScanClick() {
                // Each menu item dismisses the popup before it acts.
                mAddPop.dismiss();
                QrUtils.getScanResult(getFragmentManager(), getActivity(), null);
            }

            @Override
            public void onIntroduceClick() {
                mAddPop.dismiss();
                toParkIntroduce();
            }
        });
        // Shown as a dropdown anchored below the "+" button.
        mAddPop.showAsDropDown(mLlAdd);
    }
}
