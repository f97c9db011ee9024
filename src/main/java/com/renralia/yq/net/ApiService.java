/*
 * Declares the app's HTTP endpoints as a Retrofit interface, and Retrofit generates the
 * implementation that does the network calls. Each method returns an RxJava Observable of
 * BaseResponse wrapping the parsed result type. The relative path's first segment picks the
 * backend service: park, message, activity, orderpay, reserve, advertisement or common. Most
 * methods take a caller-built map that the configured converter writes as the request body.
 * Requests run only when the Observable is subscribed. Headers fixed by the @Headers annotations
 * are added on top of the client's own.
 */
package com.renralia.yq.net;

import com.renralia.yq.activities.ColleaguesBean;
import com.renralia.yq.bean.AboutUsBean;
import com.renralia.yq.bean.AccessControlBean;
import com.renralia.yq.bean.ActivityDetailUrlBean;
import com.renralia.yq.bean.AdBean;
import com.renralia.yq.bean.AddColleaguesBean;
import com.renralia.yq.bean.ApplyDetailBean;
import com.renralia.yq.bean.ApprovalBean;
import com.renralia.yq.bean.BeanDetail;
import com.renralia.yq.bean.BeansPopupBean;
import com.renralia.yq.bean.BooleanBean;
import com.renralia.yq.bean.CaptchaBean;
import com.renralia.yq.bean.CheckInBean;
import com.renralia.yq.bean.CityListBean;
import com.renralia.yq.bean.CmpayOrderBean;
import com.renralia.yq.bean.ComBean;
import com.renralia.yq.bean.ComUserBean;
import com.renralia.yq.bean.CountBean;
import com.renralia.yq.bean.EquipmentAuthorizeListBean;
import com.renralia.yq.bean.FindTabBean;
import com.renralia.yq.bean.FunctionBean;
import com.renralia.yq.bean.GovermentBean;
import com.renralia.yq.bean.HomeBean;
import com.renralia.yq.bean.HomeItemBean;
import com.renralia.yq.bean.HomeNewBean;
import com.renralia.yq.bean.HouseResourcesBean;
import com.renralia.yq.bean.InviteQrBean;
import com.renralia.yq.bean.LayoutSortBean;
import com.renralia.yq.bean.LoginBean;
import com.renralia.yq.bean.MaskBean;
import com.renralia.yq.bean.MsgAcitityBean;
import com.renralia.yq.bean.MsgListBean;
import com.renralia.yq.bean.MyBusinessBean;
import com.renralia.yq.bean.MyParkActivityListBean;
import com.renralia.yq.bean.NoticeBean;
import com.renralia.yq.bean.ParkActivityListBean;
import com.renralia.yq.bean.ParkBean;
import com.renralia.yq.bean.ParkByCityBean;
import com.renralia.yq.bean.ParkByIdBean;
import com.renralia.yq.bean.PayStatusBean;
import com.renralia.yq.bean.ReportDetailBean;
import com.renralia.yq.bean.ScanBean;
import com.renralia.yq.bean.ServicesListBean;
import com.renralia.yq.bean.ShareBean;
import com.renralia.yq.bean.SpaceReserveBean;
import com.renralia.yq.bean.TabListBean;
import com.renralia.yq.bean.TokenCheckBean;
import com.renralia.yq.bean.UploadFileBean;
import com.renralia.yq.bean.UrlBean;
import com.renralia.yq.bean.VersionBean;
import com.renralia.yq.bean.WeeklyBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

public interface ApiService {

    /**
     * 获取图形验证码
     */
    @POST("park-service/api/v1/captcha/get")
    Observable<BaseResponse<CaptchaBean>> postCaptchaGet(@Body Map<String, String> params);

    /**
     * 图形验证码校验
     */
    @POST("park-service/api/v1/captcha/check")
    Observable<BaseResponse<CaptchaBean>> postCaptchaCheck(@Body Map<String, String> params);

    /**
     * 短信验证码
     */
    @GET("common-service/h5/sms/sendLoginNoteOnH5")
    Observable<BaseResponse<Object>> getVerificationCode(@QueryMap Map<String, String> params);

    /**
     * 登录
     */
    @POST("park-service/api/v1/user/registerOrLogin")
    Observable<BaseResponse<LoginBean>> postLogin(@Body Map<String, Object> params);

    /**
     * 发送登录短信验证码
     */
    @POST("park-service/api/v1/sys/sms/login/sendCode")
    Observable<BaseResponse<Object>> postgetSendCode(@Body Map<String, Object> params);

    /**
     * 数量角标
     */
    @Headers("apiVersion:v2")
    @POST("message-service/api/v2/msginfo/getUnreadMsgCount")
    Observable<BaseResponse<CountBean>> postGetUnreadMsgCount();

    /**
     * 系统消息列表
     */
    @Headers("apiVersion:v2")
    @POST("message-service/api/v2/msginfo/getMsgInfoList")
    Observable<BaseResponse<MsgListBean>> postGetMsgInfoList(@Body Map<String, Object> params);

    /**
     * 消息类型
     */
    @Headers("apiVersion:v2")
    @POST("message-service/api/v2/msginfo/getMsgTypeList")
    Observable<BaseResponse<List<MsgAcitityBean>>> postGetMsgTypeList();

    /**
     * v2 更新阅读
     */
    @Headers("apiVersion:v2")
    @POST("message-service/api/v2/msginfo/setToRead")
    Observable<BaseResponse<Object>> postSetToRead(@Body Map<String, Object> params);

    /**
     * 关于我们
     */
    @POST("park-service/api/v1/sys/about")
    Observable<BaseResponse<AboutUsBean>> postGetAboutUs(@Body Map<String, Object> params);

    /**
     * 部分产品查询
     */
    @POST("park-service/api/v1/product/data/query")
    Observable<BaseResponse<HomeBean>> postGetData(@Body Map<String, Object> params);


    /**
     * 获取系统消息详情
     */
    @POST("message-service/api/v2/msg/index")
    Observable<BaseResponse<MsgListBean.DataBean>> postGetMsgDetail(@Body Map<String, Object> params);

    /**
     * 蒙层配置
     */
    @POST("park-service/api/v1/sys/app/mask")
    Observable<BaseResponse<MaskBean>> postGetMask(@Body Map<String, Object> params);

    /**
     * 启动广告
     */
    @Headers("apiVersion:v2")
    @POST("advertisement-service/open/v2/startAd/update")
    Observable<BaseResponse<AdBean>> postGetAd(@Body Map<String, Object> params);

    /**
     * 闸机权限列表获取
     */
    @POST("park-service/ext/acc/auth/list")
    Observable<BaseResponse<List<EquipmentAuthorizeListBean>>> postEquipmentAuthList(@Body Map<String, Object> params);

    /**
     * 删除申请
     */
    @POST("park-service/api/v1/user/company/apply/remove")
    Observable<BaseResponse<BooleanBean>> postRemoveApply(@Body Map<String, Object> params);

    /**
     * 获取所有企业
     */
    @POST("park-service/api/v1/user/company/queryAll")
    Observable<BaseResponse<List<MyBusinessBean.EnterprisesBean>>> postgetMyBusiness(@Body Map<String, Object> params);

    /**
     * 获取企业所有同事
     */
    @POST("park-service/api/v1/user/company/queryAllUser")
    Observable<BaseResponse<ColleaguesBean>> postGetColleagues(@Body Map<String, Object> params);

    /**
     * 模糊查询
     */
    @POST("park-service/api/v1/user/company/fuzzySearch")
    Observable<BaseResponse<List<LoginBean>>> postSearchColleagues(@Body Map<String, Object> params);

    /**
     * 待审核列表
     */
    @POST("park-service/api/v1/apply/toAudit")
    Observable<BaseResponse<List<ApprovalBean>>> postGetMyWaitAuditList(@Body Map<String, Object> params);

    /**
     * 已审核列表
     */
    @POST("park-service/api/v1/apply/audited")
    Observable<BaseResponse<List<ApprovalBean>>> postGetMyAuditedList(@Body Map<String, Object> params);

    /**
     * 更改申请状态
     */
    @POST("park-service/api/v1/apply/updateStatus")
    Observable<BaseResponse<BooleanBean>> postApplyAction(@Body Map<String, Object> params);

    /**
     * 删除申请
     */
    @POST("park-service/api/v1/apply/delete")
    Observable<BaseResponse<BooleanBean>> postApplyActionDelete(@Body Map<String, Object> params);

    /**
     * 搜索企业
     */
    @POST("park-service/api/v1/enterprise/getEnterpriseList")
    Observable<BaseResponse<List<ComBean>>> postSearchCom(@Body Map<String, Object> params);

    /**
     * 园区企业列表
     */
    @POST("park-service/api/v1/enterprise/list")
    Observable<BaseResponse<List<ComBean>>> postGetComByPark(@Body Map<String, Object> params);

    /**
     * 获取我的钥匙
     */
    @POST("park-service/ext/acc/auth/info")
    Observable<BaseResponse<List<EquipmentAuthorizeListBean>>> postGetMyKeyList(@Body Map<String, Object> params);

    /**
     * 获取门禁类型
     */
    @POST("park-service/ext/acc/index")
    Observable<BaseResponse<List<AccessControlBean>>> postGetAccTab(@Body Map<String, Object> params);

    /**
     * 获取二维码
     */
    @POST("park-service/ext/acc/qcode/refresh")
    Observable<BaseResponse<AccessControlBean>> postRefreshQR(@Body Map<String, Object> params);

    /**
     * 获取人脸
     */
    @POST("park-service/ext/acc/face/refresh")
    Observable<BaseResponse<AccessControlBean>> postRefreshFace(@Body Map<String, Object> params);

    /**
     * 上传人脸
     */
    @Multipart
    @POST("park-service/ext/acc/face/upload")
    Observable<BaseResponse<AccessControlBean>> postFacePic(@PartMap Map<String, Object> params, @Part MultipartBody.Part file);

    /**
     * 删除人脸
     */
    @POST("park-service/ext/acc/face/delete")
    Observable<BaseResponse<Object>> postFaceDelete();

    /**
     * 更新信息
     */
    @POST("park-service/api/v1/user/updateUser")
    Observable<BaseResponse<Object>> postUpdateUser(@Body Map<String, Object> params);

    /**
     * 修改昵称
     */
    @POST("park-service/api/v1/user/updateNickname")
    Observable<BaseResponse<Object>> postSetUserNickName(@Body Map<String, Object> params);

    /**
     * 上传头像
     */
    @Multipart
    @POST("park-service/api/v1/user/updateUserImage")
    Observable<BaseResponse<UrlBean>> uploadImage(@Part MultipartBody.Part file);

    /**
     * 上传头像
     */
    @POST("park-service/api/v1/user/userImage")
    Observable<BaseResponse<UrlBean>> postUpLodaImage(@Body Map<String, Object> params);

    /**
     * 隐私协议
     */
    @POST("park-service/api/v1/sys/privacy")
    Observable<BaseResponse<UrlBean>> postGserviceAgreement(@Body Map<String, Object> params);

    /**
     * 配置控制
     */
    @POST("park-service/api/v1/app/common/get")
    Observable<BaseResponse<List<BeansPopupBean>>> postPopupDetails(@Body Map<String, Object> map);

    /**
     * 账号注销
     */
    @POST("park-service/api/v1/user/logoff")
    Observable<BaseResponse<Object>> postLogoff(@Body Map<String, Object> params);

    /**
     * 资讯接口
     */
    @POST("park-service/api/v1/information/park/page")
    Observable<BaseResponse<ServicesListBean>> postGetServiceInfomation(@Body Map<String, Object> params);

    /**
     * 生态资源接口
     */
    @POST("park-service/api/v1/ecologicalresources/park/page")
    Observable<BaseResponse<ServicesListBean>> postGetEcologicalresources(@Body Map<String, Object> params);

    /**
     * 企业墙接口
     */
    @POST("park-service/api/v1/enterprisewall/park/page")
    Observable<BaseResponse<ServicesListBean>> postGetComWall(@Body Map<String, Object> params);

    /**
     * 运营资讯列表
     */
    @POST("park-service/api/v1/information/park/page")
    Observable<BaseResponse<FindTabBean>> postGetInformation(@Body Map<String, Object> params);

    /**
     * 活动资讯列表
     */
    @POST("activity-service/open/v2/activity/getMorePageData")
    Observable<BaseResponse<FindTabBean>> postGetActivity(@Body Map<String, Object> params);

    /**
     * 功能页更多
     */
    @POST("park-service/api/v1/userService/func/more")
    Observable<BaseResponse<FunctionBean>> postGetFunctionMore(@Body Map<String, Object> params);

    /**
     * 关注园区
     */
    @POST("park-service/api/v1/user/park/focus")
    Observable<BaseResponse<Object>> postFocus(@Body Map<String, Object> params);

    /**
     * 头部tab查询
     */
    @POST("park-service/api/v1/tab/query")
    Observable<BaseResponse<List<TabListBean>>> postGetTabList(@Body Map<String, Object> params);

    /**
     * 功能url
     */
    @Headers("apiVersion:base")
    @POST("park-service/{pathurl}")
    Observable<BaseResponse<UrlBean>> postGetFunctionUrl(@Path("pathurl") String pathUrl, @Body Map<String, Object> params);

    /**
     * 活动列表
     */
    @POST("activity-service/open/v2/activity/getActivityList")
    Observable<BaseResponse<ParkActivityListBean>> postGetParkActivityList(@Body Map<String, Object> params);

    /**
     * 我的报名活动
     */
    @POST("activity-service/api/v2/activity/signup/pageSignupActivityInfo")
    Observable<BaseResponse<MyParkActivityListBean>> postGetMyActivitList(@Body Map<String, Object> params);

    /**
     * 我的活动
     */
    @POST("park-service/api/v1/activity/mine")
    Observable<BaseResponse<ParkActivityListBean>> postGetMyActivityList(@Body Map<String, Object> params);

    /**
     * 园区活动列表
     */
    @POST("park-service/api/v1/activity/list")
    Observable<BaseResponse<ParkActivityListBean>> postParkActivityList(@Body Map<String, Object> params);

    /**
     * 我的活动
     */
    @POST("park-service/api/v1/activity/mine")
    Observable<BaseResponse<ParkActivityListBean>> postMyParkActivityList(@Body Map<String, Object> params);

    /**
     * 活动详情
     */
    @POST("activity-service/api/v2/activity/detail/url")
    Observable<BaseResponse<ActivityDetailUrlBean>> postGetActivityDetailUrl(@Body Map<String, Object> params);

    /**
     * 下单支付
     */
    @POST("orderpay-service/api/v2/cmpay/payImmediately")
    Observable<BaseResponse<CmpayOrderBean>> postCreateOrder(@Body Map<String, Object> params);

    /**
     * 查询订单
     */
    @POST("orderpay-service/api/v2/cmpay/queryOrder")
    Observable<BaseResponse<Object>> postQueryOrder(@Body Map<String, Object> params);

    /**
     * 查询支付状态
     */
    @POST("orderpay-service/api/v2/cmpay/queryOrderStatus")
    Observable<BaseResponse<PayStatusBean>> postQueryOrderStatus(@Body Map<String, Object> params);

    /**
     * 获取城区数据
     */
    @POST("park-service/api/v1/sys/city")
    Observable<BaseResponse<List<CityListBean>>> postGetCityList(@Body Map<String, Object> params);

    /**
     * 查询园区 根据城区
     */
    @POST("park-service/api/v1/park/queryByAddr")
    Observable<BaseResponse<ParkByCityBean>> postGetParkByCity(@Body Map<String, Object> params);

    /**
     * 查询园区 根据id
     */
    @POST("park-service/api/v1/park/queryById")
    Observable<BaseResponse<ParkByIdBean>> postGetParkById(@Body Map<String, Object> params);

    /**
     * 查询园区 根据定位
     */
    @POST("park-service/api/v1/park/queryByLocation")
    Observable<BaseResponse<List<ParkBean>>> postGetParkByLocation(@Body Map<String, Object> params);

    /**
     * 身份校验
     */
    @POST("park-service/api/v1/user/token/check")
    Observable<BaseResponse<TokenCheckBean>> postCkeckToken(@Body Map<String, Object> params);

    /**
     * 版本更新
     */
    @POST("park-service/api/v1/app/version/check")
    Observable<BaseResponse<VersionBean>> postCheckVersion(@Body Map<String, Object> params);

    /**
     * 积分查询
     */
    @POST("park-service/api/v2/cmp/point/balance")
    Observable<BaseResponse<BeanDetail>> postGetBalance();

    /**
     * 企业管理员列表
     */
    @POST("park-service/api/v1/user/company/queryAdmin")
    Observable<BaseResponse<List<ComUserBean>>> postGetAdminList(@Body Map<String, Object> params);

    /**
     * 获取公告
     */
    @POST("park-service/api/v1/announcement/list")
    Observable<BaseResponse<NoticeBean>> postGetNoticesList(@Body Map<String, Object> params);

    /**
     * 已阅读广播
     */
    @POST("park-service/api/v1/announcementuserrel/save")
    Observable<BaseResponse<Object>> postDoRead(@Body Map<String, Object> params);

    /**
     * 手机号邀请同事
     */
    @POST("park-service/api/v1/invite/mobile/apply")
    Observable<BaseResponse<AddColleaguesBean>> postAddColleagues(@Body Map<String, Object> params);

    /**
     * 生成邀请二维码
     */
    @POST("park-service/api/v1/invite/qrcode/generate")
    Observable<BaseResponse<InviteQrBean>> postGetQr(@Body Map<String, Object> params);

    /**
     * 微信邀请
     */
    @POST("park-service/api/v1/invite/wechat/generate")
    Observable<BaseResponse<ShareBean>> postGetWXInvite(@Body Map<String, Object> params);

    /**
     * 邀请码加入
     */
    @POST("park-service/api/v1/invite/code/apply")
    Observable<BaseResponse<AddColleaguesBean>> postAddColleaguesByCode(@Body Map<String, Object> params);

    /**
     * 更新角色
     */
    @POST("park-service/api/v1/user/role/update")
    Observable<BaseResponse<BooleanBean>> postUpdateColleagues(@Body Map<String, Object> params);

    /**
     * 删除同事
     */
    @POST("park-service/api/v1/user/delete")
    Observable<BaseResponse<BooleanBean>> postDeleteColleagues(@Body Map<String, Object> params);

    /**
     * 获取房源资源
     */
    @POST("park-service/api/v1/house/lease/queryAllCommunity")
    Observable<BaseResponse<HouseResourcesBean>> postGetAllHouseResources(@Body Map<String, Object> params);

    /**
     * Asks the house lease service for a share code link. The reply is parsed into the same
     * ShareBean type that the WeChat invite endpoint uses, so both can feed the same sharing code.
     * The body map is sent as given, and every key the server needs must be filled in by the
     * caller.
     */
    @POST("park-service/api/v1/house/lease/shareCodeLink")
    Observable<BaseResponse<ShareBean>> postGetHouseresourseCode(@Body Map<String, Object> params);

    /**
     * 切换园区
     */
    @POST("park-service/api/v1/user/switch/park")
    Observable<BaseResponse<Object>> postChangePark(@Body Map<String, Object> params);

    /**
     * 设置当前园区
     */
    @POST("park-service/api/v1/user/current/park")
    Observable<BaseResponse<Object>> postsetCrrentPark(@Body Map<String, Object> params);

    /**
     * 首页数据获取
     */
    @POST("park-service/api/v1/product/config/query")
    Observable<BaseResponse<LayoutSortBean>> postGetHomeLayout(@Body Map<String, Object> params);

    /**
     * 首页数据获取
     */
    @POST("park-service/api/v1/product/config/query")
    Observable<BaseResponse<List<HomeNewBean>>> postGetHomeLayout1(@Body Map<String, Object> params);

    /**
     * 首页数据获取
     */
    @POST("park-service/api/v2/product/config/query")
    Observable<BaseResponse<List<HomeNewBean>>> postGetHomeLayout2(@Body Map<String, Object> params);

    /**
     * 获取园区
     */
    @POST("park-service/api/v1/park/list")
    Observable<BaseResponse<List<HomeItemBean>>> postGetAllPark(@Body Map<String, Object> params);

    /**
     * 检查用户是否已存在
     */
    @POST("park-service/api/v1/invite/check/user/exist")
    Observable<BaseResponse<BooleanBean>> postCheckIsAdd(@Body Map<String, Object> params);

    /**
     * 获取跳转url
     */
    @POST("park-service/{path}")
    Observable<BaseResponse<UrlBean>> postGetUrl(@Body Map<String, Object> params, @Path("path") String path);

    /**
     * 获取支付二维码url
     */
    @POST("park-service/ext/sf/findPayQRUrl")
    Observable<BaseResponse<UrlBean>> postGetFsUrl(@Body Map<String, Object> params);

    /**
     * 更新状态
     */
    @POST("park-service/ext/sf/status")
    Observable<BaseResponse<Object>> postSetAtatus(@Body Map<String, Object> params);

    /**
     * 停车缴费
     */
    @POST("park-service/ext/cmpark/index")
    Observable<BaseResponse<UrlBean>> postGetCarPay(@Body Map<String, Object> params);

    /**
     * 空间预约
     */
    @POST("park-service/api/v1/space/add/spaceReserve")
    Observable<BaseResponse<SpaceReserveBean>> postAddSpaceReserve(@Body Map<String, Object> params);

    /**
     * 空间列表
     */
    @POST("park-service/api/v1/space/park/list")
    Observable<BaseResponse<List<ApplyDetailBean>>> postGetAddSpaceList(@Body Map<String, Object> params);

    /**
     * 空间详情
     */
    @POST("park-service/api/v1/space/queryById")
    Observable<BaseResponse<ApplyDetailBean>> postGetAddSpaceInfo(@Body Map<String, Object> params);

    /**
     * 空间入驻信息
     */
    @POST("park-service/api/v1/space/park/getSpaceInfos")
    Observable<BaseResponse<List<CheckInBean>>> postGetCheckInInfo(@Body Map<String, Object> params);

    /**
     * 政务配置
     */
    @POST("park-service/api/v1/govern/config")
    Observable<BaseResponse<List<GovermentBean>>> postGetgoverConfig(@Body Map<String, Object> params);


    /**
     * 下单推送消息
     */
    @POST("reserve-service/api/v2/siteOrder/addOrder/pushMsg")
    Observable<BaseResponse<Object>> postPushMsg(@Body Map<String, Object> params);

    /**
     * 支付方式列表
     */
    @POST("reserve-service/api/v2/site/payment/list")
    Observable<BaseResponse<List<Integer>>> postGetPayType(@Body Map<String, Object> params);

    /**
     * 个性化，根据园区信息匹配产品信息
     */
    @POST("park-service/api/v2/product/config/park/query")
    Observable<BaseResponse<List<HomeNewBean>>> postChangeSpecialPark(@Body Map<String, Object> params);

    /**
     * 保存功能排序
     */
    @POST("park-service/api/v1/userService/sort/save")
    Observable<BaseResponse<Object>> postSaveFunction(@Body Map<String, Object> params);

    /**
     * 扫描   识别
     */
    @POST("park-service/api/v1/sys/scan/code")
    Observable<BaseResponse<ScanBean>> postScanCode(@Body Map<String, Object> params);

    /**
     * 获取支付url
     */
    @POST("park-service/leasepay/getPayUrl")
    Observable<BaseResponse<UrlBean>> postGetPayUrl(@Body Map<String, Object> params);

    /**
     * 设置已读
     */
    @POST("message-service/api/v2/msginfo/setToRead")
    Observable<BaseResponse<Object>> postSetRead(@Body Map<String, Object> params);

    /**
     * 更新通知开关
     */
    @Headers("apiVersion:v2")
    @POST("message-service/api/v2/msgnotifyswitch/updateNotifyStatus")
    Observable<BaseResponse<Object>> postUpdateNotifyStatus(@Body Map<String, Object> params);
    /**
     * 周报详情
     */
    @POST("park-service/api/v1/weekly/detail")
    Observable<BaseResponse<List<ReportDetailBean>>> getReporTByCode(@Body Map<String, Object> params);

    /**
     * 周报列表
     */
    @POST("park-service/api/v1/weekly/list")
    Observable<BaseResponse<List<WeeklyBean>>> getReportWeeklyList(@Body Map<String, Object> params);

    @Multipart
    @POST("park-service/ext/gd/uploadFile")
    Observable<BaseResponse<UploadFileBean>> uploadFile(@Part MultipartBody.Part file);

    /**
     * banner统计
     */
    @POST("park-service/api/v1/banner/add/clickCount")
    Observable<BaseResponse<Object>> postBannerAction(@Body Map<String, Object> params);


    /**
     * 埋点统计
     */
    @POST("common-service/api/v1/behavior/save")
    Observable<BaseResponse<Object>> postBuriedPoints(@Body Map<String, Object> params);

    /**
     * 清空消息列表
     */
    @Headers("apiVersion:v2")
    @POST("message-service/api/v2/msginfo/clearMsgList")
    Observable<BaseResponse<Object>> postCearMsgList(@Body Map<String, Object> params);

    /**
     * 告警详情
     */
    @POST("park-service/ext/alert/index")
    Observable<BaseResponse<UrlBean>> postGetAlertDetail(@Body Map<String, Object> params);


    /**
     * 获取zw地址
     */
    @POST("park-service/api/v1/user/zw")
    Observable<BaseResponse<UrlBean>> postGetzw(@Body Map<String, Object> params);

}
