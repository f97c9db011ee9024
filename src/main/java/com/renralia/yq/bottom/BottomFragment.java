/*
 * Concrete bottom-tab screen built from a list of home entries. Each entry becomes one tab, and
 * its product code chooses the content fragment. The screen starts on the index given to the
 * constructor, or on the weekly tab when Constants.isToWeekly is set.
 */
package com.renralia.yq.bottom;

import android.text.TextUtils;

import com.renralia.yq.bean.HomeNewBean;
import com.renralia.yq.common.Constants;
import com.renralia.yq.fragments.HomeReportFragment;
import com.renralia.yq.fragments.HomeTabFragment;
import com.renralia.yq.fragments.HouseResourcesFragment;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class BottomFragment extends BaseBottomFragment {
    List<HomeNewBean> mList;
    private int currentIndex = 0;
    /**
     * Position of the weekly entry, written by setItems. It stays 0 when no entry has the weekly
     * code and holds the last position when several do.
     */
    int weekly = 0;

    public BottomFragment() {
        mList = new ArrayList<>();
    }

    /**
     * Copies the entries into its own list, so later changes to the caller's list do not change
     * the tabs.
     */
    public BottomFragment(List<HomeNewBean> list, int currentIndex) {
        mList = new ArrayList<>();
        this.currentIndex = currentIndex;
        mList.clear();
        mList.addAll(list);
    }

    @Override
    public <T> void CreateItems(List<T> items) {

    }

    @Override
    public LinkedHashMap<BottomTabBean, BottomItemFragment> setItems(ItemBuilder builder) {
        final LinkedHashMap<BottomTabBean, BottomItemFragment> items = new LinkedHashMap<>();

        for (int i = 0; i < mList.size(); i++) {
            if ("p_weekly_page".equals(mList.get(i).getProductCode())) {
                weekly = i;
                HomeReportFragment homeReportFragment = new HomeReportFragment(mList.get(i));
                // The active icon becomes the checked icon and the product icon the unchecked one.
                items.put(new BottomTabBean(mList.get(i).getActiveIconUrl(), mList.get(i).getProductIconUrl(),
                        mList.get(i).getProductName(), "p_weekly_page"), homeReportFragment);
            } else if ("p_house_page".equals(mList.get(i).getProductCode())) {
                items.put(new BottomTabBean(mList.get(i).getActiveIconUrl(), mList.get(i).getProductIconUrl(),
                        mList.get(i).getProductName(), "p_house_page"), new HouseResourcesFragment());
            } else {
                // A null or empty subtitle is passed on as "".
                String subTitle = TextUtils.isEmpty(mList.get(i).getSubtitle()) ? "" : mList.get(i).getSubtitle();
                // Each generic tab gets the whole entry list, not just its own entry.
                HomeTabFragment tabFragment = new HomeTabFragment(mList.get(i).getProductCode(), subTitle, mList);
                items.put(new BottomTabBean(mList.get(i).getActiveIconUrl(), mList.get(i).getProductIconUrl(),
                        mList.get(i).getProductName(), mList.get(i).getProductCode()), tabFragment);
            }
        }
        return builder.addItems(items).build();
    }


    @Override
    public int setIndexFragment() {
        // Depends on setItems having set weekly first, which BaseBottomFragment.onCreate ensures.
        // For example, with entries [home, weekly, house] and isToWeekly true, the screen starts
        // on tab 1.
        return Constants.isToWeekly ? weekly : currentIndex;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initEvents() {

    }
}
