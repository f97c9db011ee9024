/*
 * Window and screen helpers for an Activity: converting dp, reading screen and system bar sizes,
 * and switching the status and navigation bars to transparent or colored. System bar heights come
 * from framework dimension resources looked up by name in getSystemDimen. setWindowStatusBarColor
 * uses setStatusLightOrBlack to pick the icon shade from the color's brightness.
 */
package com.renralia.yq.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.graphics.ColorUtils;

/**
 * 屏幕尺寸、状态栏、导航栏
 */
public class ScreenUtils {

    public static int dp2px(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncation rounds to the nearest pixel: 10 dp at density 2.75 gives
        // 27.5 + 0.5 = 28 px.
        return (int) (dp * density + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        // Width in the current orientation; the height from these metrics can leave out system
        // bars, unlike getScreenRealHeight.
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * 含状态栏、导航栏的屏幕真实高度
     */
    public static int getScreenRealHeight(Activity activity) {
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getRealMetrics(dm);
        return dm.heightPixels;
    }

    public static int getTopStatusBarHeight(Activity activity) {
        return getSystemDimen(activity, "status_bar_height");
    }

    public static int getStatusHeight(Activity activity) {
        // Same lookup as getTopStatusBarHeight.
        return getSystemDimen(activity, "status_bar_height");
    }

    public static int getNavigationBarHeight(Activity activity) {
        return getSystemDimen(activity, "navigation_bar_height");
    }

    private static int getSystemDimen(Context context, String name) {
        Resources res = context.getResources();
        int id = res.getIdentifier(name, "dimen", "android");
        // getIdentifier returns 0 when the framework has no such resource, and the height is then
        // reported as 0.
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    /**
     * 透明状态栏，内容延伸到状态栏下
     */
    public static void transparencyBar(Activity activity) {
        Window window = activity.getWindow();
        // FLAG_TRANSLUCENT_STATUS would override the color set below, so it is cleared;
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is needed for setStatusBarColor to take effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        View decorView = window.getDecorView();
        // LAYOUT_FULLSCREEN lets the layout extend under the status bar while the existing flags
        // are kept; views at the top may need padding of getStatusHeight.
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    /**
     * 状态栏文字图标：black 为 true 时深色，否则浅色
     */
    public static void setStatusLightOrBlack(Activity activity, boolean black) {
        // Light status bar icons exist only from API 23; on earlier versions the icons stay
        // unchanged.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        View decorView = activity.getWindow().getDecorView();
        int flags = decorView.getSystemUiVisibility();
        if (black) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            // Clearing only this bit keeps the other visibility flags, such as those set by
            // transparencyBar.
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decorView.setSystemUiVisibility(flags);
    }

    /**
     * 透明导航栏
     */
    public static void setNavigationBarColor(Activity activity) {
        Window window = activity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // The color only takes effect with the system bar background flag added above.
        window.setNavigationBarColor(Color.TRANSPARENT);
    }

    /**
     * 状态栏颜色，浅色背景时用深色文字
     */
    public static void setWindowStatusBarColor(Activity activity, int color) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
        // Luminance runs from 0 to 1: white (1.0) gets dark icons and black (0) gets light ones,
        // and a gray just above 0.5 also gets dark icons.
        setStatusLightOrBlack(activity, ColorUtils.calculateLuminance(color) > 0.5);
    }
}
