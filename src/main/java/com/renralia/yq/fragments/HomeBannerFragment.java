/*
 * Shows a paged image carousel of home items, with an optional blurred backdrop behind it.
 * refreash fills two parallel lists: list holds the image URLs for the adapter, and mItemBeanList
 * holds the items at the same indexes. A click position therefore maps straight back to its item.
 * A tap is routed by the item's type: a third-party service jump, a web page (with a login check
 * and share data), or nothing. onBindView sizes the views from the screen width, sets up the
 * adapter and replays any inherited items. Listeners set in initEvents read the same two lists.
 */
package com.renralia.yq.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.listener.OnPageChangeListener;
import com.renralia.yq.R;
import com.renralia.yq.activities.LoginActivity;
import com.renralia.yq.bean.FunctionBean;
import com.renralia.yq.bean.HomeItemBean;
import com.renralia.yq.bean.UrlBean;
import com.renralia.yq.bottom.BottomItemFragment;
import com.renralia.yq.common.Constants;
import com.renralia.yq.net.MyObserver;
import com.renralia.yq.net.NetConfig;
import com.renralia.yq.net.RequestUtils;
import com.renralia.yq.utils.BuriedPointsUtils;
import com.renralia.yq.utils.GlideUtils;
import com.renralia.yq.utils.LogUtil;
import com.renralia.yq.utils.MyToast;
import com.renralia.yq.utils.NetStateUtils;
import com.renralia.yq.utils.ScreenUtils;
import com.renralia.yq.utils.ThirdServicesJumpUtils;
import com.renralia.yq.utils.UrlUtils;
import com.renralia.yq.web.WebActivity;
import com.renralia.yq.widget.IndicatorRl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeBannerFragment extends BottomItemFragment {
    @BindView(R.id.banner)
    Banner mBanner;
    @BindView(R.id.iv_bg)
    ImageView mIvBg;
    @BindView(R.id.iv_bg_transparent)
    ImageView mIvBgTransparent;
    @BindView(R.id.rl_bg)
    RelativeLayout mRlBg;

    /**
     * The adapter is built over this same list object, so refreash changes what it shows by
     * clearing and refilling it.
     */
    List<String> list = new ArrayList<>();
    List<HomeItemBean> mItemBeanList = new ArrayList<>();
    /**
     * True unless the one-argument constructor passes false. When true, the backdrop images are
     * shown, sized and updated on each page change.
     */
    private boolean isBanerTop = true;

    public HomeBannerFragment(){
    }

    public HomeBannerFragment(boolean isBanerTop){
        this.isBanerTop = isBanerTop;
    }

    @Override
    public Object setLayout() {
        return R.layout.item_home_type1;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initEvents() {
        // The click position indexes mItemBeanList, which refreash keeps in step with list.
        mBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(Object data, int position) {
                // The event is recorded before the network check, so taps made while offline are
                // still counted.
                Map<String, String> params = null;
                BuriedPointsUtils.saveOrPush("f_banner", params, getActivity());
                if (!NetStateUtils.isNetworkConnectedWithNotice(getActivity())) {
                    return;
                }

                String type = mItemBeanList.get(position).getType();
                // Type "4" does nothing. Type "5" needs a token, else it opens login. Any other
                // type, null included, opens a web page.
                if (!TextUtils.isEmpty(type) && type.equals("4")) {

                } else if(!TextUtils.isEmpty(type) && type.equals("5")){//三方服务跳转
                    if (TextUtils.isEmpty(NetConfig.TOKEN)) {
                        startActivity(LoginActivity.class);
                        return;
                    }
                    jumpSelection(position);
                } else {
                    Intent intent = new Intent(getActivity(), WebActivity.class);
                    String mUrl = mItemBeanList.get(position).getUrl();
                    // A positive activity id means the page needs login. Without a token the user
                    // is sent to login, and no banner action is reported.
                    int isLogin = mItemBeanList.get(position).getActivityId();
                    mUrl = UrlUtils.getUrl(mUrl);
                    if (isLogin > 0) {
                        if (TextUtils.isEmpty(NetConfig.TOKEN)) {
                            startActivity(LoginActivity.class);
                            return;
                        } else {
                            intent.putExtra("WEB", UrlUtils.formateUrlByparmas(mUrl));
                            intent.putExtra("SHARE_TITLE", mItemBeanList.get(position).getTitle());
                            intent.putExtra("SHARE_DES", mItemBeanList.get(position).getShareContent());
                            // The share link is the item's share URL plus URL_MARKET plus the park
                            // id. A park id of 0 adds nothing, while a park id of 12 adds "12".
                            intent.putExtra("SHARE_URL", UrlUtils.getUrl(mItemBeanList.get(position).getShareUrl()) + Constants.URL_MARKET + (Constants.PARKID == 0 ? "" : Constants.PARKID));
                            intent.putExtra("SHARE_ICON", mItemBeanList.get(position).getThumb());
                            intent.putExtra("SHARE", true);
                        }
                    } else {
                        intent.putExtra("WEB", mUrl + "token=" + NetConfig.TOKEN);
                    }
                    startActivity(intent);
                    // The click is reported to the server only on the web-page path, after the
                    // activity has started.
                    bannerAction(mItemBeanList.get(position).getId(), mItemBeanList.get(position).getType());
                }
            }
        });


        mBanner.addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Keeps the backdrop in step with the page now showing. list and the banner's data
                // are the same object, so the position is valid for it.
                if(isBanerTop) {
                    GlideUtils.showBg(list.get(position), mIvBg, getActivity(), 16);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }
        });
    }

    /**
     * The type is turned into a string by concatenation, so getUrl can compare it with string
     * codes.
     */
    private void jumpSelection(int position) {
        FunctionBean.CommonlyUsedFuncsBean dataObj = mItemBeanList.get(position).getBannerDataObj();
        String funcCode = dataObj.getFuncCode();
        String extType = dataObj.getType() + "";
        getUrl(position, funcCode, extType, dataObj);
    }

    /**
     * "0" calls jump with just the function code. "1", "2" and "6" go to jumpSelectTips with the
     * item URL and both type values. "3" opens a web page with the token and market/park suffix
     * added. Any other value does nothing.
     */
    private void getUrl(int position, String funcCode, String extType, FunctionBean.CommonlyUsedFuncsBean item) {
        if (extType.equals("0")) {
            ThirdServicesJumpUtils.jump(funcCode, getActivity());
        }
        else if (extType.equals("1")  || extType.equals("2")  || extType.equals("6") ) {
            ThirdServicesJumpUtils.jumpSelectTips(item.getUrl(), getActivity(), getFragmentManager(), funcCode, extType, item.getExtType());
        }
        else if (extType.equals("3")) {
            Intent intent = new Intent(getActivity(), WebActivity.class);
            String web = UrlUtils.getUrl(item.getUrl());
            intent.putExtra("WEB", web + "token=" + NetConfig.TOKEN + Constants.URL_MARKET + (Constants.PARKID == 0 ? "" : Constants.PARKID));
            startActivity(intent);
        }

    }

    private void getWebUrl(String code, String type, String apiPath) {
        Map<String, Object> parmas = new HashMap<>();
        parmas.put("parkId", Constants.PARKID);
        parmas.put("extType", type);
        parmas.put("code", code);
        RequestUtils.postGetFunctionUrl(getActivity(), new MyObserver<UrlBean>(getActivity(), true) {
            @Override
            public void onSuccess(UrlBean funcResult) {
                if (funcResult != null && funcResult.getUrl() != null) {
                    Intent intent = new Intent(getActivity(), WebActivity.class);
                    intent.putExtra("WEB", funcResult.getUrl());
                    startActivity(intent);
                }
            }

            @Override
            public void onFailure(Throwable e, String message) {
                MyToast.show(getActivity(), message.toString());
            }

        }, apiPath, parmas);
    }

    /**
     * Sends the banner id and type to the server. The result and any failure message are only
     * logged.
     */
    private void bannerAction(int id, String type) {
        Map<String, Object> parmas = new HashMap<>();
        parmas.put("id", id);
        parmas.put("type", type);
        RequestUtils.postBannerAction(getActivity(), new MyObserver<Object>(getActivity(), false) {
            @Override
            public void onSuccess(Object funcResult) {
              LogUtil.d("errorMsg", funcResult.toString());
            }

            @Override
            public void onFailure(Throwable e, String message) {
                LogUtil.d("errorMsg", message);
            }

        }, parmas);
    }


    @Override
    public void onBindView(Bundle savedInstanceState, View rootView) {
        mUnbinder = ButterKnife.bind(this, rootView);

        // Made transparent so the backdrop images behind the banner can show through.
        mBanner.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.transparent));

        // These casts rely on the banner sitting in a RelativeLayout and mRlBg in a LinearLayout
        // in the layout file.
        RelativeLayout.LayoutParams bangerLp = (RelativeLayout.LayoutParams) mBanner.getLayoutParams();
        LinearLayout.LayoutParams rlParams = (LinearLayout.LayoutParams) mRlBg.getLayoutParams();

        if(isBanerTop){
            mIvBg.setVisibility(View.VISIBLE);
            mIvBgTransparent.setVisibility(View.VISIBLE);

            // The backdrop height keeps a 375:252 shape. For example, a 1080 px wide screen gives
            // 1080 * 252 / 375 = 725 px (the integer division drops the fraction). Despite its
            // name, the variable holds that height.
            int screenWidth = ScreenUtils.getScreenWidth(getContext()) * 252 / 375;
            rlParams.height = screenWidth;
            rlParams.width = ScreenUtils.getScreenWidth(getContext());
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mIvBg.getLayoutParams();
            layoutParams.height = screenWidth;
            layoutParams.width = ScreenUtils.getScreenWidth(getContext());
            mIvBg.setLayoutParams(layoutParams);

            RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) mIvBgTransparent.getLayoutParams();
            layoutParams2.height = screenWidth;
            layoutParams2.width = ScreenUtils.getScreenWidth(getContext());
            mIvBgTransparent.setLayoutParams(layoutParams2);
        }else {
            mIvBg.setVisibility(View.GONE);
            mIvBgTransparent.setVisibility(View.GONE);
            // Without a backdrop, the container shrinks to the banner's own height.
            rlParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        }
        mRlBg.setLayoutParams(rlParams);

        int bannerHeight = 150;

        // The banner keeps a 343:150 shape within the screen width less 32 dp. For example, on a
        // 1080 px screen where 32 dp is 96 px, this gives (1080 - 96) * 150 / 343 = 430 px.
        bangerLp.height = (ScreenUtils.getScreenWidth(getContext()) - ScreenUtils.dp2px(getContext(), 32)) * bannerHeight / 343;
        mBanner.setLayoutParams(bangerLp);

        // Each page loads its URL through GlideUtils with default_banner as the fallback. The
        // lifecycle observer ties the banner to this fragment.
        mBanner.setAdapter(new BannerImageAdapter<String>(list) {
            @Override
            public void onBindView(BannerImageHolder holder, String data, int position, int size) {
                GlideUtils.disPlayWithDefault(data, holder.imageView, getActivity(), R.mipmap.default_banner);
            }
        }).addBannerLifecycleObserver(this)
                .setIndicator(new IndicatorRl(getActivity()));
        mBanner.setDatas(list);
        mBanner.start();

        // Replays items that were set on the inherited list before the view existed.
        if(mHomeItemBeanList!=null&&mHomeItemBeanList.size()>0){
            refreash(mHomeItemBeanList);
        }

    }

    /**
     * The caller must pass a non-null list. An empty list clears both lists and leaves the
     * backdrop unchanged. Both lists are rebuilt together, so a click index stays valid for
     * mItemBeanList.
     */
    public void refreash(List<HomeItemBean> homeItemBeanList) {
        list.clear();
        for (int i = 0; i < homeItemBeanList.size(); i++) {
            list.add(homeItemBeanList.get(i).getImage());
        }
        mItemBeanList.clear();
        mItemBeanList.addAll(homeItemBeanList);
        mBanner.setDatas(list);

        // The backdrop starts with the first image; later changes come from onPageSelected.
        if(isBanerTop && !list.isEmpty()){
            GlideUtils.showBg(list.get(0), mIvBg, getActivity(), 16);
        }

    }


}
