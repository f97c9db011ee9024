/*
 * Switches a SmartRefreshLayout between paging and finished states: setListFootShow ends paging
 * once data has loaded, and setListFootHide undoes that before a pull-to-refresh reloads from the
 * start.
 */
package com.renralia.yq.utils;

import android.content.Context;
import android.view.View;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.renralia.yq.R;

public class RefreshLayoutUtils {
    public static void setListFootShow(Context context, SmartRefreshLayout refresh_layout, ClassicsFooter footer, int totalPage) {
        // Sets the library-wide static no-more-data text, so every ClassicsFooter in the app shows
        // this string.
        ClassicsFooter.REFRESH_FOOTER_NOTHING = context.getString(R.string.sf_footer_nothing);
        // With more than one page, the footer stays visible and the no-more-data state is set 800
        // ms later on the layout's message queue, with the footer following the content once
        // loading finishes.
        if (totalPage == 1) {//总页数为1，即没有更多数据，不需要显示 已加载全部
            refresh_layout.setEnableLoadMore(false);
        } else {
            footer.setVisibility(View.VISIBLE);
            //没有更多数据
            refresh_layout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    refresh_layout.setEnableFooterFollowWhenLoadFinished(true);
                    refresh_layout.setNoMoreData(true);

                }
            }, 800);
        }
    }

    /**
     * 下拉刷新重置数据
     * @param context
     * @param refresh_layout
     */
    public static void setListFootHide(Context context, SmartRefreshLayout refresh_layout) {
        refresh_layout.setEnableLoadMore(true);
        refresh_layout.setEnableFooterFollowWhenLoadFinished(false);
        refresh_layout.setNoMoreData(false);
    }
}
