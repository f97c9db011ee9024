/*
 * Process-wide settings and session state held in public statics: client identity, selected park,
 * login result, user location, home layout and page size. Apart from the final flags and codes,
 * any code can reassign these.
 */
package com.renralia.yq.common;

import com.renralia.yq.base.MyApplication;
import com.renralia.yq.bean.LayoutSortBean;
import com.renralia.yq.bean.LoginBean;
import com.renralia.yq.bean.ParkBean;
import com.renralia.yq.utils.FileUtil;

public class Constants {

    public final static boolean IS_DEBUG = true;

    /**
     * Read once when this class initializes, to build URL_MARKET and URL_MARKET_ACTIVITY, so
     * reassigning it later does not change those strings.
     */
    public static String CLIENTCODE = "cyyq-app";
    public static String CLIENTID = "CYYQ";
    public static String MOBILE = "";
    public static String LAST_LOCAL_CITY = "深圳市";
    public static int PARKID = 0;
    public static String PARK_NAME = "";
    /**
     * 配合跳转认证使用
     */
    public static ParkBean.ParksBean PARKSBEAN;

    //是否允许创建企业
    public static boolean ALLOW = false;

    public static String USERROLE = "CYYQ";

    public static String LOCAL_CITY = "深圳市";
    public static double latitude = 0; //用户当前的纬度
    public static double longtitude = 0; //用户当前的经度

    //首页布局
    public static LayoutSortBean layoutSortBean;

    //banner是否置顶
    public static boolean ISBANERTOP = false;

    public static boolean isToWeekly = false;

    public static int PAGESIZE = 20;

    //正常
    public static final int STATUS_NORMAL = 1;
    //回收
    public static final int STATUS_RECYCLE = -1;

    public static LoginBean LOGINBEAN;

    public static final String JPUSHINTENTTAG = "jpush";

    //下载保存的文件名
    public static String DOWNLOADFILENAME = "/zsyq.apk";

    public static final int JPUSHTAG = 1000;

    public static boolean LOG_FLAG = false;

    public static String REFERER = "http://app.park.example";

    /**
     * 市场营销地址
     */
    public static String URL_MARKET = "&loginType=wpLogin&clientCode=" + CLIENTCODE + "&clientType=android&clientId=" + CLIENTID + "&parkId=";

    /**
     * URL_MARKET's query fragment without its trailing parkId= key; URL_MARKET is complete only
     * once an id is appended.
     */
    public static String URL_MARKET_ACTIVITY = "&loginType=wpLogin&clientCode=" + CLIENTCODE + "&clientType=android&clientId=" + CLIENTID;

    /**
     * Evaluated when Constants first loads, so MyApplication's context must be available by then.
     */
    public static String DOWN_LOAD_AD_PATH = FileUtil.getSDPath(MyApplication.getContext()) + "/zsck";

}
