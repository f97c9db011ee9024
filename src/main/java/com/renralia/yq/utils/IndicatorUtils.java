/*
 * Evens out TabLayout tabs by reaching the tab strip through reflection on a field named
 * mTabStrip, or the layout's first child when that field is absent. Every tab then gets equal
 * weight and the given side margins, converted from dip.
 */
package com.renralia.yq.utils;

import android.content.res.Resources;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.material.tabs.TabLayout;

import java.lang.reflect.Field;

/**
 * 通过反射设置 tabLayout 指示器的左右边距
 */
public class IndicatorUtils {



    public static void setIndicator(TabLayout tabs, int leftDip, int rightDip) {
        Class<?> tabLayout = tabs.getClass();
        Field tabStrip = null;
        try {
            // getDeclaredField looks only at the runtime class itself, so for a TabLayout subclass
            // this lookup fails and the first-child fallback is used.
            tabStrip = tabLayout.getDeclaredField("mTabStrip");
        } catch (NoSuchFieldException e1) {
        }

        if (tabStrip != null) tabStrip.setAccessible(true);
        LinearLayout ll_tab = null;
        try {
            ll_tab = tabStrip != null ? (LinearLayout) tabStrip.get(tabs) : (LinearLayout) tabs.getChildAt(0);
        } catch (IllegalAccessException e) {
        }

        // Uses system display metrics: 8 dip at density 3 gives 24 pixels, truncated by the cast.
        int left = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, leftDip, Resources.getSystem().getDisplayMetrics());
        int right = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, rightDip, Resources.getSystem().getDisplayMetrics());

        for (int i = 0; i < ll_tab.getChildCount(); i++) {
            View child = ll_tab.getChildAt(i);
            child.setPadding(0, 0, 0, 0);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0,
                    LinearLayout.LayoutParams.MATCH_PARENT, 1);
            params.leftMargin = left;
            params.rightMargin = right;
            child.setLayoutParams(params);
            child.invalidate();
        }
    }
}
