/*
 * Holds shared constants: int codes for modes, numbered actions and audio states, plus string keys
 * for features, layouts, pages, user roles, door-opening methods and profile fields. Several
 * values overlap across groups: OK and HOME are both 1, the BUSINESS_ strings reuse digits of the
 * TO_ int codes, and a few string keys share one value, so a comparison against one of them also
 * matches the other. Apart from TO_AD every field is final.
 */
package com.renralia.yq.common;

public class Code {
    /**
     * Mode codes: -1 marks no mode, and the rest run 1 to 5 without gaps.
     */
    public static final int IDLE = -1;
    public static final int HOME = 1;//主页
    public static final int LOGIN = 2;//扫码登录
    public static final int BIND = 3;//绑定
    public static final int ADD = 4;//添加到移动工位
    public static final int SWITCH = 5;//切换到移动工位

    /**
     * Same value as HOME, so the two cannot be told apart once stored in one int.
     */
    public static final int OK = 1;
    public static final String APPID = "CMSK_ZSCK_INPARK";//二维码类型

    /**
     * Three status strings, each equal to its own constant name.
     */
    public static final String HAS_AUTH = "HAS_AUTH";//已认证
    public static final String NO_AUTH = "NO_AUTH";//未认证
    public static final String NO_COMPANY = "NO_COMPANY";//无企业

    /**
     * String codes: equals against these needs a String, so the int TO_ constants below with the
     * same digits never match them.
     */
    public static final String BUSINESS_GOOD_RELEASE = "1001";
    public static final String BUSINESS_ACTIVITY_INSPECTTICKET = "1003";
    public static final String BUSINESS_ACTIVITY_SINGIN = "1004";
    public static final String BUSINESS_ACTIVITY_PREVIEW = "1005";


    /**
     * Int codes 1001 to 1007 and 1010 to 1012, all distinct, so they can share one switch without
     * clashing case labels.
     */
    public static final int TOSET_CODE = 1001;
    public static final int TOFILE_CODE = 1002;
    public static final int TO_AUTHENTICATION = 1003;
    public static final int TO_ADD_PARTICIPANTS = 1004;
    public static final int TO_LOGIN = 1005;
    public static final int TO_LOGIN_ONLY = 1006;
    public static final int TO_ADD_PARTICIPANTS_BY_PHONE = 1007;
    public static final int TOCARMERA_CODE = 1010;
    public static final int TOAUDIO_CODE = 1011;
    public static final int TOWRITE_CODE = 1012;


    /**
     * PDF is a bare file name while APK starts with a slash, so APK can be appended directly to a
     * directory path and PDF needs a separator added.
     */
    public static final String PDF = "zsyq.pdf";
    public static final String APK = "/zsyq.apk";


    /**
     * Audio states; -1 is the idle value, as IDLE is for the mode codes.
     */
    public static final int AUDIO_IDEL = -1;
    public static final int AUDIO_START = 1;
    public static final int AUDIO_CANCEL = 2;
    public static final int AUDIO_STOP = 3;


    //profession	专业 佛山合同、有限合同、珠海合同、园区商铺、园区租赁、其他合同
    public static final String PROFESSION = "professional";
    public static final String GSLD = "GSLD";//工商流单
    public static final String CYYQ = "CYYQ";//产业云
    public static final String CMPARK = "cmpark";
    public static final String RENT = "rent";//运营
    public static final String ZSYG = "ZSYG";
    public static final String ZW = "zw";
    public static final String F_SHARING_OFFICE = "f_sharing_office";//共享办公
    public static final String F_GOVERNMENT_HALL = "f_government_hall";//政务大厅
    public static final String F_APPROVAL = "f_approval";//审批通知
    public static final String F_ACC_SYSTEM = "f_acc_system";//门禁系统
    public static final String F_PARK_INFO = "f_park_info";//园区信息
    public static final String F_CHECK_IN = "f_check_in";//入驻申请
    public static final String F_DECORATE_APPLY = "f_decorate_apply";//装修申请
    /**
     * Same string as F_FIND_PAGE_INFORMATION, and F_ACTIVITY equals F_FIND_PAGE_ACTIVITY; because
     * duplicate case labels do not compile, at most one of each pair can appear in a single
     * switch.
     */
    public static final String F_SERVICE_INFORMATION = "f_find_page_information";//园区资讯
    public static final String F_ACTIVITY = "f_find_page_activity";//园区活动
    public static final String F_TO_DO_TASK = "f_to_do_task";//已办/待办
    public static final String F_FIND_PAGE_ACTIVITY = "f_find_page_activity";//发现页活动标识
    public static final String F_FIND_PAGE_INFORMATION = "f_find_page_information";//发现页资讯标识
    public static final String F_BANNER = "f_banner";//banner
    public static final String F_PARK_ANNOUNCEMENT = "f_park_announcement";//公告轮播
    public static final String F_PARK_RECOMMEND = "f_park_recommend";//园区推荐

    public static final String F_ENTERPRISEWALL_SERVICES = "f_enterprisewall_services";//企业墙
    public static final String F_ECOLOGICAL_SERVICES = "f_ecological_services";//生态服务

    /**
     * Same value as L_TILE, so a string compared with either constant gives the same result.
     */
    public static final String L_PARK_WELFARE = "l_tile";//园区福利
    public static final String L_INFORMATION_SERVICES = "l_information_services";//资讯服务
    public static final String L_USER_SERVICES = "l_user_services";//用户服务
    public static final String L_ZSYG_USER_SERVICES = "l_zsyg_user_services";//ZSYG用户服务
    public static final String L_COMPANY_SERVICES = "l_company_services";//企业服务
    public static final String L_APPROVAL_SERVICES = "l_approval_services";//审批服务
    public static final String L_ANNOUNCEMENT_SERVICES = "l_announcement_services";//公告服务
    public static final String L_GOVERNMENT_SERVICES = "l_government_services";//政务服务
    public static final String L_ENTERPRISEWALL_SERVICES = "l_enterprisewall_services";//企业墙
    public static final String L_ECOLOGICAL_SERVICES = "l_ecological_services";//生态服务

    public static final String L_BANNER_SERVICES = "l_banner_services";//banner
    public static final String L_HOME_ACC_SYSTEM = "l_home_acc_system";//门禁系统

    public static final String L_TILE = "l_tile";//功能集合

    public static final String L_FIND_PAGE = "l_find_page";//发现页
    public static final String L_ACTIVITY = "l_activity";//活动宫格集合
    public static final String L_MINE_LAYOUT = "l_mine_layout";//我布局
    public static final String L_BI_LAYOUT = "l_bi_layout";//数据分析布局

    public static final String L_SHARING_OFFICE = "l_sharing_office";//共享办公


    public static final String L_RENT_ORGAN = "l_rent_organ";//租售机构

    public static final String L_NOT_DONE_TASK = "l_not_done_task";//待审批任务

    public static final String L_PARK_RECOMMEND = "l_park_recommend";//园区推荐

    public static final String L_ENTERPRISE_PROMOTION = "l_enterprise_promotion";//企业宣传

    public static final String L_ENTERPRISE_SERVICE = "l_enterprise_service";//企业服务

    /**
     * Page keys; each value is the lower-case form of its constant name.
     */
    public static final String P_HOME_PAGE = "p_home_page";//主页
    public static final String P_ME_PAGE = "p_me_page";//我的页面
    public static final String P_WD_PAGE = "p_wd_page";//文档页面
    public static final String P_WEEKLY_PAGE = "p_weekly_page";//周报页面
    public static final String P_HOUSE_PAGE = "p_house_page";//探房页面
    public static final String P_KZT_PAGE = "p_kzt_page";//可租图页面


    //用户角色roledesc 公司管理员	company_admin
    public static final String COMPANY_ADMIN = "company_admin";
    //公司财务  company_financial
    public static final String COMPANY_FINANCIAL = "company_financial";
    //园区企业用户	park_company_user
    public static final String PARK_COMPANY_USER = "park_company_user";
    //商业地产注册用户	registered_user
    public static final String REGISTERED_USER = "registered_user";
    //外部人员	outside_staff
    public static final String OUTSIDE_STAFF = "outside_staff";


    public static final String ACC_BLUETOOTH = "acc_bluetooth";//蓝牙开门
    public static final String ACC_QCODE = "acc_qcode";//二维码开门
    public static final String ACC_FACE = "acc_face";//人脸识别开门


    //用户信息接口
    public static final String NICKNAME = "nickname";
    public static final String SIGNATURE = "signature";
    public static final String BIRTHDAY = "birthday";
    public static final String GENDER = "gender";

    /**
     * Differs from Constants.CLIENTCODE only in letter case, and String.equals treats the two as
     * different.
     */
    public static final String CLIENTCODEDEFAULT = "CYYQ-APP";
    /**
     * Not final, unlike its neighbours, so any code can reassign it at run time and every reader
     * sees the new value.
     */
    public static int TO_AD = 1;

    //jpush通知跳转
    public static final int JPUSHTAG = 1000;
    /**
     * Same values as Constants.JPUSHINTENTTAG and Constants.JPUSHTAG (1000), so the two classes
     * agree on both.
     */
    public static final String JPUSHINTENTTAG = "jpush";
}
