/*
 * Lists the colleagues of one enterprise in a park, paging them from the server into the list that
 * the adapter draws. The enterprise bean and park id arrive as the DATA and PARKID extras. Each
 * getData reply fills the list and also sets isAdmin from the current user's type. Pull-to-refresh
 * and load-more change currentPage before calling getData. An empty search restores paging, while
 * a non-empty one replaces the list with the search hits. Tapping a row opens a role popup, an
 * exit or delete confirmation, or an id card, depending on isAdmin and whether the row is the
 * user's own.
 */
package com.renralia.yq.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.renralia.yq.R;
import com.renralia.yq.adapter.MyBusinessColleaguesrAdapter;
import com.renralia.yq.base.BaseTitleActivity;
import com.renralia.yq.bean.BooleanBean;
import com.renralia.yq.bean.LoginBean;
import com.renralia.yq.bean.MyBusinessBean;
import com.renralia.yq.common.ActivityManager;
import com.renralia.yq.common.Constants;
import com.renralia.yq.net.MyObserver;
import com.renralia.yq.net.RequestUtils;
import com.renralia.yq.utils.InparkTheamUtils;
import com.renralia.yq.utils.MyToast;
import com.renralia.yq.utils.NetStateUtils;
import com.renralia.yq.utils.RefreshLayoutUtils;
import com.renralia.yq.widget.RealSearchView;
import com.renralia.yq.widget.popup.BotomBusinessPermissionPop;
import com.renralia.yq.widget.popup.DialogManager;
import com.renralia.yq.widget.popup.IdCardDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyBusinessColleaguesActivity extends BaseTitleActivity {


    @BindView(R.id.rcv)
    RecyclerView mRcv;
    @BindView(R.id.ll_nodata)
    LinearLayout mLlNodata;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.foot)
    ClassicsFooter mFoot;
    @BindView(R.id.tv_add)
    TextView mTvAdd;
    @BindView(R.id.search)
    RealSearchView mSearch;
    /**
     * Set once in onCreate from DATA; its customer id is sent as companyId in every request.
     */
    private MyBusinessBean.EnterprisesBean mBean;
    private int mParkId;
    List<LoginBean> list = new ArrayList<>();
    private MyBusinessColleaguesrAdapter mMyBusinessColleaguesrAdapter;
    /**
     * 1-based page index for getData; load-more raises it before the request and a failed load
     * lowers it again.
     */
    private int currentPage = 1;
    /**
     * Stays false until the first getData reply arrives.
     */
    private boolean isAdmin = false;

    @Override
    public int setLayout() {
        return R.layout.activity_my_business_colleagues;
    }

    @Override
    public String setTitle() {
        return null;
    }

    @Override
    public Activity setActivity() {
        return MyBusinessColleaguesActivity.this;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        mBean = (MyBusinessBean.EnterprisesBean) getIntent().getSerializableExtra("DATA");
        // A missing PARKID falls back to 0, which is then sent as-is.
        mParkId = getIntent().getIntExtra("PARKID", 0);
        // setTitle returns null, so the enterprise name is set as the title here instead.
        changeTitle(mBean.getName());
        // initView must run before getData, so that the adapter exists when the reply calls
        // refreash on it.
        initView();
        initEvents();
        getData(true);

    }

    /**
     * haveLoading is passed to MyObserver; the first load and an emptied search pass true, while
     * refresh and load-more pass false.
     */
    private void getData(boolean haveLoading) {
        Map<String, Object> params = new HashMap<>();
        params.put("parkId", mParkId);
        params.put("companyId", mBean.getCustId());
        params.put("currentPage", currentPage);
        params.put("pageSize", Constants.PAGESIZE);

        RequestUtils.postGetColleagues(this, new MyObserver<ColleaguesBean>(this, haveLoading) {
            @Override
            public void onFailure(Throwable e, String errorMsg) {
                // Both finish calls run whichever gesture started the request, so either indicator
                // stops.
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
                // Undoes the load-more increment so that the next attempt asks for the same page:
                // a failed page 3 sets currentPage back to 2, and the next load-more requests 3
                // again.
                if (currentPage != 1) {
                    currentPage--;
                }
                MyToast.show(MyBusinessColleaguesActivity.this, errorMsg.toString());

            }

            @Override
            public void onSuccess(ColleaguesBean bean) {
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
                // A page-1 reply replaces the list; later pages append to it.
                if (currentPage == 1) {
                    list.clear();
                }
                // Only a batch of fewer than 10 company users calls the footer helper, with the
                // current page number; a full batch of 10 skips it.
                if (null != bean && null != bean.getCompanyUsers() && bean.getCompanyUsers().size() < 10) {
                    RefreshLayoutUtils.setListFootShow(MyBusinessColleaguesActivity.this, mRefreshLayout, mFoot, currentPage);
                }
                // The current user is added only with page 1, so it sits at index 0 ahead of the
                // colleagues and is not repeated on later pages.
                if (currentPage == 1 && null != bean && null != bean.getCurrentUser()) {
                    list.add(bean.getCurrentUser());
                }
                if (null != bean && null != bean.getCompanyUsers() && bean.getCompanyUsers().size() > 0) {
                    list.addAll(bean.getCompanyUsers());
                }

                // isAdmin is recomputed on every page that carries a current user, from whether
                // that user's type contains company_admin, and the adapter is redrawn with that
                // flag after each reply.
                if (null != bean && null != bean.getCurrentUser()) {
                    isAdmin = bean.getCurrentUser().getType().contains("company_admin");
                }
                mMyBusinessColleaguesrAdapter.refreash(isAdmin);

            }


        }, params);
    }

    private void initEvents() {
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                currentPage = 1;
                mRefreshLayout.setEnableLoadMore(true);
                getData(false);
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                currentPage++;
                getData(false);
            }
        });
        mSearch.setOnClickListener(new RealSearchView.onClickListener() {
            @Override
            public void dosearch(EditText et) {
                // A non-empty query searches; clearing the box restores the first page of the
                // normal list and hides the no-data view that an empty search may have shown.
                if (!TextUtils.isEmpty(et.getText().toString())) {
                    doSearch(et.getText().toString());
                } else {
                    currentPage = 1;
                    mRefreshLayout.setEnableLoadMore(true);
                    mRefreshLayout.setVisibility(View.VISIBLE);
                    mLlNodata.setVisibility(View.GONE);
                    getData(true);
                }


            }

            @Override
            public void dosearchAction(EditText et) {
                if (TextUtils.isEmpty(et.getText().toString())) {
                    return;
                }

            }

            @Override
            public void cancelClick() {

            }
        });
    }

    /**
     * The search matches name or mobile within the same park and company and is not paged, so the
     * full result replaces the list.
     */
    private void doSearch(String search) {
        Map<String, Object> map = new HashMap<>();
        map.put("parkId", mParkId);
        map.put("nameAndMobile", search);
        map.put("companyId", mBean.getCustId());
        RequestUtils.postSearchColleagues(this, new MyObserver<List<LoginBean>>(this, true) {
            @Override
            public void onFailure(Throwable e, String errorMsg) {
                MyToast.show(MyBusinessColleaguesActivity.this, errorMsg.toString());


            }

            @Override
            public void onSuccess(List<LoginBean> bean) {
                RefreshLayoutUtils.setListFootShow(MyBusinessColleaguesActivity.this, mRefreshLayout, mFoot, currentPage);
                list.clear();
                // A null or empty result hides the list and shows the no-data view instead.
                if (null != bean && bean.size() > 0) {
                    mRefreshLayout.setVisibility(View.VISIBLE);
                    mLlNodata.setVisibility(View.GONE);

                    list.addAll(bean);
                } else {
                    mRefreshLayout.setVisibility(View.GONE);
                    mLlNodata.setVisibility(View.VISIBLE);
                }
                // isAdmin is not recomputed here; the value from the last getData reply is reused.
                mMyBusinessColleaguesrAdapter.refreash(isAdmin);

            }
        }, map);
    }

    private void initView() {
        InparkTheamUtils.setBtnBackRoundRes(mTvAdd);
        // The adapter receives this same list object, so later code changes it in place and then
        // notifies the adapter. The isAdmin passed here is still false; the real value reaches the
        // adapter later through refreash.
        mMyBusinessColleaguesrAdapter = new MyBusinessColleaguesrAdapter(this, list, new MyBusinessColleaguesrAdapter.CallBack() {
            @Override
            public void itemClick(final int position) {
                // Without a network connection, the tap only shows the helper's notice and nothing
                // opens.
                if (!NetStateUtils.isNetworkConnectedWithNotice(MyBusinessColleaguesActivity.this)) {
                    return;
                }
                // Rows are told apart by comparing their mobile with Constants.MOBILE. On its own
                // row, an admin gets the role popup in exit mode and anyone else gets the exit
                // confirmation. On another row, an admin gets the role popup in delete mode and
                // anyone else sees that colleague's id card.
                if (list.get(position).getMobile().equals(Constants.MOBILE) && isAdmin) {
                    showPermissionSelec(true, position);


                } else if (list.get(position).getMobile().equals(Constants.MOBILE) && !isAdmin) {

                    showExitDailog(position);


                } else if (isAdmin) {

                    showPermissionSelec(false, position);

                } else if (!isAdmin) {
                    showIdcard(list.get(position));
                }

            }
        }, isAdmin);
        mRcv.setLayoutManager(new LinearLayoutManager(this));
        mRcv.setAdapter(mMyBusinessColleaguesrAdapter);
    }

    /**
     * Falls back to the nickname when the name is empty. An empty birthday or profession becomes
     * the secrecy string, and an empty signature becomes a placeholder tip.
     */
    private void showIdcard(LoginBean loginBean) {
        String nickname = loginBean.getName();
        if (TextUtils.isEmpty(loginBean.getName())) {
            nickname = loginBean.getNickname();
        }
        IdCardDialog idCardDialog = new IdCardDialog(this,
                nickname,
                loginBean.getGender(),
                TextUtils.isEmpty(loginBean.getBirthday()) ? getString(R.string.secrecy) : loginBean.getBirthday(),
                TextUtils.isEmpty(loginBean.getSignature()) ? getString(R.string.signature_tips) : loginBean.getSignature(),
                loginBean.getHeadImgUrl(),
                TextUtils.isEmpty(loginBean.getProfessional()) ? getString(R.string.secrecy) : loginBean.getProfessional());
        // Not cancelable, so it can be closed only through its own controls.
        idCardDialog.setCancelable(false);
        idCardDialog.show(getSupportFragmentManager(), "idCardDialog");

    }

    /**
     * Confirms leaving the company; the sure button runs exitOrDelete on the same position and
     * then dismisses the dialog.
     */
    private void showExitDailog(final int position) {
        final DialogManager dialogManager = new DialogManager(this, getString(R.string.tips), getString(R.string.exit_tips));
        dialogManager.setOnSureClick(new DialogManager.onSureClick() {
            @Override
            public void onSureClick() {
                exitOrDelete(position);

                dialogManager.dismiss();
            }
        });
        dialogManager.show(getSupportFragmentManager(), "exit");
    }

    /**
     * Exit and delete are one request, built from the row's mobile, the park and the company.
     * Whether the row's mobile equals Constants.MOBILE decides if the reply is reported as an exit
     * or as a delete.
     */
    private void exitOrDelete(final int position) {
        Map<String, Object> map = new HashMap<>();
        map.put("mobile", list.get(position).getMobile());
        map.put("parkId", mParkId);
        map.put("companyId", mBean.getCustId());

        RequestUtils.postDeleteColleagues(this, new MyObserver<BooleanBean>(this, true) {
            @Override
            public void onFailure(Throwable e, String errorMsg) {

                MyToast.show(MyBusinessColleaguesActivity.this, errorMsg.toString());
            }


            @Override
            public void onSuccess(BooleanBean bean) {
                if (null != bean && bean.isResult()) {
                    // If ActivityManager finds an open MyBusinessListActivity, it is told to
                    // refreash so that it reflects the change.
                    MyBusinessListActivity mMyBusinessListActivity = (MyBusinessListActivity) ActivityManager.getInstance().findActivity(MyBusinessListActivity.class);
                    if (null != mMyBusinessListActivity) {
                        mMyBusinessListActivity.refreash();
                    }
                    // Leaving one's own company closes this screen; deleting someone else removes
                    // that row and redraws the whole list.
                    if (Constants.MOBILE.equals(list.get(position).getMobile())) {
                        MyToast.show(MyBusinessColleaguesActivity.this, "退出成功");
                        finish();
                    } else {
                        list.remove(position);
                        mMyBusinessColleaguesrAdapter.notifyDataSetChanged();
                        MyToast.show(MyBusinessColleaguesActivity.this, "删除成功");
                    }
                } else {
                    if (Constants.MOBILE.equals(list.get(position).getMobile())) {
                        MyToast.show(MyBusinessColleaguesActivity.this, "退出失败");
                    } else {
                        MyToast.show(MyBusinessColleaguesActivity.this, "删除失败");
                    }
                }
            }
        }, map);
    }

    /**
     * Same flow as showExitDailog but with delete wording; it is reached only from the role
     * popup's exit-or-delete action.
     */
    private void showDeleteDailog(final int position) {
        final DialogManager dialogManager = new DialogManager(this, getString(R.string.tips), getString(R.string.sure_delete_colleague));
        dialogManager.setOnSureClick(new DialogManager.onSureClick() {
            @Override
            public void onSureClick() {
                exitOrDelete(position);

                dialogManager.dismiss();
            }
        });
        dialogManager.show(getSupportFragmentManager(), "deiete");


    }

    /**
     * Opens the shared bottom popup preset with the row's current type. Choosing a type posts it
     * as userType for that row's mobile. The popup's exit-or-delete action goes to the exit dialog
     * when isExit is true and to the delete dialog otherwise.
     */
    private void showPermissionSelec(final boolean isExit, final int position) {
        BotomBusinessPermissionPop.getInstance().showBottomPopWindow(this, isExit, list.get(position).getType(), new BotomBusinessPermissionPop.OnItemClick() {
            @Override
            public void onSureClick(final String type) {
                Map<String, Object> map = new HashMap<>();
                map.put("mobile", list.get(position).getMobile());
                map.put("parkId", mParkId);
                map.put("companyId", mBean.getCustId());
                map.put("userType", type);
                RequestUtils.postUpdateColleagues(MyBusinessColleaguesActivity.this, new MyObserver<BooleanBean>(MyBusinessColleaguesActivity.this, true) {
                    @Override
                    public void onFailure(Throwable e, String errorMsg) {

                        MyToast.show(MyBusinessColleaguesActivity.this, errorMsg.toString());
                    }


                    @Override
                    public void onSuccess(BooleanBean bean) {
                        if (null != bean && bean.isResult()) {
                            // The local type changes only after the server returns a true result,
                            // so a failed update leaves the row showing its old role; only that
                            // item is redrawn.
                            list.get(position).setType(type);
                            mMyBusinessColleaguesrAdapter.notifyItemChanged(position);
                            MyToast.show(MyBusinessColleaguesActivity.this, "修改成功");
                        } else {
                            MyToast.show(MyBusinessColleaguesActivity.this, "修改失败");
                        }

                    }
                }, map);
            }

            @Override
            public void onExitOrDelete(String mobile) {
                if (isExit) {
                    showExitDailog(position);
                } else {
                    showDeleteDailog(position);
                }
            }
        });
    }

    @OnClick(R.id.tv_add)
    public void onViewClicked() {
        Intent intent = new Intent(this, AddColleaguesActivity.class);
        intent.putExtra("DATA", mBean);
        intent.putExtra("PARKID", mParkId);
        intent.putExtra("ISADMIN", isAdmin);
        startActivity(intent);
    }
}
