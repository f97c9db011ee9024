/*
 * Abstract base for a screen with a bottom tab bar. A subclass supplies an ordered map from tab
 * descriptors to content fragments plus a starting index. From these the class builds one tab view
 * per entry, keeps the content fragments in one container, and switches between them on a tap, by
 * index or by tab code. onCreate fills the lists that onBindView, the click handler and go() later
 * index. Position i in TAB_BEANS, ITEM_FRAGMENTS and BOT_ITEMS always refers to the same tab.
 */
package com.renralia.yq.bottom;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;

import cn.jpush.android.api.JPushInterface;

import com.renralia.yq.R;
import com.renralia.yq.base.BaseFrament;
import com.renralia.yq.bean.HomeNewBean;
import com.renralia.yq.common.Constants;
import com.renralia.yq.fragments.HomeTabFragment;
import com.renralia.yq.utils.BuriedPointsUtils;
import com.renralia.yq.utils.GlideUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public abstract class BaseBottomFragment extends BaseFrament implements View.OnClickListener {
    private final ArrayList<BottomTabBean> TAB_BEANS = new ArrayList<>();
    private final ArrayList<LinearLayout> BOT_ITEMS = new ArrayList<>();
    private final ArrayList<BottomItemFragment> ITEM_FRAGMENTS = new ArrayList<>();
    /**
     * Insertion order from the subclass decides tab positions. BottomTabBean has no equals or
     * hashCode, so each bean is a distinct key even when two of them share a code.
     */
    private final LinkedHashMap<BottomTabBean, BottomItemFragment> ITEMS = new LinkedHashMap<>();
    /**
     * Lookup by tab code; if two tabs share a code, the later fragment replaces the earlier one
     * here.
     */
    final HashMap<String, BottomItemFragment> FRAGMENTS = new HashMap<>();
    private int mCurrentFragment = 0;
    private int mIndexFrament = 0;
    private FragmentTransaction fm;
    LinearLayoutCompat mBottomBar = null;
    /**
     * The fragment to hide on the next switch. It starts at 0, so the first switch hides fragment
     * 0 if it has already been added.
     */
    private int lastFragmentIndex = 0;

    @Override
    public Object setLayout() {
        return R.layout.fragment_bottom;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final ItemBuilder builder = ItemBuilder.builder();

        // setItems runs before setIndexFragment, so a subclass can work out the start index while
        // building the items, as BottomFragment does with its weekly position.
        final LinkedHashMap<BottomTabBean, BottomItemFragment> items = setItems(builder);
        mCurrentFragment = mIndexFrament = setIndexFragment();

        ITEMS.putAll(items);

        for (Map.Entry<BottomTabBean, BottomItemFragment> item : ITEMS.entrySet()) {
            final BottomTabBean key = item.getKey();
            final BottomItemFragment value = item.getValue();
            FRAGMENTS.put(key.getTAB_CODE(), value);
            TAB_BEANS.add(key);
            ITEM_FRAGMENTS.add(value);
        }
    }

    /**
     * 创建底部Item对象
     */
    public abstract <T> void CreateItems(List<T> items);

    public abstract LinkedHashMap<BottomTabBean, BottomItemFragment> setItems(ItemBuilder builder);

    /**
     * Called only after setItems. The result must be a valid position, because onBindView
     * highlights that tab and shows its fragment.
     */
    public abstract int setIndexFragment();

    @Override
    public void onBindView(Bundle savedInstanceState, View view) {
        final int size = ITEMS.size();
        mBottomBar = (LinearLayoutCompat) view.findViewById(R.id.bottom_bar);

        for (int i = 0; i < size; i++) {
            // Inflating with mBottomBar as the root attaches the new view, so child i is the view
            // just added, provided the bar starts empty.
            LayoutInflater.from(getContext()).inflate(R.layout.item_bottom_icon_title, mBottomBar);
            LinearLayout item = (LinearLayout) mBottomBar.getChildAt(i);
            item.setTag(i);
            item.setOnClickListener(this);
            ImageView itemIcon = (ImageView) item.getChildAt(0);
            AppCompatTextView itemTitle = (AppCompatTextView) item.getChildAt(1);
            BottomTabBean bottomTabBean = TAB_BEANS.get(i);
            GlideUtils.disPlay(bottomTabBean.getIconUnchecked(), itemIcon, getActivity());
            itemTitle.setText(bottomTabBean.getTitle());
            if (i == mIndexFrament) {
                // The checked icon path gets ".gif" appended, for example "icons/home" becomes
                // "icons/home.gif". It is loaded through displayGifPath with the argument 1.
                GlideUtils.displayGifPath(bottomTabBean.getIconChecked() + ".gif", itemIcon, getActivity(), 1);
                // "CYYQ-APP".toLowerCase() is "cyyq-app". A matching client code picks
                // bottom_text_checked, and any other picks _ac8c40.
                itemTitle.setTextColor(ContextCompat.getColor(getActivity(), Constants.CLIENTCODE.equals("CYYQ-APP".toLowerCase()) ? R.color.bottom_text_checked : R.color._ac8c40));
            }
            BOT_ITEMS.add(item);
        }
        showCurrentFragment(mIndexFrament);
    }

    /**
     * Fragments are hidden and shown rather than replaced, so each keeps its views and state
     * across tab switches. A fragment is added only the first time it is shown. With no fragments
     * nothing happens. commitAllowingStateLoss lets the switch commit even after the activity has
     * saved its state.
     */
    private void showCurrentFragment(int position) {
        fm = getFragmentManager().beginTransaction();
        if (ITEM_FRAGMENTS.size() > 0) {
            if (ITEM_FRAGMENTS.get(lastFragmentIndex).isAdded()) {
                fm.hide(ITEM_FRAGMENTS.get(lastFragmentIndex));
            }
            if (!ITEM_FRAGMENTS.get(position).isAdded())
                fm.add(R.id.bottom_bar_fragment_container, ITEM_FRAGMENTS.get(position));
            fm.show(ITEM_FRAGMENTS.get(position)).commitAllowingStateLoss();
            lastFragmentIndex = position;
        }
    }

    /**
     * Returns every tab to its unchecked icon and to bottom_text_unchecked, whatever the client
     * code is.
     */
    private void resetColor() {
        int childCount = mBottomBar.getChildCount();
        for (int i = 0; i < childCount; i++) {
            LinearLayout item = (LinearLayout) mBottomBar.getChildAt(i);
            ImageView itemIcon = (ImageView) item.getChildAt(0);
            GlideUtils.disPlay(TAB_BEANS.get(i).getIconUnchecked(), itemIcon, getActivity());
            AppCompatTextView itemTitle = (AppCompatTextView) item.getChildAt(1);
            itemTitle.setTextColor(ContextCompat.getColor(getActivity(), R.color.bottom_text_unchecked));
        }
    }

    @Override
    public void onClick(View v) {
        // The tag is the tab position set in onBindView. The tab code is reported through
        // BuriedPointsUtils before the switch.
        final int tag = (int) v.getTag();
        BuriedPointsUtils.saveOrPush(TAB_BEANS.get(tag).getTAB_CODE(), null, getActivity());
        setIndex(((LinearLayout) v), tag);
    }


    /**
     * Also clears Constants.isToWeekly, so a BottomFragment created later starts on its given
     * index instead of the weekly tab.
     */
    private void setIndex(LinearLayout v, int index) {

        resetColor();

        ImageView itemIcon = (ImageView) v.getChildAt(0);
        GlideUtils.displayGifPath(TAB_BEANS.get(index).getIconChecked() + ".gif", itemIcon, getActivity(), 1);

        AppCompatTextView itemTitle = (AppCompatTextView) v.getChildAt(1);
        itemTitle.setTextColor(ContextCompat.getColor(getActivity(), Constants.CLIENTCODE.equals("CYYQ-APP".toLowerCase()) ? R.color.bottom_text_checked : R.color._ac8c40));
        mCurrentFragment = index;
        showCurrentFragment(mCurrentFragment);

        Constants.isToWeekly = false;
    }

    /**
     * index must be below BOT_ITEMS.size(), which is only filled once onBindView has run.
     */
    public void go(int index) {
        setIndex(BOT_ITEMS.get(index), index);
    }

    /**
     * Switches to the first tab whose code matches; an unknown code does nothing.
     */
    public void go(String code) {
        for (int i = 0; i < TAB_BEANS.size(); i++) {
            if (TAB_BEANS.get(i).getTAB_CODE().equals(code)) {
                go(i);
                break;
            }
        }

    }

    /**
     * Needs a tab with the chosen code that is backed by a HomeTabFragment. A missing code gives
     * null and the call throws.
     */
    public void refreashHome() {
        HomeTabFragment homeTabFragment = (HomeTabFragment) FRAGMENTS.get(
                Constants.CLIENTCODE.equals("CYYQ-APP".toLowerCase()) ? "p_home_page" : "p_kzt_page");
        homeTabFragment.refreashHome();
    }

    /**
     * Any result value leads to the same home refresh.
     */
    public void retryHomeOrFindLoading(int result) {
        refreashHome();
    }

    public void refreashUnreadCount() {
        HomeTabFragment homeTabFragment = (HomeTabFragment) FRAGMENTS.get(
                Constants.CLIENTCODE.equals("CYYQ-APP".toLowerCase()) ? "p_home_page" : "p_kzt_page");
        homeTabFragment.refreashUnreadCount();
    }

    /**
     * productCode must name a tab backed by a HomeTabFragment, as in refreashHome.
     */
    public void refreshTabFragmentByCode(String productCode, List<HomeNewBean> mList) {
        HomeTabFragment homeTabFragment = (HomeTabFragment) FRAGMENTS.get(productCode);
        homeTabFragment.refreashTabFragmentByCode(mList, productCode);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resets the push badge count to 0 each time this screen resumes.
        JPushInterface.setBadgeNumber(getActivity(), 0);
    }
}
