/*
 * Shows up to 15 shortcut functions in a five-column grid, built from HomeItemBean entries
 * converted into CommonlyUsedFuncsBean items. Each tap records a buried point, then requires a
 * network connection and a token. The last cell opens CommonFunctionActivity. Every other cell is
 * routed by its permissions code and forward type to login, a tip, a third-party jump or
 * WebActivity. list is shared with the adapter by reference, so refreash rebuilds it in place and
 * then notifies the adapter. getWebUrl fetches a URL from the server and may show a confirm dialog
 * before opening it.
 */
package com.renralia.yq.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renralia.yq.R;
import com.renralia.yq.activities.CommonFunctionActivity;
import com.renralia.yq.activities.LoginActivity;
import com.renralia.yq.adapter.CommonFunctionAdapter;
import com.renralia.yq.bean.FunctionBean;
import com.renralia.yq.bean.HomeItemBean;
import com.renralia.yq.bean.UrlBean;
import com.renralia.yq.bottom.BottomItemFragment;
import com.renralia.yq.common.Constants;
import com.renralia.yq.net.MyObserver;
import com.renralia.yq.net.NetConfig;
import com.renralia.yq.net.RequestUtils;
import com.renralia.yq.utils.BuriedPointsUtils;
import com.renralia.yq.utils.MyToast;
import com.renralia.yq.utils.NetStateUtils;
import com.renralia.yq.utils.ThirdServicesJumpUtils;
import com.renralia.yq.utils.UrlUtils;
import com.renralia.yq.web.WebActivity;
import com.renralia.yq.widget.popup.DialogManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeCommonFunctionFragment extends BottomItemFragment {
    @BindView(R.id.rcv)
    RecyclerView mRcv;
    /**
     * Backing list for the adapter. The click handler treats its final entry as the cell that
     * opens CommonFunctionActivity.
     */
    List<FunctionBean.CommonlyUsedFuncsBean> list = new ArrayList<>();
    private CommonFunctionAdapter mAdapter;
    /**
     * Set to true once refreash receives a non-empty list.
     */
    private boolean isRefreash = false;

    @Override
    public Object setLayout() {
        return R.layout.fragment_common_function;
    }


    @Override
    public void onBindView(Bundle savedInstanceState, View view) {
        // Binding comes before initView, which needs mRcv. initView comes before refreash, which
        // notifies mAdapter.
        mUnbinder = ButterKnife.bind(this, view);
        initView();

        if (mHomeItemBeanList != null && mHomeItemBeanList.size() > 0) {
            refreash(mHomeItemBeanList);
        }

    }

    private void initView() {
        mAdapter = new CommonFunctionAdapter(getActivity(), new CommonFunctionAdapter.CallBack() {
            @Override
            public void itemClick(int position) {

                // The tap is recorded before the network check, so it is logged even when offline.
                BuriedPointsUtils.saveOrPush(list.get(position).getFuncCode(), null, getActivity());
                if (!NetStateUtils.isNetworkConnectedWithNotice(getActivity())) {
                    return;
                }

                // With an empty NetConfig.TOKEN, every tap, including the last cell, opens
                // LoginActivity.
                if (TextUtils.isEmpty(NetConfig.TOKEN)) {
                    startActivity(LoginActivity.class);
                } else {
                    // With 15 entries, this final cell is the item refreash appended from the end
                    // of the source list.
                    if (position == list.size() - 1) {
                        if (TextUtils.isEmpty(NetConfig.TOKEN)) {
                            startActivity(LoginActivity.class);
                        } else {
                            startActivity(CommonFunctionActivity.class);
                        }
                    } else {
                        jumpSelection(position);
                    }
                }
            }
        }, list);
        // Five columns, so a full list of 15 cells fills three rows.
        mRcv.setLayoutManager(new GridLayoutManager(getActivity(), 5));
        mRcv.setAdapter(mAdapter);
    }


    /**
     * Posts parkId, extType and code to url. If the result's alertFlat is "true", a dialog shows
     * the server's title and content. Either button dismisses it and opens result's URL, but only
     * confirming also posts funcCode through postSetAtatus, whose outcome is ignored. Otherwise
     * the URL opens directly. A null result does nothing, and a failure shows errorMsg as a toast.
     */
    private void getWebUrl(String code, String extType, String url) {
        Map<String, Object> map = new HashMap<>();
        map.put("parkId", Constants.PARKID);
        map.put("extType", extType);
        map.put("code", code);
        RequestUtils.postGetFunctionUrl(getActivity(), new MyObserver<UrlBean>(getActivity(), true) {
            @Override
            public void onSuccess(UrlBean result) {
                if (result != null) {
                    if (result.getAlertFlat().equals("true")) {
                        DialogManager dialogManager = new DialogManager(true, result.getAlertTitle(), getString(R.string.i_known), result.getContent(), getString(R.string.cancel));
                        dialogManager.setOnSureArgsClick(new DialogManager.onSureArgsClick() {
                            @Override
                            public void onSureArgsClick(boolean mIsSure) {
                                dialogManager.dismiss();
                                if (mIsSure) {
                                    Map<String, Object> map = new HashMap<>();
                                    map.put("funcCode", code);
                                    RequestUtils.postSetAtatus(getActivity(), new MyObserver<Object>(getActivity(), false) {
                                        @Override
                                        public void onSuccess(Object result) {

                                        }

                                        @Override
                                        public void onFailure(Throwable e, String errorMsg) {

                                        }
                                    }, map);

                                }
                                Intent intent2 = new Intent(getActivity(), WebActivity.class);
                                intent2.putExtra("WEB", result.getUrl());
                                startActivity(intent2);

                            }
                        });
                        // The dialog is shown through the activity's support fragment manager
                        // under the tag "sure".
                        dialogManager.show(getActivity().getSupportFragmentManager(), "sure");

                    } else {
                        Intent intent = new Intent(getActivity(), WebActivity.class);
                        intent.putExtra("WEB", result.getUrl());
                        startActivity(intent);
                    }
                }
            }

            @Override
            public void onFailure(Throwable e, String errorMsg) {
                MyToast.show(getActivity(), errorMsg.toString());
            }
        }, url, map);
    }

    /**
     * Dispatches on the item's permissions string. "10" continues to getUrl and "13" opens login.
     * "11", "12" and "14" show tips, and only "14" passes true to showTip. Any other value does
     * nothing. extType here is the item's type (taken from forwardType), not its extType field.
     */
    private void jumpSelection(int position) {
        String code = list.get(position).getFuncCode();
        String extType = list.get(position).getType() + "";
        String permissions = list.get(position).getPermissions();
        if (permissions.equals("13")) {
            startActivity(LoginActivity.class);
        } else if (permissions.equals("11")) {
            showTip("\u60a8\u6682\u65e0\u8be5\u529f\u80fd\u4f7f\u7528\u6743\u9650\uff0c\u8bf7\u8054\u7cfb\u5f53\u524d\u56ed\u533a\u7ba1\u7406\u5458\u6388\u6743\u540e\u4f7f\u7528\u3002", false);
        } else if (permissions.equals("12")) {
            showTip("\u60a8\u6682\u65e0\u8be5\u529f\u80fd\u4f7f\u7528\u6743\u9650\uff0c\u8bf7\u8054\u7cfb\u60a8\u6240\u5728\u4f01\u4e1a\u7684\u7ba1\u7406\u5458\u6388\u6743\u540e\u4f7f\u7528\u3002", false);
        } else if (permissions.equals("10")) {
            getUrl(position, code, extType);
        } else if (permissions.equals("14")) {
            showTip("\u60a8\u6682\u65e0\u8be5\u529f\u80fd\u4f7f\u7528\u6743\u9650\uff0c\u8bf7\u5148\u8ba4\u8bc1\u4e3a\u5f53\u524d\u56ed\u533a\u7684\u4f01\u4e1a\u5458\u5de5", true);
        }
    }


    /**
     * extType "0" hands the code to ThirdServicesJumpUtils.jump. "1", "2" and "6" go to
     * jumpSelectTips with the item's URL and its separate extType field. "3" opens WebActivity.
     * Other values are ignored.
     */
    private void getUrl(int position, String code, String extType) {
        if (extType.equals("0")) {
            ThirdServicesJumpUtils.jump(code, getActivity());
        } else if (extType.equals("1") || extType.equals("2") || extType.equals("6")) {
            ThirdServicesJumpUtils.jumpSelectTips(list.get(position).getUrl(),
                    getActivity(), getFragmentManager(), code, extType, list.get(position).getExtType());
        } else if (extType.equals("3")) {
            Intent intent = new Intent(getActivity(), WebActivity.class);
            // No separator is added here: "token=" follows UrlUtils.getUrl's result directly, then
            // the token, Constants.URL_MARKET and the park id. With PARKID 0, the string ends
            // after URL_MARKET.
            String url = UrlUtils.getUrl(list.get(position).getUrl());
            intent.putExtra("WEB", url +
                    "token=" + NetConfig.TOKEN + Constants.URL_MARKET + (Constants.PARKID == 0 ? "" :
                    Constants.PARKID));
            startActivity(intent);
        }
    }

    /**
     * Clears list and rebuilds it from homeItemBeans, then notifies the adapter even when the
     * input is empty. Inputs of 14 or fewer are copied in order.
     */
    public void refreash(List<HomeItemBean> homeItemBeans) {
        list.clear();
        if (homeItemBeans.size() > 0) {
            isRefreash = true;
            for (int i = 0; i < homeItemBeans.size(); i++) {
                // once 14 entries are collected, the last source item is appended and the loop ends
                int position;
                // Example with 20 inputs: indexes 0 to 13 are copied. At i = 14 the list holds 14
                // entries, so index 19 is used instead, giving 15 entries.
                if (list.size() == 14) {
                    position = homeItemBeans.size() - 1;
                } else {
                    position = i;
                }
                HomeItemBean homeBean = homeItemBeans.get(position);
                FunctionBean.CommonlyUsedFuncsBean functionBean = new FunctionBean.CommonlyUsedFuncsBean();
                functionBean.setFuncCode(homeBean.getCode());
                functionBean.setFuncIconUrl(homeBean.getIcon());
                functionBean.setFuncName(homeBean.getTitle());
                functionBean.setExtType(homeBean.getExtType());
                functionBean.setUrl(homeBean.getUrl());
                functionBean.setPermissions(homeBean.getPermissions());
                // An empty forwardType becomes type 0. Any other value must parse as an integer,
                // or Integer.valueOf throws NumberFormatException.
                functionBean.setType(TextUtils.isEmpty(homeBean.getForwardType()) ? 0 : Integer.valueOf(homeBean.getForwardType()));
                list.add(functionBean);
                // Stops once the last source item has been added, whether reached in order or by
                // the jump above, so it is never added twice.
                if (position == homeItemBeans.size() - 1) {
                    break;
                }
            }

        }

        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void initEvents() {

    }

    @Override
    public void initData() {

    }

}
