/*
 * Shows home-page function tiles as horizontally scrolling pages of images, and sends a tapped
 * tile to login, a permission tip, a third-party service or a web page. refreash copies the items
 * into list and mItemBeanList and sets isRefreash. The next initData runs sorData, which splits
 * list into pages of one to four items in listItems, then initView, which inflates one page layout
 * per group into mLlContent and wires its clicks. Each click maps its page and tile back to an
 * index in the flat item list for jumpSelection. With more than five items, scrolling slides the
 * mVLine indicator.
 */
package com.renralia.yq.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renralia.yq.R;
import com.renralia.yq.activities.LoginActivity;
import com.renralia.yq.bean.HomeItemBean;
import com.renralia.yq.bean.UrlBean;
import com.renralia.yq.bottom.BottomItemFragment;
import com.renralia.yq.common.Constants;
import com.renralia.yq.common.OnDelayClickListener;
import com.renralia.yq.net.MyObserver;
import com.renralia.yq.net.NetConfig;
import com.renralia.yq.net.RequestUtils;
import com.renralia.yq.utils.BuriedPointsUtils;
import com.renralia.yq.utils.GlideUtils;
import com.renralia.yq.utils.MyToast;
import com.renralia.yq.utils.NetStateUtils;
import com.renralia.yq.utils.ScreenUtils;
import com.renralia.yq.utils.ThirdServicesJumpUtils;
import com.renralia.yq.utils.UrlUtils;
import com.renralia.yq.web.WebActivity;
import com.renralia.yq.widget.MyHorizontalScrollView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeHItemFragment extends BottomItemFragment {
    @BindView(R.id.ll_content)
    LinearLayout mLlContent;
    @BindView(R.id.hsc)
    MyHorizontalScrollView mHsc;
    @BindView(R.id.v_line)
    View mVLine;
    @BindView(R.id.rl_line)
    RelativeLayout mRlLine;
    @BindView(R.id.ll_title)
    LinearLayout mLlTitle;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    /**
     * Layout params of the scroll indicator mVLine. They are captured in initView and changed by
     * the scroll listener, so they stay null until initView has run.
     */
    private RelativeLayout.LayoutParams mLayoutParams;
    /**
     * Full tile width in pixels: screen width minus 32dp, for example 343dp on a 375dp-wide
     * screen.
     */
    private int mW1;
    /**
     * Half tile width: screen width minus 40dp, halved, for example 167.5dp on a 375dp-wide
     * screen, which leaves room for a gap between two tiles.
     */
    private int mW2;
    /**
     * Items in display order, filled by refreash and split into pages by sorData.
     */
    private List<HomeItemBean> list = new ArrayList<>();
    /**
     * Pages built by sorData. Each inner list holds one to four consecutive items from list and is
     * drawn as one page by initView.
     */
    private List<List<HomeItemBean>> listItems = new ArrayList<>();
    /**
     * Number of full four-item pages ahead of the trailing smaller pages. It is set by sorData and
     * also read by initView to choose the layout of a two-item page.
     */
    int fourCount = 0;
    /**
     * list.size() % 4, which decides how the items left after the four-item pages are split.
     */
    private int mType;
    /**
     * Section code. "l_tile" shows the title header, adds a top margin to each page's bottom row
     * and sends taps to login when no token is held.
     */
    String code = "";
    String title = "";
    /**
     * Holds the same items as list, in the same order. jumpSelection reads the code, forward type
     * and permission from it by flat index.
     */
    private List<HomeItemBean> mItemBeanList = new ArrayList<>();
    /**
     * Set by refreash and consumed by initData, so the pages are rebuilt once per new data set.
     */
    private boolean isRefreash = false;


    public HomeHItemFragment() {
    }


    public HomeHItemFragment(String code, String title) {
        this.code = code;
        this.title = title;
    }

    @Override
    public Object setLayout() {
        return R.layout.item_home_type3;
    }


    @Override
    public void initEvents() {


        // Moves the indicator under the pager in step with the horizontal scroll. It relies on
        // initView having assigned mLayoutParams.
        mHsc.setOnScrolllistener(new MyHorizontalScrollView.onScrolllistener() {
            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {

                if (list.size() > 5) {


                    // Scroll progress, from 0 at the left end to 1 at the right end: scrollX
                    // divided by how far the content overhangs the viewport.
                    float arg = ((float) mHsc.getScrollX() / (mHsc.getChildAt(0).getMeasuredWidth() - mHsc.getWidth()));

                    // The indicator travels at most half of 80dp. For example, a halfway scroll
                    // (arg 0.5) gives a 20dp left margin.
                    int margin = (int) ((float) (arg * 0.5) * ScreenUtils.dp2px(getActivity(), 80));

                    mLayoutParams.leftMargin = margin;
                    mVLine.setLayoutParams(mLayoutParams);
                }


            }
        });
    }

    @Override
    public void initData() {

        // The flag is cleared first, so repeated initData calls do nothing until the next
        // refreash. sorData must run before initView because initView reads listItems and
        // fourCount.
        if (isRefreash) {
            isRefreash = false;
            sorData();

            initView();
        }

    }

    @Override
    public void onBindView(Bundle savedInstanceState, View mContent) {
        mUnbinder = ButterKnife.bind(this, mContent);

        // Both widths depend only on the screen width, so they are computed once when views are
        // bound, before any page is built.
        mW1 = ScreenUtils.getScreenWidth(getActivity()) - ScreenUtils.dp2px(getActivity(), 32);

        mW2 = (ScreenUtils.getScreenWidth(getActivity()) - ScreenUtils.dp2px(getActivity(), 40)) / 2;

        if (code.equals("l_tile")) {
            mLlTitle.setVisibility(View.VISIBLE);
            mTvTitle.setText(title);
        }

        // Items already held in mHomeItemBeanList are loaded through refreash. The pages
        // themselves are built on the next initData, which sees isRefreash set.
        if (mHomeItemBeanList != null && mHomeItemBeanList.size() > 0) {
            refreash(mHomeItemBeanList);
        }
    }

    private void initView() {

        // Captured here for the scroll listener, which adjusts its left margin.
        mLayoutParams = (RelativeLayout.LayoutParams) mVLine.getLayoutParams();

        // Clearing first makes a rebuild replace the previous pages instead of adding to them.
        mLlContent.removeAllViews();
        for (int i = 0; i < listItems.size(); i++) {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_home_h_type, null, false);
            ImageView mIvOne = view.findViewById(R.id.iv_one);
            ImageView mIvTwo = view.findViewById(R.id.iv_two);
            ImageView mIvThree = view.findViewById(R.id.iv_three);
            ImageView mIvFour = view.findViewById(R.id.iv_four);

            LinearLayout root = view.findViewById(R.id.ll_root);
            LinearLayout ll_bot = view.findViewById(R.id.ll_bot);

            // With fewer than five items, the single page gets 16dp padding on both sides.
            // Otherwise the first page gets 16dp left and 8dp right, the last page 16dp right
            // only, and middle pages 8dp right, so neighbouring pages sit 8dp apart.
            if (list.size() < 5) {
                root.setPadding(ScreenUtils.dp2px(getActivity(), 16), 0, ScreenUtils.dp2px(getActivity(), 16), 0);
            } else {
                if (i == 0) {
                    root.setPadding(ScreenUtils.dp2px(getActivity(), 16), 0, ScreenUtils.dp2px(getActivity(), 8), 0);
                } else if (i == listItems.size() - 1) {
                    root.setPadding(0, 0, ScreenUtils.dp2px(getActivity(), 16), 0);
                } else {
                    root.setPadding(0, 0, ScreenUtils.dp2px(getActivity(), 8), 0);
                }
            }


            // Tiles two and four are always half width with a 167.5:81 aspect ratio, for example
            // 81dp tall at 167.5dp wide.
            LinearLayout.LayoutParams imsg_2 = (LinearLayout.LayoutParams) mIvTwo.getLayoutParams();
            imsg_2.height = (int) ((mW2 * 81) / 167.5);
            imsg_2.width = mW2;
            mIvTwo.setLayoutParams(imsg_2);

            LinearLayout.LayoutParams imsg_4 = (LinearLayout.LayoutParams) mIvFour.getLayoutParams();
            imsg_4.height = (int) ((mW2 * 81) / 167.5);
            imsg_4.width = mW2;
            mIvFour.setLayoutParams(imsg_4);


            mIvOne.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams imsg_1 = (LinearLayout.LayoutParams) mIvOne.getLayoutParams();

            // A single-item page gets a full-width 343:81 banner with the item's full image and
            // the long placeholder. Any other page gets a half-width tile with the thumbnail and
            // the short placeholder.
            int defaultpic = R.mipmap.default_long;
            String url = listItems.get(i).get(0).getImage();
            if (listItems.get(i).size() == 1) {
                imsg_1.width = mW1;
                imsg_1.height = (mW1 * 81) / 343;
            } else {
                imsg_1.width = mW2;
                imsg_1.height = (int) ((mW2 * 81) / 167.5);
                defaultpic = R.mipmap.default_short;
                url = listItems.get(i).get(0).getThumb();
            }

            mIvOne.setLayoutParams(imsg_1);

            GlideUtils.disPlayWithConner(url, mIvOne, getActivity(), ScreenUtils.dp2px(getActivity(), 12), defaultpic);

            LinearLayout.LayoutParams imsg_3 = (LinearLayout.LayoutParams) mIvThree.getLayoutParams();

            // A two-item page is shown side by side only when the whole list has exactly two
            // items. Otherwise it is the trailing page of a larger set, and its second item goes
            // to the bottom row. For example, 6 items give pages [0-3] and [4,5], so item 5 sits
            // in mIvThree.
            if (listItems.get(i).size() == 2) {

                if (fourCount == 0 && list.size() != 5) {
                    mIvTwo.setVisibility(View.VISIBLE);
                    GlideUtils.disPlayWithConner(listItems.get(i).get(1).getThumb(), mIvTwo, getActivity(), ScreenUtils.dp2px(getActivity(), 12), R.mipmap.default_short);

                } else {
                    imsg_3.height = (int) ((mW2 * 81) / 167.5);
                    imsg_3.width = mW2;
                    ll_bot.setVisibility(View.VISIBLE);
                    mIvThree.setVisibility(View.VISIBLE);

                    GlideUtils.disPlayWithConner(listItems.get(i).get(1).getThumb(), mIvThree, getActivity(), ScreenUtils.dp2px(getActivity(), 12), R.mipmap.default_short);
                }

            }


            // Three items: two half-width thumbnails on top, and the third item's full image as a
            // full-width banner in the bottom row.
            if (listItems.get(i).size() == 3) {
                mIvTwo.setVisibility(View.VISIBLE);
                ll_bot.setVisibility(View.VISIBLE);
                mIvThree.setVisibility(View.VISIBLE);
                imsg_3.width = mW1;
                imsg_3.height = (mW1 * 81) / 343;
                GlideUtils.disPlayWithConner(listItems.get(i).get(1).getThumb(), mIvTwo, getActivity(), ScreenUtils.dp2px(getActivity(), 12), R.mipmap.default_short);
                GlideUtils.disPlayWithConner(listItems.get(i).get(2).getImage(), mIvThree, getActivity(), ScreenUtils.dp2px(getActivity(), 12), R.mipmap.default_short);

            }

            // Four items: a 2x2 grid of half-width thumbnails.
            if (listItems.get(i).size() == 4) {
                imsg_3.height = (int) ((mW2 * 81) / 167.5);
                imsg_3.width = mW2;

                GlideUtils.disPlayWithConner(listItems.get(i).get(1).getThumb(), mIvTwo, getActivity(), ScreenUtils.dp2px(getActivity(), 12), R.mipmap.default_short);
                GlideUtils.disPlayWithConner(listItems.get(i).get(2).getThumb(), mIvThree, getActivity(), ScreenUtils.dp2px(getActivity(), 12), R.mipmap.default_short);
                GlideUtils.disPlayWithConner(listItems.get(i).get(3).getThumb(), mIvFour, getActivity(), ScreenUtils.dp2px(getActivity(), 12), R.mipmap.default_short);
                ll_bot.setVisibility(View.VISIBLE);
                mIvTwo.setVisibility(View.VISIBLE);
                mIvThree.setVisibility(View.VISIBLE);
                mIvFour.setVisibility(View.VISIBLE);
            }

            // Applied after the branches because tile three's size depends on which of them ran.
            // For one item or a side-by-side pair it keeps the inflated size.
            mIvThree.setLayoutParams(imsg_3);

            // Pages in the l_tile section leave a 16dp gap above the bottom row.
            if (code.equals("l_tile")) {
                LinearLayout.LayoutParams ll_p = (LinearLayout.LayoutParams) ll_bot.getLayoutParams();
                ll_p.topMargin = ScreenUtils.dp2px(getActivity(), 16);
                ll_bot.setLayoutParams(ll_p);


            }


            // Each listener turns its tile back into a flat index: the item counts of all earlier
            // pages plus the tile's slot in this page. For example, 9 items give pages of 4, 3 and
            // 2, so tile three on the third page (its second item) maps to 4 + 3 + 1 = 8.
            final int position = i;
            mIvOne.setOnClickListener(new OnDelayClickListener() {
                @Override
                protected void onDelayClick(View view) {

                    int count = 0;

                    for (int j = 0; j < position; j++) {

                        count += listItems.get(j).size();
                    }
                    jumpSelection(count);
                }
            });


            mIvTwo.setOnClickListener(new OnDelayClickListener() {
                @Override
                protected void onDelayClick(View view) {

                    int count = 0;

                    for (int j = 0; j < position; j++) {

                        count += listItems.get(j).size();
                    }
                    count += 1;
                    jumpSelection(count);
                }
            });


            mIvThree.setOnClickListener(new OnDelayClickListener() {
                @Override
                protected void onDelayClick(View view) {

                    int count = 0;

                    for (int j = 0; j < position; j++) {

                        count += listItems.get(j).size();
                    }

                    // In a two-item page, tile three holds the second item (slot 1). In three- and
                    // four-item pages it holds the third item (slot 2).
                    if (listItems.get(position).size() == 2) {

                        count += 1;
                    } else {
                        count += 2;
                    }
                    jumpSelection(count);
                }
            });


            mIvFour.setOnClickListener(new OnDelayClickListener() {
                @Override
                protected void onDelayClick(View view) {

                    int count = 0;

                    for (int j = 0; j < position; j++) {

                        count += listItems.get(j).size();
                    }

                    // Tile four is made visible only on four-item pages, where it holds slot 3.
                    count += 3;
                    jumpSelection(count);

                }
            });


            mLlContent.addView(view);
        }


    }

    private void jumpSelection(int count) {

        // When offline, nothing happens beyond the network notice.
        if (!NetStateUtils.isNetworkConnectedWithNotice(getActivity())) {
            return;
        }

        // These fields are read from mItemBeanList, while the URL and ext type below come from
        // list. Both hold the same items in the same order, so count indexes either.
        String v_code = mItemBeanList.get(count).getCode();
        String forwardType = mItemBeanList.get(count).getForwardType();
        String permission = mItemBeanList.get(count).getPermissions();

        // The tap is recorded before the permission check, so denied taps are recorded too.
        BuriedPointsUtils.saveOrPush(v_code, null, getActivity());

        // Permission "13", or any l_tile item when no token is held, leads to login. "11", "12"
        // and "14" show different no-permission tips. Only "10" opens the function, chosen by
        // forward type. Other permission or forward-type values do nothing.
        if (permission.equals("13") || (code.equals("l_tile") && TextUtils.isEmpty(NetConfig.TOKEN))) {
            startActivity(LoginActivity.class);
        } else if (permission.equals("11")) {
            showTip("您暂无该功能使用权限，请联系当前园区管理员授权后使用。", false);
        } else if (permission.equals("12")) {
            showTip("您暂无该功能使用权限，请联系您所在企业的管理员授权后使用。", false);
        } else if (permission.equals("10")) {
            if (forwardType.equals("0")) {
                ThirdServicesJumpUtils.jump(v_code, getActivity());
            } else if (forwardType.equals("1") || forwardType.equals("2") || forwardType.equals("6")) {
                ThirdServicesJumpUtils.jumpSelectTips(list.get(count).getUrl(), getActivity(), getFragmentManager(), v_code, forwardType, list.get(count).getExtType());

            } else if (forwardType.equals("3")) {
                //商城功能
                Intent intent = new Intent(getActivity(), WebActivity.class);
                String url = UrlUtils.getUrl(list.get(count).getUrl());
                // The market URL is the item's URL passed through UrlUtils.getUrl, then the token,
                // Constants.URL_MARKET and the park id, which is left out when it is 0.
                intent.putExtra("WEB", url + "token=" + NetConfig.TOKEN + Constants.URL_MARKET + ((Constants.PARKID == 0) ? "" : Constants.PARKID));
                startActivity(intent);

            }
        } else if (permission.equals("14")) {
            showTip("您暂无该功能权限，请先认证为当前园区的企业员工", true);
        }
    }


    /**
     * 获取功能链接并打开对应H5页面
     */
    private void getWebUrl(String code, String extType, String function) {

        // Requests the function's URL for the current park and opens it in WebActivity. A null
        // response or null URL opens nothing, and a failure shows errorMsg as a toast.
        Map<String, Object> params = new HashMap<>();
        params.put("parkId", Constants.PARKID);
        params.put("extType", extType);
        params.put("code", code);

        RequestUtils.postGetFunctionUrl(getActivity(), new MyObserver<UrlBean>(getActivity(), true) {
            @Override
            public void onSuccess(UrlBean urlBean) {
                if (urlBean != null && urlBean.getUrl() != null) {
                    Intent intent = new Intent(getActivity(), WebActivity.class);
                    intent.putExtra("WEB", urlBean.getUrl());
                    startActivity(intent);
                }
            }

            @Override
            public void onFailure(Throwable e, String errorMsg) {
                MyToast.show(getActivity(), errorMsg.toString());
            }
        }, function, params);
    }


    /**
     * Splits list into pages for initView: full four-item pages first, then the remaining items as
     * one or two smaller pages. Totals of 1 to 4 make a single page, and 5 becomes pages of 3 and
     * 2. Above five, a remainder of 0 leaves only four-item pages, 1 ends with pages of 3 and 2, 2
     * ends with 2, and 3 ends with 3. For example, 9 items give [0-3], [4-6] and [7-8].
     */
    private void sorData() {

        mType = list.size() % 4;
        fourCount = 0;

        // A single item keeps fourCount at 0.
        if (list.size() == 1) {

        } else {

            // A remainder of 1 reserves five items for a 3 + 2 tail, so no page holds a lone item.
            // For example, 13 items give (13 - 5) / 4 = 2 full pages, then [8-10] and [11-12].
            // Exactly 4 items leave fourCount at 0.
            if (mType == 0 && list.size() > 4) {
                int count = list.size() / 4;
                fourCount = count;
            } else if (mType == 1) {
                int count = (list.size() - 5) / 4;
                fourCount = count;

            } else if (mType == 2) {

                int count = (list.size() - 2) / 4;

                fourCount = count;

            } else if (mType == 3) {

                int count = (list.size() - 3) / 4;

                fourCount = count;
            }
        }


        // One to four items form one page that holds list itself, and the indicator is hidden. An
        // empty list also matches no branch below, so listItems stays empty.
        if (fourCount == 0 && list.size() > 0 && list.size() < 5) {

            listItems.add(list);
            mRlLine.setVisibility(View.GONE);

        } else {

            // The indicator is shown only above five items. At exactly five it keeps its current
            // visibility.
            if (list.size() > 5) {

                mRlLine.setVisibility(View.VISIBLE);

                for (int i = 1; i <= fourCount; i++) {

                    List<HomeItemBean> listItem = new ArrayList<>();
                    listItem.add(list.get(i * 4 - 4));
                    listItem.add(list.get(i * 4 - 3));
                    listItem.add(list.get(i * 4 - 2));
                    listItem.add(list.get(i * 4 - 1));

                    listItems.add(listItem);

                }

            }



            // The tail starts right after the four-item pages, at index fourCount * 4.
            if (mType != 0) {
                List<HomeItemBean> listItem2 = new ArrayList<>();
                List<HomeItemBean> listItem3 = new ArrayList<>();

                listItem2.add(list.get(fourCount * 4));
                listItem2.add(list.get(fourCount * 4 + 1));

                if (mType == 1) {
                    listItem2.add(list.get(fourCount * 4 + 2));
                    listItem3.add(list.get(fourCount * 4 + 3));
                    listItem3.add(list.get(fourCount * 4 + 4));
                }

                if (mType == 3) {
                    listItem2.add(list.get(fourCount * 4 + 2));

                }

                listItems.add(listItem2);

                if (mType == 1) {
                    listItems.add(listItem3);
                }
            }


        }
    }


    /**
     * Replaces the data and marks it for a rebuild without touching views, so the pages change
     * only on the next initData.
     */
    public void refreash(List<HomeItemBean> list) {

        this.list.clear();
        // listItems must be cleared here because sorData only appends to it.
        listItems.clear();
        mItemBeanList.clear();
        mItemBeanList.addAll(list);
        for (int i = 0; i < list.size(); i++) {
            this.list.add(list.get(i));
        }

        isRefreash = true;
    }

}
