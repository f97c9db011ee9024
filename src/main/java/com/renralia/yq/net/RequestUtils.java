/*
 * Wraps the app's remote calls in static helpers. Most helpers follow the same steps. They get the
 * service from RetrofitCilent.getApiService(), call the service method with the caller's
 * arguments, pass the resulting stream through the transformer from
 * RxHelper.observableIO2Main(context), and subscribe the caller's MyObserver. That service method
 * usually has the helper's own name; postGetPark is the exception and calls postGetParkByCity.
 * Request data arrives as a caller-built map that these helpers pass on unchanged, and replies
 * reach the caller only through the observer, since the helpers return void and keep no state.
 * Three helpers first turn a File into a multipart part under the field name "file" with a
 * URL-encoded filename.
 */
package com.renralia.yq.net;

import android.content.Context;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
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

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

/**
 * The class has only static methods and no fields, so callers never create an instance. To add an
 * endpoint, add a method to the service interface and copy the call, compose and subscribe pattern
 * used here.
 */
public class RequestUtils {
    /**
     * Desc:获取HomeTitle
     */
    public static void postGetHomeLayout(Context context, MyObserver<LayoutSortBean> listener, Map<String, Object> map) {
        // The service is requested again on each call instead of being held in a field. The map
        // goes out exactly as the caller built it, because nothing here adds defaults, checks keys
        // or replaces a null map.
        RetrofitCilent.getApiService().postGetHomeLayout(map)
                .compose(RxHelper.observableIO2Main(context))
                .subscribe(listener);
    }

    /**
     * Desc:获取HomeTitle1
     */
    public static void postGetHomeLayout1(Context context, MyObserver<List<HomeNewBean>> listener, Map<String, Object> map) {
        // The listener's type argument has to match what the service method emits, here a
        // List<HomeNewBean>. The compiler checks this at the subscribe call, so changing the reply
        // type on one side breaks the build until the other side changes too.
        RetrofitCilent.getApiService().postGetHomeLayout1(map)
                .compose(RxHelper.observableIO2Main(context))
                .subscribe(listener);
    }

    /**
     * Desc:获取HomeTitle2
     */
    public static void postGetHomeLayout2(Context context, MyObserver<List<HomeNewBean>> listener, Map<String, Object> map) {
        // Differs from postGetHomeLayout1 only in the service method it calls. Both deliver
        // List<HomeNewBean>, so the same observer type fits either one.
        RetrofitCilent.getApiService().postGetHomeLayout2(map)
                .compose(RxHelper.observableIO2Main(context))
                .subscribe(listener);
    }

    /**
     * Desc:首页内容接口
     */
    public static void postGetData(Context context, MyObserver<HomeBean> listener, Map<String, Object> map) {
        // The HomeBean never comes back as a return value; the listener receives it only after the
        // stream has passed through the transformer built from context.
        RetrofitCilent.getApiService().postGetData(map)
                .compose(RxHelper.observableIO2Main(context))
                .subscribe(listener);
    }

    /**
     * Desc:品牌列表数据
     */
    public static void postGetServiceInfomation(Context context, MyObserver<ServicesListBean> listener, Map<String, Object> map) {
        // This helper and the next two all reply with ServicesListBean. Only the service method
        // that builds the stream differs among them.
        RetrofitCilent.getApiService().postGetServiceInfomation(map)
                .compose(RxHelper.observableIO2Main(context))
                .subscribe(listener);
    }

    /**
     * Desc:品牌墙
     */
    public static void postGetComWall(Context context, MyObserver<ServicesListBean> listener, Map<String, Object> map) {
        // Same shape as postGetServiceInfomation above; only the service method differs, so one
        // observer class can handle both.
        RetrofitCilent.getApiService().postGetComWall(map)
                .compose(RxHelper.observableIO2Main(context))
                .subscribe(listener);
    }

    /**
     * Desc:生态资源
     */
    public static void postGetEcologicalresources(Context context, MyObserver<ServicesListBean> listener, Map<String, Object> map) {
        // The last of the three helpers that reply with ServicesListBean.
        RetrofitCilent.getApiService().postGetEcologicalresources(map)
                .compose(RxHelper.observableIO2Main(context))
                .subscribe(listener);
    }

    /**
     * Desc:入驻资料
     */
    public static void postGetCheckInInfo(Context context, MyObserver<List<CheckInBean>> listener, Map<String, Object> map) {
        // The reply is a List<CheckInBean> handed straight to the listener, so the listener must
        // handle an empty list itself.
        RetrofitCilent.getApiService().postGetCheckInInfo(map)
                .compose(RxHelper.observableIO2Main(context))
                .subscribe(listener);
    }

    /**
     * Desc:空间预约
     */
    public static void postAddSpaceReserve(Context context, MyObserver<SpaceReserveBean> listener, Map<String, Object> map) {
        // No deduplication happens here, so calling this twice with the same map sends two
        // separate requests.
        RetrofitCilent.getApiService().postAddSpaceReserve(map)
                .compose(RxHelper.observableIO2Main(context))
                .subscribe(listener);
    }

    /**
     * Desc:空间预约详情
     */
    public static void postGetAddSpaceInfo(Context context, MyObserver<ApplyDetailBean> listener, Map<String, Object> map) {
        // Returns a single ApplyDetailBean. postGetAddSpaceList further down delivers a
        // List<ApplyDetailBean> instead.
        RetrofitCilent.getApiService().postGetAddSpaceInfo(map)
                .compose(RxHelper.observableIO2Main(context))
                .subscribe(listener);
    }

    /**
     * Desc:公告消息
     */
    public static void postGetNoticesList(Context context, MyObserver<NoticeBean> listener, Map<String, Object> map) {
        // The NoticeBean reply is passed to the listener as delivered; nothing is cached in this
        // class.
        RetrofitCilent.getApiService().postGetNoticesList(map)
                .compose(RxHelper.observableIO2Main(context))
                .subscribe(listener);
    }

    /**
     * Desc:更新公告消息
     */
    public static void postDoRead(Context context, MyObserver<Object> listener, Map<String, Object> map) {
        // The listener is typed Object, so this helper assumes no shape for the reply. The other
        // MyObserver<Object> helpers below work the same way.
        RetrofitCilent.getApiService().postDoRead(map)
                .compose(RxHelper.observableIO2Main(context))
                .subscribe(listener);
    }

    /**
     * Desc:获取公元列表
     */
    public static void postGetParkByLocation(Context context, MyObserver<List<ParkBean>> listener, Map<String, Object> map) {
        // postGetParkByLocation delivers a List<ParkBean>. postGetPark below uses a different
        // service method and reply type, ParkByCityBean.
        RetrofitCilent.getApiService().postGetParkByLocation(map)
                .compose(RxHelper.observableIO2Main(context))
                .subscribe(listener);
    }

    /**
     * Desc:获取公元列表2
     */
    public static void postGetPark(Context context, MyObserver<ParkByCityBean> listener, Map<String, Object> map) {
        // The helper name and the service method differ: postGetPark calls postGetParkByCity.
        // Search for that name when tracing the endpoint, and update this line if either name is
        // renamed.
        RetrofitCilent.getApiService().postGetParkByCity(map)
                .compose(RxHelper.observableIO2Main(context))
                .subscribe(listener);
    }

    /**
     * Desc:获取公司列表
     */
    public static void postGetComByPark(Context context, MyObserver<List<ComBean>> listener, Map<String, Object> map) {
        // postSearchCom further down delivers the same List<ComBean> type but comes from a
        // different service method.
        RetrofitCilent.getApiService().postGetComByPark(map)
                .compose(RxHelper.observableIO2Main(context))
                .subscribe(listener);
    }

    /**
     * Desc:登录
     */
    public static void postLogin(Context context, MyObserver<LoginBean> listener, Map<String, Object> map) {
        // The LoginBean reply is only handed to the listener and is not stored here. Any session
        // data has to be saved by the observer.
        RetrofitCilent.getApiService().postLogin(map)
                .compose(RxHelper.observableIO2Main(context))
                .subscribe(listener);
    }

    public static void postFocus(Context context, MyObserver<Object> listener, Map<String, Object> map) {
        // None of the helpers from here on has a Desc comment, but the steps are the same: build
        // the stream from the map, compose the transformer, subscribe.
        RetrofitCilent.getApiService().postFocus(map)
                .compose(RxHelper.observableIO2Main(context))
                .subscribe(listener);
    }

    public static void postGetAdminList(Context context, MyObserver<List<ComUserBean>> listener, Map<String, Object> map) {
        // The reply is a list of ComUserBean. Nothing here filters or sorts it.
        RetrofitCilent.getApiService().postGetAdminList(map)
                .compose(RxHelper.observableIO2Main(context))
                .subscribe(listener);
    }

    public static void postGetgoverConfig(Context context, MyObserver<List<GovermentBean>> listener, Map<String, Object> map) {
        RetrofitCilent.getApiService().postGetgoverConfig(map)
                .compose(RxHelper.observableIO2Main(context))
                .subscribe(listener);
    }

    public static void postGetAboutUs(Context context, MyObserver<AboutUsBean> listener, Map<String, Object> map) {
        // AboutUsBean is delivered as a single value, not a list.
        RetrofitCilent.getApiService().postGetAboutUs(map)
                .compose(RxHelper.observableIO2Main(context))
                .subscribe(listener);
    }

    public static void postGetCityList(Context context, MyObserver<List<CityListBean>> listener, Map<String, Object> map) {
        // The city list is handed to the listener as a List<CityListBean> without changes.
        RetrofitCilent.getApiService().postGetCityList(map)
                .compose(RxHelper.observableIO2Main(context))
                .subscribe(listener);
    }

    public static void postGetPayUrl(Context context, MyObserver<UrlBean> listener, Map<String, Object> map) {
        // postGetPayUrl, postGetzw and postGetCarPay all reply with UrlBean. They differ only in
        // the service method called.
        RetrofitCilent.getApiService().postGetPayUrl(map)
                .compose(RxHelper.observableIO2Main(context))
                .subscribe(listener);
    }

    public static void postGetzw(Context context, MyObserver<UrlBean> listener, Map<String, Object> map) {
        RetrofitCilent.getApiService().postGetzw(map)
                .compose(RxHelper.observableIO2Main(context))
                .subscribe(listener);
    }

    public static void postGetCarPay(Context context, MyObserver<UrlBean> listener, Map<String, Object> map) {
        RetrofitCilent.getApiService().postGetCarPay(map)
                .compose(RxHelper.observableIO2Main(context))
                .subscribe(listener);
    }

    public static void postParkActivityList(Context context, MyObserver<ParkActivityListBean> listener, Map<String, Object> map) {
        // postParkActivityList and postMyParkActivityList use different service methods but share
        // ParkActivityListBean as the reply type.
        RetrofitCilent.getApiService().postParkActivityList(map)
                .compose(RxHelper.observableIO2Main(context))
                .subscribe(listener);
    }

    public static void postMyParkActivityList(Context context, MyObserver<ParkActivityListBean> listener, Map<String, Object> map) {
        RetrofitCilent.getApiService().postMyParkActivityList(map)
                .compose(RxHelper.observableIO2Main(context))
                .subscribe(listener);
    }

    public static void postGetFunctionUrl(Context context, MyObserver<UrlBean> listener, String url, Map<String, Object> map) {
        // Unlike its neighbours, this helper takes an extra url string and passes it as the first
        // argument, ahead of the map, so the caller picks the target on each call. A null or blank
        // url is passed through unchanged.
        RetrofitCilent.getApiService().postGetFunctionUrl(url, map)
                .compose(RxHelper.observableIO2Main(context))
                .subscribe(listener);
    }

    public static void postGetFunctionMore(Context context, MyObserver<FunctionBean> listener, Map<String, Object> map) {
        // The FunctionBean reply is delivered to the listener as is.
        RetrofitCilent.getApiService().postGetFunctionMore(map)
                .compose(RxHelper.observableIO2Main(context))
                .subscribe(listener);
    }

    public static void postSaveFunction(Context context, MyObserver<Object> listener, Map<String, Object> map) {
        // Only success or failure matters to a MyObserver<Object> listener like this one, because
        // it is given no typed fields to read.
        RetrofitCilent.getApiService().postSaveFunction(map)
                .compose(RxHelper.observableIO2Main(context))
                .subscribe(listener);
    }

    public static void postgetSendCode(Context context, MyObserver<Object> listener, Map<String, Object> map) {
        // The map is the only input, so whatever identifies where the code is sent has to be in
        // it.
        RetrofitCilent.getApiService().postgetSendCode(map)
                .compose(RxHelper.observableIO2Main(context))
                .subscribe(listener);
    }

    public static void postgetMyBusiness(Context context, MyObserver<List<MyBusinessBean.EnterprisesBean>> listener, Map<String, Object> map) {
        // The observer is typed to the nested MyBusinessBean.EnterprisesBean list, not
        // MyBusinessBean itself, so the service method has to emit that inner list.
        RetrofitCilent.getApiService().postgetMyBusiness(map)
                .compose(RxHelper.observableIO2Main(context))
                .subscribe(listener);
    }

    public static void postsetCrrentPark(Context context, MyObserver<Object> listener, Map<String, Object> map) {
        RetrofitCilent.getApiService().postsetCrrentPark(map)
                .compose(RxHelper.observableIO2Main(context))
                .subscribe(listener);
    }

    public static void postGetColleagues(Context context, MyObserver<ColleaguesBean> listener, Map<String, Object> map) {
        // ColleaguesBean is imported from the activities package, unlike the other reply types,
        // which come from the bean package.
        RetrofitCilent.getApiService().postGetColleagues(map)
                .compose(RxHelper.observableIO2Main(context))
                .subscribe(listener);
    }

    public static void postDeleteColleagues(Context context, MyObserver<BooleanBean> listener, Map<String, Object> map) {
        // postDeleteColleagues and postUpdateColleagues both reply with a BooleanBean. Reading its
        // value is left to the listener.
        RetrofitCilent.getApiService().postDeleteColleagues(map)
                .compose(RxHelper.observableIO2Main(context))
                .subscribe(listener);
    }

    public static void postUpdateColleagues(Context context, MyObserver<BooleanBean> listener, Map<String, Object> map) {
        RetrofitCilent.getApiService().postUpdateColleagues(map)
                .compose(RxHelper.observableIO2Main(context))
                .subscribe(listener);
    }

    public static void postGserviceAgreement(Context context, MyObserver<UrlBean> listener, Map<String, Object> map) {
        // This is another UrlBean reply, decoded the same way as the pay URL helpers above.
        RetrofitCilent.getApiService().postGserviceAgreement(map)
                .compose(RxHelper.observableIO2Main(context))
                .subscribe(listener);
    }

    public static void postSetUserNickName(Context context, MyObserver<Object> listener, Map<String, Object> map) {
        RetrofitCilent.getApiService().postSetUserNickName(map)
                .compose(RxHelper.observableIO2Main(context))
                .subscribe(listener);
    }

    public static void postUpLodaImage(Context context, MyObserver<UrlBean> listener, Map<String, Object> map) {
        // Only the map is sent here, with no multipart part. uploadImage further down is the
        // helper that streams a File.
        RetrofitCilent.getApiService().postUpLodaImage(map)
                .compose(RxHelper.observableIO2Main(context))
                .subscribe(listener);
    }

    public static void postGetAddSpaceList(Context context, MyObserver<List<ApplyDetailBean>> listener, Map<String, Object> map) {
        RetrofitCilent.getApiService().postGetAddSpaceList(map)
                .compose(RxHelper.observableIO2Main(context))
                .subscribe(listener);
    }

    public static void postGetQr(Context context, MyObserver<InviteQrBean> listener, Map<String, Object> map) {
        RetrofitCilent.getApiService().postGetQr(map)
                .compose(RxHelper.observableIO2Main(context))
                .subscribe(listener);
    }

    public static void postAddColleagues(Context context, MyObserver<AddColleaguesBean> listener, Map<String, Object> map) {
        RetrofitCilent.getApiService().postAddColleagues(map)
                .compose(RxHelper.observableIO2Main(context))
                .subscribe(listener);
    }

    public static void postAddColleaguesByCode(Context context, MyObserver<AddColleaguesBean> listener, Map<String, Object> map) {
        // Uses the same reply type as postAddColleagues but a different service method,
        // postAddColleaguesByCode. Since the map is the only input, any code has to travel inside
        // it.
        RetrofitCilent.getApiService().postAddColleaguesByCode(map)
                .compose(RxHelper.observableIO2Main(context))
                .subscribe(listener);
    }

    public static void postCheckIsAdd(Context context, MyObserver<BooleanBean> listener, Map<String, Object> map) {
        RetrofitCilent.getApiService().postCheckIsAdd(map)
                .compose(RxHelper.observableIO2Main(context))
                .subscribe(listener);
    }

    public static void postGetMyActivityList(Context context, MyObserver<ParkActivityListBean> listener, Map<String, Object> map) {
        RetrofitCilent.getApiService().postGetMyActivityList(map)
                .compose(RxHelper.observableIO2Main(context))
                .subscribe(listener);
    }

    public static void postGetMyAuditedList(Context context, MyObserver<List<ApprovalBean>> listener, Map<String, Object> map) {
        // postGetMyAuditedList and postGetMyWaitAuditList both deliver List<ApprovalBean> from
        // separate service methods.
        RetrofitCilent.getApiService().postGetMyAuditedList(map)
                .compose(RxHelper.observableIO2Main(context))
                .subscribe(listener);
    }

    public static void postGetMyWaitAuditList(Context context, MyObserver<List<ApprovalBean>> listener, Map<String, Object> map) {
        RetrofitCilent.getApiService().postGetMyWaitAuditList(map)
                .compose(RxHelper.observableIO2Main(context))
                .subscribe(listener);
    }

    public static void postApplyAction(Context context, MyObserver<BooleanBean> listener, Map<String, Object> map) {
        // postApplyAction and postApplyActionDelete both report back through a BooleanBean.
        RetrofitCilent.getApiService().postApplyAction(map)
                .compose(RxHelper.observableIO2Main(context))
                .subscribe(listener);
    }

    public static void postApplyActionDelete(Context context, MyObserver<BooleanBean> listener, Map<String, Object> map) {
        RetrofitCilent.getApiService().postApplyActionDelete(map)
                .compose(RxHelper.observableIO2Main(context))
                .subscribe(listener);
    }

    public static void postCheckVersion(Context context, MyObserver<VersionBean> listener, Map<String, Object> map) {
        // Because this method returns void, any version comparison has to happen inside the
        // observer once the VersionBean arrives.
        RetrofitCilent.getApiService().postCheckVersion(map)
                .compose(RxHelper.observableIO2Main(context))
                .subscribe(listener);
    }
    public static void postGetWXInvite(Context context, MyObserver<ShareBean> listener, Map<String, Object> map) {
        RetrofitCilent.getApiService().postGetWXInvite(map)
                .compose(RxHelper.observableIO2Main(context))
                .subscribe(listener);
    }

    public static void postRemoveApply(Context context, MyObserver<BooleanBean> listener, Map<String, Object> map) {
        RetrofitCilent.getApiService().postRemoveApply(map)
                .compose(RxHelper.observableIO2Main(context))
                .subscribe(listener);
    }

    public static void postUpdateUser(Context context, MyObserver<Object> listener, Map<String, Object> map) {
        // The map is sent unchanged and the listener is typed Object.
        RetrofitCilent.getApiService().postUpdateUser(map)
                .compose(RxHelper.observableIO2Main(context))
                .subscribe(listener);
    }

    public static void postChangePark(Context context, MyObserver<Object> listener, Map<String, Object> map) {
        RetrofitCilent.getApiService().postChangePark(map)
                .compose(RxHelper.observableIO2Main(context))
                .subscribe(listener);
    }

    public static void postGetParkById(Context context, MyObserver<ParkByIdBean> listener, Map<String, Object> map) {
        RetrofitCilent.getApiService().postGetParkById(map)
                .compose(RxHelper.observableIO2Main(context))
                .subscribe(listener);
    }

    public static void postSearchCom(Context context, MyObserver<List<ComBean>> listener, Map<String, Object> map) {
        // The search input has to be in the map. Results arrive as List<ComBean>, the same type
        // postGetComByPark uses.
        RetrofitCilent.getApiService().postSearchCom(map)
                .compose(RxHelper.observableIO2Main(context))
                .subscribe(listener);
    }

    public static void postGetMsgTypeList(Context context, MyObserver<List<MsgAcitityBean>> listener) {
        // This helper takes no map, so the service method is called with no arguments.
        RetrofitCilent.getApiService().postGetMsgTypeList()
                .compose(RxHelper.observableIO2Main(context))
                .subscribe(listener);
    }

    public static void postGetMsgInfoList(Context context, MyObserver<MsgListBean> listener, Map<String, Object> map) {
        // Delivers the whole MsgListBean. postGetMsgDetail further down delivers only its nested
        // DataBean.
        RetrofitCilent.getApiService().postGetMsgInfoList(map)
                .compose(RxHelper.observableIO2Main(context))
                .subscribe(listener);
    }

    public static void postCearMsgList(Context context, MyObserver<Object> listener, Map<String, Object> map) {
        RetrofitCilent.getApiService().postCearMsgList(map)
                .compose(RxHelper.observableIO2Main(context))
                .subscribe(listener);
    }

    public static void postUpdateNotifyStatus(Context context, MyObserver<Object> listener, Map<String, Object> map) {
        RetrofitCilent.getApiService().postUpdateNotifyStatus(map)
                .compose(RxHelper.observableIO2Main(context))
                .subscribe(listener);
    }

    public static void postGetUnreadMsgCount(Context context, MyObserver<CountBean> listener) {
        // This helper also takes no map; the CountBean reaches the listener like any other reply.
        RetrofitCilent.getApiService().postGetUnreadMsgCount()
                .compose(RxHelper.observableIO2Main(context))
                .subscribe(listener);
    }

    public static void postSetToRead(Context context, MyObserver<Object> listener, Map<String, Object> map) {
        RetrofitCilent.getApiService().postSetToRead(map)
                .compose(RxHelper.observableIO2Main(context))
                .subscribe(listener);
    }

    public static void postGetAd(Context context, MyObserver<AdBean> listener, Map<String, Object> map) {
        // The AdBean reply is passed through without caching.
        RetrofitCilent.getApiService().postGetAd(map)
                .compose(RxHelper.observableIO2Main(context))
                .subscribe(listener);
    }

    public static void postBannerAction(Context context, MyObserver<Object> listener, Map<String, Object> map) {
        RetrofitCilent.getApiService().postBannerAction(map)
                .compose(RxHelper.observableIO2Main(context))
                .subscribe(listener);
    }

    public static void postGetMyActivitList(Context context, MyObserver<MyParkActivityListBean> listener, Map<String, Object> map) {
        // Watch the spelling: postGetMyActivitList here and postGetMyActivityList above call
        // different service methods and expect different beans, MyParkActivityListBean and
        // ParkActivityListBean.
        RetrofitCilent.getApiService().postGetMyActivitList(map)
                .compose(RxHelper.observableIO2Main(context))
                .subscribe(listener);
    }

    public static void postGetActivityDetailUrl(Context context, MyObserver<ActivityDetailUrlBean> listener, Map<String, Object> map) {
        RetrofitCilent.getApiService().postGetActivityDetailUrl(map)
                .compose(RxHelper.observableIO2Main(context))
                .subscribe(listener);
    }

    public static void postGetParkActivityList(Context context, MyObserver<ParkActivityListBean> listener, Map<String, Object> map) {
        // postParkActivityList and postGetParkActivityList are separate helpers that call separate
        // service methods, though both reply with ParkActivityListBean.
        RetrofitCilent.getApiService().postGetParkActivityList(map)
                .compose(RxHelper.observableIO2Main(context))
                .subscribe(listener);
    }

    public static void postGetTabList(Context context, MyObserver<List<TabListBean>> listener, Map<String, Object> map) {
        RetrofitCilent.getApiService().postGetTabList(map)
                .compose(RxHelper.observableIO2Main(context))
                .subscribe(listener);
    }

    public static void postCreateOrder(Context context, MyObserver<CmpayOrderBean> listener, Map<String, Object> map) {
        // The reply is a CmpayOrderBean. postQueryOrder and postQueryOrderStatus below are
        // separate calls that reply with Object and PayStatusBean.
        RetrofitCilent.getApiService().postCreateOrder(map)
                .compose(RxHelper.observableIO2Main(context))
                .subscribe(listener);
    }

    public static void postQueryOrder(Context context, MyObserver<Object> listener, Map<String, Object> map) {
        RetrofitCilent.getApiService().postQueryOrder(map)
                .compose(RxHelper.observableIO2Main(context))
                .subscribe(listener);
    }

    public static void postPushMsg(Context context, MyObserver<Object> listener, Map<String, Object> map) {
        RetrofitCilent.getApiService().postPushMsg(map)
                .compose(RxHelper.observableIO2Main(context))
                .subscribe(listener);
    }

    public static void postChangeSpecialPark(Context context, MyObserver<List<HomeNewBean>> listener, Map<String, Object> map) {
        // Delivers List<HomeNewBean>, the same type as the postGetHomeLayout1 and
        // postGetHomeLayout2 helpers at the top.
        RetrofitCilent.getApiService().postChangeSpecialPark(map)
                .compose(RxHelper.observableIO2Main(context))
                .subscribe(listener);
    }

    public static void postQueryOrderStatus(Context context, MyObserver<PayStatusBean> listener, Map<String, Object> map) {
        RetrofitCilent.getApiService().postQueryOrderStatus(map)
                .compose(RxHelper.observableIO2Main(context))
                .subscribe(listener);
    }

    public static void postGetMsgDetail(Context context, MyObserver<MsgListBean.DataBean> listener, Map<String, Object> map) {
        // The observer is typed to the nested MsgListBean.DataBean, a single item, not the whole
        // MsgListBean.
        RetrofitCilent.getApiService().postGetMsgDetail(map)
                .compose(RxHelper.observableIO2Main(context))
                .subscribe(listener);
    }

    public static void postGetInformation(Context context, MyObserver<FindTabBean> listener, Map<String, Object> map) {
        // postGetInformation and postGetActivity both deliver FindTabBean from different service
        // methods.
        RetrofitCilent.getApiService().postGetInformation(map)
                .compose(RxHelper.observableIO2Main(context))
                .subscribe(listener);
    }

    public static void postGetActivity(Context context, MyObserver<FindTabBean> listener, Map<String, Object> map) {
        RetrofitCilent.getApiService().postGetActivity(map)
                .compose(RxHelper.observableIO2Main(context))
                .subscribe(listener);
    }

    public static void postCkeckToken(Context context, MyObserver<TokenCheckBean> listener, Map<String, Object> map) {
        // The TokenCheckBean is passed to the listener unread; this class does not act on the
        // result.
        RetrofitCilent.getApiService().postCkeckToken(map)
                .compose(RxHelper.observableIO2Main(context))
                .subscribe(listener);
    }

    public static void postGetAccTab(Context context, MyObserver<List<AccessControlBean>> listener, Map<String, Object> map) {
        // postGetAccTab yields a list of AccessControlBean, while postRefreshQR, postRefreshFace
        // and postFacePic each yield a single one.
        RetrofitCilent.getApiService().postGetAccTab(map)
                .compose(RxHelper.observableIO2Main(context))
                .subscribe(listener);
    }

    public static void postRefreshQR(Context context, MyObserver<AccessControlBean> listener, Map<String, Object> map) {
        RetrofitCilent.getApiService().postRefreshQR(map)
                .compose(RxHelper.observableIO2Main(context))
                .subscribe(listener);
    }

    public static void postRefreshFace(Context context, MyObserver<AccessControlBean> listener, Map<String, Object> map) {
        RetrofitCilent.getApiService().postRefreshFace(map)
                .compose(RxHelper.observableIO2Main(context))
                .subscribe(listener);
    }

    public static void postEquipmentAuthList(Context context, MyObserver<List<EquipmentAuthorizeListBean>> listener, Map<String, Object> map) {
        // postEquipmentAuthList and postGetMyKeyList share List<EquipmentAuthorizeListBean> as
        // their reply type.
        RetrofitCilent.getApiService().postEquipmentAuthList(map)
                .compose(RxHelper.observableIO2Main(context))
                .subscribe(listener);
    }

    public static void postGetMyKeyList(Context context, MyObserver<List<EquipmentAuthorizeListBean>> listener, Map<String, Object> map) {
        RetrofitCilent.getApiService().postGetMyKeyList(map)
                .compose(RxHelper.observableIO2Main(context))
                .subscribe(listener);
    }

    public static void postBuriedPoints(Context context, MyObserver<Object> listener, Map<String, Object> map) {
        // The listener is typed Object, so the response body is not interpreted here.
        RetrofitCilent.getApiService().postBuriedPoints(map)
                .compose(RxHelper.observableIO2Main(context))
                .subscribe(listener);
    }

    public static void postGetPayType(Context context, MyObserver<List<Integer>> listener, Map<String, Object> map) {
        // The reply is a bare List<Integer>, not a bean, so the values carry no field names.
        RetrofitCilent.getApiService().postGetPayType(map)
                .compose(RxHelper.observableIO2Main(context))
                .subscribe(listener);
    }

    public static void postGetFsUrl(Context context, MyObserver<UrlBean> listener, Map<String, Object> map) {
        // This helper also replies with UrlBean, like the pay URL helpers.
        RetrofitCilent.getApiService().postGetFsUrl(map)
                .compose(RxHelper.observableIO2Main(context))
                .subscribe(listener);
    }

    public static void postSetAtatus(Context context, MyObserver<Object> listener, Map<String, Object> map) {
        RetrofitCilent.getApiService().postSetAtatus(map)
                .compose(RxHelper.observableIO2Main(context))
                .subscribe(listener);
    }

    public static void getReporTByCode(Context context, MyObserver<List<ReportDetailBean>> listener, Map<String, Object> map) {
        // Named get rather than post, but built exactly like the post helpers. Any difference in
        // HTTP method is set by the service method, not by this class.
        RetrofitCilent.getApiService().getReporTByCode(map)
                .compose(RxHelper.observableIO2Main(context))
                .subscribe(listener);
    }

    public static void getReportWeeklyList(Context context, MyObserver<List<WeeklyBean>> listener, Map<String, Object> map) {
        // The weekly entries arrive as List<WeeklyBean> with no paging or sorting done here.
        RetrofitCilent.getApiService().getReportWeeklyList(map)
                .compose(RxHelper.observableIO2Main(context))
                .subscribe(listener);
    }

    public static void postLogoff(Context context, MyObserver<Object> listener, Map<String, Object> map) {
        // The map is forwarded unchanged; nothing local is cleared here, so any cleanup belongs in
        // the observer.
        RetrofitCilent.getApiService().postLogoff(map)
                .compose(RxHelper.observableIO2Main(context))
                .subscribe(listener);
    }

    public static void postSetRead(Context context, MyObserver<Object> listener, Map<String, Object> map) {
        RetrofitCilent.getApiService().postSetRead(map)
                .compose(RxHelper.observableIO2Main(context))
                .subscribe(listener);
    }

    public static void postGetAlertDetail(Context context, MyObserver<UrlBean> listener, Map<String, Object> map) {
        RetrofitCilent.getApiService().postGetAlertDetail(map)
                .compose(RxHelper.observableIO2Main(context))
                .subscribe(listener);
    }

    public static void postGetMask(Context context, MyObserver<MaskBean> listener, Map<String, Object> map) {
        // The MaskBean reply is passed to the listener unchanged.
        RetrofitCilent.getApiService().postGetMask(map)
                .compose(RxHelper.observableIO2Main(context))
                .subscribe(listener);
    }

    public static void postSearchColleagues(Context context, MyObserver<List<LoginBean>> listener, Map<String, Object> map) {
        // Search results are decoded as LoginBean items, the same type the login reply uses.
        RetrofitCilent.getApiService().postSearchColleagues(map)
                .compose(RxHelper.observableIO2Main(context))
                .subscribe(listener);
    }

    public static void postGetAllHouseResources(Context context, MyObserver<HouseResourcesBean> listener, Map<String, Object> map) {
        RetrofitCilent.getApiService().postGetAllHouseResources(map)
                .compose(RxHelper.observableIO2Main(context))
                .subscribe(listener);
    }

    public static void postGetHouseresourseCode(Context context, MyObserver<ShareBean> listener, Map<String, Object> map) {
        // Replies with ShareBean, the same type as postGetWXInvite.
        RetrofitCilent.getApiService().postGetHouseresourseCode(map)
                .compose(RxHelper.observableIO2Main(context))
                .subscribe(listener);
    }
    public static void postScanCode(Context context, MyObserver<ScanBean> listener, Map<String, Object> map) {
        // The ScanBean reply depends only on what the caller put in the map.
        RetrofitCilent.getApiService().postScanCode(map)
                .compose(RxHelper.observableIO2Main(context))
                .subscribe(listener);
    }

    public static void postCaptchaGet(Context context, MyObserver<CaptchaBean> listener,Map<String,String> map) {
        // The captcha helpers take Map<String, String> instead of Map<String, Object>, so every
        // value must already be a string. The service method's parameter type enforces this.
        RetrofitCilent.getApiService().postCaptchaGet(map)
                .compose(RxHelper.observableIO2Main(context))
                .subscribe(listener);
    }

    public static void postCaptchaCheck(Context context, MyObserver<CaptchaBean> listener, Map<String, String> map) {
        RetrofitCilent.getApiService().postCaptchaCheck(map)
                .compose(RxHelper.observableIO2Main(context))
                .subscribe(listener);
    }

    public static void postFaceDelete(Context context, MyObserver<Object> listener) {
        // This helper takes no map and its listener is typed Object, so only the outcome of the
        // call reaches the caller.
        RetrofitCilent.getApiService().postFaceDelete()
                .compose(RxHelper.observableIO2Main(context))
                .subscribe(listener);
    }

    public static void postPopupDetails(Context context, MyObserver<List<BeansPopupBean>> beansPopupBeanMyObserver, Map<String, Object> map) {
        // The observer parameter is named beansPopupBeanMyObserver instead of listener, but it is
        // used the same way.
        RetrofitCilent.getApiService().postPopupDetails(map)
                .compose(RxHelper.observableIO2Main(context))
                .subscribe(beansPopupBeanMyObserver);
    }

    public static void postGetBalance(Context context, MyObserver<BeanDetail> beanDetailMyObserver) {
        // This helper takes no map; the service call has no arguments and the BeanDetail arrives
        // through the observer.
        RetrofitCilent.getApiService().postGetBalance()
                .compose(RxHelper.observableIO2Main(context))
                .subscribe(beanDetailMyObserver);
    }

    public static void postGetAllPark(Context context, MyObserver<List<HomeItemBean>> listener, Map<String, Object> map) {
        // The reply is a List<HomeItemBean> delivered without changes.
        RetrofitCilent.getApiService().postGetAllPark(map)
                .compose(RxHelper.observableIO2Main(context))
                .subscribe(listener);
    }

    /**
     * Sends a map and a picture in one call: the file becomes a multipart part, both go to the
     * service's postFacePic, and the reply is decoded as AccessControlBean. The file parameter
     * comes last here, after the map, whereas uploadImage takes the file before the observer.
     */
    public static void postFacePic(Context context, MyObserver<AccessControlBean> listener, Map<String, Object> map,File file) {
        RequestBody body = RequestBody.create(MediaType.parse("image/*"), file);
        String encode = "";
        try {
            // URLEncoder uses form encoding, so "face photo.jpg" becomes "face+photo.jpg" and each
            // non-ASCII character becomes its UTF-8 bytes as %XX escapes, keeping the filename
            // ASCII. Every Java platform must support UTF-8, so the catch below is not expected to
            // run; if it did, the starting value would be used as the filename.
            encode = URLEncoder.encode(file.getName(), "UTF-8");
        } catch (UnsupportedEncodingException e) {
        }
        // The part is sent under the form field name "file", with the encoded filename and the
        // image body. Renaming the field changes what the receiving end sees.
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", encode, body);
        // The map and the part go to the service method together, in that order.
        RetrofitCilent.getApiService().postFacePic(map,part)
                .compose(RxHelper.observableIO2Main(context))
                .subscribe(listener);
    }

    // ****************************** 常用功能 *****************************************

    public static void uploadImage(Context context, File file,MyObserver<UrlBean> observer) {
        // The part is built exactly as in postFacePic, but no map is sent; only the part reaches
        // the service's uploadImage, and the reply is a UrlBean.
        RequestBody body = RequestBody.create(MediaType.parse("image/*"), file);
        String encode = "";
        try {
            encode = URLEncoder.encode(file.getName(), "UTF-8");
        } catch (UnsupportedEncodingException e) {
        }
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", encode, body);

        // Only the part is sent. A null file would already have failed on the lines above, before
        // any request existed.
        RetrofitCilent.getApiService().uploadImage(part)
                .compose(RxHelper.observableIO2Main(context))
                .subscribe(observer);
    }

    public static void uploadFile(Context context, File file, MyObserver<UploadFileBean> observer) {
        RequestBody body = RequestBody.create(MediaType.parse("audio/*"), file);
        String encode = "";
        try {
            encode = URLEncoder.encode(file.getName(), "UTF-8");
        } catch (UnsupportedEncodingException e) {
        }
        // The same field name "file" and the same filename encoding as the image uploads, so a
        // name like "a b.mp3" goes out as "a+b.mp3".
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", encode, body);

        // The service's uploadFile receives only the part; no map or extra fields are sent with
        // it.
        RetrofitCilent.getApiService().uploadFile(part)
                .compose(RxHelper.observableIO2Main(context))
                .subscribe(observer);
    }

    public static void downLoad(RxAppCompatActivity activity,String url, MyObserver<ResponseBody> observer) {
    }
}
