/*
 * Builds a driving-route deep link for one of three third-party map apps and starts it, pinned to
 * that app's package. Each open method adds the start point only when hasLocation sees non-zero
 * coordinates, then the destination and this app's package name as the source. open shows a toast
 * when the app cannot be started. The is...Installed checks query the package manager for the same
 * package names that open targets.
 */
package com.renralia.yq.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.renralia.yq.base.MyApplication;

/**
 * 调起第三方地图导航（坐标按 gcj02 传入）
 */
public class MapUtil {

    /**
     * These package names serve both the install checks and the pinning of each intent to its app.
     */
    private static final String PN_GAODE_MAP = "com.autonavi.minimap";
    private static final String PN_BAIDU_MAP = "com.baidu.BaiduMap";
    private static final String PN_TENCENT_MAP = "com.tencent.map";

    public static boolean isGdMapInstalled() {
        return isInstalled(PN_GAODE_MAP);
    }

    public static boolean isBaiduMapInstalled() {
        return isInstalled(PN_BAIDU_MAP);
    }

    public static boolean isTencentMapInstalled() {
        return isInstalled(PN_TENCENT_MAP);
    }

    private static boolean isInstalled(String packageName) {
        try {
            // Uses the application context from MyApplication, so no caller context is needed; a
            // missing package throws, which means not installed.
            MyApplication.getContext().getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * 高德驾车路线；起点坐标为 0 时由高德取当前位置
     */
    public static void openGaoDeNavi(Context context, double slat, double slon, String sname,
                                     double dlat, double dlon, String dname) {
        StringBuilder uri = new StringBuilder("amapuri://route/plan/?sourceApplication=")
                .append(context.getPackageName());
        // Without a start point the app plans from its own current position; names are
        // percent-encoded because they may hold spaces or non-ASCII text.
        if (hasLocation(slat, slon)) {
            uri.append("&slat=").append(slat).append("&slon=").append(slon)
                    .append("&sname=").append(Uri.encode(sname));
        }
        uri.append("&dlat=").append(dlat).append("&dlon=").append(dlon)
                .append("&dname=").append(Uri.encode(dname))
                .append("&dev=0&t=0");
        open(context, PN_GAODE_MAP, uri.toString());
    }

    /**
     * 百度驾车路线
     */
    public static void openBaiDuNavi(Context context, double slat, double slon, String sname,
                                     double dlat, double dlon, String dname) {
        StringBuilder uri = new StringBuilder("baidumap://map/direction?");
        if (hasLocation(slat, slon)) {
            // The whole "latlng:lat,lon|name:..." value is encoded, so characters such as '|', ','
            // and ':' arrive as escapes and are decoded by the receiving app.
            uri.append("origin=").append(Uri.encode("latlng:" + slat + "," + slon + "|name:" + sname)).append("&");
        }
        uri.append("destination=").append(Uri.encode("latlng:" + dlat + "," + dlon + "|name:" + dname))
                .append("&coord_type=gcj02&mode=driving&src=").append(context.getPackageName());
        open(context, PN_BAIDU_MAP, uri.toString());
    }

    /**
     * 腾讯驾车路线
     */
    public static void openTencentMap(Context context, double slat, double slon, String sname,
                                      double dlat, double dlon, String dname) {
        StringBuilder uri = new StringBuilder("qqmap://map/routeplan?type=drive");
        if (hasLocation(slat, slon)) {
            // Coordinates go as unencoded "lat,lon": slat 30.5 and slon 114.3 give
            // fromcoord=30.5,114.3.
            uri.append("&from=").append(Uri.encode(sname)).append("&fromcoord=").append(slat).append(",").append(slon);
        }
        uri.append("&to=").append(Uri.encode(dname)).append("&tocoord=").append(dlat).append(",").append(dlon)
                .append("&referer=").append(context.getPackageName());
        open(context, PN_TENCENT_MAP, uri.toString());
    }

    private static boolean hasLocation(double lat, double lon) {
        // Only the exact point (0, 0) counts as no location; a zero latitude with a non-zero
        // longitude is still used.
        return lat != 0 || lon != 0;
    }

    private static void open(Context context, String packageName, String uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        // Pinning the package stops a chooser or another app from handling the link; when that app
        // is absent, startActivity throws and the toast appears instead.
        intent.setPackage(packageName);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            MyToast.show(context, "无法打开地图");
        }
    }
}
